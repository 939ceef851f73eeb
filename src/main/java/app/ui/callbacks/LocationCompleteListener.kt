package app.ui.callbacks

import android.location.Location
import com.caltetro.farmer.ui.AddFarmMapActivity
import com.google.android.gms.maps.model.LatLng
import logging.AppLog

class LocationCompleteListener(private val activity: AddFarmMapActivity) : a7.f_2 {

    override fun onComplete(task: a7.l_2) {

        // On success the map moves only when a location came back; a null location leaves the
        // camera where it is.
        if (task.i()) {
            activity.lastLocation = task.g() as Location?
            if (activity.lastLocation != null) {
                activity.googleMap.n(
                    i6.g_2.k(
                        LatLng(
                            activity.lastLocation!!.latitude,
                            activity.lastLocation!!.longitude
                        )
                    )
                )
            }
        } else {
            // On failure the camera moves to fixed default coordinates, and the task exception is
            // logged.
            AppLog.warn("Current location is null. Using defaults.")
            AppLog.error("Exception: ${task.f()}")
            activity.googleMap.n(
                i6.g_2.k(
                    LatLng(
                        22.6708, 71.5724
                    )
                )
            )
        }
    }
}
