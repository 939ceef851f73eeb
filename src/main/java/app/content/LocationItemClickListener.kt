/*
 * Reacts to a pick in one of three linked location dropdowns, chosen by kind. Picking a state or
 * district clears every id and dropdown below it, then reloads the next level, so a lower id never
 * outlives its parent. Picking a taluka only stores its id.
 */
package app.content

import android.view.View
import android.widget.AdapterView
import com.caltetro.farmer.model.IDName

/** Handles a pick in the location dropdowns: 0 = district, 1 = state, otherwise taluka. */
public class LocationItemClickListener(val owner: MyProfileFragment, val items: ArrayList<IDName>, val kind: Int) :
        AdapterView.OnItemClickListener {
    public override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                // Assumes position indexes items, the same list the dropdown's adapter was built
                // from.
                owner.districtId = items.get(position).id
                owner.talukaId = ""
                owner.binding.autoTaluka.setAdapter(null)
                owner.binding.autoTaluka.setText("")
                MyProfileFragment.loadTalukas(owner)
            }
            1 -> {
                owner.stateId = items.get(position).id
                // Both lower ids are emptied before loadDistricts, so the district reply finds no
                // saved district and triggers no taluka load.
                owner.districtId = ""
                owner.talukaId = ""
                val autoDistrict = owner.binding.autoDistrict
                autoDistrict.setAdapter(null)
                autoDistrict.setText("")
                val autoTaluka = owner.binding.autoTaluka
                autoTaluka.setAdapter(null)
                autoTaluka.setText("")
                MyProfileFragment.loadDistricts(owner)
            }
            else -> {
                owner.talukaId = items.get(position).id
            }
        }
    }
}
