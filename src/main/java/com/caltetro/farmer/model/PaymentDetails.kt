/*
 * Holds one farm payment record as seven strings that Gson fills from JSON and that Android can
 * pass between components as a Parcelable. The Parcel constructor and writeToParcel must keep the
 * same field order, farmId first and otherDetails last, because a Parcel is read back by position.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonKey

data class PaymentDetails(
    @field:JsonKey("farmId")            val farmId: String = "",
    @field:JsonKey("transactionId")     val transactionId: String = "",
    @field:JsonKey("paymentId")         val paymentId: String = "",
    @field:JsonKey("paymentStatus")     val paymentStatus: String = "",
    @field:JsonKey("paymentDateTime")   val paymentDateTime: String = "",
    @field:JsonKey("paiedAmount")       val paidAmount: String = "",
    @field:JsonKey("other")             val otherDetails: String = ""
) : Parcelable {

    /**
     * A null from readString becomes an empty string, matching the defaults, so no property is
     * null after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is unused; each field is written as a string in declaration order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(farmId)
        parcel.writeString(transactionId)
        parcel.writeString(paymentId)
        parcel.writeString(paymentStatus)
        parcel.writeString(paymentDateTime)
        parcel.writeString(paidAmount)
        parcel.writeString(otherDetails)
    }

    companion object CREATOR : Parcelable.Creator<PaymentDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentDetails {
            return PaymentDetails(parcel)
        }

        override fun newArray(size: Int): Array<PaymentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
