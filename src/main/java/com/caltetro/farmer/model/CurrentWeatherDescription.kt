/*
 * Describes one weather condition mapped from JSON by Gson, and builds the image URL for its icon
 * code in three sizes.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class CurrentWeatherDescription(
    @b_2("id")
    var id: Int,
    @b_2("main")
    var condition: String,
    @b_2("description")
    var conditionDescription: String,
    @b_2("icon")
    var icon: String
) {
    fun getIconSmallURL(): String =
        "http://openweathermap.org/img/wn/$icon.png"

    val iconMediumURL: String get() =
        "http://openweathermap.org/img/wn/$icon@2x.png"


    fun getIconLargeURL(): String =
        "http://openweathermap.org/img/wn/$icon@4x.png"
}
