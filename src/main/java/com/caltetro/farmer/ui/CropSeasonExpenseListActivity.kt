/*
 * Lists a crop season's expenses with their total and reloads after a deletion. loadExpenses
 * checks the network, shows progress and asks the server for the season's list. setResultData and
 * setError handle both list and deletion replies, told apart by a request code (0 list, 1 delete).
 * The expense adapter is one lazy instance whose list is refilled in place on each answer, and the
 * add dialog's binding and chosen type are held here for outside handlers. Every observer joins
 * compositeDisposable, which onDestroy disposes.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import android.view.View
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.CropExpenseClickListener
import app.ui.callbacks.ExpenseAdapter
import app.ui.callbacks.ExpenseListener
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ProviderFactory
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.R
import com.caltetro.farmer.databinding.ActivityCropSeasonExpenseListBinding
import com.caltetro.farmer.model.ExpenseListResponse
import com.caltetro.farmer.model.IDName
import com.caltetro.farmer.model.SuccessResponse
import databinding.AddCropExpenseDialogBinding
import dialogs.DialogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response
import utils.AppUtils
import utils.formatCurrency

/** The expenses of a season (extras "farmId", "farmSeasonId"): the list with its total, add, delete. */
class CropSeasonExpenseListActivity : LocalizedActivity() {

    /**
     * Request codes for setResultData and setError. Only 1 takes the deletion branch; any other
     * value is read as a list reply.
     */
    val REQUEST_EXPENSE_LIST = 0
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
    /**
     * Built on first read from ProviderFactory.providerSix. onCreate and setResultData both cast
     * it to ExpenseAdapter and so share the same adapter instance.
     */
    val expenseAdapterLazy: Lazy<Any?> = lazy(ProviderFactory.providerSix)
    val compositeDisposable = CompositeDisposable()
    // The names the add-expense confirm handler reads for the members above.
    val api: FarmApi get() = farmApiLazy.value
    val sessionPreferences: SessionPreferences get() = sessionLazy.value
    val disposables: CompositeDisposable get() = compositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropSeasonExpenseListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Either extra may be absent; loadExpenses sends a null season id as an empty string.
        farmId = intent.getStringExtra("farmId")
        cropSeasonId = intent.getStringExtra("farmSeasonId")
        binding.btnCropSeasonExpenseBack.setOnClickListener(CropExpenseClickListener(this, 0))
        binding.btnCropSeasonExpenseAdd.setOnClickListener(CropExpenseClickListener(this, 1))
        val adapter = expenseAdapterLazy.value as ExpenseAdapter
        // The listener is set before the adapter is attached and before the first load starts.
        adapter.listener = ExpenseListener(this)
        binding.recyclerCropSeasonExpenses.adapter = adapter
        loadExpenses()
    }

    /** Loads the season's expenses and their total. */
    fun loadExpenses() {
        // With no network, an error dialog is shown and nothing is requested, so the progress bar
        // and the list stay as they were.
        if (!AppUtils.isNetworkAvailable(this)) {
            DialogUtils.showErrorDialog(this, getString(R.string.message_no_internet_connection_title),
                getString(R.string.message_no_internet_connection_description))
            return
        }
        binding.progressCropSeasonExpense.visibility = View.VISIBLE
        // Both consumers pass REQUEST_EXPENSE_LIST, so this answer is read as an expense list.
        val observer = ConsumerSingleObserver<Any?>({ setResultData(REQUEST_EXPENSE_LIST, it) }, { setError(REQUEST_EXPENSE_LIST, it) })
        farmApiLazy.value.getExpenseList(sessionLazy.value.getAuthToken(), cropSeasonId.orEmpty())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        compositeDisposable.add(observer)
    }

    /** Enables or disables the add dialog while its request runs. */
    fun setInputEnabled(enabled: Boolean) {
        dialogAddCropExpenseBinding.btnAddCropExpenseSave.isEnabled = enabled
        dialogAddCropExpenseBinding.tilAddCropExpenseType.isEnabled = enabled
        dialogAddCropExpenseBinding.tilAddCropExpenseAmount.isEnabled = enabled
    }

    /** The answer to the request [requestCode]: the list and its total, or a deletion (then a reload). */
    fun setResultData(requestCode: Int, result: Any?) {
        binding.progressCropSeasonExpense.visibility = View.GONE
        // Expects a Retrofit Response, whose body is null when the HTTP status is not successful.
        val response = result as Response<*>
        val body = response.body()
        // A failed status or an empty body shows response.message() and leaves the list and total
        // unchanged.
        if (!response.isSuccessful || body == null) {
            DialogUtils.showErrorDialog(this, getString(R.string.message_error), response.message())
        } else if (requestCode == REQUEST_EXPENSE_DELETE) {
            // A delete reply with success true calls loadExpenses, which refreshes the list and
            // the total; success false shows the server's message.
            if ((body as SuccessResponse).success) loadExpenses()
            else DialogUtils.showErrorDialog(this, getString(R.string.message_error), body.message)
        } else {
            val data = (body as ExpenseListResponse).data
            // Null data or a null list gives an empty list, and a null total falls back to the
            // string 0.00 before formatting.
            val expenses = data?.expenseList.orEmpty()
            binding.txtCropSeasonExpenseTotal.text = AppUtils.formatCurrency(data?.totalExpense ?: "0.00")
            val adapter = expenseAdapterLazy.value as ExpenseAdapter
            (adapter.expenses as ArrayList<Any>).apply { clear(); addAll(expenses) }
            binding.recyclerCropSeasonExpenses.adapter = adapter
            // For example, an empty list shows the no-data text, and a list of three hides it.
            binding.txtCropSeasonExpenseNoData.visibility = if (expenses.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** The failure of the request [requestCode]. */
    fun setError(requestCode: Int, throwable: Throwable) {
        // Both request codes fail the same way: the progress is hidden and the throwable goes to
        // DialogUtils.handleError. requestCode is not read.
        binding.progressCropSeasonExpense.visibility = View.GONE
        DialogUtils.handleError(throwable, this)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
