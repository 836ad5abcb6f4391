/*
 * Shows a report as up to five chart lists, an analysis summary, a strip of tabs and a scrollable
 * table grid, and handles paging, sorting, tab switching and drill-down for it. showReportParam
 * reads template attributes to set what is visible, the chart titles, the key each chart slot
 * matches and the tab list. showChartItem then receives the loaded data: it binds chart adapters,
 * caches the table groups in dataGroups and calls refreshReport, which rebuilds the shared
 * PagedParam lists and the grid panel for the group chosen by PartID. Paging, sort, tab, filter
 * and row clicks rewrite currentParams and its paramMaps, then either reload through
 * presenter.loadChart or hand a PageRequest to the host activity's ActivityCallback.navigate.
 */
package com.telnobex.sq.sh.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.event.ReportEvent;

import butterknife.BindView;

import app.config2.AppConfig;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplisttplctr;
import com.telnobex.sq.bean.respone.commonreport.Chart.Datatitle;
import com.telnobex.sq.bean.respone.excelform.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.common.ChartFragmentAdapt;
import com.telnobex.sq.sh.adapter.common.ChartLabelTreeAdapter;
import com.telnobex.sq.sh.adapter.common.ScrollableTableAdapter;
import com.telnobex.sq.shop.logic.AttributeItem;
import com.telnobex.sq.shop.logic.AttributeOption;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.ColumnAttribute;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.shop.logic.ShopOption;
import com.telnobex.sq.shop.logic.StatusConstants;
import com.telnobex.sq.sh.view.GoodsBottomButton;
import com.telnobex.sq.sh.view.MyNestedScrollView;
import com.telnobex.sq.sh.view.ScorllablePanelView;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.PageRequest;
import failure.ActivityCallback;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for a single report level, registered both on the default EventBus and in the host
 * ReportActivity's fragmentStack. It listens to layout changes of the chart lists and to the goods
 * bottom bar.
 */
@SuppressLint("ValidFragment")
public class ReportChartFragment extends BaseTemplateFragment implements View.OnLayoutChangeListener, GoodsBottomButton.GoodsBottomButtonListener {
    public static final String TAG3 = "ReportChartFragment";
    /**
     * Set when refreshReport fills a table group, and cleared when append-mode paging reaches the
     * last page; onScrollChanged shows the pager bar only while it is true.
     */
    boolean hasData;
    /**
     * The five chart lists and their titles are slot 1 to 5 in this order, matching the
     * IsShowChartN attributes and the chartDefaultN keys.
     */
    @BindView(R.id.first_chartrv)
    RecyclerView first_chartrv;

    @BindView(R.id.second_chartrv)
    RecyclerView second_chartrv;

    @BindView(R.id.three_chartrv)
    RecyclerView three_chartrv;

    @BindView(R.id.four_chartrv)
    RecyclerView four_chartrv;

    @BindView(R.id.five_chartrv)
    RecyclerView five_chartrv;

    @BindView(R.id.first_title_tx)
    TextView first_title_tx;

    @BindView(R.id.second_title_tx)
    TextView second_title_tx;

    @BindView(R.id.fltReportRoot)
    FrameLayout fltReportRoot;

    /**
     * The table panel; refreshReport can swap in a newly built instance, so this reference does
     * not always point at the view from the layout.
     */
    @BindView(R.id.scrpExcel)
    ScorllablePanelView scrpExcel;

    @BindView(R.id.three_title_tx)
    TextView three_title_tx;

    @BindView(R.id.turn_toimg)
    ImageView turn_toimg;

    @BindView(R.id.four_title_tx)
    TextView four_title_tx;

    @BindView(R.id.grdvItemTrees)
    RecyclerView grdvItemTrees;

    @BindView(R.id.five_title_tx)
    TextView five_title_tx;

    @BindView(R.id.chart_totaltx)
    TextView chart_totaltx;

    @BindView(R.id.right_img)
    ImageView right_img;

    @BindView(R.id.chart_totalrl)
    RelativeLayout chart_totalrl;

    @BindView(R.id.report_rl)
    RelativeLayout report_rl;

    @BindView(R.id.report_chart)
    FrameLayout report_chart;

    @BindView(R.id.scrollView_chart_fl)
    FrameLayout scrollView_chart_fl;

    @BindView(R.id.chart_area_ll)
    LinearLayout chart_area_ll;

    @BindView(R.id.searchItemHead)
    LinearLayout searchItemHead;

    /**
     * Holds the last adapter created by bindChartAdapters; while no chart list has ever matched a
     * slot it stays null, and that clears chartVisible.
     */
    private ChartFragmentAdapt chartAdapter;

    @BindView(R.id.scrollView_chart)
    MyNestedScrollView scrollView_chart;

    /**
     * No-argument constructor, which the Android framework needs to re-create the fragment after
     * process death.
     */
    public ReportChartFragment() {
    }

    /**
     * Passes the report parameters to the superclass, which keeps them as currentParams.
     */
    @SuppressLint("ValidFragment")
    public ReportChartFragment(BaseParam2 currentParams) {
        super(currentParams);
    }

    /**
     * Each holds the defaultV of the matching IsShowChartN attribute. bindChartAdapters puts a
     * chart list into slot N when the list's key ends with "," plus this trimmed value. For
     * example, a key "x,3" with chartDefault2 "3" fills the second list. While a slot keeps "-1",
     * only keys ending in ",-1" match it.
     */
    String chartDefault1 = "-1", chartDefault2 = "-1", chartDefault3 = "-1", chartDefault4 = "-1", chartDefault5 = "-1";

    /**
     * Passes the current top of the table block to the scroll view, and only while the table is
     * shown. showChartItem posts this, so the top is read after the new data has been laid out.
     */
    private void scrollToReport() {
        if (report_rl.getVisibility() == View.VISIBLE) {
            scrollView_chart.setCanScroll(report_rl.getTop());
        }

    }

    /**
     * Shows the pager bar once the scroll passes the charts. The threshold is one newMarginHeight
     * per visible chart plus the summary block's bottom, less 200 px. For example, a 1080 px wide
     * screen gives newMarginHeight 667, so two charts with the summary bottom at 300 give 1334 +
     * 300 - 200 = 1434.
     */
    private void onScrollChanged(int newMarginHeight, int mBottomHeight, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int chartY = 0;
        if (chart_area_ll.getVisibility() == View.VISIBLE) {
            chartY = (newMarginHeight * visibleChartCount) + chart_totalrl.getBottom() - 200;
        } else {
            // With the chart area hidden, only the summary block counts, less 100 px.
            chartY = chart_totalrl.getBottom() - 100;
        }

        // A threshold under mBottomHeight (half the screen height) is treated as 0, so a short
        // chart area shows the pager at any scroll position. The pager stays hidden while no table
        // data is present.
        if (scrollY >= (chartY < mBottomHeight ? 0 : chartY) && hasData) {
            excelPagesRoot.setVisibility(View.VISIBLE);
        } else {
            excelPagesRoot.setVisibility(View.GONE);
        }

        // Refreshed on every scroll, so the scroll view always holds the table's current top after
        // any layout shift.
        if (report_rl.getVisibility() == View.VISIBLE) {
            scrollView_chart.setCanScroll(report_rl.getTop());
        }
    }

