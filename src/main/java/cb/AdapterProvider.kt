package cb

/** A lazily made adapter, read with get(). */
typealias AdapterProvider = Lazy<*>
