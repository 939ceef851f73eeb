/*
 * Gson reply carrying the soil types as a list of IDName entries.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class SoilTypeListResponse(
    @b_2("message") val message: String,
    @b_2("success") val success: Boolean,
    @b_2("data") val data: List<IDName>
)
