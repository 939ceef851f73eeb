/*
 * Handles three kinds of click on the login screen, chosen by mode: 0 checks the mobile number and
 * sends a login request, 1 opens registration, and any other value shows a language picker. The
 * login request runs off the main thread. Its outcome goes to LoginResultHandler, mode 0 for a
 * result and mode 1 for an error, which also undoes the disabled button and visible progress set
 * here. The picker preselects the stored language and hands clicks to DialogClickListener.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.core.ApiConstants
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.LoginActivity
import com.caltetro.farmer.ui.RegisterHereActivity
import com.bumptech.glide.c_2
import compat.AlertParams
import utils.AppUtils
import dialogs.DialogUtils
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.ui.callbacks.ConsumerCallbackAdapter as Function1Consumer
import dialogs.showInfoDialog
import compat.params

class LoginClickListener(
    val activity: LoginActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> { // Login btn
                // Clears any earlier error first, so a corrected entry no longer shows the old
                // message.
                activity.binding.tilLoginMobile.error = ""
                val mobile: String = c_2.B(activity.binding.editLoginMobile)
                // An empty number stops here with an inline error, and no request is sent.
                if (mobile.isEmpty()) {
                    activity.binding.tilLoginMobile.isErrorEnabled = true
                    activity.binding.tilLoginMobile.error =
                        activity.getString(R.string.message_login_mobile_missing)
                    return
                }
                if (!AppUtils.isNetworkAvailable(activity)) {
                    DialogUtils.showInfoDialog(
                        activity,
                        activity.getString(R.string.message_no_internet_connection_title),
                        activity.getString(R.string.message_no_internet_connection_description)
                    )
                    return
                }
                // Nothing in this branch turns the button back on; both LoginResultHandler modes
                // do. This blocks a second request while one is pending.
                activity.setButtonEnabled(false)
                activity.binding.progressLogin.visibility = View.VISIBLE
                // Runs on the I/O scheduler and delivers on the main thread, because the
                // handlers touch views.
                val request = activity.apiService.get()
                    .farmerLogin(mobile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // The first consumer gets the result on success, and the second gets the throwable
                // on failure.
                val observer = ResultObserver(
                    Function1Consumer(LoginResultHandler(activity, 0), 2),
                    Function1Consumer(LoginResultHandler(activity, 1), 3)
                )
                request.subscribe(observer)
                // Kept in the activity's composite, so the subscription is disposed along with it.
                activity.compositeDisposable.add(observer)
            }
            1 -> { // Register here btn
                activity.startActivity(
                    Intent(
                        activity,
                        RegisterHereActivity::class.java
                    )
                )
            }
            else -> { // Change language
                val languageValues = arrayOf(
                    activity.getString(R.string.title_english),
                    activity.getString(R.string.title_hindi),
                    activity.getString(R.string.title_gujarati)
                )
                val previousLanguage: String = ApiConstants.getLanguage(activity.applicationContext)
                // Maps the stored code to a row of languageValues: "gu" gives 2 (Gujarati), "hi"
                // gives 1 (Hindi), and any other code gives 0 (English).
                val clickedIndex =
                    if (previousLanguage == "gu") 2
                    else if (previousLanguage == "hi") 1
                    else 0
                val builder: DialogBuilder = DialogBuilder(
                    activity,
                    R.style.ThemeOverlay_App_MaterialAlertDialog
                )
                builder.setTitle(activity.getString(R.string.label_choose_language))
                @Suppress("UNCHECKED_CAST")
                val items = languageValues as Array<CharSequence>
                val listener = DialogClickListener(3, languageValues, activity)
                // Single-choice list with the current language checked
                val params = builder.params as AlertParams
                params.items = items
                params.onClickListener = listener
                params.checkedItem = clickedIndex
                params.singleChoice = true
                params.cancelable = true
                builder.show()
            }
        }
    }
}
