/*
 * A FrameLayout that masks its children to a shape. A ClipShape, either drawable-based or
 * path-based, is sized on each changed layout and renders a mask bitmap. dispatchDraw composites
 * that bitmap over the drawn children with a DST_IN paint, so child pixels survive only where the
 * mask has alpha. The shape comes from the first styled attribute as a drawable resource, or from
 * setDrawable or setClipPathCreator. When the view has elevation, a type 0 ClipOutlineProvider
 * turns the shape's path into the outline.
 */
package app.ui.clip;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

import app.shape.ClipShape;
import app.shape.DrawableClipShape;
import app.shape.PathClipShape;

import io.github.florent37.shapeofview.manager.ClipPathManager.ClipPathCreator;

public abstract class ClipFrameLayout extends FrameLayout {
    /**
     * Stays null until a drawable or path creator is set; onLayout builds no mask while it is
     * null.
     */
    public ClipShape clipShape;
    public Bitmap maskBitmap;
    /**
     * DST_IN scales destination pixels by the mask's alpha, so transparent mask areas erase the
     * children beneath them.
     */
    public PorterDuffXfermode xfermode;
    public final Paint paint;

    public ClipFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.clipShape = null;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint = paint;
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        setDrawingCacheEnabled(true);
        // The Porter-Duff mask is composited under a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, this.paint);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        setWillNotDraw(false);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setStrokeWidth(1.0f);
        if (attributeSet != null) {
            // Index 0 of SHAPE_OF_VIEW_ATTRS holds an optional drawable reference, and -1 as the
            // default marks its absence.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleAttrs.SHAPE_OF_VIEW_ATTRS);
            if (obtainStyledAttributes.hasValue(0)) {
                int resourceId = obtainStyledAttributes.getResourceId(0, -1);
                if (-1 != resourceId) {
                    setDrawable(resourceId);
                }
            }
            // recycle returns the TypedArray for reuse, so it must not be read after this line.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Masks the drawn children with the shape bitmap.
        Paint paint = this.paint;
        paint.setXfermode(this.xfermode);
        // maskBitmap stays null until a layout change with a clip shape and a positive size builds
        // it in onLayout; until then nothing is masked.
        if (this.maskBitmap != null) {
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, paint);
        }
        // Clearing the xfermode keeps it from affecting later draws that use the shared paint.
        paint.setXfermode(null);
        // The hardware layer applies from this draw onward.
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    @Override
    @TargetApi(21)
    public ViewOutlineProvider getOutlineProvider() {
        // Builds a new provider on every call; type 0 makes it read this layout's clipShape path.
        return new ClipOutlineProvider(this, 0);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The mask is rebuilt only when the bounds changed, so passes at the same size keep the
        // current bitmap.
        if (changed) {
            if (this.clipShape != null) {
                int measuredHeight = getMeasuredHeight();
                int measuredWidth = getMeasuredWidth();
                // A zero-size view skips rebuilding and leaves any previous mask in place.
                if (measuredWidth > 0 && measuredHeight > 0) {
                    Bitmap bitmap = this.maskBitmap;
                    // The old mask is recycled before being replaced, freeing its pixel memory
                    // instead of waiting for collection.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        this.maskBitmap.recycle();
                    }
                    ClipShape shape = this.clipShape;
                    if (shape != null) {
                        // The shape is sized before createMask is asked for the mask, so a 200 by
                        // 100 view calls setSize(200, 100) and then createMask(200, 100).
                        shape.setSize(measuredWidth, measuredHeight);
                        this.maskBitmap = this.clipShape.createMask(measuredWidth, measuredHeight);
                    }
                    // The outline matters only for elevated views, where it shapes the shadow. A
                    // failure from setOutlineProvider is printed and ignored, so layout still
                    // completes.
                    if (ViewCompat.getElevation(this) > 0.0f) {
                        try {
                            setOutlineProvider(getOutlineProvider());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // A redraw is requested on every changed layout, even when no mask was built.
            postInvalidate();
        }
    }

    /**
     * A new shape takes effect at the next changed layout, since nothing here rebuilds the mask or
     * invalidates the view.
     */
    public void setClipPathCreator(ClipPathCreator creator) {
        // A current drawable shape is discarded for a fresh path shape; an existing path shape
        // keeps its state and only gets the new creator.
        if (!(this.clipShape instanceof PathClipShape)) {
            this.clipShape = new PathClipShape();
        }
        ((PathClipShape) this.clipShape).pathCreator = creator;
    }

    public void setDrawable(int resId) {
        // AppCompatResources resolves the resource ID to a Drawable, including vector drawables on
        // older platforms.
        setDrawable(AppCompatResources.getDrawable(getContext(), resId));
    }

    public void setDrawable(Drawable drawable) {
        // The mirror of setClipPathCreator: a path shape is replaced, and an existing drawable
        // shape only gets the new drawable.
        if (!(this.clipShape instanceof DrawableClipShape)) {
            this.clipShape = new DrawableClipShape();
        }
        ((DrawableClipShape) this.clipShape).drawable = drawable;
    }
}
