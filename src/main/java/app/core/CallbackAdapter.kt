/*
 * Wraps one function so that both a Play services task success and an RxJava emission hand their
 * item straight to callback.
 */
package app.core

import com.google.android.gms.tasks.OnSuccessListener as ResultHandler
import io.reactivex.rxjava3.functions.Consumer

class CallbackAdapter<T : Any>(
    private val callback: (T) -> Unit,
    private val kind: Int
) : ResultHandler<T>, Consumer<T> {
    override fun onSuccess(item: T) {
        callback(item)
    }

    override fun accept(item: T) {
        callback(item)
    }
}
