/*
 * Drives the season and production dialogs of the farm crop details screen, with mode picking the
 * branch. Mode 1 takes a category dialog and the chosen FarmType; it records the type, then builds
 * and shows the add-season dialog and wires its save button to a mode 0 handler. Mode 0 checks
 * that dialog against selections held on the activity and posts the new season to the API. Modes 2
 * and above go to submitCropDetail. There, mode 2 checks a production form before saving, and
 * other modes save empty values.
 */
package app.ui.callbacks

import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AddCropExpenseSaveListener as BindingClickListener
import app.ui.callbacks.DismissClickListener as DialogClickAction
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.FarmCropDetailsActivity
import com.bumptech.glide.f_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.app.AlertDialog as AppDialog
import utils.AppUtils
import databinding.DialogAddSeasonBinding
import databinding.DialogSaveProductionBinding
import dialogs.DialogUtils
import dialogs.showInfoDialog
import enums.FarmType
import logging.AppLog
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SeasonDialogHandler(
    val activity: FarmCropDetailsActivity,
    val mode: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val addSeasonDialogBinding = p1 as DialogAddSeasonBinding
                val addDialog = p2 as AppDialog
                // All five errors are cleared up front, so only the first failing check below
                // shows a message.
                addSeasonDialogBinding.tilAddSeasonName.error = ""
                addSeasonDialogBinding.tilAddSeasonCropCategory.error = ""
                addSeasonDialogBinding.tilAddSeasonCrop.error = ""
                addSeasonDialogBinding.tilAddSeasonCropVariety.error = ""
                addSeasonDialogBinding.tilAddSeasonSowingDate.error = ""
                val sowingDate =
                    addSeasonDialogBinding.editAddSeasonSowingDate.text.toString()
                // Checks run in the dialog's field order and stop at the first failure. A missing
                // selectedCrop is reported on the season name field.
                if (activity.selectedCrop == null) {
                    addSeasonDialogBinding.tilAddSeasonName.isErrorEnabled = true
                    addSeasonDialogBinding.tilAddSeasonName.error =
                        activity.getString(R.string.message_season_missing)
                    return
                }
                // A category is required only for horticulture crops; for other types,
                // horticulturalCropDetail may stay null.
                if (activity.cropType == FarmType.HORTICULTURE && activity.horticulturalCropDetail == null) {
                    addSeasonDialogBinding.tilAddSeasonCropCategory.isErrorEnabled = true
                    addSeasonDialogBinding.tilAddSeasonCropCategory.error =
                        activity.getString(R.string.message_crop_category_missing)
                    return
                }
                if (activity.cropDetail == null) {
                    addSeasonDialogBinding.tilAddSeasonCrop.isErrorEnabled = true
                    addSeasonDialogBinding.tilAddSeasonCrop.error =
                        activity.getString(R.string.message_crop_missing)
                    return
                }
                if (activity.selectedIdName == null) {
                    addSeasonDialogBinding.tilAddSeasonCropVariety.isErrorEnabled = true
                    addSeasonDialogBinding.tilAddSeasonCropVariety.error =
                        activity.getString(R.string.message_crop_variety_missing)
                    return
                }
                if (sowingDate.isEmpty()) {
                    addSeasonDialogBinding.tilAddSeasonSowingDate.isErrorEnabled = true
                    addSeasonDialogBinding.tilAddSeasonSowingDate.error =
                        activity.getString(R.string.message_sowing_date_missing)
                    return
                }
                // Network is checked only after every field passes, so input errors still show
                // when offline.
                if (!AppUtils.isNetworkAvailable(activity)) {
                    DialogUtils.showInfoDialog(
                        activity,
                        activity.getString(R.string.message_no_internet_connection_title),
                        activity.getString(R.string.message_no_internet_connection_description)
                    )
                    return
                }
                // Nothing in this branch turns the button back on; that is left to the consumers
                // given to the observer.
                activity.setButtonEnabled(false)
                // cropDetail and selectedIdName are non-null here because the checks above return
                // otherwise. Their ids, together with the auth token, farm id and sowing date
                // text, make up the request.
                val request = activity.apiService
                    .addSeasonToFarm(
                        activity.session.getAuthToken(), activity.farmId, activity.cropDetail!!.id,
                        activity.selectedIdName!!.id, sowingDate
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // On success ResponseHandler gets the dialog so it can close it; errors go
                // to FarmCropDetailsCallback mode 0.
                val observer = ResultObserver(
                    ConsumerCallbackAdapter(ResponseHandler(2, activity, addDialog), 28),
                    ConsumerCallbackAdapter(FarmCropDetailsCallback(activity, 0), 29)
                )
                request.subscribe(observer)
                // Added to the activity's composite, so the request is disposed along with it.
                activity.compositeDisposable.add(observer)
            }

            1 -> {
                val cropCategoryDialog = p1 as AppDialog
                val selectedCategory = p2 as FarmType
                // The category dialog is closed before the add-season dialog is built, so it is
                // gone before the next one appears.
                cropCategoryDialog.dismiss()
                // Stored on the activity because mode 0 later reads cropType to decide whether a
                // category is required.
                activity.cropType = selectedCategory
                AppLog.debug("Selected Crop Type: $selectedCategory")
                val cropCallback = FarmCropDetailsCallback(activity, 1)
                val saveHandler = SeasonDialogHandler(activity, 0)
                val addSeasonDialog: AppDialog = DialogBuilder(activity, 0).create()
                // The layout is inflated without a parent and is later set as the dialog's view.
                val view = activity.layoutInflater
                    .inflate(R.layout.layout_add_season_dialog, null, false)
                // Reports the id of a view that the layout does not contain
                fun missingView(id: Int): Nothing =
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )
                // Each required view is looked up by id and cast. A null result throws through
                // missingView.
                val autoCompleteCrop = f_2.k(view, R.id.autoCompleteAddSeasonCrop)
                        as MaterialAutoCompleteTextView? ?: missingView(R.id.autoCompleteAddSeasonCrop)
                val autoCompleteCategory = f_2.k(view, R.id.autoCompleteAddSeasonCropCategory)
                        as MaterialAutoCompleteTextView? ?: missingView(R.id.autoCompleteAddSeasonCropCategory)
                val autoCompleteVariety = f_2.k(view, R.id.autoCompleteAddSeasonCropVariety)
                        as MaterialAutoCompleteTextView? ?: missingView(R.id.autoCompleteAddSeasonCropVariety)
                val autoCompleteSeason = f_2.k(view, R.id.autoCompleteAddSeasonSeason)
                        as MaterialAutoCompleteTextView? ?: missingView(R.id.autoCompleteAddSeasonSeason)
                val saveButton = f_2.k(view, R.id.btnAddSeasonDialogSave)
                        as MaterialButton? ?: missingView(R.id.btnAddSeasonDialogSave)
                val sowingDateEdit = f_2.k(view, R.id.editAddSeasonSowingDate)
                        as TextInputEditText? ?: missingView(R.id.editAddSeasonSowingDate)
                val closeImage = f_2.k(view, R.id.imgAddSeasonDialogClose)
                        as AppCompatImageView? ?: missingView(R.id.imgAddSeasonDialogClose)
                val cropProgress = f_2.k(view, R.id.progressAddSeasonCrop)
                        as CircularProgressIndicator? ?: missingView(R.id.progressAddSeasonCrop)
                val categoryProgress = f_2.k(view, R.id.progressAddSeasonCropCategory)
                        as CircularProgressIndicator? ?: missingView(R.id.progressAddSeasonCropCategory)
                val varietyProgress = f_2.k(view, R.id.progressAddSeasonCropVariety)
                        as CircularProgressIndicator? ?: missingView(R.id.progressAddSeasonCropVariety)
                val seasonNameProgress = f_2.k(view, R.id.progressAddSeasonName)
                        as CircularProgressIndicator? ?: missingView(R.id.progressAddSeasonName)
                val tilCrop = f_2.k(view, R.id.tilAddSeasonCrop)
                        as TextInputLayout? ?: missingView(R.id.tilAddSeasonCrop)
                val tilCategory = f_2.k(view, R.id.tilAddSeasonCropCategory)
                        as TextInputLayout? ?: missingView(R.id.tilAddSeasonCropCategory)
                val tilVariety = f_2.k(view, R.id.tilAddSeasonCropVariety)
                        as TextInputLayout? ?: missingView(R.id.tilAddSeasonCropVariety)
                val tilSeasonName = f_2.k(view, R.id.tilAddSeasonName)
                        as TextInputLayout? ?: missingView(R.id.tilAddSeasonName)
                val tilSowingDate = f_2.k(view, R.id.tilAddSeasonSowingDate)
                        as TextInputLayout? ?: missingView(R.id.tilAddSeasonSowingDate)
                // The description and title are only checked for presence; they are not kept in
                // the binding.
                if ((f_2.k(view, R.id.txtAddSeasonDialogDescription) as AppCompatTextView?) == null) {
                    missingView(R.id.txtAddSeasonDialogDescription)
                }
                if ((f_2.k(view, R.id.txtAddSeasonDialogTitle) as AppCompatTextView?) == null) {
                    missingView(R.id.txtAddSeasonDialogTitle)
                }
                val root = view as ConstraintLayout
                val dialogAddSeasonBinding = DialogAddSeasonBinding(
                    root, autoCompleteCrop, autoCompleteCategory,
                    autoCompleteVariety, autoCompleteSeason, saveButton, sowingDateEdit, closeImage,
                    cropProgress, categoryProgress, varietyProgress,
                    seasonNameProgress, tilCrop, tilCategory, tilVariety,
                    tilSeasonName, tilSowingDate
                )
                // The listener receives the mode 0 handler with this binding and dialog, the same
                // pair that mode 0 casts p1 and p2 to.
                saveButton.setOnClickListener(
                    BindingClickListener(saveHandler, dialogAddSeasonBinding, addSeasonDialog, 2)
                )
                closeImage.setOnClickListener(DialogClickAction(addSeasonDialog, 5))
                addSeasonDialog.setView(root)
                addSeasonDialog.show()
                // Called only after show, with the same binding that the save path checks.
                cropCallback.invoke(dialogAddSeasonBinding)
            }

            // Modes 2 and above both go to submitCropDetail, which checks mode again to choose
            // between the checked save and the empty save.
            2 -> submitCropDetail(p1 as DialogSaveProductionBinding, p2 as AppDialog)

            else -> submitCropDetail(p1 as DialogSaveProductionBinding, p2 as AppDialog)
        }
    }

    /**
     * Saves crop production for the selected season and closes the dialog. In mode 2, the
     * production text, a selected unit and the income text must all be present. Each missing one
     * sets its own error and returns with the dialog still open. Any other mode saves empty
     * strings for all three without checks. selectedSeason must be set in every mode, since it is
     * dereferenced with !!.
     */
    fun submitCropDetail(listener: DialogSaveProductionBinding, dialog: AppDialog) {
        when (mode) {
            2 -> {
                // Clearing first means only the current first failure is shown.
                listener.tilProduction.error = ""
                listener.tilProductionUnit.error = ""
                listener.tilIncome.error = ""
                val production = listener.editProduction.text.toString()
                val income = listener.editIncome.text.toString()
                if (production.isEmpty()) {
                    listener.tilProduction.isErrorEnabled = true
                    listener.tilProduction.error =
                        activity.getString(R.string.message_crop_production_missing)
                    return
                }
                if (activity.selectedSubCrop == null) {
                    listener.tilProductionUnit.isErrorEnabled = true
                    listener.tilProductionUnit.error =
                        activity.getString(R.string.message_crop_production_unit_missing)
                    return
                }
                if (income.isEmpty()) {
                    listener.tilIncome.isErrorEnabled = true
                    listener.tilIncome.error =
                        activity.getString(R.string.message_crop_income_missing)
                    return
                }
                // The unit is the selected sub crop's name. selectedSubCrop was checked above, so
                // orEmpty only matters if that name is null.
                FarmCropDetailsActivity.saveProduction(
                    activity,
                    activity.selectedSeason!!.farmSeasonId,
                    production,
                    activity.selectedSubCrop?.name.orEmpty(),
                    income
                )
                // The dialog is dismissed only after saveProduction is called; an early return
                // leaves it open for correction.
                dialog.dismiss()
            }

            else -> {
                // Outside mode 2, no field is read, and production, unit and income are sent as
                // empty strings.
                FarmCropDetailsActivity.saveProduction(
                    activity,
                    activity.selectedSeason!!.farmSeasonId,
                    "",
                    "",
                    ""
                )
                dialog.dismiss()
            }
        }
    }
}
