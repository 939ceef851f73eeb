/*
 * Turns an item picked in one of three selection dialogs into changes on the farm details screen,
 * with the behaviour chosen by the branch fixed at construction. Branch 0 converts the area text
 * field between hectare, acre and square meter and remembers the new unit. Branch 1 stores the
 * chosen map layer's scale and image, shows the overlay and shows the layer's value. Any other
 * branch switches the farm activity and re-renders it. The dialog invokes the listener as a
 * function, and every branch funnels into one method that reads and writes the activity's fields
 * and views directly.
 */
package app.ui.callbacks

import android.content.DialogInterface
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.model.FarmDetails
import com.caltetro.farmer.ui.FarmDetailsActivity
import logging.AppLog
import utils.AppUtils
import java.util.Locale

/**
 * Handles item clicks of the selection dialogs on the farm details screen:
 * branch 0 picks the area unit, branch 1 picks the map layer and any other
 * branch picks the farm activity.
 */
class FarmDetailsDialogListener : Function2<DialogInterface, Int, Unit> {
    private val branch: Int
    private val activity: FarmDetailsActivity
    /**
     * The type depends on the branch: an Array<String> of unit labels for 0, an ArrayList<String>
     * of layer labels for 1, and a FarmDetails otherwise; a mismatch throws ClassCastException at
     * the cast.
     */
    private val data: Any

    constructor(activity: FarmDetailsActivity, data: Any, branch: Int) {
        this.branch = branch
        this.activity = activity
        this.data = data
    }

    /**
     * Shortcut for the unit picker: it always sets branch 0, so ss is read as the unit labels.
     */
    constructor(ss: Array<String>, activity: FarmDetailsActivity) {
        branch = 0
        data = ss
        this.activity = activity
    }

