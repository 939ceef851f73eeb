package actions

import android.content.DialogInterface
import android.view.View
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.ui.AddFarmMapActivity
import com.caltetro.farmer.ui.FarmDetailsActivity

/**
 * "Remove the referral (agent) code" confirmed: kind 1 on the new farm's map, any other kind in the
 * expired farm's renewal dialog. The full amount is due again.
 */
class AddFarmMapCallback(private val activity: LocalizedActivity, private val kind: Int) : DialogInterface.OnClickListener {
    /**
     * Each branch casts the activity to the type its kind implies, so a kind that does not match
     * the activity throws ClassCastException.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> with(activity as AddFarmMapActivity) {
                binding.agentCodeText.text = ""
                resetSaveButton()
            }
            else -> with(activity as FarmDetailsActivity) {
                // Cleared before showRenewalAmount so the amount shown no longer includes the
                // removed code's discount.
                discountedAmount = -1
                dialogFarmExpiryBinding.agentCodeText.text = ""
                // The applied-code row is hidden and the input is shown again, so another code can
                // be entered.
                dialogFarmExpiryBinding.agentCodeAppliedLayout.visibility = View.GONE
                dialogFarmExpiryBinding.agentCodeInputLayout.visibility = View.VISIBLE
                showRenewalAmount()
            }
        }
    }
}
