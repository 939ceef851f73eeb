/*
 * Handles the buttons of the OTP screen, with kind choosing the action: 0 asks the server to
 * resend the code, 1 goes back, and any other value checks the entered code. The code is compared
 * on the device with activity.userDetails?.otp, which a successful resend replaces. For a login, a
 * match saves the held user and goes home. For a registration, a match sends the sign-up request,
 * and the user returned by the server is saved. Each request runs on an I/O thread, reports on the
 * main thread and is added to the activity's compositeDisposable.
 */
package app.ui.callbacks

import android.view.View
import utils.AppUtils
import dialogs.DialogUtils
import retrofit2.Response as ApiResult
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import com.caltetro.farmer.R
import com.caltetro.farmer.model.AuthenticationResponse
import com.caltetro.farmer.ui.VerifyOTPActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.network.data
import app.network.isSuccess
import app.network.message
import app.network.status
import dialogs.handleError
import dialogs.showAlertDialog
import dialogs.showMessageDialog
import utils.valueOf
import dialogs.showSuccessDialog

class VerifyOtpClickListener(
    val activity: VerifyOTPActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Resend the OTP
            0 -> {
                if (AppUtils.isNetworkAvailable(activity)) {
                    // Views stay disabled for the length of the request; both the success and the
                    // error callback re-enable them first.
                    activity.setViewsEnabled(false)
                    activity.apiService.value.sendOTP(activity.mobileNumber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .apply {
                            // ConsumerCallbackAdapter passes each value straight to its lambda
                            // whatever its kind argument, so the numbers given here do not change
                            // behaviour.
                            val successConsumer = ConsumerCallbackAdapter<ApiResult<*>>({ data ->
                                activity.setViewsEnabled(true)
                                if (data.status.isSuccess) {
                                    // The code the server sent now is the one Verify checks.
                                    activity.userDetails = activity.userDetails?.copy(otp = (data.body() as AuthenticationResponse).data.otp)
                                    DialogUtils.showSuccessDialog(
                                        activity,
                                        activity.getString(R.string.message_success),
                                        activity.getString(R.string.message_otp_resend_success)
                                    )
                                    // The timer calls run only on a successful status; a failed
                                    // resend leaves the timer as it was.
                                    activity.resetResendTimer()
                                    activity.startResendTimer()
                                } else {
                                    // A failed resend keeps the previous code in userDetails, so
                                    // the earlier code still verifies.
                                    DialogUtils.showMessageDialog(
                                        activity,
                                        activity.getString(R.string.message_error),
                                        data.status.message
                                    )
                                }
                            }, 28)
                            val errorConsumer = ConsumerCallbackAdapter<Throwable>({ error ->
                                activity.setViewsEnabled(true)
                                error.handleError(activity)
                            }, 29)
                            // The observer runs successConsumer for the single response or
                            // errorConsumer if the request fails.
                            val observer = ResultObserver<ApiResult<*>>(
                                successConsumer,
                                errorConsumer
                            )
                            subscribe(observer)
                            // Registering the observer with the activity's compositeDisposable
                            // lets it be disposed along with the activity's other subscriptions.
                            activity.compositeDisposable.add(observer)
                        }
                } else {
                    // Without a connection nothing is sent and the views are never disabled.
                    DialogUtils.showAlertDialog(
                        activity,
                        activity.getString(R.string.message_no_internet_connection_title),
                        activity.getString(R.string.message_no_internet_connection_description)
                    )
                }
            }

            1 -> activity.onBackPressedDispatcher.onBackPressed()
            // Verify the entered OTP
            else -> {
                val otp = activity.binding.layoutAccountOTPVerificationOTP.valueOf()
                // An empty code is rejected before any comparison, in a dialog with no title.
                if (otp.isEmpty()) {
                    DialogUtils.showMessageDialog(
                        activity,
                        null,
                        activity.getString(R.string.message_otp_missing)
                    )
                } else {
                    // Only the sources "login" and "registration" are handled; any other source
                    // value makes this click do nothing.
                    when (activity.source) {
                        "login" -> {
                            // When userDetails is null this comparison is false because otp is a
                            // non-null string, so the !! below only ever sees a non-null user.
                            if (activity.userDetails?.otp == otp) {
                                // For a login, the user already held in userDetails is saved
                                // without any further request.
                                activity.session.value.saveUser(activity.userDetails!!)
                                AppUtils.navigateHome(activity)
                            } else {
                                DialogUtils.showMessageDialog(
                                    activity,
                                    null,
                                    activity.getString(R.string.message_otp_incorrect)
                                )
                            }
                        }

                        "registration" -> {
                            // Registration checks the code on the device too, so a wrong code
                            // never reaches farmerSignUp.
                            if (activity.userDetails?.otp == otp) {
                                // The connection is checked only after the code matches, so a
                                // wrong code is reported even while offline.
                                if (AppUtils.isNetworkAvailable(activity)) {
                                    activity.setViewsEnabled(false)
                                    activity.binding.progressIndicator.visibility = View.VISIBLE
                                    // The matched code and the profile fields held on the activity
                                    // go out together in one sign-up request.
                                    activity.apiService.value.farmerSignUp(
                                        otp,
                                        activity.firstName,
                                        activity.lastName,
                                        activity.mobileNumber,
                                        activity.adharNumber,
                                        "",
                                        activity.stateCode,
                                        activity.districtCode,
                                        activity.talukaCode,
                                        activity.villageName,
                                        activity.email
                                    ).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .apply {

                                            val successConsumer =
                                                ConsumerCallbackAdapter<ApiResult<AuthenticationResponse>>({ data ->
                                                    activity.setViewsEnabled(true)
                                                    activity.binding.progressIndicator.visibility =
                                                        View.GONE
                                                    if (data.status.isSuccess) {
                                                        // A successful status alone is not enough: the
                                                        // parsed body must be present and report success
                                                        // before its nested user is saved.
                                                        if (data.data != null && data.data!!.success) {
                                                            activity.session.value.saveUser(data.data!!.data)
                                                            AppUtils.navigateHome(activity)
                                                        } else {
                                                            // The body's message is preferred; when the body or
                                                            // its message is null, the status message is shown
                                                            // instead.
                                                            DialogUtils.showMessageDialog(
                                                                activity,
                                                                activity.getString(R.string.message_error),
                                                                data.data?.message
                                                                    ?: data.status.message
                                                            )
                                                        }
                                                    } else {
                                                        DialogUtils.showMessageDialog(
                                                            activity,
                                                            activity.getString(R.string.message_error),
                                                            data.status.message
                                                        )
                                                    }
                                                }, 26)
                                            val errorConsumer =
                                                ConsumerCallbackAdapter<Throwable>({ error ->
                                                    activity.setViewsEnabled(true)
                                                    // The error path undoes the same view changes as the
                                                    // success path before handleError reports the
                                                    // failure.
                                                    activity.binding.progressIndicator.visibility =
                                                        View.GONE
                                                    error.handleError(activity)
                                                }, 27)
                                            val observer =
                                                ResultObserver<ApiResult<AuthenticationResponse>>(
                                                    successConsumer,
                                                    errorConsumer
                                                )
                                            subscribe(observer)
                                            activity.compositeDisposable.add(observer)
                                        }
                                } else {
                                    // At this point the code has already matched, and only the
                                    // missing connection stops the sign-up.
                                    DialogUtils.showAlertDialog(
                                        activity,
                                        activity.getString(R.string.message_no_internet_connection_title),
                                        activity.getString(R.string.message_no_internet_connection_description)
                                    )
                                }
                            } else {
                                // A mismatch shows the same incorrect-code message as the login
                                // path.
                                DialogUtils.showMessageDialog(
                                    activity,
                                    null,
                                    activity.getString(R.string.message_otp_incorrect)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
