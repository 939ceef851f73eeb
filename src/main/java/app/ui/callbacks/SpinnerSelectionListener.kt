/*
 * Stores the item picked in a dropdown onto the host activity, with the construction mode naming
 * both the activity type and the field. The modes store the soil type id and name, the insurance
 * type name, the loan type name, or the whole expense type item. A host of another type throws
 * ClassCastException.
 */
package app.ui.callbacks

import android.view.View
import android.widget.AdapterView
import com.caltetro.farmer.model.IDName
import com.caltetro.farmer.ui.AddFarmActivity
import com.caltetro.farmer.ui.AddInsuranceInquiryActivity
import com.caltetro.farmer.ui.AddLoanInquiryActivity
import com.caltetro.farmer.ui.CropSeasonExpenseListActivity

class SpinnerSelectionListener(
    private val host: LocalizedActivity,
    private val items: List<IDName>,
    private val mode: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        i: Long
    ) {
        when (mode) {
            0 -> {
                val activity = host as AddFarmActivity
                activity.soilTypeId = items[position].id
                activity.soilTypeName = items[position].name
            }

            1 -> {
                val activity = host as AddInsuranceInquiryActivity
                activity.insuranceType = items[position].name
            }

            2 -> {
                val activity = host as AddLoanInquiryActivity
                activity.loanType = items[position].name
            }

            else -> {
                val activity = host as CropSeasonExpenseListActivity
                // Unlike the other modes, the whole IDName is kept, so its id and name stay
                // together.
                activity.selectedExpenseType = items[position]
            }
        }
    }
}
