package app.ui.callbacks

import io.reactivex.rxjava3.functions.Consumer

/**
 * Adapts a plain function to the RxJava Consumer callback; kind does not change behaviour, so any value
 * routes the response through unchanged.
 */
class ResultConsumer(val function: (Any?) -> Any?, val kind: Int) : Consumer<Any?> {
    override fun accept(response: Any?) {
        // Every kind forwards the value to the wrapped function unchanged.
        when(kind){
            0,1 -> function(response)
            2,3,4,5 -> function(response)
            6,7 -> function(response)
            in 8..15 -> function(response)
            in 16..19 -> function(response)
            20,21 -> function(response)
            in 22..28 -> function(response)
            else -> function(response)
        }
    }
}
