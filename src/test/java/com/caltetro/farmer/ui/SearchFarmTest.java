/*
 * Checks farm search. Setting the search text starts a search of the signed-in user's farms, and
 * the test waits for the progress indicator to be gone before reading results. A keyword match
 * shows one row without a delete button, and tapping it opens farm details with the farm's id and
 * a source tag. Empty text hides the list, and a keyword with no match shows the empty layout.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class SearchFarmTest {

   /**
    * Setting the text is expected to start the search by itself; the hidden progress indicator
    * marks its end.
    */
   private static void search(SearchFarmActivity activity, String text) {
      activity.binding.editSearchFarm.setText(text);
      TestBackend.await(() -> activity.binding.progressIndicator.getVisibility() == View.GONE);
   }

   @Test
   public void findsAFarmByAKeywordAndOpensIt() {
      Store.User user = SignedInUser.signIn();
      Store.Farm north = TestBackend.server().store().addFarm(user, "North field", 23.03, 72.58, 100);
      TestBackend.server().store().addFarm(user, "South field", 23.02, 72.58, 100);
      SearchFarmActivity activity = Robolectric.buildActivity(SearchFarmActivity.class).setup().get();

      // Lower-case "north" is expected to match "North field", so matching ignores case.
      search(activity, "north");
      TestBackend.await(() -> activity.binding.farmList.getChildCount() == 1);
      View row = activity.binding.farmList.getChildAt(0);
      assertEquals("Survey number: North field",
            ((TextView) row.findViewById(R.id.txtFarmListItemSurveyNumber)).getText().toString());
      // Rows found by search offer no delete button.
      assertEquals(View.GONE, row.findViewById(R.id.btnFarmListItemDelete).getVisibility());

      row.findViewById(R.id.cardFarmListItem).performClick();
      Intent details = shadowOf(activity).getNextStartedActivity();
      assertEquals(FarmDetailsActivity.class.getName(), details.getComponent().getClassName());
      assertEquals(north.farmId, details.getStringExtra("farmId"));
      // The "from" extra tells the details screen it was opened from the search list.
      assertEquals("SEARCH_FARM_LIST", details.getStringExtra("from"));

      activity.binding.btnSearchFarmBack.performClick();
      assertTrue(activity.isFinishing());
   }

   @Test
   public void showsTheEmptyStateForNoMatchAndHidesTheListForAnEmptyText() {
      Store.User user = SignedInUser.signIn();
      TestBackend.server().store().addFarm(user, "North field", 23.03, 72.58, 100);
      SearchFarmActivity activity = Robolectric.buildActivity(SearchFarmActivity.class).setup().get();

      search(activity, "north");
      TestBackend.await(() -> activity.binding.farmList.getChildCount() == 1);
      // Checked at once with no wait, so the list is expected to hide as soon as the text is
      // emptied.
      activity.binding.editSearchFarm.setText("");
      assertEquals(View.GONE, activity.binding.farmList.getVisibility());

      search(activity, "orchard");
      assertEquals(View.VISIBLE, activity.binding.emptyLayout.getVisibility());
      assertEquals(View.GONE, activity.binding.farmList.getVisibility());
   }
}
