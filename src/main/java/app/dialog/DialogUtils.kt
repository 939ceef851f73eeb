package app.dialog

/** The app's dialogs (dialogs.DialogUtils) under the package the feedback page imports. */
typealias DialogUtils = dialogs.DialogUtils
