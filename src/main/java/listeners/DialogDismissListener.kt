package listeners

import app.ui.callbacks.DismissClickListener

/** Click listener that closes a dialog: the app's DismissClickListener under the name ActivityHelper uses. */
typealias DialogDismissListener = DismissClickListener
