package converter

import ad.n_2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import mc.e_2
import mc.f_2
import yb.d0_2
import yb.e0_2
import yb.v_2

internal class JsonRequestBodyConverter<T> (
    private val gson: Gson,
    private val typeAdapter: TypeAdapter<T>
) : n_2<T, e0_2> {

    override fun e(value: T): e0_2? {
        val buffer = f_2()
        val writer = OutputStreamWriter(e_2(buffer), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        typeAdapter.write(jsonWriter, value)
        // Closing the JSON writer flushes it and the wrapped stream writer, so the buffer holds
        // every byte before it is read.
        jsonWriter.close()
        return d0_2(MEDIA_TYPE, buffer.Q(), 1)
    }

    companion object {
        /**
         * The media type names UTF-8, which must match the charset the writer encodes with.
         */
        private val MEDIA_TYPE: v_2 = zb.b_2.a("application/json; charset=UTF-8")
        val UTF_8 = Charset.forName("UTF-8")
    }
}
