package app.ui.callbacks

import android.view.View

/** A tap that does nothing: the card takes it so it does not reach the views behind. */
class EmptyClickListener : View.OnClickListener {
    /**
     * Must stay set; removing it lets taps pass through to the views behind.
     */
    override fun onClick(v: View?) {}
}
