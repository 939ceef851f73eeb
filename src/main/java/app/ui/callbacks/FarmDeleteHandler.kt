/*
 * Shows a delete confirmation dialog for a farm, with the host activity type, message text and
 * follow-up listener chosen by the construction mode. Mode 0 expects a FarmListActivity, mode 1
 * does nothing, and any other mode expects a SharedFarmListActivity; a host of the wrong type
 * throws ClassCastException on the cast.
 */
package app.ui.callbacks

import com.caltetro.farmer.R
import com.caltetro.farmer.model.Farm
import com.caltetro.farmer.ui.FarmListActivity
import com.caltetro.farmer.ui.SharedFarmListActivity
import app.ui.helper.ActivityHelper
import handlers.NoOpCallback

class FarmDeleteHandler(
    val host: LocalizedActivity,
    val mode: Int
) : FarmActionCallback {

    override fun confirmDelete(farm: Farm) {
        when (mode) {
            0 -> {
                val activity = host as FarmListActivity
                // Yes goes to a DialogClickListener built with code 2, the activity and the farm;
                // no goes to the NoOpCallback cancel constant.
                ActivityHelper.showAlertDialog(
                    activity,
                    activity.getString(R.string.label_delete_farm),
                    activity.getString(R.string.message_delete_farm),
                    activity.getString(R.string.label_yes),
                    activity.getString(R.string.label_no),
                    DialogClickListener(2, activity, farm),
                    NoOpCallback.DELETE_FARM_CANCEL
                )
            }

            1 -> Unit

            else -> {
                val activity = host as SharedFarmListActivity
                // The same dialog as mode 0, but with the shared-farm message, listener code 4 and
                // the shared cancel constant.
                ActivityHelper.showAlertDialog(
                    activity,
                    activity.getString(R.string.label_delete_farm),
                    activity.getString(R.string.message_delete_shared_farm),
                    activity.getString(R.string.label_yes),
                    activity.getString(R.string.label_no),
                    DialogClickListener(4, activity, farm),
                    NoOpCallback.DELETE_SHARED_FARM_CANCEL
                )
            }
        }
    }
}
