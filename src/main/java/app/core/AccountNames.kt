package app.core

import android.content.Context

/** The stored language under the name the registration lists use. */
fun ApiConstants.Companion.getToken(context: Context): String = getLanguage(context)

/** The app's helpers and dialogs (utils.AppUtils, dialogs.DialogUtils) under the package the code screen names. */
typealias AppUtils = utils.AppUtils
typealias DialogUtils = dialogs.DialogUtils
