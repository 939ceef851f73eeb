/*
 * Receives a loaded bitmap and draws it on FarmDetailsActivity's map as a ground overlay stretched
 * over the bounding box of the farm's coordinates. Each load removes the overlay held in
 * activity.groundOverlay, stores the new one there, and asks the activity to refresh the map. A
 * RemoteException from any of the map calls is rethrown as an unchecked RuntimeException.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.RemoteException
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.caltetro.farmer.ui.FarmDetailsActivity
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import utils.AppUtils

class GroundOverlayTarget(
    val activity: FarmDetailsActivity
) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(drawable: Drawable?) {}

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
        // farmCoordinates must be non-empty.
        val boundsBuilder = LatLngBounds.Builder()

        activity.farm.farmCoordinates.forEach {
            boundsBuilder.include(LatLng(it.lat, it.lng))
        }

        // Removes the overlay that is currently shown
        activity.groundOverlay?.let { overlay ->
            try {
                // Removing the old overlay first keeps only one overlay on the map when the image
                // is loaded again.
                overlay.remove()
            } catch (e: RemoteException) {
                throw RuntimeException(e)
            }
        }

        val map = activity.googleMap
        val options = GroundOverlayOptions()

        // Turns the loaded bitmap into a bitmap descriptor
        val image = try {
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } catch (e: RemoteException) {
            throw RuntimeException(e)
        }
        options.image(image)

        val bounds = boundsBuilder.build()
        // A fresh GroundOverlayOptions has no location, so position is null here before
        // positionFromBounds sets it.
        val position = options.location
        AppUtils.checkState(
            "Position has already been set using position: " + position.toString(),
            position == null
        )
        options.positionFromBounds(bounds)
        options.clickable(true)

        // Adds the ground overlay to the map
        val groundOverlay = try {
            map.addGroundOverlay(options)
        } catch (e: RemoteException) {
            throw RuntimeException(e)
        }

        activity.groundOverlay = groundOverlay
        activity.refreshMap()
    }
}
