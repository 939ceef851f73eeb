package dialog

/** The app's message dialogs (dialogs.DialogUtils) under the name the add-farm callbacks import. */
typealias DialogUtils = dialogs.DialogUtils
