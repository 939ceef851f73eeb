package com.caltetro.farmer.model

import json.JsonKey

/**
 * Wraps a list of CropDetail with the message and success fields from the JSON response.
 */
data class CropListResponse(
    @JsonKey("message")
    val message : String,
    @JsonKey("success")
    val success : Boolean,
    @JsonKey("data")
    val data : List<CropDetail>
)
