/*
 * Opens the time series screen for a seeded farm and compares what its line chart plots with the
 * series fetched straight from the farm API for the same token and farm. The NDVI view shows
 * first. The NDMI and EVI buttons switch the plotted readings and the hint texts, with no wait, so
 * the switch applies on the click itself. Back finishes the screen.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;
import com.caltetro.farmer.model.TimeSeries;
import com.caltetro.farmer.model.TimeSeriesItem;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.ServiceLocator;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class FarmTimeSeriesTest {

   /** The readings the chart shows, as "date=value". */
   private static List<String> shown(FarmTimeSeriesActivity activity) {
      // Only data set 0 is read. Each entry's x goes back through the x-axis formatter, so a point
      // reads as its date label, "=", then its float value.
      LineDataSet set = activity.binding.lineChart.getData().getDataSetByIndex(0);
      List<String> out = new ArrayList<>();
      for (Entry e : set.getEntries()) {
         out.add(activity.binding.lineChart.getXAxis().getValueFormatter().getFormattedValue(e.getX()) + "=" + e.getY());
      }
      return out;
   }

   private static List<String> expected(List<TimeSeriesItem> items) {
      List<String> out = new ArrayList<>();
      // Values arrive as strings and go through Float.parseFloat, so the text matches Entry.getY's
      // float formatting; "0.50" becomes "0.5".
      for (TimeSeriesItem item : items) out.add(item.getActivityDate() + "=" + Float.parseFloat(item.getValue()));
      return out;
   }

   @Test
   public void chartsTheChosenIndex() {
      Store.User user = SignedInUser.signIn();
      Store.Farm farm = TestBackend.server().store().addFarm(user, "North field", 23.03, 72.58, 100);
      // blockingGet waits for the answer. The series is fetched before the screen opens, so both
      // sides come from the same backend data.
      TimeSeries series = ServiceLocator.getFarmApi().getTimeSeriesData(user.authToken, farm.farmId).blockingGet().body().getData();

      FarmTimeSeriesActivity activity = Robolectric.buildActivity(FarmTimeSeriesActivity.class,
            new Intent().putExtra("farmId", farm.farmId)).setup().get();
      TestBackend.await(() -> activity.binding.progressBar.getVisibility() == View.GONE);
      assertEquals(View.VISIBLE, activity.binding.contentLayout.getVisibility());
      assertEquals("NDVI", activity.binding.textHintFarmName.getText().toString());
      assertEquals(expected(series.getNdviActivities()), shown(activity));
      // The NDVI axis is fixed at -1 to 1; the zero delta demands exact bounds.
      assertEquals(-1f, activity.binding.lineChart.getAxisLeft().getAxisMinimum(), 0f);
      assertEquals(1f, activity.binding.lineChart.getAxisLeft().getAxisMaximum(), 0f);

      activity.binding.btnNDMI.performClick();
      assertEquals("NDMI", activity.binding.textHintFarmName.getText().toString());
      assertEquals(activity.getString(R.string.label_ndmi_info_description), activity.binding.textHintFarmInfo.getText().toString());
      assertEquals(expected(series.getNdmiActivities()), shown(activity));

      activity.binding.btnEVI.performClick();
      assertEquals("EVI", activity.binding.textHintFarmName.getText().toString());
      assertEquals(activity.getString(R.string.label_evi_info_description), activity.binding.textHintFarmInfo.getText().toString());
      assertEquals(expected(series.getEviActivities()), shown(activity));

      activity.binding.btnFarmTimeSeriesBack.performClick();
      assertTrue(activity.isFinishing());
   }
}
