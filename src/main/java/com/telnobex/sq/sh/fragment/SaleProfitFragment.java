/*
 * Draws a fixed twelve-month combined chart. createBarData builds two grouped bar sets on the left
 * axis, and createLineData builds one line on the right axis, all from arrays held inside those
 * methods. setupChart joins them, sets the data, then configures the axes. newInstanceFromSales
 * keeps the records of type "2" in sales, and onViewCreated runs setupChart and then moves the
 * legend to the top centre.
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
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.telnobex.sq.bean.respone.goodsdetail.SaleData;
import com.telnobex.sq.sh.R;

import java.util.ArrayList;
import java.util.List;

//销售毛利率
@SuppressLint("ValidFragment")
public class SaleProfitFragment extends Fragment {
    View rootView;

    @BindView(R.id.mChart)
    CombinedChart dataChart;

    /**
     * Starts empty, so a fragment built without the factory has a list with zero records instead
     * of null.
     */
    private List<SaleData> sales = new ArrayList<>();
    private int chartType = 2;

    private void setupRightAxis() {

        AxisBase rightAxis = dataChart.getAxisRight();
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // The raw float is concatenated, so 12 shows as "12.0℃".
                return v + "℃";
            }
        });

        rightAxis.setDrawGridLines(false);

    }

    /**
     * Keeps the type "2" records in order; a null list throws at list.size(), and a null type is
     * just skipped.
     */
    public static SaleProfitFragment newInstanceFromSales(List<SaleData> list) {
        SaleProfitFragment fragment=new SaleProfitFragment();
        fragment.sales= new ArrayList<>();
        for(int i=0;i<list.size();i++)
        {
            if("2".equals(list.get(i).getType()))
                fragment.sales.add(list.get(i));
        }
        return fragment;
    }

    private CombinedData combinedData;

    private void setupChart() {

        // The data must be set before setupXAxis, which reads combinedData's x range to bound the
        // axis.
        combinedData = new CombinedData();

        LineData lineData = createLineData();
        combinedData.setData(lineData);

        BarData barData = createBarData();
        combinedData.setData(barData);

        dataChart.setData(combinedData);

        setupXAxis();
        setupRightAxis();

        setupLeftAxis();

        // With touch off, the chart can't be zoomed, dragged or highlighted by the user.
        dataChart.setTouchEnabled(false);

        dataChart.getDescription().setEnabled(false);
        dataChart.setDrawGridBackground(false);
        dataChart.setDrawBarShadow(false);
        dataChart.setHighlightFullBarEnabled(true);

        dataChart.animateY(2000);

    }

    /**
     * Labels the twelve month positions with IndexAxisValueFormatter, which shows the label whose
     * index matches the rounded x value and a blank beyond the list.
     */
    private void setupXAxis() {

        List<String> values = new ArrayList<>();

        String[] MONT_ARRAY = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};

        for (int i = 0; i < 12; i++) {
            values.add(MONT_ARRAY[i]);
        }

        XAxis xAxis = dataChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Centred labels sit between axis positions, inside each one-unit month group made by
        // groupBars.
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(values));
        xAxis.setAxisMinimum(combinedData.getXMin());
        xAxis.setAxisMaximum(combinedData.getXMax() + 0.5f);
        // One label per month.
        xAxis.setLabelCount(12);
        xAxis.setAvoidFirstLastClipping(false);
    }

    private void setupLeftAxis() {

        AxisBase leftAxis = dataChart.getAxisLeft();
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // Like the right axis, the float is printed as is, so 5 shows as "5.0ml".
                return v + "ml";
            }
        });

        leftAxis.setDrawGridLines(false);

    }

    public BarData createBarData() {

        BarData barData = new BarData();

        List<BarEntry> entries1 = new ArrayList<>();
        List<BarEntry> entries2 = new ArrayList<>();

        // Both arrays need at least twelve values, one per month, because the loop below reads
        // indexes 0 to 11 from each.
        float[] values1 = new float[]{2.0f, 4.9f, 7.0f, 23.2f, 25.6f, 76.7f, 135.6f, 162.2f, 32.6f, 20.0f, 6.4f, 3.3f};
        float[] values2 = new float[]{2.6f, 5.9f, 9.0f, 26.4f, 28.7f, 70.7f, 175.6f, 182.2f, 48.7f, 18.8f, 6.0f, 2.3f};

        for (int index = 0; index < 12; index++) {

            entries1.add(new BarEntry(index, values1[index]));

            entries2.add(new BarEntry(index, values2[index]));

        }

        com.github.mikephil.charting.data.BarDataSet set1 = new BarDataSet(entries1, "蒸发量");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#C23531"));
        com.github.mikephil.charting.data.BarDataSet set2 = new BarDataSet(entries2, "降水量");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(Color.parseColor("#2F4554"));

        // With two sets, one group spans (0.45 + 0.02) × 2 + 0.06 = 1.00 x units, so month i's
        // pair fills i to i + 1 and the line point at i + 0.5 lands in the middle.
        float groupSpace = 0.06f;
        float barSpace = 0.02f; // x2 dataset

        set1.setValueTextSize(10f);
        set2.setValueTextSize(10f);

        barData.addDataSet(set1);
        barData.addDataSet(set2);

        float barWidth = 0.45f; // x2 dataset

        barData.setBarWidth(barWidth);
        // Runs after both sets are added and the width is set, because groupBars moves each
        // entry's x using the bar width and the number of sets.
        barData.groupBars(0 , groupSpace, barSpace);

        return barData;
    }

    public LineData createLineData() {

        LineData lineData = new LineData();

        List<Entry> entries = new ArrayList<>();
        float[] values = new float[]{2.0f, 2.2f, 3.3f, 4.5f, 6.3f, 10.2f, 20.3f, 23.4f, 23.0f, 16.5f, 12.0f, 6.2f};

        for (int index = 0; index < 12; index++) {

            // Puts each point at the centre of its month's one-unit bar group.
            entries.add(new Entry(index + 0.5f, values[index]));

        }

        LineDataSet lineDataSet = new LineDataSet(entries, "平均温度");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setColor(Color.parseColor("#66A3AB"));
        lineDataSet.setCircleColor(Color.parseColor("#66A3AB"));
        lineDataSet.setCircleRadius(5);
        lineDataSet.setLineWidth(3);
        lineDataSet.setValueTextSize(12f);
        lineDataSet.setValueTextColor(Color.parseColor("#66A3AB"));

        lineData.addDataSet(lineDataSet);


        return lineData;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied from the
        // container.
        rootView = inflater.inflate(R.layout.fr_sale_profit, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The legend is adjusted after setupChart has given the chart its data sets.
        setupChart();
        Legend legend = dataChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
