/*
 * Handles a farm search result for the search screen. Kind 0 expects an ApiResult and any other
 * kind a Throwable, and both first hide the progress indicator. Farms from a successful response
 * go to the adapter's render, and the adapter is reattached. A failed response shows an error
 * dialog with its message. The Throwable path shows the empty layout and hides the list.
 */
package app.ui.callbacks

import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.FarmListResponse
import com.caltetro.farmer.ui.SearchFarmActivity
import com.bumptech.glide.ErrorUtils
import dialogs.DialogUtils
import dialogs.showMessage
import network.ApiResult
import network.response
import network.data

internal class SearchFarmResultHandler(private val activity: SearchFarmActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as ApiResult
                activity.binding.progressIndicator.visibility = View.GONE
                if (p1.response.isSuccessful) {
                    val farmListResponse = p1.data as FarmListResponse?
                    if (farmListResponse == null || farmListResponse.data.size <= 0) {
                        activity.binding.emptyLayout.visibility = View.VISIBLE
                        activity.binding.farmList.visibility = View.GONE
                    } else {
                        activity.binding.farmList.visibility = View.VISIBLE
                        activity.farmAdapter.render(farmListResponse.data)
                        activity.binding.farmList.adapter = activity.farmAdapter
                    }
                } else {
                    DialogUtils.showMessage(activity, activity.getString(R.string.message_error), p1.message())
                }
            }
            else -> {
                p1 as Throwable
                activity.binding.progressIndicator.visibility = View.GONE
                activity.binding.emptyLayout.visibility = View.VISIBLE
                activity.binding.farmList.visibility = View.GONE
                ErrorUtils.handleError(p1, activity)
            }
        }
    }
}
