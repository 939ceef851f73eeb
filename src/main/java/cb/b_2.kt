package cb

// Kotlin's lazy under the name R8 gave it, read with a() (= value).
fun <T> b_2(initializer: () -> T): Lazy<T> = lazy(initializer)

fun <T> Lazy<T>.a(): T = value
