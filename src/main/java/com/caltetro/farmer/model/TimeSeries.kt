/*
 * Groups three Gson-parsed index series (NDVI, NDMI and EVI), each a list of TimeSeriesItem
 * values, and makes them Parcelable. Every list defaults to empty when absent. The Parcel stores
 * the lists back to back in that fixed order.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName as b_2

data class TimeSeries(
    @b_2("NDVI")
    val ndviActivities: ArrayList<TimeSeriesItem> = arrayListOf(),
    @b_2("NDMI")
    val ndmiActivities: ArrayList<TimeSeriesItem> = arrayListOf(),
    @b_2("EVI")
    val eviActivities: ArrayList<TimeSeriesItem> = arrayListOf()
) : Parcelable {
    /**
     * The lists are read in the same NDVI, NDMI, EVI order that writeToParcel uses. Reordering
     * either side would put each series into the wrong field. The TimeSeriesItem class loader lets
     * readList rebuild the items.
     */
    constructor(parcel: Parcel) : this(
        ArrayList<TimeSeriesItem>().also {
            parcel.readList(it, TimeSeriesItem::class.java.classLoader)
        },
        ArrayList<TimeSeriesItem>().also {
            parcel.readList(it, TimeSeriesItem::class.java.classLoader)
        },
        ArrayList<TimeSeriesItem>().also {
            parcel.readList(it, TimeSeriesItem::class.java.classLoader)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is copied with toList and written through writeList. An empty series is
        // written as an empty list, so it reads back as empty.
        parcel.writeList(ndviActivities.toList())
        parcel.writeList(ndmiActivities.toList())
        parcel.writeList(eviActivities.toList())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeSeries> {
        override fun createFromParcel(parcel: Parcel): TimeSeries {
            return TimeSeries(parcel)
        }

        override fun newArray(size: Int): Array<TimeSeries?> {
            return arrayOfNulls(size)
        }
    }
}
