package listeners

import android.content.DialogInterface

/** Dialog button listener that closes the dialog. */
class CancelClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    /**
     * kind is ignored: every button just closes the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
