package b8

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

// Material's end-icon click actions work on the text field's layout (its clear-text and password
// toggles) and on a dropdown field, under the names their callers use.
typealias ClearTextHolder = TextInputLayout
/**
 * These are aliases, not new types, so any TextInputLayout or AutoCompleteTextView passes under
 * these names.
 */
typealias PasswordToggle = TextInputLayout
typealias Refreshable = AutoCompleteTextView

fun TextInputLayout.refreshState() = refreshEndIconDrawableState()
/**
 * This opens the suggestion list whether or not the typed text has reached the completion
 * threshold.
 */
fun AutoCompleteTextView.refresh() = showDropDown()
