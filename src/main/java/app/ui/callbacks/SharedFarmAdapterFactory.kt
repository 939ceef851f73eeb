package app.ui.callbacks

import com.caltetro.farmer.ui.SharedFarmListActivity
import app.core.SessionPreferences

/**
 * Lazy factory for SharedFarmListActivity.
 * Variant 0: creates SessionPreferences; any other variant creates the list adapter.
 */
class SharedFarmAdapterFactory(
    val activity: SharedFarmListActivity,
    val variant: Int
) : () -> Any {
    /**
     * A new object is built on every call. Any caching is up to the caller.
     */
    override operator fun invoke(): Any = when (variant) {
        // Variant 0 needs only the activity as its context.
        0 -> SessionPreferences(activity)
        else -> FarmAdapter(activity, ArrayList(), 3)
    }
}
