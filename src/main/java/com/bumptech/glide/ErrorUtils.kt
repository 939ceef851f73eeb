package com.bumptech.glide

import android.content.Context
import dialogs.DialogUtils

/** The app's report of a failed request (DialogUtils.handleError). */
object ErrorUtils {
    /**
     * Takes a non-null throwable, while c_2.j accepts null only to throw on it.
     */
    fun handleError(throwable: Throwable, context: Context) = DialogUtils.handleError(throwable, context)
}
