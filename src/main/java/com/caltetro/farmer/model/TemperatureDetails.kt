/*
 * Gson model for one day's temperature readings, mapping the JSON keys day, min, max, night, eve
 * and morn onto mutable Double fields.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class TemperatureDetails (
    @b_2("day")
    var dayTempInCelsius : Double ,
    @b_2("min")
    var minTempInCelsius : Double ,
    @b_2("max")
    var maxTempInCelsius : Double ,
    @b_2("night")
    var nightTempInCelsius : Double,
    @b_2("eve")
    var eveningTempInCelsius : Double ,
    @b_2("morn")
    var morningTempInCelsius: Double
)
