/*
 * Routes the outcome of dashboard network calls back into a DashboardFragment. One instance is
 * built per index, and the index decides two things: whether invoke expects a result or a
 * Throwable, and which section of the screen handles it. Result handlers hide progress views,
 * re-enable buttons, and either put the first five farms or blogs into the host's adapters or
 * write enquiry counts. Failure handlers restore buttons and views, then pass the Throwable and
 * host activity to c_2.j. Every handler writes to host.binding, so it must run while the
 * fragment's views exist, on the thread that owns them.
 */
package app.content

import ad.u0_2 as ApiResult
import android.view.View
import app.ui.callbacks.BlogListAdapter
import app.ui.callbacks.FarmListAdapter
import com.caltetro.farmer.R
import com.caltetro.farmer.model.BlogDetailsResponse
import com.caltetro.farmer.model.FarmDetailsResponse
import com.caltetro.farmer.model.FarmListResponse
import com.caltetro.farmer.model.InsuranceEnquiryListResponse
import com.caltetro.farmer.model.LoanEnquiryListResponse
import com.bumptech.glide.c_2
import dialogs.DialogUtils
import dialogs.showSuccessDialog
import network.data
import network.message
import network.status

/**
 * Typed as a function of Any so it can be passed where a plain callback is expected. The index is
 * fixed at construction, so a value of the wrong type fails the cast in invoke with a
 * ClassCastException.
 */
class ResultCallback(val host: DashboardFragment, val index: Int) : (Any) -> Unit {
    // Even indexes receive a response, odd indexes the matching failure.
    override fun invoke(value: Any) {
        when (index) {
            // Any index not listed here, including 9 and anything above it, is treated as a
            // failure; 9 therefore reaches loanEnquiryListError.
            0, 2, 4, 6, 8 -> handleResponse(value as ApiResult<*>)
            else -> handleFailure(value as Throwable)
        }
    }

    private fun handleResponse(value: ApiResult<*>) {
        // Only even indexes arrive here, and 8 is caught by else, so it loads the loan enquiry
        // list.
        when (index) {
        0 -> deleteFarmResult(value)
        2 -> blogListResult(value)
        4 -> farmListResult(value)
        6 -> insuranceEnquiryListResult(value)
        else -> loanEnquiryListResult(value)
        }
    }

    private fun handleFailure(value: Throwable) {
        when (index) {
            1 -> deleteFarmError(value)
            3 -> blogListError(value)
            5 -> farmListError(value)
            7 -> insuranceEnquiryListError(value)

            else -> loanEnquiryListError(value)
        }
    }

    private fun loanEnquiryListError(it: Throwable) {
        // Re-enabling the button lets the user retry after the request failed.
        host.binding.loanEnquiryButton.isEnabled = true
        c_2.j(it, host.holdingActivity)
    }

    private fun insuranceEnquiryListError(it: Throwable) {
        host.binding.insuranceEnquiryButton.isEnabled = true
        c_2.j(it, host.holdingActivity)
    }

    private fun farmListError(it: Throwable) {
        // The list becomes INVISIBLE rather than GONE, so it keeps its layout space while the
        // empty placeholder shows.
        host.binding.farmProgress.visibility = View.GONE
        host.binding.farmList.visibility = View.INVISIBLE
        host.binding.noFarmView.visibility = View.VISIBLE

        host.binding.farmActionButton.isEnabled = true
        host.binding.farmListButton.isEnabled = true
        c_2.j(it, host.holdingActivity)
    }

    private fun blogListError(it: Throwable) {
        // The whole blog section, header included, is hidden; unlike the farm case, no placeholder
        // is shown.
        host.binding.blogProgress.visibility = View.GONE
        host.binding.blogList.visibility = View.GONE
        host.binding.blogHeader.visibility = View.GONE
        c_2.j(it, host.holdingActivity)
    }

    private fun deleteFarmError(it: Throwable) {
        // A failed delete changes no views.
        c_2.j(it, host.holdingActivity)
    }


    private fun deleteFarmResult(it: ApiResult<*>) {
        // There are two levels of failure. A failed status shows the status message. A successful
        // status whose body is null or has success false shows the body's message, falling back to
        // the status message.
        if (it.status.isSuccessful) {
            val r = it.data as FarmDetailsResponse?
            if(r!=null&&r.success){
                DialogUtils.showSuccessDialog(host.holdingActivity, host.getString(R.string.message_success),
                    host.getString(R.string.message_farm_delete_success))
                // Farms are reloaded only after the body confirmed the delete.
                host.loadFarms()

            }else{
                DialogUtils.showErrorDialog(host.holdingActivity, host.getString(R.string.message_error),
                    r?.message ?: it.status.message)
            }

        } else {
            DialogUtils.showErrorDialog(host.holdingActivity, host.getString(R.string.message_error),
                it.status.message)
        }
    }

