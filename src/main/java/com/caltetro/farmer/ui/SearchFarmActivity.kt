package com.caltetro.farmer.ui

import android.os.Bundle
import app.network.FarmApi
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivitySearchFarmBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Searches the user's farms as the text changes. */
class SearchFarmActivity : LocalizedActivity() {

    lateinit var binding: ActivitySearchFarmBinding
    val farmApiLazy: Lazy<FarmApi> = lazy { ServiceLocator.getFarmApi() }
    val compositeDisposable = CompositeDisposable()
    /** The search under way, if any. */
    var searchObserver: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchFarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
