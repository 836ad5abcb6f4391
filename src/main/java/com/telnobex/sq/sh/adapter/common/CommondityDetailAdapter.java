/*
 * Feeds a RecyclerView with four fixed rows for one commodity: a block of figures, a sales-trend
 * chart row with five period tabs, a branch row with three tabs (branch sales list, procurement
 * list, seven-day sale brief with bar and pie charts), and an overview row with three tabs
 * (summary text, dynamics list, summary-analysis list). The adapter holds all data and the current
 * tab of each tabbed row, and onBindViewHolder reads those fields to pick which holder bind method
 * runs. A tab click is handled first by its holder, which switches the button and visible panel at
 * once, then forwarded to the adapter's onClick, which stores the tab number and calls
 * OnTabSelectListener. Neither that click path nor the setters rebind anything, so new data
 * appears only after the row is rebound. The "more" areas under each list open popups that receive
 * the adapter's full, untruncated lists.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.telnobex.sq.bean.respone.commonditydetail.Data;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SevenDayCXB;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SevenDayMLL;
import com.telnobex.sq.sh.PopWin.BranchShopSalePopup;
import com.telnobex.sq.sh.PopWin.DynamicPopWin;
import com.telnobex.sq.sh.PopWin.ProcurementInfoPopWin;
import com.telnobex.sq.sh.PopWin.SummaryAnalysisPopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.Holder_UNKnown;
import com.telnobex.sq.view.JAListView;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the single View.OnClickListener for every holder: holders pass their tab-button and
 * "more" clicks here, so tab state and popups are handled in one place while the holders only
 * switch what is visible.
 */
