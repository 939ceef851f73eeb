package util

/** The app's helpers (utils.AppUtils) under the name the confirm handler imports. */
typealias AppUtils = utils.AppUtils
