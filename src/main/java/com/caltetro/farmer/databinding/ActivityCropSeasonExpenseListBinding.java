/*
 * Holds typed references to the crop season expense list screen: navigation and add buttons, a
 * total text, the RecyclerView, a no-data text and a progress indicator. inflate creates the tree
 * from activity_crop_season_expense_list and hands it to bind, which wraps it through the private
 * constructor. Every field is resolved once there and, being final, stays fixed for the binding's
 * life.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of R.layout.activity_crop_season_expense_list. */
public final class ActivityCropSeasonExpenseListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnCropSeasonExpenseBack;
    public final MaterialButton btnCropSeasonExpenseAdd;
    public final AppCompatTextView txtCropSeasonExpenseTotal;
    public final RecyclerView recyclerCropSeasonExpenses;
    public final AppCompatTextView txtCropSeasonExpenseNoData;
    public final CircularProgressIndicator progressCropSeasonExpense;

    /**
     * Resolves each field from root once. Since the fields are final, none can be pointed at
     * another view later.
     */
    private ActivityCropSeasonExpenseListBinding(View root) {
        // Throws ClassCastException if root is not a LinearLayout.
        rootView = (LinearLayout) root;
        btnCropSeasonExpenseBack = RequiredViews.find(root, R.id.btnCropSeasonExpenseBack);
        btnCropSeasonExpenseAdd = RequiredViews.find(root, R.id.btnCropSeasonExpenseAdd);
        txtCropSeasonExpenseTotal = RequiredViews.find(root, R.id.txtCropSeasonExpenseTotal);
        recyclerCropSeasonExpenses = RequiredViews.find(root, R.id.recyclerCropSeasonExpenses);
        txtCropSeasonExpenseNoData = RequiredViews.find(root, R.id.txtCropSeasonExpenseNoData);
        progressCropSeasonExpense = RequiredViews.find(root, R.id.progressCropSeasonExpense);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given and attachToRoot is false, so the caller receives a detached root and has
     * to add it to a hierarchy itself.
     */
    public static ActivityCropSeasonExpenseListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_crop_season_expense_list, null, false));
    }

    /**
     * The root must be the top view of activity_crop_season_expense_list, as the constructor casts
     * it and searches it by this layout's ids.
     */
    public static ActivityCropSeasonExpenseListBinding bind(View root) {
        return new ActivityCropSeasonExpenseListBinding(root);
    }
}
