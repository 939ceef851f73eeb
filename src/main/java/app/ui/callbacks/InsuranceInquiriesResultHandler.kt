/*
 * Handles the result of loading insurance enquiries for MyInsuranceInquiriesActivity.
 * resultHandlerType 0 takes the ApiResult, and any other value takes a Throwable. Every path hides
 * the progress indicator and re-enables swipe-to-refresh so the list can be loaded again. A
 * successful response with a non-empty data list updates the count, replaces the adapter's items
 * and shows the list. A null body, empty data, an unsuccessful status or an error shows the
 * no-data text instead, and an unsuccessful status also shows an error dialog.
 */
package app.ui.callbacks

import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.InsuranceEnquiryListResponse
import com.caltetro.farmer.ui.MyInsuranceInquiriesActivity
import com.bumptech.glide.c_2
import dialogs.DialogUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import network.ApiResult
import network.body
import network.message
import network.rawResponse

class InsuranceInquiriesResultHandler
(
    private val activity: MyInsuranceInquiriesActivity,
    private val resultHandlerType: Int    // 0 = response successful, default otherwise

) : Lambda<Unit>(1), Function1<Any?, Unit>
{
    override fun invoke(obj: Any?)
    {
        when (this.resultHandlerType)
        {
            0 ->
            {
                val result = obj as ApiResult
                activity.binding.progressIndicator.visibility = View.GONE
                activity.binding.swipeRefresh.isEnabled = true
                if (result.rawResponse.isSuccessful)
                {
                    // A null body and a null or empty data list both fall through to the no-data
                    // view.
                    val response = result.body as InsuranceEnquiryListResponse?
                    if (response != null && !response.data.isNullOrEmpty())
                    {
                        activity.updateCount(response.data.size)
                        activity.binding.rvInquiries.visibility = View.VISIBLE
                        activity.binding.tvNoData.visibility = View.GONE
                        // The adapter comes from adapterProvider.get(). Its inquiries are cleared
                        // and refilled rather than appended to, so a refresh returning 3 results
                        // shows exactly 3 rows. The adapter is then set on the RecyclerView.
                        with(activity.adapterProvider.get())
                        {
                            inquiries.clear()
                            inquiries.addAll(response.data)
                            notifyItemRangeInserted(0, inquiries.size)
                            activity.binding.rvInquiries.adapter = this
                        }
                    }
                    else
                    {
                        activity.binding.rvInquiries.visibility = View.GONE
                        activity.binding.tvNoData.visibility = View.VISIBLE
                    }
                }
                else
                {
                    val title = activity.getString(R.string.message_error)
                    // The dialog text comes from the raw HTTP response, not from the parsed body.
                    val message = result.rawResponse.message
                    DialogUtils.showErrorDialog(activity, title, message)
                    activity.binding.rvInquiries.visibility = View.GONE
                    activity.binding.tvNoData.visibility = View.VISIBLE
                }
            }

            else ->
            {
                val throwable = obj as Throwable?
                activity.binding.progressIndicator.visibility = View.GONE
                activity.binding.rvInquiries.visibility = View.GONE
                activity.binding.tvNoData.visibility = View.VISIBLE
                activity.binding.swipeRefresh.isEnabled = true
                c_2.j(throwable, activity)
            }
        }
    }
}
