/*
 * Exercises the crop details screen of a farm: the season cards it lists for seeded seasons, the
 * cards that open the pest, disease and expense screens, the weekly activity sheet, and the
 * add-season and save-production dialogs. Seasons are seeded through a Seasons helper holding a
 * farm and its store, and each test then opens the activity on that farm. The dialogs validate one
 * field at a time in a fixed order, so the tests press save with each field still empty, check its
 * error, fill it and move on. Backend-filled lists and dropdown adapters are awaited before they
 * are read or picked.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import databinding.DialogAddSeasonBinding;
import databinding.DialogSaveProductionBinding;
import server.Store;

/** Issue 16: the seasons of a farm, their crop cards, adding a season, production, back. */
@RunWith(RobolectricTestRunner.class)
public class FarmCropDetailsActivityTest {
   /**
    * JUnit builds a new test instance for each test, so each test gets its own Seasons helper.
    */
   private final Seasons seasons = new Seasons();

   private FarmCropDetailsActivity open() {
      Seasons.withoutFrames();
      // The intent carries the farm id, the "FARM_LIST" origin and district "101" as the
      // activity's extras.
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmCropDetailsActivity.class)
            .putExtra("farmId", seasons.farm.farmId).putExtra("from", "FARM_LIST").putExtra("districtID", "101");
      return Robolectric.buildActivity(FarmCropDetailsActivity.class, intent).setup().get();
   }

   /**
    * Reads the label of a season card from its textView2 child.
    */
   private static String text(View card) {
      return ((TextView) card.findViewById(R.id.textView2)).getText().toString();
   }

   @Test
   public void seasonsAndTheirCropCards() {
      // Wheat (120 days) ends in three days; cotton ended long ago.
      Store.Season wheat = seasons.season("3", LocalDate.now().minusDays(117), true);
      Store.Season cotton = seasons.season("1", LocalDate.of(2024, 6, 20), false);
      FarmCropDetailsActivity a = open();
      // Two season cards and the crop details of wheat, the active season, must both be in before
      // the first card is read.
      TestBackend.await(() -> a.binding.layoutCropDetailsMySeasons.getChildCount() == 2
            && a.getCropDetailsInfo().getCropName().equals("Wheat"));
      View first = a.binding.layoutCropDetailsMySeasons.getChildAt(0);
      // Rebuilds the card's dd-MM-yyyy date from the ISO text of LocalDate: 2024-06-20 splits into
      // 2024, 06 and 20 and becomes 20-06-2024, the form the cotton card is checked against.
      String sown = wheat.dateOfSowing.toString().split("-")[2] + "-" + wheat.dateOfSowing.toString().split("-")[1]
            + "-" + wheat.dateOfSowing.getYear();
      assertEquals("Wheat " + sown, text(first));
      assertEquals("Cotton 20-06-2024", text(a.binding.layoutCropDetailsMySeasons.getChildAt(1)));
      // The active wheat season's card is selected first and its details are shown; it ends within
      // three days, so the ending-soon text shows.
      assertTrue(first.isSelected());
      assertEquals(View.VISIBLE, a.binding.layoutCropDetailsSeasonDetails.getVisibility());
      assertEquals("Climate, soil and water", a.binding.txtCropDetailsTitle.getText().toString());
      assertEquals(View.VISIBLE, a.binding.txtCropDetailsEndingSoon.getVisibility());

      // Tapping the cotton card moves the selection and loads cotton's details; cotton ended long
      // ago, so the ending-soon text is hidden.
      a.binding.layoutCropDetailsMySeasons.getChildAt(1).performClick();
      TestBackend.await(() -> a.getCropDetailsInfo().getCropName().equals("Cotton"));
      assertTrue(((MaterialCardView) a.binding.layoutCropDetailsMySeasons.getChildAt(1)).isSelected());
      assertFalse(first.isSelected());
      assertEquals(View.GONE, a.binding.txtCropDetailsEndingSoon.getVisibility());

      a.binding.cardCropDetails.performClick();
      assertEquals("Climate, soil and water", a.dialogBinding.txtFarmCropDetailsTitle.getText().toString());
      // The pest and disease cards start the same activity, told apart by the isPest extra; the
      // disease check reads it with a default of true, so only an explicit false passes.
      a.binding.cardPestWithSolutions.performClick();
      Intent pests = shadowOf(a).getNextStartedActivity();
      assertEquals(FarmCropPetsDiseasesActivity.class.getName(), pests.getComponent().getClassName());
      assertTrue(pests.getBooleanExtra("isPest", false));
      assertEquals(seasons.farm.farmId, pests.getStringExtra("farmId"));
      a.binding.cardDiseaseWithSolutions.performClick();
      assertFalse(shadowOf(a).getNextStartedActivity().getBooleanExtra("isPest", true));
      a.binding.cardExpenses.performClick();
      // Expenses open for the season now selected, cotton, whose numeric id goes as the string
      // extra farmSeasonId.
      Intent expenses = shadowOf(a).getNextStartedActivity();
      assertEquals(CropSeasonExpenseListActivity.class.getName(), expenses.getComponent().getClassName());
      assertEquals(String.valueOf(cotton.id), expenses.getStringExtra("farmSeasonId"));

      a.binding.imgCropDetailsBack.performClick();
      assertTrue(a.isFinishing());
   }

   @Test
   public void weeklySheetStepsFromTheCurrentWeek() {
      // Wheat sown sixteen days ago: its second activity (the third week's) is the current one.
      seasons.season("3", LocalDate.now().minusDays(16), true);
      FarmCropDetailsActivity a = open();
      // Five crop activities are expected before the sheet is opened.
      TestBackend.await(() -> a.getCropDetailsInfo().getCropActivities().size() == 5);
      a.binding.cardActivityDetails.performClick();
      // Tracing the steps: the sheet opens on activity 1, next moves to 2, and previous twice
      // returns to 0, where previous is hidden and next still shows.
      assertEquals(a.getCropDetailsInfo().getCropActivities().get(1).getTitle(),
            a.activityDialogBinding.txtWeeklyActivityTitle.getText().toString());
      a.activityDialogBinding.btnWeeklyActivityNext.performClick();
      assertEquals(a.getCropDetailsInfo().getCropActivities().get(2).getTitle(),
            a.activityDialogBinding.txtWeeklyActivityTitle.getText().toString());
      a.activityDialogBinding.btnWeeklyActivityPrevious.performClick();
      a.activityDialogBinding.btnWeeklyActivityPrevious.performClick();
      assertEquals(a.getCropDetailsInfo().getCropActivities().get(0).getTitle(),
            a.activityDialogBinding.txtWeeklyActivityTitle.getText().toString());
      assertEquals(View.GONE, a.activityDialogBinding.btnWeeklyActivityPrevious.getVisibility());
      assertEquals(View.VISIBLE, a.activityDialogBinding.btnWeeklyActivityNext.getVisibility());
   }

   /**
    * Presses save while the given field is empty and checks that this field carries the expected
    * error; callers order these calls to match the dialog's validation order.
    */
   private static void refused(TextInputLayout field, DialogAddSeasonBinding d, FarmCropDetailsActivity a, int message) {
      d.btnAddSeasonDialogSave.performClick();
      assertEquals(a.getString(message), field.getError().toString());
   }

   /**
    * Waits for the season list to finish loading, opens the add-season dialog, picks the crop type
    * by its button id, checks the missing-season error, then picks the named season once the
    * season dropdown has an adapter.
    */
   private static DialogAddSeasonBinding addSeasonDialog(FarmCropDetailsActivity a, int cropType, String season) {
      TestBackend.await(() -> a.binding.progressCropDetailsMySeasons.getVisibility() == View.GONE);
      a.binding.btnCropDetailsAddSeason.performClick();
      // The crop type buttons live in the latest dialog shown, not in the activity's layout.
      ShadowDialog.getLatestDialog().findViewById(cropType).performClick();
      DialogAddSeasonBinding d = a.dialogAddSeasonBinding;
      refused(d.tilAddSeasonName, d, a, R.string.message_season_missing);
      TestBackend.await(() -> d.autoCompleteAddSeasonSeason.getAdapter() != null);
      Seasons.pick(d.autoCompleteAddSeasonSeason, Seasons.find(d.autoCompleteAddSeasonSeason, season));
      return d;
   }

   @Test
   public void addSeason() {
      FarmCropDetailsActivity a = open();
      DialogAddSeasonBinding d = addSeasonDialog(a, R.id.btnSelectAgricultureCrop, "Kharif");
      TestBackend.await(() -> d.autoCompleteAddSeasonCrop.getAdapter() != null);
      // Each dropdown's adapter appears after the previous choice is answered, so every pick is
      // preceded by a wait, and every missing-field error is checked before that field is filled.
      refused(d.tilAddSeasonCrop, d, a, R.string.message_crop_missing);
      Seasons.pick(d.autoCompleteAddSeasonCrop, Seasons.find(d.autoCompleteAddSeasonCrop, "Cotton"));
      TestBackend.await(() -> d.autoCompleteAddSeasonCropVariety.getAdapter() != null);
      refused(d.tilAddSeasonCropVariety, d, a, R.string.message_crop_variety_missing);
      Seasons.pick(d.autoCompleteAddSeasonCropVariety, 0);
      refused(d.tilAddSeasonSowingDate, d, a, R.string.message_sowing_date_missing);

      // The date field opens the date picker; its OK button fills the field.
      d.editAddSeasonSowingDate.performClick();
      // Showing the date picker commits a fragment transaction that runs later, so pending
      // transactions are executed before the picker is searched for among the fragments.
      a.getSupportFragmentManager().executePendingTransactions();
      MaterialDatePicker<?> picker = null;
      for (Fragment f : a.getSupportFragmentManager().getFragments()) {
         if (f instanceof MaterialDatePicker) picker = (MaterialDatePicker<?>) f;
      }
      Dialog pickerDialog = picker.getDialog();
      // The picker's confirm button is pressed without choosing a day, and the field must then
      // hold some date.
      pickerDialog.findViewById(com.google.android.material.R.id.confirm_button).performClick();
      assertFalse(d.editAddSeasonSowingDate.getText().toString().isEmpty());
      d.btnAddSeasonDialogSave.performClick();
      TestBackend.await(() -> a.binding.layoutCropDetailsMySeasons.getChildCount() == 1);
      Store.Season added = seasons.store.activeSeason(seasons.farm);
      // The saved season is the farm's active one with crop id "1", the cotton chosen above, and
      // its sowing date prints exactly as the field shows it.
      assertEquals("1", added.cropId);
      assertEquals(d.editAddSeasonSowingDate.getText().toString(), added.dateOfSowing.toString());
   }

   @Test
   public void horticultureOffersTheCropsOfACategory() {
      FarmCropDetailsActivity a = open();
      DialogAddSeasonBinding d = addSeasonDialog(a, R.id.btnSelectHorticultureCrop, "Kharif");
      TestBackend.await(() -> d.autoCompleteAddSeasonCropCategory.getAdapter() != null);
      refused(d.tilAddSeasonCropCategory, d, a, R.string.message_crop_category_missing);
      Seasons.pick(d.autoCompleteAddSeasonCropCategory, Seasons.find(d.autoCompleteAddSeasonCropCategory, "Vegetables"));
      TestBackend.await(() -> d.autoCompleteAddSeasonCrop.getAdapter() != null);
      // Under horticulture the Vegetables category offers exactly one crop, Tomato.
      assertEquals(1, d.autoCompleteAddSeasonCrop.getAdapter().getCount());
      assertEquals("Tomato", d.autoCompleteAddSeasonCrop.getAdapter().getItem(0).toString());
   }

   @Test
   public void productionSaved() {
      Store.Season wheat = seasons.season("3", LocalDate.now().minusDays(100), true);
      FarmCropDetailsActivity a = open();
      TestBackend.await(() -> a.getCropDetailsInfo().getCropName().equals("Wheat"));
      a.binding.btnACropDetailsSaveProduction.performClick();
      DialogSaveProductionBinding d = a.dialogSaveProductionBinding;
      // Save is pressed with quantity, unit and income each missing in turn; each press must flag
      // the next missing field, quantity first, then unit, then income.
      d.btnAddFarmProductionDialogSave.performClick();
      assertEquals(a.getString(R.string.message_crop_production_missing), d.tilProduction.getError().toString());
      d.editAddFarmProductionQuantity.setText("42");
      d.btnAddFarmProductionDialogSave.performClick();
      assertEquals(a.getString(R.string.message_crop_production_unit_missing), d.tilProductionUnit.getError().toString());
      TestBackend.await(() -> d.autoCompleteAddFarmProductionUnit.getAdapter() != null);
      Seasons.pick(d.autoCompleteAddFarmProductionUnit, Seasons.find(d.autoCompleteAddFarmProductionUnit, "Quintal"));
      d.btnAddFarmProductionDialogSave.performClick();
      assertEquals(a.getString(R.string.message_crop_income_missing), d.tilIncome.getError().toString());
      d.editAddFarmProductionIncome.setText("90000");
      d.btnAddFarmProductionDialogSave.performClick();
      // A complete save ends the season, and the store keeps quantity, unit and income as the
      // strings entered.
      TestBackend.await(() -> !wheat.active);
      assertEquals("42", wheat.production);
      assertEquals("Quintal", wheat.productionUnit);
      assertEquals("90000", wheat.incomeAmount);
      // The success dialog's message is awaited separately from the store changes.
      TestBackend.await(() -> a.getString(R.string.message_crop_production_saved).equals(AccountScreens.dialogMessage()));
   }

   @Test
   public void seasonCompleted() {
      Store.Season wheat = seasons.season("3", LocalDate.now().minusDays(100), true);
      FarmCropDetailsActivity a = open();
      TestBackend.await(() -> a.getCropDetailsInfo().getCropName().equals("Wheat"));
      a.binding.btnACropDetailsSaveProduction.performClick();
      // Completing the season without entering production also ends it, leaving production empty.
      a.dialogSaveProductionBinding.btnAddFarmProductionDialogCompleteSeason.performClick();
      TestBackend.await(() -> !wheat.active);
      assertEquals("", wheat.production);
   }
}
