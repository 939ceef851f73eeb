/*
 * Wraps the context given to the fragment on attach in one set to the stored app language, so its
 * resources follow that locale.
 */
package app.ui.callbacks

import android.content.Context
import androidx.fragment.app.Fragment
import app.core.ApiConstants
import app.core.LocaleHelper
import java.util.Locale

open class LocalizedFragment : Fragment() {
    override fun onAttach(newContext: Context) {
        val language = Locale(ApiConstants.getLanguage(newContext))
        super.onAttach(LocaleHelper.wrapContext(newContext, language))
    }
}
