package listeners

import android.content.DialogInterface
import core.DialogCancelCallback
import screens.ItemSelectionCallback

/** Dialog button listener: kind 0 passes the press to a [DialogCancelCallback], kind 1 the picked item to an [ItemSelectionCallback]. */
class ListenerAdapter(private val callback: Any?, private val kind: Int) : DialogInterface.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // A null callback does nothing. For kind other than 0, which is the picked item's
            // index, or a negative button constant if a button was pressed.
            0 -> (callback as DialogCancelCallback?)?.invoke(dialog)
            else -> (callback as ItemSelectionCallback?)?.invoke(dialog, which)
        }
    }
}
