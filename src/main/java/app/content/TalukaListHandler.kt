/*
 * Handles the taluka-list reply, the last level of the location chain, so it starts no further
 * load. It re-enables the taluka field, fills the dropdown from the reply, and shows the saved
 * taluka when one matches. An empty list or a failed reply shows an error dialog. Unlike the other
 * two handlers, it builds the adapter with currentContext.
 */
package app.content

import android.view.View
import android.widget.ArrayAdapter
import app.ui.callbacks.DropdownOpener
import com.caltetro.farmer.R
import com.caltetro.farmer.model.IDName
import com.caltetro.farmer.model.TalukaListResponse
import dialogs.DialogUtils
import retrofit2.Response

public class TalukaListHandler(val owner: MyProfileFragment) : Function1<Response<TalukaListResponse>, Unit> {
    public override fun invoke(response: Response<TalukaListResponse>): Unit {
        owner.binding.layoutTaluka.setEnabled(true)
        owner.binding.progressTaluka.setVisibility(View.GONE)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null && body.data.size > 0) {
                val data = body.data
                val adapter = ArrayAdapter(owner.currentContext, R.layout.layout_autocomplete_item, data)
                val selectedTaluka: IDName?
                if (owner.talukaId.length > 0) {
                    // Only restores the label; no cascade follows, since talukas have no lower
                    // level.
                    selectedTaluka = data.find { it.id == owner.talukaId } as IDName?
                } else {
                    selectedTaluka = null
                }
                val autoTaluka = owner.binding.autoTaluka
                // Detaches any earlier adapter before the fresh list is attached.
                autoTaluka.setAdapter(null)
                autoTaluka.setAdapter(adapter)
                autoTaluka.setOnClickListener(DropdownOpener(autoTaluka, 18))
                // Kind 2 falls into the listener's last branch, so a pick only stores talukaId.
                autoTaluka.setOnItemClickListener(LocationItemClickListener(owner, data, 2))
                if (selectedTaluka != null) autoTaluka.setText(selectedTaluka.name, false)
            } else {
                // A successful reply with no talukas uses the dedicated no-talukas message.
                DialogUtils.showErrorDialog(
                    owner.holdingActivity,
                    owner.getString(R.string.message_error),
                    owner.getString(R.string.message_no_talukas)
                )
            }
        } else DialogUtils.showErrorDialog(owner.holdingActivity, owner.getString(R.string.message_error), response.message())
    }
}
