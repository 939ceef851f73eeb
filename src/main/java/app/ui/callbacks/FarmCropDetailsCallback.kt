/*
 * Routes asynchronous callbacks for the farm crop details screen, with the constructor's index
 * fixing which branch an instance runs. Indices 1 and 2 receive a freshly inflated dialog binding.
 * They store it on the activity, lock its pickers and start a seasons or production-unit request,
 * whose success and error consumers are new instances of this class with indices 15/16 or 13/14.
 * Odd indices from 3 to 17 treat the payload as an ApiResult and fill views, dropdowns or season
 * cards. Index 0, the even indices and all unlisted indices treat it as a Throwable: they restore
 * the controls that were locked and pass the error to c_2.j. Shared state lives on the activity:
 * the two dialog bindings, the seasons list, selectedSeason and compositeDisposable. A dialog
 * binding must be stored by index 1 or 2 before any handler that reads it runs.
 */
package app.ui.callbacks

import android.content.res.ColorStateList
import android.view.View
import android.widget.ArrayAdapter
import app.core.ApiConstants
import androidx.core.content.ContextCompat as ColorUtils
import com.caltetro.farmer.R
import com.caltetro.farmer.model.AddFarmProductionResponse
import com.caltetro.farmer.model.AllSeasonsResponse
import com.caltetro.farmer.model.CropDetailsResponse
import com.caltetro.farmer.model.CropListResponse
import com.caltetro.farmer.model.CropVarietyListResponse
import com.caltetro.farmer.model.FarmAllSeasonsResponse
import com.caltetro.farmer.model.IDName
import com.caltetro.farmer.model.ProductionUnitListResponse
import com.caltetro.farmer.ui.FarmCropDetailsActivity
import com.bumptech.glide.c_2
import databinding.DialogAddSeasonBinding
import databinding.DialogSaveProductionBinding
import databinding.LayoutFarmSeasonItemBinding
import dialogs.showErrorDialog
import dialogs.showNoInternetDialog
import dialogs.showSuccessDialog
import logging.AppLog
import io.reactivex.rxjava3.schedulers.Schedulers
import network.ApiResult
import network.body
import network.message
import network.response
import callbacks.CropDetailsClickListener
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import enums.FarmType
import utils.isNetworkAvailable
import utils.toSpanned
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * Stateless apart from the activity and the index, so one instance is created per callback site;
 * the index must match the payload type the caller delivers, because every branch casts without
 * checking.
 */
