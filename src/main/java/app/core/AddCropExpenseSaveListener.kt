package app.core

import android.view.View

/**
 * Save button of a form dialog: hands the dialog's binding and the dialog to [action], which checks
 * the form and sends it. Serves the expense, shared-farm, season and production dialogs.
 */
class AddCropExpenseSaveListener<B, D>(
    private val action: (B, D) -> Unit,
    private val binding: B,
    private val dialog: D,
    private val kind: Int
) : View.OnClickListener {
    /**
     * The clicked view is ignored. Every tap calls action again with the same binding and dialog.
     */
    override fun onClick(view: View) {
        action(binding, dialog)
    }
}
