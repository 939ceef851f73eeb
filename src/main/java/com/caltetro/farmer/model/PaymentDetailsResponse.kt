/*
 * Wraps a PaymentDetails payload with a message and success flag, read by Gson and passed on as a
 * Parcelable.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonKey

data class PaymentDetailsResponse (
    @field:JsonKey("message") val message: String,
    @field:JsonKey("success") val success: Boolean,
    @field:JsonKey("data") val data: PaymentDetails
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: success arrives as an int where any nonzero value
     * is true, and a null payload becomes an empty PaymentDetails.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readParcelable(PaymentDetails::class.java.classLoader) ?: PaymentDetails()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(message)
        parcel.writeInt(if (success) 1 else 0)
        // Flag 1 is passed on to PaymentDetails.writeToParcel, which does not use it.
        parcel.writeParcelable(data, 1)
    }

    companion object CREATOR : Parcelable.Creator<PaymentDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentDetailsResponse {
            return PaymentDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaymentDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
