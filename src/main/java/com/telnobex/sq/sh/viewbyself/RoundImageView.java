/*
 * Clips the drawn image to a rounded rectangle that is rebuilt on each draw from the view's
 * current size and the two radii. setCor and setBCor store a radius and call invalidate so the new
 * shape gets drawn.
 */
package com.telnobex.sq.sh.viewbyself;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with rounded corners: setCor gives the radius of the top corners and setBCor that of
 * the bottom corners, in px (0, the default, is square).
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Reused across draws so no Path is allocated per frame; only the radii array is new each
     * time.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float topRadius;
    private float bottomRadius;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCor(int radius) {
        this.topRadius = radius;
        invalidate();
    }

    public void setBCor(int radius) {
        this.bottomRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When both radii are 0 or below, no clip is needed and the image is drawn directly.
        if (topRadius <= 0 && bottomRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // The array holds x and y radii for top-left, top-right, bottom-right and bottom-left in
        // that order, so the first four values round the top and the last four the bottom;
        // setCor(16) with setBCor(0) rounds only the top corners, by 16 px.
        clipPath.addRoundRect(bounds, new float[]{topRadius, topRadius, topRadius, topRadius,
                bottomRadius, bottomRadius, bottomRadius, bottomRadius}, Path.Direction.CW);
        // Saving before the clip and restoring after it ends the clip with the image, so it does
        // not limit anything drawn on the canvas later.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
