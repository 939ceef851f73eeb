/*
 * Routes the results of the add/edit farm screen's asynchronous work back into AddFarmActivity,
 * and caseId picks the branch that a given instance runs. The same object works as a Kotlin
 * function and as an RxJava Consumer, so it can be passed as a plain callback or as an Rx success
 * or error handler, and accept forwards to invoke. Success branches cast the payload to ApiResult
 * and check the raw HTTP response, then write into the activity's fields and binding views. Error
 * branches cast it to Throwable, restore the matching spinner and input layout, and hand the
 * throwable on. Every branch writes straight into the activity's public state, so the activity's
 * binding must already exist when any result arrives.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import app.content.MyProfileFragment
import com.caltetro.farmer.R
import com.caltetro.farmer.model.DistrictListResponse
import com.caltetro.farmer.model.FarmDetailsResponse
import com.caltetro.farmer.model.SoilTypeListResponse
import com.caltetro.farmer.model.StateListResponse
import com.caltetro.farmer.model.TalukaListResponse
import com.caltetro.farmer.ui.AddFarmActivity
import com.bumptech.glide.c_2
import dialogs.DialogUtils
import network.ApiResult
import network.rawResponse
import network.body
import network.message
import io.reactivex.rxjava3.functions.Consumer
import utils.AppUtils
import dialogs.showSuccessDialog

/**
 * caseId is fixed for each instance and chooses the branch in invoke. Any value outside 0 to 13,
 * negative values included, falls to the else branch, which treats the argument as a Throwable.
 */
