package utils

import android.widget.EditText

/** A field's trimmed text under the name the code screen uses. */
fun EditText.valueOf(): String = AppUtils.textOf(this)
