/*
 * One hourly forecast entry: a time value, a temperature and its weather descriptions.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class HourlyWeather(
    @b_2("dt") val dateInUTC: Long,
    @b_2("temp") val tempInCelsius: Double,
    @b_2("weather") val currentWeatherDescription: ArrayList<CurrentWeatherDescription>
)
