package app.utils

/** The app's helpers (utils.AppUtils) under the package the delete and profile screens name. */
typealias AppUtils = utils.AppUtils
