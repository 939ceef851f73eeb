package com.caltetro.farmer.ui

import android.os.Bundle
import app.core.ApiConstants
import app.network.FarmApi
import app.ui.callbacks.ConsumerCallbackAdapter
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.LocationListCallback
import app.ui.callbacks.RegisterHereClickListener
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivityRegisterHereBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** Registration of a new farmer: name, mobile, Aadhaar, email, state, district, taluka, village. */
class RegisterHereActivity : LocalizedActivity() {
    lateinit var binding: ActivityRegisterHereBinding
    val farmApiLazy: Lazy<FarmApi> = lazy { ServiceLocator.getFarmApi() }
    val compositeDisposable = CompositeDisposable()

    /** The other names the form's listeners read the service and the disposables by. */
    val farmApiProvider: Lazy<FarmApi> get() = farmApiLazy
    val disposables: CompositeDisposable get() = compositeDisposable
    /**
     * The ids stay empty until the user picks an entry, so the getters below return "" before
     * then.
     */
    var stateId = ""
    var districtId = ""
    var talukaId = ""

    /** The picked state, district and taluka, as the form checks them. */
    val state: String get() = stateId
    /**
     * These are read-only views of the ids above, and the form writes through stateId, districtId
     * and talukaId.
     */
    val district: String get() = districtId
    val taluka: String get() = talukaId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterHereBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnRegisterHereBack.setOnClickListener(RegisterHereClickListener(this, 0))
        binding.btnRegisterHereSubmit.setOnClickListener(RegisterHereClickListener(this, 1))
        loadStates()
    }

    /** The state list; a pick loads its districts (LocationListCallback 2, failure 3). */
    private fun loadStates() {
        // The state field is disabled while the states load.
        binding.stateInputLayout.isEnabled = false
        val observer = ConsumerSingleObserver<Any?>(
            ConsumerCallbackAdapter(LocationListCallback(this, 2), 0),
            ConsumerCallbackAdapter(LocationListCallback(this, 3), 1)
        )
        // applicationContext supplies the language, so the state names come in the app's language.
        farmApiLazy.value.getAllStates(ApiConstants.getLanguage(applicationContext))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        // Disposed in onDestroy, so a late answer doesn't touch a destroyed form.
        compositeDisposable.add(observer)
    }

    /** Enables or disables the form while a request runs. */
    fun setViewsEnabled(enabled: Boolean) {
        // Only the two buttons are affected; the input fields stay editable.
        binding.btnRegisterHereSubmit.isEnabled = enabled
        binding.btnRegisterHereBack.isEnabled = enabled
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
