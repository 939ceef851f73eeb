package app.core

/** The app's message dialogs (dialogs.DialogUtils) under the name the insurance form imports. */
typealias DialogUtils = dialogs.DialogUtils
