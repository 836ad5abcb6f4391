/*
 * Feeds a RecyclerView that shows a KPI header row first, then an optional backlog row, then one
 * row per entry in cards, with each card's type code choosing its view holder. getItemCount,
 * getItemViewType and onBindViewHolder all apply the same offset: one row for the header, plus one
 * more while daibanList is non-empty. That lets a list position be mapped back to an index into
 * cards. The three refresh methods replace or append the backing lists and update cardCount and
 * visibleCount, but none of them calls any notify method on the adapter. Each card holder reads
 * bracketed, comma-separated and semicolon-separated strings from its Data to get labels, values,
 * units and hex colours. Every holder except Holder_Daiban wraps its binding in a catch, so a
 * malformed card is left partly drawn instead of failing the whole list.
 */
package com.telnobex.sq.sh.adapter.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.core.HIChartView;
import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.entity.KeyBean;
import com.telnobex.sq.sh.holder.QuickHeadChartMarker;
import com.telnobex.sq.sh.holder.RecyclerHeaderHolder;
import com.telnobex.sq.sh.holder.RecyclerHolder;
import com.telnobex.sq.shop.logic.Holder_UNKnown;
import com.telnobex.sq.sh.view.common.ChartBuilder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import app.config2.AppConfig;
import util.StringUtils2;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds two row kinds that are not cards (the KPI header and the backlog strip) and a list of
 * cards. Every card holder gets the same clickListener and tags its root and eye icon with its
 * Data, so the listener can find out which card was tapped.
 */
