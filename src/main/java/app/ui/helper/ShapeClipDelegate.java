package app.ui.helper;

import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The clip state of a shapeable view: its shape, the bounds it is masked to, and the clip path
 * made from the two.
 */
public abstract class ShapeClipDelegate {
    public ShapeAppearanceModel shape;
    /**
     * bounds and clipPath are final, so update them in place and never reassign them.
     */
    public final RectF bounds = new RectF();
    public final Path clipPath = new Path();
}
