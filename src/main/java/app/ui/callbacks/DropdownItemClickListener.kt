/*
 * Reacts to a pick in one of the three cascading location dropdowns of RegisterHereActivity and
 * keeps the chosen ids consistent. Picking a state or district stores its id and clears every
 * level beneath it. When online, it then loads the next level through farmApiLazy on the io
 * scheduler, with results observed on the main thread. Those results go to LocationListCallback
 * instances, which fill the child dropdown and re-enable its input layout; picking a taluka only
 * stores its id.
 */
package app.ui.callbacks

import android.widget.AdapterView
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.IDName
import com.caltetro.farmer.ui.RegisterHereActivity
import app.core.ApiConstants
import dialogs.DialogUtils
import utils.AppUtils
import dialogs.showWarningDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

class DropdownItemClickListener(
    val activity: RegisterHereActivity,
    val itemList: ArrayList<IDName>,
    val type: Int = 1 /*0=District, 1=State, 2=Taluka*/
) : AdapterView.OnItemClickListener {

    /**
     * position indexes itemList, so the list must be the same one backing the adapter this
     * listener is attached to; LocationListCallback passes the same list to both.
     */
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
        when (type) {
            0 -> {
                activity.districtId = itemList[position].id
                // Clearing the taluka before the reload means a taluka chosen under an earlier
                // district is not kept alongside the new district.
                activity.talukaId = ""
                activity.binding.talukaAutoComplete.setAdapter(null)
                activity.binding.talukaAutoComplete.setText("")
                if (AppUtils.isNetworkAvailable(activity)) {
                    // Disabled until the taluka request finishes; LocationListCallback with
                    // typeAction 4 or 5 turns it back on, after success or failure.
                    activity.binding.talukaInputLayout.isEnabled = false
                    val request = activity.farmApiLazy.value.getAllTalukas(
                        districtId = activity.districtId,
                        lang = ApiConstants.getLanguage(activity.applicationContext)
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // typeAction 4 fills the taluka list and 5 handles the failure, so each
                    // outcome of the Single lands on a matching callback.
                    val observer = ConsumerSingleObserver(
                        ConsumerCallbackAdapter(
                            LocationListCallback(
                                activity = activity,
                                typeAction = 4
                            ),
                            16
                        ),
                        ConsumerCallbackAdapter(
                            LocationListCallback(
                                activity = activity,
                                typeAction = 5
                            ),
                            17
                        )
                    )
                    request.subscribe(observer)
                    // Kept in activity.disposables so the subscription stays tracked by the
                    // activity after this listener returns.
                    activity.disposables.add(observer)
                } else {
                    // Offline, the taluka field stays empty with no adapter until a district is
                    // picked again with a connection.
                    DialogUtils.showWarningDialog(
                        activity,
                        activity.getString(R.string.message_no_internet_connection_title),
                        activity.getString(R.string.message_no_internet_connection_description)
                    )
                }
            }
            1 -> {
                activity.stateId = itemList[position].id
                // A new state invalidates both lower levels: after picking a district and a
                // taluka, choosing another state resets districtId and talukaId to empty and wipes
                // both fields.
                activity.districtId = ""
                activity.talukaId = ""
                activity.binding.districtAutoComplete.setAdapter(null)
                activity.binding.districtAutoComplete.setText("")
                activity.binding.talukaAutoComplete.setAdapter(null)
                activity.binding.talukaAutoComplete.setText("")
                if (AppUtils.isNetworkAvailable(activity)) {
                    activity.binding.districtInputLayout.isEnabled = false
                    val request = activity.farmApiLazy.value.getAllDistricts(
                        stateId = activity.stateId,
                        lang = ApiConstants.getLanguage(activity.applicationContext)
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // typeAction 0 fills the district list and 1 handles its failure; a district
                    // picked from that list later triggers the taluka load above.
                    val observer = ConsumerSingleObserver(
                        ConsumerCallbackAdapter(
                            LocationListCallback(
                                activity = activity,
                                typeAction = 0
                            ),
                            14
                        ),
                        ConsumerCallbackAdapter(
                            LocationListCallback(
                                activity = activity,
                                typeAction = 1
                            ),
                            15
                        )
                    )
                    request.subscribe(observer)
                    activity.disposables.add(observer)
                } else {
                    DialogUtils.showWarningDialog(
                        activity,
                        activity.getString(R.string.message_no_internet_connection_title),
                        activity.getString(R.string.message_no_internet_connection_description)
                    )
                }
            }
            else -> {
                activity.talukaId = itemList[position].id
            }
        }
    }
}
