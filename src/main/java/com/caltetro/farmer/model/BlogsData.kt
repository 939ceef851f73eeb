/*
 * Gson maps the JSON keys post and title onto this model.
 */
package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2

data class BlogsData(

    @b_2("post")
    val blogs: List<Blog>,

    @b_2("title")
    val blogTitle: String,
)
