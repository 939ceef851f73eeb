package contentcompat

import android.content.Context
import androidx.core.content.ContextCompat

/** Whether a permission is held (ContextCompat). */
object ContextPermissions {
    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so compare it with
     * GRANTED.
     */
    fun check(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
