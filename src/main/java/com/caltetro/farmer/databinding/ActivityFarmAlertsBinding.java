/*
 * Gives callers typed fields for the farm alerts screen: a back button, the alert RecyclerView, an
 * empty-state text and a progress indicator. inflate creates the tree from activity_farm_alerts
 * and passes it to bind, which wraps it through the private constructor where each field is
 * resolved once.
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

/** View binding of R.layout.activity_farm_alerts. */
public final class ActivityFarmAlertsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnFarmAlertsBack;
    public final RecyclerView alertList;
    public final AppCompatTextView emptyView;
    public final CircularProgressIndicator progressBar;

    /**
     * One lookup per field from root, so the four views stay fixed for the binding's life.
     */
    private ActivityFarmAlertsBinding(View root) {
        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        rootView = (LinearLayout) root;
        btnFarmAlertsBack = RequiredViews.find(root, R.id.btnFarmAlertsBack);
        alertList = RequiredViews.find(root, R.id.alertList);
        emptyView = RequiredViews.find(root, R.id.emptyView);
        progressBar = RequiredViews.find(root, R.id.progressBar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached root, because no parent is passed and attachToRoot is false.
     */
    public static ActivityFarmAlertsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_farm_alerts, null, false));
    }

    /**
     * The root must be the top view of activity_farm_crop_pets_diseases' sibling layout
     * activity_farm_alerts for the cast and the id lookups to apply.
     */
    public static ActivityFarmAlertsBinding bind(View root) {
        return new ActivityFarmAlertsBinding(root);
    }
}
