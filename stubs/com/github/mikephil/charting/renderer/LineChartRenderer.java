// Stand-in for MPAndroidChart 3.0.x (not served here): draws lines (straight, stepped or cubic), their fill, circles and values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Turns each visible line set's entries into pixel points and strokes them as a straight, stepped
 * or cubic path with optional fill, then draws circles, values and highlight crosshair lines.
 */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    @Override
    public void initBuffers() {
    }

    /** Pixel positions of the drawn entries of a set, as x, y pairs. */
    protected float[] pixels(ILineDataSet set) {
        // Takes the first phaseX share of all entries from index 0, not only those in the visible
        // x range as the library does.
        int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
        float[] pts = new float[count * 2];
        for (int j = 0; j < count; j++) {
            Entry e = set.getEntryForIndex(j);
            pts[j * 2] = e.getX();
            pts[j * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
        // Circles are drawn here in drawData; the library draws them in drawExtras, which is empty
        // in this stub.
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawCircles(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        float[] pts = pixels(set);
        if (pts.length < 2) {
            return;
        }
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        int n = pts.length / 2;
        for (int j = 1; j < n; j++) {
            float px = pts[(j - 1) * 2];
            float py = pts[(j - 1) * 2 + 1];
            float x = pts[j * 2];
            float y = pts[j * 2 + 1];
            if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, py);
                path.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (px + x) / 2f;
                path.cubicTo(mid, py, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            // The fill always closes at the pixel height of y = 0, clamped to the content area,
            // ignoring the set's fill formatter and fill drawable.
            float[] base = new float[]{0f, 0f};
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            trans.pointValuesToPixel(base);
            float bottom = Math.min(Math.max(base[1], mViewPortHandler.contentTop()), mViewPortHandler.contentBottom());
            Path fill = new Path(path);
            fill.lineTo(pts[(n - 1) * 2], bottom);
            fill.lineTo(pts[0], bottom);
            fill.close();
            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getFillColor());
            fillPaint.setAlpha(set.getFillAlpha());
            c.drawPath(fill, fillPaint);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setPathEffect(set instanceof LineDataSet ? ((LineDataSet) set).getDashPathEffect() : null);
        c.drawPath(path, mRenderPaint);
        mRenderPaint.setPathEffect(null);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    protected void drawCircles(Canvas c, ILineDataSet set) {
        if (!set.isDrawCirclesEnabled()) {
            return;
        }
        float[] pts = pixels(set);
        float radius = Utils.convertDpToPixel(set.getCircleRadius());
        float holeRadius = Utils.convertDpToPixel(set.getCircleHoleRadius());
        for (int j = 0; j < pts.length / 2; j++) {
            mRenderPaint.setColor(set.getCircleColor(j));
            c.drawCircle(pts[j * 2], pts[j * 2 + 1], radius, mRenderPaint);
            if (set.isDrawCircleHoleEnabled() && holeRadius < radius) {
                mCirclePaintInner.setColor(set.getCircleHoleColor());
                c.drawCircle(pts[j * 2], pts[j * 2 + 1], holeRadius, mCirclePaintInner);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (int i = 0; i < lineData.getDataSetCount(); i++) {
            ILineDataSet set = lineData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            float[] pts = pixels(set);
            float offset = set.isDrawCirclesEnabled() ? Utils.convertDpToPixel(set.getCircleRadius()) * 1.75f : Utils.convertDpToPixel(5f);
            for (int j = 0; j < pts.length / 2; j++) {
                Entry e = set.getEntryForIndex(j);
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, pts[j * 2], pts[j * 2 + 1] - offset, set.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || indices == null) {
            return;
        }
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) {
                continue;
            }
            float[] pt = new float[]{e.getX(), e.getY() * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(set.getHighlightLineWidth()));
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mHighlightPaint);
            }
        }
    }
}
