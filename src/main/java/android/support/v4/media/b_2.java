package android.support.v4.media;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of two layouts, picked by the last constructor argument (i):
 * 2 R.layout.fragment_feedback: b submit button, c description, d title, e progress,
 * f description's layout, g title's layout, h header;
 * 3 R.layout.layout_agent_code_dialog: b apply button, c code, d image, e close image,
 * f code's layout, g description, h title.
 * a is the root.
 */
public final class b_2 implements ViewBinding {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    /**
     * i records which layout was bound, and the meaning of b through h depends on it, so check i
     * before treating any of them as a particular view.
     */
    public final int i;
    /** The names the feedback page reads for b, f and g. */
    public final View submitButton;
    public final View descriptionLayout;
    public final View titleLayout;

    public b_2(View a, View b, View c, View d, View e, View f, View g, View h, int i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        // The aliases hold the same view objects as b, f and g. They are set for both kinds, but
        // their names only fit kind 2.
        submitButton = b;
        descriptionLayout = f;
        titleLayout = g;
    }

    @Override
    public View getRoot() {
        return a;
    }
}
