/*
 * Drives three kinds of list from one adapter, chosen once by kind: pest and disease images, a
 * daily weather forecast and an hourly weather forecast. Both onCreateViewHolder and
 * onBindViewHolder branch on the same kind, so the binding type created for a holder is the one
 * the bind step casts back to. Kinds 0 and 1 have their own branches, and every other value falls
 * into the hourly branch. Items are cast to the kind's model class at each use, so the list must
 * hold only that class. The activity serves as the Context for strings, while its application
 * context is used for image loading.
 */
package app.ui.callbacks

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.g_2
import androidx.recyclerview.widget.RecyclerView
import com.caltetro.farmer.databinding.LayoutPestDiseaseImageListItemBinding as PestDiseaseItemBinding
import androidx.appcompat.app.AppCompatActivity as HoldingActivity
import com.caltetro.farmer.R
import com.caltetro.farmer.model.DailyWeather
import com.caltetro.farmer.model.HourlyWeather
import com.caltetro.farmer.model.PestDiseaseImage
import com.bumptech.glide.Glide
import com.bumptech.glide.f_2
import com.google.android.material.card.MaterialCardView
import databinding.HourlyWeatherItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import utils.AppUtils

class InfoListAdapter<T> constructor(
    holdingActivity: LocalizedActivity,
    val items: ArrayList<T>, val kind: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The activity is kept under its AppCompatActivity type, and onBindViewHolder uses it as the
     * Context for string resources such as the today and degree labels.
     */
    val holdingActivity: HoldingActivity = holdingActivity
    /**
     * Holds the binding from the most recent onCreateViewHolder call; onBindViewHolder writes
     * through the holder it is given.
     */
    lateinit var binding: Any

    override fun getItemCount() = this.items.size

    /**
     * Returning the position gives each row its own view type, so holders are never recycled
     * across positions and onCreateViewHolder runs once per position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Weather rows use their dateInUTC as the id. Image rows fall back to RecyclerView.Adapter's
     * default, which is NO_ID.
     */
    override fun getItemId(position: Int) = when (kind) {
        WEATHER_FORECAST_DAILY_LIST -> (items[position] as DailyWeather).dateInUTC
        WEATHER_FORECAST_HOURLY_LIST -> (items[position] as HourlyWeather).dateInUTC
        else -> super.getItemId(position)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context: Context = holdingActivity
        val binding = (holder as BlogListViewHolder).binding
        when (kind) {
            SUGGESTION_IMAGE_LIST -> {
                val item = items[position] as PestDiseaseImage
                (binding as PestDiseaseItemBinding).apply {
                    (title as AppCompatTextView).text = item.description
                    // The same image view later gets a click listener built with action code 2,
                    // this adapter and this item.
                    val target = image as AppCompatImageView
                    val context1 = context.applicationContext
                    val imageName = item.name
                    // A null or empty name skips Glide and shows the placeholder at once.
                    if (imageName.isNullOrEmpty()) {
                        target.setImageResource(R.drawable.img_placeholder)
                    } else {
                        // Loads the image with the placeholder shown while loading and on error
                        val requestManager = Glide.with(context1)
                        // The request is tied to the application context, so it follows the
                        // application's lifecycle rather than the activity's.
                        // DiskCacheStrategy.ALL keeps both the source and the transformed image on
                        // disk.
                        requestManager.`as`(Drawable::class.java)
                            .load(imageName).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.img_placeholder)
                            .error(R.drawable.img_placeholder).into(target)
                    }
                    (image as AppCompatImageView).setOnClickListener(
                        ActionClickListener(
                            2,
                            this@InfoListAdapter, item
                        )
                    )
                }
            }

            WEATHER_FORECAST_DAILY_LIST -> {
                // The first position is labelled as today and later ones by a "MMM d" date from
                // dateInUTC. The temperature gets one decimal in the default locale's number
                // format, so 23.46 becomes 23.5 followed by the degree label.
                val item = items[position] as DailyWeather
                (binding as g_2).apply {
                    (e as AppCompatTextView).text =
                        if (position == 0) context.getString(R.string.label_today) else AppUtils.formatDate(
                            "MMM d",
                            item.dateInUTC
                        )
                    (f as AppCompatTextView).text = String.format("%.1f", item.temperatureDetails.dayTempInCelsius) +
                        context.getString(R.string.label_degree)
                    (d as AppCompatTextView).text = item.currentWeatherDescription[0].condition
                    val imageView = c as AppCompatImageView
                    // Only the first weather description is read, here and for the condition text
                    // above, so the list must have at least one entry or the index throws.
                    val imageName = item.currentWeatherDescription[0].iconMediumURL
                    AppUtils.loadImage(
                        imageView, context.applicationContext, imageName
                    )
                }
            }

            else -> {
                // Any kind other than 0 or 1 lands here, so the item is cast to HourlyWeather. Its
                // temperature gets the same one-decimal format and degree label as the daily rows.
                val item = items[position] as HourlyWeather
                (binding as HourlyWeatherItemBinding).apply {
                    (time as AppCompatTextView).text = AppUtils.formatDate("h a", item.dateInUTC)
                    (temp as AppCompatTextView).text = String.format("%.1f", item.tempInCelsius) +
                        context.getString(R.string.label_degree)
                    val imageView = image as AppCompatImageView
                    // As in the daily branch, description index 0 must exist.
                    val imageName = item.currentWeatherDescription[0].iconMediumURL
                    AppUtils.loadImage(
                        imageView, context.applicationContext, imageName
                    )
                }
            }
        }
    }

    /**
     * The view type is not read; kind alone picks the layout and the views it must contain. Each
     * branch either returns a holder or throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            SUGGESTION_IMAGE_LIST -> {
                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params and leaves attaching it to RecyclerView.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_pest_disease_image_list_item, parent, false)
                // Id of the first child view that could not be found
                var missingId = R.id.cardPetDiseaseImageListItem
                // Lookups run in a fixed order, and missingId advances before each one, so the
                // exception names the first absent view. For example, if the card is present but
                // the image is not, the message names imgPetDiseaseImageListItem.
                val card = f_2.k(view, R.id.cardPetDiseaseImageListItem) as MaterialCardView?
                if (card != null) {
                    missingId = R.id.imgPetDiseaseImageListItem
                    val image = f_2.k(view, R.id.imgPetDiseaseImageListItem) as AppCompatImageView?
                    if (image != null) {
                        missingId = R.id.txtPetDiseaseImageListItemTitle
                        val title = f_2.k(view, R.id.txtPetDiseaseImageListItemTitle) as AppCompatTextView?
                        if (title != null) {
                            // The new binding is stored in the field and passed to the holder,
                            // where onBindViewHolder finds it again.
                            binding = PestDiseaseItemBinding(view as FrameLayout, card, image, title)
                            return BlogListViewHolder(binding as PestDiseaseItemBinding)
                        }
                    }
                }
                // Reached only when one of the three lookups returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            WEATHER_FORECAST_DAILY_LIST -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_weather_forecast_daily_item, parent, false)
                // Id of the first child view that could not be found
                var missingId = R.id.imgWeatherDailyCondition
                // The daily layout goes through the same check chain, in the order image,
                // condition, date, temperature.
                val image = f_2.k(view, R.id.imgWeatherDailyCondition) as AppCompatImageView?
                if (image != null) {
                    missingId = R.id.txtWeatherDailyCondition
                    val condition = f_2.k(view, R.id.txtWeatherDailyCondition) as AppCompatTextView?
                    if (condition != null) {
                        missingId = R.id.txtWeatherDailyDate
                        val date = f_2.k(view, R.id.txtWeatherDailyDate) as AppCompatTextView?
                        if (date != null) {
                            missingId = R.id.txtWeatherDailyTemp
                            val temp = f_2.k(view, R.id.txtWeatherDailyTemp) as AppCompatTextView?
                            if (temp != null) {
                                // The daily layout's root must be a LinearLayout or this cast
                                // throws.
                                binding = g_2(view as LinearLayout, image, condition, date, temp, 4)
                                return BlogListViewHolder(binding as g_2, null)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_weather_forecast_hourly_item, parent, false)
                // Id of the first child view that could not be found
                var missingId = R.id.imgWeatherHourlyCondition
                // The hourly layout is checked in the order image, temperature, time; this layout
                // also serves any kind value other than 0 or 1.
                val image = f_2.k(view, R.id.imgWeatherHourlyCondition) as AppCompatImageView?
                if (image != null) {
                    missingId = R.id.txtWeatherHourlyTemp
                    val temp = f_2.k(view, R.id.txtWeatherHourlyTemp) as AppCompatTextView?
                    if (temp != null) {
                        missingId = R.id.txtWeatherHourlyTime
                        val time = f_2.k(view, R.id.txtWeatherHourlyTime) as AppCompatTextView?
                        if (time != null) {
                            binding = HourlyWeatherItemBinding(view as LinearLayout, image, temp, time, 5)
                            return BlogListViewHolder(binding as HourlyWeatherItemBinding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    companion object {

        /**
         * Values of kind are 0 for images, 1 for the daily forecast and 2 for the hourly forecast.
         * They are private, so callers must pass the raw numbers.
         */
        private const val SUGGESTION_IMAGE_LIST = 0
        private const val WEATHER_FORECAST_DAILY_LIST = 1
        private const val WEATHER_FORECAST_HOURLY_LIST = 2
    }
}
