package qa

import io.reactivex.rxjava3.functions.Consumer

/** RxJava's Consumer under the name its callers use, whose accept is a. */
interface a_2<T> : Consumer<T> {
    fun a(t: T)

    /**
     * Implementers write a. RxJava calls accept, which forwards to it.
     */
    override fun accept(t: T) = a(t)
}
