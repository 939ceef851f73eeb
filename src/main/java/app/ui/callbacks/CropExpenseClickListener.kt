/*
 * Handles clicks on the crop season expense list screen, either closing it or building and showing
 * the add-expense dialog. The dialog branch inflates the add-expense layout and checks nine child
 * views in a fixed order. It builds AddCropExpenseDialogBinding from the root and seven of those
 * views, and keeps the title and description only as presence checks. The save button is wired to
 * an AddCropExpenseSaveListener and the close icon to a DismissClickListener. After the dialog is
 * shown, AddCropExpenseDialogInitializer runs on the binding. If any view is absent, the nested
 * checks fall through to a NullPointerException that names it.
 */
package app.ui.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AddCropExpenseSaveListener
import androidx.appcompat.app.AlertDialog as AppDialog
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.CropSeasonExpenseListActivity
import androidx.viewbinding.ViewBindings as ViewBinder
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.AddCropExpenseDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder

// Type 0 closes the screen, any other type opens the add-expense dialog.
public class CropExpenseClickListener(
    public val activity: CropSeasonExpenseListActivity,
    public val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                activity.finish()
                return
            }
            else -> {
                // Created first with selector 1, but invoked on the binding only at the end, after
                // the dialog is already visible.
                val dialogSetup = AddCropExpenseDialogInitializer(activity, 1)
                // This handler with selector 0 is not called here; it is handed to the save
                // button's listener.
                val saveAction = DialogConfirmHandler(activity, 0)
                // A theme override of 0 means no override, so the activity's own dialog theme
                // applies; create() builds the dialog without showing it, and its content view is
                // set later.
                val dialog: AppDialog = DialogBuilder(activity, 0).create()
                // Inflated with a null parent, so the layout root's own layout_ attributes are
                // ignored until the dialog hosts the view.
                val dialogView = activity.layoutInflater.inflate(R.layout.layout_add_crop_expense_dialog, null, false)
                // missingId is reassigned just before each lookup, so it always names the view
                // currently being checked.
                var missingId = R.id.autoCompleteAddCropExpenseType
                val autoCompleteType = ViewBinder.findChildViewById(
                    dialogView,
                    R.id.autoCompleteAddCropExpenseType
                ) as MaterialAutoCompleteTextView?
                if (autoCompleteType != null) {
                    missingId = R.id.btnAddCropExpenseSave
                    val btnSave = ViewBinder.findChildViewById(
                        dialogView,
                        R.id.btnAddCropExpenseSave
                    ) as MaterialButton?
                    if (btnSave != null) {
                        missingId = R.id.editAddCropExpenseAmount
                        val editAmount = ViewBinder.findChildViewById(
                            dialogView,
                            R.id.editAddCropExpenseAmount
                        ) as TextInputEditText?
                        if (editAmount != null) {
                            missingId = R.id.imgAddCropExpenseClose
                            val imgClose = ViewBinder.findChildViewById(
                                dialogView,
                                R.id.imgAddCropExpenseClose
                            ) as AppCompatImageView?
                            if (imgClose != null) {
                                missingId = R.id.progressAddCropExpense
                                val progress = ViewBinder.findChildViewById(
                                    dialogView,
                                    R.id.progressAddCropExpense
                                ) as CircularProgressIndicator?
                                if (progress != null) {
                                    missingId = R.id.tilAddCropExpenseAmount
                                    val tilAmount = ViewBinder.findChildViewById(
                                        dialogView,
                                        R.id.tilAddCropExpenseAmount
                                    ) as TextInputLayout?
                                    if (tilAmount != null) {
                                        missingId = R.id.tilAddCropExpenseType
                                        val tilType = ViewBinder.findChildViewById(
                                            dialogView,
                                            R.id.tilAddCropExpenseType
                                        ) as TextInputLayout?
                                        if (tilType != null) {
                                            missingId = R.id.txtAddCropExpenseDescription
                                            // The description and title are only checked for
                                            // presence; neither is passed into the binding.
                                            if (ViewBinder.findChildViewById(
                                                    dialogView,
                                                    R.id.txtAddCropExpenseDescription
                                                ) as AppCompatTextView? != null
                                            ) {
                                                missingId = R.id.txtAddCropExpenseTitle
                                                if (ViewBinder.findChildViewById(
                                                        dialogView,
                                                        R.id.txtAddCropExpenseTitle
                                                    ) as AppCompatTextView? != null
                                                ) {
                                                    // The dialog layout's root must be a
                                                    // ConstraintLayout, or this cast throws.
                                                    val root = dialogView as ConstraintLayout
                                                    val dialogBinding = AddCropExpenseDialogBinding(
                                                        root,
                                                        autoCompleteType,
                                                        btnSave,
                                                        editAmount,
                                                        imgClose,
                                                        progress,
                                                        tilAmount,
                                                        tilType
                                                    )
                                                    // The save listener gets the confirm handler, the
                                                    // complete binding and the dialog, plus selector 0,
                                                    // so it is attached only after every required view
                                                    // was found.
                                                    btnSave.setOnClickListener(
                                                        AddCropExpenseSaveListener(saveAction, dialogBinding, dialog, 0)
                                                    )
                                                    // The close icon's listener gets the same dialog
                                                    // with selector 1.
                                                    imgClose.setOnClickListener(DismissClickListener(dialog, 1))
                                                    // The view is attached before show(), and the
                                                    // initializer runs only after it, so setup works on
                                                    // a dialog that is already displayed.
                                                    dialog.setView(root)
                                                    dialog.show()
                                                    dialogSetup.invoke(dialogBinding)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; if the progress indicator is missing,
                // for example, missingId is progressAddCropExpense and its resource name is
                // reported.
                throw NullPointerException(
                    "Missing required view with ID: " + dialogView.resources.getResourceName(missingId)
                )
            }
        }
    }
}
