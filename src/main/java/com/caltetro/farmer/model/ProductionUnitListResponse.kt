/*
 * Gson envelope holding a message, a success flag and the list of production units.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class ProductionUnitListResponse(
    @b_2("message") val message: String,
    @b_2("success") val success: Boolean,
    @b_2("data") val data: List<ProductionUnit>
)
