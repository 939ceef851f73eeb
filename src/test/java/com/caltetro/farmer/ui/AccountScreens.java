package com.caltetro.farmer.ui;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** What the account screens' tests (login, OTP, registration) do as a user and read back. */
final class AccountScreens {
   private AccountScreens() { }

   /** Picks the item at [position] of a dropdown field, as a tap on its list does. */
   static void pick(AutoCompleteTextView field, int position) {
      field.setText(field.getAdapter().getItem(position).toString(), false);
      field.getOnItemClickListener().onItemClick(null, null, position, position);
   }

   /** The message of the dialog shown last, or null when none is showing. */
   static String dialogMessage() {
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog == null || !dialog.isShowing()) return null;
      TextView message = dialog.findViewById(android.R.id.message);
      return message == null ? null : message.getText().toString();
   }
}
