/*
 * Routes the results of the shared-farm screen's requests back into SharedFarmListActivity, with
 * one instance per purpose chosen by type. Types 0 and 1 serve the add-shared-farm dialog, 2 and 3
 * a delete request, 4 the list load, and any other value a list-load failure. invoke casts its
 * argument to the type that the handler expects, so each instance must receive the matching kind
 * of value.
 */
package app.ui.callbacks

import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.SharedFarmList
import com.caltetro.farmer.model.SuccessResponse
import com.caltetro.farmer.ui.SharedFarmListActivity
import com.bumptech.glide.c_2
import dialogs.DialogUtils
import network.ApiResult
import databinding.AddSharedFarmDialogBinding
import network.status
import network.success
import network.data
import network.message
import dialogs.showError
import dialogs.showSuccess

class SharedFarmListCallback(
    private val activity: SharedFarmListActivity,
    private val type: Int,
) :
    Function1<Any, Unit> {

    override fun invoke(it: Any) {
        when (type) {
            0 -> manualError(it as Throwable)
            1 -> manualBinding(it as AddSharedFarmDialogBinding)
            2 -> deleteResponse(it as ApiResult)
            3 -> deleteError(it as Throwable)
            4 -> handleResponse(it as ApiResult)
            else -> handleError(it as Throwable)
        }
    }

    private fun handleResponse(it: ApiResult) {
        activity.binding.progressBar.visibility = View.GONE
        if (it.status.success) {
            val farmList = (it.data as SharedFarmList?)
            // A null body, or a null or empty data list, counts as empty: totalCount is reset to 0
            // and the empty state replaces the list.
            if (farmList == null || farmList.data.isNullOrEmpty()) {
                activity.totalCount = 0
                activity.binding.emptyState.visibility = View.VISIBLE
                activity.binding.recyclerView.visibility = View.GONE
            } else {
                // totalCount takes the server's totalSharedFarms field, not the size of data.
                activity.totalCount = farmList.totalSharedFarms
                activity.binding.recyclerView.visibility = View.VISIBLE
                activity.binding.emptyState.visibility = View.GONE
                // The adapter comes from the activity's adapterProvider; each successful load
                // fills it through render and then sets it on the RecyclerView.
                val pa: Lazy<*> = activity.adapterProvider
                (pa.get() as FarmAdapter).render(farmList.data)
                activity.binding.recyclerView.adapter = pa.get() as FarmAdapter
            }
        } else {
            DialogUtils.showError(
                activity,
                activity.getString(R.string.message_error),
                it.status.message
            )
        }
    }

    private fun handleError(it: Throwable) {
        // After a failure the progress bar is hidden and the empty state shown.
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.emptyState.visibility = View.VISIBLE
        activity.binding.recyclerView.visibility = View.GONE
        c_2.j(it, activity)
    }

    private fun deleteResponse(it: ApiResult) {
        if (it.status.success) {
            // A successful status can still carry a body whose own success flag is false; the
            // body's message is shown then, falling back to the status message when the body is
            // null.
            val response = it.data as SuccessResponse?
            if (response == null || !response.success) {
                DialogUtils.showError(
                    activity,
                    activity.getString(R.string.message_error),
                    response?.message ?: it.status.message
                )
            } else {
                DialogUtils.showSuccess(
                    activity,
                    activity.getString(R.string.message_success),
                    activity.getString(R.string.message_shared_farm_delete_success)
                )
                // After a successful delete, the whole shared-farm list is reloaded.
                activity.loadSharedFarms()
            }
        } else {
            DialogUtils.showError(
                activity,
                activity.getString(R.string.message_error),
                it.status.message
            )
        }
    }

    private fun deleteError(it: Throwable) {
        c_2.j(it, activity)
    }

    private fun manualError(it: Throwable) {
        // Reads dialogAddSharedFarmBinding, which a type 1 instance sets, so that call must come
        // first; the dialog's spinner is hidden and input re-enabled before the error is passed
        // on.
        activity.dialogAddSharedFarmBinding.progress.visibility = View.GONE
        activity.setInputEnabled(true)
        c_2.j(it, activity)
    }

    private fun manualBinding(it: AddSharedFarmDialogBinding) {
        activity.dialogAddSharedFarmBinding = it
    }
}