public class RecycleAdapter_QuickHead extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Card view types are the raw cardType codes taken from the card data, so each value here
     * needs a matching case in onCreateViewHolder. Any other code, such as 11 to 14, gets the
     * default empty layout and a Holder_UNKnown that onBindViewHolder never binds.
     */
    public static final int TYPE_PRD_EFF_NULL = 0;
    public static final int TYPE_PRD_EFF = 1;
    public static final int TYPE_COUNT = 2;
    public static final int TYPE_WEATHER = 3;
    public static final int TYPE_WARNING = 4;
    public static final int TYPE_PAY = 5;
    public static final int TYPE_TOP = 6;
    public static final int TYPE_LINE = 7;
    public static final int TYPE_CHART = 8;
    public static final int TYPE_HBAR = 9;
    public static final int TYPE_BIN = 10;
    public static final int TYPE_WORK = 15;
    /**
     * The last two values are rows this adapter adds itself and never come from cards. They are
     * set far above the card codes so a real cardType cannot collide with them.
     */
    public static final int TYPE_DAIBAN = 333;
    public static final int TYPE_KPI_HEAD = 999;


    /**
     * Copied from the size of the list passed to refreshCards. getItemCount uses this counter
     * rather than cards.size(), so the two must change together.
     */
    public int cardCount = 0;
    /**
     * Set to the smaller of 3 and the size of the latest backlog batch. A batch of 5 gives 3, and
     * a batch of 2 gives 2.
     */
    public int visibleCount = 0;
    public List<Data> cards = new LinkedList<>();
    public Context context;
    /**
     * While this list is non-empty the backlog row sits at position 1, and every card moves down
     * one extra position.
     */
    List<Data> daibanList = new LinkedList<>();
    /**
     * Passed whole to Holder_Kpi_Top. The header uses its first element for the title text and the
     * title colours.
     */
    List<com.telnobex.sq.bean.respone.quickreporthead.Data> kpiList = new LinkedList<>();
    /**
     * Shared by every holder this adapter creates, and also passed on to the nested backlog and
     * KPI adapters.
     */
    private View.OnClickListener clickListener;

    /**
     * The refresh calls run before clickListener and context are assigned. That order works only
     * because the refresh methods touch neither field. Passing false appends each list into the
     * empty field lists. A null list argument makes addAll throw inside the constructor.
     */
    public RecycleAdapter_QuickHead(View.OnClickListener clickListener, List<com.telnobex.sq.bean.respone.quickreporthead.Data> kpiLst, List<Data> daibanLst, List<Data> cards, Context context) {
        refreshCards(false, cards);
        refreshKpi(false, kpiLst);
        refreshDaiban(false, daibanLst);
        this.clickListener = clickListener;
        this.context = context;

    }

    /**
     * Hex colours without a leading '#', in the form HIColor.initWithHexValue expects. ChartHolder
     * gives them to its column series in order, so the first series gets the first colour.
     */
    private final String[] colors = {"72D102", "4B64F4", "FFBE00", "247CF0", "FD7032", "4FB2C1", "03D6B9"};

    /**
     * Whatever isUpDay is, the card list ends up equal to result, and cardCount follows
     * result.size(). Replacing three cards with five makes cardCount 5 and adds two card rows to
     * getItemCount.
     */
    public void refreshCards(boolean isUpDay, List<Data> result) {
        if (isUpDay) {
            cards.clear();
        }
        // This clear runs on every call, so cards is always replaced and never appended to.
        // Because of this, isUpDay has no effect on the result.
        cards.clear();
        cards.addAll(result);
        cardCount = result.size();
    }

    /**
     * With isUpDay false the new KPIs are added after the existing ones and duplicates are kept.
     * With isUpDay true the list is replaced.
     */
    public void refreshKpi(boolean isUpDay, List<com.telnobex.sq.bean.respone.quickreporthead.Data> result) {
        if (isUpDay) {
            kpiList.clear();
        }
        kpiList.addAll(result);
    }

    /**
     * Appends unless isUpDay is true. visibleCount comes from this batch alone: appending 4 items
     * to 2 existing ones gives a list of 6 and a visibleCount of 3.
     */
    public void refreshDaiban(boolean isUpDay, List<Data> result) {
        if (isUpDay) {
            daibanList.clear();
        }
        daibanList.addAll(result);
        if (result.size() > 3) {
            visibleCount = 3;
        } else {
            visibleCount = result.size();
        }
    }


    @Override
    public int getItemCount() {
        // Rows are laid out as KPI header, then the backlog row, then the cards. The header is
        // counted whenever there are KPIs or cards, and the backlog row whenever daibanList is
        // non-empty. With 2 KPIs, 1 backlog item and 5 cards the count is 7.
        if (daibanList.size() > 0) {
            // With backlog items but no KPIs and no cards this still returns 2, so a header row is
            // shown even while kpiList is empty.
            return cardCount + 2;
        } else if (kpiList.size() > 0 || cardCount > 0) {
            return cardCount + 1;
        } else {
            // Reached only when there are no KPIs, no backlog and no cards, so it returns 0 and
            // the list is empty.
            return cardCount;
        }
    }

    /**
     * Position 0 is always the header. After that, the card index is position minus 1, or minus 2
     * while a backlog row exists. With a backlog, position 3 reads cards.get(1); without one it
     * reads cards.get(2).
     */
    @Override
    public int getItemViewType(int position) {
        // The header type is returned even when kpiList is empty, which matches getItemCount
        // counting a header row whenever any row exists.
        if (position == 0) {
            return TYPE_KPI_HEAD;
        }
        try {
            if (position == 1) {
                if (daibanList.size() > 0) {
                    return TYPE_DAIBAN;
                } else {
                    // Reached only when there is no backlog, so position 1 is the first card. When
                    // the card's type is empty the plain summary layout TYPE_PRD_EFF_NULL is used;
                    // otherwise the card's numeric type is the view type.
                    return StringUtils2.isEmpty("" + cards.get(position - 1).getCardType()) ? TYPE_PRD_EFF_NULL : cards.get(position - 1).getCardType();
                }
            } else if (position == 2) {
                if (daibanList.size() > 0) {
                    return StringUtils2.isEmpty("" + cards.get(position - 2).getCardType()) ? TYPE_PRD_EFF_NULL : cards.get(position - 2).getCardType();
                } else {
                    return StringUtils2.isEmpty("" + cards.get(position - 1).getCardType()) ? TYPE_PRD_EFF_NULL : cards.get(position - 1).getCardType();
                }
            } else {
                // Positions from 3 on use the same offset as positions 1 and 2. The separate
                // branches above give the same result as this general rule.
                if (daibanList.size() > 0) {
                    return StringUtils2.isEmpty("" + cards.get(position - 2).getCardType()) ? TYPE_PRD_EFF_NULL : cards.get(position - 2).getCardType();
                } else {
                    return StringUtils2.isEmpty("" + cards.get(position - 1).getCardType()) ? TYPE_PRD_EFF_NULL : cards.get(position - 1).getCardType();
                }
            }
        } catch (NullPointerException e) {
            // A null entry in cards ends up here through the getCardType call, and the row falls
            // back to TYPE_PRD_EFF_NULL. Only NullPointerException is caught; an index past the
            // end of cards still propagates.
            Logs.error("快报-空指针-返回空CardType");
        }
        return TYPE_PRD_EFF_NULL;
    }


    /**
     * realPositon follows the same offset as getItemViewType. For the header and the backlog row
     * it stays 0 or 1, but those holders bind kpiList or daibanList and never read it. Example:
     * with a backlog, position 4 binds cards.get(2).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int realPositon = 0;
        if (position == 0) {
            realPositon = 0;
        } else if (position == 1) {
            if (daibanList.size() > 0) {
                realPositon = 1;
            } else {
                realPositon = position - 1;
            }
        } else if (position == 2) {
            if (daibanList.size() > 0) {
                realPositon = position - 2;
            } else {
                realPositon = position - 1;
            }
        } else {
            if (daibanList.size() > 0) {
                realPositon = position - 2;
            } else {
                realPositon = position - 1;
            }
        }
        // Dispatch is by holder class, not by the view type number. Holder_UNKnown matches none of
        // these branches and stays unbound. Holder_Bin alone also takes the adapter's context, for
        // drawing its pie chart.
        if (holder instanceof Holder_PrdEff) {
            ((Holder_PrdEff) holder).bind(cards.get(realPositon));
        } else if (holder instanceof Holder_PrdEff_Null) {
            ((Holder_PrdEff_Null) holder).bind(cards.get(realPositon));
        } else if (holder instanceof Holder_Weather) {
            ((Holder_Weather) holder).bind(cards.get(realPositon));
        } else if (holder instanceof Holder_Pay) {
            ((Holder_Pay) holder).bind(cards.get(realPositon));
        } else if (holder instanceof Holder_Count) {
            ((Holder_Count) holder).bind(cards.get(realPositon));
        } else if (holder instanceof Holder_Warning) {
            ((Holder_Warning) holder).bind(cards.get(realPositon));
        } else if (holder instanceof Holder_Top) {
            ((Holder_Top) holder).bind(cards.get(realPositon));
        } else if (holder instanceof Holder_Line) {
            ((Holder_Line) holder).bind(cards.get(realPositon));
        } else if (holder instanceof ChartHolder) {
            ((ChartHolder) holder).bind(cards.get(realPositon));
        } else if (holder instanceof Holder_HBar) {
            ((Holder_HBar) holder).bind(cards.get(realPositon));
        } else if (holder instanceof Holder_Bin) {
            ((Holder_Bin) holder).bind(cards.get(realPositon),context);
        } else if (holder instanceof Holder_Work) {
            ((Holder_Work) holder).bind(cards.get(realPositon));
        } else if (holder instanceof Holder_Kpi_Top) {
            ((Holder_Kpi_Top) holder).bind(kpiList, clickListener, context);
        } else if (holder instanceof Holder_Daiban) {
            ((Holder_Daiban) holder).bind(daibanList, clickListener);
        }
    }

    /**
     * Several types share a layout. PAY and TOP both use ritem_quick_five. LINE, CHART, HBAR and
     * BIN all use ritem_quick_six, and each of those holders shows or hides the chart widgets in
     * that layout from its constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = null;
        switch (viewType) {
            case TYPE_PRD_EFF_NULL:
                view = inflater.inflate(R.layout.ritem_quick_fst_null, parent, false);
                return new Holder_PrdEff_Null(view, clickListener);

            case TYPE_PRD_EFF:
                view = inflater.inflate(R.layout.ritem_quick_fst, parent, false);
                return new Holder_PrdEff(view, clickListener);

            case TYPE_COUNT:
                view = inflater.inflate(R.layout.ritem_quick_sed, parent, false);
                return new Holder_Count(view, clickListener);

            case TYPE_WEATHER:
                view = inflater.inflate(R.layout.ritem_quick_thr, parent, false);
                return new Holder_Weather(view, clickListener);

            case TYPE_WARNING:
                view = inflater.inflate(R.layout.ritem_quick_fou, parent, false);
                return new Holder_Warning(view, clickListener);

            case TYPE_PAY:
                view = inflater.inflate(R.layout.ritem_quick_five, parent, false);
                return new Holder_Pay(view, clickListener);

            // Holder_Top shows the title row and the list view of the shared layout, while
            // Holder_Pay hides the title row and uses the grid view.
            case TYPE_TOP:
                view = inflater.inflate(R.layout.ritem_quick_five, parent, false);
                return new Holder_Top(view, clickListener);

            case TYPE_LINE:
                view = inflater.inflate(R.layout.ritem_quick_six, parent, false);
                return new Holder_Line(view, clickListener);

            // ChartHolder is an inner class, not a static one, so creating it here ties it to this
            // adapter instance.
            case TYPE_CHART:
                view = inflater.inflate(R.layout.ritem_quick_six, parent, false);
                return new ChartHolder(view, clickListener);
            case TYPE_HBAR:
                view = inflater.inflate(R.layout.ritem_quick_six, parent, false);
                return new Holder_HBar(view, clickListener);
            case TYPE_BIN:
                view = inflater.inflate(R.layout.ritem_quick_six, parent, false);
                return new Holder_Bin(view, clickListener);

            case TYPE_WORK:
                view = inflater.inflate(R.layout.ritem_quick_work, parent, false);
                return new Holder_Work(view, clickListener);

            // The backlog and header rows each inflate a layout that holds a nested horizontal
            // RecyclerView; their holders get their data in onBindViewHolder.
            case TYPE_DAIBAN:
                View layout = inflater.inflate(R.layout.ritem_backlog_rv, parent, false);
                return new Holder_Daiban(layout, clickListener);

            case TYPE_KPI_HEAD:
                View titleLayout = inflater.inflate(R.layout.ritem_kpi_rv, parent, false);
                return new Holder_Kpi_Top(titleLayout, clickListener);

            // Catches every cardType without a case above, and also TYPE_PRD_EFF_NULL values that
            // a future code might reuse. The row becomes an empty view.
            default:
                view = inflater.inflate(R.layout.empty, parent, false);
                return new Holder_UNKnown(view);
        }
    }

    /**
     * One counter shared by all instances. Holder_Line and its StepLabelFormatter reset this
     * field, while Holder_HBar and Holder_Bin declare their own instance field with the same name,
     * which hides this one inside them.
     */
    public static int labelIndex = 0;

    /**
     * Draws a column chart through a Highcharts HIChartView and hides the MPAndroidChart LineChart
     * that the shared layout also contains. chartOptions is created once per holder and rebuilt on
     * every bind, so a recycled holder never keeps an old card's series.
     */
    private class ChartHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public TextView pointText;
        public TextView valueLabel;
        public Data data;
        String[] labels;
        public ImageView eyeIcon;
        public ImageView treeIcon;
        public TextView unitText;
        public TextView unitTextSecond;
        public LineChart lineChart;
        private HIChartView chartView;
        private HIOptions chartOptions;


        /**
         * unitTextSecond and lineChart are hidden once here and never shown again by this holder;
         * the Highcharts view is the only chart it draws.
         */
        public ChartHolder(View root, View.OnClickListener clickListener) {
            super(root);
            pointText = root.findViewById(R.id.tv_point);
            chartView = (HIChartView) root.findViewById(R.id.hi_chart_hview);
            eyeIcon = (ImageView) root.findViewById(R.id.iv_eye);
            treeIcon = (ImageView) root.findViewById(R.id.tree_img);
            unitText = (TextView) root.findViewById(R.id.line_unit_tx);
            unitTextSecond = (TextView) root.findViewById(R.id.line_unit_txs);
            timeText = (TextView) root.findViewById(R.id.txtv_time);
            lineChart = (LineChart) root.findViewById(R.id.check_chart);
            lineChart.setVisibility(View.GONE);
            unitTextSecond.setVisibility(View.GONE);
            valueLabel = root.findViewById(R.id.txtvProductEffectValueLable);
            // Kept in a field because bind sets the chart, legend, title, exporting and credits
            // first, and setChartData then adds the axes and series before giving the whole set to
            // chartView.
            chartOptions = new HIOptions();

            root.setOnClickListener(clickListener);
            eyeIcon.setOnClickListener(clickListener);
        }

        /**
         * contents[0] holds the ';'-separated x categories, and each later element is one series
         * of ';'-separated values. marks from index 2 on name the series. Example: contents
         * {"A;B", "3;5%"} gives categories A and B, one series [3, 5] and a value suffix of "%".
         */
        private void setChartData(String[] contents, String[] marks) {
            // yVals is indexed directly by the contents row number, so contents may hold at most
            // nine series rows. A tenth row goes past the array and the exception stops bind.
            int maxCount = 10;
            ArrayList[] yVals = new ArrayList[maxCount];
            // A category string without ';' becomes a single category.
            ArrayList<String> xLabels = new ArrayList<>(Arrays.asList(contents[0].split(";")));
            // This local list hides the holder's labels field. It holds series names only,
            // starting from marks[2].
            LinkedList<String> labels = new LinkedList<>();
            for (int i = 2; i < marks.length; i++) {
                labels.add(marks[i]);
            }
            Float yMax = null;//y轴最大值
            Float yMin = null;//y轴最小值
            // Holds the last unit suffix seen in any value. It becomes the tooltip suffix for
            // every series, so a chart that mixes units shows only one of them.
            String mark = "";
            for (int i = 1; i < contents.length; i++) {
                for (String str : contents[i].split(";")) {
                    float yval;
                    try {
                        // Unit characters are removed before parsing, so "12%" parses as 12 and
                        // sets mark to "%".
                        if (str.contains("万")) {
                            str = str.replace("万", "");
                            mark = "万";
                        }
                        if (str.contains("%")) {
                            str = str.replace("%", "");
                            mark = "%";
                        }
                        // A value that still fails to parse is recorded as 0 and is left out of
                        // yMin and yMax, so it does not stretch the axis.
                        yval = Float.parseFloat(str);
                        //如果yval小于ymin，更新ymin
                        if (yMin == null || yMin > yval) {
                            yMin = yval;
                        }
                        //如果yval大于ymax，更新ymax
                        if (yMax == null || yMax < yval) {
                            yMax = yval;
                        }
                    } catch (Exception e) {
                        yval = 0;
                    }
                    // A series array is created only when its row has at least one value. The
                    // series loop below treats a null entry as "no series".
                    if (yVals[i] == null) {
                        yVals[i] = new ArrayList<Float>();
                    }
                    yVals[i].add(yval);
                }
            }


            // The x axis uses the categories as labels. The formatter cuts any label longer than
            // 10 characters to 10 plus "...", so "Northeastern" is shown as "Northeaste...".
            HIXAxis xAxis = new HIXAxis();
            com.highsoft.highcharts.common.hichartsclasses.HILabels labelStyle = new com.highsoft.highcharts.common.hichartsclasses.HILabels();
            labelStyle.setFormatter(new com.highsoft.highcharts.core.HIFunction("function () {if(this.value.length > 10){return this.value.substring(0,10) + '...'}return this.value}"));
            xAxis.setLabels(labelStyle);
            xAxis.setCategories(xLabels);
            ArrayList<HIXAxis> xAxisArr = new ArrayList<>();
            xAxisArr.add(xAxis);
            chartOptions.setXAxis(xAxisArr);

            // The y axis always starts at 0. Its top is yMax plus one thirtieth, rounded to two
            // decimals: yMax 30 gives 31.0, and yMax 45 gives 46.5.
            HIYAxis yAxis = new HIYAxis();
            // Because the minimum is fixed at 0, negative values are drawn below the visible area.
            // The negative-yMax branch below moves the top toward zero: -30 gives -29.0.
            yAxis.setMin(0);
            // When no value parsed, no maximum is set and Highcharts chooses the top itself.
            if (yMin != null && yMax != null) {
                if (yMax < 0) {
                    float topVal = yMax - yMax / 30;
                    yAxis.setMax(new BigDecimal(topVal).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                } else {
                    float topVal = yMax + yMax / 30;
                    yAxis.setMax(new BigDecimal(topVal).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }
            }
            ArrayList<HIYAxis> yAxisArr = new ArrayList<>();
            yAxisArr.add(yAxis);
            chartOptions.setYAxis(yAxisArr);

            // A single events object is shared by every series. Its legendItemClick returns false,
            // which stops a legend tap from hiding a series.
            com.highsoft.highcharts.common.hichartsclasses.HIEvents tooltip = new com.highsoft.highcharts.common.hichartsclasses.HIEvents();
            ArrayList<HISeries> dats = new ArrayList<>();
            int colorIdx = 0;
            // Loops from row 1 to 9 to match the yVals indices filled above. Rows without values
            // are skipped, and colorIdx counts only the series actually added.
            for (int i = 1; i < maxCount; i++) {
                if (yVals[i] != null) {
                    com.highsoft.highcharts.common.hichartsclasses.HIColumn seriesbar = new com.highsoft.highcharts.common.hichartsclasses.HIColumn();
                    seriesbar.setColor(com.highsoft.highcharts.common.HIColor.initWithHexValue(colors[Math.min(colorIdx, ChartFragmentAdapt.HEX_COLORS.length - 1)]));
                    colorIdx++;
                    // Series i is named labels.get(i - 1), which is marks[i + 1], so the first
                    // value row is named by marks[2]. A series with no name gets an empty string.
                    seriesbar.setName(i <= labels.size() ? labels.get(i - 1) : "");
                    seriesbar.setData(yVals[i]);
                    HITooltip unit = new HITooltip();
                    // Every series gets the same suffix, the last unit seen in any value.
                    unit.setValueSuffix(mark);
                    seriesbar.setTooltip(unit);
                    tooltip.setLegendItemClick(new com.highsoft.highcharts.core.HIFunction("function () {return false;}"));
                    seriesbar.setEvents(tooltip);
                    dats.add(seriesbar);
                }
            }
            chartOptions.setSeries(dats);
            // A shared tooltip lists every series at the hovered category in one box.
            HITooltip subTitle = new HITooltip();
            subTitle.setShared(true);
            chartOptions.setTooltip(subTitle);
            // The options are applied only after all parts are set. Setting them earlier would
            // render a chart without axes or series.
            chartView.setOptions(chartOptions);
        }

        /**
         * The eye icon shows only when the hide limit is 1, and the tree icon only when a report
         * URL is present. A null data skips those checks but then fails at the first getter, and
         * the catch leaves the holder partly bound.
         */
        public void bind(Data data) {
            try {
                this.data = data;
                if (data != null && !TextUtils.isEmpty("" + data.getCardHideLimit()) && data.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.INVISIBLE);
                }
                if (data != null && !TextUtils.isEmpty(data.getRptUrl())) {
                    treeIcon.setVisibility(View.VISIBLE);
                } else {
                    treeIcon.setVisibility(View.INVISIBLE);
                }
                // The tags let the shared clickListener read the Data from either the whole row or
                // the eye icon.
                itemView.setTag(this.data);
                eyeIcon.setTag(this.data);
                timeText.setText(data.getCrtTime());
                // Colour fields are stored without '#'. They pass through AppUtils.emptyToDefault
                // and get the prefix added here. A string Color.parseColor cannot read throws, and
                // the catch stops the rest of bind.
                timeText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getTitleTimeColor())));
                itemView.setBackgroundColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getBackColor())));

                valueLabel.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleFontColor())));
                valueLabel.setText(data.getTabloidName());

                // mutate() gives this view its own copy of the background drawable state, so
                // recolouring the dot does not recolour other views that share the same drawable
                // resource.
                GradientDrawable drawable = (GradientDrawable) pointText.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleBackColor())));


                //初始化图表控件
                com.highsoft.highcharts.common.hichartsclasses.HIChart chartSeries = new com.highsoft.highcharts.common.hichartsclasses.HIChart();
                // Renders as vertical columns with a fixed 40-pixel left margin for the y-axis
                // labels.
                chartSeries.setType("column");
                chartSeries.setMarginLeft(40);
                chartOptions.setChart(chartSeries);

                // initLegend
                final HILegend legend = new HILegend();
                // Legend entries are 9px text with square symbols (radius 0), aligned to the top
                // right above the plot.
                com.highsoft.highcharts.common.hichartsclasses.HICSSObject labelStyle = new com.highsoft.highcharts.common.hichartsclasses.HICSSObject();
                labelStyle.setFontSize("9px");
                legend.setAlign("right");
                legend.setItemStyle(labelStyle);
                legend.setMargin(0);
                legend.setItemMarginBottom(5);
                legend.setVerticalAlign("top");
                legend.setSymbolRadius(0);
                chartOptions.setLegend(legend);


                // An empty title stops Highcharts from drawing its default chart title; the card's
                // own title text view shows the name.
                HITitle subtitle = new HITitle();
                subtitle.setText("");
                chartOptions.setTitle(subtitle);


                // Both the exporting menu and the credits label are turned off. Note that the
                // variable names are swapped relative to their types.
                com.highsoft.highcharts.common.hichartsclasses.HIExporting credits = new com.highsoft.highcharts.common.hichartsclasses.HIExporting();
                credits.setEnabled(false);
                chartOptions.setExporting(credits);

                com.highsoft.highcharts.common.hichartsclasses.HICredits exporting = new com.highsoft.highcharts.common.hichartsclasses.HICredits();
                exporting.setEnabled(false);
                chartOptions.setCredits(exporting);


                // Brackets are removed and the rest is split on commas, so "[A;B],[3;5]" becomes
                // {"A;B", "3;5"}. Commas inside a value would therefore create extra rows.
                String[] labels = data.getContents().replace("[", "").replace("]", "").split(",");
                this.labels = labels;
                // The marks string goes through the same bracket-removal and comma split, so its
                // elements line up with the contents rows by index.
                String[] markEdit = data.getMarks().replace("[", "").replace("]", "").split(",");
                // Runs last, because the series and axes are added to the chartOptions that the
                // steps above just filled.
                setChartData(labels, markEdit);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Draws up to two bar series on an MPAndroidChart BarChart in the shared chart layout.
     * Category labels come from contents, values from its second and third rows, and units,
     * colours and legend names from marks.
     */
    public static class Holder_HBar extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

        public TextView timeText;
        public TextView pointText;
        public TextView valueLabel;
        public View root;
        public ImageView eyeIcon;
        public ImageView treeIcon;
        public TextView unitText;
        public TextView unitTextSecond;
        public LineChart lineChart;
        public Data data;
        String[] labels;
        /**
         * Running position into the categories, advanced by each BarLabelFormatter call. It hides
         * the adapter's static field of the same name.
         */
        int labelIndex = 0;
        public BarChart barChart;

        /**
         * The bar chart is shown and the line chart hidden once here, because this holder uses
         * only the bar chart in the shared layout.
         */
        public Holder_HBar(View root, View.OnClickListener clickListener) {
            super(root);
            this.root = root;
            pointText = root.findViewById(R.id.tv_point);
            unitText = root.findViewById(R.id.line_unit_tx);
            unitTextSecond = root.findViewById(R.id.line_unit_txs);
            lineChart = (LineChart) root.findViewById(R.id.check_chart);
            barChart = (BarChart) root.findViewById(R.id.hbar_chart);
            eyeIcon = (ImageView) root.findViewById(R.id.iv_eye);
            treeIcon = (ImageView) root.findViewById(R.id.tree_img);
            timeText = (TextView) root.findViewById(R.id.txtv_time);
            valueLabel = root.findViewById(R.id.txtvProductEffectValueLable);
            // The bar chart must be visible before any data is set, since the shared layout may
            // hide it by default.
            barChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            root.setClickable(true);
            root.setOnClickListener(clickListener);
            eyeIcon.setOnClickListener(clickListener);
        }

        /**
         * Ignores the axis value. Each call takes the next category from labels[0] using
         * labelIndex, so the labels come out right only if the formatter is called once per label
         * in order. Returning "" skips a label.
         */
        public class BarLabelFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
            /**
             * phrase counts labels since the last one shown; summ adds up the width of the labels
             * shown. Both go back to 0 when the last category is reached.
             */
            int phrase = 0;
            int summ = 0;

            @Override
            public String getFormattedValue(float paramFloat, com.github.mikephil.charting.components.AxisBase paramAxisBase) {
                String str = "";// 返回空，就画不出
                // Split again on every call, so a change to labels by a later bind takes effect at
                // once.
                String[] xle = labels[0].split(";");
                String title;
                try {
                    // An index past the last category gives a null title, and the call returns "".
                    title = xle[labelIndex];
                } catch (Exception e) {
                    title = null;
                }
                // The label count picks a step: 1 to 6 labels show every one, 7 to 12 every
                // second, 13 to 18 every third, 19 to 24 every fourth, and more than 24 every
                // fifth. With 10 categories, labels 1, 3, 5, 7, 9 and 10 are shown.
                if (title != null) {
                    try {
                        labelIndex++;
                        // 到最后一个标签时重新计数
                        if (title.equals(xle[xle.length - 1])) {
                            // Matching is by text, so an earlier category with the same text as
                            // the last one also resets the counters. After a reset phrase is 0,
                            // which sends this call to the else branch, so the last category is
                            // always shown.
                            phrase = 0;
                            summ = 0;
                            labelIndex = 0;
                        }
                        // This is the label count that setupChart forces from the number of
                        // categories, so it decides the step used.
                        final int maxH = paramAxisBase.getLabelCount();
                        if (phrase < 2 && phrase > 0 && maxH > 6 && maxH <= 12) {
                            phrase++;
                        } else if (phrase < 3 && phrase > 0 && maxH > 12 && maxH <= 18) {
                            phrase++;
                        } else if (maxH <= 24 && maxH > 18 && phrase > 0 && phrase < 4) {
                            phrase++;
                        } else if (maxH > 24 && phrase > 0 && phrase < 5) {
                            phrase++;
                        } else {
                            // The else branch shows the label. phrase goes to 1, the start of a
                            // new gap, except on the very first call where it moves from 0 to 1.
                            if (phrase == 0) {
                                phrase++;
                            } else {
                                phrase = 1;
                            }
                            str = title;
                        }
                    } catch (Exception e) {
                        str = title;
                    }
                }
                if (!TextUtils.isEmpty(str)) {
                    summ += lineChart.getXAxis().mLabelWidth;
                }
                return str;
            }
        }

        // 左轴刻度隔一个显示一个，到轴最小值时重新计数
        private static String emptyToDefault(int[] count, float val, com.github.mikephil.charting.components.AxisBase paramAxisBase) {
            // The exact float comparison with the axis minimum restarts the alternation at the
            // bottom tick. With ticks 0, 2, 4, 6 and a minimum of 0, the labels are "0.0", "",
            // "4.0", "".
            if (paramAxisBase.getAxisMinimum() == val) {
                count[0] = 0;
            }
            // The count array is shared through the lambda in setBarData, so this state lasts
            // across calls for one chart. Each new bind gets a fresh array.
            if (count[0] == 1) {
                count[0] = 0;
                return "";
            }
            count[0]++;
            // Shown labels are rounded half-up to two decimals, so 3.14159 is shown as 3.14.
            return "" + new BigDecimal(val).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }

        /**
         * Header fields are bound in the same order as the other chart holders, and setupChart
         * runs last inside the same try. A fault while parsing the chart data leaves the header
         * already drawn.
         */
        public void bind(Data data) {
            try {
                this.data = data;
                if (data != null && !TextUtils.isEmpty("" + data.getCardHideLimit()) && data.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.INVISIBLE);
                }
                if (data != null && !TextUtils.isEmpty(data.getRptUrl())) {
                    treeIcon.setVisibility(View.VISIBLE);
                } else {
                    treeIcon.setVisibility(View.INVISIBLE);
                }
                // The Data tags on the row and the eye icon are what the shared clickListener
                // reads.
                root.setTag(this.data);
                eyeIcon.setTag(this.data);
                String contentsEdit = data.getMarks().replace("[", "").replace("]", "");
                timeText.setText(data.getCrtTime());
                timeText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleTimeColor())));

                root.setBackgroundColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getBackColor())));

                valueLabel.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleFontColor())));
                valueLabel.setText(data.getTabloidName());

                // mutate() gives this view its own copy of the background drawable, so tinting the
                // title dot affects only this card.
                GradientDrawable drawable = (GradientDrawable) pointText.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleBackColor())));
                // Runs after data has been stored, because setupChart reads this.data instead of
                // taking it as a parameter.
                setupChart();
            } catch (Exception ignore) {
            }
        }

        /**
         * Touch is on, so taps can highlight a bar and show the marker. Drag, scale and pinch are
         * off, so the card does not pan or zoom inside the scrolling list.
         */
        void setupChart() {
            barChart.setDrawGridBackground(false);
            barChart.getDescription().setEnabled(false);
            // enable touch gestures
            barChart.setTouchEnabled(true);
            // if disabled, scaling can be done on x- and y-axis separately
            barChart.setPinchZoom(false);
            // Drag and scale are turned off so that vertical swipes over the chart scroll the list
            // instead of the chart.
            barChart.setDragEnabled(false);
            barChart.setScaleEnabled(false);
            barChart.setNoDataText("暂无数据");
            barChart.setNoDataTextColor(ContextCompat.getColor(root.getContext(), R.color.gray_666));

            com.github.mikephil.charting.components.XAxis xAxis = barChart.getXAxis();
            // labels is stored in the holder field because BarLabelFormatter reads labels[0]
            // during drawing, long after this method returns.
            labels = data.getContents().replace("[", "").replace("]", "").split(",");
            String contentsEdit = data.getMarks().replace("[", "").replace("]", "");
            String[] markEdit = contentsEdit.split(",");
            // split always returns at least one element, so labels.length is never 0 here.
            if (labels.length > 0) {
                // Forcing the count to the number of categories makes the axis ask for exactly one
                // label per category. BarLabelFormatter relies on that when it steps through the
                // categories.
                xAxis.setLabelCount(labels[0].split(";").length, true);
            }
            xAxis.setGridLineWidth(1.0f);
            // markEdit[1], split on ';', holds up to four colours: [0] x-axis line, [1] right-axis
            // line, [2] x grid, [3] right grid. Example "333333;666666;;EEEEEE" gives both axis
            // lines, no x grid and a dashed right grid. If marks has no second element, the index
            // here throws and ends bind.
            if (markEdit[1].split(";").length > 2 && !TextUtils.isEmpty(markEdit[1].split(";")[2])) {
                xAxis.setDrawGridLines(true);
                xAxis.enableGridDashedLine(0, 10f, 0f);
                xAxis.setGridColor(Color.parseColor("#" + markEdit[1].split(";")[2]));
            } else {
                xAxis.setDrawGridLines(false);
            }
            // A missing or empty first colour hides the x-axis line completely rather than drawing
            // it in a default colour.
            if (markEdit[1].split(";").length > 0 && !TextUtils.isEmpty(markEdit[1].split(";")[0])) {
                xAxis.setDrawAxisLine(true);
                xAxis.setAxisLineColor(Color.parseColor("#" +AppUtils.emptyToDefault(markEdit[1].split(";")[0])));
            } else {
                xAxis.setDrawAxisLine(false);
            }

            // Category labels go under the bars, and BarLabelFormatter decides which of them to
            // draw.
            xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
            // A new formatter per bind, so its phrase and summ counters start at 0 for each card.
            // labelIndex is a field of the holder and is not reset here.
            xAxis.setValueFormatter(new BarLabelFormatter());

            // The bars are bound to the left axis, which is disabled below; its range from
            // setBarData still scales them. The right axis only draws labels and grid from 0.
            com.github.mikephil.charting.components.YAxis rightAxis = barChart.getAxisRight();
            // 如果无固定字体色则无需画线
            if (TextUtils.isEmpty(data.getContentColor_N())) {
                xAxis.setDrawLabels(false);
                rightAxis.setDrawLabels(false);
            } else {
                xAxis.setDrawLabels(true);
                rightAxis.setDrawLabels(true);
                // 画线
                xAxis.setTextColor(Color.parseColor("#" + data.getContentColor_N()));
                rightAxis.setTextColor(Color.parseColor("#" + data.getContentColor_N()));
            }

            // With granularity 1, at most 8 labels and extra space at the top, the right axis
            // shows whole-number ticks above the tallest bar.
            rightAxis.setAxisMinimum(0f);
            rightAxis.setZeroLineWidth(5f);
            rightAxis.setLabelCount(8);
            rightAxis.setGranularityEnabled(true);
            rightAxis.setDrawTopYLabelEntry(true);
            // A fourth colour in markEdit[1] turns on a dashed grid for the right axis; without it
            // there are no horizontal grid lines.
            if (markEdit[1].split(";").length > 3 && !TextUtils.isEmpty(markEdit[1].split(";")[3])) {
                rightAxis.setDrawGridLines(true);
                rightAxis.enableGridDashedLine(0f, 10f, 0f);
                rightAxis.setGridColor(Color.parseColor("#" + markEdit[1].split(";")[3]));
            } else {
                rightAxis.setDrawGridLines(false);
            }
            if (markEdit[1].split(";").length > 1 && !TextUtils.isEmpty(markEdit[1].split(";")[1])) {
                rightAxis.setDrawAxisLine(true);
                rightAxis.setAxisLineColor(Color.parseColor("#" + AppUtils.emptyToDefault(markEdit[1].split(";")[1])));
            } else {
                rightAxis.setDrawAxisLine(false);
            }
            // A granularity of 1 stops the right axis from showing fractional steps when the value
            // range is small.
            rightAxis.setGranularity(1.0f);
            rightAxis.setSpaceTop(10f);

            rightAxis.setAxisMinimum(0f);
            // The left axis keeps the min and max that setBarData computes but draws nothing,
            // because it is disabled here.
            com.github.mikephil.charting.components.YAxis leftAxis = barChart.getAxisLeft();
            // Since this axis is disabled, the left-axis value formatter set in setBarData never
            // produces visible labels on this chart.
            leftAxis.setEnabled(false);

            /* 图例 */
            com.github.mikephil.charting.components.Legend l = barChart.getLegend();
            // The legend sits centred below the chart, wraps words, and is allowed up to half the
            // chart's size, with short line-shaped keys.
            l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
            l.setFormSize(8f);
            l.setFormLineWidth(3f);
            l.setMaxSizePercent(0.5f);
            l.setWordWrapEnabled(true);
            l.setFormToTextSpace(4f);
            l.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getMarkColor())));
            l.setXEntrySpace(8f);

            // Runs last so the values are applied to the axes and legend configured above.
            setBarData(labels, markEdit);
        }

        /**
         * labels[1] holds the first series and labels[2] the optional second. marks[0] is the
         * unit, and marks[2] and marks[3] name the series. Example: contents "[Jan;Feb,10;20,5;8]"
         * gives first-series bars (0,10) and (1,20) and second-series bars (0,5) and (1,8).
         */
        void setBarData(String[] labels, String[] marks) {


            // Both lists always exist, so the null check in the data-set loop is always true.
            // Which data sets are created depends on how long legArr is.
            LinkedList[] seriesVals = new LinkedList[]{new LinkedList(), new LinkedList()};
            // The unit shown above the chart. Fewer than three marks make the marks[2] read below
            // throw, which ends bind.
            String mark = marks[0];

            String[] legArr;
            // A fourth mark adds a second series name. With only three marks and a third contents
            // row, legArr[1] goes out of range when the second value is added, and bind stops.
            if (marks.length > 3) {
                legArr = new String[]{marks[2], marks[3]};
            } else {
                legArr = new String[]{marks[2]};
            }

            // The first series decides how many categories are plotted; extra values in the second
            // row are ignored.
            String[] barCount = labels[1].split(";");//bar个数
            String[] lineCount = null;//line个数
            // A third contents row turns on the second series. Without it only the first data set
            // is filled.
            if (labels.length > 2) {
                lineCount = labels[2].split(";");
            }
            Float yMax = null;//y轴最大值
            Float yMin = null;//y轴最小值
            // A '%' is removed from first-series values and a unit character from second-series
            // values. A value that fails to parse becomes 0 and is left out of the range.
            for (int i = 0; i < barCount.length; i++) {
                float t1;
                try {
                    String trl = barCount[i];
                    if (trl.contains("%")) {
                        trl = trl.replace("%", "");
                    }
                    t1 = Float.parseFloat(trl);
                    //如果yval小于ymin，更新ymin
                    if (yMin == null || yMin > t1) {
                        yMin = t1;
                    }
                    //如果yval大于ymax，更新ymax
                    if (yMax == null || yMax < t1) {
                        yMax = t1;
                    }
                } catch (Exception e) {
                    t1 = 0;
                }
                // A second row shorter than the first throws inside this try, so the missing value
                // becomes 0 instead of ending bind.
                if (lineCount != null) {
                    float t2;
                    try {
                        // Only a unit character is removed here, so a second-series value with '%'
                        // fails to parse and is plotted as 0.
                        String trl = lineCount[i];
                        if (trl.contains("万")) {
                            trl = trl.replace("万", "");
                        }
                        t2 = Float.parseFloat(trl);
                        //如果yval小于ymin，更新ymin
                        if (yMin == null || yMin > t2) {
                            yMin = t2;
                        }
                        //如果yval大于ymax，更新ymax
                        if (yMax == null || yMax < t2) {
                            yMax = t2;
                        }
                    } catch (Exception e) {
                        t2 = 0;
                    }
                    // Each bar entry stores its series name as its data object, so a marker or
                    // highlight can read it later.
                    seriesVals[1].add(new BarEntry(i, t2, legArr[1]));
                }


                // Bars are placed at x = index within the row, so they line up with the categories
                // formatted from labels[0].
                seriesVals[0].add(new BarEntry(i, t1, legArr[0]));
            }

            // The range is pushed out by one thirtieth of each extreme and rounded. yMin 5 and
            // yMax 20 give a minimum of 4.83 and a maximum of 20.67, so the shortest bar still
            // shows a little height.
            if (yMin != null && yMax != null) {
                if (yMin < 0) {
                    float bottomVal = yMin + yMin / 30;
                    barChart.getAxisLeft().setAxisMinimum(new BigDecimal(bottomVal).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                } else {
                    // For a positive minimum the bottom moves down by one thirtieth: 30 gives
                    // 29.0. A minimum of 0 stays at 0.
                    float bottomVal = yMin - yMin / 30;
                    barChart.getAxisLeft().setAxisMinimum(new BigDecimal(bottomVal).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }
                if (yMax < 0) {
                    float topVal = yMax - yMax / 30;
                    barChart.getAxisLeft().setAxisMaximum(new BigDecimal(topVal).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                } else {
                    float topVal = yMax + yMax / 30;
                    barChart.getAxisLeft().setAxisMaximum(new BigDecimal(topVal).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }
            } else {
                // When no value parsed, a fixed 0 to 8 range keeps the empty axis valid.
                barChart.getAxisLeft().setAxisMinimum(0);
                barChart.getAxisLeft().setAxisMaximum(8);
            }
            // A fresh one-element array per bind holds the alternation counter used by
            // emptyToDefault inside the lambda.
            int[] codeT = {0};
            // Left-axis labels alternate shown and blank. That has no visible effect while the
            // left axis stays disabled.
            barChart.getAxisLeft().setValueFormatter(
                    (val, paramAxisBase) -> emptyToDefault(codeT, val, paramAxisBase)
            );

            //设置标题单位
            unitText.setText(mark);
            // The unit text and the hidden second unit share the legend's mark colour.
            unitText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getMarkColor())));
            unitTextSecond.setText("");
            unitTextSecond.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getMarkColor())));

            // rets has room for two data sets, one for each series name.
            com.github.mikephil.charting.data.BarDataSet[] rets = new com.github.mikephil.charting.data.BarDataSet[2];
            ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet>();

            // Loops over legArr, so four marks create a second data set even if contents had no
            // third row. It is then empty but still counts toward getDataSetCount.
            for (int i = 0; i < legArr.length; i++) {
                if (seriesVals[i] != null) {
                    com.github.mikephil.charting.components.YAxis.AxisDependency as = com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT;
                    // The series name becomes the legend text.
                    rets[i] = new com.github.mikephil.charting.data.BarDataSet(seriesVals[i], legArr[i]);
                    rets[i].setAxisDependency(as);

                    // The first series is coloured from KpiColor_T1 and the second from
                    // KpiColor_T2.
                    if (i == 0) {
                        rets[i].setColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getKpiColor_T1())));
                    } else {
                        rets[i].setColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getKpiColor_T2())));
                    }

                    rets[i].setValueTextSize(9f);
                    rets[i].setDrawValues(false);

                    dataSets.add(rets[i]);

                }
            }

            // This local hides the holder's data field from here to the end of the method. The
            // card's colour fields are read only before this line.
            com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);

            // Bars are grouped only when there are two data sets; a single series keeps the
            // default width and position.
            if (data.getDataSetCount() > 1) {
                data.setBarWidth(0.396f);
                // One group takes exactly one x unit: (0.396 + 0.044) × 2 + 0.12 = 1.0. Starting
                // at -0.70 places the groups around the category labels.
                data.groupBars(-0.70f, 0.12f, 0.044f);
            }

            // The marker gets the raw label rows so it can look up category text and values for
            // the highlighted bar.
            QuickHeadChartMarker mv = new QuickHeadChartMarker(root.getContext(), labels);
            mv.setAdd(true);
            mv.setChartView(barChart); // For bounds control
            barChart.setMarker(mv); // Set the marker to the chart

            // Data is set last, after the axes, formatter and marker, so the chart is built with
            // the full configuration.
            barChart.setData(data);
        }

        /**
         * Forwards to the row's click listener so that tapping a list item acts like tapping the
         * card.
         */
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            root.callOnClick();
        }
    }

    /**
     * Draws a pie chart from JSON in the card's contents and hides the line chart in the shared
     * chart layout. The header fields are bound the same way as in the other chart holders.
     */
    public static class Holder_Bin extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

        public TextView timeText;
        public TextView pointText;
        public TextView valueLabel;
        public View root;
        public ImageView eyeIcon;
        public ImageView treeIcon;
        public TextView unitText;
        public TextView unitTextSecond;
        public LineChart lineChart;
        public PieChart pieChart;
        public Data data;
        String[] labels;
        int labelIndex = 0;


        /**
         * The pie chart is shown and the line chart hidden once here. Binding later only changes
         * the pie data.
         */
        public Holder_Bin(View root, View.OnClickListener clickListener) {
            super(root);
            this.root = root;
            pointText = root.findViewById(R.id.tv_point);
            unitText = root.findViewById(R.id.line_unit_tx);
            unitTextSecond = root.findViewById(R.id.line_unit_txs);
            lineChart = (LineChart) root.findViewById(R.id.check_chart);
            pieChart = (PieChart) root.findViewById(R.id.pie_chart);
            eyeIcon = (ImageView) root.findViewById(R.id.iv_eye);
            treeIcon = (ImageView) root.findViewById(R.id.tree_img);
            timeText = (TextView) root.findViewById(R.id.txtv_time);
            valueLabel = root.findViewById(R.id.txtvProductEffectValueLable);
            // The shared chart layout must show the pie view before ChartBuilder draws into it.
            pieChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            root.setClickable(true);
            root.setOnClickListener(clickListener);
            eyeIcon.setOnClickListener(clickListener);
        }

        /**
         * The context is passed on to ChartBuilder.showPieChart; the header is filled from data
         * first.
         */
        public void bind(Data data, Context context) {
            try {
                this.data = data;
                if (data != null && !TextUtils.isEmpty("" + data.getCardHideLimit()) && data.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.INVISIBLE);
                }
                if (data != null && !TextUtils.isEmpty(data.getRptUrl())) {
                    treeIcon.setVisibility(View.VISIBLE);
                } else {
                    treeIcon.setVisibility(View.INVISIBLE);
                }
                root.setTag(this.data);
                eyeIcon.setTag(this.data);
                String contentsEdit = data.getMarks().replace("[", "").replace("]", "");
                timeText.setText(data.getCrtTime());
                timeText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleTimeColor())));

                root.setBackgroundColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getBackColor())));

                valueLabel.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleFontColor())));
                valueLabel.setText(data.getTabloidName());

                GradientDrawable drawable = (GradientDrawable) pointText.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleBackColor())));
                // Runs inside the try, so a failure while drawing the pie leaves the header
                // already bound.
                setupChart(context);
            } catch (Exception ignore) {
            }
        }

        /**
         * contents is parsed as a JSON array of KeyBean, and marks gives the unit. A parse failure
         * or an empty array leaves the chart showing its no-data text.
         */
        void setupChart(Context context) {
            /* 绘图数据 */
            String[] markEdit = data.getMarks().replace("[", "").replace("]", "").split(",");
            // yVal stays null when parsing fails, and the check below then takes the logging
            // branch.
            java.util.ArrayList<KeyBean> yVal = null;
            try {
                // A new mapper per bind, set to accept single-quoted JSON such as [{'name':'A'}].
                com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();
                mapper.configure(com.fasterxml.jackson.core.JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
                // The anonymous TypeReference keeps the generic element type, so the list holds
                // KeyBean objects rather than maps.
                yVal = mapper.readValue(data.getContents(), new com.fasterxml.jackson.core.type.TypeReference<ArrayList<KeyBean>>() {
                });
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                e.printStackTrace();
            }
            // split always returns at least one element, so the unit is always taken from
            // markEdit[0] in brackets. Example: marks "[pcs]" gives "[pcs]".
            String unit = "[单位:个]";
            if(markEdit.length>0){
                unit= "["+markEdit[0]+"]";
            }
            // The no-data text and colour are set before drawing, so an empty or unparsable card
            // shows them instead of a blank area.
            pieChart.setNoDataText("暂无数据");
            pieChart.setNoDataTextColor(ContextCompat.getColor(root.getContext(), R.color.gray_666));
            // Covers both a failed parse (null) and an empty array.
            if (yVal == null || yVal.size() <= 0) {
                Logs.error("饼图出错 数据为空!");
            } else {
                // The pie is drawn only when at least one entry parsed.
                ChartBuilder.showPieChart(context,
                        pieChart, yVal, unit, true);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            root.callOnClick();
        }
    }

    /**
     * Draws one or more line series on the shared LineChart. contents holds the categories
     * followed by one value row per series, and marks gives the unit, the axis and grid colours,
     * and the series names.
     */
    public static class Holder_Line extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

        public TextView timeText;
        public TextView pointText;
        public View root;
        public TextView valueLabel;
        public ImageView eyeIcon;
        public ImageView treeIcon;
        public TextView unitText;
        public TextView unitTextSecond;
        public LineChart lineChart;
        public Data data;

        String[] labels;

        /**
         * The line chart already in the shared layout is used as is; only the root and the eye
         * icon get the click listener.
         */
        public Holder_Line(View root, View.OnClickListener clickListener) {
            super(root);
            this.root = root;
            pointText = root.findViewById(R.id.tv_point);
            unitText = root.findViewById(R.id.line_unit_tx);
            unitTextSecond = root.findViewById(R.id.line_unit_txs);
            lineChart = (LineChart) root.findViewById(R.id.check_chart);
            eyeIcon = (ImageView) root.findViewById(R.id.iv_eye);
            treeIcon = (ImageView) root.findViewById(R.id.tree_img);
            timeText = (TextView) root.findViewById(R.id.txtv_time);
            valueLabel = root.findViewById(R.id.txtvProductEffectValueLable);
            root.setClickable(true);
            root.setOnClickListener(clickListener);
            eyeIcon.setOnClickListener(clickListener);
        }

        /**
         * Uses the axis value as an index into the categories, so a value past the list throws out
         * of this call.
         */
        public class HideLabelFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
            /*不标注值：0、5、9、14、18*/
            @Override
            public String getFormattedValue(float paramFloat, com.github.mikephil.charting.components.AxisBase paramAxisBase) {
                // Blanking happens by text match, not by position, so a category named "5" is
                // hidden wherever it sits.
                String str = "";// 返回空，就画不出
                String dateV = labels[0].split(";")[(int) paramFloat];
                if (dateV.equals("0") || dateV.equals("5") || dateV.equals("9") || dateV.equals("14") || dateV.equals("18")) {
                    return str;
                }
                return dateV;
            }
        }

        /**
         * Works like Holder_HBar's BarLabelFormatter, but it takes the category from the axis
         * value instead of a running counter. The skipping step likewise depends on the axis label
         * count: every second label for 7 to 12, up to every fifth above 24.
         */
        public class StepLabelFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
            /**
             * Records the last label count seen.
             */
            int lastHour;
            int phrase = 0;
            int summ = 0;

            @Override
            public String getFormattedValue(float paramFloat, com.github.mikephil.charting.components.AxisBase paramAxisBase) {
                String str = "";// 返回空，就画不出
                // The axis value is cut to an int, so 2.7 reads category 2. An index out of range
                // gives a null title and an empty label.
                int lineField = (int) paramFloat;
                String[] xle = labels[0].split(";");
                String title;
                try {
                    title = xle[lineField];
                } catch (Exception e) {
                    title = null;
                }
                if (title != null) {
                    try {
                        // 到最后一个标签时重新计数
                        if (title.equals(xle[xle.length - 1])) {
                            // Matching the last category by text resets the step, so the last
                            // label is always shown.
                            phrase = 0;
                            summ = 0;
                            // This assigns the adapter's static labelIndex, because Holder_Line
                            // has no field of that name.
                            labelIndex = 0;
                        }
                        // setupAxes sets the label count to the number of categories without
                        // forcing it, so the chart may choose a different count, and that changes
                        // the step.
                        final int maxH = paramAxisBase.getLabelCount();
                        lastHour = maxH;
                        if (phrase < 2 && phrase > 0 && maxH > 6 && maxH <= 12) {
                            phrase++;
                        } else if (phrase < 3 && phrase > 0 && maxH > 12 && maxH <= 18) {
                            phrase++;
                        } else if (maxH <= 24 && maxH > 18 && phrase > 0 && phrase < 4) {
                            phrase++;
                        } else if (maxH > 24 && phrase > 0 && phrase < 5) {
                            phrase++;
                        } else {
                            if (phrase == 0) {
                                phrase++;
                            } else {
                                phrase = 1;
                            }
                            str = title;
                        }
                    } catch (Exception e) {
                        str = title;
                    }
                }
                if (!TextUtils.isEmpty(str)) {
                    summ += lineChart.getXAxis().mLabelWidth;
                }
                return str;
            }
        }

        /**
         * labels[1] onward become the series, and marks[2] onward name them in the same order.
         * Example: labels {"1;2;3","10;20;30","5;15;25"} gives two series, a range from 5 to 30,
         * and an axis from 4.83 to 31.0.
         */
        void setLineData(String[] labels, String[] marks) {


            // Sized to labels.length, one more than the number of series, so the last slot stays
            // null and is skipped below.
            LinkedList[] yVals = new LinkedList[labels.length];
            // marks[0] is the unit shown above the chart; marks[1] holds the colours read in
            // setupAxes.
            String mark = marks[0];
            // Needs at least one name per series. A series without a name makes labelArr.get
            // throw, and bind stops.
            List<String> labelArr = new LinkedList<>();
            for (int i = 2; i < marks.length; i++) {
                labelArr.add(marks[i]);
            }

            // Each element is one series' values split on ';'.
            List<String[]> linesObj = new LinkedList<>();
            /* 取出各条 */
            int time = 0;
            // The pre-increment skips labels[0], so the value rows are labels[1] up to the last
            // element.
            while (time < labels.length - 1) {
                // A value row shorter than the category list simply ends its line early.
                linesObj.add(labels[++time].split(";"));
            }


            Float yMax = null;//y轴最大值
            Float yMin = null;//y轴最小值
            // Entries use the index within their row as x, which matches the integer category
            // index used by StepLabelFormatter.
            for (int i = 0; i < linesObj.size(); i++) {
                for (int t = 0; t < linesObj.get(i).length; t++) {
                    float t1;
                    try {
                        String trl = linesObj.get(i)[t];
                        // Only '%' is removed before parsing; a value that cannot be parsed is
                        // plotted as 0 and is left out of the range.
                        if (trl.contains("%")) {
                            trl = trl.replace("%", "");
                        }
                        t1 = Float.parseFloat(trl);
                        //如果yval小于ymin，更新ymin
                        if (yMin == null || yMin > t1) {
                            yMin = t1;
                        }
                        //如果yval大于ymax，更新ymax
                        if (yMax == null || yMax < t1) {
                            yMax = t1;
                        }
                    } catch (Exception e) {
                        t1 = 0;
                    }
                    if (yVals[i] == null) {
                        yVals[i] = new LinkedList<Entry>();
                    }
                    // Each entry carries its series name as its data object, for the marker.
                    yVals[i].add(new Entry(t, t1, labelArr.get(i)));
                }
            }


            // This overrides the minimum of 0 that setupAxes set just before, so the axis fits the
            // data: yMin 5 gives a bottom of 4.83 instead of 0.
            if (yMin != null && yMax != null) {
                if (yMin < 0) {
                    float bottomVal = yMin + yMin / 30;
                    lineChart.getAxisLeft().setAxisMinimum(new BigDecimal(bottomVal).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                } else {
                    float bottomVal = yMin - yMin / 30;
                    lineChart.getAxisLeft().setAxisMinimum(new BigDecimal(bottomVal).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }
                if (yMax < 0) {
                    float topVal = yMax - yMax / 30;
                    lineChart.getAxisLeft().setAxisMaximum(new BigDecimal(topVal).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                } else {
                    float topVal = yMax + yMax / 30;
                    lineChart.getAxisLeft().setAxisMaximum(new BigDecimal(topVal).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }
            } else {
                lineChart.getAxisLeft().setAxisMinimum(0);
                lineChart.getAxisLeft().setAxisMaximum(8);
            }
            // Left-axis labels are rounded half-up to two decimals on every tick, unlike the
            // alternating labels of the bar holder.
            lineChart.getAxisLeft().setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float val, com.github.mikephil.charting.components.AxisBase paramAxisBase) {
                    return "" + new BigDecimal(val).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                }
            });

            //设置标题单位
            unitText.setText(mark);
            unitText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getMarkColor())));
            unitTextSecond.setText("");
            unitTextSecond.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getMarkColor())));

            // Sized like yVals; the last slot stays null because yVals has no series there.
            LineDataSet[] rets = new LineDataSet[labels.length];
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

            // Loops to labels.length so every series index from 0 up to the number of series minus
            // 1 is covered.
            for (int i = 0; i < labels.length; i++) {
                if (yVals[i] != null) {
                    com.github.mikephil.charting.components.YAxis.AxisDependency as = com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT;
                    // The series name becomes the legend entry.
                    rets[i] = new LineDataSet(yVals[i], labelArr.get(i));
                    rets[i].setAxisDependency(as);
                    rets[i].setLineWidth(2);
                    rets[i].enableDashedHighlightLine(10f, 5f, 0.0f);
                    rets[i].setDrawFilled(false);
                    rets[i].setDrawCircles(false);

                    // Series i takes ChartFragmentAdapt.HEX_COLORS[i], and once past the end of
                    // that array it keeps using the last colour. The line, the circles and the
                    // fill all use that one colour.
                    rets[i].setCircleColor(Color.parseColor("#" + ChartFragmentAdapt.HEX_COLORS[(i < ChartFragmentAdapt.HEX_COLORS.length
                            ? i : ChartFragmentAdapt.HEX_COLORS.length - 1)]));
                    rets[i].setColor(Color.parseColor("#" +ChartFragmentAdapt. HEX_COLORS[(i<ChartFragmentAdapt. HEX_COLORS.length
                            ?i:ChartFragmentAdapt. HEX_COLORS.length-1)]));
                    rets[i].setFillColor(Color.parseColor("#" + ChartFragmentAdapt.HEX_COLORS[(i < ChartFragmentAdapt.HEX_COLORS.length
                            ? i : ChartFragmentAdapt.HEX_COLORS.length - 1)]));
                    rets[i].setFillAlpha(255);
                    rets[i].setCircleRadius(3f);
                    rets[i].setDrawCircleHole(false);
                    rets[i].setValueTextSize(9f);
                    rets[i].setMode(LineDataSet.Mode.LINEAR);
                    rets[i].setDrawValues(false);
                    rets[i].setDrawVerticalHighlightIndicator(true);

                    dataSets.add(rets[i]);

                }
            }

            com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataSets);

            // The marker gets the raw label rows to show the category and the values of the
            // highlighted point.
            QuickHeadChartMarker mv = new QuickHeadChartMarker(root.getContext(), labels);
            mv.setChartView(lineChart); // For bounds control
            lineChart.setMarker(mv); // Set the marker to the chart

            // Data is set after the axes and the marker, and invalidate forces a redraw, so a
            // recycled holder does not keep the old lines.
            lineChart.setData(data);
            lineChart.invalidate();
        }

        /**
         * Sets up the axes, the legend and the label formatter, then ends by calling setLineData,
         * which also sets the range of the left axis.
         */
        void setupAxes() {
            lineChart.setDrawGridBackground(false);
            lineChart.getDescription().setEnabled(false);
            // enable touch gestures
            lineChart.setTouchEnabled(true);
            lineChart.setPinchZoom(true);
            lineChart.setNoDataText("暂无数据");
            lineChart.setNoDataTextColor(ContextCompat.getColor(root.getContext(), R.color.gray_666));
            // Drag and scale are off so vertical swipes over the chart scroll the list.
            lineChart.setDragEnabled(false);
            lineChart.setScaleEnabled(false);
            com.github.mikephil.charting.components.XAxis xAxis = lineChart.getXAxis();
            // Stored in the holder field because StepLabelFormatter reads labels[0] while drawing,
            // after this method has returned.
            labels = data.getContents().replace("[", "").replace("]", "").split(",");
            String contentsEdit = data.getMarks().replace("[", "").replace("]", "");
            String[] markEdit = contentsEdit.split(",");
            // split always returns at least one element, so labels.length is never 0 here.
            if (labels.length > 0) {
                // The label count is not forced, so the chart may place fewer labels than there
                // are categories.
                xAxis.setLabelCount(labels[0].split(";").length, false);
            }
            xAxis.setGridLineWidth(1.0f);
            // Leaves half a category of space before the first point, so it does not sit on the
            // axis line.
            xAxis.setSpaceMin(0.5f);
            // markEdit[1] split on ';' gives the x-axis line, y-axis line, x grid and y grid
            // colours at indexes 0 to 3. A missing second mark throws and ends bind.
            if (markEdit[1].split(";").length > 2 && !TextUtils.isEmpty(markEdit[1].split(";")[2])) {
                xAxis.setDrawGridLines(true);
                xAxis.enableGridDashedLine(0, 10f, 0f);
                xAxis.setGridColor(Color.parseColor("#" + markEdit[1].split(";")[2]));
            } else {
                xAxis.setDrawGridLines(false);
            }
            if (markEdit[1].split(";").length > 0 && !TextUtils.isEmpty(markEdit[1].split(";")[0])) {
                xAxis.setDrawAxisLine(true);
                xAxis.setAxisLineColor(Color.parseColor("#" +AppUtils.emptyToDefault(markEdit[1].split(";")[0])));
            } else {
                xAxis.setDrawAxisLine(false);
            }


            xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
            // Resets the adapter's static counter on each bind, which affects every holder that
            // reads that shared field.
            labelIndex = 0;
            xAxis.setGranularity(1f);
            // granularity 1 keeps the axis at whole category indices, so the formatter never gets
            // a value between two categories.
            xAxis.setValueFormatter(new StepLabelFormatter());

            com.github.mikephil.charting.components.YAxis leftAxis = lineChart.getAxisLeft();
            // 如果无固定字体色则无需画线
            if (TextUtils.isEmpty(data.getContentColor_N())) {
                // Without a content colour, labels are hidden on both axes. The grey text colour
                // below applies only if they are turned back on.
                xAxis.setDrawLabels(false);
                leftAxis.setDrawLabels(false);

                xAxis.setTextColor(Color.parseColor("#666666"));
                leftAxis.setTextColor(Color.parseColor("#666666"));
            } else {
                xAxis.setDrawLabels(true);
                leftAxis.setDrawLabels(true);
                // 画线
                xAxis.setTextColor(Color.parseColor("#" + data.getContentColor_N()));
                leftAxis.setTextColor(Color.parseColor("#" + data.getContentColor_N()));
            }

            // The minimum of 0 set here and below holds only until setLineData replaces it from
            // the data range.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setZeroLineWidth(5f);
            leftAxis.setLabelCount(8);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawTopYLabelEntry(true);
            if (markEdit[1].split(";").length > 3 && !TextUtils.isEmpty(markEdit[1].split(";")[3])) {
                leftAxis.setDrawGridLines(true);
                leftAxis.enableGridDashedLine(0f, 10f, 0f);
                leftAxis.setGridColor(Color.parseColor("#" + markEdit[1].split(";")[3]));
            } else {
                leftAxis.setDrawGridLines(false);
            }
            if (markEdit[1].split(";").length > 1 && !TextUtils.isEmpty(markEdit[1].split(";")[1])) {
                leftAxis.setDrawAxisLine(true);
                leftAxis.setAxisLineColor(Color.parseColor("#" + AppUtils.emptyToDefault(markEdit[1].split(";")[1])));
            } else {
                leftAxis.setDrawAxisLine(false);
            }
            leftAxis.setGranularity(1.0f);
            leftAxis.setSpaceTop(10f);
            leftAxis.setAxisMinimum(0f);

            com.github.mikephil.charting.components.YAxis rightAxis = lineChart.getAxisRight();
            // Only the left axis is used; every series is bound to it in setLineData.
            rightAxis.setEnabled(false);

            /* 图例 */
            com.github.mikephil.charting.components.Legend l = lineChart.getLegend();
            // The legend sits at the top right with square keys, which is different from the bar
            // holder's centred line keys at the bottom.
            l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(com.github.mikephil.charting.components.Legend.LegendForm.SQUARE);
            l.setFormSize(8f);
            l.setFormLineWidth(3f);
            l.setMaxSizePercent(0.5f);
            l.setWordWrapEnabled(true);
            l.setFormToTextSpace(4f);
            l.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getMarkColor())));
            l.setXEntrySpace(8f);

            // Runs last so the series are added after the axes and the legend are ready.
            setLineData(labels, markEdit);
        }

        /**
         * The header is bound before setupAxes; a fault while parsing the chart leaves the header
         * drawn.
         */
        public void bind(Data data) {
            try {
                this.data = data;
                if (data != null && !TextUtils.isEmpty("" + data.getCardHideLimit()) && data.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.INVISIBLE);
                }
                if (data != null && !TextUtils.isEmpty(data.getRptUrl())) {
                    treeIcon.setVisibility(View.VISIBLE);
                } else {
                    treeIcon.setVisibility(View.INVISIBLE);
                }
                root.setTag(this.data);
                eyeIcon.setTag(this.data);

                timeText.setText(data.getCrtTime());
                timeText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleTimeColor())));
                root.setBackgroundColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getBackColor())));

                valueLabel.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleFontColor())));
                valueLabel.setText(data.getTabloidName());

                GradientDrawable drawable = (GradientDrawable) pointText.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleBackColor())));

                // Called from inside the try, so a malformed contents or marks string is swallowed
                // here.
                setupAxes();
            } catch (Exception ignore) {
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            root.callOnClick();
        }
    }

    /**
     * Shows a ranking table in a ListView. Up to five column headings come from marks, and the
     * rows are filled by IndicatorAnalysisAdapter from the same Data.
     */
    public static class Holder_Top extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

        public TextView pointText;
        public View root;
        public RelativeLayout titleLayout;
        public ListView listView;
        public ImageView eyeIcon;
        public ImageView treeIcon;
        public TextView valueLabel;
        public TextView timeText;
        public TextView firstText;
        public TextView secondText;
        public TextView thirdText;
        public TextView fourthText;
        public TextView fifthText;
        /**
         * A new adapter is created on every bind, so the list always shows the current card's
         * rows.
         */
        public IndicatorAnalysisAdapter adapter;

        public Holder_Top(View root, View.OnClickListener clickListener) {
            super(root);
            this.root = root;
            pointText = root.findViewById(R.id.tv_point);
            valueLabel = root.findViewById(R.id.txtvProductEffectValueLable);
            timeText = (TextView) root.findViewById(R.id.txtv_time);
            listView = (ListView) root.findViewById(R.id.pay_lv);
            eyeIcon = (ImageView) root.findViewById(R.id.iv_eye);
            treeIcon = (ImageView) root.findViewById(R.id.tree_img);
            titleLayout = root.findViewById(R.id.item_title_rl);
            // The title row is forced visible because this holder shares its layout with
            // Holder_Pay, which hides it.
            titleLayout.setVisibility(View.VISIBLE);
            firstText = root.findViewById(R.id.fst_tv);
            secondText = root.findViewById(R.id.sed_tv);
            thirdText = root.findViewById(R.id.thr_tv);
            fourthText = root.findViewById(R.id.fou_tv);
            fifthText = root.findViewById(R.id.five_tv);
            listView.setVisibility(View.VISIBLE);
            // Row taps are forwarded to the card's click listener through onItemClick.
            listView.setOnItemClickListener(this);
            root.setClickable(true);
            root.setOnClickListener(clickListener);
            eyeIcon.setOnClickListener(clickListener);
        }

        public void bind(Data data) {
            try {
                if (data != null && !TextUtils.isEmpty("" + data.getCardHideLimit()) && data.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.INVISIBLE);
                }
                if (data != null && !TextUtils.isEmpty(data.getRptUrl())) {
                    treeIcon.setVisibility(View.VISIBLE);
                } else {
                    treeIcon.setVisibility(View.INVISIBLE);
                }
                // The list adapter is built from the whole Data and gets its rows from the card
                // itself.
                adapter = new IndicatorAnalysisAdapter(itemView.getContext(), data);
                listView.setAdapter(adapter);
                root.setTag(data);
                listView.setTag(data);
                eyeIcon.setTag(data);
                // The marks string is split into headings by comma after removing its brackets:
                // "[Rank,Name,Value]" gives three headings.
                String[] markEdit = data.getMarks().replace("[", "").replace("]", "").split(",");
                // Four or fewer headings hide the fifth column; a fifth heading shows it.
                if (markEdit.length <= 4) {
                    fifthText.setVisibility(View.GONE);
                } else {
                    fifthText.setVisibility(View.VISIBLE);
                }
                // Headings past the fifth are ignored, and each is trimmed of surrounding spaces.
                for (int i = 0; i < markEdit.length; i++) {
                    if (i == 0) {
                        firstText.setText(markEdit[i].trim());
                    }
                    if (i == 1) {
                        secondText.setText(markEdit[i].trim());

                    }
                    if (i == 2) {
                        thirdText.setText(markEdit[i].trim());
                    }
                    if (i == 3) {
                        fourthText.setText(markEdit[i].trim());
                    }
                    if (i == 4) {
                        fifthText.setText(markEdit[i].trim());
                    }
                }
                // Column colours are applied only when a mark colour exists. The first two columns
                // use the mark colour, the third KpiColor_T1, and the fourth and fifth
                // KpiColor_T2.
                if (!TextUtils.isEmpty(data.getMarkColor())) {
                    firstText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getMarkColor())));
                    secondText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getMarkColor())));
                    thirdText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getKpiColor_T1())));
                    fourthText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getKpiColor_T2())));
                    fifthText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getKpiColor_T2())));
                }
                timeText.setText(data.getCrtTime());
                timeText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleTimeColor())));

                root.setBackgroundColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getBackColor())));

                valueLabel.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleFontColor())));
                valueLabel.setText(data.getTabloidName());

                GradientDrawable drawable = (GradientDrawable) pointText.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleBackColor())));

            } catch (Exception ignore) {
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            root.callOnClick();
        }
    }

    /**
     * Shows the card's figures in a GridView through QuickAnalysisAdapter, and hides the title row
     * of the layout it shares with Holder_Top.
     */
    public static class Holder_Pay extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

        public TextView pointText;
        public View root;
        public RelativeLayout titleLayout;
        public GridView gridView;
        public ImageView eyeIcon;
        public ImageView treeIcon;
        public TextView valueLabel;
        public TextView timeText;
        public QuickAnalysisAdapter adapter;

        public Holder_Pay(View root, View.OnClickListener clickListener) {
            super(root);
            this.root = root;
            pointText = root.findViewById(R.id.tv_point);
            valueLabel = root.findViewById(R.id.txtvProductEffectValueLable);
            timeText = (TextView) root.findViewById(R.id.txtv_time);
            gridView = (GridView) root.findViewById(R.id.pay_gv);
            eyeIcon = (ImageView) root.findViewById(R.id.iv_eye);
            treeIcon = (ImageView) root.findViewById(R.id.tree_img);
            titleLayout = root.findViewById(R.id.item_title_rl);
            // Gives the grid a rounded-rectangle background with a 1dp grey stroke and a white
            // fill, set once when the holder is created.
            gridView.setBackground(AppUtils.createRoundRectStrokeDrawable(0f, DensityUtil.dp2px(1), ContextCompat.getColor(root.getContext(), R.color.gray_F5F5F8), root.getContext().getResources().getColor(R.color.white)));
            // Grid cell taps are forwarded to the row click through onItemClick.
            gridView.setOnItemClickListener(this);
            // Hidden here because Holder_Top, which shares this layout, shows the title row.
            titleLayout.setVisibility(View.GONE);
            root.setClickable(true);
            root.setOnClickListener(clickListener);
            eyeIcon.setOnClickListener(clickListener);
        }

        public void bind(Data data) {
            try {
                if (data != null && !TextUtils.isEmpty("" + data.getCardHideLimit()) && data.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.INVISIBLE);
                }
                if (data != null && !TextUtils.isEmpty(data.getRptUrl())) {
                    treeIcon.setVisibility(View.VISIBLE);
                } else {
                    treeIcon.setVisibility(View.INVISIBLE);
                }
                root.setTag(data);
                eyeIcon.setTag(data);
                gridView.setTag(data);

                // Each grid cell is 95dp tall and half the screen width minus 30dp wide. On a
                // 1080-pixel screen at density 3 that is 285 × 450 pixels.
                int itemHeight = DensityUtil.dp2px(95);
                // Uses the display width rather than the view width, so the size is known before
                // the row is laid out.
                int itemWidth = (root.getResources().getDisplayMetrics().widthPixels) / 2 - DensityUtil.dp2px(30);
                // A new adapter per bind, sized from the values above and filled from the card's
                // Data.
                adapter = new QuickAnalysisAdapter(root.getContext(), itemHeight, itemWidth, data);
                gridView.setAdapter(adapter);

                timeText.setText(data.getCrtTime());
                timeText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleTimeColor())));
                root.setBackgroundColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getBackColor())));

                valueLabel.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleFontColor())));
                valueLabel.setText(data.getTabloidName());

                GradientDrawable drawable = (GradientDrawable) pointText.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleBackColor())));


            } catch (Exception ignore) {
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            root.callOnClick();
        }
    }

    /**
     * Shows a warning card: one heading from marks, one description from contents, and a list of
     * items from QuickReportItemAdapter.
     */
    public static class Holder_Warning extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

        public TextView pointText;
        public View root;
        public ListView listView;
        public ImageView eyeIcon;
        public ImageView treeIcon;
        public TextView descText;
        public TextView valueLabel;
        public TextView timeText;
        public TextView itemText;
        public QuickReportItemAdapter adapter;

        public Holder_Warning(View root, View.OnClickListener clickListener) {
            super(root);
            this.root = root;
            pointText = root.findViewById(R.id.tv_point);
            listView = (ListView) root.findViewById(R.id.quick_four_lv);
            // Item taps are forwarded to the row's click listener through onItemClick.
            listView.setOnItemClickListener(this);
            valueLabel = root.findViewById(R.id.txtvProductEffectValueLable);
            descText = (TextView) root.findViewById(R.id.ritem_weather_dsc);
            eyeIcon = (ImageView) root.findViewById(R.id.iv_eye);
            treeIcon = (ImageView) root.findViewById(R.id.tree_img);
            timeText = (TextView) root.findViewById(R.id.txtv_time);
            itemText = (TextView) root.findViewById(R.id.ritem_item_txtv);
            root.setOnClickListener(clickListener);
            eyeIcon.setOnClickListener(clickListener);
        }

        public void bind(Data data) {
            try {
                if (data != null && !TextUtils.isEmpty("" + data.getCardHideLimit()) && data.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.INVISIBLE);
                }
                if (data != null && !TextUtils.isEmpty(data.getRptUrl())) {
                    treeIcon.setVisibility(View.VISIBLE);
                } else {
                    treeIcon.setVisibility(View.INVISIBLE);
                }
                root.setTag(data);
                eyeIcon.setTag(data);
                // Parsing is different from the chart holders here: '[' and ',' are removed, then
                // the text is split on ']'. "[disk low],[x]" gives {"disk low", "x"}, and a comma
                // inside a value such as "[a, b]" turns into "a b".
                String[] editData = data.getContents().replace("[", "").replace(",", "").split("]");
                // marks is parsed the same way; only its first element is shown.
                String[] editMark = data.getMarks().replace("[", "").replace(",", "").split("]");

                valueLabel.setText(data.getTabloidName());
                valueLabel.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleFontColor())));

                GradientDrawable drawable = (GradientDrawable) pointText.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleBackColor())));

                timeText.setText(data.getCrtTime());
                timeText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleTimeColor())));

                // Only the first segment of each string is used; the later segments are ignored by
                // this holder.
                itemText.setText(editMark[0]);
                itemText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getMarkColor())));

                // Uses the content colour for the description text.
                descText.setText(editData[0]);
                descText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getContentColor_N())));
                // The item list is built from the whole Data rather than from the strings parsed
                // above.
                adapter = new QuickReportItemAdapter(root.getContext(), data);
                listView.setAdapter(adapter);
                root.setBackgroundColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getBackColor())));
            } catch (Exception ignore) {
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            root.callOnClick();
        }
    }

    /**
     * Shows a main KPI name and value and a sub-KPI name and value, read from "Key:value" pairs in
     * contents.
     */
    public static class Holder_Count extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

        public TextView pointText;
        public View root;
        public TextView dayText;
        public TextView valueText;
        public TextView lastValueText;
        public TextView lastMonthText;
        public TextView lastNameText;
        public ImageView eyeIcon;
        public ImageView treeIcon;
        public TextView valueLabel;
        public TextView timeText;

        public Holder_Count(View root, View.OnClickListener clickListener) {
            super(root);
            this.root = root;
            pointText = root.findViewById(R.id.tv_point);
            valueLabel = root.findViewById(R.id.txtvProductEffectValueLable);
            valueText = (TextView) root.findViewById(R.id.txtvProductEffectValue);
            timeText = (TextView) root.findViewById(R.id.txtv_time);

            treeIcon = (ImageView) root.findViewById(R.id.tree_img);
            eyeIcon = (ImageView) root.findViewById(R.id.iv_eye);
            dayText = (TextView) root.findViewById(R.id.ritem_day);
            lastValueText = (TextView) root.findViewById(R.id.ritem_last_value);
            lastNameText = (TextView) root.findViewById(R.id.ritem_last_name);
            lastMonthText = (TextView) root.findViewById(R.id.txtvLastMonthValue);
            root.setOnClickListener(clickListener);
            eyeIcon.setOnClickListener(clickListener);
        }

        public void bind(Data data) {
            try {
                if (data != null && !TextUtils.isEmpty("" + data.getCardHideLimit()) && data.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.INVISIBLE);
                }
                if (data != null && !TextUtils.isEmpty(data.getRptUrl())) {
                    treeIcon.setVisibility(View.VISIBLE);
                } else {
                    treeIcon.setVisibility(View.INVISIBLE);
                }
                root.setTag(data);
                eyeIcon.setTag(data);
                // The raw marks string is shown as it is, without removing brackets.
                lastMonthText.setText(data.getMarks());
                lastMonthText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getMarkColor())));
                timeText.setText(data.getCrtTime());
                timeText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleTimeColor())));
                // Example: "[KpiName:Sales;KpiValue:120;SubKpiName:Prev;SubKpiValue:100]" fills
                // the four text views with Sales, 120, Prev and 100.
                String editData = data.getContents().replace("[", "").replace("]", "");
                // Pairs are separated by ';', so a value containing ';' is split apart and its
                // second part is ignored.
                String[] editDatas = editData.split(";");


                // Pairs can come in any order. A missing key leaves that view's earlier text, and
                // a repeated key shows its last value.
                for (int i = 0; i < editDatas.length; i++) {
                    // startsWith keeps the keys apart: "SubKpiName" does not start with "KpiName",
                    // so the sub-KPI pairs reach their own branches.
                    if (editDatas[i].startsWith("KpiName")) {
                        String label = editDatas[i].replace("KpiName:", "");
                        dayText.setText(label);
                    } else if (editDatas[i].startsWith("KpiValue")) {
                        String label = editDatas[i].replace("KpiValue:", "");
                        valueText.setText(label);
                    } else if (editDatas[i].startsWith("SubKpiName")) {
                        String label = editDatas[i].replace("SubKpiName:", "");
                        lastNameText.setText(label);
                    } else if (editDatas[i].startsWith("SubKpiValue")) {
                        String label = editDatas[i].replace("SubKpiValue:", "");
                        lastValueText.setText(label);
                    }
                }
                // Colours have their own try, so one bad value skips only the colours after it and
                // does not stop the rest of bind.
                try {
                    dayText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getKpiColor_T1())));
                    valueText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getKpiColor_T1N())));
                    lastNameText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getKpiColor_T2())));
                    lastValueText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getKpiColor_T2N())));
                } catch (Exception ignored) {

                }

                // The title text comes after two colour parses in this block, so a bad background
                // or title colour also leaves the title unset.
                try {
                    root.setBackgroundColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getBackColor())));

                    GradientDrawable drawable = (GradientDrawable) pointText.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleBackColor())));
                    // The card title is set last in this block.
                    valueLabel.setText(data.getTabloidName());
                } catch (Exception ignored) {

                }
            } catch (Exception ignore) {
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    }

    /**
     * Shows a weather-style card with an image, a description from contents and a note from marks.
     */
    public static class Holder_Weather extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

        public TextView pointText;
        public View root;
        public TextView valueLabel;
        public TextView lastMonthText;
        public TextView timeText;
        public TextView descText;
        public ImageView weatherIcon;
        public ImageView eyeIcon;
        public ImageView treeIcon;

        public Holder_Weather(View root, View.OnClickListener clickListener) {
            super(root);
            this.root = root;
            pointText = root.findViewById(R.id.tv_point);
            valueLabel = root.findViewById(R.id.txtvProductEffectValueLable);
            lastMonthText = (TextView) root.findViewById(R.id.txtvLastMonthValue);
            treeIcon = (ImageView) root.findViewById(R.id.tree_img);
            eyeIcon = (ImageView) root.findViewById(R.id.iv_eye);
            weatherIcon = (ImageView) root.findViewById(R.id.ritem_item_weather);
            descText = (TextView) root.findViewById(R.id.ritem_weather_dsc);
            timeText = (TextView) root.findViewById(R.id.txtv_time);
            root.setOnClickListener(clickListener);
            eyeIcon.setOnClickListener(clickListener);
        }

        public void bind(Data data) {
            try {
                if (data != null && !TextUtils.isEmpty("" + data.getCardHideLimit()) && data.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.INVISIBLE);
                }
                if (data != null && !TextUtils.isEmpty(data.getRptUrl())) {
                    treeIcon.setVisibility(View.VISIBLE);
                } else {
                    treeIcon.setVisibility(View.INVISIBLE);
                }
                root.setTag(data);
                eyeIcon.setTag(data);
                // The image path is prefixed with AppConfig.companyServerUrl. A card without an image
                // leaves whatever the view already showed.
                if (!StringUtils2.isEmpty(data.getImgUrl())) {
                    Glide.with(root.getContext()).load(AppConfig.companyServerUrl + data.getImgUrl()).into(weatherIcon);
                }
                timeText.setText(data.getCrtTime());
                timeText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleTimeColor())));
                // Adding "" makes a null contents show as the text "null" instead of throwing.
                descText.setText(data.getContents() + "");
                descText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getContentColor_N())));
                // marks is shown as raw text without removing brackets.
                lastMonthText.setText(data.getMarks());
                lastMonthText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getMarkColor())));
                root.setBackgroundColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getBackColor())));

                GradientDrawable drawable = (GradientDrawable) pointText.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleBackColor())));
                valueLabel.setText(data.getTabloidName());
                valueLabel.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleFontColor())));


            } catch (Exception ignore) {
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    }

    /**
     * Shows a summary card. Its main text comes from contents, a short note cut from marks, an
     * optional trailing "click" hint, and an optional 50×50 icon to the left of the text.
     */
    public static class Holder_PrdEff extends RecyclerView.ViewHolder {

        public TextView pointText;
        public View root;
        public TextView valueLabel;
        public TextView valuesText;
        public TextView clickInfoText;
        public TextView contentText;
        public TextView lastMonthText;
        public ImageView eyeIcon;
        public ImageView treeIcon;
        public TextView diffText;
        public TextView timeText;

        public Holder_PrdEff(View root, View.OnClickListener clickListener) {
            super(root);
            this.root = root;
            pointText = root.findViewById(R.id.tv_point);
            // The fade-in animation starts once, when the holder is created, so recycled rows do
            // not animate again on rebind.
            AnimationSet rotate = (AnimationSet) AnimationUtils.loadAnimation(root.getContext(), R.anim.translate_fade_in);
            root.startAnimation(rotate);
            valueLabel = root.findViewById(R.id.txtvProductEffectValueLable);
            valuesText = (TextView) root.findViewById(R.id.txtvProductEffectValues);
            clickInfoText = root.findViewById(R.id.tx_click_info);
            contentText = (TextView) root.findViewById(R.id.txtvProductEffectValue);
            lastMonthText = (TextView) root.findViewById(R.id.txtvLastMonthValue);
            treeIcon = (ImageView) root.findViewById(R.id.tree_img);
            eyeIcon = (ImageView) root.findViewById(R.id.iv_eye);
            diffText = (TextView) root.findViewById(R.id.txtvDiff);
            timeText = (TextView) root.findViewById(R.id.txtv_time);
            root.setOnClickListener(clickListener);
            eyeIcon.setOnClickListener(clickListener);
        }

        @SuppressLint("CheckResult")
        public void bind(Data data) {
            try {
                String emptyText = "";
                // An empty card type stops bind before anything is drawn, so the row keeps the
                // previous card's content.
                if (StringUtils2.isEmpty(data.getCardType() + "")) {
                    return;
                }

                // marks holds both the note and, after a marker, the text of the click hint; the
                // code below splits them.
                String showDate = data.getMarks();
                if (!TextUtils.isEmpty(data.getCardHideLimit() + "") && data.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.INVISIBLE);
                }
                // Cards with an FcID above 9001 get a fixed title, their describe text as the
                // note, and an eye icon that is always visible, overriding the hide-limit check
                // above.
                if (!TextUtils.isEmpty(data.getFcID() + "") && data.getFcID() > 9001) {
                    eyeIcon.setVisibility(View.VISIBLE);
                    valueLabel.setText("经营分析");
                    contentText.setText(StringUtils2.isEmpty(data.getContents()) ? "" : data.getContents());
                    lastMonthText.setText(StringUtils2.isEmpty(data.getDescribe()) ? "" : data.getDescribe());
                    lastMonthText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getMarkColor())));
                } else {
                    // For normal cards the eye icon again follows the hide limit, which makes the
                    // check above redundant for this branch.
                    eyeIcon.setVisibility(data.getCardHideLimit() == 1 ? View.VISIBLE : View.INVISIBLE);
                    valueLabel.setText("" + data.getTabloidName());
                    contentText.setText(StringUtils2.isEmpty(data.getContents()) ? "" : data.getContents());
                    if (!StringUtils2.isEmpty(showDate)) {
                        // "\\n\\n" in the source is a literal backslash-n, backslash-n text
                        // sequence, not two newline characters.
                        String markStr = showDate.replace("\\n\\n", "");
                        // The note ends one character before a run of twelve spaces. If there is
                        // none, it ends two characters before the marker "  点击". Otherwise it is
                        // the whole string. Example: a twelve-space run at index 9 keeps the first
                        // 8 characters, trimmed.
                        String pointStr = markStr.substring(0, markStr.indexOf("            ") > 0
                                ? markStr.indexOf("            ") - 1 : markStr.indexOf("  点击") > 2 ? markStr.indexOf("  点击") - 2 : markStr.length()).trim();
                        // An empty note hides the text view instead of leaving a blank line.
                        if (TextUtils.isEmpty(pointStr)) {
                            lastMonthText.setVisibility(View.GONE);
                        } else {
                            lastMonthText.setVisibility(View.VISIBLE);
                        }
                        lastMonthText.setText(pointStr);
                        lastMonthText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getMarkColor())));
                    }
                }
                // The tree icon shows only when a report URL is present.
                if (!TextUtils.isEmpty(data.getRptUrl())) {
                    treeIcon.setVisibility(View.VISIBLE);
                } else {
                    treeIcon.setVisibility(View.INVISIBLE);
                }

                // The hint starts at the same index where the note stopped (marker minus 2), so
                // the two pieces split marks at one point. A marker at index 2 or earlier shows no
                // hint.
                if (!StringUtils2.isEmpty(showDate) && showDate.indexOf("  点击") > 2) {
                    clickInfoText.setVisibility(View.VISIBLE);
                    // Shows from two characters before the marker to the end of marks.
                    clickInfoText.setText(showDate.substring(showDate.indexOf("  点击") - 2));
                    clickInfoText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleTimeColor())));
                } else {
                    clickInfoText.setVisibility(View.GONE);
                }

                root.setTag(data);
                eyeIcon.setTag(data);

                root.setBackgroundColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getBackColor())));

                GradientDrawable drawable = (GradientDrawable) pointText.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleBackColor())));
                timeText.setText(data.getCrtTime());
                try {
                    timeText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleTimeColor())));
                    valueLabel.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleFontColor())));
                    // Runs after the branches above, so lastMonthText ends up black even where
                    // they had applied the mark colour.
                    lastMonthText.setTextColor(Color.BLACK);
                    contentText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getContentColor_N())));
                } catch (Exception ignored) {
                }
                // Sets contents again, this time with emptyText as the fallback, which gives the
                // same result as the branches above.
                contentText.setText(!StringUtils2.isEmpty(data.getContents()) ? data.getContents() : emptyText);
                // Removes any icon left from the previous card before starting a new image
                // request.
                contentText.setCompoundDrawables(null, null, null, null);
                // A one-element array so the anonymous listener can store the bitmap in a local
                // variable.
                final Bitmap[] target = {null};
                // The image URL is the server base URL followed by the card's relative path;
                // without a path no icon is loaded.
                if (!StringUtils2.isEmpty(data.getImgUrl())) {

                    try {
                        // The listener only stores the bitmap and returns false, so Glide still
                        // delivers it to the view target below.
                        Glide.with(root.getContext()).asBitmap().load(AppConfig.companyServerUrl + data.getImgUrl()).listener(new RequestListener<Bitmap>() {

                            @SuppressLint("CheckResult")
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> requestTarget, boolean isFirstResource) {

                                return false;
                            }

                            @SuppressLint("CheckResult")
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> requestTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                target[0] = resource;
                                return false;
                            }
                        }).into(new com.bumptech.glide.request.target.CustomViewTarget<TextView, Bitmap>(contentText) {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                // The icon is drawn 50×50 pixels to the left of the text, whatever
                                // the bitmap's own size.
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(root.getContext().getResources(), resource);
                                // setCompoundDrawables needs explicit bounds; without them the
                                // drawable would not show.
                                bitmapDrawable.setBounds(0, 0, 50, 50);
                                contentText.setCompoundDrawables(bitmapDrawable, null, null, null);
                            }

                            @Override
                            protected void onResourceCleared(@Nullable Drawable placeholder) {
                                // Removes the icon when Glide clears the request, for example when
                                // a later load targets the same view.
                                contentText.setCompoundDrawables(null, null, null, null);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Set here only if the listener already ran inside into(), as with a memory-cache
                // hit. Otherwise the target's onResourceReady draws the icon later.
                if (target[0] != null) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(root.getContext().getResources(), target[0]);
                    bitmapDrawable.setBounds(0, 0, 50, 50);
                    contentText.setCompoundDrawables(bitmapDrawable, null, null, null);
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Fallback card for an empty or unknown type code. It shows a fixed title, contents followed
     * by a fixed update notice, and the note from marks inside a fixed sentence.
     */
    public static class Holder_PrdEff_Null extends RecyclerView.ViewHolder {

        public TextView pointText;
        public View root;
        public TextView valueLabel;
        public TextView valuesText;
        public TextView clickInfoText;
        public TextView contentText;
        public TextView lastMonthText;
        public ImageView eyeIcon;
        public ImageView treeIcon;
        public TextView diffText;
        public TextView timeText;

        /**
         * Uses the same layout views and the same one-time fade-in as Holder_PrdEff.
         */
        public Holder_PrdEff_Null(View root, View.OnClickListener clickListener) {
            super(root);
            this.root = root;
            pointText = root.findViewById(R.id.tv_point);
            AnimationSet rotate = (AnimationSet) AnimationUtils.loadAnimation(root.getContext(), R.anim.translate_fade_in);
            root.startAnimation(rotate);
            valueLabel = root.findViewById(R.id.txtvProductEffectValueLable);
            valuesText = (TextView) root.findViewById(R.id.txtvProductEffectValues);
            clickInfoText = root.findViewById(R.id.tx_click_info);
            contentText = (TextView) root.findViewById(R.id.txtvProductEffectValue);
            lastMonthText = (TextView) root.findViewById(R.id.txtvLastMonthValue);
            treeIcon = (ImageView) root.findViewById(R.id.tree_img);
            eyeIcon = (ImageView) root.findViewById(R.id.iv_eye);
            diffText = (TextView) root.findViewById(R.id.txtvDiff);
            timeText = (TextView) root.findViewById(R.id.txtv_time);
            root.setOnClickListener(clickListener);
            eyeIcon.setOnClickListener(clickListener);
        }

        @SuppressLint("CheckResult")
        public void bind(Data data) {
            try {
                // An empty card type stops bind, leaving the row as it was.
                if (StringUtils2.isEmpty(data.getCardType() + "")) {
                    return;
                }

                String showDate = data.getMarks();
                if (!TextUtils.isEmpty(data.getCardHideLimit() + "") && data.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(data.getRptUrl())) {
                    treeIcon.setVisibility(View.VISIBLE);
                } else {
                    treeIcon.setVisibility(View.INVISIBLE);
                }

                // A null marks string throws here, and the catch ends bind before the content and
                // the note are set.
                if (showDate.indexOf("  点击") > 2) {
                    clickInfoText.setVisibility(View.VISIBLE);
                    clickInfoText.setText(showDate.substring(showDate.indexOf("  点击") - 2));
                    clickInfoText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleTimeColor())));
                } else {
                    clickInfoText.setVisibility(View.GONE);
                }

                // The title is always this fixed text; the card's own name is not used.
                valueLabel.setText("经营分析");

                root.setTag(data);
                eyeIcon.setTag(data);

                root.setBackgroundColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getBackColor())));

                GradientDrawable drawable = (GradientDrawable) pointText.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleBackColor())));
                timeText.setText(data.getCrtTime());
                timeText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleTimeColor())));

                valueLabel.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getTitleFontColor())));
                lastMonthText.setTextColor(Color.BLACK);
                contentText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getContentColor_N())));
                // A fixed suffix is added to contents; a null contents shows as "null" followed by
                // the suffix.
                contentText.setText(data.getContents() + "数据已更新");
                // Removes any icon left from the previous card before a new image request.
                contentText.setCompoundDrawables(null, null, null, null);
                // Same image handling as Holder_PrdEff: the bitmap is drawn now only if Glide
                // delivered it during into().
                final Bitmap[] target = {null};
                if (!StringUtils2.isEmpty(data.getImgUrl())) {

                    try {
                        Glide.with(root.getContext()).asBitmap().load(AppConfig.companyServerUrl + data.getImgUrl()).listener(new RequestListener<Bitmap>() {

                            @SuppressLint("CheckResult")
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> requestTarget, boolean isFirstResource) {

                                return false;
                            }

                            @SuppressLint("CheckResult")
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> requestTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                target[0] = resource;
                                return false;
                            }
                        }).into(new com.bumptech.glide.request.target.CustomViewTarget<TextView, Bitmap>(contentText) {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(root.getContext().getResources(), resource);
                                bitmapDrawable.setBounds(0, 0, 50, 50);
                                contentText.setCompoundDrawables(bitmapDrawable, null, null, null);
                            }

                            @Override
                            protected void onResourceCleared(@Nullable Drawable placeholder) {
                                contentText.setCompoundDrawables(null, null, null, null);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Applies a bitmap the listener stored during into(); otherwise the view target
                // sets the icon when the image arrives.
                if (target[0] != null) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(root.getContext().getResources(), target[0]);
                    bitmapDrawable.setBounds(0, 0, 50, 50);
                    contentText.setCompoundDrawables(bitmapDrawable, null, null, null);
                }

                // Removes the literal backslash-n text sequence before looking for the note
                // boundaries.
                String markStr = showDate.replace("\\n\\n", "");
                // Same cut as Holder_PrdEff: end one character before twelve spaces, else two
                // characters before the click marker, else keep the whole string.
                String pointStr = markStr.substring(0, markStr.indexOf("            ") > 0
                        ? markStr.indexOf("            ") - 1 : markStr.indexOf("  点击") > 2 ? markStr.indexOf("  点击") - 2 : markStr.length()).trim();
                if (TextUtils.isEmpty(pointStr)) {
                    lastMonthText.setVisibility(View.GONE);
                } else {
                    lastMonthText.setVisibility(View.VISIBLE);
                }
                // The note is wrapped in a fixed sentence; pointStr is placed in the middle.
                lastMonthText.setText("系统已为您自动更新了最新的经营数据,请及时关注" + pointStr + "报表的分析结果!");
                lastMonthText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getMarkColor())));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Shows the backlog items in a horizontal nested RecyclerView, with a "more" text view wired
     * to the shared click listener.
     */
    public static class Holder_Daiban extends RecyclerView.ViewHolder {
        public RecycleAdapter_Daiban adapter;
        public RecyclerHolder holder;

        /**
         * The layout manager is set once here; bind only replaces the adapter.
         */
        public Holder_Daiban(View root, View.OnClickListener clickListener) {
            super(root);
            holder = new RecyclerHolder();
            holder.recyclerView = (RecyclerView) root.findViewById(R.id.rv_daiban);
            holder.titleText = (TextView) root.findViewById(R.id.tv_daiban_more);
            // The "more" text view uses the shared listener; the items' own clicks go through the
            // nested adapter.
            holder.titleText.setOnClickListener(clickListener);
            // Horizontal, not reversed, so items scroll left to right in list order.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        @SuppressLint("CheckResult")
        public void bind(List<Data> result, View.OnClickListener clickListener) {

            // A null list keeps the previous adapter. An empty list still replaces it with an
            // empty one.
            if (result != null) {
                // A new adapter per bind, given the adapter's live daibanList and the shared
                // listener.
                adapter = new RecycleAdapter_Daiban(clickListener, result, itemView.getContext());
                holder.recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Shows the KPI strip in a horizontal nested RecyclerView over a background image and
     * gradient, both loaded from URLs stored in MMKV.
     */
    public static class Holder_Kpi_Top extends RecyclerView.ViewHolder {

        public RecyclerHeaderHolder header;
        public RecycleAdapter_QuickHeadTitle adapter;

        /**
         * Finds the header views once and stores them in a RecyclerHeaderHolder; bind only fills
         * them.
         */
        public Holder_Kpi_Top(View layout, View.OnClickListener clickListener) {
            super(layout);
            header = new RecyclerHeaderHolder();
            header.recyclerView = (RecyclerView) layout.findViewById(R.id.head_item_ry);

            header.icon = (ImageView) layout.findViewById(R.id.iv_kpi);
            header.frame = (FrameLayout) layout.findViewById(R.id.fl_main_kpi);
            header.container = (LinearLayout) layout.findViewById(R.id.ll_count);
            header.titleText = (TextView) layout.findViewById(R.id.tv_count);
            header.subtitleText = (TextView) layout.findViewById(R.id.tv_count1);
            header.valueText = (TextView) layout.findViewById(R.id.tv_count2);
            // Horizontal, not reversed, so KPIs scroll left to right in list order.
            header.recyclerView.setLayoutManager(new LinearLayoutManager(layout.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        /**
         * The context passed in is the adapter's, and it is the one Glide uses for both background
         * loads.
         */
        public void bind(List<com.telnobex.sq.bean.respone.quickreporthead.Data> result, View.OnClickListener clickListener, Context context) {
            try {
                // With a null list nothing is bound, including the backgrounds; an empty list
                // still loads them.
                if (result != null) {
                    adapter = new RecycleAdapter_QuickHeadTitle(clickListener, result, itemView.getContext());
                    header.recyclerView.setAdapter(adapter);
                    // The first KPI gives the title text and the colour of all three text views.
                    if (result.size() > 0) {
                        // Only the title text is set here; the subtitle and value views keep their
                        // layout text and change colour only.
                        header.titleText.setText(result.get(0).getContents());
                        try {
                            // The three text views share the first KPI's KpiColor_T2. A colour
                            // that cannot be parsed leaves the layout colours in place.
                            header.titleText.setTextColor(Color.parseColor(("#" + result.get(0).getKpiColor_T2())));
                            header.subtitleText.setTextColor(Color.parseColor(("#" + result.get(0).getKpiColor_T2())));
                            header.valueText.setTextColor(Color.parseColor(("#" + result.get(0).getKpiColor_T2())));
                        } catch (Exception ignore) {

                        }
                    }
                    // The disk cache keeps the decoded image. The title background drawable shows
                    // while loading and again if loading fails.
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.title_background).placeholder(R.drawable.title_background);
                    // Both background URLs come from MMKV with empty-string defaults, so missing
                    // keys take the black fallbacks.
                    String topbg = (String) MmkvUtils.getByDefault("bgKPI", "");
                    String kpiGradualBase = (String) MmkvUtils.getByDefault("kpiGradualBase", "");
                    // With an image URL, Glide loads it into the icon; without one, the icon gets
                    // a plain black background.
                    if (!StringUtils2.isEmpty(topbg)) {
                        Glide.with(context).load(topbg).apply(options).into(header.icon);
                    } else {
                        // Only the background colour is set, so an image loaded earlier into this
                        // recycled view can still show.
                        header.icon.setBackgroundColor(Color.BLACK);
                    }
                    // The gradient image goes into the frame's background through a CustomTarget,
                    // since Glide cannot load directly into a view's background.
                    if (!StringUtils2.isEmpty(kpiGradualBase)) {
                        // onLoadCleared does nothing, so the frame keeps its last background after
                        // the request is cleared.
                        Glide.with(context).load(kpiGradualBase).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                header.frame.setBackground(drawable);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                    } else {
                        // With no gradient URL, the frame gets a plain black background.
                        header.frame.setBackgroundColor(Color.BLACK);
                    }

                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Shows a task card: title, a status badge, a corner mark, the content and description, and
     * end-time and assignee lines taken from marks.
     */
    public static class Holder_Work extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

        public TextView pointText;
        public View root;
        private TextView workText;
        private TextView signText;
        private TextView rightText;
        private TextView contentText;
        private TextView timeEndText;
        private LinearLayout countLayout;
        private ImageView eyeIcon;
        private TextView assignInfoText;
        private TextView descriptionText;

        /**
         * The layout has no tree icon, so this holder never shows one.
         */
        public Holder_Work(@NonNull View itemView, View.OnClickListener clickListener) {
            super(itemView);
            root = itemView;
            pointText = root.findViewById(R.id.tv_point);
            workText = root.findViewById(R.id.workTV);
            signText = root.findViewById(R.id.signTV);
            rightText = root.findViewById(R.id.rightTV);
            contentText = root.findViewById(R.id.task_content);
            timeEndText = root.findViewById(R.id.time_end_tv);
            countLayout = root.findViewById(R.id.countLayout);
            eyeIcon = (ImageView) root.findViewById(R.id.iv_eye);
            assignInfoText = root.findViewById(R.id.assignInfoTv);
            descriptionText = root.findViewById(R.id.taskDescriptionTv);
            root.setOnClickListener(clickListener);
            eyeIcon.setOnClickListener(clickListener);
        }

        /**
         * The eye icon follows the hide limit, as in the other holders.
         */
        public void bind(Data data) {
            try {
                if (data != null && !TextUtils.isEmpty("" + data.getCardHideLimit()) && data.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.INVISIBLE);
                }
                workText.setText(data.getTabloidName());
                root.setTag(data);
                eyeIcon.setTag(data);
                signText.setText(data.getPOComent());
                // The badge background is set on every bind before mutate, so each card gets its
                // own recolourable copy.
                signText.setBackgroundResource(R.drawable.btn_circle);
                // mutate() keeps the recolour from affecting other badges that share the same
                // drawable.
                GradientDrawable drawable = (GradientDrawable) signText.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getPOColor())));
                signText.setTextColor(Color.WHITE);

                // The corner mark text and colour come from the card's corner fields.
                rightText.setTextColor(Color.parseColor("#" +AppUtils.emptyToDefault(data.getCornerColor())));
                rightText.setText(data.getCornerMark());
                contentText.setText(data.getContents());
                descriptionText.setText(data.getDescribe());

                // 第一行为时间，第二行为布置执行人
                String marks = data.getMarks();
               // marks is split on real newline characters, not the literal backslash-n text used
               // by the summary holders.
               String[] markArr = marks.split("\n");
               // Only exactly two lines fill the time and assignee views, for example "Due
               // Friday\nAssigned to Team A".
               if (markArr.length==2){
                   assignInfoText.setText(markArr[1]);
                   timeEndText.setText(markArr[0]);
               }else{
                   // Any other line count clears both views, so a recycled row does not show the
                   // previous card's values.
                   assignInfoText.setText(null);
                   timeEndText.setText(null);
               }

            } catch (Exception ignore) {
            }
        }


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }

    }

}
