package compat

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The list settings of an alert dialog builder (what AlertController.AlertParams holds), written
 * through to the builder as they are set.
 */
class AlertParams(private val builder: MaterialAlertDialogBuilder) {
    /**
     * Each setter rewrites the builder's whole list, so whatever is set last wins.
     */
    var items: Array<CharSequence>? = null
        set(value) { field = value; setList() }
    var onClickListener: DialogInterface.OnClickListener? = null
        set(value) { field = value; setList() }
    /**
     * -1 means no item is checked.
     */
    var checkedItem = -1
        set(value) { field = value; setList() }
    var singleChoice = false
        set(value) { field = value; setList() }
    /**
     * Written straight to the builder, apart from the list.
     */
    var cancelable = true
        set(value) { field = value; builder.setCancelable(value) }

    private fun setList() {
        if (singleChoice) builder.setSingleChoiceItems(items, checkedItem, onClickListener)
        else builder.setItems(items, onClickListener)
    }
}

/**
 * Each read makes a new AlertParams starting from the defaults, so set all fields on one instance.
 */
val MaterialAlertDialogBuilder.params: AlertParams get() = AlertParams(this)
