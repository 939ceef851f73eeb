package app.network

import retrofit2.Response

// The names the code screen reads its responses by.

val <T> Response<T>.status: Response<T> get() = this
val Response<*>.isSuccess: Boolean get() = isSuccessful
val Response<*>.message: String get() = message()
/**
 * Null when there is no body, as on an unsuccessful answer.
 */
val <T> Response<T>.data: T? get() = body()
