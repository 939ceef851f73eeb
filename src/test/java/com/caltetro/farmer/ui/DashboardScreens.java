package com.caltetro.farmer.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.caltetro.farmer.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the dashboard's tests do as a user and read back. */
final class DashboardScreens {
   private DashboardScreens() { }

   /**
    * setup() takes the dashboard through create, start, resume and visible before it is returned.
    */
   static DashboardActivity open() {
      return Robolectric.buildActivity(DashboardActivity.class).setup().get();
   }

   /** The page shown in the dashboard's container. */
   static Fragment page(DashboardActivity activity) {
      // Null when nothing is in the container.
      return activity.getSupportFragmentManager().findFragmentById(R.id.layoutFragmentContainer);
   }

   /** Presses the positive button of the dialog shown last. */
   static void confirm() {
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // Idling runs the work the button posted, so callers can check its effects straight away.
      shadowOf(Looper.getMainLooper()).idle();
   }
}
