/*
 * Turns an API result into screen updates for one of five activities, chosen by variant. Each
 * handler casts target and extra to the types it expects, so a mismatched pairing fails with a
 * ClassCastException. All handlers follow one pattern: result.a.C chooses between reading the
 * typed body in result.b and showing result.a.c as an error, and a body whose success flag is
 * false also ends in an error dialog. The agent-code handlers store a discounted amount on their
 * activity. The others re-enable input and, on success, dismiss the AlertDialog passed as extra.
 */
package app.ui.callbacks

import android.view.View
import android.widget.TextView
import com.caltetro.farmer.model.AddLoanInquiryResponse
import com.caltetro.farmer.model.AddSharedFarmResponse
import com.caltetro.farmer.model.SuccessResponse
import com.caltetro.farmer.model.ValidateAgentCode
import com.caltetro.farmer.model.ValidateAgentCodeResponse
import com.caltetro.farmer.ui.AddFarmMapActivity
import com.caltetro.farmer.ui.CropSeasonExpenseListActivity
import com.caltetro.farmer.ui.FarmCropDetailsActivity
import com.caltetro.farmer.ui.FarmDetailsActivity
import com.caltetro.farmer.ui.SharedFarmListActivity
import com.google.android.material.button.MaterialButton
import ad.C
import ad.a
import ad.b
import ad.c
import dialogs.DialogUtils
import dialogs.showSuccessDialog

/**
 * Handles API responses for several screens.
 * Variant 0: agent code validation on the farm map; 1: adding a crop expense;
 * 2: sending a loan inquiry; 3: agent code validation for the farm expiry dialog;
 * any other variant: adding a shared farm.
 */
