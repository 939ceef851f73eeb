/*
 * Declares one Retrofit GET for a weather forecast, returning an RxJava Single of the raw
 * Response.
 */
package app.network

import retrofit2.Response as u0_2

import com.caltetro.farmer.model.WeatherForecastResponse

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

import io.reactivex.rxjava3.core.Single as b_2

/**
 * Weather forecast endpoint, resolved against the weather service's base URL.
 */
interface WeatherApi {

    /**
     * The leading slash resolves against the host of the base URL and drops any path the base URL
     * has. All six values are sent as query parameters.
     */
    @f_2("/data/2.5/onecall")
    fun fetchWeatherForecast(
        @t_2("lat") latitude: Double,
        @t_2("lon") longitude: Double,
        @t_2("exclude") type: String,
        @t_2("units") units: String,
        @t_2("appid") appId: String,
        @t_2("lang") lang: String
    ): b_2<u0_2<WeatherForecastResponse>>
}
