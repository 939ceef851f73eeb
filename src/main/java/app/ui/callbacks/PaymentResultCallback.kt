/*
 * Handles the result of a payment-order request by opening Razorpay Checkout for the returned
 * order, or by showing an error dialog. The instance is used as a Function1 callback: invoke casts
 * its argument to ApiResult, and handlePaymentOrder branches on type. type also decides the
 * activity cast: 0 expects an AddFarmMapActivity and any other value a FarmDetailsActivity. Both
 * branches build the same options JSON from the order id and the amount given at construction,
 * differing only in the description source, prefill and retry settings.
 */
package app.ui.callbacks

import network.ApiResult
import app.core.contact
import app.core.email
import network.data
import network.message
import network.status
import network.success
import com.caltetro.farmer.R
import com.caltetro.farmer.model.PaymentOrderResponse
import com.caltetro.farmer.ui.AddFarmMapActivity
import com.caltetro.farmer.ui.FarmDetailsActivity
import com.razorpay.Checkout
import dialogs.DialogUtils
import dialogs.showError
import org.json.JSONObject

class PaymentResultCallback(private val activity: LocalizedActivity, private val amount: Long, private val type: Int) :
    Function1<Any, Unit> {

    /**
     * Both branches forward the same cast; the per-type choice is made inside handlePaymentOrder.
     */
    override fun invoke(it: Any) {
        when (this.type) {
            0 -> handlePaymentOrder(it as ApiResult)
            else -> handlePaymentOrder(it as ApiResult)
        }
    }

    private fun handlePaymentOrder(result: ApiResult) {
        when (this.type) {
            0 -> {
                if (result.status.success) {
                    // A successful status with null data opens nothing and shows no dialog.
                    val paymentOrderResponse = (result.data as PaymentOrderResponse?)
                    if (paymentOrderResponse != null) {
                        // The cast sits outside the try, so an activity of another class throws
                        // from here rather than reaching the error dialog below.
                        val activity = activity as AddFarmMapActivity
                        val checkout = Checkout()
                        checkout.setKeyID(activity.getString(R.string.razorpay_id))
                        checkout.setImage(R.drawable.ic_caltetro)
                        try {
                            val options = JSONObject()
                            options.put("name", "Fieldwise Payment")
                            options.put(
                                "description",
                                "Payment for survey number ${activity.farmName}"
                            )
                            // theme.color is put as one flat key with a dot in its name, not as a
                            // nested theme object.
                            options.put("theme.color", "#3CB65F")
                            options.put("order_id", paymentOrderResponse.id)
                            options.put("currency", "INR")
                            // Razorpay reads amount in the currency's smallest unit, so with INR a
                            // value of 50000 means 500 rupees; the constructor's amount is passed
                            // unchanged.
                            options.put("amount", amount)
                            options.put("send_sms_hash", true)
                            val prefill = JSONObject()
                            // Only the contact is prefilled in this branch, and the readonly flags
                            // below are the strings "true" rather than booleans.
                            prefill.put("contact", activity.sessionManager.contact)
                            options.put("prefill", prefill)
                            val readOnly = JSONObject()
                            readOnly.put("email", true.toString())
                            readOnly.put("contact", true.toString())
                            options.put("readonly", readOnly)
                            // Retry settings are sent only in this branch: enabled, with at most 4
                            // attempts.
                            val retry = JSONObject()
                            retry.put("enabled", true)
                            retry.put("max_count", 4)
                            options.put("retry", retry)
                            val notify = JSONObject()
                            notify.put("sms", true)
                            notify.put("email", true)
                            options.put("notify", notify)
                            // open shows the Checkout screen over the activity; the payment
                            // outcome is not handled anywhere in this class.
                            checkout.open(activity, options)
                        } catch (e: Exception) {
                            DialogUtils.showError(
                                activity,
                                activity.getString(R.string.message_error),
                                "Error in payment: ${e.message}"
                            )
                            e.printStackTrace()
                        }
                    }
                } else {
                    // A failed status shows the server's status message in an error dialog.
                    val activity = activity as AddFarmMapActivity
                    DialogUtils.showError(
                        activity,
                        activity.getString(R.string.message_error),
                        result.status.message
                    )
                }
            }
            else -> {
                if (result.status.success) {
                    val paymentOrderResponse = (result.data as PaymentOrderResponse?)
                    if (paymentOrderResponse != null) {
                        // Same flow for FarmDetailsActivity, with three differences: the
                        // description uses farm.farmName, email is prefilled alongside contact,
                        // and no retry block is sent.
                        val activity = activity as FarmDetailsActivity
                        val checkout = Checkout()
                        checkout.setKeyID(activity.getString(R.string.razorpay_id))
                        checkout.setImage(R.drawable.ic_caltetro)
                        try {
                            val options = JSONObject()
                            options.put("name", "Fieldwise Payment")
                            options.put(
                                "description",
                                "Payment for survey number ${activity.farm.farmName}"
                            )
                            options.put("theme.color", "#3CB65F")
                            options.put("order_id", paymentOrderResponse.id)
                            options.put("currency", "INR")
                            options.put("amount", amount)
                            options.put("send_sms_hash", true)
                            val prefill = JSONObject()
                            prefill.put("email", activity.sessionManager.email)
                            prefill.put("contact", activity.sessionManager.contact)
                            options.put("prefill", prefill)
                            val readOnly = JSONObject()
                            readOnly.put("email", true.toString())
                            readOnly.put("contact", true.toString())
                            options.put("readonly", readOnly)
                            val notify = JSONObject()
                            notify.put("sms", true)
                            notify.put("email", true)
                            options.put("notify", notify)
                            checkout.open(activity, options)
                        } catch (e: Exception) {
                            DialogUtils.showError(
                                activity,
                                activity.getString(R.string.message_error),
                                "Error in payment: ${e.message}"
                            )
                            e.printStackTrace()
                        }
                    }
                } else {
                    val activity = activity as FarmDetailsActivity
                    DialogUtils.showError(
                        activity,
                        activity.getString(R.string.message_error),
                        result.status.message
                    )
                }
            }
        }
    }
}
