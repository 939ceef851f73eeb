package app.util

/** The app's helpers (utils.AppUtils) under the package the dashboard page imports. */
typealias AppUtils = utils.AppUtils
