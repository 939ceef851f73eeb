/*
 * Binds the shared farm list screen: back and add buttons, a total label, a list, an empty-state
 * layout and a progress indicator. The private constructor, reached from inflate or bind, finds
 * each of these six views by id a single time. The binding holds no data: it only keeps references
 * for the caller, which fills the list and switches between list, empty state and progress.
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

/** View binding of R.layout.activity_shared_farm_list. */
public final class ActivitySharedFarmListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnSharedFarmListBack;
    public final MaterialButton btnSharedFarmListAdd;
    public final AppCompatTextView txtSharedFarmListTotal;
    /**
     * Unlike the search farm binding, this recyclerView is found by its own id, R.id.recyclerView,
     * not copied from another field.
     */
    public final RecyclerView recyclerView;
    /**
     * A LinearLayout holding the empty-state content, toggled as a whole.
     */
    public final LinearLayout emptyState;
    public final CircularProgressIndicator progressBar;

    private ActivitySharedFarmListBinding(View root) {
        // A root that is not a LinearLayout throws ClassCastException here.
        rootView = (LinearLayout) root;
        btnSharedFarmListBack = RequiredViews.find(root, R.id.btnSharedFarmListBack);
        btnSharedFarmListAdd = RequiredViews.find(root, R.id.btnSharedFarmListAdd);
        txtSharedFarmListTotal = RequiredViews.find(root, R.id.txtSharedFarmListTotal);
        recyclerView = RequiredViews.find(root, R.id.recyclerView);
        emptyState = RequiredViews.find(root, R.id.emptyState);
        progressBar = RequiredViews.find(root, R.id.progressBar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySharedFarmListBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the caller attaches the returned root.
        return bind(inflater.inflate(R.layout.activity_shared_farm_list, null, false));
    }

    public static ActivitySharedFarmListBinding bind(View root) {
        return new ActivitySharedFarmListBinding(root);
    }
}
