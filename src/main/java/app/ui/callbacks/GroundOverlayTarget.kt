package app.ui.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.RemoteException
import com.caltetro.farmer.ui.FarmDetailsActivity
import com.google.android.gms.maps.model.LatLng
import utils.AppUtils

/**
 * Receives the loaded image for the farm and draws it on the map as a ground overlay stretched
 * over the farm's boundary coordinates.
 */
class GroundOverlayTarget(
    val activity: FarmDetailsActivity
) : f4.c_2() {

    override fun f(drawable: Drawable?) {}

    override fun g(o: Any?) {
        // The loaded resource is assumed to be a Bitmap; any other type fails here with a
        // ClassCastException.
        val bitmap = o as Bitmap
        val b = x6.i_2()

        // Every boundary point is fed to the bounds builder, so the overlay covers the smallest
        // box holding all farm coordinates.
        activity.farm.farmCoordinates.forEach {
            b.b(LatLng(it.lat, it.lng))
        }

        // Removes the overlay that is currently shown
        activity.groundOverlay?.let { overlay ->
            try {
                val delegate = overlay.a as t6.n_2
                // The previous overlay is removed before a new one is added, so repeated loads
                // never stack images on the map.
                delegate.k(delegate.j(), 1)
            } catch (e: RemoteException) {
                throw androidx.fragment.app.y_2(e, 5)
            }
        }

        val map = activity.googleMap
        val options = x6.h_2()

        // Turns the loaded bitmap into a bitmap descriptor
        val image = try {
            val factory = i6.g_2.f
            AppUtils.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
            val proxy = factory as t6.h_2
            val data = proxy.j()
            t6.g_2.a(data, bitmap)
            val reply = proxy.i(data, 6)
            val wrapper = h6.b_2.m(reply.readStrongBinder())
            reply.recycle()
            x6.a_2(wrapper)
        } catch (e: RemoteException) {
            throw androidx.fragment.app.y_2(e, 5)
        }
        options.a = image

        val bounds = b.a()
        val position = options.b
        // The overlay is placed by bounds, so a position must not already be set on these options;
        // this check throws if it is.
        AppUtils.checkState(
            "Position has already been set using position: " + position.toString(),
            position == null
        )
        options.e = bounds
        options.A = true

        // Adds the ground overlay to the map
        val groundOverlay = try {
            val delegate = map.b as w6.e_2
            val data = delegate.j()
            t6.g_2.a(data, options)
            val reply = delegate.i(data, 12)
            val binder = reply.readStrongBinder()
            val overlayDelegate: t6.p_2? = if (binder == null) {
                null
            } else {
                val local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate")
                if (local is t6.p_2) local else t6.n_2(binder)
            }
            reply.recycle()
            // A null binder yields a null overlay, which is stored as is, so the activity's
            // overlay field can be null afterwards.
            if (overlayDelegate != null) x6.g_2(overlayDelegate) else null
        } catch (e: RemoteException) {
            throw androidx.fragment.app.y_2(e, 5)
        }

        activity.groundOverlay = groundOverlay
        // Refresh runs only after the new overlay is stored, so it sees the current overlay.
        activity.refreshMap()
    }
}
