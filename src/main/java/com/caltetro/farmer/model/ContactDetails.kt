/*
 * Holds a Gson-parsed response made of a message, a success flag and a ContactDetail payload under
 * the data key.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class ContactDetails(

    @b_2("message")
    val message: String,

    @b_2("success")
    val success: Boolean,

    @b_2("data")
    val data: ContactDetail
){
    override fun toString(): String {
        return "ContactDetails(message=$message, success=$success, data=$data)"
    }
}
