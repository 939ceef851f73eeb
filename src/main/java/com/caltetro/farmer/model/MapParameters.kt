/*
 * Map zoom and bearing, read by Gson from JSON and able to travel in a Parcel as two floats, zoom
 * first and then bearing.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class MapParameters(
    @b_2("zoom") val zoom: Float,
    @b_2("bearing") val bearing: Float
) : Parcelable {
    /**
     * The no-argument form gives zoom 0 and bearing 0.
     */
    constructor() : this(0.0F, 0.0F)

    /**
     * Must read the floats in the order writeToParcel writes them; swapping them would put the
     * bearing value into zoom.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(zoom)
        parcel.writeFloat(bearing)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapParameters> {
        override fun createFromParcel(parcel: Parcel): MapParameters {
            return MapParameters(parcel)
        }

        override fun newArray(size: Int): Array<MapParameters?> {
            return arrayOfNulls(size)
        }
    }
}
