/*
 * Binds the crop-type dialog layout. inflate builds the view tree with no parent and hands the
 * root to bind, which looks up the title, the close icon and the two crop buttons by id.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;

/** View binding of R.layout.layout_select_crop_type_dialog. */
public final class LayoutSelectCropTypeDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView txtSelectCropTypeDialogTitle;
    public final AppCompatImageView imgSelectCropTypeDialogClose;
    public final MaterialButton btnSelectAgricultureCrop;
    public final MaterialButton btnSelectHorticultureCrop;

    private LayoutSelectCropTypeDialogBinding(View root) {
        // Throws ClassCastException if the layout's root is not a ConstraintLayout. Each
        // RequiredViews.find call throws at once if its view is missing, so a finished binding
        // holds every field.
        rootView = (ConstraintLayout) root;
        txtSelectCropTypeDialogTitle = RequiredViews.find(root, R.id.txtSelectCropTypeDialogTitle);
        imgSelectCropTypeDialogClose = RequiredViews.find(root, R.id.imgSelectCropTypeDialogClose);
        btnSelectAgricultureCrop = RequiredViews.find(root, R.id.btnSelectAgricultureCrop);
        btnSelectHorticultureCrop = RequiredViews.find(root, R.id.btnSelectHorticultureCrop);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutSelectCropTypeDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the caller attaches the returned root itself, for example as a dialog's
        // content.
        return bind(inflater.inflate(R.layout.layout_select_crop_type_dialog, null, false));
    }

    public static LayoutSelectCropTypeDialogBinding bind(View root) {
        return new LayoutSelectCropTypeDialogBinding(root);
    }
}
