package com.bumptech.glide

import android.widget.EditText
import utils.AppUtils

/** A field's trimmed text (AppUtils.textOf) under the name R8 gave it. */
fun c_2.B(editText: EditText): String = AppUtils.textOf(editText)
