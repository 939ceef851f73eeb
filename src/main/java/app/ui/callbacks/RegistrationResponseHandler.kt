/*
 * Handles the registration request's result for RegisterHereActivity, keeping the form values
 * passed at construction. On success it opens VerifyOTPActivity with those values, the activity's
 * state, district and taluka ids and the returned user; otherwise it shows an error dialog.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.AuthenticationResponse
import com.caltetro.farmer.ui.RegisterHereActivity
import com.caltetro.farmer.ui.VerifyOTPActivity
import network.ApiResult
import dialogs.DialogUtils
import network.data
import network.message
import network.status
import network.success
import dialogs.showError

class RegistrationResponseHandler(
    private val activity: RegisterHereActivity,
    private val firstName: String,
    private val lastName: String,
    private val aadhaarNumber: String,
    private val email: String,
    private val mobileNumber: String,
    private val villageName: String
) : (ApiResult) -> Unit {

    override fun invoke(result: ApiResult) {
        // The form is unlocked and the progress bar hidden before the result is examined, so every
        // outcome returns control to the user.
        activity.setViewsEnabled(true)
        activity.binding.progressBar.setVisibility(View.GONE)
        val status = result.status
        if (status.success) {
            val response = result.data as AuthenticationResponse?
            if (response != null && response.success) {
                // Extras are looked up by key, so renaming any key here, such as adharNumber,
                // breaks whatever reads it.
                val intent = Intent(activity, VerifyOTPActivity::class.java)
                    .putExtra("from", "registration")
                    .putExtra("firstName", firstName)
                    .putExtra("lastName", lastName)
                    .putExtra("adharNumber", aadhaarNumber)
                    .putExtra("email", email)
                    .putExtra("mobileNumber", mobileNumber)
                    .putExtra("stateID", activity.stateId)
                    .putExtra("districtID", activity.districtId)
                    .putExtra("talukaID", activity.talukaId)
                    .putExtra("user", response.data)
                    .putExtra("villageName", villageName)
                activity.startActivity(intent)
            } else {
                // A failed body falls back to the status message when it carries no message of its
                // own.
                DialogUtils.showError(
                    activity,
                    activity.getString(R.string.message_error),
                    response?.message ?: status.message
                )
            }
        } else {
            DialogUtils.showError(
                activity,
                activity.getString(R.string.message_error),
                status.message
            )
        }
    }
}
