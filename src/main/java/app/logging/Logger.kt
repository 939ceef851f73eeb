package app.logging

import timber.log.Timber

/** Timber's debug log under the name the language chooser uses. */
object Logger {
    fun log(message: String) = Timber.d(message)
}
