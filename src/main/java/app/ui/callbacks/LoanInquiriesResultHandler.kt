/*
 * Applies the outcome of a loan inquiry request to the views of MyLoanInquiriesActivity. A
 * received response hides the no-internet layout and then either refills the adapter and shows the
 * list, or shows the no-data text. An error response also opens a message dialog. A thrown failure
 * shows the no-internet layout and hands the throwable to ErrorUtils. Every path re-enables swipe
 * refresh.
 */
package app.ui.callbacks

import dialogs.DialogUtils
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.LoanEnquiryListResponse
import com.caltetro.farmer.model.LoanInquiry
import com.caltetro.farmer.ui.MyLoanInquiriesActivity
import com.bumptech.glide.ErrorUtils
import kotlin.jvm.internal.Lambda
import network.ApiResult
import network.body
import network.message
import network.rawResponse
import dialogs.showMessageDialog

// Type 0 handles the loan inquiry response, any other type a failed request.
public class LoanInquiriesResultHandler(
    public val activity: MyLoanInquiriesActivity,
    public val type: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Type 0 expects an ApiResult and the other branch a Throwable; any other value
                // throws ClassCastException.
                val result = value as ApiResult
                activity.binding.layoutNoInternet.visibility = View.GONE
                activity.binding.swipeRefresh.isEnabled = true
                if (result.rawResponse.isSuccessful) {
                    val response = result.body as LoanEnquiryListResponse?
                    if (response != null && response.data.isNotEmpty()) {
                        // The count shown is the size of the returned data, so three inquiries
                        // show 3.
                        activity.showInquiryCount(response.data.size)
                        activity.binding.txtNoData.visibility = View.GONE
                        activity.binding.recyclerLoanInquiries.visibility = View.VISIBLE
                        val adapterLazy = activity.adapterLazy
                        val adapter = adapterLazy.get() as LoanInquiryAdapter
                        val data: List<LoanInquiry> = response.data
                        val inquiryList = adapter.loanInquiries
                        // Clearing before adding makes each refresh replace the list's entries
                        // instead of appending to them.
                        inquiryList.clear()
                        inquiryList.addAll(data)
                        // Reports the whole refilled list as inserted from index 0, so three items
                        // give notifyItemRangeInserted(0, 3).
                        adapter.notifyItemRangeInserted(0, inquiryList.size)
                        activity.binding.recyclerLoanInquiries.adapter = adapterLazy.get() as LoanInquiryAdapter
                    } else {
                        activity.binding.recyclerLoanInquiries.visibility = View.GONE
                        activity.binding.txtNoData.visibility = View.VISIBLE
                    }
                } else {
                    // The dialog's text is the raw response's message under the generic error
                    // title.
                    val title = activity.getString(R.string.message_error)
                    val message = result.rawResponse.message
                    DialogUtils.showMessageDialog(activity, title, message)
                    // An error response also hides the list and shows the no-data text.
                    activity.binding.recyclerLoanInquiries.visibility = View.GONE
                    activity.binding.txtNoData.visibility = View.VISIBLE
                }
            }
            else -> {
                val error = value as Throwable
                // A failed request shows both the no-internet layout and the no-data text, and
                // hides the list.
                activity.binding.layoutNoInternet.visibility = View.VISIBLE
                activity.binding.recyclerLoanInquiries.visibility = View.GONE
                activity.binding.txtNoData.visibility = View.VISIBLE
                activity.binding.swipeRefresh.isEnabled = true
                ErrorUtils.handleError(error, activity)
            }
        }
    }
}
