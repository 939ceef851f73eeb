/*
 * Centres the add-farm map once a location request finishes. A successful task stores its result
 * in activity.lastLocation and, if that result is non-null, moves the camera to it. A failed task
 * logs its exception and moves the camera to a fixed coordinate.
 */
package app.ui.callbacks

import android.location.Location
import com.caltetro.farmer.ui.AddFarmMapActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.maps.model.LatLng
import logging.AppLog

class LocationCompleteListener(private val activity: AddFarmMapActivity) : OnCompleteListener<Location> {

    override fun onComplete(task: Task<Location>) {

        if (task.isSuccessful) {
            // A successful task with a null result clears lastLocation and leaves the camera where
            // it was; the fixed fallback is used only when the task fails.
            activity.lastLocation = task.result as Location?
            if (activity.lastLocation != null) {
                activity.googleMap.moveCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            activity.lastLocation!!.latitude,
                            activity.lastLocation!!.longitude
                        )
                    )
                )
            }
        } else {
            AppLog.warn("Current location is null. Using defaults.")
            AppLog.error("Exception: ${task.exception}")
            activity.googleMap.moveCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(
                        22.6708, 71.5724
                    )
                )
            )
        }
    }
}
