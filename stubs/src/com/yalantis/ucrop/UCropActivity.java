// Stand-in for uCrop's UCropActivity (com.github.yalantis:ucrop for AndroidX, not served here):
// shows the image of "com.yalantis.ucrop.InputUri" in the crop view that the rest of uCrop drives.
package com.yalantis.ucrop;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.view.GestureCropImageView;

public class UCropActivity extends AppCompatActivity {
   public GestureCropImageView mGestureCropImageView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      mGestureCropImageView = new GestureCropImageView(this);
      // Null input is not checked here, unlike uCrop.
      mGestureCropImageView.setImageURI((Uri) getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri"));
      setContentView(mGestureCropImageView);
   }
}
