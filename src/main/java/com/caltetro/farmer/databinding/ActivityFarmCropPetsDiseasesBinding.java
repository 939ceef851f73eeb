/*
 * Binds the views of activity_farm_crop_pets_diseases to typed fields: a back button, a title
 * text, a RecyclerView, a no-data text and a progress indicator. inflate builds the tree from that
 * layout and hands it to bind, which wraps it through the private constructor where each field is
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

/** View binding of R.layout.activity_farm_crop_pets_diseases. */
public final class ActivityFarmCropPetsDiseasesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnFarmCropPetsDiseasesBack;
    public final AppCompatTextView txtFarmCropPetsDiseasesTitle;
    public final RecyclerView rvPestDiseases;
    public final AppCompatTextView tvNoData;
    public final CircularProgressIndicator progressIndicator;

    /**
     * Resolves each field from root once. Here progressIndicator is found by its own id, not
     * copied from another field.
     */
    private ActivityFarmCropPetsDiseasesBinding(View root) {
        // Throws ClassCastException if root is not a LinearLayout.
        rootView = (LinearLayout) root;
        btnFarmCropPetsDiseasesBack = RequiredViews.find(root, R.id.btnFarmCropPetsDiseasesBack);
        txtFarmCropPetsDiseasesTitle = RequiredViews.find(root, R.id.txtFarmCropPetsDiseasesTitle);
        rvPestDiseases = RequiredViews.find(root, R.id.rvPestDiseases);
        tvNoData = RequiredViews.find(root, R.id.tvNoData);
        progressIndicator = RequiredViews.find(root, R.id.progressIndicator);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and attachToRoot false, so the root is detached and its layout parameters
     * wait for the caller's parent.
     */
    public static ActivityFarmCropPetsDiseasesBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_farm_crop_pets_diseases, null, false));
    }

    /**
     * Wraps a root the caller already has, which must be the top view of
     * activity_farm_crop_pets_diseases.
     */
    public static ActivityFarmCropPetsDiseasesBinding bind(View root) {
        return new ActivityFarmCropPetsDiseasesBinding(root);
    }
}
