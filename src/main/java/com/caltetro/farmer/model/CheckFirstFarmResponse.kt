/*
 * Holds a Gson-parsed response made of message text, a success flag and a FirstFarmDetails payload
 * under the data key.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class CheckFirstFarmResponse (
    @b_2("message")
    val message: String,

    @b_2("success")
    val success: Boolean,

    @b_2("data")
    val data: FirstFarmDetails
){
    override fun toString(): String {
        return "CheckFirstFarmResponse(message=$message, success=$success, data=$data)"
    }
}
