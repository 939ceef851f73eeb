/*
 * Binds the profile page's layout by looking up each view under its root, unlike the dashboard
 * binding, which is handed its views. Control runs from inflate, which builds the layout, to bind,
 * which wraps an existing root, to the private constructor. The constructor casts the root to
 * ScrollView, resolves each id through RequiredViews.find, then copies those references into alias
 * fields. The aliases share the found objects, so two or three names can reach one view, e.g.
 * stateLayout, layoutState and tilMyProfileState.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.caltetro.farmer.databinding.RequiredViews;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of R.layout.fragment_my_profile: the profile page of the dashboard. */
public final class ProfileBinding implements ViewBinding {
    private final ScrollView rootView;
    public final LinearLayout layoutMyProfilePhoto;
    public final AppCompatImageView imgMyProfilePhoto;
    public final MaterialButton btnMyProfileChangePhoto;
    public final MaterialButton imgMyProfileViewPhoto;
    public final TextInputLayout tilMyProfileFirstName;
    public final TextInputEditText editMyProfileFirstName;
    public final TextInputLayout tilMyProfileLastName;
    public final TextInputEditText editMyProfileLastName;
    public final TextInputLayout tilMyProfileMobile;
    public final TextInputEditText editMyProfileMobile;
    public final TextInputLayout tilMyProfileEmail;
    public final TextInputEditText editMyProfileEmail;
    public final TextInputLayout tilMyProfileAadharCard;
    public final TextInputEditText editMyProfileAadharCard;
    /**
     * State, district and taluka each come as a triple of their own: a TextInputLayout, a
     * MaterialAutoCompleteTextView and a CircularProgressIndicator.
     */
    public final TextInputLayout tilMyProfileState;
    public final MaterialAutoCompleteTextView autoMyProfileState;
    public final CircularProgressIndicator progressMyProfileState;
    public final TextInputLayout tilMyProfileDistrict;
    public final MaterialAutoCompleteTextView autoMyProfileDistrict;
    public final CircularProgressIndicator progressMyProfileDistrict;
    public final TextInputLayout tilMyProfileTaluka;
    public final MaterialAutoCompleteTextView autoMyProfileTaluka;
    public final CircularProgressIndicator progressMyProfileTaluka;
    public final TextInputLayout tilMyProfileVillage;
    public final TextInputEditText editMyProfileVillage;
    public final TextInputLayout tilMyProfileAddress;
    public final TextInputEditText editMyProfileAddress;
    /**
     * Aadhaar, PAN and bank details each have a LinearLayout, an image and a MaterialButton. The
     * fields named imgMyProfileView… are MaterialButtons, not images, as is imgMyProfileViewPhoto.
     */
    public final LinearLayout layoutMyProfileAadharCard;
    public final AppCompatImageView imgMyProfileAadharCard;
    public final MaterialButton imgMyProfileViewAadharCard;
    public final LinearLayout layoutMyProfilePanCard;
    public final AppCompatImageView imgMyProfilePanCard;
    public final MaterialButton imgMyProfileViewPanCard;
    public final LinearLayout layoutMyProfileBankDetail;
    public final AppCompatImageView imgMyProfileBankDetail;
    public final MaterialButton imgMyProfileViewBankDetail;
    /**
     * This is the only update progress view; progressUpdate and progressBar below both refer to
     * it.
     */
    public final CircularProgressIndicator progressMyProfileUpdate;
    public final MaterialButton btnSaveProfile;
    /** Other names the callers read for views above. */
    public final TextInputLayout firstNameLayout;
    public final TextInputLayout lastNameLayout;
    public final TextInputLayout mobileLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout aadharLayout;
    public final TextInputLayout stateLayout;
    public final TextInputLayout districtLayout;
    public final TextInputLayout talukaLayout;
    /**
     * layoutState, layoutDistrict and layoutTaluka repeat stateLayout, districtLayout and
     * talukaLayout, giving six names for three views.
     */
    public final TextInputLayout layoutState;
    public final TextInputLayout layoutDistrict;
    public final TextInputLayout layoutTaluka;
    public final TextInputEditText firstNameInput;
    public final TextInputEditText lastNameInput;
    public final TextInputEditText mobileInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText aadharInput;
    public final TextInputEditText villageInput;
    public final TextInputEditText addressInput;
    public final MaterialAutoCompleteTextView autoState;
    public final MaterialAutoCompleteTextView autoDistrict;
    public final MaterialAutoCompleteTextView autoTaluka;
    public final CircularProgressIndicator progressState;
    public final CircularProgressIndicator progressDistrict;
    public final CircularProgressIndicator progressTaluka;
    public final CircularProgressIndicator progressUpdate;
    public final CircularProgressIndicator progressBar;

