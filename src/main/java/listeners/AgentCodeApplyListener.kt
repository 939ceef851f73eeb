package listeners

import android.support.v4.media.b_2
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.callbacks.LocalizedActivity
import com.google.android.material.textfield.TextInputEditText
import utils.AppUtils

/** Apply button of the agent-code dialog: closes the dialog and hands the typed code to [listener]. */
class AgentCodeApplyListener(
    private val binding: b_2,
    private val activity: LocalizedActivity,
    private val dialog: AlertDialog,
    private val listener: Function1<*, *>
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // binding.c must be a TextInputEditText, and its text is trimmed before use.
        val code = AppUtils.textOf(binding.c as TextInputEditText)
        // The dialog is closed before listener runs, and listener must accept a String.
        dialog.dismiss()
        (listener as (String) -> Any?)(code)
    }
}
