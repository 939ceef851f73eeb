// Stand-in for uCrop's GestureCropImageView (not served here): an image scaled by a matrix inside a
// crop rectangle, between a least and a greatest scale; changes apply at once, without animation.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GestureCropImageView extends AppCompatImageView {
   public final RectF mCropRect = new RectF();
   private final Matrix matrix = new Matrix();
   private final float[] values = new float[9];
   /**
    * Fixed; uCrop computes these from image and crop sizes.
    */
   private float minScale = 1.0f;
   private float maxScale = 10.0f;

   public GestureCropImageView(Context context) {
      this(context, null);
   }

   public GestureCropImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      setScaleType(ScaleType.MATRIX);
   }

   public float getCurrentScale() {
      matrix.getValues(values);
      return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
   }

   public float getMinScale() {
      return minScale;
   }

   public float getMaxScale() {
      return maxScale;
   }

   public void zoomInImage(float scale, float centerX, float centerY) {
      if (scale <= getMaxScale()) {
         postScale(scale / getCurrentScale(), centerX, centerY);
      }
   }

   public void postScale(float deltaScale, float px, float py) {
      float scale = getCurrentScale() * deltaScale;
      if (deltaScale > 1 && scale <= getMaxScale() || deltaScale < 1 && scale >= getMinScale()) {
         matrix.postScale(deltaScale, deltaScale, px, py);
         setImageMatrix(matrix);
      }
   }

   /** Nothing runs in the background here: every change is applied at once. */
   public void cancelAllAnimations() {
   }

   /** Scales the image back up to the least scale around the crop centre. */
   public void setImageToWrapCropBounds(boolean animate) {
      // Ignores animate; uCrop also shifts the image to cover the crop.
      if (getCurrentScale() < getMinScale()) {
         matrix.postScale(getMinScale() / getCurrentScale(), getMinScale() / getCurrentScale(), mCropRect.centerX(), mCropRect.centerY());
         setImageMatrix(matrix);
      }
   }
}
