// Stand-in for MPAndroidChart's LineDataSet (com.github.PhilJay:MPAndroidChart, not served here).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.List;

public class LineDataSet {
   private final List<Entry> mEntries;
   private final String mLabel;
   private int mColor = Color.rgb(140, 234, 255);

   /**
    * A null list is kept, so later calls throw; the library uses an empty list.
    */
   public LineDataSet(List<Entry> entries, String label) {
      mEntries = entries;
      mLabel = label;
   }

   public List<Entry> getEntries() {
      return mEntries;
   }

   public int getEntryCount() {
      return mEntries.size();
   }

   public Entry getEntryForIndex(int index) {
      return mEntries.get(index);
   }

   public String getLabel() {
      return mLabel;
   }

   public int getColor() {
      return mColor;
   }

   public void setColor(int color) {
      mColor = color;
   }
}
