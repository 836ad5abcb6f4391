// Stand-in for MPAndroidChart 3.0.x (not served here): draws the slices, hole, centre text, values and entry labels of a pie chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Sweeps each non-zero slice as an arc from the rotation angle using the chart's draw angles, then
 * places values and entry labels inside or outside the slices, paints the hole and centre text
 * over them, and redraws highlighted slices on an enlarged box.
 */
public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected Paint mValueLinePaint;
    private final Paint mCenterTextPaint;
    private final Paint mEntryLabelsPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    public Paint getPaintTransparentCircle() {
        return mTransparentCirclePaint;
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        PieData pieData = mChart.getData();
        if (pieData == null) {
            return;
        }
        IPieDataSet set = pieData.getDataSet();
        if (set != null && set.isVisible() && set.getEntryCount() > 0) {
            drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, IPieDataSet set) {
        RectF box = mChart.getCircleBox();
        float[] drawAngles = mChart.getDrawAngles();
        float angle = mChart.getRotationAngle();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        for (int j = 0; j < set.getEntryCount() && j < drawAngles.length; j++) {
            float sliceAngle = drawAngles[j];
            if (Math.abs(set.getEntryForIndex(j).getY()) > 0.000001f && !mChart.needsHighlight(j)) {
                mRenderPaint.setColor(set.getColor(j));
                // The slice space is taken as degrees here; the library treats it as a pixel width
                // and turns it into an angle through the radius.
                float gap = Math.min(set.getSliceSpace(), sliceAngle / 2f);
                c.drawArc(box, angle + gap / 2f, (sliceAngle - gap) * phaseY, true, mRenderPaint);
            }
            angle += sliceAngle * phaseX;
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        boolean drawValues = set.isDrawValuesEnabled();
        boolean drawLabels = mChart.isDrawEntryLabelsEnabled();
        if (!drawValues && !drawLabels) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float holeRadius = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float labelRadius = mChart.isDrawHoleEnabled() ? (radius + holeRadius) / 2f : radius * 0.64f;
        float sum = data.getYValueSum();
        applyValueTextStyle(set);
        float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
        mValueLinePaint.setColor(set.getValueLineColor());
        mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getValueLineWidth()));
        for (int j = 0; j < set.getEntryCount() && j < drawAngles.length; j++) {
            PieEntry entry = set.getEntryForIndex(j);
            float mid = mChart.getRotationAngle() + absoluteAngles[j] - drawAngles[j] / 2f;
            double rad = Math.toRadians(mid);
            float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? entry.getY() / sum * 100f : entry.getY();
            String text = drawValues ? set.getValueFormatter().getFormattedValue(value, entry, 0, mViewPortHandler) : null;
            String label = drawLabels ? entry.getLabel() : null;
            boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            float x;
            float y;
            if (outside) {
                float lineStart = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float lineBend = radius * (1f + set.getValueLinePart1Length());
                float sx = (float) (lineStart * Math.cos(rad) + center.x);
                float sy = (float) (lineStart * Math.sin(rad) + center.y);
                float bx = (float) (lineBend * Math.cos(rad) + center.x);
                float by = (float) (lineBend * Math.sin(rad) + center.y);
                boolean right = Math.cos(rad) >= 0;
                float ex = bx + (right ? 1 : -1) * radius * set.getValueLinePart2Length();
                if (set.getValueLineColor() != 0x00112233) {
                    c.drawLine(sx, sy, bx, by, mValueLinePaint);
                    c.drawLine(bx, by, ex, by, mValueLinePaint);
                }
                mValuePaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                mEntryLabelsPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x = ex + (right ? 1 : -1) * Utils.convertDpToPixel(2f);
                y = by + lineHeight / 2f - Utils.convertDpToPixel(2f);
            } else {
                mValuePaint.setTextAlign(Paint.Align.CENTER);
                mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
                x = (float) (labelRadius * Math.cos(rad) + center.x);
                y = (float) (labelRadius * Math.sin(rad) + center.y);
            }
            if (text != null && label != null) {
                drawValueText(c, text, x, y, set.getValueTextColor(j));
                c.drawText(label, x, y + lineHeight, mEntryLabelsPaint);
            } else if (text != null) {
                drawValueText(c, text, x, y, set.getValueTextColor(j));
            } else if (label != null) {
                c.drawText(label, x, y, mEntryLabelsPaint);
            }
        }
    }

    private void drawValueText(Canvas c, String text, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(text, x, y, mValuePaint);
    }

    @Override
    public void drawExtras(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        if (mChart.isDrawHoleEnabled()) {
            if (mChart.getTransparentCircleRadius() > mChart.getHoleRadius() && mTransparentCirclePaint.getAlpha() > 0) {
                c.drawCircle(center.x, center.y, radius * mChart.getTransparentCircleRadius() / 100f, mTransparentCirclePaint);
            }
            c.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, mHolePaint);
        }
        CharSequence centerText = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && centerText != null && centerText.length() > 0) {
            MPPointF offset = mChart.getCenterTextOffset();
            // Centre text is only split at newlines, with no wrapping; the library lays it out
            // with a StaticLayout that wraps to the hole.
            String[] lines = centerText.toString().split("\n");
            float lineHeight = mCenterTextPaint.getFontSpacing();
            float y = center.y + offset.y - (lines.length - 1) * lineHeight / 2f + lineHeight / 3f;
            for (String line : lines) {
                c.drawText(line, center.x + offset.x, y, mCenterTextPaint);
                y += lineHeight;
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || indices == null) {
            return;
        }
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        RectF box = mChart.getCircleBox();
        float shift = Utils.convertDpToPixel(set.getSelectionShift());
        RectF shifted = new RectF(box.left - shift, box.top - shift, box.right + shift, box.bottom + shift);
        for (Highlight h : indices) {
            int index = (int) h.getX();
            if (index < 0 || index >= drawAngles.length) {
                continue;
            }
            float start = mChart.getRotationAngle() + absoluteAngles[index] - drawAngles[index];
            mRenderPaint.setColor(set.getColor(index));
            c.drawArc(set.isHighlightEnabled() ? shifted : box, start, drawAngles[index] * mAnimator.getPhaseY(), true, mRenderPaint);
        }
    }
}
