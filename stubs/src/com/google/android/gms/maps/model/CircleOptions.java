// Stand-in for Google Maps' CircleOptions.
package com.google.android.gms.maps.model;

public final class CircleOptions {
   private LatLng center;
   private double radius;
   private int strokeColor = 0xff000000;
   private int fillColor;
   private float zIndex;

   public CircleOptions center(LatLng center) {
      this.center = center;
      return this;
   }

   public CircleOptions radius(double radius) {
      this.radius = radius;
      return this;
   }

   public CircleOptions strokeColor(int color) {
      strokeColor = color;
      return this;
   }

   public CircleOptions fillColor(int color) {
      fillColor = color;
      return this;
   }

   public CircleOptions zIndex(float zIndex) {
      this.zIndex = zIndex;
      return this;
   }

   public LatLng getCenter() {
      return center;
   }

   public double getRadius() {
      return radius;
   }

   public int getStrokeColor() {
      return strokeColor;
   }

   public int getFillColor() {
      return fillColor;
   }

   public float getZIndex() {
      return zIndex;
   }
}
