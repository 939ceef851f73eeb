/*
 * Drives the loan inquiry screens under Robolectric against the test backend. The list starts
 * empty, and the add form is built from the intent the list's add button started. The form's
 * checks are tried one missing field at a time. After a successful submit, the list is paused and
 * resumed so it loads again and shows the new row. A second test removes the first item from the
 * adapter's list, notifies it, and checks that the row now at position 0 shows what was the second
 * row.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.callbacks.LoanInquiryAdapter;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class LoanInquiriesTest {

   @Test
   public void addsALoanInquiryAndListsIt() {
      // Signing in first gives the screen a session when it is set up; the user has no inquiries
      // yet, which is why the no-data text is expected.
      SignedInUser.signIn();
      ActivityController<MyLoanInquiriesActivity> list = Robolectric.buildActivity(MyLoanInquiriesActivity.class).setup();
      MyLoanInquiriesActivity inquiries = list.get();
      // Swipe refresh turning enabled is the sign that the first load has finished; checking the
      // empty text before it would depend on timing.
      TestBackend.await(() -> inquiries.binding.swipeRefresh.isEnabled());
      assertEquals(View.VISIBLE, inquiries.binding.txtNoData.getVisibility());

      inquiries.binding.btnMyLoanInquiriesAdd.performClick();
      Intent add = shadowOf(inquiries).getNextStartedActivity();
      AddLoanInquiryActivity form = Robolectric.buildActivity(AddLoanInquiryActivity.class, add).setup().get();
      TestBackend.await(() -> form.binding.loanTypeLayout.isEnabled());

      // Submitting with nothing filled reports the loan type error only; the amount error is
      // checked after a type is picked, so each submit names one field.
      form.binding.btnAddLoanInquirySubmit.performClick();
      assertEquals("Please select the loan type", form.binding.loanTypeLayout.getError().toString());
      // The row check below expects the entry at position 1 to read "Crop loan".
      Dropdowns.pick(form.binding.loanTypeInput, 1);
      form.binding.btnAddLoanInquirySubmit.performClick();
      assertEquals("Please enter the loan amount", form.binding.layoutAddLoanInquiryLoanAmount.getError().toString());

      form.binding.editAddLoanInquiryLoanAmount.setText("50000");
      form.binding.btnAddLoanInquirySubmit.performClick();
      // The form finishing is the sign the backend accepted the inquiry.
      TestBackend.await(form::isFinishing);

      // Pausing and resuming the list makes it load again; the new row is only expected after
      // this.
      list.pause().resume();
      TestBackend.await(() -> inquiries.binding.recyclerLoanInquiries.getChildCount() == 1);
      View row = inquiries.binding.recyclerLoanInquiries.getChildAt(0);
      assertEquals("Crop loan", ((TextView) row.findViewById(R.id.txtLoanInquiryItemLoanType)).getText().toString());
      // The amount is shown with a rupee sign and a space before the number as typed, so 50000
      // becomes the text asserted here.
      assertEquals("\u20B9 50000", ((TextView) row.findViewById(R.id.txtLoanInquiryItemLoanAmount)).getText().toString());
      assertEquals("1", inquiries.binding.txtMyLoanInquiriesCount.getText().toString());
      assertEquals(View.GONE, inquiries.binding.txtNoData.getVisibility());
      assertTrue(inquiries.binding.swipeRefresh.isEnabled());
   }

   /** Issue 30: rows bound again once the list changes show their own inquiry. */
   @Test
   public void rowsBoundAgainShowTheirOwnInquiry() {
      Store.User u = SignedInUser.signIn();
      // Two inquiries of different loan types keep the rows apart when comparing their text.
      for (String type : new String[] {"Crop loan", "Tractor loan"}) SignedInUser.inquiry(u, "loan", type);
      RecyclerView list = Robolectric.buildActivity(MyLoanInquiriesActivity.class).setup().get().binding.recyclerLoanInquiries;
      TestBackend.await(() -> list.getChildCount() == 2);
      // The second row's text is read before the change, so the check does not hardcode which type
      // is listed second.
      String second = ((TextView) list.getChildAt(1).findViewById(R.id.txtLoanInquiryItemLoanType)).getText().toString();
      ((LoanInquiryAdapter) list.getAdapter()).getLoanInquiries().remove(0);
      list.getAdapter().notifyDataSetChanged();
      // Idling the main looper lets the RecyclerView lay out and rebind after
      // notifyDataSetChanged; without it the children still hold their old binding.
      shadowOf(android.os.Looper.getMainLooper()).idle();
      assertEquals(second, ((TextView) list.getChildAt(0).findViewById(R.id.txtLoanInquiryItemLoanType)).getText().toString());
   }
}
