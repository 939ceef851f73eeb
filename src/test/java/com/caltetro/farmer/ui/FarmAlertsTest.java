/*
 * Opens the farm alerts screen with a farmId extra, waits for its loading indicator to go, and
 * checks the alert rows, the empty view and the back button. Rows are read as "title: description
 * (date)" strings, so one contains check covers all three fields. A rebinding case removes the
 * first alert from the adapter's list and idles the main looper so the rows are bound again.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.FarmAlertAdapter;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class FarmAlertsTest {

   /**
    * setup() takes the activity through create, start and resume; the wait on the progress bar
    * going away means the alert request has been answered before callers read the list.
    */
   private static FarmAlertsActivity open(String farmId) {
      FarmAlertsActivity activity = Robolectric.buildActivity(FarmAlertsActivity.class,
            new Intent().putExtra("farmId", farmId)).setup().get();
      TestBackend.await(() -> activity.binding.progressBar.getVisibility() == View.GONE);
      return activity;
   }

   @Test
   public void listsTheAlertsOfTheFarm() {
      Store.User user = SignedInUser.signIn();
      Store.Farm farm = TestBackend.server().store().addFarm(user, "North field", 23.03, 72.58, 100);
      FarmAlertsActivity activity = open(farm.farmId);

      RecyclerView list = activity.binding.alertList;
      List<String> rows = new ArrayList<>();
      // Only laid-out children are read; comparing their number with the adapter's count confirms
      // every alert has a row.
      for (int i = 0; i < list.getChildCount(); i++) {
         View row = list.getChildAt(i);
         rows.add(((TextView) row.findViewById(R.id.txtAlertTitle)).getText() + ": "
               + ((TextView) row.findViewById(R.id.txtAlertDescription)).getText() + " ("
               + ((TextView) row.findViewById(R.id.txtAlertDate)).getText() + ")");
      }
      assertEquals(list.getAdapter().getItemCount(), rows.size());
      // A newly added farm is expected to carry a registration alert naming the farm and dated
      // with its creation day.
      assertTrue(rows.toString(), rows.contains("Farm registered: North field is now monitored by satellite. (" + farm.createdOn + ")"));
      assertEquals(View.GONE, activity.binding.emptyView.getVisibility());

      activity.binding.btnFarmAlertsBack.performClick();
      assertTrue(activity.isFinishing());
   }

   @Test
   public void showsTheEmptyViewWithoutAlerts() {
      SignedInUser.signIn();
      // An unknown farmId yields no alerts, so the empty view shows and the list has no rows.
      FarmAlertsActivity activity = open("no-such-farm");

      assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());
      assertEquals(0, activity.binding.alertList.getChildCount());
   }

   /** Issue 30: rows bound again once the list changes show their own alert. */
   @Test
   public void rowsBoundAgainShowTheirOwnAlert() {
      Store.Farm farm = TestBackend.server().store().addFarm(SignedInUser.signIn(), "North field", 23.03, 72.58, 100);
      // An expired farm has two alerts at least: its welcome and its expiry.
      farm.subscriptionExpiry = LocalDate.now().minusDays(1);
      // With expiry set to yesterday before opening, the list has at least two rows, so row 1
      // exists to compare against.
      RecyclerView list = open(farm.farmId).binding.alertList;
      String second = ((TextView) list.getChildAt(1).findViewById(R.id.txtAlertDescription)).getText().toString();
      ((FarmAlertAdapter) list.getAdapter()).getAlerts().remove(0);
      // After item 0 is dropped and the change notified, row 0 must show the description that row
      // 1 showed.
      list.getAdapter().notifyDataSetChanged();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(second, ((TextView) list.getChildAt(0).findViewById(R.id.txtAlertDescription)).getText().toString());
   }
}
