/*
 * A farm list row, decoded from JSON by its SerializedName keys and passed between screens as a
 * Parcelable. writeToParcel writes the thirteen fields as strings in declaration order, and the
 * Parcel constructor reads them back in that same order. CREATOR builds instances from a parcel.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

/**
 * One row of the farm lists; keys as in FarmDetails.
 */
data class Farm(
    @b_2("id") val id: String,
    @b_2("farmId") val farmId: String,
    @b_2("farmName") val farmName: String,
    @b_2("passCode") val passcode: String?,
    @b_2("farmSubscriptionExpiry") val farmSubscriptionExpiry: String?,
    @b_2("totalArea") val totalArea: String,
    @b_2("unitTypeForArea") val areaUnit: String,
    @b_2("photo") val photo: String?,
    @b_2("villageName") val villageName: String,
    @b_2("taluka") val taluka: String,
    @b_2("district") val district: String,
    @b_2("state") val state: String,
    @b_2("address") val address: String
) : Parcelable {
    /**
     * The read order must match writeToParcel. The nullable fields (passcode, expiry and photo, in
     * slots 4, 5 and 8) are read without !!, while a null in any other slot throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(),
        parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString(),
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(id, farmId, farmName, passcode, farmSubscriptionExpiry, totalArea, areaUnit, photo,
            villageName, taluka, district, state, address).forEach(parcel::writeString)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Farm> {
        override fun createFromParcel(parcel: Parcel): Farm = Farm(parcel)
        override fun newArray(size: Int): Array<Farm?> = arrayOfNulls(size)
    }
}
