package location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat

/** Whether the device's location is on, and the system screen that turns it on. */
object LocationSettings {
    /**
     * True only when location is switched on for the whole device. It says nothing about this
     * app's permission.
     */
    fun isLocationEnabled(context: Context): Boolean =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    fun promptEnableLocation(activity: Activity) {
        // This returns at once and the user's choice is not reported back, so check again when the
        // screen resumes.
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
