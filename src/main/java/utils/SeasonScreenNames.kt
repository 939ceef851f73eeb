package utils

import android.content.Context
import android.text.Spanned

// Other names the season screens give AppUtils' helpers.
fun AppUtils.isNetworkConnected(context: Context): Boolean = isNetworkAvailable(context)
/**
 * formatText and formatTitle both go to toSpanned; a title gets no handling of its own.
 */
fun AppUtils.formatText(text: String): Spanned = toSpanned(text)
fun AppUtils.formatTitle(text: String): Spanned = toSpanned(text)
fun AppUtils.formatCurrency(amount: String): String = formatAmount(amount)
