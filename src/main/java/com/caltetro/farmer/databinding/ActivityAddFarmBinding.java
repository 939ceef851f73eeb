/*
 * View binding for the add-farm screen's layout. The constructor looks up each view once under the
 * root by its id. A second group of fields holds the same view objects under the other names
 * callers read them by. Instances are made only through inflate or bind, and the views are fixed
 * once built.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of R.layout.activity_add_farm. */
public final class ActivityAddFarmBinding implements ViewBinding {
    /**
     * The layout's root, cast to LinearLayout. A root of any other type makes the constructor
     * throw ClassCastException.
     */
    private final LinearLayout rootView;
    public final MaterialButton btnAddFarmBack;
    public final AppCompatTextView txtAddFarmTitle;
    /**
     * The survey-number field's layout and its edit text. Callers also reach the edit text as
     * editFarmName.
     */
    public final TextInputLayout tvSurveyNumber;
    public final TextInputEditText editAddFarmSurveyNumber;
    /**
     * State, district and taluka each have a layout, a dropdown and a progress indicator, found as
     * three separate ids.
     */
    public final TextInputLayout layoutState;
    public final MaterialAutoCompleteTextView autoCompleteState;
    public final CircularProgressIndicator progressState;
    public final TextInputLayout layoutDistrict;
    public final MaterialAutoCompleteTextView autoCompleteDistrict;
    public final CircularProgressIndicator progressDistrict;
    public final TextInputLayout layoutTaluka;
    public final MaterialAutoCompleteTextView autoCompleteTaluka;
    public final CircularProgressIndicator progressTaluka;
    public final TextInputLayout tvVillageName;
    public final TextInputEditText editAddFarmVillage;
    public final TextInputLayout tvAddress;
    public final TextInputEditText editAddFarmAddress;
    /**
     * Soil type follows the same pattern: a layout, a dropdown and a progress indicator.
     */
    public final TextInputLayout layoutSoilType;
    public final MaterialAutoCompleteTextView autoCompleteSoilType;
    public final CircularProgressIndicator progressSoilType;
    /**
     * Three toggle groups, each followed by its own buttons. The fields hold the groups and
     * buttons as separate views.
     */
    public final MaterialButtonToggleGroup toggleFarmingType;
    public final MaterialButton btnFarmingTypeOrganic;
    public final MaterialButton btnFarmingTypeInOrganic;
    public final MaterialButton btnFarmingTypeNA;
    /**
     * A text-input layout found apart from the farming-type toggle group and its buttons.
     */
    public final TextInputLayout tvFarmingType;
    public final MaterialButtonToggleGroup toggleIrrigationInfo;
    public final MaterialButton btnIrrigationInfoIrrigated;
    public final MaterialButton btnIrrigationInfoNonIrrigated;
    public final MaterialButton btnIrrigationInfoNA;
    public final MaterialButtonToggleGroup toggleGroundWaterWell;
    public final MaterialButton btnGroundWaterWellYes;
    public final MaterialButton btnGroundWaterWellNo;
    public final MaterialButton btnGroundWaterWellNA;
    /**
     * Three picture slots, each with an image view, a button to add the picture and a button to
     * view it.
     */
    public final AppCompatImageView imgAddFarmPhoto;
    public final MaterialButton btnAddFarmPhoto;
    public final MaterialButton btnViewPhoto;
    public final AppCompatImageView imgAddFarmSevenTwelve;
    public final MaterialButton btnAddFarmSevenTwelve;
    public final MaterialButton btnViewSevenTwelve;
    public final AppCompatImageView imgAddFarmEightADoc;
    public final MaterialButton btnAddFarmEightADoc;
    public final MaterialButton btnViewEightADoc;
    /**
     * The submit progress indicator, which callers also read as layoutLoader.
     */
    public final CircularProgressIndicator progressSubmit;
    public final MaterialButton btnAddFarmSubmit;
    /** Other names the callers read for views above. */
    public final TextInputEditText editFarmName;
    /**
     * Each alias holds the same object as the field it copies, so a change made through either
     * name affects one view.
     */
    public final TextInputEditText editVillageName;
    public final TextInputEditText editAddress;
    /**
     * layoutDistrict has three names (layoutDistrict, tvDistrict, districtLayout), and
     * layoutTaluka has three likewise.
     */
    public final TextInputLayout tvState;
    public final TextInputLayout tvDistrict;
    public final TextInputLayout tvTaluka;
    public final TextInputLayout districtLayout;
    public final TextInputLayout talukaLayout;
    public final MaterialAutoCompleteTextView districtDropdown;
    public final MaterialAutoCompleteTextView talukaDropdown;
    public final CircularProgressIndicator districtProgress;
    public final CircularProgressIndicator talukaProgress;
    /**
     * The picture-slot aliases: imgProfilePicture is the add-farm photo, imgSevenTwelve and
     * imgEightA are the other two slots' images.
     */
    public final AppCompatImageView imgProfilePicture;
    public final AppCompatImageView imgSevenTwelve;
    public final AppCompatImageView imgEightA;
    public final MaterialButton btnViewProfilePicture;
    public final MaterialButton btnViewEightA;
    /**
     * A progress indicator under a name that suggests a layout; it is the same object as
     * progressSubmit.
     */
    public final CircularProgressIndicator layoutLoader;

