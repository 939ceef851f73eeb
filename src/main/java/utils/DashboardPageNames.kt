package utils

import android.app.Activity

// Other names the dashboard's pages give AppUtils' keyboard helper (they hide it when the page goes).
fun AppUtils.setBackNavigationEnabled(activity: Activity, visible: Boolean) = setKeyboardVisible(activity, visible)
fun AppUtils.updateActivityState(activity: Activity, visible: Boolean) = setKeyboardVisible(activity, visible)
