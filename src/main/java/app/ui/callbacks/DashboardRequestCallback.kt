package app.ui.callbacks

import android.content.DialogInterface
import com.caltetro.farmer.R
import com.caltetro.farmer.model.SuccessResponse
import com.caltetro.farmer.ui.DashboardActivity
import dialogs.DialogUtils
import retrofit2.Response

/** The answer to the dashboard's account deletion (delete_user/): type 0 a response, else a failure. */
class DashboardRequestCallback(val type: Int, val dialog: DialogInterface?, val activity: DashboardActivity) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // The progress dialog is closed whatever the outcome.
        dialog?.dismiss()
        if (type == 0) {
            val result = o as Response<*>
            val success = result.body() as SuccessResponse?
            // Only a deletion the server confirms ends the session.
            if (result.isSuccessful && success != null && success.success) {
                activity.getSessionManager().logout(activity)
            } else {
                // The server's own message is preferred; with no body the HTTP reason is shown.
                DialogUtils.showErrorDialog(activity, activity.getString(R.string.message_error), success?.message ?: result.message())
            }
        } else {
            // Network and parse failures go to the shared error handler.
            DialogUtils.handleError(o as Throwable, activity)
        }
    }
}
