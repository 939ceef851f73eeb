/*
 * Handles clicks on dashboard buttons, with kind picking the screen: 0 adds a farm, 1 lists farms,
 * 2 shows insurance inquiries and any other value shows loan inquiries. Only kind 0 goes through
 * the fragment's activityResultLauncher; the others use plain startActivity.
 */
package app.content

import android.view.View
import com.caltetro.farmer.ui.AddFarmActivity
import com.caltetro.farmer.ui.FarmListActivity
import com.caltetro.farmer.ui.MyInsuranceInquiriesActivity
import com.caltetro.farmer.ui.MyLoanInquiriesActivity

class FarmClickListener(val owner: DashboardFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                DashboardFragment.INITIAL_VALUE
                val context = owner.currentContext
                // Launching through the registered launcher lets the dashboard receive whatever
                // result AddFarmActivity returns when it finishes.
                owner.activityResultLauncher.launch(android.content.Intent(context, AddFarmActivity::class.java))
            }
            1 -> {
                DashboardFragment.INITIAL_VALUE
                owner.startActivity(android.content.Intent(owner.currentContext, FarmListActivity::class.java))
            }
            2 -> {
                DashboardFragment.INITIAL_VALUE
                val activity = owner.holdingActivity
                owner.startActivity(android.content.Intent(activity, MyInsuranceInquiriesActivity::class.java))
            }
            else -> {
                DashboardFragment.INITIAL_VALUE
                val activity = owner.holdingActivity
                owner.startActivity(android.content.Intent(activity, MyLoanInquiriesActivity::class.java))
            }
        }
    }
}
