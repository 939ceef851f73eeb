/*
 * Wraps the farm search screen: a back button, a search text field, a list of farms, an empty
 * layout and a progress indicator. bind and inflate both construct through the private
 * constructor, which finds these five views by id. It then stores the list a second time under
 * another name, so the binding has six public view fields but five distinct views.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of R.layout.activity_search_farm. */
public final class ActivitySearchFarmBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnSearchFarmBack;
    public final TextInputEditText editSearchFarm;
    public final RecyclerView farmList;
    public final LinearLayout emptyLayout;
    public final CircularProgressIndicator progressIndicator;
    /** Other names the callers read for views above. */
    public final RecyclerView recyclerView;

    private ActivitySearchFarmBinding(View root) {
        // The cast throws ClassCastException when the root is not a LinearLayout.
        rootView = (LinearLayout) root;
        btnSearchFarmBack = RequiredViews.find(root, R.id.btnSearchFarmBack);
        editSearchFarm = RequiredViews.find(root, R.id.editSearchFarm);
        farmList = RequiredViews.find(root, R.id.farmList);
        emptyLayout = RequiredViews.find(root, R.id.emptyLayout);
        progressIndicator = RequiredViews.find(root, R.id.progressIndicator);
        // Has to follow the farmList lookup, because a final field cannot be read before it is
        // assigned.
        recyclerView = farmList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchFarmBinding inflate(LayoutInflater inflater) {
        // The tree is built without a parent and returned unattached.
        return bind(inflater.inflate(R.layout.activity_search_farm, null, false));
    }

    public static ActivitySearchFarmBinding bind(View root) {
        return new ActivitySearchFarmBinding(root);
    }
}
