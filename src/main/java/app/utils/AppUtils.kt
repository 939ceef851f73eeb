package app.utils

/** The app's helpers (utils.AppUtils) under the name the add-farm listener imports. */
typealias AppUtils = utils.AppUtils
