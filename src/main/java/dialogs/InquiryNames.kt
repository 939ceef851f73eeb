package dialogs

import android.content.Context

/** The success message of the insurance form: [onOk] runs when it is closed. */
fun DialogUtils.showSuccessDialog(context: Context, title: String?, onOk: () -> Unit) = showErrorDialog(context, title, null, onOk)

/** The message dialogs close themselves when their button is tapped, so there is nothing left to close. */
fun DialogUtils.dismissDialog() {}
