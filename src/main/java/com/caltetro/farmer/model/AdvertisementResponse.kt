/*
 * Advertisement reply envelope with a message, a success flag and the AdvertisementData payload
 * under "data".
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class AdvertisementResponse(
    @b_2("message")
    val message: String,
    @b_2("success")
    val success: Boolean,
    @b_2("data")
    val data: AdvertisementData
)
