/*
 * Wraps the production dialog of a season: quantity, unit dropdown and income fields with their
 * layouts, a title, a close image and two buttons, save and complete season. inflate builds the
 * tree without a parent and passes it to bind, whose private constructor looks up each of the ten
 * views once under the root. Alias fields then repeat those references under shorter names; the
 * quantity layout, the unit layout and the save button each carry two aliases.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.caltetro.farmer.databinding.RequiredViews;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of R.layout.layout_add_farm_production_dialog: the production dialog of a
 * season.
 */
public final class DialogSaveProductionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView txtAddFarmProductionDialogTitle;
    public final AppCompatImageView imgAddFarmProductionDialogClose;
    public final TextInputLayout tilAddFarmProductionQuantity;
    public final TextInputEditText editAddFarmProductionQuantity;
    public final TextInputLayout tilAddFarmProductionUnit;
    public final MaterialAutoCompleteTextView autoCompleteAddFarmProductionUnit;
    public final TextInputLayout tilAddFarmProductionIncome;
    public final TextInputEditText editAddFarmProductionIncome;
    public final MaterialButton btnAddFarmProductionDialogSave;
    public final MaterialButton btnAddFarmProductionDialogCompleteSeason;
    /**
     * Other names the callers read for views above; btnCancel is the other action, Complete
     * season.
     */
    public final TextInputLayout quantityLayout;
    public final TextInputLayout tilProduction;
    public final TextInputEditText editProduction;
    public final TextInputLayout unitLayout;
    public final TextInputLayout tilProductionUnit;
    public final MaterialAutoCompleteTextView unitAutoComplete;
    public final TextInputLayout tilIncome;
    public final TextInputEditText editIncome;
    public final MaterialButton saveButton;
    public final MaterialButton btnSave;
    /**
     * btnCancel is the Complete season button, not the close image, so a listener set on btnCancel
     * runs when the complete-season action is tapped.
     */
    public final MaterialButton btnCancel;
    /**
     * btnClose is the close image, the same object as imgAddFarmProductionDialogClose.
     */
    public final AppCompatImageView btnClose;

    private DialogSaveProductionBinding(View root) {
        // A root of any other type fails here with ClassCastException before any lookup.
        rootView = (ConstraintLayout) root;
        txtAddFarmProductionDialogTitle = RequiredViews.find(root, R.id.txtAddFarmProductionDialogTitle);
        imgAddFarmProductionDialogClose = RequiredViews.find(root, R.id.imgAddFarmProductionDialogClose);
        tilAddFarmProductionQuantity = RequiredViews.find(root, R.id.tilAddFarmProductionQuantity);
        editAddFarmProductionQuantity = RequiredViews.find(root, R.id.editAddFarmProductionQuantity);
        tilAddFarmProductionUnit = RequiredViews.find(root, R.id.tilAddFarmProductionUnit);
        autoCompleteAddFarmProductionUnit = RequiredViews.find(root, R.id.autoCompleteAddFarmProductionUnit);
        tilAddFarmProductionIncome = RequiredViews.find(root, R.id.tilAddFarmProductionIncome);
        editAddFarmProductionIncome = RequiredViews.find(root, R.id.editAddFarmProductionIncome);
        btnAddFarmProductionDialogSave = RequiredViews.find(root, R.id.btnAddFarmProductionDialogSave);
        btnAddFarmProductionDialogCompleteSeason = RequiredViews.find(root, R.id.btnAddFarmProductionDialogCompleteSeason);
        // Aliases must follow the lookups, since Java rejects reading these final fields before
        // they are assigned; the title text gets no alias.
        quantityLayout = tilAddFarmProductionQuantity;
        tilProduction = tilAddFarmProductionQuantity;
        editProduction = editAddFarmProductionQuantity;
        unitLayout = tilAddFarmProductionUnit;
        tilProductionUnit = tilAddFarmProductionUnit;
        unitAutoComplete = autoCompleteAddFarmProductionUnit;
        tilIncome = tilAddFarmProductionIncome;
        editIncome = editAddFarmProductionIncome;
        saveButton = btnAddFarmProductionDialogSave;
        btnSave = btnAddFarmProductionDialogSave;
        btnCancel = btnAddFarmProductionDialogCompleteSeason;
        btnClose = imgAddFarmProductionDialogClose;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogSaveProductionBinding inflate(LayoutInflater inflater) {
        // With a null parent, attributes that need a parent's layout params stay unapplied until
        // the root is added to a container.
        return bind(inflater.inflate(R.layout.layout_add_farm_production_dialog, null, false));
    }

    public static DialogSaveProductionBinding bind(View root) {
        // bind needs a ConstraintLayout root holding all ten ids looked up in the constructor.
        return new DialogSaveProductionBinding(root);
    }
}
