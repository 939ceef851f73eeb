// Stand-in for the dismiss listener of the dhaval2404 image picker's chooser dialog (not served
// here): the picker is built without a dismiss listener, so there is nobody to tell.
package com.github.dhaval2404.imagepicker.util;

import android.content.DialogInterface;

public final class ChooserItemClickListener implements DialogInterface.OnDismissListener {
   @Override
   public void onDismiss(DialogInterface dialog) {
   }
}
