package com.caltetro.farmer.ui

import android.os.Bundle
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.databinding.ActivityAddInsuranceInquiryBinding

/** The insurance inquiry form: insurance type, sum assured and remarks. */
class AddInsuranceInquiryActivity : LocalizedActivity() {

    lateinit var binding: ActivityAddInsuranceInquiryBinding
    var insuranceType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddInsuranceInquiryBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
