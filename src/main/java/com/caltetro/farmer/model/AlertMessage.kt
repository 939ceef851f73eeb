/*
 * One alert as Gson parses it; the JSON "created_date" key fills date, which is kept as plain
 * text.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class AlertMessage(
    @b_2("id")
    val id: String,
    @b_2("title")
    val title: String,
    @b_2("message")
    val message: String,
    @b_2("created_date")
    val date: String,
)
