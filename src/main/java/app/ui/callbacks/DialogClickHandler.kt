/*
 * Handles button clicks of dialogs opened in FarmDetailsActivity. Kind 0 dismisses the dialog and,
 * when a network is available, sends deleteFarm for the host's farmId with the stored auth token.
 * Any other kind dismisses the dialog and triggers back navigation. The delete request runs on the
 * io scheduler and delivers its result on the main thread to an observer the host keeps in its
 * disposables.
 */
package app.ui.callbacks

import dialogs.DialogUtils
import dialogs.showAlert
import android.content.DialogInterface
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.FarmDetailsActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import utils.AppUtils
import io.reactivex.rxjava3.schedulers.Schedulers

/** Button handlers of the dialogs opened in FarmDetailsActivity. */
class DialogClickHandler(private val host: FarmDetailsActivity, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(d: DialogInterface, which: Int) {
        when (kind) {
            0 -> { // Remove farm — confirm: call the removeFarm API
              // Dismissed before the network check, so the dialog closes even when the offline
              // alert is shown instead.
              d.dismiss()
                if (AppUtils.isNetworkAvailable(host)) {
                    val request = host
                            .api
                            .deleteFarm(host.sessionPreferences.getAuthToken(), host.farmId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(MainThreadSchedulers.mainThread())
                    // FarmDetailsCallback kind 0 receives the success result and kind 1 the error.
                    val observer = ResultObserver(
                        ConsumerCallbackAdapter(
                                FarmDetailsCallback(host, 0),
                                22
                            ),
                        ConsumerCallbackAdapter(
                                FarmDetailsCallback(host, 1),
                                23
                            )
                    )
                    // Subscribing starts the request; nothing is sent before this call.
                    request.subscribe(observer)
                    // Keeping the observer in host.disposables means disposing that container
                    // stops the callbacks from reaching the host.
                    host.disposables.add(observer)
                } else {
                    DialogUtils.showAlert(
                        host,
                        host.getString(R.string.message_no_internet_connection_title),
                        host.getString(R.string.message_no_internet_connection_description)
                    )
                }
            }
            else -> { // dismiss the dialog and go back
              d.dismiss()
              // Going through the dispatcher lets any registered OnBackPressedCallback run before
              // the default behaviour.
              host.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
