package databinding;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.layout_weather_forecast_hourly_item: an hour of the forecast. */
public final class HourlyWeatherItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView image;
    public final AppCompatTextView temp;
    public final AppCompatTextView time;

    /** kind is the number the callers give this layout (5); it picks nothing. */
    public HourlyWeatherItemBinding(
            LinearLayout rootView,
            AppCompatImageView image,
            AppCompatTextView temp,
            AppCompatTextView time,
            int kind) {
        // The views are stored as given. Nothing checks that they are non-null or that they sit
        // under rootView.
        this.rootView = rootView;
        this.image = image;
        this.temp = temp;
        this.time = time;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
