package tb

/** The app's helpers (utils.AppUtils) under the package R8 gave them. */
typealias AppUtils = utils.AppUtils
