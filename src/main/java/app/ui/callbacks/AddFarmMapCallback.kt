/*
 * Routes the outcomes of the add-farm screen's network calls back into AddFarmMapActivity, with
 * kind picking the branch. Kinds 0, 2, 4, 6 and 10 take a successful ApiResult, and the odd kind
 * after each takes the matching Throwable; kind 8 takes an agent code string instead. Every branch
 * reads and writes the activity's fields and views directly. Kind 0 pays the amounts that kind 4
 * stored. Kinds 0 and 8 start new requests on the io scheduler, observe them on the main thread,
 * and route them to fresh instances of this class or to ResponseHandler. Kind 12 and any other
 * unlisted kind fall to the else branch.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core.CallbackAdapter
import com.caltetro.farmer.R
import com.caltetro.farmer.model.CheckFirstFarmResponse
import com.caltetro.farmer.model.CostEstimationResponse
import com.caltetro.farmer.model.FarmAreaRangeResponse
import com.caltetro.farmer.model.FarmDetails
import com.caltetro.farmer.model.FarmDetailsResponse
import com.caltetro.farmer.model.FirstFarmDetails
import com.caltetro.farmer.model.PaymentDetailsResponse
import com.caltetro.farmer.ui.AddFarmMapActivity
import dialogs.DialogUtils
import network.ApiResult
import network.body
import network.message
import network.response
import app.core.authToken
import dialogs.showError
import dialogs.showNoInternet
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import numbers.FloatExtensions
import strings.StringExtensions
import utils.AppUtils
import utils.isOnline
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Handles the results and errors of the add-farm requests; kind selects the handler.
class AddFarmMapCallback(private val activity: AddFarmMapActivity, private val kind: Int) : (Any?) -> Unit {
    /**
     * p1 is cast inside each branch, so pairing a kind with the wrong payload type fails with a
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val res = p1 as ApiResult
                // The busy state is cleared first, so every path below leaves the buttons usable,
                // including the error dialogs.
                activity.setButtonsEnabled(true)
                activity.binding.progressOverlay.visibility = View.GONE
                activity.progressDialog?.dismiss()
                // An HTTP failure shows the response message. A 2xx reply whose body has success
                // false shows the body's own message instead.
                if (res.response.isSuccessful) {
                    // The !! assertion throws if a 2xx reply has no body.
                    val farmDetailsResponse = res.body!! as FarmDetailsResponse
                    if (farmDetailsResponse.success) {
                        // Locks the screen again while the payment request runs; kind 10 or kind
                        // 11 unlocks it.
                        activity.setButtonsEnabled(false)
                        activity.binding.progressOverlay.visibility = View.VISIBLE
                        val details: FarmDetails = farmDetailsResponse.data
                        // Connectivity is checked again here. When offline, the lock just set is
                        // undone and the no-internet dialog appears, so no payment is sent.
                        if (!AppUtils.isOnline(activity)) {
                            activity.setButtonsEnabled(true)
                            activity.binding.progressOverlay.visibility = View.GONE
                            val title: String = activity.getString(R.string.message_no_internet_connection_title)
                            val msg: String = activity.getString(R.string.message_no_internet_connection_description)
                            DialogUtils.showNoInternet(activity, title, msg)
                        } else {
                            // Example: with savedAmount 750 and totalAmount 1000 the payment is
                            // 750; a negative savedAmount such as -1 falls back to 1000.
                            val paidAmount = if(activity.savedAmount >= 0) activity.savedAmount else activity.totalAmount
                            // statusDate is the current device time formatted as yyyy-MM-dd
                            // HH:mm:ss in the default locale, and status is the literal Success.
                            val paymentMadeResponse =
                                activity.farmApi.makePayment(
                                    token = activity.sessionManager.authToken,
                                    farmId = details.farmId,
                                    paymentId = activity.paymentId,
                                    amount = paidAmount.toString(),
                                    status = "Success",
                                    statusDate =  SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().timeInMillis),
                                    paymentResponse = activity.paymentData,
                                    note = activity.binding.edtNote.text.toString()
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                            // The payment result goes to kind 10 on success and to kind 11 on
                            // error.
                            val farmResponseObserver = ConsumerSingleObserver(
                                CallbackAdapter(AddFarmMapCallback(activity, 10), 26),
                                CallbackAdapter(AddFarmMapCallback(activity, 11), 27)
                            )
                            // Subscribing starts the request. The observer is then kept in the
                            // activity's disposables alongside its other subscriptions.
                            paymentMadeResponse.subscribe(farmResponseObserver)
                            activity.disposables.add(farmResponseObserver)
                        }
                    } else {
                        DialogUtils.showError(
                            activity,
                            activity.getString(R.string.message_error),
                            farmDetailsResponse.message
                        )
                    }
                } else {
                    DialogUtils.showError(
                        activity,
                        activity.getString(R.string.message_error),
                        res.response.message
                    )
                }
            }
            1 -> {
                // Error path for kind 0: restores the buttons, the progress dialog and the overlay
                // before passing the Throwable on.
                activity.setButtonsEnabled(true)
                activity.progressDialog?.dismiss()
                activity.binding.progressOverlay.visibility = View.GONE
                com.bumptech.glide.c_2.j(p1 as Throwable, activity)
            }
            2 -> {
                val result = p1 as ApiResult
                // Failures here are silent. Only a reply with a non-null data block updates state,
                // so a failed or empty reply keeps the previous agentCodeApplied and paidArea.
                if (result.response.isSuccessful) {
                    val res: CheckFirstFarmResponse? =
                        result.body as CheckFirstFarmResponse?
                    if (res?.data != null) {
                        val details: FirstFarmDetails = res.data
                        // agentCodeApplied comes from asFlag applied to isFirstFarm and the
                        // literal yes; totalFreeAcre becomes paidArea as a Double.
                        activity.agentCodeApplied =
                            StringExtensions.asFlag(details.isFirstFarm, "yes")
                        activity.paidArea = details.totalFreeAcre.toDouble()
                    }
                }
            }
            3 -> {
                // Errors from the first-farm check are only passed to the shared handler; no
                // activity state changes.
                com.bumptech.glide.c_2.j(p1 as Throwable, activity)
            }
            4 -> {
                val result = p1 as ApiResult
                if (result.response.isSuccessful) {
                    val res: CostEstimationResponse? =
                        result.body as CostEstimationResponse?
                    if (res != null) {
                        // finalAmount arrives as text with grouping commas. For example, "12,500"
                        // becomes "12500", then 12500.0f, which toRoundedLong turns into
                        // totalAmount.
                        activity.totalAmount =
                            FloatExtensions.toRoundedLong(
                                StringExtensions.replaceIn(res.data.finalAmount, ",", "").toFloat()
                            )
                        activity.binding.txtAmount.text =
                            activity.getString(R.string.label_inr) + " " + activity.totalAmount
                        // savedAmount is the share left after removing progressRatio percent. With
                        // progressRatio 25 and totalAmount 1000 it is 0.75 × 1000 = 750 before
                        // toRoundedLong. Kind 0 charges this value when it is not negative.
                        activity.savedAmount =
                            FloatExtensions.toRoundedLong(
                                 ((100f - activity.progressRatio) / 100f) * activity.totalAmount.toFloat()
                            )
                        // Submit needs more than three pin points, meaning four or more.
                        activity.binding.btnSubmit.isEnabled =
                            activity.pinPoints.size > 3
                        // The submit label is rebuilt from savedAmount as spannable text.
                        activity.binding.btnSubmit.setText(
                            activity.buildPriceText(
                                savedAmount = activity.savedAmount
                            ), TextView.BufferType.SPANNABLE
                        )
                        // Pay stays disabled while the estimate is zero.
                        activity.binding.btnPay.isEnabled = activity.totalAmount > 0L
                    }
                } else {
                    // An HTTP failure shows zero but leaves totalAmount and savedAmount unchanged,
                    // so kind 0 still pays the last stored estimate.
                    activity.binding.txtAmount.text =
                        activity.getString(R.string.label_inr) + " " + activity.getString(R.string.label_zero)
                    DialogUtils.showError(
                        activity,
                        activity.getString(R.string.message_error),
                        result.response.message
                    )
                }
            }
            5 -> {
                // A failed estimate request also shows zero while keeping the stored amounts.
                activity.binding.txtAmount.text =
                    activity.getString(R.string.label_inr) + " " + activity.getString(R.string.label_zero)
                com.bumptech.glide.c_2.j(p1 as Throwable, activity)
            }
            // Area range. minArea is stored in minAreaAllowed and maxArea in maxAreaAllowed; a failure
            // leaves both unchanged.
            6 -> {
                val result = p1 as ApiResult
                if (result.response.isSuccessful) {
                    val res: FarmAreaRangeResponse? =
                        result.body as FarmAreaRangeResponse?
                    if (res != null) {
                        activity.minAreaAllowed =
                            res.data.minArea.toDouble()
                        activity.maxAreaAllowed =
                            res.data.maxArea.toDouble()
                    }
                }
            }
            7 -> {
                com.bumptech.glide.c_2.j(p1 as Throwable, activity)
            }
            8 -> {
                // The payload here is the agent code to validate, not an ApiResult.
                val code = p1 as String
                // When offline, the no-internet dialog appears and no request is sent. Unlike kind
                // 0, this branch never touches the buttons or the overlay.
                if (!AppUtils.isOnline(activity)) {
                    val title: String = activity.getString(R.string.message_no_internet_connection_title)
                    val msg: String = activity.getString(R.string.message_no_internet_connection_description)
                    DialogUtils.showNoInternet(activity, title, msg)
                } else {
                    val globalResponse =
                        activity.farmApi.getValidateAgentCode(
                            activity.sessionManager.authToken,
                            code
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    // Success goes to ResponseHandler together with the code. Errors go to kind
                    // 12, which has no branch of its own and lands in else.
                    val farmResponseObserver = ConsumerSingleObserver(
                        CallbackAdapter(ResponseHandler(0, activity, code), 20),
                        CallbackAdapter(AddFarmMapCallback(activity, 12), 21)
                    )
                    // Subscribing starts the validation call, and the observer joins the
                    // activity's disposables.
                    globalResponse.subscribe(farmResponseObserver)
                    activity.disposables.add(farmResponseObserver)
                }
            }
            9 -> {
                com.bumptech.glide.c_2.j(p1 as Throwable, activity)
            }
            // Payment result: a body with success true closes the screen with RESULT_OK and an
            // empty Intent. Any other reply leaves the screen open with an error dialog.
            10 -> {
                val res = p1 as ApiResult
                activity.setButtonsEnabled(true)
                activity.binding.progressOverlay.visibility = View.GONE
                if (res.response.isSuccessful) {
                    // The !! assertion throws if a 2xx payment reply has no body.
                    val paymentDetailsResponse = res.body!! as PaymentDetailsResponse
                    if (paymentDetailsResponse.success) {
                        activity.setResult(Activity.RESULT_OK, Intent())
                        activity.finish()
                    } else {
                        DialogUtils.showError(
                            activity,
                            activity.getString(R.string.message_error),
                            paymentDetailsResponse.message
                        )
                    }
                } else {
                    DialogUtils.showError(
                        activity,
                        activity.getString(R.string.message_error),
                        res.response.message
                    )
                }
            }
            11 -> {
                // Error path for the payment: unlocks the screen that kind 0 locked.
                activity.setButtonsEnabled(true)
                activity.binding.progressOverlay.visibility = View.GONE
                com.bumptech.glide.c_2.j(p1 as Throwable, activity)
            }
            else -> {
                // Kind 12 and every other unlisted kind expect a Throwable.
                com.bumptech.glide.c_2.j(p1 as Throwable, activity)
            }
        }
    }
}
