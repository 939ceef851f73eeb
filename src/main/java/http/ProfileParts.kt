/*
 * Gives the profile page factories for multipart request parts and other names for the image
 * picker's settings. Text and file bodies reach OkHttp through the same calls as the map screen's
 * HttpParts helpers, and each picker name reads or writes one ImagePickerOptions property.
 */
package http

import android.content.Intent
import androidx.fragment.app.Fragment
import app.imagepicker.ImagePickerOptions
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// The request parts and the image picker under the names the profile page uses.

object RequestFactory {
    fun createBody(content: String, type: MediaType?): RequestBody = content.toRequestBody(type)
    /**
     * The options are built from the fragment's activity, so the fragment must be attached, or
     * requireActivity throws.
     */
    fun createOptions(fragment: Fragment) = ImagePickerOptions(fragment.requireActivity())
}

object MediaTypeFactory {
    fun parse(type: String): MediaType? = type.toMediaTypeOrNull()
    fun createPart(name: String, fileName: String?, body: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, fileName, body)
}

fun FileBodyFactory(type: MediaType?, file: File, kind: Int): RequestBody = FileRequestBody(type, file, kind)

var ImagePickerOptions.outputDirectory: String?
    get() = saveDirectory
    set(value) { saveDirectory = value }

var ImagePickerOptions.cropEnabled: Boolean
    get() = crop
    set(value) { crop = value }

fun ImagePickerOptions.build() = setMaxSizeToOneMb()

fun ImagePickerOptions.show(callback: (Intent) -> Unit) = showProviderChooser(callback)
