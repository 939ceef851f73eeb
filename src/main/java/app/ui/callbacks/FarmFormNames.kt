package app.ui.callbacks

// Names the farm list, search, shared-farm and add-farm callbacks use for library members and
// for classes of this package.

/** The value of a lazily made adapter or service. */
fun <T> Lazy<T>.get(): T = value
