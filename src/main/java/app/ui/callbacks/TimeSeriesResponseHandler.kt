/*
 * Finishes the farm time-series request, and both paths hide the progress bar first. When the a.C
 * flag is true and the body is non-null, the data is stored on the activity, the content is shown,
 * and the chart's axes and interaction are configured. The stored series' ndviActivities are then
 * passed to showIndexChart. A false flag shows the result's c value in an error dialog, while a
 * true flag with a null body changes nothing beyond the progress bar.
 */
package app.ui.callbacks

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.caltetro.farmer.model.TimeSeries
import com.caltetro.farmer.model.TimeSeriesListResponse
import com.caltetro.farmer.ui.FarmTimeSeriesActivity
import ad.C
import ad.a
import ad.b
import ad.c
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.google.android.material.progressindicator.CircularProgressIndicator
import dialogs.DialogUtils

/**
 * Handles the time-series request of FarmTimeSeriesActivity.
 * Variant 0: receives the response and sets up the NDVI chart; any other variant receives the error.
 */
class TimeSeriesResponseHandler(
    val activity: FarmTimeSeriesActivity,
    val variant: Int
) : (Any?) -> Unit {
    /**
     * The variant decides the argument type: variant 0 expects an ad.u0_2 result and any other
     * variant a Throwable, and a wrong pairing throws a ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> handleSuccess(p1 as ad.u0_2<*>)
            else -> handleError(p1 as Throwable)
        }
    }

    private fun handleSuccess(it: ad.u0_2<*>) {
        (activity.binding.progressBar as CircularProgressIndicator).visibility = View.GONE
        if (it.a.C) {
            val response = it.b as TimeSeriesListResponse?
            if (response != null) {
                // Stored first because showIndexChart is fed from activity.timeSeries, which is
                // read back after the chart setup.
                activity.timeSeries = response.data
                (activity.binding.contentLayout as LinearLayout).visibility = View.VISIBLE
                (activity.binding.lineChart as LineChart).xAxis.apply {
                    val typeface: Typeface? = ResourcesCompat.getFont(activity, com.caltetro.farmer.R.font.semi_bold)
                    // getFont may return null, and the !! then throws, aborting the chart setup
                    // after the content is already visible.
                    this.typeface = typeface!!
                    this.position = XAxis.XAxisPosition.BOTTOM
                    // 280 degrees equals -80, so the x labels sit almost vertical.
                    this.labelRotationAngle = 280.0f
                    this.setDrawGridLines(false)
                    this.setDrawAxisLine(true)
                    this.setDrawLabels(true)
                    this.yOffset = 10.0f
                }
                (activity.binding.lineChart as LineChart).axisLeft.apply {
                    val typeface: Typeface? = ResourcesCompat.getFont(activity, com.caltetro.farmer.R.font.semi_bold)
                    this.typeface = typeface!!
                    this.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    // Forcing five labels across the fixed -1 to 1 range puts them at -1, -0.5, 0,
                    // 0.5 and 1.
                    this.setLabelCount(5, true)
                    this.setDrawAxisLine(true)
                    this.setDrawZeroLine(false)
                    this.setDrawGridLines(false)
                    // The fixed range matches the bounds of NDVI values, so the axis does not
                    // rescale to the data.
                    this.axisMinimum = -1.0f
                    this.axisMaximum = 1.0f
                    this.valueFormatter = TimeAxisFormatter()
                }
                (activity.binding.lineChart as LineChart).apply {
                    axisRight.isEnabled = false
                    description.isEnabled = false
                    legend.isEnabled = false
                    setTouchEnabled(true)
                    // Touch stays on while scaling, pinch zoom and double-tap zoom are off, so the
                    // chart keeps its fixed scale.
                    setScaleEnabled(false)
                    setPinchZoom(false)
                    setDoubleTapToZoomEnabled(false)
                    setDrawGridBackground(false)
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(activity, com.caltetro.farmer.R.color.white)
                    )
                }
                val timeSeries: TimeSeries = activity.timeSeries
                activity.showIndexChart(timeSeries.ndviActivities)
            }
        } else {
            DialogUtils.showErrorDialog(
                activity,
                activity.getString(com.caltetro.farmer.R.string.message_error),
                it.a.c
            )
        }
    }

    private fun handleError(it: Throwable) {
        (activity.binding.progressBar as CircularProgressIndicator).visibility = View.GONE
        // The throwable goes to com.bumptech.glide.c_2.j together with the activity; no other
        // handling happens here.
        com.bumptech.glide.c_2.j(it, activity)
    }
}
