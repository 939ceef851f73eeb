package com.caltetro.farmer.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;
import com.caltetro.farmer.model.UserDetails;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.SessionPreferences;
import server.Store;

/** What the dashboard's tests do as a user and read back. */
final class DashboardScreens {
   private DashboardScreens() { }

   /** A signed-up farmer of the backend stand-in, saved as the app's session the way the app does. */
   static Store.User login(String mobile) {
      Store.User u = TestBackend.server().store().addUser(mobile, "Ramesh", "Patel");
      u.email = "ramesh@example.com";
      u.stateId = "1";
      u.districtId = "101";
      u.talukaId = "10101";
      new SessionPreferences(RuntimeEnvironment.getApplication()).saveUser(new UserDetails(String.valueOf(u.id), u.authToken,
            null, u.firstName, u.lastName, u.email, "", mobile, "", "", "", "", u.stateId, u.districtId, u.talukaId, "", ""));
      return u;
   }

   static DashboardActivity open() {
      return Robolectric.buildActivity(DashboardActivity.class).setup().get();
   }

   /** The page shown in the dashboard's container. */
   static Fragment page(DashboardActivity activity) {
      return activity.getSupportFragmentManager().findFragmentById(R.id.layoutFragmentContainer);
   }

   static String title(DashboardActivity activity) {
      return activity.binding.txtDashboardTitle.getText().toString();
   }

   /** The message of the dialog shown last, or null when none is showing. */
   static String dialogMessage() {
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog == null || !dialog.isShowing()) return null;
      TextView message = dialog.findViewById(android.R.id.message);
      return message == null ? null : message.getText().toString();
   }

   /** Presses the positive button of the dialog shown last. */
   static void confirm() {
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
   }
}
