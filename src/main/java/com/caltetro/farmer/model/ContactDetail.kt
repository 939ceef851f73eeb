/*
 * Gson fills contactNumber from the JSON key contact_number.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class ContactDetail(

    @b_2("contact_number")
    val contactNumber: String
)
