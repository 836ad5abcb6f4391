// Stand-in for MPAndroidChart 3.0.x (not served here): a round chart (pie, radar) with a rotation angle; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Holds a round chart's rotation and maps touches to entries by angle, leaving index lookup and
 * radius to subclasses.
 */
public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private float mRotationAngle = 270f;
    private float mRawRotationAngle = 270f;
    protected boolean mRotateEnabled = true;
    protected float mMinOffset = 0.f;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        // Clears the legend instead of building entries from the data sets, as the library's
        // legend renderer does.
        mLegend.setEntries(new java.util.ArrayList<com.github.mikephil.charting.components.LegendEntry>());
        calculateOffsets();
    }

    @Override
    protected void calculateOffsets() {
        float legendLeft = 0f;
        float legendRight = 0f;
        float legendTop = 0f;
        float legendBottom = 0f;
        float legendHeight = getLegendHeight();
        // Only a top or bottom legend reserves space here; the library also reserves side room for
        // a vertical left- or right-aligned legend.
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            legendTop = legendHeight;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            legendBottom = legendHeight;
        }
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        float offsetLeft = Math.max(minOffset, legendLeft + getExtraLeftOffset() + getRequiredBaseOffset());
        float offsetTop = Math.max(minOffset, legendTop + getExtraTopOffset() + getRequiredBaseOffset());
        float offsetRight = Math.max(minOffset, legendRight + getExtraRightOffset() + getRequiredBaseOffset());
        float offsetBottom = Math.max(minOffset, Math.max(getRequiredBaseOffset(), legendBottom + getExtraBottomOffset()));
        mViewPortHandler.restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    /** Extra space kept around the circle, e.g. for labels outside it. */
    protected float getRequiredBaseOffset() {
        return 0f;
    }

    /** The angle of a point around the centre, 0 at the right, clockwise. */
    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        double tx = x - c.x;
        double ty = y - c.y;
        double length = Math.sqrt(tx * tx + ty * ty);
        double r = Math.acos(ty / length);
        float angle = (float) Math.toDegrees(r);
        if (x > c.x) {
            angle = 360f - angle;
        }
        angle = angle + 90f;
        if (angle > 360f) {
            angle = angle - 360f;
        }
        return angle;
    }

    public float distanceToCenter(float x, float y) {
        MPPointF c = getCenterOffsets();
        return (float) Math.hypot(x - c.x, y - c.y);
    }

    public abstract int getIndexForAngle(float angle);

    public abstract float getRadius();

    public void setRotationAngle(float angle) {
        mRawRotationAngle = angle;
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public float getDiameter() {
        return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight());
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || distanceToCenter(x, y) > getRadius()) {
            return null;
        }
        float angle = getAngleForPoint(x, y);
        int index = getIndexForAngle(angle);
        if (index < 0) {
            return null;
        }
        // Only the first data set is searched here, whereas the library's radar highlighter
        // chooses among all data sets.
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(0);
        if (set == null || index >= set.getEntryCount()) {
            return null;
        }
        return new Highlight(index, set.getEntryForIndex(index).getY(), x, y, 0, set.getAxisDependency());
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
    }
}
