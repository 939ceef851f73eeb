package app.ui.callbacks

// Other names the map and farm-details screens' callers give classes of this package.
typealias BaseActivity = LocalizedActivity
typealias ActivitySelectListener = FarmDetailsDialogListener
typealias ConsumerFunctionAdapter<T> = ConsumerCallbackAdapter<T>

/** A dialog button that only closes its dialog. */
class DialogDismissCallback(private val host: Any, private val kind: Int) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
