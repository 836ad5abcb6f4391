// Stand-in for MPAndroidChart 3.0.x (not served here): colour helpers.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** The light blue that the library uses as its default fill. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
