/*
 * Turns a newly checked option button into state on the host activity. Kinds 0 to 2 store a
 * localized label in one of AddFarmActivity's farming type, irrigation info and groundwater well
 * fields. Any other kind switches FarmTimeSeriesActivity's chart between its NDVI, NDMI and EVI
 * series and sets the matching heading and description text. The host is cast according to kind,
 * so a handler must be built with the activity its kind expects. Unchecked events return early in
 * every branch, so only the button that became checked drives an update.
 */
package app.ui.callbacks

import androidx.appcompat.widget.AppCompatTextView
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.AddFarmActivity
import com.caltetro.farmer.ui.FarmTimeSeriesActivity
import logging.AppLog
import toggle.CheckedChangeListener
import app.ui.callbacks.LocalizedActivity as ActivityHost

/** Checked-change callbacks of the option buttons in AddFarmActivity and FarmTimeSeriesActivity. */
class CheckedChangeHandler(private val host: ActivityHost, private val kind: Int) :
    CheckedChangeListener {

    override fun onCheckedChanged(buttonId: Int, isChecked: Boolean) {
        when (kind) {
            0 -> { // farming type: Organic / Inorganic / NA
                // The bare cast smart-casts host for the rest of the branch and throws
                // ClassCastException if the handler was built with another activity.
                host as AddFarmActivity
                if (!isChecked) return
                // The stored value is the resource string in the current locale, not the button
                // id; any id other than Organic or NA, including an unknown one, stores the
                // Inorganic label.
                host.farmingType = when (buttonId) {
                    R.id.btnFarmingTypeOrganic -> host.getString(R.string.label_organic)
                    R.id.btnFarmingTypeNA      -> host.getString(R.string.label_na)
                    else                       -> host.getString(R.string.label_in_organic)
                }
                AppLog.log("farmingType = ${host.farmingType}")
            }
            1 -> { // irrigation info: Irrigated / Non-Irrigated / NA
                host as AddFarmActivity
                if (!isChecked) return
                // Same pattern: any id other than Irrigated or NA stores the Non-Irrigated label.
                host.irrigationInfo = when (buttonId) {
                    R.id.btnIrrigationInfoIrrigated -> host.getString(R.string.label_irrigated)
                    R.id.btnIrrigationInfoNA        -> host.getString(R.string.label_na)
                    else                            -> host.getString(R.string.label_non_irrigated)
                }
                AppLog.log("irrigationInfo = ${host.irrigationInfo}")
            }
            2 -> { // groundwater well: Yes / No / NA
                host as AddFarmActivity
                if (!isChecked) return
                // Despite its name this field holds a label string, and any id other than Yes or
                // NA stores the No label.
                host.isGroundWaterWell = when (buttonId) {
                    R.id.btnGroundWaterWellYes -> host.getString(R.string.label_yes)
                    R.id.btnGroundWaterWellNA  -> host.getString(R.string.label_na)
                    else                       -> host.getString(R.string.label_no)
                }
                AppLog.log("groundwaterWell = ${host.isGroundWaterWell}")
            }
            else -> { // FarmTimeSeries: index selector NDVI / NDMI / EVI
                // Throws ClassCastException when a kind of 3 or more is paired with an
                // AddFarmActivity host.
                host as FarmTimeSeriesActivity
                if (!isChecked) return
                // Any id other than NDMI or EVI falls to the NDVI branch, which sets the NDVI
                // chart and texts.
                when (buttonId) {
                    R.id.btnNDMI -> {
                        // Each branch hands showIndexChart the series that matches the heading and
                        // description it writes.
                        host.showIndexChart(host.timeSeries.ndmiActivities)
                        (host.binding.textHintFarmName as AppCompatTextView).text = host.getString(R.string.ndmi)
                        (host.binding.textHintFarmInfo as AppCompatTextView).text = host.getString(R.string.label_ndmi_info_description)
                    }
                    R.id.btnEVI -> {
                        (host.binding.textHintFarmName as AppCompatTextView).text = host.getString(R.string.evi)
                        host.showIndexChart(host.timeSeries.eviActivities)
                        (host.binding.textHintFarmInfo as AppCompatTextView).text = host.getString(R.string.label_evi_info_description)
                    }
                    else -> {
                        (host.binding.textHintFarmName as AppCompatTextView).text = host.getString(R.string.ndvi)
                        host.showIndexChart(host.timeSeries.ndviActivities)
                        (host.binding.textHintFarmInfo as AppCompatTextView).text = host.getString(R.string.label_ndvi_info_description)
                    }
                }
            }
        }
    }
}
