/*
 * Charts the sales records whose type is "1" as a combined chart. newInstanceFromSales keeps those
 * records in sales, and onViewCreated calls prepareData to split them into four parallel lists
 * (date, quantity, sheet quantity, sale value). It passes those lists to
 * ChartBuilder.showCombinedChart when at least one record is left. setupChart builds a chart
 * directly from the same sales list: createBarData draws sale value as bars on the left axis, and
 * createLineData draws quantity and sheet quantity as two lines on the right axis, all at x = i +
 * 0.5. setupChart sets the chart data before setupXAxis, because setupXAxis reads the chart's
 * combined data to bound the axis.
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
import com.telnobex.sq.sh.holder.SalesMarkerView;
import com.telnobex.sq.sh.view.common.ChartBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//销售情况
@SuppressLint("ValidFragment")
public class SaleDetailFragment extends Fragment {
    /**
     * Shows only the sales whose type is "1". Create it through newInstanceFromSales, which is the
     * only place sales is filled.
     */
    View rootView;

    /**
     * Filled by ButterKnife.bind in onCreateView through the generated binding class; it is null
     * before binding and again after unbind.
     */
    @BindView(R.id.mChart)
    CombinedChart dataChart;
    /**
     * Index i in each of these four lists comes from sales.get(i); prepareData fills all four in
     * the same loop, so their lengths always match.
     */
    private List<String> dates;
    private List<Float> qtys;
    private List<Float> sheetQtys;
    private List<Float> saleValues;
    /**
     * Starts as an empty list, so a fragment built without the factory has zero records instead of
     * a null list.
     */
    private List<SaleData> sales = new ArrayList<>();
    private int chartType = 1;

    private void setupXAxis() {
        XAxis xAxis = dataChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps labels on whole-unit steps, and size + 2 labels leave room for
        // the extra unit of padding on each side set below.
        xAxis.setGranularity(1.0f);
        xAxis.setLabelCount(sales.size() + 2);
        //x轴把 yyyyMMdd 的日期显示为 MM/dd
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Positions before the first record or past the last one get a blank label, and
                // (int) truncates in between; with three sales, 1.0 reads record 1, -0.5 gives "",
                // and 2.5 is above 2 so it also gives "".
                if (value < 0 || value > sales.size() - 1) return "";
                String strDate = sales.get((int)value).getSDate();
                // The stored date is expected as eight yyyyMMdd digits and is reprinted as MM/dd;
                // if parsing throws, strDate keeps the raw text and that is the label shown.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                Date date = new Date();
                try {
                    date = format.parse(strDate);
                    format = new SimpleDateFormat("MM/dd");
                    strDate = format.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                return strDate;
            }
        });
        // Pads the axis by one unit on each side of the data; with three sales at x 0.5 to 2.5,
        // the axis runs from -0.5 to 3.5. This needs dataChart.setData to have run first.
        xAxis.setAxisMinimum(dataChart.getCombinedData().getXMin() - 1);
        xAxis.setAxisMaximum(dataChart.getCombinedData().getXMax() + 1);

    }

    private void setupLeftAxis() {

        YAxis leftAxis = dataChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // The cast binds before the division, so this is integer division: 2500.7 becomes
                // 2500 / 1000 = 2 and shows "2K", and any value below 1000 shows "0K".
                return (int) v / 1000 + "K";
            }
        });
    }

    private void setupRightAxis() {

        AxisBase rightAxis = dataChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // Right-axis labels are blank, so the two quantity lines are drawn against an
                // unlabelled scale.
                return "";
            }
        });
    }

    /**
     * Keeps the records of type "1" in their original order; "1".equals tolerates a null type, but
     * a null list throws NullPointerException at list.size(). The kept records are the same
     * objects as in the caller's list.
     */
    public static SaleDetailFragment newInstanceFromSales(List<SaleData> list) {

        SaleDetailFragment fragment=new SaleDetailFragment();
        fragment.sales = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            if ("1".equals(list.get(i).getType()))
                fragment.sales.add(list.get(i));

        }


        return fragment;

    }

    /**
     * Creates new lists on every call, so running it again after the view is recreated rebuilds
     * the data instead of appending duplicates.
     */
    private void prepareData()
    {
        dates= new ArrayList<>();
        qtys=new ArrayList<>();
        sheetQtys=new ArrayList<>();
        saleValues= new ArrayList<>();
        if(sales.size()>0)
        {
            for(int i = 0 ;i<sales.size();i++)
            {
                dates.add(sales.get(i).getSDate());
                qtys.add((float) sales.get(i).getQty());
                sheetQtys.add((float) sales.get(i).getSheetQty());
                saleValues.add((float) sales.get(i).getSaleValue());
            }
        }



    }

    private void setupChart() {

        SalesMarkerView marker = new SalesMarkerView(getActivity(), sales);
        dataChart.setMarker(marker);

        // Bars are drawn first, so the lines are painted on top of them.
        dataChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        // Both data kinds go into one CombinedData, which is handed to the chart before the axis
        // setup that reads its x range.
        combinedData = new CombinedData();

        LineData lineData = createLineData();
        combinedData.setData(lineData);

        BarData barData = createBarData();
        combinedData.setData(barData);

        dataChart.setData(combinedData);

        setupXAxis();
        setupRightAxis();

        setupLeftAxis();

        dataChart.setPinchZoom(true);

        dataChart.getDescription().setEnabled(false);
        dataChart.setDrawGridBackground(false);
        dataChart.setDrawBarShadow(false);
        dataChart.setHighlightFullBarEnabled(true);
        dataChart.animateX(2000);

        dataChart.setExtraTopOffset(30);
        dataChart.setExtraBottomOffset(10);

        dataChart.invalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout_ attributes get no
        // LayoutParams from the container.
        rootView = inflater.inflate(R.layout.fr_sale_detial, null);
        // Must run before onViewCreated, which reaches dataChart only through this binding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private CombinedData combinedData;



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rebuilds the four lists from sales before they are handed to the chart builder.
        prepareData();

        // A fragment that the system made anew holds no sales; ChartBuilder can't scale an empty chart.
        if (sales.size() > 0)
            ChartBuilder.showCombinedChart(dataChart,dates,qtys,sheetQtys,saleValues,"折线","折线2","柱子");

    }


    /**
     * One bar per sale, centred at i + 0.5 with height equal to its sale value; a width of 0.45
     * makes the bar at 1.5 span 1.275 to 1.725. A null sale value would throw when it is unboxed.
     */
    public BarData createBarData() {

        BarData barData = new BarData();
        List<BarEntry> entries1 = new ArrayList<>();
        for (int i = 0; i < sales.size(); i++) {

            Double saleValue = sales.get(i).getSaleValue();
            entries1.add(new BarEntry(i + 0.5f, saleValue.floatValue()));

        }

        com.github.mikephil.charting.data.BarDataSet set1 = new BarDataSet(entries1, "销售额");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#b41c99f7"));
        set1.setDrawValues(false);
        barData.addDataSet(set1);
        barData.setBarWidth(0.45f);

        return barData;
    }

    /**
     * Builds two right-axis lines, quantity in green and sheet quantity in orange, with points at
     * i + 0.5 so they sit over the bar centres.
     */
    public LineData createLineData() {

        LineData lineData = new LineData();

        List<Entry> valuesQty = new ArrayList<>();
        for (int i = 0; i < sales.size(); i++) {

            valuesQty.add(new Entry(i + 0.5f, sales.get(i).getQty()));

        }

        LineDataSet lineDataSetQty = new LineDataSet(valuesQty, "销量/客单量");
        lineDataSetQty.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSetQty.setColor(Color.parseColor("#ff2ec935"));
        lineDataSetQty.setCircleColor(Color.parseColor("#ff2ec935"));
        lineDataSetQty.setCircleRadius(5);
        lineDataSetQty.setLineWidth(3);
        lineDataSetQty.setDrawValues(false);

        List<Entry> valuesSQty = new ArrayList<>();
        for (int i = 0; i < sales.size(); i++) {

            // The int sheet quantity widens to the float y value that Entry takes.
            int SQty = sales.get(i).getSheetQty();
            valuesSQty.add(new Entry(i + 0.5f, SQty));

        }

        LineDataSet lineDataSetSQty = new LineDataSet(valuesSQty, "订单量");
        lineDataSetSQty.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSetSQty.setColor(Color.parseColor("#ffff5f00"));
        lineDataSetSQty.setCircleColor(Color.parseColor("#ffff5f00"));

        lineDataSetSQty.setCircleRadius(5);
        lineDataSetSQty.setLineWidth(3);
        lineDataSetSQty.setDrawValues(false);
        lineData.addDataSet(lineDataSetQty);
        lineData.addDataSet(lineDataSetSQty);

        return lineData;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
