/*
 * Feeds a RecyclerView with four fixed chart cards, all built from one shared list of report rows:
 * position 0 charts sales, 1 gross profit, 2 inventory and 3 cost, each through its own holder
 * class. Every holder keeps one HIOptions object, and each bind fills it with chart, axis, series
 * and tooltip settings. The holder then hands that object to its HIChartView with setOptions as
 * the last step. Each series builder walks the whole row list and keeps only rows whose type code
 * matches its card ("1" sales, "2" profit, "3" inventory, "4" cost). When displayCount exceeds 2
 * it keeps only every other matching row. The outer fields data, displayCount, chartLayoutParams
 * and clickListener are shared by all holders.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.telnobex.sq.bean.respone.commonreport.Trend.Data;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.highsoft.highcharts.common.HIColor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 商品详情的数据图表
 */
public class GoodsDetailChartRecycleAdapt extends RecyclerView.Adapter {
    /**
     * Read only in the constructor, to get the screen width in pixels from which the chart height
     * is derived.
     */
    private Context context;
    /**
     * Rows for all four charts sit in one list, told apart by getType(). Holders read this list at
     * bind time, so a replaced or changed list shows only after the items are bound again. The
     * empty checks in each bind use the total size of this list, not the number of rows of that
     * card's type.
     */
    public List<Data> data;
    /**
     * 偏移率点击事件
     */
    View.OnClickListener clickListener;
    /**
     * Above 2, each series builder keeps only every other matching row; below 0, every chart gets
     * height "250" instead of "220". Values 0, 1 and 2 change neither.
     */
    int displayCount;
    /**
     * A single LayoutParams instance is assigned to the chart view of every holder, so any change
     * made to it affects every card at once.
     */
    FrameLayout.LayoutParams chartLayoutParams;

