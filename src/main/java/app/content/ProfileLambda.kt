/*
 * One callback type serves several profile-screen actions, with kind fixing both the event type
 * invoke expects and what it does. Kinds 0 to 3 pass an Intent to launchIntent. Kinds 4 to 6 pass
 * a Throwable to handleFailure, which unlocks one location field. Kind 7 takes the profile update
 * reply and saves the returned profile to preferences on success. Every other kind treats the
 * event as a failed update.
 */
package app.content

import android.content.Intent
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.AuthenticationResponse
import com.caltetro.farmer.model.UserDetails
import com.caltetro.farmer.ui.DashboardActivity
import com.bumptech.glide.c_2
import dialogs.DialogUtils
import retrofit2.Response
import dialogs.showSuccessDialog

/**
 * Callback shared by the profile screen. [kind] selects the action:
 * 0..3 launch an intent, 4..6 reset a location dropdown after a failed request,
 * 7 handles the profile update response, anything else resets the form after a failed update.
 */
public class ProfileLambda(val owner: MyProfileFragment, val kind: Int) : (Any) -> Unit {

    /**
     * Every branch makes the same launcher call, so the outcome does not depend on kind.
     */
    public fun launchIntent(intent: Intent) {
        when (kind) {
            0 -> {
                owner.launcher.launch(intent)
            }
            1 -> {
                owner.launcher.launch(intent)
            }
            2 -> {
                owner.launcher.launch(intent)
            }
            else -> {
                owner.launcher.launch(intent)
            }
        }
    }

    /**
     * Kinds 4, 5 and 6 hide the spinner and re-enable the district, state and taluka field in
     * turn. Any other kind re-enables the whole form and hides the update spinner. Every branch
     * then hands the error and activity to c_2.j.
     */
    public fun handleFailure(error: Throwable) {
        when (kind) {
            4 -> {
                owner.binding.progressDistrict.setVisibility(View.GONE)
                owner.binding.layoutDistrict.setEnabled(true)
                c_2.j(error, owner.holdingActivity)
            }
            5 -> {
                owner.binding.progressState.setVisibility(View.GONE)
                owner.binding.layoutState.setEnabled(true)
                c_2.j(error, owner.holdingActivity)
            }
            6 -> {
                owner.binding.progressTaluka.setVisibility(View.GONE)
                owner.binding.layoutTaluka.setEnabled(true)
                c_2.j(error, owner.holdingActivity)
            }
            else -> {
                owner.setInputsEnabled(true)
                owner.binding.progressUpdate.setVisibility(View.GONE)
                c_2.j(error, owner.holdingActivity)
            }
        }
    }

    /**
     * The event must match kind, for example an Intent for 2 or a Throwable for 5; any other type
     * makes the cast throw ClassCastException.
     */
    public override fun invoke(event: Any): kotlin.Unit {
        when (kind) {
            0 -> launchIntent(event as Intent)
            1 -> launchIntent(event as Intent)
            2 -> launchIntent(event as Intent)
            3 -> launchIntent(event as Intent)
            4 -> handleFailure(event as Throwable)
            5 -> handleFailure(event as Throwable)
            6 -> handleFailure(event as Throwable)
            7 -> {
                val response = event as Response<AuthenticationResponse>
                // The form is unlocked before the result is inspected, so it is usable again after
                // success and after each error path.
                owner.setInputsEnabled(true)
                owner.binding.progressUpdate.setVisibility(View.GONE)
                if (response.isSuccessful) {
                    // A successful reply is taken to carry a body; a null body throws here.
                    val body = response.body()!!
                    if (body.success) {
                        // store the updated profile locally
                        val data: UserDetails = body.data
                        // Each key is committed with its own apply; villageName and address fall
                        // back to an empty string when null, while the other values are stored as
                        // they arrive.
                        owner.preferences().editor.putString("firstName", data.firstName).apply()
                        owner.preferences().editor.putString("lastName", data.lastName).apply()
                        owner.preferences().editor.putString("profilePicture", data.profilePhoto).apply()
                        owner.preferences().editor.putString("email", data.emailAddress).apply()
                        owner.preferences().editor.putString("adharNumber", data.aadharNumber).apply()
                        owner.preferences().editor.putString("docAdharCard", data.docAadharCard).apply()
                        owner.preferences().editor.putString("villageName", data.villageName ?: "").apply()
                        owner.preferences().editor.putString("address", data.address ?: "").apply()
                        owner.preferences().editor.putString("stateID", data.stateId).apply()
                        owner.preferences().editor.putString("districtID", data.districtId).apply()
                        owner.preferences().editor.putString("talukaID", data.talukaId).apply()
                        owner.preferences().editor.putString("docPanCard", data.docPanCard).apply()
                        owner.preferences().editor.putString("docBankDetial", data.docBankDetail).apply()
                        (owner.holdingActivity as DashboardActivity).refreshUserDetails()
                        DialogUtils.showSuccessDialog(
                            owner.holdingActivity,
                            owner.getString(R.string.message_success),
                            owner.getString(R.string.message_profile_success)
                        )
                    } else {
                        // The HTTP call succeeded but the server set success to false, so its own
                        // message is shown.
                        DialogUtils.showErrorDialog(owner.holdingActivity, owner.getString(R.string.message_error), body.message)
                    }
                } else {
                    // A non-2xx reply shows the HTTP status message.
                    DialogUtils.showErrorDialog(owner.holdingActivity, owner.getString(R.string.message_error), response.message())
                }
            }
            else -> handleFailure(event as Throwable)
        }
    }
}
