// Stand-in for MPAndroidChart 3.0.x (not served here): a chart that draws bar and line data in a set order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> implements BarDataProvider, LineDataProvider {
    private boolean mDrawValueAboveBar = true;
    protected boolean mHighlightFullBarEnabled = false;
    private boolean mDrawBarShadow = false;
    protected DrawOrder[] mDrawOrder;

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mDrawOrder = new DrawOrder[]{DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public void setData(CombinedData data) {
        // Unlike the library, no combined highlighter is installed here; the mapping to the sub
        // data index happens in getHighlightByTouchPoint instead.
        super.setData(data);
        ((CombinedChartRenderer) mRenderer).createRenderers();
        mRenderer.initBuffers();
    }

    public CombinedData getCombinedData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    @Override
    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    /** The highlight carries the index of the sub data (line, bar) and of the set within it. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // mHighlightFullBarEnabled is not read here. When it is on, the library returns the
        // touched highlight with stack index -1 so that the whole stacked bar is highlighted.
        Highlight h = super.getHighlightByTouchPoint(x, y);
        if (h == null || mData == null) {
            return h;
        }
        IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        int dataIndex = 0;
        for (BarLineScatterCandleBubbleData<?> data : mData.getAllData()) {
            int setIndex = data.getDataSets().indexOf(set);
            if (setIndex >= 0) {
                Highlight high = new Highlight(h.getX(), h.getY(), h.getXPx(), h.getYPx(), setIndex, h.getStackIndex(), h.getAxis());
                high.setDataIndex(dataIndex);
                return high;
            }
            dataIndex++;
        }
        return h;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        Entry e = mData.getEntryForHighlight(high);
        IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByHighlight(high);
        float[] pt = new float[]{high.getX(), e == null ? high.getY() : e.getY()};
        getTransformer(set == null ? com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT : set.getAxisDependency()).pointValuesToPixel(pt);
        high.setDraw(pt[0], pt[1]);
        return pt;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order == null || order.length <= 0) {
            return;
        }
        mDrawOrder = order;
        if (mRenderer != null) {
            ((CombinedChartRenderer) mRenderer).createRenderers();
        }
    }
}
