package com.caltetro.farmer.ui

import android.os.Bundle
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.databinding.ActivityFarmWeatherForecastBinding
import com.caltetro.farmer.model.FarmLatLng

/** The weather at the centre of a farm's boundary (extras "areaCoordinate", "address"): now, by the hour and by the day. */
class FarmWeatherForecastActivity : LocalizedActivity() {

    lateinit var binding: ActivityFarmWeatherForecastBinding
    var farmAddress: String = ""
    var boundary: ArrayList<FarmLatLng> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFarmWeatherForecastBinding.inflate(layoutInflater)
        setContentView(binding.root)
        farmAddress = intent.getStringExtra("address") ?: ""
        boundary = intent.getParcelableArrayListExtra("areaCoordinate") ?: ArrayList()
    }

    fun refreshForecast() {
    }
}
