package app.core

import android.content.SharedPreferences
import com.caltetro.farmer.ui.DashboardActivity

// Other names the map, farm-details and dashboard screens read on the saved session.
val SessionPreferences.authToken: String get() = getAuthToken()
val SessionPreferences.contact: String get() = getMobileNumber()
val SessionPreferences.email: String get() = getEmail()

/**
 * token() and authToken both call getAuthToken, so they always give the same value.
 */
fun SessionPreferences.token(): String = getAuthToken()
fun SessionPreferences.photoUrl(): String = getProfilePicture()
val SessionPreferences.preferences: SharedPreferences get() = prefs
/**
 * The activity goes straight to logout, so callers must pass the dashboard activity.
 */
fun SessionPreferences.clearSession(activity: DashboardActivity) = logout(activity)
