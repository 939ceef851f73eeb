// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps needs a renderer that cannot run here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
   void onMapReady(GoogleMap googleMap);
}