    private fun farmListResult(it: ApiResult<*>) {

        // Progress and buttons are reset before the status check, so they recover on every
        // outcome.
        host.binding.farmProgress.visibility = View.GONE
        host.binding.farmActionButton.isEnabled = true
        host.binding.farmListButton.isEnabled = true
        if (it.status.isSuccessful) {
            val r = it.data as FarmListResponse?
            if (r != null && r.data.size > 0) {
                // The label uses totalCount, which can exceed the five rows shown.
                host.updateFarmLabel(r.totalCount)
                host.binding.farmList.visibility = View.VISIBLE
                val itemList = r.data

                // The list is capped at five items; a response of 12 farms keeps items 0 to 4. The
                // adapter's list is cleared and refilled in place rather than replaced.
                val mList = itemList.take(5)

                (host.farmAdapter as FarmListAdapter).arrFarmList .clear()
                (host.farmAdapter as FarmListAdapter).arrFarmList .addAll(mList)
                val left = (host.farmAdapter as FarmListAdapter).arrFarmList.size-1
                (host.farmAdapter as FarmListAdapter).notifyItemRangeInserted(0,left)
                // The adapter is assigned on every load, so it is attached even on the first
                // result.
                host.binding.farmList.adapter = host.farmAdapter as FarmListAdapter
            } else {
                // A null body or an empty list shows the placeholder without an error dialog.
                host.binding.farmList.visibility = View.INVISIBLE
                host.binding.noFarmView.visibility = View.VISIBLE
            }

        } else {
            DialogUtils.showErrorDialog(host.holdingActivity, host.getString(R.string.message_error),
                it.status.message)
            host.binding.farmList.visibility = View.INVISIBLE
            host.binding.noFarmView.visibility = View.VISIBLE
        }
    }

    private fun blogListResult(it: ApiResult<*>) {

        host.binding.blogProgress.visibility = View.GONE
        if (it.status.isSuccessful) {
            val r = it.data as BlogDetailsResponse?

            if (r?.data != null && !r.data.blogs.isEmpty()) {
                host.binding.blogList.visibility = View.VISIBLE
                host.binding.blogHeader.visibility = View.VISIBLE
                // The check above already ensured r.data is not null, so this !! holds.
                val itemList = r.data!!.blogs

                // The same five-item cap applies as for farms.
                val mList = itemList.take(5)

                (host.blogAdapter as BlogListAdapter) .arrBlogList.clear()
                (host.blogAdapter as BlogListAdapter). arrBlogList .addAll(mList)
                val left = (host.blogAdapter as BlogListAdapter).arrBlogList .size-1
                (host.blogAdapter as BlogListAdapter) .notifyItemRangeInserted(0,left)
                host.binding.blogList.adapter = host.blogAdapter as BlogListAdapter
            } else {
                // A null body, null data or no blogs hides the section silently.
                host.binding.blogList.visibility = View.GONE
                host.binding.blogHeader.visibility = View.GONE
            }

        } else {
            DialogUtils.showErrorDialog(host.holdingActivity, host.getString(R.string.message_error),
                it.status.message)
            host.binding.blogList.visibility = View.GONE
            host.binding.blogHeader.visibility = View.GONE
        }
    }

    private fun insuranceEnquiryListResult(it: ApiResult<*>) {

        // The count label is written only for a successful, non-empty list; otherwise its previous
        // text stays.
        host.binding.insuranceEnquiryButton.isEnabled = true
        if (it.status.isSuccessful) {
            val r = it.data as InsuranceEnquiryListResponse?

            if (r != null && !r.data!!.isEmpty()) {
                // The count comes from this response's items, so three enquiries show "3".
                var count = r.data!!.size
                host.binding.insuranceEnquiryCount.text = count.toString()
            }

        }
    }

    private fun loanEnquiryListResult(it: ApiResult<*>) {

        // The same rule applies as for insurance: an empty or failed result leaves the old count
        // text in place.
        host.binding.loanEnquiryButton.isEnabled = true
        if (it.status.isSuccessful) {
            val r = it.data as LoanEnquiryListResponse?

            if (r != null && !r.data!!.isEmpty()) {
                var count = r.data!!.size
                host.binding.loanEnquiryCount.text = count.toString()
            }

        }
    }


}
