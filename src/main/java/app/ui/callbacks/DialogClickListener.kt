package app.ui.callbacks

import android.content.DialogInterface
import com.caltetro.farmer.R
import com.caltetro.farmer.model.Expense
import com.caltetro.farmer.model.Farm
import com.caltetro.farmer.ui.CropSeasonExpenseListActivity
import com.caltetro.farmer.ui.DashboardActivity
import com.caltetro.farmer.ui.FarmListActivity
import com.caltetro.farmer.ui.LoginActivity
import com.caltetro.farmer.ui.SharedFarmListActivity
import app.core.ApiClient
import timber.log.Timber
import app.content.DashboardFragment
import utils.AppUtils
import dialogs.DialogUtils
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Locale
import app.core.LocaleHelper
import dialogs.showAlert

/**
 * The two data slots are untyped; each action casts them to different types, so the pairing of
 * action and arguments at creation must match the casts below or a ClassCastException follows.
 */
class DialogClickListener(
    val action: Int,
    val data1 : Any,
    val data2 : Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0->{
                val activity = data1 as CropSeasonExpenseListActivity
                val expense = data2 as Expense
                // The dialog is closed before the network check so it is gone whether the delete
                // runs or the offline alert is shown.
                dialog.dismiss()
                if (AppUtils.isNetworkAvailable(activity)) {
                    // Success and failure both go back to the activity under its delete request
                    // code, letting it tell this reply from its other requests.
                    val observer = ConsumerSingleObserver<Any?>({activity.setResultData(activity.REQUEST_EXPENSE_DELETE, it)}, {activity.setError(activity.REQUEST_EXPENSE_DELETE, it)})
                    activity.farmApiLazy.value.deleteExpense(
                        activity.sessionLazy.value.getAuthToken(),
                        expense.expenseId
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer)
                    activity.compositeDisposable.add(observer)
                }
                else {
                    DialogUtils.showAlert(
                            activity,
                            activity.getString(R.string.message_no_internet_connection_title),
                            activity.getString(R.string.message_no_internet_connection_description)
                    )                }
            }
            1->{
                val entries = data1 as Array<String>
                val activity = data2 as DashboardActivity
                Timber.d("Selected language: ${entries[which]}")
                // Any entry that is neither the English nor the Hindi label falls back to "gu", so
                // a new language added to the list would silently map to it.
                val lang = if (entries[which] == activity.getString(R.string.title_english)) {
                    "en"
                } else if (entries[which] == activity.getString(R.string.title_hindi)) {
                    "hi"
                } else {
                    "gu"
                }
                // The name is the package name plus "_preferences" with mode 0, private; whatever
                // reads "lang" at startup must open this same file.
                val editor = activity.applicationContext.getSharedPreferences(
                    activity.applicationContext.packageName + "_preferences", 0
                ).edit()
                editor.putString("lang", lang)
                editor.apply()
                // The locale is applied right away so the recreated screen comes up in the chosen
                // language without waiting for a restart.
                LocaleHelper.wrapContext(activity.applicationContext, locale = Locale(lang))
                dialog.dismiss()
                // The dashboard is recreated in place, while the login case below restarts itself
                // with its own intent.
                activity.recreate()
            }
            2->{
                val activity = data1 as FarmListActivity
                val farm = data2 as Farm
                dialog.dismiss()
                if (AppUtils.isNetworkAvailable(activity)) {
                    val observer = ConsumerSingleObserver<Any?>(
                        { activity.setResultData(activity.REQUEST_FARM_DELETE, it)
                        },
                        {
                            activity.setError(activity.REQUEST_FARM_DELETE, it)
                        }
                    )
                    activity.farmApiLazy.value.deleteFarm(
                        activity.sessionLazy.value.getAuthToken(),
                        farm.farmId
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
                    activity.compositeDisposable.add(observer)
                }
                else {
                    DialogUtils.showAlert(
                        activity,
                        activity.getString(R.string.message_no_internet_connection_title),
                        activity.getString(R.string.message_no_internet_connection_description)
                    )
                }
            }
            3->{
                val entries = data1 as Array<String>
                val activity = data2 as LoginActivity
                Timber.d("Selected language: ${entries[which]}")
                val lang = if (entries[which] == activity.getString(R.string.title_english)) {
                    "en"
                } else if (entries[which] == activity.getString(R.string.title_hindi)) {
                    "hi"
                } else {
                    "gu"
                }
                val editor = activity.applicationContext.getSharedPreferences(
                    activity.applicationContext.packageName + "_preferences", 0
                ).edit()
                editor.putString("lang", lang)
                editor.apply()
                LocaleHelper.wrapContext(activity.applicationContext, locale = Locale(lang))
                dialog.dismiss()
                activity.apply {
                    // The intent is saved before finish so the same launch extras are reused when
                    // the screen starts again.
                    val intent = intent;
                    finish();
                    startActivity(intent);
                }
            }
            4->{
                val activity = data1 as SharedFarmListActivity
                val farm = data2 as Farm
                dialog.dismiss()
                if (AppUtils.isNetworkAvailable(activity)) {
                    val observer = ConsumerSingleObserver<Any?>(
                        { activity.setResultData(activity.REQUEST_FARM_DELETE, it)
                        },
                        {
                            activity.setError(activity.REQUEST_FARM_DELETE, it)
                        }
                    )
                    activity.farmApiLazy.value.deleteSharedFarm(
                        activity.sessionLazy.value.getAuthToken(),
                        farm.farmId
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
                    activity.compositeDisposable.add(observer)
                }
                else {
                    DialogUtils.showAlert(
                        activity,
                        activity.getString(R.string.message_no_internet_connection_title),
                        activity.getString(R.string.message_no_internet_connection_description)
                    )
                }

            }
            else->{
                // The dashboard fragment makes the delete request.
                val fragment = data1 as DashboardFragment
                val farm = data2 as Farm
                dialog.dismiss()
                DashboardFragment.selectFarm(fragment, farm)
            }
        }
    }
}
