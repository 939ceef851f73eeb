package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.FarmDetails
import com.caltetro.farmer.ui.AddFarmActivity
import com.caltetro.farmer.ui.FarmDetailsActivity
import com.caltetro.farmer.ui.FarmWeatherForecastActivity
import utils.AppUtils
import utils.nonNullText
import app.ui.helper.ActivityHelper

/**
 * The second constructor takes its arguments in reverse order and always selects action 0.
 */
class LoadedFarmClickListener(
    val activity : FarmDetailsActivity,
    val farm : FarmDetails,
    val action : Int,
) : View.OnClickListener {
    /**
     * For example, LoadedFarmClickListener(farm, activity) opens the activity date picker.
     */
    constructor(farm: FarmDetails, activity: FarmDetailsActivity): this(activity, farm, 0)

    override fun onClick(view: View) {
        // Any action other than 0 and 1 opens the edit screen.
        when (action) {
            0->{
                // activity
                val dates = arrayListOf<String>()
                // Dates appear in the same order as the farm's activities, so a picked index
                // refers straight to that activity; the current selection index is shown as
                // checked.
                farm.activities.forEach { dates.add(AppUtils.formatDate(it.activityDate)) }
                // The picker shows the current index as checked, and the pick comes back through
                // dialog kind 2.
                ActivityHelper.showSingleChoiceDialog(
                    activity,
                    title = activity.getString(R.string.label_select_activity_date),
                    cancelText = activity.getString(R.string.label_close),
                    items = dates.toTypedArray(),
                    checkedItem = activity.selectedActivityIndex,
                    selectionCallback = FarmDetailsDialogListener(activity, farm, 2)
                )
            }
            1->{
                // weather forecast
                val intent = Intent(activity, FarmWeatherForecastActivity::class.java)
                // The coordinates come from the activity's farm, and the address from this
                // listener's farm.
                intent.putExtra("areaCoordinate", activity.farm.farmCoordinates)
                // The village name is used when it is present; otherwise the taluka is used, and
                // the state is always added after a comma.
                intent.putExtra("address", if (farm.villageName.isNotEmpty()) "${AppUtils.nonNullText(farm.villageName)}, ${AppUtils.nonNullText(farm.state)}" else "${AppUtils.nonNullText(farm.taluka)}, ${AppUtils.nonNullText(farm.state)}")
                // For example "Village, State", or "Taluka, State" when the village name is empty.
                activity.startActivity(intent)
            }
            else->{
                // edit
                val intent = Intent(activity, AddFarmActivity::class.java)
                // Opening the add screen with a farm id puts it in edit mode, where submitting
                // uploads changes without going to the map.
                intent.putExtra("farmId", farm.farmId)
                activity.startActivity(intent)
            }
        }
    }
}
