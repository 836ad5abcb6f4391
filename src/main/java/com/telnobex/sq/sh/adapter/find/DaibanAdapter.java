/*
 * Turns a list of Data records into dashboard cards in a RecyclerView. getItemViewType returns
 * each record's card type, and onCreateViewHolder maps that type to a layout and a holder class,
 * falling back to Holder_UNKnown for unknown types. onBindViewHolder then calls the bind method of
 * whichever holder class it gets. Each bind tags the card's root view with its Data, so the one
 * click listener given to every holder can read the record from the clicked view. Colours arrive
 * as hex strings without '#', and the chart holders split contents and marks on '[', ']', ',' and
 * ';' into axis labels, series values, units and axis colours for MPAndroidChart or Highcharts.
 * items and itemCount must change together through updateData.
 */
package com.telnobex.sq.sh.adapter.find;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ChartFragmentAdapt;
import com.telnobex.sq.sh.adapter.common.IndicatorAnalysisAdapter;
import com.telnobex.sq.sh.adapter.common.QuickAnalysisAdapter;
import com.telnobex.sq.sh.adapter.common.QuickReportItemAdapter;
import com.telnobex.sq.sh.holder.QuickHeadChartMarker;
import com.telnobex.sq.shop.logic.Holder_UNKnown;

import app.config2.AppConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Holders are created per view type, not per item, and RecyclerView reuses a holder for other
 * records of the same type. Any view a bind does not overwrite keeps what an earlier record put
 * there.
 */
