/*
 * Holds discountPercentage as a string, decoded by Gson.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class ValidateAgentCode(
    @b_2("discountPercentage") val discountPercentage: String
)
