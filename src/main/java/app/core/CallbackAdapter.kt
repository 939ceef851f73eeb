package app.core

import a7.ResultHandler
import qa.Consumer

class CallbackAdapter(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : ResultHandler<Any, Any>, Consumer<Any> {
    override fun onSuccess(item: Any?) {
        callback(item)
    }

    override fun r(item: Any?) {
        callback(item)
    }
}
