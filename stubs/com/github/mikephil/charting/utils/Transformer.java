// Stand-in for MPAndroidChart 3.0.x (not served here): maps values of one axis to pixels of the content area and back.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private final boolean mHorizontal;
    private float mXChartMin;
    private float mDeltaX = 1f;
    private float mYChartMin;
    private float mDeltaY = 1f;
    private boolean mInverted;

    /** horizontal: x runs up the left side and y to the right, as in a horizontal bar chart. */
    public Transformer(ViewPortHandler viewPortHandler, boolean horizontal) {
        this.mViewPortHandler = viewPortHandler;
        this.mHorizontal = horizontal;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXChartMin = xChartMin;
        mDeltaX = deltaX == 0f || Float.isInfinite(deltaX) || Float.isNaN(deltaX) ? 1f : deltaX;
        mYChartMin = yChartMin;
        mDeltaY = deltaY == 0f || Float.isInfinite(deltaY) || Float.isNaN(deltaY) ? 1f : deltaY;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    /** Converts (x, y) value pairs in place to pixels. */
    public void pointValuesToPixel(float[] pts) {
        RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float fx = (pts[i] - mXChartMin) / mDeltaX;
            float fy = (pts[i + 1] - mYChartMin) / mDeltaY;
            if (mInverted) {
                fy = 1f - fy;
            }
            if (mHorizontal) {
                pts[i] = r.left + fy * r.width();
                pts[i + 1] = r.bottom - fx * r.height();
            } else {
                pts[i] = r.left + fx * r.width();
                pts[i + 1] = r.bottom - fy * r.height();
            }
        }
    }

    /** Converts a rectangle given in values (left/right = x, top/bottom = y) in place to pixels. */
    public void rectValueToPixel(RectF rect) {
        float[] pts = new float[]{rect.left, rect.top, rect.right, rect.bottom};
        pointValuesToPixel(pts);
        rect.set(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]));
    }

    /** Converts pixel pairs in place to (x, y) values. */
    public void pixelsToValue(float[] pixels) {
        RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            float fx;
            float fy;
            if (mHorizontal) {
                fy = r.width() == 0 ? 0 : (pixels[i] - r.left) / r.width();
                fx = r.height() == 0 ? 0 : (r.bottom - pixels[i + 1]) / r.height();
            } else {
                fx = r.width() == 0 ? 0 : (pixels[i] - r.left) / r.width();
                fy = r.height() == 0 ? 0 : (r.bottom - pixels[i + 1]) / r.height();
            }
            if (mInverted) {
                fy = 1f - fy;
            }
            pixels[i] = mXChartMin + fx * mDeltaX;
            pixels[i + 1] = mYChartMin + fy * mDeltaY;
        }
    }
}
