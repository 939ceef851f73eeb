package com.bumptech.glide

import android.view.View
import androidx.viewbinding.ViewBindings

/** A view of a layout by id (ViewBindings.findChildViewById), under the short name k. */
object f_2 {
    /**
     * Same lookup as ViewFinder.findChildView, and null when root holds no view with that id.
     */
    fun k(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
