/*
 * Holds the views of the weekly crop activity sheet, whose root is a CoordinatorLayout rather than
 * a LinearLayout. The sheet has a content layout, a title, a WebView for the description, previous
 * and next buttons and a floating close button. The private constructor, reached from inflate or
 * bind, finds these six views by id. It then copies three of the references into shorter alias
 * fields, so a view can be reached through two names.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** View binding of R.layout.layout_crop_weekly_activity_details: the weekly crop activity sheet. */
public final class LayoutCropWeeklyActivityDetailsBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout to match the layout's top element, and getRoot returns this type.
     */
    private final CoordinatorLayout rootView;
    public final LinearLayout contentLayout;
    public final TextView txtWeeklyActivityTitle;
    /**
     * The description is shown in a WebView, so its content is set by loading markup, not by
     * setting text.
     */
    public final WebView webViewWeeklyActivityDescription;
    public final MaterialButton btnWeeklyActivityPrevious;
    public final MaterialButton btnWeeklyActivityNext;
    public final ExtendedFloatingActionButton fabWeeklyActivityClose;
    /** Other names the callers read for views above. */
    public final MaterialButton btnPrevious;
    public final MaterialButton btnNext;
    public final TextView tvTitle;

    private LayoutCropWeeklyActivityDetailsBinding(View root) {
        // Throws ClassCastException if the root is not a CoordinatorLayout.
        rootView = (CoordinatorLayout) root;
        contentLayout = RequiredViews.find(root, R.id.contentLayout);
        txtWeeklyActivityTitle = RequiredViews.find(root, R.id.txtWeeklyActivityTitle);
        webViewWeeklyActivityDescription = RequiredViews.find(root, R.id.webViewWeeklyActivityDescription);
        btnWeeklyActivityPrevious = RequiredViews.find(root, R.id.btnWeeklyActivityPrevious);
        btnWeeklyActivityNext = RequiredViews.find(root, R.id.btnWeeklyActivityNext);
        fabWeeklyActivityClose = RequiredViews.find(root, R.id.fabWeeklyActivityClose);
        // The alias lines must stay below the lookups they copy, since Java refuses to read a
        // blank final field before its assignment.
        btnPrevious = btnWeeklyActivityPrevious;
        btnNext = btnWeeklyActivityNext;
        tvTitle = txtWeeklyActivityTitle;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static LayoutCropWeeklyActivityDetailsBinding inflate(LayoutInflater inflater) {
        // Returns a parentless tree that the caller must attach.
        return bind(inflater.inflate(R.layout.layout_crop_weekly_activity_details, null, false));
    }

    public static LayoutCropWeeklyActivityDetailsBinding bind(View root) {
        return new LayoutCropWeeklyActivityDetailsBinding(root);
    }
}
