/*
 * Counts down on a VerifyOTPActivity, refreshing the resend label each second; when the count ends
 * it enables the resend button and hides the label.
 */
package app.ui.callbacks

import android.os.CountDownTimer
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.VerifyOTPActivity
import utils.AppUtils

class OtpResendTimer(val activity: VerifyOTPActivity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // For example, 125000 ms gives 5 s, 2 min and 0 h, shown as 00:02:05; hours wrap at 24.
        val seconds: Long = millisUntilFinished / 1000 % 60
        val minutes: Long = millisUntilFinished / (1000 * 60) % 60
        val hours: Long = millisUntilFinished / (1000 * 60 * 60) % 24
        if (activity.binding.txtResendOtpTimer != null) {
            val resendInAfter = activity.getString(R.string.label_resend_otp_in)
            val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            // The time is wrapped in <b> tags before AppUtils.toSpanned turns the string into the
            // label text.
            val timeToResendStr = "$resendInAfter <b>$time</b>"
            activity.binding.txtResendOtpTimer.text = AppUtils.toSpanned(timeToResendStr)
        }
    }

    override fun onFinish() {
        activity.binding.btnResendOtp.isEnabled = true
        activity.binding.txtResendOtpTimer.visibility = View.GONE
    }
}
