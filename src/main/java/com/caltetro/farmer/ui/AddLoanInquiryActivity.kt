/*
 * Shows the loan inquiry form and, in onCreate, requests the loan types with the saved auth token.
 * AddLoanInquiryCallback kind 2 takes the reply and kind 3 a failure, while their ResultConsumer
 * wrappers carry 6 and 7. The back and submit buttons use LoanInquiryClickListener kinds 0 and 1,
 * and onDestroy disposes the pending request.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.AddLoanInquiryCallback
import app.ui.callbacks.LoanInquiryClickListener
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ResultConsumer
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivityAddLoanInquiryBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** The loan inquiry form: the loan type (from the server's list) and the amount. */
class AddLoanInquiryActivity : LocalizedActivity() {

    lateinit var binding: ActivityAddLoanInquiryBinding
    /**
     * Starts empty; this class never assigns it.
     */
    var loanType: String = ""
    /**
     * Delegated lazy properties, so the service and the session are created on first access, which
     * is in onCreate.
     */
    val apiService: FarmApi by lazy { ServiceLocator.getFarmApi() }
    val session: SessionPreferences by lazy { SessionPreferences(this) }
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddLoanInquiryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAddLoanInquiryBack.setOnClickListener(LoanInquiryClickListener(this, 0))
        binding.btnAddLoanInquirySubmit.setOnClickListener(LoanInquiryClickListener(this, 1))
        // The type field stays off until the types arrive (the callback turns it on).
        binding.loanTypeLayout.isEnabled = false
        val observer = ConsumerSingleObserver(
            ResultConsumer(AddLoanInquiryCallback(this, 2), 6), ResultConsumer(AddLoanInquiryCallback(this, 3), 7)
        )
        // Runs on io and is observed on the main thread. The observer joins compositeDisposable so
        // onDestroy can cut it off.
        apiService.getLoanTypes(session.getAuthToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        compositeDisposable.add(observer)
    }

    /**
     * Switches the type field, the amount field and the submit button together; passing true
     * enables the type field even if the types have not arrived.
     */
    fun setFormEnabled(enabled: Boolean) {
        binding.loanTypeLayout.isEnabled = enabled
        binding.layoutAddLoanInquiryLoanAmount.isEnabled = enabled
        binding.btnAddLoanInquirySubmit.isEnabled = enabled
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
