// Stand-in for MPAndroidChart 3.0.x (not served here): the line and bar data of a combined chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    @Override
    public void notifyDataChanged() {
        if (mLineData != null) {
            mLineData.notifyDataChanged();
        }
        if (mBarData != null) {
            mBarData.notifyDataChanged();
        }
        calcMinMax();
    }

    @Override
    protected void calcMinMax() {
        if (mDataSets == null) {
            mDataSets = new ArrayList<>();
        }
        mDataSets.clear();
        for (BarLineScatterCandleBubbleData<?> data : getAllData()) {
            mDataSets.addAll(data.getDataSets());
        }
        super.calcMinMax();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    /**
     * Only line and bar data exist in this stub, whereas the library also appends scatter, candle
     * and bubble data after them, in that order.
     */
    public List<BarLineScatterCandleBubbleData<?>> getAllData() {
        List<BarLineScatterCandleBubbleData<?>> data = new ArrayList<>();
        if (mLineData != null) {
            data.add(mLineData);
        }
        if (mBarData != null) {
            data.add(mBarData);
        }
        return data;
    }

    public BarLineScatterCandleBubbleData<?> getDataByIndex(int index) {
        List<BarLineScatterCandleBubbleData<?>> all = getAllData();
        return index >= 0 && index < all.size() ? all.get(index) : null;
    }

    /** The set a highlight points at: by sub data index and set index, or by index over all sets. */
    public IBarLineScatterCandleBubbleDataSet<? extends Entry> getDataSetByHighlight(Highlight highlight) {
        if (highlight.getDataIndex() >= 0) {
            BarLineScatterCandleBubbleData<?> data = getDataByIndex(highlight.getDataIndex());
            if (data == null || highlight.getDataSetIndex() >= data.getDataSetCount()) {
                return null;
            }
            return data.getDataSets().get(highlight.getDataSetIndex());
        }
        if (highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(highlight.getDataSetIndex());
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        IBarLineScatterCandleBubbleDataSet<? extends Entry> set = getDataSetByHighlight(highlight);
        // The library returns the entry at the highlight's x whose y equals the highlight's y, or
        // any y when that y is NaN. This stub takes the entry nearest in x.
        return set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
    }
}
