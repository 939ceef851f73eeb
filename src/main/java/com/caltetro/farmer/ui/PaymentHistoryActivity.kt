/*
 * Loads the user's payment history once, in onCreate. The progress view is shown, and the request
 * goes out with the stored auth token on the io scheduler. Its success or failure goes on the main
 * thread to one of two PaymentHistoryObserver instances. The service and the session come from
 * lazy factories and are cast to FarmApi and SessionPreferences on first use. onDestroy disposes
 * the request so no late answer is delivered. setHistoryCount writes the total into the header.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import android.view.View
import app.core.ClickHandler
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.PaymentHistoryObserver
import app.ui.callbacks.PaymentHistoryProvider
import app.ui.callbacks.ResultConsumer
import app.ui.callbacks.ProviderFactory
import com.caltetro.farmer.databinding.ActivityPaymentHistoryBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** The user's payments for farms: survey number, status, amount and date, or the empty view. */
class PaymentHistoryActivity : LocalizedActivity() {

    lateinit var binding: ActivityPaymentHistoryBinding
    val apiService: FarmApi by lazy { ProviderFactory.providerTwentyOne() as FarmApi }
    val adapterProvider: Lazy<Any> = lazy { PaymentHistoryProvider(this, 0).invoke() }
    /**
     * Typed as Any, so every read must cast. A provider returning anything but SessionPreferences
     * fails with ClassCastException at the cast in onCreate.
     */
    val session: Lazy<Any> = lazy { PaymentHistoryProvider(this, 1).invoke() }
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnPaymentHistoryBack.setOnClickListener(ClickHandler(this, 7))
        binding.progressPaymentHistory.visibility = View.VISIBLE
        val observer = ConsumerSingleObserver(
            ResultConsumer(PaymentHistoryObserver(this, 0), 14), ResultConsumer(PaymentHistoryObserver(this, 1), 15)
        )
        apiService.getAllPaymentHistory((session.value as SessionPreferences).getAuthToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        compositeDisposable.add(observer)
    }

    fun setHistoryCount(count: Int) {
        binding.txtPaymentHistoryCount.text = count.toString()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
