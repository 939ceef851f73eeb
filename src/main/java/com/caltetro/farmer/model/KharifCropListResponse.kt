/*
 * Gson-mapped reply listing kharif crops as IDName entries that can also travel in a Parcel,
 * written and read back in one fixed order: message, success, data.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class KharifCropListResponse(
    @b_2("message")
    val message: String,
    @b_2("success")
    val success: Boolean,
    @b_2("data")
    val data: ArrayList<IDName> = ArrayList()
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null message becomes an empty
     * string, and the list is filled into a fresh ArrayList using IDName's class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        ArrayList<IDName>().apply {
            parcel.readList(this, IDName::class.java.classLoader)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Success goes in as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeList(data.toList())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KharifCropListResponse> {
        override fun createFromParcel(parcel: Parcel): KharifCropListResponse {
            return KharifCropListResponse(parcel)
        }

        override fun newArray(size: Int): Array<KharifCropListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
