/*
 * Shows one farm's crop seasons as a row of selectable cards and loads the chosen season's crop
 * details below them. It also drives the add-season and save-production dialogs. onCreate reads
 * the intent extras, sets up the buttons and calls loadMySeasons. That call fetches the seasons,
 * builds one card per season, preselects the first and passes it to loadSeasonDetails. The
 * companion methods take the activity as an argument and work through its public fields:
 * apiService, session, the view bindings and the disposables. Every request runs on the io
 * scheduler and delivers to the main thread, so its callbacks can touch views directly.
 */
package com.caltetro.farmer.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.get

import app.ui.callbacks.FarmCropDetailsCallback
import app.ui.callbacks.LocalizedActivity
import callbacks.CropDetailsClickListener

import com.caltetro.farmer.R
import com.caltetro.farmer.model.CropDetail
import com.caltetro.farmer.model.CropDetails
import com.caltetro.farmer.model.FarmSeason
import com.caltetro.farmer.model.IDName
import com.google.android.material.card.MaterialCardView

import app.core.ApiConstants
import app.core.SessionPreferences

import databinding.CropDetailsBinding
import databinding.DialogAddSeasonBinding
import databinding.DialogSaveProductionBinding

import dialogs.DialogUtils
import dialogs.showAlert

import enums.FarmType

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.Triple

import kotlinx.android.synthetic.main.layout_data_row.view.*
import enums.FarmListType

import app.network.FarmApi
import app.network.getCropList
import app.network.getFarmSeasons
import com.caltetro.farmer.databinding.LayoutCropWeeklyActivityDetailsBinding
import com.caltetro.farmer.databinding.LayoutFarmCropDetailsBinding
import com.caltetro.farmer.model.CropDetailsResponse
import com.caltetro.farmer.model.CropListResponse
import retrofit2.Response
import utils.isNetworkConnected

import utils.AppUtils

/**
 * Holds the screen state that the companion methods, FarmCropDetailsCallback and
 * CropDetailsClickListener read and write through the activity reference, which is why most fields
 * are public and mutable.
 */
