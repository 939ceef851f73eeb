/*
 * Holds one farm record as it arrives in JSON, covering the owner, location, area, pricing, map
 * data, activities and documents, and lets it travel between Android components inside a Parcel.
 * Gson maps each JSON key to a property through the aliased SerializedName annotation, so several
 * property names differ from their keys. The Parcel constructor and writeToParcel form a pair that
 * must list the same fields in the same order: 26 strings, the map parameters, the coordinate and
 * activity lists, then 9 strings. CREATOR is the entry point Android uses to rebuild single
 * instances and arrays.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Keys absent from the JSON keep the blank values of the no-argument constructor, because Gson
 * builds the object through a no-argument constructor when one exists. An explicit JSON null is
 * still stored in a non-null String property.
 */
data class FarmDetails(

    @JsonName("id") val id: String,
    @JsonName("farmId") val farmId: String,
    @JsonName("firstName") val firstName: String,
    @JsonName("lastName") val lastName: String,
    @JsonName("mobileNumber") val mobileNumber: String,
    @JsonName("adharNumber") val aadharNumber: String,

    @JsonName("farmName") val farmName: String,
    @JsonName("soilType") val soilType: String?,
    @JsonName("soilTypeId") val soilTypeId: String,
    @JsonName("stateID") val stateId: String,
    @JsonName("state") val state: String,
    @JsonName("district") val district: String,
    @JsonName("districtID") val districtId: String,
    @JsonName("talukaID") val talukaId: String,
    @JsonName("taluka") val taluka: String,
    @JsonName("villageName") val villageName: String,
    @JsonName("address") val address: String,
    @JsonName("totalArea") val totalArea: String,
    @JsonName("unitTypeForArea") val areaUnit: String,
    @JsonName("photo") val photo: String?,
    @JsonName("agentFirstName") val agentFirstName: String,
    @JsonName("agentLastName") val agentLastName: String,
    @JsonName("discountInPercentage") val discountInPercentage: String,
    @JsonName("discountAmount") val discountAmount: String,
    @JsonName("amountBeforeDiscount") val amountBeforeDiscount: String,
    @JsonName("finalAmount") val finalAmount: String,
    @JsonName("mapParameters") val mapParameters: MapParameters? = null,
    @JsonName("areaCoordinate") val farmCoordinates: ArrayList<FarmLatLng> = ArrayList(),
    @JsonName("activities") val activities: ArrayList<FarmActivity> = ArrayList(),
    @JsonName("dateOfSowing") val dateOfSowing: String?,
    @JsonName("etract_7_12") val sevenTwelveDoc: String?,
    @JsonName("etract_8_a") val eightADoc: String?,
    @JsonName("cropName") val cropName: String?,
    @JsonName("farmSubscriptionExpiry") val farmSubscriptionExpiry: String?,
    @JsonName("farmingType") val farmingType: String,
    @JsonName("irrigationInfo") val irrigationInfo: String,
    @JsonName("isGroundWaterWell") val isGroundWaterWell: String,
    @JsonName("passCode") val passcode: String?
) :Parcelable{
    // Blank details: empty strings, a fresh MapParameters and empty lists
    constructor() : this(
        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
        MapParameters(), ArrayList<FarmLatLng>(), ArrayList<FarmActivity>(),
        "", "", "", "", "", "", "", "", ""
    )

    // Reads values back in exactly the order writeToParcel wrote them, so any field that is added
    // or moved must change in both places. Every string read falls back to "", so a nullable field
    // written as null, such as photo, comes back as "" after one round trip.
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
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable<MapParameters>(MapParameters::class.java.classLoader),
        ArrayList<FarmLatLng>().also { parcel.readList(it, FarmLatLng::class.java.classLoader) },
        ArrayList<FarmActivity>().also { parcel.readList(it, FarmActivity::class.java.classLoader) },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""



    )



    // Field order here is the wire format that the Parcel constructor reads back; flags is not
    // used by the string writes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(farmId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(mobileNumber)
        parcel.writeString(aadharNumber)
        parcel.writeString(farmName)
        parcel.writeString(soilType)
        parcel.writeString(soilTypeId)
        parcel.writeString(stateId)
        parcel.writeString(state)
        parcel.writeString(district)
        parcel.writeString(districtId)
        parcel.writeString(talukaId)
        parcel.writeString(taluka)
        parcel.writeString(villageName)
        parcel.writeString(address)
        parcel.writeString(totalArea)
        parcel.writeString(areaUnit)
        parcel.writeString(photo)
        parcel.writeString(agentFirstName)
        parcel.writeString(agentLastName)
        parcel.writeString(discountInPercentage)
        parcel.writeString(discountAmount)
        parcel.writeString(amountBeforeDiscount)
        parcel.writeString(finalAmount)
        // A null mapParameters is written as a null marker and read back as null. The fixed flag
        // passed here replaces the incoming flags value.
        parcel.writeParcelable(mapParameters,Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        // Both lists are copied with toList before writing, and each element is written as a
        // generic value. On the reading side, readList needs the element class loader to rebuild
        // the elements.
        parcel.writeList(farmCoordinates.toList())
        parcel.writeList(activities.toList())
        // Final block of nine strings, matching the trailing arguments of the Parcel constructor.
        parcel.writeString(dateOfSowing)
        parcel.writeString(sevenTwelveDoc)
        parcel.writeString(eightADoc)
        parcel.writeString(cropName)
        parcel.writeString(farmSubscriptionExpiry)
        parcel.writeString(farmingType)
        parcel.writeString(irrigationInfo)
        parcel.writeString(isGroundWaterWell)
        parcel.writeString(passcode)
    }

    // Returns 0, so no field is reported as holding a file descriptor.
    override fun describeContents(): Int {
       return 0
    }

    // Android locates this object through the static CREATOR field when unparcelling FarmDetails.
    companion object CREATOR : Parcelable.Creator<FarmDetails> {
        /**
         * Delegates to the Parcel constructor, so the read order is defined in one place.
         */
        override fun createFromParcel(parcel: Parcel): FarmDetails {
            return FarmDetails(parcel)
        }

        /**
         * Returns an array of the requested size in which every slot is null, for the caller to
         * fill.
         */
        override fun newArray(size: Int): Array<FarmDetails?> {
            return arrayOfNulls(size)
        }
    }
}
