/*
 * Routes one view click to one of four behaviors chosen by the integer action. It casts owner and
 * payload to the types that branch needs, so a mismatched pair fails with a ClassCastException at
 * click time. Action 0 builds a date picker bounded by the crop's date range and hands the chosen
 * value to SowingDateSelectedAction. Action 1 opens an area-unit single-choice dialog, and action
 * 2 opens a photo viewer for an image. Any other value forwards the click to a wrapped listener
 * and then dismisses the owning Snackbar.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.caltetro.farmer.R
import com.caltetro.farmer.model.PestDiseaseImage
import com.caltetro.farmer.ui.FarmCropDetailsActivity
import com.caltetro.farmer.ui.FarmDetailsActivity
import com.caltetro.farmer.ui.ViewPhotoActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import databinding.DialogAddSeasonBinding
import app.ui.helper.ActivityHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * owner and payload are untyped so that one class can serve every branch, but their runtime types
 * must match action; for example, action 1 needs a FarmDetailsActivity owner and an Array<String>
 * payload.
 */
class ActionClickListener(val action: Int, val owner: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action) {
            0 -> with(owner as FarmCropDetailsActivity) activity@{
                with(payload as DialogAddSeasonBinding) {
                    // With no crop detail loaded the click does nothing, since the picker's range
                    // comes from it.
                    if(cropDetail != null) {
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        var dateFrom: Date?
                        try {
                            // The lower bound prefers previousYearDateRangeFrom; if parsing that
                            // throws, the current season's dateRangeFrom is used instead, and a
                            // failure there propagates out of onClick.
                            dateFrom = simpleDateFormat.parse(cropDetail!!.previousYearDateRangeFrom)
                        } catch (ex: Exception) {
                            ex.printStackTrace()

                            dateFrom = simpleDateFormat.parse(cropDetail!!.dateRangeFrom)
                        }

                        val dateTo = simpleDateFormat.parse(cropDetail!!.dateRangeTo)

                        val calendarFrom = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"))
                        calendarFrom.time = dateFrom!!

                        val dateFromMsLong = calendarFrom.timeInMillis

                        val calendarTo = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"))
                        calendarTo.time = dateTo!!

                        val dateToMsLong = calendarTo.timeInMillis

                        // The validator disables days before the range start, while start and end
                        // bound the months the picker can page through.
                        val constraintsBuilder = CalendarConstraints.Builder()
                            .setValidator(DateValidatorPointForward.from(dateFromMsLong))
                            .setStart(dateFromMsLong)
                            .setEnd(dateToMsLong)

                        val title = getString(R.string.hint_select_sowing_date)

                        // A timestamp of 0 means no date has been picked yet, so the picker opens
                        // on today at UTC midnight; otherwise it reopens on the last value that
                        // SowingDateSelectedAction stored.
                        val selection = if(timestamp == 0L) MaterialDatePicker.todayInUtcMilliseconds() else timestamp

                        val constraints = constraintsBuilder.build()

                        val datePicker = MaterialDatePicker.Builder.datePicker()
                            .setTitleText(title)
                            .setSelection(selection)
                            .setCalendarConstraints(constraints)
                            .build()

                        // The positive-button listener receives the selection as Long millis, and
                        // SowingDateSelectedAction gets the activity, this dialog binding and the
                        // picker so it can write the date back.
                        datePicker.addOnPositiveButtonClickListener(
                            MaterialPickerOnPositiveButtonClickListener<Long>(
                                SowingDateSelectedAction(this@activity, this, datePicker)
                            )
                        )

                        // The picker's own toString serves as the fragment tag.
                        datePicker.show(supportFragmentManager, datePicker.toString())
                    }
                }
            }
            1 -> with(owner as FarmDetailsActivity) {
                @Suppress("UNCHECKED_CAST") val items = payload as Array<String>
                // selectedUnitIndex preselects the current unit in the dialog, and
                // FarmDetailsDialogListener receives the same items array that the dialog shows.
                ActivityHelper.showSingleChoiceDialog(this, getString(R.string.label_area_unit), getString(R.string.label_close), items, selectedUnitIndex, FarmDetailsDialogListener(items, this))
            }
            2 -> with(owner as InfoListAdapter<*>) {
                with(payload as PestDiseaseImage) {
                    // The adapter's holdingActivity supplies the context, so the viewer is started
                    // from the activity hosting the list.
                    val context = holdingActivity
                    val intent = Intent(context, ViewPhotoActivity::class.java)
                    intent.putExtra("url", name)
                    context.startActivity(intent)
                }
            }
            // Forward the click to the wrapped listener, then notify the owner
            else -> with(owner as Snackbar) {
                (payload as View.OnClickListener).onClick(v)
                // Dismissal runs only after the wrapped listener returns, so an exception there
                // leaves the Snackbar showing.
                dismiss()
            }
        }
    }
}
