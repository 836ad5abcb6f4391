/*
 * Marker for a pie chart that shows a label from dataList for the highlighted slice, the slice's
 * share taken from its PieEntry label, and a value line of category and e.getY().
 */
package com.telnobex.sq.sh.holder;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.sh.R;

import java.util.List;

public class PieChartMarker extends MarkerView {
    private TextView contentText;
    private TextView valueText;
    private TextView percentText;
    private List<DataChart> dataList;
    List<PieEntry> pieEntries;
    private String category;

    public PieChartMarker(Context context, List<DataChart> dataList, List<PieEntry> pieEntries) {
        super(context, R.layout.chart_view);
        contentText = findViewById(R.id.tvContent);
        valueText = findViewById(R.id.tvContent1);
        percentText = findViewById(R.id.tvContent2);
        // Fixed at construction from the first row, so dataList must be non-empty; an empty list
        // throws IndexOutOfBoundsException when the marker is built, not when it is drawn.
        category = dataList.get(0).getD_1();
        this.dataList = dataList;
        this.pieEntries = pieEntries;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Any failure in the label or share lookup, such as an index past the end of either list
        // or entry data that is not a String, is swallowed and leaves the previous texts.
        try {
            // dataList is read one row ahead of pieEntries: getX() 0 uses dataList row 1 and pie
            // entry 0.
            contentText.setText(dataList.get((int) highlight.getX() + 1).getA_0());
            String key = (String) pieEntries.get((int) highlight.getX()).getData();
            // The share is getLabel() with the key and all spaces removed. For example, "A 25%" with key
            // "A" gives "25%".
            String percent = pieEntries.get((int) highlight.getX()).getLabel().replace(key, "").replace(" ", "");
            percentText.setText("占比：" + percent);
        } catch (Exception ignored) {
        }
        // Set outside the try, so the value line updates even when the lookups above fail.
        valueText.setText(category + ": " + e.getY());

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
