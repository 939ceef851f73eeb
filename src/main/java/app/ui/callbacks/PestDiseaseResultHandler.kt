/*
 * Handles the result of loading the pest and disease list for FarmCropPetsDiseasesActivity.
 * resultHandlerType 0 takes an ApiResult, and any other value takes a Throwable. On a successful,
 * non-empty response it splits the items by their type string into pests and diseases. It then
 * fills the adapter from activity.pestDiseaseAdapter() with whichever group activity.showPests
 * selects. An empty group, a null or empty body, or an error shows the no-data text, and an
 * unsuccessful status shows an error dialog.
 */
package app.ui.callbacks

import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.PestDisease
import com.caltetro.farmer.model.PestDiseaseListResponse
import com.caltetro.farmer.ui.FarmCropPetsDiseasesActivity
import com.bumptech.glide.c_2
import dialogs.DialogUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import network.ApiResult
import network.body
import network.message
import network.rawResponse

class PestDiseaseResultHandler(private val activity: FarmCropPetsDiseasesActivity,  // 0 = response successful, default = error
                               private val resultHandlerType: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit>
{
    override fun invoke(obj: Any?)
    {
        when (this.resultHandlerType)
        {
            0 ->
            {
                val result = obj as ApiResult
                activity.binding.progressIndicator.visibility = View.GONE
                if (result.rawResponse.isSuccessful)
                {
                    // A null body or an empty data list shows only the no-data text.
                    val response = result.body as PestDiseaseListResponse?
                    if (response != null && response.data.size > 0)
                    {
                        val items = response.data
                        val pests: MutableList<PestDisease> = ArrayList()
                        // Matching is exact and case-sensitive: only type "Pest" goes here and
                        // only "Disease" goes into the second list, so an item of any other type
                        // appears in neither. For types Pest, Disease, Pest, pests holds 2 items
                        // and diseases holds 1.
                        for (activePestDisease in items)
                        {
                            if (activePestDisease.type == "Pest")
                            {
                                pests.add(activePestDisease)
                            }
                        }
                        val diseases: MutableList<PestDisease> = ArrayList()
                        for (activePestDisease in response.data)
                        {
                            if (activePestDisease.type == "Disease")
                            {
                                diseases.add(activePestDisease)
                            }
                        }
                        // Both lists are always built, but only the one chosen by showPests
                        // reaches the adapter; with the example above and showPests false, one row
                        // is shown.
                        if (activity.showPests)
                        {
                            if (pests.isEmpty())
                            {
                                activity.binding.tvNoData.visibility = View.VISIBLE
                            }
                            else
                            {
                                activity.binding.rvPestDiseases.visibility = View.VISIBLE
                                with(activity.pestDiseaseAdapter())
                                {

                                    // The adapter's list is replaced, not appended to, before the
                                    // adapter is attached to the RecyclerView.
                                    pestDiseases.clear()
                                    pestDiseases.addAll(pests)
                                    notifyItemRangeInserted(0,
                                            pestDiseases.size)
                                    activity.binding.rvPestDiseases.adapter = this
                                }
                            }
                        }
                        else
                        {
                            if (diseases.isEmpty())
                            {
                                activity.binding.tvNoData.visibility = View.VISIBLE
                            }
                            else
                            {
                                activity.binding.rvPestDiseases.visibility = View.VISIBLE
                                with(activity.pestDiseaseAdapter())
                                {

                                    pestDiseases.clear()
                                    pestDiseases.addAll(diseases)
                                    notifyItemRangeInserted(0,
                                            pestDiseases.size)
                                    activity.binding.rvPestDiseases.adapter = this
                                }
                            }
                        }
                    }
                    else
                    {
                        activity.binding.tvNoData.visibility = View.VISIBLE
                    }
                }
                else
                {
                    val title = activity.getString(R.string.message_error)
                    // The dialog text comes from the raw HTTP response rather than the parsed
                    // body.
                    val message = result.rawResponse.message
                    DialogUtils.showErrorDialog(activity, title, message)
                }
            }

            else ->
            {
                // The error path hides the list as well as showing the no-data text, so rows from
                // an earlier load are not left visible.
                val throwable = obj as Throwable?
                activity.binding.progressIndicator.visibility = View.GONE
                activity.binding.tvNoData.visibility = View.VISIBLE
                activity.binding.rvPestDiseases.visibility = View.GONE
                c_2.j(throwable, activity)
            }
        }
    }
}
