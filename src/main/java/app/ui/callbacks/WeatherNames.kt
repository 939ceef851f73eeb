package app.ui.callbacks

import android.view.View
import androidx.viewbinding.ViewBindings
import com.caltetro.farmer.model.CurrentWeatherDescription

/** The large icon of a weather condition, read as a property. */
val CurrentWeatherDescription.iconLargeURL: String get() = getIconLargeURL()

/** A view of a row by id with the type it is declared with (the payment rows' f_2.k). */
object TypedViewFinder {
    fun <T : View> k(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)
}
