package app.ui.callbacks

import com.caltetro.farmer.ui.AddFarmMapActivity

/** Opens the Razorpay checkout for a new farm's payment order (PaymentResultCallback kind 0). */
fun startRazorPay(activity: AddFarmMapActivity, order: Any?, amount: Long, user: Any?) =
    PaymentResultCallback(activity, amount, 0).invoke(order!!)
