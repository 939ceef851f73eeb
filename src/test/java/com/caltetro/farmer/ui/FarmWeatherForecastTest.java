/*
 * Opens the weather forecast screen with a farm boundary and waits for the answer. It checks the
 * current conditions by text format, since the values change, and the counts of hourly and daily
 * rows. A refresh shows the progress and disables the button until the next answer. One test
 * mutates the hourly adapter's items to check that recycled rows rebind to their own hour.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;
import com.caltetro.farmer.model.FarmLatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.ui.callbacks.InfoListAdapter;

@RunWith(RobolectricTestRunner.class)
public class FarmWeatherForecastTest {

   /**
    * A hidden progress bar marks a forecast answer arriving, after both the first load and a
    * refresh.
    */
   private static void awaitAnswer(FarmWeatherForecastActivity activity) {
      TestBackend.await(() -> activity.binding.progressWeatherForecast.getVisibility() == View.GONE);
   }

   @Test
   public void showsTheForecastOfTheBoundaryAndRefreshesIt() {
      // Called only for its effect on the shared backend before the screen sends its request; the
      // return value is unused.
      TestBackend.server();
      // The four corners of a rectangle go in as the "areaCoordinate" parcelable list. The address
      // extra is shown as given.
      ArrayList<FarmLatLng> boundary = new ArrayList<>();
      boundary.add(new FarmLatLng(23.02, 72.57));
      boundary.add(new FarmLatLng(23.02, 72.59));
      boundary.add(new FarmLatLng(23.04, 72.59));
      boundary.add(new FarmLatLng(23.04, 72.57));
      Intent intent = new Intent().putParcelableArrayListExtra("areaCoordinate", boundary).putExtra("address", "Daskroi, Gujarat");
      FarmWeatherForecastActivity activity = Robolectric.buildActivity(FarmWeatherForecastActivity.class, intent).setup().get();
      awaitAnswer(activity);

      assertEquals(View.VISIBLE, activity.binding.layoutWeatherForecast.getVisibility());
      assertEquals("Daskroi, Gujarat", activity.binding.txtFarmAddress.getText().toString());
      // Regexes check format only: temperatures have one decimal, an optional minus and °C (so
      // "31.4°C" matches); pressure is whole hPa; sunrise is 12-hour hh:mm with AM or PM.
      assertTrue(activity.binding.txtWeatherTemperature.getText().toString().matches("-?\\d+\\.\\d°C"));
      assertTrue(activity.binding.txtWeatherFeelsLike.getText().toString().matches("Feels like: -?\\d+\\.\\d°C"));
      assertTrue(activity.binding.txtWeatherPressure.getText().toString().matches("\\d+ hPa"));
      assertTrue(activity.binding.txtWeatherWindSpeed.getText().toString().matches("\\d+\\.\\d km/h"));
      assertTrue(activity.binding.txtWeatherHumidity.getText().toString().matches("\\d+\\.\\d%"));
      assertTrue(activity.binding.txtWeatherVisibility.getText().toString().matches("\\d+\\.\\d KM"));
      assertTrue(activity.binding.txtWeatherCondition.getText().toString().matches(".+, .+"));
      assertTrue(activity.binding.txtWeatherSunrise.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
      assertTrue(activity.binding.txtWeatherMinTemp.getText().toString().matches("-?\\d+\\.\\d°C"));
      assertTrue(activity.binding.txtWeatherMaxTemp.getText().toString().matches("-?\\d+\\.\\d°C"));
      // The backend's answer gives 48 hourly and 8 daily items. The first daily row is labelled
      // with label_today, not a date.
      assertEquals(48, activity.binding.recyclerHourlyWeather.getAdapter().getItemCount());
      assertEquals(8, activity.binding.recyclerDailyWeather.getAdapter().getItemCount());
      View hour = activity.binding.recyclerHourlyWeather.getChildAt(0), day = activity.binding.recyclerDailyWeather.getChildAt(0);
      assertTrue(((TextView) hour.findViewById(R.id.txtWeatherHourlyTemp)).getText().toString().matches("-?\\d+\\.\\d°C"));
      assertEquals(activity.getString(R.string.label_today), ((TextView) day.findViewById(R.id.txtWeatherDailyDate)).getText().toString());

      activity.binding.btnWeatherForecastRefresh.performClick();
      // Progress shows and the button is disabled as soon as it is clicked, before any wait; both
      // come back once the answer lands.
      assertEquals(View.VISIBLE, activity.binding.progressWeatherForecast.getVisibility());
      assertTrue(!activity.binding.btnWeatherForecastRefresh.isEnabled());
      awaitAnswer(activity);
      assertTrue(activity.binding.btnWeatherForecastRefresh.isEnabled());
      assertEquals(48, activity.binding.recyclerHourlyWeather.getAdapter().getItemCount());

      activity.binding.btnWeatherForecastBack.performClick();
      assertTrue(activity.isFinishing());
   }

   /** Issue 30: rows bound again once the list changes show their own hour. */
   @Test
   public void rowsBoundAgainShowTheirOwnHour() {
      TestBackend.server();
      // Two points are enough here, and no address extra is passed.
      ArrayList<FarmLatLng> boundary = new ArrayList<>();
      boundary.add(new FarmLatLng(23.02, 72.57));
      boundary.add(new FarmLatLng(23.04, 72.59));
      FarmWeatherForecastActivity activity = Robolectric.buildActivity(FarmWeatherForecastActivity.class,
            new Intent().putParcelableArrayListExtra("areaCoordinate", boundary)).setup().get();
      awaitAnswer(activity);
      RecyclerView hours = activity.binding.recyclerHourlyWeather;
      // The second hour's time is read before the first item is removed. After notifying and
      // idling, row 0 must show that time, so the rebind follows the current position.
      String second = ((TextView) hours.getChildAt(1).findViewById(R.id.txtWeatherHourlyTime)).getText().toString();
      ((InfoListAdapter<?>) hours.getAdapter()).getItems().remove(0);
      hours.getAdapter().notifyDataSetChanged();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(second, ((TextView) hours.getChildAt(0).findViewById(R.id.txtWeatherHourlyTime)).getText().toString());
   }
}
