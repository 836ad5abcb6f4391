/*
 * Shows rectification statistics as a sortable list at one of three drill-down levels chosen by
 * mode, filtered by a date range and an inspection category. Setup runs once per cached root view:
 * onCreateView reads mode, shop, sheet, dates and category from saved state or from the
 * PageRequest in dataHolder, then initView wires the clicks and updateSortUi sends the first
 * request. Every reload goes through requestData, which shows a waiting dialog and calls the
 * presenter method for the current mode. The presenter answers through the CruiseShopView
 * callbacks, and only the three correct-stats callbacks and onRequestError act on the answer.
 * Sort, date and category changes all update shared fields (sortField, sortIndex, fromDate,
 * toDate, cateId, page) and then call requestData, so each request carries the current filter
 * state.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.WrapListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter.find.CruiseShopAdapter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.event.EventMessage;

import failure.ActivityCallback;
import failure.PageRequest;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own click listener for the header cells and the date and state controls, and as
 * the item click listener for both the result list and the category popup; onClick and onItemClick
 * tell them apart by view id.
 */
public class RetifictionStatiFragment extends BaseFragment implements CruiseShopView, WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The full class name; drill-down requests built in onClick set it as their target.
     */
    public static final String TAG = RetifictionStatiFragment.class.getName();
    /**
     * Inflated on the first onCreateView and returned again on later calls; onDestroyView detaches
     * it from its parent so it can be attached again.
     */
    private View rootView;

    /**
     * Captured in onAttach and used for the waiting dialog, pickers, adapters and toasts.
     */
    private Context context;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    /**
     * Hidden whenever a result comes back empty or the request fails.
     */
    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;

    @BindView(R.id.item_rl_1)
    RelativeLayout item_rl_1;

    @BindView(R.id.item_rl_2)
    RelativeLayout item_rl_2;

    @BindView(R.id.item_rl_3)
    RelativeLayout item_rl_3;

    @BindView(R.id.item_rl_4)
    RelativeLayout item_rl_4;

    @BindView(R.id.item_tv_1)
    TextView item_tv_1;

    @BindView(R.id.item_tv_2)
    TextView item_tv_2;

    @BindView(R.id.item_tv_3)
    TextView item_tv_3;

    @BindView(R.id.item_tv_4)
    TextView item_tv_4;

    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.state_tv)
    TextView state_tv;

    @BindView(R.id.retifiction_lv)
    ListView retifiction_lv;

    private PopupHelper popWin;

    /**
     * Category popup, created anew on each tap of state_tv and dismissed from onItemClick once a
     * category is chosen.
     */
    private WrapListWin listWin;

    /**
     * Dates as yyyy-MM-dd strings bounding the query; both must be set before updateSortUi runs,
     * because it formats them for time_tv.
     */
    private String fromDate;
    private String toDate;
    /**
     * Shared by the start and end pickers: reset on each time_tv tap, then moved to toDate before
     * the end picker opens.
     */
    private Calendar calendar;

    /**
     * Replaced with a new instance on every successful result instead of being updated in place.
     */
    CruiseShopAdapter adapter;

    /**
     * Declared as CruiseShopPresenter but built as CruiseShopPresenter2 in initView.
     */
    private CruiseShopPresenter presenter;
    /**
     * One row per mode; headers[mode][i] labels header column i+1, so mode must stay within 0..2.
     */
    private String[][] headers = {{"门店", "整改任务", "整改率", "完成时效(h)"}, {"评分表", "整改任务", "整改率", "完成时效(h)"}, {"日期", "整改项", "扣分", "完成时效(h)"}};

    /**
     * Sent only in mode 2. It is reset to 1 on refresh and on every filter or sort change, and
     * incremented by load-more.
     */
    private int page = 1;
    private int pageSize = 15;

    // 排序字段
    private String[] sortKeys = {"finishRate", "score", "gmtCreate", "avgHours", "items"};

    /**
     * Filled from a drill-down request (data "id,name" and extra) or from saved state; shopId is
     * sent in modes 1 and 2, sheepId only in mode 2.
     */
    public String shopId = "";
    public String shopName = "";
    public String sheepId = "";

    /**
     * mode:0 代表全部的评分结果整改统计
     * mode:1 代表店单位的评分结果整改统计
     * mode:2 代表某一评分表的整改详情
     */
    public int mode = 0;

    /**
     * Becomes "2" once a start date is picked, which makes the start picker's dismissal open the
     * end picker; nothing in this class sets it back to "1".
     */
    private String dateType = "1";

    /**
     * Backs the mode 0 and mode 1 lists; each result replaces it whole, since those modes send no
     * page.
     */
    private List<CruiseShopData> shopList = new LinkedList<>();

    /**
     * Backs the mode 2 list; cleared when page 1 arrives and appended to for later pages.
     */
    private List<DataChart> chartList = new LinkedList<>();

    // 选中排序字段
    private String sortField = "";

    // 状态筛选id
    private int cateId = 0;

    // 排序方向下标，0倒序，1正序，默认倒序
    private int sortIndex = 0;

    /**
     * Indexed by sortIndex, so sortOrders[sortIndex] is the direction string each request sends.
     */
    private String[] sortOrders = {"desc", "asc"};

    /**
     * Ordered none, down, up. A sorted column shows sortDrawables[sortIndex + 1], so desc (0)
     * shows the down arrow and asc (1) the up arrow.
     */
    Drawable[] sortDrawables = new Drawable[3];

    /**
     * Category options for the state popup, built on the first tap and reused afterwards.
     */
    private List<CollegeData> collegeList = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    private void initView(View rootView) {
        // Must run before any bound view is touched, since every @BindView field stays null until
        // then.
        ButterKnife.bind(this, rootView);

        this.presenter = new CruiseShopPresenter2(this);

        this.rltBackRoot.setOnClickListener(this::onClick);

        this.time_tv.setOnClickListener(this::onClick);
        this.state_tv.setOnClickListener(this::onClick);
        this.item_rl_1.setOnClickListener(this::onClick);
        this.item_rl_2.setOnClickListener(this::onClick);
        this.item_rl_3.setOnClickListener(this::onClick);
        this.item_rl_4.setOnClickListener(this::onClick);

        // The dash is appended to the field itself. shopName keeps it afterwards, and that value
        // is what onSaveInstanceState stores and what the mode 1 drill-down sends on in its data.
        if (!TextUtils.isEmpty(shopName)) {
            shopName += "-";
        }
        txtvTitle.setText(shopName + "整改统计");

        sortDrawables[0] = getContext().getResources().getDrawable(R.drawable.sort_none);
        sortDrawables[1] = getContext().getResources().getDrawable(R.drawable.sort_down);
        sortDrawables[2] = getContext().getResources().getDrawable(R.drawable.sort_up);
        sortDrawables[0].setBounds(0, 0, sortDrawables[0].getMinimumWidth(), sortDrawables[0].getMinimumHeight());//必须设置图片的大小否则不显示
        sortDrawables[1].setBounds(0, 0, sortDrawables[1].getMinimumWidth(), sortDrawables[1].getMinimumHeight());//必须设置图片的大小否则不显示
        sortDrawables[2].setBounds(0, 0, sortDrawables[2].getMinimumWidth(), sortDrawables[2].getMinimumHeight());//必须设置图片的大小否则不显示

        // Only mode 0 picks its own range: today and the six days before it, seven days inclusive.
        // This runs after saved state is read, so a restored mode 0 screen also returns to this
        // range. Modes 1 and 2 use the range handed down to them.
        if (mode == 0) {
            calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            toDate = sdf.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            fromDate = sdf.format(calendar.getTime());
        }

        // The state label is set before updateSortUi, because updateSortUi ends by sending the
        // first request.
        updateStateText();

        updateSortUi();
    }

    /**
     * Called after the start picker closes, whether a date was confirmed or the dialog was
     * cancelled; the end picker opens only when dateType is "2". The same listener is reused with
     * tag "2", so it still holds the start date chosen in the first dialog.
     */
    private void onStartDatePickerDismiss(DatePickerListener listener, DialogInterface dialog) {
        if (dateType.equals("2")) {
            listener.dateTag = dateType;
            try {
                // If toDate fails to parse, the exception is swallowed and the end picker opens on
                // whatever date calendar already holds.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(toDate));
            } catch (Exception e) {

            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, 0, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.setOnDismissListener(this::onEndDatePickerDismiss);
            datePickerDialog.show();

        }
    }

    /**
     * Clears the highlight set on time_tv when the range picking began.
     */
    private void onEndDatePickerDismiss(DialogInterface dialog) {
        time_tv.setSelected(false);
    }

    /**
     * Pull-to-refresh restarts from the first page with the current filters.
     */
    private void onRefreshAction(RefreshLayout refreshLayout) {
        page = 1;
        requestData();
    }

    /**
     * Load-more is enabled only in mode 2, the only mode whose request carries page.
     */
    private void onLoadMoreAction(RefreshLayout refreshLayout) {
        page++;
        requestData();
    }

    private void updateSortUi() {

        // Each yyyy-MM-dd date becomes yyyy.MM.dd, and the two dates are joined by a dash.
        time_tv.setText(fromDate.replace("-", ".") + "-" + toDate.replace("-", "."));
        item_tv_1.setText(headers[mode][0]);
        item_tv_2.setText(headers[mode][1]);
        item_tv_3.setText(headers[mode][2]);
        item_tv_4.setText(headers[mode][3]);

        // Modes 0 and 1 offer sorting only on columns 3 and 4, which get the neutral icon, and
        // they have no paging, so load-more is turned off.
        if (mode == 0 || mode == 1) {
            item_tv_1.setCompoundDrawables(null, null, null, null);
            item_tv_2.setCompoundDrawables(null, null, null, null);
            item_tv_3.setCompoundDrawables(null, null, sortDrawables[0], null);
            item_tv_4.setCompoundDrawables(null, null, sortDrawables[0], null);
            // 禁用下拉加载更多
            refresh_smart.setEnableLoadMore(false);
        } else {
            // In mode 2, column 1 starts with the down arrow to match the gmtCreate, desc default
            // set below; the other columns show the neutral icon.
            item_tv_1.setCompoundDrawables(null, null, sortDrawables[1], null);
            item_tv_2.setCompoundDrawables(null, null, sortDrawables[0], null);
            item_tv_3.setCompoundDrawables(null, null, sortDrawables[0], null);
            item_tv_4.setCompoundDrawables(null, null, sortDrawables[0], null);
            // 使用下拉加载更多
            refresh_smart.setEnableLoadMore(true);
        }
        refresh_smart.setOnRefreshListener(this::onRefreshAction);
        refresh_smart.setOnLoadMoreListener(this::onLoadMoreAction);

        // Modes 0 and 1 start with an empty sortField until a column is tapped.
        if(mode==2){
            sortField = "gmtCreate";
        }

        // updateSortUi is only called from initView, so this is the screen's first load.
        requestData();
    }

    /**
     * A cateId outside 0..3 leaves state_tv's text unchanged.
     */
    private void updateStateText() {
        if (cateId == 0) {
            state_tv.setText("全部");
        } else if (cateId == 1) {
            state_tv.setText("巡检");
        } else if (cateId == 2) {
            state_tv.setText("临检");
        } else if (cateId == 3) {
            state_tv.setText("自检");
        }
    }

    private void requestData() {

        // Back press on this dialog only dismisses it through onBackPressRequested; nothing here
        // cancels the request.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);

        // Mode 0 queries all shops, mode 1 adds shopId, and any other mode value takes the paged
        // path with shopId and sheepId.
        if (mode == 0) {
            this.presenter.loadCorrectStaticFirst(fromDate, toDate, sortField, sortOrders[sortIndex], cateId);
        } else if (mode == 1) {
            this.presenter.loadCorrectStaticSecond(fromDate, toDate, sortField, sortOrders[sortIndex], shopId, cateId);
        } else {
            this.presenter.loadCorrectStaticThird(fromDate, toDate, sortField, sortOrders[sortIndex], shopId, sheepId, page, pageSize, cateId);
        }

    }

    @Override
    public void showBaseResult(BaseRespone respone) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes res) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList list) {

        // Both loading states are finished first, so the refresh spinner stops on the failure path
        // as well.
        refresh_smart.finishLoadMore();
        refresh_smart.finishRefresh();


        // On a null result, a non-zero code or null data, the list keeps its earlier content and
        // only the dialog is closed. getBody() is assumed non-null here.
        if (list == null || list.getBody().getCode() != 0 || list.getBody().getData() == null) {

            DialogHelper.getInstance().dismissAll();

            return;
        }


        // The whole list is replaced, because mode 0 returns everything in one response.
        shopList.clear();
        shopList.addAll(list.getBody().getData());
        // onClick is handed to the adapter; onClick's item_tv_1 branch reads shop id and name from
        // the clicked view's tags.
        adapter = new CruiseShopAdapter(context, shopList, mode, this::onClick);
        retifiction_lv.setAdapter(adapter);

        // With no rows the refresh layout is hidden, and the list's empty view emp_ll is set just
        // below.
        if (shopList.size() < 1) {
            refresh_smart.setVisibility(View.GONE);
        } else {
            refresh_smart.setVisibility(View.VISIBLE);
        }

        retifiction_lv.setEmptyView(emp_ll);

        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList list) {

        // Same flow as showCorrectStatsFirst, for the per-shop result of mode 1.
        refresh_smart.finishLoadMore();
        refresh_smart.finishRefresh();


        if (list == null || list.getBody().getCode() != 0 || list.getBody().getData() == null) {

            DialogHelper.getInstance().dismissAll();

            return;
        }


        shopList.clear();
        shopList.addAll(list.getBody().getData());
        adapter = new CruiseShopAdapter(context, shopList, mode, this::onClick);
        retifiction_lv.setAdapter(adapter);

        if (shopList.size() < 1) {
            refresh_smart.setVisibility(View.GONE);
        } else {
            refresh_smart.setVisibility(View.VISIBLE);
        }

        retifiction_lv.setEmptyView(emp_ll);

        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionList(CruiseShopBody body) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList list) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList list) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody body) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes res) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList list) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes res) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody body) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody body) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes res) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList list) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes res) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList list) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList list) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showStoreList(StoreResponeBean bean) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList list) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes res) {

        refresh_smart.finishLoadMore();
        refresh_smart.finishRefresh();


        if (res == null || res.getBody().getCode() != 0 || res.getBody().getData() == null) {

            DialogHelper.getInstance().dismissAll();

            return;
        }

        // Page 1 replaces the rows and later pages append to them: with pageSize 15, page 2 brings
        // the list from 15 to up to 30 rows.
        if (page == 1) {
            chartList.clear();
        }

        this.chartList.addAll(res.getBody().getData().getClassList());
        // This constructor takes the DataChart rows of mode 2; the mode 0 and 1 results use the
        // one that takes shop rows and a click listener.
        adapter = new CruiseShopAdapter(context, mode, chartList);
        retifiction_lv.setAdapter(adapter);
        // The item click listener is set only here, so the DataChart cast in onItemClick only
        // meets mode 2 rows.
        retifiction_lv.setOnItemClickListener(this::onItemClick);

        if (chartList.size() < 1) {
            refresh_smart.setVisibility(View.GONE);
        } else {
            refresh_smart.setVisibility(View.VISIBLE);
        }

        retifiction_lv.setEmptyView(emp_ll);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes res) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes res) {

    }


    @Override
    public void showTempInspectionInserted(CruiseShopBody body) {

    }

    @Override
    public void onRequestError(ErrorInfo error) {

        // Failure stops both loading states, hides the list and shows the error message as a
        // toast.
        refresh_smart.finishLoadMore();
        refresh_smart.finishRefresh();
        retifiction_lv.setEmptyView(emp_ll);
        refresh_smart.setVisibility(View.GONE);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
    }

    @Override
    public void showSignList(SignListBeanRes res) {

    }

    @Override
    public void showSignBody(SignListBody body) {

    }

    @Override
    public void showShopMessage(String message) {

    }

    @Override
    public void showShopError(String text) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskRespon) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n appraise) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New shopB) {

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n cListNew) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n cListNew) {

    }

    @Override
    public void showScore(ScoreBeanRes_n scroeList) {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    /**
     * sortId indexes sortKeys, whose entries are finishRate, score, gmtCreate, avgHours and items.
     * Tapping the column already sorted flips the direction; tapping another column switches to it
     * in desc. Resetting the other columns' icons and page is left to the caller.
     */
    public void onSortClick(int sortId, TextView textView) {

        // Example: mode 2 starts on gmtCreate with desc, so the first tap on column 1 sets
        // sortIndex to 1 (asc) and shows sortDrawables[2], the up arrow.
        if (sortField.equals(sortKeys[sortId])) {
            // 切换正倒序
            sortIndex = sortIndex > 0 ? 0 : 1;
            textView.setCompoundDrawables(null, null, sortDrawables[sortIndex + 1], null);
        } else {
            // 切换排序字段，默认倒序
            sortField = sortKeys[sortId];
            sortIndex = 0;
            // A newly chosen column always starts in desc, shown by sortDrawables[1], the down
            // arrow.
            textView.setCompoundDrawables(null, null, sortDrawables[sortIndex + 1], null);
        }

        // The new sort is sent right away; the callers in onClick have reset page to 1 just
        // before.
        requestData();

    }

    @Override
    public void onClick(View view) {
        // The host activity must implement ActivityCallback, or this cast throws; action 36 is
        // handed to it unchanged.
        if (R.id.rltBackRoot == view.getId()) {
            PageRequest request = new PageRequest();
            request.action = 36;
            ((ActivityCallback) getActivity()).navigate(request);
        } else if (R.id.item_rl_1 == view.getId()) {
            // In mode 2, column 1 sorts by gmtCreate (sortKeys[2]); in other modes this column
            // does nothing.
            if (mode == 2) {
                page = 1;
                onSortClick(2, item_tv_1);
                item_tv_2.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_3.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_4.setCompoundDrawables(null, null, sortDrawables[0], null);
            }
        } else if (R.id.item_rl_2 == view.getId()) {
            // In mode 2, column 2 sorts by items (sortKeys[4]).
            if (mode == 2) {
                page = 1;
                onSortClick(4, item_tv_2);
                item_tv_1.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_3.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_4.setCompoundDrawables(null, null, sortDrawables[0], null);
            }
        } else if (R.id.item_rl_3 == view.getId()) {
            // Column 3 sorts by score (sortKeys[1]) in mode 2 and by finishRate (sortKeys[0]) in
            // modes 0 and 1, where only column 4 has an icon to reset.
            page = 1;
            if (mode == 2) {
                onSortClick(1, item_tv_3);
                item_tv_2.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_1.setCompoundDrawables(null, null, sortDrawables[0], null);
            item_tv_4.setCompoundDrawables(null, null, sortDrawables[0], null);
            }else{
                onSortClick(0, item_tv_3);
                item_tv_4.setCompoundDrawables(null, null, sortDrawables[0], null);
            }
        } else if (R.id.item_rl_4 == view.getId()) {
            // Column 4 sorts by avgHours (sortKeys[3]) in every mode; only the icons that are
            // reset differ.
            page = 1;
            if (mode == 2) {
                onSortClick(3, item_tv_4);
                item_tv_2.setCompoundDrawables(null, null, sortDrawables[0], null);
                item_tv_1.setCompoundDrawables(null, null, sortDrawables[0], null);
            item_tv_3.setCompoundDrawables(null, null, sortDrawables[0], null);
            }else{
                onSortClick(3, item_tv_4);
                item_tv_3.setCompoundDrawables(null, null, sortDrawables[0], null);
            }
        } else if (R.id.item_tv_1 == view.getId()) {
            // A fragment of this class reading this request in onCreateView takes flag as its
            // mode. So a mode 0 row opens the per-shop level, and the joined view tags become its
            // shopId and shopName.
            if (mode == 0) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.action = 7;
                pageRequest.target = TAG;
                pageRequest.flag = 1;
                pageRequest.data = view.getTag() + "," + view.getTag(R.id.decode);
                pageRequest.fromValue = fromDate;
                pageRequest.toValue = toDate;
                pageRequest.cateId = cateId;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            } else if (mode == 1) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.action = 7;
                pageRequest.target = TAG;
                // A mode 1 row opens the detail level, mode 2. extra, the row's tag, becomes
                // sheepId there, while the date range and category pass on unchanged.
                pageRequest.flag = 2;
                pageRequest.data = shopId + "," + shopName;
                pageRequest.extra = view.getTag();
                pageRequest.fromValue = fromDate;
                pageRequest.toValue = toDate;
                pageRequest.cateId = cateId;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        } else if (R.id.time_tv == view.getId()) {

            // time_tv stays highlighted until the end picker is dismissed.
            time_tv.setSelected(true);

            calendar = Calendar.getInstance();
            // If fromDate fails to parse, the exception is swallowed and the start picker opens on
            // today.
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(fromDate));
            } catch (Exception e) {

            }

            // The listener is created before the dialog so the dismissal lambda below can hand
            // this same instance to the end picker.
            DatePickerListener listener = new DatePickerListener(this);
            listener.dateTag = "1";
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, 0, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.setOnDismissListener(dialog -> onStartDatePickerDismiss(listener, dialog));
            datePickerDialog.show();

        } else if (R.id.state_tv == view.getId()) {

            // The popup is dp_120 wide and one dp_40 row high per option, so four options give a
            // height of four times dp_40.
            int windowW = (int) getResources().getDimension(R.dimen.dp_120);
            int windowH = (int) getResources().getDimension(R.dimen.dp_40);

            // Built once; ids are "0", "1", "3", "2", so the popup lists 全部, 巡检, 自检, 临检 in that
            // order, and onItemClick parses the id back into cateId.
            if (collegeList.size() < 1) {

                CollegeData data = new CollegeData();
                data.setId("0");
                data.setName("全部");

                collegeList.add(data);

                data = new CollegeData();
                data.setId("1");
                data.setName("巡检");

                collegeList.add(data);

                data = new CollegeData();
                data.setId("3");
                data.setName("自检");

                collegeList.add(data);

                data = new CollegeData();
                data.setId("2");
                data.setName("临检");

                collegeList.add(data);

            }

            state_tv.setSelected(true);
            listWin = new WrapListWin(context, collegeList, null, windowW, collegeList.size() * windowH, this::onItemClick);
            // The current cateId is passed to the popup as its keyword.
            listWin.setKeyword("" + cateId);
            listWin.setOnDismissListener(this::onStatePopupDismiss);

            // The popup opens under state_tv, shifted up by 20 px.
            listWin.showAsDropDown(state_tv, 0, -20);


        }
    }

    private void onStatePopupDismiss() {
        state_tv.setSelected(false);
    }

    /**
     * Static, and it holds the fragment only through a WeakReference, so an open picker does not
     * keep the fragment from being collected.
     */
    public static class DatePickerListener implements DatePickerDialog.OnDateSetListener {

        /**
         * "1" while the start date is picked, "2" while the end date is picked.
         */
        public String dateTag = null;
        // The start date of the range being picked; the fragment takes it with the end date.
        public String startDate;
        public WeakReference<RetifictionStatiFragment> fragmentRef;

        public DatePickerListener(RetifictionStatiFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
            // Seeded with the current fromDate and overwritten once a start date is chosen.
            this.startDate = fragment.fromDate;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayWeek) {

            RetifictionStatiFragment fragment = fragmentRef.get();
            // Does nothing when the fragment has already been collected.
            if (null == fragment) return;

            Calendar calendar = Calendar.getInstance();
            // The month is zero-based in both DatePicker and Calendar, so it passes straight
            // through; dayWeek is used as the day of the month.
            calendar.set(year, month, dayWeek);

            Date date = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // Tag "1" only keeps the start date in this listener and sets dateType to "2". No
            // request is sent until an end date is accepted.
            if ("1".equals(dateTag)) {

                fragment.dateType = "2";
                startDate = sdf.format(date);

            } else if ("2".equals(dateTag)) {

                // Dropping the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd integer, whose
                // numeric order matches calendar order.
                int endDate = Integer.parseInt(sdf.format(date).replace("-", ""));

                // With an empty startDate, an accepted end date changes nothing.
                if (!TextUtils.isEmpty(startDate)) {

                    int fromDate = Integer.parseInt(startDate.replace("-", ""));

                    // An end date before the start date is rejected. fromDate, toDate and the shown
                    // range stay unchanged and no request is sent. An end date equal to the start
                    // date is allowed.
                    if (endDate < fromDate) {
                        // The end picker is already closing, so picking again means tapping
                        // time_tv and going through both pickers anew.
                        AlertDialog alertDialog = new AlertDialog.Builder(fragment.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                        return;
                    }

                    // Both dates are committed together, and only after the end date passes the
                    // check.
                    fragment.fromDate = startDate;
                    fragment.toDate = sdf.format(date) + "";

                    fragment.time_tv.setText(fragment.fromDate.replace("-", ".") + "-" + fragment.toDate.replace("-", "."));

                    // A new range restarts paging before the reload.
                    fragment.page = 1;
                    fragment.requestData();

                }

            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A row of the result list opens ProblemRectFragment with the row's id, problem id and
        // creator id.
        if (parent.getId() == R.id.retifiction_lv) {
            PageRequest request = new PageRequest();
            request.action = 10;
            request.target = ProblemRectFragment.TAG;

            DataChart chart = (DataChart) parent.getAdapter().getItem(position);

            request.mainId = chart.getId();
            request.subId = chart.getProblemId();
            request.createUserId = chart.getCreateUserId();
            ((ActivityCallback) getActivity()).navigate(request);


        } else if (parent.getId() == R.id.more_shop_lv) {
            listWin.dismiss();

            CollegeData data = (CollegeData) parent.getAdapter().getItem(position);

            // The ids are the strings "0" to "3" built in onClick, so the parse cannot fail for
            // these options.
            cateId = Integer.parseInt(data.getId());

            state_tv.setText(data.getName());

            // Paging restarts at the first page for the new category, just as for a new range or
            // sort.
            page = 1;

            requestData();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and initializes; later calls return the same view with its
        // list and filters as they were.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_retifiction, container, false);

            // The keys match those written in onSaveInstanceState.
            if (savedInstanceState != null) {

                mode = savedInstanceState.getInt("flag");

                shopId = savedInstanceState.getString("shopId");

                sheepId = savedInstanceState.getString("sheepId");

                fromDate = savedInstanceState.getString("mFromtime");

                toDate = savedInstanceState.getString("mTotime");

                shopName = savedInstanceState.getString("shopName");

                cateId = savedInstanceState.getInt("selCateID");

            } else {
                // dataHolder must hold a PageRequest whenever there is no saved state, as its
                // fields are read without a null check.
                PageRequest pageRequest = this.dataHolder;

                mode = pageRequest.flag;

                if (pageRequest.data != null) {
                    // data has the form "id,name"; a shop name that itself contains a comma is cut
                    // at that comma.
                    String[] infos = ((String) pageRequest.data).split(",");

                    if (infos.length > 1) {
                        shopName = infos[1];
                    }

                    shopId = infos[0];
                }

                if (null != pageRequest.extra) {
                    sheepId = (String) pageRequest.extra;
                }

                if (null != pageRequest.fromValue) {
                    fromDate = (String) pageRequest.fromValue;
                }

                if (null != pageRequest.toValue) {
                    toDate = (String) pageRequest.toValue;
                }

                if (null != pageRequest.cateId) {
                    // pageRequest.cateId is unboxed to int here.
                    cateId = (int) pageRequest.cateId;
                }
            }

            // initView binds refresh_smart, so it must run before the header and footer are set on
            // it.
            initView(rootView);

            // 下拉刷新圆圈设置
            MaterialHeader materialHeader = new MaterialHeader(getContext());
            // Color.alpha(0) evaluates to 0, a fully transparent color int.
            materialHeader.setPrimaryColors(Color.alpha(0));
            refresh_smart.setRefreshHeader(materialHeader);
            com.scwang.smartrefresh.layout.footer.BallPulseFooter writeFooter = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
            writeFooter.setPrimaryColors(Color.rgb(33, 129, 210));
            writeFooter.setBackgroundColor(Color.alpha(0));
            // The ClassicsFooter is the footer shown for load-more, with a white accent on a
            // transparent background.
            ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
            classicsFooter.setAccentColor(Color.rgb(255, 255, 255));
            classicsFooter.setBackgroundColor(Color.alpha(0));
            refresh_smart.setRefreshFooter(classicsFooter);
        }

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment joins the host's fragmentStack once, and only when the host is an
        // Assistant_CruiseShopActivity.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves exactly the state that onCreateView restores; the loaded rows are not saved and
        // are fetched again.
        outState.putInt("flag", mode);
        outState.putInt("selCateID", cateId);
        outState.putString("sheepId", sheepId);
        outState.putString("shopId", shopId);
        outState.putString("mFromtime", fromDate);
        outState.putString("mTotime", toDate);
        outState.putString("shopName", shopName);

    }

    @Override
    public void onDestroyView() {
        // Detaching here lets the cached rootView be attached to a new container when onCreateView
        // returns it again.
        if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(rootView);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressRequested() {
        // Only closes the waiting dialog; the pending response still arrives through the callbacks
        // above.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void showTask(TaskpeopleRespon respon) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon respon) {

    }

    /**
     * Any EventMessage reloads the data from the first page with the current filters and sort
     * order, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage msg) {
        page = 1;
        requestData();
    }

    @Override
    public void showStoreBody(Body body) {

    }
}
