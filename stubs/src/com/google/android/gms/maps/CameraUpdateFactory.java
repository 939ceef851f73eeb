// Stand-in for Google Maps' CameraUpdateFactory: the camera moves it describes, without rendering.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
   private CameraUpdateFactory() {}

   public static CameraUpdate newLatLng(LatLng latLng) {
      return new CameraUpdate(from -> new CameraPosition(latLng, from.zoom, from.tilt, from.bearing));
   }

   public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
      return new CameraUpdate(from -> new CameraPosition(latLng, zoom, from.tilt, from.bearing));
   }

   public static CameraUpdate newCameraPosition(CameraPosition position) {
      return new CameraUpdate(from -> position);
   }

   /** Centres the bounds and takes the zoom at which their larger span fills the 256-unit world. */
   public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
      // Ignores padding and view size, which the library uses to fit bounds.
      double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
            bounds.northeast.longitude - bounds.southwest.longitude);
      float zoom = span <= 0 ? 21f : (float) Math.min(21, Math.log(360 / span) / Math.log(2));
      return new CameraUpdate(from -> new CameraPosition(bounds.getCenter(), zoom, 0f, 0f));
   }
}
