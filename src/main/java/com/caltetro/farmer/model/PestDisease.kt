/*
 * Gson model of one pest or disease entry; the JSON key pestAndDiseasesIcon fills the field
 * pestAndDiseaseIcon.
 */
package com.caltetro.farmer.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as b_2

data class PestDisease(
    @b_2("id") val id: String,
    @b_2("pestAndDiseasesIcon") val pestAndDiseaseIcon: String,
    @b_2("title") val title: String,
    @b_2("description") val description: String,
    @b_2("type") val type: String,
    @b_2("images") val images: List<PestDiseaseImage> = ArrayList()
)
