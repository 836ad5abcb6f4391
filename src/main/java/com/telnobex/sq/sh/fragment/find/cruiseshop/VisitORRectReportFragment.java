/*
 * Shows a paged, pull-to-refresh list and opens a detail page when a row is tapped. In mode 0 the
 * rows are visit check reports; in mode 1 they are rectification tasks. Filter popups, the search
 * box and bus events only change the shared filter fields (dates, selectedIds, statusFilter,
 * categoryId, keyword) and then call autoRefresh. The refresh and load-more listeners set in
 * initView read those fields and ask ShopPatrolViewModel for a page. Results come back through the
 * two LiveData observers set in initViewModel, which pass them to handleShopData or
 * handleCruiseResult to merge pages into cruiseList or loadedList. pageIndex is shared by every
 * path: filters reset it to 1, load-more raises it, and a failed request lowers it again.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.CommonBaseFragment;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.network.RxViewModelKt;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.PopWin.TaskWin;
import com.telnobex.sq.sh.PopWin.TreeCommonWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter.find.CruiseListAdapter2;
import com.telnobex.sq.sh.adapter.find.RectificationListAdapter;
import com.telnobex.sq.sh.adapter.find.TreeDataRecycleAdapt;
import com.telnobex.sq.sh.bean.BaseBody;
import com.telnobex.sq.sh.discovery.shopPatrol.ShopPatrolViewModel;
import com.telnobex.sq.sh.popupwindow.commonSelect.CommonSelectPop;
import com.telnobex.sq.sh.popupwindow.commonSelect.CommonSelectPopAdapter;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import kotlin.jvm.functions.Function2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

import failure.ActivityCallback;
import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拜访和整改报告
 */
