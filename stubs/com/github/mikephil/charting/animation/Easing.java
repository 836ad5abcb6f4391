// Stand-in for MPAndroidChart 3.0.x (not served here): the names of the easing curves for chart animations.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
