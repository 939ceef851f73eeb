/*
 * Binds the loan inquiries screen: back and add buttons, a count label, a list inside a
 * swipe-to-refresh container, a no-data label and a no-internet layout. Either factory method goes
 * through the private constructor, which looks up each of these views by id a single time. Callers
 * drive what shows, such as toggling between the list, the no-data text and the no-internet
 * layout.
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

/** View binding of R.layout.activity_my_loan_inquiries. */
public final class ActivityMyLoanInquiriesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnMyLoanInquiriesBack;
    public final MaterialButton btnMyLoanInquiriesAdd;
    public final AppCompatTextView txtMyLoanInquiriesCount;
    /**
     * This field has the same name as the refresh container in the insurance inquiries binding,
     * but it belongs to this layout's own tree.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerLoanInquiries;
    public final AppCompatTextView txtNoData;
    /**
     * Typed as LinearLayout, so it is a container of further views, not a single label.
     */
    public final LinearLayout layoutNoInternet;

    private ActivityMyLoanInquiriesBinding(View root) {
        // The cast fails with ClassCastException when the root is of another type.
        rootView = (LinearLayout) root;
        btnMyLoanInquiriesBack = RequiredViews.find(root, R.id.btnMyLoanInquiriesBack);
        btnMyLoanInquiriesAdd = RequiredViews.find(root, R.id.btnMyLoanInquiriesAdd);
        txtMyLoanInquiriesCount = RequiredViews.find(root, R.id.txtMyLoanInquiriesCount);
        swipeRefresh = RequiredViews.find(root, R.id.swipeRefresh);
        recyclerLoanInquiries = RequiredViews.find(root, R.id.recyclerLoanInquiries);
        txtNoData = RequiredViews.find(root, R.id.txtNoData);
        layoutNoInternet = RequiredViews.find(root, R.id.layoutNoInternet);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMyLoanInquiriesBinding inflate(LayoutInflater inflater) {
        // Creates a new, parentless tree for each call.
        return bind(inflater.inflate(R.layout.activity_my_loan_inquiries, null, false));
    }

    public static ActivityMyLoanInquiriesBinding bind(View root) {
        return new ActivityMyLoanInquiriesBinding(root);
    }
}
