/*
 * Holds one expense record that Gson fills from JSON, binding each property to the key named in
 * its aliased SerializedName annotation.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Property cropID reads key cropId, and the amount stays text.
 */
data class Expense(
    @JsonField("expenseId")
    val expenseId: String,
    @JsonField("farmSeasonId")
    val farmSeasonId: String,
    @JsonField("farmId")
    val farmId: String,
    @JsonField("cropId")
    val cropID: String,
    @JsonField("expenseTypeId")
    val expenseTypeId: String,
    @JsonField("expenseType")
    val expenseType: String,
    @JsonField("expenseAmount")
    val expenseAmount: String
)
