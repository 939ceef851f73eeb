// Stand-in for the cancel button listener of the dhaval2404 image picker's chooser dialog (not
// served here): answers no provider.
package com.github.dhaval2404.imagepicker.util;

import android.content.DialogInterface;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.ResultListener;

public final class CancelClickListener implements DialogInterface.OnClickListener {
   private final ResultListener<ImageProvider> listener;

   public CancelClickListener(ResultListener<ImageProvider> listener) {
      this.listener = listener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      listener.onResult(null);
   }
}
