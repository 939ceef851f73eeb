package utils

import android.widget.EditText

/** A field's trimmed text under the name the code screen uses. */
fun EditText.valueOf(): String = AppUtils.textOf(this)

/** A lazy value read the way a Provider is read. */
fun <T> Lazy<T>.get(): T = value
