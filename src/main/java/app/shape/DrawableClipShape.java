package app.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

/**
 * A clip shape given by a drawable stretched over the view: the view shows where the drawable is
 * opaque. It has no outline path.
 */
public final class DrawableClipShape extends ClipShape {
    public Drawable drawable;

    @Override
    public Bitmap createMask(int width, int height) {
        // Starts fully transparent, so with no drawable the view shows nowhere.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            // The drawable is stretched to the size given here, not the one from setSize.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(mask));
        }
        return mask;
    }

    @Override
    public Path getPath() {
        return null;
    }
}
