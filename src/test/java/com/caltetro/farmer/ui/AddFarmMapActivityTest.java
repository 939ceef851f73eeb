/*
 * Drives the farm-boundary map screen under Robolectric against the test backend. Each test signs
 * in a user, with or without an earlier farm, and opens the screen with the form's values as
 * extras. It then drops pins by panning the camera and pressing the drop-pin button, on a grid of
 * about 100 m steps around a fixed point. A square of side k steps therefore encloses k² hectares
 * and, at 600 INR a hectare, is priced k*k*600. The tests read back the polygon, area, price,
 * dialogs, and the orders, payments and farms in the backend store.
 */
package com.caltetro.farmer.ui;

import static com.caltetro.farmer.ui.AccountScreens.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.razorpay.PaymentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Issue 14: the new farm's boundary on the map, its price, an agent code, payment and saving. */
@RunWith(RobolectricTestRunner.class)
public class AddFarmMapActivityTest {
   /**
    * The origin of every pin offset. STEP is 100/111320 ≈ 0.000898° of latitude, and dividing it
    * by cos 23° ≈ 0.9205 gives ≈ 0.000976° of longitude, so one step north and one step east both
    * cover about 100 m.
    */
   private static final double LAT = 23.0, LNG = 72.5;
   /** About 100 m in degrees of latitude, and of longitude at LAT. */
   private static final double STEP = 100 / 111_320.0, STEP_LNG = STEP / Math.cos(Math.toRadians(LAT));

   /** A signed-in farmer who already has a farm (so the next one is paid for), or none. */
   private static Store.User logIn(boolean withAFarm) {
      Store.User u = SignedInUser.signIn();
      // The earlier farm goes straight into the backend store, without passing through the app.
      if (withAFarm) TestBackend.server().store().addFarm(u, "Old farm", 22.0, 72.0, 100);
      return u;
   }

   /**
    * Fine location is granted before the activity is built, so a permission check by the screen
    * passes. The extras are the values the add-farm form hands over.
    */
   private static AddFarmMapActivity open() {
      Application app = RuntimeEnvironment.getApplication();
      shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
      Intent intent = new Intent(app, AddFarmMapActivity.class).putExtra("farmName", "Survey 42").putExtra("stateID", "1")
            .putExtra("districtID", "101").putExtra("talukaID", "10101").putExtra("villageName", "Bopal");
      AddFarmMapActivity activity = Robolectric.buildActivity(AddFarmMapActivity.class, intent).setup().get();
      // Pins can be dropped only once the map is ready and the drop-pin button is enabled.
      TestBackend.await(() -> activity.getGoogleMap() != null && activity.getBinding().fabDropPin.isEnabled());
      return activity;
   }

   /**
    * The price label reads "..." while a price request is pending and "INR n" once it is answered.
    */
   private static String cost(AddFarmMapActivity activity) {
      return activity.getBinding().txtMapEstimatedCost.getText().toString();
   }

