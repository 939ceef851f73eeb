/*
 * Gson model that pairs an image's name with its description.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class PestDiseaseImage(
    @b_2("imageName") val name: String,
    @b_2("imageDescription") val description: String
)
