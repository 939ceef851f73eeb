package toggle

import com.google.android.material.button.MaterialButtonToggleGroup

/** A toggle group's listener that needs only the button and its new state. */
interface CheckedChangeListener : MaterialButtonToggleGroup.OnButtonCheckedListener {
    fun onCheckedChanged(buttonId: Int, isChecked: Boolean)

    /**
     * This fires once per changed button, so moving a single selection gives one unchecked call
     * and one checked call.
     */
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) =
        onCheckedChanged(checkedId, isChecked)
}
