package lazyvalues

/** A value made by [initializer] on the first get(). */
class LazyValue(initializer: () -> Any?) {
    /**
     * lazy is synchronized, so initializer runs only once. If it throws, the next get() tries
     * again.
     */
    private val value by lazy(initializer)

    fun get(): Any? = value
}
