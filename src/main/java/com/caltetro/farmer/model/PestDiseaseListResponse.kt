/*
 * Gson envelope for a pest and disease list, holding a message, a success flag and the entries.
 */
package com.caltetro.farmer.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as b_2

data class PestDiseaseListResponse(
    @b_2("message") val message: String,
    @b_2("success") val success: Boolean,
    @b_2("data") val data: ArrayList<PestDisease> = ArrayList()
)
