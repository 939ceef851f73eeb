// Stand-in for uCrop's HorizontalProgressWheelView (not served here): the wheel under the crop view
// that zooms the image; only its listener is used here.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws and scrolls nothing, unlike uCrop.
 */
public class HorizontalProgressWheelView extends View {
   public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public interface ScrollingListener {
      void onScrollStart();

      void onScroll(float delta, float totalDistance);

      void onScrollEnd();
   }
}
