/*
 * Gson-mapped reply holding a message, a success flag and a list of CropDetail entries.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as JsonKey

data class CropListResponse(
    @JsonKey("message")
    val message : String,
    @JsonKey("success")
    val success : Boolean,
    @JsonKey("data")
    val data : List<CropDetail>
)
