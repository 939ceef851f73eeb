/*
 * Holds current weather conditions mapped by Gson from snake_case JSON keys, with the weather key
 * filling a list of CurrentWeatherDescription entries.
 */
package com.caltetro.farmer.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property is a var with no default, so code building one must pass all fifteen values, and
 * any holder can change them later.
 */
data class CurrentWeather(

    @JsonKey("dt")
    var dateInUTC : Long,

    @JsonKey("sunrise")
    var sunriseInUTC : Long,

    @JsonKey("sunset")
    var sunsetInUTC : Long,

    @JsonKey("temp")
    var tempInCelsius : Double,

    @JsonKey("feels_like")
    var feelsLikeInCelsius : Double,

    @JsonKey("pressure")
    var pressure : Long,

    @JsonKey("humidity")
    var humidity : Double,

    @JsonKey("snow")
    var snow : Double,

    @JsonKey("dew_point")
    var dewPoint : Double,

    @JsonKey("uvi")
    var uvi : Double,

    @JsonKey("clouds")
    var clouds : Double,

    @JsonKey("visibility")
    var visibilityInMeters : Double,

    @JsonKey("wind_speed")
    var windSpeed : Double,

    @JsonKey("wind_deg")
    var windDegree : Double,

    @JsonKey("weather")
    var currentWeatherDescription: ArrayList<CurrentWeatherDescription>

)
