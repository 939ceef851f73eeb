package app.ui.callbacks

import android.content.Context
import app.core.ApiConstants
import app.core.SessionPreferences
import com.bumptech.glide.c_2
import dialogs.DialogUtils
import logging.AppLog

// Other names the season screens' callbacks give the session, the language, the log, the error
// report and a response.

/** The auth token (callers also ask it as the user id, always in the token's place). */
val SessionPreferences.token: String get() = getAuthToken()
fun SessionPreferences.getUserId(): String = getAuthToken()

/** The stored language, which these callers send as `ln`. */
fun ApiConstants.Companion.getAuthToken(context: Context): String = getLanguage(context)
fun ApiConstants.Companion.ApplicationId(context: Context): String = getLanguage(context)

fun AppLog.Tree.log(message: String) = d(message)

fun c_2.j(throwable: Throwable?, context: Context) = DialogUtils.handleError(throwable!!, context)
