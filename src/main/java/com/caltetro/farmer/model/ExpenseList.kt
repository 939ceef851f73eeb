package com.caltetro.farmer.model

import java.util.ArrayList

import json.JsonField

/**
 * Both fields may be null; the list is read from the key "expenceList".
 */
data class ExpenseList(
    @JsonField("expenceList")
    val expenseList: ArrayList<Expense>?,
    @JsonField("totalExpense")
    val totalExpense: String?
)
