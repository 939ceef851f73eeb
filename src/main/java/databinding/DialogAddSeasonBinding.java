/*
 * Holds the views of the add-season dialog: season, crop category, crop and variety dropdowns,
 * each with its TextInputLayout and a progress spinner, a sowing date field, a save button and a
 * close image. There is no inflate or bind; the caller builds every view and passes it to the
 * public constructor, which stores each one and then fills the alias fields. Many aliases share
 * one object; for example, the crop dropdown is reachable as autoCompleteAddSeasonCrop,
 * sowingAutoComplete and actvCrop.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of R.layout.layout_add_season_dialog: the add-season dialog. */
public final class DialogAddSeasonBinding implements ViewBinding {
    /**
     * Stored exactly as passed, with no cast, and returned unchanged by getRoot.
     */
    private final ConstraintLayout rootView;
    public final MaterialAutoCompleteTextView autoCompleteAddSeasonCrop;
    public final MaterialAutoCompleteTextView autoCompleteAddSeasonCropCategory;
    public final MaterialAutoCompleteTextView autoCompleteAddSeasonCropVariety;
    public final MaterialAutoCompleteTextView autoCompleteAddSeasonSeason;
    public final MaterialButton btnAddSeasonDialogSave;
    public final TextInputEditText editAddSeasonSowingDate;
    public final AppCompatImageView imgAddSeasonDialogClose;
    public final CircularProgressIndicator progressAddSeasonCrop;
    public final CircularProgressIndicator progressAddSeasonCropCategory;
    public final CircularProgressIndicator progressAddSeasonCropVariety;
    public final CircularProgressIndicator progressAddSeasonName;
    public final TextInputLayout tilAddSeasonCrop;
    public final TextInputLayout tilAddSeasonCropCategory;
    public final TextInputLayout tilAddSeasonCropVariety;
    public final TextInputLayout tilAddSeasonName;
    public final TextInputLayout tilAddSeasonSowingDate;
    /**
     * Other names the callers read for views above: season, crop category, crop (also called
     * sowing), variety and sowing date pickers; btnCancel and btnClose are the close image,
     * progressBar the crop list's spinner.
     */
    public final TextInputLayout seasonLayout;
    public final CircularProgressIndicator seasonProgress;
    public final MaterialAutoCompleteTextView seasonAutoComplete;
    /**
     * cropLayout, cropProgress and cropAutoComplete point at the crop category views, while the
     * crop dropdown's own views sit under the sowing names, tilCrop, actvCrop and progressBar;
     * showing cropProgress shows the category spinner.
     */
    public final TextInputLayout cropLayout;
    public final CircularProgressIndicator cropProgress;
    public final MaterialAutoCompleteTextView cropAutoComplete;
    public final TextInputLayout tilCropCategory;
    public final CircularProgressIndicator progressCropCategory;
    public final TextInputLayout sowingLayout;
    public final CircularProgressIndicator sowingProgress;
    public final MaterialAutoCompleteTextView sowingAutoComplete;
    public final TextInputLayout tilCrop;
    public final MaterialAutoCompleteTextView actvCrop;
    public final CircularProgressIndicator progressBar;
    public final TextInputLayout varietyLayout;
    public final CircularProgressIndicator varietyProgress;
    public final MaterialAutoCompleteTextView varietyAutoComplete;
    public final TextInputLayout tilCropVariety;
    public final CircularProgressIndicator progressCropVariety;
    public final MaterialAutoCompleteTextView actvCropVariety;
    public final TextInputLayout dateOfSowingLayout;
    public final TextInputEditText sowingDateInput;
    /**
     * etCropInfo is the sowing date input, the same object as editAddSeasonSowingDate and
     * sowingDateInput.
     */
    public final TextInputEditText etCropInfo;
    public final MaterialButton btnSave;
    /**
     * btnSave and btnSubmit are one button, and a View holds a single OnClickListener, so a
     * listener set through one name replaces a listener set through the other.
     */
    public final MaterialButton btnSubmit;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView btnClose;
    /**
     * closeButton, btnClose and btnCancel are all the close image.
     */
    public final AppCompatImageView btnCancel;

