package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.shape.PathClipShape;

/**
 * A view clipped to the path of its clip shape, which also gives its outline (ClipOutlineProvider's
 * last kind).
 */
public abstract class ShapedView extends FrameLayout {
    /**
     * This stays null until a caller assigns it, because the constructor leaves it unset.
     */
    public PathClipShape clipPathHolder;

    public ShapedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
