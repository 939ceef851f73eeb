package com.caltetro.farmer.ui

import android.os.Bundle
import app.network.FarmApi
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivityRegisterHereBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Registration of a new farmer: name, mobile, Aadhaar, email, state, district, taluka, village. */
class RegisterHereActivity : LocalizedActivity() {
    lateinit var binding: ActivityRegisterHereBinding
    val farmApiLazy: Lazy<FarmApi> = lazy { ServiceLocator.getFarmApi() }
    val compositeDisposable = CompositeDisposable()
    var stateId = ""
    var districtId = ""
    var talukaId = ""

    /** The picked state, district and taluka, as the form checks them. */
    val state: String get() = stateId
    val district: String get() = districtId
    val taluka: String get() = talukaId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterHereBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /** Enables or disables the form while a request runs. */
    fun setViewsEnabled(enabled: Boolean) {
        binding.btnRegisterHereSubmit.isEnabled = enabled
        binding.btnRegisterHereBack.isEnabled = enabled
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
