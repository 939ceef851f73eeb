/*
 * Passes every value given to a() straight on to callback, whatever kind holds.
 */
package app.content

import qa.a_2

class CallbackForwarder<T>(val callback: (T) -> Unit, val kind: Int) : a_2<T> {

    override fun a(t: T) {
        when (kind) {
            in 0..9 -> DashboardFragment.INITIAL_VALUE
            10, 11 -> FeedbackFragment.INITIAL_STATE
            else -> MyProfileFragment.DEFAULT_VALUE
        }
        callback(t)
    }
}
