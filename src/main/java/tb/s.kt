package tb

import android.content.Context
import android.widget.ImageView
import utils.AppUtils

/** The app's helpers (utils.AppUtils) under the names R8 gave them: q = formatDate, E = loadImage, B = isNetworkAvailable, O = toSpanned. */
object s {
    fun q(pattern: String, seconds: Long) = AppUtils.formatDate(pattern, seconds)
    fun E(imageView: ImageView, context: Context, url: String?) = AppUtils.loadImage(imageView, context, url)
    fun B(context: Context) = AppUtils.isNetworkAvailable(context)
    fun O(text: String) = AppUtils.toSpanned(text)
}
