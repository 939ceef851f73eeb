/*
 * Shows the user's farms and reloads them whenever the add-farm form closes. The API, session and
 * adapter are created lazily on first read. Each load sends one request on an io thread, and the
 * answer goes to FarmListCallback 2 on success or 3 on failure, on the main thread. Delete answers
 * come in through setResultData and setError under REQUEST_FARM_DELETE and go to FarmListCallback
 * 0 or 1. Every observer stays in compositeDisposable until onDestroy disposes it.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import app.core.ApiConstants
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.ConsumerCallbackAdapter
import app.ui.callbacks.FarmDeleteHandler
import app.ui.callbacks.FarmAdapter
import app.ui.callbacks.FarmListButtonListener
import app.ui.callbacks.FarmListCallback
import app.ui.callbacks.FarmListFactory
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ProviderFactory
import com.caltetro.farmer.databinding.ActivityFarmListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** The user's farms: count, list (delete, edit, details), add and search. */
class FarmListActivity : LocalizedActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Only this code (1) is acted on by setResultData and setError; any other request code is
     * ignored without a trace.
     */
    val REQUEST_FARM_DELETE = 1
    lateinit var binding: ActivityFarmListBinding
    lateinit var addFarmLauncher: ActivityResultLauncher<Intent>
    val farmApiLazy: Lazy<FarmApi> = lazy { ProviderFactory(12)() as FarmApi }
    val sessionLazy: Lazy<SessionPreferences> = lazy { FarmListFactory(this, 1)() as SessionPreferences }
    val adapterProvider: Lazy<FarmAdapter> = lazy { FarmListFactory(this, 0)() as FarmAdapter }
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFarmListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A farm added through the form shows up once the form closes.
        addFarmLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refreshFarms() }
        // Reading .value creates the adapter here, so the delete listener is attached before the
        // first list can arrive.
        adapterProvider.value.listener = FarmDeleteHandler(this, 0)
        binding.btnFarmListBack.setOnClickListener(FarmListButtonListener(this, 0))
        binding.btnFarmListAdd.setOnClickListener(FarmListButtonListener(this, 1))
        binding.btnFarmListSearch.setOnClickListener(FarmListButtonListener(this, 2))
        refreshFarms()
    }

    /** Loads the farms into the list (FarmListCallback 2, or 3 on failure). */
    fun refreshFarms() {
        binding.progressIndicator.visibility = View.VISIBLE
        // The observer is typed Any because the callbacks receive the answer untyped.
        val observer = ConsumerSingleObserver<Any>(
            ConsumerCallbackAdapter(FarmListCallback(this, 2), 24),
            ConsumerCallbackAdapter(FarmListCallback(this, 3), 25)
        )
        farmApiLazy.value.getUserAllFarmList(sessionLazy.value.getAuthToken(), ApiConstants.getLanguage(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        compositeDisposable.add(observer)
    }

    /** The answer to the delete request (FarmListCallback 0). */
    fun setResultData(requestCode: Int, result: Any?) {
        // A null result throws a NullPointerException at the !! before FarmListCallback 0 is
        // called.
        if (requestCode == REQUEST_FARM_DELETE) FarmListCallback(this, 0)(result!!)
    }

    /** The failure of the delete request (FarmListCallback 1). */
    fun setError(requestCode: Int, throwable: Throwable) {
        if (requestCode == REQUEST_FARM_DELETE) FarmListCallback(this, 1)(throwable)
    }

    fun updateTotalCount(count: Int) {
        // Int.toString ignores the locale, so the count always shows as plain ASCII digits.
        binding.txtFarmListTotal.text = count.toString()
    }

    override fun onDestroy() {
        // Disposing also stops any load or delete answer that is still pending.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
