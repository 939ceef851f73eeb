/*
 * An id and name pair, with the optional further names nameHi and nameGu. It is decoded by Gson
 * and passed between screens as a Parcelable, written and read in field order.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

/**
 * An id and name pair of the reference lists; shown by its name.
 */
data class IDName(
    @b_2("id") val id: String,
    @b_2("name") val name: String,
    @b_2("nameHi") val nameHi: String?,
    @b_2("nameGu") val nameGu: String?
) : Parcelable {
    /**
     * Reads in write order: id, name, nameHi, nameGu. The first two must be non-null, or !! throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString())

    override fun toString(): String = name

    /**
     * Any new field must be added here and in the Parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(nameHi)
        parcel.writeString(nameGu)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IDName> {
        override fun createFromParcel(parcel: Parcel): IDName = IDName(parcel)
        override fun newArray(size: Int): Array<IDName?> = arrayOfNulls(size)
    }
}
