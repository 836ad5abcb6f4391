// Stand-in for Highcharts Android (not served here): a colour given as hex text or RGB(A).
package com.highsoft.highcharts.common;

import android.graphics.Color;

public class HIColor {
    private final int argb;

    private HIColor(int argb) {
        this.argb = argb;
    }

    /** A colour from hex text such as "1677ff" or "#1677ff". */
    public static HIColor initWithHexValue(String hex) {
        String h = hex.startsWith("#") ? hex.substring(1) : hex;
        if (h.length() == 3) {
            h = "" + h.charAt(0) + h.charAt(0) + h.charAt(1) + h.charAt(1) + h.charAt(2) + h.charAt(2);
        }
        return new HIColor(0xFF000000 | (int) Long.parseLong(h, 16));
    }

    public static HIColor initWithRGB(int red, int green, int blue) {
        return new HIColor(Color.rgb(red, green, blue));
    }

    /** alpha runs from 0 (transparent) to 1 (opaque). */
    public static HIColor initWithRGBA(int red, int green, int blue, double alpha) {
        int a = (int) Math.round(Math.max(0, Math.min(1, alpha)) * 255);
        return new HIColor(Color.argb(a, red, green, blue));
    }

    /** The colour as an Android ARGB int. */
    public int getArgb() {
        return argb;
    }
}
