package app.core

import android.content.Context
import android.content.SharedPreferences
import com.caltetro.farmer.ui.DashboardActivity

// Other names the dashboard's pages give the language helper and the saved session.

typealias LanguageManager = ApiConstants

fun ApiConstants.Companion.getLanguageCode(context: Context): String = getLanguage(context)
fun ApiConstants.Companion.language(context: Context): String = getLanguage(context)

fun SessionPreferences.token(): String = getAuthToken()
fun SessionPreferences.photoUrl(): String = getProfilePicture()
val SessionPreferences.preferences: SharedPreferences get() = prefs
fun SessionPreferences.clearSession(activity: DashboardActivity) = logout(activity)
