/*
 * Labels a highlighted entry with one piece of a ';'-separated list in values[0], chosen by the
 * highlight's X position, and shows a value line of e.getData() and e.getY(). setAdd switches how
 * the X position becomes an index.
 */
package com.telnobex.sq.sh.holder;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.RecycleAdapter_QuickHead;

public class QuickHeadChartMarker extends MarkerView {
    private LinearLayout contentLayout;
    private TextView contentText;
    private TextView valueText;

    private String title;
    private String subtitle;
    private String unit;

    /**
     * Only values[0] is read, and it is split on ';' again on each redraw. For example,
     * "Jan;Feb;Mar" with X 1 shows "Feb".
     */
    private String[] values;
    /**
     * False by default, so X is truncated unless setAdd(true) is called.
     */
    private boolean add = false;

    public QuickHeadChartMarker(Context context, String[] values) {
        super(context, R.layout.chart_view);
        contentLayout = findViewById(R.id.ll_xy_content);
        contentLayout.setBackgroundColor(Color.parseColor("#66000000"));
        contentText = findViewById(R.id.tvContent);
        valueText = findViewById(R.id.tvContent1);
        this.values = values;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Resets the static labelIndex in RecycleAdapter_QuickHead on every redraw.
        RecycleAdapter_QuickHead.labelIndex = 0;

        // When values is null, both texts keep what they showed before.
        if (values != null) {
            try {
                // With add set, 0.7 is added before truncating: getX() 2.5 gives label 3 and 2.2
                // gives label 2. Without add, both give 2. An out-of-range index is caught and the
                // old text stays.
                if (add) {
                    contentText.setText(values[0].split(";")[(int) (highlight.getX() + 0.7)]);
                } else {
                    contentText.setText(values[0].split(";")[(int) (highlight.getX())]);
                }

                // Skipped when the label lookup above throws, since both calls sit in the same
                // try.
                valueText.setText(e.getData() + ": " + e.getY());
            } catch (Exception ex) {

            }
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        return super.getOffsetForDrawingAtPoint(xpos, ypos);
    }

    @Override
    public Chart getChartView() {
        return super.getChartView();
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally above the point; a 120 by 60 marker gets the offset
        // (-60, -60).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * Takes effect from the next refreshContent call.
     */
    public void setAdd(boolean add) {
        this.add = add;
    }

}
