package app.ui.helper;

/**
 * The clip state of a shapeable view whose outline is its clip path.
 */
public final class PathShapeClipDelegate extends ShapeClipDelegate {
}
