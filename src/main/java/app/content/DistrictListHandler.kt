/*
 * Handles the district-list reply for the profile screen. It first re-enables the district field
 * and hides its spinner. If the reply succeeds with at least one district, it fills the district
 * dropdown and wires its taps and picks. When a saved district id exists, it shows that district's
 * name and starts the taluka load. An empty list or a failed HTTP reply shows an error dialog
 * instead.
 */
package app.content

import android.view.View
import android.widget.ArrayAdapter
import app.ui.callbacks.DropdownOpener
import com.caltetro.farmer.R
import com.caltetro.farmer.model.DistrictListResponse
import com.caltetro.farmer.model.IDName
import dialogs.DialogUtils
import retrofit2.Response

public class DistrictListHandler(val owner: MyProfileFragment) : Function1<Response<DistrictListResponse>, Unit> {
    public override fun invoke(response: Response<DistrictListResponse>): Unit {
        // Both steps run before the outcome is checked, so the field never stays locked or
        // spinning, whichever branch follows.
        owner.binding.layoutDistrict.setEnabled(true)
        owner.binding.progressDistrict.setVisibility(View.GONE)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null && body.data.size > 0) {
                val data = body.data
                val adapter = ArrayAdapter(owner.holdingActivity, R.layout.layout_autocomplete_item, data)
                // Stays null when no district id is saved or when no item has that id; loadTalukas
                // still runs in the second case.
                val selectedDistrict: IDName?
                if (owner.districtId.length > 0) {
                    // restore the saved district and load its talukas
                    selectedDistrict = data.find { it.id == owner.districtId } as IDName?
                    MyProfileFragment.loadTalukas(owner)
                } else {
                    selectedDistrict = null
                }
                val autoDistrict = owner.binding.autoDistrict
                // Detaches any earlier adapter before the fresh list is attached.
                autoDistrict.setAdapter(null)
                autoDistrict.setAdapter(adapter)
                autoDistrict.setOnClickListener(DropdownOpener(autoDistrict, 16))
                // Kind 0 makes a pick store the district id, clear the taluka, and reload talukas;
                // position is read against this same data list.
                autoDistrict.setOnItemClickListener(LocationItemClickListener(owner, data, 0))
                // Passing false to setText shows the restored name without starting a filter on
                // the dropdown.
                if (selectedDistrict != null) autoDistrict.setText(selectedDistrict.name, false)
            } else {
                DialogUtils.showErrorDialog(
                    owner.holdingActivity,
                    owner.getString(R.string.message_error),
                    owner.getString(R.string.message_no_districts)
                )
            }
        } else DialogUtils.showErrorDialog(owner.holdingActivity, owner.getString(R.string.message_error), response.message())
    }
}
