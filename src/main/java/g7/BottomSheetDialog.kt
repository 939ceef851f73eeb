package g7

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog as MaterialBottomSheetDialog
import android.widget.FrameLayout

/** Material's bottom-sheet dialog under the name its callers use, with the members read on it. */
typealias BottomSheetDialog = MaterialBottomSheetDialog

/** y: the sheet animates away when dismissed. */
var MaterialBottomSheetDialog.y: Boolean
    get() = dismissWithAnimation
    set(value) { dismissWithAnimation = value }

/** f: the sheet's behavior (made on first use). */
val MaterialBottomSheetDialog.f: BottomSheetBehavior<FrameLayout> get() = behavior
/**
 * This returns the same behavior object as the property f. The two differ only in call syntax.
 */
fun MaterialBottomSheetDialog.f() = behavior

/** J: moves the sheet to a state (3 = expanded). */
fun BottomSheetBehavior<*>.J(state: Int) = setState(state)
