package app.ui.callbacks

import app.core.SessionPreferences
import com.caltetro.farmer.ui.FarmCropPetsDiseasesActivity
import kotlin.jvm.internal.Lambda

// Type 0 supplies the diseases adapter, any other type the session preferences.
public class CropPetsDiseasesProvider(
    public val activity: FarmCropPetsDiseasesActivity,
    public val type: Int,
) : Lambda<Any>(0), () -> Any {

    /**
     * Any type other than 0 yields a new SessionPreferences, so an unexpected type never fails.
     */
    override fun invoke(): Any {
        return when (type) {
            // Starts with an empty list; callers fill it later.
            0 -> PestDiseaseAdapter(activity, ArrayList())
            else -> SessionPreferences(activity.applicationContext)
        }
    }
}
