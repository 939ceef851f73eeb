/*
 * Covers the insurance inquiry list and its add form. The list is checked empty, then the form is
 * opened from the intent the add button starts. The form rejects a missing sum assured, then
 * submits and finishes after its dialog. Resuming the list loads it again and shows the new row.
 * One test removes an adapter item to check the rebind, and one points the backend URL at an
 * unreachable port to check the failed load.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.callbacks.InsuranceInquiryAdapter;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class InsuranceInquiriesTest {

   private static String text(View row, int id) {
      return ((TextView) row.findViewById(id)).getText().toString();
   }

   @Test
   public void addsAnInsuranceInquiryAndListsIt() {
      SignedInUser.signIn();
      ActivityController<MyInsuranceInquiriesActivity> list = Robolectric.buildActivity(MyInsuranceInquiriesActivity.class).setup();
      MyInsuranceInquiriesActivity inquiries = list.get();
      // The swipe refresh turning enabled marks the end of a load, whether it succeeded or failed.
      TestBackend.await(() -> inquiries.binding.swipeRefresh.isEnabled());
      assertEquals(View.VISIBLE, inquiries.binding.tvNoData.getVisibility());

      inquiries.binding.btnMyInsuranceInquiriesAdd.performClick();
      Intent add = shadowOf(inquiries).getNextStartedActivity();
      // Robolectric records started activities without running them, so the form is built here
      // from the recorded intent.
      AddInsuranceInquiryActivity form = Robolectric.buildActivity(AddInsuranceInquiryActivity.class, add).setup().get();
      TestBackend.await(() -> form.binding.tilInsuranceType.isEnabled());

      // Picks the first insurance type. Submitting with no sum assured sets the field error, and
      // the form stays open.
      Dropdowns.pick(form.binding.autoCompleteAddInsuranceInquiryInsuranceType, 0);
      form.binding.btnAddInsuranceInquirySubmit.performClick();
      assertEquals("Please enter the sum assured", form.binding.tilSumAssured.getError().toString());

      form.binding.editAddInsuranceInquirySumAssured.setText("200000");
      form.binding.editAddInsuranceInquiryRemarks.setText("Cotton, 2 hectares");
      form.binding.btnAddInsuranceInquirySubmit.performClick();
      // The positive button of the dialog shown after a submit finishes the form.
      TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      TestBackend.await(form::isFinishing);

      // Pausing and resuming the list makes it load again, which brings the new inquiry in.
      list.pause().resume();
      TestBackend.await(() -> inquiries.binding.rvInquiries.getChildCount() == 1);
      View row = inquiries.binding.rvInquiries.getChildAt(0);
      assertEquals("PMFBY crop insurance", text(row, R.id.txtInsuranceInquiryItemType));
      // The sum is shown after a currency sign and a space, as entered.
      assertEquals("\u20B9 200000", text(row, R.id.txtInsuranceInquiryItemSumAssured));
      assertEquals("Cotton, 2 hectares", text(row, R.id.txtInsuranceInquiryItemRemarks));
      assertEquals("1", inquiries.binding.txtMyInsuranceInquiriesCount.getText().toString());
      assertEquals(View.GONE, inquiries.binding.tvNoData.getVisibility());
      assertEquals(View.GONE, inquiries.binding.progressIndicator.getVisibility());
   }

   /** Issue 30: rows bound again once the list changes show their own inquiry. */
   @Test
   public void rowsBoundAgainShowTheirOwnInquiry() {
      Store.User u = SignedInUser.signIn();
      for (String type : new String[] {"Crop insurance", "Cattle insurance"}) SignedInUser.inquiry(u, "insurance", type);
      RecyclerView list = Robolectric.buildActivity(MyInsuranceInquiriesActivity.class).setup().get().binding.rvInquiries;
      TestBackend.await(() -> list.getChildCount() == 2);
      String second = text(list.getChildAt(1), R.id.txtInsuranceInquiryItemType);
      ((InsuranceInquiryAdapter) list.getAdapter()).getInquiries().remove(0);
      list.getAdapter().notifyDataSetChanged();
      shadowOf(android.os.Looper.getMainLooper()).idle();
      assertEquals(second, text(list.getChildAt(0), R.id.txtInsuranceInquiryItemType));
   }

   /** Issue 30: a load that fails on the network hides the progress. */
   @Test
   public void aFailedLoadHidesTheProgress() {
      SignedInUser.signIn();
      // Nothing listens on port 1 of localhost, so the load fails on the network. The finally
      // block calls TestBackend.server() even if an assertion fails.
      System.setProperty("farmer.backend.url", "http://localhost:1/api/");
      try {
         MyInsuranceInquiriesActivity inquiries = Robolectric.buildActivity(MyInsuranceInquiriesActivity.class).setup().get();
         TestBackend.await(() -> inquiries.binding.swipeRefresh.isEnabled());
         // On a failed load the progress still hides, and the no-data text shows.
         assertEquals(View.GONE, inquiries.binding.progressIndicator.getVisibility());
         assertEquals(View.VISIBLE, inquiries.binding.tvNoData.getVisibility());
      } finally {
         TestBackend.server();
      }
   }
}
