/*
 * Response wrapper for payment history; data is nullable, so an absent list arrives as null.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as JsonKey

data class PaymentHistoryList(
    @field:JsonKey("message") val message: String,
    @field:JsonKey("success") val success: Boolean,
    @field:JsonKey("data") val data: List<PaymentHistory>?
)