    /**
     * Private, so instances come only from bind. The cast throws ClassCastException for a root
     * that is not a ScrollView, before any view is looked up.
     */
    private ProfileBinding(View root) {
        rootView = (ScrollView) root;
        // RequiredViews.find is generic in its result, since its result is stored in fields of
        // many view types without a cast; each call passes the root and one id of
        // fragment_my_profile.
        layoutMyProfilePhoto = RequiredViews.find(root, R.id.layoutMyProfilePhoto);
        imgMyProfilePhoto = RequiredViews.find(root, R.id.imgMyProfilePhoto);
        btnMyProfileChangePhoto = RequiredViews.find(root, R.id.btnMyProfileChangePhoto);
        imgMyProfileViewPhoto = RequiredViews.find(root, R.id.imgMyProfileViewPhoto);
        tilMyProfileFirstName = RequiredViews.find(root, R.id.tilMyProfileFirstName);
        editMyProfileFirstName = RequiredViews.find(root, R.id.editMyProfileFirstName);
        tilMyProfileLastName = RequiredViews.find(root, R.id.tilMyProfileLastName);
        editMyProfileLastName = RequiredViews.find(root, R.id.editMyProfileLastName);
        tilMyProfileMobile = RequiredViews.find(root, R.id.tilMyProfileMobile);
        editMyProfileMobile = RequiredViews.find(root, R.id.editMyProfileMobile);
        tilMyProfileEmail = RequiredViews.find(root, R.id.tilMyProfileEmail);
        editMyProfileEmail = RequiredViews.find(root, R.id.editMyProfileEmail);
        tilMyProfileAadharCard = RequiredViews.find(root, R.id.tilMyProfileAadharCard);
        editMyProfileAadharCard = RequiredViews.find(root, R.id.editMyProfileAadharCard);
        tilMyProfileState = RequiredViews.find(root, R.id.tilMyProfileState);
        autoMyProfileState = RequiredViews.find(root, R.id.autoMyProfileState);
        progressMyProfileState = RequiredViews.find(root, R.id.progressMyProfileState);
        tilMyProfileDistrict = RequiredViews.find(root, R.id.tilMyProfileDistrict);
        autoMyProfileDistrict = RequiredViews.find(root, R.id.autoMyProfileDistrict);
        progressMyProfileDistrict = RequiredViews.find(root, R.id.progressMyProfileDistrict);
        tilMyProfileTaluka = RequiredViews.find(root, R.id.tilMyProfileTaluka);
        autoMyProfileTaluka = RequiredViews.find(root, R.id.autoMyProfileTaluka);
        progressMyProfileTaluka = RequiredViews.find(root, R.id.progressMyProfileTaluka);
        tilMyProfileVillage = RequiredViews.find(root, R.id.tilMyProfileVillage);
        editMyProfileVillage = RequiredViews.find(root, R.id.editMyProfileVillage);
        tilMyProfileAddress = RequiredViews.find(root, R.id.tilMyProfileAddress);
        editMyProfileAddress = RequiredViews.find(root, R.id.editMyProfileAddress);
        layoutMyProfileAadharCard = RequiredViews.find(root, R.id.layoutMyProfileAadharCard);
        imgMyProfileAadharCard = RequiredViews.find(root, R.id.imgMyProfileAadharCard);
        imgMyProfileViewAadharCard = RequiredViews.find(root, R.id.imgMyProfileViewAadharCard);
        layoutMyProfilePanCard = RequiredViews.find(root, R.id.layoutMyProfilePanCard);
        imgMyProfilePanCard = RequiredViews.find(root, R.id.imgMyProfilePanCard);
        imgMyProfileViewPanCard = RequiredViews.find(root, R.id.imgMyProfileViewPanCard);
        layoutMyProfileBankDetail = RequiredViews.find(root, R.id.layoutMyProfileBankDetail);
        imgMyProfileBankDetail = RequiredViews.find(root, R.id.imgMyProfileBankDetail);
        imgMyProfileViewBankDetail = RequiredViews.find(root, R.id.imgMyProfileViewBankDetail);
        progressMyProfileUpdate = RequiredViews.find(root, R.id.progressMyProfileUpdate);
        btnSaveProfile = RequiredViews.find(root, R.id.btnSaveProfile);
        // The aliases come after the lookups because Java rejects reading a blank final field
        // before it is assigned. Each alias copies a reference that was already found rather than
        // searching again.
        firstNameLayout = tilMyProfileFirstName;
        lastNameLayout = tilMyProfileLastName;
        mobileLayout = tilMyProfileMobile;
        emailLayout = tilMyProfileEmail;
        aadharLayout = tilMyProfileAadharCard;
        stateLayout = tilMyProfileState;
        districtLayout = tilMyProfileDistrict;
        talukaLayout = tilMyProfileTaluka;
        layoutState = tilMyProfileState;
        layoutDistrict = tilMyProfileDistrict;
        layoutTaluka = tilMyProfileTaluka;
        firstNameInput = editMyProfileFirstName;
        lastNameInput = editMyProfileLastName;
        mobileInput = editMyProfileMobile;
        emailInput = editMyProfileEmail;
        aadharInput = editMyProfileAadharCard;
        villageInput = editMyProfileVillage;
        addressInput = editMyProfileAddress;
        autoState = autoMyProfileState;
        autoDistrict = autoMyProfileDistrict;
        autoTaluka = autoMyProfileTaluka;
        progressState = progressMyProfileState;
        progressDistrict = progressMyProfileDistrict;
        progressTaluka = progressMyProfileTaluka;
        progressUpdate = progressMyProfileUpdate;
        // progressBar and progressUpdate both hold progressMyProfileUpdate, so showing either
        // shows the one indicator.
        progressBar = progressMyProfileUpdate;
    }

    /**
     * A covariant override returning the ScrollView cast in the constructor.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With a null parent, no LayoutParams are built from the layout root's attributes and nothing
     * is attached; the caller places the returned root.
     */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_my_profile and binds it. When attachToParent is true, parent must be
     * non-null, since parent.addView is called on it.
     */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because inflate with attachToRoot true returns the
        // parent instead of the layout's root; keeping the root as the result lets bind cast it to
        // ScrollView. A non-null parent is still used for the root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
        if (attachToParent) {
            // Attaches by hand after inflating, which places the view as attaching inside inflate
            // would, while the root stays the returned view.
            parent.addView(root);
        }
        // Returns the binding built from the inflated root, not from parent.
        return bind(root);
    }

    /**
     * Wraps a root that is already inflated, without inflating again. Each call repeats every id
     * lookup and gives a new binding.
     */
    public static ProfileBinding bind(View root) {
        return new ProfileBinding(root);
    }
}
