/*
 * Holds a payment order reply that Gson fills from the JSON keys, and lets Android pass it between
 * components as a Parcelable. The parcel constructor and writeToParcel must keep the same field
 * order: id, then the three Long amounts, then receipt and status.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class RazorPayOrderResponse(
    @b_2("id") var id : String,
    @b_2("amount") var amount : Long,
    @b_2("amount_due") var amountDue : Long,
    @b_2("amount_paid") var amountPaid : Long,
    @b_2("receipt") var receipt : String,
    @b_2("status") var status : String
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string read back
     * becomes an empty string, so the non-null properties stay non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(amount)
        parcel.writeLong(amountDue)
        parcel.writeLong(amountPaid)
        parcel.writeString(receipt)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances. newArray returns
     * nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<RazorPayOrderResponse> {
        override fun createFromParcel(parcel: Parcel): RazorPayOrderResponse {
            return RazorPayOrderResponse(parcel)
        }

        override fun newArray(size: Int): Array<RazorPayOrderResponse?> {
            return arrayOfNulls(size)
        }
    }

}
