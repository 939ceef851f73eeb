/*
 * Reacts to a dashboard dialog button according to the kind fixed at construction. Kind 0 checks
 * connectivity first. When online, it subscribes to the server's user-deletion call, hands success
 * and failure to two DashboardRequestCallback instances, and registers the subscription with the
 * activity. When offline, it shows an alert. Every other kind only clears the session.
 */
package app.ui.callbacks

import android.content.DialogInterface
import io.reactivex.rxjava3.schedulers.Schedulers
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.DashboardActivity
import dialogs.DialogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import utils.AppUtils
import app.core.clearSession
import dialogs.showAlert

/**
 * Handles the dashboard dialog buttons: kind 0 sends the request to the server,
 * any other kind clears the session locally.
 */
public class DashboardDialogListener : DialogInterface.OnClickListener {
    private val activity: DashboardActivity
    /**
     * Only 0 is singled out; any other value, negative ones included, takes the session-clearing
     * path.
     */
    private val kind: Int

    constructor(activity: DashboardActivity, kind: Int) {
        this.kind = kind
        this.activity = activity
    }

    public override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val activity = this.activity
        when (kind) {
            0 -> {
                dialogInterface.dismiss()
                // The dialog is already dismissed at this point, so both outcomes start from a
                // closed dialog, and the delete call is never issued without a connection.
                if (AppUtils.isNetworkAvailable(activity)) {
                    // The call is subscribed on the io scheduler and observed on the Android main
                    // thread, so both callbacks run on the UI thread.
                    val request = activity.apiService
                        .deleteUser(activity.getSessionManager().getAuthToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // Callback 0 is the success consumer and callback 1 the error consumer; both
                    // receive the same dialog and activity.
                    val onSuccess = ConsumerCallbackAdapter(DashboardRequestCallback(0, dialogInterface, activity), 18)
                    val onError = ConsumerCallbackAdapter(DashboardRequestCallback(1, dialogInterface, activity), 19)
                    val observer = ConsumerSingleObserver(onSuccess, onError)
                    request.subscribe(observer)
                    // Adding the observer to the activity's disposables lets the activity dispose
                    // it together with its other subscriptions.
                    activity.disposables.add(observer)
                } else {
                    dialogInterface.dismiss()
                    val title = activity.getString(R.string.message_no_internet_connection_title)
                    val description = activity.getString(R.string.message_no_internet_connection_description)
                    DialogUtils.showAlert(activity, title, description)
                }
            }
            else -> {
                dialogInterface.dismiss()
                // No server call is made here; only the locally held session is cleared.
                activity.getSessionManager().clearSession(activity)
            }
        }
    }
}
