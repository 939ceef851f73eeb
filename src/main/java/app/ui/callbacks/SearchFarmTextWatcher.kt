/*
 * Reacts to edits of the farm search field. The before and during hooks only log. After each
 * change, any running search subscription on the activity is disposed. A non-empty text then
 * starts a new search, while an empty field hides the result list.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caltetro.farmer.ui.SearchFarmActivity
import logging.AppLog

class SearchFarmTextWatcher(private val activity: SearchFarmActivity) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        AppLog.tree.debug("beforeTextChanged called..." + s)
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        AppLog.tree.debug("onTextChanged called...$s")
    }

    override fun afterTextChanged(s: Editable?) {
        AppLog.tree.debug("afterTextChanged called..." + s)
        // Disposing first stops an earlier, slower search from delivering results after a newer
        // query has started.
        if (activity.searchObserver != null) {
            activity.searchObserver?.dispose()
        }

        if (s.toString().length > 0) {
            activity.performSearch(s.toString())
        } else {
            (activity.binding.recyclerView as RecyclerView).visibility = View.GONE
        }
    }
}
