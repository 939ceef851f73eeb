/*
 * Gson-mapped reply carrying a message, success flag and FarmAreaRange payload.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class FarmAreaRangeResponse(
    @b_2("message") val message: String,
    @b_2("success") val success: Boolean,
    @b_2("data") val data: FarmAreaRange,
)
