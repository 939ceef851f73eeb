/*
 * Describes one farm season as Gson reads it; every value is a string, even day counts and dates,
 * and only the two crop variety fields may be null. Keys must match the JSON exactly, including
 * "isActiveSeasion".
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class FarmSeason(
    @b_2("farmSeasonId") val farmSeasonId: String,
    @b_2("isActiveSeasion") val isActiveSeason: String,
    @b_2("season") val season: String,
    @b_2("seasonId") val seasonId: String,
    @b_2("cropName") val crop: String,
    @b_2("summerCropID") val cropId: String,
    @b_2("cropDurationInDays") val cropDurationInDays: String,
    @b_2("seasonEndDate") val seasonEndDate: String,
    @b_2("currentWeek") val currentWeek: String,
    @b_2("cropVarietiesId") val cropVarietyId: String?,
    @b_2("cropVariety") val cropVariety: String?,
    @b_2("dateOfSowing") val dateOfSowing: String,
    @b_2("seasonCompleteBeforeDays") val seasonCompleteBeforeDays: String,
)
