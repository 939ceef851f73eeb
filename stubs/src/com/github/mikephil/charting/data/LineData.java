// Stand-in for MPAndroidChart's LineData (com.github.PhilJay:MPAndroidChart, not served here).
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/**
 * Wraps the given array in a fixed-size list; the library's can grow.
 */
public class LineData {
   private final List<LineDataSet> mDataSets;

   public LineData(LineDataSet... dataSets) {
      mDataSets = Arrays.asList(dataSets);
   }

   public List<LineDataSet> getDataSets() {
      return mDataSets;
   }

   public LineDataSet getDataSetByIndex(int index) {
      return mDataSets.get(index);
   }

   public int getDataSetCount() {
      return mDataSets.size();
   }
}
