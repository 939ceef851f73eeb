package responses

/** A Retrofit response of any body type (the names it is read under are in network/ApiResult.kt). */
typealias ApiResult = retrofit2.Response<*>
