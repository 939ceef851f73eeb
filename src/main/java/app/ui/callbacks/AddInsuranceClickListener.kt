package app.ui.callbacks

import android.view.View
import androidx.core.view.isVisible
import app.network.addInsuranceEnquiry
import utils.AppUtils
import dialogs.DialogUtils
import retrofit2.Response as ApiResult
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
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
                    tilInsuranceType.error = ""
                    tilSumAssured.error = ""
                    tilRemarks.error = ""
                    val sumAssured = AppUtils.textOf(editAddInsuranceInquirySumAssured)
                    val remarks = AppUtils.textOf(editAddInsuranceInquiryRemarks)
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
                            activity.setLoading(false)
                            progressIndicator.isVisible = true
                            activity.apiService.value.addInsuranceEnquiry(
                                activity.session.value.getAuthToken(),
                                insuranceType,
                                sumAssured,
                                remarks
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).apply {
                                val observer = ResultObserver<ApiResult<*>>(
                                    { data ->
                                        activity.setLoading(true)
                                        progressIndicator.isVisible = false
                                        if (data.isSuccessful) {
                                            DialogUtils.showErrorDialog(
                                                activity,
                                                activity.getString(R.string.message_success)
                                            ) { finish() }
                                        } else {
                                            DialogUtils.showErrorDialog(
                                                activity,
                                                activity.getString(R.string.message_error),
                                                data.message()
                                            )
                                        }
                                    }, { error ->
                                        activity.setLoading(true)
                                        progressIndicator.isVisible = false
                                        DialogUtils.handleError(error, activity)
                                    })
                                subscribe(observer)
                                compositeDisposable.add(observer)
                            }
                        } else {
                            DialogUtils.showErrorDialog(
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
