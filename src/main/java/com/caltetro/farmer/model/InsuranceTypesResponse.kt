/*
 * Gson-mapped reply carrying insurance types as IDName entries, plus a message and a success flag.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class InsuranceTypesResponse(
    @b_2("message") val message: String,
    @b_2("success") val success: Boolean,
    @b_2("data") val data: List<IDName>
)
