package k0

/** The confirm dialogs' cancel callback that does nothing, under the name R8 gave its package. */
typealias NoOpCallback = handlers.NoOpCallback
