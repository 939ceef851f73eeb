package network

import retrofit2.Response

/** A Retrofit response of any body type, and the names the result handlers read on it. */
typealias ApiResult = Response<*>

val ApiResult.status: ApiResult get() = this
val ApiResult.response: ApiResult get() = this
/**
 * True for any status from 200 to 299, whatever the body holds.
 */
val ApiResult.isSuccess: Boolean get() = isSuccessful
val ApiResult.success: Boolean get() = isSuccessful
val ApiResult.data: Any? get() = body()
val ApiResult.body: Any? get() = body()
/**
 * This is the HTTP reason phrase, which can be empty, for example under HTTP/2.
 */
val ApiResult.message: String get() = message()
val ApiResult.rawResponse: ApiResult get() = this
