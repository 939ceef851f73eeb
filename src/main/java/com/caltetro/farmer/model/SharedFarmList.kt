/*
 * Gson reply listing shared farms. The JSON key totalFarm fills totalSharedFarms, and data may be
 * null.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class SharedFarmList(
    @b_2("message") val message: String,
    @b_2("success") val success: Boolean,
    @b_2("totalFarm") val totalSharedFarms: Int,
    @b_2("data") val data: List<Farm>?
)
