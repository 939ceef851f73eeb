/*
 * Pairs decoded expenses, read from key expenceList, with a total, and both may be null.
 */
package com.caltetro.farmer.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as JsonField

data class ExpenseList(
    @JsonField("expenceList")
    val expenseList: ArrayList<Expense>?,
    @JsonField("totalExpense")
    val totalExpense: String?
)
