package api

import retrofit2.Response

/** A Retrofit response, as the payment-history observer receives it, and the raw HTTP response read on it. */
typealias ApiResult<T> = Response<T>

/**
 * raw() here is Retrofit's method; this property only gives it a property form.
 */
val Response<*>.raw: okhttp3.Response get() = raw()
