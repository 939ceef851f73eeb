package app.ui.callbacks

import com.caltetro.farmer.ui.PaymentHistoryActivity
import kotlin.jvm.functions.Function0
import app.core.SessionPreferences

/**
 * Lazy initializers of PaymentHistoryActivity: kind 0 creates a PaymentHistoryAdapter with an
 * empty payment list, any other kind the session preferences.
 */
class PaymentHistoryProvider(private val activity: PaymentHistoryActivity, private val kind: Int) :
    Function0<Any> {

    /**
     * Any kind other than 0 yields SessionPreferences, so an unknown kind never fails here; it
     * silently gets preferences.
     */
    override fun invoke(): Any = when (kind) {
        0 -> PaymentHistoryAdapter(activity, arrayListOf())
        else  -> SessionPreferences(activity)
    }
}
