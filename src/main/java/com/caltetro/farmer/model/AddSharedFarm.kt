/*
 * Gson model holding two IDs, farmId and sharedFarmId, under the same JSON keys.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class AddSharedFarm(
    @b_2("farmId")
    val farmId:String,
    @b_2("sharedFarmId")
    val sharedFarmId:String
)
