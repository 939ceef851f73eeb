package ed

import timber.log.Timber

/** The app's log (Timber) under the name its callers use. */
object AppLog {
    /**
     * Timber drops the message unless a tree has been planted.
     */
    fun d(message: String) = Timber.d(message)
}
