package com.telnobex.sq.sh.holder;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.bean.respone.checking.DateSets;
import com.telnobex.sq.sh.R;

import java.util.List;

/**
 * Chart marker whose label comes from dateSets when it is non-null, otherwise from checkingData.
 * The value line is e.getData() and e.getY() joined by ": ".
 */
public class CheckingChartMarker extends MarkerView {
    private TextView contentText;
    private TextView valueText;

    private String title;
    private String subtitle;
    private String unit;


    private List<DateSets> dateSets;
    private List<CheckingData> checkingData;

    public CheckingChartMarker(Context context, List<DateSets> dateSets, List<CheckingData> checkingData) {
        super(context, R.layout.chart_view);
        contentText = findViewById(R.id.tvContent);
        valueText = findViewById(R.id.tvContent1);

        this.dateSets = dateSets;
        this.checkingData = checkingData;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Any exception, such as an out-of-range index, leaves the previous text in place, and the
        // super call below still lays the marker out.
        try {
            if (dateSets != null) {
                // dateSets is indexed by highlight.getX() truncated to int, while checkingData is
                // indexed by e.getX().
                contentText.setText("" + dateSets.get((int) highlight.getX()).getSdate());
                valueText.setText(e.getData() + ": " + e.getY());

            } else if (checkingData != null) {
                contentText.setText(checkingData.get((int) e.getX()).getSdate());
                valueText.setText(e.getData() + ": " + e.getY());

            }
        } catch (Exception ex) {

        }

        // this will perform necessary layouting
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
        // Centers the marker horizontally above the touched point. Integer division means a width
        // of 101 gives -50.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
