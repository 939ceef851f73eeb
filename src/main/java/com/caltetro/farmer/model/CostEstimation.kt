/*
 * Carries a cost estimate parsed by Gson, with every figure kept as a string rather than a number.
 * It is Parcelable so it can travel inside CostEstimationResponse or between Android components.
 * writeToParcel and the Parcel constructor must handle the five fields in the same order.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

data class CostEstimation(

    @b_2("totalArea")
    val totalArea: String,

    @b_2("discountInPercentage")
    val discountPercentage: String,

    @b_2("discountAmount")
    val discountAmount: String,

    @b_2("amountBeforeDiscount")
    val amountBeforeDiscount: String,

    @b_2("finalAmount")
    val finalAmount: String

) : Parcelable {

    /**
     * Reads the fields back in the order writeToParcel wrote them. A null string becomes empty, so
     * the non-null properties never fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )
    /**
     * All-empty instance that CostEstimationResponse falls back to when reading the nested
     * estimate from its parcel yields null.
     */
    constructor(): this("","","","","")

    override fun toString(): String {
        return "CostEstimation(totalArea=$totalArea, discountPercentage=$discountPercentage, discountAmount=$discountAmount, amountBeforeDiscount=$amountBeforeDiscount, finalAmount=$finalAmount)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalArea)
        parcel.writeString(discountPercentage)
        parcel.writeString(discountAmount)
        parcel.writeString(amountBeforeDiscount)
        parcel.writeString(finalAmount)
    }

    companion object CREATOR : Parcelable.Creator<CostEstimation> {
        override fun createFromParcel(parcel: Parcel): CostEstimation {
            return CostEstimation(parcel)
        }

        override fun newArray(size: Int): Array<CostEstimation?> {
            return arrayOfNulls(size)
        }
    }


}
