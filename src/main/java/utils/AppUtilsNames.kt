/*
 * Adds other names for AppUtils' helpers. formatName, nonNullText and orEmpty each turn null into
 * an empty string and pass any other text through untrimmed.
 */
package utils

import android.app.Activity
import android.content.Context
import android.text.Spanned
import android.widget.ImageView

// Other names the map and farm-details screens give AppUtils' helpers.
fun AppUtils.isOnline(context: Context): Boolean = isNetworkAvailable(context)
/**
 * Only runs checkSession: with an empty saved auth token, it opens the login screen and finishes
 * the activity.
 */
fun AppUtils.prepareActivity(activity: Activity) = checkSession(activity)
fun AppUtils.fromHtml(text: String): Spanned = toSpanned(text)
fun AppUtils.formatName(text: String?): String = textOrEmpty(text)
fun AppUtils.nonNullText(text: String?): String = textOrEmpty(text)
fun AppUtils.orEmpty(text: String?): String = textOrEmpty(text)
fun AppUtils.loadPhoto(imageView: ImageView, context: Context, url: String?) = loadImage(imageView, context, url)
