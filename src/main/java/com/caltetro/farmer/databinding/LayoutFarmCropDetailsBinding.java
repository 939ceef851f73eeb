/*
 * Binds the crop information sheet: a title, a close button and a WebView for details, each found
 * once by id in the private constructor that inflate and bind both use. Filling the title and
 * loading the WebView are up to the caller.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;

/** View binding of R.layout.layout_farm_crop_details: the crop information sheet. */
public final class LayoutFarmCropDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView txtFarmCropDetailsTitle;
    public final MaterialButton btnCropDetailsClose;
    /**
     * Details are rendered in a WebView, so the caller loads markup here instead of setting plain
     * text.
     */
    public final WebView webViewCropDetails;

    private LayoutFarmCropDetailsBinding(View root) {
        // The cast throws ClassCastException when the root is not a LinearLayout.
        rootView = (LinearLayout) root;
        txtFarmCropDetailsTitle = RequiredViews.find(root, R.id.txtFarmCropDetailsTitle);
        btnCropDetailsClose = RequiredViews.find(root, R.id.btnCropDetailsClose);
        webViewCropDetails = RequiredViews.find(root, R.id.webViewCropDetails);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutFarmCropDetailsBinding inflate(LayoutInflater inflater) {
        // The sheet's root comes back detached; the caller places it.
        return bind(inflater.inflate(R.layout.layout_farm_crop_details, null, false));
    }

    public static LayoutFarmCropDetailsBinding bind(View root) {
        return new LayoutFarmCropDetailsBinding(root);
    }
}
