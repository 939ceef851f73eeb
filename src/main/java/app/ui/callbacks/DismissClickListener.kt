/*
 * Dismisses the wrapped dialog on every click; each variant branch ends in the same dismiss call,
 * so the variant value never changes the outcome.
 */
package app.ui.callbacks

import android.view.View
import com.caltetro.farmer.ui.FarmCropDetailsActivity
import android.app.Dialog

/**
 * Click listener that dismisses the given dialog.
 */
class DismissClickListener(
    val dialog: Dialog,
    val variant: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (variant) {
            0 -> FarmCropDetailsActivity.DEFAULT_MODE.let { dialog.dismiss() }
            1 -> FarmCropDetailsActivity.DEFAULT_MODE.let { dialog.dismiss() }
            else -> dialog.dismiss()
        }
    }
}
