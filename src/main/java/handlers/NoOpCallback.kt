package handlers

import android.content.DialogInterface
import core.DialogCancelCallback

/** Cancel callback for confirm dialogs whose cancel needs no action. */
object NoOpCallback : DialogCancelCallback {
    override fun invoke(dialog: DialogInterface) {
    }
}
