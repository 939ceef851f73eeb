package dialogs

import android.content.Context
import com.caltetro.farmer.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import utils.AppUtils

/** The app's message dialogs. */
object DialogUtils {
    /** A titled message with an OK button; [onOk] runs when OK is pressed. */
    fun showErrorDialog(context: Context, title: String?, message: String? = null, onOk: (() -> Unit)? = null) {
        // The OK button closes the dialog by itself. onOk only adds work on the tap, and with null
        // the tap just closes it.
        MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOk?.invoke() }
            .show()
    }

    /** Reports a failed request. */
    fun handleError(throwable: Throwable, context: Context) {
        // When the throwable has no message, its toString() is shown instead.
        showErrorDialog(context, context.getString(R.string.message_error_request_title), AppUtils.getErrorMessage(throwable))
    }
}

fun Context.showErrorDialog(title: String?, message: String?) = DialogUtils.showErrorDialog(this, title, message)
