package androidx.appcompat.widget;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of three layouts, picked by the last constructor argument (a):
 * 1 R.layout.layout_crop_season_expense_item: c delete button, d card, e amount, f amount title,
 * g expense type;
 * 2 R.layout.layout_pest_disease_details: c close button, d the root, e image list, f title,
 * g description (WebView);
 * 3 R.layout.layout_pest_disease_list_item: c card, d arrow, e icon, f icon's circle, g title.
 * b is the root.
 */
public final class y_2 implements ViewBinding {
    /**
     * a picks the layout, and c through g mean different views for each kind. In kind 2, d is the
     * root as well, so d and b are the same view.
     */
    public final int a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    public y_2(View b, View c, View d, View e, View f, View g, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public View getRoot() {
        return b;
    }
}
