/*
 * A forecast decoded from the current, hourly and daily JSON keys into the weather types.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class WeatherForecastResponse(
    @b_2("current") val currentWeather: CurrentWeather,
    @b_2("hourly") val hourlyWeather: ArrayList<HourlyWeather>,
    @b_2("daily") val dailyWeather: ArrayList<DailyWeather>
)