public class VisitORRectReportFragment extends CommonBaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, TreeCommonWin.SelectionListener, TreeItemClickListener {
    public static final String TAG = VisitORRectReportFragment.class.getName();
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    @BindView(R.id.explosive_list)
    ListView explosive_list;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.name_tvs)
    TextView name_tvs;
    @BindView(R.id.value_tv)
    TextView value_tv;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.refresh_explosive)
    SmartRefreshLayout refresh_explosive;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    CruiseListAdapter2 rectAdapter; // 报告列表 适配器
    RectificationListAdapter listAdapter; // 整改列表 适配器
    @BindView(2131299612)
    TextView txtvTitle;
    @BindView(R.id.rltRoot_state)
    View rltRoot_state;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    private View rootView;
    /**
     * Created on the first tap on name_tv and reused afterwards; onTreeItemClick dismisses it
     * after a pick.
     */
    private TreeUserManageWin userWin;
    /**
     * Rebuilt on each tap on value_tv so it opens with the current statusFilter marked.
     */
    private TaskWin taskWin;
    /**
     * Category popup, built once by showCategoryPopup and shown again on later taps.
     */
    private CommonSelectPop selectPop;
    /**
     * Id of the tree node last tapped, handed back to userWin as its selection.
     */
    private String selectedNodeId;
    /**
     * Payload of the last bus event of type 8.
     */
    private String eventData;

    /**
     * Read from saved state or dataHolder in onCreateView and written back in onSaveInstanceState
     * under the key flag. With any value other than 0 or 1, row taps do nothing.
     */
    public int mode = 0; // 0:临检报告 1：整改任务

    /**
     * One-based page number shared by both modes; 1 means the next result replaces the list
     * instead of extending it.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per request in both modes.
     */
    private int pageSize = 15;

    /**
     * Report type sent with every mode 0 report request.
     */
    private int reportType = 2;
    /**
     * Shop ids of the current store filter, refilled by onTreeItemClick and onSelectionConfirmed
     * and sent with requests in both modes.
     */
    private List<String> selectedIds = new LinkedList<>();
    /**
     * Rows shown in mode 0. The same list object backs rectAdapter, so it is cleared and extended
     * in place and never replaced.
     */
    private List<CruiseList> cruiseList = new LinkedList<>();
    /**
     * Time, status and store filter window, built on the first tap on the header with the dates
     * current at that moment.
     */
    private TreeCommonWin treeWin;
    /**
     * Set in onAttach and used to build adapters, popups and toasts.
     */
    private Context context;

    /**
     * Mode 0 date range as yyyy-MM-dd, set by initView to the last 30 days and replaced by
     * onSelectionConfirmed.
     */
    private String startDate = "";
    private String endDate = "";

    @BindView(R.id.searchLayout)
    View searchLayout;

    @BindView(R.id.searchEt)
    EditText searchEt;

    @BindView(R.id.clearSearchIv)
    ImageView clearSearchIv;

    @BindView(R.id.searchBtn)
    Button searchBtn;


    /**
     * 状态筛选值：""=全部 / "1"=待整改 / "2"=已整改
     */
    private String statusFilter = "1";

    /**
     * mode==1 整改列表数据
     */
    private List<CruiseList> loadedList = new LinkedList<>();

    @BindView(R.id.filterCategoryTv)
    TextView filterCategoryTv;

    /**
     * Obtained in initViewModel, which initEvents calls. The refresh listeners use it, so no
     * refresh may fire before that.
     */
    private ShopPatrolViewModel viewModel;
    /**
     * 搜索关键字
     */
    private String keyword = null;

    /**
     * 分类筛选
     */
    private Integer categoryId = null;


    /**
     * 处理临检报告查询结果
     */
    private void handleShopData(CruiseShopBody body) {
        // A body without data or list counts as a failure: the server info is shown as a toast,
        // both indicators stop after 500 ms, and the current rows stay.
        if (body.getData() == null || body.getData().getList() == null) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, body.getInfo());
            refresh_explosive.finishLoadMore(500);
            refresh_explosive.finishRefresh(500);
            return;
        }
        // The filter header only becomes tappable after the first successful mode 0 response.
        rltShopPerformHeadRoot.setOnClickListener(this::onClick);
        // Page 1 means a refresh or a new filter, so earlier rows are dropped before merging.
        if (pageIndex == 1) {
            cruiseList.clear();
        }

        // Trims overlap between pages by comparing timestamps as numbers after
        // stripDateSeparators, e.g. 10-20 30:40 becomes 10203040. Leading new rows at or after the
        // last kept row's time are removed, and the scan stops at the first older row, which
        // relies on pages being ordered newest first. Example: last kept 5000, new page 5000,
        // 4900, 5100 gives 4900, 5100. A gmtCreate that still holds non-digits makes
        // Long.parseLong throw.
        if (cruiseList.size() > 0) {
            long maxGmtCreate = Long.parseLong(stripDateSeparators(cruiseList.get(cruiseList.size() - 1).getGmtCreate()));

            Iterator<CruiseList> iterator = body.getData().getList().iterator();

            while (iterator.hasNext()) {
                CruiseList item = iterator.next();
                long itemGmtCreate = Long.parseLong(stripDateSeparators(item.getGmtCreate()));
                if (itemGmtCreate >= maxGmtCreate) {
                    iterator.remove();
                } else {
                    break;
                }
            }
        }
        cruiseList.addAll(body.getData().getList());

        // A null adapter, as after onSelectionConfirmed, is rebuilt over the same cruiseList;
        // otherwise the existing adapter is just told the list changed.
        if (null != rectAdapter) {
            rectAdapter.notifyDataSetChanged();
        } else {
            rectAdapter = new CruiseListAdapter2(context, cruiseList);
            explosive_list.setAdapter(rectAdapter);
        }
        // Set on every success so an empty result shows the no-report message in the empty view.
        report_error_txtv.setText("当前状态暂无报告");
        explosive_list.setEmptyView(emp_ll);
        DialogHelper.getInstance().dismissAll();
        refresh_explosive.finishLoadMore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Removes '-', ' ' and ':' so a timestamp becomes a digit string that Long.parseLong can
     * compare; other characters are kept, and a null input throws NullPointerException.
     */
    String stripDateSeparators(String data) {
        data = data.replace("-", "");
        data = data.replace(" ", "");
        data = data.replace(":", "");
        return data;
    }

    @Override
    public void onBackPressRequested() {
        // Called by the waiting dialog on back press; it closes every dialog held by DialogHelper.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When hosted by Assistant_CruiseShopActivity, adds itself to the host's fragmentStack;
        // the contains check prevents a second entry for this instance.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }
        // Guarded because EventBus throws when the same subscriber registers twice; onDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Saved state takes priority, so a recreated fragment keeps the mode written by
        // onSaveInstanceState; dataHolder.flag is used only on first creation. mode is set before
        // the base view is created.
        if (null != savedInstanceState) {
            mode = savedInstanceState.getInt("flag");
        } else {
            mode = dataHolder.flag;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_submission;
    }

    @Override
    public void initEvents() {
        // initViewModel runs here, so the observers exist before any refresh can deliver results.
        rltBackRoot.setOnClickListener(this::onClick);
        explosive_list.setOnItemClickListener(this::onItemClick);
        initViewModel();
    }

    /**
     * 处理筛选确认
     */
    @Override
    public void onSelectionConfirmed(String periodStart, String periodEnd, List<String> levelIds, List<String> shopIds, List<String> regionIds, String pathName, Integer statusValue, Integer categoryId, Integer complaintLevelId) {
        // A confirmed filter restarts at page 1 with the new period and shop ids and shows them in
        // the header.
        pageIndex = 1;
        startDate=periodStart;
        endDate=periodEnd;
        selectedIds.clear();
        selectedIds.addAll(shopIds);
        value_tvs.setText(startDate+" "+endDate);
        // A trailing comma on the joined path names is cut off, and an empty path shows the
        // default label.
        if (pathName.endsWith(",")) {
            pathName = pathName.substring(0, pathName.length() - 1);
        }
        if (TextUtils.isEmpty(pathName)) pathName = "筛选门店";
        name_tvs.setText(pathName);

        // Dropping the adapter makes handleShopData build a new one over the same list on the next
        // result.
        rectAdapter = null;
        this.categoryId = categoryId;
        refreshData();
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void loadData() {
        // The first load goes through autoRefresh, so it uses the refresh listener of the current
        // mode.
        refreshData();
    }

    @Override
    public void initView(@NonNull View rootView) {

        ButterKnife.bind(this, rootView);

        // Mode 1 shows the status row instead of the filter header, hides search, and pages
        // through requestCruiseList.
        if (mode == 1) {
            txtvTitle.setText("整改任务");
            rltShopPerformHeadRoot.setVisibility(View.GONE);
            rltRoot_state.setVisibility(View.VISIBLE);

            refresh_explosive.setOnRefreshListener(refreshlayout -> {
                // 下拉刷新时，重置到第一页
                pageIndex = 1;
                requestCruiseList();
            });
            refresh_explosive.setOnLoadMoreListener(refreshlayout -> {
                // 上拉加载更多时，增加页码
                pageIndex++;
                requestCruiseList();
            });
            searchLayout.setVisibility(View.GONE);
        } else {
            txtvTitle.setText("临检报告");

            // The default range is the last 30 days including today: the end is today and the
            // start is 29 days earlier.
            Calendar calendar = Calendar.getInstance();
            endDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -30 + 1);
            startDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            value_tvs.setText(startDate+" "+endDate);
            // Mode 0 requests send the report type, date range, shops, keyword and category, and
            // pass null for the other two arguments.
            refresh_explosive.setOnRefreshListener((refreshlayout) -> {
                pageIndex = 1;
                viewModel.loadPatrolList(pageIndex, pageSize, reportType, startDate, endDate, selectedIds, keyword, null, categoryId, null);
            });
            refresh_explosive.setOnLoadMoreListener((refreshlayout) -> {
                pageIndex++;
                viewModel.loadPatrolList(pageIndex, pageSize, reportType, startDate, endDate, selectedIds, keyword, null, categoryId, null);
            });
            searchLayout.setVisibility(View.VISIBLE);
            // The clear icon is shown only while the box holds text.
            searchEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s)) {
                        clearSearchIv.setVisibility(View.GONE);
                    } else {
                        clearSearchIv.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The keyboard's search key runs the same search as searchBtn and consumes the action;
            // other actions fall through to default handling.
            searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        performSearch();
                        return true;
                    }
                    return false;
                }
            });

            clearSearchIv.setOnClickListener(this);
            searchBtn.setOnClickListener(this);
        }
        // The header and footer are styled the same in both modes; Color.alpha(0) yields 0, a
        // fully transparent color.
        MaterialHeader materialHeader = new MaterialHeader(context);
        materialHeader.setPrimaryColors(Color.alpha(0));
        refresh_explosive.setRefreshHeader(materialHeader);

        BallPulseFooter footer = new BallPulseFooter(context);
        // Idle dots use a partly transparent blue (alpha 153 of 255, about 60%).
        footer.setNormalColor(Color.argb(153, 30, 144, 255));
        footer.setAnimatingColor(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0)); // 設置背景為透明
        refresh_explosive.setRefreshFooter(footer);
    }

    private void initViewModel() {
        viewModel = RxViewModelKt.getViewModel(this, ShopPatrolViewModel.class);
        viewModel.getNetLifecycle().attach(this, this);
        viewModel.getPatrolList().observe(this, new Observer<BaseBody<CruiseShopData>>() {
            @Override
            public void onChanged(BaseBody<CruiseShopData> cruiseShopDataBody) {
                // Report results are copied field by field into a CruiseShopBody, the type
                // handleShopData takes; a null value is ignored.
                if (cruiseShopDataBody != null) {
                    CruiseShopBody body = new CruiseShopBody();
                    body.setResult(cruiseShopDataBody.getResult());
                    body.setInfo(cruiseShopDataBody.getInfo());
                    body.setData(cruiseShopDataBody.getData());
                    body.setTotal(cruiseShopDataBody.getTotal());
                    body.setCode(cruiseShopDataBody.getCode());
                    handleShopData(body);
                }
            }
        });
        viewModel.getPatrolReformList().observe(this, new Observer<BaseBody<CruiseShopData>>() {
            @Override
            public void onChanged(BaseBody<CruiseShopData> body) {
                // Rectification results are passed on unchanged.
                handleCruiseResult(body);
            }
        });
    }

    @Override
    public void onRequestFailed(int ActionID, @Nullable String result) {
        super.onRequestFailed(ActionID, result);
        // A failed later page is requested again on the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Both indicators are stopped because this handler does not know which of them started the
        // request.
        refresh_explosive.finishLoadMore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public WeekDatePopup createWeekPopup(View.OnClickListener itemsOnClick, String pageTag) {
        return null;
    }

    /**
     * 树形控件项目点击回调
     */
    @Override
    public void onTreeItemClick(TreeNode node, int selectedPosition) {
        // A tree pick replaces the shop filter with the node and all its descendants, shows the
        // node name, and reloads from page 1 through the refresh listener.
        selectedIds.clear();
        selectedNodeId = node.getId();
        collectNodeIds(node, selectedIds);
        if (userWin != null) userWin.dismiss();

        userWin.setSelectedId(selectedNodeId);

        name_tv.setText(node.getName());
        refresh_explosive.autoRefresh();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    public void handleCruiseResult(BaseBody<CruiseShopData> body) {

        // Code 0 is success. Only then do the status, name and category filters become tappable
        // and the rows merge.
        if (body.getCode() == 0) {
            value_tv.setOnClickListener(this::onClick);
            name_tv.setOnClickListener(this::onClick);
            filterCategoryTv.setOnClickListener(this);

            if (null != body.getData() && null != body.getData().getList()) {
                // Uses the same page merge as handleShopData on loadedList, except that only rows
                // strictly newer than the last kept row are dropped. Example: last kept 5000, page
                // 5000, 4900 keeps both rows.
                if (pageIndex == 1) {
                    loadedList.clear();
                }
                if (loadedList.size() > 0) {
                    long maxGmtCreate = Long.parseLong(stripDateSeparators(loadedList.get(loadedList.size() - 1).getGmtCreate()));
                    Iterator<CruiseList> iterator = body.getData().getList().iterator();
                    while (iterator.hasNext()) {
                        CruiseList item = iterator.next();
                        long itemGmtCreate = Long.parseLong(stripDateSeparators(item.getGmtCreate()));
                        if (itemGmtCreate > maxGmtCreate) {
                            iterator.remove();
                        } else {
                            break;
                        }
                    }
                }
                loadedList.addAll(body.getData().getList());
            }

            // On page 1, or before the first adapter exists, a new adapter is set over loadedList;
            // later pages only notify.
            if (listAdapter != null && pageIndex != 1) {
                listAdapter.notifyDataSetChanged();
            } else {
                listAdapter = new RectificationListAdapter(context, loadedList);
                explosive_list.setAdapter(listAdapter);
            }
        } else {
            // On failure the server info is shown and the loaded rows stay.
            AppUtils.showToast(context, body.getInfo());
        }

        // The empty view, dialog dismissal and indicator stop run for success and failure alike.
        explosive_list.setEmptyView(emp_ll);
        DialogHelper.getInstance().dismissAll();

        refresh_explosive.finishLoadMore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Popups reuse this handler, since userWin is given this::onClick.
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.rltShopPerformHeadRoot == v.getId()) {

            // treeWin is built once, so its time entry starts from the dates current at first
            // open.
            if (null == treeWin) {
                List<TreeDataRecycleAdapt.TreeItem> treeDatas = new LinkedList<>();
                treeDatas.add(new TreeDataRecycleAdapt.TreeItem(1, "时间"));
                treeDatas.add(new TreeDataRecycleAdapt.TreeItem(6, "状态"));
                treeDatas.add(new TreeDataRecycleAdapt.TreeItem(3, "门店"));
                treeWin = new TreeCommonWin(context, treeDatas, startDate, endDate);
                treeWin.setListener(this);
            }
            treeWin.showAsDropDown(rltShopPerformHeadRoot);
        } else if (R.id.value_tv == v.getId()) {
            // These labels are mapped to statusFilter values in onItemClick, so the texts must
            // match those checks exactly.
            List<String> taskTexts = new LinkedList<>();
            taskTexts.add("全部");
            taskTexts.add("待整改");
            taskTexts.add("已整改");
            value_tv.setSelected(true);
            // TaskWin is given this::onItemClick, so a pick arrives there with the lv_task_list
            // id.
            taskWin = new TaskWin(context, this::onItemClick, taskTexts, 4, statusFilter, null, null);
            taskWin.setOnDismissListener(() -> resetValueSelected());
            taskWin.showAsDropDown(value_tv);
        } else if (R.id.name_tv == v.getId()) {
            name_tv.setSelected(true);
            // userWin is built once and keeps its tree; dismissing it clears the highlight on
            // name_tv.
            if (userWin == null) {
                userWin = new TreeUserManageWin(
                        context,
                        null,
                        this::onClick,
                        this,
                        1
                );
                userWin.setOnDismissListener(() -> resetNameSelected());
            }
            userWin.showAsDropDown(name_tv);
        } else if (R.id.filterCategoryTv == v.getId()) {
            showCategoryPopup();
        } else if (R.id.searchBtn == v.getId()) {
            performSearch();
        } else if (R.id.clearSearchIv == v.getId()) {
            clearSearchText();
        }
    }

    /**
     * 清空搜索文本
     */
    private void clearSearchText() {
        // Only the text is cleared; keyword keeps its value until the next search.
        searchEt.setText(null);
    }


    /**
     * 重置筛选值按钮状态
     */
    private void resetValueSelected() {
        value_tv.setSelected(false);
    }

    /**
     * 重置负责人筛选按钮状态
     */
    private void resetNameSelected() {
        name_tv.setSelected(false);
    }

    /**
     * 触发刷新，重新加载数据
     */
    private void refreshData() {
        // autoRefresh runs the current mode's refresh listener, which resets pageIndex to 1 and
        // sends the request.
        refresh_explosive.autoRefresh();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps come from the main list or the status popup; both share this callback and are told
        // apart by adapter view id.
        if (adapterView.getId() == R.id.explosive_list) {
            // Mode 1 opens the rectification detail with the task's main id, sub id and creator;
            // mode 0 opens the visit check page with the report id. The host activity must
            // implement ActivityCallback or the cast fails.
            if (mode == 1) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.pageType = 10;
                pageRequest.className = ProblemRectFragment.TAG;
                pageRequest.mainId = ((CruiseList) adapterView.getAdapter().getItem(i)).getMainId();
                pageRequest.subId = ((CruiseList) adapterView.getAdapter().getItem(i)).getId();
                pageRequest.createUserId = ((CruiseList) adapterView.getAdapter().getItem(i)).getCreateUserId();
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            } else {
                if (mode == 0) {
                    PageRequest pageRequest = new PageRequest();
                    pageRequest.pageType = 4;
                    pageRequest.className = VisitCheckFragment.TAG;
                    pageRequest.flag = 4;
                    pageRequest.data = ((CruiseList) adapterView.getAdapter().getItem(i)).getId();
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                }
            }

        } else if (adapterView.getId() == R.id.lv_task_list) {
            // Labels map to statusFilter values: 全部 to empty, 待整改 to 1, 已整改 to 2. A label outside
            // these is stored as is.
            if (taskWin != null) taskWin.dismiss();
            String val = (String) adapterView.getAdapter().getItem(i);
            if (val.equals("全部")) {
                val = "";
            } else if (val.equals("待整改")) {
                val = "1";
            } else if (val.equals("已整改")) {
                val = "2";
            }
            // Picking the current status again closes the popup without reloading.
            if (this.statusFilter.equals(val)) return;
            this.statusFilter = val;

            value_tv.setText("" + adapterView.getAdapter().getItem(i));
            refresh_explosive.autoRefresh();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage msg) {
        // Only events of type 8 reload the list; others are ignored.
        if (msg.type == 8) {
            eventData = msg.data;
            refresh_explosive.autoRefresh();
        }
    }

    /**
     * Works depth first: adds the node id, then each child's ids, skipping any already present.
     * E.g. A with children B (which has C) and D gives A, B, C, D. Because contains searches a
     * list, the cost grows quadratically with the number of nodes.
     */
    private void collectNodeIds(TreeNode node, List<String> accumulator) {
        String value = node.getId();
        if (null != node.getChildren() && !node.getChildren().isEmpty()) {
            if (!accumulator.contains(value)) accumulator.add(value);
            for (TreeNode child : (List<TreeNode>) node.getChildren()) {
                collectNodeIds(child, accumulator);
            }
        } else {
            if (!accumulator.contains(value)) accumulator.add(value);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under flag so onCreateView can restore the mode after recreation.
        outState.putInt("flag", mode);
    }

    /**
     * 显示分类筛选弹窗
     */
    private void showCategoryPopup() {
        filterCategoryTv.setSelected(true);
        // Built once; later taps reuse it. The 全部 entry has a null id, so choosing it clears
        // categoryId and requests pass null as the category.
        if (selectPop == null) {
            List<CommonSelectPopAdapter.SelectItem> levels = new ArrayList<>();
            levels.add(new CommonSelectPopAdapter.SelectItem(null, "全部"));
            levels.add(new CommonSelectPopAdapter.SelectItem(3, "巡检"));
            levels.add(new CommonSelectPopAdapter.SelectItem(1, "自检"));
            levels.add(new CommonSelectPopAdapter.SelectItem(2, "临检"));
            selectPop = new CommonSelectPop(
                    requireActivity(),
                    levels,
                    getLifecycle(),
                    new Function2<Integer, String, Unit>() {
                        @Override
                        public Unit invoke(Integer id, String name) {
                            // A pick updates the label and category and reloads from page 1.
                            filterCategoryTv.setText(name);
                            categoryId = id;
                            pageIndex = 1;
                            refreshData();
                            return Unit.INSTANCE;
                        }
                    });
            selectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filterCategoryTv.setSelected(false);
                }
            });
        }
        selectPop.showAsDropDown(filterCategoryTv);
    }



    /**
     * 请求整改列表
     */
    private void requestCruiseList() {
        // An empty statusFilter (all) is sent as null, while 1 or 2 become integers. Mode 1
        // requests use shops and category but no date range or keyword.
        Integer state = !TextUtils.isEmpty(statusFilter) ? Integer.parseInt(statusFilter) : null;
        viewModel.loadReformList(pageIndex, pageSize, state, selectedIds, categoryId);
    }

    /**
     * 执行搜索
     */
    private void performSearch() {
        String text = searchEt.getText().toString();
        // Blank text becomes a null keyword so no search term is sent, and the search restarts
        // from page 1. keyword is only sent by mode 0 requests.
        keyword = TextUtils.isEmpty(text) ? null : text;
        pageIndex = 1;
        refreshData();
    }

}
