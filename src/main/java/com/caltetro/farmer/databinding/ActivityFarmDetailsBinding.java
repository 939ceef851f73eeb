/*
 * Binds the farm details screen to typed fields. The screen has a header, a fragment container
 * with layer and legend overlays, and a card of farm facts with action buttons. It also has an
 * active-season block with its own progress indicator, an activities section and a second progress
 * indicator. inflate builds the tree from activity_farm_details and hands it to bind, and bind
 * wraps an existing root through the private constructor, which resolves every field once. txtArea
 * is the one alias: it shares its object with txtTotalArea, so callers may write the area through
 * either name.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of R.layout.activity_farm_details. */
public final class ActivityFarmDetailsBinding implements ViewBinding {
    /**
     * The same object that getRoot returns on every call.
     */
    private final LinearLayout rootView;
    public final MaterialButton btnFarmDetailsBack;
    public final AppCompatTextView txtFarmDetailsTitle;
    public final MaterialButton btnFarmDetailsInfo;
    public final LinearLayout layoutFarmDetails;
    /**
     * Only the container is bound, so views of any fragment placed in it get no fields here.
     */
    public final FragmentContainerView dataContainer;
    public final LinearLayout layoutLayer;
    public final AppCompatTextView txtLayerTitle;
    public final AppCompatTextView txtLayerValue;
    public final LinearLayout layoutLegend;
    public final AppCompatImageView imgFarmDetailsLegend;
    public final MaterialCardView cardFarmInfo;
    public final AppCompatImageView imgFarmDetailsPhoto;
    public final AppCompatTextView txtSurveyNumber;
    public final AppCompatTextView txtPasscode;
    public final AppCompatTextView txtFarmId;
    public final AppCompatTextView txtTotalArea;
    public final AppCompatTextView txtAreaUnit;
    public final AppCompatTextView txtFarmDistance;
    public final AppCompatTextView txtFarmAddress;
    public final MaterialButton btnEditFarm;
    public final MaterialButton btnDeleteFarm;
    public final MaterialButton btnShareFarm;
    public final MaterialButton btnFarmLocation;
    public final MaterialButton btnFarmSubscription;
    /**
     * A separate indicator from progressFarmDetails, so callers can show loading in the
     * active-season block without touching the screen-wide one, and the other way round.
     */
    public final CircularProgressIndicator progressActiveSeason;
    public final LinearLayout layoutActiveSeason;
    public final AppCompatTextView txtCrop;
    public final AppCompatTextView txtCropVariety;
    public final AppCompatTextView txtDateOfSowing;
    public final AppCompatTextView txtCurrentWeek;
    public final AppCompatTextView txtDaysLabel;
    public final AppCompatTextView txtDaysCount;
    /**
     * Declared as an AppCompatTextView, so callers get text view methods on it, not container
     * methods.
     */
    public final AppCompatTextView layoutNoActiveSeason;
    public final MaterialButton btnAddActivity;
    public final MaterialButton btnActivityHistory;
    public final MaterialButton btnWeatherForecast;
    public final AppCompatTextView txtActivitiesTitle;
    public final MaterialButton btnViewAllActivities;
    public final LinearLayout layoutActivities;
    public final LinearLayout layoutCurrentActivity;
    public final AppCompatTextView txtCurrentActivityDate;
    public final AppCompatTextView txtNoActivities;
    public final CircularProgressIndicator progressFarmDetails;
    /** Other names the callers read for views above. */
    public final AppCompatTextView txtArea;

