// Stand-in for MPAndroidChart 3.0.x (not served here): a radar (spider web) chart with a y axis for the web and x labels at the spokes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.renderer.AxisRenderer;
import com.github.mikephil.charting.renderer.RadarChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws a radar web scaled by its own y axis, with spokes taken from the largest data set.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {
    /**
     * These widths stay raw pixels here; the library's init sets them to 1.5 and 0.75 dp.
     */
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;
    private boolean mDrawWeb = true;
    private int mSkipWebLineCount = 0;
    private YAxis mYAxis;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
        mRenderer = new RadarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected void calcMinMax() {
        boolean empty = mData.getEntryCount() == 0;
        mYAxis.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.LEFT), empty ? 0f : mData.getYMax(YAxis.AxisDependency.LEFT));
        IRadarDataSet max = mData.getMaxEntryCountSet();
        mXAxis.calculate(0, max == null ? 0 : max.getEntryCount());
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        super.notifyDataSetChanged();
        // The library computes both axes before the offsets and respects an inverted y axis; here
        // only y is computed, afterwards, never inverted.
        new AxisRenderer(mViewPortHandler, mYAxis).computeAxis(mYAxis.mAxisMinimum, mYAxis.mAxisMaximum, false);
    }

    @Override
    protected float getRequiredBaseOffset() {
        // The library uses the x labels' rotated width here, not a fixed 20 dp.
        return mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? Utils.convertDpToPixel(20f) : Utils.convertDpToPixel(10f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        RadarChartRenderer renderer = (RadarChartRenderer) mRenderer;
        if (mDrawWeb) {
            renderer.drawExtras(canvas);
        }
        renderer.drawData(canvas);
        if (valuesToHighlight()) {
            renderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        renderer.drawLabels(canvas);
        renderer.drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** Pixels per value unit from the centre. */
    public float getFactor() {
        // A zero range counts as 1 here; the library divides by it unchanged.
        float range = mYAxis.mAxisRange == 0 ? 1f : mYAxis.mAxisRange;
        return getRadius() / range;
    }

    public float getSliceAngle() {
        IRadarDataSet max = mData == null ? null : mData.getMaxEntryCountSet();
        int count = max == null ? 1 : Math.max(1, max.getEntryCount());
        return 360f / count;
    }

    @Override
    public int getIndexForAngle(float angle) {
        float a = ((angle - getRotationAngle()) % 360f + 360f) % 360f;
        float sliceAngle = getSliceAngle();
        IRadarDataSet max = mData.getMaxEntryCountSet();
        int count = max == null ? 0 : max.getEntryCount();
        for (int i = 0; i < count; i++) {
            float referenceAngle = sliceAngle * (i + 1) - sliceAngle / 2f;
            if (referenceAngle > a) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public float getRadius() {
        return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        MPPointF c = getCenterOffsets();
        Entry e = mData.getEntryForHighlight(high);
        float value = e == null ? 0f : e.getY() - mYAxis.mAxisMinimum;
        double angle = Math.toRadians(getRotationAngle() + getSliceAngle() * high.getX());
        float r = value * getFactor() * mAnimator.getPhaseY();
        return new float[]{(float) (c.x + r * Math.cos(angle)), (float) (c.y + r * Math.sin(angle))};
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = Utils.convertDpToPixel(width);
    }

    public float getWebLineWidth() {
        return mWebLineWidth;
    }

    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = Utils.convertDpToPixel(width);
    }

    public float getWebLineWidthInner() {
        return mInnerWebLineWidth;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    public int getWebAlpha() {
        return mWebAlpha;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public int getWebColorInner() {
        return mWebColorInner;
    }

    public int getSkipWebLineCount() {
        return mSkipWebLineCount;
    }

    public float getYChartMin() {
        return mYAxis.mAxisMinimum;
    }
}
