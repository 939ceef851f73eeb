/*
 * One satellite pass that travels between screens as a Parcelable. writeToParcel writes the ten
 * fields as strings in declaration order, and the Parcel constructor reads them back in the same
 * order, so the two lists must change together.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

/**
 * One satellite pass over a farm: its date and the NDVI, NDMI and EVI values, layer images and
 * scale images.
 */
data class FarmActivity(
    @b_2("activityDate") val activityDate: String,
    @b_2("ndviText") val ndviText: String?,
    @b_2("ndmiText") val ndmiText: String?,
    @b_2("eviText") val eviText: String?,
    @b_2("ndviImage") val ndviImage: String?,
    @b_2("ndmiImage") val ndmiImage: String?,
    @b_2("eviImage") val eviImage: String?,
    @b_2("ndviScale") val ndviScale: String?,
    @b_2("ndmiScale") val ndmiScale: String?,
    @b_2("eviScale") val eviScale: String?
) : Parcelable {
    /**
     * Only activityDate is read with !!, so a parcel holding null there throws
     * NullPointerException; each of the other nine fields may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(activityDate, ndviText, ndmiText, eviText, ndviImage, ndmiImage, eviImage, ndviScale,
            ndmiScale, eviScale).forEach(parcel::writeString)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android finds the static CREATOR field it needs to rebuild the object from
     * a parcel. newArray returns an array of nulls of the asked size.
     */
    companion object CREATOR : Parcelable.Creator<FarmActivity> {
        override fun createFromParcel(parcel: Parcel): FarmActivity = FarmActivity(parcel)
        override fun newArray(size: Int): Array<FarmActivity?> = arrayOfNulls(size)
    }
}