    // 手指抬起时纵向位移不超过 50 像素则消费该事件
    private static boolean handleSwipe(Float[] yd, float[] xd, View v, MotionEvent event) {
        // yd and xd are two-slot arrays owned by the touch-listener lambda in bindViews: slot 0
        // keeps the down position and slot 1 the up position, so they persist between the two
        // events.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            yd[0] = event.getRawY();
            xd[0] = event.getRawX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            yd[1] = event.getRawY();
            xd[1] = event.getRawX();
            // Returning true makes the touch listener consume the lift, so the scroll view does
            // not handle it. For example, a press at y 500 and a lift at y 530 give dy 30, inside
            // the 50 px band, and the lift is consumed. A lift at y 600 gives dy 100, and the
            // vertical test fails.
            if ((!(yd[1] - yd[0] < -50) && !(yd[1] - yd[0] > 50)) || (!(xd[1] - xd[0] > -50) && !(xd[1] - xd[0] < 50))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set by onActionDone.
     */
    boolean contentShown = false;

    /**
     * Asks the host activity to switch views, with request type 6, the root parameters from
     * navStack and the last selection key. It then drops currentMode to 0. The activity must
     * implement ActivityCallback, or the cast throws.
     */
    private void onTurnToImg(View v) {

        PageRequest request = new PageRequest();
        request.requestType = 6;
        request.payload = navStack.get(0);
        request.extra = lastSelectionKey;
        request.flag = 1;

        ((ActivityCallback) getActivity()).navigate(request);

        currentMode = 0;
    }

    /**
     * Watermarks the chart container at its current size, together with the table panel.
     * refreshReport posts this call, so the sizes are read after layout.
     */
    private void saveChartImage(String watermark) {
        AppUtils.addWatermark(scrollView_chart_fl, scrollView_chart_fl.getWidth(), scrollView_chart_fl.getHeight(), scrpExcel, 0, Color.parseColor("#44999999"), getContext(), watermark);
    }

    /**
     * Incremented once per chart slot shown by showReportParam. onScrollChanged multiplies it by
     * the per-chart height when placing the pager threshold.
     */
    public int visibleChartCount = 0;

    /**
     * Starts at 1 and is set to 0 by onTurnToImg.
     */
    public int currentMode = 1;

    /**
     * Applies the report template attributes in one pass and then builds the tab strip. A chart
     * title is read by setChartTitle at the moment its IsShowChartN entry is handled, so a
     * ChartNName entry must come earlier in the list for its title to appear. The superclass call
     * runs whether or not data was given. tabAdapter exists only after this method has run with
     * data, and refreshReport and onShopClicked depend on it.
     */
    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {

        if (data != null && data.getxAPPListTplctr() != null) {
            Iterator<Xapplisttplctr> xapplisttplctrIterator = data.getxAPPListTplctr().iterator();
            while (xapplisttplctrIterator.hasNext()) {
                Xapplisttplctr xapplisttplctr = xapplisttplctrIterator.next();

                // An entry with a null attribute name is skipped; later attributes, the tab
                // filtering, the tab adapter and the superclass call still run.
                if (xapplisttplctr.getAttrName() == null) {
                    continue;
                }

                // TabNName entries are kept by name so that hidden tabs can be dropped from the
                // map later and the adapter can show tab captions.
                if (xapplisttplctr.getAttrName() != null && xapplisttplctr.getAttrName().startsWith("Tab") && xapplisttplctr.getAttrName().endsWith("Name")) {
                    tabNameMap.put(xapplisttplctr.getAttrName(), xapplisttplctr);
                }

                // The "le" test keeps out IsShowTable, which also starts with IsShowTab. Only the
                // per-tab flags such as IsShowTab1 reach tabList.
                if (xapplisttplctr.getAttrName() != null && xapplisttplctr.getAttrName().startsWith("IsShowTab") && !xapplisttplctr.getAttrName().endsWith("le")) {
                    tabList.add(xapplisttplctr);
                }

                // Value "1" shows the chart area. Any other value hides it and clears
                // chartVisible, which makes refreshTreeAdapter dismiss the waiting dialog.
                if (xapplisttplctr.getAttrName().equals("IsShowChart")) {

                    if (xapplisttplctr.getAttrValue().equals("1")) {
                        chart_area_ll.setVisibility(View.VISIBLE);
                    } else {
                        chart_area_ll.setVisibility(View.GONE);
                        chartVisible = false;
                    }
                }

                // report_rl's visibility set here decides, later, whether scrollToReport acts and
                // whether an empty table shows the no-data toast.
                if (xapplisttplctr.getAttrName().equals("IsShowTable")) {

                    if (xapplisttplctr.getAttrValue().equals("1")) {
                        fltReportRoot.setVisibility(View.VISIBLE);
                        report_rl.setVisibility(View.VISIBLE);
                    } else {
                        fltReportRoot.setVisibility(View.GONE);
                        report_rl.setVisibility(View.GONE);
                    }
                }


                // Shows or hides the analysis summary block that setChartTotal fills.
                if (xapplisttplctr.getAttrName().equals("AnalysisContent")) {

                    if (xapplisttplctr.getAttrValue().equals("1")) {
                        chart_totalrl.setVisibility(View.VISIBLE);
                    } else {
                        chart_totalrl.setVisibility(View.GONE);
                    }
                }

                if (xapplisttplctr.getAttrName().equals("Chart1Name")) {
                    chart1Name = xapplisttplctr.getAttrValue();
                }

                if (xapplisttplctr.getAttrName().equals("Chart2Name")) {
                    chart2Name = xapplisttplctr.getAttrValue();
                }

                if (xapplisttplctr.getAttrName().equals("Chart3Name")) {
                    chart3Name = xapplisttplctr.getAttrValue();
                }

                if (xapplisttplctr.getAttrName().equals("Chart4Name")) {
                    chart4Name = xapplisttplctr.getAttrValue();
                }

                if (xapplisttplctr.getAttrName().equals("Chart5Name")) {
                    chart5Name = xapplisttplctr.getAttrValue();
                }

                // defaultV is recorded even when the chart is hidden. Any value other than "0"
                // shows the slot. Slot 1 always gets the layout listener when shown.
                if (xapplisttplctr.getAttrName().equals("IsShowChart1")) {

                    chartDefault1 = xapplisttplctr.getDefaultV();

                    if (!xapplisttplctr.getAttrValue().equals("0")) {
                        first_chartrv.setVisibility(View.VISIBLE);
                        first_title_tx.setVisibility(View.VISIBLE);
                        setChartTitle(first_title_tx, 1);
                        visibleChartCount++;

                        first_chartrv.addOnLayoutChangeListener(this);
                    } else {
                        first_title_tx.setVisibility(View.GONE);
                        first_chartrv.setVisibility(View.GONE);
                    }
                }

                if (xapplisttplctr.getAttrName().equals("IsShowChart2")) {

                    chartDefault2 = xapplisttplctr.getDefaultV();
                    if (!xapplisttplctr.getAttrValue().equals("0")) {
                        second_chartrv.setVisibility(View.VISIBLE);
                        second_title_tx.setVisibility(View.VISIBLE);
                        setChartTitle(second_title_tx, 2);
                        visibleChartCount++;
                        // Slots 2 to 5 get the layout listener only when they are the first
                        // visible chart. For example, with chart 1 hidden and charts 2 and 3
                        // shown, the count reaches 1 at slot 2, which is registered, and 2 at slot
                        // 3, which is not.
                        if (visibleChartCount == 1) {
                            second_chartrv.addOnLayoutChangeListener(this);
                        }
                    } else {
                        second_chartrv.setVisibility(View.GONE);
                        second_title_tx.setVisibility(View.GONE);
                    }
                }


                if (xapplisttplctr.getAttrName().equals("IsShowChart3")) {
                    chartDefault3 = xapplisttplctr.getDefaultV();
                    if (!xapplisttplctr.getAttrValue().equals("0")) {
                        three_chartrv.setVisibility(View.VISIBLE);
                        three_title_tx.setVisibility(View.VISIBLE);
                        setChartTitle(three_title_tx, 3);
                        visibleChartCount++;
                        if (visibleChartCount == 1) {
                            three_chartrv.addOnLayoutChangeListener(this);
                        }
                    } else {
                        three_chartrv.setVisibility(View.GONE);
                        three_title_tx.setVisibility(View.GONE);
                    }

                }

                if (xapplisttplctr.getAttrName().equals("IsShowChart4")) {
                    chartDefault4 = xapplisttplctr.getDefaultV();
                    if (!xapplisttplctr.getAttrValue().equals("0")) {
                        four_chartrv.setVisibility(View.VISIBLE);
                        four_title_tx.setVisibility(View.VISIBLE);
                        setChartTitle(four_title_tx, 4);
                        visibleChartCount++;
                        if (visibleChartCount == 1) {
                            four_chartrv.addOnLayoutChangeListener(this);
                        }
                    } else {
                        four_chartrv.setVisibility(View.GONE);
                        four_title_tx.setVisibility(View.GONE);
                    }

                }

                if (xapplisttplctr.getAttrName().equals("IsShowChart5")) {
                    chartDefault5 = xapplisttplctr.getDefaultV();
                    if (!xapplisttplctr.getAttrValue().equals("0")) {
                        five_chartrv.setVisibility(View.VISIBLE);
                        five_title_tx.setVisibility(View.VISIBLE);
                        setChartTitle(five_title_tx, 5);
                        visibleChartCount++;
                        if (visibleChartCount == 1) {
                            five_chartrv.addOnLayoutChangeListener(this);
                        }
                    } else {
                        five_chartrv.setVisibility(View.GONE);
                        five_title_tx.setVisibility(View.GONE);
                    }

                }

            }
            // count is the 1-based position in tabList, and it advances even after a removal, so
            // an entry is dropped only if its name is exactly IsShowTab plus that position and its
            // value is "0". For example, with [IsShowTab1=1, IsShowTab2=0], position 2 matches, so
            // Tab2Name and that entry are removed.
            Iterator<Xapplisttplctr> xapplisttplctrs = tabList.iterator();
            int count = 1;
            while (xapplisttplctrs.hasNext()) {
                Xapplisttplctr xapplisttplctr = xapplisttplctrs.next();
                if (xapplisttplctr.getAttrName().equals("IsShowTab" + count) && xapplisttplctr.getAttrValue().equals("0")) {
                    tabNameMap.remove("Tab" + count + "Name");
                    xapplisttplctrs.remove();
                }
                count++;
            }

            // Horizontal tab strip over the filtered list and name map. A tab click comes back
            // through onClick's label_sel_rl branch, which expects the tab entry as the view tag
            // and the position under the toexcelname tag.
            WrapContentLinearLayoutManager layoutManager0 = new WrapContentLinearLayoutManager(getContext());
            layoutManager0.setOrientation(RecyclerView.HORIZONTAL);
            labelRecycler.setLayoutManager(layoutManager0);
            tabAdapter = new ChartLabelTreeAdapter(getContext(), this, tabList, tabNameMap);
            labelRecycler.setAdapter(tabAdapter);
        }

        super.showReportParam(data);

    }

    String chart1Name, chart2Name, chart3Name, chart4Name, chart5Name;

    /**
     * Copies the stored chart name for slots 1 to 5. Any other number leaves the text unchanged.
     */
    public void setChartTitle(TextView textView, int num) {
        switch (num) {
            case 1:
                textView.setText(chart1Name);
                break;
            case 2:
                textView.setText(chart2Name);
                break;
            case 3:
                textView.setText(chart3Name);
                break;
            case 4:
                textView.setText(chart4Name);
                break;
            case 5:
                textView.setText(chart5Name);
                break;
        }
    }

    /**
     * Called on the main thread by EventBus after onCreate registers this fragment. An
     * openSelector event shows a waiting dialog and clicks the filter selector. Any other event
     * refreshes the selector views and re-applies its dates, mode, column and item through
     * onParamApplied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ReportEvent reportEvent) {
        if (reportEvent.openSelector) {
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
            all_select_rl.callOnClick();
        } else {
            updateSelectorViews();
            onParamApplied(reportEvent.fromTime, reportEvent.toTime, reportEvent.selectMode, reportEvent.columId, reportEvent.itemValue);
        }

    }

    /**
     * currentParams must be a PagedParam, or the cast throws. Only the PageNum field is reset
     * here, so a caller that also needs the PageNum map entry updated, as onSortRequested does,
     * must write it first. When the built parameter string is null or empty, no request is sent
     * and no dialog appears.
     */
    public void requestFirstPage() {
        PagedParam pagedParam = (PagedParam) this.currentParams;
        pagedParam.PageNum = 1;
        String content = buildParamString(pagedParam, "");

        if (content != null && !"".equals(content)) {
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载！", this);
            presenter.loadChart(pagedParam.askKey, content);
        }
    }

    /**
     * Filled by showReportParam. An empty map hides the tab strip in refreshTreeAdapter, and
     * onShopClicked reads the caption of the selected tab from it.
     */
    Map<String, Xapplisttplctr> tabNameMap = new HashMap<>();
    List<Xapplisttplctr> tabList = new LinkedList<>();

    /**
     * Handles a chart response in one of two modes. With PartID empty, it is a full load: summary,
     * charts and all table groups. With a PartID set, the response carries one table group that
     * replaces its counterpart in the cache.
     */
    @Override
    public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data data) {
        if (data != null) {
            if (TextUtils.isEmpty(this.currentParams.PartID)) {

                // A missing or empty first result set throws here and simply leaves the summary
                // unchanged.
                try {
                    setChartTotal(data.getR1().get(0).get(0));
                } catch (Exception e) {
                }
                bindChartAdapters(data.getR2());

                this.dataGroups = data.getR3();

                // partIdBackup is the PartID that onParamApplied cleared to force this full load,
                // so the same tab is shown again. Without it, the first tab's defaultV is used;
                // for example, a defaultV of "2" selects the group whose first row key ends in
                // "2".
                if (!TextUtils.isEmpty(partIdBackup)) {
                    this.currentParams.PartID = partIdBackup;
                } else {
                    selectedTab = 0;
                    if (tabList != null && tabList.size() > 0) {
                        this.currentParams.PartID = tabList.get(0).getDefaultV();
                    }
                }


                this.refreshReport(this.dataGroups, this.currentParams.PartID, selectedTab);
            } else {

                // The waiting dialog is dismissed here because this path returns before the common
                // dismiss below.
                if (data.getR3() == null || data.getR3().size() < 1) {
                    showToast("暂无数据！");
                    DialogHelper.getInstance().dismissAll();
                    return;
                }

                // A new group replaces the cached group that holds a row with the same z_0 key, at
                // the same index, so the tab order is kept. For example, with groups [A, B, C] and
                // a match in B, the cache becomes [A, new, C]. Without a match nothing is
                // replaced, though the table is still refreshed. With no cache at all, no refresh
                // happens.
                if (this.dataGroups != null) {
                    Iterator<List<Data>> iterator = this.dataGroups.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        List<Data> groupItem = iterator.next();
                        boolean isReplace = false;
                        for (Data dataItem : groupItem) {
                            if (dataItem.getZ_0().equals(data.getR3().get(0).get(0).getZ_0())) {
                                isReplace = true;
                                break;
                            }
                        }

                        if (isReplace) {
                            iterator.remove();
                            this.dataGroups.add(index, data.getR3().get(0));
                            break;
                        }
                        index++;
                    }

                    this.refreshReport(this.dataGroups, this.currentParams.PartID, selectedTab);
                }
            }
        }

        report_rl.post(() -> scrollToReport());

        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Sends each chart list to the first slot, from 1 to 5, whose key suffix matches the z_0 of
     * the list's first item, with z_2 parsed as the adapter's view type. Every inner list needs at
     * least one item, and z_2 must parse as an int. Lists that match no slot are not shown. A null
     * argument returns without touching chartVisible.
     */
    public void bindChartAdapters(List<List<com.telnobex.sq.bean.respone.commonreport.Chart.DataChart>> chartDataList) {

        if (chartDataList == null) {
            return;
        }

        for (List<com.telnobex.sq.bean.respone.commonreport.Chart.DataChart> list : chartDataList) {

            com.telnobex.sq.bean.respone.commonreport.Chart.DataChart dataChart = list.get(0);
            if (dataChart.getZ_0() != null) {
                if (dataChart.getZ_0().endsWith("," + chartDefault1.trim())) {
                    chartAdapter = new ChartFragmentAdapt(getContext(), list);
                    chartAdapter.viewType = Integer.parseInt(dataChart.getZ_2());
                    first_chartrv.setAdapter(chartAdapter);
                } else if (dataChart.getZ_0().endsWith("," + chartDefault2.trim())) {
                    chartAdapter = new ChartFragmentAdapt(getContext(), list);
                    chartAdapter.viewType = Integer.parseInt(dataChart.getZ_2());
                    second_chartrv.setAdapter(chartAdapter);
                } else if (dataChart.getZ_0().endsWith("," + chartDefault3.trim())) {
                    chartAdapter = new ChartFragmentAdapt(getContext(), list);
                    chartAdapter.viewType = Integer.parseInt(dataChart.getZ_2());
                    three_chartrv.setAdapter(chartAdapter);
                } else if (dataChart.getZ_0().endsWith("," + chartDefault4.trim())) {
                    chartAdapter = new ChartFragmentAdapt(getContext(), list);
                    chartAdapter.viewType = Integer.parseInt(dataChart.getZ_2());
                    four_chartrv.setAdapter(chartAdapter);
                } else if (dataChart.getZ_0().endsWith("," + chartDefault5.trim())) {
                    chartAdapter = new ChartFragmentAdapt(getContext(), list);
                    chartAdapter.viewType = Integer.parseInt(dataChart.getZ_2());
                    five_chartrv.setAdapter(chartAdapter);
                }
            }
        }
        // chartAdapter is a field that is never cleared here, so chartVisible is turned off only
        // if no call has ever bound a chart.
        if(chartAdapter == null)
        chartVisible = false;
    }

    /**
     * Cached table groups from the last full load. In each group, row 0 carries page, column and
     * sort metadata, and later rows are table rows.
     */
    private List<List<Data>> dataGroups;

    /**
     * Picks the group whose first row's z_0 ends with partID and rebuilds the grid from it. The
     * loop does not stop at a match, so the last match wins; for example, partID "1" matches both
     * "x,1" and "x,11" and keeps the later one. Tab selection is updated whether or not a group is
     * found.
     */
    public void refreshReport(List<List<Data>> dataGroups, String partID, int selectedPosition) {
        List<Data> dataGroup = null;
        if (dataGroups != null) {
            Iterator<List<Data>> groupIterator = dataGroups.iterator();
            while (groupIterator != null && groupIterator.hasNext()) {
                List<Data> groupItem = groupIterator.next();
                if (groupItem.get(0).getZ_0().endsWith(partID)) {
                    dataGroup = groupItem;
                }
            }
        }

        tabAdapter.setSelectedPosition(selectedPosition);
        tabAdapter.notifyDataSetChanged();
        turn_toimg.setVisibility(View.VISIBLE);
        if (dataGroup != null) {

            // onReportPartLoaded re-enables the pager buttons only when this is negative. Setting
            // it to 1 makes the next call there just set it to -1, and the call after that
            // re-enables the buttons.
            lastIndex = 1;
            final PagedParam params = (PagedParam) this.currentParams;
            pageCountInfoRoot.setEnabled(true);
            // Cut-page mode pages through whole pages with first, last and count controls.
            // Otherwise rows are appended, and these controls are hidden and disabled.
            if (params.isCutPage()) {
                excelPagesRoot.setVisibility(View.VISIBLE);
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.VISIBLE);
                pageCountInfoRoot.setVisibility(View.VISIBLE);
                nextPageLayout.setEnabled(true);
                lastPageLayout.setEnabled(true);
            } else {
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setVisibility(View.GONE);
                pageCountInfoRoot.setVisibility(View.GONE);
                nextPageLayout.setEnabled(false);
                lastPageLayout.setEnabled(false);
                pageCountInfoRoot.setEnabled(false);
            }

            // One adapter is made and kept for the life of the fragment, with this fragment as its
            // listener, so later refreshes only swap its data.
            if (gridAdapter == null) {
                // 实例化Adapter
                gridAdapter = new ScrollableTableAdapter();
                // 设置Listener，供子控件中发生行为时的回调
                gridAdapter.setListener(this);
            }

            // These are static fields of ScrollableTableAdapter, so they affect every table using
            // that adapter class. An unlocked column gives a top header with two header columns,
            // and a locked one gives none, with one header column. The head lock sets the left
            // header and the row count the same way.
            if (!params.isLockColumn()) {
                ScrollableTableAdapter.hasTopHeader = Boolean.TRUE;
                ScrollableTableAdapter.headerColumnCount = 2;
            } else {
                ScrollableTableAdapter.hasTopHeader = Boolean.FALSE;
                ScrollableTableAdapter.headerColumnCount = 1;
            }

            if (!params.isLockHead()) {
                ScrollableTableAdapter.hasLeftHeader = Boolean.TRUE;
                ScrollableTableAdapter.headerRowCount = 2;
            } else {
                ScrollableTableAdapter.hasLeftHeader = Boolean.FALSE;
                ScrollableTableAdapter.headerRowCount = 1;
            }

            // 设置表格标题数据
            if (params.itemTitles == null) {
                params.itemTitles = new ColumnAttribute();
            }

            // 设置表格主体数据
            List<List<AttributeOption>> gridItems = params.itemDataList;
            // The three lists stored on params are emptied and reused rather than replaced, so
            // every holder of these list references sees the new contents.
            if (gridItems != null) {
                gridItems.clear();
            } else {
                gridItems = new ArrayList<>();
                params.itemDataList = gridItems;
            }

            // 设置表格标题数据
            List<ColumnAttribute> columns = params.itemTitleList;
            if (columns != null) {
                columns.clear();
            } else {
                columns = new ArrayList<>();
                params.itemTitleList = columns;
            }

            // 设置左边栏门店数据
            List<ShopOption> arrItemShop = params.shopInfoList;
            if (arrItemShop != null) {
                arrItemShop.clear();
            } else {
                arrItemShop = new ArrayList<>();
                params.shopInfoList = arrItemShop;
            }

            if (dataGroup.size() > 0) {
                // Row 0 metadata: z_1 is the page count, z_2 the current page, z_3 the column
                // count, z_4 the sort column id, z_5 the sort type, also stored as special, and
                // a_2 the title of the name column.
                excelData = dataGroup.get(0);
                params.totalPages = excelData.getZ_1();
                params.PageNum = excelData.getZ_2();
                params.totalColumCount = excelData.getZ_3();
                params.special = excelData.getZ_5();

                hasData = true;

                // For example, page 2 of 5 shows "2/5".
                pageInfoTv.setText(params.PageNum + "/" + params.totalPages);
                // Each paramMaps entry is rewritten with the new value while keeping the old
                // entry's display Name. When the key is absent, Name stays unset.
                NameValue pageNumValue = new NameValue();
                pageNumValue.Value = params.PageNum + "";
                if (params.paramMaps.containsKey("PageNum")) {
                    pageNumValue.Name = params.paramMaps.get("PageNum").Name;
                    params.paramMaps.remove("PageNum");
                }
                params.paramMaps.put("PageNum", pageNumValue);

                params.OdbyType = "" + excelData.getZ_5();
                NameValue odbyTypeValue = new NameValue();
                odbyTypeValue.Value = params.OdbyType;
                if (params.paramMaps.containsKey("OdbyType")) {
                    odbyTypeValue.Name = params.paramMaps.get("OdbyType").Name;
                    params.paramMaps.remove("OdbyType");
                }
                params.paramMaps.put("OdbyType", odbyTypeValue);

                params.OdbyChr = excelData.getZ_4();
                NameValue odbyChrValue = new NameValue();
                odbyChrValue.Value = params.OdbyChr;
                if (params.paramMaps.containsKey("OdbyChr")) {
                    odbyChrValue.Name = params.paramMaps.get("OdbyChr").Name;
                    params.paramMaps.remove("OdbyChr");
                }
                params.paramMaps.put("OdbyChr", odbyChrValue);

                if (excelData.getA_2() != null) {
                    params.titleName = excelData.getA_2();
                } else {
                    params.titleName = "";
                }
                // 尚无列标题时生成
                if (columns.size() < 1) {
                    // Columns are built only while the list is empty. Column i takes its name from
                    // excelData's getD_i and gets the id "d_i", while the name column is "d_0".
                    // For example, a column count of 3 calls getD_1 to getD_3. A failed reflective
                    // call leaves the name null but still adds the column. The getter's result
                    // must be a String for the cast.
                    params.itemTitles.Name = params.titleName;
                    params.itemTitles.columID = "d_0";

                    for (int i = 1; i <= params.totalColumCount; i++) {
                        // Excel列标题
                        String getterMethodName = "getD_" + i;
                        ColumnAttribute columnAttribute = new ColumnAttribute();
                        columnAttribute.LatitudeAttr = excelData.getA_0();

                        try {
                            Method method = excelData.getClass().getMethod(getterMethodName);
                            String value = (String) method.invoke(excelData);
                            columnAttribute.Name = value;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }

                        columnAttribute.columID = "d_" + i;

                        columns.add(columnAttribute);
                    }

                }
                gridAdapter.setSelectedColumn(params.itemTitles);

                if (dataGroup.size() > 1) {
                    gridItems.clear();
                }

                // Rows from index 1 on become table rows, each giving one left-column ShopOption
                // and one cell per column read through getD_m. For example, a group of 4 rows
                // yields 3 table rows.
                for (int k = 1; k < dataGroup.size(); k++) {
                    Data dataRow = dataGroup.get(k);
                    ShopOption option = new ShopOption();
                    option.LatitudeAttr = dataRow.getA_0();
                    option.Name = dataRow.getA_2();
                    option.ShopID = dataRow.getA_1();
                    option.Special = dataRow.getZ_5();
                    option.clickAble = dataRow.getA_0();

                    arrItemShop.add(option);

                    //  Excel 列属性
                    List<AttributeOption> optionList = new LinkedList<>();
                    for (int m = 1; m <= params.totalColumCount; m++) {

                        AttributeOption attributeOption = new AttributeOption();

                        attributeOption.LatitudeAttr = dataRow.getA_0();
                        attributeOption.Special = dataRow.getZ_5();


                        String getValueMethodName = "getD_" + m;
                        try {
                            Method method = dataRow.getClass().getMethod(getValueMethodName);

                            String sValue = (String) method.invoke(dataRow);
                            attributeOption.sValue = sValue;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                        optionList.add(attributeOption);
                    }

                    gridItems.add(optionList);
                }
            }
            gridAdapter.setItemGrid(gridItems);
            gridAdapter.setColumnList(columns);
            gridAdapter.setShopList(arrItemShop);
            gridAdapter.setSortOrder(params.OdbyType);
            gridAdapter.setSortColumnId(params.OdbyChr);

            // SelColName gets the title column's name when the sort is on d_0 or a_2, and
            // otherwise the name of the column whose id equals the sort column. With an empty
            // column list the loop never runs and SelColName is left as it was.
            Iterator<ColumnAttribute> it = params.itemTitleList.iterator();
            while (it != null && it.hasNext()) {
                ColumnAttribute item = it.next();
                if (params.OdbyChr.equals("d_0") || params.OdbyChr.equals("a_2")) {
                    currentParams.SelColName = params.itemTitles.Name;
                    break;
                }
                if (item.columID.equals(params.OdbyChr)) {
                    currentParams.SelColName = item.Name;
                    break;
                }
            }

            // The first NegRedFlag attribute with a non-null value sets how negative numbers are
            // styled. A null value keeps the search going.
            for (AttributeItem value : params.xAPPListTplctrList) {
                if (!value.attrName.equals("NegRedFlag")) {
                    continue;
                }

                String clr = value.attrValue;
                if (clr != null) {
                    gridAdapter.setNegativeStyle(clr);
                    break;
                }
            }

            Rect headSearchRect = new Rect();
            searchItemHead.getGlobalVisibleRect(headSearchRect);

            // The table container takes the report area's height less 40 dp. For example, 1200 px
            // at density 3 leaves 1200 - 120 = 1080 px.
            final int fcrViewHeight = report_chart.getHeight() - DensityUtil.dp2px(40f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fcrViewHeight);
            fltReportRoot.setLayoutParams(layoutParams);
            // 只有一页
            if ((params.PageNum == params.totalPages) && (params.PageNum == 1 || params.PageNum == 0)) {
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setEnabled(false);
                lastPageLayout.setEnabled(false);
                pageCountInfoRoot.setVisibility(View.GONE);
            }
            // 显示末页按钮
            else if ((params.PageNum == params.totalPages) && (params.PageNum != 1 && params.PageNum != 0)) {
                lastPageLayout.setVisibility(View.VISIBLE);
                nextPageLayout.setVisibility(View.GONE);
                lastPageLayout.setEnabled(true);
                pageCountInfoRoot.setVisibility(View.VISIBLE);
                excelPagesRoot.setVisibility(View.VISIBLE);
            }
            // 显示首页按钮
            else if ((params.PageNum != params.totalPages) && (params.PageNum == 1)) {
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setEnabled(true);
                pageCountInfoRoot.setVisibility(View.VISIBLE);
                excelPagesRoot.setVisibility(View.VISIBLE);
            }
            // 显示首末页按钮
            else {
                nextPageLayout.setVisibility(View.VISIBLE);
                lastPageLayout.setVisibility(View.VISIBLE);
                nextPageLayout.setEnabled(true);
                lastPageLayout.setEnabled(true);
                pageCountInfoRoot.setVisibility(View.VISIBLE);
                excelPagesRoot.setVisibility(View.VISIBLE);
            }

            scrpExcel.setVisibility(View.VISIBLE);
            scrpExcel.setBackgroundColor(16777215);
            try {
                // flagV is set by a sort and flagW by a page change. Both are one-shot and reuse
                // or reset the existing panel, and a page change also scrolls to the top. With
                // neither set, the panel view is rebuilt from scratch and put back into the
                // container.
                if (flagV) {
                    flagV = false;
                    if (scrpExcel.getAdapt() == null) {
                        scrpExcel.setPanelAdapter(gridAdapter);
                    } else {
                        scrpExcel.resetPanel();
                    }
                } else if (flagW) {
                    flagW = false;

                    if (scrpExcel.getAdapt() == null) {
                        scrpExcel.setPanelAdapter(gridAdapter);
                    } else {
                        scrpExcel.resetPanel();
                    }

                    scrpExcel.scrollToTopDelayed();
                } else { // 重建视图
                    fltReportRoot.removeView(scrpExcel);
                    scrpExcel = new ScorllablePanelView(getContext(), gridAdapter);
                    fltReportRoot.addView(scrpExcel);
                    fltReportRoot.setVisibility(View.VISIBLE);

                    if (carriedOver == true) {
                        // The sort column's number is turned back into a horizontal scroll
                        // position, for example "d_5" gives 5 and scrolls to index 4, and "a_2"
                        // gives index 1. A value that does not parse leaves the scroll position
                        // unset.
                        try {
                            int pos = Integer.parseInt(params.OdbyChr.replace("d_", "").replace("a_", ""));
                            scrpExcel.setScrollPos(pos - 1);
                        } catch (NumberFormatException e) {
                        }

                    }
                }

                // Keeps the panel under the current navigation depth.
                panelViewMap.put(navStack.size(), scrpExcel);

            } catch (Exception e) {

            }
            BaseTemplateFragment.sDefaultFalse = Boolean.TRUE;
            refreshTreeAdapter();
            // When the display flag programmaticClick is set, zoomBrowse runs after the grid has
            // been refilled.
            if (programmaticClick) {
                zoomBrowse();
            }

            // This block runs only while errorDialogEnabled is set, and it clears that flag. After
            // the first watermark, a later load failure therefore shows a toast instead of opening
            // the error page in onReportPartFailed.
            if (errorDialogEnabled && AppConfig.showWatermark) {
                errorDialogEnabled = false;
                // The watermark text is the first three characters of realName plus the suffix, for
                // example "abcdef" gives "abc" plus the suffix. Shorter names are used whole. The
                // watermark snapshot is taken once, because the flag is cleared here.
                String waterMarkerStr = AppConfig.realName.length() > 3 ? (AppConfig.realName.substring(0, 3) + AppConfig.dbNameSuffix) : (AppConfig.realName + AppConfig.dbNameSuffix);
                // Posted to the panel so the chart container has been laid out before its size is
                // read.
                scrpExcel.post(() ->
                {
                    saveChartImage(waterMarkerStr);
                });
            }

        } else {
            // No matching group: the panel and the switch button are hidden, and the no-data toast
            // appears only when the table block is meant to be visible.
            scrpExcel.setVisibility(View.GONE);
            refreshTreeAdapter();
            if (report_rl.getVisibility() == View.VISIBLE) {
                showToast("暂无数据！");
            }
            DialogHelper.getInstance().dismissAll();
            turn_toimg.setVisibility(View.GONE);

        }
    }

    private void hideChartTotal(View v) {
        chart_totalrl.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the whole report area according to the flag.
     */
    @Override
    void setLoadingFlag(boolean is_transfer_event1) {
        report_chart.setVisibility(is_transfer_event1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Turns a literal backslash-n or "/n" in the analysis text into real line breaks; for example,
     * "a/nb" shows as two lines. A null Datatitle leaves the text as it was.
     */
    public void setChartTotal(Datatitle datatitle) {

        if (datatitle != null) {
            chart_totaltx.setText(datatitle.getAnalysisContent().replace("\\n", "\n").replace("/n", "\n") + "");
        }
    }


    @Override
    public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> data) {

    }

    /**
     * Bottom-bar buttons go through onClick, which dispatches on the view id and passes unknown
     * ids to the superclass.
     */
    @Override
    public void onMoreClick(View view) {
        onClick(view);
    }

    @Override
    public void onNotesClick(View view) {
        onClick(view);
    }

    @Override
    public void showExcelFormItems(List<Data> datum) {

    }

    @Override
    public void onActionDone() {
        contentShown = true;
    }

    /**
     * Loads the chart data when the state is a load or an append, or when no column titles exist
     * yet. PartID is written into paramMaps before the numeric check. A non-numeric PartID, such
     * as "abc", therefore stays in the map while the field becomes empty, and an empty field means
     * showChartItem does a full load. An empty parameter string sends no request.
     */
    @Override
    public void onBaseDataLoaded() {
        PagedParam paged = (PagedParam) this.currentParams;
        if (StatusConstants.EDS_Load.equals(paged.dataStatus) || "EDS_Append".equals(paged.dataStatus) || ((PagedParam) this.currentParams).itemTitleList.size() < 1) {
            NameValue partIdValue = new NameValue();
            partIdValue.Value = paged.PartID;
            this.currentParams.paramMaps.put("PartID", partIdValue);
            try {
                Integer.parseInt(this.currentParams.PartID);
            } catch (Exception ex) {
                this.currentParams.PartID = "";
            }
            String content = buildParamString(this.currentParams, null);

            if (null == content || "".equals(content)) {
                return;
            }
            presenter.loadChart(this.currentParams.askKey, content);
        }
    }

    /**
     * Wires up the views after the superclass has bound the layout and read the arguments. The
     * refresh and global-layout registrations pass this fragment, so those listener roles come
     * from the superclass.
     */
    @Override
    public void bindViews(View v) {
        super.bindViews(v);
        initFromArguments();

        scrpExcel = v.findViewById(R.id.scrpExcel);

        bottomButton = v.findViewById(R.id.lnrBottomToolRoot);
        labelRecycler = v.findViewById(R.id.recycler_label);
        // The goods bottom bar appears only when a group id was given. It is filled from the date,
        // main name and goods filter in the parameters, and an exception from setFilter is
        // ignored.
        if (!TextUtils.isEmpty(groupId)) {
            bottomButton.setVisibility(View.VISIBLE);

            dataModel = new GoodsParams();

            dataModel.setDate(currentParams.toTime_Show);
            dataModel.setStartDate(currentParams.MainName);

            try {
                dataModel.setFilter(currentParams.Goods);
            } catch (Exception ex) {
            }

            bottomButton.setGroupAndKey(groupId, reportTagB);
            bottomButton.setCommondityInfo(dataModel);
            bottomButton.setActivity(getActivity());
            bottomButton.setListener(this);
            bottomButton.refreshRemindState();
        } else {
            bottomButton.setVisibility(View.GONE);
        }

        // Each chart slot gets its own vertical layout manager; a RecyclerView cannot share one
        // with another list.
        WrapContentLinearLayoutManager layoutManager2 = new WrapContentLinearLayoutManager(getActivity());
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        first_chartrv.setHasFixedSize(true);
        first_chartrv.setLayoutManager(layoutManager2);

        WrapContentLinearLayoutManager layoutManager3 = new WrapContentLinearLayoutManager(getActivity());
        layoutManager3.setOrientation(RecyclerView.VERTICAL);
        second_chartrv.setHasFixedSize(true);
        second_chartrv.setLayoutManager(layoutManager3);

        WrapContentLinearLayoutManager layoutManager4 = new WrapContentLinearLayoutManager(getActivity());
        layoutManager4.setOrientation(RecyclerView.VERTICAL);
        three_chartrv.setHasFixedSize(true);
        three_chartrv.setLayoutManager(layoutManager4);

        WrapContentLinearLayoutManager layoutManager5 = new WrapContentLinearLayoutManager(getActivity());
        layoutManager5.setOrientation(RecyclerView.VERTICAL);
        four_chartrv.setHasFixedSize(true);
        four_chartrv.setLayoutManager(layoutManager5);

        WrapContentLinearLayoutManager layoutManager6 = new WrapContentLinearLayoutManager(getActivity());
        layoutManager6.setOrientation(RecyclerView.VERTICAL);
        five_chartrv.setHasFixedSize(true);
        five_chartrv.setLayoutManager(layoutManager6);


        smrfDetail.setOnRefreshListener(this);

        smrfDetail.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Initial tab-strip visibility, the inverse of the tree grid's. refreshTreeAdapter later
        // also hides the strip when there are no tab names.
        if (labelRecycler != null) {
            if (grdvItemTrees.getVisibility() == View.VISIBLE) {
                labelRecycler.setVisibility(View.GONE);
            } else {
                labelRecycler.setVisibility(View.VISIBLE);
            }
        }
        // One-element-per-slot arrays let the touch lambda keep coordinates between the down and
        // up events, since the locals it captures must be effectively final.
        final Float[] yd = {0f, 0f};
        // Per-chart height of 0.618 of the screen width, and half the screen height as the minimum
        // pager threshold. For example, 1080x1920 gives 667 and 960.
        final int newMarginHeight = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.618);
        final int mBottomHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.5);
        scrollView_chart.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged(newMarginHeight, mBottomHeight, v1, scrollX, scrollY, oldScrollX, oldScrollY);
        });

