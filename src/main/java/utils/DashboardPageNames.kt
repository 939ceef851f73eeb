package utils

import android.app.Activity

// Another name the feedback page gives AppUtils' keyboard helper (it hides it when the page goes).
fun AppUtils.updateActivityState(activity: Activity, visible: Boolean) = setKeyboardVisible(activity, visible)
