package handlers

import android.content.DialogInterface
import core.DialogCancelCallback

/** Cancel callback for confirm dialogs whose cancel needs no action. */
object NoOpCallback : DialogCancelCallback {
    // The names the confirm dialogs give it.
    val DELETE_FARM_CANCEL = this
    /**
     * Every name refers to the one object, so comparing any two of them with === is always true.
     */
    val DELETE_SHARED_FARM_CANCEL = this
    val DELETE_RECENT_FARM_CANCEL = this
    val INSTANCE get() = this

    override fun invoke(dialog: DialogInterface) {
    }
}
