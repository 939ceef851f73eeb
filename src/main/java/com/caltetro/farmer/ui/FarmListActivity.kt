package com.caltetro.farmer.ui

import android.os.Bundle
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivityFarmListBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The user's farms: count, list (delete, edit, details), add and search. */
class FarmListActivity : LocalizedActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    val REQUEST_FARM_DELETE = 1
    lateinit var binding: ActivityFarmListBinding
    val farmApiLazy: Lazy<FarmApi> = lazy { ServiceLocator.getFarmApi() }
    val sessionLazy: Lazy<SessionPreferences> = lazy { SessionPreferences(this) }
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFarmListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /** The answer to the request [requestCode]. */
    fun setResultData(requestCode: Int, result: Any?) {
    }

    /** The failure of the request [requestCode]. */
    fun setError(requestCode: Int, throwable: Throwable) {
    }

    fun updateTotalCount(count: Int) {
        binding.txtFarmListTotal.text = count.toString()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
