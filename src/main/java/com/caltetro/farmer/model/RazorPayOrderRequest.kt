/*
 * Parcelable body of an order request with amount, currency and receipt; its fields are var, so
 * the holder can change them before sending.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

data class RazorPayOrderRequest(
    @b_2("amount") var amount: Long,
    @b_2("currency") var currency: String,
    @b_2("receipt") var receipt:String
): Parcelable {
    /**
     * Reads a long and then two strings, the same order writeToParcel uses, and turns null strings
     * into empty ones.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * This field order must match the Parcel constructor, because a parcel is read by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(amount)
        parcel.writeString(currency)
        parcel.writeString(receipt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Passes the parcel to the Parcel constructor to rebuild the request.
     */
    companion object CREATOR : Parcelable.Creator<RazorPayOrderRequest> {
        override fun createFromParcel(parcel: Parcel): RazorPayOrderRequest {
            return RazorPayOrderRequest(parcel)
        }

        override fun newArray(size: Int): Array<RazorPayOrderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
