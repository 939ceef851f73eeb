/*
 * Checks the payment history screen. A payment recorded through the farm API shows as one row with
 * farm name, status, amount and paid-on text, and a count of 1. A user with no payments sees the
 * empty layout instead of the list. Each test waits for the progress view to be gone, which marks
 * the end of loading, before asserting. The third test removes the first payment from the
 * adapter's list and checks the remaining row is bound again with its own farm.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import app.ui.callbacks.PaymentHistoryAdapter;
import app.ui.callbacks.ServiceLocator;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest {

   /**
    * Reads the text of the TextView with the given id inside a row; it fails if the id is absent
    * or is not a TextView.
    */
   private static String text(View row, int id) {
      return ((TextView) row.findViewById(id)).getText().toString();
   }

   @Test
   public void listsThePaymentsOfTheFarmsPaidFor() {
      Store.User user = SignedInUser.signIn();
      Store.Farm farm = TestBackend.server().store().addFarm(user, "North field", 23.03, 72.58, 100);
      // What the farm screen sends once the payment gateway reports the payment made
      ServiceLocator.getFarmApi().makePayment(user.authToken, farm.farmId, "pay_Q1", "1500", "success",
            "2025-01-10 10:30:00", "{}", "").blockingGet();

      PaymentHistoryActivity activity = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
      TestBackend.await(() -> activity.binding.progressPaymentHistory.getVisibility() == View.GONE);

      RecyclerView list = activity.binding.recyclerPaymentHistory;
      assertEquals(View.VISIBLE, list.getVisibility());
      assertEquals(1, list.getChildCount());
      View row = list.getChildAt(0);
      // The farm name is shown after the "Survey number: " prefix.
      assertEquals("Survey number: North field", text(row, R.id.txtPaymentHistoryItemFarmName));
      assertEquals("success", text(row, R.id.txtPaymentHistoryItemPaymentStatus));
      // The amount is shown with a rupee sign and a space before the value sent, 1500.
      assertEquals("\u20B9 1500", text(row, R.id.txtPaymentHistoryItemPaidAmount));
      assertEquals("2025-01-10 10:30:00", text(row, R.id.txtPaymentHistoryItemPaidOn));
      assertEquals("1", activity.binding.txtPaymentHistoryCount.getText().toString());

      activity.binding.btnPaymentHistoryBack.performClick();
      // The back button finishes the screen rather than starting another one.
      assertTrue(activity.isFinishing());
   }

   @Test
   public void showsTheEmptyViewWithoutPayments() {
      SignedInUser.signIn();
      PaymentHistoryActivity activity = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
      TestBackend.await(() -> activity.binding.progressPaymentHistory.getVisibility() == View.GONE);

      assertEquals(View.VISIBLE, activity.binding.layoutPaymentHistoryEmpty.getVisibility());
      assertEquals(View.GONE, activity.binding.recyclerPaymentHistory.getVisibility());
   }

   /** Issue 30: rows bound again once the list changes show their own payment. */
   @Test
   public void rowsBoundAgainShowTheirOwnPayment() {
      Store.User user = SignedInUser.signIn();
      for (String name : new String[] {"North field", "South field"}) {
         Store.Farm farm = TestBackend.server().store().addFarm(user, name, 23.03, 72.58, 100);
         // Payment ids are built from each name's first letter, giving "pay_N" and "pay_S", so the
         // two payments have their own ids.
         ServiceLocator.getFarmApi().makePayment(user.authToken, farm.farmId, "pay_" + name.charAt(0), "1500", "success",
               "2025-01-10 10:30:00", "{}", "").blockingGet();
      }
      RecyclerView list = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get().binding.recyclerPaymentHistory;
      TestBackend.await(() -> list.getChildCount() == 2);
      // The second row's farm name is read before removal, so the check does not rely on the
      // listing order.
      String second = text(list.getChildAt(1), R.id.txtPaymentHistoryItemFarmName);
      ((PaymentHistoryAdapter) list.getAdapter()).getArrPaymentHistory().remove(0);
      list.getAdapter().notifyDataSetChanged();
      // Idling the main looper lets the list rebind after the change before the first child is
      // read.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(second, text(list.getChildAt(0), R.id.txtPaymentHistoryItemFarmName));
   }
}
