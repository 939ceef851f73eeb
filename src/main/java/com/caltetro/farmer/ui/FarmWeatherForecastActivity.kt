/*
 * Takes a farm's boundary points and address from the intent and asks the weather service for a
 * forecast at their average position. It does this at start and on each Refresh tap. The answer
 * goes to WeatherForecastHandler 0 on success or 1 on failure, on the main thread. Each request's
 * observer is added to compositeDisposable, which onDestroy disposes.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import android.view.View
import app.core.ApiConstants
import app.network.WeatherApi
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ResultConsumer
import app.ui.callbacks.ProviderFactory
import app.ui.callbacks.WeatherForecastClickListener
import app.ui.callbacks.WeatherForecastHandler
import com.caltetro.farmer.R
import com.caltetro.farmer.databinding.ActivityFarmWeatherForecastBinding
import com.caltetro.farmer.model.FarmLatLng
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** The weather at the centre of a farm's boundary (extras "areaCoordinate", "address"): now, by the hour and by the day. */
class FarmWeatherForecastActivity : LocalizedActivity() {

    lateinit var binding: ActivityFarmWeatherForecastBinding
    var farmAddress: String = ""
    var boundary: ArrayList<FarmLatLng> = ArrayList()
    val weatherApi: WeatherApi by lazy { ProviderFactory.providerFifteen() as WeatherApi }
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFarmWeatherForecastBinding.inflate(layoutInflater)
        setContentView(binding.root)
        farmAddress = intent.getStringExtra("address") ?: ""
        // A missing extra leaves the boundary empty instead of null.
        boundary = intent.getParcelableArrayListExtra("areaCoordinate") ?: ArrayList()
        binding.btnWeatherForecastBack.setOnClickListener(WeatherForecastClickListener(this, 0))
        binding.btnWeatherForecastRefresh.setOnClickListener(WeatherForecastClickListener(this, 1))
        refreshForecast()
    }

    /** Asks for the forecast at the mean of the boundary's corners, in metric units and the app's language. */
    fun refreshForecast() {
        binding.progressWeatherForecast.visibility = View.VISIBLE
        // Refresh and Back are both turned off while a request is out. Nothing in this class turns
        // them on again.
        binding.btnWeatherForecastRefresh.isEnabled = false
        binding.btnWeatherForecastBack.isEnabled = false
        val observer = ConsumerSingleObserver(
            ResultConsumer(WeatherForecastHandler(this, 0), 12), ResultConsumer(WeatherForecastHandler(this, 1), 13)
        )
        // The position is the plain average of the points. For example, (10, 20) and (12, 22) give
        // latitude 11 and longitude 21. The units are "metric", and the app id is read from string
        // resources.
        weatherApi.fetchWeatherForecast(
            boundary.sumOf { it.lat } / boundary.size, boundary.sumOf { it.lng } / boundary.size, "minutely,alerts",
            "metric", getString(R.string.open_weather_app_id), ApiConstants.getLanguage(this)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun onDestroy() {
        // Disposing stops an answer that arrives late from touching the destroyed screen.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
