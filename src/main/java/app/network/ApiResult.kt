package app.network

/** A Retrofit response, as the insurance form's observer receives it. */
typealias ApiResult<T> = retrofit2.Response<T>
