// Stand-in for Google Maps' Circle: a circle on a GoogleMap stand-in until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
   private final List<Object> map;
   private final CircleOptions options;

   public Circle(List<Object> map, CircleOptions options) {
      this.map = map;
      this.options = options;
   }

   public LatLng getCenter() {
      return options.getCenter();
   }

   public double getRadius() {
      return options.getRadius();
   }

   public void remove() {
      map.remove(this);
   }
}
