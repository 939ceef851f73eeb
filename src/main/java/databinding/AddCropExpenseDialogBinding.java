/*
 * Holds the add-expense dialog's views, passed in already found. The constructor stores each one
 * and copies four into alias fields. So tilExpenseType, tilExpenseAmount, edtExpenseAmount and
 * progressBar are the same objects as tilAddCropExpenseType, tilAddCropExpenseAmount,
 * editAddCropExpenseAmount and progressAddCropExpense, and a change through either name shows on
 * the one view. getRoot returns the ConstraintLayout given as rootView.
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

/** View binding of R.layout.layout_add_crop_expense_dialog: the add-expense dialog. */
public final class AddCropExpenseDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialAutoCompleteTextView autoCompleteAddCropExpenseType;
    public final MaterialButton btnAddCropExpenseSave;
    public final TextInputEditText editAddCropExpenseAmount;
    public final AppCompatImageView imgAddCropExpenseClose;
    public final CircularProgressIndicator progressAddCropExpense;
    public final TextInputLayout tilAddCropExpenseAmount;
    public final TextInputLayout tilAddCropExpenseType;
    /** Other names the callers read for views above. */
    public final TextInputLayout tilExpenseType;
    public final TextInputLayout tilExpenseAmount;
    public final TextInputEditText edtExpenseAmount;
    public final CircularProgressIndicator progressBar;

    /**
     * The amount layout comes before the type layout in the parameters. Two TextInputLayouts
     * passed the other way round would swap both the main fields and their aliases with no type
     * error.
     */
    public AddCropExpenseDialogBinding(
            ConstraintLayout rootView,
            MaterialAutoCompleteTextView autoCompleteAddCropExpenseType,
            MaterialButton btnAddCropExpenseSave,
            TextInputEditText editAddCropExpenseAmount,
            AppCompatImageView imgAddCropExpenseClose,
            CircularProgressIndicator progressAddCropExpense,
            TextInputLayout tilAddCropExpenseAmount,
            TextInputLayout tilAddCropExpenseType) {
        this.rootView = rootView;
        this.autoCompleteAddCropExpenseType = autoCompleteAddCropExpenseType;
        this.btnAddCropExpenseSave = btnAddCropExpenseSave;
        this.editAddCropExpenseAmount = editAddCropExpenseAmount;
        this.imgAddCropExpenseClose = imgAddCropExpenseClose;
        this.progressAddCropExpense = progressAddCropExpense;
        this.tilAddCropExpenseAmount = tilAddCropExpenseAmount;
        this.tilAddCropExpenseType = tilAddCropExpenseType;
        // Aliases are set from the parameters after every main field is assigned. All fields are
        // final, so each gets exactly one value here.
        tilExpenseType = tilAddCropExpenseType;
        tilExpenseAmount = tilAddCropExpenseAmount;
        edtExpenseAmount = editAddCropExpenseAmount;
        progressBar = progressAddCropExpense;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