        final float[] xd = {0f, 0f};
        scrollView_chart.setOnTouchListener((v1, event) -> {

            if (handleSwipe(yd, xd, v1, event)) {
                return true;
            } else {
                return false;
            }
        });

        right_img.setOnClickListener(view -> hideChartTotal(view));

        View.OnClickListener listener = view -> onTurnToImg(view);
        turn_toimg.setOnClickListener(listener);
    }

    /**
     * Cleared when the chart area is turned off, when no chart list is bound or on a layout change
     * of a registered chart list. While false, refreshTreeAdapter dismisses the waiting dialog.
     */
    private boolean chartVisible = true;

    ChartLabelTreeAdapter tabAdapter = null;
    RecyclerView labelRecycler;

    /**
     * EventBus registration is guarded so that a repeated onCreate does not register twice. The
     * fragment adds itself to ReportActivity's fragmentStack only once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getActivity() instanceof ReportActivity) {
            if (!((ReportActivity) getActivity()).fragmentStack.contains(this)) {
                ((ReportActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    /**
     * Position of the selected tab in the filtered tab list, and the PartID saved by
     * onParamApplied so that a reload returns to the same tab.
     */
    private int selectedTab = 0;
    String partIdBackup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        applyStatusBar();
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        bindViews(view);

        if (savedInstanceState != null) {
            int top = savedInstanceState.getInt("Top");
            report_rl.setTop(top);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // In cut-page mode, the count control jumps from the last page back to page 1 and
        // otherwise reloads the current page; for example, with 3 pages, page 3 goes to 1 and page
        // 2 stays 2. In append mode it asks for the next page, and page 4 of 4 gives 5, which
        // fails the bound check, so nothing happens.
        if (R.id.rltPageCountInfoRoot == view.getId()) { // 多页切换选择

            BaseParam2 r = this.currentParams;
            if (r instanceof PagedParam) {
                PagedParam pagedParam = (PagedParam) r;
                int newPageNum = pagedParam.PageNum;
                String dataStatus;

                if (pagedParam.isCutPage() == true) {
                    if (pagedParam.totalPages < 2) {
                        return;
                    }
                    // 设置为第一页
                    if (newPageNum == pagedParam.totalPages) {
                        newPageNum = 1;
                    }
                    dataStatus = "EDS_Load";
                } else {
                    newPageNum = newPageNum + 1;
                    dataStatus = "EDS_Append";  // 加载更多行
                }
                // 判断是否为合法页数
                if (newPageNum <= pagedParam.totalPages) {
                    pagedParam.dataStatus = dataStatus;
                    // 设置按钮为未启用状态，不允许用户立即再次点击
                    view.setEnabled(false);
                    // An append that reaches the last page hides the pager and clears hasData, so
                    // scrolling does not show it again. A cut-page reload empties the lists first.
                    if (!pagedParam.isCutPage()) {
                        if (newPageNum == pagedParam.totalPages) {
                            hasData = false;
                            excelPagesRoot.setVisibility(View.GONE);
                        }
                    } else {
                        pagedParam.itemTitleList.clear();
                        pagedParam.itemDataList.clear();
                        pagedParam.shopInfoList.clear();
                    }

                    pagedParam.PageNum = newPageNum;

                    String content = buildParamString(pagedParam, "");

                    if (content != null && !"".equals(content)) {
                        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
                        // flagW makes the next refreshReport reuse the panel and scroll it to the
                        // top.
                        flagW = true;
                        presenter.loadChart(pagedParam.askKey, content);
                    }
                }
            }
        } else if (R.id.rltNextPage == view.getId()) { // 下一页
            // Next page: past the last page it does nothing. The PageNum field and its map entry
            // are both updated before the request.
            BaseParam2 ret2 = this.currentParams;
            if (ret2 instanceof PagedParam) {
                PagedParam pagedParam = (PagedParam) ret2;
                int newPageNum = pagedParam.PageNum + 1;
                if (newPageNum > pagedParam.totalPages) {
                    return;
                }
                // 设置按钮为未启用状态，不允许用户立即再次点击
                view.setEnabled(false);

                pagedParam.dataStatus = StatusConstants.EDS_Load;
                pagedParam.PageNum = newPageNum;

                NameValue pageNumValue = new NameValue();
                pageNumValue.Value = pagedParam.PageNum + "";
                if (pagedParam.paramMaps.containsKey("PageNum")) {
                    pageNumValue.Name = pagedParam.paramMaps.get("PageNum").Name;
                    pagedParam.paramMaps.remove("PageNum");
                }
                pagedParam.paramMaps.put("PageNum", pageNumValue);

                String content = buildParamString(pagedParam, "");

                if (content != null && !"".equals(content)) {
                    DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
                    flagW = true;
                    presenter.loadChart(pagedParam.askKey, content);
                }
            }

        } else if (R.id.rltLastPage == view.getId()) { // 上一页
            // Previous page: below page 1 it does nothing. The lists are emptied so the page is
            // rebuilt from the response.
            BaseParam2 ret1 = this.currentParams;
            if (ret1 instanceof PagedParam) {
                PagedParam pagedParam = (PagedParam) ret1;
                int newPageNum = pagedParam.PageNum - 1;

                if (newPageNum < 1) {
                    return;
                }
                // 设置按钮为未启用状态，不允许用户立即再次点击
                view.setEnabled(false);
                pagedParam.dataStatus = StatusConstants.EDS_Load;

                pagedParam.itemTitleList.clear();
                pagedParam.itemDataList.clear();
                pagedParam.shopInfoList.clear();

                pagedParam.PageNum = newPageNum;

                NameValue pageNumValue = new NameValue();
                pageNumValue.Value = pagedParam.PageNum + "";
                if (pagedParam.paramMaps.containsKey("PageNum")) {
                    pageNumValue.Name = pagedParam.paramMaps.get("PageNum").Name;
                    pagedParam.paramMaps.remove("PageNum");
                }
                pagedParam.paramMaps.put("PageNum", pageNumValue);

                String content = buildParamString(pagedParam, "");

                if (content != null && !"".equals(content)) {
                    DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
                    flagW = true;
                    presenter.loadChart(pagedParam.askKey, content);
                }


            }

        } else if (R.id.label_sel_rl == view.getId()) {

            // A tab click switches the table from the cached groups without a network request,
            // using the tab's defaultV as the PartID.
            Xapplisttplctr xapplisttplctr = (Xapplisttplctr) view.getTag();

            this.currentParams.PartID = xapplisttplctr.getDefaultV();

            selectedTab = (int) view.getTag(R.id.toexcelname);

            refreshReport(dataGroups, this.currentParams.PartID, selectedTab);

        } else {
            super.onClick(view);
        }
    }


    /**
     * Applies new filter values to a paged report and reloads. Map keys containing SDate1 get the
     * start date; keys containing SDate2, or exactly SDate, get the end date; keys containing
     * Goods get the item value when it is non-null. The checks run in that order, so the first
     * match wins. A PageNum key resets only the field. A PartID key saves and blanks the PartID,
     * which makes the reload a full one that comes back to the same tab. A RowID key blanks the
     * row id.
     */
    @Override
    public void onParamApplied(String fromTime, String toTime, boolean selectMode, String columId, String itemValue) {

        if (currentParams instanceof PagedParam) {
            currentParams.fromTime_Show = fromTime;
            currentParams.toTime_Show = toTime;
            PagedParam paged = (PagedParam) currentParams;
            paged.itemTitleList.clear();
            paged.itemDataList.clear();
            paged.shopInfoList.clear();

            if (this.currentParams.paramMaps != null) {
                Iterator<Map.Entry<String, NameValue>> entryIterator = this.currentParams.paramMaps.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, NameValue> entry = entryIterator.next();

                    String key = entry.getKey();

                    if (key.contains("SDate1")) {
                        NameValue sDate1Value = new NameValue();
                        sDate1Value.Value = fromTime;
                        sDate1Value.Name = entry.getValue().Name;
                        this.currentParams.paramMaps.put(key, sDate1Value);
                    } else if (key.contains("SDate2")) {
                        NameValue sDate2Value = new NameValue();
                        sDate2Value.Value = toTime;
                        sDate2Value.Name = this.currentParams.paramMaps.get(key).Name;
                        this.currentParams.paramMaps.put(key, sDate2Value);
                    } else if (key.equals("SDate")) {
                        NameValue sDateValue = new NameValue();
                        sDateValue.Value = toTime;
                        sDateValue.Name = this.currentParams.paramMaps.get(key).Name;
                        this.currentParams.paramMaps.put(key, sDateValue);
                    } else if (key.contains("Goods") && itemValue != null) {
                        NameValue goodsValue = new NameValue();
                        goodsValue.Value = itemValue;
                        goodsValue.Name = this.currentParams.paramMaps.get(key).Name;
                        this.currentParams.paramMaps.put(key, goodsValue);
                    } else if (key.contains("PageNum")) {
                        paged.PageNum = 1;
                    } else if (key.contains("PartID")) {

                        partIdBackup = paged.PartID;

                        paged.PartID = "";
                    } else if (key.contains("RowID")) {
                        paged.RowID = "";
                    }

                }
            }

            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            onRefresh(smrfDetail);
        } else {
            super.onParamApplied(fromTime, toTime, selectMode, columId, itemValue);
        }

    }

    /**
     * The tab strip is hidden while the tree grid is visible or no tab names are left.
     */
    @Override
    public void refreshTreeAdapter() {
        super.refreshTreeAdapter();


        if (labelRecycler != null) {
            if (grdvItemTrees.getVisibility() == View.VISIBLE || tabNameMap.size() < 1) {
                labelRecycler.setVisibility(View.GONE);
            } else {
                labelRecycler.setVisibility(View.VISIBLE);
            }
        }

        if(chartVisible == false){
            DialogHelper.getInstance().dismissAll();
        }

    }

    /**
     * A waiting dialog is shown before the superclass starts the refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
        super.onRefresh(refreshLayout);

    }


    /**
     * Handles a row tap in the table. The current parameters are copied first, so the drill-down
     * changes only the copy.
     */
    @Override
    public void onShopClicked(String id, String name, String latitudeAttr) {
        PagedParam pagedParam = (PagedParam) this.currentParams;
        PagedParam newQryParam = (PagedParam) pagedParam.copy();

        String tabName = "";

        // A goods row follows the stored SQ_ASK preferences. A redirect flag of 1 with a non-empty
        // URL opens a new ReportActivity for that goods id. Otherwise it navigates with request
        // type 13 carrying a GoodsParams.
        if (latitudeAttr.equals("GoodsPageSkip")) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
            String rptUrl = sharedPreferences.getString("GOODS_URL", "");
            int isRedirect = sharedPreferences.getInt("GOODS_REDIRECT", 0);
            if (isRedirect == 1 && !TextUtils.isEmpty(rptUrl)) {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RptName", name);
                bundle.putString("RptUrl", rptUrl);
                bundle.putString("Goods", id);
                bundle.putString("toTime_Show", this.currentParams.toTime_Show);
                intent.putExtra("data", bundle);
                startActivity(intent);
            } else {
                PageRequest request = new PageRequest();
                request.requestType = 13;
                request.flag = 1;
                GoodsParams goodsParams = new GoodsParams();
                goodsParams.setFilter(id);
                goodsParams.setStartDate(name);
                request.payload = goodsParams;

                ((ActivityCallback) getActivity()).navigate(request);
            }
            // A goods row opens only its goods page, as in the Excel grid; the drill-down below is for other rows.
            return;
        } else if (this.currentParams instanceof PagedParam) {
            // The current level is marked EDS_None and the copy EDS_Load, so only the new level
            // loads its data.
            pagedParam.dataStatus = "EDS_None";

            newQryParam.dataStatus = StatusConstants.EDS_Load;
            newQryParam.module_Type = "EXM_Cates";
            newQryParam.name = name;
            newQryParam.rptid = this.currentParams.rptid;
            newQryParam.MainName = this.currentParams.MainName;
            newQryParam.isCollect = BaseTemplateFragment.collectState; // 收藏信息从上一个页面获取

            // Unless the sort is carried over, the child level is sorted by the last selection key
            // with sort type "0".
            if (!carriedOver) {
                newQryParam.OdbyChr = lastSelectionKey; // 排序字段
                newQryParam.OdbyType = "0";   // 排序方式
            }
            newQryParam.ColName = latitudeAttr; // 列参数

            NameValue colNameValue = new NameValue();
            colNameValue.Value = newQryParam.ColName;
            if (newQryParam.paramMaps.containsKey("ColName")) {
                colNameValue.Name = newQryParam.paramMaps.get("ColName").Name;
                newQryParam.paramMaps.remove("ColName");
            }
            newQryParam.paramMaps.put("ColName", colNameValue);

            newQryParam.RowID = id;

            NameValue rowIDValue = new NameValue();
            rowIDValue.Value = newQryParam.RowID;
            if (newQryParam.paramMaps.containsKey("RowID")) {
                rowIDValue.Name = newQryParam.paramMaps.get("RowID").Name;
                newQryParam.paramMaps.remove("RowID");
            }
            newQryParam.paramMaps.put("RowID", rowIDValue);

            // Shop-type attributes put the row id into the Shops entry, with the clicked name as
            // its label. Category-type attributes put it into the Cates entry and keep that
            // entry's label. In both cases only an entry that already exists is replaced.
            if (!latitudeAttr.contains("SName") && !latitudeAttr.contains("Shops") && !latitudeAttr.contains(BaseParam2.Cates_Shops)) {
                if ((latitudeAttr.contains("Cates") || latitudeAttr.contains(BaseParam2.Cates_Categorys)) && newQryParam.paramMaps != null) {
                    NameValue catesValue = new NameValue();
                    catesValue.Value = id;
                    if (newQryParam.paramMaps.containsKey("Cates")) {
                        catesValue.Name = newQryParam.paramMaps.get("Cates").Name;
                        newQryParam.paramMaps.remove("Cates");
                        newQryParam.paramMaps.put("Cates", catesValue);
                    }
                }
            } else if (newQryParam.paramMaps != null) {
                NameValue shopsValue = new NameValue();
                shopsValue.Value = id;
                if (newQryParam.paramMaps.containsKey("Shops")) {
                    shopsValue.Name = newQryParam.name;
                    newQryParam.paramMaps.remove("Shops");
                    newQryParam.paramMaps.put("Shops", shopsValue);
                }
            }

            navStack.add(newQryParam);
        }

        newQryParam.canObType = carriedOver;

        // The tab caption is looked up as "Tab" plus the selected position plus 1; for example,
        // position 0 reads Tab1Name. No match leaves the caption empty.
        Iterator<String> keys = tabNameMap.keySet().iterator();
        while (keys.hasNext()) {
            String next = keys.next();
            Xapplisttplctr xapplisttplctr = tabNameMap.get(next);

            if (xapplisttplctr.getAttrName().equals("Tab" + (tabAdapter.getSelectedPosition() + 1) + "Name")) {
                tabName = xapplisttplctr.getAttrValue();
            }
        }

        // 跳转到当前报表的下一级报表中去
        PageRequest pageRequest = new PageRequest();
        pageRequest.requestType = 5;
        pageRequest.payload = newQryParam;
        pageRequest.extra = navStack;
        pageRequest.url = rptUrlKey;
        pageRequest.tabName = tabName;

        ((ActivityCallback) getActivity()).navigate(pageRequest);

    }

    /**
     * Re-sorts the table from page 1. A current sort column of a_2 counts as d_0. Choosing a
     * different column forces byType to "1", and byType "1" sends sort type "2" while anything
     * else sends "1". For example, with d_3 sorted and d_5 tapped, the request carries d_5 with
     * type "2".
     */
    @Override
    public void onSortRequested(String byType, String byChr) {

        // 设置请求类型
        BaseParam2 base = this.currentParams;
        PagedParam pagedParam = (PagedParam) base;

        if (base instanceof PagedParam) {

            if (byType == null) {
                byType = "";
            }
            if (byChr == null) {
                byChr = "";
            }

            String scID = gridAdapter.getSortColumnId();

            if (scID.equals("a_2")) {
                scID = "d_0";
            }

            if (!scID.equals(byChr)) {
                byType = "1";
            }

            // 设置排序参数
            pagedParam.OdbyChr = byChr;

            gridAdapter.setSortColumnId(byChr);

            Iterator<ColumnAttribute> it = pagedParam.itemTitleList.iterator();
            while (it != null && it.hasNext()) {
                ColumnAttribute item = it.next();
                if (pagedParam.OdbyChr.equals("d_0") || pagedParam.OdbyChr.equals("a_2")) {
                    currentParams.SelColName = pagedParam.itemTitles.Name;
                    break;
                }
                if (item.columID.equals(pagedParam.OdbyChr)) {
                    currentParams.SelColName = item.Name;
                    break;
                }
            }

            if ("1".equals(byType)) {
                pagedParam.OdbyType = "2";
            } else {
                pagedParam.OdbyType = "1";
            }

            pagedParam.PageNum = 1;
            pagedParam.RowID = "1";

            NameValue otvalue = new NameValue();
            otvalue.Value = pagedParam.OdbyType;
            if (pagedParam.paramMaps.containsKey("OdbyType")) {
                otvalue.Name = pagedParam.paramMaps.get("OdbyType").Name;
                pagedParam.paramMaps.remove("OdbyType");
            }
            pagedParam.paramMaps.put("OdbyType", otvalue);

            // The PartID entry is refreshed only when it already exists.
            if (pagedParam.paramMaps.containsKey("PartID")) {
                NameValue pivalue = new NameValue();
                pivalue.Value = pagedParam.PartID;
                pivalue.Name = pagedParam.paramMaps.get("PartID").Name;
                pagedParam.paramMaps.remove("PartID");
                pagedParam.paramMaps.put("PartID", pivalue);
            }

            // The name column is d_0 in the grid but is sent to the server as a_2, and the OdbyChr
            // field also becomes a_2. The grid keeps d_0 as its sort column.
            if (byChr.equals("d_0")) {
                NameValue ocvalue1 = new NameValue();
                pagedParam.OdbyChr = "a_2";
                ocvalue1.Value = "a_2";
                if (pagedParam.paramMaps.containsKey("OdbyChr")) {
                    ocvalue1.Name = pagedParam.paramMaps.get("OdbyChr").Name;
                    pagedParam.paramMaps.remove("OdbyChr");
                }
                pagedParam.paramMaps.put("OdbyChr", ocvalue1);
            } else {
                NameValue ocvalue2 = new NameValue();
                ocvalue2.Value = pagedParam.OdbyChr;
                if (pagedParam.paramMaps.containsKey("OdbyChr")) {
                    ocvalue2.Name = pagedParam.paramMaps.get("OdbyChr").Name;
                    pagedParam.paramMaps.remove("OdbyChr");
                }
                pagedParam.paramMaps.put("OdbyChr", ocvalue2);
            }

            NameValue pnvalue = new NameValue();
            pnvalue.Value = pagedParam.PageNum + "";
            if (pagedParam.paramMaps.containsKey("PageNum")) {
                pnvalue.Name = pagedParam.paramMaps.get("PageNum").Name;
                pagedParam.paramMaps.remove("PageNum");
            }
            pagedParam.paramMaps.put("PageNum", pnvalue);

            pagedParam.itemTitleList.clear();
            pagedParam.itemDataList.clear();
            pagedParam.shopInfoList.clear();


            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", this);
            // flagV makes refreshReport reuse the panel instead of rebuilding it.
            flagV = true;
            requestFirstPage();
        }

    }


    /**
     * Re-enables the previous and next buttons only on the second call after a refresh.
     * refreshReport sets lastIndex to 1, the first call here moves it to -1 and the next call
     * enables the buttons.
     */
    @Override
    public void onReportPartLoaded() {

        if (lastIndex < 0) {
            lastPageLayout.setEnabled(true);
            nextPageLayout.setEnabled(true);
        }
        lastIndex = -1;
    }

    /**
     * Opens the goods view with request code 127, passing the goods id and the start date of the
     * bottom bar's data. dataModel exists only when bindViews found a group id.
     */
    @Override
    public void onFocusChanged(String goodsId) {
        PageRequest request = new PageRequest(127);
        request.data = goodsId;
        request.extra = dataModel.getStartDate();

        ((ActivityCallback) getActivity()).navigate(request);
    }

    /**
     * While errorDialogEnabled is still set, an error other than code 1004 opens the error page
     * through the activity and returns. Every other case shows a toast with the message.
     */
    @Override
    public void onReportPartFailed(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        if (errorInfo.getCode() != 1004 && errorDialogEnabled) {
            PageRequest request = new PageRequest();
            request.requestType = 7;
            request.payload = currentParams;
            request.flag = 1;
            request.extra = "Error 003";
            ((ActivityCallback) getActivity()).navigate(request);
            return;
        }
        showToast("ERROR 007:" + errorInfo.getMessage());
    }

    GoodsBottomButton bottomButton;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The layout listeners and both EventBus registrations are released before the superclass
     * teardown. removeAllStickyEvents clears sticky events for the whole default bus, not only
     * those for this fragment.
     */
    @Override
    public void onDestroy() {
        first_chartrv.removeOnLayoutChangeListener(this);
        second_chartrv.removeOnLayoutChangeListener(this);
        three_chartrv.removeOnLayoutChangeListener(this);
        four_chartrv.removeOnLayoutChangeListener(this);
        five_chartrv.removeOnLayoutChangeListener(this);
        fltReportRoot.removeOnLayoutChangeListener(this);
        if (bottomButton != null) {
            bottomButton.unregisterEventBus();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

        // i2 and i6 are the view's new and old right edges. When the right edge is unchanged by a
        // layout pass, the waiting dialog is dismissed and chartVisible is cleared.
        if (i2 == i6) {
            DialogHelper.getInstance().dismissAll();
            chartVisible = false;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateView reads "Top" back to restore the table block's position.
        outState.putInt("Top", report_rl.getTop());
        outState.putInt("width", scrollView_chart_fl.getWidth());
        outState.putInt("height", scrollView_chart_fl.getHeight());
    }

    /**
     * Captures the table as a bitmap for the shared message. When watermarks are on, one is drawn
     * over the capture: its width is (header items + 1) times the first header cell's width, and
     * its height is (rows + 1) times the first row's height. For example, 5 headers 200 px wide
     * and 10 rows 80 px high give 1200x880. Any failure dismisses the dialog and returns without
     * calling the superclass.
     */
    @Override
    public void onFragmentMessage(Message msg) {
        try {
            screenshotBitmap = captureTableBitmap(rltShopPerformHeadRoot, gridAdapter, msg.arg1);
            if (AppConfig.showWatermark) {
                Canvas canvas = new Canvas(screenshotBitmap);

                Bitmap watermarkB = null;
                String waterMarkerStr = AppConfig.realName.length() > 3 ? (AppConfig.realName.substring(0, 3) + AppConfig.dbNameSuffix) : (AppConfig.realName + AppConfig.dbNameSuffix);
                watermarkB = createWatermarkBitmap((scrpExcel.getHeaderView().getAdapter().getItemCount() + 1) * scrpExcel.getHeaderView().getChildAt(0).getWidth()
                        , (scrpExcel.getRecyclerView().getAdapter().getItemCount() + 1) * scrpExcel.getRecyclerView().getChildAt(0).getHeight()
                        , 0, Color.parseColor("#88999999"), getContext(), waterMarkerStr);

                if (watermarkB != null)
                    canvas.drawBitmap(new SoftReference<Bitmap>(watermarkB).get(), 0, 0, null);
            }
        } catch (Exception ex) {
            DialogHelper.getInstance().dismissAll();
            return;
        }

        super.onFragmentMessage(msg);
    }

}
