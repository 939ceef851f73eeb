/*
 * Reacts to picks in the cascading location dropdowns of AddFarmActivity, with the construction
 * mode saying which level was picked. Picking a state (mode 1) clears the district and taluka, and
 * picking a district (mode 0) clears the taluka. Each then loads the next level's list if the
 * network is available, while any other mode only records the taluka id. Requests run on the io
 * scheduler and deliver on the main thread to the activity's response or error methods. They are
 * kept in the activity's disposables.
 */
package app.ui.callbacks

import android.view.View
import android.widget.AdapterView
import com.caltetro.farmer.R
import com.caltetro.farmer.model.IDName
import com.caltetro.farmer.ui.AddFarmActivity
import dialogs.DialogUtils
import dialogs.showDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import utils.AppUtils
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import app.core.ApiConstants

class LocationSelectListener(
    private val activity: AddFarmActivity,
    private val items: ArrayList<IDName>,
    private val mode: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        l: Long
    ) {
        when (mode) {
            0 -> {
                activity.selectedDistrictId = items[position].id
                // Clearing the taluka id and dropdown first means a taluka from the previous
                // district cannot stay selected.
                activity.selectedTalukaId = ""
                activity.binding.talukaDropdown.setAdapter(null)
                activity.binding.talukaDropdown.setText("")
                if (AppUtils.isNetworkAvailable(activity)) {
                    // The taluka field is locked and a spinner shown while the request runs; this
                    // listener does not undo that itself.
                    activity.binding.talukaLayout.setEnabled(false)
                    activity.binding.talukaProgress.setVisibility(View.VISIBLE)
                    // Success goes to onTalukaResponse and any error to onTalukaError.
                    val observer = ResultObserver<Any>(
                        { activity.onTalukaResponse(it) },
                        { activity.onTalukaError(it) }
                    )
                    activity.apiService
                        .getAllTalukas(
                            activity.selectedDistrictId,
                            ApiConstants.getLanguage(activity.applicationContext)
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
                    // Keeping the observer in the activity's disposables lets it be disposed along
                    // with the activity's other subscriptions.
                    activity.disposables.add(observer)
                } else {
                    // The ids and dropdowns are already cleared, so an offline pick leaves the
                    // taluka empty with no list to choose from.
                    DialogUtils.showDialog(
                        activity,
                        activity.getString(R.string.message_no_internet_connection_title),
                        activity.getString(R.string.message_no_internet_connection_description)
                    )
                }
            }

            1 -> {
                // For example, changing state after a district and taluka were picked resets both
                // ids to empty strings and blanks both dropdowns before districts reload.
                activity.selectedStateId = items[position].id
                activity.selectedDistrictId = ""
                activity.selectedTalukaId = ""
                activity.binding.districtDropdown.setAdapter(null)
                activity.binding.districtDropdown.setText("")
                activity.binding.talukaDropdown.setAdapter(null)
                activity.binding.talukaDropdown.setText("")
                if (AppUtils.isNetworkAvailable(activity)) {
                    activity.binding.districtLayout.setEnabled(false)
                    activity.binding.districtProgress.setVisibility(View.VISIBLE)
                    val observer = ResultObserver<Any>(
                        { activity.onDistrictResponse(it) },
                        { activity.onDistrictError(it) }
                    )
                    activity.apiService
                        .getAllDistricts(
                            activity.selectedStateId,
                            ApiConstants.getLanguage(activity.applicationContext)
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
                    activity.disposables.add(observer)
                } else {
                    DialogUtils.showDialog(
                        activity,
                        activity.getString(R.string.message_no_internet_connection_title),
                        activity.getString(R.string.message_no_internet_connection_description)
                    )
                }
            }

            else -> activity.selectedTalukaId = items[position].id
        }
    }
}
