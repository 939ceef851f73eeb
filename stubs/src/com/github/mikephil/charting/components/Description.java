// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, not served here).
package com.github.mikephil.charting.components;

/**
 * No text or position here; the library's has both.
 */
public class Description extends ComponentBase {
}
