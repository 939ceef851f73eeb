package util

/** The app's message dialogs (dialogs.DialogUtils) under the name the time-series handler imports. */
typealias DialogUtils = dialogs.DialogUtils
