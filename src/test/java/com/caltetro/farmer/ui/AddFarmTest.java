/*
 * Drives the add-farm form under Robolectric against the test backend. For a new farm, the
 * location dropdowns are picked in order so each level loads the next, and a photo is picked
 * through the image picker and previewed. Submitting then passes every value on to the map screen
 * as intent extras. The form also refuses a submit with a missing field, one error at a time. With
 * a farmId extra it loads an existing farm, saves the edits into the backend store and closes.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.core.SessionPreferences;
import server.Store;

// Native graphics: the form previews a picked photo by decoding its file.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddFarmTest {

   private static AddFarmActivity newFarmForm() {
      AddFarmActivity form = Robolectric.buildActivity(AddFarmActivity.class).setup().get();
      // The form is treated as usable once the state and soil-type fields are enabled, which the
      // test takes to mean their lists have loaded.
      TestBackend.await(() -> form.binding.layoutState.isEnabled() && form.binding.layoutSoilType.isEnabled());
      return form;
   }

   /** Picks the item at [position] of a location field and waits for the level below it to load. */
   private static void pickLocation(AutoCompleteTextView field, int position, View progressBelow) {
      Dropdowns.pick(field, position);
      // Picking a state or district starts loading the level below, shown by its progress bar.
      // Waiting for that bar to go keeps the next pick off an empty list.
      TestBackend.await(() -> progressBelow.getVisibility() == View.GONE);
   }

   /** The ViewPhotoActivity the [button] opens, closed again by its back control. */
   private static String viewAndClose(Activity from, View button) {
      // Returns the "url" extra the photo viewer was started with, after checking that its close
      // button finishes it.
      button.performClick();
      Intent view = shadowOf(from).getNextStartedActivity();
      ViewPhotoActivity photo = Robolectric.buildActivity(ViewPhotoActivity.class, view).setup().get();
      photo.binding.btnViewPhotoClose.performClick();
      assertTrue(photo.isFinishing());
      return view.getStringExtra("url");
   }

   @Test
   public void aNewFarmsFormOpensTheMapWithItsValues() throws IOException {
      SignedInUser.signIn();
      // The stored number is read by the form and comes back as the "adharNumber" extra of the map
      // intent.
      new SessionPreferences(RuntimeEnvironment.getApplication()).getPrefs().edit().putString("adharNumber", "234567890123").commit();
      AddFarmActivity form = newFarmForm();

      form.binding.editAddFarmSurveyNumber.setText("North field");
      pickLocation(form.binding.autoCompleteState, 0, form.binding.progressDistrict);
      pickLocation(form.binding.autoCompleteDistrict, 0, form.binding.progressTaluka);
      // The picks map to ids: state 0 gives "1", district 0 gives "101", taluka 1 gives "10102"
      // and soil 1 gives "2", as the extras below confirm.
      Dropdowns.pick(form.binding.autoCompleteTaluka, 1);
      Dropdowns.pick(form.binding.autoCompleteSoilType, 1);
      form.binding.editAddFarmVillage.setText("Bopal");
      form.binding.editAddFarmAddress.setText("Near the canal");
      form.binding.btnFarmingTypeOrganic.performClick();
      form.binding.btnIrrigationInfoIrrigated.performClick();
      form.binding.btnGroundWaterWellYes.performClick();

      // The farm photo through the image picker (its answer given here as the picker stand-in gives it).
      form.binding.btnAddFarmPhoto.performClick();
      // The photo button offers a source dialog, and its gallery entry starts the image picker
      // activity for result.
      ShadowDialog.getLatestDialog().findViewById(R.id.lytGalleryPick).performClick();
      Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
      assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
      File photo = new File(form.getCacheDir(), "north.jpg");
      try (OutputStream out = new FileOutputStream(photo)) {
         // A real 4×4 image is written, since native graphics decode the file for the preview.
         Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      // The picker answers with the file's URI as data. The form then shows the view-photo button,
      // whose viewer is given the file path.
      shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
      assertEquals(View.VISIBLE, form.binding.btnViewPhoto.getVisibility());
      assertEquals(photo.getPath(), viewAndClose(form, form.binding.btnViewPhoto));

      // Submit starts the map screen for result, with every form value as an extra.
      form.binding.btnAddFarmSubmit.performClick();
      Intent map = shadowOf(form).getNextStartedActivityForResult().intent;
      assertEquals(AddFarmMapActivity.class.getName(), map.getComponent().getClassName());
      assertEquals("North field", map.getStringExtra("farmName"));
      assertEquals("1", map.getStringExtra("stateID"));
      assertEquals("101", map.getStringExtra("districtID"));
      assertEquals("10102", map.getStringExtra("talukaID"));
      assertEquals("2", map.getStringExtra("soilTypeId"));
      assertEquals("Bopal", map.getStringExtra("villageName"));
      assertEquals("Near the canal", map.getStringExtra("address"));
      assertEquals("Organic", map.getStringExtra("farmingType"));
      assertEquals("Irrigated", map.getStringExtra("irrigationInfo"));
      assertEquals("Yes", map.getStringExtra("isGroundWaterWell"));
      assertEquals("234567890123", map.getStringExtra("adharNumber"));
      assertEquals(photo.getAbsolutePath(), map.getStringExtra("photo"));
      assertNull(map.getStringExtra("etract_7_12"));

      // The map screen saved the farm: the form closes.
      shadowOf(form).receiveResult(map, Activity.RESULT_OK, null);
      assertTrue(form.isFinishing());
   }

   @Test
   public void refusesAMissingField() {
      SignedInUser.signIn();
      AddFarmActivity form = newFarmForm();

      // With every field empty, only the survey number is reported, on its own field.
      form.binding.btnAddFarmSubmit.performClick();
      assertEquals("Please enter the survey number", form.binding.tvSurveyNumber.getError().toString());

      form.binding.editAddFarmSurveyNumber.setText("North field");
      // Once the survey number is filled, its error clears and the next missing field, the state,
      // is reported. No activity is started.
      form.binding.btnAddFarmSubmit.performClick();
      assertEquals("Please select a state", form.binding.layoutState.getError().toString());
      assertTrue(TextUtils.isEmpty(form.binding.tvSurveyNumber.getError()));
      assertNull(shadowOf(form).getNextStartedActivity());
   }

   @Test
   public void savesAnEditedFarm() {
      Store.User user = SignedInUser.signIn();
      // The farm goes straight into the store, with its well answer and photo set on the same
      // object the form will load.
      Store.Farm farm = TestBackend.server().store().addFarm(user, "North field", 23.03, 72.58, 100);
      farm.isGroundWaterWell = "Yes";
      farm.photo = "north.jpg";
      AddFarmActivity form = Robolectric.buildActivity(AddFarmActivity.class,
            new Intent().putExtra("farmId", farm.farmId)).setup().get();
      // Loading is asynchronous, and the survey number appearing marks that the farm's values are
      // filled in.
      TestBackend.await(() -> "North field".contentEquals(form.binding.editAddFarmSurveyNumber.getText()));
      assertEquals("Gujarat", form.binding.autoCompleteState.getText().toString());
      assertEquals("Black cotton soil", form.binding.autoCompleteSoilType.getText().toString());
      assertEquals(R.id.btnGroundWaterWellYes, form.binding.toggleGroundWaterWell.getCheckedButtonId());
      // The stored photo name comes back to the viewer as a path ending in /files/north.jpg.
      assertTrue(viewAndClose(form, form.binding.btnViewPhoto).endsWith("/files/north.jpg"));

      form.binding.editAddFarmSurveyNumber.setText("North field east");
      form.binding.editAddFarmVillage.setText("Bopal");
      form.binding.btnIrrigationInfoIrrigated.performClick();
      // The soil dropdown still offers every soil type
      Dropdowns.pick(form.binding.autoCompleteSoilType, 1);
      // The save changes the same store object in place. That is why the asserts below can read
      // the farm's own fields once the form finishes and shows "Farm details updated".
      form.binding.btnAddFarmSubmit.performClick();
      TestBackend.await(form::isFinishing);

      assertEquals("Farm details updated", AccountScreens.dialogMessage());
      assertEquals("North field east", farm.farmName);
      assertEquals("Bopal", farm.villageName);
      assertEquals("Irrigated", farm.irrigationInfo);
      assertEquals("Yes", farm.isGroundWaterWell);
      assertEquals("2", farm.soilTypeId);
   }
}
