package connectivity

/** The app's helpers (utils.AppUtils) under the package the login screen names. */
typealias AppUtils = utils.AppUtils
