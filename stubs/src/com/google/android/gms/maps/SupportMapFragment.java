// Stand-in for Google Maps' SupportMapFragment: a fragment whose view holds the map's built-in
// controls (a control with id 1 and, beside it, the my-location button with id 2) and that hands its
// GoogleMap to getMapAsync once its view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
   private final List<OnMapReadyCallback> waiting = new ArrayList<>();
   private GoogleMap map;

   public static SupportMapFragment newInstance() {
      return new SupportMapFragment();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      map = new GoogleMap(requireContext());
      FrameLayout root = new FrameLayout(requireContext());
      FrameLayout controls = new FrameLayout(requireContext());
      View control = new View(requireContext());
      control.setId(1);
      ImageView myLocationButton = new ImageView(requireContext());
      myLocationButton.setId(2);
      // This button stays in the view whatever UiSettings says, unlike the real map, which hides
      // it when the my-location button setting is off.
      myLocationButton.setOnClickListener(v -> map.showMyLocation());
      controls.addView(control);
      controls.addView(myLocationButton);
      root.addView(controls);
      return root;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      for (OnMapReadyCallback callback : waiting) deliver(callback);
      waiting.clear();
   }

   public void getMapAsync(OnMapReadyCallback callback) {
      if (map == null) waiting.add(callback);
      else deliver(callback);
   }

   private void deliver(OnMapReadyCallback callback) {
      GoogleMap ready = map;
      new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
   }
}
