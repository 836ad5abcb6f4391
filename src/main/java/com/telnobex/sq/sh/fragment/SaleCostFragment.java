/*
 * Draws one CombinedChart of sales records, with bars for sale value on the left axis and two
 * lines, quantity and sheet quantity, on the right axis. newInstance keeps only records whose type
 * is "4". onViewCreated then calls initChart, which builds the bar and line data from that list,
 * gives them to the chart and configures the axes, taking the x range from the assembled data.
 * Each record's list position is its x index, and its date string becomes that index's label.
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
import com.github.mikephil.charting.components.Legend;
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
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.telnobex.sq.bean.respone.goodsdetail.SaleData;
import com.telnobex.sq.sh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances get their data through newInstance, which fills saleDataList directly on the new
 * object rather than through an arguments bundle.
 */
@SuppressLint("ValidFragment")
public class SaleCostFragment extends Fragment {

    View rootView;

    /**
     * Set by ButterKnife.bind in onCreateView and read by every chart method, so none of them can
     * run before the view exists.
     */
    @BindView(R.id.mChart)
    CombinedChart dataChart;

    private int entryCount = 4;

    /**
     * Holds the whole combined chart data, both lines and the bars; initChart assigns it, and
     * setupXAxis reads its x range, so setupXAxis must run after initChart has filled it.
     */
    private CombinedData lineData;

    /**
     * Records left after filtering; their order fixes each record's x index in all three data
     * sets.
     */
    private List<SaleData> saleDataList = new ArrayList<>();

