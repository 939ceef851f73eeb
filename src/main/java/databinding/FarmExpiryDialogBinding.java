/*
 * Holds the views of the expired-subscription dialog: a code button, a save button, a remove-code
 * button, a Group for the applied agent code, a close image, and texts for the applied code and
 * its discount. There is no inflate or bind, so the caller supplies every view to the public
 * constructor, which stores them and adds short aliases.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of R.layout.layout_farm_subscription_expired_dialog: the dialog of a farm whose
 * subscription expired.
 */
public final class FarmExpiryDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * rootLayout and rootView are one object, both set from the single rootView argument.
     */
    public final ConstraintLayout rootLayout;
    public final MaterialButton btnFarmExpiredDialogCode;
    public final MaterialButton btnFarmExpiredDialogSave;
    public final MaterialButton btnFarmExpiredRemoveAgentCode;
    /**
     * As a ConstraintLayout Group, setting its visibility applies it to the views the Group
     * references in the layout.
     */
    public final Group groupFarmExpiredAgentCode;
    public final AppCompatImageView imgFarmExpiredDialogClose;
    public final AppCompatTextView txtFarmExpiredAgentCodeDiscount;
    public final AppCompatTextView txtFarmExpiredAppliedAgentCode;
    /** Other names the callers read for views above. */
    public final Group agentCodeAppliedLayout;
    /**
     * agentCodeInputLayout is the code MaterialButton, btnFarmExpiredDialogCode, not a
     * TextInputLayout.
     */
    public final MaterialButton agentCodeInputLayout;
    public final AppCompatTextView agentCodeText;
    public final AppCompatTextView discountText;

    /**
     * Arguments are stored without null checks, so a null argument makes its field and any alias
     * of it null.
     */
    public FarmExpiryDialogBinding(
            ConstraintLayout rootView,
            MaterialButton btnFarmExpiredDialogCode,
            MaterialButton btnFarmExpiredDialogSave,
            MaterialButton btnFarmExpiredRemoveAgentCode,
            Group groupFarmExpiredAgentCode,
            AppCompatImageView imgFarmExpiredDialogClose,
            AppCompatTextView txtFarmExpiredAgentCodeDiscount,
            AppCompatTextView txtFarmExpiredAppliedAgentCode) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.btnFarmExpiredDialogCode = btnFarmExpiredDialogCode;
        this.btnFarmExpiredDialogSave = btnFarmExpiredDialogSave;
        this.btnFarmExpiredRemoveAgentCode = btnFarmExpiredRemoveAgentCode;
        this.groupFarmExpiredAgentCode = groupFarmExpiredAgentCode;
        this.imgFarmExpiredDialogClose = imgFarmExpiredDialogClose;
        this.txtFarmExpiredAgentCodeDiscount = txtFarmExpiredAgentCodeDiscount;
        this.txtFarmExpiredAppliedAgentCode = txtFarmExpiredAppliedAgentCode;
        agentCodeAppliedLayout = groupFarmExpiredAgentCode;
        agentCodeInputLayout = btnFarmExpiredDialogCode;
        agentCodeText = txtFarmExpiredAppliedAgentCode;
        discountText = txtFarmExpiredAgentCodeDiscount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
