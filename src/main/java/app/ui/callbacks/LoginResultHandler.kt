/*
 * Receives the outcome of the login request: mode 0 gets the API result, and any other mode gets
 * the error. Both first re-enable the login button and hide the progress bar. A successful
 * response whose body reports success opens OTP verification; anything else ends in an alert or
 * goes to c_2.j.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.AuthenticationResponse
import com.caltetro.farmer.ui.LoginActivity
import com.caltetro.farmer.ui.VerifyOTPActivity
import com.bumptech.glide.c_2
import dialogs.DialogUtils
import http.ApiResult
import dialogs.showAlertDialog
import http.body
import http.errorBody
import http.response

class LoginResultHandler(
    val activity: LoginActivity,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val programResponseResult = p1 as ApiResult<*>
                activity.setButtonEnabled(true)
                activity.binding.progressLogin.visibility = View.GONE
                // A success HTTP status can still be refused: a null body, or a success flag that
                // is not true, shows the inactive-user alert instead.
                if (programResponseResult.response.isSuccessful) {
                    val loginResponse = programResponseResult.body as AuthenticationResponse?
                    if (loginResponse != null && loginResponse.success == true) {
                        val intent = Intent(activity, VerifyOTPActivity::class.java)
                        // The extras mark the flow as "login" and carry the returned user data.
                        intent.putExtra("from", "login")
                        intent.putExtra("user", loginResponse.data)
                        activity.startActivity(intent)
                    } else {
                        DialogUtils.showAlertDialog(
                            activity,
                            activity.getString(R.string.message_error),
                            activity.getString(R.string.message_inactive_user)
                        )
                    }
                } else {
                    // For a failed status, the error body is parsed as the same response type so
                    // that its message can be shown.
                    val gson = com.google.gson.Gson()
                    val errorResponse = gson.fromJson(
                        programResponseResult.errorBody!!.string(),
                        AuthenticationResponse::class.java
                    ) as AuthenticationResponse
                    DialogUtils.showAlertDialog(
                        activity,
                        activity.getString(R.string.message_error),
                        errorResponse.message
                    )
                }
            }

            else -> {
                val throwable = p1 as Throwable
                activity.setButtonEnabled(true)
                activity.binding.progressLogin.visibility = View.GONE
                c_2.j(throwable, activity)
            }
        }
    }
}
