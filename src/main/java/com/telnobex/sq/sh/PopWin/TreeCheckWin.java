/*
 * Shows a full-width filter popup for a report: a left menu of section titles, a sticky-header
 * RecyclerView of sections (quick filters, time range, store tree, category tree), and reset and
 * confirm buttons. The constructor reads the current range from paramValues. filterParams strips
 * the date, store and category params out of params and records which sections exist. initViews
 * either builds the adapter at once or asks the presenter for stores and then categories, building
 * the adapter in the ReportView callbacks. Clicks flow through onClick and the static
 * DateSetListener, which update selectedStart, selectedEnd, checkStates and the shared paramValues
 * map, and confirming hands everything to the TreeCheckCallback.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.commonreport.excel.ExcelBody;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.StickyRecyclerHeadersTouchListener;
import com.telnobex.sq.sh.adapter.common.WeekListAdapter;
import com.telnobex.sq.sh.adapter.find.TreeCheckRecycleAdapt;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.sh.view.YearMonthDatePickerDialog;
import com.telnobex.sq.sh.view.YearMonthPickerDialog;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.PageViewProvider;
import com.telnobex.sq.view.SectionDecoration;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import app.config2.AppConfig;
import callback.ErrorInfo;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as listener for its own buttons, the menu list, the header checks, alert buttons and the
 * loading dialog's back key, and as the view for the report presenter, so the adapter and the
 * presenter call back into this one object.
 */
public class TreeCheckWin extends BasePopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, DialogInterface.OnClickListener, WaitingDialog.BackPressCallback, ReportView, StickyRecyclerHeadersTouchListener.OnHeaderClickListener {

    /**
     * Filled by collectSelected with the nodes whose ids were emitted; isAncestorSelected reads
     * it, so it only holds meaningful data during or after a collectSelected call.
     */
    private List<TreeNode> selectedNodes;

    /**
     * Last text confirmed in the input window; it is passed back as the condition text the next
     * time an input window is created, and handed to submitFilter as custValue.
     */
    String inputValue;
    /**
     * Param code saved when an input-type quick filter opens the input window; the later
     * input_sure click uses it, with "@" removed, as the paramValues key.
     */
    private String pendingParamChr;
    @BindView(R.id.lv_tree)
    ListView mLv_tree;
    @BindView(R.id.reset_selected)
    Button reset_selected;
    @BindView(R.id.sure_selected)
    Button sure_selected;
    @BindView(R.id.tree_scroll_rv)
    RecyclerView tree_scroll_rv;
    private WeekListAdapter menuAdapter;

    /**
     * Input window for an input-type preset, kept so input_sure can close it.
     */
    public InputWin inputWin;
    /**
     * Week picker obtained from the callback; the sure_date click reads its selection and its
     * rangeStart.
     */
    private WeekDatePopup weekPicker;
    /**
     * The same list instances are handed to the adapter, so the load callbacks clear and refill
     * them in place and then only notify the adapter.
     */
    List<ChildList> shopNodes = new LinkedList<>();
    List<ChildList> cateNodes = new LinkedList<>();
    /**
     * Report presenter; only the store and category loads are used, answered through the
     * ReportView callbacks below.
     */
    private ReportPresenter presenter;
    private boolean hasCateFilter = false;
    private boolean hasShopFilter = false;

    /**
     * Starts at 4, and initViews and showReportStoreList subtract one for each section that is not
     * shown; no quick filters, no date and neither stores nor categories leaves 4 - 1 - 1 - 2 = 0.
     */
    public int filterCount = 4;

    /**
     * Picker mode set by filterParams: 1 or 11 month pickers, 2 or 22 week picker, 3 or 33
     * YearMonthDatePickerDialog, anything else a day picker; the doubled values are matched only
     * on the end side and in the month end check.
     */
    public int dateType;

    /**
     * Range found in paramValues at construction; reset copies it back into selectedStart and
     * selectedEnd.
     */
    public String startParam = "";

    public String endParam = "";

    /**
     * Working range edited by the pickers and quick filters and read back through getStartDate and
     * getEndDate; it holds the text form used by the keys, such as year-month-day, year-month or
     * year-week.
     */
    private String selectedStart = "";
    private String selectedEnd = "";

    /**
     * Section titles in display order; the same index is used for the left menu row, the sticky
     * header and the RecyclerView item, so this order must match the adapter's sections.
     */
    List<String> sectionTitles = new LinkedList<>();

    private TreeCheckCallback callback;

    /**
     * Set when scrollToPosition had to aim at an item below the screen; the scroll listener
     * finishes the move once scrolling goes idle.
     */
    private boolean pendingScroll;
    private int pendingScrollPosition;
    /**
     * True after a menu tap so the scroll it starts does not move the menu highlight; any touch on
     * the RecyclerView sets it back to false.
     */
    private boolean noScroll = false;
    /**
     * Check state for stores (slot 0) and categories (slot 1). 0 and 1 both mean the whole section
     * is taken, so confirming sends an empty id list with the all-stores or all-categories name;
     * any other value, such as 2, makes confirmation collect the checked tree nodes.
     */
    public Integer[] checkStates = {0, 0};
    /**
     * Header images for the same two slots, stored by the header provider each time it inflates
     * those headers.
     */
    public ImageView[] checkImages = new ImageView[2];

