/*
 * Handles two clicks on the shared-farm list screen: kind 0 closes the activity, and any other
 * kind opens a dialog for adding a shared farm. The dialog takes its layout from
 * AddSharedFarmDialogBinding. Its save button gets an AddCropExpenseSaveListener built around a
 * DialogConfirmHandler, and its close button gets a DismissClickListener. Once the dialog is
 * shown, the binding is passed to SharedFarmListCallback with kind 1.
 */
package app.ui.callbacks

import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import android.view.View
import app.ui.callbacks.DismissClickListener as AddCropExpenseCloseListener
import app.core.AddCropExpenseSaveListener
import com.caltetro.farmer.ui.SharedFarmListActivity
import databinding.AddSharedFarmDialogBinding

class SharedFarmClickListener(private val activity: SharedFarmListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                val onShareFarmSubmit = SharedFarmListCallback(activity, 1)
                val positiveButtonText = DialogConfirmHandler(activity, 2)
                val addFarmDialog = DialogBuilder(activity, 0).create()
                // Inflated without a parent because the dialog hosts the layout through setView
                // rather than through a view group.
                val addFarmDialogBinding: AddSharedFarmDialogBinding =
                    AddSharedFarmDialogBinding.inflate(activity.layoutInflater, null, false)
                addFarmDialogBinding.btnAddSharedFarmSave.setOnClickListener(
                    AddCropExpenseSaveListener(
                        positiveButtonText,
                        addFarmDialogBinding,
                        addFarmDialog,
                        1
                    )
                )
                addFarmDialogBinding.imgAddSharedFarmClose.setOnClickListener(
                    AddCropExpenseCloseListener(
                        addFarmDialog,
                        2
                    )
                )
                addFarmDialog.setView(addFarmDialogBinding.root)
                addFarmDialog.show()
                // Runs after show, so the callback works on the views of the dialog that is
                // already displayed.
                onShareFarmSubmit(addFarmDialogBinding)
            }
        }
    }
}
