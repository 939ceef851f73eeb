/*
 * Wraps the inflated add-shared-farm dialog so callers reach its views through fields instead of
 * repeated id lookups. inflate builds the view tree, bind passes its root to the private
 * constructor, and the constructor looks up each named view once under that root and then copies
 * those references into the shorter alias fields. Every alias points at the same view object as
 * its long-named field, so a change made through either name shows through both.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.caltetro.farmer.databinding.RequiredViews;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of R.layout.layout_add_shared_farm_dialog: the add-shared-farm dialog. */
public final class AddSharedFarmDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView txtAddSharedFarmTitle;
    public final AppCompatImageView imgAddSharedFarmClose;
    public final TextInputLayout tilAddSharedFarmId;
    public final TextInputEditText editAddSharedFarmId;
    public final TextInputLayout tilAddSharedFarmPasscode;
    public final TextInputEditText editAddSharedFarmPasscode;
    public final CircularProgressIndicator progressAddSharedFarm;
    public final MaterialButton btnAddSharedFarmSave;
    /** Other names the callers read for views above. */
    public final TextInputLayout tilFarmId;
    public final TextInputEditText edtFarmId;
    public final TextInputLayout tilPasscode;
    public final TextInputEditText edtPasscode;
    public final CircularProgressIndicator progress;
    public final CircularProgressIndicator progressBar;

    private AddSharedFarmDialogBinding(View root) {
        // The cast throws ClassCastException before any lookup if bind is given a root that is not
        // a ConstraintLayout, such as the root of another layout.
        rootView = (ConstraintLayout) root;
        txtAddSharedFarmTitle = RequiredViews.find(root, R.id.txtAddSharedFarmTitle);
        imgAddSharedFarmClose = RequiredViews.find(root, R.id.imgAddSharedFarmClose);
        tilAddSharedFarmId = RequiredViews.find(root, R.id.tilAddSharedFarmId);
        editAddSharedFarmId = RequiredViews.find(root, R.id.editAddSharedFarmId);
        tilAddSharedFarmPasscode = RequiredViews.find(root, R.id.tilAddSharedFarmPasscode);
        editAddSharedFarmPasscode = RequiredViews.find(root, R.id.editAddSharedFarmPasscode);
        progressAddSharedFarm = RequiredViews.find(root, R.id.progressAddSharedFarm);
        btnAddSharedFarmSave = RequiredViews.find(root, R.id.btnAddSharedFarmSave);
        // Aliases add names, not views: fourteen public view fields cover eight views, and
        // progressAddSharedFarm is also reachable as progress and progressBar.
        tilFarmId = tilAddSharedFarmId;
        edtFarmId = editAddSharedFarmId;
        tilPasscode = tilAddSharedFarmPasscode;
        edtPasscode = editAddSharedFarmPasscode;
        progress = progressAddSharedFarm;
        progressBar = progressAddSharedFarm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AddSharedFarmDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, no layout params are generated for the root from a parent and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static AddSharedFarmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards still lets LayoutInflater
        // build layout params from parent when it is not null; with attachToParent true and a null
        // parent, addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_add_shared_farm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so the binding wraps the same root whether or not it was
        // attached.
        return bind(root);
    }

    public static AddSharedFarmDialogBinding bind(View root) {
        return new AddSharedFarmDialogBinding(root);
    }
}
