// Stand-in for the dhaval2404 image picker's ImagePickerActivity (not served here): asks the camera
// (a thumbnail) or the gallery for an image, saves it as a file in "extra.save_directory" (the
// cache folder without one) and answers as the library does: RESULT_OK with the file's Uri,
// RESULT_CANCELED when the user backs out, 64 with "extra.error" when the image cannot be saved.
// It neither crops nor compresses.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickerActivity extends Activity {
   public static final int RESULT_ERROR = 64;
   private static final int REQUEST_IMAGE = 4281;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (savedInstanceState != null) {
         return;
      }
      Intent request;
      if (getIntent().getSerializableExtra("extra.image_provider") == ImageProvider.CAMERA) {
         request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      } else {
         request = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
      }
      startActivityForResult(request, REQUEST_IMAGE);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode != RESULT_OK || data == null) {
         setResult(RESULT_CANCELED, new Intent().putExtra("extra.error", "Task Cancelled"));
         finish();
         return;
      }
      String directory = getIntent().getStringExtra("extra.save_directory");
      File file = new File(directory != null ? new File(directory) : getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
      try {
         file.getParentFile().mkdirs();
         try (OutputStream out = new FileOutputStream(file)) {
            if (data.getData() != null) {
               try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                  byte[] buffer = new byte[8192];
                  for (int n; (n = in.read(buffer)) > 0; ) {
                     out.write(buffer, 0, n);
                  }
               }
            } else {
               ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
         }
         setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
      } catch (IOException | RuntimeException e) {
         file.delete();
         setResult(RESULT_ERROR, new Intent().putExtra("extra.error", String.valueOf(e.getMessage())));
      }
      finish();
   }
}
