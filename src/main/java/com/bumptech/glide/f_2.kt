package com.bumptech.glide

import android.view.View
import androidx.viewbinding.ViewBindings

/** A view of a layout by id (ViewBindings.findChildViewById), under the name R8 gave it: k. */
object f_2 {
    fun k(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
