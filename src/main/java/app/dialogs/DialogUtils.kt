package app.dialogs

/** The app's dialogs (dialogs.DialogUtils) under the package the delete and profile screens name. */
typealias DialogUtils = dialogs.DialogUtils
