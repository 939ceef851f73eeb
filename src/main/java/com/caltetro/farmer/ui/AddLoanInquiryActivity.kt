package com.caltetro.farmer.ui

import android.os.Bundle
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.databinding.ActivityAddLoanInquiryBinding

/** The loan inquiry form: loan type and amount. */
class AddLoanInquiryActivity : LocalizedActivity() {

    lateinit var binding: ActivityAddLoanInquiryBinding
    var loanType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddLoanInquiryBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
