package app.core

import android.content.Context

/** The stored language under the name the farm-details callbacks use. */
fun ApiConstants.Companion.languageCode(context: Context): String = getLanguage(context)
