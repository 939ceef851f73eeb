/*
 * One insurance inquiry mapped by Gson from JSON; every field is a string and only remarks may be
 * null.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class InsuranceInquiry(
    @b_2("status") val status: String,
    @b_2("insuranceType") val insuranceType: String,
    @b_2("sumAssured") val sumAssured: String,
    @b_2("remarks") val remarks: String?,
    @b_2("requestedAt") val requestedAt: String,
)
