/*
 * Gson model of a production unit that also implements Parcelable, so it can be passed in Android
 * bundles and intents.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

data class ProductionUnit(
    @b_2("id") val unitId: String,
    @b_2("unitName") val unitName: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the id and then the name, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unitId)
        parcel.writeString(unitName)
    }

    companion object CREATOR : Parcelable.Creator<ProductionUnit> {
        /**
         * A null string read from the parcel becomes an empty string, so the non-null fields stay
         * valid.
         */
        override fun createFromParcel(parcel: Parcel): ProductionUnit {
            return ProductionUnit(
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<ProductionUnit?> {
            return arrayOfNulls(size)
        }
    }
}
