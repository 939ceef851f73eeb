/*
 * Shows one photo full screen. onCreate binds the layout, wires the close button and passes the
 * "url" extra to AppUtils.loadImage; the extra is null when missing.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import app.core.ClickHandler
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.databinding.ActivityViewPhotoBinding
import utils.AppUtils

/** A photo full screen: an address or a file path (extra "url"). */
class ViewPhotoActivity : LocalizedActivity() {

    lateinit var binding: ActivityViewPhotoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnViewPhotoClose.setOnClickListener(ClickHandler(this, 10))
        AppUtils.loadImage(binding.imgViewPhoto, this, intent.getStringExtra("url"))
    }
}
