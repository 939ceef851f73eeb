package app.ui.callbacks

import androidx.activity.OnBackPressedDispatcher
import com.google.android.material.button.MaterialButtonToggleGroup

// Names the farm list, search, shared-farm and add-farm callbacks use for library members and
// for classes of this package.

/** The value of a lazily made adapter or service. */
fun <T> Lazy<T>.get(): T = value

/** Checks the button [id] of a toggle group (R8's inlined check(id, true)). */
fun MaterialButtonToggleGroup.b(id: Int, checked: Boolean) = check(id)

/** Goes back as the back key does. */
fun OnBackPressedDispatcher.c() = onBackPressed()

/** The Rx consumer adapter under the name the shared-farm confirm handler uses. */
typealias ConsumerCallbackBridge<T> = ConsumerCallbackAdapter<T>
