/*
 * Maps the map and farm-details screens' calls onto two dialogs. Every name but showConfirmation
 * shows DialogUtils' titled message with one OK button, so success, alert and no-internet calls
 * look the same as an error. showConfirmation hands its labels and listener to
 * ActivityHelper.showAlertDialog.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import app.ui.helper.ActivityHelper

// Other names the map and farm-details screens give DialogUtils' titled message and confirm dialog.
fun DialogUtils.showMessage(context: Context, title: String?, message: String?) = showErrorDialog(context, title, message)
fun DialogUtils.showError(context: Context, title: String?, message: String?) = showErrorDialog(context, title, message)
/**
 * The message argument is dropped: the title comes from the request-error string and the text from
 * the throwable, as in handleError.
 */
fun DialogUtils.showError(context: Context, throwable: Throwable, message: String?) = handleError(throwable, context)
fun DialogUtils.showAlert(context: Context, title: String?, message: String?) = showErrorDialog(context, title, message)
/**
 * No-internet names here carry no retry action, unlike AppUtils.showNetworkRetry.
 */
fun DialogUtils.showNoInternet(context: Context, title: String?, message: String?) = showErrorDialog(context, title, message)
fun DialogUtils.showNoInternetDialog(context: Context, title: String?, message: String?) = showErrorDialog(context, title, message)
fun DialogUtils.showSuccess(context: Context, title: String?, message: String?) = showErrorDialog(context, title, message)
fun DialogUtils.showDialog(context: Context, title: String?, message: String?) = showErrorDialog(context, title, message)
fun DialogUtils.showSuccessDialog(context: Context, title: String?, message: String?) = showErrorDialog(context, title, message)
/**
 * onConfirm is passed on with null as the last argument, and ActivityHelper decides what each
 * button does.
 */
fun DialogUtils.showConfirmation(
    context: Context, title: String?, message: String?, positive: String?, negative: String?,
    onConfirm: DialogInterface.OnClickListener?
) = ActivityHelper.showAlertDialog(context, title, message, positive, negative, onConfirm, null)
