/*
 * Forwards rationale checks and permission requests unchanged to ActivityCompat. The outcome
 * reaches the activity's onRequestPermissionsResult with the same requestCode.
 */
package compat

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Runtime permission requests (ActivityCompat). */
object PermissionRequests {
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
