/*
 * Draws a pop-up marker over a highlighted pie slice with a title, a value line and a percentage
 * line. The constructor inflates the marker layout, finds its three text views and keeps both
 * lists. On each redraw, refreshContent looks up the slice by the highlight's x index in both
 * lists. getOffset then places the marker centered above the touched point.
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

/**
 * PieChart_View
 */

public class PieMarkerView extends MarkerView {

    private TextView titleView;
    private TextView valueView;
    private TextView percentView;

    private String label;
    private List<DataChart> dataList;
    List<PieEntry> pieEntries;

    public PieMarkerView(Context context, List<DataChart> list, List<PieEntry> pieEntries) {
        super(context, R.layout.pie_view);

        this.titleView = findViewById(R.id.tvContent);
        this.valueView = findViewById(R.id.tvContent1);
        this.percentView = findViewById(R.id.tvContent2);

        // Throws if list is empty; the first row's getD_1 becomes the label in front of every
        // value line.
        this.label = list.get(0).getD_1();
        this.dataList = list;
        this.pieEntries = pieEntries;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // Data rows are read one position ahead of the pie entries, so slice 0 takes its title
            // from row 1.
            titleView.setText(dataList.get((int) highlight.getX() + 1).getA_0());
            String name = (String) pieEntries.get((int) highlight.getX()).getData();
            // The percent is the entry label with the name and all spaces removed; for example,
            // label "A 25%" with name "A" gives "25%".
            String percent = pieEntries.get((int) highlight.getX()).getLabel().replace(name, "").replace(" ", "");
            percentView.setText("占比：" + percent);
        } catch (Exception e1) {
        }

        // This line sits outside the try, so the value line updates even when the lookups above
        // fail.
        valueView.setText(label + ": " + e.getY());

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the marker width and up by its full height, centering the marker
        // above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
