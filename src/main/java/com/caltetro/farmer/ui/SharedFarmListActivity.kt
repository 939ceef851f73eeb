package com.caltetro.farmer.ui

import android.os.Bundle
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivitySharedFarmListBinding
import databinding.AddSharedFarmDialogBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The farms other users shared with this one: list, add by farm id and passcode, delete. */
class SharedFarmListActivity : LocalizedActivity() {

    val REQUEST_FARM_DELETE = 1
    lateinit var binding: ActivitySharedFarmListBinding
    /** The add dialog on screen. */
    lateinit var dialogAddSharedFarmBinding: AddSharedFarmDialogBinding
    val farmApiLazy: Lazy<FarmApi> = lazy { ServiceLocator.getFarmApi() }
    val sessionLazy: Lazy<SessionPreferences> = lazy { SessionPreferences(this) }
    val compositeDisposable = CompositeDisposable()
    var totalCount = 0
        set(value) {
            field = value
            binding.txtSharedFarmListTotal.text = value.toString()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharedFarmListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun loadSharedFarms() {
    }

    /** Enables or disables the add dialog while its request runs. */
    fun setInputEnabled(enabled: Boolean) {
        dialogAddSharedFarmBinding.btnAddSharedFarmSave.isEnabled = enabled
        dialogAddSharedFarmBinding.edtFarmId.isEnabled = enabled
        dialogAddSharedFarmBinding.edtPasscode.isEnabled = enabled
    }

    /** The answer to the request [requestCode]. */
    fun setResultData(requestCode: Int, result: Any?) {
    }

    /** The failure of the request [requestCode]. */
    fun setError(requestCode: Int, throwable: Throwable) {
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
