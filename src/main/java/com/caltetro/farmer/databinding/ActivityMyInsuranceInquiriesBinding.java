/*
 * Keeps typed references to the insurance inquiries screen: back and add buttons, a count label, a
 * list inside a swipe-to-refresh container, a no-data label and a progress indicator. inflate or
 * bind leads to the private constructor, which finds these seven views by id once. The class holds
 * no data and sets no listeners; filling the list and switching between list, empty label and
 * progress is up to the caller.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of R.layout.activity_my_insurance_inquiries. */
public final class ActivityMyInsuranceInquiriesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnMyInsuranceInquiriesBack;
    public final MaterialButton btnMyInsuranceInquiriesAdd;
    public final AppCompatTextView txtMyInsuranceInquiriesCount;
    /**
     * The refresh container and the list are separate fields: refresh gestures and their spinner
     * are handled on swipeRefresh, and the items go into rvInquiries.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvInquiries;
    /**
     * The no-data label and the list are both kept, so the caller can show one and hide the other.
     */
    public final AppCompatTextView tvNoData;
    public final CircularProgressIndicator progressIndicator;

    private ActivityMyInsuranceInquiriesBinding(View root) {
        // A root that is not a LinearLayout throws ClassCastException here.
        rootView = (LinearLayout) root;
        btnMyInsuranceInquiriesBack = RequiredViews.find(root, R.id.btnMyInsuranceInquiriesBack);
        btnMyInsuranceInquiriesAdd = RequiredViews.find(root, R.id.btnMyInsuranceInquiriesAdd);
        txtMyInsuranceInquiriesCount = RequiredViews.find(root, R.id.txtMyInsuranceInquiriesCount);
        swipeRefresh = RequiredViews.find(root, R.id.swipeRefresh);
        rvInquiries = RequiredViews.find(root, R.id.rvInquiries);
        tvNoData = RequiredViews.find(root, R.id.tvNoData);
        progressIndicator = RequiredViews.find(root, R.id.progressIndicator);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMyInsuranceInquiriesBinding inflate(LayoutInflater inflater) {
        // The result is detached from any parent until the caller places it.
        return bind(inflater.inflate(R.layout.activity_my_insurance_inquiries, null, false));
    }

    public static ActivityMyInsuranceInquiriesBinding bind(View root) {
        return new ActivityMyInsuranceInquiriesBinding(root);
    }
}
