package com.bumptech.glide

import android.content.Context
import android.widget.EditText
import dialogs.DialogUtils

/** The app's report of a failed request (DialogUtils.handleError) under the short name j. */
object c_2 {
    /**
     * The !! throws NullPointerException on a null throwable, so no report is shown in that case.
     */
    fun j(throwable: Throwable?, context: Context) = DialogUtils.handleError(throwable!!, context)

    /** The trimmed text of a field (AppUtils.textOf). */
    fun B(editText: EditText): String = utils.AppUtils.textOf(editText)
}
