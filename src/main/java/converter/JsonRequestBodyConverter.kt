/*
 * Turns a Retrofit request value into a JSON body. The value's Gson type adapter writes UTF-8 text
 * into an in-memory Okio buffer, and those bytes become a body sent with the application/json
 * media type.
 */
package converter

import retrofit2.Converter as n_2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer as f_2
import okhttp3.RequestBody as e0_2
import okhttp3.MediaType as v_2

internal class JsonRequestBodyConverter<T> (
    private val gson: Gson,
    private val typeAdapter: TypeAdapter<T>
) : n_2<T, e0_2> {

    override fun convert(value: T): e0_2? {
        val buffer = f_2()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        typeAdapter.write(jsonWriter, value)
        // Closing flushes the writer chain into the buffer; reading the buffer before this could
        // miss buffered characters.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }

    companion object {
        private val MEDIA_TYPE: v_2 = "application/json; charset=UTF-8".toMediaType()
        val UTF_8 = Charset.forName("UTF-8")
    }
}
