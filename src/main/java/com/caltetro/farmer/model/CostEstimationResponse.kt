/*
 * Holds the response for a cost estimate. It is Parcelable so the whole result, including the
 * nested CostEstimation, can be passed between Android components.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

data class CostEstimationResponse(

    @b_2("message")
    val message: String,

    @b_2("success")
    val success: Boolean,

    @b_2("data")
    val data: CostEstimation
) : Parcelable {
    /**
     * The reads must mirror writeToParcel: a string, an int flag, then the nested parcelable. The
     * CostEstimation class loader is passed so the nested object can be recreated.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readParcelable<CostEstimation>(CostEstimation::class.java.classLoader) ?: CostEstimation()
    )

    override fun toString(): String {
        return "CostEstimationResponse(message=$message, success=$success, data=$data)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The Boolean is stored as an int, with 1 for true. The constructor reads any nonzero
        // value back as true.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<CostEstimationResponse> {
        override fun createFromParcel(parcel: Parcel): CostEstimationResponse {
            return CostEstimationResponse(parcel)
        }

        override fun newArray(size: Int): Array<CostEstimationResponse?> {
            return arrayOfNulls(size)
        }
    }


}
