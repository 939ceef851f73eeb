package com.caltetro.farmer.databinding;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** Looks up the views of the binding classes; a layout without one of them fails at once. */
public final class RequiredViews {
    private RequiredViews() {
    }

    /** The view with this id under root (or root itself); throws when the layout lacks it. */
    public static <T extends View> T find(View root, int id) {
        // T is not checked here, so a view of another class under this id throws
        // ClassCastException at the caller's assignment.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
