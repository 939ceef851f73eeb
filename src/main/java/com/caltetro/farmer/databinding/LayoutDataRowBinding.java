/*
 * Binds one season chip of the crop details screen: a card that is itself the root, holding one
 * text view.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.card.MaterialCardView;

/** View binding of R.layout.layout_data_row: a season chip of the crop details screen. */
public final class LayoutDataRowBinding implements ViewBinding {
    private final MaterialCardView rootView;
    /**
     * Same object as rootView, offered under a second name and type so callers can style the card
     * directly.
     */
    public final MaterialCardView cardView;
    public final TextView textView2;

    private LayoutDataRowBinding(View root) {
        // Both casts throw ClassCastException if the root is not a MaterialCardView.
        rootView = (MaterialCardView) root;
        cardView = (MaterialCardView) root;
        // textView2 is the only lookup, since the card needs none.
        textView2 = RequiredViews.find(root, R.id.textView2);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static LayoutDataRowBinding inflate(LayoutInflater inflater) {
        // Each call creates a separate chip with no parent, so adding several chips means calling
        // this once per chip and attaching each result.
        return bind(inflater.inflate(R.layout.layout_data_row, null, false));
    }

    public static LayoutDataRowBinding bind(View root) {
        return new LayoutDataRowBinding(root);
    }
}
