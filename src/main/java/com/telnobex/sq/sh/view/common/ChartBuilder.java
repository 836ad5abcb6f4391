/*
 * Configures MPAndroidChart bar, grouped bar, combined bar-and-line, line, signed bar and pie
 * charts from parallel lists, so the value at index i sits at x = i, or at xList.get(i) for
 * grouped bars. Each public show method sets up the description, zoom, axes and legend, then calls
 * a private helper that fills the data. If the chart already holds data sets, the helper only
 * swaps their values and notifies the chart, so colors, labels and formatters from the first call
 * stay in place. Otherwise it builds new data sets from the shared color arrays. The chart is then
 * animated; grouped bar charts must set bar width and x range before groupBars.
 */
package com.telnobex.sq.sh.view.common;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.MarkerView;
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
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.entity.KeyBean;
import com.telnobex.sq.sh.holder.TextFormatUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static builders and color palettes and keeps no per-chart state; all state lives in
 * the chart objects passed in.
 */
public class ChartBuilder {
    /**
     * Seven colors that setPieChartData hands to the pie data set, which repeats them by slice
     * index, so an eighth slice reuses the first color.
     */
    public static final int[] PRIMARY_COLORS = {
            Color.rgb(114, 209, 2),
            Color.rgb(75, 100, 244),
            Color.rgb(255, 190, 0),
            Color.rgb(36, 124, 240),
            Color.rgb(253, 112, 50),
            Color.rgb(79, 178, 193),
            Color.rgb(3, 214, 185)
    };

    /**
     * Eight muted colors exposed as a public palette for callers.
     */
    public static final int[] PASTEL_COLORS = {
            Color.rgb(181, 194, 202),
            Color.rgb(129, 216, 200),
            Color.rgb(241, 214, 145),
            Color.rgb(108, 176, 223),
            Color.rgb(195, 221, 155),
            Color.rgb(251, 215, 191),
            Color.rgb(237, 189, 189),
            Color.rgb(172, 217, 243)
    };

    /**
     * Three colors; the second line of the combined chart uses index 0, and line charts without
     * their own colors take ACCENT_COLORS[i % 3], so a fourth line repeats the first color.
     */
    public static final int[] ACCENT_COLORS = {
            Color.rgb(140, 210, 118),
            Color.rgb(159, 143, 186),
            Color.rgb(233, 197, 23)

    };

    /**
     * Fill colors for the single-line case in setLineChartData; that case always has i = 0, so it
     * takes index 0.
     */
    public static final int[] LIGHT_COLORS = {
            Color.rgb(222, 239, 228),
            Color.rgb(246, 234, 208),
            Color.rgb(235, 228, 248)
    };