public class DaibanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to every holder's constructor and set on each root view, and on Holder_Work's eye
     * icon as well.
     */
    private View.OnClickListener clickListener;
    /**
     * Cached copy of items.size() that getItemCount returns. It is refreshed only in updateData,
     * so adding to items directly leaves the adapter reporting the old count.
     */
    public int itemCount = 0;
    /**
     * Read by position in getItemViewType and onBindViewHolder. updateData copies entries from the
     * caller's list into it rather than keeping that list.
     */
    public List<Data> items = new LinkedList<>();
    public Context context;
    /**
     * Card type codes compared with Data.getCardType(). Any code not listed here, such as 10, gets
     * Holder_UNKnown. TYPE_COUNT is 2 and TYPE_WEATHER is 3, so the numbers do not follow the
     * declaration order.
     */
    public static final int TYPE_PRD_EFF = 1;
    public static final int TYPE_WEATHER = 3;
    public static final int TYPE_COUNT = 2;
    public static final int TYPE_WARNING = 4;
    public static final int TYPE_PAY = 5;
    public static final int TYPE_TOP = 6;
    public static final int TYPE_LINE = 7;
    public static final int TYPE_CHART = 8;
    public static final int TYPE_HBAR = 9;
    public static final int TYPE_WORK = 15;



    /**
     * Field initialisers run before this body, so items already exists when updateData adds to it.
     * The caller's list must not be null, because addAll reads it. The listener and context are
     * assigned after the copy, and updateData reads neither.
     */
    public DaibanAdapter(View.OnClickListener clickListener, List<Data> items, Context context) {
        updateData(false, items);
        this.clickListener = clickListener;
        this.context = context;
    }

    /**
     * With isNew true the old cards are dropped first, so items ends as a copy of the argument.
     * With false the argument is appended, so 3 cards plus 2 gives 5. No notify call is made here,
     * so the caller must notify the RecyclerView afterwards.
     */
    public void updateData(boolean isNew, List<Data> items) {
        if (isNew) this.items.clear();
        this.items.addAll(items);
        itemCount = this.items.size();
    }

    /**
     * Each branch casts to the matching holder and hands it the record at the same position. A
     * holder that matches none of the branches, such as Holder_UNKnown, stays as inflated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof Holder_PrdEff) {

            Holder_PrdEff holder_prdEff = (Holder_PrdEff) holder;
            holder_prdEff.bind(items.get(position));

        } else if (holder instanceof Holder_Weather) {

            Holder_Weather holder_weather = (Holder_Weather) holder;
            holder_weather.bind(items.get(position));

        } else if (holder instanceof Holder_Pay) {

            Holder_Pay holder_pay = (Holder_Pay) holder;
            holder_pay.bind(items.get(position));

        } else if (holder instanceof Holder_Count) {

            Holder_Count holder_count = (Holder_Count) holder;
            holder_count.bind(items.get(position));

        } else if (holder instanceof Holder_Warning) {

            Holder_Warning holder_four = (Holder_Warning) holder;
            holder_four.bind(items.get(position));

        } else if (holder instanceof Holder_Top) {

            Holder_Top holder_top = (Holder_Top) holder;
            holder_top.bind(items.get(position));

        } else if (holder instanceof Holder_Line) {

            Holder_Line holder_line = (Holder_Line) holder;
            holder_line.bind(items.get(position));

        } else if (holder instanceof HighchartsHolder) {

        	HighchartsHolder highChartHolder = (HighchartsHolder) holder;
        	highChartHolder.bind(items.get(position));

        } else if (holder instanceof Holder_HBar) {
            Holder_HBar holder_pay = (Holder_HBar) holder;
            holder_pay.bind(items.get(position));
        } else if (holder instanceof Holder_Work) {

            Holder_Work holder_work = (Holder_Work) holder;
            holder_work.bind(items.get(position));

        }
    }

    /**
     * Layouts are shared. TYPE_PAY and TYPE_TOP both use ritem_quick_five, while TYPE_LINE,
     * TYPE_CHART and TYPE_HBAR all use ritem_quick_six, and each of those holders shows or hides
     * the chart views it needs in its constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = null;
        switch (viewType) {
            case TYPE_PRD_EFF: {
                v = inflater.inflate(R.layout.ritem_quick_fst, parent, false);
                return new Holder_PrdEff(v, clickListener);
            }
            case TYPE_WEATHER: {
                v = inflater.inflate(R.layout.ritem_quick_thr, parent, false);
                return new Holder_Weather(v, clickListener);
            }
            case TYPE_COUNT: {
                v = inflater.inflate(R.layout.ritem_quick_sed, parent, false);
                return new Holder_Count(v, clickListener);
            }
            case TYPE_WARNING: {
                v = inflater.inflate(R.layout.ritem_quick_fou, parent, false);
                return new Holder_Warning(v, clickListener);
            }
            case TYPE_PAY: {
                v = inflater.inflate(R.layout.ritem_quick_five, parent, false);
                return new Holder_Pay(v, clickListener);
            }
            case TYPE_TOP: {
                v = inflater.inflate(R.layout.ritem_quick_five, parent, false);
                return new Holder_Top(v, clickListener);
            }
            case TYPE_LINE: {
                v = inflater.inflate(R.layout.ritem_quick_six, parent, false);
                return new Holder_Line(v, clickListener);
            }
            case TYPE_CHART:{
            	v = inflater.inflate(R.layout.ritem_quick_six, parent, false);
            	return new HighchartsHolder(v, clickListener);
            }
            case TYPE_HBAR:{  // support horizontal bar chart
                v = inflater.inflate(R.layout.ritem_quick_six, parent, false);
                return new Holder_HBar(v, clickListener);
            }
            case TYPE_WORK:{
                v = inflater.inflate(R.layout.ritem_quick_work, parent, false);
                return new Holder_Work(v, clickListener);
            }

            // The fallback inflates R.layout.empty, and its holder gets no click listener.
            default:
                v = inflater.inflate(R.layout.empty, parent, false);
                return new Holder_UNKnown(v);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * The value returned here is the viewType that RecyclerView later passes to
     * onCreateViewHolder, so a record's card type alone decides its layout and holder.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getCardType();
    }

    /**
     * Single-value card with a title, main content plus an optional icon loaded from the server, a
     * subtitle from marks and an update time.
     */
    public static class Holder_PrdEff extends RecyclerView.ViewHolder {
        public View rootView;
        /**
         * tv_point's background is a GradientDrawable. Each bind mutates it before colouring, so
         * other views built from the same drawable keep their own colour.
         */
        public TextView tvPoint;
        public TextView productEffectText;
        public TextView productEffectValues;
        public TextView productEffectValue;
        public TextView lastMonthText;
        public ImageView treeImage;
        public TextView diffText;
        public TextView timeText;

        public Holder_PrdEff(View itemView, View.OnClickListener clickListener) {
            super(itemView);

            rootView = itemView;

            tvPoint = itemView.findViewById(R.id.tv_point);

            //入场动画
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(rootView.getContext(), R.anim.translate_fade_in);
            // Started in the constructor, so the entry animation plays once when the holder is
            // created and not again when RecyclerView rebinds it to another record.
            rootView.startAnimation(animationSet);

            productEffectText = itemView.findViewById(R.id.txtvProductEffectValueLable);
            productEffectValues = itemView.findViewById(R.id.txtvProductEffectValues);
            productEffectValue = itemView.findViewById(R.id.txtvProductEffectValue);
            lastMonthText = itemView.findViewById(R.id.txtvLastMonthValue);
            treeImage = itemView.findViewById(R.id.tree_img);
            diffText = itemView.findViewById(R.id.txtvDiff);
            this.timeText = itemView.findViewById(R.id.txtv_time);
            // Clicks reach the shared listener with this root view, whose tag bind sets to the
            // current record.
            rootView.setOnClickListener(clickListener);


        }

        /**
         * treeImage appears only for records with a non-empty report URL. Only this test guards
         * against a null item; every later line reads item, so bind needs a non-null record.
         */
        public void bind(final Data item) {
            if (item != null && !TextUtils.isEmpty(item.getRptUrl())) {
                treeImage.setVisibility(View.VISIBLE);
            } else {
                treeImage.setVisibility(View.INVISIBLE);
            }

            // String concatenation turns a null name into the text "null" instead of throwing.
            productEffectText.setText("" + item.getTabloidName());
            // The tag is set before the image request, so the Glide target below can check whether
            // this holder still shows the same record when the bitmap arrives.
            rootView.setTag(item);
            // Colours are stored without '#', so a value like FF8800 becomes #FF8800. After
            // AppUtils.emptyToDefault, a value Color.parseColor cannot read throws
            // IllegalArgumentException and ends the rest of bind.
            rootView.setBackgroundColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getBackColor())));//背景颜色
            ((GradientDrawable) tvPoint.getBackground().mutate()).setColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleBackColor())));//小圆点颜色
            timeText.setText(item.getCrtTime());//更新时间
            timeText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleTimeColor())));//更新时间颜色
            lastMonthText.setTextColor(Color.BLACK);
            productEffectValue.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getContentColor_N())));//内容颜色
            productEffectValue.setText(item.getContents());

            // One-element array so the anonymous RequestListener can pass the bitmap back to this
            // method.
            final Bitmap[] imgBitMap = {null};
            // Clears the icon left by a previous record, so a recycled card shows no stale image
            // while the new one loads.
            productEffectValue.setCompoundDrawables(null, null, null, null);
            try {
                // The image URL is AppConfig.companyServerUrl followed by the record's image path.
                // Both listener callbacks return false, which lets Glide go on to deliver the
                // result to the target below. The listener only captures the bitmap.
                Glide.with(rootView.getContext())
                        .asBitmap()
                        .load(AppConfig.companyServerUrl + item.getImgUrl())
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imgBitMap[0] = resource;
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // A recycled holder may already show another record when the
                                // bitmap arrives. Comparing the tag by reference drops such late
                                // results, so one card's icon never lands on another.
                                if (rootView.getTag() != item) return;
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(rootView.getContext().getResources(), resource);
                                // setCompoundDrawables draws with the drawable's own bounds, so
                                // the box must be set first; here it is 50 by 50 pixels.
                                bitmapDrawable.setBounds(0, 0, 50, 50);
                                productEffectValue.setCompoundDrawables(bitmapDrawable, null, null, null);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // imgBitMap[0] is set here only if Glide called the listener before into() returned.
            // Otherwise it is still null and the target sets the icon later.
            if (imgBitMap[0] != null) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(rootView.getContext().getResources(), imgBitMap[0]);
                bitmapDrawable.setBounds(0, 0, 50, 50);
                productEffectValue.setCompoundDrawables(bitmapDrawable, null, null, null);
            }

            // Each run of eight spaces becomes four, scanning left to right. Eight spaces give
            // four, and twelve give eight, because the first eight shrink and the last four stay.
            // getMarks() must not be null.
            final String markString = item.getMarks().replace("        ", "    ");
            lastMonthText.setText(markString);
            lastMonthText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getMarkColor())));//副标题颜色
        }
    }

    /**
     * KPI card with a main name and value plus a secondary name and value, all read from key:value
     * pairs in contents.
     */
    public static class Holder_Count extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView tvPoint;
        public TextView productEffectText;
        public TextView productEffectValue;
        public TextView timeText;
        public ImageView treeImage;
        public TextView dayText;
        public TextView lastValueText;
        public TextView lastNameText;
        public TextView lastMonthText;

        public Holder_Count(View arg0, View.OnClickListener clickListener) {
            super(arg0);

            rootView = arg0;
            tvPoint = arg0.findViewById(R.id.tv_point);
            productEffectText = (TextView) arg0.findViewById(R.id.txtvProductEffectValueLable);
            productEffectValue = (TextView) arg0.findViewById(R.id.txtvProductEffectValue);
            timeText = (TextView) arg0.findViewById(R.id.txtv_time);
            treeImage = (ImageView) arg0.findViewById(R.id.tree_img);
            dayText = (TextView) arg0.findViewById(R.id.ritem_day);
            lastValueText = (TextView) arg0.findViewById(R.id.ritem_last_value);
            lastNameText = (TextView) arg0.findViewById(R.id.ritem_last_name);
            lastMonthText = (TextView) arg0.findViewById(R.id.txtvLastMonthValue);
            arg0.setOnClickListener(clickListener);


        }

        /**
         * Not attached to any AdapterView here; taps reach the shared listener through the root
         * view instead.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }

        public void bind(Data item) {
            if (item != null && !TextUtils.isEmpty(item.getRptUrl())) {
                treeImage.setVisibility(View.VISIBLE);
            } else {
                treeImage.setVisibility(View.INVISIBLE);
            }
            rootView.setTag(item);
            lastMonthText.setText(item.getMarks());
            lastMonthText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getMarkColor())));

            timeText.setText(item.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleTimeColor())));

            // Brackets are dropped and the rest is split on ';'. For
            // [KpiName:Sales;KpiValue:120;SubKpiName:Last;SubKpiValue:100] the four text views get
            // Sales, 120, Last and 100. Order does not matter, unknown keys are ignored, and a
            // missing key leaves that view with an earlier record's text. SubKpiName parts do not
            // start with KpiName, so the prefixes never clash.
            final String[] itemValueTexts = item.getContents().replace("[", "").replace("]", "").split(";");
            for (int i = 0; i < itemValueTexts.length; i++) {
                if (itemValueTexts[i].startsWith("KpiName")) {
                    final String dayStr = itemValueTexts[i].replace("KpiName:", "");
                    dayText.setText(dayStr);
                } else if (itemValueTexts[i].startsWith("KpiValue")) {
                    final String productEffectValueStr = itemValueTexts[i].replace("KpiValue:", "");
                    productEffectValue.setText(productEffectValueStr);
                } else if (itemValueTexts[i].startsWith("SubKpiName")) {
                    final String lastNameStr = itemValueTexts[i].replace("SubKpiName:", "");
                    lastNameText.setText(lastNameStr);
                } else if (itemValueTexts[i].startsWith("SubKpiValue")) {
                    final String lastValueStr = itemValueTexts[i].replace("SubKpiValue:", "");
                    lastValueText.setText(lastValueStr);
                }
            }
            // The four colours share one try, so a bad value stops the ones after it: a bad T1
            // leaves all four unchanged. bind still goes on to the background and title.
            try {
                dayText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getKpiColor_T1())));
                productEffectValue.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getKpiColor_T1N())));
                lastNameText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getKpiColor_T2())));
                lastValueText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getKpiColor_T2N())));
            } catch (Exception e) {

            }

            rootView.setBackgroundColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getBackColor())));//背景颜色
            ((GradientDrawable) tvPoint.getBackground().mutate()).setColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleBackColor())));//小圆点颜色
            productEffectText.setText(item.getTabloidName());


        }


    }

    /**
     * Weather-style card with an icon loaded from the server, a description from contents and a
     * subtitle from marks.
     */
    public static class Holder_Weather extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView tvPoint;
        public TextView productEffectText;
        public TextView lastMonthText;
        public ImageView treeImage;
        public ImageView weatherIcon;
        public TextView descText;
        public TextView timeText;

        public Holder_Weather(View arg0, View.OnClickListener clickListener) {
            super(arg0);
            rootView = arg0;
            tvPoint = arg0.findViewById(R.id.tv_point);
            this.productEffectText = arg0.findViewById(R.id.txtvProductEffectValueLable);
            this.lastMonthText = arg0.findViewById(R.id.txtvLastMonthValue);
            this.treeImage = arg0.findViewById(R.id.tree_img);
            this.weatherIcon = arg0.findViewById(R.id.ritem_item_weather);
            this.descText = arg0.findViewById(R.id.ritem_weather_dsc);
            this.timeText = arg0.findViewById(R.id.txtv_time);
            arg0.setOnClickListener(clickListener);


        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }

        public void bind(Data item) {
            if (item != null && !TextUtils.isEmpty(item.getRptUrl())) {
                treeImage.setVisibility(View.VISIBLE);
            } else {
                treeImage.setVisibility(View.INVISIBLE);
            }
            rootView.setTag(item);
            // Loading into an ImageView with Glide replaces any earlier request for that view, so
            // a recycled card does not end up with the previous record's icon.
            Glide.with(rootView.getContext())
                    .load(AppConfig.companyServerUrl + item.getImgUrl())
                    .into(weatherIcon);
            timeText.setText(item.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleTimeColor())));//更新时间颜色
            descText.setText("" + item.getContents());
            this.descText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getContentColor_N())));//内容颜色
            lastMonthText.setText(item.getMarks());
            lastMonthText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getMarkColor())));//副标题颜色
            rootView.setBackgroundColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getBackColor())));//背景颜色
            ((GradientDrawable) tvPoint.getBackground().mutate()).setColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleBackColor())));//小圆点颜色
            productEffectText.setText(item.getTabloidName());
        }
    }

    /**
     * Card whose body is a GridView that QuickAnalysisAdapter fills from the record.
     */
    public static class Holder_Pay extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView tvPoint;
        public TextView productEffectText;
        public TextView timeText;
        public GridView gridView;
        public ImageView treeImage;

        /**
         * Rebuilt on every bind, so the grid shows no cells from a previously bound record.
         */
        QuickAnalysisAdapter gridAdapter;

        public Holder_Pay(View arg0, View.OnClickListener clickListener) {
            super(arg0);

            rootView = arg0;
            tvPoint = arg0.findViewById(R.id.tv_point);
            productEffectText = (TextView) arg0.findViewById(R.id.txtvProductEffectValueLable);
            timeText = (TextView) arg0.findViewById(R.id.txtv_time);
            gridView = (GridView) arg0.findViewById(R.id.pay_gv);
            treeImage = (ImageView) arg0.findViewById(R.id.tree_img);
            // Columns are fixed at half the screen width in pixels, and NO_STRETCH keeps them
            // there. On a 1080-pixel-wide screen each column is 540 pixels, giving two per row.
            int width = rootView.getContext().getResources().getDisplayMetrics().widthPixels / 2;
            gridView.setColumnWidth(width);
            gridView.setStretchMode(GridView.NO_STRETCH);
            // The grid takes taps on its cells, so onItemClick forwards them to the card's
            // listener.
            gridView.setOnItemClickListener(this);

            // Forwarded cell taps call callOnClick on this view, so the listener set here handles
            // both card taps and cell taps. In both cases it reads the record from this view's
            // tag.
            arg0.setClickable(true);
            arg0.setOnClickListener(clickListener);


        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // callOnClick runs the root view's listener directly, so a cell tap is handled exactly
            // like a tap on the card.
            rootView.callOnClick();
        }

        public void bind(Data item) {
            if (item != null && !TextUtils.isEmpty(item.getRptUrl())) {
                treeImage.setVisibility(View.VISIBLE);
            } else {
                treeImage.setVisibility(View.INVISIBLE);
            }
            rootView.setTag(item);
            // The grid carries the same record as the card.
            gridView.setTag(item);
            // The cell width is 80 dp converted to pixels, and the column width is again half the
            // screen. The adapter receives both widths plus the whole record.
            int ItemWidth = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(80f);
            int width = rootView.getContext().getResources().getDisplayMetrics().widthPixels / 2;
            gridAdapter = new QuickAnalysisAdapter(rootView.getContext(), ItemWidth, width ,item);
            gridView.setAdapter(gridAdapter);
            timeText.setText(item.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleTimeColor())));
            rootView.setBackgroundColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getBackColor())));//背景颜色
            ((GradientDrawable) tvPoint.getBackground().mutate()).setColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleBackColor())));//小圆点颜色
            productEffectText.setText(item.getTabloidName());

        }
    }

    /**
     * Alert card: the first content and mark entries go to two text views, and
     * QuickReportItemAdapter fills a ListView from the whole record.
     */
    public static class Holder_Warning extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView tvPoint;
        QuickReportItemAdapter listAdapter;
        public TextView productEffectText;
        public ListView listView;
        public TextView weatherDescText;
        public ImageView treeImage;
        public TextView timeText;
        public TextView itemText;
        public TextView contentText;

        public Holder_Warning(View arg0, View.OnClickListener clickListener) {
            super(arg0);

            rootView = arg0;
            tvPoint = arg0.findViewById(R.id.tv_point);
            listView = (ListView) arg0.findViewById(R.id.quick_four_lv);
            // List rows would otherwise take taps; onItemClick forwards them to the card's
            // listener.
            listView.setOnItemClickListener(this);
            this.productEffectText = (TextView) arg0.findViewById(R.id.txtvProductEffectValueLable);
            // contentText is found with the same id, so weatherDescText and contentText refer to
            // one TextView.
            weatherDescText = (TextView) arg0.findViewById(R.id.ritem_weather_dsc);
            this.treeImage = (ImageView) arg0.findViewById(R.id.tree_img);
            timeText = (TextView) arg0.findViewById(R.id.txtv_time);
            itemText = (TextView) arg0.findViewById(R.id.ritem_item_txtv);
            contentText = (TextView) arg0.findViewById(R.id.ritem_weather_dsc);
            arg0.setOnClickListener(clickListener);

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            rootView.callOnClick();
        }

        public void bind(Data item) {
            if (item != null && !TextUtils.isEmpty(item.getRptUrl())) {
                treeImage.setVisibility(View.VISIBLE);
            } else {
                treeImage.setVisibility(View.INVISIBLE);
            }
            rootView.setTag(item);

            // '[' and every ',' are removed, then the text is split on ']'. For [a,b][c] this
            // gives ab]c], which splits into ab and c; only the first entry is shown. Empty
            // contents or marks split to a single empty string, so index 0 still exists.
            String[] contentArr = item.getContents().replace("[", "").replace(",", "").split("]");
            String[] markArr = item.getMarks().replace("[", "").replace(",", "").split("]");

            productEffectText.setText(item.getTabloidName());
            ((GradientDrawable) tvPoint.getBackground().mutate()).setColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleBackColor())));
            timeText.setText(item.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleTimeColor())));

            itemText.setText(markArr[0]);
            itemText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getMarkColor())));
            contentText.setText(contentArr[0]);
            contentText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getContentColor_N())));

            // A new adapter is built from the whole record on each bind, so no rows carry over
            // from an earlier card.
            listAdapter = new QuickReportItemAdapter(rootView.getContext(), item);
            listView.setAdapter(listAdapter);
            rootView.setBackgroundColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getBackColor())));//背景颜色

        }
    }

    /**
     * Ranking table card: up to five column headings from marks above a ListView that
     * IndicatorAnalysisAdapter fills.
     */
    public static class Holder_Top extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView tvPoint;
        public TextView productEffectText;
        public TextView timeText;
        IndicatorAnalysisAdapter listAdapter;
        public ListView listView;
        public ImageView treeImage;
        public LinearLayout titleLayout;
        public TextView firstText;
        public TextView secondText;
        public TextView thirdText;
        public TextView fourthText;
        public TextView fifthText;
        /**
         * A tenth of the screen width in pixels. With only four headings the second one is widened
         * to four of these, e.g. 4 × 108 = 432 pixels on a 1080-pixel screen.
         */
        int columnWidth;
        int secondMinWidth, secondMaxWidth;

        public Holder_Top(View arg0, View.OnClickListener clickListener) {
            super(arg0);

            rootView = arg0;
            tvPoint = arg0.findViewById(R.id.tv_point);
            productEffectText = (TextView) arg0.findViewById(R.id.txtvProductEffectValueLable);
            timeText = (TextView) arg0.findViewById(R.id.txtv_time);
            listView = (ListView) arg0.findViewById(R.id.pay_lv);
            treeImage = (ImageView) arg0.findViewById(R.id.tree_img);
            titleLayout = (LinearLayout) arg0.findViewById(R.id.item_title_ll);
            firstText = (TextView) arg0.findViewById(R.id.fst_tv);
            secondText = (TextView) arg0.findViewById(R.id.sed_tv);
            thirdText = (TextView) arg0.findViewById(R.id.thr_tv);
            fourthText = (TextView) arg0.findViewById(R.id.fou_tv);
            fifthText = (TextView) arg0.findViewById(R.id.five_tv);
            // The layout's own limits are saved because TextView.setWidth sets both the minimum
            // and maximum width. Restoring them is how a five-column bind undoes an earlier
            // four-column one.
            secondMinWidth = secondText.getMinWidth();
            secondMaxWidth = secondText.getMaxWidth();

            columnWidth = arg0.getResources().getDisplayMetrics().widthPixels / 10;
            // Both the list and its heading row are shown for this card type.
            listView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            listView.setOnItemClickListener(this);
            arg0.setClickable(true);
            arg0.setOnClickListener(clickListener);

        }


        public void bind(Data item) {
            if (item != null && !TextUtils.isEmpty(item.getRptUrl())) {
                treeImage.setVisibility(View.VISIBLE);
            } else {
                treeImage.setVisibility(View.INVISIBLE);
            }
            // Rebuilt for every record, so the rows come only from the bound card.
            listAdapter = new IndicatorAnalysisAdapter(itemView.getContext(), item);
            listView.setAdapter(listAdapter);
            rootView.setTag(item);
            listView.setTag(item);
            // Headings are the marks text without brackets, split on ','. [Rank, Name, Sales,
            // Share] gives four parts, so the fifth heading is hidden and the second is widened.
            String[] markArr = item.getMarks().replace("[", "").replace("]", "").split(",");
            if (markArr.length <=4){
                fifthText.setVisibility(View.GONE);
                secondText.setWidth(columnWidth*4);
            }else{
                fifthText.setVisibility(View.VISIBLE);
                secondText.setMinWidth(secondMinWidth);
                secondText.setMaxWidth(secondMaxWidth);
            }
            // Only the first five parts are used, each trimmed. With fewer parts, the later
            // headings keep the text an earlier record set; only the fifth is hidden, and only
            // when there are four parts or fewer.
            for (int i = 0; i < markArr.length; i++) {
                if (i == 0)
                    firstText.setText(markArr[i].trim());
                if (i == 1)
                    secondText.setText(markArr[i].trim());
                if (i == 2)
                    thirdText.setText(markArr[i].trim());
                if (i == 3)
                    fourthText.setText(markArr[i].trim());
                if (i == 4)
                    fifthText.setText(markArr[i].trim());
            }
            // Heading colours change only when markColor is non-empty. The first two then use
            // markColor, the third KpiColor_T1, and the fourth and fifth KpiColor_T2; otherwise
            // all keep their previous colours.
            if(!TextUtils.isEmpty(item.getMarkColor())){
                firstText.setTextColor(Color.parseColor("#"+AppUtils.emptyToDefault(item.getMarkColor())));
                secondText.setTextColor(Color.parseColor("#"+AppUtils.emptyToDefault(item.getMarkColor())));
                thirdText.setTextColor(Color.parseColor("#"+AppUtils.emptyToDefault(item.getKpiColor_T1())));
                fourthText.setTextColor(Color.parseColor("#"+AppUtils.emptyToDefault(item.getKpiColor_T2())));
                fifthText.setTextColor(Color.parseColor("#"+AppUtils.emptyToDefault(item.getKpiColor_T2())));
            }
            timeText.setText(item.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleTimeColor())));
            rootView.setBackgroundColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getBackColor())));//背景颜色
            productEffectText.setText(item.getTabloidName());
            ((GradientDrawable) tvPoint.getBackground().mutate()).setColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleBackColor())));//小圆点颜色

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            rootView.callOnClick();
        }
    }

    /**
     * 图表
     */
    public static class Holder_Line extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView tvPoint;
        public TextView productEffectText;
        /**
         * Shows the unit from marks part 0 in the mark colour; setupLineData sets it.
         */
        public TextView unitText;
        public TextView unitSuffixText;
        public TextView timeText;
        public LineChart lineChart;
        public ImageView treeImage;
        /**
         * Set by bind before configureChart. configureChart and setupLineData read the record's
         * text and colours through this field.
         */
        public Data cardData;

        /**
         * Contents split on ','. Part 0 holds the x labels and each later part holds one series.
         * LineLabelFormatter reads part 0 from here, so this must be set before the chart draws.
         */
        String[] contentParts;

        /**
         * Position of the next x label handed out by LineLabelFormatter. It lives on the holder,
         * so it carries over to the formatter made on the next bind. It returns to 0 only when the
         * formatter hands out the last label.
         */
        int labelIndex = 0;

        public Holder_Line(View arg0, View.OnClickListener clickListener) {
            super(arg0);

            rootView = arg0;
            tvPoint = arg0.findViewById(R.id.tv_point);
            unitText = (TextView) arg0.findViewById(R.id.line_unit_tx);
            unitSuffixText = (TextView) arg0.findViewById(R.id.line_unit_txs);

            productEffectText = (TextView) arg0.findViewById(R.id.txtvProductEffectValueLable);
            lineChart = (LineChart) arg0.findViewById(R.id.check_chart);
            treeImage = (ImageView) arg0.findViewById(R.id.tree_img);
            timeText = (TextView) arg0.findViewById(R.id.txtv_time);

            arg0.setClickable(true);
            arg0.setOnClickListener(clickListener);

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            rootView.callOnClick();
        }

        /**
         * cardData is assigned first because configureChart reads the record through it, not
         * through the parameter.
         */
        public void bind(Data item) {
            this.cardData = item;
            if (item != null && !TextUtils.isEmpty(item.getRptUrl())) {
                treeImage.setVisibility(View.VISIBLE);
            } else {
                treeImage.setVisibility(View.INVISIBLE);
            }
            rootView.setTag(this.cardData);
            String nulStr = item.getMarks().replace("[", "").replace("]", "");

            timeText.setText(item.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleTimeColor())));
            rootView.setBackgroundColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getBackColor())));//背景颜色
            productEffectText.setText(item.getTabloidName());
            ((GradientDrawable) tvPoint.getBackground().mutate()).setColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleBackColor())));

            // Chart setup and data loading run on every bind and replace the previous record's
            // data sets.
            configureChart();

        }

        /**
         * contentTexts is contents split on ',': part 0 holds the x labels, and parts 1 onward
         * hold one ';' series each. marks is split the same way: part 0 is the unit, part 1 the
         * axis colours, and part 2 onward one series name each. So contents [Jan;Feb,1;2,3;4] with
         * marks [pcs,CCCCCC;CCCCCC,A,B] gives two lines, A and B, of two points each.
         */
        void setupLineData(String[] contentTexts, String[] marks) {

            // One slot per content part, including the labels part, so there is one more slot than
            // series. The last slot stays null, and the build loop below stops there.
            final int setNum = contentTexts.length;
            final LinkedList<Entry>[] yVals = new LinkedList[setNum];
            final String mainUnit = marks[0];

            final List<String> subUnits = new LinkedList<>();
            // Series i takes its name from marks part i + 2. marks therefore needs at least two
            // more parts than there are series, or subUnits.get throws IndexOutOfBoundsException.
            for (int i = 2; i < marks.length; i++) {
                subUnits.add(marks[i]);
            }

            final List<String[]> dataResults = new LinkedList<>();
            for (int i = 0; i < contentTexts.length - 1; i++) {
                dataResults.add(contentTexts[i + 1].split(";"));
            }

            // Boxed and null until a value parses, so values that fail to parse do not pull the
            // range toward 0.
            Float min = null, max = null;

            for (int i = 0; i < dataResults.size(); i++) {

                for (int j = 0; j < dataResults.get(i).length; j++) {

                    // A value that fails to parse, such as "-", is still plotted as 0 but is left
                    // out of min and max.
                    float fvalue = 0;
                    try {

                        String dataStr = dataResults.get(i)[j];
                        // Percent signs are dropped before parsing, so "12.5%" plots as 12.5.
                        if (dataStr.contains("%")) {
                            dataStr = dataStr.replace("%", "");
                        }

                        fvalue = Float.parseFloat(dataStr);

                        if (min == null)
                            min = fvalue;

                        if (max == null)
                            max = fvalue;

                        if (max < fvalue)
                            max = fvalue;

                        if (min > fvalue)
                            min = fvalue;

                    } catch (Exception e) {

                    }

                    if (yVals[i] == null) {
                        yVals[i] = new LinkedList<>();
                    }

                    // The x value is the index within the series, which lines point j up with x
                    // label j. The series name goes along as the entry's data object.
                    yVals[i].add(new Entry(j, fvalue, subUnits.get(i)));

                }

            }

            // 控制间距以获得更好的视图
            if (min != null && max != null) {


                // Each limit moves outward by a thirtieth of its own value and is rounded half-up
                // to two places. A min of 30 gives 29, a min of -30 gives -31, a max of 60 gives
                // 62, and a max of -30 gives -29. If every value is 0, both limits are 0.
                if (min < 0) {
                    final BigDecimal decimal = new BigDecimal(min + min / 30);
                    lineChart.getAxisLeft().setAxisMinimum(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                } else {

                    final BigDecimal decimal = new BigDecimal(min - min / 30);
                    lineChart.getAxisLeft().setAxisMinimum(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }

                if (max < 0) {

                    final BigDecimal decimal = new BigDecimal(max - max / 30);
                    lineChart.getAxisLeft().setAxisMaximum(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                } else {

                    final BigDecimal decimal = new BigDecimal(max + max / 30);
                    lineChart.getAxisLeft().setAxisMaximum(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }
            } else {

                // With no parsable value, the left axis falls back to the range 0 to 8.
                lineChart.getAxisLeft().setAxisMinimum(0);
                lineChart.getAxisLeft().setAxisMaximum(8);
            }

            // Y轴刻度保留两位小数
            lineChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                // Rounds half-up to two places and prints the float, so 3.14159 shows as 3.14 and
                // 12.5 as 12.5 with no trailing zero. Values of ten million or more print in E
                // notation, such as 1.0E7.
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    final BigDecimal valueDecimal = new BigDecimal(value);
                    return "" + valueDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                }
            });

            // The unit comes from marks part 0, and the suffix view is always cleared.
            unitText.setText(mainUnit);
            unitText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getMarkColor())));
            unitSuffixText.setText("");
            unitSuffixText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getMarkColor())));

            final LineDataSet[] dataSets = new LineDataSet[setNum];
            final ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
            for (int i = 0; i < setNum; i++) {
                // Stops at the first empty slot, which is the extra slot reserved for the labels
                // part.
                if (null == yVals[i]) break;

                final YAxis.AxisDependency yAxis = YAxis.AxisDependency.LEFT;
                dataSets[i] = new LineDataSet(yVals[i], subUnits.get(i));

                dataSets[i].setAxisDependency(yAxis);

                // 设置每一条线的属性
                dataSets[i].setLineWidth(2f);
                dataSets[i].enableDashedHighlightLine(10f, 5f, 0f);
                dataSets[i].setDrawFilled(true);
                dataSets[i].setDrawCircles(true);

                // The first two series take colours from the record: line and circles from T1 or
                // T2, fill from T1N or T2N. From the third series on, colours come from
                // ChartFragmentAdapt.CHART_COLORS, starting at its index 0.
                if (i == 0) {
                    dataSets[i].setCircleColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getKpiColor_T1())));
                    dataSets[i].setColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getKpiColor_T1())));
                    dataSets[i].setFillColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getKpiColor_T1N())));
                } else if (i == 1) {
                    dataSets[i].setCircleColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getKpiColor_T2())));
                    dataSets[i].setColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getKpiColor_T2())));
                    dataSets[i].setFillColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getKpiColor_T2N())));
                } else {
                    dataSets[i].setCircleColor(ChartFragmentAdapt.CHART_COLORS[i - 2]);
                    dataSets[i].setColor(ChartFragmentAdapt.CHART_COLORS[i - 2]);
                    dataSets[i].setFillColor(ChartFragmentAdapt.CHART_COLORS[i - 2]);
                }

                // 102 of 255 gives a fill opacity of 40 percent.
                dataSets[i].setFillAlpha(102);
                dataSets[i].setCircleRadius(3f);
                dataSets[i].setDrawCircleHole(false);

                dataSets[i].setValueTextSize(9f);

                dataSets[i].setMode(LineDataSet.Mode.LINEAR);

                dataSets[i].setDrawValues(false);
                dataSets[i].setDrawVerticalHighlightIndicator(true);
                lineDataSets.add(dataSets[i]);
            }

            final LineData lineData = new LineData(lineDataSets);

            // The marker gets every content part, labels included, and is bounded by this chart.
            final com.github.mikephil.charting.components.MarkerView mv = new QuickHeadChartMarker(rootView.getContext(), contentTexts);

            mv.setChartView(lineChart); // For bounds control

            lineChart.setMarker(mv); // Set the marker to the chart

            // 将数据应用到图表
            lineChart.setData(lineData);
        }

        /**
         * Axis colours come from marks part 1, a ';' list of hex colours without '#'. Fields 0 and
         * 2 go to the x axis and fields 1 and 3 to the left axis. Each applies only when present
         * and non-empty; otherwise the matching setDrawAxisLine or setDrawGridLines call gets false. marks needs at least two
         * ',' parts, or markParts[1] throws ArrayIndexOutOfBoundsException.
         */
        void configureChart() {
            lineChart.setDrawGridBackground(false);

            lineChart.getDescription().setEnabled(false);

            // 启用触屏手势
            lineChart.setTouchEnabled(true);

            // 是否可以拖拽
            lineChart.setDragEnabled(false);

            // 是否可以缩放
            lineChart.setScaleEnabled(false);

            lineChart.setPinchZoom(false);

            lineChart.setNoDataText("暂无数据");
            lineChart.setNoDataTextColor(ContextCompat.getColor(rootView.getContext(), R.color.gray_666));

            final XAxis xAxis = lineChart.getXAxis();

            // Kept in the field so LineLabelFormatter reads the same labels that setupLineData
            // plots against.
            contentParts = cardData.getContents().replace("[", "").replace("]", "").split(",");
            String[] markParts = cardData.getMarks().replace("[", "").replace("]", "").split(",");

            if (contentParts.length > 0) {

                final String[] contents = contentParts[0].split(";");
                final int barNum = contents.length;

                // Forcing the count to the number of labels sets the value LineLabelFormatter
                // reads from getLabelCount(). With 7 labels, for example, it shows every second
                // one.
                xAxis.setLabelCount(barNum, true);
            }

            xAxis.setGridLineWidth(1f);

            if (markParts[1].split(";").length > 2 && !TextUtils.isEmpty(markParts[1].split(";")[2])) {
                xAxis.setDrawGridLines(true);
                xAxis.enableGridDashedLine(0, 10, 0); // 设置虚线
                xAxis.setGridColor(Color.parseColor("#" + markParts[1].split(";")[2]));
            } else xAxis.setDrawGridLines(false);

            if (markParts[1].split(";").length > 0 && !TextUtils.isEmpty(markParts[1].split(";")[0])) {
                xAxis.setDrawAxisLine(true);
                xAxis.setAxisLineColor(Color.parseColor("#" + AppUtils.emptyToDefault(markParts[1].split(";")[0])));
            } else xAxis.setDrawAxisLine(false);

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            // A new formatter starts with cycleStep 0, but labelIndex continues from the holder's
            // field.
            xAxis.setValueFormatter(new LineLabelFormatter());

            final YAxis leftAxis = lineChart.getAxisLeft();


            // An empty ContentColor_N passes false to setDrawLabels on both axes and is never parsed.
            // Otherwise it must be a hex colour without '#'.
            if (TextUtils.isEmpty(cardData.getContentColor_N())) {
                xAxis.setDrawLabels(false);
                leftAxis.setDrawLabels(false);
            } else {
                xAxis.setDrawLabels(true);
                leftAxis.setDrawLabels(true);
                xAxis.setTextColor(Color.parseColor("#" + cardData.getContentColor_N()));
                leftAxis.setTextColor(Color.parseColor("#" + cardData.getContentColor_N()));
            }
            leftAxis.setAxisMinimum(0f);
            leftAxis.setZeroLineWidth(5f);

            // Granularity 1 keeps ticks at least one unit apart, so a range of 0 to 3 gets at most
            // four labels even though eight are asked for.
            leftAxis.setLabelCount(8);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawTopYLabelEntry(true);

            if (markParts[1].split(";").length > 3 && !TextUtils.isEmpty(markParts[1].split(";")[3])) {
                leftAxis.setDrawGridLines(true);
                leftAxis.enableGridDashedLine(0, 10, 0); // 设置虚线
                leftAxis.setGridColor(Color.parseColor("#" + markParts[1].split(";")[3]));
            } else leftAxis.setDrawGridLines(false);

            if (markParts[1].split(";").length > 1 && !TextUtils.isEmpty(markParts[1].split(";")[1])) {
                leftAxis.setDrawAxisLine(true);
                leftAxis.setAxisLineColor(Color.parseColor("#" + AppUtils.emptyToDefault(markParts[1].split(";")[1])));
            } else leftAxis.setDrawAxisLine(false);

            leftAxis.setGranularity(1);
            leftAxis.setSpaceTop(10);
            leftAxis.setAxisMinimum(0);

            // Every data set depends on the left axis, and the right one is switched off so no
            // second scale is drawn.
            lineChart.getAxisRight().setEnabled(false);

            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setForm(Legend.LegendForm.LINE);
            legend.setFormSize(8f);
            legend.setFormLineWidth(3f);
            // The legend may take up to half the chart's size and wraps entries onto new lines
            // instead of clipping them.
            legend.setMaxSizePercent(0.5f);
            legend.setWordWrapEnabled(true);
            legend.setFormToTextSpace(4f);

            legend.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getMarkColor())));

            legend.setXEntrySpace(8);

            // This runs last so the setAxisMinimum call it makes with the data-derived value comes after the
            // setAxisMinimum(0f) and setAxisMinimum(0) calls above on the same axis.
            setupLineData(contentParts, markParts);
        }

        /**
         * Returns x labels by call order, not by the value passed in. Each call hands out label
         * labelIndex of contentParts[0] and advances the index, so it relies on the chart asking
         * for the labels left to right once per pass.
         */
        public class LineLabelFormatter implements IAxisValueFormatter {

            /**
             * Number of calls since the last label shown. 0 means the next label is shown.
             */
            int cycleStep = 0;

            /**
             * Adds up the chart x axis's mLabelWidth for each non-empty label returned, and resets
             * together with the cycle.
             */
            int labelOffset = 0;

            public LineLabelFormatter() {

            }

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                String label = "";

                // Split on every call, so a changed contentParts is picked up at once.
                final String[] contents = contentParts[0].split(";");

                String markText = null;
                try {

                    // The cycle resets by text, not by position. With labels A;B;A the first A
                    // already equals the last label and resets the index, so B is never reached.
                    // If labelIndex is past the end, say left over from a longer label list, the
                    // read throws, "" is returned and the index is not reset.
                    markText = contents[labelIndex];

                    labelIndex++;

                    if (markText.equals(contents[contents.length - 1])) {
                        cycleStep = 0;
                        labelOffset = 0;
                        labelIndex = 0;
                    }

                    // Labels are thinned by the count from axis.getLabelCount(). Up to 6 shows every label, 7
                    // to 12 every 2nd, 13 to 18 every 3rd, 19 to 24 every 4th, and above 24 every
                    // 5th. cycleStep counts calls since the last shown label: at a count of 10 the
                    // steps run 1 (shown), 2 (blank), 1 (shown). The reset above sets cycleStep to
                    // 0 first, so the last label always falls into the else branch and is shown.
                    final int visibleRange = axis.getLabelCount();

                    // 按可见数量间隔若干个标签显示一个
                    if (cycleStep < 2 && cycleStep > 0 && visibleRange > 6 && visibleRange <= 12) {

                        cycleStep++;
                    } else if (cycleStep < 3 && cycleStep > 0 && visibleRange > 12 && visibleRange <= 18) {

                        cycleStep++;
                    }
                    else if (visibleRange <= 24 && visibleRange > 18 && cycleStep > 0 && cycleStep < 4) {

                        cycleStep++;
                    }
                    else if (visibleRange > 24 && cycleStep > 0 && cycleStep < 5) {

                        cycleStep++;
                    }
                    else {

                        // Reached when a label is due, and whenever cycleStep is 0 or the count is
                        // 6 or less. The label is shown and counting restarts at 1.
                        if (cycleStep == 0)
                            cycleStep++;
                        else
                            cycleStep = 1;
                        label = markText;
                    }
                } catch (Exception e) {
                    // An exception thrown after markText was read still returns that label,
                    // without thinning.
                    if (markText != null)
                        label = markText;
                }

                if (!TextUtils.isEmpty(label)) {

                    labelOffset += lineChart.getXAxis().mLabelWidth;
                }

                return label;
            }
        }
    }

    /**
     * Two-series bar chart card on the shared chart layout: values in contents part 1, optional
     * counts in part 2, and y labels drawn on the right axis.
     */
    public static class Holder_HBar extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView tvPoint;
        public TextView unitText;
        public TextView unitSuffixText;
        public TextView effectValueText;
        public TextView timeText;
        public LineChart lineChart;
        public BarChart barChart;
        public ImageView treeImage;
        /**
         * Set by bind before configureChart, which together with setupBarData reads the record
         * through it.
         */
        public Data cardData;

        String[] contentParts;

        /**
         * The same kind of label cursor as in Holder_Line, advanced by HBarLabelFormatter and
         * reset when it hands out the last label.
         */
        int labelIndex = 0;

        public Holder_HBar(View arg0, View.OnClickListener clickListener) {
            super(arg0);

            rootView = arg0;
            tvPoint = arg0.findViewById(R.id.tv_point);
            unitText = (TextView) arg0.findViewById(R.id.line_unit_tx);
            unitSuffixText = (TextView) arg0.findViewById(R.id.line_unit_txs);

            effectValueText = (TextView) arg0.findViewById(R.id.txtvProductEffectValueLable);
            lineChart = (LineChart) arg0.findViewById(R.id.check_chart);
            barChart = (BarChart) arg0.findViewById(R.id.hbar_chart);
            treeImage = (ImageView) arg0.findViewById(R.id.tree_img);
            timeText = (TextView) arg0.findViewById(R.id.txtv_time);
            // 双条形图
            barChart.setVisibility(View.VISIBLE);
            // The layout holds both chart views; this card uses the bar chart and hides the line
            // chart.
            lineChart.setVisibility(View.GONE);

            rootView.setClickable(true);
            rootView.setOnClickListener(clickListener);

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            rootView.callOnClick();
        }

        /**
         * cardData is assigned first because configureChart reads the record through the field.
         */
        public void bind(Data item) {
            this.cardData = item;
            if (item != null && !TextUtils.isEmpty(item.getRptUrl())) {
                treeImage.setVisibility(View.VISIBLE);
            } else {
                treeImage.setVisibility(View.INVISIBLE);
            }
            rootView.setTag(this.cardData);
            String nulStr = item.getMarks().replace("[", "").replace("]", "");

            timeText.setText(item.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleTimeColor())));
            rootView.setBackgroundColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getBackColor())));//背景颜色
            effectValueText.setText(item.getTabloidName());
            ((GradientDrawable) tvPoint.getBackground().mutate()).setColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleBackColor())));

            configureChart();

        }

        /**
         * marks part 2 names the first series, and part 3, if present, the second. contentTexts
         * needs at least two parts: part 1 gives the values the loop runs over, and part 2, if
         * present, gives the counts.
         */
        void setupBarData(String[] contentTexts, String[] marks) {

            final String mainUnit = marks[0];

            final List<String> subUnits = new LinkedList<>();

            // With three contents parts but fewer than four marks parts, subUnits has one name,
            // and subUnits.get(1) throws when the counts are added.
            if (marks.length > 3)
                subUnits.addAll(Arrays.asList(marks[2], marks[3]));
            else
                subUnits.addAll(Arrays.asList(marks[2]));

            // 得到实际数据
            String[] values = contentTexts[1].split(";");
            String[] counts = null;
            if (contentTexts.length > 2)
                counts = contentTexts[2].split(";");

            // Both lists exist from the start, so the null check in the build loop never stops it.
            // The number of data sets comes from subUnits instead.
            final List<BarEntry>[] entryLists = new List[2];
            entryLists[0] = new LinkedList<>();
            entryLists[1] = new LinkedList<>();

            Float min = null, max = null;
            // The values drive the loop, so extra counts are ignored. A missing count, when counts
            // is shorter than values, throws inside the try and plots as 0.
            for (int i = 0; i < values.length; i++) {

                float value = 0, fcount = 0;

                try {
                    String valueStr = values[i];
                    // Values only lose '%' and counts only lose '万'. A count like 12万 plots as 12,
                    // while 5% in the counts fails to parse and plots as 0.
                    if (valueStr.contains("%"))
                        valueStr = valueStr.replace("%", "");

                    value = Float.parseFloat(valueStr);

                    if (min == null)
                        min = value;

                    if (max == null)
                        max = value;

                    if (max < value)
                        max = value;

                    if (min > value)
                        min = value;

                } catch (Exception e) {

                }

                // min and max cover both series, so one scale fits both bars.
                if (counts != null) {
                    try {
                        String valueStr = counts[i];
                        if (valueStr.contains("万"))
                            valueStr = valueStr.replace("万", "");
                        fcount = Float.parseFloat(valueStr);

                        if (min == null)
                            min = fcount;

                        if (max == null)
                            max = fcount;

                        if (max < fcount)
                            max = fcount;

                        if (min > fcount)
                            min = fcount;

                    } catch (Exception e) {

                    }
                    // The second list gets entries only when counts exist; otherwise it stays
                    // empty.
                    entryLists[1].add(new BarEntry(i, fcount, subUnits.get(1)));
                }
                entryLists[0].add(new BarEntry(i, value, subUnits.get(0)));
            }

            // 控制间距以获得更好的视图
            if (min != null && max != null) {

                // Padding follows the same thirtieth-outward rule as Holder_Line but goes on the
                // left axis, which configureChart hides. The visible labels come from the right
                // axis.
                if (min < 0) {
                    final BigDecimal decimal = new BigDecimal(min + min / 30);
                    barChart.getAxisLeft().setAxisMinimum(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                } else {

                    final BigDecimal decimal = new BigDecimal(min - min / 30);
                    barChart.getAxisLeft().setAxisMinimum(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }

                if (max < 0) {

                    final BigDecimal decimal = new BigDecimal(max - max / 30);
                    barChart.getAxisLeft().setAxisMaximum(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                } else {

                    final BigDecimal decimal = new BigDecimal(max + max / 30);
                    barChart.getAxisLeft().setAxisMaximum(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }
            } else {

                barChart.getAxisLeft().setAxisMinimum(0);
                barChart.getAxisLeft().setAxisMaximum(8);
            }

            // 刻度标签隔一个显示一个，数值保留两位小数
            final int[] continueCount = {0};
            // Blanks every second Y label: calls alternate between a formatted value and "".
            // continueCount is a one-element array so the anonymous class can change it. A value
            // equal to axis.getAxisMinimum() restarts the alternation, so that label always shows. Shown values
            // are rounded half-up to two places, e.g. 3.14159 gives "3.14".
            barChart.getAxisRight().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    // 控制间距
                    if (axis.getAxisMinimum() == value) continueCount[0] = 0;
                    if (continueCount[0] == 1) continueCount[0] = 0;
                    else {
                        continueCount[0] += 1;
                        return "" + new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    }

                    return "";
                }
            });

            // The unit comes from marks part 0, shown in the mark colour; the suffix view is
            // cleared.
            unitText.setText(mainUnit);
            unitText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getMarkColor())));
            unitSuffixText.setText("");
            unitSuffixText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getMarkColor())));

            final BarDataSet[] dataSets = new BarDataSet[2];
            final ArrayList<IBarDataSet> lineDataSets = new ArrayList<IBarDataSet>();
            // One data set per series name: one when marks has three parts, two when it has four
            // or more.
            for (int i = 0; i < subUnits.size(); i++) {
                if (null == entryLists[i]) break;

                final YAxis.AxisDependency yAxis = YAxis.AxisDependency.LEFT;
                dataSets[i] = new BarDataSet(entryLists[i], subUnits.get(i));

                dataSets[i].setAxisDependency(yAxis);

                if (i == 0)
                    dataSets[i].setColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getKpiColor_T1())));
                else
                    dataSets[i].setColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getKpiColor_T2())));
                dataSets[i].setValueTextSize(9f);
                dataSets[i].setDrawValues(false);
                lineDataSets.add(dataSets[i]);
            }

            final BarData LineData = new BarData(lineDataSets);

            // 多组数据时设置柱宽并分组
            if (LineData.getDataSetCount() > 1) {
                // A bar width of 0.396, bar space of 0.044 and group space of 0.12 make each pair
                // exactly one x unit wide: (0.396 + 0.044) × 2 + 0.12 = 1.0. Group i therefore
                // starts at -0.7 + i.
                final float offset = 0.396f;
                LineData.setBarWidth(offset);
                LineData.groupBars(-(0.7f), 0.12f, 0.044f);
            }

            // The marker gets every content part and has setAdd(true), which Holder_Line's marker
            // does not.
            final QuickHeadChartMarker mv = new QuickHeadChartMarker(rootView.getContext(), contentTexts);

            mv.setAdd(true);

            mv.setChartView(barChart); // For bounds control

            barChart.setMarker(mv); // Set the marker to the chart

            // 将数据应用到图表
            barChart.setData(LineData);
        }

        /**
         * Same setup order as Holder_Line.configureChart, with y labels on the right axis instead
         * of the left. It also reads axis colours from marks part 1, so marks needs at least two
         * ',' parts.
         */
        void configureChart() {
            barChart.setDrawGridBackground(false);

            barChart.getDescription().setEnabled(false);

            // 启用触屏手势
            barChart.setTouchEnabled(true);

            // 是否可以拖拽
            barChart.setDragEnabled(false);

            // 是否可以缩放
            barChart.setScaleEnabled(false);

            barChart.setPinchZoom(false);

            barChart.setNoDataText("暂无数据");
            barChart.setNoDataTextColor(ContextCompat.getColor(rootView.getContext(), R.color.gray_666));

            final XAxis xAxis = barChart.getXAxis();

            contentParts = cardData.getContents().replace("[", "").replace("]", "").split(",");
            String[] markParts = cardData.getMarks().replace("[", "").replace("]", "").split(",");

            if (contentParts.length > 0) {

                final String[] contents = contentParts[0].split(";");
                final int barNum = contents.length;

                // Forced to the number of categories, which HBarLabelFormatter reads back to
                // decide how many labels to skip.
                xAxis.setLabelCount(barNum, true);
            }

            xAxis.setGridLineWidth(1f);

            if (markParts[1].split(";").length > 2 && !TextUtils.isEmpty(markParts[1].split(";")[2])) {
                xAxis.setDrawGridLines(true);
                xAxis.enableGridDashedLine(0, 10, 0); // 设置虚线
                xAxis.setGridColor(Color.parseColor("#" + markParts[1].split(";")[2]));
            } else xAxis.setDrawGridLines(false);

            if (markParts[1].split(";").length > 0 && !TextUtils.isEmpty(markParts[1].split(";")[0])) {
                xAxis.setDrawAxisLine(true);
                xAxis.setAxisLineColor(Color.parseColor("#" + AppUtils.emptyToDefault(markParts[1].split(";")[0])));
            } else xAxis.setDrawAxisLine(false);

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            // A new formatter starts with cycleStep 0, while labelIndex continues from the holder.
            xAxis.setValueFormatter(new HBarLabelFormatter());

            final YAxis rightAxis = barChart.getAxisRight();

            if (TextUtils.isEmpty(cardData.getContentColor_N())) {
                xAxis.setDrawLabels(false);
                rightAxis.setDrawLabels(false);
            } else {
                xAxis.setDrawLabels(true);
                rightAxis.setDrawLabels(true);
                xAxis.setTextColor(Color.parseColor("#" + cardData.getContentColor_N()));
                rightAxis.setTextColor(Color.parseColor("#" + cardData.getContentColor_N()));
            }
            // The right axis starts at 0 and stays there, because setupBarData sets limits only on
            // the left axis.
            rightAxis.setAxisMinimum(0f);
            rightAxis.setZeroLineWidth(5f);

            rightAxis.setLabelCount(8);
            rightAxis.setGranularityEnabled(true);
            rightAxis.setDrawTopYLabelEntry(true);

            if (markParts[1].split(";").length > 3 && !TextUtils.isEmpty(markParts[1].split(";")[3])) {
                rightAxis.setDrawGridLines(true);
                rightAxis.enableGridDashedLine(0, 10, 0); // 设置虚线
                rightAxis.setGridColor(Color.parseColor("#" + markParts[1].split(";")[3]));
            } else rightAxis.setDrawGridLines(false);

            if (markParts[1].split(";").length > 1 && !TextUtils.isEmpty(markParts[1].split(";")[1])) {
                rightAxis.setDrawAxisLine(true);
                rightAxis.setAxisLineColor(Color.parseColor("#" + AppUtils.emptyToDefault(markParts[1].split(";")[1])));
            } else rightAxis.setDrawAxisLine(false);

            rightAxis.setGranularity(1);
            rightAxis.setSpaceTop(10);
            rightAxis.setAxisMinimum(0);

            // Hidden, yet every data set depends on it and setupBarData sets its limits.
            barChart.getAxisLeft().setEnabled(false);

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setForm(Legend.LegendForm.LINE);
            legend.setFormSize(8f);
            legend.setFormLineWidth(3f);
            legend.setMaxSizePercent(0.5f);
            legend.setWordWrapEnabled(true);
            legend.setFormToTextSpace(4f);

            legend.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getMarkColor())));

            legend.setXEntrySpace(8);

            // This runs last, so the setAxisMinimum and setAxisMaximum values computed from the data are the final ones on
            // the left axis.
            setupBarData(contentParts, markParts);
        }

        /**
         * Like LineLabelFormatter, it hands out contentParts[0] labels by call order and ignores
         * the value passed in.
         */
        public class HBarLabelFormatter implements IAxisValueFormatter {

            int cycleStep = 0;

            int labelOffset = 0;

            public HBarLabelFormatter() {

            }

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                String label = "";

                final String[] contents = contentParts[0].split(";");

                String markText = null;
                try {

                    markText = contents[labelIndex];

                    labelIndex++;

                    if (markText.equals(contents[contents.length - 1])) {
                        cycleStep = 0;
                        labelOffset = 0;
                        labelIndex = 0;
                    }

                    // Same thinning as LineLabelFormatter: every 2nd, 3rd, 4th or 5th label
                    // depending on the count from axis.getLabelCount(), with the last label always shown.
                    final int visibleRange = axis.getLabelCount();

                    // 按可见数量间隔若干个标签显示一个
                    if (cycleStep < 2 && cycleStep > 0 && visibleRange > 6 && visibleRange <= 12) {

                        cycleStep++;
                    } else if (cycleStep < 3 && cycleStep > 0 && visibleRange > 12 && visibleRange <= 18) {

                        cycleStep++;
                    }
                    else if (visibleRange <= 24 && visibleRange > 18 && cycleStep > 0 && cycleStep < 4) {

                        cycleStep++;
                    }
                    else if (visibleRange > 24 && cycleStep > 0 && cycleStep < 5) {

                        cycleStep++;
                    }
                    else {

                        if (cycleStep == 0)
                            cycleStep++;
                        else
                            cycleStep = 1;
                        label = markText;
                    }
                } catch (Exception e) {
                    if (markText != null)
                        label = markText;
                }

                if (!TextUtils.isEmpty(label)) {

                    labelOffset += lineChart.getXAxis().mLabelWidth;
                }

                return label;
            }
        }
    }


    /**
     * Column-chart card drawn by a Highcharts view. Unlike the other holders it is a non-static
     * inner class, and it reuses one HIOptions object whose chart, legend, axes and series are
     * replaced on every bind.
     */
    private class HighchartsHolder extends RecyclerView.ViewHolder {
        private HIChartView chartView;
        /**
         * Created once per holder. Each bind sets every section it uses again before passing the
         * object to the view.
         */
        private HIOptions highchartOptions;

        public TextView tvPoint;
        public TextView effectValueText;
        public TextView unitText;
        public TextView unitSuffixText;
        public TextView timeText;
        public LineChart lineChart;
        public ImageView treeImage;
        public Data cardData;

        String[] contentParts;


        public HighchartsHolder(View view, View.OnClickListener clickListener) {
            super(view);

            tvPoint = view.findViewById(R.id.tv_point);
            chartView = view.findViewById(R.id.hi_chart_hview);
            treeImage = (ImageView) view.findViewById(R.id.tree_img);
            unitText = (TextView) view.findViewById(R.id.line_unit_tx);
            unitSuffixText = (TextView) view.findViewById(R.id.line_unit_txs);

            effectValueText = (TextView) view.findViewById(R.id.txtvProductEffectValueLable);
            timeText = (TextView) view.findViewById(R.id.txtv_time);
            lineChart = (LineChart) view.findViewById(R.id.check_chart);
            // Shares the chart layout with the MPAndroidChart cards, so the line chart and the
            // unit suffix are hidden here.
            lineChart.setVisibility(View.GONE);
            unitSuffixText.setVisibility(View.GONE);

            highchartOptions = new HIOptions();

            view.setOnClickListener(clickListener);

        }

        /**
         * Header fields are set first, then the chart options, with axes and series built last in
         * buildHighchart.
         */
        public void bind(Data item) {
            this.cardData = item;
            if (item != null && !TextUtils.isEmpty(item.getRptUrl())) {
                treeImage.setVisibility(View.VISIBLE);
            } else {
                treeImage.setVisibility(View.INVISIBLE);
            }
            itemView.setTag(this.cardData);
            //设置时间
            timeText.setText(item.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleTimeColor())));
            //设置背景色
            itemView.setBackgroundColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getBackColor())));//背景颜色
            effectValueText.setText(item.getTabloidName());
            //设置小圆点颜色
            ((GradientDrawable) tvPoint.getBackground().mutate()).setColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleBackColor())));

            // A new column chart with a 40-pixel left margin replaces the previous chart section
            // in the shared options.
            HIChart opt_chart = new HIChart();
            opt_chart.setType("column");
            opt_chart.setMarginLeft(40);
            highchartOptions.setChart(opt_chart);

            HILegend legend = new HILegend();
            com.highsoft.highcharts.common.hichartsclasses.HICSSObject itemStyle = new com.highsoft.highcharts.common.hichartsclasses.HICSSObject();
            itemStyle.setFontSize("10px");
            legend.setItemStyle(itemStyle);
            legend.setMargin(0);
            // The legend sits at the bottom with no margin, moved 20 pixels down, in 10 px text.
            legend.setY(20);
            legend.setVerticalAlign("bottom");

            highchartOptions.setLegend(legend);

            HITitle title = new HITitle();
            title.setText("");
            highchartOptions.setTitle(title);

            com.highsoft.highcharts.common.hichartsclasses.HIExporting plotOptions = new com.highsoft.highcharts.common.hichartsclasses.HIExporting();
            plotOptions.setEnabled(false);
            // Turns off the Highcharts export menu and credits text for this card.
            highchartOptions.setExporting(plotOptions);

            com.highsoft.highcharts.common.hichartsclasses.HICredits credits = new com.highsoft.highcharts.common.hichartsclasses.HICredits();
            credits.setEnabled(false);
            highchartOptions.setCredits(credits);

            // Same split as in the MPAndroidChart holders: contents part 0 holds the categories
            // and parts 1 and 2 the two series, while marks parts 2 and 3 name them.
            contentParts = item.getContents().replace("[", "").replace("]", "").split(",");
            String[] markParts = item.getMarks().replace("[", "").replace("]", "").split(",");
            buildHighchart(contentParts, markParts);

        }

        /**
         * contentTexts needs at least two parts and marks at least three, or the array reads
         * throw.
         */
        private void buildHighchart(String[] contentTexts, String[] marks) {
            String[] titles = (marks.length>3)? new String[]{marks[2], marks[3]} : new String[]{marks[2]};

            //contentParts[0] 是x轴标签，contentTexts[1]的item是第一组柱状图数据、contentTexts[2]的item是第二组柱状图数据
            String[] dataValues_y = contentTexts[1].split(";");

            // Without contents part 2, the second series gets no values.
            String[] dataValues_y_ = (contentTexts.length>2)? contentTexts[2].split(";") : null;
            List<Float> entries = new ArrayList<>();
            List<Float> entries_ = new ArrayList<>();

            // Tooltip suffixes, set to 万 or % when any value of a series carries one and never
            // cleared. The last value seen decides: values 3万;4% leave %.
            String ext1 = "";
            String ext2 = "";
            Float min = null, max = null;
            // The values of part 1 drive the loop. A value that fails to parse is sent as 0 and
            // kept out of min and max.
            for (int i = 0; i < dataValues_y.length; i++) {
                float value = 0, value_ = 0;
                try {
                    String valueStr = dataValues_y[i];
                    if (valueStr.contains("万")) {
                        ext1 = "万";
                        valueStr = valueStr.replace("万", "");
                        ext1 = "万";
                    }
                    if (valueStr.contains("%")) {
                        ext1 = "%";
                        valueStr = valueStr.replace("%", "");
                        ext1 = "%";
                    }
                    value = Float.parseFloat(valueStr);

                    if (min == null)
                        min = value;

                    if (max == null)
                        max = value;

                    if (max < value)
                        max = value;

                    if (min > value)
                        min = value;

                } catch (Exception e) {

                }

                if(dataValues_y_ != null) {
                    try {
                        String valueStr = dataValues_y_[i];
                        if (valueStr.contains("万")) {
                            ext2 = "万";
                            valueStr = valueStr.replace("万", "");
                            ext2 = "万";
                        }
                        if (valueStr.contains("%")) {
                            ext2 = "%";
                            valueStr = valueStr.replace("%", "");
                            ext2 = "%";
                        }
                        value_ = Float.parseFloat(valueStr);

                        if (min == null)
                            min = value_;

                        if (max == null)
                            max = value_;

                        if (max < value_)
                            max = value_;

                        if (min > value_)
                            min = value_;

                    } catch (Exception e) {
                    }
                    entries_.add(value_);
                }
                entries.add(value);
            }

            HILabels xAxisLabels = new HILabels();
            // Runs in the chart's JavaScript: labels longer than 10 characters are cut to their
            // first 10 plus "...", so "North Region West" shows as "North Regi...".
            xAxisLabels.setFormatter(new HIFunction("function () {" +
					"if(this.value.length > 10){" +
					"return this.value.substring(0,10) + '...'" +
					"}" +
					"return this.value" +
					"}"));
            HIXAxis xaxis = new HIXAxis();
            xaxis.setLabels(xAxisLabels);
            // Categories come from the contentParts field, which bind set to the same array it
            // passed in.
            List<String> mCategories = new ArrayList<String>(Arrays.asList(contentParts[0].split(";")));
            xaxis.setCategories(mCategories);
			List<HIXAxis> xAxis = new ArrayList<>();
            xAxis.add(xaxis);
            highchartOptions.setXAxis(xAxis);

            HIYAxis yaxis = new HIYAxis();
            // The y axis starts at 0 whatever the data; only max sets a limit.
            yaxis.setMin(0);
            float maxY;
            // The top gets the same thirtieth of padding, so a max of 90 gives 93. When nothing
            // parses, setMax is not called.
            if (min != null && max != null) {

                if (max < 0) {
                    final BigDecimal decimal = new BigDecimal(max - max / 30);
                    maxY = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                } else {

                    final BigDecimal decimal = new BigDecimal(max + max / 30);
                    maxY = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                yaxis.setMax(maxY);
            }
			List<HIYAxis> yAxis = new ArrayList<>();
            yAxis.add(yaxis);
            highchartOptions.setYAxis(yAxis);

            // With grouping off, both series draw in the same category slot. Point placements of
            // -0.2 and 0.2 shift the first left and the second right, so they overlap partly. The
            // first is translucent at alpha 0.4, and the second is opaque.
            com.highsoft.highcharts.common.hichartsclasses.HIColumn firstBarline = new com.highsoft.highcharts.common.hichartsclasses.HIColumn();
            firstBarline.setGrouping(false);
            firstBarline.setShadow(false);
            firstBarline.setPointPadding(0.3);
            firstBarline.setPointPlacement(-0.2f);
            // One events object is shared by both series. Its legendItemClick handler returns
            // false, which stops Highcharts from hiding a series when its legend entry is tapped.
            com.highsoft.highcharts.common.hichartsclasses.HIEvents barPlotOptions = new com.highsoft.highcharts.common.hichartsclasses.HIEvents();
            firstBarline.setColor(HIColor.initWithRGBA(254,186,52, 0.4f));
            firstBarline.setName(titles[0]);
            firstBarline.setData(entries);
            HITooltip one_h5 = new HITooltip();
            one_h5.setValueSuffix(ext1);
            firstBarline.setTooltip(one_h5);

            HIFunction clickFunction = new HIFunction("function () {" +
                    "return false;" +
                    "}");
            barPlotOptions.setLegendItemClick(clickFunction);

            firstBarline.setEvents(barPlotOptions);

            com.highsoft.highcharts.common.hichartsclasses.HIColumn secondBarline = new com.highsoft.highcharts.common.hichartsclasses.HIColumn();
            secondBarline.setGrouping(false);
            secondBarline.setShadow(false);
            // The second series is always added, even without a name or values.
            if (titles.length > 1) secondBarline.setName(titles[1]);
            secondBarline.setPointPadding(0.3);
            secondBarline.setPointPlacement(0.2f);
            secondBarline.setBorderWidth(0);
            secondBarline.setColor(HIColor.initWithRGBA(33, 129, 210, 1));
            secondBarline.setData(entries_);
            secondBarline.setEvents(barPlotOptions);
            HITooltip two_h5 = new HITooltip();
            two_h5.setValueSuffix(ext2);
            secondBarline.setTooltip(two_h5);

            List<HISeries> series = new ArrayList<>();
            series.add(firstBarline);
            series.add(secondBarline);
            highchartOptions.setSeries(series);


            HITooltip tooltip = new HITooltip();
            // A single shared tooltip lists both series for the hovered category, each with its
            // own suffix.
            tooltip.setShared(true);
            highchartOptions.setTooltip(tooltip);


            // Hands the finished options to the view.
            chartView.setOptions(highchartOptions);

        }
    }

    /**
     * Vertical two-series bar card using the bar_chart view, with y labels on the left axis. Its
     * data handling matches Holder_HBar except where noted.
     */
    public static class Holder_Bar extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView tvPoint;
        public TextView unitText;
        public TextView unitSuffixText;
        public TextView effectValueText;
        public TextView timeText;
        public LineChart lineChart;
        public BarChart barChart;
        public ImageView treeImage;
        public Data cardData;

        String[] contentParts;

        int labelIndex = 0;

        public Holder_Bar(View arg0, View.OnClickListener clickListener) {
            super(arg0);

            rootView = arg0;
            tvPoint = arg0.findViewById(R.id.tv_point);
            unitText = (TextView) arg0.findViewById(R.id.line_unit_tx);
            unitSuffixText = (TextView) arg0.findViewById(R.id.line_unit_txs);
            lineChart = (LineChart) arg0.findViewById(R.id.check_chart);
            // Uses R.id.bar_chart rather than the hbar_chart view that Holder_HBar shows.
            barChart = (BarChart) arg0.findViewById(R.id.bar_chart);
            treeImage = (ImageView) arg0.findViewById(R.id.tree_img);
            timeText = (TextView) arg0.findViewById(R.id.txtv_time);
            effectValueText = (TextView) arg0.findViewById(R.id.txtvProductEffectValueLable);
            // 柱状图
            barChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);

            rootView.setClickable(true);
            rootView.setOnClickListener(clickListener);

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            rootView.callOnClick();
        }

        public void bind(Data item) {
            this.cardData = item;
            if (item != null && !TextUtils.isEmpty(item.getRptUrl())) {
                treeImage.setVisibility(View.VISIBLE);
            } else {
                treeImage.setVisibility(View.INVISIBLE);
            }
            rootView.setTag(this.cardData);
            String nulStr = item.getMarks().replace("[", "").replace("]", "");

            timeText.setText(item.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleTimeColor())));
            rootView.setBackgroundColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getBackColor())));//背景颜色
            effectValueText.setText(item.getTabloidName());
            ((GradientDrawable) tvPoint.getBackground().mutate()).setColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleBackColor())));

            configureChart();

        }

        void setupBarData(String[] contentTexts, String[] marks) {

            final String mainUnit = marks[0];

            final List<String> subUnits = new LinkedList<>();

            if (marks.length > 3)
                subUnits.addAll(Arrays.asList(marks[2], marks[3]));
            else
                subUnits.addAll(Arrays.asList(marks[2]));

            // 得到实际数据
            String[] values = contentTexts[1].split(";");
            String[] counts = null;
            if (contentTexts.length > 2)
                counts = contentTexts[2].split(";");

            final List<BarEntry>[] entryLists = new List[2];
            entryLists[0] = new LinkedList<>();
            entryLists[1] = new LinkedList<>();

            Float min = null, max = null;
            for (int i = 0; i < values.length; i++) {

                float value = 0, fcount = 0;

                try {
                    String valueStr = values[i];
                    if (valueStr.contains("%"))
                        valueStr = valueStr.replace("%", "");

                    value = Float.parseFloat(valueStr);

                    if (min == null)
                        min = value;

                    if (max == null)
                        max = value;

                    if (max < value)
                        max = value;

                    if (min > value)
                        min = value;

                } catch (Exception e) {

                }

                if (counts != null) {
                    try {
                        String valueStr = counts[i];
                        if (valueStr.contains("万"))
                            valueStr = valueStr.replace("万", "");
                        // Counts here lose both '万' and '%', so 5% in the counts plots as 5.
                        if (valueStr.contains("%"))
                            valueStr = valueStr.replace("%", "");
                        fcount = Float.parseFloat(valueStr);

                        if (min == null)
                            min = fcount;

                        if (max == null)
                            max = fcount;

                        if (max < fcount)
                            max = fcount;

                        if (min > fcount)
                            min = fcount;

                    } catch (Exception e) {

                    }
                    entryLists[1].add(new BarEntry(i, fcount, subUnits.get(1)));
                }
                entryLists[0].add(new BarEntry(i, value, subUnits.get(0)));
            }

            // 控制间距以获得更好的视图
            if (min != null && max != null) {

                if (min < 0) {
                    final BigDecimal decimal = new BigDecimal(min + min / 30);
                    barChart.getAxisLeft().setAxisMinimum(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                } else {

                    final BigDecimal decimal = new BigDecimal(min - min / 30);
                    barChart.getAxisLeft().setAxisMinimum(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }

                if (max < 0) {

                    final BigDecimal decimal = new BigDecimal(max - max / 30);
                    barChart.getAxisLeft().setAxisMaximum(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                } else {

                    final BigDecimal decimal = new BigDecimal(max + max / 30);
                    barChart.getAxisLeft().setAxisMaximum(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }
            } else {

                barChart.getAxisLeft().setAxisMinimum(0);
                barChart.getAxisLeft().setAxisMaximum(8);
            }

            // Y轴刻度保留两位小数
            barChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                // Shows every label, rounded half-up to two places, unlike the alternating
                // right-axis labels in Holder_HBar.
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    final float rounded = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    String text = rounded + "";
                    return "" + rounded;
                }
            });

            unitText.setText(mainUnit);
            unitText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getMarkColor())));
            unitSuffixText.setText("");
            unitSuffixText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getMarkColor())));

            final BarDataSet[] dataSets = new BarDataSet[2];
            final ArrayList<IBarDataSet> barDataSets = new ArrayList<IBarDataSet>();
            for (int i = 0; i < subUnits.size(); i++) {
                if (null == entryLists[i]) break;

                final YAxis.AxisDependency yAxis = YAxis.AxisDependency.LEFT;
                dataSets[i] = new BarDataSet(entryLists[i], subUnits.get(i));

                dataSets[i].setAxisDependency(yAxis);

                if (i == 0)
                    dataSets[i].setColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getKpiColor_T1())));
                else
                    dataSets[i].setColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getKpiColor_T2())));
                dataSets[i].setValueTextSize(9f);
                dataSets[i].setDrawValues(false);
                barDataSets.add(dataSets[i]);
            }

            final BarData barData = new BarData(barDataSets);

            // 多组数据时设置柱宽并分组
            if (barData.getDataSetCount() > 1) {
                // (0.315 + 0.035) × 2 + 0.3 = 1.0, so each pair again fills one x unit starting at
                // -0.7.
                barData.setBarWidth(0.315f);
                barData.groupBars(-(0.7f), 0.3f, 0.035f);
            }

            final QuickHeadChartMarker mv = new QuickHeadChartMarker(rootView.getContext(), contentTexts);

            mv.setAdd(true);

            mv.setChartView(barChart); // For bounds control

            barChart.setMarker(mv); // Set the marker to the chart

            // 将数据应用到图表
            barChart.setData(barData);
        }

        void configureChart() {
            barChart.setDrawGridBackground(false);

            barChart.getDescription().setEnabled(false);

            // 启用触屏手势
            barChart.setTouchEnabled(true);

            // 是否可以拖拽
            barChart.setDragEnabled(false);

            // 是否可以缩放
            barChart.setScaleEnabled(false);

            barChart.setPinchZoom(false);

            barChart.setNoDataText("暂无数据");
            barChart.setNoDataTextColor(ContextCompat.getColor(rootView.getContext(), R.color.gray_666));

            final XAxis xAxis = barChart.getXAxis();

            contentParts = cardData.getContents().replace("[", "").replace("]", "").split(",");
            String[] markParts = cardData.getMarks().replace("[", "").replace("]", "").split(",");

            if (contentParts.length > 0) {

                final String[] contents = contentParts[0].split(";");
                final int barNum = contents.length;

                // Not forced here, unlike the other two chart holders. BarLabelFormatter still
                // skips labels based on this count.
                xAxis.setLabelCount(barNum, false);
            }

            xAxis.setGridLineWidth(1f);
            xAxis.setAxisMinimum(0f);

            if (markParts[1].split(";").length > 2 && !TextUtils.isEmpty(markParts[1].split(";")[2])) {
                xAxis.setDrawGridLines(true);
                xAxis.enableGridDashedLine(0, 10, 0); // 设置虚线
                xAxis.setGridColor(Color.parseColor("#" + markParts[1].split(";")[2]));
            } else xAxis.setDrawGridLines(false);

            if (markParts[1].split(";").length > 0 && !TextUtils.isEmpty(markParts[1].split(";")[0])) {
                xAxis.setDrawAxisLine(true);
                xAxis.setAxisLineColor(Color.parseColor("#" + AppUtils.emptyToDefault(markParts[1].split(";")[0])));
            } else xAxis.setDrawAxisLine(false);

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            xAxis.setValueFormatter(new BarLabelFormatter());

            final YAxis leftAxis = barChart.getAxisLeft();

            if (TextUtils.isEmpty(cardData.getContentColor_N())) {
                xAxis.setDrawLabels(false);
                leftAxis.setDrawLabels(false);
            } else {
                xAxis.setDrawLabels(true);
                leftAxis.setDrawLabels(true);
                xAxis.setTextColor(Color.parseColor("#" + cardData.getContentColor_N()));
                leftAxis.setTextColor(Color.parseColor("#" + cardData.getContentColor_N()));
            }
            leftAxis.setAxisMinimum(0f);
            leftAxis.setZeroLineWidth(5f);

            leftAxis.setLabelCount(8);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawTopYLabelEntry(true);

            if (markParts[1].split(";").length > 3 && !TextUtils.isEmpty(markParts[1].split(";")[3])) {
                leftAxis.setDrawGridLines(true);
                leftAxis.enableGridDashedLine(0, 10, 0); // 设置虚线
                leftAxis.setGridColor(Color.parseColor("#" + markParts[1].split(";")[3]));
            } else leftAxis.setDrawGridLines(false);

            if (markParts[1].split(";").length > 1 && !TextUtils.isEmpty(markParts[1].split(";")[1])) {
                leftAxis.setDrawAxisLine(true);
                leftAxis.setAxisLineColor(Color.parseColor("#" + AppUtils.emptyToDefault(markParts[1].split(";")[1])));
            } else leftAxis.setDrawAxisLine(false);

            leftAxis.setGranularity(1);
            leftAxis.setSpaceTop(10);
            leftAxis.setAxisMinimum(0);

            barChart.getAxisRight().setEnabled(false);

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setForm(Legend.LegendForm.LINE);
            legend.setFormSize(8f);
            legend.setFormLineWidth(3f);
            legend.setMaxSizePercent(0.5f);
            legend.setWordWrapEnabled(true);
            legend.setFormToTextSpace(4f);

            legend.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(cardData.getMarkColor())));

            legend.setXEntrySpace(8);

            // This runs last, so the data-derived setAxisMinimum value on the left axis follows the setAxisMinimum(0f) and
            // setAxisMinimum(0) calls above.
            setupBarData(contentParts, markParts);
        }

        /**
         * Like LineLabelFormatter, it hands out contentParts[0] labels by call order, advancing
         * the holder's labelIndex.
         */
        public class BarLabelFormatter implements IAxisValueFormatter {

            int cycleStep = 0;

            int labelOffset = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                String label = "";

                final String[] contents = contentParts[0].split(";");

                String markText = null;
                try {

                    markText = contents[labelIndex];

                    labelIndex++;

                    if (markText.equals(contents[contents.length - 1])) {
                        cycleStep = 0;
                        labelOffset = 0;
                        labelIndex = 0;
                    }

                    // Same thinning as LineLabelFormatter, keyed on the count from axis.getLabelCount(). The
                    // last label is always shown.
                    final int visibleRange = axis.getLabelCount();

                    // 按可见数量间隔若干个标签显示一个
                    if (cycleStep < 2 && cycleStep > 0 && visibleRange > 6 && visibleRange <= 12) {

                        cycleStep++;
                    } else if (cycleStep < 3 && cycleStep > 0 && visibleRange > 12 && visibleRange <= 18) {

                        cycleStep++;
                    }
                    else if (visibleRange <= 24 && visibleRange > 18 && cycleStep > 0 && cycleStep < 4) {

                        cycleStep++;
                    }
                    else if (visibleRange > 24 && cycleStep > 0 && cycleStep < 5) {

                        cycleStep++;
                    }
                    else {

                        if (cycleStep == 0)
                            cycleStep++;
                        else
                            cycleStep = 1;
                        label = markText;
                    }
                } catch (Exception e) {
                    if (markText != null)
                        label = markText;
                }

                if (!TextUtils.isEmpty(label)) {

                    labelOffset += lineChart.getXAxis().mLabelWidth;
                }

                return label;
            }
        }
    }

    /**
     * Task card with a title, a status badge, a corner mark, content, a description, and an end
     * time and assignee split from marks. An eye icon appears for records whose hide limit is 1.
     */
    public static class Holder_Work extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView tvPoint;
        private TextView workText;
        private TextView signText;
        private TextView rightText;
        private TextView taskContentText;
        private TextView timeEndText;
        private LinearLayout countLayout;
        private ImageView eyeIcon;
        private TextView assignInfoText;
        private TextView descriptionText;

        public Holder_Work(@NonNull View itemView, View.OnClickListener clickListener) {
            super(itemView);
            rootView = itemView;

            tvPoint = itemView.findViewById(R.id.tv_point);
            workText = (TextView) rootView.findViewById(R.id.workTV);
            signText = (TextView) rootView.findViewById(R.id.signTV);
            rightText = (TextView) rootView.findViewById(R.id.rightTV);
            taskContentText = (TextView) rootView.findViewById(R.id.task_content);
            timeEndText = (TextView) rootView.findViewById(R.id.time_end_tv);
            countLayout = (LinearLayout) rootView.findViewById(R.id.countLayout);
            eyeIcon = (ImageView) rootView.findViewById(R.id.iv_eye);
            assignInfoText = (TextView) rootView.findViewById(R.id.assignInfoTv);
            descriptionText = (TextView) rootView.findViewById(R.id.taskDescriptionTv);

            rootView.setOnClickListener(clickListener);
            // The icon shares the card's listener and carries the same record as tag, so the
            // listener gets the Data from either view.
            eyeIcon.setOnClickListener(clickListener);

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }

        public void bind(Data item) {
            // One try covers all of bind, so any exception, such as a bad colour, stops binding at
            // that point. The later views then keep an earlier record's values.
            try {
                // Concatenating with "" never gives an empty string, so the result comes down to
                // getCardHideLimit() == 1.
                if (item != null && !TextUtils.isEmpty(item.getCardHideLimit() + "") && item.getCardHideLimit() == 1) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.GONE);
                }

                workText.setText(item.getTabloidName());
                rootView.setTag(item);
                eyeIcon.setTag(item);
                signText.setText(item.getPOComent());
                // The background is set again on every bind and mutated before colouring, so each
                // badge gets its own colour without changing other views that use btn_circle.
                signText.setBackgroundResource(R.drawable.btn_circle);
                ((GradientDrawable) signText.getBackground().mutate()).setColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getPOColor())));
                signText.setTextColor(Color.WHITE);
                rightText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getCornerColor())));
                rightText.setText(item.getCornerMark());
                taskContentText.setText(item.getContents());
                descriptionText.setText(item.getDescribe());
                String markText = item.getMarks();
                // marks must hold exactly two lines: the first becomes the end time and the second
                // the assign info. One line or three clears both views.
                String[] markStrs = markText.split("\n");
                if (markStrs.length == 2) {
                    assignInfoText.setText(markStrs[1]);
                    timeEndText.setText(markStrs[0]);

                } else {
                    assignInfoText.setText(null);
                    timeEndText.setText(null);
                }
            } catch (Exception e) {

            }

        }
    }
}
