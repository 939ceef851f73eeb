package app.ui.callbacks

// The list, login and sign-up callbacks read their lazily made adapters and services with get().

/** The value of a lazily made adapter or service. */
fun <T> Lazy<T>.get(): T = value
