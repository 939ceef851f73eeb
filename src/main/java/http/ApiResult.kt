package http

import okhttp3.ResponseBody
import retrofit2.Response

/** A Retrofit response under the name the login screen uses, with the names it reads on it. */
typealias ApiResult<T> = Response<T>

val <T> Response<T>.response: Response<T> get() = this
val <T> Response<T>.body: T? get() = body()
/**
 * The error body is a one-shot stream, so read it once and keep the text.
 */
val Response<*>.errorBody: ResponseBody? get() = errorBody()
