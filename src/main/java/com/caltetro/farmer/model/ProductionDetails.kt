/*
 * Gson model of one farm season's production figures, with production, unit and income all sent as
 * strings.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class ProductionDetails(
    @b_2("farmSeasonId") val farmSeasonId: String,
    @b_2("production") val production: String,
    @b_2("productionUnit") val productionUnit: String,
    @b_2("incomeAmount") val incomeAmount: String
)
