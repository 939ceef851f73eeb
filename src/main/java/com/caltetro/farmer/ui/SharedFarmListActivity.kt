/*
 * Lists the farms other users shared with this account and supports adding and deleting them.
 * onCreate wires the adapter's FarmDeleteHandler and the back and add buttons, then calls
 * loadSharedFarms. That method shows the progress bar and fetches the list with the auth token and
 * language on the io scheduler, answering on the main thread to SharedFarmListCallback 4 or 5.
 * setResultData and setError route the delete answer. totalCount mirrors itself into the total
 * text, and setInputEnabled toggles the add dialog's controls. onDestroy disposes all requests.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import android.view.View
import app.core.ApiConstants
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.ConsumerCallbackAdapter
import app.ui.callbacks.FarmDeleteHandler
import app.ui.callbacks.FarmAdapter
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ProviderFactory
import app.ui.callbacks.SharedFarmAdapterFactory
import app.ui.callbacks.SharedFarmClickListener
import app.ui.callbacks.SharedFarmListCallback
import com.caltetro.farmer.databinding.ActivitySharedFarmListBinding
import databinding.AddSharedFarmDialogBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** The farms other users shared with this one: list, add by farm id and passcode, delete. */
class SharedFarmListActivity : LocalizedActivity() {

    /**
     * Request code of the farm delete. setResultData and setError ignore any other code.
     */
    val REQUEST_FARM_DELETE = 1
    lateinit var binding: ActivitySharedFarmListBinding
    /** The add dialog on screen. */
    lateinit var dialogAddSharedFarmBinding: AddSharedFarmDialogBinding
    val farmApiLazy: Lazy<FarmApi> = lazy { ProviderFactory(24)() as FarmApi }
    val sessionLazy: Lazy<SessionPreferences> = lazy { SharedFarmAdapterFactory(this, 0)() as SessionPreferences }
    val adapterProvider: Lazy<FarmAdapter> = lazy { SharedFarmAdapterFactory(this, 1)() as FarmAdapter }
    val compositeDisposable = CompositeDisposable()
    /**
     * The initializer sets the backing field without running the setter, so the text is untouched
     * until the first assignment. Assigning before onCreate sets binding throws
     * UninitializedPropertyAccessException.
     */
    var totalCount = 0
        set(value) {
            field = value
            binding.txtSharedFarmListTotal.text = value.toString()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharedFarmListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reading value here builds the adapter, so it has its delete listener before the first
        // load fills it.
        adapterProvider.value.listener = FarmDeleteHandler(this, 2)
        binding.btnSharedFarmListBack.setOnClickListener(SharedFarmClickListener(this, 0))
        binding.btnSharedFarmListAdd.setOnClickListener(SharedFarmClickListener(this, 1))
        loadSharedFarms()
    }

    /** Loads the shared farms into the list (SharedFarmListCallback 4, or 5 on failure). */
    fun loadSharedFarms() {
        binding.progressBar.visibility = View.VISIBLE
        val observer = ConsumerSingleObserver<Any>(
            ConsumerCallbackAdapter(SharedFarmListCallback(this, 4), 4),
            ConsumerCallbackAdapter(SharedFarmListCallback(this, 5), 5)
        )
        farmApiLazy.value.getAllSharedFarmList(sessionLazy.value.getAuthToken(), ApiConstants.getLanguage(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        compositeDisposable.add(observer)
    }

    /** Enables or disables the add dialog while its request runs. */
    fun setInputEnabled(enabled: Boolean) {
        // Reads the lateinit dialog binding, so calling this before the add dialog is bound throws
        // UninitializedPropertyAccessException.
        dialogAddSharedFarmBinding.btnAddSharedFarmSave.isEnabled = enabled
        dialogAddSharedFarmBinding.edtFarmId.isEnabled = enabled
        dialogAddSharedFarmBinding.edtPasscode.isEnabled = enabled
    }

    /** The answer to the delete request (SharedFarmListCallback 2). */
    fun setResultData(requestCode: Int, result: Any?) {
        // A null result with the delete code throws NullPointerException at the !! before the
        // callback runs.
        if (requestCode == REQUEST_FARM_DELETE) SharedFarmListCallback(this, 2)(result!!)
    }

    /** The failure of the delete request (SharedFarmListCallback 3). */
    fun setError(requestCode: Int, throwable: Throwable) {
        if (requestCode == REQUEST_FARM_DELETE) SharedFarmListCallback(this, 3)(throwable)
    }

    // The other names the listeners give the members above.
    val api get() = farmApiLazy.value
    val sessionPreferences get() = sessionLazy.value
    val disposables get() = compositeDisposable

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
