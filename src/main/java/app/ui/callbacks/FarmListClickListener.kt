/*
 * Routes a click on a farm row to delete confirmation, editing or the details screen, selected by
 * the kind passed in. Every branch reads the clicked view's tag as an Int index into the adapter's
 * farmList. It then casts the adapter's listener to FarmDeleteHandler, whose mode and host decide
 * which activity starts the next screen. Kinds 0 and 2 both ask that handler to confirm deletion
 * of the farm.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.caltetro.farmer.ui.AddFarmActivity
import com.caltetro.farmer.ui.FarmDetailsActivity
import com.caltetro.farmer.ui.FarmListActivity
import com.caltetro.farmer.ui.SearchFarmActivity
import com.caltetro.farmer.ui.SharedFarmListActivity

internal class FarmListClickListener(private val adapter: FarmAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(p: View?) {
        when (kind) {
            2 -> {
                // The view must carry an Int tag that indexes adapter.farmList; the same
                // precondition holds in every branch.
                val tag = p!!.tag
                val farm = adapter.farmList[tag as Int]
                (adapter.listener as FarmDeleteHandler).confirmDelete(farm)
            }
            0 -> {
                val tag1 = p!!.tag
                val farm1 = adapter.farmList[tag1 as Int]
                (adapter.listener as FarmDeleteHandler).confirmDelete(farm1)
            }
            1 -> {
                val tag2 = p!!.tag
                val farm2 = adapter.farmList[tag2 as Int]
                val deleteHandler = adapter.listener as FarmDeleteHandler
                // Editing opens AddFarmActivity with the farm's farmId only when mode is 0, using
                // the host as a FarmListActivity. Any other mode does nothing.
                when (deleteHandler.mode) {
                    0 -> {
                        val activity = deleteHandler.host as FarmListActivity
                        val intent = Intent(activity, AddFarmActivity::class.java)
                        intent.putExtra("farmId", farm2.farmId)
                        activity.startActivity(intent)
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2 opens the details screen.
                val tag3 = p!!.tag
                val farm3 = adapter.farmList[tag3 as Int]
                val deleteHandler1 = adapter.listener as FarmDeleteHandler
                val host = deleteHandler1.host
                // Details always open FarmDetailsActivity with farmId. The "from" extra names the
                // origin list: FARM_LIST for mode 0, SEARCH_FARM_LIST for mode 1 and
                // SHARED_FARM_LIST for anything else. Each case casts the host to that mode's
                // activity type.
                when (deleteHandler1.mode) {
                    0 -> {
                        val activity = host as FarmListActivity
                        val intent1 = Intent(activity, FarmDetailsActivity::class.java)
                        intent1.putExtra("from", "FARM_LIST")
                        intent1.putExtra("farmId", farm3.farmId)
                        activity.startActivity(intent1)
                    }
                    1 -> {
                        val activity = host as SearchFarmActivity
                        val intent1 = Intent(activity, FarmDetailsActivity::class.java)
                        intent1.putExtra("from", "SEARCH_FARM_LIST")
                        intent1.putExtra("farmId", farm3.farmId)
                        activity.startActivity(intent1)
                    }
                    else -> {
                        val activity = host as SharedFarmListActivity
                        val intent1 = Intent(activity, FarmDetailsActivity::class.java)
                        intent1.putExtra("from", "SHARED_FARM_LIST")
                        intent1.putExtra("farmId", farm3.farmId)
                        activity.startActivity(intent1)
                    }
                }
            }
        }
    }
}
