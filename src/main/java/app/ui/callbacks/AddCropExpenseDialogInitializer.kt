/*
 * One function object whose kind picks which step of the add-expense dialog it handles. Kind 1
 * starts the expense-type request and builds its observer from two more instances of this class,
 * kind 2 for the response and kind 3 for a failure. Kinds 2, 3 and 0 read
 * activity.dialogAddCropExpenseBinding, so kind 1 must have stored the binding first. All state
 * lives on the activity, not on these objects.
 */
package app.ui.callbacks

import android.view.View
import android.widget.ArrayAdapter
import com.caltetro.farmer.R
import com.caltetro.farmer.model.IDNameListResponse
import com.caltetro.farmer.ui.CropSeasonExpenseListActivity
import databinding.AddCropExpenseDialogBinding
import dialogs.DialogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response
import utils.AppUtils

/**
 * The add-expense dialog of the season's expense screen, by kind: 0 the add request failed, 1 the
 * dialog is on screen (its binding; the expense types load), 2 the expense types arrived, else their
 * request failed.
 */
class AddCropExpenseDialogInitializer(
    private val activity: CropSeasonExpenseListActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 undoes the add request's loading state: it hides the progress bar and
                // re-enables input before reporting the error.
                activity.dialogAddCropExpenseBinding.progressBar.visibility = View.GONE
                activity.setInputEnabled(true)
                DialogUtils.handleError(p1 as Throwable, activity)
            }
            1 -> {
                activity.dialogAddCropExpenseBinding = p1 as AddCropExpenseDialogBinding
                // Clears any expense type picked in an earlier showing of the dialog.
                activity.selectedExpenseType = null
                if (!AppUtils.isNetworkAvailable(activity)) {
                    DialogUtils.showErrorDialog(
                        activity,
                        activity.getString(R.string.message_no_internet_connection_title),
                        activity.getString(R.string.message_no_internet_connection_description)
                    )
                    // Without a network the method returns before disabling the field, so the type
                    // dropdown stays usable but has no adapter.
                    return
                }
                // The field stays disabled and the progress bar shown until kind 2 or kind 3
                // undoes both.
                p1.tilAddCropExpenseType.isEnabled = false
                p1.progressBar.visibility = View.VISIBLE
                // Each ConsumerCallbackAdapter is given the same number as the kind it wraps, 2
                // for success and 3 for error.
                val observer = ConsumerSingleObserver(
                    ConsumerCallbackAdapter(AddCropExpenseDialogInitializer(activity, 2), 2),
                    ConsumerCallbackAdapter(AddCropExpenseDialogInitializer(activity, 3), 3)
                )
                // The request runs on the io scheduler and delivers on the main thread, because
                // kinds 2 and 3 touch views.
                activity.farmApiLazy.value.getAllExpenseTypes(activity.sessionLazy.value.getAuthToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
                // The observer is kept in the activity's composite disposable, so disposing it
                // there drops a late answer.
                activity.compositeDisposable.add(observer)
            }
            2 -> {
                val binding = activity.dialogAddCropExpenseBinding
                binding.tilAddCropExpenseType.isEnabled = true
                binding.progressBar.visibility = View.GONE
                val response = p1 as Response<*>
                val types = (response.body() as IDNameListResponse?)?.data
                // Success needs both an HTTP success and a non-null data list. An empty list still
                // passes and leaves the dropdown with no items.
                if (response.isSuccessful && types != null) {
                    val input = binding.autoCompleteAddCropExpenseType
                    input.setAdapter(ArrayAdapter(activity, R.layout.layout_autocomplete_item, types))
                    // Tapping the field opens the list. A picked item goes to
                    // SpinnerSelectionListener with kind 3 and the same types list.
                    input.setOnClickListener(DropdownOpener(input))
                    input.onItemClickListener = SpinnerSelectionListener(activity, types, 3)
                } else {
                    // With no body, the HTTP status message is what the dialog shows.
                    DialogUtils.showErrorDialog(activity, activity.getString(R.string.message_error), response.message())
                }
            }
            else -> {
                // Kind 3, and any kind above it, treats p1 as the failure of the expense-type
                // request.
                activity.dialogAddCropExpenseBinding.tilAddCropExpenseType.isEnabled = true
                activity.dialogAddCropExpenseBinding.progressBar.visibility = View.GONE
                DialogUtils.handleError(p1 as Throwable, activity)
            }
        }
    }
}
