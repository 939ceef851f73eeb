/*
 * Forwards log calls to Timber. tree and logger hold the same Tree object, so either name reaches
 * the same methods.
 */
package logging

import timber.log.Timber

/** The app's log (Timber) under the names its callers use. */
object AppLog {
    val tree = Tree
    val logger = Tree

    object Tree {
        /**
         * args fill the format specifiers in message, as Timber's formatting does.
         */
        fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
        fun info(message: String, vararg args: Any?) = Timber.i(message, *args)
        fun error(t: Throwable, message: String) = Timber.e(t, message)
        fun d(message: String) = Timber.d(message)
    }

    fun debug(message: String) = Timber.d(message)
    fun log(message: String) = Timber.d(message)
    fun warn(message: String) = Timber.w(message)
    fun error(message: String) = Timber.e(message)
}
