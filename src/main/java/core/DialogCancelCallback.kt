package core

import android.content.DialogInterface

/** Called when the negative button of a confirm dialog is pressed. */
typealias DialogCancelCallback = (DialogInterface) -> Unit
