// Stand-in for Google Maps' UiSettings: keeps the settings of the map's built-in controls.
package com.google.android.gms.maps;

public final class UiSettings {
   private boolean compassEnabled = true;
   private boolean myLocationButtonEnabled = true;

   public void setCompassEnabled(boolean enabled) {
      compassEnabled = enabled;
   }

   public boolean isCompassEnabled() {
      return compassEnabled;
   }

   public void setMyLocationButtonEnabled(boolean enabled) {
      myLocationButtonEnabled = enabled;
   }

   public boolean isMyLocationButtonEnabled() {
      return myLocationButtonEnabled;
   }
}
