// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, not served here): it keeps
// the settings and data it is given and draws each data set as a plain line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Extends View rather than the library's ViewGroup-based chart; settings are only stored, so the
 * touch, zoom and grid-background flags change nothing, and only lines are drawn.
 */
public class LineChart extends View {
   private final XAxis mXAxis = new XAxis();
   private final YAxis mAxisLeft = new YAxis();
   private final YAxis mAxisRight = new YAxis();
   private final Description mDescription = new Description();
   private final Legend mLegend = new Legend();
   private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private LineData mData;
   private boolean mTouchEnabled = true;
   private boolean mScaleXEnabled = true;
   private boolean mScaleYEnabled = true;
   private boolean mPinchZoomEnabled;
   private boolean mDoubleTapToZoomEnabled = true;
   private boolean mDrawGridBackground;

   public LineChart(Context context) {
      super(context);
   }

   public LineChart(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public XAxis getXAxis() {
      return mXAxis;
   }

   public YAxis getAxisLeft() {
      return mAxisLeft;
   }

   public YAxis getAxisRight() {
      return mAxisRight;
   }

   public Description getDescription() {
      return mDescription;
   }

   public Legend getLegend() {
      return mLegend;
   }

   public LineData getData() {
      return mData;
   }

   public void setData(LineData data) {
      mData = data;
      invalidate();
   }

   public boolean isTouchEnabled() {
      return mTouchEnabled;
   }

   public void setTouchEnabled(boolean enabled) {
      mTouchEnabled = enabled;
   }

   public boolean isScaleXEnabled() {
      return mScaleXEnabled;
   }

   public boolean isScaleYEnabled() {
      return mScaleYEnabled;
   }

   public void setScaleEnabled(boolean enabled) {
      mScaleXEnabled = enabled;
      mScaleYEnabled = enabled;
   }

   public boolean isPinchZoomEnabled() {
      return mPinchZoomEnabled;
   }

   public void setPinchZoom(boolean enabled) {
      mPinchZoomEnabled = enabled;
   }

   public boolean isDoubleTapToZoomEnabled() {
      return mDoubleTapToZoomEnabled;
   }

   public void setDoubleTapToZoomEnabled(boolean enabled) {
      mDoubleTapToZoomEnabled = enabled;
   }

   public void setDrawGridBackground(boolean enabled) {
      mDrawGridBackground = enabled;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // With no data this draws nothing, where the library shows its no-data text.
      if (mData == null) return;
      float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
      for (LineDataSet set : mData.getDataSets()) {
         for (Entry e : set.getEntries()) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
         }
      }
      // Only the left axis's custom bounds apply; right-axis and x-axis bounds are ignored.
      if (mAxisLeft.isAxisMinCustom()) minY = mAxisLeft.getAxisMinimum();
      if (mAxisLeft.isAxisMaxCustom()) maxY = mAxisLeft.getAxisMaximum();
      float w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
      float rangeX = maxX > minX ? maxX - minX : 1f, rangeY = maxY > minY ? maxY - minY : 1f;
      mPaint.setStyle(Paint.Style.STROKE);
      // Fixed 2 dp stroke in one color per set, with no point circles or values as the library
      // draws.
      mPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
      for (LineDataSet set : mData.getDataSets()) {
         mPaint.setColor(set.getColor());
         float lastX = 0f, lastY = 0f;
         for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = getPaddingLeft() + (e.getX() - minX) / rangeX * w;
            float y = getPaddingTop() + h - (e.getY() - minY) / rangeY * h;
            if (i > 0) canvas.drawLine(lastX, lastY, x, y, mPaint);
            lastX = x;
            lastY = y;
         }
      }
   }
}
