/*
 * Verifies the one-time code for a login or a registration. onCreate copies every extra into
 * fields, defaulting each missing string to empty; without a mobileNumber extra it takes the
 * number from the user object. It then wires Resend, Back and Verify and starts the resend
 * countdown. startResendTimer disables Resend and starts a 60-second OtpResendTimer.
 * resetResendTimer cancels and drops that timer, and onDestroy calls it before disposing pending
 * requests.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import android.view.View
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.OtpResendTimer
import app.ui.callbacks.ServiceLocator
import app.ui.callbacks.VerifyOtpClickListener
import com.caltetro.farmer.databinding.ActivityVerifyOtpBinding
import com.caltetro.farmer.model.UserDetails
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Checks the code sent to the mobile number, after login (extra "from" = "login") or registration
 * ("registration", with the form's values as extras); "user" holds the server's user with the code.
 */
class VerifyOTPActivity : LocalizedActivity() {
    lateinit var binding: ActivityVerifyOtpBinding
    val apiService: Lazy<FarmApi> = lazy { ServiceLocator.getFarmApi() }
    val session: Lazy<SessionPreferences> = lazy { SessionPreferences(this) }
    val compositeDisposable = CompositeDisposable()
    var source = ""
    var userDetails: UserDetails? = null
    var mobileNumber = ""
    var firstName = ""
    var lastName = ""
    var adharNumber = ""
    var email = ""
    var stateCode = ""
    var districtCode = ""
    var talukaCode = ""
    var villageName = ""
    private var resendTimer: OtpResendTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        source = intent.getStringExtra("from") ?: ""
        // Null when the extra is absent. An extra of another type fails the cast with
        // ClassCastException.
        userDetails = intent.getSerializableExtra("user") as UserDetails?
        mobileNumber = intent.getStringExtra("mobileNumber") ?: userDetails?.mobileNumber ?: ""
        firstName = intent.getStringExtra("firstName") ?: ""
        lastName = intent.getStringExtra("lastName") ?: ""
        adharNumber = intent.getStringExtra("adharNumber") ?: ""
        email = intent.getStringExtra("email") ?: ""
        stateCode = intent.getStringExtra("stateID") ?: ""
        districtCode = intent.getStringExtra("districtID") ?: ""
        talukaCode = intent.getStringExtra("talukaID") ?: ""
        villageName = intent.getStringExtra("villageName") ?: ""
        binding.btnResendOtp.setOnClickListener(VerifyOtpClickListener(this, 0))
        binding.btnVerifyOtpBack.setOnClickListener(VerifyOtpClickListener(this, 1))
        binding.btnVerifyOtp.setOnClickListener(VerifyOtpClickListener(this, 2))
        startResendTimer()
    }

    /** Enables Verify, or disables it and shows the spinner while a request runs. */
    fun setViewsEnabled(enabled: Boolean) {
        binding.btnVerifyOtp.isEnabled = enabled
        // The spinner is the inverse of the button: true gives an enabled button and a GONE
        // spinner, false a disabled button and a VISIBLE spinner.
        binding.progressIndicator.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    /** Counts down to the moment Resend is enabled. */
    fun startResendTimer() {
        binding.btnResendOtp.isEnabled = false
        binding.txtResendOtpTimer.visibility = View.VISIBLE
        // Replaces any earlier timer in this field without cancelling it; only resetResendTimer
        // cancels.
        resendTimer = OtpResendTimer(this, RESEND_AFTER_MILLIS).also { it.start() }
    }

    fun resetResendTimer() {
        resendTimer?.cancel()
        resendTimer = null
    }

    override fun onDestroy() {
        resetResendTimer()
        compositeDisposable.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * 60,000 ms, so Resend waits one minute after each startResendTimer.
         */
        const val RESEND_AFTER_MILLIS = 60_000L
    }
}
