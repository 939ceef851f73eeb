/*
 * Holds one crop variety, an id and a name, mapped from JSON by Gson and passed between Android
 * components as a Parcel; the constructor reads the two strings in the order writeToParcel writes
 * them.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonKey

data class CropVariety(
    @JsonKey("cropVarietiesId")
    val cropVarietyId : String,
    @JsonKey("cropVariety")
    val cropVariety : String
) : Parcelable{
    /**
     * A null string read from the Parcel becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cropVarietyId)
        parcel.writeString(cropVariety)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CropVariety> {
        override fun createFromParcel(parcel: Parcel): CropVariety {
            return CropVariety(parcel)
        }

        override fun newArray(size: Int): Array<CropVariety?> {
            return arrayOfNulls(size)
        }
    }
}
