// Stand-in for MPAndroidChart 3.0.x (not served here): a pie chart with hole, centre text, percent values and entry labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {
    private final RectF mCircleBox = new RectF();
    private boolean mDrawEntryLabels = true;
    private float[] mDrawAngles = new float[1];
    private float[] mAbsoluteAngles = new float[1];
    private boolean mDrawHole = true;
    private boolean mDrawSlicesUnderHole = false;
    private boolean mUsePercentValues = false;
    private boolean mDrawRoundedSlices = false;
    private CharSequence mCenterText = "";
    private final MPPointF mCenterTextOffset = MPPointF.getInstance(0, 0);
    private float mHoleRadiusPercent = 50f;
    protected float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private float mCenterTextRadiusPercent = 100.f;
    protected float mMaxAngle = 360f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxis = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    @Override
    protected void addLegendEntries(IDataSet<? extends Entry> set, List<LegendEntry> entries) {
        // The data set's own label is not added here. The library's legend renderer appends it
        // after the slice entries as a last entry with no form.
        for (int i = 0; i < set.getEntryCount(); i++) {
            LegendEntry entry = new LegendEntry();
            entry.label = ((com.github.mikephil.charting.data.PieEntry) set.getEntryForIndex(i)).getLabel();
            entry.form = set.getForm();
            entry.formSize = set.getFormSize();
            entry.formColor = set.getColor(i);
            entries.add(entry);
        }
    }

    @Override
    protected void calculateOffsets() {
        super.calculateOffsets();
        if (mData == null) {
            return;
        }
        float diameter = getDiameter();
        float radius = diameter / 2f;
        MPPointF c = getCenterOffsets();
        IPieDataSet set = mData.getDataSet();
        float shift = set == null ? 0f : Utils.convertDpToPixel(set.getSelectionShift());
        mCircleBox.set(c.x - radius + shift, c.y - radius + shift, c.x + radius - shift, c.y + radius - shift);
    }

    @Override
    protected float getRequiredBaseOffset() {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        boolean outside = set != null && (set.getYValuePosition() == com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getXValuePosition() == com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE);
        return outside ? Utils.convertDpToPixel(30f) : 0f;
    }

    @Override
    protected void calcMinMax() {
        calcAngles();
    }

    private void calcAngles() {
        IPieDataSet set = mData.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = mData.getYValueSum();
        for (int j = 0; j < count; j++) {
            float value = Math.abs(set.getEntryForIndex(j).getY());
            mDrawAngles[j] = sum == 0f ? 0f : value / sum * mMaxAngle;
            mAbsoluteAngles[j] = j == 0 ? mDrawAngles[j] : mAbsoluteAngles[j - 1] + mDrawAngles[j];
        }
    }

    /** The marker sits on the middle of the highlighted slice. */
    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        MPPointF center = getCenterCircleBox();
        float r = getRadius();
        float off = r / 10f * 3.6f;
        if (isDrawHoleEnabled()) {
            off = (r - (r / 100f * getHoleRadius())) / 2f;
        }
        r -= off;
        int index = (int) highlight.getX();
        // An index outside the slices gives the centre here, while the library indexes the angle
        // arrays directly and throws.
        if (index < 0 || index >= mDrawAngles.length) {
            return new float[]{center.x, center.y};
        }
        float offset = mDrawAngles[index] / 2;
        // Unlike the library, the angle is not scaled by the animator's y phase here, so the
        // marker does not follow the slices while animateY runs.
        float angle = getRotationAngle() + mAbsoluteAngles[index] - offset;
        float x = (float) (r * Math.cos(Math.toRadians(angle)) + center.x);
        float y = (float) (r * Math.sin(Math.toRadians(angle)) + center.y);
        return new float[]{x, y};
    }

    public boolean needsHighlight(int index) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getIndexForAngle(float angle) {
        float a = ((angle - getRotationAngle()) % 360f + 360f) % 360f;
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > a) {
                return i;
            }
        }
        return -1;
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    @Override
    public float getRadius() {
        return mCircleBox.width() / 2f;
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    public MPPointF getCenterCircleBox() {
        return MPPointF.getInstance(mCircleBox.centerX(), mCircleBox.centerY());
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        this.mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    public MPPointF getCenterTextOffset() {
        return MPPointF.getInstance(mCenterTextOffset.x, mCenterTextOffset.y);
    }

    public void setHoleColor(int color) {
        ((PieChartRenderer) mRenderer).getPaintHole().setColor(color);
    }

    public void setTransparentCircleColor(int color) {
        android.graphics.Paint p = ((PieChartRenderer) mRenderer).getPaintTransparentCircle();
        int alpha = p.getAlpha();
        p.setColor(color);
        p.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        ((PieChartRenderer) mRenderer).getPaintTransparentCircle().setAlpha(alpha);
    }

    public void setHoleRadius(final float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(final float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setEntryLabelColor(int color) {
        ((PieChartRenderer) mRenderer).getPaintEntryLabels().setColor(color);
    }

    public void setEntryLabelTextSize(float size) {
        ((PieChartRenderer) mRenderer).getPaintEntryLabels().setTextSize(Utils.convertDpToPixel(size));
    }
}
