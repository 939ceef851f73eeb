/*
 * Enumerates two color spaces, SRGB and DISPLAY_P3, in this declaration order.
 */
package app.decode;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3;

    ColorSpace() {
    }
}
