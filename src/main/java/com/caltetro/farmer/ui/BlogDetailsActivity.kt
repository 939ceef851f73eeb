package com.caltetro.farmer.ui

import android.os.Bundle
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.databinding.ActivityBlogDetailsBinding

/** A blog post (extra "id"). */
class BlogDetailsActivity : LocalizedActivity() {

    lateinit var binding: ActivityBlogDetailsBinding
    var blogId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlogDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        blogId = intent.getStringExtra("id") ?: ""
    }
}
