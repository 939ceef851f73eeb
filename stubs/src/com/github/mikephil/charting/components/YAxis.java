// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart, not served here).
package com.github.mikephil.charting.components;

/**
 * Settings are only stored; the chart stub draws no y axis or zero line.
 */
public class YAxis extends AxisBase {
   public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

   private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
   protected boolean mDrawZeroLine;

   public YAxisLabelPosition getLabelPosition() {
      return mPosition;
   }

   public void setPosition(YAxisLabelPosition position) {
      mPosition = position;
   }

   public boolean isDrawZeroLineEnabled() {
      return mDrawZeroLine;
   }

   public void setDrawZeroLine(boolean enabled) {
      mDrawZeroLine = enabled;
   }
}
