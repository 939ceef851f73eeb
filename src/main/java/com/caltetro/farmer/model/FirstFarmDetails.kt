/*
 * Two strings decoded by Gson: isFirstFarm and totalFreeAcre.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class FirstFarmDetails(
    @b_2("isFirstFarm") val isFirstFarm: String,
    @b_2("totalFreeAcre") val totalFreeAcre: String
)
