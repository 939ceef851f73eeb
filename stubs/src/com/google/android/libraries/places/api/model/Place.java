// Stand-in for Google's Places SDK Place (a Google service that cannot run here): a found place,
// carried in the autocomplete screen's result.
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class Place implements Parcelable {
   /**
    * Only five of the real SDK's many fields.
    */
   public enum Field { ID, NAME, LAT_LNG, ADDRESS, ADDRESS_COMPONENTS }

   private final String id;
   private final String name;
   private final LatLng latLng;
   private final String address;

   private Place(String id, String name, LatLng latLng, String address) {
      this.id = id;
      this.name = name;
      this.latLng = latLng;
      this.address = address;
   }

   public String getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public LatLng getLatLng() {
      return latLng;
   }

   public String getAddress() {
      return address;
   }

   public static Builder builder() {
      return new Builder();
   }

   public static final class Builder {
      private String id, name, address;
      private LatLng latLng;

      public Builder setId(String id) {
         this.id = id;
         return this;
      }

      public Builder setName(String name) {
         this.name = name;
         return this;
      }

      public Builder setLatLng(LatLng latLng) {
         this.latLng = latLng;
         return this;
      }

      public Builder setAddress(String address) {
         this.address = address;
         return this;
      }

      public Place build() {
         return new Place(id, name, latLng, address);
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      out.writeString(id);
      out.writeString(name);
      out.writeInt(latLng == null ? 0 : 1);
      if (latLng != null) {
         out.writeDouble(latLng.latitude);
         out.writeDouble(latLng.longitude);
      }
      out.writeString(address);
   }

   public static final Creator<Place> CREATOR = new Creator<Place>() {
      @Override
      public Place createFromParcel(Parcel in) {
         String id = in.readString(), name = in.readString();
         LatLng latLng = in.readInt() == 0 ? null : new LatLng(in.readDouble(), in.readDouble());
         return new Place(id, name, latLng, in.readString());
      }

      @Override
      public Place[] newArray(int size) {
         return new Place[size];
      }
   };
}
