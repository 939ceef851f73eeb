// Stand-in for Google Maps' BitmapDescriptor: the image of a ground overlay.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
   final Bitmap bitmap;

   BitmapDescriptor(Bitmap bitmap) {
      this.bitmap = bitmap;
   }
}
