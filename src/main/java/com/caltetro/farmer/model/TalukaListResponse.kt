/*
 * Carries a Gson-parsed response with a message, a success flag and a list of IDName entries, and
 * makes it Parcelable. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them: message, success, then the list.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName as b_2

data class TalukaListResponse(
    @b_2("message")
    val message: String,
    @b_2("success")
    val  success : Boolean,
    @b_2("data")
    val  data : ArrayList<IDName> = arrayListOf()
): Parcelable {
    /**
     * A null message string is read back as an empty string. The list starts empty and readList
     * fills it in place.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        ArrayList<IDName>().also {
            parcel.readList(it, IDName::class.java.classLoader)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The success flag is stored as an Int. It is written as 1 or 0, and any nonzero value
        // reads back as true.
        parcel.writeInt(if(success) 1 else 0)
        parcel.writeList(data.toList())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TalukaListResponse> {
        override fun createFromParcel(parcel: Parcel): TalukaListResponse {
            return TalukaListResponse(parcel)
        }

        override fun newArray(size: Int): Array<TalukaListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
