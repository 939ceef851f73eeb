/*
 * Shows the insurance inquiry form and, in onCreate, requests the insurance types with the saved
 * auth token. InsuranceInquiryHandler kind 2 takes the reply and kind 3 a failure, each wrapped in
 * a ResultConsumer with the same number. The back and submit buttons use AddInsuranceClickListener
 * kinds 0 and 1. The request observer joins compositeDisposable, which onDestroy disposes.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.AddInsuranceClickListener
import app.ui.callbacks.InsuranceInquiryHandler
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ResultConsumer
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivityAddInsuranceInquiryBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** The insurance inquiry form: the insurance type (from the server's list), the sum assured and remarks. */
class AddInsuranceInquiryActivity : LocalizedActivity() {

    lateinit var binding: ActivityAddInsuranceInquiryBinding
    /**
     * Starts empty; this class never assigns it.
     */
    var insuranceType: String = ""
    /**
     * Both are Lazy values read through value. The service comes from ServiceLocator, and the
     * session is built from this activity on its first read.
     */
    val apiService: Lazy<FarmApi> = lazy { ServiceLocator.getFarmApi() }
    val session: Lazy<SessionPreferences> = lazy { SessionPreferences(this) }
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddInsuranceInquiryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAddInsuranceInquiryBack.setOnClickListener(AddInsuranceClickListener(this, 0))
        binding.btnAddInsuranceInquirySubmit.setOnClickListener(AddInsuranceClickListener(this, 1))
        // The type field stays off until the types arrive (the handler turns it on).
        binding.tilInsuranceType.isEnabled = false
        val observer = ConsumerSingleObserver(
            ResultConsumer(InsuranceInquiryHandler(this, 2), 2), ResultConsumer(InsuranceInquiryHandler(this, 3), 3)
        )
        // Subscribed on io and observed on the main thread, so the handlers run where views may be
        // changed.
        apiService.value.getInsuranceTypes(session.value.getAuthToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        // Disposing in onDestroy cuts this request off if the screen closes before it answers.
        compositeDisposable.add(observer)
    }

    /** Turns the form on or off (off while the inquiry is being sent). */
    fun setInputsEnabled(enabled: Boolean) {
        // Includes the type field, so calling this with true enables that field whether or not the
        // type list has arrived.
        binding.tilInsuranceType.isEnabled = enabled
        binding.tilSumAssured.isEnabled = enabled
        binding.tilRemarks.isEnabled = enabled
        binding.btnAddInsuranceInquirySubmit.isEnabled = enabled
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
