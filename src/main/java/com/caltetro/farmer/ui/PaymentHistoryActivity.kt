package com.caltetro.farmer.ui

import android.os.Bundle
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.databinding.ActivityPaymentHistoryBinding

/** The user's payments for farms. */
class PaymentHistoryActivity : LocalizedActivity() {

    lateinit var binding: ActivityPaymentHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun setHistoryCount(count: Int) {
        binding.txtPaymentHistoryCount.text = count.toString()
    }
}
