package app.shape;

import android.graphics.Bitmap;
import android.graphics.Path;

/**
 * What a ClipFrameLayout is clipped to. It is sized at each layout change, then gives the mask
 * bitmap (opaque where the view shows) and, where it has one, the path of the view's outline.
 */
public abstract class ClipShape {
    public int width;
    public int height;

    /**
     * Subclasses that derive state from the size must call this so width and height stay set.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract Bitmap createMask(int width, int height);

    public abstract Path getPath();
}