class FarmCropDetailsActivity : LocalizedActivity() {

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Fetches the crop cards for one season and, on success, shows the crop title and wires
         * every card on the details panel to a screen for that season. Each listener captures the
         * season passed in. setOnClickListener keeps only one listener per view, so loading
         * another season replaces the earlier listeners rather than stacking them.
         */
        @JvmStatic
        fun loadSeasonDetails(activity: FarmCropDetailsActivity, season: FarmSeason) {
            // When offline, only an alert is shown; the progress bar, the details layout and the
            // request state are left as they were.
            if (AppUtils.isNetworkConnected(activity)) {
                // The spinner shows and the old details hide until the answer or the error
                // arrives.
                activity.binding.progressCropDetailsSeasonDetails.visibility = View.VISIBLE
                activity.binding.layoutCropDetailsSeasonDetails.visibility = View.GONE
                // The request is keyed by auth token, farm id, season id and the current language;
                // the io/main scheduler pair keeps the network call off the UI thread.
                val observable = activity.apiService.cropCards(
                    activity.session.getAuthToken(),
                    activity.farmId,
                    season.farmSeasonId,
                    ApiConstants.getLanguage(activity.applicationContext)
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // Setting the subscription in seasonDetailsRequest disposes the earlier season's
                // request, so its late answer cannot overwrite this one.
                activity.seasonDetailsRequest.set(
                    observable.subscribe(
                        {
                            // On success the spinner is replaced by the details panel before any
                            // of its contents are filled in.
                            activity.binding.progressCropDetailsSeasonDetails.visibility =
                                View.GONE
                            activity.binding.layoutCropDetailsSeasonDetails.visibility =
                                View.VISIBLE
                            // The title is the crop name from the response body, or an empty
                            // string when the body or its data is null, through the agroProducts
                            // extension below.
                            activity.binding.txtCropDetailsTitle.text =
                                it.agroProducts.name
                            // Opens the farm details screen for this season, carrying only the
                            // seasonId extra.
                            activity.binding.cardCropDetails.setOnClickListener { view ->
                                val intent = Intent(view.context, FarmDetailsActivity::class.java)
                                intent.putExtra(
                                    "seasonId",
                                    season.farmSeasonId
                                )
                                view.context.startActivity(intent)
                            }
                            // Opens this season's expense list.
                            activity.binding.cardExpenses.setOnClickListener { view ->
                                val intent =
                                    Intent(view.context, CropSeasonExpenseListActivity::class.java)
                                intent.putExtra(
                                    "seasonId",
                                    season.farmSeasonId
                                )
                                view.context.startActivity(intent)
                            }
                            // Opens the pests and diseases screen with the season id and the
                            // crop's plantId.
                            activity.binding.cardPestWithSolutions.setOnClickListener { view ->
                                val intent =
                                    Intent(view.context, FarmCropPetsDiseasesActivity::class.java)
                                intent.putExtra(
                                    "seasonId",
                                    season.farmSeasonId
                                )
                                intent.putExtra(
                                    "plantId",
                                    it.agroProducts.id
                                )
                                view.context.startActivity(intent)
                            }
                            // Same target activity and the same two extras as the pest card above.
                            activity.binding.cardDiseaseWithSolutions.setOnClickListener { view ->
                                val intent =
                                    Intent(view.context, FarmCropPetsDiseasesActivity::class.java)
                                intent.putExtra(
                                    "seasonId",
                                    season.farmSeasonId
                                )
                                intent.putExtra(
                                    "plantId",
                                    it.agroProducts.id
                                )
                                view.context.startActivity(intent)
                            }
                            // Opens the farm details screen with both the season id and the
                            // plantId.
                            activity.binding.cardActivityDetails.setOnClickListener { view ->
                                val intent =
                                    Intent(view.context, FarmDetailsActivity::class.java)
                                intent.putExtra(
                                    "seasonId",
                                    season.farmSeasonId
                                )
                                intent.putExtra(
                                    "plantId",
                                    it.agroProducts.id
                                )
                                view.context.startActivity(intent)
                            }
                            // Inside this listener, it is the clicked view, not the response,
                            // which is why it.context is used here.
                            activity.binding.layoutCropDetailsSeasonDetails.setOnClickListener {
                                val intent =
                                    Intent(it.context, FarmDetailsActivity::class.java)
                                // The extras name the caller as CropDetails and pass the season id
                                // under cropDetailsId, together with the farm id.
                                intent.putExtra("source", "CropDetails")
                                intent.putExtra(
                                    "cropDetailsId",
                                    season.farmSeasonId
                                )
                                intent.putExtra("farmId", activity.farmId)
                                it.context.startActivity(intent)
                            }
                            // The titles, the ending-soon warning and the section buttons of the crop cards.
                            FarmCropDetailsCallback(activity, 3).invoke(it)
                        },
                        { error ->
                            DialogUtils.showAlert(
                                activity,
                                activity.getString(R.string.message_error_request_title),
                                AppUtils.getErrorMessage(error)
                            )
                            activity.binding.progressCropDetailsSeasonDetails.visibility =
                                View.GONE
                            // On failure, a large red text view with the error message is appended
                            // to the details layout at full width and wrapping height, in addition
                            // to the alert.
                            val tv = AppCompatTextView(activity)
                            tv.textSize = 20.0f
                            tv.setTextColor(Color.RED)
                            tv.text = AppUtils.getErrorMessage(error)
                            activity.binding.layoutCropDetailsSeasonDetails.addView(
                                tv,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                    )
                )
            } else {
                // No request is made without a connection.
                DialogUtils.showAlert(
                    activity,
                    activity.getString(R.string.message_no_internet_connection_title),
                    activity.getString(R.string.message_no_internet_connection_description)
                )
            }
        }

        /**
         * Looks up the crop list for the chosen crop. If it is non-empty, it fills the crop
         * picker.
         */
        @JvmStatic
        fun addSeason(activity: FarmCropDetailsActivity) {
            // All three dialog buttons are disabled and the dialog's progress bar shown, so the
            // dialog cannot be saved or closed mid-request. Both callbacks undo this.
            if (AppUtils.isNetworkConnected(activity)) {
                activity.dialogAddSeasonBinding.btnSave.isEnabled = false
                activity.dialogAddSeasonBinding.btnCancel.isEnabled = false
                activity.dialogAddSeasonBinding.btnClose.isEnabled = false
                activity.dialogAddSeasonBinding.progressBar.visibility = View.VISIBLE
                // Chooses the query by crop type. AGRICULTURE sends the district id with the type
                // "Crop" and no name. Any other value, including a null cropType, sends no
                // district, the type "HorticulturalCrop" and the horticultural crop's name. For
                // example, AGRICULTURE with districtId "12" yields Triple("12", "Crop", null). The
                // !! throws a NullPointerException if the horticultural branch is taken before
                // horticulturalCropDetail is set.
                val params = when {
                    activity.cropType == FarmType.AGRICULTURE -> Triple(
                        activity.districtId,
                        "Crop",
                        null
                    )
                    else -> Triple(
                        null,
                        "HorticulturalCrop",
                        activity.horticulturalCropDetail!!.name
                    )
                }
                // selectedCrop must already be chosen; the !! throws otherwise. The crop id is
                // passed between the district and the type, so the order of the arguments matters.
                val observable = activity.apiService.getCropList(
                    activity.session.getAuthToken(),
                    ApiConstants.getLanguage(activity.applicationContext),
                    params.first,
                    activity.selectedCrop!!.id,
                    params.second,
                    params.third
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // Unlike the season requests, this one goes straight into the composite
                // disposable, so a second call does not cancel the first.
                activity.compositeDisposable.add(
                    observable.subscribe(
                        {
                            // The buttons and the progress bar are restored before the result is
                            // inspected, so they come back on both branches.
                            activity.dialogAddSeasonBinding.btnSave.isEnabled = true
                            activity.dialogAddSeasonBinding.btnCancel.isEnabled = true
                            activity.dialogAddSeasonBinding.btnClose.isEnabled = true
                            activity.dialogAddSeasonBinding.progressBar.visibility = View.GONE
                            // A missing body, missing data or an empty list all count as empty and
                            // produce the not-found alert instead of filling the picker.
                            if (it.isNullOrEmpty()) {
                                DialogUtils.showAlert(
                                    activity,
                                    activity.getString(R.string.message_error_request_title),
                                    activity.getString(R.string.message_crop_details_not_found)
                                )
                            } else {
                                FarmCropDetailsCallback(activity, 11).invoke(it)
                            }
                        },
                        { error ->
                            activity.dialogAddSeasonBinding.btnSave.isEnabled = true
                            activity.dialogAddSeasonBinding.btnCancel.isEnabled = true
                            activity.dialogAddSeasonBinding.btnClose.isEnabled = true
                            activity.dialogAddSeasonBinding.progressBar.visibility = View.GONE
                            DialogUtils.showAlert(
                                activity,
                                activity.getString(R.string.message_error_request_title),
                                AppUtils.getErrorMessage(error)
                            )
                        }
                    )
                )
            } else {
                DialogUtils.showAlert(
                    activity,
                    activity.getString(R.string.message_no_internet_connection_title),
                    activity.getString(R.string.message_no_internet_connection_description)
                )
            }
        }

        @JvmStatic
        fun saveProduction(
            activity: FarmCropDetailsActivity,
            season: String,
            product: String,
            productionUnit: String,
            income: String
        ) {
            // The form values are sent to the server exactly as given, without parsing or
            // validation here.
            if (AppUtils.isNetworkConnected(activity)) {
                // The buttons are disabled for the length of the request, but unlike addSeason no
                // progress bar is shown.
                activity.dialogSaveProductionBinding.btnSave.isEnabled = false
                activity.dialogSaveProductionBinding.btnCancel.isEnabled = false
                activity.dialogSaveProductionBinding.btnClose.isEnabled = false
                // Sends the season, product, unit and income strings in that order with the auth
                // token.
                val observable = activity.apiService.addFarmProduction(
                    activity.session.getAuthToken(),
                    season,
                    product,
                    productionUnit,
                    income
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // Tracked in the composite disposable, so repeated saves are not cancelled by one
                // another.
                activity.compositeDisposable.add(
                    observable.subscribe(
                        {
                            // On success the seasons reload and the saved message shows.
                            FarmCropDetailsCallback(activity, 17).invoke(it)
                            // The buttons are enabled again only after the callback has run its
                            // reload and message.
                            activity.dialogSaveProductionBinding.btnSave.isEnabled = true
                            activity.dialogSaveProductionBinding.btnCancel.isEnabled = true
                            activity.dialogSaveProductionBinding.btnClose.isEnabled = true
                        },
                        {
                            // On failure the dialog stays open with its buttons enabled again, and
                            // the error message is shown in an alert.
                            activity.dialogSaveProductionBinding.btnSave.isEnabled = true
                            activity.dialogSaveProductionBinding.btnCancel.isEnabled = true
                            activity.dialogSaveProductionBinding.btnClose.isEnabled = true
                            DialogUtils.showAlert(
                                activity,
                                activity.getString(R.string.message_error_request_title),
                                AppUtils.getErrorMessage(it)
                            )
                        }
                    )
                )
            } else {
                DialogUtils.showAlert(
                    activity,
                    activity.getString(R.string.message_no_internet_connection_title),
                    activity.getString(R.string.message_no_internet_connection_description)
                )
            }
        }
    }

    /**
     * Assigned in onCreate before setContentView; any companion method used before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CropDetailsBinding
    /**
     * Collects every subscription made by this screen, including the two serial disposables below.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /** The season-details and crop-variety requests running; setting one disposes the one before. */
    val seasonDetailsRequest = SerialDisposable().also { compositeDisposable.add(it) }
    val varietyRequest = SerialDisposable().also { compositeDisposable.add(it) }
    /**
     * Read from the farmId extra in onCreate and sent with both the seasons request and the crop
     * cards request.
     */
    var farmId: String = ""
    private var source: String = ""
    /**
     * Sent as the district filter only for agricultural crop lists.
     */
    private var districtId: String = ""
    var cropName: String = ""
    /**
     * The crop whose id addSeason sends; it must be set before that call.
     */
    var selectedCrop: IDName? = null
    var cropDetail: CropDetail? = null
    /**
     * Its name is the filter for non-agricultural crop lists in addSeason.
     */
    var horticulturalCropDetail: CropDetail? = null
    var selectedIdName: IDName? = null
    var selectedSubCrop: IDName? = null
    var timestamp: Long = 0
    var cropDetailsInfo: CropDetails = CropDetails()
    /**
     * The season whose card is selected. It is null while seasons load, or when the farm has none.
     */
    var selectedSeason: FarmSeason? = null
    /**
     * Filled in response order, so a card's index is also its position in this list.
     */
    var seasons: ArrayList<FarmSeason> = ArrayList()
    lateinit var dialogAddSeasonBinding: DialogAddSeasonBinding
    /**
     * Both dialog bindings are lateinit and must be assigned before addSeason or saveProduction
     * runs.
     */
    lateinit var dialogSaveProductionBinding: DialogSaveProductionBinding
    /** The crop information sheet and the weekly activity sheet on screen. */
    lateinit var dialogBinding: LayoutFarmCropDetailsBinding
    lateinit var activityDialogBinding: LayoutCropWeeklyActivityDetailsBinding
    /**
     * The index of the selected card, which is both its tag and its child position in the seasons
     * layout. The value -1 is treated as no selection.
     */
    var selectedPosition: Int = 0
    /**
     * Anything other than AGRICULTURE, null included, takes the horticultural path in addSeason.
     */
    var cropType: FarmType? = null
    /**
     * Created on first access and reused for every request afterwards.
     */
    val apiService: FarmApi by lazy { FarmApi.create() }
    /**
     * Built lazily so that it is created with this activity as context only when first used, after
     * the activity exists.
     */
    val session: SessionPreferences by lazy { SessionPreferences(this) }

    /**
     * A disabled button is also dimmed to 70% opacity, so its state shows visually.
     */
    fun setButtonEnabled(enabled: Boolean) {
        binding.btnCropDetailsAddSeason.apply {
            if (enabled) {
                isEnabled = true
                alpha = 1.0f
            } else {
                isEnabled = false
                alpha = 0.7f
            }
        }
    }

    /**
     * Reloads the season list from scratch, rebuilds the season cards and selects and loads the
     * first season. The add-season button stays disabled until the answer or an error arrives.
     */
    fun loadMySeasons() {
        if (AppUtils.isNetworkConnected(this)) {
            binding.progressCropDetailsMySeasons.visibility = View.VISIBLE
            binding.scrollCropDetailsMySeasons.visibility = View.GONE
            binding.layoutCropDetailsSeasonDetails.visibility = View.GONE
            setButtonEnabled(false)
            // Clears the old list and selection first, so nothing from the previous load is used
            // while the request runs.
            seasons = ArrayList()
            selectedSeason = null
            val observable = apiService.getFarmSeasons(
                session.getAuthToken(),
                farmId,
                ApiConstants.getLanguage(applicationContext)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            compositeDisposable.add(
                observable.subscribe(
                    {
                        // The old cards are removed before new ones are added, so a reload never
                        // duplicates rows.
                        binding.layoutCropDetailsMySeasons.removeAllViews()
                        binding.layoutCropDetailsSeasonDetails.visibility = View.GONE
                        // With no seasons, only the empty scroll area shows; selectedSeason stays
                        // null and no details are requested.
                        if (it.isNullOrEmpty()) {
                            binding.progressCropDetailsMySeasons.visibility = View.GONE
                            binding.scrollCropDetailsMySeasons.visibility = View.VISIBLE
                        } else {
                            seasons.clear()
                            seasons.addAll(it)
                            val listInflater = layoutInflater
                            it.forEachIndexed { index, season ->
                                val view: View? =
                                    listInflater.inflate(R.layout.layout_data_row, null, false)
                                if (view != null) {
                                    if (source == "NewCrop") {
                                        // Everything from index 10 onward is removed, then the
                                        // date's parts are reversed. For example, "2023-06-15 10:00"
                                        // becomes "15-06-2023". A sowing date shorter than 10
                                        // characters is kept whole.
                                        view.textView2.text = season.dateOfSowing.replace(
                                            season.dateOfSowing.drop(10),
                                            ""
                                        ).split("-").reversed().joinToString("-")
                                    } else {
                                        // Other sources put the crop name and a space before the
                                        // same date. For example, crop Wheat and "2023-06-15
                                        // 10:00" give "Wheat 15-06-2023".
                                        view.textView2.text =
                                            season.crop + " ${season.dateOfSowing.replace(
                                                season.dateOfSowing.drop(10),
                                                ""
                                            ).split("-").reversed().joinToString("-")}"
                                    }
                                    val layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    // A 5 dp margin on every side, converted to pixels for this
                                    // screen's density.
                                    layoutParams.setMargins(
                                        AppUtils.convertDpToPx(this, 5),
                                        AppUtils.convertDpToPx(this, 5),
                                        AppUtils.convertDpToPx(this, 5),
                                        AppUtils.convertDpToPx(this, 5)
                                    )
                                    // The first card starts selected, matching the
                                    // selectedPosition of 0 set after the loop.
                                    view.cardView.isSelected = index == 0
                                    // The click handler reads the index back from this tag to find
                                    // its season.
                                    view.cardView.tag = index
                                    // A click on the selected card does nothing. Otherwise the
                                    // previous card is deselected, this one selected, and its
                                    // season's details loaded. The cast of the child view requires
                                    // the root of layout_data_row to be a MaterialCardView.
                                    view.cardView.setOnClickListener { button ->
                                        if (selectedPosition == (button.tag as Int)) return@setOnClickListener
                                        if (selectedPosition != -1) {
                                            (binding.layoutCropDetailsMySeasons[selectedPosition] as MaterialCardView).isSelected =
                                                false
                                        }
                                        selectedPosition = (button.tag as Int)
                                        (button as MaterialCardView).isSelected = true
                                        // selectedSeason is updated before the request, so the
                                        // dialogs see the new season at once.
                                        selectedSeason = seasons[selectedPosition]
                                        loadSeasonDetails(this, seasons[selectedPosition])
                                    }
                                    binding.layoutCropDetailsMySeasons.addView(view, layoutParams)
                                }
                            }
                            // The first season is preselected and its details requested as soon as
                            // the list is built.
                            selectedSeason = seasons[0]
                            selectedPosition = 0
                            loadSeasonDetails(this, seasons[0])
                            binding.progressCropDetailsMySeasons.visibility = View.GONE
                            binding.scrollCropDetailsMySeasons.visibility = View.VISIBLE
                        }
                        // Reached for both empty and non-empty answers, so the add-season button
                        // always comes back after a successful load.
                        setButtonEnabled(true)
                    },
                    { error ->
                        setButtonEnabled(true)
                        DialogUtils.showAlert(
                            this,
                            getString(R.string.message_error_request_title),
                            AppUtils.getErrorMessage(error)
                        )
                        binding.progressCropDetailsMySeasons.visibility = View.GONE
                        binding.scrollCropDetailsMySeasons.visibility = View.VISIBLE
                        binding.layoutCropDetailsSeasonDetails.addView(
                            AppCompatTextView(this).also {
                                it.textSize = 20f
                                it.setTextColor(Color.RED)
                                it.text = AppUtils.getErrorMessage(error)
                            },
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                )
            )
        } else {
            DialogUtils.showAlert(
                this,
                getString(R.string.message_no_internet_connection_title),
                getString(R.string.message_no_internet_connection_description)
            )
        }
    }

    /**
     * The session is checked on every return to this screen, not only when it is first created.
     */
    override fun onResume() {
        super.onResume()
        AppUtils.checkSession(this)
    }

    /**
     * The binding must exist before the extras are read and the listeners set, and loadMySeasons
     * runs last because it uses farmId and the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CropDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the intent has no extras, the safe call yields null and toString() turns it into the
        // text "null", not an empty string.
        farmId = intent.extras?.getString("farmId", "").toString()
        districtId = intent.extras?.getString("districtID", "").toString()
        val addNew = intent.extras?.getBoolean("addNew")
        // This must be exactly a FarmListType constant name; valueOf below throws
        // IllegalArgumentException for any other text, including an empty one.
        source = intent.extras?.getString("from", "").toString()
        binding.imgCropDetailsBack.setOnClickListener {
            finish()
        }
        // The first two screen types show the add-season button, the third one hides it.
        when (FarmListType.valueOf(source).ordinal) {
            // Any ordinal beyond 2 leaves the button's visibility as it was inflated.
            0, 1 -> {
                binding.btnCropDetailsAddSeason.visibility = View.VISIBLE
            }
            2 -> {
                binding.btnCropDetailsAddSeason.visibility = View.GONE
            }
        }
        // The crop type dialog, then the add-season dialog.
        binding.btnCropDetailsAddSeason.setOnClickListener {
            CropDetailsClickListener(this, 1).onClick(it)
        }
        binding.btnACropDetailsSaveProduction.setOnClickListener {
            // The production dialog of the selected season, which can also complete it.
            CropDetailsClickListener(this, 2).onClick(it)
        }
        // Loads the seasons at once, with the add-season button disabled until the request
        // finishes.
        loadMySeasons()
    }
}

/** The crop of a crop cards answer (the answer names it; it carries no id). */
private val Response<CropDetailsResponse>.agroProducts: IDName
    get() = IDName("", body()?.data?.cropName.orEmpty(), null, null)

/** A crop list answer with no crops, as empty. */
private fun Response<CropListResponse>.isNullOrEmpty(): Boolean = body()?.data.isNullOrEmpty()
