package k6

import android.content.Context
import dialogs.DialogUtils

/** The app's message dialog (dialogs.DialogUtils) under the names R8 gave it: A = a titled message, C = the no-internet message. */
object d_2 {
    fun A(context: Context, title: String?, message: String?) = DialogUtils.showErrorDialog(context, title, message)
    fun C(context: Context, title: String?, message: String?) = DialogUtils.showErrorDialog(context, title, message)
}
