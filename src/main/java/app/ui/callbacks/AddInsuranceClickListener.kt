/*
 * Handles clicks on the insurance inquiry form, with kind choosing the action: 0 goes back, and
 * any other value validates the form and submits it. Submission checks the insurance type and then
 * the sum assured, and needs a network connection. It then locks the inputs, shows progress and
 * sends the request with the session's auth token on an I/O thread. The reply comes back on the
 * main thread, which unlocks the form and shows either a success dialog that closes the screen or
 * an error dialog.
 */
package app.ui.callbacks

import android.view.View
import androidx.core.view.isVisible
import utils.AppUtils
import dialogs.DialogUtils
import retrofit2.Response as ApiResult
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import dialogs.dismissDialog
import dialogs.handleError
import dialogs.showAlertDialog
import dialogs.showMessageDialog
import dialogs.showSuccessDialog
import network.isSuccess
import network.message
import network.status
import utils.valueOf
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.AddInsuranceInquiryActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class AddInsuranceClickListener(
    val activity: AddInsuranceInquiryActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> with(activity) {
                binding.run {
                    // Errors from an earlier attempt are cleared first, so only the field that
                    // fails this time shows a message.
                    tilInsuranceType.error = ""
                    tilSumAssured.error = ""
                    tilRemarks.error = ""
                    val sumAssured = editAddInsuranceInquirySumAssured.valueOf()
                    val remarks = editAddInsuranceInquiryRemarks.valueOf()
                    // The else-if chain flags only the first missing field; remarks are never
                    // checked and are sent even when empty.
                    if (insuranceType.isEmpty()) {
                        tilInsuranceType.isErrorEnabled = true
                        tilInsuranceType.error =
                            activity.getString(R.string.message_insurance_type_missing)
                    } else if (sumAssured.isEmpty()) {
                        tilSumAssured.isErrorEnabled = true
                        tilSumAssured.error =
                            activity.getString(R.string.message_sum_assured_missing)
                    } else {
                        if (AppUtils.isNetworkAvailable(activity)) {
                            // Inputs are turned off here and turned back on in both callbacks
                            // below, so the form becomes usable again however the request ends.
                            activity.setInputsEnabled(false)
                            progressIndicator.isVisible = true
                            activity.apiService.value.applyForInsurance(
                                activity.session.value.getAuthToken(),
                                insuranceType,
                                sumAssured,
                                remarks
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).apply {
                                // ConsumerSingleObserver runs the first lambda on a reply and the
                                // second on an error. Because of observeOn(mainThread), both
                                // lambdas may change views directly.
                                val observer = ResultObserver<ApiResult<*>>(
                                    { data ->
                                        activity.setInputsEnabled(true)
                                        progressIndicator.isVisible = false
                                        if (data.status.isSuccess) {
                                            // The dialog's action dismisses it and finishes the
                                            // activity, so a successful inquiry leaves the form.
                                            DialogUtils.showSuccessDialog(
                                                activity,
                                                activity.getString(R.string.message_success)
                                            ) { DialogUtils.dismissDialog(); finish() }
                                        } else {
                                            // A reply whose status is not a success shows the
                                            // status message under a generic error title.
                                            DialogUtils.showMessageDialog(
                                                activity,
                                                activity.getString(R.string.message_error),
                                                data.status.message
                                            )
                                        }
                                    }, { error ->
                                        activity.setInputsEnabled(true)
                                        progressIndicator.isVisible = false
                                        error.handleError(activity)
                                    })
                                subscribe(observer)
                                // Holding the observer in compositeDisposable lets it be disposed
                                // together with the other subscriptions kept there.
                                compositeDisposable.add(observer)
                            }
                        } else {
                            // Without a connection nothing is sent and the inputs are never
                            // disabled.
                            DialogUtils.showAlertDialog(
                                activity,
                                activity.getString(R.string.message_no_internet_connection_title),
                                activity.getString(R.string.message_no_internet_connection_description)
                            )
                        }
                    }
                }
            }
        }
    }
}
