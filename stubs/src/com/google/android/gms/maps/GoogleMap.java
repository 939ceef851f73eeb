// Stand-in for Google Maps' GoogleMap (play-services-maps needs a renderer that cannot run here):
// keeps the camera, the map type, the my-location layer and what is drawn on it, without drawing.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
   public static final int MAP_TYPE_NONE = 0;
   public static final int MAP_TYPE_NORMAL = 1;
   public static final int MAP_TYPE_SATELLITE = 2;
   public static final int MAP_TYPE_TERRAIN = 3;
   public static final int MAP_TYPE_HYBRID = 4;

   /** Everything on the map: circles, polygons and ground overlays; remove() takes one off. */
   final List<Object> shapes = new ArrayList<>();
   private final UiSettings uiSettings = new UiSettings();
   private final Context context;
   private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
   private int mapType = MAP_TYPE_NORMAL;
   private boolean myLocationEnabled;

   GoogleMap(Context context) {
      this.context = context;
   }

   public CameraPosition getCameraPosition() {
      return cameraPosition;
   }

   /**
    * Replaces the position with the update's result and never clamps it, unlike the real map,
    * which keeps zoom between its minimum and maximum levels.
    */
   public void moveCamera(CameraUpdate update) {
      cameraPosition = update.change.apply(cameraPosition);
   }

   /**
    * Jumps to the new position at once, unlike the real map, which animates the camera over time.
    */
   public void animateCamera(CameraUpdate update) {
      moveCamera(update);
   }

   public Circle addCircle(CircleOptions options) {
      return add(new Circle(shapes, options));
   }

   public Polygon addPolygon(PolygonOptions options) {
      return add(new Polygon(shapes, options));
   }

   public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
      return add(new GroundOverlay(shapes, options));
   }

   private <T> T add(T shape) {
      shapes.add(shape);
      return shape;
   }

   public void clear() {
      shapes.clear();
   }

   public UiSettings getUiSettings() {
      return uiSettings;
   }

   public int getMapType() {
      return mapType;
   }

   public void setMapType(int type) {
      mapType = type;
   }

   public boolean isMyLocationEnabled() {
      return myLocationEnabled;
   }

   /** Like the real layer, it needs a location permission. */
   public void setMyLocationEnabled(boolean enabled) {
      if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
         throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
      }
      myLocationEnabled = enabled;
   }

   /** The my-location button: the camera goes to the device's last known location, if any. */
   void showMyLocation() {
      if (!myLocationEnabled) return;
      LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      Location best = null;
      for (String provider : manager.getProviders(true)) {
         Location location = manager.getLastKnownLocation(provider);
         if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
      }
      if (best != null) moveCamera(CameraUpdateFactory.newLatLng(new LatLng(best.getLatitude(), best.getLongitude())));
   }
}
