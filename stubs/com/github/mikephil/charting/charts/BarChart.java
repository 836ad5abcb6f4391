// Stand-in for MPAndroidChart 3.0.x (not served here): a bar chart; bars can fit the x range and be grouped.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/**
 * Draws bars through BarChartRenderer and, with fit bars on, widens the x range by half a bar
 * width at each end. Unlike MPAndroidChart, this stub sets no bar highlighter and finds the
 * touched bar itself.
 */
public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    protected boolean mHighlightFullBarEnabled = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        getXAxis().setSpaceMin(0.5f);
        getXAxis().setSpaceMax(0.5f);
    }

    @Override
    protected void calcMinMax() {
        if (mFitBars && mData.getEntryCount() > 0) {
            mXAxis.calculate(mData.getXMin() - mData.getBarWidth() / 2f, mData.getXMax() + mData.getBarWidth() / 2f);
        } else {
            mXAxis.calculate(mData.getEntryCount() == 0 ? 0f : mData.getXMin(), mData.getEntryCount() == 0 ? 0f : mData.getXMax());
        }
        boolean empty = mData.getEntryCount() == 0;
        mAxisLeft.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.LEFT), empty ? 0f : mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.RIGHT), empty ? 0f : mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** The bar under the pixel (with the stack segment for stacked bars). */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float[] pts = new float[]{x, y};
        mLeftAxisTransformer.pixelsToValue(pts);
        float halfWidth = mData.getBarWidth() / 2f;
        // Takes the first bar, in data-set order, whose x lies within half a bar width of the
        // touch. MPAndroidChart's bar highlighter picks the nearest bar instead. A miss falls back
        // to the base chart's nearest-entry search.
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            float[] v = new float[]{x, y};
            getTransformer(set.getAxisDependency()).pixelsToValue(v);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (Math.abs(v[0] - e.getX()) > halfWidth) {
                    continue;
                }
                int stackIndex = -1;
                float[] vals = e.getYVals();
                if (vals != null) {
                    float pos = 0f;
                    float neg = -e.getNegativeSum();
                    for (int k = 0; k < vals.length; k++) {
                        float from = vals[k] >= 0 ? pos : neg;
                        float to = from + Math.abs(vals[k]);
                        if (vals[k] >= 0) {
                            pos = to;
                        } else {
                            neg = to;
                        }
                        if (v[1] >= from && v[1] <= to) {
                            stackIndex = k;
                        }
                    }
                    // A touch outside every segment takes the last segment here. MPAndroidChart
                    // takes the last segment only for a touch above the stack, and the first
                    // segment otherwise.
                    if (stackIndex < 0) {
                        stackIndex = vals.length - 1;
                    }
                }
                return new Highlight(e.getX(), e.getY(), x, y, i, stackIndex, set.getAxisDependency());
            }
        }
        return super.getHighlightByTouchPoint(x, y);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /** Groups the bars of all sets side by side from fromX; see BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (getBarData() == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        getBarData().groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }
}
