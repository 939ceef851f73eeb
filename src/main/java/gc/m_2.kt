package gc

import okhttp3.internal.platform.Platform

/** OkHttp's Platform under the name its callers use; i logs at a level (4 = INFO). */
typealias m_2 = Platform

/**
 * Mind the argument order: level comes first here but second in log().
 */
fun Platform.Companion.i(level: Int, message: String, t: Throwable?) = get().log(message, level, t)
