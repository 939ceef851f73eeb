@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fc

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings

// OkHttp's HTTP/2 classes under the names their callers use, with the members TaskCallback reads:
// a connection's b = listener and d = name, a listener's b = onSettings and d = onStream,
// a stream's c = close.
typealias s = Http2Connection
/**
 * These are OkHttp internal classes, reachable only because this file suppresses visibility
 * checks. They are not public API and can change between OkHttp releases.
 */
typealias c0_2 = Settings
typealias y_2 = Http2Stream
typealias b_2 = ErrorCode

val Http2Connection.b: Http2Connection.Listener get() = listener
val Http2Connection.d: String get() = connectionName

fun Http2Connection.Listener.b(connection: Http2Connection, settings: Settings) = onSettings(connection, settings)
fun Http2Connection.Listener.d(stream: Http2Stream) = onStream(stream)
fun Http2Stream.c(code: ErrorCode, cause: java.io.IOException) = close(code, cause)
