/*
 * Binds the dashboard screen, whose top view is a DrawerLayout. Inside are a title bar area, a
 * FrameLayout for fragments and a scrollable drawer panel with the user's photo, name, mobile and
 * a column of text entries. inflate builds the tree from activity_dashboard and forwards it to
 * bind, and bind wraps an existing root through the private constructor, which resolves each field
 * once. drawerDashboard is the root itself, so opening or closing the drawer acts on the same
 * object getRoot returns.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;

/** View binding of R.layout.activity_dashboard. */
public final class ActivityDashboardBinding implements ViewBinding {
    /**
     * Typed as DrawerLayout so that getRoot gives callers the drawer methods without a cast.
     */
    private final DrawerLayout rootView;
    /**
     * Not a child view: it holds the root, the same object as rootView.
     */
    public final DrawerLayout drawerDashboard;
    public final MaterialButton btnDashboardMenu;
    public final AppCompatTextView txtDashboardTitle;
    public final AppCompatImageView imgDashboardCall;
    public final FrameLayout layoutFragmentContainer;
    public final ScrollView layoutDashboardDrawer;
    public final AppCompatImageView imgDashboardUserPhoto;
    public final AppCompatTextView txtDashboardUserName;
    public final AppCompatTextView txtDashboardUserMobile;
    public final AppCompatTextView txtDrawerHome;
    public final AppCompatTextView txtDrawerMyProfile;
    public final AppCompatTextView txtDrawerSharedFarms;
    public final AppCompatTextView txtDrawerPaymentHistory;
    public final AppCompatTextView txtDrawerFeedback;
    public final AppCompatTextView txtDrawerAboutUs;
    public final AppCompatTextView txtDrawerContactUs;
    public final AppCompatTextView txtDrawerPrivacyPolicy;
    public final AppCompatTextView txtDrawerLanguage;
    public final AppCompatTextView txtDrawerLogout;
    public final AppCompatTextView txtDrawerDeleteAccount;

    /**
     * Both root fields come from casts of the passed view, not from lookups; every other field is
     * resolved from root by its id.
     */
    private ActivityDashboardBinding(View root) {
        // Throws ClassCastException if root is not a DrawerLayout, for example when bind gets the
        // root of one of the LinearLayout-based screens.
        rootView = (DrawerLayout) root;
        // A second cast of the same view, so drawerDashboard == rootView holds after construction.
        drawerDashboard = (DrawerLayout) root;
        btnDashboardMenu = RequiredViews.find(root, R.id.btnDashboardMenu);
        txtDashboardTitle = RequiredViews.find(root, R.id.txtDashboardTitle);
        imgDashboardCall = RequiredViews.find(root, R.id.imgDashboardCall);
        // Only the container itself is bound. Any views later placed inside it get no fields in
        // this class.
        layoutFragmentContainer = RequiredViews.find(root, R.id.layoutFragmentContainer);
        // The drawer panel is a ScrollView, so its entries can scroll when they do not fit the
        // screen height.
        layoutDashboardDrawer = RequiredViews.find(root, R.id.layoutDashboardDrawer);
        imgDashboardUserPhoto = RequiredViews.find(root, R.id.imgDashboardUserPhoto);
        txtDashboardUserName = RequiredViews.find(root, R.id.txtDashboardUserName);
        txtDashboardUserMobile = RequiredViews.find(root, R.id.txtDashboardUserMobile);
        txtDrawerHome = RequiredViews.find(root, R.id.txtDrawerHome);
        txtDrawerMyProfile = RequiredViews.find(root, R.id.txtDrawerMyProfile);
        txtDrawerSharedFarms = RequiredViews.find(root, R.id.txtDrawerSharedFarms);
        txtDrawerPaymentHistory = RequiredViews.find(root, R.id.txtDrawerPaymentHistory);
        txtDrawerFeedback = RequiredViews.find(root, R.id.txtDrawerFeedback);
        txtDrawerAboutUs = RequiredViews.find(root, R.id.txtDrawerAboutUs);
        txtDrawerContactUs = RequiredViews.find(root, R.id.txtDrawerContactUs);
        txtDrawerPrivacyPolicy = RequiredViews.find(root, R.id.txtDrawerPrivacyPolicy);
        txtDrawerLanguage = RequiredViews.find(root, R.id.txtDrawerLanguage);
        txtDrawerLogout = RequiredViews.find(root, R.id.txtDrawerLogout);
        txtDrawerDeleteAccount = RequiredViews.find(root, R.id.txtDrawerDeleteAccount);
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given and attachToRoot is false, so the DrawerLayout comes back detached.
     */
    public static ActivityDashboardBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_dashboard, null, false));
    }

    /**
     * Expects the top view of activity_dashboard, since the constructor casts it to DrawerLayout
     * twice.
     */
    public static ActivityDashboardBinding bind(View root) {
        return new ActivityDashboardBinding(root);
    }
}
