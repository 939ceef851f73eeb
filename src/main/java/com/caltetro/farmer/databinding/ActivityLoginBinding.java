/*
 * Holds the views of the login screen: a logo, a title, a description, a mobile number input, a
 * progress indicator and three buttons. inflate builds the tree and passes it to bind, which calls
 * the private constructor. There each view is found once by id and kept in a final field for the
 * life of the binding. Callers read these fields and show getRoot.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of R.layout.activity_login. */
public final class ActivityLoginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView imgLoginLogo;
    public final AppCompatTextView txtLoginTitle;
    public final AppCompatTextView txtLoginDescription;
    /**
     * The Material text field is split across two fields. The wrapper layout is here, and the
     * editable text is in editLoginMobile.
     */
    public final TextInputLayout tilLoginMobile;
    public final TextInputEditText editLoginMobile;
    public final CircularProgressIndicator progressLogin;
    public final MaterialButton btnLogin;
    public final MaterialButton btnLoginRegister;
    public final MaterialButton btnLoginLanguage;

    private ActivityLoginBinding(View root) {
        // Only a tree whose top element is a LinearLayout can be bound; any other root fails with
        // ClassCastException.
        rootView = (LinearLayout) root;
        imgLoginLogo = RequiredViews.find(root, R.id.imgLoginLogo);
        txtLoginTitle = RequiredViews.find(root, R.id.txtLoginTitle);
        txtLoginDescription = RequiredViews.find(root, R.id.txtLoginDescription);
        tilLoginMobile = RequiredViews.find(root, R.id.tilLoginMobile);
        editLoginMobile = RequiredViews.find(root, R.id.editLoginMobile);
        progressLogin = RequiredViews.find(root, R.id.progressLogin);
        btnLogin = RequiredViews.find(root, R.id.btnLogin);
        btnLoginRegister = RequiredViews.find(root, R.id.btnLoginRegister);
        btnLoginLanguage = RequiredViews.find(root, R.id.btnLoginLanguage);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // With no parent given, the returned root is not attached anywhere until the caller adds
        // it, for example as the content view.
        return bind(inflater.inflate(R.layout.activity_login, null, false));
    }

    public static ActivityLoginBinding bind(View root) {
        return new ActivityLoginBinding(root);
    }
}
