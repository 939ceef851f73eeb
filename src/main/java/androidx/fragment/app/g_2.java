package androidx.fragment.app;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of two row layouts, picked by the last constructor argument (a):
 * 2 R.layout.layout_farm_alert_list_item: c card, d date, e description, f title;
 * 4 R.layout.layout_weather_forecast_daily_item: c condition image, d condition, e date,
 * f temperature.
 * b is the root.
 */
public final class g_2 implements ViewBinding {
    /**
     * a picks the layout, and c through f are different views for each kind, so check a before
     * using them as a particular view.
     */
    public final int a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;

    /**
     * The root comes first and the kind last, the same order as y_2.
     */
    public g_2(View b, View c, View d, View e, View f, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public View getRoot() {
        return b;
    }
}