    /**
     * Private, so callers go through inflate or bind.
     */
    private ActivityAddFarmBinding(View root) {
        rootView = (LinearLayout) root;
        // Each id is looked up under root through RequiredViews.find, in the order the fields are
        // declared.
        btnAddFarmBack = RequiredViews.find(root, R.id.btnAddFarmBack);
        txtAddFarmTitle = RequiredViews.find(root, R.id.txtAddFarmTitle);
        tvSurveyNumber = RequiredViews.find(root, R.id.tvSurveyNumber);
        editAddFarmSurveyNumber = RequiredViews.find(root, R.id.editAddFarmSurveyNumber);
        layoutState = RequiredViews.find(root, R.id.layoutState);
        autoCompleteState = RequiredViews.find(root, R.id.autoCompleteState);
        progressState = RequiredViews.find(root, R.id.progressState);
        layoutDistrict = RequiredViews.find(root, R.id.layoutDistrict);
        autoCompleteDistrict = RequiredViews.find(root, R.id.autoCompleteDistrict);
        progressDistrict = RequiredViews.find(root, R.id.progressDistrict);
        layoutTaluka = RequiredViews.find(root, R.id.layoutTaluka);
        autoCompleteTaluka = RequiredViews.find(root, R.id.autoCompleteTaluka);
        progressTaluka = RequiredViews.find(root, R.id.progressTaluka);
        tvVillageName = RequiredViews.find(root, R.id.tvVillageName);
        editAddFarmVillage = RequiredViews.find(root, R.id.editAddFarmVillage);
        tvAddress = RequiredViews.find(root, R.id.tvAddress);
        editAddFarmAddress = RequiredViews.find(root, R.id.editAddFarmAddress);
        layoutSoilType = RequiredViews.find(root, R.id.layoutSoilType);
        autoCompleteSoilType = RequiredViews.find(root, R.id.autoCompleteSoilType);
        progressSoilType = RequiredViews.find(root, R.id.progressSoilType);
        toggleFarmingType = RequiredViews.find(root, R.id.toggleFarmingType);
        btnFarmingTypeOrganic = RequiredViews.find(root, R.id.btnFarmingTypeOrganic);
        btnFarmingTypeInOrganic = RequiredViews.find(root, R.id.btnFarmingTypeInOrganic);
        btnFarmingTypeNA = RequiredViews.find(root, R.id.btnFarmingTypeNA);
        tvFarmingType = RequiredViews.find(root, R.id.tvFarmingType);
        toggleIrrigationInfo = RequiredViews.find(root, R.id.toggleIrrigationInfo);
        btnIrrigationInfoIrrigated = RequiredViews.find(root, R.id.btnIrrigationInfoIrrigated);
        btnIrrigationInfoNonIrrigated = RequiredViews.find(root, R.id.btnIrrigationInfoNonIrrigated);
        btnIrrigationInfoNA = RequiredViews.find(root, R.id.btnIrrigationInfoNA);
        toggleGroundWaterWell = RequiredViews.find(root, R.id.toggleGroundWaterWell);
        btnGroundWaterWellYes = RequiredViews.find(root, R.id.btnGroundWaterWellYes);
        btnGroundWaterWellNo = RequiredViews.find(root, R.id.btnGroundWaterWellNo);
        btnGroundWaterWellNA = RequiredViews.find(root, R.id.btnGroundWaterWellNA);
        imgAddFarmPhoto = RequiredViews.find(root, R.id.imgAddFarmPhoto);
        btnAddFarmPhoto = RequiredViews.find(root, R.id.btnAddFarmPhoto);
        btnViewPhoto = RequiredViews.find(root, R.id.btnViewPhoto);
        imgAddFarmSevenTwelve = RequiredViews.find(root, R.id.imgAddFarmSevenTwelve);
        btnAddFarmSevenTwelve = RequiredViews.find(root, R.id.btnAddFarmSevenTwelve);
        btnViewSevenTwelve = RequiredViews.find(root, R.id.btnViewSevenTwelve);
        imgAddFarmEightADoc = RequiredViews.find(root, R.id.imgAddFarmEightADoc);
        btnAddFarmEightADoc = RequiredViews.find(root, R.id.btnAddFarmEightADoc);
        btnViewEightADoc = RequiredViews.find(root, R.id.btnViewEightADoc);
        progressSubmit = RequiredViews.find(root, R.id.progressSubmit);
        btnAddFarmSubmit = RequiredViews.find(root, R.id.btnAddFarmSubmit);
        // Aliases are assigned only after all lookups, so each copies a view that has already been
        // found. editFarmName takes the survey-number edit text.
        editFarmName = editAddFarmSurveyNumber;
        editVillageName = editAddFarmVillage;
        editAddress = editAddFarmAddress;
        // tvState points to the same layout as layoutState.
        tvState = layoutState;
        tvDistrict = layoutDistrict;
        tvTaluka = layoutTaluka;
        // districtLayout and talukaLayout repeat tvDistrict and tvTaluka: both point to the same
        // two layouts.
        districtLayout = layoutDistrict;
        talukaLayout = layoutTaluka;
        districtDropdown = autoCompleteDistrict;
        talukaDropdown = autoCompleteTaluka;
        districtProgress = progressDistrict;
        talukaProgress = progressTaluka;
        // The image aliases point to the three picture slots' image views.
        imgProfilePicture = imgAddFarmPhoto;
        imgSevenTwelve = imgAddFarmSevenTwelve;
        imgEightA = imgAddFarmEightADoc;
        // Only the photo and last-slot view buttons get aliases. btnViewSevenTwelve has no second
        // name.
        btnViewProfilePicture = btnViewPhoto;
        btnViewEightA = btnViewEightADoc;
        // layoutLoader becomes progressSubmit, so showing the loader shows the submit progress.
        layoutLoader = progressSubmit;
    }

    /**
     * Returns the root stored in the constructor, which is the view callers set as content.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the root's layout_ attributes are not applied
     * until the view is added to a parent.
     */
    public static ActivityAddFarmBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_add_farm, null, false));
    }

    /**
     * Builds the binding over a view that was already inflated from this layout.
     */
    public static ActivityAddFarmBinding bind(View root) {
        return new ActivityAddFarmBinding(root);
    }
}
