package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Times are Unix timestamps in UTC, so they need converting to local time for display.
 */
data class DailyWeather(
    /**
     * date, UTC
     */
    @b_2("dt")
    var dateInUTC: Long,

    /**
     * sunrise time, UTC
     */
    @b_2("sunrise")
    var sunriseInUTC: Long,

    /**
     * sunset time, UTC
     */
    @b_2("sunset")
    var sunsetInUTC: Long,

    /**
     * moonrise time, UTC
     */
    @b_2("moonrise")
    var moonriseInUTC: Long,

    /**
     * moonset time, UTC
     */
    @b_2("moonset")
    var moonsetInUTC: Long,

    @b_2("temp")
    var temperatureDetails: TemperatureDetails,

    /**
     * This accounts for the human perception of weather.
     */
    @b_2("feels_like")
    var feelsLikeTemperatureDetails: TemperatureDetails,

    /**
     * atmospheric pressure
     */
    @b_2("pressure")
    var pressure: Long,

    @b_2("humidity")
    var humidity: Double,

    /**
     * the temperature of dew point
     */
    @b_2("dew_point")
    var dewPoint: Double,

    /**
     * speed of wind
     */
    @b_2("wind_speed")
    var windSpeed: Double,

    /**
     * wind direction
     */
    @b_2("wind_deg")
    var windDegree: Double,

    /**
     * weather descriptions
     */
    @b_2("weather")
    var currentWeatherDescription: ArrayList<CurrentWeatherDescription>,

    /**
     * cloudiness
     */
    @b_2("clouds")
    var clouds: Double,

    /**
     * UV Index
     */
    @b_2("uvi")
    var uvi: Double
)
