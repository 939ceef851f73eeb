/*
 * Attribute ID arrays for obtainStyledAttributes; an ID's position in its array is the TypedArray
 * index that is read.
 */
package app.ui.clip;

public abstract class StyleAttrs {
    public static final int[] CHIP_ATTRS = {2130904184, 2130904185, 2130904186, 2130904187, 2130904188, 2130904189};
    public static final int[] SHAPE_OF_VIEW_ATTRS = {2130904168};
    public static final int[] CHIP_STATE_ATTRS = {2130904166, 2130904167};
}
