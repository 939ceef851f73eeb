/*
 * Binds the add-farm map screen. inflate inflates the layout without a parent and passes its root
 * to bind. bind's private constructor casts the root to ConstraintLayout and looks up each view by
 * id through RequiredViews.find. Several public fields are second names for one view, so state set
 * through any of them shows on that view. btnSubmit, btnPay and payButton are btnSaveFarm;
 * txtAmount and priceText are txtMapEstimatedCost; agentCodeText and edtNote are
 * txtMapAppliedAgentCode. getRoot returns the cast root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.caltetro.farmer.databinding.RequiredViews;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of R.layout.activity_add_farm_map: the map of a new farm. */
public final class AddFarmMapBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FragmentContainerView mapView;
    public final MaterialButton btnMapClose;
    public final EditText editSearchLocation;
    public final MaterialButton btnMapShowUserLocation;
    public final MaterialButton btnMapRemoveLastPin;
    public final ExtendedFloatingActionButton fabDropPin;
    public final ExtendedFloatingActionButton fabClearPins;
    public final View viewMapPanel;
    public final AppCompatTextView txtMapArea;
    public final TextInputLayout tilMapAreaUnit;
    public final MaterialAutoCompleteTextView autoCompleteMapAreaUnit;
    public final AppCompatTextView txtMapEstimatedCost;
    public final Barrier barrierMapAgentCode;
    public final MaterialButton btnHaveAgentCode;
    public final AppCompatTextView txtMapAgentCodeTitle;
    public final AppCompatTextView txtMapAppliedAgentCode;
    public final AppCompatTextView txtMapAgentCodeDiscount;
    public final MaterialButton btnMapRemoveAgentCode;
    public final Group groupMapAgentCode;
    public final MaterialButton btnSaveFarm;
    public final CircularProgressIndicator progressSaveFarm;
    /**
     * Other names the callers read for views above: the pay (save) button, the undo button that
     * is enabled from the first pin, the applied referral code and its discount.
     */
    public final CircularProgressIndicator progressOverlay;
    public final AppCompatTextView txtAmount;
    public final AppCompatTextView priceText;
    public final AppCompatTextView areaLabel;
    public final MaterialAutoCompleteTextView areaDropdown;
    public final MaterialButton btnSubmit;
    public final MaterialButton btnPay;
    public final MaterialButton payButton;
    public final MaterialButton saveButton;
    public final Group agentCodeAppliedLayout;
    public final MaterialButton agentCodeInputLayout;
    public final AppCompatTextView agentCodeText;
    public final AppCompatTextView edtNote;
    public final AppCompatTextView discountText;

    private AddFarmMapBinding(View root) {
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        rootView = (ConstraintLayout) root;
        mapView = RequiredViews.find(root, R.id.mapView);
        btnMapClose = RequiredViews.find(root, R.id.btnMapClose);
        editSearchLocation = RequiredViews.find(root, R.id.editSearchLocation);
        btnMapShowUserLocation = RequiredViews.find(root, R.id.btnMapShowUserLocation);
        btnMapRemoveLastPin = RequiredViews.find(root, R.id.btnMapRemoveLastPin);
        fabDropPin = RequiredViews.find(root, R.id.fabDropPin);
        fabClearPins = RequiredViews.find(root, R.id.fabClearPins);
        viewMapPanel = RequiredViews.find(root, R.id.viewMapPanel);
        txtMapArea = RequiredViews.find(root, R.id.txtMapArea);
        tilMapAreaUnit = RequiredViews.find(root, R.id.tilMapAreaUnit);
        autoCompleteMapAreaUnit = RequiredViews.find(root, R.id.autoCompleteMapAreaUnit);
        txtMapEstimatedCost = RequiredViews.find(root, R.id.txtMapEstimatedCost);
        barrierMapAgentCode = RequiredViews.find(root, R.id.barrierMapAgentCode);
        btnHaveAgentCode = RequiredViews.find(root, R.id.btnHaveAgentCode);
        txtMapAgentCodeTitle = RequiredViews.find(root, R.id.txtMapAgentCodeTitle);
        txtMapAppliedAgentCode = RequiredViews.find(root, R.id.txtMapAppliedAgentCode);
        txtMapAgentCodeDiscount = RequiredViews.find(root, R.id.txtMapAgentCodeDiscount);
        btnMapRemoveAgentCode = RequiredViews.find(root, R.id.btnMapRemoveAgentCode);
        groupMapAgentCode = RequiredViews.find(root, R.id.groupMapAgentCode);
        btnSaveFarm = RequiredViews.find(root, R.id.btnSaveFarm);
        progressSaveFarm = RequiredViews.find(root, R.id.progressSaveFarm);
        // The aliases are assigned only after the lookups, because Java rejects reading a final
        // field such as progressSaveFarm before the constructor assigns it.
        progressOverlay = progressSaveFarm;
        txtAmount = txtMapEstimatedCost;
        priceText = txtMapEstimatedCost;
        areaLabel = txtMapArea;
        areaDropdown = autoCompleteMapAreaUnit;
        btnSubmit = btnSaveFarm;
        btnPay = btnSaveFarm;
        payButton = btnSaveFarm;
        // saveButton names btnMapRemoveLastPin, not btnSaveFarm.
        saveButton = btnMapRemoveLastPin;
        agentCodeAppliedLayout = groupMapAgentCode;
        // agentCodeInputLayout is the MaterialButton btnHaveAgentCode, and agentCodeAppliedLayout
        // is the Group groupMapAgentCode.
        agentCodeInputLayout = btnHaveAgentCode;
        agentCodeText = txtMapAppliedAgentCode;
        // edtNote is a text view, the same one as agentCodeText, not an editable field.
        edtNote = txtMapAppliedAgentCode;
        discountText = txtMapAgentCodeDiscount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AddFarmMapBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached. Its XML layout_
        // attributes take effect only once it is added to a parent, as setContentView does.
        return bind(inflater.inflate(R.layout.activity_add_farm_map, null, false));
    }

    public static AddFarmMapBinding bind(View root) {
        // Each call builds a new binding and repeats every lookup under the given root; nothing is
        // cached.
        return new AddFarmMapBinding(root);
    }
}
