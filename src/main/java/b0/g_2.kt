package b0

import android.content.Context
import androidx.core.content.ContextCompat

/** androidx.core's ContextCompat under the name R8 gave it: b = getColor. */
object g_2 {
    fun b(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
