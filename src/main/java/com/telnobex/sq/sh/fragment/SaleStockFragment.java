/*
 * newInstanceFromSales fills the fragment's sales list, and onViewCreated turns that list into one
 * bar set and one line set sharing the left axis, with each sale's position in the list as its x
 * value. The x axis formatter maps each whole x back to that sale's getSDate text, so list order
 * sets both bar order and labels.
 */
package com.telnobex.sq.sh.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.telnobex.sq.bean.respone.goodsdetail.SaleData;
import com.telnobex.sq.sh.R;

import java.util.ArrayList;
import java.util.List;

//库存
@SuppressLint("ValidFragment")
public class SaleStockFragment extends Fragment {
    /**
     * Shows only the sales whose type is "3": the stock at the end of each day as bars and the
     * safe stock as a line. Create it through newInstanceFromSales.
     */
    View rootView;

    @BindView(R.id.mChart)
    CombinedChart dataChart;

    /**
     * Starts empty, so a fragment made without the factory, as when the framework re-creates it,
     * draws an empty chart.
     */
    private List<SaleData> sales = new ArrayList<>();

    public static SaleStockFragment newInstanceFromSales(List<SaleData> list) {
        SaleStockFragment fragment = new SaleStockFragment();
        fragment.sales = new ArrayList<>();
        // Keeps list order, so x values count only the type "3" entries: types 1, 3, 3 give x 0
        // and 1. A null list throws here.
        for (int i = 0; i < list.size(); i++) {
            if ("3".equals(list.get(i).getType()))
                fragment.sales.add(list.get(i));
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root drops the layout's root layout parameters.
        rootView = inflater.inflate(R.layout.fr_sale_stock, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<BarEntry> stock = new ArrayList<>();
        List<Entry> safe = new ArrayList<>();
        for (int i = 0; i < sales.size(); i++) {
            stock.add(new BarEntry(i, sales.get(i).getCloseQty()));
            safe.add(new Entry(i, sales.get(i).getSafeCloseQty()));
        }
        BarDataSet stockSet = new BarDataSet(stock, "库存数量");
        stockSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // parseColor reads eight hex digits as alpha first, then red, green and blue.
        stockSet.setColor(Color.parseColor("#b41c99f7"));
        stockSet.setDrawValues(false);
        BarData barData = new BarData(stockSet);
        // Bars take 0.45 of the 1.0 spacing between x values, which leaves a gap between bars.
        barData.setBarWidth(0.45f);

        LineDataSet safeSet = new LineDataSet(safe, "安全库存");
        safeSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        safeSet.setColor(Color.parseColor("#ffff5f00"));
        safeSet.setCircleColor(Color.parseColor("#ffff5f00"));
        safeSet.setDrawValues(false);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        combinedData.setData(new LineData(safeSet));
        // Bars are drawn first so the safe stock line lies on top of them.
        dataChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });
        dataChart.setData(combinedData);

        XAxis xAxis = dataChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Whole steps only, because the formatter truncates x to an index and would repeat a label
        // at 0.5.
        xAxis.setGranularity(1.0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // With 5 sales, -1 and 5 fall outside 0..4 and get no label.
                if (value < 0 || value > sales.size() - 1) return "";
                return sales.get((int) value).getSDate();
            }
        });
        // One spare slot on each side keeps the first and last bars from being cut at the edges;
        // with 5 sales the axis spans -1 to 5.
        xAxis.setAxisMinimum(-1);
        xAxis.setAxisMaximum(sales.size());
        dataChart.getAxisLeft().setAxisMinimum(0f);
        dataChart.getAxisRight().setEnabled(false);
        dataChart.getDescription().setEnabled(false);
        dataChart.setPinchZoom(true);
        dataChart.invalidate();
    }
}
