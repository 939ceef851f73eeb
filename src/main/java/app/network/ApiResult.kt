package app.network

/** A Retrofit response of any body type, as the result handlers receive it. */
typealias ApiResult = retrofit2.Response<*>
