/*
 * One dated point in a time series, made Parcelable. The value is nullable, while activityDate is
 * required.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class TimeSeriesItem(
    @b_2("value")
    val value: String?,
    @b_2("activitiesDate")
    val activityDate: String
) : Parcelable {
    /**
     * The value keeps a null read from the Parcel. A null activityDate is read back as an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, value then activityDate, matches the read order in the Parcel
        // constructor.
        parcel.writeString(value)
        parcel.writeString(activityDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeSeriesItem> {
        override fun createFromParcel(parcel: Parcel): TimeSeriesItem {
            return TimeSeriesItem(parcel)
        }

        override fun newArray(size: Int): Array<TimeSeriesItem?> {
            return arrayOfNulls(size)
        }
    }
}
