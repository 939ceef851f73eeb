/*
 * Holds typed references to the views of one farm list item, so an adapter can fill a row without
 * repeated lookups. inflate creates the layout with no parent and hands it to bind. bind casts the
 * root to FrameLayout and finds each child once, through RequiredViews, at construction. The
 * fields are final and public, so callers read them directly, and getRoot returns the frame for
 * use as the row's view.
 */
package o2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.caltetro.farmer.databinding.RequiredViews;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of R.layout.layout_farm_list_item: a farm of the list screens. */
public final class FarmListItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialCardView cardFarmListItem;
    public final AppCompatImageView imgFarmListItemPhoto;
    public final AppCompatTextView txtFarmListItemSurveyNumber;
    public final AppCompatImageView imgFarmListItemLocked;
    public final AppCompatImageView imgFarmListItemPasscode;
    public final AppCompatTextView txtFarmListItemPasscode;
    public final AppCompatTextView txtFarmListItemId;
    public final AppCompatTextView txtFarmListItemFarmArea;
    public final AppCompatTextView txtFarmListItemFarmAreaUnit;
    public final AppCompatTextView txtFarmListItemFarmAddress;
    public final MaterialButton btnFarmListItemEdit;
    public final MaterialButton btnFarmListItemDelete;

    private FarmListItemBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        rootView = (FrameLayout) root;
        cardFarmListItem = RequiredViews.find(root, R.id.cardFarmListItem);
        imgFarmListItemPhoto = RequiredViews.find(root, R.id.imgFarmListItemPhoto);
        txtFarmListItemSurveyNumber = RequiredViews.find(root, R.id.txtFarmListItemSurveyNumber);
        imgFarmListItemLocked = RequiredViews.find(root, R.id.imgFarmListItemLocked);
        imgFarmListItemPasscode = RequiredViews.find(root, R.id.imgFarmListItemPasscode);
        txtFarmListItemPasscode = RequiredViews.find(root, R.id.txtFarmListItemPasscode);
        txtFarmListItemId = RequiredViews.find(root, R.id.txtFarmListItemId);
        txtFarmListItemFarmArea = RequiredViews.find(root, R.id.txtFarmListItemFarmArea);
        txtFarmListItemFarmAreaUnit = RequiredViews.find(root, R.id.txtFarmListItemFarmAreaUnit);
        txtFarmListItemFarmAddress = RequiredViews.find(root, R.id.txtFarmListItemFarmAddress);
        btnFarmListItemEdit = RequiredViews.find(root, R.id.btnFarmListItemEdit);
        btnFarmListItemDelete = RequiredViews.find(root, R.id.btnFarmListItemDelete);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FarmListItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes in the XML are not turned into layout
        // params, so the row gets whatever params its container assigns.
        return bind(inflater.inflate(R.layout.layout_farm_list_item, null, false));
    }

    /**
     * Each call builds a new binding and repeats every lookup, even for a root that was bound
     * before.
     */
    public static FarmListItemBinding bind(View root) {
        return new FarmListItemBinding(root);
    }
}
