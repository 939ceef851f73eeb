/*
 * Wraps one farm row of the dashboard: a card with a photo, survey number, locked and passcode
 * icons, passcode, id, area with unit and address texts, and edit and delete buttons. inflate
 * produces the view tree, optionally attaching it to a parent, and bind passes the root to the
 * private constructor, which looks up the twelve views once by id and stores them. Alias fields
 * then repeat eleven of those references under short names; they share objects with the long-named
 * fields, so text or visibility set through one name shows through the other.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.caltetro.farmer.databinding.RequiredViews;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of R.layout.layout_dashboard_farm_list_item: a farm of the dashboard. */
public final class FarmListItemBinding implements ViewBinding {
    /**
     * Typed FrameLayout because the constructor casts the root to it; getRoot returns this exact
     * object.
     */
    private final FrameLayout rootView;
    public final MaterialCardView cardDashboardFarmListItem;
    /**
     * The photo is the one looked-up view with no alias field.
     */
    public final AppCompatImageView imgDashboardFarmListItemPhoto;
    public final AppCompatTextView txtDashboardFarmListItemSurveyNumber;
    public final AppCompatImageView imgDashboardFarmListItemLocked;
    public final AppCompatImageView imgDashboardFarmListItemPasscode;
    public final AppCompatTextView txtDashboardFarmListItemPasscode;
    public final AppCompatTextView txtDashboardFarmListItemId;
    public final AppCompatTextView txtDashboardFarmListItemFarmArea;
    public final AppCompatTextView txtDashboardFarmListItemFarmAreaUnit;
    public final AppCompatTextView txtDashboardFarmListItemFarmAddress;
    public final MaterialButton btnDashboardFarmListItemEdit;
    public final MaterialButton btnDashboardFarmListItemDelete;
    /** Other names the callers read for views above. */
    public final MaterialCardView card;
    public final AppCompatTextView surveyNumber;
    /**
     * lockedIcon and passcodeIcon are image views, while passcode, just below, is the text beside
     * the passcode icon.
     */
    public final AppCompatImageView lockedIcon;
    public final AppCompatImageView passcodeIcon;
    public final AppCompatTextView passcode;
    public final AppCompatTextView farmId;
    public final AppCompatTextView area;
    public final AppCompatTextView areaUnit;
    public final AppCompatTextView address;
    public final MaterialButton editButton;
    public final MaterialButton deleteButton;

    private FarmListItemBinding(View root) {
        // A root of any other type fails here with ClassCastException before any lookup runs.
        rootView = (FrameLayout) root;
        // Each of the twelve lookups searches under root once; holding the binding avoids
        // searching again each time the row's data is shown.
        cardDashboardFarmListItem = RequiredViews.find(root, R.id.cardDashboardFarmListItem);
        imgDashboardFarmListItemPhoto = RequiredViews.find(root, R.id.imgDashboardFarmListItemPhoto);
        txtDashboardFarmListItemSurveyNumber = RequiredViews.find(root, R.id.txtDashboardFarmListItemSurveyNumber);
        imgDashboardFarmListItemLocked = RequiredViews.find(root, R.id.imgDashboardFarmListItemLocked);
        imgDashboardFarmListItemPasscode = RequiredViews.find(root, R.id.imgDashboardFarmListItemPasscode);
        txtDashboardFarmListItemPasscode = RequiredViews.find(root, R.id.txtDashboardFarmListItemPasscode);
        txtDashboardFarmListItemId = RequiredViews.find(root, R.id.txtDashboardFarmListItemId);
        txtDashboardFarmListItemFarmArea = RequiredViews.find(root, R.id.txtDashboardFarmListItemFarmArea);
        txtDashboardFarmListItemFarmAreaUnit = RequiredViews.find(root, R.id.txtDashboardFarmListItemFarmAreaUnit);
        txtDashboardFarmListItemFarmAddress = RequiredViews.find(root, R.id.txtDashboardFarmListItemFarmAddress);
        btnDashboardFarmListItemEdit = RequiredViews.find(root, R.id.btnDashboardFarmListItemEdit);
        btnDashboardFarmListItemDelete = RequiredViews.find(root, R.id.btnDashboardFarmListItemDelete);
        // Aliases must follow the lookups, because Java rejects reading these final fields before
        // they are assigned.
        card = cardDashboardFarmListItem;
        surveyNumber = txtDashboardFarmListItemSurveyNumber;
        lockedIcon = imgDashboardFarmListItemLocked;
        passcodeIcon = imgDashboardFarmListItemPasscode;
        passcode = txtDashboardFarmListItemPasscode;
        farmId = txtDashboardFarmListItemId;
        area = txtDashboardFarmListItemFarmArea;
        areaUnit = txtDashboardFarmListItemFarmAreaUnit;
        address = txtDashboardFarmListItemFarmAddress;
        editButton = btnDashboardFarmListItemEdit;
        deleteButton = btnDashboardFarmListItemDelete;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FarmListItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, no layout params are generated for the root from a parent and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FarmListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets LayoutInflater build layout params from it while
        // leaving attachment to the flag below; with attachToParent true and a null parent,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_dashboard_farm_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so the same root is wrapped whether or not it was attached.
        return bind(root);
    }

    public static FarmListItemBinding bind(View root) {
        return new FarmListItemBinding(root);
    }
}
