/*
 * Runs the confirm action of three dialogs, receiving the dialog's view binding as p1 and its
 * AlertDialog as p2. Both arguments are typed Any and cast per kind, along with the host activity.
 * Kinds 0 and 2 clear old field errors, validate the input and mark the first empty field. Only
 * when every check passes and a network is available do they show the dialog's progress bar,
 * disable input and send the request. Kind 1 closes the expiry dialog and sends a payment order
 * without any check. Every request runs on the io scheduler, delivers on the main thread, and has
 * its observer kept in host.disposables.
 */
package app.ui.callbacks

import dialogs.DialogUtils
import android.view.View
import androidx.appcompat.app.AlertDialog as AppDialog
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.CropSeasonExpenseListActivity
import com.caltetro.farmer.ui.FarmDetailsActivity
import com.caltetro.farmer.ui.SharedFarmListActivity
import databinding.AddCropExpenseDialogBinding
import databinding.AddSharedFarmDialogBinding
import databinding.FarmExpiryDialogBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import utils.AppUtils
import io.reactivex.rxjava3.schedulers.Schedulers
// The names this file gives the app's own classes.
import app.ui.callbacks.LocalizedActivity as ActivityHost
import app.ui.callbacks.PaymentResultCallback as SuccessCallback
import app.ui.callbacks.FarmDetailsCallback as ConfirmCallback
import app.ui.callbacks.SharedFarmListCallback as SharedFarmDialogCallback
import dialogs.showAlert

/**
 * “Confirm” button handlers of dialogs:
 *   - 0: add crop-season expense; validates expense type and amount, then calls the API.
 *   - 1: farm expiry dialog; creates a payment order for the farm.
 *   - 2: add shared farm; validates farm id and passcode, then calls the API.
 */