    /**
     * Parameters follow the alphabetical order of the field names, so swapping two arguments of
     * the same type still compiles; nothing is checked for null, and a null argument leaves its
     * field and every alias of it null.
     */
    public DialogAddSeasonBinding(
            ConstraintLayout rootView,
            MaterialAutoCompleteTextView autoCompleteAddSeasonCrop,
            MaterialAutoCompleteTextView autoCompleteAddSeasonCropCategory,
            MaterialAutoCompleteTextView autoCompleteAddSeasonCropVariety,
            MaterialAutoCompleteTextView autoCompleteAddSeasonSeason,
            MaterialButton btnAddSeasonDialogSave,
            TextInputEditText editAddSeasonSowingDate,
            AppCompatImageView imgAddSeasonDialogClose,
            CircularProgressIndicator progressAddSeasonCrop,
            CircularProgressIndicator progressAddSeasonCropCategory,
            CircularProgressIndicator progressAddSeasonCropVariety,
            CircularProgressIndicator progressAddSeasonName,
            TextInputLayout tilAddSeasonCrop,
            TextInputLayout tilAddSeasonCropCategory,
            TextInputLayout tilAddSeasonCropVariety,
            TextInputLayout tilAddSeasonName,
            TextInputLayout tilAddSeasonSowingDate) {
        this.rootView = rootView;
        this.autoCompleteAddSeasonCrop = autoCompleteAddSeasonCrop;
        this.autoCompleteAddSeasonCropCategory = autoCompleteAddSeasonCropCategory;
        this.autoCompleteAddSeasonCropVariety = autoCompleteAddSeasonCropVariety;
        this.autoCompleteAddSeasonSeason = autoCompleteAddSeasonSeason;
        this.btnAddSeasonDialogSave = btnAddSeasonDialogSave;
        this.editAddSeasonSowingDate = editAddSeasonSowingDate;
        this.imgAddSeasonDialogClose = imgAddSeasonDialogClose;
        this.progressAddSeasonCrop = progressAddSeasonCrop;
        this.progressAddSeasonCropCategory = progressAddSeasonCropCategory;
        this.progressAddSeasonCropVariety = progressAddSeasonCropVariety;
        this.progressAddSeasonName = progressAddSeasonName;
        this.tilAddSeasonCrop = tilAddSeasonCrop;
        this.tilAddSeasonCropCategory = tilAddSeasonCropCategory;
        this.tilAddSeasonCropVariety = tilAddSeasonCropVariety;
        this.tilAddSeasonName = tilAddSeasonName;
        this.tilAddSeasonSowingDate = tilAddSeasonSowingDate;
        // Parameters shadow fields of the same name, so these right-hand names read the
        // parameters, which hold the same references just stored in the fields.
        seasonLayout = tilAddSeasonName;
        seasonProgress = progressAddSeasonName;
        seasonAutoComplete = autoCompleteAddSeasonSeason;
        cropLayout = tilAddSeasonCropCategory;
        cropProgress = progressAddSeasonCropCategory;
        cropAutoComplete = autoCompleteAddSeasonCropCategory;
        tilCropCategory = tilAddSeasonCropCategory;
        progressCropCategory = progressAddSeasonCropCategory;
        sowingLayout = tilAddSeasonCrop;
        sowingProgress = progressAddSeasonCrop;
        sowingAutoComplete = autoCompleteAddSeasonCrop;
        tilCrop = tilAddSeasonCrop;
        actvCrop = autoCompleteAddSeasonCrop;
        // progressBar is the crop dropdown's spinner, the same object as progressAddSeasonCrop,
        // sowingProgress and tilCrop's neighbour actvCrop's progress.
        progressBar = progressAddSeasonCrop;
        varietyLayout = tilAddSeasonCropVariety;
        varietyProgress = progressAddSeasonCropVariety;
        varietyAutoComplete = autoCompleteAddSeasonCropVariety;
        tilCropVariety = tilAddSeasonCropVariety;
        progressCropVariety = progressAddSeasonCropVariety;
        actvCropVariety = autoCompleteAddSeasonCropVariety;
        dateOfSowingLayout = tilAddSeasonSowingDate;
        sowingDateInput = editAddSeasonSowingDate;
        etCropInfo = editAddSeasonSowingDate;
        btnSave = btnAddSeasonDialogSave;
        btnSubmit = btnAddSeasonDialogSave;
        closeButton = imgAddSeasonDialogClose;
        btnClose = imgAddSeasonDialogClose;
        // Three close names, one view: a listener set through btnCancel also replaces one set
        // through closeButton.
        btnCancel = imgAddSeasonDialogClose;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
