// Stand-in for the cancel listener (back key, outside tap) of the dhaval2404 image picker's chooser
// dialog (not served here): answers no provider.
package com.github.dhaval2404.imagepicker.util;

import android.content.DialogInterface;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.ResultListener;

public final class DismissListener implements DialogInterface.OnCancelListener {
   private final ResultListener<ImageProvider> listener;

   public DismissListener(ResultListener<ImageProvider> listener) {
      this.listener = listener;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      listener.onResult(null);
   }
}
