package helpers

/** The app's dialog helpers (app.ui.helper.ActivityHelper) under the name the farm lists import. */
typealias ActivityHelper = app.ui.helper.ActivityHelper
