// Stand-in for Google Maps' GroundOverlay: an image laid over bounds of a GoogleMap stand-in until
// removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class GroundOverlay {
   private final List<Object> map;
   private final GroundOverlayOptions options;
   private boolean visible;

   public GroundOverlay(List<Object> map, GroundOverlayOptions options) {
      this.map = map;
      this.options = options;
      visible = options.isVisible();
   }

   public LatLngBounds getBounds() {
      return options.getBounds();
   }

   public boolean isVisible() {
      return visible;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public void remove() {
      map.remove(this);
   }
}