    private void setupLeftAxis() {
        AxisBase leftAxis = dataChart.getAxisLeft();
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Appends the suffix to the raw float with no rounding, e.g. 120.5 becomes
                // "120.5ml".
                return value + "ml";
            }
        });

        leftAxis.setDrawGridLines(false);

    }

    private void setupRightAxis() {
        AxisBase rightAxis = dataChart.getAxisRight();
        // 设置显示规则
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value + "℃";
            }
        });

        rightAxis.setDrawGridLines(false);
    }

    private void initChart() {
        lineData = new CombinedData();

        // 编辑折线数据
        LineData qtyLineData = createQtyLineData();
        // Moves the single data set from the sheet-quantity LineData into the quantity LineData,
        // because CombinedData holds one line data object and a second setData would replace the
        // first.
        qtyLineData.addDataSet(createSheetQtyLineData().getDataSetByIndex(0));
        lineData.setData(qtyLineData);
        // 编辑柱形数据
        lineData.setData(createSaleBarData());

        // Must be set before the axis setup below, which reads the combined x minimum and maximum
        // from lineData.
        dataChart.setData(lineData);

        setupXAxis();
        setupRightAxis();
        setupLeftAxis();

        // 禁止手势操作
        dataChart.setTouchEnabled(false);
        dataChart.getDescription().setEnabled(false);
        dataChart.setDrawGridBackground(false);
        dataChart.setDrawBarShadow(false);
        dataChart.setHighlightFullBarEnabled(true);

        // Animates the y values in over 2000 milliseconds.
        dataChart.animateY(2000);


    }

    public static SaleCostFragment newInstance(List<SaleData> saleDataList) {
        SaleCostFragment fragment = new SaleCostFragment();
        fragment.saleDataList = new ArrayList<>();
        for (int i = 0; i < saleDataList.size(); i++) {
            // Comparing from the literal side means a record with a null type is skipped instead
            // of throwing; input order is kept, and an empty result gives a chart with no entries.
            if ("4".equals(saleDataList.get(i).getType())) {
                fragment.saleDataList.add(saleDataList.get(i));
            }
        }
        return fragment;
    }

    private void setupXAxis() {
        final List<String> xString = new ArrayList<>();
        for (int i = 0; i < saleDataList.size(); i++) {
            // Label i is the date of record i, matching the x index used by the bars.
            xString.add(saleDataList.get(i).getSDate());

        }
        XAxis xAxis = dataChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(true);
        // IndexAxisValueFormatter maps an axis value to the label at its rounded index, which
        // together with centered labels places each date under its bar.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xString));
        // Trace with three records: bars at x 0, 1 and 2 and line points at 0.5, 1.5 and 2.5 give
        // a range of 0 to 2.5, so the axis ends at 3.0.
        xAxis.setAxisMinimum(lineData.getXMin());
        xAxis.setAxisMaximum(lineData.getXMax() + 0.5f);
        // Asks for one label per record.
        xAxis.setLabelCount(saleDataList.size());
        xAxis.setAvoidFirstLastClipping(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fr_sale_cost, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Chart setup waits for onViewCreated so that dataChart, bound in onCreateView, is
        // available.
        initChart();
        Legend legend = dataChart.getLegend();

        // The legend, listing the three data set labels, is centered at the top; this runs after
        // initChart, once the data sets exist.
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 创建柱形图数据
     */
    public BarData createSaleBarData() {
        BarData barData = new BarData();
        //往柱形中添加数据
        List<BarEntry> barEntryList = new ArrayList<>();
        for (int i = 0; i < saleDataList.size(); i++) {
            Double sale = saleDataList.get(i).getSaleValue();
            // A bar's x is the plain index i, while the lines use i + 0.5, so each point sits half
            // a step to the right of its bar.
            barEntryList.add(new BarEntry(i, sale.floatValue()));

        }

        //创建一个数据集,并给它一个类型
        BarDataSet barDataSet = new BarDataSet(barEntryList, "销售额");
        //设置左侧坐标轴
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setColor(Color.parseColor("#ff2181d2"));
        barDataSet.setValueTextSize(10f);

        barData.addDataSet(barDataSet);

        // Bar width is in x-axis units: 0.45 of the 1.0 spacing between records.
        barData.setBarWidth(0.45f);

        return barData;
    }

    /**
     * 创建线性图数据
     */
    public LineData createQtyLineData() {
        LineData lineData = new LineData();
        List<Entry> lineEntryList = new ArrayList<>();
        for (int i = 0; i < saleDataList.size(); i++) {

            // Quantity for record i is plotted at i + 0.5, e.g. record 2 at x 2.5.
            lineEntryList.add(new Entry(i + 0.5f, saleDataList.get(i).getQty()));

        }
        //创建一个数据集,并给它一个类型
        LineDataSet lineDataSet = new LineDataSet(lineEntryList, "销量/客单量");
        // Both lines use the right axis, so they share one scale separate from the bars' left
        // axis.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setColor(Color.parseColor("#ff0a9610"));
        lineDataSet.setCircleColor(Color.parseColor("#66A3AB"));
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setLineWidth(3f);
        lineDataSet.setValueTextSize(12f);
        lineDataSet.setValueTextColor(Color.parseColor("#66A3AB"));


        lineData.addDataSet(lineDataSet);
        return lineData;
    }


    /**
     * 创建线性图数据
     */
    public LineData createSheetQtyLineData() {
        LineData lineData = new LineData();
        List<Entry> lineEntryList = new ArrayList<>();
        for (int i = 0; i < saleDataList.size(); i++) {

            // Uses the same x positions as the quantity line, so the two lines' points line up
            // vertically.
            lineEntryList.add(new Entry(i + 0.5f, saleDataList.get(i).getSheetQty()));

        }
        //创建一个数据集,并给它一个类型
        LineDataSet lineDataSet = new LineDataSet(lineEntryList, "订单量");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setColor(Color.parseColor("#ffff5f00"));
        lineDataSet.setCircleColor(Color.parseColor("#66A3AB"));
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setLineWidth(3f);
        lineDataSet.setValueTextSize(12f);
        lineDataSet.setValueTextColor(Color.parseColor("#66A3AB"));


        lineData.addDataSet(lineDataSet);
        return lineData;
    }


}
