/*
 * Supplies view outlines for several owner kinds, chosen by an integer type. Type 0 uses a
 * ClipFrameLayout's clip-shape path, 1 a Chip's drawable, 2 a rounded-rect delegate's bounds and
 * radius, 3 a path delegate's clip path, and any other value a ShapedView's held path. The owner
 * is cast to the kind its type names, so a mismatched pair throws ClassCastException inside
 * getOutline. When no shape is available the outline is left as received, except that a Chip
 * without a drawable gets zero alpha.
 */
package app.ui.clip;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import app.shape.ClipShape;
import app.ui.helper.PathShapeClipDelegate;
import app.ui.helper.RoundRectShapeClipDelegate;
import app.ui.helper.ShapeClipDelegate;
import app.widget.ShapedView;

public final class ClipOutlineProvider extends ViewOutlineProvider {
    public final int type;
    public final Object owner;

    public ClipOutlineProvider(Object obj, int type) {
        super();
        this.type = type;
        this.owner = obj;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        Path path;
        int kind = this.type;
        Object obj = this.owner;
        switch (kind) {
            case 0:
                ClipShape clipShape = ((ClipFrameLayout) obj).clipShape;
                if (clipShape != null && (path = clipShape.getPath()) != null) {
                    try {
                        // setConvexPath rejects a path that is not convex on older platforms. The
                        // exception is printed and the outline is left unchanged.
                        outline.setConvexPath(path);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                ChipDrawable chipDrawable = (ChipDrawable) ((Chip) obj).getChipDrawable();
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                    return;
                } else {
                    // Zero alpha keeps a Chip that has no drawable from casting a shadow.
                    outline.setAlpha(0.0f);
                    return;
                }
            case 2:
                RoundRectShapeClipDelegate roundRectDelegate = (RoundRectShapeClipDelegate) obj;
                // A shape and non-empty bounds are both needed. The float bounds are truncated
                // toward zero, so a left edge of 10.7 becomes 10.
                if (roundRectDelegate.shape != null && !roundRectDelegate.bounds.isEmpty()) {
                    RectF rectF = roundRectDelegate.bounds;
                    outline.setRoundRect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom, roundRectDelegate.cornerRadius);
                    return;
                }
                return;
            case 3:
                ShapeClipDelegate pathDelegate = (PathShapeClipDelegate) obj;
                // An empty clip path leaves the outline untouched instead of setting an empty one.
                if (!pathDelegate.clipPath.isEmpty()) {
                    outline.setPath(pathDelegate.clipPath);
                    return;
                }
                return;
            default:
                ShapedView shapedView = (ShapedView) obj;
                // Nothing is set in edit mode, as in a layout preview, or when the holder or its
                // path is null.
                if (shapedView.clipPathHolder != null && !shapedView.isInEditMode() && (path = shapedView.clipPathHolder.path) != null) {
                    try {
                        outline.setConvexPath(path);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
