/*
 * Gives callers typed fields for the farm list screen: back, search and add buttons, a total text,
 * the RecyclerView, an empty-state layout and a progress indicator. inflate creates the tree from
 * activity_farm_list and forwards it to bind, which wraps it through the private constructor where
 * each field is resolved once.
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

/** View binding of R.layout.activity_farm_list. */
public final class ActivityFarmListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnFarmListBack;
    public final MaterialButton btnFarmListSearch;
    public final MaterialButton btnFarmListAdd;
    public final AppCompatTextView txtFarmListTotal;
    public final RecyclerView recyclerView;
    /**
     * The empty state is a LinearLayout rather than a single text view, so setting its visibility
     * hides or shows everything inside it at once.
     */
    public final LinearLayout emptyLayout;
    public final CircularProgressIndicator progressIndicator;

    /**
     * One id lookup per field, made once. The fields are final and never rebound.
     */
    private ActivityFarmListBinding(View root) {
        // Throws ClassCastException if root is not a LinearLayout.
        rootView = (LinearLayout) root;
        btnFarmListBack = RequiredViews.find(root, R.id.btnFarmListBack);
        btnFarmListSearch = RequiredViews.find(root, R.id.btnFarmListSearch);
        btnFarmListAdd = RequiredViews.find(root, R.id.btnFarmListAdd);
        txtFarmListTotal = RequiredViews.find(root, R.id.txtFarmListTotal);
        recyclerView = RequiredViews.find(root, R.id.recyclerView);
        emptyLayout = RequiredViews.find(root, R.id.emptyLayout);
        progressIndicator = RequiredViews.find(root, R.id.progressIndicator);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and attachToRoot false, so the root comes back detached.
     */
    public static ActivityFarmListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_farm_list, null, false));
    }

    /**
     * Expects the top view of activity_farm_list, which the constructor casts and searches by that
     * layout's ids.
     */
    public static ActivityFarmListBinding bind(View root) {
        return new ActivityFarmListBinding(root);
    }
}
