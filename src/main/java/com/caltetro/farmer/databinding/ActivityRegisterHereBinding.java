/*
 * Holds the views of the registration form: text fields for name, mobile, email, Aadhar card and
 * village, and drop-down fields for state, district and taluka. Each field is paired with its
 * wrapping TextInputLayout, followed by a progress indicator and submit and back buttons. The
 * private constructor first finds each view by id, then copies some of these references into extra
 * alias fields under other names. After construction each alias points to the same object as its
 * source. Instances come from inflate or bind.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of R.layout.activity_register_here. */
public final class ActivityRegisterHereBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnRegisterHereBack;
    /**
     * Each input has two fields: the layout, which wraps the field as a Material text input, and
     * the edit text, which holds the text itself.
     */
    public final TextInputLayout layoutRegisterHereFirstName;
    public final TextInputEditText editRegisterHereFirstName;
    public final TextInputLayout layoutRegisterHereLastName;
    public final TextInputEditText editRegisterHereLastName;
    public final TextInputLayout layoutRegisterHereMobile;
    public final TextInputEditText editRegisterHereMobile;
    public final TextInputLayout layoutRegisterHereEmail;
    public final TextInputEditText editRegisterHereEmail;
    public final TextInputLayout layoutRegisterHereAadharCard;
    public final TextInputEditText editRegisterHereAadharCard;
    public final TextInputLayout layoutRegisterHereState;
    /**
     * The three location inputs are MaterialAutoCompleteTextView, not plain edit texts, so a
     * caller can attach a list of choices to each.
     */
    public final MaterialAutoCompleteTextView autoCompleteRegisterHereState;
    public final TextInputLayout layoutRegisterHereDistrict;
    public final MaterialAutoCompleteTextView autoCompleteRegisterHereDistrict;
    public final TextInputLayout layoutRegisterHereTaluka;
    public final MaterialAutoCompleteTextView autoCompleteRegisterHereTaluka;
    public final TextInputLayout layoutRegisterHereVillage;
    public final TextInputEditText editRegisterHereVillage;
    public final CircularProgressIndicator progressRegisterHere;
    public final MaterialButton btnRegisterHereSubmit;
    /** Other names the callers read for views above. */
    public final TextInputLayout stateInputLayout;
    /**
     * The district and taluka wrappers are the same objects as layoutRegisterHereDistrict and
     * layoutRegisterHereTaluka, not separate views.
     */
    public final TextInputLayout districtInputLayout;
    public final TextInputLayout talukaInputLayout;
    /**
     * These three drop-downs are the same objects as the autoCompleteRegisterHere fields for
     * state, district and taluka. A change made through either name is seen through both.
     */
    public final MaterialAutoCompleteTextView stateAutoComplete;
    public final MaterialAutoCompleteTextView districtAutoComplete;
    public final MaterialAutoCompleteTextView talukaAutoComplete;
    /**
     * progressBar and loadingView both point to progressRegisterHere, so three names reach one
     * indicator. Hiding it through any one of them hides it for all three.
     */
    public final CircularProgressIndicator progressBar;
    public final CircularProgressIndicator loadingView;

    private ActivityRegisterHereBinding(View root) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        rootView = (LinearLayout) root;
        btnRegisterHereBack = RequiredViews.find(root, R.id.btnRegisterHereBack);
        layoutRegisterHereFirstName = RequiredViews.find(root, R.id.layoutRegisterHereFirstName);
        editRegisterHereFirstName = RequiredViews.find(root, R.id.editRegisterHereFirstName);
        layoutRegisterHereLastName = RequiredViews.find(root, R.id.layoutRegisterHereLastName);
        editRegisterHereLastName = RequiredViews.find(root, R.id.editRegisterHereLastName);
        layoutRegisterHereMobile = RequiredViews.find(root, R.id.layoutRegisterHereMobile);
        editRegisterHereMobile = RequiredViews.find(root, R.id.editRegisterHereMobile);
        layoutRegisterHereEmail = RequiredViews.find(root, R.id.layoutRegisterHereEmail);
        editRegisterHereEmail = RequiredViews.find(root, R.id.editRegisterHereEmail);
        layoutRegisterHereAadharCard = RequiredViews.find(root, R.id.layoutRegisterHereAadharCard);
        editRegisterHereAadharCard = RequiredViews.find(root, R.id.editRegisterHereAadharCard);
        layoutRegisterHereState = RequiredViews.find(root, R.id.layoutRegisterHereState);
        autoCompleteRegisterHereState = RequiredViews.find(root, R.id.autoCompleteRegisterHereState);
        layoutRegisterHereDistrict = RequiredViews.find(root, R.id.layoutRegisterHereDistrict);
        autoCompleteRegisterHereDistrict = RequiredViews.find(root, R.id.autoCompleteRegisterHereDistrict);
        layoutRegisterHereTaluka = RequiredViews.find(root, R.id.layoutRegisterHereTaluka);
        autoCompleteRegisterHereTaluka = RequiredViews.find(root, R.id.autoCompleteRegisterHereTaluka);
        layoutRegisterHereVillage = RequiredViews.find(root, R.id.layoutRegisterHereVillage);
        editRegisterHereVillage = RequiredViews.find(root, R.id.editRegisterHereVillage);
        progressRegisterHere = RequiredViews.find(root, R.id.progressRegisterHere);
        btnRegisterHereSubmit = RequiredViews.find(root, R.id.btnRegisterHereSubmit);
        // The aliases must come after the lookups they copy. Java rejects reading a blank final
        // field before it is assigned, so moving these lines up fails to compile.
        stateInputLayout = layoutRegisterHereState;
        districtInputLayout = layoutRegisterHereDistrict;
        talukaInputLayout = layoutRegisterHereTaluka;
        stateAutoComplete = autoCompleteRegisterHereState;
        districtAutoComplete = autoCompleteRegisterHereDistrict;
        talukaAutoComplete = autoCompleteRegisterHereTaluka;
        // Two alias fields take the same source here, so progressBar == loadingView holds.
        progressBar = progressRegisterHere;
        loadingView = progressRegisterHere;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRegisterHereBinding inflate(LayoutInflater inflater) {
        // Creates a detached tree on every call; the caller is responsible for attaching it.
        return bind(inflater.inflate(R.layout.activity_register_here, null, false));
    }

    public static ActivityRegisterHereBinding bind(View root) {
        return new ActivityRegisterHereBinding(root);
    }
}
