// Stand-in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart, not served here).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Only stores axis settings for the chart stub.
 */
public abstract class AxisBase extends ComponentBase {
   protected ValueFormatter mAxisValueFormatter;
   private int mLabelCount = 6;
   protected boolean mForceLabels;
   protected boolean mDrawGridLines = true;
   protected boolean mDrawAxisLine = true;
   protected boolean mDrawLabels = true;
   protected boolean mCustomAxisMin;
   protected boolean mCustomAxisMax;
   public float mAxisMaximum;
   public float mAxisMinimum;

   /**
    * Stays null until set, where the library supplies a default formatter.
    */
   public ValueFormatter getValueFormatter() {
      return mAxisValueFormatter;
   }

   public void setValueFormatter(ValueFormatter formatter) {
      mAxisValueFormatter = formatter;
   }

   public int getLabelCount() {
      return mLabelCount;
   }

   public boolean isForceLabelsEnabled() {
      return mForceLabels;
   }

   public void setLabelCount(int count, boolean force) {
      mLabelCount = Math.max(2, Math.min(25, count));
      mForceLabels = force;
   }

   public boolean isDrawGridLinesEnabled() {
      return mDrawGridLines;
   }

   public void setDrawGridLines(boolean enabled) {
      mDrawGridLines = enabled;
   }

   public boolean isDrawAxisLineEnabled() {
      return mDrawAxisLine;
   }

   public void setDrawAxisLine(boolean enabled) {
      mDrawAxisLine = enabled;
   }

   public boolean isDrawLabelsEnabled() {
      return mDrawLabels;
   }

   public void setDrawLabels(boolean enabled) {
      mDrawLabels = enabled;
   }

   public boolean isAxisMinCustom() {
      return mCustomAxisMin;
   }

   public boolean isAxisMaxCustom() {
      return mCustomAxisMax;
   }

   /**
    * Without setAxisMinimum this stays 0; the library computes it from the data.
    */
   public float getAxisMinimum() {
      return mAxisMinimum;
   }

   public void setAxisMinimum(float min) {
      mCustomAxisMin = true;
      mAxisMinimum = min;
   }

   public float getAxisMaximum() {
      return mAxisMaximum;
   }

   public void setAxisMaximum(float max) {
      mCustomAxisMax = true;
      mAxisMaximum = max;
   }
}
