/*
 * Draws one chart from a list of DataChart rows inside a RecyclerView that always holds a single
 * item, with the chart kind taken from the public viewType field. onCreateViewHolder maps viewType
 * to an inner holder that wraps an MPAndroidChart or Highcharts view, and onBindViewHolder hands
 * that holder the whole list. Each holder reads row 0 as a header (title and units, series count
 * or axis flag, target specs, series names in D_n) and rows 1 onward as categories named by A_0,
 * with values in D_n getters called through reflection. Several axis formatters and the pie
 * selection listener index the adapter's own dataList, and showList and noDataText change how
 * holders configure their charts.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.BarChartMarker;
import com.telnobex.sq.sh.holder.DataChartMarker;
import com.telnobex.sq.sh.holder.PieChartMarker;
import com.telnobex.sq.sh.holder.StackedMarkerView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import com.highsoft.highcharts.common.HIColor;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import util.StringUtils2;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChartFragmentAdapt extends RecyclerView.Adapter {
    /**
     * Supplies resources (colours, dimensions, display metrics) and is passed to every marker view
     * the holders build.
     */
    private Context context;
    /**
     * Several x-axis formatters and the pie selection listener index this list directly by row
     * number, so row 0 must stay the header and the rows must keep the order the holders plotted
     * them in.
     */
    public List<DataChart> dataList;
    /**
     * Holders copy this into their charts at different times: the combined and horizontal bar
     * holders read it in their constructors, the others while binding. setNoDataText therefore
     * only reaches a chart if it is called before that copy happens.
     */
    private String noDataText = "暂无数据";
    /**
     * Returned for every position by getItemViewType. Its default of 0 matches no VIEW_TYPE
     * constant, so an adapter left at 0 gets the else branch of onCreateViewHolder, which builds a
     * BarChartWithAxesHolder.
     */
    public int viewType = 0;

    /**
     * One LayoutParams object built in the constructor and handed to the line, bar, grouped bar
     * and Highcharts column holders, so all of those charts share the same height and margins.
     */
    FrameLayout.LayoutParams chartLayoutParams;
    /**
     * Codes compared in onCreateViewHolder. VIEW_TYPE_PIE and VIEW_TYPE_PIE_CENTER_TEXT build the
     * same holder class and differ only in whether tapping a slice writes its row name into the
     * pie centre.
     */
    public static final int VIEW_TYPE_BAR_AXES = 1;
    public static final int VIEW_TYPE_LINE = 2;
    public static final int VIEW_TYPE_COMBINED = 3;
    public static final int VIEW_TYPE_HICHART = 10;
    public static final int VIEW_TYPE_BAR = 4;
    public static final int VIEW_TYPE_PIE = 5;
    public static final int VIEW_TYPE_PIE_CENTER_TEXT = 7;
    public static final int VIEW_TYPE_HORIZONTAL_BAR = 6;
    public static final int VIEW_TYPE_RADAR = 8;

    /**
     * This is handed to setDrawValues() on every data set, and nothing in this class changes it from false.
     */
    private boolean drawValuesAboveBar = false;

    /**
     * Ten series colours indexed by series position, so series 0 takes the first entry, series 1
     * the second, and so on. The dual combined holder keeps counting past its bars for its lines
     * and wraps that count with a modulo.
     */
    public static final int[] CHART_COLORS = {
            Color.parseColor("#328df2")
            , Color.parseColor("#feba34")
            , Color.parseColor("#4648fd")
            , Color.parseColor("#fe5384")
            , Color.parseColor("#57c251")
            , Color.parseColor("#f25151")
            , Color.parseColor("#5ba4f5")
            , Color.parseColor("#fec85d")
            , Color.parseColor("#6b6dfd")
            , Color.parseColor("#fe759d")};

    /**
     * Fifteen colours that the pie holder uses for both slices and legend swatches once a pie has
     * more than four slices; with four or fewer it uses CHART_COLORS. Slices and legend entries
     * use the same index, so each swatch matches its slice.
     */
    public static final int[] PIE_COLORS = {
            Color.parseColor("#328df2")
            , Color.parseColor("#5ba4f5")
            , Color.parseColor("#84bbf7")
            , Color.parseColor("#feba34")
            , Color.parseColor("#fec85d")
            , Color.parseColor("#fed685")
            , Color.parseColor("#4648fd")
            , Color.parseColor("#6b6dfd")
            , Color.parseColor("#9091fe")
            , Color.parseColor("#fe5384")
            , Color.parseColor("#fe759d")
            , Color.parseColor("#fe98b5")
            , Color.parseColor("#57c251")
            , Color.parseColor("#79ce74")
            , Color.parseColor("#9ada97")};

    /**
     * Hex strings without '#', passed to HIColor.initWithHexValue. It has seven entries.
     */
    public static final String[] HEX_COLORS = {
            "03D6B9",
            "247CF0",
            "00D669",
            "FD7032",
            "FFBE00",
            "E34108",
            "4926FF"};

    /**
     * When non-null this switches several holders to another mode. The line chart hides its legend
     * and fixes its range to at least 0 to 100; the grouped bar chart uses whole-number labels and
     * a range from 0 to the exact maximum; the horizontal bar chart moves to the right axis,
     * rounds its maximum up to a multiple of 5 and passes the listener to its marker.
     */
    public DataChartMarker.DataSelectListener showList;

    /**
     * Builds the shared chart layout from the screen width: on a 1080 px wide screen the height is
     * (int)(1080 × 0.618) = 667 px. Margins are converted from dp to px by DensityUtil before they
     * are applied.
     */
    public ChartFragmentAdapt(Context context, List<DataChart> dataChartList) {
        this.context = context;
        this.dataList = dataChartList;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度

        chartLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.618));
        int marginLeft = DensityUtil.dp2px(20f); // 20dp 转 px

        // 设置 margin
        chartLayoutParams.setMargins(
                marginLeft, marginLeft, DensityUtil.dp2px(10f), 0
        );
    }

    /**
     * Every holder gets the whole list whatever the position, because the adapter only ever shows
     * one item. A holder class missing from this chain would be created but never filled.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BarChartHolder) {
            BarChartHolder realHolder = (BarChartHolder) holder;
            realHolder.updateData(dataList);
        } else if (holder instanceof DualCombinedChartHolder) {
            DualCombinedChartHolder realHolder = (DualCombinedChartHolder) holder;
            realHolder.updateData(dataList);
        } else if (holder instanceof PieChartHolder) {
            PieChartHolder realHolder = (PieChartHolder) holder;
            realHolder.updateData(dataList);
        } else if (holder instanceof BarChartWithAxesHolder) {
            BarChartWithAxesHolder realHolder = (BarChartWithAxesHolder) holder;
            realHolder.updateData(dataList);
        } else if (holder instanceof HorizontalBarChartHolder) {
            HorizontalBarChartHolder realHolder = (HorizontalBarChartHolder) holder;
            realHolder.updateData(dataList);
        } else if (holder instanceof LineChartHolder) {
            LineChartHolder realHolder = (LineChartHolder) holder;
            realHolder.updateData(dataList);
        } else if (holder instanceof RadarChartHolder) {
            RadarChartHolder realHolder = (RadarChartHolder) holder;
            realHolder.updateData(dataList);
        } else if (holder instanceof HighChartsColumnHolder) {
            HighChartsColumnHolder realHolder = (HighChartsColumnHolder) holder;
            realHolder.updateData(dataList);
        }
    }

    /**
     * Every holder inflates the same item layout and then makes only its own container visible.
     * Any viewType not matched below, including the default 0, falls through to
     * BarChartWithAxesHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_LINE) {
            return new LineChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        } else if (viewType == VIEW_TYPE_PIE) {
            return new PieChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false), false);
        } else if (viewType == VIEW_TYPE_BAR) {
            return new BarChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        } else if (viewType == VIEW_TYPE_BAR_AXES) {
            return new BarChartWithAxesHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        } else if (viewType == VIEW_TYPE_HORIZONTAL_BAR) {
            return new HorizontalBarChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        } else if (viewType == VIEW_TYPE_COMBINED) {
            return new DualCombinedChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        } else if (viewType == VIEW_TYPE_PIE_CENTER_TEXT) {
            return new PieChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false), true);
        } else if (viewType == VIEW_TYPE_RADAR) {
            return new RadarChartHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        } else if (viewType == VIEW_TYPE_HICHART) {
            return new HighChartsColumnHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        } else {
            return new BarChartWithAxesHolder(layoutInflater.inflate(R.layout.ritem_adapt_chart, parent, false));
        }
    }

    /**
     * Fixed at one, so one adapter instance always shows exactly one chart, built from all of
     * dataList.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /**
     * The same type is reported for every position. A new viewType only takes effect once
     * RecyclerView rebinds the item, sees the type has changed and asks onCreateViewHolder for a
     * matching holder.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * Wraps a CombinedChart that reads the header row's Z_4 and Z_5 target specs. It keeps its own
     * copy of the rows for the marker, while its x-axis formatter reads the adapter's dataList.
     */
    private class CombinedChartHolder extends RecyclerView.ViewHolder {
        private CombinedChart chart;
        private FrameLayout container;
        private TextView unitTextLeft;
        private CombinedData combinedData;
        XAxis xAxis;
        YAxis leftAxis;
        private List<DataChart> dataList = new LinkedList<>();

        public CombinedChartHolder(@NonNull View itemView) {
            super(itemView);
            chart = itemView.findViewById(R.id.combineChart);
            unitTextLeft = itemView.findViewById(R.id.combi_unit_txl);
            container = itemView.findViewById(R.id.combi_ll);
            container.setVisibility(View.VISIBLE);
            // The chart's existing LayoutParams are cast to FrameLayout.LayoutParams, so the chart
            // must sit directly inside a FrameLayout or the cast throws. Margins of 20dp at the
            // sides and 10dp at top and bottom are converted to px first.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) chart.getLayoutParams();
            int m10 = DensityUtil.dp2px(10f);
            int m20 = DensityUtil.dp2px(20f);
            params.setMargins(m20, m10, m20, m10);
            chart.setLayoutParams(params);
            chart.setNoDataText(noDataText);
            chart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
        }

        /**
         * The incoming list is copied into this holder's own LinkedList. With only the header row
         * (size 1) nothing is configured, so the chart keeps its earlier state or shows its
         * no-data text.
         */
        public void updateData(List<DataChart> data) {
            dataList.clear();
            dataList.addAll(data);
            if (data.size() > 1) {
                initChart();
            }
        }

        /**
         * Touch stays on but drag, scale and pinch are off, so a tap can only highlight a value
         * for the marker view. Settings are reapplied on every bind, and a new CombinedData
         * replaces the previous one.
         */
        public void initChart() {
            chart.getDescription().setEnabled(false);
            chart.setTouchEnabled(true);
            chart.setDragDecelerationFrictionCoef(0.9f);
            chart.setDragEnabled(false);
            chart.setScaleEnabled(false);
            chart.setDrawGridBackground(false);
            chart.setHighlightPerDragEnabled(false);
            chart.setPinchZoom(false);

            combinedData = new CombinedData();


            Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);

            legend.setDrawInside(false);
            legend.setMaxSizePercent(0.5f);
            legend.setWordWrapEnabled(true);
            legend.setFormSize(8f);
            legend.setFormToTextSpace(4f);
            legend.setXEntrySpace(4f);

            xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(9f);
            // The x range gives one unit-wide slot per data row. With 5 rows (header plus 4) the
            // axis runs 0.5 to 4.5, and the 5 forced labels sit at 0.5, 1.5, 2.5, 3.5 and 4.5, one
            // per slot boundary.
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(dataList.size() - 0.5f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setCenterAxisLabels(true);
            xAxis.setLabelCount(dataList.size(), true);
            xAxis.setValueFormatter(new CombinedXAxisFormatter());

            leftAxis = chart.getAxisLeft();
            leftAxis.setSpaceTop(10f);
            // This minimum is provisional: buildChartData sets both ends of the left axis again
            // from the values it finds.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setLabelCount(8, true);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawTopYLabelEntry(true);

            buildChartData();
        }

        /**
         * Row 0 supplies the title, the series names label[1..10] and the target specs. Every
         * later row is read once per target by building a getter name from the target's suffix and
         * invoking it through reflection. Here Z_4 feeds the bar series on the left axis, and each
         * later row adds one entry per target at the next x position.
         */
        private void buildChartData() {
            String title = "";
            boolean isIntegerLeft = false;

            String rightTarget = null;
            String leftTarget = null;
            // The arrays have fixed sizes, so at most ten targets per side can become series.
            BarDataSet[] barDataSets = new BarDataSet[10];
            //标签组
            String[] label = new String[11];
            ArrayList<Entry>[] lineValueList = new ArrayList[10];
            ArrayList<BarEntry>[] barValueList = new ArrayList[10];
            Float leftAxisMin = null, leftAxisMax = null, rightAxisMin = null, rightAxisMax = null;
            // Data rows start at x = 1, so row k sits at x = k. The x-axis formatter relies on
            // this to map an axis value back to a row.
            float xIndex = 1;
            //读取数据
            for (int i = 0; i < dataList.size(); i++) {
                if (i == 0) {
                    // Z_1 is split at its first comma and only the part before it becomes the
                    // title. Both ASCII and full-width parentheses are swapped for vertical
                    // bracket forms, so "Amount(yuan)" shows as "Amount︵yuan︶".
                    if (dataList.get(i).getZ_1().contains(",")) {
                        title = dataList.get(i).getZ_1().substring(0, dataList.get(i).getZ_1().indexOf(","));

                        String y = dataList.get(i).getZ_1().substring(dataList.get(i).getZ_1().indexOf(",") + 1);
                        y = y.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");

                        title = title.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
                    } else {
                        title = dataList.get(i).getZ_1();
                        title = title.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
                    }
                    unitTextLeft.setText(title);
                    for (int j = 0; j < 10; j++) {
                        String getName = "getD_" + (j + 1);
                        try {
                            // If a getter is missing or returns a non-String, the exception is
                            // swallowed and that label slot stays null.
                            label[j + 1] = (String) dataList.get(i).getClass().getMethod(getName).invoke(dataList.get(i));
                        } catch (Exception e) {
                            continue;
                        }
                    }
                    rightTarget = dataList.get(i).getZ_4();
                    leftTarget = dataList.get(i).getZ_5();
                    dataList.get(i).getZ_3().equals("1");
                } else {
                    // Each comma-separated target becomes its own bar series in slot k. For
                    // "D_1,D_3", series 0 reads getD_1 and is named by label[1], and series 1
                    // reads getD_3 and is named by label[3].
                    if (rightTarget != null && rightTarget.contains(",")) {
                        int no = 0;
                        String[] targets = rightTarget.split(",");
                        // 空值沿用上一个指标的值
                        Float value = 0f;
                        for (int k = 0; k < targets.length; k++) {
                            try {
                                //序号
                                no = Integer.parseInt(targets[k].substring(targets[k].length() - 1));
                                // The getter name is "getD" plus everything from the first
                                // underscore onward, so "D_3" becomes "getD_3".
                                String method = "getD" + targets[k].substring(targets[k].indexOf("_"));
                                Method methodGet = dataList.get(i).getClass().getMethod(method);
                                if (barValueList[k] == null) {
                                    barValueList[k] = new ArrayList<BarEntry>();

                                }
                                String valueS = (String) methodGet.invoke(dataList.get(i));
                                // One non-empty value without a decimal point is enough to switch
                                // the left axis to whole-number labels. A trailing percent sign is
                                // removed before parsing, so "45%" plots as 45.
                                if (!TextUtils.isEmpty(valueS)) {
                                    int pos = valueS.indexOf(".");
                                    if (pos == -1) {
                                        isIntegerLeft = true;
                                    }
                                    if (valueS.contains("%")) {
                                        valueS = valueS.replace("%", "");
                                    }
                                    value = Float.parseFloat(valueS);
                                }

                                // The running minimum and maximum cover every bar value of every
                                // series, and they later set the padded left-axis range.
                                if (leftAxisMin == null || leftAxisMin > value)
                                    leftAxisMin = value;
                                if (leftAxisMax == null || leftAxisMax < value)
                                    leftAxisMax = value;
                            } catch (Exception e) {
                                value = 0f;
                            }
                            // The series name travels as the entry's data object; the BarDataSet
                            // built later takes its label from the first entry's data.
                            barValueList[k].add(new BarEntry(xIndex, value, label[no]));
                        }
                    } else if (!TextUtils.isEmpty(rightTarget)) {
                        //名称
                        String method = "getD" + rightTarget.substring(rightTarget.indexOf("_"));
                        //序号
                        int no = 0;
                        // A single target always fills series 0. An empty value here plots as 0
                        // rather than keeping any earlier value.
                        Float value = 0f;
                        try {
                            no = Integer.parseInt(rightTarget.substring(rightTarget.length() - 1));
                            Method methodGet = dataList.get(i).getClass().getMethod(method);
                            if (barValueList[0] == null)
                                barValueList[0] = new ArrayList<BarEntry>();
                            String valueS = (String) methodGet.invoke(dataList.get(i));
                            if (!TextUtils.isEmpty(valueS)) {
                                int pos = valueS.indexOf(".");
                                if (pos == -1) {
                                    isIntegerLeft = true;
                                }
                                if (valueS.contains("%")) {
                                    valueS = valueS.replace("%", "");
                                }
                                value = Float.parseFloat(valueS);
                            } else {
                                value = 0f;
                            }

                            if (leftAxisMin == null || leftAxisMin > value)
                                leftAxisMin = value;
                            if (leftAxisMax == null || leftAxisMax < value)
                                leftAxisMax = value;
                        } catch (Exception e) {
                            value = 0f;
                        }
                        barValueList[0].add(new BarEntry(xIndex, value, label[no]));
                    }


                    // Z_5 targets are read the same way, and their values update the right-axis
                    // minimum and maximum.
                    if (leftTarget != null && leftTarget.contains(",")) {
                        int no = 0;
                        String[] targets = leftTarget.split(",");
                        Float value = 0f;
                        for (int k = 0; k < targets.length; k++) {
                            String ters;
                            //名称
                            ters = "getD" + targets[k].substring(targets[k].indexOf("_"));
                            try {
                                no = Integer.parseInt(targets[k].substring(targets[k].length() - 1));

                                Method methodGet = dataList.get(i).getClass().getMethod(ters);
                                if (lineValueList[k] == null) {
                                    lineValueList[k] = new ArrayList<Entry>();
                                }

                                String valueS = (String) methodGet.invoke(dataList.get(i));
                                if (!TextUtils.isEmpty(valueS)) {
                                    int pos = valueS.indexOf(".");
                                    if (valueS.contains("%")) {
                                        valueS = valueS.replace("%", "");
                                    }
                                    value = Float.parseFloat(valueS);
                                }
                                if (rightAxisMin == null || rightAxisMin > value)
                                    rightAxisMin = value;
                                if (rightAxisMax == null || rightAxisMax < value)
                                    rightAxisMax = value;
                            } catch (Exception e) {
                                value = 0f;
                            }
                            lineValueList[k].add(new Entry(xIndex, value, label[no]));
                        }
                    } else if (!TextUtils.isEmpty(leftTarget)) {
                        //名称
                        String method = "getD" + leftTarget.substring(leftTarget.indexOf("_"));
                        //序号
                        int no = 0;
                        Float value = 0f;
                        try {

                            no = Integer.parseInt(leftTarget.substring(leftTarget.length() - 1));
                            Method methodGet = dataList.get(i).getClass().getMethod(method);
                            if (lineValueList[0] == null) {
                                lineValueList[0] = new ArrayList<Entry>();
                            }

                            String valueS = (String) methodGet.invoke(dataList.get(i));
                            if (!TextUtils.isEmpty(valueS)) {
                                int pos = valueS.indexOf(".");
                                if (valueS.contains("%")) {
                                    valueS = valueS.replace("%", "");
                                }
                                value = Float.parseFloat(valueS);
                            } else {
                                value = 0f;
                            }
                            if (rightAxisMin == null || rightAxisMin > value)
                                rightAxisMin = value;
                            if (rightAxisMax == null || rightAxisMax < value)
                                rightAxisMax = value;
                        } catch (Exception e) {
                            value = 0f;
                        }
                        lineValueList[0].add(new Entry(xIndex, value, label[no]));
                    }

                    xIndex++;
                }
            }

            //左轴最值
            if (leftAxisMin != null && leftAxisMax != null) {
                // Each end is pushed outward by a thirtieth of its own size. A minimum of 30 and
                // maximum of 90 give 29 and 93; a minimum of -30 gives -31; a maximum of -6 gives
                // -5.8.
                if (leftAxisMin < 0)
                    this.chart.getAxisLeft().setAxisMinimum(leftAxisMin + leftAxisMin / 30);
                else
                    this.chart.getAxisLeft().setAxisMinimum(leftAxisMin -
                            leftAxisMin / 30);
                if (leftAxisMax < 0)
                    this.chart.getAxisLeft().setAxisMaximum(leftAxisMax - leftAxisMax / 30);
                else
                    this.chart.getAxisLeft().setAxisMaximum(leftAxisMax + leftAxisMax / 30);
            } else {
                // When no value was read at all, the axis falls back to a fixed 0 to 8 range.
                this.chart.getAxisLeft().setAxisMinimum(0f);
                this.chart.getAxisLeft().setAxisMaximum(8);
            }

            //右轴最值
            if (rightAxisMin != null && rightAxisMax != null) {
                if (rightAxisMin < 0)
                    this.chart.getAxisRight().setAxisMinimum(rightAxisMin +
                            rightAxisMin / 30);
                else
                    this.chart.getAxisRight().setAxisMinimum(rightAxisMin -
                            rightAxisMin / 30);
                if (rightAxisMax < 0)
                    this.chart.getAxisRight().setAxisMaximum(rightAxisMax - rightAxisMax / 30);
                else
                    this.chart.getAxisRight().setAxisMaximum(rightAxisMax + rightAxisMax / 30);
            } else {
                this.chart.getAxisRight().setAxisMinimum(0f);
                this.chart.getAxisRight().setAxisMaximum(8);
            }

            int i = 0;
            // 设置barData集合数据
            BarData barData = new BarData();
            // Series are built in slot order and the loop stops at the first empty slot. Each
            // series is named from the label stored on its first entry, so a header label "Sales"
            // names the series "Sales".
            for (; i < 10; i++) {
                if (barValueList[i] != null) {
                    barDataSets[i] = new BarDataSet(barValueList[i], barValueList[i].get(0).getData() + "");
                    barDataSets[i].setAxisDependency(YAxis.AxisDependency.LEFT);
                    barDataSets[i].setColor(CHART_COLORS[i]);
                    barDataSets[i].setBarBorderColor(0xFF888888);
                    barDataSets[i].setDrawValues(drawValuesAboveBar);
                    barDataSets[i].setHighLightColor(Color.rgb(244, 117, 117));
                    barData.addDataSet(barDataSets[i]);
                } else
                    break;
            }
            // 十组全部用满时，计数归零
            if (i >= 10) i = 0;

            // A single series keeps bars half a slot wide; the grouped layout below replaces this
            // width when there are two or more series.
            barData.setBarWidth(0.5f);

            if (barData.getDataSetCount() > 1) {
                // barSpace follows from the number of bar sets. For two sets, barSpace = 0.88 /
                // 2 / 10 = 0.044, and the value on the next line is 9 × 0.044 = 0.396.
                double barSpace = 0.88 / barData.getDataSetCount() / 10;
                barData.setBarWidth((float) (9 * barSpace));
                barData.groupBars(0.5f, -0.5f, (float) barSpace);
            }
            barData.setValueTextSize(9);
            combinedData.setData(barData);

            // The marker receives this holder's own copy of the rows, not the adapter's list.
            MarkerView markerView = new DataChartMarker(context, dataList);
            markerView.setChartView(chart);
            chart.setMarker(markerView);
            final boolean integerLeft = isIntegerLeft;

            // Each label is formatted to two decimals and, when whole-number mode is on, cut at
            // the point without rounding: 12.7 becomes "12.70" and then "12".
            leftAxis.setValueFormatter(new IAxisValueFormatter() {

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String value1 = new DecimalFormat("0.00").format(value);
                    if (integerLeft) {
                        return value1.substring(0, value1.indexOf("."));
                    }
                    return value1;
                }
            });


            // 设置组合图表的数据
            chart.setData(combinedData);
            chart.setCameraDistance(10f);
            chart.setDrawValueAboveBar(true);
        }

        /**
         * Maps axis values to row names and thins crowded labels. groupIndex counts the positions
         * since the last shown label and offsetWidth adds up the widths of shown labels. Both
         * reset whenever a label matches row 1's name, which normally happens at the start of each
         * drawing pass.
         */
        public class CombinedXAxisFormatter implements IAxisValueFormatter {
            int groupIndex = 0;
            int offsetWidth = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String tx = "";
                try {
                    // Adding 0.5 before truncating turns 0.5 into row 1 and 1.5 into row 2. An
                    // index past the last row throws and the outer catch leaves the label empty.
                    String name = ChartFragmentAdapt.this.dataList.get((int) (value + 0.5f)).getA_0();
                    try {
                        if (name.equals(ChartFragmentAdapt.this.dataList.get(1).getA_0())) {
                            groupIndex = 0;
                            offsetWidth = 0;
                        }

                        // The label count sets how many positions are skipped. Up to 6 labels all
                        // show; from 7 to 12 every second shows; from 13 to 18 every third; from
                        // 19 to 24 every fourth; above 24 every fifth. For 10 labels the sequence
                        // is shown, hidden, shown, hidden.
                        int range = axis.getLabelCount();
                        // 标签较多时隔几个显示一个
                        if (groupIndex < 2 && groupIndex > 0 && range > 6 && range <= 12) {
                            groupIndex++;
                        } else if (groupIndex < 3 && groupIndex > 0 && range > 12 && range <= 18) {
                            groupIndex++;
                        } else if (range <= 24 && range > 18 && groupIndex > 0 && groupIndex < 4) {
                            groupIndex++;
                        } else if (range > 24 && groupIndex > 0 && groupIndex < 5) groupIndex++;
                        else {
                            if (groupIndex == 0) groupIndex++;
                            else {
                                groupIndex = 1;
                            }
                            tx = name;
                        }
                    } catch (Exception e) {
                        tx = name;
                    }
                } catch (Exception e) {
                }
                // Once the shown labels add up to more than 350dp, the axis rotates labels by -30
                // degrees and shrinks their text to 8. Nothing here undoes that, so the setting
                // stays for later drawing passes of this chart.
                if (!TextUtils.isEmpty(tx)) {
                    offsetWidth = offsetWidth + chart.getXAxis().mLabelWidth;
                }

                if (offsetWidth > DensityUtil.dp2px(350)) {
                    chart.getXAxis().setLabelRotationAngle(-30f);
                    chart.getXAxis().setTextSize(8f);
                }
                return tx;

            }
        }
    }

    /**
     * Draws bars from the header's Z_4 targets against the left axis and lines from its Z_5
     * targets. When header Z_3 is "1", the lines move to a right axis. Left and right unit texts
     * come from the two comma-separated parts of Z_1.
     */
    private class DualCombinedChartHolder extends RecyclerView.ViewHolder {
        private CombinedChart chart;
        private FrameLayout container;
        private TextView unitTextLeft;
        private TextView unitTextRight;
        private CombinedData combinedData;
        XAxis xAxis;
        YAxis leftAxis;
        YAxis rightAxis;
        private List<DataChart> dataList = new LinkedList<>();

        public DualCombinedChartHolder(@NonNull View itemView) {
            super(itemView);
            chart = itemView.findViewById(R.id.combineChart);
            unitTextLeft = itemView.findViewById(R.id.combi_unit_txl);
            unitTextRight = itemView.findViewById(R.id.combi_unit_txr);
            container = itemView.findViewById(R.id.combi_ll);
            container.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) chart.getLayoutParams();
            int m10 = DensityUtil.dp2px(10f);
            int m20 = DensityUtil.dp2px(20f);
            params.setMargins(m20, m10, m20, m10);
            chart.setLayoutParams(params);
            chart.setNoDataText(noDataText);
            chart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
        }

        /**
         * Copies the rows into this holder's own list and builds the chart only when at least one
         * data row follows the header.
         */
        public void updateData(List<DataChart> data) {
            dataList.clear();
            dataList.addAll(data);
            if (data.size() > 1) {
                initChart();
            }
        }

        public void initChart() {
            chart.getDescription().setEnabled(false);
            chart.setTouchEnabled(true);
            chart.setDragDecelerationFrictionCoef(0.9f);
            chart.setDragEnabled(false);
            chart.setScaleEnabled(false);
            chart.setDrawGridBackground(false);
            chart.setHighlightPerDragEnabled(false);
            chart.setPinchZoom(false);

            combinedData = new CombinedData();

            Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setMaxSizePercent(0.5f);
            legend.setWordWrapEnabled(true);
            legend.setFormSize(8f);
            legend.setFormToTextSpace(4f);
            legend.setXEntrySpace(4f);

            xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(9f);
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(dataList.size() - 0.5f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setCenterAxisLabels(true);
            xAxis.setLabelCount(dataList.size(), true);
            // The x range and forced label count match the single-axis combined chart: with n rows
            // the labels fall at 0.5, 1.5, up to n - 0.5.
            xAxis.setValueFormatter(new DualCombinedXAxisFormatter());

            leftAxis = chart.getAxisLeft();
            leftAxis.setSpaceTop(10f);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setLabelCount(8, true);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawTopYLabelEntry(true);

            // The right axis is configured only when header Z_3 is "1"; otherwise it is disabled.
            // The rightAxis field stays null until a bind takes the first branch, and
            // buildChartData only attaches a right-axis formatter when it is non-null.
            if (dataList.get(0).getZ_3().equals("1")) {
                rightAxis = chart.getAxisRight();
                rightAxis.setSpaceTop(10f);
                //label count
                rightAxis.setLabelCount(8, true);
                rightAxis.setDrawGridLines(false);
                rightAxis.setDrawZeroLine(false);
                rightAxis.setGranularityEnabled(true);
            } else {
                chart.getAxisRight().setEnabled(false);
            }

            buildChartData();
        }

        /**
         * The same row-reading scheme as the single-axis combined chart, with Z_4 feeding bars and
         * Z_5 feeding lines. Here both become data sets of the CombinedData, and each side records
         * separately whether its values are whole numbers.
         */
        private void buildChartData() {
            String title = "";
            String y = "";

            boolean integerLeft = false;
            boolean integerRight = false;
            //折线是否使用右轴
            boolean isRightAxis = false;

            String rightTarget = null;
            String leftTarget = null;
            BarDataSet[] barDataSets = new BarDataSet[10];
            //标签组
            String[] label = new String[11];
            ArrayList<Entry>[] lineValueList = new ArrayList[10];
            ArrayList<BarEntry>[] barValueList = new ArrayList[10];
            Float leftAxisMin = null, leftAxisMax = null, rightAxisMin = null, rightAxisMax = null;
            float xIndex = 1;
            //读取数据
            for (int i = 0; i < dataList.size(); i++) {
                if (i == 0) {
                    if (dataList.get(i).getZ_1().contains(",")) {
                        title = dataList.get(i).getZ_1().substring(0, dataList.get(i).getZ_1().indexOf(","));

                        // The text after the first comma becomes the right unit label.
                        // "Amount(yuan),Rate(%)" gives "Amount︵yuan︶" on the left and "Rate︵%︶" on
                        // the right. Without a comma, y stays "" and the right unit text is
                        // cleared.
                        y = dataList.get(i).getZ_1().substring(dataList.get(i).getZ_1().indexOf(",") + 1);
                        y = y.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");

                        title = title.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
                    } else {
                        title = dataList.get(i).getZ_1();
                        title = title.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
                    }
                    unitTextLeft.setText(title);
                    unitTextRight.setText(y);

                    for (int j = 0; j < 10; j++) {
                        String getName = "getD_" + (j + 1);
                        try {
                            label[j + 1] = (String) dataList.get(i).getClass().getMethod(getName).invoke(dataList.get(i));
                        } catch (Exception e) {
                            continue;
                        }
                    }
                    leftTarget = dataList.get(i).getZ_4();
                    rightTarget = dataList.get(i).getZ_5();
                    // Read once from the header. It decides which axis every line series depends
                    // on when the line data sets are built.
                    isRightAxis = dataList.get(i).getZ_3().equals("1");
                } else {
                    if (leftTarget != null && leftTarget.contains(",")) {
                        int no = 0;
                        String[] targets = leftTarget.split(",");
                        // 空值沿用上一个指标的值
                        Float value = 0f;
                        for (int k = 0; k < targets.length; k++) {
                            try {
                                //序号
                                no = Integer.parseInt(targets[k].substring(targets[k].length() - 1));
                                String method = "getD" + targets[k].substring(targets[k].indexOf("_"));
                                Method methodGet = dataList.get(i).getClass().getMethod(method);
                                if (barValueList[k] == null) {
                                    barValueList[k] = new ArrayList<BarEntry>();

                                }
                                // A bar value with no decimal point switches only the left axis to
                                // whole-number labels.
                                String valueS = (String) methodGet.invoke(dataList.get(i));
                                if (!TextUtils.isEmpty(valueS)) {
                                    int pos = valueS.indexOf(".");
                                    if (pos == -1) {
                                        integerLeft = true;
                                    }
                                    if (valueS.contains("%")) {
                                        valueS = valueS.replace("%", "");
                                    }
                                    value = Float.parseFloat(valueS);
                                }

                                if (leftAxisMin == null || leftAxisMin > value)
                                    leftAxisMin = value;
                                if (leftAxisMax == null || leftAxisMax < value)
                                    leftAxisMax = value;
                            } catch (Exception e) {
                                value = 0f;
                            }
                            barValueList[k].add(new BarEntry(xIndex, value, label[no]));
                        }
                    } else if (!TextUtils.isEmpty(leftTarget)) {
                        //名称
                        String method = "getD" + leftTarget.substring(leftTarget.indexOf("_"));
                        //序号
                        int no = 0;
                        Float value = 0f;
                        try {
                            no = Integer.parseInt(leftTarget.substring(leftTarget.length() - 1));
                            Method methodGet = dataList.get(i).getClass().getMethod(method);
                            if (barValueList[0] == null)
                                barValueList[0] = new ArrayList<BarEntry>();
                            String valueS = (String) methodGet.invoke(dataList.get(i));
                            if (!TextUtils.isEmpty(valueS)) {
                                int pos = valueS.indexOf(".");
                                if (pos == -1) {
                                    integerLeft = true;
                                }
                                if (valueS.contains("%")) {
                                    valueS = valueS.replace("%", "");
                                }
                                value = Float.parseFloat(valueS);
                            } else {
                                value = 0f;
                            }

                            if (leftAxisMin == null || leftAxisMin > value)
                                leftAxisMin = value;
                            if (leftAxisMax == null || leftAxisMax < value)
                                leftAxisMax = value;
                        } catch (Exception e) {
                            value = 0f;
                        }
                        barValueList[0].add(new BarEntry(xIndex, value, label[no]));
                    }


                    // Each comma-separated Z_5 target becomes its own line series, named by the
                    // header label its last digit selects, with one Entry per data row at the same
                    // x as that row's bars.
                    if (rightTarget != null && rightTarget.contains(",")) {
                        int no = 0;
                        String[] targets = rightTarget.split(",");
                        Float value = 0f;
                        for (int k = 0; k < targets.length; k++) {
                            String ters;
                            //名称
                            ters = "getD" + targets[k].substring(targets[k].indexOf("_"));
                            try {
                                no = Integer.parseInt(targets[k].substring(targets[k].length() - 1));

                                Method methodGet = dataList.get(i).getClass().getMethod(ters);
                                if (lineValueList[k] == null) {
                                    lineValueList[k] = new ArrayList<Entry>();
                                }

                                // A line value with no decimal point switches only the right axis
                                // to whole-number labels.
                                String valueS = (String) methodGet.invoke(dataList.get(i));
                                if (!TextUtils.isEmpty(valueS)) {
                                    int pos = valueS.indexOf(".");
                                    if (pos == -1) {
                                        integerRight = true;
                                    }
                                    if (valueS.contains("%")) {
                                        valueS = valueS.replace("%", "");
                                    }
                                    value = Float.parseFloat(valueS);
                                }
                                if (rightAxisMin == null || rightAxisMin > value)
                                    rightAxisMin = value;
                                if (rightAxisMax == null || rightAxisMax < value)
                                    rightAxisMax = value;
                            } catch (Exception e) {
                                value = 0f;
                            }
                            lineValueList[k].add(new Entry(xIndex, value, label[no]));
                        }
                    } else if (!TextUtils.isEmpty(rightTarget)) {
                        //名称
                        String method = "getD" + rightTarget.substring(rightTarget.indexOf("_"));
                        //序号
                        int no = 0;
                        Float value = 0f;
                        try {

                            no = Integer.parseInt(rightTarget.substring(rightTarget.length() - 1));
                            Method methodGet = dataList.get(i).getClass().getMethod(method);
                            if (lineValueList[0] == null) {
                                lineValueList[0] = new ArrayList<Entry>();
                            }

                            String valueS = (String) methodGet.invoke(dataList.get(i));
                            if (!TextUtils.isEmpty(valueS)) {
                                int pos = valueS.indexOf(".");
                                if (pos == -1) {
                                    integerRight = true;
                                }
                                if (valueS.contains("%")) {
                                    valueS = valueS.replace("%", "");
                                }
                                value = Float.parseFloat(valueS);
                            } else {
                                value = 0f;
                            }
                            if (rightAxisMin == null || rightAxisMin > value)
                                rightAxisMin = value;
                            if (rightAxisMax == null || rightAxisMax < value)
                                rightAxisMax = value;
                        } catch (Exception e) {
                            value = 0f;
                        }
                        lineValueList[0].add(new Entry(xIndex, value, label[no]));
                    }

                    xIndex++;
                }
            }

            //左轴最值
            if (leftAxisMin != null && leftAxisMax != null) {
                if (leftAxisMin < 0)
                    this.chart.getAxisLeft().setAxisMinimum(leftAxisMin + leftAxisMin / 30);
                else
                    this.chart.getAxisLeft().setAxisMinimum(leftAxisMin -
                            leftAxisMin / 30);
                if (leftAxisMax < 0)
                    this.chart.getAxisLeft().setAxisMaximum(leftAxisMax - leftAxisMax / 30);
                else
                    this.chart.getAxisLeft().setAxisMaximum(leftAxisMax + leftAxisMax / 30);
            } else {
                this.chart.getAxisLeft().setAxisMinimum(0f);
                this.chart.getAxisLeft().setAxisMaximum(8);
            }

            //右轴最值
            if (rightAxisMin != null && rightAxisMax != null) {
                if (rightAxisMin < 0)
                    this.chart.getAxisRight().setAxisMinimum(rightAxisMin +
                            rightAxisMin / 30);
                else
                    this.chart.getAxisRight().setAxisMinimum(rightAxisMin -
                            rightAxisMin / 30);
                if (rightAxisMax < 0)
                    this.chart.getAxisRight().setAxisMaximum(rightAxisMax - rightAxisMax / 30);
                else
                    this.chart.getAxisRight().setAxisMaximum(rightAxisMax + rightAxisMax / 30);
            } else {
                this.chart.getAxisRight().setAxisMinimum(0f);
                this.chart.getAxisRight().setAxisMaximum(8);
            }

            // i counts the bar sets here and keeps counting through the line sets below, so the
            // first line takes the colour after the last bar. With two bars, the bars use
            // CHART_COLORS[0] and [1] and the first line uses [2]. Past the ten colours, the index
            // wraps round to the start.
            int i = 0;
            int j = 0;
            // 设置barData集合数据
            BarData barData = new BarData();
            // Bar series take CHART_COLORS by slot. The loop stops at the first empty slot, so a
            // gap ends the bar series.
            for (; j < 10; j++) {
                if (barValueList[j] != null) {
                    barDataSets[j] = new BarDataSet(barValueList[j], barValueList[j].get(0).getData() + "");
                    barDataSets[j].setAxisDependency(YAxis.AxisDependency.LEFT);
                    barDataSets[j].setColor(CHART_COLORS[j]);
                    barDataSets[j].setBarBorderColor(0xFF888888);
                    barDataSets[j].setDrawValues(drawValuesAboveBar);
                    barDataSets[j].setHighLightColor(Color.rgb(244, 117, 117));
                    barData.addDataSet(barDataSets[j]);
                    i++;
                } else
                    break;
            }
            // 十组全部用满时，计数归零
            if (j >= 10) j = 0;

            barData.setBarWidth(0.5f);

            if (barData.getDataSetCount() > 1) {
                // The spacing follows from n, the number of bar sets, and is chosen so the numbers
                // add up to exactly one x unit per group: 0.12 + n × (barSpace + 9 × barSpace) =
                // 0.12 + 0.88 = 1. For example, n = 2 gives barSpace = 0.044 and 9 × barSpace =
                // 0.396, so 0.12 + 2 × 0.44 = 1.
                double barSpace = 0.88 / barData.getDataSetCount() / 10;
                barData.setBarWidth((float) (9 * barSpace));
                // Groups start at x = 0.5 and each spans exactly one unit, so the group for row k
                // runs from k - 0.5 to k + 0.5 and is centred on that row's x position.
                barData.groupBars(0.5f, 0.12f, (float) barSpace);
            }
            barData.setValueTextSize(9);
            combinedData.setData(barData);

            // 设置lineData集合数据，颜色接在柱状图之后
            LineData lineData = new LineData();

            LineDataSet[] lineDataSets = new LineDataSet[10];
            // Every line series uses the same width, radius and smooth horizontal-bezier shape.
            // Filling is off, so setFillAlpha and the fill colour have no visible effect unless
            // filling is turned on.
            for (int k = 0; k < 10; k++) {
                if (lineValueList[k] != null) {
                    lineDataSets[k] = new LineDataSet(lineValueList[k], lineValueList[k].get(0).getData() + "");
                    //右轴
                    if (isRightAxis) lineDataSets[k].setAxisDependency(YAxis.AxisDependency.RIGHT);
                    else
                        lineDataSets[k].setAxisDependency(YAxis.AxisDependency.LEFT);
                    lineDataSets[k].calcMinMax();
                    lineDataSets[k].setLineWidth(2f);
                    lineDataSets[k].setCircleRadius(3f);
                    lineDataSets[k].setFillAlpha(65);
                    lineDataSets[k].setDrawFilled(false);
                    lineDataSets[k].setDrawValues(drawValuesAboveBar);

                    lineDataSets[k].setColor(CHART_COLORS[i % CHART_COLORS.length]);
                    lineDataSets[k].setCircleColor(CHART_COLORS[i % CHART_COLORS.length]);
                    lineDataSets[k].setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                    lineDataSets[k].setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
                    lineDataSets[k].setHighLightColor(Color.rgb(244, 117, 117));
                    lineDataSets[k].setDrawCircleHole(false);
                    lineData.addDataSet(lineDataSets[k]);
                    i++;
                } else
                    break;
            }

            lineData.setValueTextSize(9);
            combinedData.setData(lineData);

            // The marker is given this holder's copy of the rows for looking up what a highlighted
            // entry refers to.
            MarkerView markerView = new DataChartMarker(context, dataList);
            markerView.setChartView(chart);
            chart.setMarker(markerView);
            final boolean integerFormatL = integerLeft;
            final boolean integerFormatR = integerRight;

            leftAxis.setValueFormatter(new IAxisValueFormatter() {

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String value1 = new DecimalFormat("0.00").format(value);
                    if (integerFormatL) {
                        return value1.substring(0, value1.indexOf("."));
                    }
                    return value1;
                }
            });

            // The right-axis formatter is attached only when the right axis has been set up, and
            // it truncates labels the same way as the left one, driven by the line values.
            if (rightAxis != null) rightAxis.setValueFormatter(new IAxisValueFormatter() {

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String value1 = new DecimalFormat("0.00").format(value);
                    if (integerFormatR) {
                        return value1.substring(0, value1.indexOf("."));
                    }
                    return value1;
                }
            });

            // 设置组合图表的数据
            chart.setData(combinedData);
            chart.setCameraDistance(10f);
            chart.setDrawValueAboveBar(true);
        }

        /**
         * Uses the same thinning counters as the single-axis combined formatter, but fills tx with
         * the row name first and clears it for skipped positions. An exception after the name is
         * read leaves that name as the label, and a null A_0 returns "".
         */
        public class DualCombinedXAxisFormatter implements IAxisValueFormatter {
            int groupIndex = 0;
            int offsetWidth = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String tx = "";
                try {
                    tx = ChartFragmentAdapt.this.dataList.get((int) (value + 0.5f)).getA_0();

                    if (tx.equals(ChartFragmentAdapt.this.dataList.get(1).getA_0())) {
                        groupIndex = 0;
                        offsetWidth = 0;
                    }

                    int range = axis.getLabelCount();
                    // 标签较多时隔几个显示一个
                    if (groupIndex < 2 && groupIndex > 0 && range > 6 && range <= 12) {
                        groupIndex++;
                        tx = "";
                    } else if (groupIndex < 3 && groupIndex > 0 && range > 12 && range <= 18) {
                        groupIndex++;
                        tx = "";
                    } else if (range <= 24 && range > 18 && groupIndex > 0 && groupIndex < 4) {
                        groupIndex++;
                        tx = "";
                    } else if (range > 24 && groupIndex > 0 && groupIndex < 5) {
                        groupIndex++;
                        tx = "";
                    } else {
                        if (groupIndex == 0) groupIndex++;
                        else {
                            groupIndex = 1;
                        }
                    }

                    if (!TextUtils.isEmpty(tx)) {
                        offsetWidth = offsetWidth + chart.getXAxis().mLabelWidth;
                    }

                    if (offsetWidth > DensityUtil.dp2px(350)) {
                        chart.getXAxis().setLabelRotationAngle(-30f);
                        chart.getXAxis().setTextSize(8f);
                    }
                } catch (Exception e) {
                }
                return tx != null ? tx : "";
            }
        }
    }

    /**
     * Plots one line per series. The series count comes from header Z_3 and each data row sits at
     * x equal to its row index. seriesCount is kept in a field, so it carries over between binds.
     */
    private class LineChartHolder extends RecyclerView.ViewHolder {
        private TextView unitText;
        private LineChart chart;
        private FrameLayout container;
        private int seriesCount;
        private List<DataChart> dataList;

        public LineChartHolder(@NonNull View itemView) {
            super(itemView);
            chart = itemView.findViewById(R.id.line_chart);
            unitText = itemView.findViewById(R.id.line_unit_tx);
            container = itemView.findViewById(R.id.line_ll);
            chart.setLayoutParams(chartLayoutParams);
            container.setVisibility(View.VISIBLE);
        }

        /**
         * Axis and legend settings are reapplied on every bind. Data is built only when at least
         * one row follows the header.
         */
        public void updateData(List<DataChart> data) {
            dataList = data;
            chart.setDrawGridBackground(false);
            // no description text
            chart.getDescription().setEnabled(false);
            // enable touch gestures
            chart.setTouchEnabled(true);
            // enable scaling and dragging
            chart.setDragEnabled(false);
            chart.setScaleEnabled(false);
            // if disabled, scaling can be done on x- and y-axis separately
            chart.setPinchZoom(false);
            chart.setNoDataText(noDataText);
            chart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
            //X轴
            XAxis xAxis = chart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setAxisMinimum(1f);
            // Two rows (header plus one) pin the axis to 1..1 with two unforced labels. Larger
            // lists force one label per data row: with 7 rows, 6 labels cover rows 1 to 6 when the
            // axis spans 1 to 6.
            if (dataList.size() <= 2) {
                xAxis.setAxisMaximum(dataList.size() - 1);
                xAxis.setLabelCount(dataList.size(), false);
            } else {
                //labelCount
                xAxis.setLabelCount(dataList.size() - 1, true);
            }
            xAxis.setSpaceMin(1f);
            xAxis.setGridLineWidth(1f);

            xAxis.setAxisLineColor(Color.BLACK);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            xAxis.setValueFormatter(new LineXAxisFormatter());

            //右轴线
            chart.getAxisRight().setEnabled(false);
            //左轴线
            YAxis leftAxis = chart.getAxisLeft();
            // These are provisional settings; buildLineData replaces the minimum, maximum and, in
            // showList mode, the label count.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setZeroLineWidth(0.5f);
            leftAxis.setZeroLineColor(Color.BLACK);
            leftAxis.setLabelCount(8);

            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawTopYLabelEntry(true);
            leftAxis.setDrawAxisLine(true);
            leftAxis.setDrawGridLines(true);
            leftAxis.setSpaceTop(10f);
            leftAxis.setAxisMinimum(0f);

            //图注
            Legend legend = chart.getLegend();
            // In showList mode the zero line is drawn and the legend is hidden; otherwise the
            // legend sits centred below the chart and wraps when it is long.
            if (showList != null) {
                leftAxis.setDrawZeroLine(true);
                legend.setEnabled(false);
            } else {
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);

                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(false);

                legend.setFormSize(8f);
                legend.setFormLineWidth(0);
                legend.setMaxSizePercent(0.5f);
                legend.setWordWrapEnabled(true);
                legend.setFormToTextSpace(4f);
                legend.setXEntrySpace(4f);
            }
            if (data.size() >= 2) {
                buildLineData();
            }
        }

        /**
         * Reads the row whose index is the truncated axis value, so 3.0 and 3.9 both show row 3's
         * name. Thinning and width checks work as in the bar formatters. A later label longer than
         * 7 characters resets the angle to -45 degrees, so within a pass the last matching call
         * sets the angle.
         */
        public class LineXAxisFormatter implements IAxisValueFormatter {
            int groupIndex = 0;
            int offsetWidth = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String tx = "";
                try {
                    String name = ChartFragmentAdapt.this.dataList.get((int) (value)).getA_0();
                    try {
                        if (name.equals(ChartFragmentAdapt.this.dataList.get(1).getA_0())) {
                            groupIndex = 0;
                            offsetWidth = 0;
                        }

                        int range = axis.getLabelCount();
                        // 标签较多时隔几个显示一个
                        if (groupIndex < 2 && groupIndex > 0 && range > 6 && range <= 12) {
                            groupIndex++;
                        } else if (groupIndex < 3 && groupIndex > 0 && range > 12 && range <= 18) {
                            groupIndex++;
                        } else if (range <= 24 && range > 18 && groupIndex > 0 && groupIndex < 4) {
                            groupIndex++;
                        } else if (range > 24 && groupIndex > 0 && groupIndex < 5) groupIndex++;
                        else {
                            if (groupIndex == 0) groupIndex++;
                            else {
                                groupIndex = 1;
                            }
                            tx = name;
                        }
                    } catch (Exception e) {
                        tx = name;
                    }
                } catch (Exception e) {
                }

                if (!TextUtils.isEmpty(tx)) {
                    offsetWidth = offsetWidth + chart.getXAxis().mLabelWidth;
                }

                if (offsetWidth > DensityUtil.dp2px(350)) {
                    // After the shown labels pass 350dp, rotation here is -60 degrees and the text
                    // size is left unchanged.
                    chart.getXAxis().setLabelRotationAngle(-60f);
                }
                if (tx == null) tx = "";
                if (tx.length() > 7) {
                    chart.getXAxis().setLabelRotationAngle(-45f);
                    chart.getXAxis().setTextSize(8f);
                }
                return tx;
            }
        }

        /**
         * Row 0 gives the series count (Z_3), the series names (D_1 to D_n) and the title (Z_1
         * before any comma). Each later row adds one point per series, at an x equal to the row's
         * index.
         */
        public void buildLineData() {
            Iterator<DataChart> it = dataList.iterator();
            int xValue;
            Float rightAxisMin = (float) -10, rightAxisMax = (float) -10;
            String[] label = new String[0];
            boolean integer = false;
            String title = "";
            LinkedList<Entry>[] resultList = null;
            for (int i = 0; i < dataList.size(); i++) {
                xValue = i;
                DataChart chart = it.next();
                if (i == 0) {
                    try {
                        // label[j] holds header D_(j+1), so series index and getter number differ
                        // by one here; the combined charts use label[n] for D_n instead.
                        seriesCount = Integer.parseInt(chart.getZ_3());
                        label = new String[seriesCount];
                        resultList = new LinkedList[seriesCount];
                        for (int j = 0; j < seriesCount; j++) {
                            String getName = "getD_" + (j + 1);
                            label[j] = (String) chart.getClass().getMethod(getName).invoke(chart);
                        }
                        if (chart.getZ_1().contains(",")) {
                            title = chart.getZ_1().substring(0, chart.getZ_1().indexOf(","));
                            String unitS = chart.getZ_1().substring(chart.getZ_1().indexOf(",") + 1);
                        } else {
                            title = chart.getZ_1();
                        }
                    } catch (Exception e) {
                        continue;
                    }
                } else {
                    // Series j reads getD_(j+1) on each row and always gets a point, with 0 used
                    // for an empty or unparseable value.
                    for (int j = 0; j < seriesCount; j++) {
                        String getName = "getD_" + (j + 1);
                        float value;
                        try {
                            Object expReturn = chart.getClass().getMethod(getName).invoke(chart);
                            String valueString = (String) expReturn;
                            value = 0f;
                            if (!TextUtils.isEmpty(valueString)) {
                                // Only series 0 decides whole-number formatting. Series 0 "12"
                                // with series 1 "3.5" still gives whole-number labels.
                                if (j == 0) {
                                    int pos = valueString.indexOf(".");
                                    if (pos == -1) {
                                        integer = true;
                                    }
                                }
                                if (valueString.contains("%")) {
                                    valueString = valueString.replace("%", "");
                                }
                                value = Float.parseFloat(valueString);
                            }

                            // -10 表示尚未取值
                            if (rightAxisMin == -10f || rightAxisMin > value) rightAxisMin = value;
                            if (rightAxisMax == -10f || rightAxisMax < value) rightAxisMax = value;
                        } catch (Exception e) {
                            // A value that fails to parse still plots as 0, but it does not move
                            // the axis minimum or maximum.
                            value = 0f;
                        }
                        if (resultList[j] == null) {
                            resultList[j] = new LinkedList<Entry>();
                        }
                        resultList[j].add(new Entry(xValue, value, label[j]));
                    }
                }
            }

            //左轴最值
            if (rightAxisMin != null && rightAxisMax != null && showList == null) {
                if (rightAxisMin < 0)
                    chart.getAxisLeft().setAxisMinimum(rightAxisMin +
                            rightAxisMin / 30);
                else
                    chart.getAxisLeft().setAxisMinimum(rightAxisMin -
                            rightAxisMin / 30);
                if (rightAxisMax < 0)
                    chart.getAxisLeft().setAxisMaximum(rightAxisMax - rightAxisMax / 30);
                else
                    chart.getAxisLeft().setAxisMaximum(rightAxisMax + rightAxisMax / 30);
            } else if (showList != null) {
                if (rightAxisMin > 0) {
                    chart.getAxisLeft().setAxisMinimum(0f);
                } else
                    chart.getAxisLeft().setAxisMinimum(rightAxisMin - 5);

                if (rightAxisMax < 100)
                    chart.getAxisLeft().setAxisMaximum(100f);
                else
                    chart.getAxisLeft().setAxisMaximum(rightAxisMax + 5);
                chart.getAxisLeft().setLabelCount(6, true);
            } else {
                chart.getAxisLeft().setAxisMinimum(0f);
                chart.getAxisLeft().setAxisMaximum(8);
            }

            final boolean integerFormat = integer;
            // Whole-number labels drop the fraction, so 12.0 shows as "12" and 12.7
            // as "12" without rounding. Otherwise labels use two decimals in the default locale.
            chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    if (integerFormat) {
                        return String.valueOf((long) value);
                    } else
                        return String.format("%.2f", value);
                }
            });

            title = title.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
            unitText.setText(title);
            LineDataSet[] lineDataSets = new LineDataSet[seriesCount];
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();


            // Series are added in order until the first series that got no points. In showList
            // mode each line is filled with its own colour at alpha 50.
            for (int j = 0; j < seriesCount; j++) {
                if (resultList[j] != null) {
                    //lineData初始化
                    lineDataSets[j] = new LineDataSet(resultList[j], label[j]);
                    lineDataSets[j].setAxisDependency(YAxis.AxisDependency.LEFT);
                    lineDataSets[j].setLineWidth(2f);
                    lineDataSets[j].enableDashedHighlightLine(10f, 5f, 0f);
                    lineDataSets[j].setColor(CHART_COLORS[j]);
                    lineDataSets[j].setCircleColor(CHART_COLORS[j]);
                    lineDataSets[j].setCircleRadius(3f);
                    lineDataSets[j].setDrawCircleHole(false);
                    lineDataSets[j].setValueTextSize(9f);
                    lineDataSets[j].setDrawFilled(false);
                    if (showList != null) {
                        lineDataSets[j].setFillColor(CHART_COLORS[j]);
                        lineDataSets[j].setFillAlpha(50);
                        lineDataSets[j].setDrawFilled(true);
                    }
                    lineDataSets[j].setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

                    lineDataSets[j].setDrawValues(drawValuesAboveBar);
                    // With more than 15 rows, point circles are hidden so dense lines stay
                    // readable.
                    if (dataList.size() > 15) lineDataSets[j].setDrawCircles(false);
                    dataSets.add(lineDataSets[j]); // add the data sets
                } else
                    break;
            }
            // create a data object with the data sets
            LineData lineData = new LineData(dataSets);
            //customized marker view
            if (dataList != null) {
                // The marker gets the full row list, header included, for its lookups.
                MarkerView markerView = new DataChartMarker(context, dataList);
                markerView.setChartView(chart);
                chart.setMarker(markerView);
            }


            // set data
            chart.setData(lineData);
        }
    }

    /**
     * Draws one stacked bar per data row. Each segment is a series, and the number of segments
     * comes from header Z_3.
     */
    private class BarChartHolder extends RecyclerView.ViewHolder {
        private BarData barData;
        private List<DataChart> dataList;
        private TextView unitText;
        private BarChart barChart;
        private FrameLayout container;

        public BarChartHolder(@NonNull View itemView) {
            super(itemView);
            barChart = itemView.findViewById(R.id.bar_chart);
            container = itemView.findViewById(R.id.bar_ll);
            unitText = itemView.findViewById(R.id.bar_unit_tx);
            barChart.setLayoutParams(chartLayoutParams);
            container.setVisibility(View.VISIBLE);

        }

        /**
         * Disables the right axis and lays out the x axis as in the combined charts, with one slot
         * per row from 0.5 to size - 0.5. It reads dataList, so updateData must set it first.
         */
        private void initChart() {
            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.setAxisMinimum(0);
            YAxis rightAxis = barChart.getAxisRight();
            rightAxis.setEnabled(false);
            barChart.setDrawGridBackground(false);
            // enable touch gestures
            barChart.setTouchEnabled(true);
            barChart.setDragEnabled(false);
            barChart.setScaleEnabled(false);
            // if disabled, scaling can be done on x- and y-axis separately
            barChart.setPinchZoom(false);
            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setSpaceMin(1f);
            xAxis.setSpaceMax(10f);
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(dataList.size() - 0.5f);
            //label count
            xAxis.setLabelCount(dataList.size(), true);
            xAxis.setCenterAxisLabels(true);
            xAxis.setAxisLineColor(Color.BLACK);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new BarXAxisFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);

            legend.setDrawInside(false);
            legend.setMaxSizePercent(0.5f);
            legend.setWordWrapEnabled(true);
            legend.setXEntrySpace(1f);
            legend.setFormSize(8f);
            legend.setFormToTextSpace(4f);
            legend.setXEntrySpace(6f);
        }


        /**
         * Row 0 gives the segment count, the title and up to ten segment names. Each later row
         * becomes one BarEntry whose y values are that row's D_1 to D_count values, so the
         * segments stack in series order.
         */
        private void buildBarData() {
            ArrayList<BarEntry> barValueList = new ArrayList<>();
            String title = "";
            String[] label = new String[10];
            float xIndex = 1;
            List<DataChart> delete = new LinkedList<>();
            int count = 0;
            //组别顺序
            for (int i = 0; i < dataList.size(); i++) {
                if (i == 0) {
                    //名称、标签
                    for (int j = 1; j <= 10; j++) {
                        String getName = "getD_" + j;
                        try {
                            // Z_3 is parsed inside the label loop. A non-numeric value throws on
                            // each pass, so count stays 0 and no names are read.
                            count = Integer.parseInt(dataList.get(i).getZ_3());
                            title = dataList.get(i).getZ_1();
                            String d = (String) dataList.get(i).getClass().getMethod(getName).invoke(dataList.get(i));
                            if (d != null && !d.equals("")) label[j - 1] = d;
                        } catch (Exception e) {
                            continue;
                        }
                    }
                } else {
                    //次序与值
                    float[] value = new float[count];
                    for (int j = count; j >= 1; j--) {
                        String valueString;
                        String getName = "getD_" + j;
                        try {
                            Object expReturn = dataList.get(i).getClass().getMethod(getName).invoke(dataList.get(i));
                            valueString = (String) expReturn;
                            value[j - 1] = 0f;
                            if (!TextUtils.isEmpty(valueString)) {
                                if (valueString.contains("%")) {
                                    valueString = valueString.replace("%", "");
                                }
                                value[j - 1] = Float.parseFloat(valueString);
                            }
                        } catch (Exception e) {
                            value[j - 1] = 0f;
                            continue;
                        }
                    }

                    // Passing the array makes a stacked entry, and the same array is kept as the
                    // entry's data. With count 3 and values "2", "5%" and "", the bar stacks 2, 5
                    // and 0 for a height of 7.
                    barValueList.add(new BarEntry(xIndex, value, value));
                    xIndex++;
                }
            }


            BarDataSet set1;
            // One colour per segment, taken from the start of CHART_COLORS in series order.
            int[] arr = new int[count];
            for (int i = 0; i < count; i++) {
                arr[i] = CHART_COLORS[i];
            }
            set1 = new BarDataSet(barValueList, "");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.resetColors();
            set1.setColors(arr);
            set1.setDrawValues(drawValuesAboveBar);
            // Stack labels name the segments in the legend, using the ten-slot array; slots whose
            // header name was empty stay null.
            set1.setStackLabels(label);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            barData = new BarData(dataSets);
            barData.setBarWidth(0.5f);
            barData.setValueTextSize(9);

            title = title.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
            unitText.setText(title);

            MarkerView markerView = new BarChartMarker(context, dataList);
            markerView.setChartView(barChart);
            barChart.setMarker(markerView);

            barChart.setData(barData);
            barChart.setFitBars(true);
            barChart.invalidate();
        }

        /**
         * Turns the description off and applies the no-data text on every bind. initChart runs
         * even for a header-only list, but bar data is only built once a data row exists.
         */
        public void updateData(List<DataChart> data) {
            dataList = data;
            barChart.setDrawValueAboveBar(true);

            barChart.getDescription().setEnabled(false);


            barChart.setNoDataText(noDataText);
            barChart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
            initChart();
            if (dataList.size() >= 2) {
                buildBarData();
            }
        }

        /**
         * Adds one to the truncated value, so label values 0.5 and 1.5 read rows 1 and 2. Thinning
         * by label count and rotation after 350dp work as in the combined chart's formatter.
         */
        public class BarXAxisFormatter implements IAxisValueFormatter {
            int groupIndex = 0;
            int offsetWidth = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String tx = "";
                try {
                    String name = ChartFragmentAdapt.this.dataList.get((int) value + 1).getA_0();
                    try {
                        if (name.equals(ChartFragmentAdapt.this.dataList.get(1).getA_0())) {
                            groupIndex = 0;
                            offsetWidth = 0;
                        }

                        int range = axis.getLabelCount();
                        // 标签较多时隔几个显示一个
                        if (groupIndex < 2 && groupIndex > 0 && range > 6 && range <= 12) {
                            groupIndex++;
                        } else if (groupIndex < 3 && groupIndex > 0 && range > 12 && range <= 18) {
                            groupIndex++;
                        } else if (range <= 24 && range > 18 && groupIndex > 0 && groupIndex < 4) {
                            groupIndex++;
                        } else if (range > 24 && groupIndex > 0 && groupIndex < 5) groupIndex++;
                        else {
                            if (groupIndex == 0) groupIndex++;
                            else {
                                groupIndex = 1;
                            }
                            tx = name;
                        }
                    } catch (Exception e) {
                        tx = name;
                    }
                } catch (Exception e) {
                }

                if (!TextUtils.isEmpty(tx)) {
                    offsetWidth = offsetWidth + barChart.getXAxis().mLabelWidth;
                }

                if (offsetWidth > DensityUtil.dp2px(350)) {
                    barChart.getXAxis().setLabelRotationAngle(-30f);
                    barChart.getXAxis().setTextSize(8f);
                }
                return tx;
            }
        }
    }

    /**
     * Draws grouped bars, one BarDataSet per series, with the series count from header Z_3.
     * Categories come from the rows' A_0 values.
     */
    private class BarChartWithAxesHolder extends RecyclerView.ViewHolder {
        private BarData barData;

        private BarChart barChart;
        private FrameLayout container;
        private TextView unitText;
        private List<DataChart> dataList;

        public BarChartWithAxesHolder(@NonNull View itemView) {
            super(itemView);
            barChart = itemView.findViewById(R.id.bar_chart);
            container = itemView.findViewById(R.id.bar_ll);
            unitText = itemView.findViewById(R.id.bar_unit_tx);
            barChart.setLayoutParams(chartLayoutParams);
            container.setVisibility(View.VISIBLE);
        }

        private void initChart() {
            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.setAxisMinimum(0);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setSpaceTop(10f);
            leftAxis.setZeroLineWidth(5);
            leftAxis.setZeroLineColor(Color.BLACK);
            leftAxis.setLabelCount(8);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawTopYLabelEntry(true);

            // In showList mode labels are truncated to whole numbers (3.9 shows as "3") and the
            // axis has a minimum width of 1.
            if (showList != null) {
                leftAxis.setMinWidth(1f);
                leftAxis.setValueFormatter((value, axis) -> {
                    return (int) value + "";
                });
            }

            YAxis rightAxis = barChart.getAxisRight();
            rightAxis.setEnabled(false);
            // no description text
            barChart.getDescription().setEnabled(false);
            barChart.setNoDataText(noDataText);
            barChart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
            barChart.setDrawGridBackground(false);
            // enable touch gestures
            barChart.setTouchEnabled(true);
            barChart.setDragEnabled(false);
            barChart.setScaleEnabled(false);
            // if disabled, scaling can be done on x- and y-axis separately
            barChart.setPinchZoom(false);

            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(dataList.size() - 0.5f);
            //label count
            xAxis.setLabelCount(dataList.size(), true);
            xAxis.setAxisLineColor(Color.BLACK);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setCenterAxisLabels(true);
            xAxis.setValueFormatter(new BarGroupXAxisFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);

            legend.setDrawInside(false);
            legend.setMaxSizePercent(0.5f);
            legend.setWordWrapEnabled(true);
            legend.setXEntrySpace(1f);
            legend.setFormSize(8f);
            legend.setFormToTextSpace(4f);
            legend.setXEntrySpace(6f);
        }


        /**
         * Row 0 sets the series count, the result lists and the title. Each data row adds one
         * entry to every series at its x position, while the overall minimum and maximum are
         * tracked for the axis range.
         */
        private void buildBarData() {
            ArrayList<BarEntry>[] resultList = null;
            String title = "";
            String[] label = new String[10];
            float xIndex = 1;
            Float rightAxisMin = null, rightAxisMax = null;
            List<DataChart> delete = new LinkedList<>();
            int count = 0;
            //组别顺序
            for (int i = 0; i < dataList.size(); i++) {
                if (i == 0) {
                    //名称、标签
                    try {
                        // If Z_3 is not a number, the header is skipped and resultList stays null.
                        count = Integer.parseInt(dataList.get(i).getZ_3());
                        resultList = new ArrayList[count];
                        title = dataList.get(i).getZ_1();
                    } catch (Exception e) {
                        continue;
                    }
                    // Unlike the other holders, name reading stops at the first getter that fails,
                    // so later names stay null.
                    for (int j = 1; j <= count; j++) {
                        String getName = "getD_" + j;
                        try {
                            String d = (String) dataList.get(i).getClass().getMethod(getName).invoke(dataList.get(i));
                            if (d != null && !d.equals("")) label[j - 1] = d;
                        } catch (Exception e) {
                            break;
                        }
                    }
                } else {
                    //次序与值
                    float[] value = new float[count];
                    for (int j = 1; j <= count; j++) {
                        String valueString;
                        String getName = "getD_" + j;
                        try {
                            Object expReturn = dataList.get(i).getClass().getMethod(getName).invoke(dataList.get(i));
                            valueString = (String) expReturn;
                            value[j - 1] = 0f;
                            if (!TextUtils.isEmpty(valueString)) {
                                if (valueString.contains("%")) {
                                    valueString = valueString.replace("%", "");
                                }
                                value[j - 1] = Float.parseFloat(valueString);
                            }

                            if (rightAxisMin == null || rightAxisMin > value[j - 1])
                                rightAxisMin = value[j - 1];
                            if (rightAxisMax == null || rightAxisMax < value[j - 1])
                                rightAxisMax = value[j - 1];
                        } catch (Exception e) {
                            value[j - 1] = 0f;
                        }
                        if (resultList[j - 1] == null) {
                            resultList[j - 1] = new ArrayList<BarEntry>();
                        }
                        // The entry's data pairs the row position with the series name: row 1 of
                        // series "Sales" stores "1.0<>Sales", since a float x prints with one
                        // decimal.
                        resultList[j - 1].add(new BarEntry(xIndex, value[j - 1], xIndex + "<>" + label[j - 1]));
                    }
                    xIndex++;
                }
            }

            // Ten fixed labels are the default, and the showList branch below can replace that
            // count.
            barChart.getAxisLeft().setLabelCount(10, true);

            //左轴最值
            if (rightAxisMin != null && rightAxisMax != null && showList == null) {
                if (rightAxisMin < 0)
                    barChart.getAxisLeft().setAxisMinimum(rightAxisMin +
                            rightAxisMin / 30);
                else
                    barChart.getAxisLeft().setAxisMinimum(rightAxisMin -
                            rightAxisMin / 30);
                if (rightAxisMax < 0)
                    barChart.getAxisLeft().setAxisMaximum(rightAxisMax - rightAxisMax / 30);
                else
                    barChart.getAxisLeft().setAxisMaximum(rightAxisMax + rightAxisMax / 30);
            } else if (rightAxisMin != null && rightAxisMax != null && showList != null) {
                // With showList, the range runs from 0 to the exact maximum. The value passed to
                // setLabelCount is the whole part of the maximum, capped at 8: a maximum of 5.6 gives 5 and a
                // maximum of 20 gives 8.
                barChart.getAxisLeft().setAxisMinimum(0f);

                barChart.getAxisLeft().setAxisMaximum(rightAxisMax);
                int hop = (int) Math.floor(rightAxisMax);
                if (hop > 8) {
                    barChart.getAxisLeft().setLabelCount(8);
                } else
                    barChart.getAxisLeft().setLabelCount(hop);

            } else {
                barChart.getAxisLeft().setAxisMinimum(0f);
                barChart.getAxisLeft().setAxisMaximum(8);
            }

            BarDataSet[] barDataSets = new BarDataSet[count];
            ArrayList<IBarDataSet> dataBarSets = new ArrayList<>();
            // Series take CHART_COLORS by index, and the loop stops at the first series with no
            // entries.
            for (int i = 0; i < count; i++) {
                if (resultList[i] != null) {
                    barDataSets[i] = new BarDataSet(resultList[i], label[i]);
                    barDataSets[i].setAxisDependency(YAxis.AxisDependency.LEFT);
                    barDataSets[i].setColor(CHART_COLORS[i]);
                    barDataSets[i].setDrawValues(drawValuesAboveBar);
                    barDataSets[i].setStackLabels(label);
                    dataBarSets.add(barDataSets[i]);
                } else
                    break;
            }
            barData = new BarData(dataBarSets);

            // add space between the dataBarSets
            if (barData.getDataSetCount() > 1) {
                // Three series give barSpace = 0.88 / 3 / 10 ≈ 0.0293 and a bar width ≈ 0.264.
                // Each group fills one x unit starting at 0.5, so the group for row k is centred
                // on x = k.
                double barSpace = 0.88 / count / 10;
                barData.setBarWidth((float) (9 * barSpace));
                barData.groupBars(0.5f, 0.12f, (float) barSpace);
            } else {
                // A single series gets narrow bars when there are few rows: width 0.2 for two to
                // four rows, otherwise the library default.
                if (dataList.size() <= 1) {
                    barData.setBarWidth(0.1f);
                } else if (dataList.size() <= 4)
                    barData.setBarWidth(0.2f);
            }

            MarkerView markerView = new DataChartMarker(context, dataList);
            markerView.setChartView(barChart);
            barChart.setMarker(markerView);

            title = title.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
            unitText.setText(title);


            barChart.setData(barData);
            barChart.setFitBars(true);
            barChart.invalidate();
        }

        /**
         * initChart reads dataList for the axis range, so the field must be set first. Bars are
         * built only when a data row exists.
         */
        public void updateData(List<DataChart> data) {
            dataList = data;
            initChart();
            if (dataList.size() >= 2) {
                buildBarData();
            }
        }

        /**
         * Adds one to the truncated axis value to find the row, so label values 0.5 and 1.5 read
         * rows 1 and 2. It thins and rotates labels the same way as the other bar formatter.
         */
        public class BarGroupXAxisFormatter implements IAxisValueFormatter {
            int groupIndex = 0;
            int offsetWidth = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String tx = "";
                try {
                    String name = ChartFragmentAdapt.this.dataList.get((int) value + 1).getA_0();
                    try {
                        if (name.equals(ChartFragmentAdapt.this.dataList.get(1).getA_0())) {
                            groupIndex = 0;
                            offsetWidth = 0;
                        }

                        int range = axis.getLabelCount();

                        // 标签较多时隔几个显示一个
                        if (groupIndex < 2 && groupIndex > 0 && range > 6 && range <= 12) {
                            ++groupIndex;
                        } else if (groupIndex < 3 && groupIndex > 0 && range > 12 && range <= 18) {
                            ++groupIndex;
                        } else if (range <= 24 && range > 18 && groupIndex > 0 && groupIndex < 4) {
                            ++groupIndex;
                        } else if (range > 24 && groupIndex > 0 && groupIndex < 5) ++groupIndex;
                        else {
                            if (groupIndex == 0) ++groupIndex;
                            else {
                                groupIndex = 1;
                            }
                            tx = name;
                        }
                    } catch (Exception e) {
                        tx = name;
                    }
                } catch (Exception e) {
                }

                if (!TextUtils.isEmpty(tx)) {
                    offsetWidth = offsetWidth + barChart.getXAxis().mLabelWidth;
                }

                if (offsetWidth > DensityUtil.dp2px(350)) {
                    barChart.getXAxis().setLabelRotationAngle(-30f);
                    barChart.getXAxis().setTextSize(8f);
                }
                return tx;
            }
        }
    }

    /**
     * Shows two overlaid Highcharts column series: D_1 values in one, and the remaining D_n values
     * in the other. One HIOptions object is created here and changed on every bind, and
     * chart.setOptions pushes it to the view.
     */
    private class HighChartsColumnHolder extends RecyclerView.ViewHolder {
        private HIChartView chart;
        private FrameLayout container;
        private TextView unitText;
        private HIOptions options;
        private List<DataChart> dataList;

        public HighChartsColumnHolder(@NonNull View itemView) {
            super(itemView);
            chart = itemView.findViewById(R.id.hi_chart_hview);
            container = itemView.findViewById(R.id.hi_ll);
            unitText = itemView.findViewById(R.id.hi_unit_tx);

            chart.setLayoutParams(chartLayoutParams);
            container.setVisibility(View.VISIBLE);
            options = new HIOptions();
            unitText.setVisibility(View.GONE);

        }

        /**
         * Row 0 gives the series count, the y-axis title from Z_1 and the series names. Each data
         * row adds its values and its A_0 category name.
         */
        private void buildChart() {
            Float rightAxisMin = null, rightAxisMax = null;
            int seriesCount = 0;
            String title = "";
            String[] label = new String[10];
            ArrayList<Float> seires1 = new ArrayList<>();
            ArrayList<Float> seires2 = new ArrayList<>();
            ArrayList<String> list = new ArrayList<>();

            //组别顺序
            for (int i = 0; i < dataList.size(); i++) {
                if (i == 0) {
                    //名称、标签
                    try {
                        // If Z_3 is not a number or a name getter fails, the rest of the header is
                        // skipped and seriesCount may stay 0, so data rows then add no values.
                        seriesCount = Integer.parseInt(dataList.get(i).getZ_3());
                        title = dataList.get(i).getZ_1();
                        for (int j = 1; j <= seriesCount; j++) {
                            String getName = "getD_" + j;
                            String d = (String) dataList.get(i).getClass().getMethod(getName).invoke(dataList.get(i));
                            if (d != null && !d.equals("")) label[j - 1] = d;
                        }

                    } catch (Exception e) {
                        continue;
                    }
                } else {
                    //次序与值
                    float[] value = new float[seriesCount];
                    for (int j = 1; j <= seriesCount; j++) {
                        String valueString;
                        String getName = "getD_" + j;
                        try {
                            Object expReturn = dataList.get(i).getClass().getMethod(getName).invoke(dataList.get(i));
                            valueString = (String) expReturn;
                            value[j - 1] = 0f;
                            if (!TextUtils.isEmpty(valueString)) {
                                if (valueString.contains("%")) {
                                    valueString = valueString.replace("%", "");
                                }
                                value[j - 1] = Float.parseFloat(valueString);
                            }

                            if (rightAxisMin == null || rightAxisMin > value[j - 1])
                                rightAxisMin = value[j - 1];
                            if (rightAxisMax == null || rightAxisMax < value[j - 1])
                                rightAxisMax = value[j - 1];
                        } catch (Exception e) {
                            value[j - 1] = 0f;
                        }

                        //接收数组：第一项为一组，其余为另一组
                        if (j == 1) seires1.add(value[j - 1]);
                        else seires2.add(value[j - 1]);
                    }
                    // Category names are added in row order and become the x-axis categories, so
                    // the nth value of each series sits under the nth name.
                    list.add(dataList.get(i).getA_0());
                }
            }

            HILegend legend = new HILegend();
            legend.setMargin(20);
            options.setLegend(legend);


            HIXAxis x = new HIXAxis();
            x.setCategories(list);
            {
                HILabels labels = new HILabels();

                // Label text is styled 10 wide with ellipsis overflow.
                HICSSObject style = new HICSSObject();
                style.setWidth(10);
                style.setTextOverflow("ellipsis");
                labels.setStyle(style);
                x.setLabels(labels);
            }
            {
                ArrayList<HIXAxis> xAxis = new ArrayList<HIXAxis>();
                xAxis.add(x);

                options.setXAxis(xAxis);
            }

            {
                HIYAxis y = new HIYAxis();
                {

                    // The y axis starts at 0. The whole of Z_1, commas included, is its title,
                    // placed at the top with no reserved space, so it does not shrink the plot
                    // area.
                    y.setMin(0);


                    {
                        HITitle title1 = new HITitle();
                        title1.setText(title);
                        title1.setTextAlign("center");
                        title1.setVerticalAlign("top");
                        title1.setX(1);
                        HICSSObject title1Style = new HICSSObject();
                        title1Style.setHeight(11);
                        title1Style.setFontSize("9");
                        title1.setStyle(title1Style);
                        title1.setReserveSpace(false);
                        y.setTitle(title1);
                    }

                }

                ArrayList<HIYAxis> yAxis = new ArrayList<HIYAxis>();
                yAxis.add(y);
                options.setYAxis(yAxis);

            }

            { // plotOptions
                com.highsoft.highcharts.common.hichartsclasses.HIEvents plotOptions = new com.highsoft.highcharts.common.hichartsclasses.HIEvents();
                {
                    // With grouping off, both columns of a category share one slot. The first is
                    // wider (padding 0.08) and translucent (alpha 0.4), and the second is narrower
                    // (padding 0.25) and opaque, so it shows inside the first.
                    HIColumn column = new HIColumn();
                    column.setGrouping(false);
                    column.setShadow(false);
                    column.setPointPadding(0.08);
                    column.setColor(HIColor.initWithRGBA(254, 186, 52, 0.4f));
                    column.setName(label[0]);
                    column.setData(seires1);
                    // A Highcharts legendItemClick handler that returns false stops a legend tap
                    // from hiding its series; both series share this one handler object.
                    plotOptions.setLegendItemClick(new HIFunction("function () {return false;}"));
                    column.setEvents(plotOptions);

                    HIColumn column2 = new HIColumn();
                    column2.setGrouping(false);
                    column2.setShadow(false);
                    column2.setName(label[1]);
                    column2.setPointPadding(0.25);
                    column2.setBorderWidth(0);
                    column2.setColor(HIColor.initWithRGBA(33, 129, 210, 1f));
                    column2.setData(seires2);
                    column2.setEvents(plotOptions);
                    ArrayList<HISeries> series = new ArrayList<HISeries>();
                    series.add(column);
                    series.add(column2);
                    options.setSeries(series);
                }
            }
            {
                // A shared tooltip shows both series' values for the touched category together.
                HITooltip tooltip = new HITooltip();
                tooltip.setShared(true);

                options.setTooltip(tooltip);

            }
            chart.setOptions(options);
        }


        /**
         * Base options are reset before buildChart adds the axes and series: column type, a 40 px
         * left margin, an empty title, and exporting and credits off. No row count is checked, so
         * a header-only list gives empty categories and series.
         */
        public void updateData(List<DataChart> data) {

            dataList = data;
            {
                HIChart chartConfig = new HIChart();
                chartConfig.setType("column");
                chartConfig.setMarginLeft(40);
                options.setChart(chartConfig);

            }
            {
                HITitle title = new HITitle();
                title.setText("");
                options.setTitle(title);
            }


            {
                com.highsoft.highcharts.common.hichartsclasses.HIExporting credits = new com.highsoft.highcharts.common.hichartsclasses.HIExporting();
                credits.setEnabled(false);

                options.setExporting(credits);

            }
            {
                com.highsoft.highcharts.common.hichartsclasses.HICredits exporting = new com.highsoft.highcharts.common.hichartsclasses.HICredits();
                exporting.setEnabled(false);
                options.setCredits(exporting);

            }
            buildChart();
        }
    }

    /**
     * This is a Highcharts form of the dual chart. z_4 targets become column series and z_5
     * targets become HILine series. Series are keyed by their header name in HashMaps, so two
     * targets with the same name share one list, and series order follows HashMap iteration, not
     * target order.
     */
    private class DualHighChartsHolder extends RecyclerView.ViewHolder {
        private HIChartView chart;
        private FrameLayout container;
        private TextView unitText;
        private HIOptions options;
        private List<DataChart> dataList;

        public DualHighChartsHolder(@NonNull View itemView) {
            super(itemView);
            chart = itemView.findViewById(R.id.hi_chart_hview);
            container = itemView.findViewById(R.id.hi_ll);
            unitText = itemView.findViewById(R.id.hi_unit_tx);

            chart.setLayoutParams(chartLayoutParams);
            container.setVisibility(View.VISIBLE);
            options = new HIOptions();
            unitText.setVisibility(View.GONE);
        }

        /**
         * Row 0 gives the titles, the header names labelName[n] = D_n and the two target specs.
         * Each data row adds a value to the list named by each target and appends its A_0
         * category. Then one column series is built per left name and one line series per right
         * name.
         */
        private void buildChart() {

            Float rightAxisMin = null, rightAxisMax = null, leftAxisMin = null, leftAxisMax = null;
            String leftTarget = null, rightTarget = null;

            String title1 = "", title2 = "";
            ArrayList<String> list = new ArrayList<>();
            String[] labelName = new String[10];
            Map<String, ArrayList<Float>> leftDatas = new HashMap<>(), rightDatas = new HashMap<>();
            //组别顺序
            for (int i = 0; i < dataList.size(); i++) {
                if (i == 0) {
                    //名称、标签

                    if (dataList.get(i).getZ_1().contains(",")) {
                        // Z_1 is split at the first comma into two titles, with parentheses
                        // swapped for vertical bracket forms as in the other holders.
                        title1 = dataList.get(i).getZ_1().substring(0, dataList.get(i).getZ_1().indexOf(","));

                        title2 = dataList.get(i).getZ_1().substring(dataList.get(i).getZ_1().indexOf(",") + 1);
                        title2 = title2.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");

                        title1 = title1.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
                    } else {
                        title1 = dataList.get(i).getZ_1();
                        title1 = title1.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
                    }

                    for (int j = 0; j < 10; j++) {
                        String getName = "getD_" + (j + 1);
                        try {
                            labelName[j + 1] = (String) dataList.get(i).getClass().getMethod(getName).invoke(dataList.get(i));
                        } catch (Exception e) {
                            continue;
                        }
                    }

                    leftTarget = dataList.get(i).getZ_4();
                    rightTarget = dataList.get(i).getZ_5();
                    dataList.get(i).getZ_3().equals("1");

                } else {
                    String name = "";
                    if (leftTarget != null && leftTarget.contains(",")) {
                        // 空值沿用上一个指标的值
                        Float value = 0f;
                        String targets[] = leftTarget.split(",");
                        int no = 0;
                        for (int j = 0; j < targets.length; j++) {
                            try {
                                //序号
                                no = Integer.parseInt(targets[j].substring(targets[j].length() - 1));
                                // A target's final digit picks the header name that keys its list,
                                // so "D_2" stores its values under header D_2's name.
                                name = labelName[no];
                                //名称
                                String method = "getD" + targets[j].substring(targets[j].indexOf("_"));
                                Method methodGet = dataList.get(i).getClass().getMethod(method);
                                // A list is created the first time a name appears. Later rows
                                // append to it, so each list ends with one value per row.
                                if (leftDatas.get(name) == null)
                                    leftDatas.put(labelName[no], new ArrayList<Float>());
                                String valueS = (String) methodGet.invoke(dataList.get(i));
                                if (!TextUtils.isEmpty(valueS)) {
                                    int pos = valueS.indexOf(".");
                                    if (valueS.contains("%")) {
                                        valueS = valueS.replace("%", "");
                                    }
                                    value = Float.parseFloat(valueS);
                                }


                                if (leftAxisMin == null || leftAxisMin > value)
                                    leftAxisMin = value;
                                if (leftAxisMax == null || leftAxisMax < value)
                                    leftAxisMax = value;
                            } catch (Exception e) {
                                value = 0f;
                            }
                            leftDatas.get(labelName[no]).add(value);
                        }
                    } else if (!TextUtils.isEmpty(leftTarget)) {
                        //名称
                        String method = "getD" + leftTarget.substring(leftTarget.indexOf("_"));
                        //序号
                        int no = 0;
                        Float value = 0f;
                        try {
                            no = Integer.parseInt(leftTarget.substring(leftTarget.length() - 1));
                            name = labelName[no];

                            Method methodGet = dataList.get(i).getClass().getMethod(method);
                            if (leftDatas.get(name) == null) {
                                leftDatas.put(labelName[no], new ArrayList<Float>());

                            }
                            String valueS = (String) methodGet.invoke(dataList.get(i));
                            if (!TextUtils.isEmpty(valueS)) {
                                int pos = valueS.indexOf(".");
                                if (valueS.contains("%")) {
                                    valueS = valueS.replace("%", "");
                                }
                                value = Float.parseFloat(valueS);
                            } else {
                                value = 0f;
                            }

                            if (leftAxisMin == null || leftAxisMin > value)
                                leftAxisMin = value;
                            if (leftAxisMax == null || leftAxisMax < value)
                                leftAxisMax = value;
                        } catch (Exception e) {
                            value = 0f;
                        }
                        leftDatas.get(labelName[no]).add(value);
                    }


                    if (rightTarget != null && rightTarget.contains(",")) {
                        String targets[] = rightTarget.split(",");
                        Float value = 0f;
                        int no = 0;
                        for (int j = 0; j < targets.length; j++) {
                            //名称
                            String ters = "getD" + targets[j].substring(targets[j].indexOf("_"));
                            try {
                                no = Integer.parseInt(targets[j].substring(targets[j].length() - 1));
                                name = labelName[no];
                                Method methodGet = dataList.get(i).getClass().getMethod(ters);
                                if (rightDatas.get(name) == null)
                                    rightDatas.put(labelName[no], new ArrayList<Float>());

                                String valueS = (String) methodGet.invoke(dataList.get(i));
                                if (!TextUtils.isEmpty(valueS)) {
                                    int pos = valueS.indexOf(".");
                                    if (valueS.contains("%")) {
                                        valueS = valueS.replace("%", "");
                                    }
                                    value = Float.parseFloat(valueS);
                                }
                                if (rightAxisMin == null || rightAxisMin > value)
                                    rightAxisMin = value;
                                if (rightAxisMax == null || rightAxisMax < value)
                                    rightAxisMax = value;
                            } catch (Exception e) {
                                value = 0f;
                            }
                            rightDatas.get(labelName[no]).add(value);
                        }
                    } else if (!TextUtils.isEmpty(rightTarget)) {
                        //名称
                        String method = "getD" + rightTarget.substring(rightTarget.indexOf("_"));
                        //序号
                        int no = 0;
                        Float value = 0f;
                        try {

                            no = Integer.parseInt(rightTarget.substring(rightTarget.length() - 1));
                            name = labelName[no];
                            Method methodGet = dataList.get(i).getClass().getMethod(method);
                            if (rightDatas.get(name) == null) {
                                rightDatas.put(labelName[no], new ArrayList<Float>());
                            }
                            String valueS = (String) methodGet.invoke(dataList.get(i));
                            if (!TextUtils.isEmpty(valueS)) {
                                int pos = valueS.indexOf(".");
                                if (valueS.contains("%")) {
                                    valueS = valueS.replace("%", "");
                                }
                                value = Float.parseFloat(valueS);
                            } else {
                                value = 0f;
                            }
                            if (rightAxisMin == null || rightAxisMin > value)
                                rightAxisMin = value;
                            if (rightAxisMax == null || rightAxisMax < value)
                                rightAxisMax = value;
                        } catch (Exception e) {
                            value = 0f;
                        }
                        rightDatas.get(labelName[no]).add(value);
                    }

                    // Category names follow row order, matching the order of values in every
                    // series list.
                    list.add(dataList.get(i).getA_0());

                }
            }


            HILegend legend = new HILegend();
            legend.setMargin(20);
            options.setLegend(legend);

            HIXAxis x = new HIXAxis();
            x.setCategories(list);

            {
                HILabels labels = new HILabels();

                HICSSObject style = new HICSSObject();
                style.setWidth(10);
                style.setTextOverflow("ellipsis");
                labels.setStyle(style);
                // More than 14 categories show every third label. Labels longer than 10 characters
                // are cut and given "...", so "Northern Region" shows as "Northern R...".
                labels.setStep(list.size() > 14 ? 3 : 1);
                labels.setFormatter(new HIFunction("function () {" +
                        "if(this.value.length > 10){" +
                        "return this.value.substring(0,10) + '...'}" +
                        "return this.value}"));
                x.setLabels(labels);
            }

            ArrayList<HIXAxis> xAxis = new ArrayList<HIXAxis>();
            xAxis.add(x);
            options.setXAxis(xAxis);


            HIYAxis YLeft = new HIYAxis();
            HITitle title1Obj = new HITitle();
            title1Obj.setText(title2);
            title1Obj.setTextAlign("center");
            title1Obj.setVerticalAlign("top");
            title1Obj.setX(-4);
            HICSSObject title1Style = new HICSSObject();
            title1Style.setHeight(11);
            title1Style.setFontSize("9");
            title1Obj.setStyle(title1Style);
            title1Obj.setReserveSpace(false);
            HILabels yAxisLabels = new HILabels();
            YLeft.setTitle(title1Obj);

            // The left axis spans exactly the smallest and largest column values, with no padding.
            YLeft.setMax(leftAxisMax);
            YLeft.setMin(leftAxisMin);
            // Values above 1000 are divided by 1000 and given a K, so 2500 shows as "2.5K", while
            // 1000 itself stays "1000".
            HIFunction js = new HIFunction("function () {return this.value > 1000 ? this.value/1000 + 'K' : this.value;}");
            HICSSObject axisStyle = new HICSSObject();
            axisStyle.setWidth(10);
            axisStyle.setFontSize("9");

            yAxisLabels.setStyle(axisStyle);
            yAxisLabels.setFormatter(js);
            YLeft.setLabels(yAxisLabels);

            HIYAxis YRight = new HIYAxis();
            YRight.setMax(rightAxisMax);
            YRight.setMin(rightAxisMax);
            HITitle title2data = new HITitle();
            title2data.setText(title1);
            title2data.setStyle(title1Style);
            YLeft.setTitle(title2data);
            YRight.setLabels(yAxisLabels);
            YRight.setOpposite(true);
            ArrayList<HIYAxis> yAxis = new ArrayList<HIYAxis>();
            yAxis.add(YLeft);
            yAxis.add(YRight);
            options.setYAxis(yAxis);

            { // plotOptions
                ArrayList<HISeries> series = new ArrayList<HISeries>();

                com.highsoft.highcharts.common.hichartsclasses.HIEvents plotOptions = new com.highsoft.highcharts.common.hichartsclasses.HIEvents();

                Object[] names = leftDatas.keySet().toArray();

                int index = 0;

                // Column colours come from HEX_COLORS by position, in the map's key order.
                for (int i = 0; i < names.length; i++) {
                    HIColumn column = new HIColumn();
                    column.setGrouping(false);
                    column.setShadow(false);
                    column.setName(names[i].toString());
                    column.setPointPadding(0.25);
                    column.setBorderWidth(0);
                    column.setColor(HIColor.initWithHexValue(HEX_COLORS[index]));
                    column.setData(leftDatas.get(names[i]));
                    column.setEvents(plotOptions);
                    series.add(column);
                    index++;
                }
                names = rightDatas.keySet().toArray();


                for (int i = 0; i < names.length; i++) {
                    HISeries column = new HILine();
                    column.setName(names[i].toString());
                    // setYAxis(1) attaches each line to the second entry of the yAxis list, the
                    // axis marked opposite.
                    column.setYAxis(1);
                    column.setData(rightDatas.get(names[i]));
                    column.setAllowPointSelect(false);
                    column.setAnimation(null);
                    column.setColor(HIColor.initWithHexValue(HEX_COLORS[index]));
                    series.add(column);
                }
                options.setSeries(series);


            }
            {
                HITooltip tooltip = new HITooltip();
                tooltip.setShared(true);
                options.setTooltip(tooltip);

            }
            chart.setOptions(options);

            chart.requestLayout();
        }


        /**
         * Resets the same base options as the column holder but sets no chart type, since every
         * series built in buildChart carries its own type.
         */
        public void updateData(List<DataChart> data) {

            dataList = data;
            {
                HIChart chartConfig = new HIChart();
                chartConfig.setMarginLeft(40);
                options.setChart(chartConfig);

            }
            {
                HITitle title = new HITitle();
                title.setText("");
                options.setTitle(title);
            }


            {
                com.highsoft.highcharts.common.hichartsclasses.HIExporting credits = new com.highsoft.highcharts.common.hichartsclasses.HIExporting();
                credits.setEnabled(false);

                options.setExporting(credits);

            }
            {
                com.highsoft.highcharts.common.hichartsclasses.HICredits exporting = new com.highsoft.highcharts.common.hichartsclasses.HICredits();
                exporting.setEnabled(false);
                options.setCredits(exporting);

            }
            buildChart();
        }
    }

    /**
     * Draws horizontal bars, one series per header Z_3 count, with categories from row names. Long
     * lists make the chart taller, and showList switches it to the right axis with whole-number
     * labels.
     */
    private class HorizontalBarChartHolder extends RecyclerView.ViewHolder {
        private BarData barData;
        private HorizontalBarChart chart;
        private FrameLayout container;
        private List<DataChart> dataList;

        public HorizontalBarChartHolder(@NonNull View itemView) {
            super(itemView);
            chart = itemView.findViewById(R.id.hor_bar);
            container = itemView.findViewById(R.id.hbar_ll);
            container.setVisibility(View.VISIBLE);

            chart.setNoDataText(noDataText);
            chart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
        }

        /**
         * Axis value 0 is blank and value n shows the nth stored name. Names longer than 9
         * characters are cut and given "...", so with names "North", "South", value 2 shows
         * "South".
         */
        private static String formatLabel(List labels, float value, AxisBase axis) {
            String text = "";
            " : ".concat(String.valueOf(value));
            int index = (int) value;
            if (index == 0) return "";

            try {
                index--;
                text = (String) labels.get(index) + "";
                if (text.length() > 9) {
                    text = text.substring(0, 9) + "...";
                }
            } catch (Exception e) {

            }
            return text;
        }

        /**
         * Settings are reapplied on every bind, while data is built only when a data row exists.
         * Scaling and double-tap zoom are all off, so the bar layout stays fixed.
         */
        public void updateData(List<DataChart> data) {
            dataList = data;

            chart.setDrawBarShadow(false);
            chart.setDrawValueAboveBar(true);
            //去文字
            chart.getDescription().setEnabled(false);
            // Ties the visible-value limit to the row count, so the limit grows with the list.
            chart.setMaxVisibleValueCount(dataList.size());

            chart.setPinchZoom(false);
            chart.setDragEnabled(false);
            chart.setDrawGridBackground(false);
            chart.setTouchEnabled(true);
            chart.setScaleEnabled(false);
            chart.setDoubleTapToZoomEnabled(false);
            chart.setScaleXEnabled(false);
            chart.setScaleYEnabled(false);


            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setAvoidFirstLastClipping(false);
            xAxis.setCenterAxisLabels(false);

            xAxis.setAxisMinimum(0f);
            // Asks for one label per data row without forcing the count, so the library may show
            // fewer.
            xAxis.setLabelCount(data.size() - 1, false);
            xAxis.setGridLineWidth(0f);


            xAxis.setAxisLineColor(Color.parseColor("#999999"));
            xAxis.setTextColor(Color.parseColor("#666666"));
            xAxis.setTextSize(8f);

            // Above ten rows the chart grows with the list: its height becomes the row count times
            // R.dimen.dp_10 plus R.dimen.dp_50, so 20 rows give 20 × dp_10 + dp_50.
            if (dataList.size() > 10) {
                float dimension = context.getResources().getDimension(R.dimen.dp_10);
                // 按条目数加高图表
                int i = (int) (dataList.size() * dimension + context.getResources().getDimension(R.dimen.dp_50));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, i);

                chart.setLayoutParams(layoutParams);

            }
            YAxis y;
            // showList decides which value axis is shown and configured; the other one is
            // disabled.
            if (showList != null) {
                chart.getAxisLeft().setEnabled(false);
                y = chart.getAxisRight();
            } else {
                chart.getAxisRight().setEnabled(false);
                y = chart.getAxisLeft();
            }
            y.setDrawAxisLine(true);
            y.setDrawGridLines(false);
            y.setAxisMinimum(0f);
            if (showList != null) {
                y.setMinWidth(1f);
                // Value labels are truncated to whole numbers, so 4.8 shows as "4".
                y.setValueFormatter((value, axis) -> formatWholeNumber(value, axis));
            }

            if (dataList.size() >= 2) {
                buildBarData(xAxis);
            }
            chart.setFitBars(true);

            Legend legend = chart.getLegend();
            if (showList != null) {
                legend.setEnabled(false);
            } else {
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(false);
                legend.setMaxSizePercent(0.5f);
                legend.setWordWrapEnabled(true);
                legend.setXEntrySpace(1f);
                legend.setFormSize(8f);
                legend.setFormToTextSpace(4f);
                legend.setXEntrySpace(6f);
            }
        }

        private static String formatWholeNumber(float value, AxisBase axis) {
            return "" + (int) value;
        }

        /**
         * Row 0 gives the series count and names. Each data row adds one entry per series at x =
         * start, starting from 1, so the xth stored name labels the xth bar row.
         */
        public void buildBarData(XAxis xAxis) {
            LinkedList<String> names = new LinkedList<>();
            Float rightAxisMin = null, rightAxisMax = null;

            ArrayList<BarEntry>[] barLists = null;
            int start = 1;
            int dimensions = 1;
            String[] labels = null;

            for (int i = 0; i < dataList.size(); i++) {
                if (i != 0) {
                    int j = 0;
                    for (; j < dimensions; j++) {
                        try {
                            // Series j reads getD_(j+1). A trailing percent sign is removed and an
                            // empty value becomes 0.
                            String itemName = "getD_" + (j + 1);
                            String obtainValued = (String) dataList.get(i).getClass().getMethod(itemName).invoke(dataList.get(i));
                            Float valueMember = 0f;
                            if (!TextUtils.isEmpty(obtainValued)) {
                                if (obtainValued.contains("%")) {
                                    obtainValued = obtainValued.replace("%", "");
                                }
                                valueMember = Float.parseFloat(obtainValued);
                            }
                            if (barLists[j] == null)
                                barLists[j] = new ArrayList<BarEntry>();
                            if (rightAxisMin == null || (valueMember < rightAxisMin)) {
                                rightAxisMin = valueMember;
                            }
                            if (rightAxisMax == null || valueMember > rightAxisMax) {
                                rightAxisMax = valueMember;
                            }
                            //序列对象，出现顺序
                            if (j == 0) names.add(dataList.get(i).getA_0());

                            // The row name is stored only while series 0 is being read, so names
                            // line up one to one with bar positions.
                            barLists[j].add(new BarEntry(start, valueMember, labels[j]));

                        } catch (Exception e) {
                            // On any failure the row's remaining series are skipped.
                            break;
                        }
                    }
                    // 读取出错的行不前移 x 位置
                    if (j >= dimensions) start++;
                } else {
                    // Z_3 is parsed outside any try, so a non-numeric header value throws
                    // NumberFormatException out of buildBarData.
                    dimensions = Integer.parseInt(dataList.get(i).getZ_3());
                    barLists = new ArrayList[dimensions];
                    labels = new String[dimensions];
                    for (int j = 0; j < dimensions; j++) {
                        try {
                            String title = dataList.get(i).getZ_1();
                            String itemName = "getD_" + (j + 1);
                            labels[j] = (String) dataList.get(i).getClass().getMethod(itemName).invoke(dataList.get(i));
                        } catch (Exception e) {
                            continue;
                        }
                    }
                }
            }
            //右轴最大值取整到 5 的倍数
            if (rightAxisMin != null && rightAxisMax != null && showList != null) {
                chart.getAxisRight().setAxisMinimum(0f);
                // The maximum is floored and then raised to the next multiple of 5, so 23.7 gives
                // 25 and 20 stays 20. With six forced labels from 0, a maximum of 25 gives labels
                // 0, 5, 10, 15, 20 and 25.
                int hop = (int) Math.floor(rightAxisMax);
                int axisSpace = hop % 5;
                if (axisSpace != 0) {
                    hop = hop + 5 - axisSpace;
                }
                chart.getAxisRight().setAxisMaximum(hop);
                chart.getAxisRight().setLabelCount(6, true);
            }

            // The formatter captures the names list, so the axis shows the row names collected
            // above.
            xAxis.setValueFormatter((value, axis) -> {
                return formatLabel(names, value, axis);
            });

            BarDataSet[] resultList = new BarDataSet[dimensions];
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            // Every series depends on the right axis and takes CHART_COLORS by index. The loop
            // stops at the first series without entries.
            for (int j = 0; j < dimensions; j++) {
                if (barLists[j] != null) {
                    resultList[j] = new BarDataSet(barLists[j], labels[j]);
                    resultList[j].setColors(CHART_COLORS[j]);
                    resultList[j].setDrawValues(drawValuesAboveBar);
                    resultList[j].setAxisDependency(YAxis.AxisDependency.RIGHT);
                    dataSets.add(resultList[j]);
                } else
                    break;
            }
            barData = new BarData(dataSets);

            barData.setValueTextSize(10f);

            // Few rows get narrower bars: 0.2 for up to two rows and 0.3 for up to four; otherwise
            // the library default holds.
            if (dataList.size() <= 2) {
                barData.setBarWidth(0.2f);
            } else if (dataList.size() <= 4)
                barData.setBarWidth(0.3f);

            // Only this marker receives showList, which is passed in before the chart is attached.
            DataChartMarker markerView = new DataChartMarker(context, dataList);
            markerView.setShowList(showList);
            markerView.setChartView(chart);
            chart.setMarker(markerView);

            chart.setData(barData);
        }
    }

    /**
     * Draws a pie with one slice per data row, using D_1 as the value and A_0 as the name. When
     * centerTextOnSelect is set, tapping a slice puts its name in the centre.
     */
    private class PieChartHolder extends RecyclerView.ViewHolder {
        private PieData pieData;
        private PieChart chart;
        private FrameLayout container;
        private List<DataChart> dataList;
        private boolean centerTextOnSelect;
        ViewGroup.LayoutParams layoutParams;

        public PieChartHolder(@NonNull View itemView, boolean centerTextOnSelect) {
            super(itemView);
            this.centerTextOnSelect = centerTextOnSelect;
            chart = itemView.findViewById(R.id.pie_chart);
            container = itemView.findViewById(R.id.pie_ll);

            // This holder builds its own taller layout instead of the shared one: on a 1080 px
            // wide screen the height is (int)(1080 × 0.758) = 818 px.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度

            layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.758));
            // These margins go onto this holder's own layoutParams, giving the pie 10dp margins on
            // the left, top and right.
            int margin10 = DensityUtil.dp2px(10f); // 10dp 转 px

            // 设置的是饼图自身 layoutParams 的 margin
            ((FrameLayout.LayoutParams) layoutParams).setMargins(
                    margin10, margin10, margin10, 0
            );

            chart.setLayoutParams(layoutParams);

            container.setVisibility(View.VISIBLE);
        }

        /**
         * The hole is disabled, so the pie is drawn solid. The no-data text and a selection
         * listener are set up on every bind, and the legend sits below the pie and may take up to
         * 80 percent of the space.
         */
        private void initChart() {
            chart.setUsePercentValues(false);
            chart.getDescription().setEnabled(false);
            chart.setNoDataText(noDataText);
            chart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
            chart.setCenterText("");
            chart.setExtraOffsets(5, 20, 5, 0);

            chart.setDrawHoleEnabled(false);
            chart.setHoleColor(Color.WHITE);
            chart.setTransparentCircleColor(Color.BLUE);
            chart.setTransparentCircleAlpha(110);

            chart.setTransparentCircleRadius(61f);

            // Rotation is measured clockwise from the 3 o'clock position, so 270 degrees starts
            // the first slice near the top. Touch rotation is off, so the start stays fixed.
            chart.setRotationAngle(270.001f);
            // enable rotation of the chart by touch
            chart.setRotationEnabled(false);

            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    if (centerTextOnSelect) {
                        try {
                            // A pie highlight's x is the slice index, and slices follow data rows
                            // in order, so slice 2 shows the name of row 3 (row 0 is the header).
                            // Any failure leaves the centre text unchanged.
                            String tx = ChartFragmentAdapt.this.dataList.get(((int) h.getX()) + 1).getA_0();
                            chart.setCenterText(tx);
                        } catch (Exception ee) {

                        }
                    }
                }

                @Override
                public void onNothingSelected() {
                    if (centerTextOnSelect)
                        chart.setCenterText("");
                }
            });

            chart.setHoleRadius(60f);
            chart.setDrawCenterText(true);

            Legend l = chart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setMaxSizePercent(0.8f);

            l.setDrawInside(false);
            l.setWordWrapEnabled(true);
            l.setXEntrySpace(1f);
            l.setFormSize(8f);
            l.setFormToTextSpace(4f);
            l.setXEntrySpace(4f);
        }

        /**
         * Every data row becomes a slice. An empty or "%"-suffixed D_1 becomes 0 or the number
         * before the sign. The running total then turns each value into the percentage shown in
         * its label.
         */
        private void buildPieData() {
            List<PieEntry> dataArr = new LinkedList<>();
            Float value;
            String name;
            Float total = 0f;
            for (int i = 0; i < dataList.size(); i++) {
                if (i == 0) {
                    dataList.get(i).getD_1();
                } else {
                    String eee = dataList.get(i).getD_1();
                    Float tmp = 0f;
                    if (!TextUtils.isEmpty(eee)) {
                        if (eee.contains("%")) {
                            eee = eee.replace("%", "");
                        }
                        tmp = Float.parseFloat(eee);
                    }

                    total += tmp;
                    value = tmp;
                    // An empty name is replaced in the row object itself, so the replacement is
                    // also seen by the marker and by every other reader of the same list.
                    if (StringUtils2.isEmpty(dataList.get(i).getA_0()))
                        dataList.get(i).setA_0("不限");
                    name = dataList.get(i).getA_0();
                    dataArr.add(new PieEntry(value, name, dataList.get(i).getA_0()));
                }
            }


            // When every value is 0 or empty the data is cleared, so the chart shows its no-data
            // text instead of an empty pie.
            if (total == 0) {

                chart.setData(null);
            } else {
                List<LegendEntry> entry = new LinkedList<>();
                PieDataSet dataSet = new PieDataSet(dataArr, "");

                for (int i = 0; i < dataArr.size(); i++) {
                    // Values 30 and 10 give a total of 40 and percentages 75.00 and 25.00,
                    // formatted in the default locale.
                    float v = dataArr.get(i).getValue() / total * 100;
                    String str = "";
                    try {
                        str = "" + String.format("%.2f", v) + "%";
                    } catch (Exception e) {

                    }
                    // Legend entries keep the plain row name and the same colour index as the
                    // slice. They are built before the slice label gets its percentage, so the
                    // legend does not show the figures.
                    LegendEntry add = new LegendEntry();
                    add.label = dataArr.get(i).getLabel();
                    if (dataArr.size() > 4)
                        add.formColor = PIE_COLORS[i];
                    else
                        add.formColor = CHART_COLORS[i];
                    entry.add(add);
                    // After this a slice labelled "North" reads "North  75.00%", with two spaces
                    // before the figure.
                    dataArr.get(i).setLabel(dataArr.get(i).getLabel() + "  " + str);
                }
                chart.getLegend().setCustom(entry);
                dataSet.setSliceSpace(0f);
                dataSet.setDrawValues(false);
                if (dataArr.size() > 4)
                    dataSet.setColors(PIE_COLORS);
                else
                    dataSet.setColors(CHART_COLORS);


                dataSet.setValueLinePart1OffsetPercentage(70f);
                dataSet.setValueLinePart1Length(0.3f);
                dataSet.setValueLinePart2Length(1f);
                dataSet.setValueLineVariableLength(false);

                dataSet.setValueTextSize(10f);
                dataSet.setValueLineColor(Color.BLACK);

                // Value drawing is off, and entry labels are drawn outside the slices on leader
                // lines shaped by the line settings above.
                dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

                pieData = new PieData(dataSet);
                pieData.setValueTextSize(11f);

                // The marker receives the relabelled entries, so their labels already include the
                // percentages.
                MarkerView markerView = new PieChartMarker(context, dataList, dataArr);
                markerView.setChartView(chart);
                chart.setMarker(markerView);

                chart.setEntryLabelTextSize(10f);
                chart.setEntryLabelColor(Color.BLACK);
                chart.setData(pieData);
            }
        }

        /**
         * initChart runs on every bind, so the listener and legend settings are renewed even for a
         * header-only list, which gets no data.
         */
        public void updateData(List<DataChart> data) {
            dataList = data;

            initChart();
            if (data.size() >= 2) {
                buildPieData();
            }
        }
    }

    /**
     * Draws a radar chart with one filled web per series from header Z_3 and one spoke per data
     * row, named by the row's A_0.
     */
    private class RadarChartHolder extends RecyclerView.ViewHolder {
        private List<DataChart> dataList;
        private RadarChart radarChart;

        public RadarChartHolder(@NonNull View itemView) {
            super(itemView);

            radarChart = itemView.findViewById(R.id.radar_chart);
            radarChart.setVisibility(View.VISIBLE);
            FrameLayout container = itemView.findViewById(R.id.radar_ll);
            container.setVisibility(View.VISIBLE);
        }

        /**
         * The axis value is wrapped by the number of names and long names are cut to five
         * characters, with "..." on a new line, so "Marketing" shows as "Marke" above "...". An
         * empty name list makes the modulo throw.
         */
        private static String formatLabel(List labels, float value, AxisBase axis) {
            String text = "";
            int index = ((int) value % labels.size());
            text = (String) labels.get(index);
            if (text.length() > 5) {
                text = text.substring(0, 5) + "\n...";
            }
            return text;
        }

        /**
         * Axis styling and the label formatter are set before the data loop. Row 0 gives the
         * series count and names, each data row adds one entry per series and its name to
         * xStrings, and the data sets are built at the end.
         */
        private void buildRadarData() {
            String[] labels = new String[10];

            ArrayList<RadarEntry>[] barLists = null;
            int dimensions = 0;

            XAxis xAxis = radarChart.getXAxis();
            xAxis.setTextSize(7f);

            xAxis.setTextColor(Color.GRAY);
            xAxis.setXOffset(0f);
            xAxis.setYOffset(0f);

            List<String> xStrings = new LinkedList<>();
            // The formatter captures xStrings before any name is added and reads it only when the
            // chart draws, so it sees every name collected below.
            xAxis.setValueFormatter((value, axis) -> {
                return formatLabel(xStrings, value, axis);
            });

            YAxis yAxis = radarChart.getYAxis();
            // The y axis starts at zero with five fixed steps and hidden labels, so only the web
            // rings show the scale.
            yAxis.setLabelCount(5, true);
            yAxis.setTextSize(10f);
            yAxis.setStartAtZero(true);
            yAxis.setDrawLabels(false);

            for (int i = 0; i < dataList.size(); i++) {
                if (i != 0) {
                    // Each data row adds one entry to every series, so series j gets one point per
                    // spoke, in row order.
                    float[] value = new float[dimensions];
                    for (int j = 1; j <= dimensions; j++) {
                        //名称
                        String method = "getD_" + j;
                        try {
                            String valueString = (String) dataList.get(i).getClass().getMethod(method).invoke(dataList.get(i));
                            value[j - 1] = 0;
                            if (!TextUtils.isEmpty(valueString)) {
                                if (valueString.contains("%")) {
                                    valueString = valueString.replace("%", "");
                                }
                                value[j - 1] = Float.parseFloat(valueString);
                            }
                        } catch (Exception e) {
                            value[j - 1] = 0;
                        }
                        if (barLists[j - 1] == null)
                            barLists[j - 1] = new ArrayList<>();
                        // Every entry carries the whole series-name array as its data object.
                        barLists[j - 1].add(new RadarEntry(value[j - 1], labels));
                    }
                    // The row name is added once per row. With two series and rows A and B,
                    // xStrings holds A, B.
                    xStrings.add(dataList.get(i).getA_0());
                } else {
                    try {
                        // If Z_3 is not a number or a name getter fails, the header is skipped and
                        // barLists stays null.
                        dimensions = Integer.parseInt(dataList.get(i).getZ_3());
                        barLists = new ArrayList[dimensions];
                        for (int j = 1; j <= dimensions; j++) {
                            //名称
                            String method = "getD_" + j;
                            String d = (String) dataList.get(i).getClass().getMethod(method).invoke(dataList.get(i));
                            if (d != null && !d.equals("")) labels[j - 1] = d;
                        }
                        labels[1] = dataList.get(i).getD_2();
                    } catch (Exception e) {
                        continue;
                    }
                }
            }

            RadarDataSet[] resultList = new RadarDataSet[dimensions];
            List<IRadarDataSet> dataSets = new ArrayList<>();
            // Each series gets a line and a fill in the same CHART_COLORS entry at alpha 50. The
            // loop stops at the first series with no entries.
            for (int j = 0; j < dimensions; j++) {
                if (barLists[j] != null) {
                    resultList[j] = new RadarDataSet(barLists[j], labels[j]);
                    resultList[j].setAxisDependency(YAxis.AxisDependency.LEFT);
                    resultList[j].setColor(CHART_COLORS[j]);
                    resultList[j].setFillColor(CHART_COLORS[j]);
                    resultList[j].setFillAlpha(50);
                    resultList[j].setDrawFilled(true);
                    resultList[j].setDrawValues(drawValuesAboveBar);
                    resultList[j].setLineWidth(1f);
                    resultList[j].setDrawHighlightCircleEnabled(true);
                    resultList[j].setDrawHighlightIndicators(true);
                    dataSets.add(resultList[j]);
                } else
                    break;
            }
            RadarData dataSet = new RadarData(dataSets);

            radarChart.getDescription().setEnabled(false);

            // The marker is given the spoke names and the full row list. Then the web lines are
            // set to a light grey width of 1 before the data is attached.
            StackedMarkerView markerView = new StackedMarkerView(context, R.layout.chart_view);
            markerView.setNames(xStrings);
            markerView.setyVals(dataList);


            markerView.setChartView(radarChart);
            radarChart.setMarker(markerView);
            radarChart.setDrawMarkers(true);
            radarChart.setWebLineWidth(1f);
            radarChart.setWebColor(Color.LTGRAY);
            radarChart.setWebLineWidthInner(1f);
            radarChart.setWebColorInner(Color.LTGRAY);
            radarChart.setWebAlpha(100);

            radarChart.setData(dataSet);

        }

        /**
         * The list is null-checked before its size is read, and the radar is built only when a
         * data row follows the header. The legend is always hidden and touch rotation is off.
         */
        public void updateData(List<DataChart> data) {
            dataList = data;
            radarChart.getDescription().setEnabled(false);
            radarChart.setNoDataText(noDataText);
            radarChart.setNoDataTextColor(context.getResources().getColor(R.color.gray_666));
            radarChart.setTouchEnabled(true);
            radarChart.setRotationEnabled(false);
            radarChart.getLegend().setEnabled(false);

            if (dataList != null && dataList.size() >= 2) {
                buildRadarData();
            }
        }
    }
}
