/*
 * Handles clicks on dashboard controls, and the caseId fixed on each instance chooses the action.
 * Case 0 opens the dialer with the activity's contact number filled in, and shows an error dialog
 * when no installed app accepts the dial intent. Every other caseId puts the profile fragment into
 * the dashboard's fragment container, changes the dashboard title and closes the drawer.
 */
package app.ui.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.a_2
import app.content.MyProfileFragment
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.DashboardActivity
import dialogs.DialogUtils

class DashboardClickListener(
    private val activity: DashboardActivity,
    private val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                try {
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call, so no call permission is involved.
                    intent.data = Uri.parse("tel:" + activity.contactNumber)
                    activity.startActivity(intent)
                } catch (activityException: ActivityNotFoundException) {
                    DialogUtils.showErrorDialog(
                        activity,
                        activity.getString(R.string.message_error),
                        "No app available to make calls"
                    )
                }
                return
            }
            else -> {
                run {
                    // Shows the profile screen and closes the drawer
                    a_2(activity.supportFragmentManager).apply {
                        h(MyProfileFragment(), R.id.layoutFragmentContainer)
                        d(false)
                    }
                    activity.binding.txtDashboardTitle.text = activity.getString(R.string.label_my_profile)
                    activity.binding.drawerDashboard.closeDrawers()
                }
                return
            }
        }
    }
}
