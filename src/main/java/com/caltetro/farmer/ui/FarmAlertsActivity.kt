/*
 * Loads one farm's alert list once, when the screen is created. The request runs on an io thread
 * and its answer comes back on the main thread to FarmAlertsResultHandler 0 on success or 1 on
 * failure. The pending observer is kept in compositeDisposable so that onDestroy can cut it off.
 * The progress bar is shown before the call, and nothing in this class hides it again.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import android.view.View
import app.core.ClickHandler
import app.core.ApiConstants
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.FarmAlertAdapter
import app.ui.callbacks.FarmAlertsResultHandler
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ResultConsumer
import app.ui.callbacks.ProviderFactory
import com.caltetro.farmer.databinding.ActivityFarmAlertsBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** The alerts of a farm (extra "farmId"), newest first, or the empty view. */
class FarmAlertsActivity : LocalizedActivity() {

    lateinit var binding: ActivityFarmAlertsBinding
    var farmId: String = ""
    val apiService: FarmApi by lazy { ProviderFactory.providerSeven() as FarmApi }
    val alertAdapter: FarmAlertAdapter by lazy { ProviderFactory.providerEight() as FarmAlertAdapter }
    val session: SessionPreferences by lazy { SessionPreferences(this) }
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFarmAlertsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra leaves farmId empty, and the request is still sent with that empty id.
        farmId = intent.getStringExtra("farmId") ?: ""
        binding.btnFarmAlertsBack.setOnClickListener(ClickHandler(this, 4))
        binding.progressBar.visibility = View.VISIBLE
        // ConsumerSingleObserver takes the success consumer first and the error consumer second.
        // It is itself a Disposable, which is why it can be added to compositeDisposable.
        val observer = ConsumerSingleObserver(
            ResultConsumer(FarmAlertsResultHandler(this, 0), 10), ResultConsumer(FarmAlertsResultHandler(this, 1), 11)
        )
        apiService.getAlertMessageList(session.getAuthToken(), ApiConstants.getLanguage(this), farmId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a late answer from reaching handlers that hold
        // this destroyed activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
