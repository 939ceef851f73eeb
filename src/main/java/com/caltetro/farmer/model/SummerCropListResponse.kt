/*
 * Holds a summer crop list reply that Gson fills and that can travel in a Parcel. It matches
 * StateListResponse field for field and uses the same write and read order.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class SummerCropListResponse(
    @b_2("message") val message: String,
    @b_2("success") val success: Boolean,
    @b_2("data") val data: ArrayList<IDName> = ArrayList()
) : Parcelable {

    /**
     * Reads the message, then success as text, where only "true" gives true, then the list. This
     * order must match writeToParcel, or the fields land in the wrong places.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() == "true",
        ArrayList<IDName>().apply {
            parcel.readList(this, IDName::class.java.classLoader)
        }
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Written as text so the parcel constructor can read it back
        parcel.writeString(success.toString())
        parcel.writeList(data.toList())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SummerCropListResponse> {
        override fun createFromParcel(parcel: Parcel): SummerCropListResponse {
            return SummerCropListResponse(parcel)
        }

        override fun newArray(size: Int): Array<SummerCropListResponse?> {
            return arrayOfNulls(size)
        }
    }

}
