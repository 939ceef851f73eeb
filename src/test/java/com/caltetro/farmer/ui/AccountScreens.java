package com.caltetro.farmer.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.caltetro.farmer.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the account screens' tests (login, OTP, registration) do as a user and read back. */
final class AccountScreens {
   private AccountScreens() { }

   /** Picks the item at [position] of a dropdown field, as a tap on its list does. */
   static void pick(AutoCompleteTextView field, int position) {
      // Passing false sets the text without filtering; the listener is then called as a tap would
      // call it, with the position also used as the id.
      field.setText(field.getAdapter().getItem(position).toString(), false);
      field.getOnItemClickListener().onItemClick(null, null, position, position);
   }

   /** The message of the dialog shown last, or null when none is showing. */
   static String dialogMessage() {
      Dialog dialog = ShadowDialog.getLatestDialog();
      // A dismissed dialog counts as none, so an earlier dialog's message is not read again.
      if (dialog == null || !dialog.isShowing()) return null;
      TextView message = dialog.findViewById(android.R.id.message);
      return message == null ? null : message.getText().toString();
   }

   /** The activity [activity] starts next, once the network answers. */
   static Intent awaitNext(Activity activity) {
      // A one-element array lets the lambda keep the intent it found.
      Intent[] next = new Intent[1];
      TestBackend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
      return next[0];
   }

   /** Logs in with [mobile] on the login screen and opens the code screen it starts. */
   static VerifyOTPActivity logInUpToTheCode(String mobile) {
      // The backend is started first so the login request reaches it.
      TestBackend.server();
      LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
      login.binding.editLoginMobile.setText(mobile);
      login.binding.btnLogin.performClick();
      return Robolectric.buildActivity(VerifyOTPActivity.class, awaitNext(login)).setup().get();
   }
}
