package app.ui.callbacks

import com.caltetro.farmer.model.Farm

/** What a farm list does when a row asks to delete its farm. */
interface FarmActionCallback {
    /**
     * Receives the farm itself, not its position in the list.
     */
    fun confirmDelete(farm: Farm)
}
