/*
 * Gson model of the reply to an insurance inquiry: message, success flag and InsuranceInquiry.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class AddInsuranceInquiryResponse(
    @b_2("message")
    val message:String,
    @b_2("success")
    val success:Boolean,
    @b_2("data")
    val data:InsuranceInquiry
)
