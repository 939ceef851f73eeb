/*
 * Gson-parsed response wrapping a message, a success flag and one TimeSeries payload, made
 * Parcelable. The nested TimeSeries is stored as a Parcelable after the message and the flag.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class TimeSeriesListResponse(
    @b_2("message")
    val message: String,
    @b_2("success")
    val success: Boolean,
    @b_2("data")
    val data: TimeSeries
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readParcelable<TimeSeries>(TimeSeries::class.java.classLoader) ?: TimeSeries()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Success is written as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (success) 1 else 0)
        // The nested TimeSeries is written as a Parcelable, which readParcelable rebuilds using
        // the TimeSeries class loader.
        parcel.writeParcelable(data, 1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeSeriesListResponse> {
        override fun createFromParcel(parcel: Parcel): TimeSeriesListResponse {
            return TimeSeriesListResponse(parcel)
        }

        override fun newArray(size: Int): Array<TimeSeriesListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
