package callbacks

import android.content.Intent
import android.content.res.Resources
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.databinding.LayoutCropWeeklyActivityDetailsBinding
import com.caltetro.farmer.databinding.LayoutFarmCropDetailsBinding
import com.caltetro.farmer.databinding.LayoutSelectCropTypeDialogBinding
import com.caltetro.farmer.model.FarmSeason
import com.caltetro.farmer.ui.CropSeasonExpenseListActivity
import com.caltetro.farmer.ui.FarmCropDetailsActivity
import com.caltetro.farmer.ui.FarmCropPetsDiseasesActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.core.AddCropExpenseSaveListener as AddProductionClickListener
import app.core.SelectCropTypeClickListener
import databinding.DialogSaveProductionBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import strings.StringChecks
import utils.AppUtils
import utils.formatText
import app.ui.callbacks.CropDetailsNavigationListener
import app.ui.callbacks.DismissClickListener
import app.ui.callbacks.FarmCropDetailsCallback as ProductionDialogCallback
import app.ui.callbacks.SeasonDialogHandler

/**
 * A multipurpose click listener class for handling various UI interactions within the FarmCropDetailsActivity.
 *
 * @param activity The activity instance where the click events are handled.
 * @param action An integer indicating the type of action to be performed when the click event occurs.
 */
