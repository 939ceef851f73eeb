package app.core

import android.content.Context

/** The stored language under the name the farm-details callbacks use. */
fun ApiConstants.Companion.languageCode(context: Context): String = getLanguage(context)

/** The stored language under the name the add-farm location lists use. */
fun ApiConstants.Companion.getAuthorization(context: Context): String = getLanguage(context)
