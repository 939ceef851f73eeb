/*
 * Takes the date chosen in the sowing-date picker and formats it as yyyy-MM-dd in the Asia/Kolkata
 * zone. It stores the text and the raw millis on FarmCropDetailsActivity and writes the text into
 * the season dialog's sowing date field. Finally it logs the picker header alongside both values.
 */
package app.ui.callbacks

import com.caltetro.farmer.ui.FarmCropDetailsActivity
import com.google.android.material.datepicker.MaterialDatePicker
import databinding.DialogAddSeasonBinding
import logging.AppLog
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class SowingDateSelectedAction(
    val activity: FarmCropDetailsActivity,
    val adsBinding: DialogAddSeasonBinding,
    val picker: MaterialDatePicker<Long>
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val selectedDate = p1 as Long

        // Format the selected date as required
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
            // The picker reports UTC-midnight millis, and Kolkata is 5:30 ahead of UTC, so that
            // instant falls at 05:30 on the same calendar day and the formatted day matches the
            // one picked.
            timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        }
        val formattedDate = sdf.format(selectedDate)

        activity.cropName = formattedDate
        // Storing the raw millis lets ActionClickListener reopen the picker on this date next
        // time.
        activity.timestamp = selectedDate

        adsBinding.sowingDateInput.setText(activity.cropName)

        AppLog.tree.d("Date String = ${picker.headerText}:: Date epoch value = $selectedDate :: Date formatted = ${activity.cropName}")
    }
}
