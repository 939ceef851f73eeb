/*
 * Exposes the blog details screen's views as typed fields, including a custom RatingStarView, a
 * ConstraintLayout content container and a progress indicator. inflate builds the tree from
 * activity_blog_details and passes it to bind, and bind wraps an existing root. Both end in the
 * private constructor, which resolves each field once. Unlike the inquiry bindings,
 * progressIndicator here is looked up by its own id rather than copied from another field.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.caltetro.farmer.views.ratingstar.RatingStarView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of R.layout.activity_blog_details. */
public final class ActivityBlogDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnBlogDetailsBack;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView imgBlogDetails;
    public final AppCompatTextView tvPostTitle;
    public final AppCompatTextView tvPostDate;
    public final RatingStarView ratingStar;
    public final AppCompatTextView tvPostDescription;
    public final CircularProgressIndicator progressIndicator;

    /**
     * Fills each field from root in one pass. There are no alias fields, so every field comes from
     * its own lookup.
     */
    private ActivityBlogDetailsBinding(View root) {
        // Throws ClassCastException if root is not a LinearLayout.
        rootView = (LinearLayout) root;
        btnBlogDetailsBack = RequiredViews.find(root, R.id.btnBlogDetailsBack);
        contentLayout = RequiredViews.find(root, R.id.contentLayout);
        imgBlogDetails = RequiredViews.find(root, R.id.imgBlogDetails);
        tvPostTitle = RequiredViews.find(root, R.id.tvPostTitle);
        tvPostDate = RequiredViews.find(root, R.id.tvPostDate);
        ratingStar = RequiredViews.find(root, R.id.ratingStar);
        tvPostDescription = RequiredViews.find(root, R.id.tvPostDescription);
        progressIndicator = RequiredViews.find(root, R.id.progressIndicator);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is returned detached, since no parent is given and attachToRoot is false.
     */
    public static ActivityBlogDetailsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_blog_details, null, false));
    }

    /**
     * Expects the top view of activity_blog_details; a view from another layout can fail the cast
     * in the constructor.
     */
    public static ActivityBlogDetailsBinding bind(View root) {
        return new ActivityBlogDetailsBinding(root);
    }
}
