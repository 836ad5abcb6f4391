/*
 * Chart marker that shows the highlighted value, formatted to two decimals, in an ArrowTextView
 * and places itself centred above the touched point.
 */
package com.telnobex.sq.sh.view.common;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TextFormatUtils;

/**
 * @描述 图表数值marker
 */
public class CandleMarkerView extends MarkerView {

    private ArrowTextView contentView;


    private MPPointF offsetInfo;

    public CandleMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = (ArrowTextView) findViewById(R.id.tvContent);
    }

    /**
     * A CandleEntry shows its getHigh() and any other entry shows its getY(). Both go through formatNumber
     * with 2.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            contentView.setText(TextFormatUtils.formatNumber(ce.getHigh(), 2));
        } else {
            contentView.setText(TextFormatUtils.formatNumber(e.getY(), 2));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        if (offsetInfo == null) {
            // Computed once, on the first call, from the size the marker has at that moment, and
            // then reused. Integer division applies: a marker 101 px wide and 40 px tall gives
            // (-50, -40).
            offsetInfo = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return offsetInfo;
    }
}
