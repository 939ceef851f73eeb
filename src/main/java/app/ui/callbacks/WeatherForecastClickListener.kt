/*
 * Handles the forecast screen's buttons: kind 0 closes the activity, and any other kind refreshes
 * the forecast.
 */
package app.ui.callbacks

import android.view.View
import com.caltetro.farmer.ui.FarmWeatherForecastActivity

class WeatherForecastClickListener(
    val activity: FarmWeatherForecastActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> activity.refreshForecast()
        }
    }
}
