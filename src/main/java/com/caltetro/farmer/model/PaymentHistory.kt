/*
 * One payment history row read by Gson; paidAmount comes from the key paiedAmount, and the amount
 * and date stay strings.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as JsonKey

data class PaymentHistory(
    @field:JsonKey("transactionId") val transactionId: String,
    @field:JsonKey("farmName") val farmName: String,
    @field:JsonKey("paiedAmount") val paidAmount: String,
    @field:JsonKey("paymentStatus") val paymentStatus: String,
    @field:JsonKey("paymentDateTime") val paymentDateTime: String
)
