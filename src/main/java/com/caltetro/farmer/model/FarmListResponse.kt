/*
 * Holds a farm-list API reply whose count comes from the "totalFarm" key and which can be passed
 * as a Parcel. The Parcel constructor reads message, success, count and the farm list in the same
 * order writeToParcel writes them.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class FarmListResponse(
    @b_2("message") val message: String,
    @b_2("success") val success: Boolean,
    @b_2("totalFarm") val totalCount: Int,
    @b_2("data") val data: ArrayList<Farm> = ArrayList(),
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readInt(),
        ArrayList<Farm>().apply {
            parcel.readList(this, Farm::class.java.classLoader)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeInt(totalCount)
        parcel.writeList(data.toList())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FarmListResponse> {
        override fun createFromParcel(parcel: Parcel): FarmListResponse {
            return FarmListResponse(parcel)
        }

        override fun newArray(size: Int): Array<FarmListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
