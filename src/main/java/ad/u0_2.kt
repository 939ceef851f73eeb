package ad

/** Retrofit's Response under the name its callers use, with the members read on it: a = the raw response, b = the body. */
typealias u0_2<T> = retrofit2.Response<T>

/**
 * These are extension properties, so callers can keep reading a and b as if they were members.
 */
val u0_2<*>.a: okhttp3.Response get() = raw()
val <T> u0_2<T>.b: T? get() = body()

/** C = isSuccessful, c = message of the raw response. */
val okhttp3.Response.C: Boolean get() = isSuccessful
/**
 * This is the HTTP status message, not the body.
 */
val okhttp3.Response.c: String get() = message
