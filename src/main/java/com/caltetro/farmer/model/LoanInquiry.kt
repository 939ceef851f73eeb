/*
 * One loan inquiry mapped by Gson, with the amount and request time kept as strings.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class LoanInquiry(
    @b_2("loanType") val loanType: String,
    @b_2("loanAmount") val loanAmount: String,
    @b_2("status") val status: String,
    @b_2("requestedAt") val requestedAt: String
)
