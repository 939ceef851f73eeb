package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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
      TestBackend.await(() -> inquiries.binding.swipeRefresh.isEnabled());
      assertEquals(View.VISIBLE, inquiries.binding.tvNoData.getVisibility());

      inquiries.binding.btnMyInsuranceInquiriesAdd.performClick();
      Intent add = shadowOf(inquiries).getNextStartedActivity();
      AddInsuranceInquiryActivity form = Robolectric.buildActivity(AddInsuranceInquiryActivity.class, add).setup().get();
      TestBackend.await(() -> form.binding.tilInsuranceType.isEnabled());

      Dropdowns.pick(form.binding.autoCompleteAddInsuranceInquiryInsuranceType, 0);
      form.binding.btnAddInsuranceInquirySubmit.performClick();
      assertEquals("Please enter the sum assured", form.binding.tilSumAssured.getError().toString());

      form.binding.editAddInsuranceInquirySumAssured.setText("200000");
      form.binding.editAddInsuranceInquiryRemarks.setText("Cotton, 2 hectares");
      form.binding.btnAddInsuranceInquirySubmit.performClick();
      TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      TestBackend.await(form::isFinishing);

      list.pause().resume();
      TestBackend.await(() -> inquiries.binding.rvInquiries.getChildCount() == 1);
      View row = inquiries.binding.rvInquiries.getChildAt(0);
      assertEquals("PMFBY crop insurance", text(row, R.id.txtInsuranceInquiryItemType));
      assertEquals("\u20B9 200000", text(row, R.id.txtInsuranceInquiryItemSumAssured));
      assertEquals("Cotton, 2 hectares", text(row, R.id.txtInsuranceInquiryItemRemarks));
      assertEquals("1", inquiries.binding.txtMyInsuranceInquiriesCount.getText().toString());
      assertEquals(View.GONE, inquiries.binding.tvNoData.getVisibility());
      assertEquals(View.GONE, inquiries.binding.progressIndicator.getVisibility());
   }
}
