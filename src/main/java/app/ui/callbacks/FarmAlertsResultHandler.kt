/*
 * Handles the outcome of an alerts request for the alerts screen. Kind 0 treats the argument as an
 * ApiResult, and any other kind treats it as a Throwable. Both paths hide the progress bar first.
 * A successful response with alerts fills the adapter and shows the list. A null or empty body
 * shows the empty view, and a failed response shows an error dialog with the response message. The
 * Throwable path shows the empty view, hides the list and hands the error to
 * ErrorUtils.handleError.
 */
package app.ui.callbacks

import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.AlertMessagesResponse
import com.caltetro.farmer.ui.FarmAlertsActivity
import com.bumptech.glide.ErrorUtils
import dialogs.DialogUtils
import network.ApiResult
import network.data
import network.response
import dialogs.showMessage

internal class FarmAlertsResultHandler(private val activity: FarmAlertsActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as ApiResult
                activity.binding.progressBar.visibility = View.GONE
                if (p1.response.isSuccessful) {
                    val response = p1.data as AlertMessagesResponse?
                    if (response != null && !response.data.isNullOrEmpty()) {
                        activity.binding.alertList.visibility = View.VISIBLE
                        val adapter = activity.alertAdapter
                        val alertList = response.data
                        adapter.alerts.clear()
                        adapter.alerts.addAll(alertList)
                        // Clearing and then adding replaces any earlier alerts instead of
                        // appending to them. The insert notice covers the whole new list, so 3
                        // alerts give the range starting at 0 with count 3.
                        adapter.notifyItemRangeInserted(0, adapter.alerts.size)
                        activity.binding.alertList.adapter = activity.alertAdapter
                    } else {
                        activity.binding.emptyView.visibility = View.VISIBLE
                    }
                } else {
                    DialogUtils.showMessage(activity, activity.getString(R.string.message_error), p1.message())
                }
            }
            else -> {
                p1 as Throwable
                activity.binding.progressBar.visibility = View.GONE
                activity.binding.emptyView.visibility = View.VISIBLE
                activity.binding.alertList.visibility = View.GONE
                ErrorUtils.handleError(p1, activity)
            }
        }
    }
}
