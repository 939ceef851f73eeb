package dialogs

import android.content.Context

// Other names the season screens give the titled message dialog.
fun Context.showNoInternetDialog(title: String?, message: String?) = DialogUtils.showErrorDialog(this, title, message)
/**
 * Both names open the same single-button dialog.
 */
fun Context.showSuccessDialog(title: String?, message: String?) = DialogUtils.showErrorDialog(this, title, message)
