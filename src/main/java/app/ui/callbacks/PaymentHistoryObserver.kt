/*
 * Handles the result of a payment history request and updates the list screen. A callable of type
 * (Any?) -> Unit, its action code decides how the untyped result is read: code 0 expects a
 * Retrofit Response, and any other code treats it as a Throwable. Both paths first hide the
 * progress indicator, then show either the filled list, the empty layout or an error.
 */
package app.ui.callbacks

import android.view.View
import network.body
import network.message
import retrofit2.Response
import dialogs.showMessage
import com.caltetro.farmer.R
import com.caltetro.farmer.model.PaymentHistoryList
import com.caltetro.farmer.ui.PaymentHistoryActivity
import com.bumptech.glide.c_2
import dialogs.DialogUtils

class PaymentHistoryObserver(val activity: PaymentHistoryActivity, val action: Int) :
    (Any?) -> Unit {
    companion object {
        const val RESPONSE_OBSERVER_ACTION = 0
    }

    override fun invoke(result: Any?) {
        when(action) {
            RESPONSE_OBSERVER_ACTION -> {
                // A result that is not a Response throws ClassCastException here.
                val restResult = result as Response<*>
                activity.binding.progressPaymentHistory.visibility = View.GONE

                if (restResult.isSuccessful) {
                    // A null body and an empty data list both lead to the same empty layout.
                    val paymentHistoryList = restResult.body as PaymentHistoryList?
                    if(paymentHistoryList != null) {
                        val historyList = paymentHistoryList.data
                        if(historyList != null && historyList.isNotEmpty()) {
                            activity.setHistoryCount(historyList.size)
                            activity.binding.recyclerPaymentHistory.visibility = View.VISIBLE
                            // The provided adapter's list is cleared and refilled. Then, for
                            // example, five entries notify positions 0 to 4 as inserted.
                            val adapter = activity.adapterProvider.get() as PaymentHistoryAdapter
                            adapter.arrPaymentHistory.clear()
                            adapter.arrPaymentHistory.addAll(historyList)
                            adapter.notifyItemRangeInserted(0, adapter.arrPaymentHistory.size)

                            // The adapter is attached after it has been filled, fetched again from
                            // adapterProvider.
                            activity.binding.recyclerPaymentHistory.adapter = activity.adapterProvider.get() as PaymentHistoryAdapter
                        }
                        else {
                            activity.binding.layoutPaymentHistoryEmpty.visibility = View.VISIBLE
                            activity.binding.recyclerPaymentHistory.visibility = View.GONE
                        }
                    }
                    else {
                        activity.binding.layoutPaymentHistoryEmpty.visibility = View.VISIBLE
                        activity.binding.recyclerPaymentHistory.visibility = View.GONE
                    }
                }
                else {
                    // On an unsuccessful response only the message is shown; the empty layout and
                    // the list visibility stay unchanged.
                    DialogUtils.showMessage(activity, activity.getString(R.string.message_error), restResult.message())
                }
            }
            else -> {
                val error = result as Throwable
                activity.binding.progressPaymentHistory.visibility = View.GONE
                activity.binding.layoutPaymentHistoryEmpty.visibility = View.VISIBLE
                activity.binding.recyclerPaymentHistory.visibility = View.GONE

                // The error and the activity are passed on to c_2.j.
                c_2.j(error, activity)
            }
        }
    }
}
