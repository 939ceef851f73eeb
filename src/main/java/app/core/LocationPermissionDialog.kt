/*
 * Shows a rationale dialog for the location permission, and OK passes the request code from the
 * arguments to LocationPermissionListener. When the "finish" argument is set, closing the dialog
 * without OK shows a toast and finishes the host activity.
 */
package app.core

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment as r_2
import com.caltetro.farmer.R

class LocationPermissionDialog : r_2() {

    /**
     * The OK listener clears this before the dialog is dismissed, so only Cancel or backing out
     * finishes the activity.
     */
    var finishOnDismiss: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments
        val requestCode = arguments?.getInt("requestCode") ?: 0

        val arguments2 = arguments
        finishOnDismiss = arguments2?.getBoolean("finish") ?: false

        return AlertDialog.Builder(activity)
            .setMessage(R.string.permission_rationale_location)
            .setPositiveButton(android.R.string.ok, LocationPermissionListener(this, requestCode))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (finishOnDismiss) {
            Toast.makeText(
                activity,
                R.string.permission_required_toast,
                Toast.LENGTH_SHORT
            ).show()
            activity?.finish()
        }
    }

    companion object {
        val REQUEST_CODE: Int = 0
    }
}
