/*
 * Holds a Gson-mapped crop-details reply and flattens it into an Android Parcel; writeToParcel and
 * the Parcel constructor must keep the same field order: message, success, data.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonKey

data class CropDetailsResponse(
    @JsonKey("message")
    val message : String,
    @JsonKey("success")
    val success : Boolean,
    @JsonKey("data")
    val data : CropDetails
) : Parcelable{
    /**
     * Null reads fall back to an empty message or to a CropDetails built with no arguments.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readParcelable(CropDetails::class.java.classLoader)?: CropDetails()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Success travels as an int, 1 or 0; any nonzero value reads back as true.
        parcel.writeInt(if(success) 1 else 0)
        parcel.writeParcelable(data,1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CropDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): CropDetailsResponse {
            return CropDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<CropDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
