/*
 * Opens the farm details screen on a farm added to the test store and checks what it shows: ids,
 * area, boundary, map layers, active season, the screens its buttons start, deletion and renewal
 * of an expired farm. Single-choice dialogs are answered through choose(), and started screens are
 * read one intent at a time through opened(). Renewal runs end to end: the amount, an agent code
 * applied and removed, the order placed, and a reported payment that moves the expiry date
 * forward.
 */
package com.caltetro.farmer.ui;

import static com.caltetro.farmer.ui.AccountScreens.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;
import com.caltetro.farmer.databinding.ActivityFarmDetailsBinding;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.razorpay.PaymentData;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Issue 15: a farm's details, map layers, active season, navigation, deletion and renewal. */
@RunWith(RobolectricTestRunner.class)
public class FarmDetailsActivityTest {
   /**
    * The backend's store, used both to seed farms and seasons and to check orders, payments and
    * deletions.
    */
   private final Store store = TestBackend.server().store();

   /** A signed-in farmer with a paid farm of one hectare (a 100 m square). */
   private Store.Farm farmOfANewUser() {
      // The farm corner sits at latitude 23.0, longitude 72.5, the point the map camera and
      // overlay bounds are checked against.
      return store.addFarm(SignedInUser.signIn(), "Survey 7", 23.0, 72.5, 100);
   }

