package app.content

import app.core.SessionPreferences

// Other names the dashboard's page handlers read on their pages.

val DashboardFragment.farmAdapter get() = farmAdapterLazy.value
/**
 * Reading farmAdapter or blogAdapter creates that adapter on first access through Lazy.value.
 */
val DashboardFragment.blogAdapter get() = blogAdapterLazy.value

/**
 * profileData and preferences() both call getProfileData on every read, and nothing is cached
 * here.
 */
val MyProfileFragment.profileData: SessionPreferences get() = getProfileData()
fun MyProfileFragment.preferences(): SessionPreferences = getProfileData()
val MyProfileFragment.launcher get() = imageResultLauncher
fun MyProfileFragment.setInputsEnabled(enabled: Boolean) = setFieldsEnabled(enabled)
