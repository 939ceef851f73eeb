/*
 * Wraps an expense reply in a message, a success flag and nullable ExpenseList data.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as JsonField

data class ExpenseListResponse(
    @JsonField("message")
    val message: String,
    @JsonField("success")
    val success: Boolean,
    @JsonField("data")
    val data: ExpenseList?
)