   /** Pans the map to the point and drops a pin at the camera's target. */
   private static void pin(AddFarmMapActivity activity, double north, double east) {
      // North 1 and east 1 move the camera to about (23.000898, 72.500976), 100 m each way from
      // the origin. The pin lands at the camera's target.
      activity.getGoogleMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(LAT + north * STEP, LNG + east * STEP_LNG)));
      activity.getBinding().fabDropPin.performClick();
      // Each pin from the third on asks for a price; one answer at a time keeps them in order
      TestBackend.await(() -> !cost(activity).equals("..."));
   }

   /** Four pins on a square of side 100 m × k. */
   private static void square(AddFarmMapActivity activity, double k) {
      // The corners go round the square in order, (0,0), (0,k), (k,k), (k,0), so no edge crosses
      // another and each pin is accepted.
      pin(activity, 0, 0);
      pin(activity, 0, k);
      pin(activity, k, k);
      pin(activity, k, 0);
   }

   /** The square, then its price (600 INR a hectare at the stand-in's rate). */
   private static void dropSquare(AddFarmMapActivity activity, double k) {
      square(activity, k);
      // Waits for the whole square's price. k = 1 gives 10 000 m² = 1 ha, priced "INR 600"; k =
      // 0.8 gives 0.64 ha, priced "INR 384".
      TestBackend.await(() -> cost(activity).equals("INR " + Math.round(k * k * 600)));
   }

   private static LatLng cameraTarget(AddFarmMapActivity activity) {
      return activity.getGoogleMap().getCameraPosition().target;
   }

   @Test
   public void pinsMakeAPolygonWhoseAreaIsPriced() {
      logIn(true);
      AddFarmMapActivity activity = open();
      pin(activity, 0, 0);
      pin(activity, 0, 1);
      pin(activity, 1, 1);
      assertEquals(3, activity.getAreaPolygon().getPoints().size());
      // The three pins form a right triangle, half of a one-step square: 0.5 ha × 600 = 300.
      TestBackend.await(() -> cost(activity).equals("INR 300"));
      assertEquals("0.5", activity.getBinding().txtMapArea.getText().toString());

      // A save with only these three pins is refused with the select-location message, while the
      // four pins below enable the save button.
      activity.getBinding().btnSaveFarm.performClick();
      assertEquals(activity.getString(R.string.message_select_farm_location), dialogMessage());

      // The fourth pin completes the 1 ha square, priced INR 600.
      pin(activity, 1, 0);
      TestBackend.await(() -> cost(activity).equals("INR 600"));
      assertEquals(4, activity.getAreaPolygon().getPoints().size());
      assertTrue(activity.getBinding().btnSaveFarm.isEnabled());

      // Removing the last pin returns to the triangle and its price of 300.
      activity.getBinding().btnMapRemoveLastPin.performClick();
      assertEquals(3, activity.getPinPoints().size());
      TestBackend.await(() -> cost(activity).equals("INR 300"));

      // The area in acres; the price stays that of the hectares
      AccountScreens.pick(activity.getBinding().autoCompleteMapAreaUnit, 1);
      // 0.5 ha × about 2.471 acres a hectare ≈ 1.2355, shown as "1.23".
      assertEquals("1.23", activity.getBinding().txtMapArea.getText().toString());
      TestBackend.await(() -> cost(activity).equals("INR 300"));

      // Two pins enclose no area: its price is 0
      activity.getBinding().btnMapRemoveLastPin.performClick();
      TestBackend.await(() -> cost(activity).equals("INR 0"));

      // Clearing empties both the pins and the polygon, sets the price to "INR 0" at once and puts
      // the unit back to hectares.
      activity.getBinding().fabClearPins.performClick();
      assertEquals(0, activity.getPinPoints().size());
      assertEquals(0, activity.getPolygonPoints().size());
      assertEquals("INR 0", cost(activity));
      assertEquals(activity.getString(R.string.label_hectare), activity.getBinding().autoCompleteMapAreaUnit.getText().toString());
   }

   @Test
   public void aPinThatMakesTheBoundaryCrossItselfIsRefused() {
      logIn(true);
      AddFarmMapActivity activity = open();
      pin(activity, 0, 0);
      pin(activity, 0, 1);
      // With pins at (0,0), (0,1) and (1,0), a pin at (1,1) would close the boundary with an edge
      // back to (0,0). That edge crosses the edge from (0,1) to (1,0), so the pin is refused with
      // the boundary message and three pins remain.
      pin(activity, 1, 0);
      pin(activity, 1, 1);
      assertEquals(3, activity.getPinPoints().size());
      assertEquals(3, activity.getPolygonPoints().size());
      assertEquals(activity.getString(R.string.message_valid_farm_boundary), dialogMessage());
   }

   @Test
   public void aFarmOutsideTheAreaLimitsIsNotSaved() {
      logIn(true);
      AddFarmMapActivity activity = open();
      // get_min_max_farm_area: 0.05 to 50 hectares at the stand-in
      TestBackend.await(() -> activity.getMaxAreaAllowed() == 50.0);
      // Waiting for the loaded 50 ha maximum first ensures both checks below run against the
      // backend's limits.
      int orders = TestBackend.server().store().orders.size();
      // k = 0.2 gives 0.2² = 0.04 ha, under the 0.05 minimum.
      dropSquare(activity, 0.2);
      activity.getBinding().btnSaveFarm.performClick();
      assertEquals(activity.getString(R.string.message_area_is_small, 0.05), dialogMessage());

      activity.getBinding().fabClearPins.performClick();
      // k = 8 gives 64 ha, over the 50 maximum. Only the pins are placed here; the test does not
      // wait on a price.
      square(activity, 8);
      activity.getBinding().btnSaveFarm.performClick();
      assertEquals(activity.getString(R.string.message_area_is_large, 50.0), dialogMessage());
      // Neither refused save creates a payment order in the store.
      assertEquals(orders, TestBackend.server().store().orders.size());
   }

   @Test
   public void anAgentCodeLowersThePrice() {
      logIn(true);
      AddFarmMapActivity activity = open();
      dropSquare(activity, 1);

      // An unknown code is answered with the "Invalid agent code" dialog.
      applyAgentCode(activity, "NOPE1");
      TestBackend.await(() -> "Invalid agent code".equals(dialogMessage()));

      // A valid code appears on the screen and lowers the 600 to 540, which the save button also
      // shows.
      applyAgentCode(activity, "agt100");
      TestBackend.await(() -> activity.getBinding().txtMapAppliedAgentCode.getText().toString().equals("agt100"));
      assertEquals(540L, activity.getSavedAmount());
      assertTrue(activity.getBinding().btnSaveFarm.getText().toString().contains("540"));

      // Removing the code asks for confirmation. After the positive button and an idle main
      // looper, the saved amount is -1, the value with no code applied, and the button shows 600
      // again.
      activity.getBinding().btnMapRemoveAgentCode.performClick();
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(-1L, activity.getSavedAmount());
      assertTrue(activity.getBinding().btnSaveFarm.getText().toString().contains("600"));
   }

   @Test
   public void theCameraGoesToASearchedPlaceAndToMyLocation() {
      logIn(true);
      AddFarmMapActivity activity = open();
      // play-services-location has no last location here: the camera goes to the default point
      TestBackend.await(() -> cameraTarget(activity).equals(new LatLng(22.6708, 71.5724)));

      // Tapping the search field starts an activity for result. Answering it with a Place under
      // the "place" extra moves the camera to that place's coordinates.
      activity.getBinding().editSearchLocation.performClick();
      Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
      Place place = Place.builder().setName("Anand").setLatLng(new LatLng(22.5645, 72.9289)).build();
      shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("place", place));
      assertEquals(new LatLng(22.5645, 72.9289), cameraTarget(activity));

      // A GPS fix stamped with the current time is fed to the LocationManager, and the my-location
      // button then moves the camera to it.
      Location here = new Location(LocationManager.GPS_PROVIDER);
      here.setLatitude(23.2156);
      here.setLongitude(72.6369);
      here.setTime(System.currentTimeMillis());
      shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
      activity.getBinding().btnMapShowUserLocation.performClick();
      assertEquals(new LatLng(23.2156, 72.6369), cameraTarget(activity));
   }

   @Test
   public void aFarmIsSavedOnceItsPaymentIsReported() {
      // The user already has one farm, so this save goes through payment.
      Store.User u = logIn(true);
      Store store = TestBackend.server().store();
      AddFarmMapActivity activity = open();
      dropSquare(activity, 1);
      int orders = store.orders.size();
      // Saving creates one order for the price: 60 000 is 600 INR in paise, 100 to the rupee. No
      // farm is added yet.
      activity.getBinding().btnSaveFarm.performClick();
      TestBackend.await(() -> store.orders.size() == orders + 1);
      assertEquals(60_000L, store.orders.get(orders).amount);
      assertEquals(1, store.farmsOf(u).size());

      // A reported payment error shows the payment-error dialog and still adds no farm.
      activity.onPaymentError(2, "Payment cancelled", new PaymentData());
      assertEquals(activity.getString(R.string.message_payment_error), dialogTitle());
      assertEquals(1, store.farmsOf(u).size());

      // A reported success saves the farm with its four corners and records a payment of "600"
      // under the transaction id. It also sets an expiry after today and finishes the screen with
      // RESULT_OK. The new farm sits at index 1, after the earlier one.
      activity.onPaymentSuccess("pay_" + u.id, new PaymentData());
      TestBackend.await(activity::isFinishing);
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
      Store.Farm farm = store.farmsOf(u).get(1);
      assertEquals("Survey 42", farm.farmName);
      assertEquals(4, farm.areaCoordinate.size());
      assertTrue(store.payments.stream().anyMatch(p -> p.farmId == farm.id && p.transactionId.equals("pay_" + u.id) && p.amount.equals("600")));
      assertTrue(farm.subscriptionExpiry.isAfter(java.time.LocalDate.now()));
   }

   @Test
   public void aFreeFirstFarmIsSavedWithoutPayment() {
      Store.User u = logIn(false);
      Store store = TestBackend.server().store();
      AddFarmMapActivity activity = open();
      // With no earlier farm, the screen reports an agent code as applied once it has loaded, and
      // the test waits for that before drawing.
      TestBackend.await(() -> activity.getAgentCodeApplied());
      dropSquare(activity, 0.8);
      // The button carries the plain save label, with no amount in it.
      assertEquals(activity.getString(R.string.label_save_farm), activity.getBinding().btnSaveFarm.getText().toString());
      int orders = store.orders.size();
      // Saving finishes the screen without creating an order.
      activity.getBinding().btnSaveFarm.performClick();
      TestBackend.await(activity::isFinishing);
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
      assertEquals(orders, store.orders.size());
      Store.Farm farm = store.farmsOf(u).get(0);
      // One term, started by the payment the app posts after the save
      assertEquals(java.time.LocalDate.now().plusDays(store.settings.subscriptionDays), farm.subscriptionExpiry);
   }

   @Test
   @Config(qualifiers = "de")
   public void aBoundaryIsMeasuredWhereTheLanguageWritesADecimalComma() {
      // The "de" qualifier runs the test in German. The area still reads "1.0" with a point, not
      // the locale's decimal comma.
      logIn(true);
      AddFarmMapActivity activity = open();
      dropSquare(activity, 1);
      assertEquals("1.0", activity.getBinding().txtMapArea.getText().toString());
   }

   @Test
   public void offlineAfterTheSaveTheControlsComeBack() {
      Store.User u = logIn(false);
      AddFarmMapActivity activity = open();
      TestBackend.await(() -> activity.getAgentCodeApplied());
      dropSquare(activity, 0.8);
      activity.getBinding().btnSaveFarm.performClick();
      // The network is cleared right after the save click, yet the farm is already stored: one
      // farm for a user who had none. The screen then shows the no-internet dialog, hides its
      // progress overlay and enables the save button again.
      shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
      TestBackend.await(() -> activity.getString(R.string.message_no_internet_connection_description).equals(dialogMessage()));
      assertEquals(1, TestBackend.server().store().farmsOf(u).size());
      assertEquals(View.GONE, activity.getBinding().progressOverlay.getVisibility());
      assertTrue(activity.getBinding().btnSaveFarm.isEnabled());
   }

   /**
    * Opens the agent-code dialog, types the code into its field and presses apply. The answer
    * arrives asynchronously, so callers wait for its effect.
    */
   private static void applyAgentCode(AddFarmMapActivity activity, String code) {
      activity.getBinding().btnHaveAgentCode.performClick();
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      ((EditText) dialog.findViewById(R.id.editAgentCodeDialogCode)).setText(code);
      dialog.findViewById(R.id.btnAgentCodeDialogApply).performClick();
   }

   /** The title of the dialog shown last. */
   private static String dialogTitle() {
      // Reads the AppCompat alert title view. The last dialog must be an AppCompat alert with a
      // title for this lookup to find a view.
      TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
      return title.getText().toString();
   }
}
