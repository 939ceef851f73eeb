/*
 * Handles OK in LocationPermissionDialog: it requests fine and coarse location under the dialog's
 * request code, then clears finishOnDismiss so the dismissal that follows leaves the activity
 * open.
 */
package app.core

import androidx.core.app.ActivityCompat as h_2
import android.Manifest
import android.content.DialogInterface

class LocationPermissionListener(
    private val dialog: LocationPermissionDialog,
    private val requestCode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        h_2.requestPermissions(dialog.requireActivity(), permissions, requestCode)
        dialog.finishOnDismiss = false
    }
}
