package alerts

/** The app's message dialogs (dialogs.DialogUtils) under the name the confirm handler imports. */
typealias DialogUtils = dialogs.DialogUtils