class AddFarmHandler(
    private val activity: AddFarmActivity,
    private val caseId: Int
) : (Any) -> Unit, Consumer<Any?> {

    /** As the Rx observer of the save request. */
    override fun accept(result: Any?) = invoke(result!!)

    /**
     * The cast on p1 in each branch has to match what the caller passes for that caseId. A
     * mismatched type throws ClassCastException.
     */
    override fun invoke(p1: Any) {
        when (caseId) {
            // Picked image intents are handed to the activity's result launcher
            0 -> {
                activity.resultLauncher.launch(p1 as Intent)
            }
            1 -> {
                activity.resultLauncher.launch(p1 as Intent)
            }
            2 -> {
                activity.resultLauncher.launch(p1 as Intent)
            }
            // Fills the form with an existing farm's details
            3 -> {
                val apiResult = p1 as ApiResult
                // A successful response with a null body is skipped by the safe-call let, so the
                // form stays as it was and no dialog appears.
                if (apiResult.rawResponse.isSuccessful) {
                    (apiResult.body as FarmDetailsResponse?)?.let {
                        // farmDetails is stored first because every later line in this block reads
                        // it back through the activity with !!.
                        activity.farmDetails = it.data
                        // The toggle button is chosen by comparing the stored string with
                        // localized labels. For example, a farmingType equal to label_in_organic
                        // checks btnFarmingTypeInOrganic, while a value that matches neither
                        // label, null included, checks the organic button.
                        activity.farmingType = activity.farmDetails!!.farmingType
                        activity.binding.toggleFarmingType.check(
                            when (activity.farmDetails!!.farmingType) {
                                activity.getString(R.string.label_na) -> R.id.btnFarmingTypeNA
                                activity.getString(R.string.label_in_organic) -> R.id.btnFarmingTypeInOrganic
                                else -> R.id.btnFarmingTypeOrganic
                            }
                        )
                        // Same mapping as for farming type: NA and irrigated match their labels,
                        // and any other value selects non-irrigated.
                        activity.irrigationInfo = activity.farmDetails!!.irrigationInfo
                        activity.binding.toggleIrrigationInfo.check(
                            when (activity.farmDetails!!.irrigationInfo) {
                                activity.getString(R.string.label_na) -> R.id.btnIrrigationInfoNA
                                activity.getString(R.string.label_irrigated) -> R.id.btnIrrigationInfoIrrigated
                                else -> R.id.btnIrrigationInfoNonIrrigated
                            }
                        )
                        // NA and yes match their labels, and any other value, null included,
                        // selects the No button.
                        activity.isGroundWaterWell = activity.farmDetails!!.isGroundWaterWell
                        activity.binding.toggleGroundWaterWell.check(
                            when (activity.farmDetails!!.isGroundWaterWell) {
                                activity.getString(R.string.label_na) -> R.id.btnGroundWaterWellNA
                                activity.getString(R.string.label_yes) -> R.id.btnGroundWaterWellYes
                                else -> R.id.btnGroundWaterWellNo
                            }
                        )
                        // Each document image is loaded into its preview. Its view button is shown
                        // and given a listener only when the value is non-empty.
                        // AddFarmClickListener cases 5, 6 and 7 go with the photo, sevenTwelveDoc
                        // and eightADoc buttons.
                        AppUtils.loadImage(activity.binding.imgAddFarmPhoto, activity, activity.farmDetails!!.photo)
                        if (!activity.farmDetails!!.photo.isNullOrEmpty()) {
                            activity.binding.btnViewPhoto.visibility = View.VISIBLE
                            activity.binding.btnViewPhoto.setOnClickListener(AddFarmClickListener(activity, 5))
                        }
                        AppUtils.loadImage(activity.binding.imgAddFarmSevenTwelve, activity, activity.farmDetails!!.sevenTwelveDoc)
                        if (!activity.farmDetails!!.sevenTwelveDoc.isNullOrEmpty()) {
                            activity.binding.btnViewSevenTwelve.visibility = View.VISIBLE
                            activity.binding.btnViewSevenTwelve.setOnClickListener(AddFarmClickListener(activity, 6))
                        }
                        AppUtils.loadImage(activity.binding.imgAddFarmEightADoc, activity, activity.farmDetails!!.eightADoc)
                        if (!activity.farmDetails!!.eightADoc.isNullOrEmpty()) {
                            activity.binding.btnViewEightADoc.visibility = View.VISIBLE
                            activity.binding.btnViewEightADoc.setOnClickListener(AddFarmClickListener(activity, 7))
                        }
                        // The location of an existing farm cannot be changed
                        activity.binding.layoutState.isEnabled = false
                        activity.binding.layoutDistrict.isEnabled = false
                        activity.binding.layoutTaluka.isEnabled = false
                        activity.binding.editFarmName.setText(activity.farmDetails!!.farmName)
                        // Soil type is copied only when it is non-empty, so otherwise soilType and
                        // soilTypeId keep their earlier values. Passing false to setText stops the
                        // view from filtering its suggestions on the preset text.
                        if (!activity.farmDetails!!.soilType.isNullOrEmpty()) {
                            activity.soilType = activity.farmDetails!!.soilType!!
                            activity.soilTypeId = activity.farmDetails!!.soilTypeId
                            activity.binding.autoCompleteSoilType.setText(activity.farmDetails!!.soilType, false)
                        }
                        // The state, district and taluka ids are kept on the activity next to the
                        // names shown in the disabled fields, so the activity still holds the ids
                        // those names stand for.
                        activity.stateId = activity.farmDetails!!.stateId
                        activity.binding.autoCompleteState.setText(activity.farmDetails!!.state)
                        activity.districtId = activity.farmDetails!!.districtId
                        activity.binding.autoCompleteDistrict.setText(activity.farmDetails!!.district)
                        activity.talukaId = activity.farmDetails!!.talukaId
                        activity.binding.autoCompleteTaluka.setText(activity.farmDetails!!.taluka)
                        activity.binding.editVillageName.setText(activity.farmDetails!!.villageName)
                        activity.binding.editAddress.setText(activity.farmDetails!!.address)
                        activity.stateId = activity.farmDetails!!.stateId
                        activity.districtId = activity.farmDetails!!.districtId
                        activity.talukaId = activity.farmDetails!!.talukaId
                    }
                } else DialogUtils.showErrorDialog(
                    activity,
                    activity.getString(R.string.message_error),
                    apiResult.rawResponse.message
                )
            }
            4 -> {
                val throwable = p1 as Throwable
                // A failed details request has no spinner or disabled field to restore, so this
                // branch only passes the throwable on.
                c_2.j(throwable, activity)
            }
            5 -> {
                val apiResult = p1 as ApiResult
                // The district field is re-enabled and its spinner hidden before the response is
                // checked, so both the success path and the HTTP-failure path leave the field
                // usable.
                activity.binding.layoutDistrict.isEnabled = true
                activity.binding.progressDistrict.visibility = View.GONE
                if (apiResult.rawResponse.isSuccessful) {
                    val response = apiResult.body as DistrictListResponse?
                    if (response != null && response.data.size > 0) {
                        val data = response.data
                        val adapterCategory = ArrayAdapter(
                            activity,
                            R.layout.layout_autocomplete_item,
                            data
                        )
                        activity.binding.autoCompleteDistrict.apply {
                            setAdapter(null)
                            setAdapter(adapterCategory)
                            // The index passed to LocationSelectListener marks the level:
                            // districts use 0, states 1 and talukas 2. DropdownOpener uses its own
                            // numbering: districts 0, soil types 1, states 2, talukas 3.
                            setOnClickListener(DropdownOpener(this, 0))
                            onItemClickListener =
                                LocationSelectListener(activity, data, 0)
                        }
                    } else DialogUtils.showErrorDialog(
                        activity,
                        activity.getString(R.string.message_error),
                        activity.getString(R.string.message_no_districts)
                    )
                } else {
                    activity.binding.progressDistrict.visibility = View.GONE
                    DialogUtils.showErrorDialog(
                        activity,
                        activity.getString(R.string.message_error),
                        apiResult.rawResponse.message
                    )
                }
            }
            6 -> {
                val throwable = p1 as Throwable
                // The district field is re-enabled before the throwable is passed on, so the field
                // is not left locked after a failed request.
                activity.binding.layoutDistrict.isEnabled = true
                c_2.j(throwable, activity)
            }
            7 -> {
                val apiResult = p1 as ApiResult
                // As with the other lists, the spinner is hidden and the field enabled before the
                // outcome is known.
                activity.binding.progressSoilType.visibility = View.GONE
                activity.binding.layoutSoilType.isEnabled = true
                if (apiResult.rawResponse.isSuccessful) {
                    (apiResult.body as SoilTypeListResponse?)?.run {
                        // Unlike the district and taluka branches, an empty soil-type list shows
                        // no message and sets no adapter, so the dropdown keeps whatever it had
                        // before.
                        if (data.size > 0) {
                            val adapterCategory = ArrayAdapter(
                                activity,
                                R.layout.layout_autocomplete_item,
                                data
                            )
                            activity.binding.autoCompleteSoilType.apply {
                                setAdapter(adapterCategory)
                                setOnClickListener(DropdownOpener(this, 1))
                                // Soil-type picks go to SpinnerSelectionListener, not
                                // LocationSelectListener, so choosing a soil type does not go
                                // through the location listener.
                                onItemClickListener =
                                    SpinnerSelectionListener(activity, data, 0)
                            }
                        }
                    }
                } else DialogUtils.showErrorDialog(
                    activity,
                    activity.getString(R.string.message_error),
                    apiResult.rawResponse.message
                )
            }
            8 -> {
                val throwable = p1 as Throwable
                activity.binding.progressSoilType.visibility = View.GONE
                activity.binding.layoutSoilType.isEnabled = true
                c_2.j(throwable, activity)
            }
            9 -> {
                val apiResult = p1 as ApiResult
                activity.binding.layoutState.isEnabled = true
                activity.binding.progressState.visibility = View.GONE
                if (apiResult.rawResponse.isSuccessful) {
                    (apiResult.body as StateListResponse?)?.run {
                        // An empty or missing state list is also ignored without a dialog, as with
                        // soil types.
                        if (data.size > 0) {
                            val adapterCategory = ArrayAdapter(
                                activity,
                                R.layout.layout_autocomplete_item,
                                data
                            )
                            activity.binding.autoCompleteState.apply {
                                setAdapter(adapterCategory)
                                setOnClickListener(DropdownOpener(this, 2))
                                onItemClickListener =
                                    LocationSelectListener(activity, data, 1)
                            }
                        }
                    }
                } else DialogUtils.showErrorDialog(
                    activity,
                    activity.getString(R.string.message_error),
                    apiResult.rawResponse.message
                )
            }
            10 -> {
                val throwable = p1 as Throwable
                activity.binding.progressState.visibility = View.GONE
                activity.binding.layoutState.isEnabled = true
                c_2.j(throwable, activity)
            }
            11 -> {
                val apiResult = p1 as ApiResult
                // Taluka handling mirrors the district branch: the field is unlocked first, and
                // null or empty data shows message_no_talukas.
                activity.binding.layoutTaluka.isEnabled = true
                activity.binding.progressTaluka.visibility = View.GONE
                if (apiResult.rawResponse.isSuccessful) {
                    val response = apiResult.body as TalukaListResponse?
                    if (response != null && response.data.size > 0) {
                        val data = response.data
                        val adapterCategory = ArrayAdapter(
                            activity,
                            R.layout.layout_autocomplete_item,
                            data
                        )
                        activity.binding.autoCompleteTaluka.apply {
                            setAdapter(null)
                            setAdapter(adapterCategory)
                            setOnClickListener(DropdownOpener(this, 3))
                            onItemClickListener =
                                LocationSelectListener(activity, data, 2)
                        }
                    } else DialogUtils.showErrorDialog(
                        activity,
                        activity.getString(R.string.message_error),
                        activity.getString(R.string.message_no_talukas)
                    )
                } else DialogUtils.showErrorDialog(
                    activity,
                    activity.getString(R.string.message_error),
                    apiResult.rawResponse.message
                )
            }
            12 -> {
                val throwable = p1 as Throwable
                activity.binding.progressTaluka.visibility = View.GONE
                activity.binding.layoutTaluka.isEnabled = true
                c_2.j(throwable, activity)
            }
            // Result of saving the edited farm
            13 -> {
                val apiResult = p1 as ApiResult
                // Submit controls are re-enabled and the progress hidden before the outcome is
                // checked, so every path through this branch leaves the form editable again.
                activity.setViewsEnabled(true)
                activity.binding.progressSubmit.visibility = View.GONE
                if (apiResult.rawResponse.isSuccessful) {
                    (apiResult.body!! as FarmDetailsResponse).run {
                        if (success) {
                            DialogUtils.showSuccessDialog(
                                activity,
                                activity.getString(R.string.message_success),
                                activity.getString(R.string.message_update_farm)
                            )
                            // A successful update is followed at once by a back dispatch, which
                            // leaves this screen.
                            activity.onBackPressedDispatcher.onBackPressed()
                        } else {
                            DialogUtils.showErrorDialog(
                                activity,
                                activity.getString(R.string.message_error),
                                message
                            )
                        }
                    }
                } else DialogUtils.showErrorDialog(
                    activity,
                    activity.getString(R.string.message_error),
                    apiResult.rawResponse.message
                )
            }
            else -> {
                // This branch serves as the save request's error handler. It restores the submit
                // controls and the progress view that the success branch also resets, then passes
                // the throwable on.
                val throwable = p1 as Throwable
                activity.setViewsEnabled(true)
                activity.binding.progressSubmit.visibility = View.GONE
                c_2.j(throwable, activity)
            }
        }
    }
}
