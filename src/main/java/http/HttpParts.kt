package http

import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** OkHttp's media types and multipart file parts, under the names the map screen uses. */
object HttpParts {
    /**
     * Returns null for a malformed type string. A part built with a null type is sent without a
     * Content-Type.
     */
    fun mediaType(type: String): MediaType? = type.toMediaTypeOrNull()
    fun formDataPart(name: String, fileName: String?, body: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, fileName, body)
}

/** A text part's body. */
object RequestBodies {
    fun create(content: String, type: MediaType?): RequestBody = content.toRequestBody(type)
}

/** A file part's body; kind only tells the callers apart. */
fun FileRequestBody(type: MediaType?, file: File, kind: Int): RequestBody = file.asRequestBody(type)
