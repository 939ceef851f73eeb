/*
 * Holds a Gson-mapped district list response and makes it Parcelable so Android can pass it
 * through a Parcel. The parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable


import com.google.gson.annotations.SerializedName as b_2

data class DistrictListResponse(
    @b_2("message")
    val message: String,

    @b_2("success")
    val success: Boolean,

    @b_2("data")
    val data: ArrayList<IDName> = arrayListOf()
) : Parcelable {

    /**
     * Reads message, then success as an int, then the list, matching the write order; a null
     * message becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        arrayListOf<IDName>().apply { parcel.readList(this, IDName::class.java.classLoader) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Parcel has no boolean field here, so success is written as 1 or 0 and read back as true
        // for any nonzero value.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeList(data.toList())
    }

    companion object CREATOR : Parcelable.Creator<DistrictListResponse> {
        override fun createFromParcel(parcel: Parcel) = DistrictListResponse(parcel)

        override fun newArray(size: Int): Array<DistrictListResponse?> = arrayOfNulls(size)
    }
}
