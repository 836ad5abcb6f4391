/*
 * For a highlighted chart entry, shows the A_0 label of a dataList row and a value line made of a
 * label and e.getY(). It also passes that row's D_2 to an optional DataSelectListener. The row and
 * label come either from an "index<>label" string in the entry's data or from the entry's X
 * position.
 */
package com.telnobex.sq.sh.holder;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.sh.R;

import java.util.List;

public class DataChartMarker extends MarkerView {

    private TextView contentText;
    private TextView valueText;

    private List<DataChart> dataList;

    /**
     * Optional; it stays null until setShowList is called, and while it is null no row is
     * reported.
     */
    private DataSelectListener showList;

    public DataChartMarker(Context context, List<DataChart> dataList) {
        super(context, R.layout.chart_view);
        contentText = findViewById(R.id.tvContent);
        valueText = findViewById(R.id.tvContent1);
        this.dataList = dataList;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // When the text of e.getData() contains "<>", the part before it is a float row index and the
        // part after is the label. For example, "3.0<>Sales" gives row 3 and label "Sales".
        // Otherwise the row comes from e.getX().
        int row = (int) e.getX();
        // value is empty exactly when the data text has no "<>", which selects the e.getX() branch
        // below; null data becomes the text "null" and takes that branch too.
        String value = ((e.getData() + "").contains("<>")) ? (e.getData() + "") : ("");
        if (!value.isEmpty()) {
            value = (value.substring(value.indexOf("<>") + 2));
            String index = e.getData() + "";
            index = index.substring(0, index.indexOf("<>"));

            // Parsing as a float and then truncating accepts prefixes such as "3.7", which gives
            // row 3. A prefix that is not a number throws NumberFormatException, which this method
            // does not catch.
            row = (int) Float.parseFloat(index);
            contentText.setText(dataList.get(row).getA_0());
            valueText.setText(value + ": " + e.getY());
        } else {
            // In this branch row already equals (int) e.getX(), so the listener below reads the
            // same row.
            contentText.setText(dataList.get((int) e.getX()).getA_0());
            valueText.setText(e.getData() + ": " + e.getY());
        }

        // The listener gets the same row that was used for the label.
        if (showList != null)
            showList.onDataSelected(dataList.get(row).getD_2());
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
        // Centers the marker horizontally over the point and puts its bottom edge at the point: a
        // 200 by 80 marker gets the offset (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public void setShowList(DataSelectListener showList) {
        this.showList = showList;
    }

    /**
     * 传递当前选中行的数据
     */
    public interface DataSelectListener {
        void onDataSelected(String value);
    }
}
