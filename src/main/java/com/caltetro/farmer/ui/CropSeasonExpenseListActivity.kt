package com.caltetro.farmer.ui

import android.os.Bundle
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivityCropSeasonExpenseListBinding
import com.caltetro.farmer.model.IDName
import databinding.AddCropExpenseDialogBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The expenses of a season (extras "farmId", "farmSeasonId"): the list with its total, add, delete. */
class CropSeasonExpenseListActivity : LocalizedActivity() {

    val REQUEST_EXPENSE_DELETE = 1
    lateinit var binding: ActivityCropSeasonExpenseListBinding
    /** The add dialog on screen. */
    lateinit var dialogAddCropExpenseBinding: AddCropExpenseDialogBinding
    var farmId: String? = null
    var cropSeasonId: String? = null
    /** The expense type picked in the add dialog. */
    var selectedExpenseType: IDName? = null
    val farmApiLazy: Lazy<FarmApi> = lazy { ServiceLocator.getFarmApi() }
    val sessionLazy: Lazy<SessionPreferences> = lazy { SessionPreferences(this) }
    val compositeDisposable = CompositeDisposable()
    // The names the add-expense confirm handler reads for the members above.
    val api: FarmApi get() = farmApiLazy.value
    val sessionPreferences: SessionPreferences get() = sessionLazy.value
    val disposables: CompositeDisposable get() = compositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropSeasonExpenseListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        farmId = intent.getStringExtra("farmId")
        cropSeasonId = intent.getStringExtra("farmSeasonId")
    }

    /** Loads the season's expenses and their total. */
    fun loadExpenses() {
    }

    /** Enables or disables the add dialog while its request runs. */
    fun setInputEnabled(enabled: Boolean) {
        dialogAddCropExpenseBinding.btnAddCropExpenseSave.isEnabled = enabled
        dialogAddCropExpenseBinding.tilAddCropExpenseType.isEnabled = enabled
        dialogAddCropExpenseBinding.tilAddCropExpenseAmount.isEnabled = enabled
    }

    fun setDialogEnabled(enabled: Boolean) = setInputEnabled(enabled)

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
