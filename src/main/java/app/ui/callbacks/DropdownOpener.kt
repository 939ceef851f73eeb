/*
 * Opens the suggestion list of the given autocomplete field on click; both branches call
 * showDropDown, so type does not change the behavior.
 */
package app.ui.callbacks

import android.view.View
import com.google.android.material.textfield.MaterialAutoCompleteTextView

/*13 = District, 14 = State, 15 = Taluka*/
class DropdownOpener(val view: MaterialAutoCompleteTextView, val type: Int = 1) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            4 -> {
                view.showDropDown()
            }
            else -> view.showDropDown()
        }

    }
}
