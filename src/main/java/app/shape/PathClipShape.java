package app.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import io.github.florent37.shapeofview.manager.ClipPathManager.ClipPathCreator;

/**
 * A clip shape made by a path creator for the view's size; the path is both the mask and the
 * outline.
 */
public final class PathClipShape extends ClipShape {
    public ClipPathCreator pathCreator;
    public Path path;

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // The path is built only here, so it follows the last setSize; with no creator it is null.
        this.path = pathCreator != null ? pathCreator.createClipPath(width, height) : null;
    }

    @Override
    public Bitmap createMask(int width, int height) {
        // With a null path the mask stays transparent and nothing of the view shows.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (path != null) {
            // The path keeps the setSize size even when the mask is larger.
            new Canvas(mask).drawPath(path, new Paint(Paint.ANTI_ALIAS_FLAG));
        }
        return mask;
    }

    @Override
    public Path getPath() {
        return path;
    }
}
