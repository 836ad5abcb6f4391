// Stand-in for ShadowLayout (not served here): a frame with a rounded, shadowed background whose fill colour can be set.
package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        background.setCornerRadius(8 * density);
        background.setColor(0xffffffff);
        setBackground(background);
        setElevation(4 * density);
    }

    /** Fills the rounded background with this colour. */
    public void setLayoutBackground(int color) {
        background.setColor(color);
        invalidate();
    }
}
