package com.caltetro.farmer.ui

import android.os.Bundle
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.databinding.ActivityMyLoanInquiriesBinding

/** The user's loan inquiries with their count; Add opens the form. */
class MyLoanInquiriesActivity : LocalizedActivity() {

    lateinit var binding: ActivityMyLoanInquiriesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyLoanInquiriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun showInquiryCount(count: Int) {
        binding.txtMyLoanInquiriesCount.text = count.toString()
    }
}
