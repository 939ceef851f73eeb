package listeners

import android.app.Dialog
import android.view.View

/** Click listener that closes [dialog]. */
class DialogDismissListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