    fun onDialogItemClick(dialog: DialogInterface, indexClicked: Int) {
        val activity = this.activity
        when (branch) {
            0 -> {
                val units = data as Array<String>
                val selectedUnit = units[indexClicked]
                activity.selectedUnitIndex = indexClicked
                val area = activity.binding.txtArea.text.toString().toDouble()
                val currentUnit = activity.selectedUnit
                val isHectare = currentUnit == activity.getString(R.string.label_hectare)
                val acre = activity.getString(R.string.label_acre)
                // Converts the entered area from the current unit into the chosen one
                val convertedArea = if (isHectare) {
                    // Example: the current unit is hectare, the area is 3 and acre is chosen, so
                    // 2.471 × 3 = 7.413, shown as 7.41.
                    if (selectedUnit == acre) {
                        String.format(Locale.US, "%.2f", 2.471 * area)
                    } else if (selectedUnit == activity.getString(R.string.label_square_meter)) {
                        String.format(Locale.US, "%.2f", 10000 * area)
                    } else {
                        // Picking the unit already in use only reformats the area to two decimals.
                        String.format(Locale.US, "%.2f", area)
                    }
                } else if (currentUnit == acre) {
                    if (selectedUnit == activity.getString(R.string.label_hectare)) {
                        String.format(Locale.US, "%.2f", area / 2.471)
                    } else if (selectedUnit == activity.getString(R.string.label_square_meter)) {
                        // Example: 2 acres to square meters gives 4047 × 2 = 8094.00.
                        String.format(Locale.US, "%.2f", 4047 * area)
                    } else {
                        String.format(Locale.US, "%.2f", area)
                    }
                } else if (currentUnit == activity.getString(R.string.label_square_meter)) {
                    if (selectedUnit == activity.getString(R.string.label_hectare)) {
                        String.format(Locale.US, "%.2f", area / 10000)
                    } else if (selectedUnit == acre) {
                        // Example: 8094 square meters to acres gives 8094 / 4047 = 2.00.
                        String.format(Locale.US, "%.2f", area / 4047)
                    } else {
                        String.format(Locale.US, "%.2f", area)
                    }
                } else {
                    // A current unit matching none of the three labels leaves the number
                    // unconverted.
                    String.format(Locale.US, "%.2f", area)
                }
                activity.binding.txtArea.setText(convertedArea)
                activity.binding.txtAreaUnit.setText(selectedUnit)
                AppLog.debug("Farm Details => Input Unit ($currentUnit) => Output Unit ($selectedUnit) ==> Area calculated $area => $convertedArea")
                // selectedUnit is replaced only after the conversion, because the conversion reads
                // it as the unit the area is currently in; updating it earlier would convert from
                // the new unit to itself.
                activity.selectedUnit = selectedUnit
                dialog.dismiss()
            }
            1 -> {
                activity.selectedLayerIndex = indexClicked
                val listOfActivities = data as ArrayList<String>
                val selectedLayer = listOfActivities[indexClicked]
                activity.binding.layoutLayer.visibility = View.VISIBLE
                val ndvi = activity.getString(R.string.ndvi)
                val layerImage: String?
                if (selectedLayer.startsWith(ndvi, true)) {
                    activity.binding.txtLayerTitle.setText(activity.getString(R.string.ndvi))
                    activity.selectedScale = activity.farmActivity!!.ndviScale
                    layerImage = activity.farmActivity!!.ndviImage
                } else {
                    val ndmi = activity.getString(R.string.ndmi)
                    if (selectedLayer.startsWith(ndmi, true)) {
                        activity.binding.txtLayerTitle.setText(activity.getString(R.string.ndmi))
                        activity.selectedScale = activity.farmActivity!!.ndmiScale
                        layerImage = activity.farmActivity!!.ndmiImage
                    } else {
                        val evi = activity.getString(R.string.evi)
                        if (selectedLayer.startsWith(evi, true)) {
                            activity.binding.txtLayerTitle.setText(activity.getString(R.string.evi))
                            activity.selectedScale = activity.farmActivity!!.eviScale
                            layerImage = activity.farmActivity!!.eviImage
                        } else {
                            layerImage = null
                        }
                    }
                }
                // The path is stored before showOverlay is called, so that call runs with the new
                // layer's image already set.
                activity.selectedActivityImagePath = layerImage
                activity.showOverlay()
                val binding = activity.binding
                var layerValue = ""
                var formattedValue: Any = layerValue
                // Shows the layer's value in brackets when the chosen layer has one
                if (selectedLayer.startsWith(activity.getString(R.string.ndvi), true) &&
                    !activity.farmActivity!!.ndviText.isNullOrEmpty()
                ) {
                    val ndviText = activity.farmActivity!!.ndviText
                    if (ndviText != null) {
                        // The layer text must parse as a Float, or toFloat throws; the formatted
                        // result is wrapped in parentheses below.
                        formattedValue = AppUtils.formatDecimal(ndviText.toFloat())
                    }
                    layerValue = "($formattedValue)"
                } else if (selectedLayer.startsWith(activity.getString(R.string.ndmi), true) &&
                    !activity.farmActivity!!.ndmiText.isNullOrEmpty()
                ) {
                    val ndmiText = activity.farmActivity!!.ndmiText
                    if (ndmiText != null) {
                        formattedValue = AppUtils.formatDecimal(ndmiText.toFloat())
                    }
                    layerValue = "($formattedValue)"
                } else if (selectedLayer.startsWith(activity.getString(R.string.evi), true) &&
                    !activity.farmActivity!!.eviText.isNullOrEmpty()
                ) {
                    val eviText = activity.farmActivity!!.eviText
                    if (eviText != null) {
                        formattedValue = AppUtils.formatDecimal(eviText.toFloat())
                    }
                    layerValue = "($formattedValue)"
                }
                val view = binding.txtLayerValue
                // An empty layerValue, meaning no matching layer or no text for it, hides the view
                // instead of showing empty brackets.
                if (layerValue.length > 0) {
                    view.visibility = View.VISIBLE
                    view.text = layerValue
                } else {
                    view.visibility = View.GONE
                }
                dialog.dismiss()
            }
            else -> {
                // Choosing another farm activity resets the layer choice to index 0, and
                // renderFarmActivity is called only after farmActivity has been replaced.
                activity.selectedLayerIndex = 0
                activity.selectedActivityIndex = indexClicked
                activity.farmActivity = (data as FarmDetails).activities[indexClicked]
                activity.renderFarmActivity()
                dialog.dismiss()
            }
        }
    }

    /**
     * Every branch calls the same method, which switches on branch itself, so only the dialog and
     * the clicked index are passed on.
     */
    override fun invoke(dialog: DialogInterface, indexClicked: Int) {
        when (branch) {
            0 -> onDialogItemClick(dialog, indexClicked)
            1 -> onDialogItemClick(dialog, indexClicked)
            else -> onDialogItemClick(dialog, indexClicked)
        }
    }
}
