/*
 * Routes one callback value by the mode fixed at construction: mode 0 reads contact details from
 * an ApiResult, mode 1 passes a Throwable to c_2.j, and any other mode handles a back press
 * against the dashboard drawer. The argument is cast to the type its mode expects, so a mismatched
 * value throws ClassCastException.
 */
package app.ui.callbacks

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import com.caltetro.farmer.model.ContactDetails
import com.caltetro.farmer.ui.DashboardActivity
import com.bumptech.glide.c_2
import network.ApiResult
import network.data
import network.status
import network.success

class DashboardCallback(
    private val activity: DashboardActivity,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val result = p1 as ApiResult
                if (result.status.success) {
                    val response = result.data as ContactDetails?
                    if (response != null && response.success) {
                        // The call button is enabled only when both the request status and the
                        // response report success; otherwise it is left as it was.
                        activity.binding.imgDashboardCall.isEnabled = true
                        activity.contactNumber = response.data.contactNumber
                    }
                }
            }

            1 -> {
                c_2.j(p1 as Throwable, activity)
            }

            else -> {
                val callback = p1 as OnBackPressedCallback
                if (activity.binding.drawerDashboard.isDrawerOpen(GravityCompat.START)
                ) {
                    activity.binding.drawerDashboard.closeDrawers()
                } else {
                    // Disabling this callback first lets the re-dispatched back press reach the
                    // next handler instead of returning here.
                    callback.setEnabled(false)
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
