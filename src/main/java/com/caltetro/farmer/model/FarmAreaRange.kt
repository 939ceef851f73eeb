/*
 * A minimum and a maximum area, both kept as the strings the server sends.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class FarmAreaRange(
    @b_2("minArea") val minArea: String,
    @b_2("maxArea") val maxArea: String
)
