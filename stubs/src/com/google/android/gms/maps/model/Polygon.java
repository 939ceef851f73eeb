// Stand-in for Google Maps' Polygon: a polygon on a GoogleMap stand-in until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
   private final List<Object> map;
   private final PolygonOptions options;

   public Polygon(List<Object> map, PolygonOptions options) {
      this.map = map;
      this.options = options;
   }

   public List<LatLng> getPoints() {
      return new ArrayList<>(options.getPoints());
   }

   public void remove() {
      map.remove(this);
   }
}
