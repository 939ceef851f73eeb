package app.dialogs

/** The app's message dialogs (dialogs.DialogUtils) under the name the add-farm listener imports. */
typealias DialogUtils = dialogs.DialogUtils
