/*
 * Routes the buttons of FarmListActivity by type. Type 0 closes the screen, and type 1 opens
 * AddFarmActivity through activity.addFarmLauncher rather than startActivity. Any other value
 * starts SearchFarmActivity with a plain startActivity call.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.caltetro.farmer.ui.AddFarmActivity
import com.caltetro.farmer.ui.FarmListActivity
import com.caltetro.farmer.ui.SearchFarmActivity

class FarmListButtonListener(
    val activity: FarmListActivity,
    val type: Int = 0
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.addFarmLauncher.launch(
                    Intent(activity, AddFarmActivity::class.java)
                )
            }
            else -> {
                activity.startActivity(
                    Intent(activity, SearchFarmActivity::class.java)
                )
            }
        }
    }
}
