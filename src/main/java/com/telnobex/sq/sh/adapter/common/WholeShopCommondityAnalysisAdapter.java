/*
 * Drives a RecyclerView with three fixed rows: a sales, traffic and stock summary with a
 * per-category histogram, two four-week combined charts (sales and stock), and lists of goods with
 * rising and falling sales. The adapter holds the data for all three rows in fields that callers
 * replace through the setters, and onBindViewHolder hands each holder only the slice it draws.
 * Taps travel back through the adapter. The goods holder relays row clicks to the adapter, which
 * looks the goods up in its own lists and calls AnalysisListener. The "more" rows call the
 * adapter's onClick directly.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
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
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodAttri;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.MapData;
import com.telnobex.sq.bean.respone.overviewincanddec.IncDecList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.Holder_UNKnown;
import com.telnobex.sq.view.HistogramView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as both the click and the item-click listener for its holders, so holders never see
 * AnalysisListener. The adapter turns view ids into listener calls and looks up the tapped goods
 * in its own lists.
 */
public class WholeShopCommondityAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Row count. getItemViewType maps positions 0, 1 and 2 to the three known types, so with the
     * value 3 the unknown type is never produced. A larger value would add rows that fall through
     * to the empty layout.
     */
    int itemCount = 3;

    /**
     * May be null, either from the constructor or from setListener. Every call site below checks
     * for null first, so a null listener silently drops taps.
     */
    AnalysisListener listener;

    /**
     * Daily points for the two four-week charts, one entry per day. The text labels are filled
     * only when the list holds exactly 28 entries. An empty list still produces charts, drawn from
     * single zero entries.
     */
    List<MapData> mapDataList = new LinkedList<>();

    /**
     * Starts as an empty object rather than null. The sales holder also checks for null on every
     * read, so setGoodAttri(null) shows zeros instead of failing.
     */
    GoodAttri goodAttri = new GoodAttri();

    /**
     * Full lists of falling (dec) and rising (inc) goods. The third row shows at most the first
     * ten of each, and onItemClick looks tapped positions up in these same lists, so they must be
     * the lists that were last bound.
     */
    List<IncDecList> decList = new LinkedList<>();
    List<IncDecList> incList = new LinkedList<>();

    /**
     * Only the listener is taken here. The data fields keep their empty defaults until the setters
     * replace them.
     */
    public WholeShopCommondityAnalysisAdapter(AnalysisListener listener) {
        this.listener = listener;
    }

    /**
     * View types match adapter positions one to one: 0 is the sales summary, 1 is the four-week
     * charts, 2 is the rising and falling goods lists.
     */
    public final static int viewTypeSaleAnalysis = 0;
    public final static int viewTypeFourWeek = 1;
    public final static int viewTypeIncDec = 2;

    /**
     * Returned for any position past 2. It selects the empty layout and Holder_UNKnown.
     */
    public final static int viewTypeUnknown = -1;


    /**
     * The type is decided by position alone, not by the data, so the three rows always appear in
     * this order.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return viewTypeSaleAnalysis;
        else if (position == 1)
            return viewTypeFourWeek;
        else if (position == 2)
            return viewTypeIncDec;
        else
            return viewTypeUnknown;
    }

    /**
     * Each type inflates its own layout without attaching it to the parent, as RecyclerView
     * requires. The adapter itself is passed as the click listener, and for the goods row also as
     * the item-click listener. That is how taps inside holders reach onClick and onItemClick
     * below.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeSaleAnalysis) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saleinfo_cmmndtyanlyss, parent, false);
            return new Holder_SaleAnalysis(view, this);
        } else if (viewType == viewTypeFourWeek) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fourweeksaleinventory_cmmdtanlss, parent, false);
            return new Holder_FourWeekSaleInventory(view, this);
        } else if (viewType == viewTypeIncDec) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commonditysaleincdec_cmmdtanlss, parent, false);
            return new Holder_CommonditySaleIncDec(view, this, this);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);
            return new Holder_UNKnown(view);
        }
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Dispatches on holder class, not on position. Each bind receives the adapter's current field
     * values, so data set through the setters appears only after the caller triggers a rebind, for
     * example through notifyDataSetChanged.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder_SaleAnalysis) {
            ((Holder_SaleAnalysis) holder).bind(position, this.goodAttri);
        } else if (holder instanceof Holder_FourWeekSaleInventory) {
            ((Holder_FourWeekSaleInventory) holder).bind(position, this.mapDataList);
        } else if (holder instanceof Holder_CommonditySaleIncDec) {
            ((Holder_CommonditySaleIncDec) holder).bind(position, this.incList, this.decList);
        } else if (holder instanceof Holder_UNKnown) {
            ((Holder_UNKnown) holder).showEmpty();
        }
    }

    /**
     * position indexes the full incList or decList directly. This holds because the goods holder
     * copies the first ten entries of those same lists in order, so row k of the ListView is entry
     * k of the adapter's list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent ListView's id tells which list was tapped. Taps relayed from any other
        // AdapterView fall through both branches and are ignored.
        if (R.id.lstvInc == parent.getId()) {
            if (this.listener != null)
                this.listener.onGoodsClick(this.incList.get(position).getGoodsID(), this.incList.get(position).getGoodsName());
        } else if (R.id.lstvDec == parent.getId()) {
            if (this.listener != null)
                this.listener.onGoodsClick(this.decList.get(position).getGoodsID(), this.decList.get(position).getGoodsName());
        }
    }


    /**
     * Reached from the two "more" rows, which appear only when a list has more than ten entries.
     * The listener receives the whole list, not just the ten rows on screen.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltMoreIncInfoRoot == v.getId()) {
            if (this.listener != null)
                this.listener.onIncInfoClick(this.incList);
        } else if (R.id.rltMoreDecInfoRoot == v.getId()) {
            if (this.listener != null)
                this.listener.onDecInfoClick(this.decList);
        }
    }

    public AnalysisListener getListener() {
        return this.listener;
    }

    public List<IncDecList> getDecList() {
        return this.decList;
    }

    public GoodAttri getGoodAttri() {
        return this.goodAttri;
    }

    public List<IncDecList> getIncList() {
        return this.incList;
    }

    public List<MapData> getMapDataList() {
        return this.mapDataList;
    }

    /**
     * All setters replace only the reference. They do not notify the adapter, so the caller must
     * request a rebind for the screen to change.
     */
    public void setListener(AnalysisListener listener) {
        this.listener = listener;
    }

    /**
     * A null list here is tolerated by the goods holder, which then just hides its "more" row.
     */
    public void setDecList(List<IncDecList> decList) {
        this.decList = decList;
    }

    public void setGoodAttri(GoodAttri goodAttri) {
        this.goodAttri = goodAttri;
    }

    public void setIncList(List<IncDecList> incList) {
        this.incList = incList;
    }

    public void setMapDataList(List<MapData> mapDataList) {
        this.mapDataList = mapDataList;
    }


    /**
     * Callback to the screen that hosts the adapter. The first two methods carry the full rising
     * or falling list for a "more" tap; onGoodsClick carries the id and name of a single tapped
     * goods entry.
     */
    public interface AnalysisListener {
        void onDecInfoClick(List<IncDecList> decList);

        void onIncInfoClick(List<IncDecList> incList);

        void onGoodsClick(String goodsId, String goodName);

    }


    /**
     * Holder for row 0. Big figures show sales (销售额), traffic (客流) and stock (库存), each with a
     * share and growth line. A histogram and four text lines cover the categories fresh (生鲜), food
     * (食品), general merchandise (百货) and catering (餐饮).
     */
    public static class Holder_SaleAnalysis extends RecyclerView.ViewHolder {

        public View root;

        public TextView salesLabel, salesValue, salesIncr;

        public TextView sheetCountLabel, sheetCountValue, sheetCountIncr;

        public TextView inventoryLabel, inventoryValue, inventoryIncr;

        public HistogramView histogram;

        public TextView freshSaleInfo, foodSaleInfo, departmentSaleInfo, repastSaleInfo;

        public BarChart barChart;

        /**
         * Puts "--" placeholders into every value before the first bind, then fixes the histogram
         * style: no grid, no y calibration, rounded bar tops. It also sets a starting standard
         * value of 1000, which bind may only raise.
         */
        public Holder_SaleAnalysis(View itemView, View.OnClickListener listener) {
            super(itemView);

            root = itemView;

            //销售额
            salesLabel = itemView.findViewById(R.id.txtvSales);
            salesLabel.setText("销售额");
            salesValue = itemView.findViewById(R.id.txtvSalesValue);
            salesValue.setText("--");
            salesIncr = itemView.findViewById(R.id.txtvSalesIncr);
            salesIncr.setText("--");

            //客流
            sheetCountLabel = itemView.findViewById(R.id.txtvSheetCount);
            sheetCountLabel.setText("客流");
            sheetCountValue = itemView.findViewById(R.id.txtvSheetCountValue);
            sheetCountValue.setText("--");
            sheetCountIncr = itemView.findViewById(R.id.txtvSheetCountIncr);
            sheetCountIncr.setText("--");

            //库存
            inventoryLabel = itemView.findViewById(R.id.txtvInventory);
            inventoryLabel.setText("库存");
            inventoryValue = itemView.findViewById(R.id.txtvInventoryValue);
            inventoryValue.setText("--");
            inventoryIncr = itemView.findViewById(R.id.txtvInventoryIncr);
            inventoryIncr.setText("--");

            freshSaleInfo = itemView.findViewById(R.id.txtvFreshSaleInfo);
            freshSaleInfo.setText("生鲜 --");
            foodSaleInfo = itemView.findViewById(R.id.txtvFoodSaleInfo);
            foodSaleInfo.setText("食品 --");
            departmentSaleInfo = itemView.findViewById(R.id.txtvDepartmentStoreSaleInfo);
            departmentSaleInfo.setText("百货 --");
            repastSaleInfo = itemView.findViewById(R.id.txtvRepastSaleInfo);
            repastSaleInfo.setText("餐饮 --");

            histogram = itemView.findViewById(R.id.hsgrv1);
            histogram.setbDrawGridLine(false);
            histogram.setbDrawYCalibration(false);
            histogram.setmStandardValue(1000);
            histogram.setbDrawRoundTop(true);
        }

        /**
         * Builds one styled category line: category name, amount, unit and growth rate. Its four
         * segments get separate colours and sizes. Example: "生鲜", 123456, 0.052 gives "生鲜  12.35万
         * (+5.2%)". That is 3 gray sp16 chars, then " 12.35" black sp14 at [3,9), "万 " gray sp12
         * at [9,11), and "(+5.2%)" red sp14 at [11,18).
         */
        public void bindCategory(String category, double value, double rate, TextView textView) {
            //创建相关字体大小
            int sp14 = (int) this.root.getResources().getDimension(R.dimen.sp_14);
            int sp16 = (int) this.root.getResources().getDimension(R.dimen.sp_16);

            //拼接字符串
            String category_ = category + " ";
            float valueF;
            String unit;
            // Amounts above 100000 are shown in units of 万 (ten thousand), rounded to two
            // decimals. For example, 123456 / 10000 = 12.3456, times 100 rounds to 1235, giving
            // 12.35. Smaller amounts are rounded to two decimals as they are.
            if (value > 100000) {
                valueF = Math.round((value / 10000) * 100) / 100F;
                unit = "万 ";
            } else {
                valueF = Math.round(value * 100) / 100F;
                unit = " ";
            }

            // Decides both the "+" prefix and the red or green colour of the rate segment.
            boolean increased = true;
            String value_ = " " + String.format("%.2f", valueF);

            // Converts a fraction to a percentage with one decimal by rounding tenths of a
            // percent. For example, 0.1234 × 1000 = 123.4, which rounds to 123, and 123 / 10 gives
            // 12.3.
            float rateF = Math.round(1000.0 * rate) / 10F;
            String rate_;
            // Zero and negatives smaller than 1e-11 in size count as growth, so a rate of 0 shows
            // as "(+0.0%)". A real negative keeps its own minus sign from the format, e.g.
            // "(-3.4%)".
            if (rate >= -1e-11F) {
                rate_ = "(+" + String.format("%.1f", rateF) + "%)";
            } else {
                rate_ = "(" + String.format("%.1f", rateF) + "%)";
                increased = false;
            }

            // The span offsets below are sums of these four segment lengths, so changing any
            // segment's text (such as the extra space in value_) shifts every later span.
            String sequenceString = category_ + value_ + unit + rate_;

            SpannableString saleValueWithUnit = new SpannableString(sequenceString);
            // Colour spans are INCLUSIVE_INCLUSIVE and size spans EXCLUSIVE_EXCLUSIVE. Since the
            // text is set once and never edited, the flags only matter if this SpannableString is
            // later changed.
            saleValueWithUnit.setSpan(new ForegroundColorSpan(this.root.getResources().getColor(android.R.color.darker_gray)), 0, category_.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            saleValueWithUnit.setSpan(new AbsoluteSizeSpan(sp16), 0, category_.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            saleValueWithUnit.setSpan(new ForegroundColorSpan(Color.BLACK), category_.length(), category_.length() + value_.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            saleValueWithUnit.setSpan(new AbsoluteSizeSpan(sp14), category_.length(), category_.length() + value_.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            saleValueWithUnit.setSpan(new ForegroundColorSpan(this.root.getResources().getColor(android.R.color.darker_gray)), category_.length() + value_.length(), category_.length() + value_.length() + unit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            int sp12 = (int) this.root.getResources().getDimension(R.dimen.sp_12);
            saleValueWithUnit.setSpan(new AbsoluteSizeSpan(sp12), category_.length() + value_.length(), category_.length() + value_.length() + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Growth is red and decline is green, following the flag set by the rate check above.
            int color_ = increased ? this.root.getContext().getResources().getColor(android.R.color.holo_red_light)
                    : this.root.getResources().getColor(android.R.color.holo_green_dark);
            saleValueWithUnit.setSpan(new ForegroundColorSpan(color_), category_.length() + value_.length() + unit.length(), sequenceString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            int sp14_ = (int) this.root.getResources().getDimension(R.dimen.sp_14);
            saleValueWithUnit.setSpan(new AbsoluteSizeSpan(sp14_), category_.length() + value_.length() + unit.length(), sequenceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(saleValueWithUnit);
        }


        /**
         * Binds row 0 from goodAttri. Every read checks for null, so a null object shows zero
         * values rather than failing. The three summary blocks run first, then the histogram is
         * rebuilt, then the four category lines are written through bindCategory.
         */
        public void bind(int position, GoodAttri goodAttri) {

            //创建相关字体大小
            int sp20 = (int) this.root.getResources().getDimension(R.dimen.sp_20);
            // sp20 styles the large figures and sp10 their units. The dimensions are read as pixel
            // sizes and cast to int for AbsoluteSizeSpan.
            int sp10 = (int) this.root.getResources().getDimension(R.dimen.sp_10);

            //销售
            {
                // Sales block: the value goes to salesValue, and the share plus growth go to
                // salesIncr.
                double saleValue = goodAttri != null ? goodAttri.getSaleValue() : 0;
                float value;
                String unit;
                // Example: 123456 becomes 12.35 with unit " 万", giving "12.35 万". The number at
                // [0,5) is black sp20 and the unit at [5,7) is gray sp10.
                if (saleValue > 100000) {
                    value = Math.round((saleValue / 10000) * 100) / 100F;
                    unit = " 万";
                } else {
                    // Values up to 100000 are not pre-rounded. The %.2f format below rounds them
                    // for display.
                    value = (float) saleValue;
                    unit = " ";
                }

                String valueAndUnit = String.format("%.2f", value) + unit;

                SpannableString saleValueWithUnit = new SpannableString(valueAndUnit);
                saleValueWithUnit.setSpan(new ForegroundColorSpan(Color.BLACK), 0, valueAndUnit.length() - unit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                saleValueWithUnit.setSpan(new ForegroundColorSpan(this.root.getResources().getColor(android.R.color.darker_gray)), valueAndUnit.length() - unit.length(), valueAndUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                saleValueWithUnit.setSpan(new AbsoluteSizeSpan(sp20), 0, valueAndUnit.length() - unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                saleValueWithUnit.setSpan(new AbsoluteSizeSpan(sp10), valueAndUnit.length() - unit.length(), valueAndUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.salesValue.setText(saleValueWithUnit);

                // The share of sales as a percentage with one decimal, for example 0.256 becomes
                // "25.6%". With no data the text is "0.0%".
                String rate = goodAttri != null
                        ? String.format("%.1f", Math.round(goodAttri.getSaleValueRate() * 1000.0) / 10F) + "%"
                        : "0.0%";

                // Defaults used when goodAttri is null. A growth of 0 then passes the sign check
                // below, so the text becomes "+(0.0%)" in red.
                double saleGroRate = 0;
                String groRate = "(0.0%)";
                if (goodAttri != null) {
                    saleGroRate = goodAttri.getSaleGroRate();
                    groRate = "(" + String.format("%.1f", Math.round(saleGroRate * 1000.0) / 10F) + "%)";
                }

                int color_ = this.root.getContext().getResources().getColor(android.R.color.holo_red_light);
                // Here the plus sign goes outside the parentheses: a growth of 0.052 shows as
                // "+(5.2%)", while -0.03 shows as "(-3.0%)" in green. This differs from
                // bindCategory, which puts the sign inside.
                if (saleGroRate <= -1e-11F) {
                    color_ = this.root.getResources().getColor(android.R.color.holo_green_dark);
                } else
                    groRate = "+" + groRate;

                // The whole text is "share growth". Only the trailing growth part, measured by
                // groRate.length(), gets the trend colour; the share before it is gray.
                valueAndUnit = rate + " " + groRate;
                saleValueWithUnit = new SpannableString(valueAndUnit);
                saleValueWithUnit.setSpan(new ForegroundColorSpan(color_), valueAndUnit.length() - groRate.length(), valueAndUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                saleValueWithUnit.setSpan(new ForegroundColorSpan(this.root.getResources().getColor(android.R.color.darker_gray)), 0, valueAndUnit.length() - groRate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                this.salesIncr.setText(saleValueWithUnit);
            }


            //客流
            {
                // Traffic block. Counts above 100000 switch to 万人次 (ten-thousand visits) with two
                // decimals, and smaller counts show as whole 人次 (visits).
                String value;
                String unit;
                if (goodAttri != null) {
                    double sheetQty = goodAttri.getSheetQty();
                    // Example: 234567 becomes 23.4567, times 100 rounds to 2346, giving "23.46
                    // 万人次".
                    if (sheetQty > 100000) {
                        value = String.format("%.2f", Math.round((sheetQty / 10000) * 100) / 100F);
                        unit = " 万人次";
                    } else {
                        // Smaller counts are floored before formatting, so 8765.9 shows as "8765
                        // 人次" rather than rounding up.
                        value = String.format("%.0f", Math.floor(sheetQty));
                        unit = " 人次";
                    }
                } else {
                    // Without data the text is "0 人次", styled the same way as real values.
                    value = "0";
                    unit = " 人次";
                }

                String valueAndUnit = value + unit;

                SpannableString saleValueWithUnit = new SpannableString(valueAndUnit);
                saleValueWithUnit.setSpan(new ForegroundColorSpan(Color.BLACK), 0, valueAndUnit.length() - unit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                saleValueWithUnit.setSpan(new ForegroundColorSpan(this.root.getResources().getColor(android.R.color.darker_gray)), valueAndUnit.length() - unit.length(), valueAndUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                saleValueWithUnit.setSpan(new AbsoluteSizeSpan(sp20), 0, valueAndUnit.length() - unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                saleValueWithUnit.setSpan(new AbsoluteSizeSpan(sp10), valueAndUnit.length() - unit.length(), valueAndUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.sheetCountValue.setText(saleValueWithUnit);

                // The traffic share is rounded exactly like the sales share, for example 0.4
                // becomes "40.0%".
                String rate = goodAttri != null
                        ? String.format("%.1f", Math.round(goodAttri.getSheetQtyRate() * 1000.0) / 10F) + "%"
                        : "0.0%";

                double sheetQtyGroRate = 0;
                String groRate = "(0.0%)";
                if (goodAttri != null) {
                    sheetQtyGroRate = goodAttri.getSheetQtyGroRate();
                    groRate = "(" + String.format("%.1f", Math.round(sheetQtyGroRate * 1000.0) / 10F) + "%)";
                }

                int color_ = this.root.getContext().getResources().getColor(android.R.color.holo_red_light);
                // Same sign rule as sales. Anything not below -1e-11 is red with a leading "+",
                // anything below is green.
                if (sheetQtyGroRate <= -1e-11F) {
                    color_ = this.root.getResources().getColor(android.R.color.holo_green_dark);
                } else {
                    groRate = "+" + groRate;
                }

                valueAndUnit = rate + " " + groRate;
                saleValueWithUnit = new SpannableString(valueAndUnit);
                saleValueWithUnit.setSpan(new ForegroundColorSpan(color_), valueAndUnit.length() - groRate.length(), valueAndUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                saleValueWithUnit.setSpan(new ForegroundColorSpan(this.root.getResources().getColor(android.R.color.darker_gray)), 0, valueAndUnit.length() - groRate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                this.sheetCountIncr.setText(saleValueWithUnit);
            }


            //库存
            {
                // Stock block. Quantities are shown like sales amounts, in 万 above 100000, but
                // here the small branch is rounded to two decimals before formatting. For example,
                // 56789.123 shows as "56789.12 ".
                double stockQty = goodAttri != null ? goodAttri.getStockQty() : 0;
                float value;
                String unit;
                if (stockQty > 100000) {
                    value = Math.round((stockQty / 10000) * 100) / 100F;
                    unit = " 万";
                } else {
                    value = Math.round(stockQty * 100) / 100F;
                    unit = " ";
                }

                String valueAndUnit = String.format("%.2f", value) + unit;

                SpannableString saleValueWithUnit = new SpannableString(valueAndUnit);
                saleValueWithUnit.setSpan(new ForegroundColorSpan(Color.BLACK), 0, valueAndUnit.length() - unit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                saleValueWithUnit.setSpan(new ForegroundColorSpan(this.root.getResources().getColor(android.R.color.darker_gray)), valueAndUnit.length() - unit.length(), valueAndUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                saleValueWithUnit.setSpan(new AbsoluteSizeSpan(sp20), 0, valueAndUnit.length() - unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                saleValueWithUnit.setSpan(new AbsoluteSizeSpan(sp10), valueAndUnit.length() - unit.length(), valueAndUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.inventoryValue.setText(saleValueWithUnit);

                // The left part of the stock growth line is days of stock, floored to a whole
                // number and followed by 天 (days). For example, 12.8 becomes "12天".
                String stockDays = String.format("%.0f", Math.floor(goodAttri != null ? goodAttri.getStockDay() : 0)) + "天";

                // Unlike the sales and traffic blocks, the growth text is built even without data,
                // from 0. It therefore reads "+(0.0%)" in that case too.
                double stockQtyGroRate = goodAttri != null ? goodAttri.getStockQtyGroRate() : 0;
                String groRate = "(" + String.format("%.1f", Math.round(stockQtyGroRate * 1000.0) / 10F) + "%)";

                int color_ = this.root.getContext().getResources().getColor(android.R.color.holo_red_light);
                if (stockQtyGroRate <= -1e-11F) {
                    color_ = this.root.getResources().getColor(android.R.color.holo_green_dark);
                } else {
                    groRate = "+" + groRate;
                }

                valueAndUnit = stockDays + " " + groRate;
                saleValueWithUnit = new SpannableString(valueAndUnit);
                saleValueWithUnit.setSpan(new ForegroundColorSpan(color_), valueAndUnit.length() - groRate.length(), valueAndUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                saleValueWithUnit.setSpan(new ForegroundColorSpan(this.root.getResources().getColor(android.R.color.darker_gray)), 0, valueAndUnit.length() - groRate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                this.inventoryIncr.setText(saleValueWithUnit);
            }


            // A single colour is passed, so every histogram bar uses the same colour.
            int[] colors = new int[]{
                    this.root.getResources().getColor(R.color.blue_QuickReport_Head)
            };

            this.histogram.setBKColors(colors);

            // Label order matters. The x labels, valueList and the four addBarLabel calls below
            // all follow the same category order (fresh, food, general merchandise, catering), so
            // bar i, its value and its labels line up.
            ArrayList<String> labels = new ArrayList<>();

            labels.add("生鲜");
            labels.add("食品");
            labels.add("百货");
            labels.add("餐饮");

            ArrayList<Float> valueList = new ArrayList<>();
            // Read back from the view, not reset. A standard value raised by an earlier bind on
            // this recycled holder carries over, because the steps below only ever raise it.
            int sMaxV = this.histogram.getmStandardValue();

            // 占比超过当前标准值时，把标准值向上取整到 defaultMaxValue 的倍数
            //生鲜
            int fruSaleRate = (int) ((goodAttri != null ? goodAttri.getFruSaleRate() : 0) * HistogramView.defaultMaxValue);
            int offset = HistogramView.defaultMaxValue;
            // When a scaled share exceeds the standard value, the standard value is rounded up to
            // the next multiple of the offset. With an offset of 1000 and a scaled share of 1350:
            // 1350 / 1000 × 1000 = 1000, which is below 1350, so it becomes 2000. An exact
            // multiple such as 2000 stays 2000.
            if (fruSaleRate - sMaxV > 0.000000001) {

                sMaxV = (fruSaleRate / offset) * offset;

                if (sMaxV < fruSaleRate) sMaxV += offset;

                this.histogram.setmStandardValue(sMaxV);

            }

            //食品
            int foodSaleRate = (int) ((goodAttri != null ? goodAttri.getFoodSaleRate() : 0) * HistogramView.defaultMaxValue);
            offset = HistogramView.defaultMaxValue;
            if (foodSaleRate - sMaxV > 0.000000001) {
                sMaxV = (foodSaleRate / offset) * offset;
                if (sMaxV < foodSaleRate) sMaxV += offset;
                this.histogram.setmStandardValue(sMaxV);
            }

            //百货
            int deSaleRate = (int) ((goodAttri != null ? goodAttri.getDeSaleRate() : 0) * HistogramView.defaultMaxValue);
            offset = HistogramView.defaultMaxValue;
            if (deSaleRate - sMaxV > 0.000000001) {
                sMaxV = (deSaleRate / offset) * offset;
                if (sMaxV < deSaleRate) sMaxV += offset;
                this.histogram.setmStandardValue(sMaxV);
            }

            //餐饮
            int resSaleRate = (int) ((goodAttri != null ? goodAttri.getResSaleRate() : 0) * HistogramView.defaultMaxValue);
            offset = HistogramView.defaultMaxValue;
            if (resSaleRate - sMaxV > 0.000000001) {
                sMaxV = (resSaleRate / offset) * offset;
                if (sMaxV < resSaleRate) sMaxV += offset;
                this.histogram.setmStandardValue(sMaxV);
            }


            // The bar values use the untruncated float products, while the standard value check
            // above used truncated ints. That is why the bound is rounded up to a whole offset
            // rather than matched exactly.
            if (goodAttri != null) {
                valueList.add((float) (goodAttri.getFruSaleRate() * HistogramView.defaultMaxValue));
                valueList.add((float) (goodAttri.getFoodSaleRate() * HistogramView.defaultMaxValue));
                valueList.add((float) (goodAttri.getDeSaleRate() * HistogramView.defaultMaxValue));
                valueList.add((float) (goodAttri.getResSaleRate() * HistogramView.defaultMaxValue));
            } else {
                valueList.add(0F);
                valueList.add(0F);
                valueList.add(0F);
                valueList.add(0F);
            }

            // The values go in before initialize. The bar labels and x labels are added after it,
            // and the animation starts only once everything is in place.
            this.histogram.setTargetValues(valueList);

            this.histogram.initialize();


            String label = "%";

            // Each bar label is the category share as a percentage with one decimal. For example,
            // 0.2468 × 1000 = 246.8, which rounds to 247, and 247 / 10 gives "24.7%". With no data
            // it is "0.0%".
            label = String.format("%.1f", (goodAttri != null ? Math.round(goodAttri.getFruSaleRate() * 1000.0) / 10F : 0F)) + label;

            this.histogram.addBarLabel(label);

            label = "%";
            label = String.format("%.1f", (goodAttri != null ? Math.round(goodAttri.getFoodSaleRate() * 1000.0) / 10F : 0F)) + label;
            this.histogram.addBarLabel(label);

            label = "%";
            label = String.format("%.1f", (goodAttri != null ? Math.round(goodAttri.getDeSaleRate() * 1000.0) / 10F : 0F)) + label;
            this.histogram.addBarLabel(label);

            label = "%";
            label = String.format("%.1f", (goodAttri != null ? Math.round(goodAttri.getResSaleRate() * 1000.0) / 10F : 0F)) + label;
            this.histogram.addBarLabel(label);


            this.histogram.setXLabels(labels);

            this.histogram.playAnimation(1);


            // Each category line pairs that category's sales amount with its growth rate. With no
            // data both are 0, which shows as "生鲜  0.00 (+0.0%)".
            this.bindCategory("生鲜", (goodAttri != null ? goodAttri.getFruSaleValue() : 0), (goodAttri != null ? goodAttri.getFruGroRate() : 0), this.freshSaleInfo);

            this.bindCategory("食品", (goodAttri != null ? goodAttri.getFoodSaleValue() : 0), (goodAttri != null ? goodAttri.getFoodGroRate() : 0), this.foodSaleInfo);

            this.bindCategory("百货", (goodAttri != null ? goodAttri.getDeSaleValue() : 0), (goodAttri != null ? goodAttri.getDeGroRate() : 0), this.departmentSaleInfo);

            this.bindCategory("餐饮", (goodAttri != null ? goodAttri.getResSaleValue() : 0), (goodAttri != null ? goodAttri.getResGroRate() : 0), this.repastSaleInfo);

        }


    }

    /**
     * Holder for row 1. It draws two static combined charts over the same list of daily MapData:
     * sales, traffic and average ticket, and stock SKUs and days of stock. It also writes the text
     * labels for the latest day and the first four dates.
     */
    public static class Holder_FourWeekSaleInventory extends RecyclerView.ViewHolder {
        public View root;
        TextView lastSaleDate, lastSaleValue, sheetCount, avgSheet;
        TextView salesWeekDate1, salesWeekDate2, salesWeekDate3, salesWeekDate4;
        TextView lastStockDate, lastStockDays, skuCount;

        TextView stockWeekDate1, stockWeekDate2, stockWeekDate3, stockWeekDate4;

        CombinedChart stockChart, salesChart;

        /**
         * Looks up both charts and all labels, then applies the styling that never changes.
         * initCharts therefore runs once per holder, and the per-bind axis and legend settings
         * live in the configure methods.
         */
        public Holder_FourWeekSaleInventory(View itemView, View.OnClickListener listener) {
            super(itemView);
            this.root = itemView;
            salesChart = itemView.findViewById(R.id.combineChart1);
            stockChart = itemView.findViewById(R.id.combineChart2);
            lastSaleDate = itemView.findViewById(R.id.txtvLastSaleDate);
            lastSaleValue = itemView.findViewById(R.id.txtvLastSales);
            sheetCount = itemView.findViewById(R.id.txtvSheetCount);
            avgSheet = itemView.findViewById(R.id.txtvAvgSheet);

            salesWeekDate1 = itemView.findViewById(R.id.txtvDay1OfWeek1);
            salesWeekDate2 = itemView.findViewById(R.id.txtvDay1OfWeek2);
            salesWeekDate3 = itemView.findViewById(R.id.txtvDay1OfWeek3);
            salesWeekDate4 = itemView.findViewById(R.id.txtvDay1OfWeek4);

            lastStockDate = itemView.findViewById(R.id.txtvLastDate_StockDays);
            lastStockDays = itemView.findViewById(R.id.txtvLastStockDays);
            skuCount = itemView.findViewById(R.id.txtvSKU);

            stockWeekDate1 = itemView.findViewById(R.id.txtvDay1OfWeek21);
            stockWeekDate2 = itemView.findViewById(R.id.txtvDay1OfWeek22);
            stockWeekDate3 = itemView.findViewById(R.id.txtvDay1OfWeek23);
            stockWeekDate4 = itemView.findViewById(R.id.txtvDay1OfWeek24);

            initCharts();
        }

        /**
         * Text first, then data, then configuration. The load methods set the y-axis maxima, and
         * the configure methods that follow touch only the draw order, legend, y minima and x
         * range, so they do not undo those maxima.
         */
        public void bind(int position, List<MapData> mapDataList) {

            bindSalesTexts(mapDataList);
            bindStockTexts(mapDataList);

            loadSalesData(mapDataList);
            loadStockData(mapDataList);
            configureSalesChart(mapDataList);
            configureStockChart(mapDataList);


        }

        /**
         * Both charts get the same fixed look: no description, transparent background, no grid
         * background, no bar shadow, no full-bar highlight and no border.
         */
        public void initCharts() {
            //销售
            {
                salesChart.getDescription().setEnabled(false); // 禁用描述
                salesChart.setBackgroundColor(Color.TRANSPARENT); // 背景透明
                salesChart.setDrawGridBackground(false); // 背景网格
                salesChart.setDrawBarShadow(false); // 阴影
                salesChart.setHighlightFullBarEnabled(false); // 不高亮

                // 设置边框
                salesChart.setDrawBorders(false);

                // Sales bars place their value text above the bar and stock bars place it inside.
                // Every bar data set below makes that text transparent.
                salesChart.setDrawValueAboveBar(true);

                // Touch, drag, scaling and scrolling are all turned off, so the charts are
                // display-only and never capture swipes from the surrounding RecyclerView.
                salesChart.setTouchEnabled(false);
                salesChart.setDragEnabled(false);
                salesChart.setScaleEnabled(false);
                salesChart.disableScroll();
            }


            //库存
            {
                this.stockChart.getDescription().setEnabled(false); // 禁用描述
                this.stockChart.setBackgroundColor(Color.TRANSPARENT); // 背景透明
                this.stockChart.setDrawGridBackground(false); // 背景网格
                this.stockChart.setDrawBarShadow(false); // 阴影
                this.stockChart.setHighlightFullBarEnabled(false); // 不高亮

                // 设置边框
                this.stockChart.setDrawBorders(false);

                this.stockChart.setDrawValueAboveBar(false);

                this.stockChart.setTouchEnabled(false);
                this.stockChart.setDragEnabled(false);
                this.stockChart.setScaleEnabled(false);
                this.stockChart.disableScroll();
            }

        }

        /**
         * Writes the latest day's sales, traffic and average ticket, plus four date labels. It
         * acts only on a list of exactly 28 days and otherwise blanks every label, so partial data
         * never shows stale text from a recycled holder.
         */
        public void bindSalesTexts(List<MapData> mapDataList) {


            // The size test also guarantees that indexes 0 to 3 and the last index exist below.
            if (mapDataList.size() == 28) {
                //销售数据

                //显示销售额
                MapData mapData = mapDataList.get(mapDataList.size() - 1);

                //显示日期
                String date = mapData.getSdate();
                // Keeps the last four characters and inserts a slash, so "12345678" becomes
                // "56/78". Exactly four characters such as "0315" become "03/15". Shorter strings
                // are shown unchanged.
                if (date.length() > 4) {
                    String tmp = date.substring(date.length() - 4, date.length());
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                } else if (date.length() == 4) {
                    String tmp = date;
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                }

                lastSaleDate.setText(date);


                //拼接字符串
                float saleValue;
                String unit;
                // Sales above 100000 are shown in 万. For example, 250000 becomes "25.00 万".
                // Smaller values are formatted with two decimals and no unit.
                if (mapData.getSaleValue() > 100000) {
                    saleValue = Math.round((mapData.getSaleValue() / 10000) * 100) / 100F;
                    unit = " 万";
                } else {
                    saleValue = (float) mapData.getSaleValue();
                    unit = "";
                }

                String value = String.format("%.2f", saleValue) + unit;
                SpannableString valueSpannableString = new SpannableString(value);
                // When unit is empty, the gray and small spans cover zero characters, so the whole
                // number is black sp14.
                valueSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, value.length() - unit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                valueSpannableString.setSpan(new ForegroundColorSpan(this.root.getResources().getColor(android.R.color.darker_gray)), value.length() - unit.length(), value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                int sp14 = (int) this.root.getResources().getDimension(R.dimen.sp_14);
                int sp10 = (int) this.root.getResources().getDimension(R.dimen.sp_10);
                valueSpannableString.setSpan(new AbsoluteSizeSpan(sp14), 0, value.length() - unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueSpannableString.setSpan(new AbsoluteSizeSpan(sp10), value.length() - unit.length(), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.lastSaleValue.setText(valueSpannableString);


                //客流数据
                //拼接字符串
                float sheetQty = mapData.getSheetQty();
                if (sheetQty > 100000) {
                    value = String.format("%.2f", Math.round(sheetQty / 10000F * 100F) / 100F);
                    unit = " 万";
                } else {
                    // Smaller counts are truncated by the int cast, so 1234.7 shows as "1234".
                    value = (int) sheetQty + "";
                    unit = "";
                }

                String fixedStr = value + unit;
                valueSpannableString = new SpannableString(fixedStr);
                valueSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, fixedStr.length() - unit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                valueSpannableString.setSpan(new ForegroundColorSpan(this.root.getResources().getColor(android.R.color.darker_gray)), fixedStr.length() - unit.length(), fixedStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                valueSpannableString.setSpan(new AbsoluteSizeSpan(sp14), 0, fixedStr.length() - unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueSpannableString.setSpan(new AbsoluteSizeSpan(sp10), fixedStr.length() - unit.length(), fixedStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.sheetCount.setText(valueSpannableString);


                //客单价
                //拼接字符串
                unit = "";
                // Average ticket value: two decimals, switching to 万 only above 100000.
                float avsValues = (float) mapData.getAvsValues();
                if (avsValues > 100000) {
                    value = String.format("%.2f", Math.round(avsValues / 10000F * 100F) / 100F);
                    unit = " 万";
                } else
                    value = String.format("%.2f", avsValues);

                fixedStr = value + unit;

                valueSpannableString = new SpannableString(fixedStr);
                valueSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, fixedStr.length() - unit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                valueSpannableString.setSpan(new ForegroundColorSpan(this.root.getResources().getColor(android.R.color.darker_gray)), fixedStr.length() - unit.length(), fixedStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                valueSpannableString.setSpan(new AbsoluteSizeSpan(sp14), 0, fixedStr.length() - unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueSpannableString.setSpan(new AbsoluteSizeSpan(sp10), fixedStr.length() - unit.length(), fixedStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.avgSheet.setText(valueSpannableString);


                //日期
                date = mapDataList.get(0).getSdate();
                if (date.length() > 4) {
                    String tmp = date.substring(date.length() - 4, date.length());
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                } else if (date.length() == 4) {
                    String tmp = date;
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                }

                this.salesWeekDate1.setText(date);

                date = mapDataList.get(1).getSdate();
                if (date.length() > 4) {
                    String tmp = date.substring(date.length() - 4, date.length());
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                } else if (date.length() == 4) {
                    String tmp = date;
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                }

                this.salesWeekDate2.setText(date);

                date = mapDataList.get(2).getSdate();
                if (date.length() > 4) {
                    String tmp = date.substring(date.length() - 4, date.length());
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                } else if (date.length() == 4) {
                    String tmp = date;
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                }

                this.salesWeekDate3.setText(date);

                date = mapDataList.get(3).getSdate();
                if (date.length() > 4) {
                    String tmp = date.substring(date.length() - 4, date.length());
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                } else if (date.length() == 4) {
                    String tmp = date;
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                }

                this.salesWeekDate4.setText(date);

            } else {
                this.lastSaleDate.setText("");
                this.lastSaleValue.setText("");
                this.sheetCount.setText("");
                this.avgSheet.setText("");

                this.salesWeekDate1.setText("");
                this.salesWeekDate2.setText("");
                this.salesWeekDate3.setText("");
                this.salesWeekDate4.setText("");

            }
        }

        /**
         * Stock counterpart of bindSalesTexts. It uses the same 28-entry requirement and the same
         * date shortening, and fills the latest days of stock, the SKU count and four date labels,
         * or blanks them all.
         */
        public void bindStockTexts(List<MapData> mapDataList) {
            if (mapDataList.size() == 28) {
                MapData mapData = mapDataList.get(mapDataList.size() - 1);

                String date = mapData.getSdate();
                if (date.length() > 4) {
                    String tmp = date.substring(date.length() - 4, date.length());
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                } else if (date.length() == 4) {
                    String tmp = date;
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                }
                //库存

                lastStockDate.setText(date);


                //显示库存天数
                float stockDays;
                String unit;
                // Days of stock above 100000 switch to 万. Otherwise the value is formatted with
                // two decimals, so 12.5 shows as "12.50 ".
                if (mapData.getStockDay() > 100000) {
                    stockDays = Math.round((mapData.getStockDay() / 10000) * 100) / 100F;
                    unit = " 万";
                } else {
                    stockDays = (float) mapData.getStockDay();
                    unit = " ";
                }

                String value = String.format("%.2f", stockDays) + unit;
                SpannableString valueSpannableString = new SpannableString(value);
                valueSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, value.length() - unit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                valueSpannableString.setSpan(new ForegroundColorSpan(this.root.getResources().getColor(android.R.color.darker_gray)), value.length() - unit.length(), value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                int sp14 = (int) this.root.getResources().getDimension(R.dimen.sp_14);
                int sp10 = (int) this.root.getResources().getDimension(R.dimen.sp_10);
                valueSpannableString.setSpan(new AbsoluteSizeSpan(sp14), 0, value.length() - unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueSpannableString.setSpan(new AbsoluteSizeSpan(sp10), value.length() - unit.length(), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.lastStockDays.setText(valueSpannableString);

                //显示库存数量
                this.skuCount.setText(mapData.getStockSKU() + "");


                //日期
                date = mapDataList.get(0).getSdate();
                if (date.length() > 4) {
                    String tmp = date.substring(date.length() - 4, date.length());
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                } else if (date.length() == 4) {
                    String tmp = date;
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                }

                this.stockWeekDate1.setText(date);

                date = mapDataList.get(1).getSdate();
                if (date.length() > 4) {
                    String tmp = date.substring(date.length() - 4, date.length());
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                } else if (date.length() == 4) {
                    String tmp = date;
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                }

                this.stockWeekDate2.setText(date);

                date = mapDataList.get(2).getSdate();
                if (date.length() > 4) {
                    String tmp = date.substring(date.length() - 4, date.length());
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                } else if (date.length() == 4) {
                    String tmp = date;
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                }

                this.stockWeekDate3.setText(date);

                date = mapDataList.get(3).getSdate();
                if (date.length() > 4) {
                    String tmp = date.substring(date.length() - 4, date.length());
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                } else if (date.length() == 4) {
                    String tmp = date;
                    tmp = tmp.substring(0, 2) + "/" + tmp.substring(2, 4);
                    date = tmp;
                }

                this.stockWeekDate4.setText(date);

            } else {

                //库存

                this.lastStockDate.setText("");
                this.lastStockDays.setText("");
                this.skuCount.setText("");
                this.stockWeekDate1.setText("");
                this.stockWeekDate2.setText("");
                this.stockWeekDate3.setText("");
                this.stockWeekDate4.setText("");

            }
        }

        /**
         * Per-bind layout for the sales chart. It fixes the draw order, hides the legend and axis
         * text, pins the y minima at 0 and sizes the x range to the list.
         */
        public void configureSalesChart(List<MapData> list) {
            //销售
            {

                //draworder绘制顺序
                salesChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                        CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
                });


                Legend legend = salesChart.getLegend();
                legend.setWordWrapEnabled(true);
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(false);
                legend.setForm(Legend.LegendForm.LINE);
                legend.setFormSize(20F);
                // The legend is hidden, so the styling set above takes effect only if it is
                // enabled again.
                legend.setEnabled(false);


                // Both y axes keep a minimum of 0 but have invisible text and no lines. Values are
                // read from the shapes alone, and loadSalesData sets the matching maxima on both
                // axes.
                YAxis rightAxis = salesChart.getAxisRight();
                rightAxis.setDrawGridLines(false);
                rightAxis.setAxisMinimum(0F);
                rightAxis.setDrawAxisLine(false);
                rightAxis.setTextColor(Color.TRANSPARENT);
                rightAxis.setDrawGridLines(false);

                YAxis leftAxis = salesChart.getAxisLeft();
                leftAxis.setDrawGridLines(false);
                leftAxis.setAxisMinimum(0F);
                leftAxis.setDrawAxisLine(false);
                leftAxis.setTextColor(Color.TRANSPARENT);

                XAxis xLabels = salesChart.getXAxis();
                xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
                xLabels.setGranularity(1F);
                xLabels.setDrawAxisLine(false);
                xLabels.setDrawGridLines(false);
                xLabels.setTextColor(Color.TRANSPARENT);
                xLabels.setCenterAxisLabels(false);

                // The x range runs from 0 to size + 1. For 28 days that is 0 to 29, which leaves
                // room for the grouped bars laid out in loadSalesData and for line points at x 0
                // to 27.
                xLabels.setAxisMinimum(0F);
                xLabels.setAxisMaximum(list.size() + 1);
            }

        }

        /**
         * Same per-bind layout as the sales chart, applied to the stock chart: bars under the
         * line, hidden legend and axis text, y minima at 0, x range 0 to size + 1.
         */
        public void configureStockChart(List<MapData> list) {
            //库存
            {

                //draworder绘制顺序
                stockChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                        CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
                });


                Legend legend = stockChart.getLegend();
                legend.setWordWrapEnabled(true);
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(false);
                legend.setForm(Legend.LegendForm.LINE);
                legend.setFormSize(20F);
                legend.setEnabled(false);


                YAxis rightAxis = stockChart.getAxisRight();
                rightAxis.setDrawGridLines(false);
                rightAxis.setAxisMinimum(0F);
                rightAxis.setDrawAxisLine(false);
                rightAxis.setTextColor(Color.TRANSPARENT);
                rightAxis.setDrawGridLines(false);

                YAxis leftAxis = stockChart.getAxisLeft();
                leftAxis.setDrawGridLines(false);
                leftAxis.setAxisMinimum(0F);
                leftAxis.setDrawAxisLine(false);
                leftAxis.setDrawGridLines(false);
                leftAxis.setTextColor(Color.TRANSPARENT);

                XAxis xLabels = stockChart.getXAxis();
                xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
                xLabels.setGranularity(1F);
                xLabels.setDrawAxisLine(false);
                xLabels.setDrawGridLines(false);
                xLabels.setTextColor(Color.TRANSPARENT);

                xLabels.setCenterAxisLabels(false);

                xLabels.setAxisMinimum(0F);
                xLabels.setAxisMaximum(list.size() + 1);
            }
        }

        /**
         * Builds three stacked layers on one chart. Ticket bars sit at the bottom, the traffic
         * line is lifted above the bars, and the sales line is lifted above both. Series much
         * larger than the smallest maximum are divided by a whole factor, so all three layers fit
         * one shared y axis.
         */
        public void loadSalesData(List<MapData> list) {

            CombinedData combinedData = new CombinedData();

            //客流、销售额折线数据
            ArrayList<Entry> yVals8 = new ArrayList<>();
            ArrayList<Entry> yVals7 = new ArrayList<>();


            // 客单价柱状数据，按星期分组
            ArrayList<BarEntry> yVals5 = new ArrayList<>();
            ArrayList<BarEntry> yVals6 = new ArrayList<>();
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            ArrayList<BarEntry> yVals2 = new ArrayList<>();
            ArrayList<BarEntry> yVals3 = new ArrayList<>();
            ArrayList<BarEntry> yVals4 = new ArrayList<>();
            ArrayList<BarEntry> yVals4_ = new ArrayList<>();

            if (list.size() > 0) {

                float maxSaleValue = 0;
                float maxSheetQty = 0;
                float maxAvsValue = 0;

                // Running maxima. A value replaces the maximum when the maximum exceeds it by less
                // than 1e-8, so equal or larger values win. The first entry seeds all three.
                for (int i = 0; i < list.size(); i++) {
                    float avsValues = (float) list.get(i).getAvsValues();
                    float sheetQty = list.get(i).getSheetQty();
                    float saleValue = (float) list.get(i).getSaleValue();

                    if (i == 0) {
                        maxAvsValue = avsValues;
                        maxSheetQty = sheetQty;
                        maxSaleValue = saleValue;
                    } else {
                        if (maxAvsValue - avsValues < 1e-08F) maxAvsValue = avsValues;
                        if (maxSheetQty - sheetQty < 1e-08F) maxSheetQty = sheetQty;
                        if (maxSaleValue - saleValue < 1e-08F) maxSaleValue = saleValue;
                    }
                }

                // 以三者中最小的最大值为基准，超过两倍的数据按倍数缩小
                float baseValue = maxSaleValue - maxSheetQty > 1e-07F ? maxSheetQty : maxSaleValue;
                if (baseValue - maxAvsValue > 1e-07F) baseValue = maxAvsValue;
                if (baseValue < 50F) baseValue = 50F;

                // A series is scaled only when its maximum is more than twice the base. In the
                // example, sales 50000 / 160 = 312.5 is scaled, while traffic at 1.875 and ticket
                // at 1 are not.
                float salesRatio = maxSaleValue / baseValue;
                boolean salesScaled = salesRatio > 2F;
                float sheetRatio = maxSheetQty / baseValue;
                boolean sheetScaled = sheetRatio > 2F;
                float avsRatio = maxAvsValue / baseValue;
                boolean avsScaled = avsRatio > 2F;

                //客单价
                float avsOffset;
                int avsDev;
                // avsOffset is the top of the bar layer with 10% headroom. The traffic line is
                // drawn this far up. Example: 160 × 1.1 = 176.
                if (avsScaled) {
                    avsDev = (int) avsRatio;
                    avsOffset = maxAvsValue / avsDev * 1.1F;
                } else {
                    avsOffset = maxAvsValue * 1.1F;
                    avsDev = 1;
                }

                //客流
                float sheetOffset;
                int sheetDev;
                // sheetOffset stacks the traffic layer, with its own 10% headroom, on top of the
                // bars. Example: 176 + 300 × 1.1 = 506. When scaled, the traffic maximum is first
                // divided by the truncated ratio.
                if (sheetScaled) {
                    sheetDev = (int) sheetRatio;
                    sheetOffset = maxSheetQty / sheetDev * 1.1F + avsOffset;
                } else {
                    sheetOffset = avsOffset + maxSheetQty * 1.1F;
                    sheetDev = 1;
                }

                //销售额
                YAxis leftAxis = salesChart.getAxisLeft();
                YAxis rightAxis = salesChart.getAxisRight();
                int salesDeviation;
                // The sales layer goes on top, with 5 units of margin. Example: the factor is
                // (int) 312.5 = 312, so axisMax = 50000 / 312 + 506 + 5 ≈ 671.3. Both y axes get
                // the same maximum so that left- and right-bound data share one scale.
                if (salesScaled) {
                    salesDeviation = (int) salesRatio;
                    float axisMax = maxSaleValue / salesDeviation + sheetOffset + 5F;
                    leftAxis.setAxisMaximum(axisMax);
                    rightAxis.setAxisMaximum(axisMax);
                } else {
                    float axisMax = maxSaleValue + sheetOffset + 5F;
                    leftAxis.setAxisMaximum(axisMax);
                    rightAxis.setAxisMaximum(axisMax);
                    salesDeviation = 1;
                }

                // Second pass: each day's values are divided by their factor (if any) and lifted
                // by their layer offset, so the plotted heights are not the raw figures.
                for (int i = 0; i < list.size(); i++) {
                    //客单价
                    float avsValues = (float) list.get(i).getAvsValues();
                    if (avsScaled) avsValues /= (float) avsDev;

                    // Distributes day i into the bar list for i % 7. After grouping, each week's
                    // seven days form one bar group.
                    int weekOfDayIndex = i % 7;
                    if (weekOfDayIndex == 0) {
                        yVals5.add(new BarEntry(i, avsValues));
                    } else if (weekOfDayIndex == 1) {
                        yVals6.add(new BarEntry(i, avsValues));
                    } else if (weekOfDayIndex == 2) {
                        yVals1.add(new BarEntry(i, avsValues));
                    } else if (weekOfDayIndex == 3) {
                        yVals2.add(new BarEntry(i, avsValues));
                    } else if (weekOfDayIndex == 4) {
                        yVals3.add(new BarEntry(i, avsValues));
                    } else if (weekOfDayIndex == 5) {
                        yVals4.add(new BarEntry(i, avsValues));
                    } else if (weekOfDayIndex == 6) {
                        yVals4_.add(new BarEntry(i, avsValues));
                    }

                    //客流
                    float sheetQty = list.get(i).getSheetQty();
                    if (sheetScaled) sheetQty /= (float) sheetDev;
                    // Traffic point = scaled traffic + avsOffset. For example, 250 becomes 250 +
                    // 176 = 426 in the worked case.
                    yVals8.add(new Entry(i, sheetQty + avsOffset));

                    //销售额
                    float saleValue = (float) list.get(i).getSaleValue();
                    if (salesScaled) saleValue /= (float) salesDeviation;
                    // Sales point = scaled sales + sheetOffset. For example, 48000 becomes 48000 /
                    // 312 + 506 ≈ 659.8.
                    yVals7.add(new Entry(i, saleValue + sheetOffset));
                }

            } else {
                // With no data, every set gets a single zero entry, so the grouping and chart
                // setup below still have data to work on.
                yVals5.add(new BarEntry(0, 0));
                yVals6.add(new BarEntry(0, 0));
                yVals1.add(new BarEntry(0, 0));
                yVals2.add(new BarEntry(0, 0));
                yVals3.add(new BarEntry(0, 0));
                yVals4.add(new BarEntry(0, 0));
                yVals4_.add(new BarEntry(0, 0));
                yVals8.add(new Entry(0, 0));
                yVals7.add(new Entry(0, 0));
            }

            // All seven bar sets share one colour. Only their split by weekday matters, for
            // grouping.
            int color1 = salesChart.getResources().getColor(R.color.orange_analysissubitemspot);

            // Each bar set hides its value text, disables highlighting and binds to the left axis,
            // whose maximum loadSalesData set.
            BarDataSet set1 = new BarDataSet(yVals5, "客单");
            set1.setValueTextColor(Color.TRANSPARENT);
            set1.setHighlightEnabled(false);
            set1.setColor(color1);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setBarBorderColor(Color.TRANSPARENT);

            BarDataSet set2 = new BarDataSet(yVals6, "客单");
            set2.setValueTextColor(Color.TRANSPARENT);
            set2.setHighlightEnabled(false);
            set2.setColor(color1);
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setBarBorderColor(Color.TRANSPARENT);

            BarDataSet set3 = new BarDataSet(yVals1, "客单");
            set3.setValueTextColor(Color.TRANSPARENT);
            set3.setHighlightEnabled(false);
            set3.setColor(color1);
            set3.setAxisDependency(YAxis.AxisDependency.LEFT);
            set3.setBarBorderColor(Color.TRANSPARENT);

            BarDataSet set4 = new BarDataSet(yVals2, "客单");
            set4.setValueTextColor(Color.TRANSPARENT);
            set4.setHighlightEnabled(false);
            set4.setColor(color1);
            set4.setAxisDependency(YAxis.AxisDependency.LEFT);
            set4.setBarBorderColor(Color.TRANSPARENT);

            BarDataSet set5 = new BarDataSet(yVals3, "客单");
            set5.setValueTextColor(Color.TRANSPARENT);
            set5.setHighlightEnabled(false);
            set5.setColor(color1);
            set5.setAxisDependency(YAxis.AxisDependency.LEFT);
            set5.setBarBorderColor(Color.TRANSPARENT);

            BarDataSet set6 = new BarDataSet(yVals4, "客单");
            set6.setValueTextColor(Color.TRANSPARENT);
            set6.setHighlightEnabled(false);
            set6.setColor(color1);
            set6.setAxisDependency(YAxis.AxisDependency.LEFT);
            set6.setBarBorderColor(Color.TRANSPARENT);

            BarDataSet set7 = new BarDataSet(yVals4_, "客单");
            set7.setValueTextColor(Color.TRANSPARENT);
            set7.setHighlightEnabled(false);
            set7.setColor(color1);
            set7.setAxisDependency(YAxis.AxisDependency.LEFT);
            set7.setBarBorderColor(Color.TRANSPARENT);


            // 集合柱状图数据集合
            BarData barData_ = new BarData(set1, set2, set3, set4, set5, set6, set7);
            barData_.setBarWidth(0.6F);
            barData_.groupBars(0F, 0.8F, 0.3F);

            combinedData.setData(barData_);


            //线1
            //客流
            LineData lindeset = new LineData();
            LineDataSet set_1 = new LineDataSet(yVals8, "客流");
            int color_spot = salesChart.getResources().getColor(R.color.gold);

            // 线条类型
            LineDataSet.Mode mode = LineDataSet.Mode.CUBIC_BEZIER;
            set_1.setMode(mode);
            set_1.setCubicIntensity(0.2F);
            // 左右y轴
            set_1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set_1.setColor(color_spot);

            // 点
            set_1.setCircleColor(Color.TRANSPARENT);
            set_1.setLineWidth(2F);
            set_1.setCircleRadius(3F);
            set_1.setFillAlpha(0x41);

            set_1.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            set_1.setValueTextColor(Color.TRANSPARENT);
            set_1.setHighLightColor(Color.TRANSPARENT);
            set_1.setDrawCircleHole(false);

            lindeset.addDataSet(set_1);


            //线2
            //销售额
            LineDataSet set_2 = new LineDataSet(yVals7, "客流");
            LineData lindeset_ = new LineData();

            // 线条类型
            set_2.setMode(mode);
            set_2.setCubicIntensity(0.2F);
            // 左右y轴
            set_2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set_2.setColor(Color.RED);

            // 点
            set_2.setCircleColor(Color.TRANSPARENT);
            set_2.setLineWidth(2F);
            set_2.setCircleRadius(3F);
            set_2.setFillAlpha(0x41);

            set_2.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            set_2.setValueTextColor(Color.TRANSPARENT);
            set_2.setHighLightColor(Color.TRANSPARENT);
            set_2.setDrawCircleHole(false);

            lindeset_.addDataSet(set_2);

            // Both lines go into one LineData, and setData installs it as the chart's line layer
            // beside the bar data. invalidate then requests a redraw.
            combinedData.setData(new LineData(set_1, set_2));
            salesChart.setData(combinedData);
            salesChart.invalidate();

        }

        /**
         * Stock counterpart of loadSalesData with two layers: SKU bars at the bottom and the
         * days-of-stock line lifted above them. A series more than twice the base is divided by a
         * whole factor so both fit one y axis.
         */
        public void loadStockData(List<MapData> list) {
            CombinedData combinedData = new CombinedData();

            //周转天数折线数据
            ArrayList<Entry> yVals7 = new ArrayList<>();


            // sku柱状数据，按星期分组
            ArrayList<BarEntry> yVals5 = new ArrayList<>();
            ArrayList<BarEntry> yVals6 = new ArrayList<>();
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            ArrayList<BarEntry> yVals2 = new ArrayList<>();
            ArrayList<BarEntry> yVals3 = new ArrayList<>();
            ArrayList<BarEntry> yVals4 = new ArrayList<>();
            ArrayList<BarEntry> yVals4_ = new ArrayList<>();

            if (list.size() > 0) {

                // Running maxima of days of stock and SKU count, using the same tolerance
                // comparison as the sales chart.
                float maxStockDay = 0;
                float maxStockSku = 0;

                for (int i = 0; i < list.size(); i++) {
                    float stockDay = (float) list.get(i).getStockDay();
                    float stockSku = list.get(i).getStockSKU();

                    if (i == 0) {
                        maxStockDay = stockDay;
                        maxStockSku = stockSku;
                    } else {
                        if (maxStockDay - stockDay < 1e-08F) maxStockDay = stockDay;
                        if (maxStockSku - stockSku < 1e-08F) maxStockSku = stockSku;
                    }

                }

                YAxis rightAxis = stockChart.getAxisRight();
                YAxis leftAxis = stockChart.getAxisLeft();

                // 以较小的最大值为基准，超过两倍的数据按倍数缩小
                float baseValue = maxStockDay - maxStockSku > 1e-07F ? maxStockSku : maxStockDay;
                if (baseValue < 15F) baseValue = 15F;

                boolean dayScaled;
                boolean skuScaled;
                // The guard avoids dividing by a zero base when choosing which series to scale.
                if (baseValue >= 1e-10F) {
                    dayScaled = maxStockDay / baseValue > 2F;
                    skuScaled = maxStockSku / baseValue > 2F;
                } else {
                    dayScaled = false;
                    skuScaled = false;
                }

                //sku
                int skuDev;
                float skuOffset;
                // Example: 3000 / 40 = 75 > 2, so SKUs are divided by 75 and the line offset
                // becomes 3000 / 75 × 1.1 = 44.
                if (skuScaled) {
                    skuDev = (int) (maxStockSku / baseValue);
                    skuOffset = maxStockSku / skuDev * 1.1F;
                } else {
                    skuOffset = maxStockSku * 1.1F;
                    skuDev = 1;
                }

                //周转天数
                int dayDev;
                // In the example, 40 / 40 = 1 is not above 2, so days stay unscaled and axisMax =
                // 40 + 44 + 5 = 89 on both axes.
                if (dayScaled) {
                    dayDev = (int) (maxStockDay / baseValue);
                    float axisMax = maxStockDay / dayDev + skuOffset + 5F;
                    leftAxis.setAxisMaximum(axisMax);
                    rightAxis.setAxisMaximum(axisMax);
                } else {
                    float axisMax = maxStockDay + skuOffset + 5F;
                    leftAxis.setAxisMaximum(axisMax);
                    rightAxis.setAxisMaximum(axisMax);
                    dayDev = 1;
                }

                // Each day's SKU count goes into its weekday bar list. Its days of stock become a
                // line point raised by skuOffset, for example 30 days plotted at 74.
                for (int i = 0; i < list.size(); i++) {
                    float stockSku = list.get(i).getStockSKU();
                    if (skuScaled) stockSku /= (float) skuDev;

                    int weekOfDayIndex = i % 7;
                    if (weekOfDayIndex == 0) {
                        yVals5.add(new BarEntry(i, stockSku));
                    } else if (weekOfDayIndex == 1) {
                        yVals6.add(new BarEntry(i, stockSku));
                    } else if (weekOfDayIndex == 2) {
                        yVals1.add(new BarEntry(i, stockSku));
                    } else if (weekOfDayIndex == 3) {
                        yVals2.add(new BarEntry(i, stockSku));
                    } else if (weekOfDayIndex == 4) {
                        yVals3.add(new BarEntry(i, stockSku));
                    } else if (weekOfDayIndex == 5) {
                        yVals4.add(new BarEntry(i, stockSku));
                    } else if (weekOfDayIndex == 6) {
                        yVals4_.add(new BarEntry(i, stockSku));
                    }

                    float stockDay = (float) list.get(i).getStockDay();
                    if (dayScaled) stockDay /= (float) dayDev;
                    yVals7.add(new Entry(i, stockDay + skuOffset));
                }

            } else {
                // One zero entry per set keeps the empty chart valid, as in the sales chart.
                yVals5.add(new BarEntry(0, 0));
                yVals6.add(new BarEntry(0, 0));
                yVals1.add(new BarEntry(0, 0));
                yVals2.add(new BarEntry(0, 0));
                yVals3.add(new BarEntry(0, 0));
                yVals4.add(new BarEntry(0, 0));
                yVals4_.add(new BarEntry(0, 0));
                yVals7.add(new Entry(0, 0));
            }

            // A single colour for all seven SKU bar sets.
            int color1 = stockChart.getResources().getColor(R.color.BlackishGreen);

            BarDataSet set1 = new BarDataSet(yVals5, "sku");
            set1.setValueTextColor(Color.TRANSPARENT);
            set1.setHighlightEnabled(false);
            set1.setColor(color1);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setBarBorderColor(Color.TRANSPARENT);

            BarDataSet set2 = new BarDataSet(yVals6, "sku");
            set2.setValueTextColor(Color.TRANSPARENT);
            set2.setHighlightEnabled(false);
            set2.setColor(color1);
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setBarBorderColor(Color.TRANSPARENT);

            BarDataSet set3 = new BarDataSet(yVals1, "sku");
            set3.setValueTextColor(Color.TRANSPARENT);
            set3.setHighlightEnabled(false);
            set3.setColor(color1);
            set3.setAxisDependency(YAxis.AxisDependency.LEFT);
            set3.setBarBorderColor(Color.TRANSPARENT);

            BarDataSet set4 = new BarDataSet(yVals2, "sku");
            set4.setValueTextColor(Color.TRANSPARENT);
            set4.setHighlightEnabled(false);
            set4.setColor(color1);
            set4.setAxisDependency(YAxis.AxisDependency.LEFT);
            set4.setBarBorderColor(Color.TRANSPARENT);

            BarDataSet set5 = new BarDataSet(yVals3, "sku");
            set5.setValueTextColor(Color.TRANSPARENT);
            set5.setHighlightEnabled(false);
            set5.setColor(color1);
            set5.setAxisDependency(YAxis.AxisDependency.LEFT);
            set5.setBarBorderColor(Color.TRANSPARENT);

            BarDataSet set6 = new BarDataSet(yVals4, "sku");
            set6.setValueTextColor(Color.TRANSPARENT);
            set6.setHighlightEnabled(false);
            set6.setColor(color1);
            set6.setAxisDependency(YAxis.AxisDependency.LEFT);
            set6.setBarBorderColor(Color.TRANSPARENT);

            BarDataSet set7 = new BarDataSet(yVals4_, "sku");
            set7.setValueTextColor(Color.TRANSPARENT);
            set7.setHighlightEnabled(false);
            set7.setColor(color1);
            set7.setAxisDependency(YAxis.AxisDependency.LEFT);
            set7.setBarBorderColor(Color.TRANSPARENT);


            // 集合柱状图数据集合
            BarData barData_ = new BarData(set1, set2, set3, set4, set5, set6, set7);
            barData_.setBarWidth(0.6F);
            barData_.groupBars(0F, 0.8F, 0.3F);

            combinedData.setData(barData_);


            //周转天数
            LineData iLineDataSets = new LineData();
            LineDataSet set_2 = new LineDataSet(yVals7, "周转天数");

            int color_spot = stockChart.getResources().getColor(R.color.blue_QuickReport_Head);

            // 线条类型
            set_2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set_2.setCubicIntensity(0.2F);
            // 左右y轴
            set_2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set_2.setColor(color_spot);

            // 点
            set_2.setCircleColor(Color.TRANSPARENT);
            set_2.setLineWidth(2F);
            set_2.setCircleRadius(3F);
            set_2.setFillAlpha(0x41);

            set_2.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            set_2.setValueTextColor(Color.TRANSPARENT);
            set_2.setHighLightColor(Color.TRANSPARENT);
            set_2.setDrawCircleHole(false);

            iLineDataSets.addDataSet(set_2);

            combinedData.setData(iLineDataSets);
            stockChart.setData(combinedData);
            stockChart.invalidate();
        }

    }


    /**
     * Holder for row 2. It shows two ListViews of goods, rising and falling, capped at ten rows
     * each. A "more" row appears when a list is longer, and row taps are relayed to the adapter's
     * item-click listener.
     */
    public static class Holder_CommonditySaleIncDec extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

        public View root;

        public RelativeLayout incHeadRoot, decHeadRoot;

        public RelativeLayout incMoreRoot;
        public ListView incListView;
        public IncDecAdapter incAdapter;
        /**
         * The holder's own backing lists, handed to the IncDecAdapters. bind refills them, so the
         * ListView adapters never hold the adapter-level lists directly.
         */
        List<IncDecList> incItems = new LinkedList<>();

        public RelativeLayout decMoreRoot;
        public ListView decListView;
        public IncDecAdapter decAdapter;
        List<IncDecList> decItems = new LinkedList<>();

        public AdapterView.OnItemClickListener itemClickListener;

        /**
         * The click listener goes straight to the two "more" rows, while row taps come to this
         * holder first and are relayed. The stored itemClickListener is assigned after the list
         * views are wired, but before any tap can happen.
         */
        public Holder_CommonditySaleIncDec(View itemView, View.OnClickListener clickListener, AdapterView.OnItemClickListener itemClickListener) {
            super(itemView);
            root = itemView;

            this.decMoreRoot = itemView.findViewById(R.id.rltMoreDecInfoRoot);
            this.decMoreRoot.setOnClickListener(clickListener);

            this.decListView = itemView.findViewById(R.id.lstvDec);
            this.decListView.setOnItemClickListener(this);
            this.decAdapter = new IncDecAdapter(itemView.getContext(), this.decItems);

            this.decListView.setAdapter(this.decAdapter);

            this.incMoreRoot = itemView.findViewById(R.id.rltMoreIncInfoRoot);
            this.incMoreRoot.setOnClickListener(clickListener);

            this.incListView = itemView.findViewById(R.id.lstvInc);
            this.incListView.setOnItemClickListener(this);
            this.incAdapter = new IncDecAdapter(itemView.getContext(), this.incItems);

            this.incListView.setAdapter(this.incAdapter);

            this.itemClickListener = itemClickListener;

            // Both header rows contain a child with the same id, so each lookup is scoped to its
            // own header root. Each header then gets its own caption: 增幅 (increase) or 降幅
            // (decrease).
            this.incHeadRoot = itemView.findViewById(R.id.rltIncHeadRoot);
            TextView txtvRate = incHeadRoot.findViewById(R.id.txtvIncDecRate);
            txtvRate.setText("增幅");

            this.decHeadRoot = itemView.findViewById(R.id.rltDecHeadRoot);
            txtvRate = decHeadRoot.findViewById(R.id.txtvIncDecRate);
            txtvRate.setText("降幅");
        }

        /**
         * Refreshes each list independently. A non-null list is copied up to the cap and its
         * adapter notified. A null list only hides the "more" row and leaves the shown rows as
         * they were.
         */
        public void bind(int position, List<IncDecList> incList, List<IncDecList> decList) {
            if (incList != null) {
                int incSize = incList.size();
                // Cap of ten rows. For example, 15 entries show the first 10 with "more" visible,
                // and 7 entries show all 7 with "more" gone.
                int incLimitedSize = 10;

                if (incSize > incLimitedSize) {
                    this.incMoreRoot.setVisibility(RelativeLayout.VISIBLE);
                } else {
                    incLimitedSize = incSize;
                    this.incMoreRoot.setVisibility(RelativeLayout.GONE);

                }

                // Cleared before refilling, so rows from a previous bind of this recycled holder
                // do not remain.
                this.incItems.clear();
                for (int i = 0; i < incLimitedSize; i++) {
                    this.incItems.add(incList.get(i));
                }

                this.incAdapter.notifyDataSetChanged();
            } else {
                this.incMoreRoot.setVisibility(RelativeLayout.GONE);
            }

            if (decList != null) {

                int decSize = decList.size();
                int decLimitedSize = 10;
                if (decSize > decLimitedSize) {
                    this.decMoreRoot.setVisibility(RelativeLayout.VISIBLE);
                } else {
                    decLimitedSize = decSize;
                    this.decMoreRoot.setVisibility(RelativeLayout.GONE);
                }

                this.decItems.clear();
                for (int i = 0; i < decLimitedSize; i++) {
                    this.decItems.add(decList.get(i));
                }
                this.decAdapter.notifyDataSetChanged();

            } else {
                this.decMoreRoot.setVisibility(RelativeLayout.GONE);
            }

        }

        /**
         * Relays a tap only when it comes from one of the two lists and a listener is set. The
         * adapter then identifies the list by the same ids and looks up the goods by position.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (R.id.lstvInc == parent.getId()) {
                if (this.itemClickListener != null)
                    this.itemClickListener.onItemClick(parent, view, position, id);
            } else if (R.id.lstvDec == parent.getId()) {
                if (this.itemClickListener != null)
                    this.itemClickListener.onItemClick(parent, view, position, id);

            }
        }
    }

}
