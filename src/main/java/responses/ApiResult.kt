package responses

/** A Retrofit response of any body type; its names (status, success, message, data) are in package network. */
typealias ApiResult = retrofit2.Response<*>
