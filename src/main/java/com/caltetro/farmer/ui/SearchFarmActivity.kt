/*
 * Searches the user's farms by keyword. A SearchFarmTextWatcher on the search field drives
 * performSearch, which hides the empty view and shows the progress indicator. It then sends the
 * keyword with the auth token and app language on the io scheduler. Results and failures come back
 * on the main thread to two SearchFarmResultHandler instances. The farm adapter is created lazily
 * and gets a FarmDeleteHandler as its listener in onCreate. Every search's observer is added to
 * compositeDisposable, which onDestroy disposes.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import android.view.View
import app.core.ApiConstants
import app.core.ClickHandler
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.ConsumerCallbackAdapter
import app.ui.callbacks.FarmDeleteHandler
import app.ui.callbacks.FarmAdapter
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ProviderFactory
import app.ui.callbacks.SearchFarmFactory
import app.ui.callbacks.SearchFarmResultHandler
import app.ui.callbacks.SearchFarmTextWatcher
import com.caltetro.farmer.databinding.ActivitySearchFarmBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** Searches the user's farms as the text changes. */
class SearchFarmActivity : LocalizedActivity() {

    lateinit var binding: ActivitySearchFarmBinding
    val farmApiLazy: Lazy<FarmApi> = lazy { ProviderFactory(23)() as FarmApi }
    val sessionLazy: Lazy<SessionPreferences> = lazy { SearchFarmFactory(this, 1)() as SessionPreferences }
    /**
     * Delegated with by lazy, so the adapter is built on its first read, which is the listener
     * assignment in onCreate.
     */
    val farmAdapter: FarmAdapter by lazy { SearchFarmFactory(this, 0)() as FarmAdapter }
    val compositeDisposable = CompositeDisposable()
    /** The search under way, if any. */
    var searchObserver: ConsumerSingleObserver<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchFarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        farmAdapter.listener = FarmDeleteHandler(this, 1)
        binding.btnSearchFarmBack.setOnClickListener(ClickHandler(this, 9))
        binding.editSearchFarm.addTextChangedListener(SearchFarmTextWatcher(this))
    }

    /** Searches [keyword] (SearchFarmResultHandler 0, or 1 on failure). */
    fun performSearch(keyword: String) {
        binding.emptyLayout.visibility = View.GONE
        binding.progressIndicator.visibility = View.VISIBLE
        val observer = ConsumerSingleObserver<Any>(
            ConsumerCallbackAdapter(SearchFarmResultHandler(this, 0), 0),
            ConsumerCallbackAdapter(SearchFarmResultHandler(this, 1), 1)
        )
        // Only the latest search is kept here. A new search does not dispose earlier observers,
        // which stay in compositeDisposable until onDestroy.
        searchObserver = observer
        // The keyword is sent unchanged. The language is read on each call, so the next search
        // uses whatever getLanguage returns at that moment.
        farmApiLazy.value.getSearchedFarms(sessionLazy.value.getAuthToken(), keyword, ApiConstants.getLanguage(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
