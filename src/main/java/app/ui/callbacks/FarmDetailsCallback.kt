/*
 * Routes the outcomes of farm-screen work to a FarmDetailsActivity, choosing what to do from the
 * branch number fixed at construction. invoke casts its argument to an ApiResult, a Throwable, an
 * agent code string or an expiry dialog binding, then hands results to handleResult and errors to
 * handleError. The farm-details result (branch 4) fills the screen, may build the
 * subscription-expired dialog and pass it to a new instance with branch 10, and starts the
 * active-season request, whose outcome returns through branches 2 and 3. All state is read from
 * and written to the activity, which is shared by every instance created here.
 */
package app.ui.callbacks

import android.text.SpannedString
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.caltetro.farmer.R
import com.caltetro.farmer.model.FarmActiveSeasonResponse
import com.caltetro.farmer.model.FarmActivity
import com.caltetro.farmer.model.FarmDetailsResponse
import com.caltetro.farmer.model.PaymentDetailsResponse
import com.caltetro.farmer.ui.FarmDetailsActivity
import com.bumptech.glide.ViewFinder
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import app.core.ApiConstants
import app.core.AddCropExpenseSaveListener
import app.core.InfoDialogListener
import databinding.FarmExpiryDialogBinding
import dialogs.DialogUtils
import dialogs.showNoInternetDialog
import dialogs.showSuccessDialog
import app.ui.helper.ActivityHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import logging.AppLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import network.ApiResult
import network.data
import network.isSuccess
import network.message
import network.status
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import utils.AppUtils
import utils.formatName

/**
 * One function object serves many call sites; each site must pass the value type its branch casts
 * to, or invoke throws ClassCastException.
 */
