/*
 * Routes each click on the farm details screen to one behaviour picked by the action code given at
 * construction, so each view gets its own listener instance. Most branches read or change state
 * held on the FarmDetailsActivity: the farm and its origin for navigation, the overlay and its
 * shown flag for the map, and the selected activity, image path, scale and layer index for the
 * imagery. Branches that open dialogs pass the follow-up to other callback classes, each built
 * with its own action code. Any code outside 0 to 14 falls to the last branch, which asks whether
 * to remove a referral code.
 */
package app.ui.callbacks

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.RemoteException
import android.view.View
import app.core.InfoDialogListener
import handlers.NoOpCallback
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.FarmAlertsActivity
import com.caltetro.farmer.ui.FarmCropDetailsActivity
import com.caltetro.farmer.ui.FarmDetailsActivity
import com.caltetro.farmer.ui.FarmTimeSeriesActivity
import com.bumptech.glide.Glide
import dialogs.DialogUtils
import dialogs.showConfirmation
import dialogs.showMessage
import actions.AddFarmMapCallback
import app.ui.helper.ActivityHelper
import logging.AppLog
import util.htmlToString
import util.loadImage
import util.round

/**
 * The navigation branches read activity.farm, so the farm must already be loaded on the activity
 * before those views can be clicked.
 */
