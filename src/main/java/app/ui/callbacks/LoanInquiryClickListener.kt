/*
 * Handles clicks on the add-loan-inquiry screen, chosen by kind: 0 goes back and any other value
 * validates and submits. Submission checks loan type, then amount, then connectivity, and stops at
 * the first failure. When all pass, it disables the form, shows progress and subscribes to
 * applyForLoan, handing success to AddLoanInquiryCallback kind 0 and errors to kind 1.
 */
package app.ui.callbacks

import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.AddLoanInquiryActivity
import dialogs.DialogUtils
import utils.AppUtils

class LoanInquiryClickListener(val activity: AddLoanInquiryActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Earlier error texts are cleared so only the current failure stays visible.
                activity.binding.layoutAddLoanInquiryLoanType.error = ""
                activity.binding.layoutAddLoanInquiryLoanAmount.error = ""
                val loanAmount = com.bumptech.glide.c_2.B(activity.binding.editAddLoanInquiryLoanAmount)
                if (activity.loanType.isEmpty()) {
                    activity.binding.layoutAddLoanInquiryLoanType.isErrorEnabled = true
                    activity.binding.layoutAddLoanInquiryLoanType.error = activity.getString(R.string.message_loan_type_missing)
                } else if (loanAmount.isEmpty()) {
                    activity.binding.layoutAddLoanInquiryLoanAmount.isErrorEnabled = true
                    activity.binding.layoutAddLoanInquiryLoanAmount.error = activity.getString(R.string.message_loan_amount_missing)
                } else if (AppUtils.isNetworkAvailable(activity)) {
                    activity.setFormEnabled(false)
                    activity.binding.progressAddLoanInquiry.visibility = View.VISIBLE
                    // The request runs on the io scheduler and delivers on the main thread, so the
                    // callbacks can update views.
                    val request = activity.apiService
                            .applyForLoan(activity.session.getAuthToken(), activity.loanType, loanAmount)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    // ResultConsumer forwards each value unchanged, so AddLoanInquiryCallback kind
                    // 0 receives the success value and kind 1 receives the Throwable.
                    val observer = ConsumerSingleObserver(ResultConsumer(AddLoanInquiryCallback(activity, 0), 4),
                            ResultConsumer(AddLoanInquiryCallback(activity, 1), 5))
                    request.subscribe(observer)
                    // Adding the observer to compositeDisposable lets clearing or disposing that
                    // composite cancel the pending request.
                    activity.compositeDisposable.add(observer)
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
