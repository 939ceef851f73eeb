/*
 * Robolectric tests for the farm list screen against the shared test backend. Each test signs a
 * user in, seeds farms in the server's store and opens the activity. It waits for the progress
 * indicator to go before reading the total, the rows or the empty layout. Deletion goes through
 * the row button and the confirmation dialog, and is checked on screen and in the store. The add,
 * edit, details, search and back buttons are checked by the intents they start.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.FarmAdapter;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class FarmListTest {

   /**
    * Setup runs create, start and resume, but the farms load asynchronously. Callers must wait for
    * the progress indicator to be GONE, or they would read the screen as it was before the load.
    */
   private static FarmListActivity open() {
      FarmListActivity activity = Robolectric.buildActivity(FarmListActivity.class).setup().get();
      TestBackend.await(() -> activity.binding.progressIndicator.getVisibility() == View.GONE);
      return activity;
   }

   /** The survey-number line of each row. */
   private static List<String> rows(RecyclerView list) {
      // Reads only attached child views, so it gives the visible rows, not the adapter's whole
      // list; two farms fit on screen.
      List<String> rows = new ArrayList<>();
      for (int i = 0; i < list.getChildCount(); i++) {
         rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txtFarmListItemSurveyNumber)).getText().toString());
      }
      return rows;
   }

   @Test
   public void listsTheFarmsAndDeletesOne() {
      // Farms are added after sign-in so they belong to the user whose farms the screen requests.
      Store.User user = SignedInUser.signIn();
      Store.Farm north = TestBackend.server().store().addFarm(user, "North field", 23.03, 72.58, 100);
      TestBackend.server().store().addFarm(user, "South field", 23.02, 72.58, 100);
      FarmListActivity activity = open();

      // Rows come out in the order the farms were added, North then South.
      assertEquals("2", activity.binding.txtFarmListTotal.getText().toString());
      assertEquals(List.of("Survey number: North field", "Survey number: South field"), rows(activity.binding.recyclerView));
      assertEquals(View.GONE, activity.binding.emptyLayout.getVisibility());

      // Row 0 is North field. Its delete button opens an AlertDialog, and the positive button
      // sends the delete.
      activity.binding.recyclerView.getChildAt(0).findViewById(R.id.btnFarmListItemDelete).performClick();
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // Waits for both the total dropping to "1" and the reload finishing, so the rows read next
      // come from the refreshed list.
      TestBackend.await(() -> "1".contentEquals(activity.binding.txtFarmListTotal.getText())
            && activity.binding.progressIndicator.getVisibility() == View.GONE);

      assertEquals("Farm deleted", AccountScreens.dialogMessage());
      // Checks the store itself, so a row hidden only on screen would fail here.
      assertEquals(null, TestBackend.server().store().farm(north.farmId));
      assertEquals(List.of("Survey number: South field"), rows(activity.binding.recyclerView));
   }

   @Test
   public void showsTheEmptyStateAndOpensTheOtherScreens() {
      Store.User user = SignedInUser.signIn();
      FarmListActivity activity = open();
      assertEquals(View.VISIBLE, activity.binding.emptyLayout.getVisibility());
      assertEquals("0", activity.binding.txtFarmListTotal.getText().toString());

      // A farm added through the form shows once the form closes.
      activity.binding.btnFarmListAdd.performClick();
      // The add button starts AddFarmActivity for a result. The farm is then written straight to
      // the store, and an OK result is delivered, which makes the list load again and show it.
      Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
      assertEquals(AddFarmActivity.class.getName(), add.getComponent().getClassName());
      Store.Farm farm = TestBackend.server().store().addFarm(user, "North field", 23.03, 72.58, 100);
      shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
      TestBackend.await(() -> activity.binding.recyclerView.getChildCount() == 1);
      assertEquals(View.GONE, activity.binding.emptyLayout.getVisibility());

      View row = activity.binding.recyclerView.getChildAt(0);
      row.findViewById(R.id.btnFarmListItemEdit).performClick();
      Intent edit = shadowOf(activity).getNextStartedActivity();
      assertEquals(AddFarmActivity.class.getName(), edit.getComponent().getClassName());
      // Edit and details both pass the farm's id as the "farmId" extra, and details also carries
      // "from" set to "FARM_LIST".
      assertEquals(farm.farmId, edit.getStringExtra("farmId"));

      row.findViewById(R.id.cardFarmListItem).performClick();
      Intent details = shadowOf(activity).getNextStartedActivity();
      assertEquals(FarmDetailsActivity.class.getName(), details.getComponent().getClassName());
      assertEquals(farm.farmId, details.getStringExtra("farmId"));
      assertEquals("FARM_LIST", details.getStringExtra("from"));

      activity.binding.btnFarmListSearch.performClick();
      assertEquals(SearchFarmActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
      activity.binding.btnFarmListBack.performClick();
      assertTrue(activity.isFinishing());
   }

   /** Issue 30: rows bound again once the list changes show their own farm. */
   @Test
   public void rowsBoundAgainShowTheirOwnFarm() {
      Store.User user = SignedInUser.signIn();
      TestBackend.server().store().addFarm(user, "North field", 23.03, 72.58, 100);
      TestBackend.server().store().addFarm(user, "South field", 23.02, 72.58, 100);
      RecyclerView list = open().binding.recyclerView;
      ((FarmAdapter) list.getAdapter()).getFarmList().remove(0);
      list.getAdapter().notifyDataSetChanged();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(List.of("Survey number: South field"), rows(list));
   }
}
