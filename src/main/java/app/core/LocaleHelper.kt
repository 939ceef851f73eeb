/*
 * Derives a locale-specific context from an existing one.
 */
package app.core

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {
    /** A context whose resources use [locale]. */
    fun wrapContext(context: Context, locale: Locale): Context {
        // Copies the configuration so that setLocale changes only the new context, not the one
        // passed in.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
