/*
 * Each call ends in DialogUtils.showErrorDialog, so every name here shows the same themed dialog
 * with one OK button that runs nothing, and an info or warning dialog looks just like an error.
 */
package dialogs

import android.content.Context

// Other names the account screens give DialogUtils' message dialog and error report.
fun DialogUtils.showAlertDialog(context: Context, title: String?, message: String?) = showErrorDialog(context, title, message)
fun DialogUtils.showMessageDialog(context: Context, title: String?, message: String?) = showErrorDialog(context, title, message)
fun DialogUtils.showInfoDialog(context: Context, title: String?, message: String?) = showErrorDialog(context, title, message)
fun DialogUtils.showWarningDialog(context: Context, title: String?, message: String?) = showErrorDialog(context, title, message)
/**
 * The title is the request-error string, and the text is the throwable's message, or its toString
 * when the message is null.
 */
fun Throwable.handleError(context: Context) = DialogUtils.handleError(this, context)
