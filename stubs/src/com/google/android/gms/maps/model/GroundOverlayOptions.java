// Stand-in for Google Maps' GroundOverlayOptions.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
   private BitmapDescriptor image;
   private LatLng location;
   private LatLngBounds bounds;
   private boolean visible = true;
   private boolean clickable;

   public GroundOverlayOptions image(BitmapDescriptor image) {
      this.image = image;
      return this;
   }

   public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
      if (location != null) throw new IllegalStateException("Position has already been set using position: " + location);
      this.bounds = bounds;
      return this;
   }

   public GroundOverlayOptions visible(boolean visible) {
      this.visible = visible;
      return this;
   }

   public GroundOverlayOptions clickable(boolean clickable) {
      this.clickable = clickable;
      return this;
   }

   public LatLng getLocation() {
      return location;
   }

   public BitmapDescriptor getImage() {
      return image;
   }

   public LatLngBounds getBounds() {
      return bounds;
   }

   public boolean isVisible() {
      return visible;
   }

   public boolean isClickable() {
      return clickable;
   }
}
