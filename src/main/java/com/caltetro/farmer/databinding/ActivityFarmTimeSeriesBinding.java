/*
 * Binds the farm time-series screen to typed fields: a back button, a MaterialButtonToggleGroup
 * plus three index buttons, a content layout with two hint texts, a LineChart and a progress
 * indicator. The toggle group and each index button have their own fields. inflate builds the tree
 * from activity_farm_time_series and passes it to bind, and bind wraps it through the private
 * constructor, which resolves each field once.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of R.layout.activity_farm_time_series. */
public final class ActivityFarmTimeSeriesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnFarmTimeSeriesBack;
    public final MaterialButtonToggleGroup toggleTimeSeriesIndex;
    public final MaterialButton btnNDVI;
    public final MaterialButton btnNDMI;
    public final MaterialButton btnEVI;
    public final LinearLayout contentLayout;
    public final AppCompatTextView textHintFarmName;
    public final AppCompatTextView textHintFarmInfo;
    /**
     * A LineChart from the MPAndroidChart library, bound like any other view; its data and axes
     * are not set here.
     */
    public final LineChart lineChart;
    public final CircularProgressIndicator progressBar;

    /**
     * Resolves each field from root once. contentLayout here is a LinearLayout, unlike the
     * ConstraintLayout field of the same name in the blog details binding.
     */
    private ActivityFarmTimeSeriesBinding(View root) {
        // Throws ClassCastException when root is not a LinearLayout.
        rootView = (LinearLayout) root;
        btnFarmTimeSeriesBack = RequiredViews.find(root, R.id.btnFarmTimeSeriesBack);
        toggleTimeSeriesIndex = RequiredViews.find(root, R.id.toggleTimeSeriesIndex);
        btnNDVI = RequiredViews.find(root, R.id.btnNDVI);
        btnNDMI = RequiredViews.find(root, R.id.btnNDMI);
        btnEVI = RequiredViews.find(root, R.id.btnEVI);
        contentLayout = RequiredViews.find(root, R.id.contentLayout);
        textHintFarmName = RequiredViews.find(root, R.id.textHintFarmName);
        textHintFarmInfo = RequiredViews.find(root, R.id.textHintFarmInfo);
        lineChart = RequiredViews.find(root, R.id.lineChart);
        progressBar = RequiredViews.find(root, R.id.progressBar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root is detached until the caller
     * attaches it.
     */
    public static ActivityFarmTimeSeriesBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_farm_time_series, null, false));
    }

    /**
     * The root must be the top view of activity_farm_time_series, since the constructor casts it
     * and searches it by that layout's ids.
     */
    public static ActivityFarmTimeSeriesBinding bind(View root) {
        return new ActivityFarmTimeSeriesBinding(root);
    }
}
