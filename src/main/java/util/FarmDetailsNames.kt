/*
 * Gives farm-details code shorter names for AppUtils' helpers, and each call is forwarded
 * unchanged.
 */
package util

import android.content.Context
import android.text.Spanned
import android.widget.ImageView
import utils.AppUtils
import utils.formatDecimal
import utils.toSpanned

// Other names the farm-details listeners give AppUtils' helpers.
fun String.htmlToString(): Spanned = toSpanned()
/**
 * Two decimals in the default locale's format, so 1.5f becomes 1.50.
 */
fun Float.round(): String = formatDecimal()
fun loadImage(imageView: ImageView, context: Context, url: String?) = AppUtils.loadImage(imageView, context, url)
