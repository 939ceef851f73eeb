/*
 * Handles the outcomes of two network calls made by AddLoanInquiryActivity, with one instance per
 * outcome and kind choosing the branch at construction. Each handler first re-enables the controls
 * it depends on, and the add-call handlers also hide the progress indicator, so the screen is
 * usable again whatever the result. Successful responses either fill the loan type dropdown or
 * navigate back. HTTP failures and a false success flag show an error dialog, and thrown errors go
 * to c_2.j together with the activity.
 */
package app.ui.callbacks

import android.view.View
import android.widget.ArrayAdapter
import com.caltetro.farmer.R
import com.caltetro.farmer.model.AddLoanInquiryResponse
import com.caltetro.farmer.model.LoanTypesResponse
import com.caltetro.farmer.ui.AddLoanInquiryActivity
import com.bumptech.glide.c_2
import dialogs.DialogUtils
import retrofit2.Response
import dialogs.showMessage
import app.ui.callbacks.SpinnerSelectionListener as ItemClickListener

/**
 * p1's runtime type must match kind: a Response for 0 and 2, and a Throwable otherwise; a null
 * Response passes the cast but fails at the !! in the handler.
 */
class AddLoanInquiryCallback(val activity: AddLoanInquiryActivity, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // 0 and 1 handle the add-inquiry call, 2 and 3 the loan types call
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                handleAddResponse(p1 as Response<AddLoanInquiryResponse>?)
            }
            1 -> {
                handleAddError(p1 as Throwable)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                handleLoanTypesResponse(p1 as Response<LoanTypesResponse>?)
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here and needs a Throwable.
                handleLoanTypesError(p1 as Throwable)
            }
        }
    }

    private fun handleLoanTypesResponse(result: Response<LoanTypesResponse>?) {
        with(activity) {
            binding.loanTypeLayout.isEnabled = true

            if (result!!.isSuccessful) {
                result.body()?.let { loanTypes ->
                    if (loanTypes.data.isNotEmpty()) {
                        val categoriesAdapter =
                            ArrayAdapter(activity, R.layout.layout_autocomplete_item, loanTypes.data)
                        with(binding.loanTypeInput) {
                            setAdapter(categoriesAdapter)
                            // The click opener and the item listener are installed only once types
                            // arrive, and the item listener gets the same list that the adapter
                            // shows.
                            setOnClickListener(DropdownOpener(this, 6))
                            onItemClickListener = ItemClickListener(activity, loanTypes.data, 2)
                        }
                    }
                }
            } else {
                DialogUtils.showMessage(
                    activity,
                    getString(R.string.message_error),
                    result.message()
                )
            }
        }
    }

    private fun handleLoanTypesError(e: Throwable) {
        activity.binding.loanTypeLayout.isEnabled = true
        c_2.j(e, activity)
    }

    private fun handleAddResponse(result: Response<AddLoanInquiryResponse>?) {
        with(activity) {
            // Form and progress state are restored before the result is inspected, so they are
            // back even when the !! checks below throw.
            setFormEnabled(true)
            binding.progressIndicator.visibility = View.GONE

            if (result!!.isSuccessful) {
                // A successful HTTP response can still carry success false; both that and an HTTP
                // failure show a message.
                if(result.body()!!.success) {
                    // Success navigates back through the back dispatcher rather than finishing
                    // directly, so any registered back callbacks still apply.
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    DialogUtils.showMessage(
                        activity,
                        getString(R.string.message_error),
                        result.body()!!.message
                    )
                }
            } else {
                DialogUtils.showMessage(
                    activity,
                    getString(R.string.message_error),
                    result.message()
                )
            }
        }
    }

    private fun handleAddError(e: Throwable) {
        with(activity) {
            setFormEnabled(true)
            binding.progressIndicator.visibility = View.GONE

            c_2.j(e, activity)
        }
    }

}
