/*
 * Turns the outcome of a weather-forecast request into the FarmWeatherForecastActivity screen.
 * Kind 0 treats the event as an ad.u0_2 result and any other kind as a Throwable; both paths first
 * hide progress and re-enable refresh and back. When result.a.C is true and result.b is present,
 * current, first-day and hourly data become formatted text and two InfoListAdapter lists, and the
 * forecast layout is shown. Otherwise an error dialog or c_2.j reports the outcome.
 */
package app.ui.callbacks

import ad.C
import ad.a
import ad.b
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.WeatherForecastResponse
import com.caltetro.farmer.ui.FarmWeatherForecastActivity
import dialogs.DialogUtils
import utils.AppUtils

class WeatherForecastHandler(val activity: FarmWeatherForecastActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when(kind) {
            0 -> {
                // This is an unchecked generic cast, so a wrong payload type surfaces only when
                // result.b is used below.
                val result = event as ad.u0_2<WeatherForecastResponse>
                // Controls are restored before the outcome is checked, so success, failure and an
                // absent payload all leave the screen usable.
                activity.binding.progressWeatherForecast.visibility = View.GONE
                activity.binding.btnWeatherForecastRefresh.isEnabled = true
                activity.binding.btnWeatherForecastBack.isEnabled = true
                if (result.a.C) {
                    // A null payload changes nothing further and shows no dialog.
                    result.b?.let {
                        // %.1f keeps one decimal, so 23.46 becomes 23.5; it follows the default
                        // locale, so the separator may be a comma.
                        val tempInCelsius = String.format("%.1f", it.currentWeather.tempInCelsius)
                        val tempInCelsiusWithDegree = tempInCelsius + activity.getString(R.string.label_degree)
                        // Min and max come from the first dailyWeather entry, so that list must
                        // not be empty.
                        val minTempInCelsius = String.format("%.1f", it.dailyWeather[0].temperatureDetails.minTempInCelsius)
                        val minTempInCelsiusWithDegree = minTempInCelsius + activity.getString(R.string.label_degree)
                        val maxTempInCelsius = String.format("%.1f", it.dailyWeather[0].temperatureDetails.maxTempInCelsius)
                        val maxTempInCelsiusWithDegree = maxTempInCelsius + activity.getString(R.string.label_degree)
                        val feelsLikeInCelsiusWithDegree = "${activity.getString(R.string.label_feels_like)}: ${String.format("%.1f", it.currentWeather.feelsLikeInCelsius)}${activity.getString(R.string.label_degree)}"
                        val pressure = "${it.currentWeather.pressure} ${activity.getString(R.string.label_hpa)}"
                        val humidity = String.format("%.1f", it.currentWeather.humidity).plus("%")
                        // Multiplying by 3.6 turns metres per second into km/h; for example, 5.0
                        // gives 18.0 km/h.
                        val windSpeedInKmPerHr = String.format("%.1f", it.currentWeather.windSpeed * 3.6).plus(" km/h")
                        // %.1f needs a floating value here, so 8500.0 m gives 8.5 KM.
                        val visibilityInKm = String.format("%.1f", it.currentWeather.visibilityInMeters / 1000).plus(" KM")
                        // Only the first description entry is used, both for this text and for the
                        // large icon.
                        val conditionWithDescription = "${it.currentWeather.currentWeatherDescription[0].condition}, ${it.currentWeather.currentWeatherDescription[0].conditionDescription}"
                        // The hourly and daily lists share InfoListAdapter and are told apart by
                        // kinds 2 and 1.
                        val hourlyAdapter = InfoListAdapter(activity, it.hourlyWeather, 2)
                        val dailyAdapter = InfoListAdapter(activity, it.dailyWeather, 1)
                        activity.binding.apply {
                            // The forecast layout becomes visible only here, after a successful
                            // response with a payload.
                            layoutWeatherForecast.visibility = View.VISIBLE
                            txtFarmAddress.text = activity.farmAddress
                            txtWeatherDateTime.text = AppUtils.formatDate("EEEE, hh:mm a", it.currentWeather.dateInUTC)
                            AppUtils.loadImage(imgWeatherCurrentCondition, activity, it.currentWeather.currentWeatherDescription[0].getIconLargeURL())
                            txtWeatherTemperature.text = tempInCelsiusWithDegree
                            txtWeatherFeelsLike.text = feelsLikeInCelsiusWithDegree
                            txtWeatherCondition.text = conditionWithDescription
                            txtWeatherSunrise.text = AppUtils.formatDate("hh:mm a", it.currentWeather.sunriseInUTC)
                            txtWeatherSunset.text = AppUtils.formatDate("hh:mm a", it.currentWeather.sunsetInUTC)
                            txtWeatherPressure.text = pressure
                            txtWeatherHumidity.text = humidity
                            txtWeatherWindSpeed.text = windSpeedInKmPerHr
                            txtWeatherVisibility.text = visibilityInKm
                            txtWeatherMinTemp.text = minTempInCelsiusWithDegree
                            txtWeatherMaxTemp.text = maxTempInCelsiusWithDegree
                            recyclerHourlyWeather.adapter = hourlyAdapter
                            recyclerDailyWeather.adapter = dailyAdapter
                        }
                    }
                } else {
                    DialogUtils.showErrorDialog(activity, activity.getString(R.string.message_error), result.message())
                }
            }
            else -> {
                // The error path restores the same controls as the result path, then passes the
                // throwable to c_2.j.
                val it = event as Throwable
                activity.binding.progressWeatherForecast.visibility = View.GONE
                activity.binding.btnWeatherForecastRefresh.isEnabled = true
                activity.binding.btnWeatherForecastBack.isEnabled = true
                com.bumptech.glide.c_2.j(it, activity)
            }
        }
    }
}
