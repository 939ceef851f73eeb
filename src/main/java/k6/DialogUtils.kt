package k6

/** The app's message dialogs (dialogs.DialogUtils) under the package R8 gave them. */
typealias DialogUtils = dialogs.DialogUtils
