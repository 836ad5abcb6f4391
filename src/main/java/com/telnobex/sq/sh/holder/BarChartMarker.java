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
 * Bar chart marker that labels a bar from dataList row e.getX() and shows one stacked value.
 */
public class BarChartMarker extends MarkerView {
    private TextView contentText;
    private TextView valueText;
    private List<DataChart> dataList;
    /**
     * labels[x] comes from getD_(x+1) on row 0, for each x below labels.length. The loop stops
     * at the first exception, such as a missing getter, and keeps the labels
     * already read.
     */
    private String labels[] = new String[10];

    public BarChartMarker(Context context, List<DataChart> dataList) {
        super(context, R.layout.chart_view);
        contentText = findViewById(R.id.tvContent);
        valueText = findViewById(R.id.tvContent1);

        try {
            for (int x = 0; x < labels.length; x++) {
                String methodName = "getD_" + (x + 1);
                labels[x] = (String) dataList.get(0).getClass().getMethod(methodName,
                        new Class[]{}).invoke(dataList.get(0),
                        new Object[]{});
            }

        } catch (Exception ignored) {
        }
        this.dataList = dataList;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // valIndex picks both the label and the value. It falls back to 0 when that label is null,
        // and an out-of-range index is caught, leaving the old text.
        float[] val = (float[]) e.getData();
        int valIndex = highlight.getStackIndex();

        // This is outside the try block, so an index past the end of dataList throws.
        contentText.setText(dataList.get((int) e.getX()).getA_0());

        try {
            valIndex = labels[valIndex] != null ? valIndex : 0;
            valueText.setText(labels[valIndex] + ": " + val[valIndex]);
        } catch (Exception ex) {

        }

        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }
}
