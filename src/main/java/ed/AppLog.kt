package ed

import timber.log.Timber

/** The app's log (Timber) under the name R8 gave it. */
object AppLog {
    fun d(message: String) = Timber.d(message)
}
