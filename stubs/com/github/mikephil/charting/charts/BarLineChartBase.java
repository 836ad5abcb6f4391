// Stand-in for MPAndroidChart 3.0.x (not served here): a chart with an x axis and two y axes; computes ranges, axis labels (through the axis formatters) and offsets, and draws grid, axes and data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.renderer.AxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Works out axis ranges, label values and content offsets from the data, then draws grid, zero
 * lines, data, axis lines, labels and values in that order. Unlike MPAndroidChart, it keeps no
 * axis renderers: each label computation builds a fresh AxisRenderer, and lines and labels are
 * drawn by private methods of the chart itself.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    protected int mMaxVisibleCount = 100;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mClipValuesToContent = false;
    protected float mMinOffset = 15.f;
    protected boolean mKeepPositionOnRotation = false;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;
    protected Paint mAxisLinePaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler, isHorizontal());
        mRightAxisTransformer = new Transformer(mViewPortHandler, isHorizontal());
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** True where x runs vertically (horizontal bar chart). */
    protected boolean isHorizontal() {
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        if (mRenderer != null) {
            mRenderer.initBuffers();
        }
        calcMinMax();
        computeAxisValues(mXAxis);
        computeAxisValues(mAxisLeft);
        computeAxisValues(mAxisRight);
        // The legend always gets an empty entry list here. MPAndroidChart builds one legend entry
        // per data set, with its label and colour.
        mLegend.setEntries(new java.util.ArrayList<com.github.mikephil.charting.components.LegendEntry>());
        calculateOffsets();
    }

    @Override
    protected void calcMinMax() {
        boolean empty = mData.getEntryCount() == 0;
        mXAxis.calculate(empty ? 0f : mData.getXMin(), empty ? 0f : mData.getXMax());
        mAxisLeft.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.LEFT), empty ? 0f : mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.RIGHT), empty ? 0f : mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** Works out the label values of an axis from its range. */
    protected void computeAxisValues(AxisBase axis) {
        new AxisRenderer(mViewPortHandler, axis).computeAxis(axis.mAxisMinimum, axis.mAxisMaximum, false);
    }

    private float xLabelHeight() {
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mXAxis.mLabelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
        // The rotated label size is set to the unrotated one, so a label rotation angle takes no
        // extra room here. MPAndroidChart sizes the rotated label box from that angle.
        mXAxis.mLabelRotatedHeight = mXAxis.mLabelHeight;
        mXAxis.mLabelWidth = Utils.calcTextWidth(mAxisLabelPaint, mXAxis.getLongestLabel());
        mXAxis.mLabelRotatedWidth = mXAxis.mLabelWidth;
        return mXAxis.mLabelRotatedHeight + mXAxis.getYOffset() * 1.5f;
    }

    @Override
    protected void calculateOffsets() {
        float offsetLeft = 0f;
        float offsetRight = 0f;
        float offsetTop = 0f;
        float offsetBottom = 0f;
        float legendHeight = getLegendHeight();
        // Only the vertical alignment is read, so a legend placed at the left or right still takes
        // height at the top or bottom. MPAndroidChart reserves width at that side for a vertical
        // legend.
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            offsetTop += legendHeight;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            offsetBottom += legendHeight;
        }
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        if (isHorizontal()) {
            if (mAxisLeft.needsOffset()) {
                offsetTop += mAxisLeft.getRequiredHeightSpace(mAxisLabelPaint);
            }
            if (mAxisRight.needsOffset()) {
                offsetBottom += mAxisRight.getRequiredHeightSpace(mAxisLabelPaint);
            }
            if (xLabels) {
                xLabelHeight();
                offsetLeft += mXAxis.mLabelRotatedWidth + mXAxis.getXOffset();
            }
        } else {
            if (mAxisLeft.needsOffset()) {
                offsetLeft += mAxisLeft.getRequiredWidthSpace(mAxisLabelPaint);
            }
            if (mAxisRight.needsOffset()) {
                offsetRight += mAxisRight.getRequiredWidthSpace(mAxisLabelPaint);
            }
            if (xLabels) {
                float h = xLabelHeight();
                XAxis.XAxisPosition pos = mXAxis.getPosition();
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    offsetBottom += h;
                }
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    offsetTop += h;
                }
            }
        }
        offsetTop += getExtraTopOffset();
        offsetRight += getExtraRightOffset();
        offsetBottom += getExtraBottomOffset();
        offsetLeft += getExtraLeftOffset();
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mLeftAxisTransformer.setInverted(mAxisLeft.isInverted());
        mRightAxisTransformer.setInverted(mAxisRight.isInverted());
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        if (mViewPortHandler.getContentRect().width() <= 0) {
            calculateOffsets();
        }
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(content, mBorderPaint);
        }
        drawGridLines(canvas, mXAxis, true);
        // Grid lines are drawn for only one y axis: the left axis if it is enabled, otherwise the
        // right. MPAndroidChart draws the grid of each enabled y axis.
        drawGridLines(canvas, mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight, false);
        drawZeroLine(canvas, mAxisLeft);
        drawZeroLine(canvas, mAxisRight);
        int clip = canvas.save();
        canvas.clipRect(content);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (valuesToHighlight()) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
        }
        canvas.restoreToCount(clip);
        drawAxisLines(canvas);
        drawXLabels(canvas);
        drawYLabels(canvas, mAxisLeft);
        drawYLabels(canvas, mAxisRight);
        if (mRenderer != null) {
            if (mClipValuesToContent) {
                clip = canvas.save();
                canvas.clipRect(content);
                mRenderer.drawValues(canvas);
                canvas.restoreToCount(clip);
            } else {
                mRenderer.drawValues(canvas);
            }
            mRenderer.drawExtras(canvas);
        }
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** Pixel of an axis value: the x position for the x axis, the y position for a y axis. */
    protected float axisPixel(AxisBase axis, float value) {
        float[] pt;
        if (axis instanceof XAxis) {
            pt = new float[]{value, mAxisLeft.mAxisMinimum};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            return isHorizontal() ? pt[1] : pt[0];
        }
        YAxis y = (YAxis) axis;
        pt = new float[]{mXAxis.mAxisMinimum, value};
        getTransformer(y.getAxisDependency()).pointValuesToPixel(pt);
        return isHorizontal() ? pt[0] : pt[1];
    }

    /** Whether an axis runs across the view (its values map to x pixels). */
    private boolean runsAcross(AxisBase axis) {
        return (axis instanceof XAxis) != isHorizontal();
    }

    private void drawGridLines(Canvas c, AxisBase axis, boolean isX) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        mGridPaint.setColor(axis.getGridColor());
        mGridPaint.setStrokeWidth(axis.getGridLineWidth());
        mGridPaint.setPathEffect(axis.getGridDashPathEffect());
        float[] positions = isX && axis.isCenterAxisLabelsEnabled() ? axis.mCenteredEntries : axis.mEntries;
        for (float v : positions) {
            float p = axisPixel(axis, v);
            if (runsAcross(axis)) {
                if (p >= r.left && p <= r.right) {
                    c.drawLine(p, r.top, p, r.bottom, mGridPaint);
                }
            } else if (p >= r.top && p <= r.bottom) {
                c.drawLine(r.left, p, r.right, p, mGridPaint);
            }
        }
        mGridPaint.setPathEffect(null);
    }

    private void drawZeroLine(Canvas c, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawZeroLineEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        float p = axisPixel(axis, 0f);
        mGridPaint.setColor(axis.getZeroLineColor());
        mGridPaint.setStrokeWidth(axis.getZeroLineWidth());
        if (runsAcross(axis)) {
            c.drawLine(p, r.top, p, r.bottom, mGridPaint);
        } else {
            c.drawLine(r.left, p, r.right, p, mGridPaint);
        }
    }

    private void drawAxisLines(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            mAxisLinePaint.setPathEffect(mXAxis.getAxisLineDashPathEffect());
            if (isHorizontal()) {
                c.drawLine(r.left, r.top, r.left, r.bottom, mAxisLinePaint);
            } else {
                XAxis.XAxisPosition pos = mXAxis.getPosition();
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    c.drawLine(r.left, r.top, r.right, r.top, mAxisLinePaint);
                }
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTTOM_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    c.drawLine(r.left, r.bottom, r.right, r.bottom, mAxisLinePaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled()) {
                continue;
            }
            mAxisLinePaint.setColor(axis.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(axis.getAxisLineWidth());
            mAxisLinePaint.setPathEffect(axis.getAxisLineDashPathEffect());
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            if (isHorizontal()) {
                float y = left ? r.top : r.bottom;
                c.drawLine(r.left, y, r.right, y, mAxisLinePaint);
            } else {
                float x = left ? r.left : r.right;
                c.drawLine(x, r.top, x, r.bottom, mAxisLinePaint);
            }
        }
        mAxisLinePaint.setPathEffect(null);
    }

    private void drawXLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float[] positions = mXAxis.isCenterAxisLabelsEnabled() ? mXAxis.mCenteredEntries : mXAxis.mEntries;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis);
            if (label == null) {
                continue;
            }
            float p = axisPixel(mXAxis, positions[i]);
            if (isHorizontal()) {
                if (p < r.top - 1 || p > r.bottom + 1) {
                    continue;
                }
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                c.drawText(label, r.left - mXAxis.getXOffset(), p + mXAxis.mLabelHeight / 2f, mAxisLabelPaint);
                continue;
            }
            if (p < r.left - 1 || p > r.right + 1) {
                continue;
            }
            mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float w = mAxisLabelPaint.measureText(label);
                if (i == 0 && p - w / 2f < 0) {
                    p = w / 2f;
                } else if (i == mXAxis.mEntries.length - 1 && p + w / 2f > getWidth()) {
                    p = getWidth() - w / 2f;
                }
            }
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            float below = r.bottom + mXAxis.getYOffset() + mXAxis.mLabelHeight;
            float above = r.top - mXAxis.getYOffset();
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                c.drawText(label, p, above, mAxisLabelPaint);
            }
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                c.drawText(label, p, below, mAxisLabelPaint);
            }
            if (pos == XAxis.XAxisPosition.TOP_INSIDE) {
                c.drawText(label, p, r.top + mXAxis.getYOffset() + mXAxis.mLabelHeight, mAxisLabelPaint);
            }
            if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                c.drawText(label, p, r.bottom - mXAxis.getYOffset(), mAxisLabelPaint);
            }
        }
    }

    private void drawYLabels(Canvas c, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        mAxisLabelPaint.setTypeface(axis.getTypeface());
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float textHeight = Utils.calcTextHeight(mAxisLabelPaint, "A");
        int from = axis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = axis.isDrawTopYLabelEntryEnabled() ? axis.mEntryCount : axis.mEntryCount - 1;
        for (int i = from; i < to; i++) {
            String label = axis.getFormattedLabel(i);
            float p = axisPixel(axis, axis.mEntries[i]);
            if (isHorizontal()) {
                if (p < r.left - 1 || p > r.right + 1) {
                    continue;
                }
                mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
                float y = left ? (outside ? r.top - axis.getYOffset() - 2f : r.top + textHeight + axis.getYOffset())
                        : (outside ? r.bottom + textHeight + axis.getYOffset() : r.bottom - axis.getYOffset());
                c.drawText(label, p, y, mAxisLabelPaint);
                continue;
            }
            if (p < r.top - 1 || p > r.bottom + 1) {
                continue;
            }
            float x;
            if (left) {
                mAxisLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                x = outside ? r.left - axis.getXOffset() : r.left + axis.getXOffset();
            } else {
                mAxisLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x = outside ? r.right + axis.getXOffset() : r.right - axis.getXOffset();
            }
            c.drawText(label, x, p + textHeight / 2f, mAxisLabelPaint);
        }
    }

    // ---- touch ----

    /** The x value under a pixel. */
    public float getValueForTouchPoint(float x, float y) {
        float[] pts = new float[]{x, y};
        mLeftAxisTransformer.pixelsToValue(pts);
        return pts[0];
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float xVal = getValueForTouchPoint(x, y);
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(xVal, Float.NaN);
            if (e == null) {
                continue;
            }
            float[] pt = new float[]{e.getX(), e.getY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            float dist = (float) Math.hypot(x - pt[0], y - pt[1]);
            if (dist < bestDist && dist <= mMaxHighlightDistance) {
                bestDist = dist;
                best = new Highlight(e.getX(), e.getY(), pt[0], pt[1], i, set.getAxisDependency());
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        // Recomputes the pixel from the entry's value (or the highlight's y if the entry is gone)
        // and overwrites the highlight's draw position. MPAndroidChart just returns the draw
        // position the renderer stored on the highlight.
        Entry e = mData.getEntryForHighlight(high);
        IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
        float[] pt = new float[]{high.getX(), e == null ? high.getY() : e.getY()};
        getTransformer(set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency()).pointValuesToPixel(pt);
        high.setDraw(pt[0], pt[1]);
        return pt;
    }

    // ---- settings ----

    public void setMaxVisibleValueCount(int count) {
        this.mMaxVisibleCount = count;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.mScaleXEnabled = enabled;
        this.mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /**
     * Centres the view on the value. This chart always shows the whole range (it does not zoom),
     * so the value is in view already and the chart is only redrawn.
     */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        invalidate();
    }

    /** Keeps the parent views from taking the touch events of the chart. */
    public void disableScroll() {
        android.view.ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }
}