    /**
     * Stores the shared inputs and sizes the chart once from the screen width. Nothing is bound
     * until RecyclerView asks for holders, so the data list may still be filled after construction
     * as long as the items are bound again.
     */
    public GoodsDetailChartRecycleAdapt(Context context, List<Data> listData, View.OnClickListener eventListener, int displayCount) {
        this.context = context;
        this.data = listData;
        this.clickListener = eventListener;
        this.displayCount = displayCount;

        // 初始化图表布局参数
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Width fills the parent, and height is the screen width times 0.618, truncated to int: a
        // 1080 px wide screen gives (int) 667.44 = 667 px.
        chartLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (width * 0.618)
        );
        // Left and top margins are 20 dp and the right margin 10 dp, each converted to pixels; the
        // bottom margin stays 0.
        int margin = DensityUtil.dp2px(20F);
        chartLayoutParams.setMargins(margin, margin, DensityUtil.dp2px(10F), 0);

    }
    
    // 保留两位小数
    private Double roundTwoDecimals(Double value) {
        // Locale.US fixes the decimal separator to '.', so the formatted text parses back with
        // Double.valueOf even on devices whose locale uses a comma. The "#.00" pattern keeps
        // exactly two decimals and drops a leading zero. For example, 5.678 formats to "5.68" and
        // returns 5.68, and 0 formats to ".00", which parses to 0.0.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df.format(value));
    }


    /**
     * Dispatches by holder class rather than by position, and each chart holder rebuilds its
     * options from the current data. An EmptyHolder matches no branch and is left exactly as it
     * was created.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SalesChartHolder) {
            ((SalesChartHolder) holder).bind();
        } else if (holder instanceof ProfitChartHolder) {
            ((ProfitChartHolder) holder).bind();
        } else if (holder instanceof InventoryChartHolder) {
            ((InventoryChartHolder) holder).bind();
        } else if (holder instanceof CostChartHolder) {
            ((CostChartHolder) holder).bind();
        }
    }

    /**
     * All five holder kinds inflate the same item layout and differ only in which of its views
     * they fill. The view type equals the adapter position, so 0 is sales, 1 profit, 2 inventory
     * and 3 cost. Any other value yields an EmptyHolder that just shows the empty layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new ProfitChartHolder(inflater.inflate(R.layout.ritem_adapt_goods_chart, parent, false));
        } else if (viewType == 2) {
            return new InventoryChartHolder(inflater.inflate(R.layout.ritem_adapt_goods_chart, parent, false));
        } else if (viewType == 3) {
            return new CostChartHolder(inflater.inflate(R.layout.ritem_adapt_goods_chart, parent, false));
        } else if (viewType == 0) {
            return new SalesChartHolder(inflater.inflate(R.layout.ritem_adapt_goods_chart, parent, false));
        } else {
            return new EmptyHolder(inflater.inflate(R.layout.ritem_adapt_goods_chart, parent, false));
        }
    }


    /**
     * Fixed at four cards whatever the size of data. Empty or short data is handled inside each
     * holder's bind by showing the empty layout instead of a chart.
     */
    @Override
    public int getItemCount() {
        return 4;
    }

    /**
     * Using the position as the view type gives each card its own type, so RecyclerView only
     * reuses a holder for the same kind of chart. Raising the item count past 4 would send the
     * extra positions to EmptyHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * 销售情况
     */
    private class SalesChartHolder extends RecyclerView.ViewHolder {
        private HIChartView chartView;
        private FrameLayout chartContainer;
        private TextView unitText;
        private RelativeLayout emptyLayout;
        
        // 图表配置
        private HIOptions chartOptions;
        
        /**
         * The options object created here lives as long as the holder. Each bind therefore
         * overwrites its chart, title, axes, series and tooltip entries instead of starting from a
         * fresh configuration.
         */
        public SalesChartHolder(@NonNull View itemView) {
            super(itemView);
            chartView = itemView.findViewById(R.id.hi_chart_hv);
            chartContainer = itemView.findViewById(R.id.hi_ll);
            unitText = itemView.findViewById(R.id.hi_unit_tx);
            emptyLayout = itemView.findViewById(R.id.emp_chart_rl);
            
            // 预先设置视图参数
            chartView.setLayoutParams(chartLayoutParams);
            // The container is made visible once at creation; bind later toggles only the empty
            // layout, never this container or the unit text.
            chartContainer.setVisibility(View.VISIBLE);
            chartOptions = new HIOptions();
            unitText.setVisibility(View.GONE);
        }
        
        /**
         * 初始化图表系列数据
         */
        private void buildSalesSeries() {
            // All eight lists grow in step, one entry per kept row, so index i of each series
            // lines up with category i on the x axis.
            ArrayList<String> dates = new ArrayList<>();
            ArrayList<Object> saleValues = new ArrayList<>();
            ArrayList<Object> saleValueHbs = new ArrayList<>();  // 销售额环比
            ArrayList<Object> saleValueTbs = new ArrayList<>();  // 销售额同比
            ArrayList<Object> qtys = new ArrayList<>();  // 销量
            ArrayList<Object> qtyHbs = new ArrayList<>();  // 销量环比
            ArrayList<Object> qtyTbs = new ArrayList<>();  // 销量同比
            ArrayList<Object> sheetQtys = new ArrayList<>();  // 客单量
            ArrayList<HISeries> seriesList = new ArrayList<>();

            // count toggles between 1 and 0 only when thinning is on. With displayCount > 2 and
            // five type-"1" rows, rows 1, 3 and 5 are kept and rows 2 and 4 skipped. With thinning
            // off, count just grows and is never checked.
            int count = 0;
            for (Data data : GoodsDetailChartRecycleAdapt.this.data) {
                // Rows of other types belong to other cards and are skipped before the counter is
                // touched, so thinning counts only sales rows. A null getType() would throw here.
                if (!data.getType().equals("1")) {
                    continue;
                }
                // 显示数量大于2时隔一条取一条
                if (displayCount > 2 && count > 0) {
                    count = 0;
                    continue;
                }
                count++;

                // The raw date string becomes the category label unchanged.
                dates.add(data.getSDate());
                saleValues.add(Double.valueOf(data.getSaleValue()));  // 销售金额
                qtys.add(Double.valueOf(data.getQty()));  // 销量
                sheetQtys.add(Double.valueOf(data.getSheetQty()));  // 客单量
                
                // 计算百分比
                saleValueHbs.add(roundTwoDecimals(data.getSaleValueHB() * 100));
                // Each ratio is multiplied by 100 before rounding, so a stored 0.1234 becomes
                // 12.34. The tooltip prints it as a bare number without a % sign.
                saleValueTbs.add(roundTwoDecimals(data.getSaleValueTB() * 100));
                qtyHbs.add(roundTwoDecimals(data.getQtyHB() * 100));
                qtyTbs.add(roundTwoDecimals(data.getQtyTB() * 100));
            }

            // 设置X轴
            buildSalesAxis(dates);
            
            // 设置系列数据
            HIEvents plotOption = new HIEvents();
            // Returning false from legendItemClick stops Highcharts from hiding the series when
            // its legend entry is tapped. Only the sales column gets this handler, so the volume
            // and order-count legend entries can still be toggled.
            plotOption.setLegendItemClick(new HIFunction("function () {return false;}"));
            
            // 销售金额
            HIColumn series0 = new HIColumn();
            // No yAxis index is set, so the sales column plots on the left axis, index 0.
            series0.setName("销售额");
            series0.setGrouping(false);
            series0.setShadow(false);
            series0.setEvents(plotOption);
            series0.setAllowPointSelect(false);
            series0.setColor(HIColor.initWithHexValue("247CF0"));
            series0.setData(saleValues);
            seriesList.add(series0);
            
            // 销售额环比
            HILine series1 = new HILine();
            // The ratio lines are drawn in fully transparent black and kept out of the legend, so
            // they are invisible on the plot while the shared tooltip still lists their values.
            // With no yAxis index, they share the left axis with the sales amount.
            series1.setName("销售额环比");
            series1.setLineWidth(1);
            series1.setAllowPointSelect(false);
            series1.setShowInLegend(false);
            series1.setData(saleValueHbs);
            series1.setColor(HIColor.initWithRGBA(0, 0, 0, 0.0));
            seriesList.add(series1);
            
            // 销售额同比
            HILine series2 = new HILine();
            series2.setName("销售额同比");
            series2.setLineWidth(1);
            series2.setAllowPointSelect(false);
            series2.setAnimation(null);
            series2.setShowInLegend(false);
            series2.setData(saleValueTbs);
            series2.setColor(HIColor.initWithRGBA(0, 0, 0, 0.0));
            seriesList.add(series2);
            
            // 销量
            HILine series3 = new HILine();
            series3.setName("销量");
            // Index 1 is the second entry in the yAxes list, the right axis, which gives quantity
            // and order count a scale of their own apart from money.
            series3.setYAxis(1);
            series3.setData(qtys);
            series3.setAllowPointSelect(false);
            series3.setAnimation(null);
            series3.setColor(HIColor.initWithHexValue("52CCA3"));
            seriesList.add(series3);
            
            // 销量环比
            HILine series4 = new HILine();
            series4.setName("销量环比");
            series4.setLineWidth(1);
            series4.setData(qtyHbs);
            series4.setAllowPointSelect(false);
            series4.setAnimation(null);
            series4.setShowInLegend(false);
            series4.setColor(HIColor.initWithRGBA(0, 0, 0, 0.0));
            seriesList.add(series4);
            
            // 销量同比
            HILine series5 = new HILine();
            series5.setName("销量同比");
            series5.setLineWidth(1);
            series5.setData(qtyTbs);
            series5.setAllowPointSelect(false);
            series5.setShowInLegend(false);
            series5.setColor(HIColor.initWithRGBA(0, 0, 0, 0.0));
            seriesList.add(series5);
            
            // 客单量
            HILine series6 = new HILine();
            series6.setName("客单量");
            series6.setYAxis(1);
            series6.setData(sheetQtys);
            series6.setAllowPointSelect(false);
            series6.setAnimation(null);
            series6.setColor(HIColor.initWithRGB(245, 210, 108));
            seriesList.add(series6);
            
            // Setting the series replaces the list left on this reused options object by an
            // earlier bind.
            chartOptions.setSeries(seriesList);
            
            // 设置提示框
            HITooltip tooltip = new HITooltip();
            // Shared mode makes one tooltip collect the points of every series at the hovered
            // category, which the formatter needs because it reads this.points.
            tooltip.setShared(true);
            // The JavaScript formatter folds this.points into an HTML string that starts with a
            // bold white header holding this.x. It then adds one white line per series in the form
            // "name: y", so the hidden ratio series show up here even though they are not drawn.
            HIFunction tooltipFunction = new HIFunction("function () {return this.points.reduce(function (s, point) {" +
                    "return s + '<br/><span style=\"color:#ffffff\">' + point.series.name + ': ' " +
                    "+point.y + '</span>';}, '<b><span style=\"color:#ffffff\">' + this.x + '</span></b>');}");
            tooltip.setFormatter(tooltipFunction);
            // useHTML makes the span and b tags from the formatter render as markup; the
            // background is black at 0.7 alpha behind the white text.
            tooltip.setUseHTML(true);
            tooltip.setBackgroundColor(HIColor.initWithRGBA(0, 0, 0, 0.7f));
            chartOptions.setTooltip(tooltip);
            
            // setOptions comes last, after the axes, series and tooltip are in chartOptions, so
            // the view receives the full configuration for this bind.
            chartView.setOptions(chartOptions);
        }
        
        /**
         * 设置销售图表的坐标轴
         */
        private void buildSalesAxis(ArrayList<String> categories) {
            // X轴
            HIXAxis xAxis = new HIXAxis();
            // The category strings give one x slot per kept row, so their number matches the data
            // length of every series built alongside them.
            xAxis.setCategories(categories);
            
            HILabels xAxisLabels = new HILabels();
            HICSSObject xAxisStyle = new HICSSObject();
            xAxisStyle.setFontSize("9px");
            xAxisLabels.setStyle(xAxisStyle);
            // Highcharts tries these label angles in turn (0, then -30, -60 and -90 degrees) when
            // the 9px date labels would otherwise overlap.
            xAxisLabels.setAutoRotation(new ArrayList<Number>(){
                {
                    add(0);
                    add(-30);
                    add(-60);
                    add(-90);
                }
            });
            xAxis.setLabels(xAxisLabels);
            
            ArrayList<HIXAxis> xAxes = new ArrayList<>();
            xAxes.add(xAxis);
            chartOptions.setXAxis(xAxes);
            
            // Y轴
            HIYAxis leftAxis = new HIYAxis();
            HITitle leftTitle = new HITitle();
            leftTitle.setText("销售额（元）");

            // One style object, with height 11 and font size "9", is shared by both axis titles.
            HICSSObject titleStyle = new HICSSObject();
            titleStyle.setHeight(11);
            titleStyle.setFontSize("9");
            titleStyle.setTextAlign("top");
            leftTitle.setStyle(titleStyle);
            // With reserveSpace false, the left title takes no layout space beside the axis
            // labels; the right title keeps the default.
            leftTitle.setReserveSpace(false);
            leftAxis.setTitle(leftTitle);
            // The left money axis is pinned to start at 0; the right axis has no minimum and
            // scales to its own data.
            leftAxis.setMin(0);
            
            HIYAxis rightAxis = new HIYAxis();
            HITitle rightTitle = new HITitle();
            rightTitle.setText("销量/订单量");

            rightTitle.setStyle(titleStyle);
            rightAxis.setTitle(rightTitle);
            // Opposite places this axis on the right, and its list index 1 is what setYAxis(1)
            // refers to.
            rightAxis.setOpposite(true);
            
            ArrayList<HIYAxis> yAxes = new ArrayList<>();
            yAxes.add(leftAxis);
            yAxes.add(rightAxis);
            chartOptions.setYAxis(yAxes);
        }

        /**
         * 更新数据并显示图表或空状态
         */
        public void bind() {
            // 检查数据是否足够
            if (GoodsDetailChartRecycleAdapt.this.data.size() > 1) {
                // The threshold counts rows of every type, so a chart may render with few or no
                // sales points when other types fill the list. With 0 or 1 rows, only the empty
                // layout is shown and the chart view is not given new options.
                renderChart();
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        
        /**
         * 渲染图表
         */
        public void renderChart() {
            // 设置图表基本属性
            HIChart chartGeneral = new HIChart();
            // These chart-wide settings go in before buildSalesSeries, whose final setOptions call
            // sends them together with the series. The per-series classes HIColumn and HILine
            // decide how each series is drawn.
            chartGeneral.setType("xy");
            // A negative displayCount gives a chart height of "250"; any other value gives "220".
            chartGeneral.setHeight(displayCount < 0 ? "250" : "220");
            chartOptions.setChart(chartGeneral);

            // 设置标题
            HITitle chartTitle = new HITitle();
            // An empty title text leaves the chart without a visible heading.
            chartTitle.setText("");
            chartOptions.setTitle(chartTitle);

            // 设置版权信息
            HIExporting credits = new HIExporting();
            // Exporting is disabled, so no export menu is offered on the chart.
            credits.setEnabled(false);
            chartOptions.setExporting(credits);

            // 设置导出功能
            HICredits exporting = new HICredits();
            // Credits are disabled, so the library's credit label is not drawn.
            exporting.setEnabled(false);
            chartOptions.setCredits(exporting);

            // 构建并渲染系列数据
            buildSalesSeries();
        }
    }

    /**
     * 无数据的显示
     */
    private class EmptyHolder extends RecyclerView.ViewHolder {
        private RelativeLayout emptyLayout;
        
        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            // Shows the empty layout once at creation. This holder has no bind, so its view does
            // not change afterwards.
            emptyLayout = itemView.findViewById(R.id.emp_chart_rl);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 库存情况
     */
    private class InventoryChartHolder extends RecyclerView.ViewHolder {
        private HIChartView chartView;
        private FrameLayout chartContainer;
        private RelativeLayout emptyLayout;
        private TextView unitText;
        
        // 图表配置
        private HIOptions chartOptions;
        
        public InventoryChartHolder(@NonNull View itemView) {
            super(itemView);
            chartView = itemView.findViewById(R.id.hi_chart_hv);
            chartContainer = itemView.findViewById(R.id.hi_ll);
            emptyLayout = itemView.findViewById(R.id.emp_chart_rl);
            unitText = itemView.findViewById(R.id.hi_unit_tx);
            
            // 预先设置视图参数
            chartView.setLayoutParams(chartLayoutParams);
            chartContainer.setVisibility(View.VISIBLE);
            chartOptions = new HIOptions();
            unitText.setVisibility(View.GONE);
        }

        /**
         * 初始化图表系列数据
         */
        private void buildInventorySeries() {
            // Both value lists and the date list grow together, one entry per kept type-"3" row.
            ArrayList<String> dates = new ArrayList<>();
            ArrayList<Object> closeQtys = new ArrayList<>();  // 库存数量
            ArrayList<Object> closeValues = new ArrayList<>();  // 库存金额
            ArrayList<HISeries> seriesList = new ArrayList<>();
            
            // Uses the same every-other-row thinning as the sales card, counted over inventory
            // rows only.
            int count = 0;
            for (Data data : GoodsDetailChartRecycleAdapt.this.data) {
                if (!data.getType().equals("3")) {
                    continue;
                }
                // 显示数量大于2时隔一条取一条
                if (displayCount > 2 && count > 0) {
                    count = 0;
                    continue;
                }
                count++;
                
                dates.add(data.getSDate());
                // Quantity feeds the right-axis line and value feeds the left-axis column, even
                // though they are collected in the opposite order.
                closeQtys.add(Double.valueOf(data.getCloseQty()));  // 库存数量
                closeValues.add(Double.valueOf(data.getCloseValue()));  // 库存金额
            }

            // 设置X轴
            buildInventoryAxis(dates);
            
            // 设置系列数据
            HIEvents plotOption = new HIEvents();
            // Locks only the inventory-value column against legend toggling; the quantity line can
            // still be hidden from its legend entry.
            plotOption.setLegendItemClick(new HIFunction("function () {return false;}"));
            
            // 库存金额
            HIColumn series0 = new HIColumn();
            series0.setName("库存金额");
            series0.setGrouping(false);
            series0.setShadow(false);
            series0.setAllowPointSelect(false);
            series0.setAnimation(null);
            series0.setEvents(plotOption);
            series0.setColor(HIColor.initWithHexValue("247CF0"));
            series0.setData(closeValues);
            seriesList.add(series0);
            
            // 库存数量
            HILine series1 = new HILine();
            series1.setName("库存数量");
            // Index 1 puts the quantity line on the right axis, so units and money keep separate
            // scales.
            series1.setYAxis(1);
            series1.setAllowPointSelect(false);
            series1.setAnimation(null);
            series1.setData(closeQtys);
            series1.setColor(HIColor.initWithHexValue("52CCA3"));
            seriesList.add(series1);
            
            chartOptions.setSeries(seriesList);
            
            // 设置提示框
            HITooltip tooltip = new HITooltip();
            tooltip.setShared(true);

            // This formatter string is identical on all four cards, so any change to the tooltip
            // layout has to be made in each copy.
            HIFunction tooltipFunction = new HIFunction("function () {return this.points.reduce(function (s, point) {" +
                    "return s + '<br/><span style=\"color:#ffffff\">' + point.series.name + ': ' " +
                    "+point.y + '</span>';}, '<b><span style=\"color:#ffffff\">' + this.x + '</span></b>');}");
            tooltip.setFormatter(tooltipFunction);
            tooltip.setUseHTML(true);
            tooltip.setBackgroundColor(HIColor.initWithRGBA(0, 0, 0, 0.7f));
            chartOptions.setTooltip(tooltip);
            
            chartView.setOptions(chartOptions);
        }
        
        /**
         * 设置库存图表的坐标轴
         */
        private void buildInventoryAxis(ArrayList<String> categories) {
            // X轴
            HIXAxis xAxis = new HIXAxis();
            xAxis.setCategories(categories);
            
            HILabels xAxisLabels = new HILabels();
            HICSSObject xAxisStyle = new HICSSObject();
            xAxisStyle.setFontSize("9px");
            // Rotation steps are set before the style here, which has no effect on the result
            // because both are stored on the labels object before setLabels.
            xAxisLabels.setAutoRotation(new ArrayList<Number>(){
                {
                    add(0);
                    add(-30);
                    add(-60);
                    add(-90);
                }
            });
            xAxisLabels.setStyle(xAxisStyle);
            xAxis.setLabels(xAxisLabels);
            
            ArrayList<HIXAxis> xAxes = new ArrayList<>();
            xAxes.add(xAxis);
            chartOptions.setXAxis(xAxes);
            
            // Y轴
            HIYAxis leftAxis = new HIYAxis();
            HITitle leftTitle = new HITitle();
            leftTitle.setText("库存金额（元）");
            
            // Unlike the sales card, this title style sets no textAlign.
            HICSSObject titleStyle = new HICSSObject();
            titleStyle.setHeight(11);
            titleStyle.setFontSize("9");
            leftTitle.setStyle(titleStyle);
            leftTitle.setReserveSpace(false);
            leftAxis.setTitle(leftTitle);
            // The left value axis starts at 0, while the right quantity axis scales freely.
            leftAxis.setMin(0);
            
            HIYAxis rightAxis = new HIYAxis();
            HITitle rightTitle = new HITitle();
            rightTitle.setText("库存数量");

            rightTitle.setStyle(titleStyle);
            rightAxis.setTitle(rightTitle);
            rightAxis.setOpposite(true);
            
            ArrayList<HIYAxis> yAxes = new ArrayList<>();
            yAxes.add(leftAxis);
            yAxes.add(rightAxis);
            chartOptions.setYAxis(yAxes);
        }

        /**
         * 更新数据并显示图表或空状态
         */
        public void bind() {
            // 设置图表基本属性
            HIChart chartGeneral = new HIChart();
            // This card uses "column" as the chart type. Unlike the other cards, it writes its
            // chart-wide options before checking whether there is any data.
            chartGeneral.setType("column");
            chartGeneral.setHeight(displayCount < 0 ? "250" : "220");
            chartOptions.setChart(chartGeneral);
            
            // 设置标题
            HITitle chartTitle = new HITitle();
            chartTitle.setText("");
            chartOptions.setTitle(chartTitle);
            
            // 设置版权信息
            HIExporting credits = new HIExporting();
            credits.setEnabled(false);
            chartOptions.setExporting(credits);
            
            // 设置导出功能
            HICredits exporting = new HICredits();
            exporting.setEnabled(false);
            chartOptions.setCredits(exporting);
            
            // A single row of any type is enough to build this chart, while the other cards need
            // at least two. With an empty list, only the empty layout is shown and the chart view
            // is not given new options.
            if (data.size() > 0) {
                // 构建并渲染系列数据
                buildInventorySeries();
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 成本进阶
     */
    private class CostChartHolder extends RecyclerView.ViewHolder {
        private HIChartView chartView;
        private FrameLayout chartContainer;
        private RelativeLayout emptyLayout;
        private TextView unitText;
        /**
         * Shown only on the cost card; a tap on it goes to the listener passed into the adapter.
         */
        private TextView offsetText;
        
        // 图表配置
        private HIOptions chartOptions;
        
        public CostChartHolder(@NonNull View itemView) {
            super(itemView);
            chartView = itemView.findViewById(R.id.hi_chart_hv);
            chartContainer = itemView.findViewById(R.id.hi_ll);
            offsetText = itemView.findViewById(R.id.offset_tv);
            emptyLayout = itemView.findViewById(R.id.emp_chart_rl);
            unitText = itemView.findViewById(R.id.hi_unit_tx);
            
            // 预先设置视图参数
            chartView.setLayoutParams(chartLayoutParams);
            chartContainer.setVisibility(View.VISIBLE);
            chartOptions = new HIOptions();
            unitText.setVisibility(View.GONE);
            
            // 设置偏移量可见和点击事件
            offsetText.setVisibility(View.VISIBLE);
            // The listener passed to the constructor is attached to every cost holder created, and
            // it receives this TextView as its View argument.
            offsetText.setOnClickListener(clickListener);
        }
        
        /**
         * 初始化成本图表系列数据
         */
        private void buildCostSeries() {
            // The five lists grow in step, one entry per kept type-"4" row, so each series index
            // matches its date category.
            ArrayList<String> dates = new ArrayList<>();
            ArrayList<Object> costValues = new ArrayList<>();  // 成本金额
            ArrayList<Object> costs = new ArrayList<>();  // 当前进价
            ArrayList<Object> avgCosts = new ArrayList<>();  // 平均进价
            ArrayList<Object> offsetRates = new ArrayList<>();  // 进阶偏移率
            ArrayList<HISeries> seriesList = new ArrayList<>();
            
            int count = 0;
            for (Data data : GoodsDetailChartRecycleAdapt.this.data) {
                // Only type "4" rows carry the cost figures read below, and thinning counts only
                // these rows.
                if (!data.getType().equals("4")) {
                    continue;
                }
                // 显示数量大于2时隔一条取一条
                if (displayCount > 2 && count > 0) {
                    count = 0;
                    continue;
                }
                count++;
                
                dates.add(data.getSDate());
                costValues.add(Double.valueOf(data.getCostValue()));  // 成本金额
                costs.add(Double.valueOf(data.getCost()));  // 当前进价
                avgCosts.add(Double.valueOf(data.getAvgCost()));  // 平均进价
                // The offset rate is scaled by 100 and rounded like the other ratios, so 0.0312
                // becomes 3.12. It is the only series placed on the right axis.
                offsetRates.add(roundTwoDecimals(data.getCostOffsetRate() * 100));  // 进阶偏移率
            }

            // 设置X轴
            HIXAxis xAxis = new HIXAxis();
            // Unlike the other cards, the axes are built inline here rather than in a helper, with
            // the same 9px labels and rotation steps.
            xAxis.setCategories(dates);
            
            HILabels xAxisLabels = new HILabels();
            HICSSObject xAxisStyle = new HICSSObject();
            xAxisStyle.setFontSize("9px");
            xAxisLabels.setStyle(xAxisStyle);
            xAxisLabels.setAutoRotation(new ArrayList<Number>(){
                {
                    add(0);
                    add(-30);
                    add(-60);
                    add(-90);
                }
            });
            xAxis.setLabels(xAxisLabels);
            
            ArrayList<HIXAxis> xAxes = new ArrayList<>();
            xAxes.add(xAxis);
            chartOptions.setXAxis(xAxes);
            
            // 设置Y轴
            HIYAxis leftAxis = new HIYAxis();
            HITitle leftTitle = new HITitle();
            leftTitle.setText("金额（元）");
            // setX(1) shifts the left title by one pixel along the x direction.
            leftTitle.setX(1);
            
            HICSSObject titleStyle = new HICSSObject();
            titleStyle.setHeight(11);
            titleStyle.setFontSize("9");
            leftTitle.setStyle(titleStyle);
            leftTitle.setReserveSpace(false);
            leftAxis.setTitle(leftTitle);
            leftAxis.setMin(0);
            
            HIYAxis rightAxis = new HIYAxis();
            HITitle rightTitle = new HITitle();
            // The right axis gets an empty title; the offset-rate line is the only series plotted
            // against it.
            rightTitle.setText("");
            rightAxis.setTitle(rightTitle);
            rightAxis.setOpposite(true);
            
            ArrayList<HIYAxis> yAxes = new ArrayList<>();
            yAxes.add(leftAxis);
            yAxes.add(rightAxis);
            chartOptions.setYAxis(yAxes);
            
            // 设置系列数据
            HIColumn series5 = new HIColumn();  // 成本金额
            // This column has no legendItemClick handler, unlike the sales and inventory columns,
            // so tapping its legend entry hides and shows it.
            series5.setName("金额");
            series5.setData(costValues);
            series5.setColor(HIColor.initWithHexValue("247CF0"));
            seriesList.add(series5);
            
            HILine series1 = new HILine();  // 当前进价
            series1.setName("当前进价");
            series1.setData(costs);
            series1.setShowInLegend(false);
            // The current and average purchase prices are invisible lines on the left axis that
            // only appear in the shared tooltip.
            series1.setColor(HIColor.initWithRGBA(0, 0, 0, 0.0));
            seriesList.add(series1);
            
            HILine series2 = new HILine();  // 平均进价
            series2.setName("平均进价");
            series2.setData(avgCosts);
            series2.setShowInLegend(false);
            series2.setColor(HIColor.initWithRGBA(0, 0, 0, 0.0));
            seriesList.add(series2);
            
            HILine series4 = new HILine();  // 进阶偏移率
            series4.setName("进阶偏移率");
            // Index 1 gives the offset rate the right axis, since its percent values differ in
            // scale from the money amounts.
            series4.setYAxis(1);
            series4.setData(offsetRates);
            series4.setColor(HIColor.initWithHexValue("52CCA3"));
            seriesList.add(series4);
            
            chartOptions.setSeries(seriesList);
            
            // 设置提示框
            HITooltip tooltip = new HITooltip();
            tooltip.setShared(true);
            // Same shared HTML formatter as the other cards, listing every series at the hovered
            // date, including the invisible price lines.
            HIFunction tooltipFunction = new HIFunction("function () {return this.points.reduce(function (s, point) {" +
                    "return s + '<br/><span style=\"color:#ffffff\">' + point.series.name + ': ' " +
                    "+point.y + '</span>';}, '<b><span style=\"color:#ffffff\">' + this.x + '</span></b>');}");
            tooltip.setFormatter(tooltipFunction);
            tooltip.setUseHTML(true);
            tooltip.setBackgroundColor(HIColor.initWithRGBA(0, 0, 0, 0.7f));
            chartOptions.setTooltip(tooltip);
            
            // 更新图表
            chartView.setOptions(chartOptions);
        }

        /**
         * 更新数据并显示图表或空状态
         */
        public void bind() {
            // 检查数据是否足够
            if (data.size() > 1) {
                // 设置图表基本属性
                HIChart chartGeneral = new HIChart();
                // The chart type is "line", but the column series is still drawn as columns;
                // height, title, exporting and credits follow the same rules as the other cards.
                chartGeneral.setType("line");
                chartGeneral.setHeight(displayCount < 0 ? "250" : "220");
                chartOptions.setChart(chartGeneral);
                
                // 设置标题
                HITitle chartTitle = new HITitle();
                chartTitle.setText("");
                chartOptions.setTitle(chartTitle);
                
                // 设置版权信息
                HIExporting credits = new HIExporting();
                credits.setEnabled(false);
                chartOptions.setExporting(credits);
                
                // 设置导出功能
                HICredits exporting = new HICredits();
                exporting.setEnabled(false);
                chartOptions.setCredits(exporting);
                
                // The empty layout is hidden before the series are built, so it is already gone
                // when setOptions runs.
                emptyLayout.setVisibility(View.GONE);
                
                // 构建并渲染系列数据
                buildCostSeries();
            } else {
                // With 0 or 1 rows in the whole list, only the empty layout is shown and the chart
                // view is not given new options.
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 毛利情况
     */
    private class ProfitChartHolder extends RecyclerView.ViewHolder {
        private HIChartView chartView;
        private FrameLayout chartContainer;
        private RelativeLayout emptyLayout;
        private TextView unitText;
        
        // 图表配置
        private HIOptions chartOptions;
        
        public ProfitChartHolder(@NonNull View itemView) {
            super(itemView);
            chartView = itemView.findViewById(R.id.hi_chart_hv);
            chartContainer = itemView.findViewById(R.id.hi_ll);
            emptyLayout = itemView.findViewById(R.id.emp_chart_rl);
            unitText = itemView.findViewById(R.id.hi_unit_tx);
            
            // 预先设置视图参数
            chartView.setLayoutParams(chartLayoutParams);
            chartContainer.setVisibility(View.VISIBLE);
            chartOptions = new HIOptions();
            unitText.setVisibility(View.GONE);
        }
        
        /**
         * 初始化毛利图表系列数据
         */
        private void buildProfitSeries() {
            // All seven lists grow in step, one entry per kept type-"2" row, keeping every series
            // aligned with its date category.
            ArrayList<String> dates = new ArrayList<>();
            ArrayList<Object> profits = new ArrayList<>();  // 毛利额
            ArrayList<Object> profitHbs = new ArrayList<>();  // 毛利额环比
            ArrayList<Object> profitTbs = new ArrayList<>();  // 毛利额同比
            ArrayList<Object> profitRates = new ArrayList<>();  // 毛利率
            ArrayList<Object> profitRateHbs = new ArrayList<>();  // 毛利率环比
            ArrayList<Object> profitRateTbs = new ArrayList<>();  // 毛利率同比
            ArrayList<HISeries> seriesList = new ArrayList<>();
            
            int count = 0;
            for (Data data : GoodsDetailChartRecycleAdapt.this.data) {
                // Only type "2" rows carry profit figures, and the every-other-row thinning counts
                // these rows alone.
                if (!data.getType().equals("2")) {
                    continue;
                }
                // 显示数量大于2时隔一条取一条
                if (displayCount > 2 && count > 0) {
                    count = 0;
                    continue;
                }
                count++;
                
                dates.add(data.getSDate());
                profits.add(Double.valueOf(data.getProfit()));  // 毛利额
                profitHbs.add(roundTwoDecimals(data.getProfitHB() * 100));  // 毛利额环比
                profitTbs.add(roundTwoDecimals(data.getProfitTB() * 100));  // 毛利额同比
                // The profit rate itself, not just its ratios, is scaled to a percent here to
                // match the "{value} %" labels on the right axis, so 0.2567 becomes 25.67.
                profitRates.add(roundTwoDecimals(data.getProfitRate() * 100));  // 毛利率
                profitRateHbs.add(roundTwoDecimals(data.getProfitRateHB() * 100));  // 毛利率环比
                profitRateTbs.add(roundTwoDecimals(data.getProfitRateTB() * 100));  // 毛利率同比
            }

            // 设置X轴
            buildProfitAxis(dates);
            
            // 设置系列数据
            HIColumn series0 = new HIColumn();  // 毛利额
            series0.setName("毛利额");
            series0.setData(profits);
            series0.setColor(HIColor.initWithHexValue("247CF0"));
            seriesList.add(series0);
            
            HILine series1 = new HILine();  // 毛利额同比
            // On this card the 同比 line is added before the 环比 line, the reverse of the order used
            // on the sales card.
            series1.setName("毛利额同比");
            series1.setData(profitTbs);
            series1.setShowInLegend(false);
            series1.setColor(HIColor.initWithRGBA(0, 0, 0, 0.0));
            seriesList.add(series1);
            
            HILine series2 = new HILine();  // 毛利额环比
            series2.setName("毛利额环比");
            series2.setShowInLegend(false);
            series2.setData(profitHbs);
            series2.setColor(HIColor.initWithRGBA(0, 0, 0, 0.0));
            seriesList.add(series2);
            
            HILine series3 = new HILine();  // 毛利率
            series3.setName("毛利率");
            // Index 1 puts the profit rate on the right, percent-labelled axis, while the profit
            // amount column stays on the left.
            series3.setYAxis(1);
            series3.setData(profitRates);
            series3.setColor(HIColor.initWithHexValue("52CCA3"));
            seriesList.add(series3);
            
            HILine series4 = new HILine();  // 毛利率同比
            series4.setName("毛利率同比");
            series4.setShowInLegend(false);
            // Unlike the amount ratios, the two rate ratios are placed on the right axis beside
            // the rate itself, so they do not stretch the money scale.
            series4.setYAxis(1);
            series4.setData(profitRateTbs);
            series4.setColor(HIColor.initWithRGBA(0, 0, 0, 0.0));
            seriesList.add(series4);
            
            HILine series5 = new HILine();  // 毛利率环比
            series5.setName("毛利率环比");
            series5.setShowInLegend(false);
            series5.setYAxis(1);
            series5.setData(profitRateHbs);
            series5.setColor(HIColor.initWithRGBA(0, 0, 0, 0.0));
            seriesList.add(series5);
            
            chartOptions.setSeries(seriesList);
            
            // 设置提示框
            HITooltip tooltip = new HITooltip();
            tooltip.setShared(true);
            // Same shared HTML formatter as the other cards; because of the hidden lines, the
            // tooltip lists all six profit series at the hovered date.
            HIFunction tooltipFunction = new HIFunction("function () {return this.points.reduce(function (s, point) {" +
                    "return s + '<br/><span style=\"color:#ffffff\">' + point.series.name + ': ' " +
                    "+point.y + '</span>';}, '<b><span style=\"color:#ffffff\">' + this.x + '</span></b>');}");
            tooltip.setFormatter(tooltipFunction);
            tooltip.setUseHTML(true);
            tooltip.setBackgroundColor(HIColor.initWithRGBA(0, 0, 0, 0.7f));
            chartOptions.setTooltip(tooltip);
            
            chartView.setOptions(chartOptions);
        }
        
        /**
         * 设置毛利图表的坐标轴
         */
        private void buildProfitAxis(ArrayList<String> categories) {
            // X轴
            HIXAxis xAxis = new HIXAxis();
            xAxis.setCategories(categories);
            
            HILabels xAxisLabels = new HILabels();
            HICSSObject xAxisStyle = new HICSSObject();
            xAxisStyle.setFontSize("9px");
            xAxisLabels.setStyle(xAxisStyle);
            xAxisLabels.setAutoRotation(new ArrayList<Number>(){
                {
                    add(0);
                    add(-30);
                    add(-60);
                    add(-90);
                }
            });
            xAxis.setLabels(xAxisLabels);
            
            ArrayList<HIXAxis> xAxes = new ArrayList<>();
            xAxes.add(xAxis);
            chartOptions.setXAxis(xAxes);
            
            // Y轴
            HIYAxis leftAxis = new HIYAxis();
            HITitle leftTitle = new HITitle();
            leftTitle.setText("毛利额（元）");
            // setX(1) shifts the left title by one pixel, the same as on the cost card.
            leftTitle.setX(1);
            
            HICSSObject titleStyle = new HICSSObject();
            titleStyle.setHeight(11);
            titleStyle.setFontSize("9");
            leftTitle.setStyle(titleStyle);
            leftTitle.setReserveSpace(false);
            leftAxis.setTitle(leftTitle);
            leftAxis.setMin(0);
            
            HIYAxis rightAxis = new HIYAxis();
            HITitle rightTitle = new HITitle();
            rightTitle.setText("毛利率");

            rightTitle.setStyle(titleStyle);
            rightAxis.setTitle(rightTitle);
            rightAxis.setOpposite(true);
            
            HILabels rightLabels = new HILabels();
            // Tick labels on the right axis get a percent suffix, so a tick at 25 shows as "25 %".
            rightLabels.setFormat("{value} %");
            rightAxis.setLabels(rightLabels);
            
            ArrayList<HIYAxis> yAxes = new ArrayList<>();
            yAxes.add(leftAxis);
            yAxes.add(rightAxis);
            chartOptions.setYAxis(yAxes);
        }
        
        /**
         * Uses the same two-row threshold over the whole list as the sales and cost cards.
         * Chart-wide settings and the hidden empty layout are set before buildProfitSeries calls
         * setOptions; otherwise only the empty layout is shown.
         */
        public void bind() {
            // 检查数据是否足够
            if (data.size() > 1) {
                // 设置图表基本属性
                HIChart chartGeneral = new HIChart();
                chartGeneral.setType("line");
                // A negative displayCount gives height "250"; zero or positive gives "220".
                chartGeneral.setHeight(displayCount < 0 ? "250" : "220");
                chartOptions.setChart(chartGeneral);
                
                // 设置标题
                HITitle chartTitle = new HITitle();
                chartTitle.setText("");
                chartOptions.setTitle(chartTitle);
                
                // 设置版权信息
                HIExporting credits = new HIExporting();
                credits.setEnabled(false);
                chartOptions.setExporting(credits);
                
                // 设置导出功能
                HICredits exporting = new HICredits();
                exporting.setEnabled(false);
                chartOptions.setCredits(exporting);
                
                // The empty layout is hidden before the chart options are sent, matching the order
                // used on the cost card.
                emptyLayout.setVisibility(View.GONE);
                
                // 构建并渲染系列数据
                buildProfitSeries();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
