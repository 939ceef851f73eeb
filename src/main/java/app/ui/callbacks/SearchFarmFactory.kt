/*
 * Builds a new object on every invoke: an empty FarmAdapter for kind 0, otherwise
 * SessionPreferences on the application context.
 */
package app.ui.callbacks

import app.core.SessionPreferences
import com.caltetro.farmer.ui.SearchFarmActivity

class SearchFarmFactory(
    private val activity: SearchFarmActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> FarmAdapter(activity, arrayListOf(), 2)
        else -> SessionPreferences(activity.applicationContext)
    }
}
