/*
 * Advertisement fields come from the JSON keys ads_name, ads_image and website_url. As a
 * Parcelable, the object can be passed between components, written and read back as three strings
 * in the same order.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class Advertisement(
@b_2("ads_name")
val name: String,
@b_2("ads_image")
val imageUrl: String,
@b_2("website_url")
val websiteUrl: String
):Parcelable{
    /**
     * Reads must follow writeToParcel's order: name, image URL, website URL. A null string read
     * back becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(websiteUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Advertisement> {
        override fun createFromParcel(parcel: Parcel): Advertisement {
            return Advertisement(parcel)
        }

        override fun newArray(size: Int): Array<Advertisement?> {
            return arrayOfNulls(size)
        }
    }
}
