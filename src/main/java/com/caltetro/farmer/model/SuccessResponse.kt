/*
 * Gson reply holding only a message and a success flag.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class SuccessResponse(
    @b_2("message") val message: String,
    @b_2("success") val success: Boolean
)
