package com.caltetro.farmer.ui

import android.os.Bundle
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.databinding.ActivityMyInsuranceInquiriesBinding

/** The user's insurance inquiries with their count; Add opens the form. */
class MyInsuranceInquiriesActivity : LocalizedActivity() {

    lateinit var binding: ActivityMyInsuranceInquiriesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyInsuranceInquiriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun updateCount(count: Int) {
        binding.txtMyInsuranceInquiriesCount.text = count.toString()
    }
}