public class CommondityDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * getItemViewType maps only positions 0 to 3, so any row past those gets TYPE_INVALID and the
     * empty layout.
     */
    int itemCount = 4;
    /**
     * May be null; every call through it in onClick is guarded, so the adapter still tracks tabs
     * without a listener.
     */
    OnTabSelectListener listener;

    /**
     * The four row types equal their positions, so getItemViewType can map position to type
     * directly; reordering rows means changing both this mapping and getItemViewType.
     */
    public static final int TYPE_COMMODITY_DATA = 0;
    public static final int TYPE_CHART_BY_DATE = TYPE_COMMODITY_DATA + 1;
    public static final int TYPE_BRANCHES_ANALYSIS = TYPE_COMMODITY_DATA + 2;
    public static final int TYPE_OVERVIEW = TYPE_COMMODITY_DATA + 3;
    /**
     * Returned for any position outside 0 to 3; onCreateViewHolder's default branch turns it into
     * an empty placeholder row.
     */
    public static final int TYPE_INVALID = -1;


    /**
     * Selected trend period, 1 to 5, matching btnFenShi, btnSevenDay, btnDaily, btnWeekly and
     * btnPerMonth in that order; bindChartData highlights the matching button.
     */
    public int trendTab;
    /**
     * Selected branch tab, 1 to 3: branch sales, procurement, sale brief. Any other value makes
     * onBindViewHolder bind nothing, leaving the row's previous content.
     */
    public int branchTab;
    /**
     * Selected overview tab, 1 to 3: summary, dynamics, summary analysis. As with branchTab, other
     * values bind nothing.
     */
    int overviewTab;
    /**
     * Starts as an empty instance rather than null; bindData also tolerates null and a missing
     * detail object by showing placeholders.
     */
    Data goodsData = new Data();
    /**
     * Starts empty, so the chart row draws single zero points until a list is set.
     */
    List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> saleTrendList = new LinkedList<>();
    List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> branchSaleList = new LinkedList<>();
    /**
     * bindSaleBrief calls getters on this object without a null check, so the branch row needs a
     * non-null instance whenever branchTab is 3.
     */
    com.telnobex.sq.bean.respone.saleanalysislistinfo.Data saleAnalysis = new com.telnobex.sq.bean.respone.saleanalysislistinfo.Data();
    /**
     * bindSummary skips all text updates when this is null, so the views keep whatever they last
     * showed.
     */
    com.telnobex.sq.bean.respone.summarylistinfo.Data summary = new com.telnobex.sq.bean.respone.summarylistinfo.Data();
    /**
     * Besides feeding the dynamics tab, this same list object is handed to DynamicPopWin when the
     * "more" area is clicked.
     */
    List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> dynamicList = new LinkedList<>();

    /**
     * Shown capped at ten rows in the overview row; the full list goes to SummaryAnalysisPopup.
     */
    List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> summaryAnalysisList = new LinkedList<>();
    /**
     * Shown capped at ten rows in the branch row; the full list goes to ProcurementInfoPopWin.
     */
    List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> procurementList = new LinkedList<>();

    /**
     * All three tab fields start at 1, so the first bind shows the first trend period, the branch
     * sales tab and the summary tab.
     */
    public CommondityDetailAdapter(OnTabSelectListener listener) {
        this.trendTab = 1;
        this.branchTab = 1;
        this.overviewTab = 1;
        this.listener = listener;
    }

    /**
     * Position alone decides the type; data and tab state never change it, so each row keeps one
     * holder type for its lifetime.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_COMMODITY_DATA;
        } else if (position == 1) {
            return TYPE_CHART_BY_DATE;
        } else if (position == 2) {
            return TYPE_BRANCHES_ANALYSIS;
        } else if (position == 3) {
            return TYPE_OVERVIEW;
        }
        return TYPE_INVALID;
    }

    /**
     * Each holder gets this adapter as its click listener, which is how tab buttons and "more"
     * areas reach the adapter's onClick.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case TYPE_COMMODITY_DATA:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ritem_commonditydetaildata, viewGroup, false);
                holder = new Holder_CommondityData(view, this);
                break;
            case TYPE_CHART_BY_DATE:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ritem_comodysalestrendbydate, viewGroup, false);
                holder = new Holder_ChatByDate(view, this);
                break;
            case TYPE_BRANCHES_ANALYSIS:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ritem_comodybranchshopanalysis, viewGroup, false);
                holder = new Holder_BranchesAnalysis(view, this);
                break;
            case TYPE_OVERVIEW:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ritem_commonditysummary, viewGroup, false);
                holder = new Holder_Overview(view, this);
                break;
            default:
                // Fallback for TYPE_INVALID: an empty layout with a holder that takes no listener.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty, viewGroup, false);
                holder = new Holder_UNKnown(view);
        }

        return holder;
    }

    /**
     * Dispatches on the holder's runtime class rather than on position, then picks the bind method
     * from the stored tab field, so a tab change shows only after this row is rebound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof Holder_CommondityData) {
            ((Holder_CommondityData) holder).bindData(i, goodsData);
        } else if (holder instanceof Holder_ChatByDate) {
            ((Holder_ChatByDate) holder).bindChartData(i, saleTrendList, trendTab);
        } else if (holder instanceof Holder_BranchesAnalysis) {
            // Only one of the three branch binders runs per bind; each one shows its own panel and
            // hides the other two.
            if (branchTab == 1) {
                ((Holder_BranchesAnalysis) holder).bindBranchSales(i, branchSaleList);
            } else if (branchTab == 2) {
                ((Holder_BranchesAnalysis) holder).bindProcurement(i, procurementList);
            } else if (branchTab == 3) {
                ((Holder_BranchesAnalysis) holder).bindSaleBrief(i, saleAnalysis);
            }

        } else if (holder instanceof Holder_Overview) {
            // Same tab dispatch as the branch row, with overviewTab choosing summary, dynamics or
            // summary analysis.
            if (overviewTab == 1) {
                ((Holder_Overview) holder).bindSummary(i, summary);
            } else if (overviewTab == 2) {
                ((Holder_Overview) holder).bindDynamic(i, dynamicList);
            } else if (overviewTab == 3) {
                ((Holder_Overview) holder).bindSummaryAnalysis(i, summaryAnalysisList);
            }

        } else if (holder instanceof Holder_UNKnown) {
            ((Holder_UNKnown) holder).showEmpty();
        }
    }

    /**
     * Fixed at four unless itemCount is changed; list contents do not affect the row count.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Handles two kinds of clicks: tab buttons, which store a tab number and notify the listener,
     * and "more" areas, which open a popup over the clicked view with the full list. Nothing here
     * rebinds a row, so refreshed content depends on the listener supplying data and the adapter
     * being notified.
     */
    @Override
    public void onClick(View v) {

        // Trend tabs map to 1 to 5 in the order btnFenShi, btnSevenDay, btnDaily, btnWeekly,
        // btnPerMonth; the same number goes to onTrendTabClick. Unlike the branch and overview
        // holders, the chart holder forwards a click even when the button is already selected, so
        // a repeat tap fires the listener again.
        if (R.id.btnFenShi == v.getId()) {
            trendTab = 1;
            if (listener != null) {
                listener.onTrendTabClick(1);
            }
        } else if (R.id.btnSevenDay == v.getId()) {
            trendTab = 2;
            if (listener != null) {
                listener.onTrendTabClick(2);
            }
        } else if (R.id.btnDaily == v.getId()) {
            trendTab = 3;
            if (listener != null) {
                listener.onTrendTabClick(3);
            }
        } else if (R.id.btnWeekly == v.getId()) {
            trendTab = 4;
            if (listener != null) {
                listener.onTrendTabClick(4);
            }
        } else if (R.id.btnPerMonth == v.getId()) {
            trendTab = 5;
            if (listener != null) {
                listener.onTrendTabClick(5);
            }
        } else if (R.id.btnBranchShopSell == v.getId()) {
            branchTab = 1;
            if (listener != null) {
                listener.onBranchSaleClick();
            }
        } else if (R.id.btnBranchShopProcurement == v.getId()) {
            branchTab = 2;
            if (listener != null) {
                listener.onBranchProcurementClick();
            }
        } else if (R.id.btnSellBriefAnalysis == v.getId()) {
            branchTab = 3;
            if (listener != null) {
                listener.onSellBriefAnalysisClick();
            }
        } else if (R.id.btnSummary == v.getId()) {
            overviewTab = 1;
            if (listener != null) {
                listener.onSummaryClick();
            }
        } else if (R.id.btnDynamic == v.getId()) {
            overviewTab = 2;
            if (listener != null) {
                listener.onDynamicClick();
            }
        } else if (R.id.rltMoreBranchShopDynamicRoot == v.getId()) {
            // Receives the whole dynamicList, not the ten-item slice shown in the row, and is
            // centred on the window of the clicked view.
            DynamicPopWin pwFbs = new DynamicPopWin(v.getContext(), dynamicList);
            pwFbs.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else if (R.id.btnSummaryAnalysis == v.getId()) {
            overviewTab = 3;
            if (listener != null) {
                listener.onSummaryAnalysisClick();
            }
        } else if (R.id.rltMoreBranchShopSalesInfoRoot == v.getId()) {
            // Shows every branch sale entry, while bindBranchSales lists at most ten.
            BranchShopSalePopup pwFbs = new BranchShopSalePopup(v.getContext(), branchSaleList);
            pwFbs.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else if (R.id.rltMoreProcurementInfoRoot == v.getId()) {
            // Shows every procurement entry, while bindProcurement lists at most ten.
            ProcurementInfoPopWin procurementInfoPopWin = new ProcurementInfoPopWin(v.getContext(), procurementList);
            procurementInfoPopWin.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else if (R.id.rltMoreSummanryAnalysisRoot == v.getId()) {
            // Shows every summary-analysis entry, while bindSummaryAnalysis lists at most ten.
            SummaryAnalysisPopup summaryAnalysisPopup = new SummaryAnalysisPopup(v.getContext(), summaryAnalysisList);
            summaryAnalysisPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Holds the row of commodity figures; it has no buttons, and all its content comes from
     * bindData.
     */
    public static class Holder_CommondityData extends RecyclerView.ViewHolder {
        /**
         * Several text views carry other figures than their names suggest; bindData's assignments
         * are the authority on which value lands where.
         */
        public TextView newPurchasePriceText;
        public TextView maxPurchasePriceText;
        public TextView minPurchasePriceText;
        public TextView newSellingPriceText;
        public TextView maxSellingPriceText;
        public TextView minSellingPriceText;

        public TextView passengerFlowText;
        public TextView purchasePriceText;
        public TextView sevenDayIntakeText;
        public TextView unsellableText;
        public TextView sellingPriceText;
        public TextView sevenDaySalesText;

        public TextView sellingShopText;
        public TextView dongXiaoShopText;
        public TextView totalInventoryText;
        public TextView outOfStoreText;
        public TextView negativeGrossProfitText;
        public TextView marketSpreadingRateText;

        public TextView avgPriceText;
        public TextView salesValueText;
        public TextView keDanLiangText;
        public TextView yesterdayPriceText;
        public TextView saleGrossRateText;
        public TextView saleValueRateText;
        public TextView sellPriceText;

        /**
         * Redeclares the base class's itemView and points it at the same view passed to super.
         */
        public View itemView;

        /**
         * Looks up every figure view once, so bindData only sets text on each rebind.
         */
        public Holder_CommondityData(View itemView, View.OnClickListener listener) {
            super(itemView);
            this.itemView = itemView;

            saleValueRateText = itemView.findViewById(R.id.txtvRate1);
            saleGrossRateText = itemView.findViewById(R.id.txtvRate2);
            sellPriceText = itemView.findViewById(R.id.txtvSellPrice);
            yesterdayPriceText = itemView.findViewById(R.id.txtvYestodayPriceValue);
            newPurchasePriceText = itemView.findViewById(R.id.txtvNewPurchasePriceValue);
            avgPriceText = itemView.findViewById(R.id.txtvAvgPriceValue);
            newSellingPriceText = itemView.findViewById(R.id.txtvNewSellingPriceValue);
            salesValueText = itemView.findViewById(R.id.txtvSalesValue);
            passengerFlowText = itemView.findViewById(R.id.txtvPassengerFlowValue);
            keDanLiangText = itemView.findViewById(R.id.txtvKeDanLiangValue);
            purchasePriceText = itemView.findViewById(R.id.txtvPurchasePriceValue);
            maxPurchasePriceText = itemView.findViewById(R.id.txtvMaxPurchasePriceValue);
            minPurchasePriceText = itemView.findViewById(R.id.txtvMinPurchasePriceValue);
            sellingPriceText = itemView.findViewById(R.id.txtvSellingPriceValue);
            maxSellingPriceText = itemView.findViewById(R.id.txtvMaxSellingPriceValue);
            minSellingPriceText = itemView.findViewById(R.id.txtvMinSellingPriceValue);
            sellingShopText = itemView.findViewById(R.id.txtvSellingShopValue);
            marketSpreadingRateText = itemView.findViewById(R.id.txtvMarketSpreadingRateValue);
            dongXiaoShopText = itemView.findViewById(R.id.txtvDongXiaoShopValue);
            outOfStoreText = itemView.findViewById(R.id.txtvOutOfStoreValue);
            unsellableText = itemView.findViewById(R.id.txtvunSellableValue);
            negativeGrossProfitText = itemView.findViewById(R.id.txtvNegativeGrossProfitValue);
            sevenDayIntakeText = itemView.findViewById(R.id.txtvSevenDayIntakeValue);
            sevenDaySalesText = itemView.findViewById(R.id.txtvSevenDaySalesValue);
            totalInventoryText = itemView.findViewById(R.id.txtvTotalInventoryValue);
        }

        /**
         * Fills every figure from goodsData.getGoodsDetaiOne(). A null goodsData and a null detail
         * object both take the placeholder branch, so each view is always written on every bind
         * and no stale number survives a rebind.
         */
        public void bindData(int i, Data goodsData) {
            if (goodsData != null && goodsData.getGoodsDetaiOne() != null) {
                // String.format without a Locale uses the device default, so the decimal separator
                // follows the system language; for example 1234.5 becomes "1234.50" with a dot
                // separator.
                String salesValue = String.format("%.2f", goodsData.getGoodsDetaiOne().getSaleValue());
                salesValueText.setText(salesValue);
                String saleValueRate = String.format("%.2f", goodsData.getGoodsDetaiOne().getSaleValueRate());
                saleValueRateText.setText(saleValueRate);
                String saleGroRate = String.format("%.2f", goodsData.getGoodsDetaiOne().getSaleGroRate());
                saleGrossRateText.setText(saleGroRate);
                String LDSaleValue = String.format("%.2f", goodsData.getGoodsDetaiOne().getLDSaleValue());
                yesterdayPriceText.setText(LDSaleValue);
                String avgSaleValue = String.format("%.2f", goodsData.getGoodsDetaiOne().getAvgSaleValue());
                avgPriceText.setText(avgSaleValue);
                String newCost = String.format("%.2f", goodsData.getGoodsDetaiOne().getNewCost());
                newPurchasePriceText.setText(newCost);
                String newPrice = String.format("%.2f", goodsData.getGoodsDetaiOne().getNewPrice());
                newSellingPriceText.setText(newPrice);
                String saleQty = String.format("%.2f", goodsData.getGoodsDetaiOne().getSaleQty());
                // sellPriceText receives the sale quantity, formatted to two decimals like the
                // money values.
                sellPriceText.setText(saleQty);
                String sheetQty = String.format("%.2f", goodsData.getGoodsDetaiOne().getSheetQty());
                // passengerFlowText receives the sheet quantity, and keDanLiangText on the next
                // line receives getAvsQty, both with two decimals.
                passengerFlowText.setText(sheetQty);
                String avsQty = String.format("%.2f", goodsData.getGoodsDetaiOne().getAvsQty());
                keDanLiangText.setText(avsQty);
                String cost = String.format("%.2f", goodsData.getGoodsDetaiOne().getCost());
                purchasePriceText.setText(cost);
                String maxCost = String.format("%.2f", goodsData.getGoodsDetaiOne().getMaxCost());
                maxPurchasePriceText.setText(maxCost);
                String minCost = String.format("%.2f", goodsData.getGoodsDetaiOne().getMinCost());
                minPurchasePriceText.setText(minCost);
                String price = String.format("%.2f", goodsData.getGoodsDetaiOne().getPrice());
                sellingPriceText.setText(price);
                String maxPrice = String.format("%.2f", goodsData.getGoodsDetaiOne().getMaxPrice());
                maxSellingPriceText.setText(maxPrice);
                String minPrice = String.format("%.2f", goodsData.getGoodsDetaiOne().getMinPrice());
                minSellingPriceText.setText(minPrice);
                // Counts are joined onto an empty string with no fixed decimals, unlike the "%.2f"
                // figures around them.
                sellingShopText.setText("" + goodsData.getGoodsDetaiOne().getSaleNum());
                // getShopRate is a fraction scaled to a percentage with one decimal: 0.456 gives
                // "45.6%".
                String shopRate = String.format("%.1f", goodsData.getGoodsDetaiOne().getShopRate() * 100.0) + "%";
                marketSpreadingRateText.setText(shopRate);
                dongXiaoShopText.setText("" + goodsData.getGoodsDetaiOne().getActiveNum());
                outOfStoreText.setText("" + goodsData.getGoodsDetaiOne().getLackGood());
                unsellableText.setText("" + goodsData.getGoodsDetaiOne().getUnSalable());
                negativeGrossProfitText.setText("" + goodsData.getGoodsDetaiOne().getNegProfit());
                String weekInQty = String.format("%.2f", goodsData.getGoodsDetaiOne().getWeekInQty());
                sevenDayIntakeText.setText(weekInQty);
                String weekSaleQty = String.format("%.2f", goodsData.getGoodsDetaiOne().getWeekSaleQty());
                sevenDaySalesText.setText(weekSaleQty);
                String totalCloseQty = String.format("%.2f", goodsData.getGoodsDetaiOne().getTotalCloseQty());
                totalInventoryText.setText(totalCloseQty);
            } else {
                purchasePriceText.setText("0.00");
                outOfStoreText.setText("0");
                maxSellingPriceText.setText("0.00");
                minSellingPriceText.setText("0.00");
                maxPurchasePriceText.setText("0.00");
                minPurchasePriceText.setText("0.00");
                negativeGrossProfitText.setText("0");
                newPurchasePriceText.setText("0.00");
                newSellingPriceText.setText("0.00");
                sellingShopText.setText("0");
                sellingPriceText.setText("0.00");
                sevenDayIntakeText.setText("0.00");
                sevenDaySalesText.setText("0.00");
                unsellableText.setText("0");
                dongXiaoShopText.setText("0");
                marketSpreadingRateText.setText("0.0%");
                yesterdayPriceText.setText("0.00");
                salesValueText.setText("0.00");
                saleValueRateText.setText("0.0%");
                // The gross-rate view gets "--" rather than a zero, which tells "no data" apart
                // from a real 0.00.
                saleGrossRateText.setText("--");
                sellPriceText.setText("0.00");
                avgPriceText.setText("0.00");
                passengerFlowText.setText("0.00");
                keDanLiangText.setText("0.00");
                totalInventoryText.setText("0.00");
            }

        }
    }

    /**
     * Holds the trend row: five period buttons, a line chart of cost, sale value and price, and a
     * combined chart of sale-quantity bars with a sheet-quantity line. Each chart stacks its
     * series in separate vertical bands by adding offsets to the values, and all axes are hidden.
     */
    public static class Holder_ChatByDate extends RecyclerView.ViewHolder implements com.github.mikephil.charting.listener.OnChartValueSelectedListener, View.OnClickListener {
        public Button buttonFenShi;
        public Button buttonSevenDay;
        public Button buttonDaily;
        public Button buttonWeekly;
        public Button buttonPerMonth;
        public View itemView;
        public LineChart lineChart;
        public CombinedChart combinedChart;
        /**
         * The adapter passed in by onCreateViewHolder; onClick forwards to it after updating the
         * button states.
         */
        public View.OnClickListener listener;

        /**
         * Style settings that never change are applied once here; data and the per-bind axis and
         * legend settings are applied by bindChartData.
         */
        public Holder_ChatByDate(View itemView, View.OnClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            buttonFenShi = itemView.findViewById(R.id.btnFenShi);
            buttonFenShi.setOnClickListener(this);
            buttonSevenDay = itemView.findViewById(R.id.btnSevenDay);
            buttonSevenDay.setOnClickListener(this);
            buttonDaily = itemView.findViewById(R.id.btnDaily);
            buttonDaily.setOnClickListener(this);
            buttonWeekly = itemView.findViewById(R.id.btnWeekly);
            buttonWeekly.setOnClickListener(this);
            buttonPerMonth = itemView.findViewById(R.id.btnPerMonth);
            buttonPerMonth.setOnClickListener(this);
            this.listener = listener;

            lineChart = itemView.findViewById(R.id.chart1);
            combinedChart = itemView.findViewById(R.id.combineChart1);

            setupLineChart();
            setupCombinedChart();
        }

        /**
         * Highlights exactly one button from trendTab (none if it is outside 1 to 5), then
         * rebuilds both charts from the same list. The charts are filled before the axis setup
         * runs, and the line chart's animateY at the end of setupLineAxes replays and redraws it
         * each bind.
         */
        public void bindChartData(final int position, List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> saleTrendList, int trendTab) {
            buttonFenShi.setSelected(false);
            buttonSevenDay.setSelected(false);
            buttonDaily.setSelected(false);
            buttonWeekly.setSelected(false);
            buttonPerMonth.setSelected(false);
            if (trendTab == 1) {
                buttonFenShi.setSelected(true);
            } else if (trendTab == 2) {
                buttonSevenDay.setSelected(true);
            } else if (trendTab == 3) {
                buttonDaily.setSelected(true);
            } else if (trendTab == 4) {
                buttonWeekly.setSelected(true);
            } else if (trendTab == 5) {
                buttonPerMonth.setSelected(true);
            }
            // Both fill methods handle an empty list by drawing one zero point, so no chart is
            // ever given an empty dataset.
            fillLineChart(saleTrendList);
            fillCombinedChart(saleTrendList);
            setupLineAxes();
            setupCombinedAxes();
        }

        /**
         * Touch, drag and scale are all off, so this chart is display-only.
         */
        public void setupCombinedChart() {
            combinedChart.getDescription().setEnabled(false);
            combinedChart.setBackgroundColor(Color.TRANSPARENT);
            combinedChart.setDrawGridBackground(false);
            combinedChart.setDrawBarShadow(false);
            combinedChart.setHighlightFullBarEnabled(false);
            combinedChart.setDrawBorders(false);
            combinedChart.setDrawValueAboveBar(false);
            combinedChart.setTouchEnabled(false);
            combinedChart.setDragEnabled(false);
            combinedChart.setScaleEnabled(false);
        }

        /**
         * Runs on every bind and draws bars first so the line is painted over them; the legend is
         * configured and then disabled, and every axis is hidden by transparent text with no
         * lines.
         */
        public void setupCombinedAxes() {
            combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                    CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
            });
            com.github.mikephil.charting.components.Legend l = combinedChart.getLegend();
            l.setWordWrapEnabled(true);
            l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
            l.setFormSize(20f);
            l.setEnabled(false);
            com.github.mikephil.charting.components.YAxis rightAxis = combinedChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setTextColor(Color.TRANSPARENT);
            rightAxis.setDrawGridLines(false);
            com.github.mikephil.charting.components.YAxis leftAxis = combinedChart.getAxisLeft();

            leftAxis.setDrawGridLines(false);
            // Bars start at zero on the left axis, which both series use; the line values are
            // pushed above the tallest bar in fillCombinedChart rather than moved to another axis.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawGridLines(false);
            leftAxis.setTextColor(Color.TRANSPARENT);
            com.github.mikephil.charting.components.XAxis xAxis = combinedChart.getXAxis();
            xAxis.setGranularity(1f);
            // Returns empty labels for every x value, so the x axis shows no text even apart from
            // its transparent colour.
            xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                    return "";
                }
            });
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(Color.TRANSPARENT);

        }

        /**
         * Runs on every bind, so the 2.5-second vertical animation replays each time the row is
         * rebound.
         */
        public void setupLineAxes() {
            lineChart.animateY(2500);
            com.github.mikephil.charting.components.Legend l = lineChart.getLegend();
            l.setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
            l.setTextSize(14f);
            l.setTextColor(Color.BLACK);
            l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
            l.setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
            l.setFormSize(20f);
            l.setDrawInside(false);
            com.github.mikephil.charting.components.XAxis xAxis = lineChart.getXAxis();
            xAxis.setTextSize(11f);
            xAxis.setTextColor(Color.TRANSPARENT);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            com.github.mikephil.charting.components.YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setTextColor(Color.TRANSPARENT);
            leftAxis.setDrawGridLines(false);
            // Granularity is turned on for the left axis and off for the right; all three line
            // datasets use the left axis.
            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawAxisLine(false);

            com.github.mikephil.charting.components.YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setTextColor(Color.TRANSPARENT);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawZeroLine(false);
            rightAxis.setGranularityEnabled(false);
            rightAxis.setDrawAxisLine(false);
        }

        /**
         * Builds bars of sale quantity coloured by each item's color code, and a sheet-quantity
         * line shifted up by 1.1 times the largest sale quantity so it runs above the bars. A
         * fresh CombinedData replaces the old one each call and the chart is invalidated at the
         * end.
         */
        public void fillCombinedChart(List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> saleTrendList) {
            com.github.mikephil.charting.data.CombinedData data = new com.github.mikephil.charting.data.CombinedData();
            ArrayList<Entry> lineDataEntries = new ArrayList<Entry>();
            ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
            int mColorArray[];
            // Empty list: one zero bar and one zero line point with a single red colour, so the
            // chart has something to draw.
            if (saleTrendList.size() > 0) {
                mColorArray = new int[saleTrendList.size()];
                float[] point = new float[saleTrendList.size()];
                // Running maximum of sale quantity, seeded from the first item.
                float maxVlaue = 0;
                for (int i = 0; i < saleTrendList.size(); i++) {
                    float stockQ = 0;
                    // getSheetQty is a string; a value that fails to parse counts as 0 for its
                    // point.
                    try {
                        stockQ = Float.parseFloat(saleTrendList.get(i).getSheetQty());
                    } catch (NumberFormatException e) {

                    }
                    point[i] = stockQ;
                    float sell = (float) saleTrendList.get(i).getSaleQty();

                    if (i == 0) {
                        maxVlaue = sell;
                    } else if (maxVlaue - sell < 0.00000001f) {
                        maxVlaue = sell;
                    }
                }
                // Second pass, since the line offset needs the maximum from the whole list before
                // any point is placed.
                for (int i = 0; i < saleTrendList.size(); i++) {

                    barEntries.add(new BarEntry(i, (float) saleTrendList.get(i).getSaleQty()));
                    // Code "0" colours the bar green and "1" red; any other code leaves the array
                    // slot at 0, which is Color.TRANSPARENT, so that bar is invisible.
                    if ("0".equals(saleTrendList.get(i).getColor())) {
                        mColorArray[i] = Color.GREEN;
                    } else if ("1".equals(saleTrendList.get(i).getColor())) {
                        mColorArray[i] = Color.RED;
                    }
                    // Worked example: sales 3, 5, 2 and sheet quantities "10", "4", "7" give a
                    // maximum of 5, so the line points are 10+5.5=15.5, 9.5 and 12.5, all above
                    // the tallest bar.
                    lineDataEntries.add(new Entry(i, (float) (point[i] + maxVlaue * 1.1)));
                }
            } else {
                lineDataEntries.add(new Entry(0, 0));
                barEntries.add(new BarEntry(0, 0));
                mColorArray = new int[]{
                        Color.RED};


            }
            // The legend is disabled in setupCombinedAxes, so this label does not appear on
            // screen.
            com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(barEntries, "销量增加");
            barDataSet.setValueTextColor(Color.TRANSPARENT);
            barDataSet.setHighlightEnabled(false);
            // One colour per entry, so bar i takes mColorArray[i]; the array is the same length as
            // the entry list.
            barDataSet.setColors(mColorArray);
            barDataSet.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
            barDataSet.setBarBorderColor(Color.TRANSPARENT);
            com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(barDataSet);
            barData.setValueTextSize(10);
            barData.setValueTextColor(Color.TRANSPARENT);
            data.setData(barData);
            com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData();
            // A single curved line over the offset sheet-quantity points; circles, values and
            // highlight are transparent, so only the curve shows.
            LineDataSet set2 = new LineDataSet(lineDataEntries, "客流");
            int color = combinedChart.getResources().getColor(R.color.orange_analysissubitemspot);
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.setCubicIntensity(0.2f);
            set2.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
            set2.setColor(color);
            set2.setCircleColor(Color.TRANSPARENT);
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(65);
            set2.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            set2.setValueTextColor(Color.TRANSPARENT);
            set2.setHighLightColor(Color.TRANSPARENT);
            set2.setDrawCircleHole(false);
            lineData.addDataSet(set2);
            data.setData(lineData);
            // Replaces any previous data outright, and invalidate then redraws with the new bars
            // and line.
            combinedChart.setData(data);
            combinedChart.invalidate();
        }

        private com.github.mikephil.charting.data.BarData buildBarData(List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> saleTrendList) {
            ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
            ArrayList<BarEntry> barEntries2 = new ArrayList<BarEntry>();
            if (saleTrendList.size() > 0) {
                for (int i = 0; i < saleTrendList.size(); i++) {
                    if ("0".equals(saleTrendList.get(i).getColor())) {
                        barEntries.add(new BarEntry(0, (float) saleTrendList.get(i).getSaleQty()));
                    } else if ("1".equals(saleTrendList.get(i).getColor())) {
                        barEntries2.add(new BarEntry(0, (float) saleTrendList.get(i).getSaleQty()));
                    }
                }
            } else {
                barEntries.add(new BarEntry(0, 0));
                barEntries2.add(new BarEntry(0, 0));
            }
            com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(barEntries, "销量下滑");
            barDataSet.setColor(Color.GREEN);
            barDataSet.setValueTextColor(Color.TRANSPARENT);
            barDataSet.setValueTextSize(10f);
            barDataSet.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
            com.github.mikephil.charting.data.BarDataSet barDataSet1 = new com.github.mikephil.charting.data.BarDataSet(barEntries, "销量上升");
            barDataSet1.setColor(Color.RED);
            barDataSet1.setValueTextColor(Color.TRANSPARENT);
            barDataSet1.setValueTextSize(10f);
            barDataSet1.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
            com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(barDataSet, barDataSet1);
            barData.setBarWidth(0.45f);
            barData.groupBars(0, 0.06f, 0.02f);
            return barData;
        }

        /**
         * Touch, drag, pinch and scale are all off; the selection listener is registered on this
         * holder.
         */
        private void setupLineChart() {
            lineChart.setOnChartValueSelectedListener(this);
            lineChart.getDescription().setEnabled(false);
            lineChart.setTouchEnabled(false);
            lineChart.setDragDecelerationFrictionCoef(0.9f);
            lineChart.setDragEnabled(false);
            lineChart.setScaleEnabled(false);
            lineChart.setDrawGridBackground(false);
            lineChart.setHighlightPerDragEnabled(false);
            lineChart.setPinchZoom(false);
            lineChart.setBackgroundColor(Color.TRANSPARENT);
        }

        /**
         * Pans the chart over 500 ms to centre the selected entry, using the axis of the dataset
         * the highlight belongs to.
         */
        @Override
        public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
            lineChart.centerViewToAnimated(e.getX(), e.getY(), lineChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(),
                    500L);
        }

        @Override
        public void onNothingSelected() {

        }

        /**
         * Builds three lines in separate bands: cost at its raw value, sale value shifted by 1.1
         * times the largest cost, and price shifted by 1.1 times the sum of the largest sale value
         * and the largest cost. On a chart that already has data it swaps the entry lists in
         * place; otherwise it creates and styles the three datasets.
         */
        public void fillLineChart(List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> saleTrendList) {
            ArrayList<Entry> cbEntries = new ArrayList<Entry>();
            ArrayList<Entry> price = new ArrayList<>();
            ArrayList<Entry> sellPrice = new ArrayList<>();
            if (saleTrendList.size() > 0) {
                float maxVlaue = 0;
                float[] point = new float[saleTrendList.size()];
                float maxSalePrice = 0;
                // A single pass records each parsed cost and tracks the largest cost and the
                // largest sale value, with the same tie rule as the combined chart.
                for (int i = 0; i < saleTrendList.size(); i++) {
                    float stockQ = 0;
                    try {
                        // getCost is a string; an unparsable value gives 0 for both its point and
                        // the maximum check.
                        stockQ = Float.parseFloat(saleTrendList.get(i).getCost());
                    } catch (NumberFormatException e) {

                    }
                    point[i] = stockQ;
                    float salePrice = (float) saleTrendList.get(i).getSaleValue();
                    if (i == 0) {
                        maxVlaue = stockQ;
                        maxSalePrice = salePrice;
                    } else {
                        if (maxVlaue - stockQ < 0.00000001f) {
                            maxVlaue = stockQ;
                        }
                        if (maxSalePrice - salePrice < 0.00000001f) {
                            maxSalePrice = salePrice;
                        }
                    }
                }
                for (int i = 0; i < saleTrendList.size(); i++) {
                    // Worked example: costs 2 and 3, sale values 10 and 8, prices 4 and 5 give a
                    // largest cost of 3 and a largest sale value of 10, so the price points are
                    // 4+14.3=18.3 and 5+14.3=19.3.
                    float sellP = (float) (saleTrendList.get(i).getPrice() + (maxSalePrice + maxVlaue) * 1.1);
                    sellPrice.add(new Entry(i, sellP));
                    double salePrice = saleTrendList.get(i).getSaleValue();
                    // In the same example the sale-value points are 10+3.3=13.3 and 8+3.3=11.3,
                    // above the cost line at 2 and 3.
                    price.add(new Entry(i, (float) (salePrice + maxVlaue * 1.1)));
                    cbEntries.add(new Entry(i, point[i]));
                }
            } else {
                cbEntries.add(new Entry(0, 0));
                price.add(new Entry(0, 0));
                sellPrice.add(new Entry(0, 0));
            }
            // Reuse path; it relies on the three datasets having been created in the order cost,
            // sale value, price.
            if (lineChart.getData() != null &&
                    lineChart.getData().getDataSetCount() > 0) {

                // Index 0 is cost, 1 sale value and 2 price, matching the order passed to the
                // LineData constructor below.
                LineDataSet CBData = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                LineDataSet priceData = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
                LineDataSet sellPriceData = (LineDataSet) lineChart.getData().getDataSetByIndex(2);
                CBData.setValues(cbEntries);
                priceData.setValues(price);
                sellPriceData.setValues(sellPrice);
                // The data object is refreshed before the chart so the chart recomputes its bounds
                // from the new minimum and maximum values.
                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
            } else {
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(cbEntries, "进价");
                // Only the cost line gets a holo-blue fill colour; the other two use transparent
                // fills.
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setCubicIntensity(0.2f);
                set1.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
                set1.setColor(Color.GREEN);
                set1.setCircleColor(Color.TRANSPARENT);
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setFillAlpha(65);
                set1.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
                set1.setHighLightColor(Color.TRANSPARENT);
                set1.setDrawCircleHole(false);

                // Sale-value line in the orange resource colour, with the offset values from the
                // first loop.
                LineDataSet set2 = new LineDataSet(price, "销售额");
                set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set2.setCubicIntensity(0.2f);
                set2.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
                set2.setColor(lineChart.getResources().getColor(R.color.orange_analysissubitemspot));
                set2.setCircleColor(Color.TRANSPARENT);
                set2.setLineWidth(2f);
                set2.setCircleRadius(3f);
                set2.setFillAlpha(65);
                set2.setFillColor(Color.TRANSPARENT);
                set2.setDrawCircleHole(false);
                set2.setHighLightColor(Color.TRANSPARENT);

                // Price line in red, the topmost band.
                LineDataSet set3 = new LineDataSet(sellPrice, "售价");
                set3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set3.setCubicIntensity(0.2f);
                set3.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
                set3.setColor(Color.RED);
                set3.setCircleColor(Color.TRANSPARENT);
                set3.setLineWidth(2f);
                set3.setCircleRadius(3f);
                set3.setFillAlpha(65);
                set3.setFillColor(Color.TRANSPARENT);
                set3.setDrawCircleHole(false);
                set3.setHighLightColor(Color.TRANSPARENT);

                // The argument order fixes the dataset indices that the reuse path above depends
                // on.
                com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(set1, set2, set3);
                lineData.setValueTextColor(Color.TRANSPARENT);
                lineData.setValueTextSize(9f);
                // set data
                lineChart.setData(lineData);
            }
        }

        /**
         * Updates the buttons at once so the tap shows without waiting for a rebind, then hands
         * the view to the adapter, which stores the period by view id.
         */
        @Override
        public void onClick(View v) {
            buttonFenShi.setSelected(false);
            buttonSevenDay.setSelected(false);
            buttonDaily.setSelected(false);
            buttonWeekly.setSelected(false);
            buttonPerMonth.setSelected(false);
            // Marks only the tapped view; a later bindChartData resets all five buttons from
            // trendTab anyway.
            v.setSelected(true);
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    /**
     * Holds the branch row: three tab buttons over three panels (branch sales list, procurement
     * list, sale brief with profit texts, bar chart and pie chart). Only one panel is visible at a
     * time, and each bind method or tab click sets all three visibilities.
     */
    public static class Holder_BranchesAnalysis extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View itemView;

        /**
         * Created lazily on the first bind and then reused, and each is built over the holder's
         * own item list.
         */
        BranchShopSaleAdapter branchSaleAdapter;
        ProcurementListAdapter procurementAdapter;
        /**
         * Backing list shared with procurementAdapter; binds clear and refill this same object, so
         * it must not be replaced or the adapter would keep showing the old list.
         */
        List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> procurementItems = new LinkedList<>();

        /**
         * Backing list shared with branchSaleAdapter, refilled in place by bindBranchSales under
         * the same rule.
         */
        List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> branchSaleItems = new LinkedList<>();

        public Button buttonBranchSell;
        public Button buttonBranchProcurement;
        public Button buttonSellBrief;
        public View.OnClickListener listener;

        /**
         * The three tab panels; exactly one is VISIBLE after any bind or tab click.
         */
        RelativeLayout sellBriefRoot;
        RelativeLayout branchSaleRoot;
        RelativeLayout procurementRoot;
        RelativeLayout branchSaleHead;
        RelativeLayout procurementHead;
        /**
         * Seven profit-rate texts filled in reverse: the first entry of the seven-day list goes to
         * the Day7 view.
         */
        TextView profitDay7Text;
        TextView profitDay1Text;
        TextView profitDay2Text;
        TextView profitDay3Text;
        TextView profitDay4Text;
        TextView profitDay5Text;
        TextView profitDay6Text;
        /**
         * Seven date texts under the bar chart, also filled in reverse by fillBarChart.
         */
        TextView timeText7;
        TextView timeText1;
        TextView timeText2;
        TextView timeText3;
        TextView timeText4;
        TextView timeText5;
        TextView timeText6;
        /**
         * Parent of the panels; requestLayout is called after visibility changes so its height
         * follows the panel now shown.
         */
        RelativeLayout contentRoot;
        public JAListView branchSaleListView;
        public JAListView procurementListView;
        View branchSaleSplit;
        View procurementSplit;
        PieChart pieChart;
        BarChart barChart;
        public RelativeLayout moreBranchSaleRoot;
        public RelativeLayout moreProcurementRoot;

        /**
         * Wires the tab buttons to this holder and the "more" areas straight to the adapter, so
         * popups bypass the holder's tab handling.
         */
        public Holder_BranchesAnalysis(View itemView, View.OnClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            buttonBranchSell = itemView.findViewById(R.id.btnBranchShopSell);
            buttonBranchSell.setOnClickListener(this);
            buttonBranchProcurement = itemView.findViewById(R.id.btnBranchShopProcurement);
            buttonBranchProcurement.setOnClickListener(this);
            buttonSellBrief = itemView.findViewById(R.id.btnSellBriefAnalysis);
            buttonSellBrief.setOnClickListener(this);
            sellBriefRoot = itemView.findViewById(R.id.rltSellBriefAnalysisRoot);
            branchSaleRoot = itemView.findViewById(R.id.rltBranchShopSalesInfoRoot);
            procurementRoot = itemView.findViewById(R.id.rltProcurementInfoRoot);
            branchSaleHead = itemView.findViewById(R.id.rltBranchShopSalesInfoHead);
            procurementHead = itemView.findViewById(R.id.rltProcurementInfoHead);
            contentRoot = itemView.findViewById(R.id.rltConntentRoot);
            // Both headers contain a view with the id vwSplite, so each one is looked up inside
            // its own header; a lookup from itemView would find only one of them.
            branchSaleSplit = branchSaleHead.findViewById(R.id.vwSplite);
            branchSaleSplit.setVisibility(View.VISIBLE);
            procurementSplit = procurementHead.findViewById(R.id.vwSplite);
            procurementSplit.setVisibility(View.VISIBLE);
            moreBranchSaleRoot = itemView.findViewById(R.id.rltMoreBranchShopSalesInfoRoot);
            // The adapter's onClick matches this id and opens the popup with the full branch sales
            // list.
            moreBranchSaleRoot.setOnClickListener(listener);
            moreProcurementRoot = itemView.findViewById(R.id.rltMoreProcurementInfoRoot);
            moreProcurementRoot.setOnClickListener(listener);
            profitDay1Text = itemView.findViewById(R.id.txtvProfit_Day1);
            profitDay2Text = itemView.findViewById(R.id.txtvProfit_Day2);
            profitDay3Text = itemView.findViewById(R.id.txtvProfit_Day3);
            profitDay4Text = itemView.findViewById(R.id.txtvProfit_Day4);
            profitDay5Text = itemView.findViewById(R.id.txtvProfit_Day5);
            profitDay6Text = itemView.findViewById(R.id.txtvProfit_Day6);
            profitDay7Text = itemView.findViewById(R.id.txtvProfit_Day7);
            timeText1 = itemView.findViewById(R.id.txtvTime1);
            timeText2 = itemView.findViewById(R.id.txtvTime2);
            timeText3 = itemView.findViewById(R.id.txtvTime3);
            timeText4 = itemView.findViewById(R.id.txtvTime4);
            timeText5 = itemView.findViewById(R.id.txtvTime5);
            timeText6 = itemView.findViewById(R.id.txtvTime6);
            timeText7 = itemView.findViewById(R.id.txtvTime7);

            branchSaleListView = itemView.findViewById(R.id.lstvBranchShopSalesInfo);
            procurementListView = itemView.findViewById(R.id.lstvProcurementInfo);
            pieChart = itemView.findViewById(R.id.pieChart1);
            barChart = itemView.findViewById(R.id.barChart1);
            this.listener = listener;
            setupPieChart();
            setupBarChart();
        }

        /**
         * Shows the branch sales panel and lists at most the first ten entries. The adapter is
         * created on first use over branchSaleItems; later binds refill that same list and notify.
         */
        public void bindBranchSales(int i, List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> saleList) {
            buttonBranchSell.setSelected(false);
            buttonBranchProcurement.setSelected(false);
            buttonSellBrief.setSelected(false);
            // All three buttons are cleared before one is set, so exactly one stays selected
            // whatever the previous state was.
            buttonBranchSell.setSelected(true);
            branchSaleRoot.setVisibility(View.VISIBLE);
            sellBriefRoot.setVisibility(View.GONE);
            procurementRoot.setVisibility(View.GONE);
            // Cleared before refilling, so an empty saleList leaves the list empty rather than
            // showing old rows.
            branchSaleItems.clear();

            int size = saleList.size();
            // Worked example: 14 entries show 10 rows with the "more" area visible, and the popup
            // then shows all 14; 10 or fewer entries show all of them and hide "more".
            if (saleList.size() > 10) {
                moreBranchSaleRoot.setVisibility(View.VISIBLE);
                size = 10;

            } else {
                moreBranchSaleRoot.setVisibility(View.GONE);
            }
            for (int j = 0; j < size; j++) {
                branchSaleItems.add(saleList.get(j));
            }

            // The adapter keeps a reference to branchSaleItems, so notifyDataSetChanged is enough
            // once the list has been refilled in place.
            if (branchSaleAdapter == null) {
                branchSaleAdapter = new BranchShopSaleAdapter(branchSaleListView.getContext(), branchSaleItems);
                branchSaleListView.setAdapter(branchSaleAdapter);
            } else {
                branchSaleAdapter.notifyDataSetChanged();
            }
            contentRoot.requestLayout();

        }

        /**
         * Same flow as bindBranchSales for procurement: selects its button, shows its panel, lists
         * at most ten entries and toggles its "more" area.
         */
        public void bindProcurement(int i, List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> procurementList) {
            buttonBranchSell.setSelected(false);
            buttonBranchProcurement.setSelected(false);
            buttonSellBrief.setSelected(false);
            buttonBranchProcurement.setSelected(true);
            procurementRoot.setVisibility(View.VISIBLE);
            branchSaleRoot.setVisibility(View.GONE);
            sellBriefRoot.setVisibility(View.GONE);
            procurementItems.clear();

            int size = procurementList.size();
            if (procurementList.size() > 10) {
                moreProcurementRoot.setVisibility(View.VISIBLE);
                size = 10;

            } else {
                moreProcurementRoot.setVisibility(View.GONE);
            }

            for (int j = 0; j < size; j++) {
                procurementItems.add(procurementList.get(j));
            }
            if (procurementAdapter == null) {
                procurementAdapter = new ProcurementListAdapter(procurementListView.getContext(), procurementItems);
                procurementListView.setAdapter(procurementAdapter);
            } else {
                procurementAdapter.notifyDataSetChanged();
            }
            contentRoot.requestLayout();
        }

        /**
         * Shows the sale brief panel. With a seven-day list it writes a date-and-rate text for
         * each of the first seven entries and rebuilds the bar chart from all entries; without one
         * it writes placeholders and leaves the bar chart as it was. The pie chart is rebuilt only
         * when a margin breakdown is present.
         */
        public void bindSaleBrief(int i, com.telnobex.sq.bean.respone.saleanalysislistinfo.Data saleAnalysis) {
            buttonBranchSell.setSelected(false);
            buttonBranchProcurement.setSelected(false);
            buttonSellBrief.setSelected(false);
            buttonSellBrief.setSelected(true);
            procurementRoot.setVisibility(View.GONE);
            branchSaleRoot.setVisibility(View.GONE);
            sellBriefRoot.setVisibility(View.VISIBLE);
            contentRoot.requestLayout();
            // A null list and an empty one differ: null writes the "--  --" placeholders, while an
            // empty list writes no text at all.
            if (saleAnalysis.getSevenDayCXB() != null) {
                List<String> labelList = new ArrayList<>();
                for (int m = 0; m < saleAnalysis.getSevenDayCXB().size(); m++) {

                    String time = saleAnalysis.getSevenDayCXB().get(m).getSdate();
                    String rate = saleAnalysis.getSevenDayCXB().get(m).getProfitRate();
                    // Drops the first five characters of the date string, so a value shaped like
                    // yyyy-MM-dd becomes MM-dd; the string must be non-null and at least five
                    // characters long.
                    String time2 = time.substring(5, time.length());
                    labelList.add(time2);
                    String rate2;
                    // The rate is a fraction shown as a percentage with two decimals: "0.1234"
                    // gives "12.34%". A null rate shows "0.00%", and an unparsable one also ends
                    // up as "0.00%" because rateF stays 0.
                    if (rate == null) {
                        rate2 = "0.00%";
                    } else {
                        float rateF = 0.0f;
                        try {
                            rateF = Float.parseFloat(rate) * 100;
                        } catch (NumberFormatException e) {

                        }
                        rate2 = String.format("%.2f", rateF) + "%";
                    }
                    String data = time2 + "    " + rate2;
                    // Reverse mapping: entry 0 goes to the Day7 text and entry 6 to Day1; entries
                    // past the seventh add a label but write no text.
                    if (m == 0) {
                        profitDay7Text.setText(data);
                    } else if (m == 1) {
                        profitDay6Text.setText(data);
                    } else if (m == 2) {
                        profitDay5Text.setText(data);
                    } else if (m == 3) {
                        profitDay4Text.setText(data);
                    } else if (m == 4) {
                        profitDay3Text.setText(data);
                    } else if (m == 5) {
                        profitDay2Text.setText(data);
                    } else if (m == 6) {
                        profitDay1Text.setText(data);
                    }
                }

                // Receives the full list and all labels, including any entries past the seventh.
                fillBarChart(saleAnalysis.getSevenDayCXB(), labelList);
                // Axis setup runs after the data is set; its label count depends on the number of
                // labels.
                setupBarXAxis(labelList);
            } else {
                // Only the profit texts are reset here; the bar chart and date labels keep their
                // previous content.
                profitDay1Text.setText("--  --");
                profitDay2Text.setText("--  --");
                profitDay3Text.setText("--  --");
                profitDay4Text.setText("--  --");
                profitDay5Text.setText("--  --");
                profitDay6Text.setText("--  --");
                profitDay7Text.setText("--  --");
            }
            // Pie chart data and legend are refreshed only for a non-null margin list; otherwise
            // the previous pie stays.
            if (saleAnalysis.getSevenDayMLL() != null) {
                fillPieChart(saleAnalysis.getSevenDayMLL());
                setupPieLegend(saleAnalysis.getSevenDayMLL());
            }
        }

        /**
         * Applied once in the constructor; data-dependent axis settings are applied per bind in
         * setupBarXAxis.
         */
        public void setupBarChart() {
            barChart.setDrawBarShadow(false);
            barChart.setDrawValueAboveBar(false);
            barChart.getDescription().setEnabled(false);
            // scaling can now only be done on x- and y-axis separately
            barChart.setPinchZoom(false);
            barChart.setDrawGridBackground(false);
        }

        /**
         * Applied once in the constructor. The hole is finally enabled, but with a radius of 0 and
         * a transparent circle of 0, so no hole is drawn, and the centre text is set but not
         * drawn.
         */
        public void setupPieChart() {
            pieChart.setUsePercentValues(true);
            pieChart.getDescription().setEnabled(false);
            pieChart.setDrawHoleEnabled(false);
            pieChart.setDragDecelerationFrictionCoef(0.95f);
            pieChart.setCenterText("blabla");
            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleColor(Color.WHITE);
            pieChart.setTransparentCircleColor(Color.WHITE);
            pieChart.setTransparentCircleAlpha(110);
            pieChart.setHoleRadius(0f);
            pieChart.setTransparentCircleRadius(0f);
            pieChart.setDrawCenterText(false);
            // A rotation of 270 degrees starts the first slice (discount) at the top of the pie.
            pieChart.setRotationAngle(270f);
            pieChart.setRotationEnabled(false);
            pieChart.setHighlightPerTapEnabled(true);
        }

        /**
         * The axis labels are transparent, so the dates are shown by the separate time texts
         * rather than by the chart; the axis line stays visible at the bottom.
         */
        public void setupBarXAxis(List<String> labelList) {
            com.github.mikephil.charting.components.XAxis xAxis2 = barChart.getXAxis();

            xAxis2.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
            // One more than the number of labels, matching the grouped bars starting at x = 0.
            xAxis2.setLabelCount(labelList.size() + 1);
            xAxis2.setDrawAxisLine(true);
            xAxis2.setDrawGridLines(false);
            xAxis2.setAxisMinimum(0f);
            xAxis2.setTextSize(14f);
            xAxis2.setTextColor(Color.TRANSPARENT);
            com.github.mikephil.charting.components.AxisBase leftAxis2 = barChart.getAxisLeft();

            leftAxis2.setAxisMinimum(0f);
            leftAxis2.setDrawAxisLine(false);
            leftAxis2.setDrawLabels(false);
            leftAxis2.setDrawGridLines(false);
            com.github.mikephil.charting.components.AxisBase rightAxis = barChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawGridLines(false);
            com.github.mikephil.charting.components.Legend l = barChart.getLegend();
            l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
            l.setFormSize(12f);
            l.setTextSize(14f);
            l.setXEntrySpace(10f);
        }

        /**
         * Replays a 1.4-second eased animation on every sale brief bind and keeps the legend
         * disabled, so the slice names come only from the value formatter.
         */
        public void setupPieLegend(List<SevenDayMLL> pieList) {
            pieChart.animateY(1400, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInOutQuad);
            com.github.mikephil.charting.components.Legend l = pieChart.getLegend();
            l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
            l.setDrawInside(false);
            l.setEnabled(false);
        }

        /**
         * Builds two bars per day, stock and sales, grouped side by side, then fills the seven
         * date texts in reverse order from labelList.
         */
        public void fillBarChart(List<SevenDayCXB> cxbList, List<String> labelList) {
            ArrayList<BarEntry> barEntries1 = new ArrayList<BarEntry>();
            ArrayList<BarEntry> barEntries2 = new ArrayList<BarEntry>();
            int i;

            // Each index gets one stock and one sales entry, so both datasets always have the same
            // length, as the grouping requires.
            for (i = 0; i < cxbList.size(); i++) {
                float stockQ = 0;
                float s = 0;
                try {
                    // Both quantities are strings; an unparsable value becomes a zero-height bar
                    // rather than a gap.
                    stockQ = Float.parseFloat(cxbList.get(i).getStockQty());
                } catch (NumberFormatException e) {

                }
                barEntries1.add(new BarEntry(i, stockQ));
                try {
                    s = Float.parseFloat(cxbList.get(i).getSaleQty());
                } catch (NumberFormatException e) {

                }
                barEntries2.add(new BarEntry(i, s));

            }
            com.github.mikephil.charting.data.BarDataSet barDataSet1 = new com.github.mikephil.charting.data.BarDataSet(barEntries1, "库存");
            barDataSet1.setColor(barChart.getResources().getColor(R.color.orange_analysissubitemspot));
            barDataSet1.setValueTextColor(Color.TRANSPARENT);
            barDataSet1.setValueTextSize(10f);
            barDataSet1.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);


            com.github.mikephil.charting.data.BarDataSet barDataSet2 = new com.github.mikephil.charting.data.BarDataSet(barEntries2, "销量");
            barDataSet2.setColor(barChart.getResources().getColor(R.color.gold));
            barDataSet2.setValueTextColor(Color.TRANSPARENT);
            barDataSet2.setValueTextSize(10f);
            barDataSet2.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
            com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(barDataSet1, barDataSet2);
            barData.setBarWidth(0.3f);
            // Each group takes 2 × (0.3 + 0.08) + 0.17 = 0.93 x-units, with groups starting at 0;
            // changing the bar width or spacing changes this total.
            barData.groupBars(0f, 0.17f, 0.08f);

            barChart.setData(barData);
            // Widens the x range by half a bar on each side so the outer bars are not cut off.
            barChart.setFitBars(true);
            // labels are shown newest first: index 6 goes to the first slot
            if (labelList.size() > 6) {
                timeText1.setText(labelList.get(6));
            }
            if (labelList.size() > 5) {
                timeText2.setText(labelList.get(5));

            }
            if (labelList.size() > 4) {
                timeText3.setText(labelList.get(4));
            }
            if (labelList.size() > 3) {
                timeText4.setText(labelList.get(3));
            }
            if (labelList.size() > 2) {
                timeText5.setText(labelList.get(2));
            }
            if (labelList.size() > 1) {
                timeText6.setText(labelList.get(1));
            }
            if (labelList.size() > 0) {
                timeText7.setText(labelList.get(0));
            }
        }

        /**
         * Builds a three-slice pie (discount, promotion, normal sale) from the first element of
         * pieList only; the labels and percentages come from the value formatter below rather than
         * from the entries.
         */
        public void fillPieChart(List<SevenDayMLL> pieList) {

            final List<Float> values = new ArrayList<Float>();
            final ArrayList<PieEntry> datas = new ArrayList<PieEntry>();
            ArrayList<Integer> colors = new ArrayList<Integer>();
            int color = pieChart.getResources().getColor(R.color.orange_analysissubitemspot);
            // With at least one element, each of the three values is parsed, and a string that is
            // not a number becomes a zero slice.
            if (pieList.size() > 0) {
                float promotionValue, discountValue, normalValue;
                try {
                    discountValue = Float.parseFloat(pieList.get(0).getDiscount());
                } catch (NumberFormatException e) {
                    discountValue = 0;
                }
                values.add(discountValue);
                // Entries get empty labels; the formatter appends the slice name after the
                // percentage instead.
                datas.add(new PieEntry(discountValue, ""));
                colors.add(color);
                try {
                    promotionValue = Float.parseFloat(pieList.get(0).getPromotion());
                } catch (NumberFormatException e) {
                    promotionValue = 0;
                }
                values.add(promotionValue);
                datas.add(new PieEntry(promotionValue, ""));
                colors.add(Color.YELLOW);
                try {
                    normalValue = Float.parseFloat(pieList.get(0).getNormalSale());
                } catch (NumberFormatException e) {
                    normalValue = 0;
                }
                values.add(normalValue);
                datas.add(new PieEntry(normalValue, ""));
                colors.add(pieChart.getResources().getColor(R.color.blue_20));


            } else {
                // Empty list: three equal slices of one third, each labelled with its name,
                // sharing a single colour because only one is added.
                float defValue = 1f / 3f;
                values.add(defValue);
                values.add(defValue);
                values.add(defValue);
                datas.add(new PieEntry(defValue, "折价"));
                datas.add(new PieEntry(defValue, "促销"));
                datas.add(new PieEntry(defValue, "正价"));
                // The dataset cycles through its colours by entry index, so one colour paints all
                // three slices.
                colors.add(color);

            }
            PieDataSet dataSet = new PieDataSet(datas, "Election Results");
            dataSet.setValueLineColor(Color.BLACK);
            dataSet.setValueLinePart1Length(1.2f);
            dataSet.setValueLinePart1OffsetPercentage(80f);
            dataSet.setColors(colors);
            dataSet.setValueTextColor(Color.RED);
            // Values are drawn inside the slices, so the value-line settings above do not show.
            dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
            com.github.mikephil.charting.data.PieData pieData = new PieData(dataSet);

            // Ignores the value argument, which is a percentage because of setUsePercentValues,
            // and instead finds the entry's index in datas and formats the raw value from values
            // at that index.
            pieData.setValueFormatter(new com.github.mikephil.charting.formatter.IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int i, com.github.mikephil.charting.utils.ViewPortHandler handler) {
                    int index = -1;
                    if (datas != null && datas.size() > 0 && datas.contains(entry)) {
                        index = datas.indexOf(entry);
                    }
                    String precent = "";
                    if (index >= 0 && index < values.size()) {
                        // The raw value is treated as a fraction: 0.25 at index 1 gives "25.0%"
                        // followed by the promotion name. An entry not found in datas gives an
                        // empty label.
                        precent = String.format("%.1f", values.get(index) * 100) + "%";
                        if (index == 0) {
                            precent = precent + "折价";
                        } else if (index == 1) {
                            precent = precent + "促销";
                        } else if (index == 2) {
                            precent = precent + "正价";
                        }

                    }
                    return precent;
                }
            });
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.BLACK);
            pieChart.setData(pieData);
            // Clears any highlight left over from the previous data before the redraw.
            pieChart.highlightValues(null);
            pieChart.invalidate();
        }

        /**
         * Only the three tab buttons are handled. Tapping the selected one does nothing; otherwise
         * the matching panel is shown at once and the click goes on to the adapter, which stores
         * branchTab and notifies the listener.
         */
        @Override
        public void onClick(View v) {
            if (R.id.btnBranchShopSell == v.getId() ||
                    R.id.btnBranchShopProcurement == v.getId() ||
                    R.id.btnSellBriefAnalysis == v.getId()) {
                // This early return is why the adapter's branch callbacks fire only on an actual
                // tab change.
                if (v.isSelected()) {
                    return;
                }
                buttonBranchSell.setSelected(false);
                buttonBranchProcurement.setSelected(false);
                buttonSellBrief.setSelected(false);
                sellBriefRoot.setVisibility(View.GONE);
                branchSaleRoot.setVisibility(View.GONE);
                procurementRoot.setVisibility(View.GONE);
                if (R.id.btnBranchShopSell == v.getId()) {
                    branchSaleRoot.setVisibility(View.VISIBLE);


                } else if (R.id.btnBranchShopProcurement == v.getId()) {
                    procurementRoot.setVisibility(View.VISIBLE);

                } else if (R.id.btnSellBriefAnalysis == v.getId()) {
                    sellBriefRoot.setVisibility(View.VISIBLE);
                }
                // The parent re-measures because the newly visible panel can differ in height from
                // the hidden one.
                contentRoot.requestLayout();
                v.setSelected(true);
                if (this.listener != null) {
                    listener.onClick(v);
                }
            }
        }
    }

    /**
     * Holds the overview row: three tab buttons over a summary text panel, a dynamics list and a
     * summary-analysis list, with "more" areas that the adapter turns into popups.
     */
    public static class Holder_Overview extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View itemView;

        ShopDynamicAdapter dynamicAdapter;
        SummaryAnalysisAdapter summaryAdapter;
        List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> dynamicItems = new LinkedList<>();
        List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> summaryAnalysisItems = new LinkedList<>();
        public Button buttonSummary;
        public Button buttonDynamic;
        public Button buttonSummaryAnalysis;
        public View.OnClickListener listener;

        RelativeLayout summaryRoot;
        RelativeLayout dynamicRoot;
        RelativeLayout summaryAnalysisRoot;

        RelativeLayout contentRoot;
        TextView categoryText;
        TextView purchaserText;
        TextView vendorText;
        TextView purchaser1Text;
        TextView vendor1Text;
        TextView inDateText;
        TextView firstSaleDateText;
        TextView lastPurchaseDateText;
        TextView lastSaleDateText;

        TextView goodsName1Text;
        TextView goodsName2Text;
        TextView goodsName3Text;

        public RelativeLayout moreDynamicRoot;
        /**
         * The field named dynamicList is the list view; bindDynamic's parameter of the same name
         * hides it, so the method uses this.dynamicList for the view.
         */
        public JAListView dynamicList;
        public RelativeLayout moreSummaryAnalysisRoot;
        public JAListView summaryAnalysisListView;


        /**
         * The listener is stored before the "more" areas are wired, since both of them are given
         * this.listener.
         */
        public Holder_Overview(View itemView, View.OnClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.listener = listener;
            buttonSummary = itemView.findViewById(R.id.btnSummary);
            buttonSummary.setOnClickListener(this);
            buttonDynamic = itemView.findViewById(R.id.btnDynamic);
            buttonDynamic.setOnClickListener(this);
            buttonSummaryAnalysis = itemView.findViewById(R.id.btnSummaryAnalysis);
            buttonSummaryAnalysis.setOnClickListener(this);
            contentRoot = itemView.findViewById(R.id.rltConntentRoot);
            summaryRoot = itemView.findViewById(R.id.rltSummanryRoot);
            categoryText = itemView.findViewById(R.id.txtvCategoryName);
            purchaserText = itemView.findViewById(R.id.txtvSupplierandor);
            vendorText = itemView.findViewById(R.id.txtvSupplierandCompany);
            purchaser1Text = itemView.findViewById(R.id.txtvPurchaser);
            vendor1Text = itemView.findViewById(R.id.txtvPurchaserCompany);
            inDateText = itemView.findViewById(R.id.txtvIntroduceTime);
            firstSaleDateText = itemView.findViewById(R.id.txtvFirstSellTime);
            lastPurchaseDateText = itemView.findViewById(R.id.txtvLastPurchaseTime);
            lastSaleDateText = itemView.findViewById(R.id.txtvLastSellTime);
            goodsName1Text = itemView.findViewById(R.id.txtvGoodsName1);
            goodsName2Text = itemView.findViewById(R.id.txtvGoodsName2);
            goodsName3Text = itemView.findViewById(R.id.txtvGoodsName3);

            dynamicRoot = itemView.findViewById(R.id.rltDynamicRoot);
            moreDynamicRoot = itemView.findViewById(R.id.rltMoreBranchShopDynamicRoot);
            // Clicks here go straight to the adapter, which opens DynamicPopWin with the full
            // list.
            moreDynamicRoot.setOnClickListener(this.listener);
            dynamicList = itemView.findViewById(R.id.lstvBranchShopDynamic);
            moreSummaryAnalysisRoot = itemView.findViewById(R.id.rltMoreSummanryAnalysisRoot);
            moreSummaryAnalysisRoot.setOnClickListener(this.listener);
            summaryAnalysisRoot = itemView.findViewById(R.id.rltSummanryAnalysisRoot);
            summaryAnalysisListView = itemView.findViewById(R.id.lstvSummanryAanlysis);
        }

        /**
         * Selects the summary tab and shows its panel, then writes each text with "--" for a
         * missing value. The four date texts get fixed prefixes before the date or "--".
         */
        public void bindSummary(int i, com.telnobex.sq.bean.respone.summarylistinfo.Data summary) {
            buttonSummary.setSelected(false);
            buttonDynamic.setSelected(false);
            buttonSummaryAnalysis.setSelected(false);
            buttonSummary.setSelected(true);
            summaryRoot.setVisibility(View.VISIBLE);
            dynamicRoot.setVisibility(View.GONE);
            summaryAnalysisRoot.setVisibility(View.GONE);
            // When summary is null, nothing below runs and every text keeps its previous value.
            if (summary != null) {
                String categoryName = summary.getCategoryName() == null ? "--" : summary.getCategoryName();
                categoryText.setText(categoryName);
                String firstSaleDate = summary.getFirstSaleDate() == null ? "--" : summary.getFirstSaleDate();
                firstSaleDateText.setText("首销时间 " + firstSaleDate);
                String inDate = summary.getInDate() == null ? "--" : summary.getInDate();
                inDateText.setText("引入时间 " + inDate);
                String lastSaleDate = summary.getLastSaleDate() == null ? "--" : summary.getLastSaleDate();
                lastSaleDateText.setText("末次销售时间 " + lastSaleDate);
                String lastInDate = summary.getLastInDate() == null ? "--" : summary.getLastInDate();
                lastPurchaseDateText.setText("末次进货时间 " + lastInDate);
                String purchaser = summary.getPurchaser() == null ? "--" : summary.getPurchaser();
                purchaserText.setText(purchaser);
                String venderName = summary.getVenderName() == null ? "--" : summary.getVenderName();
                vendorText.setText(venderName);
                String purchaser1 = summary.getPurchaser1() == null ? "--" : summary.getPurchaser1();
                purchaser1Text.setText(purchaser1);
                String venderName1 = summary.getVenderName1() == null ? "--" : summary.getVenderName1();
                vendor1Text.setText(venderName1);
                String goodsName = summary.getGoodsName() == null ? "--" : summary.getGoodsName();
                goodsName1Text.setText(goodsName);
                String goodsName1 = summary.getGoodsName1() == null ? "--" : summary.getGoodsName1();
                goodsName2Text.setText(goodsName1);
                String goodsName2 = summary.getGoodsName2() == null ? "--" : summary.getGoodsName2();
                goodsName3Text.setText(goodsName2);

            }
        }

        /**
         * Shows the dynamics panel and lists at most ten entries, with the "more" area visible
         * only past ten. Unlike the branch binders, it does not call requestLayout on contentRoot.
         */
        public void bindDynamic(int i, List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> dynamicList) {
            buttonSummary.setSelected(false);
            buttonDynamic.setSelected(false);
            buttonSummaryAnalysis.setSelected(false);
            buttonDynamic.setSelected(true);
            summaryRoot.setVisibility(View.GONE);
            dynamicRoot.setVisibility(View.VISIBLE);
            summaryAnalysisRoot.setVisibility(View.GONE);
            int size = dynamicList.size();
            if (dynamicList.size() > 10) {
                moreDynamicRoot.setVisibility(View.VISIBLE);
                size = 10;

            } else {
                moreDynamicRoot.setVisibility(View.GONE);
            }
            // The list is cleared after the size check and before refilling, in place, because
            // dynamicAdapter holds this same list object.
            dynamicItems.clear();

            for (int j = 0; j < size; j++) {
                dynamicItems.add(dynamicList.get(j));
            }
            if (dynamicAdapter == null) {
                // this.dynamicList is the list view field, not the data parameter.
                dynamicAdapter = new ShopDynamicAdapter(this.dynamicList.getContext(), dynamicItems);
                this.dynamicList.setAdapter(dynamicAdapter);
            } else {
                dynamicAdapter.notifyDataSetChanged();
            }

        }

        /**
         * Same ten-item cap and in-place refill as bindDynamic, for the summary-analysis list and
         * its adapter.
         */
        public void bindSummaryAnalysis(int i, List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> summaryAnalysisList) {
            buttonSummary.setSelected(false);
            buttonDynamic.setSelected(false);
            buttonSummaryAnalysis.setSelected(false);
            buttonSummaryAnalysis.setSelected(true);
            summaryRoot.setVisibility(View.GONE);
            dynamicRoot.setVisibility(View.GONE);
            summaryAnalysisRoot.setVisibility(View.VISIBLE);
            int size = summaryAnalysisList.size();

            if (summaryAnalysisList.size() > 10) {
                moreSummaryAnalysisRoot.setVisibility(View.VISIBLE);
                size = 10;

            } else {
                moreSummaryAnalysisRoot.setVisibility(View.GONE);
            }
            summaryAnalysisItems.clear();
            for (int j = 0; j < size; j++) {
                summaryAnalysisItems.add(summaryAnalysisList.get(j));
            }
            if (summaryAdapter == null) {
                summaryAdapter = new SummaryAnalysisAdapter(summaryAnalysisListView.getContext(), summaryAnalysisItems);
                summaryAnalysisListView.setAdapter(summaryAdapter);
            } else {
                summaryAdapter.notifyDataSetChanged();
            }

        }

        /**
         * Mirrors the branch holder: a tap on the selected tab does nothing; otherwise the chosen
         * panel is shown at once and the click goes on to the adapter, which stores overviewTab
         * and fires the matching callback.
         */
        @Override
        public void onClick(View v) {
            if (R.id.btnSummary == v.getId() ||
                    R.id.btnDynamic == v.getId() ||
                    R.id.btnSummaryAnalysis == v.getId()) {
                if (v.isSelected()) {
                    return;
                }
                buttonSummary.setSelected(false);
                buttonDynamic.setSelected(false);
                buttonSummaryAnalysis.setSelected(false);
                summaryRoot.setVisibility(View.GONE);
                dynamicRoot.setVisibility(View.GONE);
                summaryAnalysisRoot.setVisibility(View.GONE);
                if (R.id.btnSummary == v.getId()) {
                    summaryRoot.setVisibility(View.VISIBLE);


                } else if (R.id.btnDynamic == v.getId()) {
                    dynamicRoot.setVisibility(View.VISIBLE);

                } else if (R.id.btnSummaryAnalysis == v.getId()) {
                    summaryAnalysisRoot.setVisibility(View.VISIBLE);
                }
                contentRoot.requestLayout();
                v.setSelected(true);
                if (this.listener != null) {
                    this.listener.onClick(v);
                }
            }

        }

    }

    /**
     * The getters return the adapter's live objects, not copies, so changes made through them are
     * what the next bind and any popup opened afterwards will show.
     */
    public List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> getSummaryAnalysisList() {
        return summaryAnalysisList;
    }

    public List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> getDynamicList() {
        return dynamicList;
    }

    public List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> getBranchSaleList() {
        return branchSaleList;
    }

    public List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> getProcurementList() {
        return procurementList;
    }

    public Data getGoodsData() {
        return goodsData;
    }

    public com.telnobex.sq.bean.respone.summarylistinfo.Data getSummary() {
        return summary;
    }

    /**
     * The setters only replace references and do not notify the adapter; the row shows the new
     * data after it is rebound, for example through notifyItemChanged at its position.
     */
    public void setSummaryAnalysisList(List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> summaryAnalysisList) {
        this.summaryAnalysisList = summaryAnalysisList;
    }

    public void setDynamicList(List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> dynamicList) {
        this.dynamicList = dynamicList;
    }

    /**
     * Replacing this reference is safe for the holder, because bindBranchSales copies from
     * whatever list it receives into its own backing list.
     */
    public void setBranchSaleList(List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> branchSaleList) {
        this.branchSaleList = branchSaleList;
    }

    public void setProcurementList(List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> procurementList) {
        this.procurementList = procurementList;
    }

    public void setGoodsData(Data goodsData) {
        this.goodsData = goodsData;
    }

    public void setSummary(com.telnobex.sq.bean.respone.summarylistinfo.Data summary) {
        this.summary = summary;
    }

    /**
     * Returns the live object that bindSaleBrief reads.
     */
    public com.telnobex.sq.bean.respone.saleanalysislistinfo.Data getSaleAnalysis() {
        return saleAnalysis;
    }

    public List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> getSaleTrendList() {
        return saleTrendList;
    }

    /**
     * The tab getters report the last value stored by a click or a setter, which is the value the
     * next bind will use.
     */
    public int getTrendTab() {
        return trendTab;
    }

    public int getBranchTab() {
        return branchTab;
    }

    public int getOverviewTab() {
        return overviewTab;
    }

    /**
     * The tab setters change only the stored value; the holder's buttons and panels follow on the
     * next bind of that row.
     */
    public void setOverviewTab(int overviewTab) {
        this.overviewTab = overviewTab;
    }

    public void setSaleAnalysis(com.telnobex.sq.bean.respone.saleanalysislistinfo.Data saleAnalysis) {
        this.saleAnalysis = saleAnalysis;
    }

    /**
     * Read by bindChartData on the next bind of the chart row; an empty list gives single zero
     * points on both charts.
     */
    public void setSaleTrendList(List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> saleTrendList) {
        this.saleTrendList = saleTrendList;
    }

    public void setTrendTab(int trendTab) {
        this.trendTab = trendTab;
    }

    public void setBranchTab(int branchTab) {
        this.branchTab = branchTab;
    }

    /**
     * Called from the adapter's onClick after it has stored the new tab value; the adapter does
     * not rebind anything itself, so the implementer supplies the data that goes with the new tab.
     */
    public interface OnTabSelectListener {
        void onSummaryAnalysisClick();

        void onDynamicClick();

        void onSellBriefAnalysisClick();

        void onBranchSaleClick();

        /**
         * Receives the period number 1 to 5, the same value just stored in trendTab.
         */
        void onTrendTabClick(int tab);

        void onBranchProcurementClick();

        void onSummaryClick();
    }
}
