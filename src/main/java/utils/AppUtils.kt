package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import app.core.SessionPreferences
import com.bumptech.glide.Glide
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.DashboardActivity
import com.caltetro.farmer.ui.LoginActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's small helpers for screens and adapters. */
object AppUtils {
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this returns false. It says nothing about whether the server can
        // be reached.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** A no-internet dialog whose Retry button runs [retry]. */
    fun showNetworkRetry(activity: Activity, retry: () -> Any) {
        // The value retry returns is ignored.
        MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog)
            .setTitle(R.string.message_no_internet_connection_title)
            .setMessage(R.string.message_no_internet_connection_description)
            .setPositiveButton(R.string.label_retry) { _, _ -> retry() }
            .show()
    }

    /**
     * When there is no message, toString() is used, which starts with the class name.
     */
    fun getErrorMessage(throwable: Throwable): String = throwable.message ?: throwable.toString()

    /** The trimmed text of a field. */
    fun textOf(editText: EditText): String = editText.text.toString().trim()

    fun textOrEmpty(text: String?): String = text ?: ""

    /** Server text with HTML markup, ready for a TextView. */
    fun toSpanned(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** An amount in rupees. */
    fun formatAmount(amount: String): String = "\u20B9 $amount"

    /** A value with two decimals, as the index values are shown. */
    fun formatDecimal(value: Float): String = "%.2f".format(value)

    /** A time given in seconds since the epoch, in [pattern]. */
    fun formatDate(pattern: String, seconds: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))

    /** A yyyy-MM-dd date as the screens show it. */
    fun formatDate(date: String): String =
        SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)!!)

    /**
     * The result is truncated: 10 dp at density 2.75 is 27.5, which gives 27 px.
     */
    fun convertDpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

    fun loadImage(imageView: ImageView, context: Context, url: String?) {
        Glide.with(context).load(url).placeholder(R.drawable.img_placeholder).into(imageView)
    }

    fun setKeyboardVisible(activity: Activity, visible: Boolean) {
        // With nothing focused, a new unattached View is used, and its window token is null.
        val view = activity.currentFocus ?: View(activity)
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) manager.showSoftInput(view, 0) else manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Opens the dashboard in place of [activity]. */
    fun navigateHome(activity: Activity) {
        activity.startActivity(Intent(activity, DashboardActivity::class.java))
        // finish() removes this screen so that Back does not return to it.
        activity.finish()
    }

    /** With no saved session, sends the user from [activity] to the login screen. */
    fun checkSession(activity: Activity) {
        // finish() does not stop the caller. Code after checkSession still runs, on an activity
        // that is finishing.
        if (SessionPreferences(activity).getAuthToken().isEmpty()) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
    }

    /**
     * Throws NullPointerException with message rather than returning null.
     */
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    /**
     * message comes first and state second, the reverse of most check helpers.
     */
    fun checkState(message: String, state: Boolean) {
        if (!state) throw IllegalStateException(message)
    }
}

fun Context.isNetworkAvailable(): Boolean = AppUtils.isNetworkAvailable(this)

fun String.toSpanned(): Spanned = AppUtils.toSpanned(this)

/**
 * "%.2f" follows the default locale, so 3.14159f shows as "3.14", or as "3,14" on devices whose
 * locale uses a decimal comma.
 */
fun Float.formatDecimal(): String = AppUtils.formatDecimal(this)
