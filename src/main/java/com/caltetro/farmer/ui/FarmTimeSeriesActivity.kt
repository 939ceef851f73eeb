/*
 * Requests a farm's time series once and sends the answer to TimeSeriesResponseHandler 0 on
 * success or 1 on failure, on the main thread. The toggle buttons report to CheckedChangeHandler
 * 3, and showIndexChart redraws the chart for whichever list of readings it is given. timeSeries
 * starts empty, so anything reading it before an answer arrives finds no readings. The observer is
 * disposed in onDestroy.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import android.view.View
import app.core.ClickHandler
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.CheckedChangeHandler
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ProviderFactory
import app.ui.callbacks.ObserveCallback
import app.ui.callbacks.TimeSeriesResponseHandler
import com.caltetro.farmer.databinding.ActivityFarmTimeSeriesBinding
import com.caltetro.farmer.model.TimeSeries
import com.caltetro.farmer.model.TimeSeriesItem
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** A farm's NDVI, NDMI and EVI over time (extra "farmId") as a line chart; NDVI first. */
class FarmTimeSeriesActivity : LocalizedActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: ActivityFarmTimeSeriesBinding
    var farmId: String = ""
    /**
     * An empty default keeps the field non-null before the first answer arrives.
     */
    var timeSeries: TimeSeries = TimeSeries()
    val apiService: FarmApi by lazy { ProviderFactory.providerThirteen() as FarmApi }
    val session: SessionPreferences by lazy { SessionPreferences(this) }
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFarmTimeSeriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        farmId = intent.getStringExtra("farmId") ?: ""
        binding.btnFarmTimeSeriesBack.setOnClickListener(ClickHandler(this, 6))
        binding.toggleTimeSeriesIndex.addOnButtonCheckedListener(CheckedChangeHandler(this, 3))
        binding.progressBar.visibility = View.VISIBLE
        val observer = ConsumerSingleObserver(
            ObserveCallback(TimeSeriesResponseHandler(this, 0), 28), ObserveCallback(TimeSeriesResponseHandler(this, 1), 29)
        )
        // Unlike the other farm requests, this one sends no language.
        apiService.getTimeSeriesData(session.getAuthToken(), farmId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        compositeDisposable.add(observer)
    }

    /** Draws one index: a point per dated reading (readings without a value are left out), dates on the x axis. */
    fun showIndexChart(activities: ArrayList<TimeSeriesItem>) {
        // The x value is the reading's index in the full list, not its position among the kept
        // points. For example, values "0.5", null and "0.7" give the points (0, 0.5) and (2, 0.7).
        // A value that toFloatOrNull cannot parse is dropped in the same way as a null one.
        val entries = activities.mapIndexedNotNull { i, item -> item.value?.toFloatOrNull()?.let { Entry(i.toFloat(), it) } }
        // The labels are built from every reading, skipped ones included, so label i sits under x
        // = i and stays aligned with the points above. In the example, the middle date is shown
        // with no point over it.
        binding.lineChart.xAxis.valueFormatter = IndexAxisValueFormatter(activities.map { it.activityDate })
        // The data set has an empty label, so the legend shows no name for the line.
        binding.lineChart.data = LineData(LineDataSet(entries, ""))
    }

    override fun onDestroy() {
        // Disposing here ends a pending request so its answer never reaches this destroyed
        // activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
