/*
 * Recalculates the map screen's farm area on every item click in the attached adapter view,
 * whichever item was clicked.
 */
package app.ui.callbacks

import android.view.View
import android.widget.AdapterView
import com.caltetro.farmer.ui.AddFarmMapActivity

internal class AddFarmMapItemClickListener(private val activity: AddFarmMapActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        activity.calculateArea()
    }
}
