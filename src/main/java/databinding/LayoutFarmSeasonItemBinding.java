/*
 * Wraps one season card: a card view with texts for the season name, an active label, crop,
 * variety, sowing date and end date. inflate builds the tree with no parent and bind passes its
 * root to the private constructor, which looks up the seven views once by id and stores them; this
 * binding declares no alias names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.caltetro.farmer.databinding.RequiredViews;
import com.google.android.material.card.MaterialCardView;

/** View binding of R.layout.layout_farm_season_item: a season card. */
public final class LayoutFarmSeasonItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialCardView cardFarmSeason;
    public final AppCompatTextView txtFarmSeasonName;
    public final AppCompatTextView txtFarmSeasonActive;
    public final AppCompatTextView txtFarmSeasonCropName;
    public final AppCompatTextView txtFarmSeasonCropVarietyName;
    public final AppCompatTextView txtFarmSeasonDateOfSowing;
    public final AppCompatTextView txtFarmSeasonEndDate;

    private LayoutFarmSeasonItemBinding(View root) {
        // A root that is not a FrameLayout fails here with ClassCastException before any lookup
        // runs.
        rootView = (FrameLayout) root;
        cardFarmSeason = RequiredViews.find(root, R.id.cardFarmSeason);
        txtFarmSeasonName = RequiredViews.find(root, R.id.txtFarmSeasonName);
        txtFarmSeasonActive = RequiredViews.find(root, R.id.txtFarmSeasonActive);
        txtFarmSeasonCropName = RequiredViews.find(root, R.id.txtFarmSeasonCropName);
        txtFarmSeasonCropVarietyName = RequiredViews.find(root, R.id.txtFarmSeasonCropVarietyName);
        txtFarmSeasonDateOfSowing = RequiredViews.find(root, R.id.txtFarmSeasonDateOfSowing);
        txtFarmSeasonEndDate = RequiredViews.find(root, R.id.txtFarmSeasonEndDate);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutFarmSeasonItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, attributes that need a parent's layout params stay unapplied until
        // the caller adds the card to a container.
        return bind(inflater.inflate(R.layout.layout_farm_season_item, null, false));
    }

    public static LayoutFarmSeasonItemBinding bind(View root) {
        return new LayoutFarmSeasonItemBinding(root);
    }
}
