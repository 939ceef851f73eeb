/*
 * Receives the outcome of a feedback submission for a FeedbackFragment: mode 0 gets a response
 * wrapper, any other mode a Throwable. Both paths re-enable the form and hide the progress
 * indicator before reporting the result.
 */
package app.content

import ad.u0_2
import android.view.View
import dialogs.DialogUtils
import com.caltetro.farmer.model.SuccessResponse
import com.caltetro.farmer.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import ad.C
import ad.a
import ad.b
import ad.c
import dialogs.showSuccessDialog

/**
 * Implements the function type so it can be handed directly to code expecting a one-argument
 * callback; mode selects which branch invoke takes.
 */
class FeedbackResultHandler(
    val fragment: FeedbackFragment,
    val mode: Int
) : (Any?) -> Unit  {

    override fun invoke(message: Any?) {
        when (mode) {
            0 -> {
                fragment.apply {
                    val rx = message as u0_2<*>
                    // Re-enabled before any dialog, so the form is usable again whatever the
                    // outcome.
                    setFormEnabled(true)
                    (binding.e as CircularProgressIndicator).visibility = View.GONE
                    if (rx.a.C.not()) {
                        DialogUtils.showErrorDialog(holdingActivity, getString(R.string.message_error), rx.a.c)
                    }
                    else {
                        // Only an explicit true counts as success; a null body or null flag falls
                        // to the failure dialog, and on success both text fields are emptied for
                        // the next entry.
                        if ((rx.b as SuccessResponse?)?.success == true) {
                            DialogUtils.showSuccessDialog(
                                holdingActivity,
                                getString(R.string.message_success),
                                getString(R.string.message_feedback_success)
                            )
                            (binding.d as TextInputEditText).setText("")
                            (binding.c as TextInputEditText).setText("")
                        } else {
                            DialogUtils.showErrorDialog(
                                holdingActivity,
                                getString(R.string.message_error),
                                getString(R.string.message_feedback_failed)
                            )
                        }
                    }
                }
            }
            else -> {
                fragment.apply {
                    // A non-Throwable here throws ClassCastException; the error goes to a shared
                    // helper along with the activity.
                    val th = message as Throwable
                    setFormEnabled(true)
                    (binding.e as CircularProgressIndicator).visibility = View.GONE
                    com.bumptech.glide.c_2.j(th, holdingActivity)
                }
            }
        }
    }
}
