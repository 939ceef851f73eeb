/*
 * Wraps the list of advertisements that Gson reads from the JSON "ads" array.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class AdvertisementData(
    @b_2("ads")
    val advertisements: List<Advertisement>
)
