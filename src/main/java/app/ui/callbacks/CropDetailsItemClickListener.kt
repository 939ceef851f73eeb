/*
 * Reacts to a choice in one of the drop-down lists of FarmCropDetailsActivity's add-season dialog,
 * with selector deciding which list it serves. Each branch stores the chosen item on the activity,
 * and three of the five clear the fields that depend on it, so an earlier lower-level choice is
 * not left on screen. Selector 2 fetches varieties for the chosen crop. The default branch either
 * calls addSeason directly for agricultural farms or first fetches horticultural crop types. Both
 * requests subscribe on the io scheduler, deliver on the main thread and are registered with the
 * activity for disposal.
 */
package app.ui.callbacks

import android.view.View
import android.widget.AdapterView
import app.core.ApiConstants
import com.caltetro.farmer.R
import com.caltetro.farmer.model.CropDetail
import com.caltetro.farmer.model.IDName
import com.caltetro.farmer.ui.FarmCropDetailsActivity
import dialogs.DialogUtils
import dialogs.showNoInternetDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import enums.FarmType
import utils.AppUtils

/**
 * items must match the adapter of the list this listener is attached to, in the same order,
 * because position indexes straight into it; the cast in each branch throws if an element has
 * another type.
 */
class CropDetailsItemClickListener(
    private val activity: FarmCropDetailsActivity,
    private val items: List<Any>,
    private val selector: Int  // 0 = crop category, 1 = crop variety,
    // 2 = crop, 3 = unit, default = season
) : AdapterView.OnItemClickListener
{
    override fun onItemClick(parent: AdapterView<*>?, view: View?,
                             position:   Int, id : Long)
    {
        when (this.selector)
        {
            0 ->
            {
                // Both the variety and crop fields are emptied and submit is re-enabled before
                // addSeason is called, so it runs with the dependent fields already blank.
                activity.horticulturalCropDetail = this.items[position] as CropDetail
                activity.dialogAddSeasonBinding.actvCropVariety.setAdapter(null)
                activity.dialogAddSeasonBinding.actvCropVariety.setText("")
                activity.dialogAddSeasonBinding.btnSubmit.isEnabled = true
                activity.dialogAddSeasonBinding.etCropInfo.setText("")
                activity.dialogAddSeasonBinding.actvCrop.setText("")
                activity.dialogAddSeasonBinding.actvCrop.setAdapter(null)
                FarmCropDetailsActivity.addSeason(activity)
            }

            // Selectors 1 and 3 only record the choice and leave every other field as it is.
            1 ->
            {
                activity.selectedIdName = this.items[position] as IDName
            }

            2 ->
            {
                activity.cropDetail = this.items[position] as CropDetail
                // The sowing date can be picked once a crop gives its sowing range.
                activity.dialogAddSeasonBinding.dateOfSowingLayout.isEnabled = true
                // The variety list belongs to the previous crop, so it is emptied before the new
                // varieties load. This happens even when offline, which leaves the variety field
                // empty.
                activity.dialogAddSeasonBinding.actvCropVariety.setAdapter(null)
                activity.dialogAddSeasonBinding.actvCropVariety.setText("")
                activity.dialogAddSeasonBinding.btnSubmit.isEnabled = true
                activity.dialogAddSeasonBinding.etCropInfo.setText("")
                // The !! cannot fail here, because cropDetail was just assigned from a non-null
                // cast.
                val selectedCropId = activity.cropDetail!!.id

                /**
                 * Check if internet connection is available
                 */
                if (AppUtils.isNetworkAvailable(activity))
                {
                    // The variety field stays disabled, with its spinner shown, while the request
                    // is in flight.
                    activity.dialogAddSeasonBinding.tilCropVariety.isEnabled = false
                    activity.dialogAddSeasonBinding.progressCropVariety.visibility = View.VISIBLE

                    /**
                     * Make api call
                     */
                    val request = activity.apiService
                            .getCropVarieties(activity.session.getAuthToken(),
                                    selectedCropId, ApiConstants.getLanguage(activity.applicationContext))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    // ConsumerSingleObserver takes the success consumer first and the error
                    // consumer second; each one wraps a FarmCropDetailsCallback on the same
                    // activity.
                    val observer = ResultObserver(ObserveCallback(
                            FarmCropDetailsCallback(activity, 9),8),
                            ObserveCallback(FarmCropDetailsCallback(activity, 10),9))
                    request.subscribe(observer)
                    // Adding the observer to the activity's disposables lets the request be
                    // disposed with the activity, so a late result does not touch a finished
                    // screen; varietyRequest also disposes the previous crop's request.
                    activity.varietyRequest.set(observer)
                }
                else
                {
                    val title = activity.getString(R.string.message_no_internet_connection_title)
                    val message = activity.getString(R.string.message_no_internet_connection_description)
                    DialogUtils.showNoInternetDialog(activity, title, message)
                }
            }

            3 ->
            {
                activity.selectedSubCrop = this.items[position] as IDName
            }

            else ->
            {
                activity.selectedCrop = this.items[position] as IDName
                activity.dialogAddSeasonBinding.actvCrop.setText("")
                activity.dialogAddSeasonBinding.actvCrop.setAdapter(null)

                activity.dialogAddSeasonBinding.actvCropVariety.setText("")
                activity.dialogAddSeasonBinding.actvCropVariety.setAdapter(null)

                // Enum constants are singletons, so this identity check behaves like ==.
                if (activity.cropType === FarmType.AGRICULTURE)
                {
                    FarmCropDetailsActivity.addSeason(activity)
                }
                else
                {
                    /**
                     * Check if internet connection is available
                     */
                    if (AppUtils.isNetworkAvailable(activity))
                    {
                        // All three dropdowns and submit are disabled while crop types load, so no
                        // other choice can be made meanwhile; nothing in this listener turns them
                        // back on.
                        activity.dialogAddSeasonBinding.tilCropCategory.isEnabled = false
                        activity.dialogAddSeasonBinding.tilCrop.isEnabled = false
                        activity.dialogAddSeasonBinding.tilCropVariety.isEnabled = false
                        activity.dialogAddSeasonBinding.btnSubmit.isEnabled = false

                        activity.dialogAddSeasonBinding.progressCropCategory.visibility = View.VISIBLE

                        /**
                         * Make api call
                         */
                        val request = activity.apiService
                                .getHorticulturalCropTypes(activity.session.getAuthToken())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        val observer = ResultObserver(ObserveCallback(
                                FarmCropDetailsCallback(activity, 7),6),
                                ObserveCallback(FarmCropDetailsCallback(activity, 8),7))
                        request.subscribe(observer)
                        // Unlike the variety request, this one is added to compositeDisposable
                        // directly, so an earlier pending crop-type request is not disposed when a
                        // new one starts.
                        activity.compositeDisposable.add(observer)
                    }
                    else
                    {
                        val title = activity.getString(R.string.message_no_internet_connection_title)
                        val message = activity.getString(R.string.message_no_internet_connection_description)
                        DialogUtils.showNoInternetDialog(activity, title, message)
                    }
                }
            }
        }
    }
}
