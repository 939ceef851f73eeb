package compat

import androidx.activity.result.ActivityResultCallback
import com.caltetro.farmer.ui.AddFarmMapActivity

/** The map screen's location-permission answer: either permission granted loads the map. */
class ActivityResultHandler(private val activity: AddFarmMapActivity, private val kind: Int) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Either granted permission is enough; if all are denied, nothing happens.
        if (result.containsValue(true)) activity.loadMap()
    }
}
