/*
 * Holds the views of one pest or disease image item: a root frame, a card, an image and a title.
 * There is no inflate or bind and no lookup by id. The public constructor takes the four views
 * ready-made from the caller and stores them unchanged, with no check that they belong to one
 * tree.
 */
package com.caltetro.farmer.databinding;

import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/** View binding of R.layout.layout_pest_disease_image_list_item: an image of a pest or disease. */
public final class LayoutPestDiseaseImageListItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialCardView card;
    public final AppCompatImageView image;
    public final AppCompatTextView title;

    /**
     * The caller must pass the views of a single inflated item; getRoot returns whichever frame
     * was passed here.
     */
    public LayoutPestDiseaseImageListItemBinding(
            FrameLayout rootView,
            MaterialCardView card,
            AppCompatImageView image,
            AppCompatTextView title) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
