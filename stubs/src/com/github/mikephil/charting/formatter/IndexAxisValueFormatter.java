// Stand-in for MPAndroidChart's IndexAxisValueFormatter (com.github.PhilJay:MPAndroidChart, not served here).
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Labels the x value i with the i-th of the given texts, and any other value with "". */
public class IndexAxisValueFormatter extends ValueFormatter {
   private final List<String> mValues;

   public IndexAxisValueFormatter(Collection<String> values) {
      mValues = new ArrayList<>(values);
   }

   @Override
   public String getFormattedValue(float value) {
      int index = Math.round(value);
      return index >= 0 && index < mValues.size() && index == value ? mValues.get(index) : "";
   }
}
