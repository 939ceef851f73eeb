// Stand-in for the row click listener of the dhaval2404 image picker's chooser dialog (not served
// here): row 0 answers CAMERA, row 1 GALLERY, then the dialog closes.
package com.github.dhaval2404.imagepicker.util;

import android.content.DialogInterface;
import android.view.View;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.ResultListener;

public final class ProviderClickListener implements View.OnClickListener {
   private final ResultListener<ImageProvider> listener;
   private final DialogInterface dialog;
   private final int row;

   public ProviderClickListener(ResultListener<ImageProvider> listener, DialogInterface dialog, int row) {
      this.listener = listener;
      this.dialog = dialog;
      this.row = row;
   }

   @Override
   public void onClick(View view) {
      listener.onResult(row == 0 ? ImageProvider.CAMERA : ImageProvider.GALLERY);
      dialog.dismiss();
   }
}