class FarmCropDetailsCallback(val context: FarmCropDetailsActivity, val index: Int) :
    Function1<Any?, Unit> {

    // Indices 3..17 that are odd handle API results, even ones handle request errors.
    override fun invoke(p1: Any?) {
        // The cast in each branch throws ClassCastException if the caller's payload is of another
        // type, so index and payload type are tied together.
        when (index) {
            0 -> {
                handleError(p1 as Throwable)
            }

            1 -> {
                // Stored on the activity first because later result and error handlers (7 to 16)
                // reach the dialog only through context.dialogAddSeasonBinding.
                val dialogAddSeasonBinding = p1 as DialogAddSeasonBinding
                context.dialogAddSeasonBinding = dialogAddSeasonBinding
                // Crop, sowing, variety and sowing-date pickers start disabled; the result
                // handlers for 7, 9 and 11 re-enable crop, variety and sowing once their lists
                // arrive or fail.
                context.dialogAddSeasonBinding.cropLayout.isEnabled =
                    false
                context.dialogAddSeasonBinding.sowingLayout.isEnabled =
                    false
                context.dialogAddSeasonBinding.varietyLayout.isEnabled =
                    false
                context.dialogAddSeasonBinding.dateOfSowingLayout.isEnabled =
                    false

                // With no connection only the dialog is shown and the season picker stays enabled
                // with no adapter, but the crop visibility and sowing-date listener below are
                // still set up.
                if (!context.isNetworkAvailable()) {
                    context.showNoInternetDialog(
                        context.getString(R.string.message_no_internet_connection_title),
                        context.getString(R.string.message_no_internet_connection_description)
                    )
                } else {

                    //Fetch Seasons
                    context.dialogAddSeasonBinding.seasonLayout.isEnabled =
                        false
                    // The progress indicator and disabled state are undone by index 15 on success
                    // or 16 on failure, whichever the request ends with.
                    context.dialogAddSeasonBinding.seasonProgress.visibility =
                        View.VISIBLE

                    // Network work runs on the IO scheduler and results are delivered on the main
                    // thread, which the handlers need because they touch views directly.
                    val seasonsRequest = context.apiService.getAllSeasons(
                        context.session.getAuthToken(),
                        ApiConstants.getLanguage(context.applicationContext)
                    ).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    // ConsumerSingleObserver takes the success consumer first and the error
                    // consumer second, so a completed request reaches index 15 and a failed one
                    // reaches index 16.
                    val seasonsObserver = ResultObserver(
                        ConsumerCallbackAdapter(FarmCropDetailsCallback(context, 15), 2),
                        ConsumerCallbackAdapter(FarmCropDetailsCallback(context, 16), 3)
                    )
                    seasonsRequest.subscribe(seasonsObserver)
                    // Adding the observer to the activity's CompositeDisposable lets the activity
                    // dispose it together with its other requests.
                    context.compositeDisposable.add(seasonsObserver)
                }

                // Crop picker is hidden for AGRICULTURE farms and shown for every other FarmType,
                // independent of the network check above.
                context.dialogAddSeasonBinding.cropLayout.visibility =
                    if (context.cropType == FarmType.AGRICULTURE) View.GONE else View.VISIBLE
                // Sowing-date input opens its picker through ActionClickListener with mode 0 and
                // the same dialog binding.
                dialogAddSeasonBinding.sowingDateInput.setOnClickListener(
                    ActionClickListener(
                        0,
                        context,
                        dialogAddSeasonBinding
                    )
                )


            }

            2 -> {
                // Stored before the network check so the unit handlers 13 and 14 and the catch-all
                // error branch can reach the save dialog.
                context.dialogSaveProductionBinding = p1 as DialogSaveProductionBinding
                if (!context.isNetworkAvailable()) {
                    context.showNoInternetDialog(
                        context.getString(R.string.message_no_internet_connection_title),
                        context.getString(R.string.message_no_internet_connection_description)
                    )
                } else {
                    // Unit picker is locked while units load; index 13 or 14 unlocks it again.
                    context.dialogSaveProductionBinding.unitLayout.isEnabled = false
                    val productionUnitRequest = context.apiService.getProductionUnit(
                        context.session.getAuthToken(),
                        ApiConstants.getLanguage(context.applicationContext)
                    ).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    // Success goes to index 13 and failure to index 14, following the same
                    // success-then-error order as the seasons observer.
                    val productionUnitObserver = ResultObserver(
                        ConsumerCallbackAdapter(FarmCropDetailsCallback(context, 13), 26),
                        ConsumerCallbackAdapter(FarmCropDetailsCallback(context, 14), 27)
                    )
                    productionUnitRequest.subscribe(productionUnitObserver)
                    context.compositeDisposable.add(productionUnitObserver)
                }
            }

            // Index 1 is odd but is matched above, so this arm only ever sees 3 to 17.
            3, 5, 7, 9, 11, 13, 15, 17 -> {
                handleResult(p1 as ApiResult)
            }

            else -> {
                // Covers 4, 6, 8, 10, 12, 14, 16 and any index not listed, such as 18; all of them
                // go through handleError.
                handleError(p1 as Throwable)
            }
        }
    }

    /**
     * Each branch first undoes the loading state its request set (hidden progress, re-enabled
     * field or button) and then passes the error to c_2.j with the activity.
     */
    private fun handleError(error: Throwable) {
        when (index) {
            0 -> {
                // Index 0 restores the activity's main button, which stays disabled while its
                // request runs.
                context.setButtonEnabled(true)
                c_2.j(error, context)
            }

            4 -> {
                // Index 4 pairs with result index 3, the crop details request.
                context.binding.cropDetailsProgress.visibility = View.GONE
                c_2.j(error, context)
            }

            6 -> {
                context.setButtonEnabled(true)
                context.binding.seasonsProgress.visibility = View.GONE
                c_2.j(error, context)
            }

            8 -> {
                // Indices 8, 10, 12 and 16 mirror result handlers 7, 9, 11 and 15 and read the
                // add-season dialog binding, so it must already be stored by index 1.
                context.dialogAddSeasonBinding.cropProgress.visibility = View.GONE
                context.dialogAddSeasonBinding.cropLayout.isEnabled =
                    true
                c_2.j(error, context)
            }

            10 -> {
                context.dialogAddSeasonBinding.varietyProgress.visibility = View.GONE
                context.dialogAddSeasonBinding.varietyLayout.isEnabled =
                    true
                c_2.j(error, context)
            }

            12 -> {
                context.dialogAddSeasonBinding.sowingProgress.visibility = View.GONE
                context.dialogAddSeasonBinding.sowingLayout.isEnabled =
                    true
                c_2.j(error, context)
            }

            14 -> {
                // Index 14 pairs with unit result 13 and only re-enables the unit field.
                context.dialogSaveProductionBinding.unitLayout.isEnabled =
                    true
                c_2.j(error, context)
            }

            16 -> {
                context.dialogAddSeasonBinding.seasonProgress.visibility = View.GONE
                context.dialogAddSeasonBinding.seasonLayout.isEnabled =
                    true
                c_2.j(error, context)
            }

            else -> {
                // Reached by every index without its own arm, such as 18; it re-enables the save
                // dialog's save button, quantity and unit fields, so it needs
                // dialogSaveProductionBinding to be set.
                context.dialogSaveProductionBinding.saveButton.isEnabled =
                    true
                context.dialogSaveProductionBinding.quantityLayout.isEnabled =
                    true
                context.dialogSaveProductionBinding.unitLayout.isEnabled =
                    true
                c_2.j(error, context)
            }
        }
    }

    /**
     * Each branch unlocks its picker or hides its progress before checking success, so the UI is
     * restored even when the response is an HTTP error.
     */
    private fun handleResult(response: ApiResult) {
        when (index) {

            // Season list for the add-season dialog, started from index 1.
            15 -> {
                context.dialogAddSeasonBinding.seasonLayout.isEnabled =
                    true
                context.dialogAddSeasonBinding.seasonProgress.visibility =
                    View.GONE
                // An unsuccessful HTTP response shows the server message in an error dialog; a
                // successful one with a null or empty body leaves the picker enabled but with no
                // adapter.
                if (response.response.isSuccessful) {
                    // The cast to a nullable type accepts a null body but still throws if the body
                    // is a different class.
                    val seasons = response.body as AllSeasonsResponse?
                    if (seasons != null && seasons.data.isNotEmpty()) {
                        // Each picker uses its own DropdownOpener and CropDetailsItemClickListener
                        // mode pair: crop 8/0, variety 9/1, sowing 10/2, unit 11/3, season 12/4.
                        val adapter =
                            ArrayAdapter(context, R.layout.layout_autocomplete_item, seasons.data)
                        val autoComplete = context.dialogAddSeasonBinding.seasonAutoComplete
                        autoComplete.setAdapter(adapter)
                        // The integer passed to DropdownOpener and
                        // CropDetailsItemClickListener selects its behaviour; each picker uses its
                        // own pair, here 12 and 4.
                        autoComplete.setOnClickListener(
                            DropdownOpener(
                                autoComplete,
                                12
                            )
                        )
                        // The listener receives the same list the adapter shows, so a clicked
                        // position indexes the matching item.
                        autoComplete.onItemClickListener =
                            CropDetailsItemClickListener(
                                context,
                                seasons.data,
                                4
                            )
                    }
                } else {
                    context.showErrorDialog(
                        context.getString(R.string.message_error),
                        response.response.message
                    )
                }
            }

            13 -> {
                context.dialogSaveProductionBinding.unitLayout.isEnabled =
                    true
                if (response.response.isSuccessful) {
                    // Unit list for the save-production dialog, started from index 2.
                    val units = response.body as ProductionUnitListResponse?
                    if (units != null && units.data.isNotEmpty()) {
                        // Units are converted to IDName with empty third and fourth fields; the
                        // converted list feeds both the adapter and the click listener so
                        // positions stay aligned.
                        val listItems = units.data.map {
                            IDName(it.unitId, it.unitName, "", "")
                        }
                        val adapter =
                            ArrayAdapter(context, R.layout.layout_autocomplete_item, listItems)
                        val autoComplete = context.dialogSaveProductionBinding.unitAutoComplete
                        autoComplete.setAdapter(adapter)
                        autoComplete.setOnClickListener(
                            DropdownOpener(
                                autoComplete,
                                11
                            )
                        )
                        // The listener is given listItems rather than units.data, matching the
                        // adapter's contents item for item.
                        autoComplete.onItemClickListener =
                            CropDetailsItemClickListener(
                                context,
                                listItems,
                                3
                            )
                    }
                } else {
                    context.showErrorDialog(
                        context.getString(R.string.message_error),
                        response.response.message
                    )
                }
            }

            11 -> {
                context.dialogAddSeasonBinding.sowingLayout.isEnabled =
                    true
                context.dialogAddSeasonBinding.sowingProgress.visibility =
                    View.GONE
                // Same flow as the season branch, with the list parsed as a CropListResponse and
                // shown in the sowing picker.
                if (response?.response?.isSuccessful == true) {
                    val activities = response.body as CropListResponse?
                    if (activities != null && activities.data.isNotEmpty()) {
                        val adapter = ArrayAdapter(
                            context,
                            R.layout.layout_autocomplete_item,
                            activities.data
                        )
                        val autoComplete = context.dialogAddSeasonBinding.sowingAutoComplete
                        autoComplete.setAdapter(adapter)
                        autoComplete.setOnClickListener(
                            DropdownOpener(
                                autoComplete,
                                10
                            )
                        )
                        autoComplete.onItemClickListener =
                            CropDetailsItemClickListener(
                                context,
                                activities.data,
                                2
                            )
                    }
                } else {
                    context.showErrorDialog(
                        context.getString(R.string.message_error),
                        response.response.message
                    )
                }
            }

            9 -> {
                context.dialogAddSeasonBinding.varietyLayout.isEnabled =
                    true
                context.dialogAddSeasonBinding.varietyProgress.visibility =
                    View.GONE
                if (response?.response?.isSuccessful == true) {
                    // Varieties become IDName items from cropVarietyId and cropVariety before
                    // reaching the adapter, as the units do.
                    val varieties = response?.body as CropVarietyListResponse?
                    if (varieties != null && varieties.data.isNotEmpty()) {
                        val listItems = varieties.data.map {
                            IDName(it.cropVarietyId, it.cropVariety, "", "")
                        }
                        val adapter =
                            ArrayAdapter(context, R.layout.layout_autocomplete_item, listItems)
                        val autoComplete = context.dialogAddSeasonBinding.varietyAutoComplete
                        autoComplete.setAdapter(adapter)
                        autoComplete.setOnClickListener(
                            DropdownOpener(
                                autoComplete,
                                9
                            )
                        )
                        autoComplete.onItemClickListener =
                            CropDetailsItemClickListener(
                                context,
                                listItems,
                                1
                            )
                    }
                } else {
                    context.showErrorDialog(
                        context.getString(R.string.message_error),
                        response.response.message
                    )
                }
            }

            7 -> {
                context.dialogAddSeasonBinding.cropLayout.isEnabled =
                    true
                context.dialogAddSeasonBinding.cropProgress.visibility =
                    View.GONE
                // Crop list for the add-season dialog; the crop layout is unlocked whether or not
                // the response succeeded.
                if (response?.response?.isSuccessful == true) {
                    val crops = response.body as CropListResponse?
                    if (crops != null && crops.data.isNotEmpty()) {
                        val adapter = ArrayAdapter(
                            context,
                            R.layout.layout_autocomplete_item,
                            crops.data
                        )
                        val autoComplete = context.dialogAddSeasonBinding.cropAutoComplete
                        autoComplete.setAdapter(adapter)
                        autoComplete.setOnClickListener(
                            DropdownOpener(
                                autoComplete,
                                8
                            )
                        )
                        autoComplete.onItemClickListener =
                            CropDetailsItemClickListener(
                                context,
                                crops.data,
                                0
                            )
                    }
                } else {
                    context.showErrorDialog(
                        context.getString(R.string.message_error),
                        response.response.message
                    )
                }
            }

            // Crop details for the selected season: fills the section titles, shows the
            // ending-soon warning and wires the five section buttons.
            3 -> {
                context.binding.cropDetailsProgress.visibility = View.GONE
                if (response.response.isSuccessful) {
                    val crops = response.body as CropDetailsResponse?
                    if (crops != null) {
                        // Stored on the activity before the titles are read, since each title
                        // below is taken back from context.cropDetailsInfo.
                        context.cropDetailsInfo = crops.data
                        context.binding.detailsContainer.visibility = View.VISIBLE
                        // Titles come as markup strings and are converted with toSpanned before
                        // being set as text.
                        val headerTitle = context.cropDetailsInfo.cropDetailsTitle.toSpanned()
                        context.binding.cropDetailsTitle.text = headerTitle
                        val activityTitle = context.cropDetailsInfo.activityTitle.toSpanned()
                        context.binding.activityTitle.text = activityTitle
                        val pestsTitle = context.cropDetailsInfo.pestsWithSolutionTitle.toSpanned()
                        context.binding.pestsTitle.text = pestsTitle
                        val diseasesTitle =
                            context.cropDetailsInfo.diseasesWithSolutionTitle.toSpanned()
                        context.binding.diseasesTitle.text = diseasesTitle
                        val expenseTitle = context.cropDetailsInfo.cropExpenseTitle.toSpanned()
                        context.binding.expenseTitle.text = expenseTitle

                        // Parsing yyyy-MM-dd gives midnight in the default time zone; parse throws
                        // ParseException on another format, and selectedSeason!! throws if no
                        // season has been selected, as case 5 does when a season is active.
                        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val endDate = formatter.parse(context.selectedSeason!!.seasonEndDate)!!
                        val currentDate = Calendar.getInstance().timeInMillis

                        // Because of abs, an end date in the past counts the same as one in the
                        // future: two days either side gives 2.
                        val difference = abs(currentDate - endDate.time)
                        val seconds = difference / 1000
                        val minutes = seconds / 60
                        val hours = minutes / 60
                        // Integer division truncates, e.g. 6 days 23 hours is 604,800,000 +
                        // 82,800,000 ms, which divides down to 6 days.
                        val days = hours / 24
                        AppLog.debug("difference in days : $days")
                        // Threshold is the season's seasonCompleteBeforeDays, or 7 when the season
                        // or that field is null; with 7, a gap of 6 days shows the warning and 8
                        // days hides it.
                        val endingSoon = days <= (context.selectedSeason?.seasonCompleteBeforeDays?.toInt() ?: 7)
                        context.binding.endingSoonWarning.visibility =
                            if (endingSoon) View.VISIBLE else View.GONE
                        // Buttons for details, activity, pests, diseases and expense get
                        // CropDetailsClickListener modes 3 to 7 in that order.
                        context.binding.cropDetailsButton.setOnClickListener(
                            CropDetailsClickListener(
                                context,
                                3
                            )
                        )
                        context.binding.activityButton.setOnClickListener(
                            CropDetailsClickListener(
                                context,
                                4
                            )
                        )
                        context.binding.pestsButton.setOnClickListener(
                            CropDetailsClickListener(
                                context,
                                5
                            )
                        )
                        context.binding.diseasesButton.setOnClickListener(
                            CropDetailsClickListener(
                                context,
                                6
                            )
                        )
                        context.binding.expenseButton.setOnClickListener(
                            CropDetailsClickListener(
                                context,
                                7
                            )
                        )
                    }
                } else {
                    context.showErrorDialog(
                        context.getString(R.string.message_error),
                        response.response.message
                    )
                }
            }

            // Save-production result; a successful response with a non-null body reloads the
            // seasons before showing the success dialog.
            17 -> {
                if (response.response.isSuccessful) {
                    val plans = response.body as AddFarmProductionResponse?
                    if (plans != null) {
                        // loadMySeasons is called before the dialog, so the season list refresh
                        // starts while the success message is visible.
                        context.loadMySeasons()
                        context.showSuccessDialog(
                            context.getString(R.string.message_success),
                            context.getString(R.string.message_crop_production_saved)
                        )
                    }
                } else {
                    // A failed response shows only the server message; nothing is reloaded.
                    context.showErrorDialog(
                        context.getString(R.string.message_error),
                        response.response.message
                    )
                }
            }

            // List of the farm's seasons: rebuilds the season cards, picks the active one and,
            // when there is one, goes on to load its details.
            5 -> {
                context.binding.seasonsProgress.visibility = View.GONE
                if (response.response.isSuccessful) {
                    val seasons = response.body as FarmAllSeasonsResponse?
                    if (seasons != null && seasons.data.isNotEmpty()) {

                        context.binding.seasonsContainer.visibility = View.VISIBLE
                        // Old card views are removed before the loop so repeated loads do not
                        // stack duplicates.
                        context.binding.seasonsList.removeAllViews()
                        // Seasons are replaced, not appended, as the visible list is rebuilt from
                        // scratch.
                        context.seasons.clear()
                        context.seasons.addAll(seasons.data)

                        // Each season gets its own card inflated with a null parent; layout params
                        // are applied only when addView attaches it below.
                        seasons.data.forEach { season ->
                            val root =
                                context.layoutInflater.inflate(R.layout.layout_farm_season_item, null, false)
                            val binding = LayoutFarmSeasonItemBinding.bind(root)
                            // The season is stored on the card's tag so it can be reached from the
                            // card view itself.
                            binding.cardFarmSeason.tag = season
                            binding.cardFarmSeason.setOnClickListener(
                                CropDetailsClickListener(
                                    context,
                                    8
                                )
                            )
                            binding.txtFarmSeasonActive.visibility = View.VISIBLE
                            // Lowercased so "YES" or "Yes" also count as active.
                            val isActive = season.isActiveSeason.lowercase()
                            if (isActive == "yes") {
                                // selectedSeason is not cleared before the loop, and each active
                                // season overwrites it, so with several active seasons the last
                                // one in the list wins.
                                context.selectedSeason = season
                                binding.cardFarmSeason.isEnabled = true
                                binding.cardFarmSeason.backgroundTintList =
                                    ColorStateList.valueOf(
                                        ColorUtils.getColor(
                                            context,
                                            R.color.primary_200
                                        )
                                    )
                            } else {
                                // Non-active cards are disabled and labelled by comparing their
                                // end date with now.
                                binding.cardFarmSeason.isEnabled = false
                                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                val endDate = formatter.parse(season.seasonEndDate)!!
                                val string: String
                                val colorResId: Int
                                // The end date is midnight, so a season ending today already
                                // counts as completed once the day has started; the active label
                                // is reached only when both comparisons are false, that is when
                                // the times are equal to the millisecond.
                                if (endDate.before(Calendar.getInstance().time)) {
                                    string = context.getString(R.string.label_completed)
                                    colorResId = R.color.primary_700
                                } else if (endDate.after(Calendar.getInstance().time)) {
                                    string = context.getString(R.string.label_upcoming)
                                    colorResId = R.color.primary_700
                                } else {
                                    string = context.getString(R.string.label_active)
                                    colorResId = R.color.red
                                }
                                binding.txtFarmSeasonActive.text = string
                                binding.txtFarmSeasonActive.backgroundTintList =
                                    ColorStateList.valueOf(
                                        ColorUtils.getColor(
                                            context.applicationContext,
                                            colorResId
                                        )
                                    )
                            }

                            binding.txtFarmSeasonCropName.text = season.crop
                            // A null variety is shown as "-"; the other fields are set as
                            // returned.
                            binding.txtFarmSeasonCropVarietyName.text = season.cropVariety ?: "-"
                            binding.txtFarmSeasonName.text = season.season
                            binding.txtFarmSeasonDateOfSowing.text = season.dateOfSowing
                            binding.txtFarmSeasonEndDate.text = season.seasonEndDate

                            // Cards are added in the order of seasons.data, matching the order
                            // kept in context.seasons.
                            context.binding.seasonsList.addView(binding.root)
                        }

                        // The details load re-enables the button itself, so skip it here.
                        context.selectedSeason?.let {
                            // Returning here skips setButtonEnabled(true) below, leaving the
                            // button to the details load; a selectedSeason left from an earlier
                            // load also triggers this path.
                            FarmCropDetailsActivity.loadSeasonDetails(context, it)
                            return
                        }
                    }
                } else {
                    context.showErrorDialog(
                        context.getString(R.string.message_error),
                        response.response.message
                    )
                }

                // Reached on HTTP failure, on a null or empty body, or when no season is selected,
                // so the button is always re-enabled in those cases.
                context.setButtonEnabled(true)
            }
        }
    }
}