    /**
     * Performs 43 id lookups from root, one per view field, and then sets the txtArea alias. The
     * alias has to come after txtTotalArea is assigned, because Java will not compile a read of a
     * blank final field before its assignment.
     */
    private ActivityFarmDetailsBinding(View root) {
        // Throws ClassCastException if root is not a LinearLayout.
        rootView = (LinearLayout) root;
        btnFarmDetailsBack = RequiredViews.find(root, R.id.btnFarmDetailsBack);
        txtFarmDetailsTitle = RequiredViews.find(root, R.id.txtFarmDetailsTitle);
        btnFarmDetailsInfo = RequiredViews.find(root, R.id.btnFarmDetailsInfo);
        layoutFarmDetails = RequiredViews.find(root, R.id.layoutFarmDetails);
        dataContainer = RequiredViews.find(root, R.id.dataContainer);
        layoutLayer = RequiredViews.find(root, R.id.layoutLayer);
        txtLayerTitle = RequiredViews.find(root, R.id.txtLayerTitle);
        txtLayerValue = RequiredViews.find(root, R.id.txtLayerValue);
        layoutLegend = RequiredViews.find(root, R.id.layoutLegend);
        imgFarmDetailsLegend = RequiredViews.find(root, R.id.imgFarmDetailsLegend);
        cardFarmInfo = RequiredViews.find(root, R.id.cardFarmInfo);
        imgFarmDetailsPhoto = RequiredViews.find(root, R.id.imgFarmDetailsPhoto);
        txtSurveyNumber = RequiredViews.find(root, R.id.txtSurveyNumber);
        txtPasscode = RequiredViews.find(root, R.id.txtPasscode);
        txtFarmId = RequiredViews.find(root, R.id.txtFarmId);
        txtTotalArea = RequiredViews.find(root, R.id.txtTotalArea);
        txtAreaUnit = RequiredViews.find(root, R.id.txtAreaUnit);
        txtFarmDistance = RequiredViews.find(root, R.id.txtFarmDistance);
        txtFarmAddress = RequiredViews.find(root, R.id.txtFarmAddress);
        btnEditFarm = RequiredViews.find(root, R.id.btnEditFarm);
        btnDeleteFarm = RequiredViews.find(root, R.id.btnDeleteFarm);
        btnShareFarm = RequiredViews.find(root, R.id.btnShareFarm);
        btnFarmLocation = RequiredViews.find(root, R.id.btnFarmLocation);
        btnFarmSubscription = RequiredViews.find(root, R.id.btnFarmSubscription);
        progressActiveSeason = RequiredViews.find(root, R.id.progressActiveSeason);
        layoutActiveSeason = RequiredViews.find(root, R.id.layoutActiveSeason);
        txtCrop = RequiredViews.find(root, R.id.txtCrop);
        txtCropVariety = RequiredViews.find(root, R.id.txtCropVariety);
        txtDateOfSowing = RequiredViews.find(root, R.id.txtDateOfSowing);
        txtCurrentWeek = RequiredViews.find(root, R.id.txtCurrentWeek);
        txtDaysLabel = RequiredViews.find(root, R.id.txtDaysLabel);
        txtDaysCount = RequiredViews.find(root, R.id.txtDaysCount);
        layoutNoActiveSeason = RequiredViews.find(root, R.id.layoutNoActiveSeason);
        btnAddActivity = RequiredViews.find(root, R.id.btnAddActivity);
        btnActivityHistory = RequiredViews.find(root, R.id.btnActivityHistory);
        btnWeatherForecast = RequiredViews.find(root, R.id.btnWeatherForecast);
        txtActivitiesTitle = RequiredViews.find(root, R.id.txtActivitiesTitle);
        btnViewAllActivities = RequiredViews.find(root, R.id.btnViewAllActivities);
        layoutActivities = RequiredViews.find(root, R.id.layoutActivities);
        layoutCurrentActivity = RequiredViews.find(root, R.id.layoutCurrentActivity);
        txtCurrentActivityDate = RequiredViews.find(root, R.id.txtCurrentActivityDate);
        txtNoActivities = RequiredViews.find(root, R.id.txtNoActivities);
        progressFarmDetails = RequiredViews.find(root, R.id.progressFarmDetails);
        // After this line txtArea == txtTotalArea, so text set through one shows through the
        // other.
        txtArea = txtTotalArea;
    }

    /**
     * Returns the LinearLayout cast in the constructor, never a fresh lookup.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root stays detached until
     * the caller adds it.
     */
    public static ActivityFarmDetailsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_farm_details, null, false));
    }

    /**
     * The root must be the top view of activity_farm_details; with another tree the cast in the
     * constructor can fail.
     */
    public static ActivityFarmDetailsBinding bind(View root) {
        return new ActivityFarmDetailsBinding(root);
    }
}