    /**
     * True when the constructor found a start or an end value.
     */
    public boolean hasDateParam = false;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Brings the item at position to the top of the list. With first visible 3, last visible 7 and
     * position 5, the child at index 2 is found and the list scrolls by its top offset. A position
     * at or above 3 uses smoothScrollToPosition. A position past 7 first scrolls until it is on
     * screen, then the idle callback calls this again and lands in the middle case.
     */
    private void scrollToPosition(RecyclerView recyclerView, int position) {
        // getChildAt(0) is the first attached child, so these are the layout positions of the
        // first and last views now on screen.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (position <= firstItem) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            // Guards the child index in case the visible set does not line up with the positions
            // read above.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // target is below the visible items: scroll first, finish once the scroll has stopped
            recyclerView.smoothScrollToPosition(position);
            pendingScrollPosition = position;
            pendingScroll = true;
        }
    }

    /**
     * Supplied by the host through setCallback; several onClick branches call it without a null
     * check.
     */
    public interface TreeCheckCallback {
        /**
         * Receives the chosen range, whether all stores are taken, a selection string and an
         * optional custom input value.
         */
        void submitFilter(String startDate, String endDate, boolean isAllShop, String selectedShops, String custValue);

        /**
         * The returned picker's sure_date click must reach chooseListener, since onClick reads the
         * picker's year and week in that branch.
         */
        WeekDatePopup createWeekPicker(View.OnClickListener chooseListener, String defaultWeek);

        InputWin createInputWin(View.OnClickListener chooseListener, String lableText, String conditionText, Xapplistparam param);
    }

    /**
     * Filter parameters for the quick-filter section; filterParams removes the date, store,
     * category and hidden entries from this list in place.
     */
    List<Xapplistparam> params;

    /**
     * The caller's map of current values keyed by code without "@"; the popup writes new values
     * straight into it.
     */
    Map<String, NameValue> paramValues;

    /**
     * Reads the initial range, then builds the views. Keys are checked day, month, week, year in
     * turn and each hit overwrites the last, so when both SDate1 and SMonth1 exist startParam ends
     * as the SMonth1 value; an absent key leaves the empty default.
     */
    public TreeCheckWin(Context context, List<Xapplistparam> params, Map<String, NameValue> paramValues, int dateType) {
        super(context);
        this.context = context;
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        inflater = ((Activity) context).getLayoutInflater();
        this.params = params;
        this.paramValues = paramValues;

        if (paramValues.get("SDate2") != null)
            endParam = paramValues.get("SDate2").Value;

        if (paramValues.get("SDate1") != null)
            startParam = paramValues.get("SDate1").Value;

        if (paramValues.get("SMonth1") != null)
            startParam = paramValues.get("SMonth1").Value;

        if (paramValues.get("SMonth2") != null)
            endParam = paramValues.get("SMonth2").Value;

        if (paramValues.get("SWeek1") != null)
            startParam = paramValues.get("SWeek1").Value;

        if (paramValues.get("SWeek2") != null)
            endParam = paramValues.get("SWeek2").Value;

        if (paramValues.get("SYear1") != null)
            startParam = paramValues.get("SYear1").Value;

        if (paramValues.get("SYear2") != null)
            endParam = paramValues.get("SYear2").Value;

        setWidth(context.getResources().getDisplayMetrics().widthPixels);

        if (!TextUtils.isEmpty(startParam) || !TextUtils.isEmpty(endParam)) {
            hasDateParam = true;
        }

        selectedStart = startParam;
        selectedEnd = endParam;

        // Pre-parses the range for the order checks in DateSetListener. parse ignores the text
        // after the pattern, so the appended time does no harm. Both values sit in one try, so if
        // the start throws, for instance because it has no day part, the end is skipped too and
        // the Date fields stay null until showAsDropDown.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        try {
            startDateValue = formatter.parse(selectedStart + " 00:00:00");
            endDateValue = formatter.parse(selectedEnd + " 00:00:00");
        } catch (Exception e) {

        }
        initViews();
    }

    /**
     * Requires the bound views to exist already. filterParams runs first because it sets dateType
     * and the shop and category flags that decide which titles are added and whether data must be
     * loaded.
     */
    private void initViews() {

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tree_scroll_rv.setLayoutManager(manager);

        sure_selected.setOnClickListener(this);
        reset_selected.setOnClickListener(this);

        presenter = new ReportPresenter2(this);

        filterParams();

        // Titles are added in the order quick filter, time, stores, categories, and the list
        // positions follow the same order.
        if (params != null && params.size() > 0) {
            sectionTitles.add("快速筛选");
        } else {
            --filterCount;
        }
        // The time section is shown when a start or end value exists or filterParams chose a
        // picker mode; dateType here is the value filterParams set.
        if (TextUtils.isEmpty(endParam) && TextUtils.isEmpty(startParam) && dateType == 0) {
            --filterCount;
        } else {
            sectionTitles.add("时间");
        }

        // With a shop filter the loading dialog stays up across two requests. showReportStoreList
        // starts the category load when needed, and showCategoryTree dismisses the dialog.
        if (hasShopFilter) {
            sectionTitles.add("门店");
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
            presenter.loadStores(AppConfig.accessToken);
        } else if (hasCateFilter) {
            --filterCount;
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
            presenter.loadCategoriesByType(AppConfig.accessToken, null);
        } else {
            // Neither tree is shown, so the adapter can be built immediately with empty store and
            // category lists.
            filterCount -= 2;
            adapter = new TreeCheckRecycleAdapt(shopNodes, cateNodes, TreeCheckWin.this, params, this, this, paramValues);
            // Minimum item height is the popup height less a fixed margin.
            adapter.minItemHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));
            tree_scroll_rv.setAdapter(adapter);
        }

        // Added after the branches so the categories title always follows the stores title.
        if (hasCateFilter) {
            sectionTitles.add("类别");
        }

        // The menu starts with the first section highlighted.
        menuAdapter = new WeekListAdapter(context, sectionTitles);
        menuAdapter.setSelectedPosition(0);
        mLv_tree.setDividerHeight(0);
        mLv_tree.setOnItemClickListener(this);
        mLv_tree.setAdapter(menuAdapter);

        initSectionDecoration();
    }

    /**
     * Created once by whichever of initViews, showReportStoreList or showCategoryTree runs first;
     * later loads only notify it.
     */
    public TreeCheckRecycleAdapt adapter;

    @Override
    public void showCategoryTree(String typeName, CatesBody wrapper) {
        try {
            cateNodes.clear();
            cateNodes.addAll(wrapper.getData().get(0).getChildList());
            if (adapter == null) {
                adapter = new TreeCheckRecycleAdapt(shopNodes, cateNodes, TreeCheckWin.this, params, this, this, paramValues);
                adapter.minItemHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));
                tree_scroll_rv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showReportStoreList(List<Data> storeResponeBean) {
        if (storeResponeBean != null && storeResponeBean.size() > 0) {
            shopNodes.clear();
            shopNodes.addAll(storeResponeBean.get(0).getChildList());
        }
        if (adapter == null) {
            adapter = new TreeCheckRecycleAdapt(shopNodes, cateNodes, TreeCheckWin.this, params, this, this, paramValues);
            adapter.minItemHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));
            tree_scroll_rv.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();

        if (hasCateFilter) {
            presenter.loadCategoriesByType(AppConfig.accessToken, null);
        } else {
            --filterCount;
            DialogHelper.getInstance().dismissAll();
        }

    }

    /**
     * The remaining ReportView callbacks have no use in this popup and do nothing; only the store
     * and category results and the two dismissing hooks further down act.
     */
    @Override
    public void showComfixResult(ComfixListResponeBean response) {

    }

    @Override
    public void showAllComfixResult(ComfixListResponeBean body) {

    }

    @Override
    public void showAttentionAdded(AddCommondityAttentionResponeBean response) {

    }

    @Override
    public void showAttentionCancelled(CancelCommondityAttentionResponeBean response) {

    }

    @Override
    public void showCategoryList(CategoryListResponeBean response) {

    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> data) {

    }

    @Override
    public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> data) {

    }

    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {

    }

    @Override
    public void onReportPartLoaded() {

    }

    @Override
    public void showSaveCollectResult(int type) {

    }

    @Override
    public void onExcelFormLoaded() {

    }

    @Override
    public void onIndicatorsLoaded() {

    }

    @Override
    public void onListLoaded() {

    }

    @Override
    public void showCancelCollectResult(int type) {

    }

    @Override
    public void showCancelAttentionInfo(String body) {

    }

    @Override
    public void showAddAttentionInfo(String body) {

    }

    @Override
    public void onSmartParamLoaded() {

    }

    @Override
    public void onExcelSaved(String body) {

    }

    @Override
    public void onBaseDataLoaded() {

    }

    @Override
    public void showIndicatorResult(IndicatorAnalysisResponBean response) {

    }

    @Override
    public void showSubGoods(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void showGoodsFieldsBean(GoodsFieldsBean data) {

    }

    @Override
    public void showChart(ChartListData chartResponseBean) {

    }

    @Override
    public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data data) {

    }

    @Override
    public void showGoodsFields(List<GoodsFieldsData> data) {

    }

    @Override
    public void showExcelBody(ExcelBody body) {

    }

    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> data) {

    }

    @Override
    public void showExcelForm(ExcelFormResposeBean body) {

    }

    @Override
    public void showTrend(TrendResponeBean respone) {

    }

    @Override
    public void showSmartParam(SmartReportParamResponBean body) {

    }

    @Override
    public void onBaseDataFailed(ErrorInfo err) {

    }

    @Override
    public void onSmartParamFailed(ErrorInfo err) {

    }

    @Override
    public void onReportPartFailed(ErrorInfo err) {

    }

    @Override
    public void onExcelFormFailed(ErrorInfo err) {

    }

    @Override
    public void onComfixListFailed(ErrorInfo err) {

    }

    @Override
    public void onIndicatorsFailed(ErrorInfo err) {

    }

    @Override
    public void onCancelAttentionFailed(ErrorInfo err) {

    }

    @Override
    public void onCategoryItemsFailed(ErrorInfo err) {

    }

    @Override
    public void onAddAttentionFailed(ErrorInfo err) {

    }


    @Override
    public void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    /**
     * Closes any loading dialog when the full store response arrives.
     */
    @Override
    public void showStoreResult(StoreResponeBean response) {
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showCatesResult(CatesResponeBean response) {
        DialogHelper.getInstance().dismissAll();
    }


    /**
     * Receives a picked date for the start ("1") or end ("2") side. The WeakReference keeps an
     * open dialog from holding the popup in memory, and it is cleared at the end of onDateSet, so
     * onClick creates a fresh listener for every dialog.
     */
    public static class DateSetListener implements DatePickerDialog.OnDateSetListener {
        public WeakReference<TreeCheckWin> winRef;
        public String dateKind = null;

        public DateSetListener(TreeCheckWin win) {
            winRef = new WeakReference<TreeCheckWin>(win);
        }

        //设置时间
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month,
                              int day) {
            // Does nothing when the popup has already been collected.
            TreeCheckWin win = winRef.get();
            if (win != null) {
                Calendar calendar = Calendar.getInstance();
                // Calendar.set keeps the current time of day, so pickD carries the clock time; the
                // order checks below compare yyyy-MM-dd strings so that a same-day pick is let
                // through.
                calendar.set(year, month, day);

                Date pickD = calendar.getTime();

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // Start side. In month mode the value is stored as yyyy-MM with no order check;
                // otherwise it is stored as yyyy-MM-dd after checking it against the end.
                if ("1".equals(dateKind)) {
                    if (win.dateType == 1) {
                        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM");
                        win.selectedStart = "" + formatter2.format(pickD);
                        // After a manual pick the first matching quick filter loses its highlight,
                        // so the grid no longer shows a preset as chosen.
                        for (Xapplistparam param : win.params) {
                            if (win.adapter.fastHolder == null)
                                break;
                            if (param.getParamChr().contains("SMonth")) {
                                win.adapter.fastHolder.gridAdapter.setClickedPosition(-1);
                                win.adapter.fastHolder.gridAdapter.setSelectedParam("SMonth");
                                win.adapter.fastHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        win.startDateValue = pickD;
                    } else {

                        if (win.endDateValue != null) {
                            String cur = "" + formatter.format(pickD);
                            String refer = formatter.format(win.endDateValue);
                            // Rejects a start later than the end. With the end on day D at
                            // midnight and a pick of D+1, compareTo gives end <= pick and the
                            // strings differ, so an alert opens and nothing changes; picking D
                            // itself passes because the strings match.
                            if (win.endDateValue.compareTo(pickD) <= 0 && !cur.equals(refer)) {
                                // win doubles as the alert's button listener; its
                                // onClick(DialogInterface, int) just closes the alert.
                                new AlertDialog.Builder(win.context)
                                        .setMessage("您选择的开始日期不能晚于结束日期，请重新选择")
                                        .setPositiveButton("确定", win)
                                        .show();
                                return;
                            }
                        }
                        win.startDateValue = pickD;
                        win.selectedStart = formatter.format(pickD);
                        for (Xapplistparam param : win.params) {
                            if (win.adapter.fastHolder == null)
                                break;
                            if (param.getParamChr().contains("SDate")) {
                                win.adapter.fastHolder.gridAdapter.setClickedPosition(-1);
                                win.adapter.fastHolder.gridAdapter.setSelectedParam("SMonth");
                                win.adapter.fastHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                    }

                    // Rebinds the time section so the new text shows.
                    win.adapter.timeHolder.bindData(win);
                } else if ("2".equals(dateKind)) {
                    // End side; month mode stores yyyy-MM.
                    if (win.dateType == 1 || win.dateType == 11) {
                        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM");
                        // A month becomes a number by dropping the dash, so year Y month 03 gives
                        // Y*100+3 and later months compare larger. The check against selectedStart
                        // runs only for dateType 1 with a start present.
                        int nowNum = Integer.parseInt(formatter2.format(pickD).replace("-", ""));
                        if (win.dateType == 1 && !TextUtils.isEmpty(win.selectedStart) && nowNum < Integer.parseInt(win.selectedStart.replace("-", ""))) {
                            new AlertDialog.Builder(win.context)
                                    .setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                                    .setPositiveButton("确定", win)
                                    .show();
                            return;
                        }
                        win.endDateValue = pickD;
                        win.selectedEnd = "" + formatter2.format(pickD);
                        for (Xapplistparam param : win.params) {
                            if (win.adapter.fastHolder == null)
                                break;
                            if (param.getParamChr().contains("SMonth")) {
                                win.adapter.fastHolder.gridAdapter.setClickedPosition(-1);
                                win.adapter.fastHolder.gridAdapter.setSelectedParam("SMonth");
                                win.adapter.fastHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                        win.adapter.timeHolder.bindData(win);
                    } else {
                        if (win.startDateValue != null) {
                            String cur = "" + formatter.format(pickD);
                            String refer = formatter.format(win.startDateValue);
                            // Rejects an end earlier than the start unless it falls on the same
                            // calendar day.
                            if (pickD.getTime() < win.startDateValue.getTime() && !cur.equals(refer)) {
                                new AlertDialog.Builder(win.context)
                                        .setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                                        .setPositiveButton("确定", win)
                                        .show();
                                return;
                            }
                        }
                        win.endDateValue = pickD;
                        win.selectedEnd = "" + formatter.format(pickD);
                        for (Xapplistparam param : win.params) {
                            if (win.adapter.fastHolder == null)
                                break;
                            if (param.getParamChr().contains("SDate")) {
                                win.adapter.fastHolder.gridAdapter.setClickedPosition(-1);
                                win.adapter.fastHolder.gridAdapter.setSelectedParam("SMonth");
                                win.adapter.fastHolder.gridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        win.adapter.timeHolder.bindData(win);
                    }

                }
            }

            winRef.clear();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.check_state_txtv) {
            // The tag is the section index; subtracting 2 maps it onto checkStates, so a tag of 2
            // sets the stores slot and 3 the categories slot to 1, which confirmation treats as
            // all.
            int index = (int) view.getTag();
            checkStates[index - 2] = 1;
        } else if (R.id.start_time == view.getId() || R.id.end_time == view.getId()) {
            // The picker opens on the value now shown in the pressed text view; if it does not
            // parse with the mode's pattern, the current date is used instead.
            String strValue = ((TextView) view).getText().toString();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            if (dateType == 1 || dateType == 11) {
                formatter = new SimpleDateFormat("yyyy-MM");
            }

            Date srcD = null;

            try {
                srcD = formatter.parse(strValue);
            } catch (Exception e) {

            }

            Calendar c = Calendar.getInstance();
            if (srcD != null) {
                c.setTime(srcD);

            }


            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is
            // passed on unchanged.
            int mYear = c.get(Calendar.YEAR); // 年份
            int mMonth = c.get(Calendar.MONTH);// 月份
            int mDay = c.get(Calendar.DAY_OF_MONTH);// 日期

            // A new listener per dialog; dateKind tells onDateSet which side was picked.
            DateSetListener dateSetListener = new DateSetListener(this);
            if (R.id.start_time == view.getId()) {
                dateSetListener.dateKind = "1";

                // Only the plain values 1, 2 and 3 are matched on the start side, so 11, 22 and 33
                // fall through to the day picker here.
                if (dateType == 1) {
                    YearMonthPickerDialog dialog = new YearMonthPickerDialog(context, 0, dateSetListener, mYear, mMonth, mDay);
                    dialog.show();
                } else if (dateType == 2) {
                    // Week types open the caller's week picker. Its sure_date button returns here,
                    // and rangeStart tells start from end.
                    weekPicker = callback.createWeekPicker(this, ((TextView) view).getText().toString());
                    weekPicker.rangeStart = "Start";
                } else if (dateType == 3) {
                    YearMonthDatePickerDialog dialog = new YearMonthDatePickerDialog(context, 0, dateSetListener, mYear, mMonth, mDay);
                    dialog.show();
                } else {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context, 0, dateSetListener, mYear, mMonth, mDay);
                    datePickerDialog.show();
                }


            } else {
                dateSetListener.dateKind = "2";
                // The end side also accepts the doubled values set by filterParams.
                if (dateType == 1 || dateType == 11) {
                    YearMonthPickerDialog dialog = new YearMonthPickerDialog(context, 0, dateSetListener, mYear, mMonth, mDay);
                    dialog.show();
                } else if (dateType == 2 || dateType == 22) {
                    weekPicker = callback.createWeekPicker(this, ((TextView) view).getText().toString());
                    weekPicker.rangeStart = "end";
                } else if (dateType == 3 || dateType == 33) {
                    YearMonthDatePickerDialog dialog = new YearMonthDatePickerDialog(context, 0, dateSetListener, mYear, mMonth, mDay);
                    dialog.show();
                } else {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context, 0, dateSetListener, mYear, mMonth, mDay);
                    datePickerDialog.show();
                }
            }
        } else if (R.id.sure_date == view.getId()) {
            // Confirms the week picker. The check joins year and week as year*100+week: with the
            // end at Y-12, a start of week 14 in year Y gives Y*100+14 > Y*100+12, so a toast is
            // shown and the picker stays open. When the other end is empty, parsing throws and the
            // check is skipped.
            String week = "" + weekPicker.getSelectedWeek();

            String reKey = "SWeek2";
            if (weekPicker.rangeStart.equals("Start")) {
                reKey = "SWeek1";

                try {
                    if (Integer.parseInt("" + weekPicker.getSelectedYear()) * 100 + weekPicker.getSelectedWeek() > Integer.parseInt(selectedEnd.split("-")[0]) * 100 + Integer.parseInt(selectedEnd.split("-")[1])) {
                        Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {

                }


                selectedStart = weekPicker.getSelectedYear() + "-" + week;
            } else {
                try {
                    if (Integer.parseInt("" + weekPicker.getSelectedYear()) * 100 + weekPicker.getSelectedWeek() < Integer.parseInt(selectedStart.split("-")[0]) * 100 + Integer.parseInt(selectedStart.split("-")[1])) {
                        Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {

                }
                selectedEnd = weekPicker.getSelectedYear() + "-" + week;
            }

            // Only the week picker closes; the filter popup stays open until confirm.
            weekPicker.dismiss();

            // Writes the picked week into paramValues under SWeek1 or SWeek2 right away.
            NameValue value = new NameValue();
            value.Value = weekPicker.getSelectedYear() + "-" + week;
            value.Name = reKey;
            paramValues.put(reKey, value);
            for (Xapplistparam param : params) {
                if (adapter.fastHolder == null)
                    break;
                if (param.getParamChr().contains("SWeek")) {
                    adapter.fastHolder.gridAdapter.setClickedPosition(-1);
                    adapter.fastHolder.gridAdapter.setSelectedParam("SWeek");
                    adapter.fastHolder.gridAdapter.notifyDataSetChanged();
                    break;
                }
            }


            // Redraws every section so the time section shows the new week.
            adapter.notifyDataSetChanged();

        } else if (R.id.sure_selected == view.getId()) {
            // Confirm. Builds comma-separated id and name lists for the checked stores and then
            // the categories, writes them into paramValues only where the key already exists,
            // copies the working range into the date keys present, calls submitFilter and closes.
            StringBuilder selectedShops = new StringBuilder();
            StringBuilder selectedShopNames = new StringBuilder();

            // Stays true unless a checked store list is produced.
            Boolean isAllShop = true;
            if (adapter.shopHolder != null) {
                List<TreeNode> nodes = adapter.shopHolder.treeAdapter.getAllNodes();
                // A state of 0 or 1 means the whole section is taken: the id list stays empty and
                // the name becomes the all-stores label.
                if (checkStates[0] != 1 && checkStates[0] != 0) {
                    collectSelected(selectedShops, selectedShopNames, nodes);
                } else {
                    selectedShops.append("");
                    selectedShopNames.append("全部门店");
                    NameValue value = new NameValue();
                    value.Value = selectedShops.toString();
                    value.Name = selectedShopNames.toString();
                    if (paramValues.containsKey("Shops"))
                        paramValues.put("Shops", value);
                }

                // An empty id list means all stores. Otherwise the trailing comma left by
                // collectSelected is removed, so "a,b," becomes "a,b".
                if (!TextUtils.isEmpty(selectedShops)) {


                    if (selectedShops.toString().endsWith(",")) {
                        selectedShops.replace(selectedShops.length() - 1, selectedShops.length(), "");
                    }

                    if (selectedShopNames.toString().endsWith(",")) {
                        selectedShopNames.replace(selectedShopNames.length() - 1, selectedShopNames.length(), "");
                    }

                    NameValue value = new NameValue();
                    value.Value = selectedShops.toString();
                    value.Name = selectedShopNames.toString();

                    if (paramValues.containsKey("Shops"))
                        paramValues.put("Shops", value);
                    isAllShop = false;
                }
                // Clears the grid highlight of a store preset, since the tree now defines the
                // stores.
                for (Xapplistparam param : params) {
                    if (adapter.fastHolder == null)
                        break;
                    if (param.getParamChr().contains("Shops")) {
                        adapter.fastHolder.gridAdapter.setClickedPosition(-1);
                        adapter.fastHolder.gridAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            if (adapter.cateHolder != null) {
                // The same builders are reused, so once this block runs the string passed to
                // submitFilter below holds the category selection rather than the stores.
                selectedShops.delete(0, selectedShops.length());
                selectedShopNames.delete(0, selectedShopNames.length());
                List<TreeNode> nodes = adapter.cateHolder.treeAdapter.getAllNodes();
                if (checkStates[1] != 1 && checkStates[1] != 0) {
                    collectSelected(selectedShops, selectedShopNames, nodes);
                } else {
                    selectedShops.append("");
                    selectedShopNames.append("全部类别");
                    NameValue value = new NameValue();
                    value.Value = selectedShops.toString();
                    value.Name = selectedShopNames.toString();
                    if (paramValues.containsKey("Cates"))
                        paramValues.put("Cates", value);
                }

                if (!TextUtils.isEmpty(selectedShops)) {


                    if (selectedShops.toString().endsWith(",")) {
                        selectedShops.replace(selectedShops.length() - 1, selectedShops.length(), "");
                    }

                    if (selectedShopNames.toString().endsWith(",")) {
                        selectedShopNames.replace(selectedShopNames.length() - 1, selectedShopNames.length(), "");
                    }

                    NameValue value = new NameValue();
                    value.Value = selectedShops.toString();
                    value.Name = selectedShopNames.toString();

                    if (paramValues.containsKey("Cates"))
                        paramValues.put("Cates", value);
                }
                for (Xapplistparam param : params) {
                    if (adapter.fastHolder == null)
                        break;
                    if (param.getParamChr().contains("Cates")) {
                        adapter.fastHolder.gridAdapter.setClickedPosition(-1);
                        adapter.fastHolder.gridAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            // Only date keys already in the map are overwritten; both start keys get selectedStart
            // and both end keys selectedEnd.
            if (paramValues.containsKey("SWeek1")) {
                NameValue value = new NameValue();
                value.Value = selectedStart;
                value.Name = "SWeek1";
                paramValues.put("SWeek1", value);
            }

            if (paramValues.containsKey("SWeek2")) {
                NameValue value = new NameValue();
                value.Value = selectedEnd;
                value.Name = "SWeek2";
                paramValues.put("SWeek2", value);
            }

            if (paramValues.containsKey("SDate1")) {
                NameValue value = new NameValue();
                value.Value = selectedStart;
                value.Name = "SDate1";
                paramValues.put("SDate1", value);
            }

            if (paramValues.containsKey("SDate2")) {
                NameValue value = new NameValue();
                value.Value = selectedEnd;
                value.Name = "SDate2";
                paramValues.put("SDate2", value);
            }

            if (paramValues.containsKey("SMonth1")) {
                NameValue value = new NameValue();
                value.Value = selectedStart;
                value.Name = "SMonth1";
                paramValues.put("SMonth1", value);
            }

            if (paramValues.containsKey("SMonth2")) {
                NameValue value = new NameValue();
                value.Value = selectedEnd;
                value.Name = "SMonth2";
                paramValues.put("SMonth2", value);
            }

            // The shop argument is "ids;names", for example "a,b;Store A,Store B".
            callback.submitFilter(selectedStart, selectedEnd, isAllShop, selectedShops.toString() + ";" + selectedShopNames.toString(), null);

            dismiss();

        } else if (R.id.reset_selected == view.getId()) {
            // Reset unchecks every node in both trees and restores the range read at construction;
            // paramValues and checkStates are left as they are.
            if (adapter != null && adapter.cateHolder != null) {
                List<TreeNode> nodes = adapter.cateHolder.treeAdapter.getAllNodes();
                for (TreeNode node : nodes) {
                    node.setChecked(false);
                    node.setHalfChecked(false);
                }
            }

            if (adapter != null && adapter.shopHolder != null) {
                List<TreeNode> nodes = adapter.shopHolder.treeAdapter.getAllNodes();
                for (TreeNode node : nodes) {
                    node.setChecked(false);
                    node.setHalfChecked(false);
                }
            }
            selectedStart = startParam;
            selectedEnd = endParam;
            if (adapter != null && adapter.fastHolder != null)
                adapter.fastHolder.gridAdapter.setClickedPosition(-1);

            adapter.notifyDataSetChanged();
            Toast.makeText(context, "重置", Toast.LENGTH_SHORT).show();

        } else if (R.id.input_sure == view.getId()) {
            // The button's tag carries the EditText holding the input.
            inputValue = ((EditText) view.getTag()).getText().toString();

            if (callback != null) {
                NameValue value = new NameValue();
                value.Value = inputValue;
                value.Name = pendingParamChr;
                // Strips "@" from the param code, so "@Foo" is stored under "Foo"; the submit
                // passes isAllShop false, an empty shop string and the input as custValue.
                String key = pendingParamChr;
                try {
                    key = key.replace("@", "");
                } catch (Exception e) {

                }
                paramValues.put(key, value);
                callback.submitFilter(selectedStart, selectedEnd, false, "", inputValue);
            }

            if (inputWin != null) {
                inputWin.dismiss();
            }

            dismiss();
        } else if (view.getId() == R.id.choose_detail_btn) {
            // A quick-filter preset was tapped. The tag holds its Xapplistparam and the tag under
            // R.id.decode holds its grid position, which becomes the highlighted cell.
            Xapplistparam param = (Xapplistparam) view.getTag();
            param.setSelected(true);
            adapter.fastHolder.gridAdapter.setClickedPosition((int) view.getTag(R.id.decode));
            String startDate = "";
            String endDate = "";
            Boolean isAllShop = true;
            // A combined range preset keeps both ends in its default, split at the first comma:
            // "a,b" gives start "a" and end "b".
            if (param.getParamChr().equals("@SDate1,@SDate2")) {
                selectedStart = param.getDefaultV().substring(0, param.getDefaultV().indexOf(","));
                selectedEnd = param.getDefaultV().substring(param.getDefaultV().indexOf(",") + 1);
                if (adapter != null && adapter.timeHolder != null) {
                    adapter.timeHolder.bindData(this);
                }
            } else if (param.getParamChr().equals("@Shops")) {
                // A store preset sends its default and name as the shop string "default,name" and
                // stores the default under "Shops".
                startDate = param.getDefaultV();
                endDate = param.getParamName();
                NameValue value = new NameValue();
                value.Value = startDate;
                value.Name = param.getParamChr();
                String key = param.getParamChr();
                try {
                    key = key.replace("@", "");
                } catch (Exception e) {

                }
                paramValues.put(key, value);
            } else if (param.getIs_Widget().equals("2")) {
                // Input widgets open the input window and return without submitting; the
                // input_sure click finishes the job.
                pendingParamChr = param.getParamChr();
                inputWin = callback.createInputWin(this, ((TextView) view).getText().toString(), inputValue, param);
                return;
            } else if (param.getParamChr().contains("@SDate")) {
                // A single date preset moves only the end of the range.
                selectedEnd = param.getDefaultV();
                if (adapter != null && adapter.timeHolder != null) {
                    adapter.timeHolder.bindData(this);
                }
            } else {
                // Any other preset stores its default under its code without "@".
                NameValue value = new NameValue();
                value.Value = param.getDefaultV();
                value.Name = param.getParamChr();
                String key = param.getParamChr();
                try {
                    key = key.replace("@", "");
                } catch (Exception e) {

                }
                paramValues.put(key, value);
            }

            // When the store tree exists its current selection is recomputed and always written to
            // "Shops", even after a store preset above.
            if (adapter.shopHolder != null) {
                StringBuilder selectedShops = new StringBuilder();
                StringBuilder selectedShopNames = new StringBuilder();
                List<TreeNode> nodes = adapter.shopHolder.treeAdapter.getAllNodes();
                if (checkStates[0] != 1 && checkStates[0] != 0) {
                    collectSelected(selectedShops, selectedShopNames, nodes);
                } else {
                    selectedShops.append("");
                    selectedShopNames.append("全部门店");
                    NameValue value = new NameValue();
                    value.Value = selectedShops.toString();
                    value.Name = selectedShopNames.toString();
                    paramValues.put("Shops", value);
                }

                if (!TextUtils.isEmpty(selectedShops)) {


                    if (selectedShops.toString().endsWith(",")) {
                        selectedShops.replace(selectedShops.length() - 1, selectedShops.length(), "");
                    }

                    if (selectedShopNames.toString().endsWith(",")) {
                        selectedShopNames.replace(selectedShopNames.length() - 1, selectedShopNames.length(), "");
                    }

                    NameValue value = new NameValue();
                    value.Value = selectedShops.toString();
                    value.Name = selectedShopNames.toString();

                    paramValues.put("Shops", value);
                    isAllShop = false;
                }

                String val = selectedShops.toString();
            }

            // Submits right away, so a preset tap closes the popup.
            if (callback != null) {
                callback.submitFilter(selectedStart, selectedEnd, isAllShop, startDate + "," + endDate, null);
            }

            dismiss();
        }
    }

    /**
     * True if the node or any ancestor is in selectedNodes; walks the parents recursively up to
     * the root.
     */
    boolean isAncestorSelected(TreeNode node) {
        if (selectedNodes.contains(node))
            return true;
        if (node.getParent() != null)
            return isAncestorSelected(node.getParent());
        return false;
    }

    /**
     * Collects ids and names of checked, enabled nodes without repeating a covered subtree: with
     * root A and its child B both checked only A is emitted, while with A unchecked and children B
     * and C checked both are. Each entry ends with a comma, and shopId is used when present, else
     * id. The dedupe relies on nodes listing parents before their children.
     */
    void collectSelected(StringBuilder ids, StringBuilder names, List<TreeNode> nodes) {
        new StringBuilder().append(" BEGAIN : ").append(System.currentTimeMillis());
        selectedNodes = new LinkedList<>();
        for (TreeNode node : nodes) {
            if (node.getParent() == null && node.isSelected() && node.isEnabled()) {
                selectedNodes.add(node);
                if (((ChildList) node.data).getShopId() == null) {
                    ids.append(((ChildList) node.data).getId() + ",");
                } else {
                    ids.append(((ChildList) node.data).getShopId() + ",");
                }
                names.append(node.getName() + ",");
            } else if (node.getParent() != null && !isAncestorSelected(node) && node.isSelected() && node.isEnabled()) {
                // a child is collected only if none of its ancestors was collected already
                selectedNodes.add(node);
                if (((ChildList) node.data).getShopId() == null) {
                    ids.append(((ChildList) node.data).getId() + ",");
                } else {
                    ids.append(((ChildList) node.data).getShopId() + ",");
                }
                names.append(node.getName() + ",");
            }
        }

        new StringBuilder().append(" END : ").append(System.currentTimeMillis());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Jumps the list to the tapped section and highlights it; noScroll stops the resulting
        // scroll from moving the highlight to whichever item passes the top.
        if (parent.getId() == R.id.lv_tree) {
            scrollToPosition(tree_scroll_rv, position);
            menuAdapter.setSelectedPosition(position);
            menuAdapter.notifyDataSetChanged();
            noScroll = true;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.check_state_txtv) {
            int index = (int) view.getTag();
            checkStates[index - 2] = 1;
        }

        return false;
    }

    @Override
    public void onHeaderClick(int position) {
        if (adapter != null)
            adapter.setItemChecked(position, null);
    }

    /**
     * Parsed forms of the range used by the order checks; null when the text did not parse.
     */
    private Date startDateValue;
    private Date endDateValue;

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            endDateValue = formatter.parse(selectedEnd + " 00:00:00");
            startDateValue = formatter.parse(selectedStart + " 00:00:00");
        } catch (Exception e) {

        }
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_tree_old);
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    /**
     * Removes from params every entry this popup handles in its own sections, leaving only the
     * quick-filter presets; hidden entries (widget "0") go first. Each date ID sets dateType, and
     * an end-side ID sets the doubled value only when its partner has not set the plain one; since
     * the partner overwrites unconditionally, having both yields the plain value in either order.
     * IDs "7" and "13" switch on the store and category sections.
     */
    void filterParams() {
        if (params != null)
            for (Iterator<Xapplistparam> iterator = params.iterator(); iterator.hasNext(); ) {
                Xapplistparam xapp = iterator.next();

                if (xapp != null && xapp.getIs_Widget().equals("0")) {
                    iterator.remove();
                    continue;
                } else if (xapp.getParamID().equals("38")) {
                    dateType = 2;
                    iterator.remove();
                } else if (xapp.getParamID().equals("40")) {
                    if (dateType != 2)
                        dateType = 22;

                    iterator.remove();
                } else if (xapp.getParamID().equals("37")) {
                    dateType = 1;
                    iterator.remove();
                } else if (xapp.getParamID().equals("39")) {
                    if (dateType != 1)
                        dateType = 11;

                    iterator.remove();
                } else if (xapp.getParamID().equals("49")) {
                    dateType = 3;
                    iterator.remove();
                } else if (xapp.getParamID().equals("50")) {
                    if (dateType != 3)
                        dateType = 33;

                    iterator.remove();
                } else if (xapp.getParamID().equals("4") || xapp.getParamID().equals("5") || xapp.getParamID().equals("6")) {

                    iterator.remove();

                } else if (xapp.getParamID().equals("7")) {
                    hasShopFilter = true;
                    iterator.remove();
                } else if (xapp.getParamID().equals("13")) {
                    hasCateFilter = true;
                    iterator.remove();
                }


            }
    }


    /**
     * Adds the sticky headers and the touch and scroll hooks that keep the left menu in step with
     * the list.
     */
    void initSectionDecoration() {
        final SectionDecoration decoration = SectionDecoration.Builder.create(new PageViewProvider() {

            @Override
            public View getPageView(int position) {
                // Positions beyond the titles get no header view.
                View headView = null;
                if (sectionTitles.size() > position) {
                    headView = (((Activity) context).getLayoutInflater()).inflate(R.layout.ritem_tree_head, null, false);
                    String str = "";

                    try {
                        str = sectionTitles.get(position);
                    } catch (Exception e) {

                    }

                    // The title text width is the list width less a fixed margin.
                    int itemWidth = (int) (tree_scroll_rv.getMeasuredWidth() - context.getResources().getDimension(R.dimen.dp_70));

                    TextView title_name_txtv = ((TextView) headView.findViewById(R.id.title_name_txtv));

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title_name_txtv.getLayoutParams();

                    if (layoutParams != null) {
                        layoutParams.width = itemWidth;
                        title_name_txtv.setLayoutParams(layoutParams);
                    }

                    title_name_txtv.setText(str);

                    // The quick filter and time headers have no select-all check.
                    if (str.equals("快速筛选") || str.equals("时间")) {
                        headView.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                        headView.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                    } else if (str.equals("门店")) {
                        ImageView img = ((ImageView) headView.findViewById(R.id.check_state_img));
                        // The stored image is replaced each time this header is inflated.
                        checkImages[0] = img;
                        // State 1 shows the image selected and enabled, 2 selected but disabled,
                        // and anything else unselected and disabled.
                        if (checkStates[0] == 1) {
                            img.setSelected(true);
                            img.setEnabled(true);
                        } else if (checkStates[0] == 2) {
                            img.setSelected(true);
                            img.setEnabled(false);
                        } else {
                            img.setSelected(false);
                            img.setEnabled(false);
                        }

                    } else if (str.equals("类别")) {
                        ImageView img = ((ImageView) headView.findViewById(R.id.check_state_img));
                        checkImages[1] = img;
                        if (checkStates[1] == 1) {
                            img.setSelected(true);
                            img.setEnabled(true);
                        } else if (checkStates[1] == 2) {
                            img.setSelected(true);
                            img.setEnabled(false);
                        } else {
                            img.setSelected(false);
                            img.setEnabled(false);
                        }

                    }
                }
                return headView;
            }

            @Override
            public String getLabel(int position) {
                String str = "";

                try {
                    str = sectionTitles.get(position);
                } catch (Exception e) {

                }

                return str;
            }
        }, true)
                .setHeaderHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(40.0F))
                .build();

        tree_scroll_rv.addItemDecoration(decoration);

        // One-slot array so the anonymous listener can update the first visible position.
        int[] w = {0};
        tree_scroll_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A manual touch hands highlight control back to the scroll listener.
                noScroll = false;
                return false;
            }
        });
        tree_scroll_rv.addOnItemTouchListener(new StickyRecyclerHeadersTouchListener(tree_scroll_rv, decoration, context, this));
        tree_scroll_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Finishes a scroll that scrollToPosition could not complete in one move.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollToPosition(tree_scroll_rv, pendingScrollPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                try {

                    // The first visible item's position becomes the highlighted menu row, which
                    // assumes one list item per section.
                    w[0] = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
                } catch (Exception e) {
                    new StringBuilder().append(" e : ").append(e.getMessage());
                }
                new StringBuilder().append(" w : ").append(w[0]).append(" noScroll: ").append(noScroll);
                if (menuAdapter != null && !noScroll) {
                    menuAdapter.setSelectedPosition(w[0]);
                    menuAdapter.notifyDataSetChanged();
                }


                boolean isShown = false;

                if (recyclerView.getChildAt(0) != null) {
                    isShown = recyclerView.getChildAt(0).isShown();
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Current start in the form stored by the pickers, such as year-month in month mode.
     */
    public String getStartDate() {
        return selectedStart;
    }

    public String getEndDate() {
        return selectedEnd;
    }

    /**
     * Must be called before the user interacts, since several click branches call the callback
     * without a null check.
     */
    public void setCallback(TreeCheckCallback callback) {
        this.callback = callback;
    }
}
