// Stand-in for Google Maps' CameraUpdate: a change of the camera, applied by GoogleMap.moveCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
   interface Change {
      CameraPosition apply(CameraPosition from);
   }

   final Change change;

   CameraUpdate(Change change) {
      this.change = change;
   }
}
