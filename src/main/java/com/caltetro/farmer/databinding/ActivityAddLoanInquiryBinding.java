/*
 * Binds the add-loan-inquiry screen's views to typed final fields, so callers reach them without
 * their own id lookups. inflate creates the tree from activity_add_loan_inquiry and forwards it to
 * bind, and bind wraps any existing root. Both paths go through the private constructor, which
 * resolves each field once. Three alias fields share objects with the fields they copy, so callers
 * may use either name for the same view.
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

/** View binding of R.layout.activity_add_loan_inquiry. */
public final class ActivityAddLoanInquiryBinding implements ViewBinding {
    /**
     * The same object that getRoot returns on every call.
     */
    private final LinearLayout rootView;
    public final MaterialButton btnAddLoanInquiryBack;
    public final TextInputLayout layoutAddLoanInquiryLoanType;
    public final MaterialAutoCompleteTextView autoCompleteAddLoanInquiryLoanType;
    public final TextInputLayout layoutAddLoanInquiryLoanAmount;
    public final TextInputEditText editAddLoanInquiryLoanAmount;
    public final CircularProgressIndicator progressAddLoanInquiry;
    public final MaterialButton btnAddLoanInquirySubmit;
    /** Other names the callers read for views above. */
    public final TextInputLayout loanTypeLayout;
    public final MaterialAutoCompleteTextView loanTypeInput;
    public final CircularProgressIndicator progressIndicator;

    /**
     * Looks up each view once from root. The three aliases are assigned after the fields they
     * copy, because Java rejects reading a blank final field before its assignment.
     */
    private ActivityAddLoanInquiryBinding(View root) {
        // A root that is not a LinearLayout makes this cast throw ClassCastException before any
        // lookup runs.
        rootView = (LinearLayout) root;
        btnAddLoanInquiryBack = RequiredViews.find(root, R.id.btnAddLoanInquiryBack);
        layoutAddLoanInquiryLoanType = RequiredViews.find(root, R.id.layoutAddLoanInquiryLoanType);
        autoCompleteAddLoanInquiryLoanType = RequiredViews.find(root, R.id.autoCompleteAddLoanInquiryLoanType);
        layoutAddLoanInquiryLoanAmount = RequiredViews.find(root, R.id.layoutAddLoanInquiryLoanAmount);
        editAddLoanInquiryLoanAmount = RequiredViews.find(root, R.id.editAddLoanInquiryLoanAmount);
        progressAddLoanInquiry = RequiredViews.find(root, R.id.progressAddLoanInquiry);
        btnAddLoanInquirySubmit = RequiredViews.find(root, R.id.btnAddLoanInquirySubmit);
        loanTypeLayout = layoutAddLoanInquiryLoanType;
        // loanTypeInput and autoCompleteAddLoanInquiryLoanType are one view, so an adapter or text
        // set through one is seen through the other.
        loanTypeInput = autoCompleteAddLoanInquiryLoanType;
        progressIndicator = progressAddLoanInquiry;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and with attachToRoot false, so the root is not attached anywhere
     * yet. The top element's layout parameters are not applied until the caller puts it into a
     * parent.
     */
    public static ActivityAddLoanInquiryBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_add_loan_inquiry, null, false));
    }

    /**
     * Does not inflate. The view must come from activity_add_loan_inquiry, because the constructor
     * casts it and finds children by that layout's ids.
     */
    public static ActivityAddLoanInquiryBinding bind(View root) {
        return new ActivityAddLoanInquiryBinding(root);
    }
}
