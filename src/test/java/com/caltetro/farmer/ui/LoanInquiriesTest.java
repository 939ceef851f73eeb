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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoanInquiriesTest {

   @Test
   public void addsALoanInquiryAndListsIt() {
      SignedInUser.signIn();
      ActivityController<MyLoanInquiriesActivity> list = Robolectric.buildActivity(MyLoanInquiriesActivity.class).setup();
      MyLoanInquiriesActivity inquiries = list.get();
      TestBackend.await(() -> inquiries.binding.swipeRefresh.isEnabled());
      assertEquals(View.VISIBLE, inquiries.binding.txtNoData.getVisibility());

      inquiries.binding.btnMyLoanInquiriesAdd.performClick();
      Intent add = shadowOf(inquiries).getNextStartedActivity();
      AddLoanInquiryActivity form = Robolectric.buildActivity(AddLoanInquiryActivity.class, add).setup().get();
      TestBackend.await(() -> form.binding.loanTypeLayout.isEnabled());

      form.binding.btnAddLoanInquirySubmit.performClick();
      assertEquals("Please select the loan type", form.binding.loanTypeLayout.getError().toString());
      Dropdowns.pick(form.binding.loanTypeInput, 1);
      form.binding.btnAddLoanInquirySubmit.performClick();
      assertEquals("Please enter the loan amount", form.binding.layoutAddLoanInquiryLoanAmount.getError().toString());

      form.binding.editAddLoanInquiryLoanAmount.setText("50000");
      form.binding.btnAddLoanInquirySubmit.performClick();
      TestBackend.await(form::isFinishing);

      list.pause().resume();
      TestBackend.await(() -> inquiries.binding.recyclerLoanInquiries.getChildCount() == 1);
      View row = inquiries.binding.recyclerLoanInquiries.getChildAt(0);
      assertEquals("Crop loan", ((TextView) row.findViewById(R.id.txtLoanInquiryItemLoanType)).getText().toString());
      assertEquals("\u20B9 50000", ((TextView) row.findViewById(R.id.txtLoanInquiryItemLoanAmount)).getText().toString());
      assertEquals("1", inquiries.binding.txtMyLoanInquiriesCount.getText().toString());
      assertEquals(View.GONE, inquiries.binding.txtNoData.getVisibility());
      assertTrue(inquiries.binding.swipeRefresh.isEnabled());
   }
}
