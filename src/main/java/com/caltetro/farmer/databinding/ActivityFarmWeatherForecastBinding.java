/*
 * Gives typed access to the views of the farm weather forecast screen, so callers do not look them
 * up by id themselves. An instance comes from inflate, which builds a new tree from the layout, or
 * from bind, which wraps a tree that already exists. Both paths end in the private constructor,
 * which finds each view once and stores it in a final field. The caller attaches getRoot to the
 * screen, because inflate leaves it without a parent.
 */
package com.caltetro.farmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.caltetro.farmer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of R.layout.activity_farm_weather_forecast. */
public final class ActivityFarmWeatherForecastBinding implements ViewBinding {
    /**
     * Same object that was passed to the constructor, narrowed to LinearLayout so getRoot can
     * return that type without a cast at the call site.
     */
    private final LinearLayout rootView;
    public final MaterialButton btnWeatherForecastBack;
    public final MaterialButton btnWeatherForecastRefresh;
    public final ScrollView layoutWeatherForecast;
    public final AppCompatTextView txtFarmAddress;
    public final AppCompatTextView txtWeatherDateTime;
    public final AppCompatImageView imgWeatherCurrentCondition;
    public final AppCompatTextView txtWeatherTemperature;
    public final AppCompatTextView txtWeatherCondition;
    public final AppCompatTextView txtWeatherFeelsLike;
    public final AppCompatTextView txtWeatherMinTemp;
    public final AppCompatTextView txtWeatherMaxTemp;
    public final AppCompatTextView txtWeatherSunrise;
    public final AppCompatTextView txtWeatherSunset;
    public final AppCompatTextView txtWeatherPressure;
    public final AppCompatTextView txtWeatherHumidity;
    public final AppCompatTextView txtWeatherWindSpeed;
    public final AppCompatTextView txtWeatherVisibility;
    /**
     * This class sets up neither list: the caller supplies the adapter and layout manager for each
     * of the two.
     */
    public final RecyclerView recyclerHourlyWeather;
    public final RecyclerView recyclerDailyWeather;
    public final CircularProgressIndicator progressWeatherForecast;

    /**
     * Private, so instances come only from inflate or bind. The lookups run once here, and each
     * later read is a plain field access.
     */
    private ActivityFarmWeatherForecastBinding(View root) {
        // Throws ClassCastException before any lookup when the top element of the given tree is
        // not a LinearLayout.
        rootView = (LinearLayout) root;
        // RequiredViews.find is assigned to fields of many view types without a cast, so its
        // return type is inferred from the target field.
        btnWeatherForecastBack = RequiredViews.find(root, R.id.btnWeatherForecastBack);
        btnWeatherForecastRefresh = RequiredViews.find(root, R.id.btnWeatherForecastRefresh);
        layoutWeatherForecast = RequiredViews.find(root, R.id.layoutWeatherForecast);
        txtFarmAddress = RequiredViews.find(root, R.id.txtFarmAddress);
        txtWeatherDateTime = RequiredViews.find(root, R.id.txtWeatherDateTime);
        imgWeatherCurrentCondition = RequiredViews.find(root, R.id.imgWeatherCurrentCondition);
        txtWeatherTemperature = RequiredViews.find(root, R.id.txtWeatherTemperature);
        txtWeatherCondition = RequiredViews.find(root, R.id.txtWeatherCondition);
        txtWeatherFeelsLike = RequiredViews.find(root, R.id.txtWeatherFeelsLike);
        txtWeatherMinTemp = RequiredViews.find(root, R.id.txtWeatherMinTemp);
        txtWeatherMaxTemp = RequiredViews.find(root, R.id.txtWeatherMaxTemp);
        txtWeatherSunrise = RequiredViews.find(root, R.id.txtWeatherSunrise);
        txtWeatherSunset = RequiredViews.find(root, R.id.txtWeatherSunset);
        txtWeatherPressure = RequiredViews.find(root, R.id.txtWeatherPressure);
        txtWeatherHumidity = RequiredViews.find(root, R.id.txtWeatherHumidity);
        txtWeatherWindSpeed = RequiredViews.find(root, R.id.txtWeatherWindSpeed);
        txtWeatherVisibility = RequiredViews.find(root, R.id.txtWeatherVisibility);
        recyclerHourlyWeather = RequiredViews.find(root, R.id.recyclerHourlyWeather);
        recyclerDailyWeather = RequiredViews.find(root, R.id.recyclerDailyWeather);
        progressWeatherForecast = RequiredViews.find(root, R.id.progressWeatherForecast);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a new tree on each call, so two calls give two independent bindings.
     */
    public static ActivityFarmWeatherForecastBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached, and layout parameters
        // declared on its XML element are not generated.
        return bind(inflater.inflate(R.layout.activity_farm_weather_forecast, null, false));
    }

    /**
     * Does no inflation. If the root is not the top of a tree built from this layout, the cast and
     * lookups in the constructor reach the wrong views.
     */
    public static ActivityFarmWeatherForecastBinding bind(View root) {
        return new ActivityFarmWeatherForecastBinding(root);
    }
}
