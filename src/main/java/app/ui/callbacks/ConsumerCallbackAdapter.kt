package app.ui.callbacks

import io.reactivex.rxjava3.functions.Consumer

/**
 * Wraps a Kotlin function as an RxJava Consumer so it can be passed to an observer.
 */
class ConsumerCallbackAdapter<T>(
    val callback: (T) -> Unit,
    val kind: Int
) : Consumer<T> {
    // Every kind hands the value to the callback unchanged.
    override fun accept(value: T) {
        callback(value)
    }
}
