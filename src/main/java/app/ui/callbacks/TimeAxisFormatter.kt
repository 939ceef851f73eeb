package app.ui.callbacks

import com.github.mikephil.charting.formatter.ValueFormatter
import utils.AppUtils

/** Labels of the chart's value axis (an index from -1 to 1), with two decimals. */
class TimeAxisFormatter : ValueFormatter() {
    /**
     * The chart calls this for every label it draws, so keep it free of side effects.
     */
    override fun getFormattedValue(value: Float): String = AppUtils.formatDecimal(value)
}
