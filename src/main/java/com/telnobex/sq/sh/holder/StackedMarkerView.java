/*
 * Draws a pop-up marker for a stacked chart with a title and two value lines. The constructor only
 * finds the two text views. setNames and setyVals must be called before the marker is shown,
 * because refreshContent reads both lists. Until they are set, it fails inside its try and leaves
 * both views unchanged.
 */
package com.telnobex.sq.sh.holder;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.sh.R;

import java.util.List;

/**
 * StackedChart_View
 */

public class StackedMarkerView extends MarkerView {

    private TextView titleView;
    private TextView valueView;

    private List<DataChart> dataList;
    private List<String> names;

    public StackedMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        this.titleView = findViewById(R.id.tvContent);
        this.valueView = findViewById(R.id.tvContent1);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            int index = (int) highlight.getX();
            // An out-of-range x falls back to the first name; for example, x 5 with 3 names uses
            // index 0.
            if (index < 0 || index > names.size() - 1) {
                index = 0;
            }
            titleView.setText(names.get(index));
            StringBuilder stringBuilder = new StringBuilder();

            // The entry's data must be a String array of at least two prefixes.
            String[] yValus = (String[]) e.getData();
            // The y value is cast to int and truncated, so 12.7 shows as 12.
            stringBuilder.append(yValus[0]).append((int) e.getY()).append(" ").append("\n");
            // The data list is read one row ahead of names, so index 0 uses row 1's getD_2.
            stringBuilder.append(yValus[1])
                    .append(dataList.get(index + 1).getD_2());

            String content = stringBuilder.toString();
            valueView.setText(content);

        } catch (Exception e1) {
        }

        super.refreshContent(e, highlight);
    }


    public void setyVals(List<DataChart> yVals) {
        this.dataList = yVals;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

}
