package app.core

/** The app's helpers (utils.AppUtils) under the name the insurance form imports. */
typealias AppUtils = utils.AppUtils
