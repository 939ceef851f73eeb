package c0

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** androidx.core's ResourcesCompat under the name R8 gave it: b = getFont. */
object p_2 {
    fun b(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)
}
