/*
 * Handles the outcome of a farm delete request on DashboardActivity: with type 0 it receives the
 * response object, and with any other type it receives a Throwable. Both paths first dismiss the
 * optional dialog. The type 0 path then shows either a success dialog followed by a farm list
 * refresh, or an error dialog with the response's message.
 */
package app.ui.callbacks

import android.content.DialogInterface
import com.caltetro.farmer.R
import com.caltetro.farmer.model.SuccessResponse
import com.caltetro.farmer.ui.DashboardActivity
import dialogs.DialogUtils
import ad.C
import ad.a
import ad.b
import ad.c
import dialogs.showSuccessDialog

/*
* type 0 -> Success Callback
* type 1 -> Failure Callback
* */

class DeleteFarmCallback(
    val type: Int = 0,
    val dialog: DialogInterface? = null,
    val activity: DashboardActivity
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                // The cast assumes type 0 is only ever given an ad.u0_2 value; any other object
                // throws ClassCastException here.
                val result = o as ad.u0_2<*>
                dialog?.dismiss()
                if (result.a.C) {
                    val success = result.b as SuccessResponse?
                    if (success != null && success.success) {
                        DialogUtils.showSuccessDialog(
                            activity,
                            activity.getString(R.string.message_success),
                            activity.getString(R.string.message_farm_delete_success)
                        )
                        activity.refreshFarms(activity)
                    } else {
                        // Reached when the body is null or its success flag is false; the body's
                        // message is preferred, falling back to result.a.c.
                        DialogUtils.showErrorDialog(
                            activity,
                            activity.getString(R.string.message_error),
                            success?.message ?: result.a.c
                        )
                    }
                } else {
                    DialogUtils.showErrorDialog(
                        activity,
                        activity.getString(R.string.message_error),
                        result.a.c
                    )
                }
            }
            else -> {
                val throwable = o as Throwable
                dialog?.dismiss()
                com.bumptech.glide.c_2.j(throwable, activity)
            }
        }
    }
}
