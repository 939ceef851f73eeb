/*
 * Handles farm list screen results chosen by the construction mode. Mode 0 reads a delete response
 * and mode 1 passes a Throwable to c_2.j. Mode 2 fills the list from a FarmListResponse, and any
 * other mode shows the empty state before passing a Throwable to c_2.j. Responses arrive as
 * ApiResult, whose status is checked before its data is cast. Error dialogs prefer the response's
 * own message over the status message.
 */
package app.ui.callbacks

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.caltetro.farmer.R
import com.caltetro.farmer.model.FarmDetailsResponse
import com.caltetro.farmer.model.FarmListResponse
import com.caltetro.farmer.ui.FarmListActivity
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.bumptech.glide.c_2
import network.ApiResult
import dialogs.DialogUtils
import dialogs.showSuccess
import dialogs.showError
import network.status
import network.success
import network.data
import network.message

class FarmListCallback(
    private val activity: FarmListActivity,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val result = p1 as ApiResult
                val status = result.status
                if (status.success) {
                    val response = result.data as FarmDetailsResponse?
                    if (response != null && response.success) {
                        DialogUtils.showSuccess(
                            activity,
                            activity.getString(R.string.message_success),
                            activity.getString(R.string.message_farm_delete_success)
                        )
                        // Reloading only after a confirmed delete keeps the list unchanged when
                        // the server reports failure.
                        activity.refreshFarms()
                    } else {
                        // The status succeeded but the body did not, so the body's message is used
                        // when present and the status message otherwise.
                        DialogUtils.showError(
                            activity,
                            activity.getString(R.string.message_error),
                            response?.message ?: status.message
                        )
                    }
                } else {
                    DialogUtils.showError(
                        activity,
                        activity.getString(R.string.message_error),
                        status.message
                    )
                }
            }

            1 -> {
                c_2.j(p1 as Throwable, activity)
            }

            2 -> {
                // The progress indicator is hidden before the status check, so it disappears on
                // success, on empty data and on failure alike.
                val result = p1 as ApiResult
                (activity.binding.progressIndicator as CircularProgressIndicator).setVisibility(View.GONE)
                if (result.status.success) {
                    val response = result.data as FarmListResponse?
                    if (response != null && response.data.size > 0) {
                        activity.updateTotalCount(response.totalCount)
                        (activity.binding.recyclerView as RecyclerView).setVisibility(View.VISIBLE)
                        (activity.binding.emptyLayout as LinearLayout).setVisibility(View.GONE)
                        // Rows are rendered into the provided adapter before it is attached to the
                        // recycler view.
                        activity.adapterProvider.get().render(response.data)
                        (activity.binding.recyclerView as RecyclerView).setAdapter(activity.adapterProvider.get())
                    } else {
                        activity.updateTotalCount(0)
                        (activity.binding.emptyLayout as LinearLayout).setVisibility(View.VISIBLE)
                        (activity.binding.recyclerView as RecyclerView).setVisibility(View.GONE)
                    }
                } else {
                    // On failure only the error dialog appears; the list and the empty layout keep
                    // their previous visibility.
                    DialogUtils.showError(
                        activity,
                        activity.getString(R.string.message_error),
                        result.status.message
                    )
                }
            }

            else -> {
                (activity.binding.progressIndicator as CircularProgressIndicator).setVisibility(View.GONE)
                (activity.binding.emptyLayout as LinearLayout).setVisibility(View.VISIBLE)
                (activity.binding.recyclerView as RecyclerView).setVisibility(View.GONE)
                // The screen is switched to the empty state just above before the Throwable is
                // handed on.
                c_2.j(p1 as Throwable, activity)
            }
        }
    }
}
