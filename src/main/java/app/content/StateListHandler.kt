/*
 * Handles the state-list reply, which is the top of the location chain. It re-enables the state
 * field, then fills the dropdown, wires its taps and picks, and restores the saved state. A saved
 * state also starts the district load. A null or empty list shows no dialog and leaves the
 * dropdown as it was, unlike the district and taluka handlers.
 */
package app.content

import android.view.View
import android.widget.ArrayAdapter
import app.ui.callbacks.DropdownOpener
import com.caltetro.farmer.R
import com.caltetro.farmer.model.IDName
import com.caltetro.farmer.model.StateListResponse
import dialogs.DialogUtils
import retrofit2.Response

public class StateListHandler(val owner: MyProfileFragment) : Function1<Response<StateListResponse>, Unit> {
    public override fun invoke(response: Response<StateListResponse>): Unit {
        owner.binding.layoutState.setEnabled(true)
        owner.binding.progressState.setVisibility(View.GONE)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null && body.data.size > 0) {
                val data = body.data
                val adapter = ArrayAdapter(owner.holdingActivity, R.layout.layout_autocomplete_item, data)
                // Null when no state id is saved or none matches; loadDistricts runs whenever a
                // state id is saved, found or not.
                val selectedState: IDName?
                if (owner.stateId.length > 0) {
                    // restore the saved state and load its districts
                    selectedState = data.find { it.id == owner.stateId } as IDName?
                    MyProfileFragment.loadDistricts(owner)
                } else {
                    selectedState = null
                }
                val autoState = owner.binding.autoState
                // Unlike the district and taluka handlers, no null adapter is set first.
                autoState.setAdapter(adapter)
                autoState.setOnClickListener(DropdownOpener(autoState, 17))
                // Kind 1 makes a pick clear district and taluka ids and fields, then reload
                // districts.
                autoState.setOnItemClickListener(LocationItemClickListener(owner, data, 1))
                // Passing false to setText shows the restored name without filtering the dropdown.
                if (selectedState != null) autoState.setText(selectedState.name, false)
            }
        } else DialogUtils.showErrorDialog(owner.holdingActivity, owner.getString(R.string.message_error), response.message())
    }
}
