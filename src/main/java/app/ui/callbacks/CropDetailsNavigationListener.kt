/*
 * Steps the crop details screen back or forward through cropDetailsInfo.cropActivities: kind 0
 * moves to the previous entry and any other kind to the next. Both buttons share
 * activity.selectedPosition. Each step shows the entry's formatted title and loads its HTML
 * description into the WebView. It also hides whichever button would move past either end of the
 * list.
 */
package app.ui.callbacks

import android.view.View
import utils.AppUtils
import utils.formatTitle
import com.caltetro.farmer.databinding.LayoutCropWeeklyActivityDetailsBinding
import com.caltetro.farmer.ui.FarmCropDetailsActivity

class CropDetailsNavigationListener(
    val activity: FarmCropDetailsActivity,
    val binding: LayoutCropWeeklyActivityDetailsBinding,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Show the previous crop activity
            0 -> {
                // Going back always leaves an entry after this one, so Next is shown without a
                // check.
                activity.selectedPosition--
                binding.btnNext.visibility = View.VISIBLE
                binding.tvTitle.text =
                    AppUtils.formatTitle(activity.cropDetailsInfo.cropActivities[activity.selectedPosition].title)
                // With null base and history URLs, the description string is rendered as UTF-8
                // HTML.
                binding.webViewWeeklyActivityDescription.loadDataWithBaseURL(
                    null,
                    activity.cropDetailsInfo.cropActivities[activity.selectedPosition].description,
                    "text/html",
                    "UTF-8",
                    null
                )
                // Hiding Previous at index 0 removes this button's way to move below the first
                // entry.
                if (activity.selectedPosition == 0) binding.btnPrevious.visibility = View.GONE
            }

            // Show the next crop activity
            else -> {
                // With three activities, a click at index 1 moves to 2, which equals size - 1, so
                // Next is hidden.
                activity.selectedPosition++
                if (activity.selectedPosition == activity.cropDetailsInfo.cropActivities.size - 1) binding.btnNext.visibility =
                    View.GONE
                binding.btnPrevious.visibility = View.VISIBLE
                binding.tvTitle.text =
                    AppUtils.formatTitle(activity.cropDetailsInfo.cropActivities[activity.selectedPosition].title)
                binding.webViewWeeklyActivityDescription.loadDataWithBaseURL(
                    null,
                    activity.cropDetailsInfo.cropActivities[activity.selectedPosition].description,
                    "text/html",
                    "UTF-8",
                    null
                )
                if (activity.selectedPosition == activity.cropDetailsInfo.cropActivities.size - 1) binding.btnNext.visibility =
                    View.GONE
            }
        }
    }
}
