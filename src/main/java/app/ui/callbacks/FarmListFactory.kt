/*
 * Supplies one of two objects for the farm list screen. Kind 0 gives a new empty FarmAdapter with
 * third argument 1, and any other kind gives SessionPreferences.
 */
package app.ui.callbacks

import app.core.SessionPreferences
import com.caltetro.farmer.model.Farm
import com.caltetro.farmer.ui.FarmListActivity

internal class FarmListFactory(private val activity: FarmListActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> FarmAdapter(activity, ArrayList<Farm>(), 1)
            else -> SessionPreferences(activity)
        }
    }
}
