// Stand-in for MPAndroidChart's ComponentBase (com.github.PhilJay:MPAndroidChart, not served here).
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
   protected boolean mEnabled = true;
   protected float mYOffset = 5f;
   protected Typeface mTypeface;

   public boolean isEnabled() {
      return mEnabled;
   }

   public void setEnabled(boolean enabled) {
      mEnabled = enabled;
   }

   /** The offset in dp, as the library takes it. */
   public float getYOffset() {
      return mYOffset;
   }

   /**
    * Kept in dp; the library stores pixels.
    */
   public void setYOffset(float yOffset) {
      mYOffset = yOffset;
   }

   public Typeface getTypeface() {
      return mTypeface;
   }

   public void setTypeface(Typeface typeface) {
      mTypeface = typeface;
   }
}
