package y7

/** The app's dialog helpers (app.ui.helper.ActivityHelper) under the package R8 gave them. */
typealias ActivityHelper = app.ui.helper.ActivityHelper
