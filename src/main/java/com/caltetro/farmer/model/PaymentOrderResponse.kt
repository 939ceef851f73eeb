/*
 * Holds an order's id, currency, status and three amounts, which Gson reads as Long from
 * snake_case keys such as amount_due.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as JsonKey

data class PaymentOrderResponse(
    @field:JsonKey("id") val id: String,
    @field:JsonKey("amount") val amount: Long,
    @field:JsonKey("amount_paid") val amountPaid: Long,
    @field:JsonKey("amount_due") val amountDue: Long,
    @field:JsonKey("currency") val currency: String,
    @field:JsonKey("status") val status: String
)
