package app.core

import android.view.View

/**
 * A dialog button that hands the dialog's binding and the dialog to [handler] (a confirm handler
 * such as DialogConfirmHandler); kind only tells the callers apart.
 */
class BindingClickListener(
    private val handler: (Any, Any) -> Any?,
    private val binding: Any,
    private val dialog: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        handler(binding, dialog)
    }
}