class FarmDetailsCallback(
    val activity: FarmDetailsActivity,
    val branch: Int
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        // Branches 0, 2, 4 and 7 handle results. Branches 1, 3, 5, 6 and 8, and any value not
        // listed, handle errors. For example, branch 11, used below as the error side of the
        // agent-code request, falls to else and so to the generic error handling.
        when (branch) {
            0 -> handleResult(p as ApiResult)
            1 -> handleError(p as Throwable)
            2 -> handleResult(p as ApiResult)
            3 -> handleError(p as Throwable)
            4 -> handleResult(p as ApiResult)
            5 -> handleError(p as Throwable)
            6 -> handleError(p as Throwable)
            7 -> handleResult(p as ApiResult)
            8 -> handleError(p as Throwable)
            9 -> {
                val agentCode = p as String
                // Offline, no request is made and only the no-internet dialog appears.
                if (AppUtils.isNetworkAvailable(activity)) {
                    // The validation call runs on the io scheduler and is observed on the main
                    // thread, so the handlers below may touch views.
                    val source = activity.api.getValidateAgentCode(activity.session.getAuthToken(), agentCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // ConsumerSingleObserver takes the success consumer first and the error
                    // consumer second. Success goes to ResponseHandler together with the entered
                    // code, and failure comes back here with branch 11.
                    val resultObserver = ResultObserver(
                        ObserveCallback(ResponseHandler(3, activity, agentCode), 20),
                        ObserveCallback(FarmDetailsCallback(activity, 11), 21)
                    )
                    source.subscribe(resultObserver)
                    // Adding the observer to the activity's disposables lets it be disposed along
                    // with the activity's other subscriptions.
                    activity.disposables.add(resultObserver)
                } else {
                    val noInternetTitle = activity.getString(R.string.message_no_internet_connection_title)
                    val noInternetMessage = activity.getString(R.string.message_no_internet_connection_description)
                    DialogUtils.showNoInternetDialog(activity, noInternetTitle, noInternetMessage)
                }
            }
            10 -> {
                // The binding is stored on the activity first, because each following step reads
                // it back through activity.dialogFarmExpiryBinding.
                val expiryBinding = p as FarmExpiryDialogBinding
                activity.dialogFarmExpiryBinding = expiryBinding
                // The amount passes through Float before Long, so any fraction is dropped: 499.9
                // becomes 499. A very large amount can also lose precision in Float first.
                activity.amountBeforeDiscount = activity.farmDetails.amountBeforeDiscount.toFloat().toLong()
                val binding = activity.dialogFarmExpiryBinding
                binding.btnFarmExpiredRemoveAgentCode.setOnClickListener(FarmDetailsClickListener(activity, 15))
                val binding2 = activity.dialogFarmExpiryBinding
                binding2.imgFarmExpiredDialogClose.setOnClickListener(FarmDetailsClickListener(activity, 13))
                val binding3 = activity.dialogFarmExpiryBinding
                binding3.btnFarmExpiredDialogCode.setOnClickListener(FarmDetailsClickListener(activity, 14))
                // Runs last, once the base amount and all three dialog listeners are in place.
                activity.showRenewalAmount()
            }
            else -> handleError(p as Throwable)
        }
    }

    /**
     * Every branch ends in DialogUtils.handleError. Some branches first reset the part of the
     * screen their request was loading.
     */
    fun handleError(p: Throwable) {
        when (branch) {
            1 -> DialogUtils.handleError(p, activity)
            3 -> {
                val binding = activity.binding
                // 8 is View.GONE and 0 is View.VISIBLE. The season spinner hides and the no-season
                // layout shows, so the section is not left loading after a failure.
                binding.progressActiveSeason.visibility = 8
                binding.layoutNoActiveSeason.visibility = 0
                DialogUtils.handleError(p, activity)
            }
            5 -> {
                // Hides the farm-details spinner before the error is reported.
                activity.binding.progressFarmDetails.visibility = 8
                DialogUtils.handleError(p, activity)
            }
            6 -> DialogUtils.handleError(p, activity)
            8 -> {
                activity.binding.progressFarmDetails.visibility = 8
                DialogUtils.handleError(p, activity)
            }
            else -> DialogUtils.handleError(p, activity)
        }
    }

    /**
     * Each branch reads ApiResult.status first and only then casts data to the response type that
     * branch expects.
     */
    fun handleResult(p: ApiResult) {
        when (branch) {
            0 -> {
                // Handles the delete-farm result. The server flag response.success must also be
                // true, not just the transport status.
                if (p.status.isSuccess) {
                    val response = p.data as FarmDetailsResponse?
                    if (response != null && response.success) {
                        DialogUtils.showSuccessDialog(
                            activity,
                            activity.getString(R.string.message_success),
                            activity.getString(R.string.message_farm_delete_success)
                        )
                        // The activity closes right after the success dialog is requested.
                        activity.finish()
                    } else {
                        // Prefers the server's message and falls back to the status message when
                        // the body is null.
                        DialogUtils.showErrorDialog(
                            activity,
                            activity.getString(R.string.message_error),
                            response?.message ?: p.status.message
                        )
                    }
                } else {
                    DialogUtils.showErrorDialog(
                        activity,
                        activity.getString(R.string.message_error),
                        p.status.message
                    )
                }
            }
            2 -> {
                val binding = activity.binding
                binding.progressActiveSeason.visibility = 8
                if (p.status.isSuccess) {
                    // The active season is the data field of the response. It is null when either
                    // the body or its data is null.
                    val season = (p.data as FarmActiveSeasonResponse?)?.data
                    // A missing season or an empty crop name is treated as no active season, and
                    // nothing else is filled.
                    if (season == null || season.crop.isEmpty()) {
                        binding.layoutNoActiveSeason.visibility = 0
                        return
                    }
                    binding.layoutActiveSeason.visibility = 0
                    binding.txtCrop.text = season.crop
                    // A null crop variety is shown as "-".
                    binding.txtCropVariety.text = season.cropVariety ?: "-"
                    binding.txtDateOfSowing.text = season.dateOfSowing
                    binding.txtCurrentWeek.text = AppUtils.toSpanned(season.currentWeek)
                    // The date is parsed in the default time zone, so the sowing date stands for
                    // local midnight. A string that does not match yyyy-MM-dd throws
                    // ParseException here.
                    val parsedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(season.dateOfSowing)
                    val currentDate = Calendar.getInstance().timeInMillis
                    // Negative while the sowing date still lies ahead
                    var diffInDays = Math.floorDiv(currentDate - parsedDate!!.time, 24 * 60 * 60 * 1000L)
                    // floorDiv rounds toward negative infinity. Half a day before the sowing
                    // midnight gives -1, shown as 1 day remaining. Half a day after gives 0 days
                    // passed.
                    var isUpcoming = false
                    if (diffInDays < 0) {
                        isUpcoming = true
                        diffInDays = Math.abs(diffInDays)
                    }
                    binding.txtDaysCount.text = diffInDays.toString()
                    // The label switches between remaining and passed to match the sign found
                    // above.
                    binding.txtDaysLabel.text = activity.getString(if (isUpcoming) R.string.label_days_remaining else R.string.label_days_passed)
                } else {
                    binding.layoutNoActiveSeason.visibility = 0
                    DialogUtils.showErrorDialog(activity, activity.getString(R.string.message_error), p.status.message)
                }
            }
            // Handles the farm-details load. The spinner hides whatever the status is.
            4 -> {
                val binding = activity.binding
                binding.progressFarmDetails.visibility = 8
                if (p.status.isSuccess) {
                    val response = p.data as FarmDetailsResponse?
                    if (response != null) {
                        val data = response.data
                        // farmDetails and areaUnit are stored on the activity before anything else
                        // reads them, including the expiry check and the listeners set below.
                        activity.farmDetails = data
                        activity.areaUnit = data.areaUnit
                        val expiryStr = activity.farmDetails.farmSubscriptionExpiry
                        // A null or empty expiry skips the check, so no expiry dialog appears.
                        if (!expiryStr.isNullOrEmpty()) {
                            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            val expiryDate = sdf.parse(activity.farmDetails.farmSubscriptionExpiry!!)!!
                            val currentDate = Calendar.getInstance().time
                            AppLog.logger.d("Farm subscription expiry : $expiryDate")
                            AppLog.logger.d("Current date : $currentDate")
                            // expiryDate is the midnight that starts the expiry day, so any moment
                            // on that day already counts as expired.
                            if (currentDate.after(expiryDate)) {
                                val callback = FarmDetailsCallback(activity, 10)
                                val confirmHandler = DialogConfirmHandler(activity, 1)
                                // The dialog cannot be cancelled, so it closes only through its
                                // own controls.
                                val dialog = DialogBuilder(activity, 0).create()
                                dialog.setCancelable(false)
                                val view = activity.layoutInflater.inflate(
                                    R.layout.layout_farm_subscription_expired_dialog,
                                    null,
                                    false
                                )
                                // Binding fails on the first child view missing from the layout
                                fun missingView(id: Int) = NullPointerException(
                                    "Missing required view with ID: " + view.resources.getResourceName(id)
                                )
                                val btnCode = ViewFinder.findChildView(view, R.id.btnFarmExpiredDialogCode) as MaterialButton?
                                    ?: throw missingView(R.id.btnFarmExpiredDialogCode)
                                val btnSave = ViewFinder.findChildView(view, R.id.btnFarmExpiredDialogSave) as MaterialButton?
                                    ?: throw missingView(R.id.btnFarmExpiredDialogSave)
                                val btnRemoveCode = ViewFinder.findChildView(view, R.id.btnFarmExpiredRemoveAgentCode) as MaterialButton?
                                    ?: throw missingView(R.id.btnFarmExpiredRemoveAgentCode)
                                val groupAgentCode = ViewFinder.findChildView(view, R.id.groupFarmExpiredAgentCode) as Group?
                                    ?: throw missingView(R.id.groupFarmExpiredAgentCode)
                                val imgClose = ViewFinder.findChildView(view, R.id.imgFarmExpiredDialogClose) as AppCompatImageView?
                                    ?: throw missingView(R.id.imgFarmExpiredDialogClose)
                                val txtDiscount = ViewFinder.findChildView(view, R.id.txtFarmExpiredAgentCodeDiscount) as AppCompatTextView?
                                    ?: throw missingView(R.id.txtFarmExpiredAgentCodeDiscount)
                                // The title and description views are only checked for presence.
                                // The binding built below does not keep them.
                                ViewFinder.findChildView(view, R.id.txtFarmExpiredAgentCodeTitle) as AppCompatTextView?
                                    ?: throw missingView(R.id.txtFarmExpiredAgentCodeTitle)
                                val txtAppliedCode = ViewFinder.findChildView(view, R.id.txtFarmExpiredAppliedAgentCode) as AppCompatTextView?
                                    ?: throw missingView(R.id.txtFarmExpiredAppliedAgentCode)
                                ViewFinder.findChildView(view, R.id.txtFarmExpiredDialogDescription) as AppCompatTextView?
                                    ?: throw missingView(R.id.txtFarmExpiredDialogDescription)
                                ViewFinder.findChildView(view, R.id.txtFarmExpiredDialogTitle) as AppCompatTextView?
                                    ?: throw missingView(R.id.txtFarmExpiredDialogTitle)
                                // The cast requires the layout root to be a ConstraintLayout.
                                val rootLayout = view as ConstraintLayout
                                val dialogBinding = FarmExpiryDialogBinding(
                                    rootLayout,
                                    btnCode,
                                    btnSave,
                                    btnRemoveCode,
                                    groupAgentCode,
                                    imgClose,
                                    txtDiscount,
                                    txtAppliedCode
                                )
                                // Only the save button is wired here. It receives the confirm
                                // handler, the binding and the dialog itself.
                                btnSave.setOnClickListener(AddCropExpenseSaveListener(confirmHandler, dialogBinding, dialog, 3))
                                dialog.setView(rootLayout)
                                dialog.show()
                                // Called after show, this routes the binding to branch 10, which
                                // stores it on the activity and wires the close, code and
                                // remove-code buttons.
                                callback.invoke(dialogBinding)
                            }
                        }
                        val farmCoordinates = activity.farmDetails.farmCoordinates
                        // An empty list gives lastIndex -1, and a single point gives 0. In both
                        // cases the loop adds nothing and the distance stays 0.0.
                        val lastIndex = farmCoordinates.size - 1
                        var totalDistance = 0.0
                        // Sums the segments between neighbouring points in list order. No segment
                        // is added from the last point back to the first.
                        for (i in farmCoordinates.indices) {
                            if (i < lastIndex) {
                                val from = LatLng(farmCoordinates[i].lat, farmCoordinates[i].lng)
                                val to = LatLng(farmCoordinates[i + 1].lat, farmCoordinates[i + 1].lng)
                                // Haversine distance in meters between consecutive boundary points
                                val fromLat = Math.toRadians(from.latitude)
                                val fromLng = Math.toRadians(from.longitude)
                                val toLat = Math.toRadians(to.latitude)
                                val deltaLng = fromLng - Math.toRadians(to.longitude)
                                val sinHalfLat = Math.sin((fromLat - toLat) * 0.5)
                                val sinHalfLng = Math.sin(deltaLng * 0.5)
                                val lngTerm = Math.cos(fromLat) * (sinHalfLng * sinHalfLng)
                                // 6.371009E06 is the Earth's mean radius in metres. For example,
                                // points at latitudes 0 and 1 on the same longitude give asin(sin
                                // 0.5°) × 2 × 6371009 ≈ 111195 m, which is added to the running
                                // total.
                                totalDistance = Math.asin(Math.sqrt(Math.cos(toLat) * lngTerm + sinHalfLat * sinHalfLat)) *
                                        2.0 * 6.371009E06 + totalDistance
                                AppLog.logger.d("Index: $i => distance: $totalDistance")
                            }
                        }
                        // The distance in metres is shown with one decimal place, formatted with
                        // the default locale.
                        binding.txtFarmDistance.text = String.format("%.1f", totalDistance)
                        binding.btnAddActivity.setOnClickListener(FarmDetailsClickListener(activity, 3))
                        binding.btnDeleteFarm.setOnClickListener(FarmDetailsClickListener(activity, 4))
                        binding.cardFarmInfo.setOnClickListener(EmptyClickListener())
                        binding.btnEditFarm.setOnClickListener(FarmDetailsClickListener(activity, 5))
                        binding.btnActivityHistory.setOnClickListener(FarmDetailsClickListener(activity, 6))
                        // The weather and location buttons receive the loaded data directly rather
                        // than reading it back from the activity.
                        binding.btnWeatherForecast.setOnClickListener(LoadedFarmClickListener(activity, data, 1))
                        binding.btnViewAllActivities.setOnClickListener(FarmDetailsClickListener(activity, 7))
                        binding.btnShareFarm.setOnClickListener(FarmDetailsClickListener(activity, 8))
                        binding.layoutFarmDetails.visibility = 0
                        // A non-empty farmName is shown under the survey-number label. When it is
                        // empty the line is removed from the layout.
                        if (data.farmName.isEmpty()) {
                            binding.txtSurveyNumber.visibility = 8
                        } else {
                            binding.txtSurveyNumber.visibility = 0
                            binding.txtSurveyNumber.text = activity.getString(R.string.hint_survey_number) + ": " +
                                    data.farmName
                        }
                        if (data.passcode.isNullOrEmpty()) {
                            // 4 is View.INVISIBLE, so the passcode keeps its space when absent,
                            // unlike the survey number, which uses GONE.
                            binding.txtPasscode.visibility = 4
                        } else {
                            binding.txtPasscode.visibility = 0
                            binding.txtPasscode.text = data.passcode
                        }
                        binding.txtFarmId.text = data.farmId
                        binding.txtTotalArea.text = data.totalArea
                        binding.txtAreaUnit.text = data.areaUnit
                        AppUtils.loadImage(binding.imgFarmDetailsPhoto, activity.applicationContext, data.photo)
                        // The village is left out when empty, so the result is "taluka, district,
                        // state" rather than starting with an empty part.
                        val location = if (data.villageName.isNotEmpty()) {
                            val villageName = AppUtils.formatName(data.villageName)
                            val taluka = AppUtils.formatName(data.taluka)
                            val district = AppUtils.formatName(data.district)
                            val stateName = AppUtils.formatName(data.state)
                            "$villageName, $taluka, $district, $stateName"
                        } else {
                            val taluka = AppUtils.formatName(data.taluka)
                            val district = AppUtils.formatName(data.district)
                            val stateName = AppUtils.formatName(data.state)
                            "$taluka, $district, $stateName"
                        }
                        // A non-empty street address is placed before the location, joined with a
                        // comma.
                        val fullLocation = if (data.address.isNotEmpty()) {
                            data.address + ", " + location
                        } else {
                            location
                        }
                        binding.txtFarmAddress.text = fullLocation
                        binding.btnFarmLocation.setOnClickListener(LoadedFarmClickListener(activity, data, 2))
                        binding.btnFarmSubscription.setOnClickListener(FarmDetailsClickListener(activity, 9))
                        // With no activities, the activity section, history and add buttons are
                        // hidden, and only the no-activities text shows. The weather button then
                        // takes its single-line label.
                        if (data.activities.isEmpty()) {
                            // layoutActivities becomes INVISIBLE rather than GONE, keeping its
                            // space in the layout.
                            binding.layoutActivities.visibility = 4
                            binding.txtActivitiesTitle.visibility = 8
                            binding.btnViewAllActivities.visibility = 8
                            binding.txtNoActivities.visibility = 0
                            binding.btnAddActivity.visibility = 8
                            binding.btnActivityHistory.visibility = 8
                            binding.btnWeatherForecast.setText(R.string.label_weather_forecast)
                        } else {
                            binding.txtNoActivities.visibility = 8
                            binding.btnViewAllActivities.visibility = 0
                            binding.layoutActivities.visibility = 0
                            binding.txtActivitiesTitle.visibility = 0
                            binding.btnAddActivity.visibility = 0
                            binding.btnActivityHistory.visibility = 0
                            binding.btnWeatherForecast.setText(R.string.label_weather_forecast_twoline)
                            // The first activity becomes the selection before renderFarmActivity, which
                            // shows it.
                            activity.selectedActivity = data.activities[0] as FarmActivity
                            activity.renderFarmActivity()
                            binding.layoutCurrentActivity.setOnClickListener(LoadedFarmClickListener(data, activity))
                        }
                        // refreshAfterLoad runs and isLoaded is set before weather and
                        // active-season loading begins.
                        activity.refreshAfterLoad()
                        activity.isLoaded = true
                        activity.loadWeather()
                        // The active-season request starts only after the details have loaded, so
                        // it is always chained behind a successful farm-details result.
                        if (AppUtils.isNetworkAvailable(activity)) {
                            // The spinner shows and both season layouts hide, so the later branch
                            // 2 or 3 reveals exactly one of them.
                            binding.progressActiveSeason.visibility = 0
                            binding.layoutActiveSeason.visibility = 8
                            binding.layoutNoActiveSeason.visibility = 8
                            val source = activity.api.getActiveSeasonOfFarm(
                                activity.session.getAuthToken(),
                                activity.farmId,
                                ApiConstants.getLanguage(activity.applicationContext)
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                            // Success reaches this class with branch 2 and failure with branch 3,
                            // both observed on the main thread.
                            val resultObserver = ResultObserver(
                                ObserveCallback(FarmDetailsCallback(activity, 2), 16),
                                ObserveCallback(FarmDetailsCallback(activity, 3), 17)
                            )
                            source.subscribe(resultObserver)
                            // Like the agent-code request, this subscription is kept in the
                            // activity's disposables.
                            activity.disposables.add(resultObserver)
                        } else {
                            val noInternetTitle = activity.getString(R.string.message_no_internet_connection_title)
                            val noInternetMessage = activity.getString(R.string.message_no_internet_connection_description)
                            // Offline, the season section keeps whatever state it had, and only
                            // the no-internet dialog appears.
                            DialogUtils.showNoInternetDialog(activity, noInternetTitle, noInternetMessage)
                        }
                    }
                } else {
                    // A failed status shows the error dialog, and the details layout stays hidden.
                    DialogUtils.showErrorDialog(
                        activity,
                        activity.getString(R.string.message_error),
                        p.status.message
                    )
                }
            }
            else -> {
                // Handles the payment result. Through invoke this branch is reached only with
                // branch 7.
                activity.binding.progressFarmDetails.visibility = 8
                val payment = p.data as PaymentDetailsResponse?
                if (p.status.isSuccess && payment != null && payment.success) {
                    activity.finishPayment()
                } else {
                    // The dialog message prefers the payment body's message and falls back to the
                    // status message, and the dialog is closed through InfoDialogListener.
                    ActivityHelper.showInfoDialog(
                        activity,
                        SpannedString.valueOf(activity.getString(R.string.message_payment_error)),
                        SpannedString.valueOf(payment?.message ?: p.status.message),
                        activity.getString(R.string.label_close),
                        InfoDialogListener(1)
                    )
                }
            }
        }
    }
}
