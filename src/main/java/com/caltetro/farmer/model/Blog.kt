/*
 * Represents a blog post that Gson fills from JSON and that Android passes between components as a
 * Parcelable. writeToParcel writes the seven strings in constructor order, and the Parcel
 * constructor reads them back in that same order, so the two lists must always change together.
 * CREATOR is what the platform calls to rebuild a Blog or an array of them.
 */
package com.caltetro.farmer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class Blog(
    @b_2("id")
    val postId : String,
    @b_2("post_item")
    val postTitle : String,
    @b_2("post_image")
    val postImageUrl: String,
    @b_2("post_date")
    val postDate : String,
    @b_2("post_reviews")
    val postReviews : String,
    @b_2("post_short_description")
    val postShortDescription: String,
    @b_2("post_description")
    val postFullDescription: String
) :Parcelable {
    /**
     * Any null string read from the parcel becomes an empty string, because every field is
     * declared non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeString(postTitle)
        parcel.writeString(postImageUrl)
        parcel.writeString(postDate)
        parcel.writeString(postReviews)
        parcel.writeString(postShortDescription)
        parcel.writeString(postFullDescription)
    }

    companion object CREATOR : Parcelable.Creator<Blog> {
        override fun createFromParcel(parcel: Parcel): Blog {
            return Blog(parcel)
        }

        override fun newArray(size: Int): Array<Blog?> {
            return arrayOfNulls(size)
        }
    }
}
