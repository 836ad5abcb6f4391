// Stand-in for MPAndroidChart 3.0.x (not served here): draws the web, the polygons, spoke labels and values of a radar chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Maps each entry to a point at its slice angle and a radius scaled from its y value above the
 * chart minimum, joins each set's points into a closed polygon, and draws the web, spoke labels,
 * values and highlight spokes around the centre.
 */
public class RadarChartRenderer extends DataRenderer {
    protected RadarChart mChart;
    protected Paint mWebPaint;
    private final Paint mLabelPaint;

    public RadarChartRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWebPaint.setStyle(Paint.Style.STROKE);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void initBuffers() {
    }

    private float[] point(MPPointF c, float r, float angle) {
        double rad = Math.toRadians(angle);
        return new float[]{(float) (c.x + r * Math.cos(rad)), (float) (c.y + r * Math.sin(rad))};
    }

    @Override
    public void drawData(Canvas c) {
        RadarData data = mChart.getData();
        if (data == null) {
            return;
        }
        MPPointF center = mChart.getCenterOffsets();
        float sliceAngle = mChart.getSliceAngle();
        float factor = mChart.getFactor();
        for (IRadarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                RadarEntry e = set.getEntryForIndex(j);
                float r = (e.getY() - mChart.getYChartMin()) * factor * mAnimator.getPhaseY();
                float[] p = point(center, r, sliceAngle * j * mAnimator.getPhaseX() + mChart.getRotationAngle());
                if (j == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
                fill.setStyle(Paint.Style.FILL);
                fill.setColor(set.getFillColor());
                fill.setAlpha(set.getFillAlpha());
                c.drawPath(path, fill);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mRenderPaint.setColor(set.getColor());
            c.drawPath(path, mRenderPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        RadarData data = mChart.getData();
        if (data == null) {
            return;
        }
        MPPointF center = mChart.getCenterOffsets();
        float sliceAngle = mChart.getSliceAngle();
        float factor = mChart.getFactor();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IRadarDataSet set = data.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            for (int j = 0; j < set.getEntryCount(); j++) {
                RadarEntry e = set.getEntryForIndex(j);
                float r = (e.getY() - mChart.getYChartMin()) * factor * mAnimator.getPhaseY();
                float[] p = point(center, r, sliceAngle * j + mChart.getRotationAngle());
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, p[0], p[1] - Utils.convertDpToPixel(5f), set.getValueTextColor(j));
            }
        }
    }

    /** The labels at the end of each spoke, through the x axis formatter. */
    public void drawLabels(Canvas c) {
        // Spoke labels are drawn by this data renderer here; in the library the radar x axis
        // renderer draws them.
        XAxis xAxis = mChart.getXAxis();
        RadarData data = mChart.getData();
        IRadarDataSet max = data == null ? null : data.getMaxEntryCountSet();
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled() || max == null) {
            return;
        }
        mLabelPaint.setTypeface(xAxis.getTypeface());
        mLabelPaint.setTextSize(xAxis.getTextSize());
        mLabelPaint.setColor(xAxis.getTextColor());
        MPPointF center = mChart.getCenterOffsets();
        float sliceAngle = mChart.getSliceAngle();
        float r = mChart.getRadius() + Utils.calcTextHeight(mLabelPaint, "Q");
        for (int i = 0; i < max.getEntryCount(); i++) {
            String label = xAxis.getValueFormatter().getFormattedValue(i, xAxis);
            if (label == null) {
                continue;
            }
            float[] p = point(center, r, sliceAngle * i + mChart.getRotationAngle());
            c.drawText(label, p[0], p[1] + Utils.calcTextHeight(mLabelPaint, label) / 2f, mLabelPaint);
        }
    }

    /** The web: the spokes and the rings at the y axis label values. */
    @Override
    public void drawExtras(Canvas c) {
        RadarData data = mChart.getData();
        IRadarDataSet max = data == null ? null : data.getMaxEntryCountSet();
        if (max == null) {
            return;
        }
        MPPointF center = mChart.getCenterOffsets();
        float sliceAngle = mChart.getSliceAngle();
        float factor = mChart.getFactor();
        int count = max.getEntryCount();
        mWebPaint.setStrokeWidth(mChart.getWebLineWidth());
        mWebPaint.setColor(mChart.getWebColor());
        mWebPaint.setAlpha(mChart.getWebAlpha());
        int step = 1 + mChart.getSkipWebLineCount();
        for (int i = 0; i < count; i += step) {
            float[] p = point(center, mChart.getRadius(), sliceAngle * i + mChart.getRotationAngle());
            c.drawLine(center.x, center.y, p[0], p[1], mWebPaint);
        }
        mWebPaint.setStrokeWidth(mChart.getWebLineWidthInner());
        mWebPaint.setColor(mChart.getWebColorInner());
        mWebPaint.setAlpha(mChart.getWebAlpha());
        float[] rings = mChart.getYAxis().mEntries;
        for (float ring : rings) {
            float r = (ring - mChart.getYChartMin()) * factor;
            if (r <= 0) {
                continue;
            }
            for (int i = 0; i < count; i++) {
                float[] a = point(center, r, sliceAngle * i + mChart.getRotationAngle());
                float[] b = point(center, r, sliceAngle * (i + 1) + mChart.getRotationAngle());
                c.drawLine(a[0], a[1], b[0], b[1], mWebPaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        RadarData data = mChart.getData();
        if (data == null || indices == null) {
            return;
        }
        MPPointF center = mChart.getCenterOffsets();
        for (Highlight h : indices) {
            IRadarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            // A highlight draws only a full-length spoke; the library draws highlight lines
            // through the entry's point and can add a highlight circle.
            float[] p = point(center, mChart.getRadius(), mChart.getSliceAngle() * h.getX() + mChart.getRotationAngle());
            mHighlightPaint.setColor(set.getHighLightColor());
            c.drawLine(center.x, center.y, p[0], p[1], mHighlightPaint);
        }
    }
}
