package app.dialogs

<<<<<<< HEAD
/** The app's message dialogs (dialogs.DialogUtils) under the name the add-farm listener imports. */
=======
/** The app's dialogs (dialogs.DialogUtils) under the package the delete and profile screens name. */
>>>>>>> gA
typealias DialogUtils = dialogs.DialogUtils