class DialogConfirmHandler(private val host: ActivityHost, private val kind: Int) :
    Function2<Any, Any, Unit> {

    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> { // Add crop-season expense ‘Confirm’
                // The casts throw ClassCastException if the caller passes a binding or dialog that
                // does not belong to this kind.
                val binding = p1 as AddCropExpenseDialogBinding
                val addExpenseDialog = p2 as AppDialog
                // Errors are cleared first so a message from an earlier attempt does not stay
                // after the user fixes that field.
                binding.tilExpenseType.error = ""
                binding.tilExpenseAmount.error = ""
                // The amount is taken as typed, with no trimming or number parsing, so only a
                // completely empty field fails the check below; any other text is sent unchanged.
                val expenseAmount: String = binding
                    .edtExpenseAmount
                    .text
                    .toString()
                host as CropSeasonExpenseListActivity
                val expenseType = host.selectedExpenseType
                // The when stops at the first failing check, so with both inputs missing only the
                // expense type shows an error.
                when {
                    expenseType == null -> {
                        binding.tilExpenseType.isErrorEnabled = true
                        binding.tilExpenseType.error =
                            host.getString(R.string.message_expense_type_missing)
                    }
                    expenseAmount.isEmpty() -> {
                        binding.tilExpenseAmount.isErrorEnabled = true
                        binding.tilExpenseAmount.error =
                            host.getString(R.string.message_expense_amount_missing)
                    }
                    else -> {
                        if (AppUtils.isNetworkAvailable(host)) {
                            // The progress bar and disabled input stay until one of the result
                            // consumers changes them; nothing here restores them.
                            host.dialogAddCropExpenseBinding.progressBar.visibility =
                                View.VISIBLE
                            host.setInputEnabled(false)
                            // cropSeasonId must be set or the !! throws; selectedExpenseType is a
                            // host property, so it is re-read with !! although the null case was
                            // handled above.
                            val request = host
                                .api
                                .addExpense(
                                    host.sessionPreferences.getAuthToken(),
                                    host.cropSeasonId!!,
                                    host
                                        .selectedExpenseType!!
                                        .id,
                                    expenseAmount
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(MainThreadSchedulers.mainThread())
                            // The success consumer also gets the dialog itself, while the error
                            // consumer gets only the host.
                            val observer = ResultObserver(
                                ConsumerCallbackAdapter(
                                    ResponseHandler(
                                        1,
                                        host,
                                        addExpenseDialog
                                    ),
                                    10
                                ),
                                ConsumerCallbackAdapter(
                                    AddCropExpenseDialogInitializer(
                                        host,
                                        0
                                    ),
                                    11
                                )
                            )
                            request.subscribe(observer)
                            // Keeping the observer lets the host dispose it with its other
                            // subscriptions.
                            host.disposables.add(observer)
                        } else {
                            DialogUtils.showAlert(
                                host,
                                host.getString(R.string.message_no_internet_connection_title),
                                host.getString(R.string.message_no_internet_connection_description)
                            )
                        }
                    }
                }
            }
            1 -> { // Farm expiry ‘Confirm’: create the payment order
                p1 as FarmExpiryDialogBinding
                val expiryDialog = p2 as AppDialog
                // The dialog closes before the request is sent, and no connectivity check is made;
                // a failed request reaches the error consumer instead.
                expiryDialog.dismiss()
                host as FarmDetailsActivity
                // The renewal amount is scaled by 100 (250 gives 25000), and the same scaled value
                // goes both to the request, as text, and to SuccessCallback.
                val amount = host.renewalAmount * 100
                // The receipt argument is "Rec_" followed by the farm name, so a farm named North
                // gives "Rec_North".
                val request = host
                    .api
                    .makePaymentOrder(
                        host.sessionPreferences.getAuthToken(),
                        amount
                            .toString(),
                        "Rec_${host.farm.farmName}"
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadSchedulers.mainThread())
                // Success goes to SuccessCallback kind 1 with the scaled amount; errors go to
                // FarmDetailsCallback kind 6.
                val observer = ResultObserver(
                    ConsumerCallbackAdapter(
                        SuccessCallback(host, amount, 1),
                        18
                    ),
                    ConsumerCallbackAdapter(
                        ConfirmCallback(host, 6),
                        19
                    )
                )
                request.subscribe(observer)
                host.disposables.add(observer)
            }
            else -> { // Add shared farm ‘Confirm’
                val binding = p1 as AddSharedFarmDialogBinding
                val addSharedFarmDialog = p2 as AppDialog
                // As in kind 0, old errors are cleared before validating.
                binding.tilFarmId.error = ""
                binding.tilPasscode.error = ""
                val farmId: String = binding
                    .edtFarmId
                    .text
                    .toString()
                // Neither value is trimmed, so text of spaces alone passes the emptiness checks.
                val farmPasscode: String = binding
                    .edtPasscode
                    .text
                    .toString()
                // The farm id is checked before the passcode, so with both empty only the farm id
                // field shows an error.
                when {
                    farmId.isEmpty() -> {
                        binding.tilFarmId.isErrorEnabled = true
                        // The host is cast inside each error branch, since the cast in the else
                        // branch below does not cover them.
                        binding.tilFarmId.error =
                            (host as SharedFarmListActivity).getString(R.string.message_farm_id_missing)
                    }
                    farmPasscode.isEmpty() -> {
                        binding.tilPasscode.isErrorEnabled = true
                        binding.tilPasscode.error =
                            (host as SharedFarmListActivity).getString(R.string.message_farm_passcode_missing)
                    }
                    else -> {
                        // From here host is smart-cast to SharedFarmListActivity for the network
                        // check, the dialog binding and the request.
                        host as SharedFarmListActivity
                        if (AppUtils.isNetworkAvailable(host)) {
                            host.dialogAddSharedFarmBinding.progressBar.visibility =
                                View.VISIBLE
                            host.setInputEnabled(false)
                            val request = host
                                .api
                                .addSharedFarms(
                                    host.sessionPreferences.getAuthToken(),
                                    farmId,
                                    farmPasscode
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(MainThreadSchedulers.mainThread())
                            // Success goes to ResponseHandler kind 4 with the dialog; errors go to
                            // SharedFarmListCallback kind 0 with the host only.
                            val observer = ResultObserver(
                                ConsumerCallbackAdapter(
                                    ResponseHandler(
                                        4,
                                        host,
                                        addSharedFarmDialog
                                    ),
                                    22
                                ),
                                ConsumerCallbackAdapter(
                                    SharedFarmDialogCallback(
                                        host,
                                        0
                                    ),
                                    23
                                )
                            )
                            // The request is sent only once this subscribe runs.
                            request.subscribe(observer)
                            host.disposables.add(observer)
                        } else {
                            DialogUtils.showAlert(
                                host,
                                host.getString(R.string.message_no_internet_connection_title),
                                host.getString(R.string.message_no_internet_connection_description)
                            )
                        }
                    }
                }
            }
        }
    }
}

