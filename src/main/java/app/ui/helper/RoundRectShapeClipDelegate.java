package app.ui.helper;

/**
 * The clip state of a shapeable view whose shape is a rectangle with one corner radius, which the
 * outline can take as a round rect.
 */
public final class RoundRectShapeClipDelegate extends ShapeClipDelegate {
    /**
     * One radius serves all four corners, because an outline round rect takes a single radius.
     */
    public float cornerRadius;
}
