/*
 * Exposes the payment history screen's views: a back button, a count label, a list, an empty-state
 * layout and a progress indicator. inflate creates the tree and bind wraps it; both reach the
 * private constructor, which finds these five views once. Which of list, empty layout or progress
 * is visible is left to the caller.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of R.layout.activity_payment_history. */
public final class ActivityPaymentHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnPaymentHistoryBack;
    public final AppCompatTextView txtPaymentHistoryCount;
    public final RecyclerView recyclerPaymentHistory;
    /**
     * A LinearLayout, so the empty state is a group of views shown or hidden as one.
     */
    public final LinearLayout layoutPaymentHistoryEmpty;
    public final CircularProgressIndicator progressPaymentHistory;

    private ActivityPaymentHistoryBinding(View root) {
        // A root of any type other than LinearLayout stops construction with ClassCastException.
        rootView = (LinearLayout) root;
        btnPaymentHistoryBack = RequiredViews.find(root, R.id.btnPaymentHistoryBack);
        txtPaymentHistoryCount = RequiredViews.find(root, R.id.txtPaymentHistoryCount);
        recyclerPaymentHistory = RequiredViews.find(root, R.id.recyclerPaymentHistory);
        layoutPaymentHistoryEmpty = RequiredViews.find(root, R.id.layoutPaymentHistoryEmpty);
        progressPaymentHistory = RequiredViews.find(root, R.id.progressPaymentHistory);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPaymentHistoryBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned root.
        return bind(inflater.inflate(R.layout.activity_payment_history, null, false));
    }

    public static ActivityPaymentHistoryBinding bind(View root) {
        return new ActivityPaymentHistoryBinding(root);
    }
}
