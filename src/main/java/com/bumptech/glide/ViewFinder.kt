package com.bumptech.glide

import android.view.View
import androidx.viewbinding.ViewBindings

/** A view of a layout by id (ViewBindings), under the names the hand-written bindings use. */
object ViewFinder {
    fun findChildView(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
    fun <T : View> findChildViewById(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)
}
