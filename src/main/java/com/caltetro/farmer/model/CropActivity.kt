/*
 * Describes one crop activity with a title, a description, a date range and a current-week marker,
 * all parsed by Gson as strings, and makes it Parcelable. The Parcel constructor reads the five
 * strings in the same order that writeToParcel writes them. Any field that is added must go into
 * both at the same position.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

data class CropActivity (

    @b_2("activitiesTitle")
    val title: String,

    @b_2("activitiesDescription")
    val description: String,

    @b_2("activitiesFromDate")
    val fromDate: String,

    @b_2("isCurrentWeek")
    val isCurrentWeek: String,

    @b_2("activitiesToDate")
    val toDate: String

) : Parcelable {

    /**
     * Missing strings become empty, which keeps the non-null properties valid. For example, a
     * fromDate written as null reads back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(fromDate)
        parcel.writeString(isCurrentWeek)
        parcel.writeString(toDate)
    }

    override fun toString(): String {
        return "CropActivity(title=$title, description=$description, fromDate=$fromDate, isCurrentWeek=$isCurrentWeek, toDate=$toDate)"
    }


    companion object CREATOR : Parcelable.Creator<CropActivity> {
        override fun createFromParcel(parcel: Parcel): CropActivity {
            return CropActivity(parcel)
        }

        override fun newArray(size: Int): Array<CropActivity?> {
            return arrayOfNulls(size)
        }
    }



}
