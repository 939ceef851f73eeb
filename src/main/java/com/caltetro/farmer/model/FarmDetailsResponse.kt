/*
 * Carries a farm-details API reply that Gson fills through the b_2 key names and that can also be
 * passed as a Parcel; the Parcel constructor must read message, success and data in the same order
 * writeToParcel writes them.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class FarmDetailsResponse(
    @b_2("message") val message: String,
    @b_2("success") val success: Boolean,
    @b_2("data") val data: FarmDetails,
) : Parcelable {

    /**
     * Null reads fall back to an empty string or a no-argument FarmDetails, so the non-null
     * properties always get a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readParcelable(FarmDetails::class.java.classLoader) ?: FarmDetails()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeParcelable(data, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FarmDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): FarmDetailsResponse {
            return FarmDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<FarmDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
