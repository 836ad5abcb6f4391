/*
 * Pie-chart marker that, on highlight, shows the name and value of the KeyBean at the highlighted
 * x position, plus the entry's share of the chart total. It places itself centred above the
 * touched point. The KeyBean list is read by the same index as the highlight, so both must line
 * up.
 */
package com.telnobex.sq.sh.view.common;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.entity.KeyBean;

import java.util.List;

/**
 * @Description: 饼图
 */
public class PieMarkerView extends MarkerView {

    private PieData pieData;

    private TextView nameView, valueView, percentView;

    private String valueLabel;

    private String name1;

    List<PieEntry> entries;
    
    private List<KeyBean> keyBeans;
        
    public PieMarkerView(Context context, List<KeyBean> keyBeans, List<PieEntry> entries, PieData pieData, String typename) {
        super(context, R.layout.pie_view);
        // Reads the first element, so an empty keyBeans list fails here.
        this.name1 = keyBeans.get(0).getName();

        this.keyBeans = keyBeans;
        nameView = (TextView) findViewById(R.id.tvContent);
        valueView = (TextView) findViewById(R.id.tvContent1);
        percentView = (TextView) findViewById(R.id.tvContent11);
        valueLabel = typename;
        this.entries = entries;
        this.pieData = pieData;

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            String nametxt = keyBeans.get((int) highlight.getX()).getName();
            int value = keyBeans.get((int) highlight.getX()).getValue();
            int valuechild = keyBeans.get((int) highlight.getX()).getValue();
            // Share rounded to one decimal: y 25 over a sum of 80 gives 31.25, which times 10
            // rounds to 313, giving 31.3.
            float percentage = Math.round((((e.getY() / pieData.getYValueSum()) * 100) * 10)) / 10F;
            this.nameView.setText(nametxt);
            this.valueView.setText(valueLabel + " : " + value);
            this.percentView.setText("占比 : " + percentage + " %");
        } catch (Exception e1) {
            Log.e("PieMarkerView", "refreshContent failed", e1);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Unlike CandleMarkerView, the offset is rebuilt on each call from the current size.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