    /**
     * Builds two lines in one LineData. The first series is tied to the right y axis and the
     * second to the left, and each gets its own colors. Each list index becomes the x value, so it
     * lines up with the bars from createBarData at the same index.
     */
    private static LineData createLineData(List<Float> valueLine1, String label1, List<Float> valueLine2, String  label2) {
        // The two series are read independently, so they may have different lengths; each value's
        // list position becomes its x value.
        List<Entry> entries = new ArrayList<>();
        for (int i = 0, size = valueLine1.size(); i < size; i++) {
            entries.add(new Entry(i, valueLine1.get(i)));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, label1);
        lineDataSet.setColor(Color.rgb(233, 196, 21));
        lineDataSet.setLineWidth(2.5f);
        lineDataSet.setCircleColor(Color.rgb(244, 219, 100));
        lineDataSet.setCircleColorHole(Color.WHITE);
        // Scaled by the right y axis, which showCombinedChart leaves at library defaults, while
        // the second line and the bars share the left axis.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setDrawValues(false);

        LineData lineData = new LineData(lineDataSet);
        lineData.setValueTextSize(10f);
        // Values are not drawn (setDrawValues false), but the formatter stays on the data for any
        // place that asks for formatted values.
        lineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler viewPortHandler) {
                return TextFormatUtils.formatNumber(value, 2);
            }
        });

        List<Entry> entriesSoa = new ArrayList<>();
        for (int i = 0, size = valueLine2.size(); i < size; i++) {
            entriesSoa.add(new Entry(i, valueLine2.get(i)));
        }
        LineDataSet lineDataSetSoa = new LineDataSet(entriesSoa, label2);
        lineDataSetSoa.setColor(ACCENT_COLORS[0]);
        lineDataSetSoa.setLineWidth(2.5f);
        lineDataSetSoa.setCircleColor(ACCENT_COLORS[0]);
        lineDataSetSoa.setCircleColorHole(Color.WHITE);
        lineDataSetSoa.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSetSoa.setDrawValues(false);

        lineData.addDataSet(lineDataSetSoa);

        return lineData;
    }

    /**
     * Draws one bar series labeled by names, with the left axis starting at 0 and hidden, and the
     * right axis off. A null color falls back to the R.color.bar resource; textsize sets only the
     * x axis label size.
     */
    public static void showBarChart(BarChart chart, final List<String> names, List<Float> numbers, String label, float textsize, Integer color) {

        chart.getDescription().setEnabled(false);

        chart.setPinchZoom(true);
        // The names formatter turns each integer x position into its label, so names and numbers
        // must be in the same order.
        ListAxisFormatter formatter = new ListAxisFormatter(names);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 stops the axis from placing ticks between bars, so each tick falls on a
        // whole index that the formatter can map.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextSize(textsize);
        // One label per name, so with 5 names the axis asks for 5 labels at x = 0..4.
        xAxis.setLabelCount(names.size()/*个数*/);

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLabels(false);
        axisLeft.setDrawAxisLine(false);

        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);

        Legend l = chart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        // Form size 0 hides the legend square, so only the label text shows above the chart.
        l.setFormSize(0f);
        l.setTextSize(16f);


        // 设置数据
        setBarChartData(chart, numbers, label, color);
        // The data is set before the offsets and fitting so that setFitBars works on the final bar
        // set; animateY redraws the chart while it animates.
        chart.setExtraBottomOffset(10f);
        chart.setExtraTopOffset(30f);

        chart.setFitBars(true); // make the x-axis fit exactly all bars
       chart.animateY(1500);
    }

    /**
     * 设置bar数据
     *
     * @param chart
     * @param numbers
     * @param label
     */
    private static void setBarChartData(BarChart chart, List<Float> numbers, String label, Integer color) {
        // Bar i goes at x = i, matching the names formatter in showBarChart.
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0, size = numbers.size(); i < size; i++) {
            entries.add(new BarEntry(i, numbers.get(i)));
        }

        // On a repeat call only the first data set's values are replaced; its label and color stay
        // from the first call, so label and color are ignored here.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            ((BarDataSet) chart.getData()
                    .getDataSetByIndex(0)).setValues(entries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // Bar
            BarDataSet bardataset;
            bardataset = new BarDataSet(entries, label);

            // A null color reads R.color.bar through the chart's own context.
            if (color == null)
                bardataset.setColor(ContextCompat.getColor(chart.getContext(), R.color.bar)); //柱状图颜色
            else
                bardataset.setColor(color);

            List dataSets = new ArrayList<>();
            dataSets.add(bardataset);

            // create a data object with the datasets
            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10f);
            // Width 0.9 leaves a gap of 0.1 between neighbouring bars, which sit one x unit apart.
            barData.setBarWidth(.9f);
            barData.setValueFormatter(new FloatValueFormatter());
            // set data
            chart.setData(barData);
        }

    }


    /**
     * Draws bars below two lines; the draw order lists BAR before LINE so the lines are painted on
     * top. Names label the x axis by index, and bars and lines must use the same index order.
     * Every call builds new CombinedData, so there is no update path.
     */
    public static void showCombinedChart(CombinedChart chart, List<String> names,
                                         List<Float> numboflines1, List<Float> numboflines2, List<Float> numbofbars,
                                         String labelline1, String labelline2, String labelbar) {

        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(true);
        // 表格上的marker
        chart.setMarker(new CandleMarkerView(chart.getContext(), R.layout.custom_marker_view));
        // 设置绘制顺序,先绘制的在下面

        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Two extra labels cover the blank padding slot added at each end of the x axis below.
        xAxis.setLabelCount(names.size() + 2/*个数*/);
        // Ticks outside 0..names.size()-1, such as the padding positions -1 and names.size(), get
        // an empty label; inside, (int) value truncates, so 2.0 shows names.get(2).
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0 || value > names.size() - 1)
                    return "";
                return names.get((int) value);
            }
        });

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);

        // Collections.min and max throw NoSuchElementException if numbofbars is empty.
        Float minbar = Collections.min(numbofbars);
        Double min = minbar * 0.9;
        // The left axis top is 10% above the tallest bar, so a maximum of 200 gives 220; this axis
        // also scales the second line.
        Double max = Collections.max(numbofbars) * 1.1;
        axisLeft.setAxisMaximum(max.floatValue());
        // The bottom is fixed at 0, so negative bars or negative second-line values fall below the
        // visible range.
        axisLeft.setAxisMinimum(0f);

        Legend l = chart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextSize(12f);


        // The line data and bar data are set separately on one CombinedData; both use x = index,
        // so line point i sits over bar i.
        CombinedData combinedData = new CombinedData();
        combinedData.setData(createLineData(numboflines1, labelline1,
                numboflines2, labelline2));
        combinedData.setData(createBarData(numbofbars, labelbar));
        chart.setData(combinedData);
        // 以下两个个属性设置X轴两端的空白各占一个柱宽
        xAxis.setAxisMinimum(chart.getCombinedData().getXMin() - 1);
        // With 4 bars at x = 0..3 the axis runs from -1 to 4, which the formatter above shows as
        // blank ends.
        xAxis.setAxisMaximum(chart.getCombinedData().getXMax() + 1);

        chart.setExtraTopOffset(30f);
        chart.setExtraBottomOffset(10f);

        chart.animateY(1500);
        chart.invalidate(); // refresh
    }


    /**
     * Builds the bar layer for showCombinedChart: bar i at x = i on the left axis, values hidden,
     * width 0.9 of each x slot.
     */
    private static BarData createBarData(List<Float> numbofbars, String labelbar) {

        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0, size = numbofbars.size(); i < size; i++) {
            entries.add(new BarEntry(i, numbofbars.get(i)));
        }
        BarDataSet bardataset = new BarDataSet(entries, labelbar);
        bardataset.setColor(Color.rgb(159, 143, 186));
        bardataset.setValueTextColor(Color.rgb(159, 143, 186));
        bardataset.setAxisDependency(YAxis.AxisDependency.LEFT);
        bardataset.setDrawValues(false);
        BarData d = new BarData(bardataset);
        d.setValueTextSize(10f);
        d.setBarWidth(0.9f);
        d.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler viewPortHandler) {
                return TextFormatUtils.formatNumber(value, 2);
            }
        });
        return d;
    }

    /**
     * Wraps one series and its label in single-item lists and passes null colors, so it takes the
     * accent color and the filled area from setLineChartData.
     */
    public static void showLineChart(LineChart chart, List<String> names, List<Float> numbers, String label, boolean showNumber) {
        List<List<Float>> lines = new ArrayList<>();
        lines.add(numbers);

        List<String> labels = new ArrayList<>();
        labels.add(label);

        showMultiLineChart(chart, names, lines, labels, showNumber, null);
    }

    /**
     * Draws any number of lines against one set of names; each inner list and label match by
     * position. showNumber draws point values and hides the left axis labels; otherwise values are
     * hidden and the axis labels show. Colors, when given, repeat by line index.
     */
    public static void showMultiLineChart(LineChart chart, final List<String> names, final List<List<Float>> valueLines, List<String> labels, boolean showNumber, int[] colors) {
        chart.getDescription().setEnabled(false);

        chart.setPinchZoom(true);

        //如果有标记物，需要设置Marker
        chart.setMarker(new CandleMarkerView(chart.getContext(), R.layout.custom_marker_view));
        ListAxisFormatter formatter = new ListAxisFormatter(names);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(names.size()/*个数*/);
        xAxis.setValueFormatter(formatter);

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);
        // The axis labels are hidden only when point values are drawn, so the same numbers do not
        // appear twice.
        if (showNumber)
            axisLeft.setDrawLabels(false);

        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);

        Legend l = chart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(12f);

        setLineChartData(chart, valueLines, labels, showNumber, colors);
        // The four offsets are left, top, right and bottom; the 30 on top leaves room for the
        // legend.
        chart.setExtraOffsets(10f, 30f, 20f, 10f);
        chart.animateY(1500);
    }


    /**
     * 设置数据 多条线
     *
     * @param valueLines
     */
    private static void setLineChartData(LineChart chart, List<List<Float>> valueLines, List<String> labels, boolean showNumber, int[] colors) {

        // Converts each series to entries with x = position, so every line starts at x = 0
        // regardless of its length.
        List<List<Entry>> valueEntries = new ArrayList<>();
        for (int m = 0; m < valueLines.size(); m++) {
            List<Entry> entries = new ArrayList<>();
            for (int i = 0, size = valueLines.get(m).size(); i < size; i++) {

                entries.add(new Entry(i, valueLines.get(m).get(i)));
            }
            valueEntries.add(entries);
        }

        // The update path walks the chart's existing data sets, so valueLines and labels need at
        // least that many series, and extra series are not added. Colors and showNumber are not
        // applied again here.
        if (
                chart.getData() != null &&
                        chart.getData().getDataSetCount() > 0) {
            for (int m = 0; m < chart.getData().getDataSetCount(); m++) {
                LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(m);
                set.setValues(valueEntries.get(m));
                set.setLabel(labels.get(m));
            }

            chart.getData()
                    .notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
            for (int i = 0; i < valueEntries.size(); i++) {
                LineDataSet set1 = new LineDataSet(valueEntries
                        .get(i), labels.get(i));
                if (colors != null) {
                    set1.setColor(colors[i % colors.length]);
                    set1.setCircleColor(colors[i % colors.length]);
                    set1.setCircleColorHole(Color.WHITE);
                } else {
                    // Without colors, lines cycle through the three accent colors.
                    set1
                            .setColor(ACCENT_COLORS[i % 3]);
                    set1
                            .setCircleColor(ACCENT_COLORS[i % 3]);
                    set1
                            .setCircleColorHole(Color.WHITE);
                }

                // a single line gets a filled area
                if (valueEntries.size() == 1) {
                    // Only when exactly one line is drawn is its area filled, so multi-line charts
                    // stay readable.
                    set1.setDrawFilled(true);
                    set1.setFillColor(LIGHT_COLORS[i % 3]);
                }

                dataSets.add(set1); // add the datasets
            }


            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // The formatter is attached only when values are drawn; the 1 passed to
            // TextFormatUtils.formatNumber differs from the 2 used by the bar formatters.
            if (showNumber) {
                data.setValueTextSize(10f);
                data.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return TextFormatUtils.formatNumber(value, 1);
                    }
                });
            } else
                data.setDrawValues(false);

            chart.setData(data);

        }

    }
    /**
     * Formats a value with DecimalFormat "######.00": two fixed decimals and no grouping, so
     * 3.14159 shows as "3.14" and 1234.5 as "1234.50".
     */
    private static class DecimalValueFormatter implements IValueFormatter {
        private DecimalFormat decimalFormat = new DecimalFormat("######.00");

        public DecimalValueFormatter() {
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return decimalFormat.format(value);
        }
    }

    /**
     * One bar for the signed chart: its x position, its value and the axis label that the x
     * formatter in showLabeledBarChart looks up.
     */
    private static class SignedBarItem {
        public String label;
        public float value;
        /**
         * A float so that showLabeledBarChart can place bars at half positions such as 0.5, 1.5.
         */
        public float index;

        public SignedBarItem(float index,  float value, String label) {
            this.label = label;
            this.value = value;
            this.index = index;
        }
    }

    /**
     * Builds one bar data set whose per-bar color depends on the sign of the value; the value text
     * is drawn in the same color as its bar.
     */
    private static void showSignedBarChart(BarChart chart, List<SignedBarItem> items, String label) {

        List<BarEntry> entries = new ArrayList<>();

        List<Integer> colors = new ArrayList<>();

        int selectColor = Color.rgb(195, 221, 155);
        int unselectColor = Color.rgb(237, 189, 189);

        // the column chart

        for (int i = 0; i < items.size(); i++) {
            SignedBarItem item = items.get(i);
            entries
                    .add(new BarEntry(item.index, item.value));

            // Zero counts as non-negative, so a value of 0 takes the same color as positive
            // values.
            if (item.value >= 0) {
                colors.add(unselectColor);
            } else {

                colors.add(selectColor);
            }
        }

        // On a repeat call only the entries are swapped; the colors computed above are not applied
        // on this path.
        if (
                chart.getData() != null &&
                        chart.getData().getDataSetCount() > 0) {
            ((BarDataSet) chart.getData()
                    .getDataSetByIndex(0)).setValues(entries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(entries,
                    label);

            set1.setColors(colors);
            set1.setValueTextColors(colors);
            BarData data = new BarData(set1);

            data.setValueTextSize(13f);
            data.setValueFormatter
                    (new DecimalValueFormatter());
            // Width 0.8 on a one-unit slot leaves a 0.1 gap on each side of a bar centered at i +
            // 0.5.
            data.setBarWidth(.8f);

            chart.setData(data);
            chart.invalidate();

        }
    }

    /**
     * Draws labeled signed bars: bar i is centered at i + 0.5 inside an x axis running from 0 to
     * names.size(), with the zero line drawn so positive and negative bars split around it. The
     * left axis labels are hidden, and numbers must be at least as long as names.
     */
    public static void showLabeledBarChart(BarChart mChart, final List<String> names, List<Float> numbers, String lable) {

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);
        mChart.setExtraBottomOffset(10f);
        mChart.setExtraTopOffset(30f);
        mChart.setMarker(new CandleMarkerView(mChart.getContext(), R.layout.custom_marker_view));

        XAxis xAxis = mChart.getXAxis();


        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.DKGRAY);
        xAxis.setTextSize(13f);
        xAxis.setAxisMinimum(0f);
        // With 3 names the axis spans 0 to 3, giving each bar a whole unit slot.
        xAxis.setAxisMaximum(names.size());
        xAxis.setLabelCount(names.size());
        // Centered labels sit midway between ticks, at 0.5, 1.5, …, which is where the bars are
        // placed.
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularity(1f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        // 25% spare space above and below keeps value text above the bars within view.
        leftAxis.setSpaceTop(25f);
        leftAxis.setSpaceBottom(25f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(Color.DKGRAY);
        leftAxis.setZeroLineWidth(1f);


        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(0f);
        l.setTextSize(16f);
        l.setYOffset(-2f);

        List<SignedBarItem> sis = new ArrayList<>();
        for (int i = 0, size = names.size(); i < size; i++) {

            // The half offset centers each bar inside its slot; the name rides along as the item's
            // label.
            sis.add(new SignedBarItem(i + 0.5f,
                    numbers.get(i)
                    , names.get(i)
            ));
        }

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The position is truncated and clamped to 0..last, so a centered label at 2.5
                // maps to item 2 and a tick at the right edge 3.0 still maps to the last item
                // instead of past the list end.
                int i = Math.max((int) value, 0);
                int last = sis.size() - 1;
                int index = Math.min(i, last);

                return sis.get(index).label   ;
            }
        });

        // The data is built after the axis formatter is set, and the formatter reads the same sis
        // list.
        showSignedBarChart(mChart, sis, lable);
    }


    /**
     * Configures a rotatable pie without a hole, center text or entry labels, and with percent
     * values. The legend is either set up at the top in one horizontal row or turned off. The date
     * is only passed on to the pie marker.
     */
    public static void showPieChart(Context context, PieChart chart, List<KeyBean> beans, String date, boolean showlegend) {

        chart.setDrawHoleEnabled(false);
        // Percent mode makes the values given to the formatter shares of the total, so slices of 1
        // and 3 show as 25 and 75.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 5, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.5f);

        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(30f);
        chart.setTransparentCircleRadius(44f);

        chart.setDrawCenterText(true);

        // The pie starts rotated by 10 degrees and the user can spin it by drag.
        chart.setRotationAngle(10);
        chart.setRotationEnabled(true);
        chart.setDrawEntryLabels(false);

        chart.setHighlightPerTapEnabled(true);

        Legend l = chart.getLegend();

        if (showlegend) {
            l.setEnabled(true);
            l.setTextSize(12f);
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setFormSize(20f);
            l.setFormToTextSpace(5f);
            l.setXEntrySpace(20f);
            l.setYOffset(5f);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else
            l.setEnabled(false);

        // The data and marker are set after the layout settings; the animation then eases the
        // slices in over 1500 ms.
        setPieChartData(context, chart, beans, date);
        chart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

    }

    /**
     * Turns each KeyBean into one slice and attaches a marker built from the same beans, entries
     * and data.
     */
    private static void setPieChartData(Context context, PieChart chart, List<KeyBean> beans, String date) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < beans.size(); i++) {
            // The slice size is the integer part from intValue, so a value of 12.7 gives a 12
            // slice; the bean itself is kept as the entry's data and the name as its label.
            entries
                    .add(new PieEntry(Float.valueOf(beans.get(i).getValue().intValue()).floatValue(), beans.get(i).getName(), beans.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        // Colors repeat by slice index once the seven are used up.
        dataSet.setColors(ChartBuilder.PRIMARY_COLORS);

        dataSet.setValueLinePart1OffsetPercentage(60f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.9f);
        dataSet.setValueLineColor(Color.BLACK);

        // Values are drawn outside the slices and joined to them by the value lines sized above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(11f);

        data.setValueTextColor(Color.BLACK);

        // setChartView lets the marker keep itself inside the chart's bounds when shown.
        MarkerView mv = new PieMarkerView(context, beans, entries, data, date);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        chart.setData(data);

        // The formatter is attached after setData and still applies, because the data object is
        // shared with the chart.
        data.setValueFormatter(new KeyBeanPercentFormatter(""));

        // undo all highlights
        chart.highlightValues(null);
        // Clearing highlights first means no slice stays selected from earlier data when the chart
        // redraws.
        chart.invalidate();
    }


    /**
     * Draws three grouped bar series over the x values in xList, with the left axis hidden and
     * scaled to all three series. Each numbers list must be at least as long as xList, and none
     * may be empty, or Collections.min throws.
     */
    public static void showTripleBarChart(BarChart chart, List<Integer> xList, List<Float> numboflines1,
                                          List<Float> numboflines2,
                                          List<Float> numboflines3,
                                          String name1, String name2, String name3) {

        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setExtraBottomOffset(10f);
        chart.setExtraTopOffset(30f);
        //如果有标记物，需要设置Marker
        chart.setMarker(new CandleMarkerView(chart.getContext(), R.layout.custom_marker_view));

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xList.size());
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);//网格

        // Labels show the integer part of the axis position; with centered labels a group spanning
        // 1.0 to 2.0 is labeled at 1.5, which prints "1".
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);

        // The overall smallest and largest values across the three series set one shared y range.
        Float min1 = Collections.min(numboflines1);

        Float min2 = Collections.min(numboflines2);
        Float min3 = Collections.min(numboflines3);
        Float max1 = Collections.max(numboflines1);
        Float max2 = Collections.max(numboflines2);
        Float max3 = Collections.max(numboflines3);
        Float min = min1 < min2 ? min1 : min2;
        min = min < min3 ? min : min3;

        Float max = max1 > max2 ? max1 : max2;
        max = max > max3 ? max : max3;

        // The range runs from 90% of the minimum to 110% of the maximum, so values between 50 and
        // 200 give an axis from 45 to 220.
        Double mind = min * 0.9;
        Double maxd = max * 1.1;

        leftAxis.setAxisMinimum(mind.floatValue());
        leftAxis.setAxisMaximum(maxd.floatValue());


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);


        Legend l = chart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextSize(12f);


        // The data call also sets bar width, x range and grouping, which must come before the
        // animation.
        setTripleBarChartData(chart, xList, numboflines1, numboflines2, numboflines3, name1, name2, name3);
        chart.animateY(1500);
        chart.invalidate();


    }


    /**
     * Creates or updates three bar data sets with entries at xList values, then groups them side
     * by side. The update path expects the existing data to hold at least three data sets, and it
     * keeps their old names and colors.
     */
    private static void setTripleBarChartData(BarChart chart, List<Integer> xList, List<Float> numboflines1, List<Float> numboflines2, List<Float> numboflines3, String name1, String name2, String name3) {

        ArrayList<BarEntry> values1 = new ArrayList<>();
        ArrayList<BarEntry> values2 = new ArrayList<>();
        ArrayList<BarEntry> values3 = new ArrayList<>();

        // The loop runs over xList, so each series list must have at least that many values.
        for (int i = 0, size = xList.size(); i < size; i++) {

            values1.add(new BarEntry(xList.get(i), numboflines1.get(i)));
            values2.add(new BarEntry(xList.get(i), numboflines2.get(i)));
            values3.add(new BarEntry(xList.get(i), numboflines3.get(i)));

        }

        BarDataSet set1, set2, set3;

        if (
                chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) chart.getData().getDataSetByIndex(1);
            set3 = (BarDataSet) chart.getData().getDataSetByIndex(2);

            set1.setValues(values1);
            set2.setValues(values2);
            set3.setValues(values3);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(values1, name1);
            set2 = new BarDataSet(values2, name2);
            set3 = new BarDataSet(values3, name3);

            set1.setColor(ContextCompat.getColor(chart.getContext(), R.color.bar1)); //柱状图颜色
            set2.setColor(ContextCompat.getColor(chart.getContext(), R.color.bar2)); //柱状图颜色
            set3.setColor(ContextCompat.getColor(chart.getContext(), R.color.bar3)); //柱状图颜色

            List dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(.9f);
            data.setValueFormatter(new IValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return TextFormatUtils.formatNumber(value, 2);
                }
            });

            chart.setData(data);
        }
        // The width is set after both paths, so an updated chart is regrouped with the same
        // geometry.
        chart.getBarData().setBarWidth(0.3f);

        // The group width is 3 × (0.3 + 0.02) + 0.04 = 1.0, so with 4 groups starting at 1 the x
        // axis spans 1 to 5, one unit per group.
        chart.getXAxis().setAxisMinimum(xList.get(0));      //x轴最小值
        chart.getXAxis().setAxisMaximum
                (chart.getBarData().getGroupWidth(0.04f, 0.02f) * xList.size() + xList.get(0));



        // group the bars starting at the first x value
        chart.groupBars(xList.get(0), 0.04f, 0.02f);

    }
    /**
     * Draws two grouped bar series over the xList values with the left axis hidden. Its y axis
     * runs from a tenth of the smallest value to 110% of the largest, so values from 50 to 200
     * give an axis from 5 to 220. Empty lists make Collections.min throw.
     */
    public static void showDoubleBarChart(BarChart chart, List<Integer> xList, List<Float> numboflines1,
                                          List<Float> numboflines2, String name1, String name2) {
        chart.getDescription().setEnabled(false); //不显示描述
        chart.setPinchZoom(true); //设置按比例放缩柱状图
        chart.setExtraBottomOffset(10f);
        chart.setExtraTopOffset(30f);
        //如果有标记物，需要设置Marker
        chart.setMarker(new CandleMarkerView(chart.getContext(), R.layout.custom_marker_view));
        //x轴设置
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的位置，这边设置在下方
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xList.size());/*个数*/
        xAxis.setCenterAxisLabels(true);

        // Centered labels fall mid-group, and the cast keeps the whole part, so a group starting
        // at 3 is labeled "3".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });
        //左侧y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置y轴标签的位置，这边放在表外
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);

        Float min1 = Collections.min(numboflines1);
        Float min2 = Collections.min(numboflines2);
        Float max1 = Collections.max(numboflines1);
        Float max2 = Collections.max(numboflines2);
        Float min = min1 < min2 ? min1 : min2;
        Float max = max1 > max2 ? max1 : max2;
        Double mind = min * 0.1;
        Double maxd = max * 1.1;
        leftAxis.setAxisMaximum(maxd.floatValue());
        leftAxis.setAxisMinimum(mind.floatValue());


        //右侧y轴
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        //设置图例
        Legend l = chart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置图例水平放置
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);//设置图例从左至右放置
        l.setForm(Legend.LegendForm.SQUARE);//设置图例的形状（正方形）
        l.setTextSize(12f);

        //以上准备工作完成，下面给图表进行赋值
        setDoubleBarChartData(chart, xList, numboflines1, numboflines2, name1, name2);
        chart.animateY(1500);
        chart.invalidate();
    }

    /**
     * Creates or updates two bar data sets with entries at xList values and groups them. The loop
     * follows numboflines1's length, so xList and numboflines2 must be at least as long. The
     * update path needs two existing data sets and keeps their names and colors.
     */
    private static void setDoubleBarChartData(BarChart chart, List<Integer> xList, List<Float> numboflines1,
                                              List<Float> numboflines2, String name1, String name2) {

        ArrayList<BarEntry> values1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> values2 = new ArrayList<BarEntry>();
        for (int i = 0, size = numboflines1.size(); i < size; i++) {
            //添加数据
            values1.add(new BarEntry(xList.get(i), numboflines1.get(i)));
            values2.add(new BarEntry(xList.get(i), numboflines2.get(i)));
        }


        BarDataSet set1, set2;

        // Only the values are replaced here; the grouping below runs on both paths.
        if (
                chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) chart.getData().getDataSetByIndex(1);
            //设置数据
            set1.setValues(values1);
            set2.setValues(values2);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values1, name1);
            set2 = new BarDataSet(values2, name2);

            set1.setColor(Color.rgb(129, 216, 200));
            set2.setColor(Color.rgb(181, 194, 202));

            List dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(.9f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return TextFormatUtils.formatNumber(value, 2);
                }
            });
            chart.setData(data);
        }
        //设置宽度和分组
        float groupSpace = 0.04f;
        // With bar width 0.45 the group width is 2 × (0.45 + 0.03) + 0.04 = 1.0, so each group
        // fills one x unit.
        float barSpace = 0.03f; // bar与bar之间的间距
        float barWidth = 0.45f;
        // Bar width must be set before getGroupWidth and groupBars, which both use it.
        chart.getBarData().setBarWidth(barWidth);
        // x轴最小值从第一个x值开始
        chart.getXAxis().setAxisMinimum(xList.get(0));
        // With 3 groups starting at 1 the x axis ends at 1 + 1.0 × 3 = 4, leaving no empty space
        // after the last group.
        chart.getXAxis().setAxisMaximum(chart.getBarData().getGroupWidth(groupSpace, barSpace) * xList.size() + xList.get(0));
        // group the bars starting at the first x value
        chart.groupBars(xList.get(0), groupSpace, barSpace);
    }





}
