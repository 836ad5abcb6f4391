// Stand-in for MPAndroidChart 3.0.x (not served here): draws bars (stacked segments too), their shadows and values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    protected Paint mShadowPaint;
    protected Paint mBarBorderPaint;
    private final RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.rgb(0, 0, 0));
        mHighlightPaint.setAlpha(120);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Empty in this stub, so bars are drawn straight from the entries; MPAndroidChart allocates
     * one bar buffer per data set here and draws from those buffers.
     */
    @Override
    public void initBuffers() {
    }

    /** The pixel rectangle of the bar segment from y0 to y1 at x. */
    protected RectF barRect(Transformer trans, float x, float y0, float y1, float barWidth) {
        float phase = mAnimator.getPhaseY();
        mBarRect.set(x - barWidth / 2f, y1 * phase, x + barWidth / 2f, y0 * phase);
        trans.rectValueToPixel(mBarRect);
        return mBarRect;
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) {
                drawDataSet(c, set, i, barData.getBarWidth());
            }
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet set, int index, float barWidth) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        mBarBorderPaint.setColor(set.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getBarBorderWidth()));
        int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
        for (int j = 0; j < count; j++) {
            BarEntry e = set.getEntryForIndex(j);
            if (mChart.isDrawBarShadowEnabled()) {
                RectF r = new RectF(e.getX() - barWidth / 2f, 0, e.getX() + barWidth / 2f, 0);
                trans.rectValueToPixel(r);
                mShadowPaint.setColor(set.getBarShadowColor());
                c.drawRect(r.left, mViewPortHandler.contentTop(), r.right, mViewPortHandler.contentBottom(), mShadowPaint);
            }
            float[] vals = e.getYVals();
            if (vals == null) {
                mRenderPaint.setColor(set.getColor(j));
                c.drawRect(barRect(trans, e.getX(), 0f, e.getY(), barWidth), mRenderPaint);
                if (set.getBarBorderWidth() > 0f) {
                    c.drawRect(mBarRect, mBarBorderPaint);
                }
            } else {
                float posY = 0f;
                float negY = -e.getNegativeSum();
                for (int k = 0; k < vals.length; k++) {
                    float value = vals[k];
                    float y0;
                    float y1;
                    if (value >= 0f) {
                        y0 = posY;
                        y1 = posY + value;
                        posY = y1;
                    } else {
                        y0 = negY;
                        y1 = negY + Math.abs(value);
                        negY = y1;
                    }
                    mRenderPaint.setColor(set.getColor(k));
                    c.drawRect(barRect(trans, e.getX(), y0, y1, barWidth), mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        float offset = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float textHeight = Utils.calcTextHeight(mValuePaint, "8");
            // Draws one label per entry at its total y and never checks the viewport bounds;
            // MPAndroidChart skips labels outside the content area and draws a label per segment
            // for stacked entries.
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF r = barRect(trans, e.getX(), 0f, e.getY(), barData.getBarWidth());
                boolean positive = e.getY() >= 0;
                // Horizontal charts are handled inline here; in MPAndroidChart a
                // HorizontalBarChart uses its own HorizontalBarChartRenderer.
                if (mChart instanceof com.github.mikephil.charting.charts.HorizontalBarChart) {
                    mValuePaint.setTextAlign(positive == mChart.isDrawValueAboveBarEnabled() ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float x = positive == mChart.isDrawValueAboveBarEnabled() ? r.right + offset : r.left - offset;
                    if (!positive) {
                        x = mChart.isDrawValueAboveBarEnabled() ? r.left - offset : r.right + offset;
                    }
                    drawValue(c, set.getValueFormatter(), e.getY(), e, i, x, r.centerY() + textHeight / 2f, set.getValueTextColor(j));
                    continue;
                }
                mValuePaint.setTextAlign(Paint.Align.CENTER);
                float y;
                if (mChart.isDrawValueAboveBarEnabled()) {
                    y = positive ? r.top - offset : r.bottom + offset + textHeight;
                } else {
                    y = positive ? r.top + offset + textHeight : r.bottom - offset;
                }
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, r.centerX(), y, set.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null || indices == null) {
            return;
        }
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) {
                continue;
            }
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            // Always fills the whole bar and never calls setDraw on the highlight; MPAndroidChart
            // fills only the segment picked by the stack index of a stacked bar and records the
            // draw position for the marker.
            c.drawRect(barRect(mChart.getTransformer(set.getAxisDependency()), e.getX(), 0f, e.getY(), barData.getBarWidth()), mHighlightPaint);
        }
    }
}