class ResponseHandler(
    val variant: Int,
    target: LocalizedActivity,
    val extra: Any
) : (Any?) -> Unit {
    /**
     * Stored as Any so that one field can hold any of the five activities; every handler narrows
     * it with a cast.
     */
    val target: Any = target

    override fun invoke(p: Any?) {
        // An argument of another type throws a ClassCastException here, before any screen state is
        // touched.
        handleResult(p as ad.u0_2<*>)
    }

    fun handleResult(result: ad.u0_2<*>) {
        when (variant) {
            0 -> handleFarmMapAgentCode(result)
            1 -> handleAddCropExpense(result)
            2 -> handleLoanInquiry(result)
            3 -> handleFarmExpiryAgentCode(result)
            else -> handleAddSharedFarm(result)
        }
    }

    /**
     * There are three outcomes. A successful check applies the code and returns without a dialog.
     * A body with success false shows its message under a null title. A false result.a.C shows
     * result.a.c under the generic error title.
     */
    private fun handleFarmMapAgentCode(result: ad.u0_2<*>) {
        val activity = target as AddFarmMapActivity
        var title: String? = null
        val message: String
        if (result.a.C) {
            val response = result.b!! as ValidateAgentCodeResponse
            if (response.success) {
                val data: ValidateAgentCode = response.data
                activity.binding.agentCodeAppliedLayout.visibility = View.VISIBLE
                activity.binding.agentCodeInputLayout.visibility = View.INVISIBLE
                // Here extra must be a String; it is shown as the applied agent code.
                activity.binding.agentCodeText.text = extra as String
                val discountText = "(" + data.discountPercentage + "% " +
                    activity.getString(com.caltetro.farmer.R.string.label_discount) + ")"
                activity.binding.discountText.text = discountText
                activity.discountPercentage = data.discountPercentage.toFloat()
                val amount = activity.totalAmount
                // Worked example: a 20 percent discount on a totalAmount of 1500 gives (100 - 20)
                // * 1500 / 100 = 1200.0, which passes through p9.d_2.u before being stored.
                activity.discountedAmount =
                    p9.d_2.u((100 - data.discountPercentage.toDouble()) * amount / 100)
                // The pay button stays disabled unless more than three pin points exist, so with
                // exactly three points applying a code updates the price but leaves payment off.
                val enabled = activity.pinPoints.size > 3
                val payButton: MaterialButton = activity.binding.payButton
                payButton.isEnabled = enabled
                payButton.setText(
                    activity.formatPayButtonText(activity.discountedAmount),
                    TextView.BufferType.SPANNABLE
                )
                return
            }
            message = response.message
        } else {
            title = activity.getString(com.caltetro.farmer.R.string.message_error)
            message = result.a.c
        }
        DialogUtils.showErrorDialog(activity, title, message)
    }

    /**
     * Hides the progress bar and re-enables input before looking at the result, so the add-expense
     * dialog is usable again whichever way the call ends.
     */
    private fun handleAddCropExpense(result: ad.u0_2<*>) {
        val activity = target as CropSeasonExpenseListActivity
        activity.dialogAddCropExpenseBinding.progressBar.visibility = View.GONE
        activity.setInputEnabled(true)
        val body = result.b
        if (result.a.C) {
            if ((body!! as SuccessResponse).success) {
                val heading = activity.getString(com.caltetro.farmer.R.string.message_success)
                val message = activity.getString(com.caltetro.farmer.R.string.message_add_expense_success)
                // The success dialog is shown and the expense list reloaded before the entry
                // dialog passed as extra is dismissed.
                DialogUtils.showSuccessDialog(activity, heading, message)
                activity.loadExpenses()
                (extra as androidx.appcompat.app.AlertDialog).dismiss()
                return
            }
        }
        // A failed request has no body, so the response message is shown instead
        val message = if (body != null) (body as SuccessResponse).message else result.a.c
        DialogUtils.showErrorDialog(
            activity,
            activity.getString(com.caltetro.farmer.R.string.message_error),
            message
        )
    }

    /**
     * Unlike the other add handlers, success shows no dialog; it only dismisses the inquiry dialog
     * and reloads the seasons list, after the button has been re-enabled for either outcome.
     */
    private fun handleLoanInquiry(result: ad.u0_2<*>) {
        val activity = target as FarmCropDetailsActivity
        activity.setButtonEnabled(true)
        val body = result.b
        if (result.a.C) {
            if ((body!! as AddLoanInquiryResponse).success) {
                (extra as androidx.appcompat.app.AlertDialog).dismiss()
                activity.loadMySeasons()
                return
            }
        }
        // A failed request has no body, so the response message is shown instead
        val message = if (body != null) (body as AddLoanInquiryResponse).message else result.a.c
        DialogUtils.showErrorDialog(
            activity,
            activity.getString(com.caltetro.farmer.R.string.message_error),
            message
        )
    }

    /**
     * Mirrors the farm-map agent-code handler, but writes into the farm expiry dialog binding and
     * prices from the expiry details instead of a running total.
     */
    private fun handleFarmExpiryAgentCode(result: ad.u0_2<*>) {
        val activity = target as FarmDetailsActivity
        var title: String? = null
        val message: String
        if (result.a.C) {
            val response = result.b!! as ValidateAgentCodeResponse
            if (response.success) {
                val data: ValidateAgentCode = response.data
                activity.dialogFarmExpiryBinding.agentCodeAppliedLayout.visibility = View.VISIBLE
                activity.dialogFarmExpiryBinding.agentCodeInputLayout.visibility = View.INVISIBLE
                activity.dialogFarmExpiryBinding.agentCodeText.text = extra as String
                val discountText = "(" + data.discountPercentage + "% " +
                    activity.getString(com.caltetro.farmer.R.string.label_discount) + ")"
                activity.dialogFarmExpiryBinding.discountText.text = discountText
                // The amount passes through Float and Long, which drops any fraction. For example,
                // 999.75 becomes 999.0, and a 10 percent discount then yields (100 - 10) * 999.0 /
                // 100 = 899.1 before p9.d_2.u.
                val amount = activity.expiryDetails.amountBeforeDiscount.toFloat().toLong().toDouble()
                activity.discountedAmount =
                    p9.d_2.u((100 - data.discountPercentage.toDouble()) * amount / 100)
                // The Renew button shows the lowered amount.
                activity.showRenewalAmount()
                return
            }
            message = response.message
        } else {
            title = activity.getString(com.caltetro.farmer.R.string.message_error)
            message = result.a.c
        }
        DialogUtils.showErrorDialog(activity, title, message)
    }

    /**
     * Same flow as the crop expense handler: success shows a confirmation, reloads the shared
     * farms list and dismisses the add dialog passed as extra; any other outcome shows an error.
     */
    private fun handleAddSharedFarm(result: ad.u0_2<*>) {
        val activity = target as SharedFarmListActivity
        activity.dialogAddSharedFarmBinding.progressBar.visibility = View.GONE
        activity.setInputEnabled(true)
        val body = result.b
        if (result.a.C) {
            if ((body!! as AddSharedFarmResponse).success) {
                val heading = activity.getString(com.caltetro.farmer.R.string.message_success)
                val message = activity.getString(com.caltetro.farmer.R.string.message_shared_farm_add_success)
                DialogUtils.showSuccessDialog(activity, heading, message)
                activity.loadSharedFarms()
                (extra as androidx.appcompat.app.AlertDialog).dismiss()
                return
            }
        }
        // A failed request has no body, so the response message is shown instead
        val message = if (body != null) (body as AddSharedFarmResponse).message else result.a.c
        DialogUtils.showErrorDialog(
            activity,
            activity.getString(com.caltetro.farmer.R.string.message_error),
            message
        )
    }
}
