/*
 * Binds the photo viewer screen's close button and image, finding both by id in the private
 * constructor that inflate and bind share. Loading a picture into imgViewPhoto is left to the
 * caller.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;

/** View binding of R.layout.activity_view_photo. */
public final class ActivityViewPhotoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnViewPhotoClose;
    public final AppCompatImageView imgViewPhoto;

    private ActivityViewPhotoBinding(View root) {
        // Throws ClassCastException if the given root is not a LinearLayout.
        rootView = (LinearLayout) root;
        btnViewPhotoClose = RequiredViews.find(root, R.id.btnViewPhotoClose);
        imgViewPhoto = RequiredViews.find(root, R.id.imgViewPhoto);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityViewPhotoBinding inflate(LayoutInflater inflater) {
        // Builds a new detached tree each time it is called.
        return bind(inflater.inflate(R.layout.activity_view_photo, null, false));
    }

    public static ActivityViewPhotoBinding bind(View root) {
        return new ActivityViewPhotoBinding(root);
    }
}
