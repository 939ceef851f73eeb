/*
 * Gives callers typed fields for every view in the add-insurance-inquiry layout, so no caller
 * repeats id lookups. inflate builds the view tree from the layout and passes it to bind, while
 * bind on its own wraps a tree that already exists. Both routes end in the private constructor,
 * which resolves each field once from the root. The two alias fields hold the very objects held by
 * the fields they copy, so text, errors or visibility set through either name land on the same
 * view.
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

/** View binding of R.layout.activity_add_insurance_inquiry. */
public final class ActivityAddInsuranceInquiryBinding implements ViewBinding {
    /**
     * Cast once from the root in the constructor and handed back unchanged by getRoot, so every
     * call returns the same instance.
     */
    private final LinearLayout rootView;
    public final MaterialButton btnAddInsuranceInquiryBack;
    public final TextInputLayout layoutAddInsuranceInquiryInsuranceType;
    public final MaterialAutoCompleteTextView autoCompleteAddInsuranceInquiryInsuranceType;
    public final TextInputLayout tilSumAssured;
    public final TextInputEditText editAddInsuranceInquirySumAssured;
    public final TextInputLayout tilRemarks;
    public final TextInputEditText editAddInsuranceInquiryRemarks;
    public final CircularProgressIndicator progressAddInsuranceInquiry;
    public final MaterialButton btnAddInsuranceInquirySubmit;
    /** Other names the callers read for views above. */
    public final TextInputLayout tilInsuranceType;
    /**
     * Holds the same object as progressAddInsuranceInquiry, so showing or hiding it through this
     * name changes that indicator.
     */
    public final CircularProgressIndicator progressIndicator;

    /**
     * Resolves all fields in one pass from root. The aliases come last because Java will not
     * compile a read of a blank final field before it is assigned, so they must follow the lookups
     * they copy.
     */
    private ActivityAddInsuranceInquiryBinding(View root) {
        // Throws ClassCastException when the passed view is not a LinearLayout, for example if
        // bind gets the root of another layout.
        rootView = (LinearLayout) root;
        btnAddInsuranceInquiryBack = RequiredViews.find(root, R.id.btnAddInsuranceInquiryBack);
        layoutAddInsuranceInquiryInsuranceType = RequiredViews.find(root, R.id.layoutAddInsuranceInquiryInsuranceType);
        autoCompleteAddInsuranceInquiryInsuranceType = RequiredViews.find(root, R.id.autoCompleteAddInsuranceInquiryInsuranceType);
        tilSumAssured = RequiredViews.find(root, R.id.tilSumAssured);
        editAddInsuranceInquirySumAssured = RequiredViews.find(root, R.id.editAddInsuranceInquirySumAssured);
        tilRemarks = RequiredViews.find(root, R.id.tilRemarks);
        editAddInsuranceInquiryRemarks = RequiredViews.find(root, R.id.editAddInsuranceInquiryRemarks);
        progressAddInsuranceInquiry = RequiredViews.find(root, R.id.progressAddInsuranceInquiry);
        btnAddInsuranceInquirySubmit = RequiredViews.find(root, R.id.btnAddInsuranceInquirySubmit);
        // A second reference, not a second lookup: after construction, tilInsuranceType ==
        // layoutAddInsuranceInquiryInsuranceType holds.
        tilInsuranceType = layoutAddInsuranceInquiryInsuranceType;
        progressIndicator = progressAddInsuranceInquiry;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and attachToRoot false, so the root comes back detached. The layout
     * parameters on the layout's top element are not applied until the caller adds it to a parent.
     */
    public static ActivityAddInsuranceInquiryBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_add_insurance_inquiry, null, false));
    }

    /**
     * Inflates nothing. The root must be the top view of activity_add_insurance_inquiry, since the
     * constructor casts it and searches it by this layout's ids.
     */
    public static ActivityAddInsuranceInquiryBinding bind(View root) {
        return new ActivityAddInsuranceInquiryBinding(root);
    }
}
