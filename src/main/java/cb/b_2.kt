package cb

// Kotlin's lazy under the name its callers use, read with a() (= value).
fun <T> b_2(initializer: () -> T): Lazy<T> = lazy(initializer)

fun <T> Lazy<T>.a(): T = value
