/*
 * Opens the pests and diseases screen for the crop of a seeded season, with the isPest extra
 * choosing which list it shows, and checks the rows, the no-data text and the details sheet.
 * Season crop ids are picked for how many pests or diseases their crop has. The sheet opened from
 * a row lists images that start a photo screen, and a rebinding case checks rows after the
 * adapter's list changes.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.callbacks.PestDiseaseAdapter;

/** Issue 17: the pests and the diseases of a season's crop, shown apart, and a pest's details sheet. */
@RunWith(RobolectricTestRunner.class)
public class FarmCropPetsDiseasesActivityTest {
   private final Seasons seasons = new Seasons();

   /**
    * Builds a new activity on each call, so one test can hold a pests screen and a diseases screen
    * at once; it returns only after the progress indicator is gone.
    */
   private FarmCropPetsDiseasesActivity open(boolean pests) {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmCropPetsDiseasesActivity.class)
            .putExtra("farmId", seasons.farm.farmId).putExtra("isPest", pests).putExtra("title", "Pests and diseases");
      FarmCropPetsDiseasesActivity a = Robolectric.buildActivity(FarmCropPetsDiseasesActivity.class, intent).setup().get();
      TestBackend.await(() -> a.binding.progressIndicator.getVisibility() == View.GONE);
      return a;
   }

   /**
    * Reads the title text of the laid-out row at the given position.
    */
   private static String title(RecyclerView list, int row) {
      return ((TextView) list.getChildAt(row).findViewById(R.id.txtPestDiseaseItemTitle)).getText().toString();
   }

   @Test
   public void theNoDataTextForACropWithoutPests() {
      // Bajra has neither pests nor diseases.
      seasons.season("4", LocalDate.now().minusDays(30), true);
      FarmCropPetsDiseasesActivity a = open(true);
      // With nothing to show, the no-data text is visible and the list has no rows.
      assertEquals(View.VISIBLE, a.binding.tvNoData.getVisibility());
      assertEquals(0, a.binding.rvPestDiseases.getChildCount());
   }

   @Test
   public void pestsAndDiseasesApartAndTheDetailsSheet() {
      // Wheat has one pest (aphid) and one disease (leaf rust).
      seasons.season("3", LocalDate.now().minusDays(30), true);
      FarmCropPetsDiseasesActivity diseases = open(false);
      // Rows are awaited after the indicator goes, then their count is checked exactly.
      TestBackend.await(() -> diseases.binding.rvPestDiseases.getChildCount() > 0);
      assertEquals(1, diseases.binding.rvPestDiseases.getChildCount());
      assertEquals("Leaf rust", title(diseases.binding.rvPestDiseases, 0));

      FarmCropPetsDiseasesActivity pests = open(true);
      TestBackend.await(() -> pests.binding.rvPestDiseases.getChildCount() > 0);
      assertEquals(1, pests.binding.rvPestDiseases.getChildCount());
      assertEquals("Aphid", title(pests.binding.rvPestDiseases, 0));
      pests.binding.rvPestDiseases.getChildAt(0).findViewById(R.id.cardPestDiseaseItem).performClick();
      Dialog sheet = ShadowDialog.getLatestDialog();
      assertEquals("Aphid", ((TextView) sheet.findViewById(R.id.txtPetsDiseasesDetailsTitle)).getText().toString());
      RecyclerView images = sheet.findViewById(R.id.recyclerPestDiseases);
      // The sheet's image list is laid out on the main looper, so it is idled before its first
      // image is tapped.
      shadowOf(android.os.Looper.getMainLooper()).idle();
      images.getChildAt(0).findViewById(R.id.imgPetDiseaseImageListItem).performClick();
      Intent photo = shadowOf(pests).getNextStartedActivity();
      assertEquals(ViewPhotoActivity.class.getName(), photo.getComponent().getClassName());
      sheet.findViewById(R.id.btnPetsDiseasesDetailsClose).performClick();
      // Close must dismiss the sheet.
      assertEquals(false, sheet.isShowing());

      pests.binding.btnFarmCropPetsDiseasesBack.performClick();
      assertEquals(true, pests.isFinishing());
   }

   /** Issue 30: rows bound again once the list changes show their own pest. */
   @Test
   public void rowsBoundAgainShowTheirOwnPest() {
      // Cotton has two pests: pink bollworm and whitefly.
      seasons.season("1", LocalDate.now().minusDays(30), true);
      RecyclerView list = open(true).binding.rvPestDiseases;
      // Two rows are needed so that after item 0 is removed and the list rebound, row 0 shows what
      // row 1 showed.
      TestBackend.await(() -> list.getChildCount() == 2);
      String second = title(list, 1);
      ((PestDiseaseAdapter) list.getAdapter()).getArrPestDisease().remove(0);
      list.getAdapter().notifyDataSetChanged();
      shadowOf(android.os.Looper.getMainLooper()).idle();
      assertEquals(second, title(list, 0));
   }
}
