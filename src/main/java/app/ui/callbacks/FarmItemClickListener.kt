/*
 * Handles taps on a farm row, using the holder's listener to reach a fragment that shows a dialog
 * or starts a screen. The clicked view's tag carries the row's index into the holder's
 * arrFarmList. Mode 0 asks to confirm deletion, mode 1 opens AddFarmActivity and any other mode
 * opens FarmDetailsActivity, both with the farm's id.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.AddFarmActivity
import com.caltetro.farmer.ui.FarmDetailsActivity
import app.ui.helper.ActivityHelper
import handlers.NoOpCallback

class FarmItemClickListener(
    private val holder: FarmListAdapter,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val recentFarmListAdapter = holder.listener
                // The tag must be an Int within arrFarmList's bounds; a missing tag or a stale
                // index throws here.
                val farm = holder.arrFarmList[view.tag as Int]
                val dashboardFragment = recentFarmListAdapter.fragment
                // Yes goes to a DialogClickListener with code 5, the fragment and the farm, so the
                // confirmed delete is handled through the fragment.
                ActivityHelper.showAlertDialog(
                    dashboardFragment.currentContext,
                    dashboardFragment.getString(R.string.label_delete_farm),
                    dashboardFragment.getString(R.string.message_delete_farm),
                    dashboardFragment.getString(R.string.label_yes),
                    dashboardFragment.getString(R.string.label_no),
                    DialogClickListener(5, dashboardFragment, farm),
                    NoOpCallback.DELETE_RECENT_FARM_CANCEL
                )
            }

            1 -> {
                val recentFarmListAdapter = holder.listener
                val farm = holder.arrFarmList[view.tag as Int]
                val dashboardFragment = recentFarmListAdapter.fragment
                dashboardFragment.startActivity(
                    Intent(dashboardFragment.currentContext, AddFarmActivity::class.java)
                        .putExtra("farmId", farm.farmId)
                )
            }

            else -> {
                val listener = holder.listener
                val farm = holder.arrFarmList[view.tag as Int]
                val dashboardFragment = listener.fragment
                // The "from" extra marks the caller as FARM_LIST alongside the farm id.
                dashboardFragment.startActivity(
                    Intent(dashboardFragment.currentContext, FarmDetailsActivity::class.java)
                        .putExtra("from", "FARM_LIST")
                        .putExtra("farmId", farm.farmId)
                )
            }
        }
    }
}
