package com.bumptech.glide

import android.view.View
import androidx.viewbinding.ViewBindings

/** A view of a layout by id (ViewBindings), under the name the farm-expiry dialog uses. */
object ViewFinder {
    /**
     * Returns null, not an exception, when root holds no view with that id.
     */
    fun findChildView(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
