/*
 * CropDetail holds one crop's id, name, duration and current and previous-year calendar ranges,
 * all as strings. Gson fills them from the JSON keys given in the SerializedName annotations
 * (imported as b_2). It travels between Android components as a Parcelable: writeToParcel writes
 * the seven strings in declaration order, and the Parcel constructor, called by CREATOR, reads
 * them back in that same order.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class CropDetail(
    @b_2("id") val id: String,
    @b_2("name") val name: String, @b_2("cropDurationDays") val durationInDays: String,
    @b_2("calendarRangeFrom") val dateRangeFrom: String,
    @b_2("calendarRangeTo") val dateRangeTo: String,
    @b_2(
        "PreviousYearCalendarRangeFrom"
    ) val previousYearDateRangeFrom: String,
    @b_2(
        "PreviousYearCalendarRangeTo"
    ) val previousYearDateRangeTo: String,
) : Parcelable {
    /**
     * Only the name is returned, so any view that renders items through toString, such as a
     * default ArrayAdapter, shows just the crop name.
     */
    override fun toString(): String {
        return name
    }

    /**
     * Each readString must line up with the matching writeString below, and a null read becomes an
     * empty string so no property is null after unparceling.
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(durationInDays)
        parcel.writeString(dateRangeFrom)
        parcel.writeString(dateRangeTo)
        parcel.writeString(previousYearDateRangeFrom)
        parcel.writeString(previousYearDateRangeTo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CropDetail> {
        override fun createFromParcel(parcel: Parcel): CropDetail {
            return CropDetail(parcel)
        }

        override fun newArray(size: Int): Array<CropDetail?> {
            return arrayOfNulls(size)
        }
    }
}
