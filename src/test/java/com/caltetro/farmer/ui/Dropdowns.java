package com.caltetro.farmer.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;

import java.lang.reflect.Field;

/** What a user does with a dropdown field. */
final class Dropdowns {
   private Dropdowns() { }

   /** Opens the field's list and taps the item at [position]. */
   static void pick(AutoCompleteTextView field, int position) {
      field.performClick();
      shadowOf(Looper.getMainLooper()).idle();
      try {
         // mPopup is a private field of the platform widget. Renaming it makes the lookup throw.
         Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
         popup.setAccessible(true);
         ((ListPopupWindow) popup.get(field)).performItemClick(position);
      } catch (ReflectiveOperationException e) {
         // A failed lookup fails the test instead of being swallowed.
         throw new AssertionError(e);
      }
   }
}
