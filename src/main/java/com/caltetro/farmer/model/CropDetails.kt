/*
 * CropDetails carries the text sections of a crop's detail view as title and description pairs,
 * plus the crop name, expense title and a list of CropActivity entries. Gson fills these from the
 * JSON keys given in the annotations. As a Parcelable, it writes ten strings and then the activity
 * list, and the Parcel constructor reads them back in the same order. The list is fetched through
 * CREATOR's readCropActivities. The no-argument constructor gives an instance with every string
 * empty and no activities.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class CropDetails(
    @b_2("climateSoilWaterTitle") val cropDetailsTitle: String,
    @b_2("climateSoilWaterDescription") val cropDetailsDescription: String,
    @b_2("activityTitle") val activityTitle: String,
    @b_2("activityDescription") val activityDescription: String,
    @b_2("pestDeceasesTitle") val pestsWithSolutionTitle: String,
    @b_2("pestDeceasesDescription") val pestsWithSolutionDescription: String,
    @b_2("productionRateTitle") val diseasesWithSolutionTitle: String,
    @b_2("productionRateDescription") val diseasesWithSolutionDescription: String,
    @b_2("cropName") val cropName: String,
    @b_2("cropExpenseTitle") val cropExpenseTitle: String,
    @b_2("activitiesList") val cropActivities: ArrayList<CropActivity> = arrayListOf()
) : Parcelable {

    constructor() : this("", "", "", "", "",
    "", "", "", "", "",
    ArrayList<CropActivity>()
    )

    /**
     * Reads must follow writeToParcel's order exactly, because a shifted read would put each
     * string into the wrong property; nulls become empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        readCropActivities(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cropDetailsTitle)
        parcel.writeString(cropDetailsDescription)
        parcel.writeString(activityTitle)
        parcel.writeString(activityDescription)
        parcel.writeString(pestsWithSolutionTitle)
        parcel.writeString(pestsWithSolutionDescription)
        parcel.writeString(diseasesWithSolutionTitle)
        parcel.writeString(diseasesWithSolutionDescription)
        parcel.writeString(cropName)
        parcel.writeString(cropExpenseTitle)
        // The list is passed through toList before writing; readCropActivities reads it back with
        // readList, so both sides must stay the last entry in the parcel.
        parcel.writeList(cropActivities.toList())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CropDetails> {

        /**
         * This lives in the companion so the secondary constructor can call it before the instance
         * exists. readList fills the given list in place, so a fresh ArrayList is made for each
         * parcel, and CropActivity's class loader lets the parcel resolve the element type.
         */
        private fun readCropActivities(parcel: Parcel): ArrayList<CropActivity> {
            val activitiesList = arrayListOf<CropActivity>()
            parcel.readList(
                activitiesList,
                CropActivity::class.java.classLoader
            )
            return activitiesList
        }

        override fun createFromParcel(parcel: Parcel): CropDetails {
            return CropDetails(parcel)
        }

        override fun newArray(size: Int): Array<CropDetails?> {
            return arrayOfNulls(size)
        }
    }
}
