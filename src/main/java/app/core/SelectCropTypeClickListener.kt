package app.core

import android.view.View
import androidx.appcompat.app.AlertDialog
import enums.FarmType

/** A choice of the crop type dialog: kind 0 agriculture, else horticulture, handed to [handler] with the dialog. */
class SelectCropTypeClickListener(
    private val handler: (Any?, Any?) -> Unit,
    private val dialog: AlertDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 means horticulture. The dialog goes first, matching the order
        // handler takes.
        handler(dialog, if (kind == 0) FarmType.AGRICULTURE else FarmType.HORTICULTURE)
    }
}
