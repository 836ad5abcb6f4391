/*
 * Draws a pop-up marker for a sales chart entry. The constructor inflates the sales layout and
 * finds its text views. It also builds a label table by calling getD_1, getD_2 and so on, by
 * reflection, on the first data row. On each redraw, refreshContent writes the row's date into
 * kdlView. It then replaces that text with the label and stacked value picked by the highlight's
 * stack index.
 */
package com.telnobex.sq.sh.holder;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.telnobex.sq.bean.respone.goodsdetail.SaleData;
import com.telnobex.sq.sh.R;

import java.lang.reflect.Method;
import java.util.List;

public class SalesMarkerView extends MarkerView {

    /**
     * Holds at most 10 labels; slots that the constructor does not fill stay null.
     */
    private String valueLabels[] = new String[10];
    private TextView saleAmountView, saleAmountRateView, saleAmountMomView, salesCountView, salesCountRateView, salesCountMomView, kdlView, kdlAvgView;
    private List<SaleData> saleDataList;


    public SalesMarkerView(Context context, List<SaleData> saleDataList) {
        super(context, R.layout.goods_sale_view);

        try {
            // Labels come from the first item's getD_1, getD_2, ... getters
            for (int i = 0; i < saleDataList.size(); i++){
                String methodName = "getD_" + (i + 1);
                Method method = saleDataList.get(0).getClass().getMethod(methodName);
                String name = (String) method.invoke(saleDataList.get(0));
                valueLabels[i] = name;
            }
        } catch (Exception e) {
        }

        this.saleAmountView = findViewById(R.id.tv_xse);
        this.saleAmountRateView = findViewById(R.id.tv_xse_tb);
        this.saleAmountMomView = findViewById(R.id.tv_xse_hb);
        this.salesCountView = findViewById(R.id.tv_xl);
        this.salesCountRateView = findViewById(R.id.tv_xl_tb);
        this.salesCountMomView = findViewById(R.id.tv_xl_hb);
        this.kdlView = findViewById(R.id.tv_kdl);
        this.kdlAvgView = findViewById(R.id.tv_kdl_pj);
        this.saleDataList = saleDataList;

    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String content = TextFormatUtils.formatNumber(e.getY(), 2);
        // These lines are outside the try, so each entry's data must be a float array and its x a
        // valid row index.
        float value[] = (float[]) e.getData();
        int li = highlight.getStackIndex();
        kdlView.setText(saleDataList.get((int) e.getX()).getSDate());
        try {
            // A null label falls back to slot 0; for example, labels {"A","B"}, index 1 and values
            // {3,5} give "B: 5.0". A stack index outside 0 to 9 throws, which leaves the date text
            // in place.
            int index = (valueLabels[li] == null) ? 0 : li;
            kdlView.setText(valueLabels[index] + ": " + value[index]);
        } catch (Exception e1) {
        }

        super.refreshContent(e, highlight);
    }

}
