package com.caltetro.farmer.ui

import android.os.Bundle
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.databinding.ActivityFarmTimeSeriesBinding
import com.caltetro.farmer.model.TimeSeries
import com.caltetro.farmer.model.TimeSeriesItem
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

/** A farm's NDVI, NDMI and EVI over time (extra "farmId") as a line chart; NDVI first. */
class FarmTimeSeriesActivity : LocalizedActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: ActivityFarmTimeSeriesBinding
    var farmId: String = ""
    var timeSeries: TimeSeries = TimeSeries()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFarmTimeSeriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        farmId = intent.getStringExtra("farmId") ?: ""
    }

    /** Draws one index: a point per dated reading (readings without a value are left out), dates on the x axis. */
    fun showIndexChart(activities: ArrayList<TimeSeriesItem>) {
        val entries = activities.mapIndexedNotNull { i, item -> item.value?.toFloatOrNull()?.let { Entry(i.toFloat(), it) } }
        binding.lineChart.xAxis.valueFormatter = IndexAxisValueFormatter(activities.map { it.activityDate })
        binding.lineChart.data = LineData(LineDataSet(entries, binding.textHintFarmName.text.toString()))
    }
}
