package com.bumptech.glide

import android.widget.EditText
import utils.AppUtils

/** A field's trimmed text under the name the profile page reads it by. */
fun ErrorUtils.textOf(editText: EditText): String = AppUtils.textOf(editText)