class FarmDetailsClickListener (val activity: FarmDetailsActivity, val action: Int):
    View.OnClickListener {
    /**
     * Action codes for the constructor; an unknown value is not rejected and ends in the else
     * branch of onClick.
     */
    companion object {
        const val START_CROP_CLICK_ACTION = 0
        const val NEW_ACTIVITY_CLICK_ACTION = 1
        const val START_SOIL_DATA_ACTION = 2
        const val SHOW_HIDE_MAP_ACTION = 3
        const val ALERTS_CLICK_ACTION = 4
        const val ACTIVITIES_CLICK_ACTION = 5
        const val LEAF_AREA_CLICK_ACTION = 6
        const val INFO_CLICK_ACTION = 7
        const val EDIT_FARM_CLICK_ACTION = 8
        const val DELETE_FARM_CLICK_ACTION = 9
        const val SHOW_REPORT_CLICK_ACTION = 10
        const val PREVIOUS_ACTIVITY_IMAGE_ACTION = 11
        const val SELECT_ACTIVITY_DATE_ACTION = 12
        const val CLOSE_INFO_ACTION = 13
        const val INFO_DELETE_FARM_CLICK_ACTION = 14
    }
    /**
     * Only SHOW_REPORT_CLICK_ACTION reads view, and it uses !!, so a null view there throws.
     */
    override fun onClick(view: View?) {
        when (action) {
            START_CROP_CLICK_ACTION -> {
                activity.startCrop()
            }
            NEW_ACTIVITY_CLICK_ACTION -> {
                // Unlike ACTIVITIES_CLICK_ACTION below, this intent also sets addNew to true; the
                // other extras are the same.
                val intent = Intent(activity, FarmCropDetailsActivity::class.java).apply {
                    putExtra("farmId", activity.farm.farmId)
                    putExtra("from", activity.from)
                    putExtra("districtID", activity.farm.districtId)
                    putExtra("addNew", true)
                }
                activity.startActivity(intent)

            }
            START_SOIL_DATA_ACTION -> {
                // clicks view 2 that sits beside view 1 inside the container
                val button = (activity.binding.dataContainer.findViewById<View>("1".toInt())!!.parent as View).findViewById<View>("2".toInt())
                button!!.performClick()
            }
            SHOW_HIDE_MAP_ACTION -> {
                // When the flag is set but overlay is null, nothing is removed, yet the flag is
                // still flipped below.
                if(activity.isOverlayShown){
                    val overlay = activity.overlay
                    if (overlay != null) {
                        try {
                            overlay.remove()
                        } catch (e: RemoteException) {
                            // Rethrown unchecked, so the flag below is not flipped when removal
                            // fails.
                            throw RuntimeException(e)
                        }
                    }
                }
                else{
                    activity.showOverlay()
                }

                // Flipped after the add or remove so that updateOverlayState sees the new state.
                activity.isOverlayShown = !activity.isOverlayShown
                activity.updateOverlayState()

            }
            ALERTS_CLICK_ACTION -> {
                val intent = Intent(activity, FarmAlertsActivity::class.java).apply {
                    putExtra("farmId", activity.farm.farmId)
                }
                activity.startActivity(intent)
            }
            ACTIVITIES_CLICK_ACTION -> {
                val intent = Intent(activity, FarmCropDetailsActivity::class.java).apply {
                    putExtra("from", activity.from)
                    putExtra("farmId", activity.farm.farmId)
                    putExtra("districtID", activity.farm.districtId)
                }
                activity.startActivity(intent)
            }
            LEAF_AREA_CLICK_ACTION -> {
                val intent = Intent(activity, FarmTimeSeriesActivity::class.java).apply {
                    putExtra("farmId", activity.farm.farmId)
                }
                activity.startActivity(intent)
            }
            INFO_CLICK_ACTION -> {
                ActivityHelper.showInfoDialog(activity, activity.getString(R.string.label_info_title).htmlToString(), activity.getString(R.string.label_info_description).htmlToString(), activity.getString(R.string.label_close), InfoDialogListener(1))
            }
            EDIT_FARM_CLICK_ACTION -> {
                // Editing only closes this screen; no intent is started here.
                activity.finish()
            }
            DELETE_FARM_CLICK_ACTION -> {
                // Yes goes to DialogClickHandler with action 0; No goes to NoOpCallback and does
                // nothing.
                ActivityHelper.showAlertDialog(
                    activity, activity.getString(R.string.label_delete_farm),
                    activity.getString(R.string.message_delete_farm), activity.getString(R.string.label_yes), activity.getString(
                        R.string.label_no), DialogClickHandler(activity,
                        0), NoOpCallback
                )
            }

            SHOW_REPORT_CLICK_ACTION -> {
                // The report URL comes from the clicked view's tag; a tag that is not a String
                // throws ClassCastException.
                val reportUrl = view!!.tag as String?
                AppLog.log("Report : $reportUrl")
                if(reportUrl != null){
                    // ACTION_VIEW lets the system choose an app for the URL; if none can handle
                    // it, startActivity throws ActivityNotFoundException.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(reportUrl))
                    activity.startActivity(intent)
                }
                else{
                    DialogUtils.showMessage(activity, activity.getString(R.string.message_error), activity.getString(
                        R.string.report_unavailable))
                }
            }

            PREVIOUS_ACTIVITY_IMAGE_ACTION -> {
                AppLog.log("selectedActivityImagePath : " + activity.selectedActivityImagePath)
                val imagePath = activity.selectedActivityImagePath
                if(imagePath != null) {
                    // The legend is shown only when a scale is selected; otherwise it is hidden so
                    // an old legend does not remain.
                    if(activity.selectedScale != null) {
                        activity.binding.layoutLegend.visibility = View.VISIBLE
                        loadImage(activity.binding.imgFarmDetailsLegend, activity.applicationContext, activity.selectedScale)
                    }
                    else{
                        activity.binding.layoutLegend.visibility = View.GONE
                    }
                    val requestManager = Glide.with(activity)
                    // Glide loads the path as a Bitmap and passes it to GroundOverlayTarget, which
                    // gets the activity to place it.
                    val builder = requestManager.asBitmap().load(imagePath)
                    builder.into(GroundOverlayTarget(activity))
                }
                else{
                    AppLog.log("No image found for this activity...")
                }
            }

            SELECT_ACTIVITY_DATE_ACTION -> {
                val availableDatesArray = ArrayList<String>()
                // Each label is the plain layer name when its text is null or empty; otherwise the
                // text is parsed to Float, rounded and added in parentheses. For example, ndviText
                // null gives just the NDVI label. Non-numeric text makes toFloat throw, and a null
                // selectedActivity fails at !!.
                availableDatesArray.add(if((activity.selectedActivity!!.ndviText != null) && (activity.selectedActivity!!.ndviText != "")) activity.getString(
                    R.string.ndvi)+" (${activity.selectedActivity!!.ndviText?.toFloat()?.round() ?: ""})" else activity.getString(R.string.ndvi))
                availableDatesArray.add(if((activity.selectedActivity!!.ndmiText != null) && (activity.selectedActivity!!.ndmiText != "")) activity.getString(
                    R.string.ndmi)+" (${activity.selectedActivity!!.ndmiText?.toFloat()?.round() ?: ""})" else activity.getString(R.string.ndmi))
                availableDatesArray.add(if((activity.selectedActivity!!.eviText != null) && (activity.selectedActivity!!.eviText != "")) activity.getString(
                    R.string.evi)+" (${activity.selectedActivity!!.eviText?.toFloat()?.round() ?: ""})" else activity.getString(R.string.evi))



                // The list order NDVI, NDMI, EVI is the index passed back to
                // FarmDetailsDialogListener, and selectedLayerIndex marks the preselected entry.
                ActivityHelper.showSingleChoiceDialog(
                    activity, activity.getString(R.string.label_select_activity), activity.getString(R.string.label_close),
                    availableDatesArray.toTypedArray(), activity.selectedLayerIndex, FarmDetailsDialogListener(activity, availableDatesArray, 1)
                )
            }


            CLOSE_INFO_ACTION -> {
                // Behaves the same as EDIT_FARM_CLICK_ACTION: the screen is finished.
                activity.finish()
            }

            INFO_DELETE_FARM_CLICK_ACTION -> {
                // The agent code dialog reports back to FarmDetailsCallback with action 9.
                ActivityHelper.showAgentCodeDialog(activity, FarmDetailsCallback(activity, 9))
            }

            else -> {
                // Every code not matched above ends here, including values outside the declared
                // constants.
                DialogUtils.showConfirmation(activity, activity.getString(R.string.title_remove_referral_code),
                    activity.getString(R.string.remove_referral_code_description),
                    activity.getString(R.string.label_remove_it),
                    activity.getString(R.string.label_keep_it), AddFarmMapCallback(activity, 2))
            }

        }
    }
}