class CropDetailsClickListener(val activity: FarmCropDetailsActivity, val action: Int) : View.OnClickListener {
    /**
     * The action fixed at construction decides the behavior. One listener instance always performs
     * the same branch, whichever view it is attached to.
     */
    override fun onClick(view: View) {
        when(action){
            // Closes the current activity
            0 ->{
                activity.finish()
            }

            // Show the crop type selection dialog
            1 -> {

                // Handler for the selected crop type
                val handler = SeasonDialogHandler(activity, 1)

                // Create the dialog
                val dialog = DialogBuilder(activity, 0).create()

                // Inflate the custom view
                val dialogLayout = activity.layoutInflater.inflate(
                    R.layout.layout_select_crop_type_dialog, null, false)
                val binding = LayoutSelectCropTypeDialogBinding.bind(dialogLayout)

                binding.btnSelectAgricultureCrop.setOnClickListener(SelectCropTypeClickListener(handler, dialog, 0))
                binding.btnSelectHorticultureCrop.setOnClickListener(SelectCropTypeClickListener(handler, dialog, 1))
                binding.imgSelectCropTypeDialogClose.setOnClickListener(DismissClickListener(dialog, 0))

                // Set the custom view and show the dialog
                dialog.setView(binding.root)
                dialog.show()
            }

            // add farm production
            2 -> {
                val initProductionDialog = ProductionDialogCallback(activity, 2)

                // Handlers for saving the production and completing the season
                val handler = SeasonDialogHandler(activity, 2)
                val completeSeasonHandler = SeasonDialogHandler(activity, 3)

                // Create the dialog
                val dialog = DialogBuilder(activity, 0).create()

                // Inflate the custom view
                val dialogLayout = activity.layoutInflater.inflate(
                    R.layout.layout_add_farm_production_dialog, null, false)
                val binding = DialogSaveProductionBinding.bind(dialogLayout)

                binding.btnAddFarmProductionDialogSave.setOnClickListener(AddProductionClickListener(handler, binding, dialog, 0))
                // Complete Season uses its own handler (3), separate from Save (2), even though
                // both share one dialog and binding.
                binding.btnAddFarmProductionDialogCompleteSeason.setOnClickListener(AddProductionClickListener(completeSeasonHandler, binding, dialog, 1))
                binding.imgAddFarmProductionDialogClose.setOnClickListener(DismissClickListener(dialog, 4))


                // Set the custom view and show the dialog
                dialog.setView(binding.root)
                dialog.show()
                // The callback runs only after the dialog is shown, and it receives the same
                // binding the buttons were wired to.
                initProductionDialog(binding)
            }

            // Show more info about the crop
            3 -> {

                // Inflate the custom view
                val dialogLayout = activity.layoutInflater.inflate(
                    R.layout.layout_farm_crop_details, null, false
                )
                // A new binding replaces the one held on the activity every time this sheet opens.
                // The title, description and close button below are set through that stored
                // binding.
                activity.dialogBinding = LayoutFarmCropDetailsBinding.bind(dialogLayout)

                // Create BottomSheetDialog
                val dialog = BottomSheetDialog(activity)

                dialog.dismissWithAnimation = true

                // Set the content view
                dialog.setContentView(activity.dialogBinding.root)

                // Open the dialog expanded
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

                dialog.show()


                activity.dialogBinding.txtFarmCropDetailsTitle.text = AppUtils.formatText(activity.cropDetailsInfo.cropDetailsTitle)
                // The description is loaded as raw HTML text, not as a URL.
                activity.dialogBinding.webViewCropDetails.loadDataWithBaseURL(null, activity.cropDetailsInfo.cropDetailsDescription, "text/html", "UTF-8", null)
                activity.dialogBinding.btnCropDetailsClose.setOnClickListener(DismissClickListener(dialog, 1))
            }

            // show weekly crop activities
            4 -> {
                // An empty activity list shows nothing at all. This guard is what keeps the
                // indexing into cropActivities below from going out of range.
                if(activity.cropDetailsInfo.cropActivities.isNotEmpty()){

                    // This resets the index so a value left over from an earlier opening is not
                    // reused when no week is marked current. find returns the first match, so if
                    // several weeks are marked "Yes", the earliest one wins.
                    activity.selectedPosition = -1
                    // Loop through the list to find the item marked as the current week ("Yes")
                    activity.cropDetailsInfo.cropActivities.withIndex().find {(_, activity) ->
                        StringChecks.isEqual(activity.isCurrentWeek, "Yes")
                    }?.let { (index, _) ->
                        // If the item is found, set its index as selectedPosition
                        activity.selectedPosition = index


                    }

                    val dialogLayout = activity.layoutInflater.inflate(
                        R.layout.layout_crop_weekly_activity_details, null, false)
                    activity.activityDialogBinding = LayoutCropWeeklyActivityDetailsBinding.bind(dialogLayout)

                    // Create BottomSheetDialog
                    val dialog = BottomSheetDialog(activity)
                    dialog.dismissWithAnimation = true

                    // Set the content view
                    dialog.setContentView(activity.activityDialogBinding.root)

                    // Open the dialog expanded
                    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED


                    // The content view's parent is the sheet container. Its behavior is expanded
                    // too, alongside dialog.behavior above, so the sheet opens at full height.
                    val parentView = activity.activityDialogBinding.root.parent as View
                    BottomSheetBehavior.from(parentView).state = BottomSheetBehavior.STATE_EXPANDED

                    // Set the minimum height of the content view to fill the screen
                    val displayMetrics = Resources.getSystem().displayMetrics
                    // The content is forced to at least the full screen height in pixels, taken
                    // from the system display metrics rather than the activity's.
                    activity.activityDialogBinding.contentLayout.minimumHeight = displayMetrics.heightPixels

                    val binding = activity.activityDialogBinding

                    // check button state
                    if(activity.selectedPosition in -1 until 1){
                        activity.selectedPosition = 0
                        binding.btnWeeklyActivityPrevious.visibility = View.GONE
                    }

                    binding.fabWeeklyActivityClose.setOnClickListener(DismissClickListener(dialog, 0))

                    // Next is hidden when the start index is the last one. For example, with 5
                    // activities and the current week at index 4, Next is hidden.
                    if(activity.selectedPosition == activity.cropDetailsInfo.cropActivities.size - 1)
                        binding.btnWeeklyActivityNext.visibility = View.GONE

                    // set text details
                    binding.txtWeeklyActivityTitle.text = AppUtils.formatText(activity.cropDetailsInfo.cropActivities[activity.selectedPosition].title)
                    binding.webViewWeeklyActivityDescription.loadDataWithBaseURL(null, activity.cropDetailsInfo.cropActivities[activity.selectedPosition].description, "text/html", "UTF-8", null)

                    // handle click listeners for navigation
                    if(activity.cropDetailsInfo.cropActivities.size == 1)
                        binding.btnWeeklyActivityNext.visibility = View.GONE
                    // Both navigation listeners share the same binding. They move through
                    // activity.selectedPosition, which is set above before they are attached.
                    binding.btnWeeklyActivityPrevious.setOnClickListener(CropDetailsNavigationListener(activity, binding, 0))
                    binding.btnWeeklyActivityNext.setOnClickListener(CropDetailsNavigationListener(activity, binding, 1))

                    dialog.show()
                }
            }

            // navigate to view pests details
            5 -> {
                val intent = Intent(activity, FarmCropPetsDiseasesActivity::class.java)
                intent.putExtra("farmId", activity.farmId)
                // The pests and diseases branches open the same screen. The isPest flag and the
                // title are the only differences between them.
                intent.putExtra("isPest", true)
                intent.putExtra("title", activity.cropDetailsInfo.pestsWithSolutionTitle)
                activity.startActivity(intent)
            }

            // navigate to view disease details
            6 -> {
                val intent = Intent(activity, FarmCropPetsDiseasesActivity::class.java)
                intent.putExtra("farmId", activity.farmId)
                intent.putExtra("isPest", false)
                intent.putExtra("title", activity.cropDetailsInfo.diseasesWithSolutionTitle)
                activity.startActivity(intent)
            }

            // navigate to view season wise expense
            7 -> {
                val intent = Intent(activity, CropSeasonExpenseListActivity::class.java)
                intent.putExtra("farmId", activity.farmId)
                // This throws a NullPointerException if no season has been selected yet.
                intent.putExtra("farmSeasonId", activity.selectedSeason!!.farmSeasonId)
                activity.startActivity(intent)
            }

            // to show seasons details
            else -> {
                // Any action outside 0 to 7 falls through to here. The clicked view's tag must be
                // a FarmSeason, or this cast throws a ClassCastException.
                val season = view.tag as FarmSeason
                FarmCropDetailsActivity.loadSeasonDetails(activity, season)
            }
        }
    }
}
