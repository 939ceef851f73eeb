/*
 * A latitude/longitude pair that Gson reads from the "lat" and "lng" keys and that is passed in a
 * Parcel as two doubles.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class FarmLatLng(
    @b_2("lat") var lat: Double,
    @b_2("lng") var lng: Double,
) : Parcelable {

    /**
     * This must read lat then lng, matching the order writeToParcel writes them; swapping the two
     * would quietly transpose the coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FarmLatLng> {
        override fun createFromParcel(parcel: Parcel): FarmLatLng {
            return FarmLatLng(parcel)
        }

        override fun newArray(size: Int): Array<FarmLatLng?> {
            return arrayOfNulls(size)
        }
    }
}