   private static FarmDetailsActivity open(Store.Farm farm) {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmDetailsActivity.class)
            .putExtra("farmId", farm.farmId).putExtra("from", "FARM_LIST");
      FarmDetailsActivity activity = Robolectric.buildActivity(FarmDetailsActivity.class, intent).setup().get();
      // Returns only once the details layout shows and the boundary polygon exists, so tests can
      // read both right away.
      TestBackend.await(() -> activity.getBinding().layoutFarmDetails.getVisibility() == View.VISIBLE && activity.getBoundary() != null);
      return activity;
   }

   /** Picks an item of the single-choice dialog shown last. */
   private static void choose(int index) {
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      shadowOf(dialog.getListView()).performItemClick(index);
      // The chosen item's handling may be posted to the main looper, so it is idled before the
      // choice is read back.
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** Taps the view and returns the screen it starts. */
   private static Intent opened(FarmDetailsActivity activity, View view) {
      view.performClick();
      // Pops the oldest unread started intent, so the view must start one or the result is null.
      return shadowOf(activity).getNextStartedActivity();
   }

   @Test
   public void showsTheFarmItsBoundaryAndItsActiveSeason() {
      Store.Farm farm = farmOfANewUser();
      Store.Season season = new Store.Season();
      // The season is linked by the farm's numeric id, not its farmId string; crop "1" sown ten
      // days ago must show as Cotton with 10 days passed.
      season.farmId = farm.id;
      season.cropId = "1";
      season.dateOfSowing = LocalDate.now().minusDays(10);
      store.seasons.add(season);

      FarmDetailsActivity activity = open(farm);
      assertEquals(farm.farmId, activity.getBinding().txtFarmId.getText().toString());
      assertTrue(activity.getBinding().txtSurveyNumber.getText().toString().endsWith("Survey 7"));
      assertEquals(farm.passCode, activity.getBinding().txtPasscode.getText().toString());
      // A 100 m square is one hectare, shown with two decimals as "1.00 Hectare".
      assertEquals("1.00 Hectare", activity.getBinding().txtTotalArea.getText() + " " + activity.getBinding().txtAreaUnit.getText());
      // Three sides of the square: the boundary's length leaves out the closing side
      assertEquals(300, Double.parseDouble(activity.getBinding().txtFarmDistance.getText().toString()), 1);
      // The boundary polygon holds the four corners.
      assertEquals(4, activity.getBoundary().getPoints().size());
      assertTrue(activity.getGoogleMap().getCameraPosition().target.latitude - 23.0 < 1e-6);
      // NDVI is the layer shown on opening.
      assertEquals(activity.getString(R.string.ndvi), activity.getBinding().txtLayerTitle.getText().toString());
      assertTrue(activity.getBinding().txtCurrentActivityDate.getText().length() > 0);

      TestBackend.await(() -> activity.getBinding().layoutActiveSeason.getVisibility() == View.VISIBLE);
      assertEquals("Cotton", activity.getBinding().txtCrop.getText().toString());
      assertEquals("10", activity.getBinding().txtDaysCount.getText().toString());
      assertEquals(activity.getString(R.string.label_days_passed), activity.getBinding().txtDaysLabel.getText().toString());
   }

   @Test
   public void aChosenLayerIsDrawnOverTheFarm() {
      FarmDetailsActivity activity = open(farmOfANewUser());
      ActivityFarmDetailsBinding b = activity.getBinding();
      TestBackend.await(() -> activity.getGroundOverlay() != null);
      GroundOverlay ndvi = activity.getGroundOverlay();
      b.layoutLayer.performClick();
      // Item 1 of the layer list is NDMI: the title, the image path and a fresh overlay object
      // over the farm corner all change with it.
      choose(1);
      assertEquals(activity.getString(R.string.ndmi), b.txtLayerTitle.getText().toString());
      assertTrue(activity.getSelectedActivityImagePath().contains("ndmi_"));
      TestBackend.await(() -> activity.getGroundOverlay() != ndvi);
      assertTrue(activity.getGroundOverlay().getBounds().contains(new LatLng(23.0, 72.5)));
      assertEquals(View.VISIBLE, b.layoutLegend.getVisibility());

      // The toggle hides the layer and lays it again
      GroundOverlay ndmi = activity.getGroundOverlay();
      b.btnAddActivity.performClick();
      // One press hides the overlay and the legend; a second press lays a new overlay and shows
      // the legend again.
      assertFalse(activity.isOverlayShown());
      assertEquals(View.GONE, b.layoutLegend.getVisibility());
      b.btnAddActivity.performClick();
      TestBackend.await(() -> activity.getGroundOverlay() != ndmi && b.layoutLegend.getVisibility() == View.VISIBLE);

      // Another pass date: its NDVI layer
      String firstDate = b.txtCurrentActivityDate.getText().toString();
      b.layoutCurrentActivity.performClick();
      // Item 1 of the date list selects the farm's second activity, whose date must then appear in
      // the image path.
      choose(1);
      assertNotEquals(firstDate, b.txtCurrentActivityDate.getText().toString());
      String date = activity.getFarm().getActivities().get(1).getActivityDate();
      assertTrue(activity.getSelectedActivityImagePath().contains("ndvi_") && activity.getSelectedActivityImagePath().contains(date));
   }

   @Test
   public void theAreaConvertsToAnotherUnit() {
      FarmDetailsActivity activity = open(farmOfANewUser());
      activity.getBinding().txtAreaUnit.performClick();
      choose(1);
      // Item 1 is acres: one hectare is about 2.471 acres, shown as 2.47; item 2 shows 9996.09 for
      // the same area.
      assertEquals("2.47", activity.getBinding().txtTotalArea.getText().toString());
      assertEquals(activity.getString(R.string.label_acre), activity.getBinding().txtAreaUnit.getText().toString());
      activity.getBinding().txtAreaUnit.performClick();
      choose(2);
      assertEquals("9996.09", activity.getBinding().txtTotalArea.getText().toString());
   }

   @Test
   @Config(qualifiers = "de")
   public void theAreaConvertsBackWhereTheLanguageWritesADecimalComma() {
      FarmDetailsActivity activity = open(farmOfANewUser());
      activity.getBinding().txtAreaUnit.performClick();
      choose(1);
      activity.getBinding().txtAreaUnit.performClick();
      // Converting to acres and back to item 0 must return "1.00"; the German locale writes
      // decimals with a comma, yet the expected text uses a point.
      choose(0);
      assertEquals("1.00", activity.getBinding().txtTotalArea.getText().toString());
   }

   @Test
   public void theButtonsOpenTheFarmsOtherScreens() {
      Store.Farm farm = farmOfANewUser();
      FarmDetailsActivity activity = open(farm);
      ActivityFarmDetailsBinding b = activity.getBinding();
      // The no-active-season layout is awaited because its tap is checked for the addNew extra.
      TestBackend.await(() -> b.layoutNoActiveSeason.getVisibility() == View.VISIBLE);

      // Each button is checked by the screen it starts and its extras: btnDeleteFarm starts the
      // alerts screen with the farm id, and btnEditFarm the crop details with the farm's district.
      Intent alerts = opened(activity, b.btnDeleteFarm);
      assertEquals(FarmAlertsActivity.class.getName(), alerts.getComponent().getClassName());
      assertEquals(farm.farmId, alerts.getStringExtra("farmId"));
      Intent crops = opened(activity, b.btnEditFarm);
      assertEquals(FarmCropDetailsActivity.class.getName(), crops.getComponent().getClassName());
      assertEquals(farm.districtId, crops.getStringExtra("districtID"));
      assertTrue(opened(activity, b.layoutNoActiveSeason).getBooleanExtra("addNew", false));
      assertEquals(FarmTimeSeriesActivity.class.getName(), opened(activity, b.btnActivityHistory).getComponent().getClassName());
      Intent weather = opened(activity, b.btnWeatherForecast);
      assertEquals(FarmWeatherForecastActivity.class.getName(), weather.getComponent().getClassName());
      // The weather screen gets the four boundary points and a non-empty address.
      assertEquals(4, ((List<?>) weather.getSerializableExtra("areaCoordinate")).size());
      assertTrue(weather.getStringExtra("address").length() > 0);
      Intent edit = opened(activity, b.btnFarmLocation);
      assertEquals(AddFarmActivity.class.getName(), edit.getComponent().getClassName());
      assertEquals(farm.farmId, edit.getStringExtra("farmId"));

      // The info button shows its description as a dialog message.
      b.btnFarmDetailsInfo.performClick();
      assertEquals(activity.getString(R.string.label_info_description), dialogMessage());
      b.btnFarmDetailsBack.performClick();
      assertTrue(activity.isFinishing());
   }

   @Test
   public void aConfirmedDeletionRemovesTheFarm() {
      Store.Farm farm = farmOfANewUser();
      FarmDetailsActivity activity = open(farm);
      // btnFarmSubscription asks for confirmation; its positive answer deletes the farm, finishes
      // the activity and shows the delete-success message.
      activity.getBinding().btnFarmSubscription.performClick();
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      TestBackend.await(activity::isFinishing);
      assertEquals(activity.getString(R.string.message_farm_delete_success), dialogMessage());
      assertEquals(null, store.farm(farm.farmId));
   }

   @Test
   public void anExpiredFarmIsRenewedOnceThePaymentIsReported() {
      Store.Farm farm = farmOfANewUser();
      farm.subscriptionExpiry = LocalDate.now().minusDays(1);
      FarmDetailsActivity activity = open(farm);
      // An expired farm shows the expiry dialog as soon as the screen opens.
      assertNotNull(activity.getDialogFarmExpiryBinding());
      long amount = activity.getRenewalAmount();
      // The renewal amount must lie above 500 and at most 600, and the save button's text carries
      // it.
      assertTrue(amount > 500 && amount <= 600);
      assertTrue(activity.getDialogFarmExpiryBinding().btnFarmExpiredDialogSave.getText().toString().contains(String.valueOf(amount)));

      // An agent code lowers the amount by its 10 %, until it is removed
      activity.getDialogFarmExpiryBinding().btnFarmExpiredDialogCode.performClick();
      AlertDialog codeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
      ((EditText) codeDialog.findViewById(R.id.editAgentCodeDialogCode)).setText("AGT100");
      codeDialog.findViewById(R.id.btnAgentCodeDialogApply).performClick();
      TestBackend.await(() -> activity.getRenewalAmount() != amount);
      // The code takes 10 % off, rounded: for 550 the new amount is Math.round(90 * 550 / 100.0) =
      // 495.
      assertEquals(Math.round(90 * amount / 100.0), activity.getRenewalAmount());
      assertEquals("AGT100", activity.getDialogFarmExpiryBinding().txtFarmExpiredAppliedAgentCode.getText().toString());
      activity.getDialogFarmExpiryBinding().btnFarmExpiredRemoveAgentCode.performClick();
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      // Removing the code asks for confirmation; after the answer and an idle, the amount is back
      // to its first value.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(amount, activity.getRenewalAmount());

      int orders = store.orders.size();
      activity.getDialogFarmExpiryBinding().btnFarmExpiredDialogSave.performClick();
      TestBackend.await(() -> store.orders.size() == orders + 1);
      // The order is stored in hundredths of the shown amount, so 550 becomes 55000.
      assertEquals(amount * 100, store.orders.get(orders).amount);
      // The checkout answers unpaid here: nothing is renewed until a payment is reported
      assertEquals(LocalDate.now().minusDays(1), farm.subscriptionExpiry);

      // Reporting a payment id to onPaymentSuccess renews the farm: the expiry moves past today
      // and the store records a payment with that id for the farm.
      activity.onPaymentSuccess("pay_renew_" + farm.id, new PaymentData());
      TestBackend.await(() -> farm.subscriptionExpiry.isAfter(LocalDate.now()));
      assertTrue(store.payments.stream().anyMatch(p -> p.farmId == farm.id && p.transactionId.equals("pay_renew_" + farm.id)));
      // The test ends only once the progress indicator is gone.
      TestBackend.await(() -> activity.getBinding().progressFarmDetails.getVisibility() == View.GONE);
   }
}
