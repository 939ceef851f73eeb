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

class VerifyOtpClickListener(
    val activity: VerifyOTPActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Resend the OTP
            0 -> {
                if (AppUtils.isNetworkAvailable(activity)) {
                    activity.setLoading(false)
                    activity.apiService.value.sendOTP(activity.mobileNumber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .apply {
                            val successConsumer = ConsumerCallbackAdapter<ApiResult<*>>({ data ->
                                activity.setLoading(true)
                                if (data.isSuccessful) {
                                    // The code the server sent now is the one Verify checks.
                                    activity.userDetails = activity.userDetails?.copy(otp = (data.body() as AuthenticationResponse).data.otp)
                                    DialogUtils.showErrorDialog(
                                        activity,
                                        activity.getString(R.string.message_success),
                                        activity.getString(R.string.message_otp_resend_success)
                                    )
                                    activity.resetResendTimer()
                                    activity.startResendTimer()
                                } else {
                                    DialogUtils.showErrorDialog(
                                        activity,
                                        activity.getString(R.string.message_error),
                                        data.message()
                                    )
                                }
                            }, 28)
                            val errorConsumer = ConsumerCallbackAdapter<Throwable>({ error ->
                                activity.setLoading(true)
                                DialogUtils.handleError(error, activity)
                            }, 29)
                            val observer = ResultObserver<ApiResult<*>>(
                                successConsumer,
                                errorConsumer
                            )
                            subscribe(observer)
                            activity.compositeDisposable.add(observer)
                        }
                } else {
                    DialogUtils.showErrorDialog(
                        activity,
                        activity.getString(R.string.message_no_internet_connection_title),
                        activity.getString(R.string.message_no_internet_connection_description)
                    )
                }
            }

            1 -> activity.onBackPressedDispatcher.onBackPressed()
            // Verify the entered OTP
            else -> {
                val otp = AppUtils.textOf(activity.binding.layoutAccountOTPVerificationOTP)
                if (otp.isEmpty()) {
                    DialogUtils.showErrorDialog(
                        activity,
                        null,
                        activity.getString(R.string.message_otp_missing)
                    )
                } else {
                    when (activity.source) {
                        "login" -> {
                            if (activity.userDetails?.otp == otp) {
                                activity.session.value.saveUser(activity.userDetails!!)
                                AppUtils.navigateHome(activity)
                            } else {
                                DialogUtils.showErrorDialog(
                                    activity,
                                    null,
                                    activity.getString(R.string.message_otp_incorrect)
                                )
                            }
                        }

                        "registration" -> {
                            if (activity.userDetails?.otp == otp) {
                                if (AppUtils.isNetworkAvailable(activity)) {
                                    activity.setLoading(false)
                                    activity.binding.progressIndicator.visibility = View.VISIBLE
                                    activity.apiService.value.farmerSignUp(
                                        otp,
                                        activity.firstName,
                                        activity.lastName,
                                        activity.mobileNumber,
                                        activity.adharNumber,
                                        "",
                                        activity.stateId,
                                        activity.districtId,
                                        activity.talukaId,
                                        activity.villageName,
                                        activity.email
                                    ).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .apply {

                                            val successConsumer =
                                                ConsumerCallbackAdapter<ApiResult<AuthenticationResponse>>({ data ->
                                                    activity.setLoading(true)
                                                    activity.binding.progressIndicator.visibility =
                                                        View.GONE
                                                    if (data.isSuccessful) {
                                                        if (data.body() != null && data.body()!!.success) {
                                                            activity.session.value.saveUser(data.body()!!.data)
                                                            AppUtils.navigateHome(activity)
                                                        } else {
                                                            DialogUtils.showErrorDialog(
                                                                activity,
                                                                activity.getString(R.string.message_error),
                                                                data.body()?.message
                                                                    ?: data.message()
                                                            )
                                                        }
                                                    } else {
                                                        DialogUtils.showErrorDialog(
                                                            activity,
                                                            activity.getString(R.string.message_error),
                                                            data.message()
                                                        )
                                                    }
                                                }, 26)
                                            val errorConsumer =
                                                ConsumerCallbackAdapter<Throwable>({ error ->
                                                    activity.setLoading(true)
                                                    activity.binding.progressIndicator.visibility =
                                                        View.GONE
                                                    DialogUtils.handleError(error, activity)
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
                                    DialogUtils.showErrorDialog(
                                        activity,
                                        activity.getString(R.string.message_no_internet_connection_title),
                                        activity.getString(R.string.message_no_internet_connection_description)
                                    )
                                }
                            } else {
                                DialogUtils.showErrorDialog(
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
