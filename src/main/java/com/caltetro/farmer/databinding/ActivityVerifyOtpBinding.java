/*
 * Gives typed access to the one-time password screen: a back button, a description, the code
 * input, a resend timer label, a resend button, a progress indicator and a verify button. inflate
 * builds the tree and bind hands it to the private constructor, which finds each view by id once.
 * Callers update the timer text and enable or disable the buttons through these fields.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of R.layout.activity_verify_otp. */
public final class ActivityVerifyOtpBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnVerifyOtpBack;
    public final AppCompatTextView txtVerifyOtpDescription;
    /**
     * The wrapping TextInputLayout; the entered code itself is in layoutAccountOTPVerificationOTP,
     * the field below.
     */
    public final TextInputLayout tilVerifyOtp;
    /**
     * Typed as TextInputEditText despite its name, so text is read from this field.
     */
    public final TextInputEditText layoutAccountOTPVerificationOTP;
    /**
     * A plain label. This class keeps no timer; any countdown shown here is written by the caller.
     */
    public final AppCompatTextView txtResendOtpTimer;
    public final MaterialButton btnResendOtp;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialButton btnVerifyOtp;

    private ActivityVerifyOtpBinding(View root) {
        // Construction stops with ClassCastException when the root is not a LinearLayout.
        rootView = (LinearLayout) root;
        btnVerifyOtpBack = RequiredViews.find(root, R.id.btnVerifyOtpBack);
        txtVerifyOtpDescription = RequiredViews.find(root, R.id.txtVerifyOtpDescription);
        tilVerifyOtp = RequiredViews.find(root, R.id.tilVerifyOtp);
        layoutAccountOTPVerificationOTP = RequiredViews.find(root, R.id.layoutAccountOTPVerificationOTP);
        txtResendOtpTimer = RequiredViews.find(root, R.id.txtResendOtpTimer);
        btnResendOtp = RequiredViews.find(root, R.id.btnResendOtp);
        progressIndicator = RequiredViews.find(root, R.id.progressIndicator);
        btnVerifyOtp = RequiredViews.find(root, R.id.btnVerifyOtp);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityVerifyOtpBinding inflate(LayoutInflater inflater) {
        // The returned root has no parent until the caller adds it.
        return bind(inflater.inflate(R.layout.activity_verify_otp, null, false));
    }

    public static ActivityVerifyOtpBinding bind(View root) {
        return new ActivityVerifyOtpBinding(root);
    }
}
