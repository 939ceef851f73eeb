package com.caltetro.farmer.ui

import android.os.Bundle
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.databinding.ActivityFarmAlertsBinding

/** The alerts of a farm (extra "farmId"), newest first, or the empty view. */
class FarmAlertsActivity : LocalizedActivity() {

    lateinit var binding: ActivityFarmAlertsBinding
    var farmId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFarmAlertsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        farmId = intent.getStringExtra("farmId") ?: ""
    }
}
