/*
 * Shows a two-pane report picker and opens a report when one is tapped: a left list of report
 * groups and a right list of reports, kept in step while scrolling. On view creation it asks the
 * SqApiPresenter, which holds this fragment as its view, for the report tree, and results come
 * back through the MainView callbacks. showReportNode builds a group from locally stored click
 * records, and showCollectList adds a group built from collect data. Both refill the shared static
 * menuDataList in place, so the left adapter only needs a notify, while the right list gets a new
 * adapter each time. onItemClick records the tap, sends an analytics event and navigates through
 * the host ActivityCallback or, after a location lookup, through HTMLActivity; an IndexHolder
 * event on the EventBus triggers a reload.
 */
package com.telnobex.sq.sh.fragment;

import util.StringUtils2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.IndexHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.extend.PermissionKt;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.HTMLActivity;
import com.telnobex.sq.sh.adapter.common.AnalysisItemAdapterNew;
import com.telnobex.sq.sh.adapter.common.AnalysisSubItemAllAdapter;
import com.telnobex.sq.sh.adapter.common.ReportTreeCountComparator;
import com.telnobex.sq.shop.logic.CategoryRangeQuery;
import com.telnobex.sq.shop.logic.CatesCompParam;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.CatesDayParam;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.FragmentCallback;
import com.telnobex.sq.shop.logic.GoodsDateQuery;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.TopCountParam;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.utils.LocationUtils;
import com.telnobex.sq.sh.utils.PermissionUtils;
import com.telnobex.sq.sh.utils.UrlBuilder;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.sh.view.recyclerview.BaseRecyclerViewAdater;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.umeng.analytics.MobclickAgent;

import db.ItemQueryHelper;

import failure.ActivityCallback;
import failure.PageRequest;

import app.api.ApiClient;
import app.api.AppService;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.ErrorInfo;

import app.config2.AppConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.telnobex.sq.utils.LogUtils;

/**
 * Serves as the presenter's MainView, the waiting dialog's back-press callback and the right
 * adapter's item click listener; the callbacks that change the screen are the report-tree,
 * report-node, empty-report, collect-list, error and store-result ones, and the rest have empty
 * bodies.
 */
@SuppressLint("ValidFragment")
public class AnalysisCommonFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener, MainView, WaitingDialog.BackPressCallback, AnalysisSubItemAllAdapter.ItemClickListener {

    private static String sTitle;
    /**
     * Static, so every instance of this fragment and every caller of getMenuDataList share one
     * list; the left adapter is built on this same instance, which is why the loaders clear and
     * refill it rather than assigning a new list.
     */
    public static List<Data> menuDataList = new LinkedList<>();

    private Context context;
    FragmentCallback callback;
    /**
     * Created in initViews and then reused; the click listener in setListeners is attached to this
     * instance.
     */
    AnalysisItemAdapterNew menuAdapter;
    /**
     * Replaced by a new adapter each time showReportNode or showCollectList runs; the listeners
     * read this field when they fire, so they see the current adapter.
     */
    AnalysisSubItemAllAdapter subItemAdapter;

    @BindView(R.id.rv1)
    RecyclerView rvL;
    @BindView(R.id.rv2)
    RecyclerView rvR;

    View rootView;
    public List<Data> publicDataList = new LinkedList<>();

    /**
     * Backs the right-hand list; showReportNode assigns a new ArrayList here, after which the
     * adapter made in initViews no longer holds the list in use.
     */
    List<Data> subItemDataList = new LinkedList<>();

    private String title;

    private boolean isVisibleToUser = false;// 用于判断页面是否为显示状态。
    private long lastLoadTime;
    /**
     * Read only by showReportNode to turn stored click records into the group of frequently used
     * reports; onItemClick writes through its own helper instance.
     */
    ItemQueryHelper reportHelper = new ItemQueryHelper();

    /**
     * Built with this fragment as its view, so answers to requests sent here arrive on the
     * MainView callbacks below; setReportData and onItemClick cast it to SqApiPresenter, so it has
     * to stay that type.
     */
    public SettingsView presenter = new SqApiPresenter(this);


    /**
     * Creates the fragment with no arguments; its title is set later through setTitle, which
     * onViewCreated calls.
     */
    public static AnalysisCommonFragment newInstance(String title) {
        return new AnalysisCommonFragment();
    }

    /**
     * Hands out the shared static list itself, so changes a caller makes are seen by the left
     * adapter.
     */
    public static List<Data> getMenuDataList() {
        return menuDataList;
    }

    /**
     * Must run after initViews, because it attaches listeners to menuAdapter and rvR;
     * onViewCreated calls it once the view is bound.
     */
    private void setListeners() {
        menuAdapter.setOnItemClickListener(new BaseRecyclerViewAdater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A tap while the right list is still moving is ignored, so a running fling or
                // smooth scroll is not fought by a second scroll request.
                if (rvR.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;  // 如果右侧列表正在滚动，则直接返回，忽略后续操作。
                }

                // Raised on every menu click and lowered only when the user touches the right
                // list, in the touch listener below.
                menuAdapter.scrollLocked = true;
                // 在这里点击时把列表选择的位置设置为选中状态,切换表格状态
                menuAdapter.setSelectedPosition(position);
                // The menu entry's id is compared with each right-hand item's parent id; only the
                // first match is scrolled to, and with no match the selection changes but the list
                // does not move.
                String parentId = menuAdapter.getData().get(position).getId();

                // 滚动右侧列表到该分类的第一项
                for (int i = 0; i < subItemAdapter.getData().size(); i++) {
                    if (TextUtils.equals(parentId, subItemAdapter.getData().get(i).getParentId())) {
                        // Kept in the field because, when the target lies below the visible rows,
                        // the final alignment happens later in onScrolled, which reads it.
                        targetScrollPosition = i;
                        scrollToPosition(targetScrollPosition); // 执行滚动刷新
                        break;
                    }
                }
            }
        });


        // Each scroll event does one of two jobs: finishing a jump set up by scrollToPosition, or
        // keeping the left selection in step with the right list.
        rvR.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) rvR.getLayoutManager();


                // 首先检查是否有待处理的滚动任务
                if (pendingScroll) {
                    pendingScroll = false;         // 清除滚动标志
                    // Converts the adapter position into an index among the rows now laid out.
                    // Example: target 30 with first visible 25 gives child 5, and that child's top
                    // edge is the distance to scroll so it lands at the top.
                    int position = targetScrollPosition - layoutManager.findFirstVisibleItemPosition();
                    if (position >= 0 && position <= layoutManager.getChildCount()) {
                        int top = layoutManager.getChildAt(position).getTop();
                        rvR.smoothScrollBy(0, top);  // 平滑滚动到目标位置
                    }
                } else {

                    // Without a pending jump, every scroll re-selects the left entry whose name
                    // matches the parent name of the topmost visible right item, so the left pane
                    // follows manual scrolling.
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();


                    // 确保适配器有数据再进行下一步操作
                    if (subItemAdapter.getData() != null && subItemAdapter.getData().size() > 0) {
                        // 根据滚动位置获取对应的父项名称，并更新左侧列表选中状态
                        String parentName = subItemAdapter.getData().get(firstVisibleItemPosition).getParentName();
                        menuAdapter.selectByName(parentName);
                    }
                }

            }
        });

        // Returns false so the touch still reaches the RecyclerView and normal scrolling is not
        // blocked.
        rvR.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                menuAdapter.scrollLocked = false;  // 用户触摸右侧列表时清除点击标志
                return false;
            }
        });

    }


    private boolean pendingScroll = false; // 添加标志以跟踪是否需要在布局稳定后滚动

    private int targetScrollPosition;

    /**
     * Brings the right list's item at position to the top of the viewport, in one of three ways
     * chosen by where it sits relative to the rows now on screen.
     */
    private void scrollToPosition(int position) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) rvR.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Target at or above the first visible row: a plain scrollToPosition jump is used, with no
        // follow-up step.
        if (position <= firstVisibleItem) {
            layoutManager.scrollToPosition(position);
        } else if (position <= lastVisibleItem) {
            int top = position - firstVisibleItem;
            if (top >= 0 && top <= layoutManager.getChildCount()) {
                int posi = layoutManager.getChildAt(top).getTop();
                rvR.smoothScrollBy(0, posi);
            }
        } else {
            // Target below the screen: the jump alone does not put it at the top, so pendingScroll
            // tells the next onScrolled call to smooth-scroll it up by its row's offset.
            pendingScroll = true; // 设置标志以在滚动完成后进行调整
            layoutManager.scrollToPosition(position); // 直接滚动到目标位置
        }
    }


    /**
     * Binds the views and gives each list a vertical LinearLayoutManager, which the scroll code
     * casts to; the left adapter wraps the shared static menuDataList.
     */
    private void initViews(View v) {
        ButterKnife.bind(this, v);

        rvR.setLayoutManager(new LinearLayoutManager(context));
        rvL.setLayoutManager(new LinearLayoutManager(context));

        menuAdapter = new AnalysisItemAdapterNew(context, R.layout.item_analysismenu, menuDataList);
        menuAdapter.setRecyclerView(rvL);
        rvL.setAdapter(menuAdapter);

        // The trailing 1 is a mode handed to the adapter; showReportNode also passes 1 and
        // showCollectList passes 2.
        subItemAdapter = new AnalysisSubItemAllAdapter(context, R.layout.item_analysissub_grid_new, subItemDataList,1);
        rvR.setAdapter(subItemAdapter);
    }


    /**
     * Analytics values sent by onItemClick. Each is overwritten only when the tapped item supplies
     * a non-empty value, so a field keeps its last value across taps and starts as "no data"; note
     * is not overwritten anywhere in this class.
     */
    private String redirectUrl = "no data";
    private String userId = "no data";
    private String reportName = "no data";
    private String eventName = "no data";
    private String note = "no data";
    private String reportCode = "no data";
    private String orgId = "no data";
    private String parentId = "no data";
    private String reportId = "no data";

    /**
     * Starts HTMLActivity with the page title under "name" and the address under "url";
     * onItemClick calls it from inside the location callback.
     */
    private void openHtmlPage(String name, String url) {
        FragmentActivity currentActivity = getActivity();

        Intent intent = new Intent(currentActivity, HTMLActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber is registered twice, hence the guard;
        // onDestroyView removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // context is the host activity captured here; showError and showReportTree check it for
        // null before showing a toast.
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applyStatusBar();
        rootView = inflater.inflate(R.layout.analysis_all_fragment, null);
        initViews(rootView);
        LogUtils.error("onCreateView 创建：" + title + "----title:" + sTitle);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A view still attached to a parent cannot be added to another one, so the root is
        // detached before the view is torn down.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        // Detaches this fragment from the presenter and drops the EventBus registration made in
        // onCreate, both before super tears the view down.
        if (presenter != null) {
            presenter.detachView();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Re-enables the right list on every resume; several page-opening branches in onItemClick
        // also set it back to enabled.
        rvR.setEnabled(true);
        super.onResume();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // callback is set through setPresenter; when present, it gets this fragment before the
        // listeners are wired and loading starts.
        if (callback != null) {
            callback.bindFragment(this);
        }
        setListeners();
        // setTitle also calls loadData, so the first report-tree request goes out here, after
        // setListeners has wired the adapters.
        setTitle("");
        LogUtils.error("onViewCreated 创建：" + title + "----title::" + sTitle);

    }

    /**
     * Stores the title and always reloads, so each call sends a new report-tree request.
     */
    public void setTitle(String title) {
        this.title = title;
        loadData();
    }

    /**
     * Called by the IndexHolder event handler; lastLoadTime is set again when a report node or a
     * collect list is applied.
     */
    public void refreshData() {
        // 清除最近一次加载时间，然后重新加载数据。
        lastLoadTime = 0;
        loadData();
    }

    /**
     * Sends the report-tree request with the token held in AppConfig; the results come back on
     * this fragment's MainView callbacks.
     */
    private void loadData() {
        presenter.loadReportTreeApp(AppConfig.accessToken);
    }


    /**
     * MainView callbacks with empty bodies leave the screen as it is when the presenter reports
     * those states.
     */
    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void dismissAll() {

    }

    /**
     * Called from showEmptyReport to ask the presenter for the common reports after an empty
     * report tree.
     */
    private void reloadPresenterData() {
        presenter.loadCommonReports();
    }

    /**
     * Shows the error's message as a long toast, skipped when no activity was captured in
     * onCreate.
     */
    @Override
    public void showError(ErrorInfo msg) {
        if (context != null) {
            Toast.makeText(context, msg.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showRequestError(ErrorInfo error) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo error, boolean refreshing) {

    }

    public void setPresenter(FragmentCallback callback) {
        this.callback = callback;
    }

    public FragmentCallback getPresenter() {
        return callback;
    }

    @Override
    public void onFragmentMessage(Message data) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }


    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeList) {

    }

    /**
     * Shows the info text from the result's body as a long toast.
     */
    @Override
    public void showStoreResult(StoreResponeBean orgTreeResponeBean) {
        Toast.makeText(context, orgTreeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Clears both lists and refreshes both adapters before showing the body's info text, so the
     * panes are empty while the message is up; nothing happens when context is null.
     */
    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {
        if (context != null) {
            menuDataList.clear();
            subItemDataList.clear();
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
            if (subItemAdapter != null) {
                subItemAdapter.notifyDataSetChanged();
            }
            Toast.makeText(context, reportTreeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Linear search of the shared menu list for the first entry whose code equals
     * AppConfig.productCode; it returns null when none matches, and onItemClick checks for that.
     */
    public Data findAppCodeItem() {
        Data appCodeData = null;

        for (int i = 0; i < menuDataList.size(); i++) {
            if(AppConfig.productCode.equals(menuDataList.get(i).getCode())) {
                appCodeData = menuDataList.get(i);
                break;
            }
        }

        return appCodeData;
    }

    /**
     * Rebuilds both panes from the report tree root: its children serve only as a lookup table,
     * and the left pane ends up with one group of reports picked from stored click records and
     * sorted with ReportTreeCountComparator.
     */
    @Override
    public void showReportNode(final Data reportTreeResponeBean) {
        menuDataList.clear();
        publicDataList.clear();
        subItemDataList.clear();
        // toplevepData becomes the only left-hand group; it is created up front so the
        // stored-record path and the no-record path fill the same object.
        Data toplevepData = new Data();
        // A null root empties both panes and returns before lastLoadTime is updated.
        if (reportTreeResponeBean == null) {
            AppUtils.showToast(context, "");
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
            if (subItemAdapter != null) {
                subItemAdapter.notifyDataSetChanged();
            }
            return;
        }



        Data pData = null;
        if (reportTreeResponeBean.getChildren() != null) {
            for (int i = 0; i < reportTreeResponeBean.getChildren().size(); i++) {
                // Only the first child whose code is "APPCY" is handled; its report list is
                // replaced with an empty one, so no stored record can match inside it below.
                if (reportTreeResponeBean.getChildren().get(i).getCode().equals("APPCY")) {
                    reportTreeResponeBean.getChildren().get(i).setChildren(new LinkedList<>());
                    pData = reportTreeResponeBean.getChildren().get(i);
                    break;
                }
            }
        }

        if(pData != null) {
            pData.setChildren(new LinkedList<>());
        }

        // Copies the root's children into menuDataList in order, but a child whose code equals
        // AppConfig.productCode goes to the front. Example: children A, P, B with P matching give
        // P, A, B; with two matches the later one ends up first.
        for (int k = 0; reportTreeResponeBean.getChildren() != null && k < reportTreeResponeBean.getChildren().size(); k++) {
            if(reportTreeResponeBean.getChildren().get(k).getCode().equals(AppConfig.productCode)) {
                menuDataList.add(0, reportTreeResponeBean.getChildren().get(k));
            } else {
                menuDataList.add(reportTreeResponeBean.getChildren().get(k));
            }
        }

        List<Data> collectDatas = new ArrayList<>();


        // When stored click records exist, each is matched to a report inside the categories
        // copied above.
        if(reportHelper.hasItems()) {
            toplevepData.setName("");
            toplevepData.setParentName("");
            toplevepData.setParentId("001");

            List<ItemRecord> itemRecords = reportHelper.loadItems();

            outer:
            for(int d = 0;d<itemRecords.size();d++) {

                ItemRecord itemRecord = itemRecords.get(d);

                // 先找分类
                for(int l = 1;l<menuDataList.size();l++) {

                    // A record matches when its remark equals a category id and its unit equals
                    // the id of a report in that category; a record with an empty remark matches
                    // nothing.
                    if(!StringUtils2.isEmpty(itemRecord.getRemark()) && itemRecord.getRemark().equals(menuDataList.get(l).getId())) {

                        // 再找类别id
                        for(int k =0;menuDataList.get(l).getChildren() != null && k < menuDataList.get(l).getChildren().size();k++) {
                            if(menuDataList.get(l).getChildren().get(k).getId().equals(itemRecord.getUnit())) {

                                // The matching report object itself is reused, so the count,
                                // parent id and parent name set here also change it inside the
                                // root tree.
                                Data  xData = menuDataList.get(l).getChildren().get(k);
                                // 存入频率到记录
                                xData.setCount(itemRecord.getType());
                                // Parent id "001" is the same value toplevepData carries, which
                                // ties the report to that group; the parent name is blanked.
                                xData.setParentId("001");
                                xData.setParentName("");
                                collectDatas.add(xData);

                                // The check runs after adding, so the group can hold
                                // AppConfig.retentionDays plus one reports; with retentionDays 5,
                                // the sixth match ends both loops. Below the limit, break only
                                // leaves the report loop and the next category is searched.
                                if(collectDatas.size() > AppConfig.retentionDays) {
                                    break outer;
                                }
                                break;
                            }
                        }
                    }

                }

            }
        } else {
            // Without stored records the group still gets an empty name and parent id "001", so
            // the code below treats both paths alike.
            toplevepData.setName("");
            toplevepData.setParentName("");
            toplevepData.setParentId("001");
        }

        // When nothing matched, a placeholder report with an empty name and parent id "001" is
        // added, so the group has at least one child when the right pane is built from it.
        if(collectDatas.size() <= 0) {
            Data emptyData = new Data();
            emptyData.setParentId("001");
            emptyData.setParentName("");
            emptyData.setName("");

            collectDatas.add(emptyData);
        }

        toplevepData.setChildren(collectDatas);

        // Sorts the group's reports in place with ReportTreeCountComparator; the counts on matched
        // reports were copied from the stored records above.
        Collections.sort(toplevepData.getChildren(), new ReportTreeCountComparator());


        // The categories copied in earlier are dropped; from here the shared list holds only this
        // group until showCollectList appends its own.
        menuDataList.clear();
        menuDataList.add(toplevepData);

        // The left adapter wraps this same list instance, so a notify is enough; a new adapter is
        // built only when none exists yet.
        if (menuDataList.size() > 0) {
            if (menuAdapter == null) {
                menuAdapter = new AnalysisItemAdapterNew(context, R.layout.item_analysismenu, menuDataList);
                rvL.setAdapter(menuAdapter);
            } else {
                menuAdapter.notifyDataSetChanged();
            }
            for (int j = 0; j < menuDataList.size(); j++) {

                int size = menuDataList.get(j).getChildren().size();
                // A new list is assigned for each group, so the right pane holds the reports of
                // the last group, which here is the only one.
                subItemDataList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    Data data = new Data();
                    data = menuDataList.get(j).getChildren().get(i);
                    // Each report takes its group's name as parent name, which the right list's
                    // scroll listener later passes to selectByName.
                    data.setParentName(menuDataList.get(j).getName());
                    subItemDataList.add(data);
                }
            }

            rvR.setVisibility(View.VISIBLE);
            // A new adapter is needed because subItemDataList now refers to a new list; this
            // fragment becomes its item click listener, which leads to onItemClick.
            subItemAdapter = new AnalysisSubItemAllAdapter(context, R.layout.item_analysissub_grid_new, subItemDataList,1);
            subItemAdapter.setItemClickListener(this);
            rvR.setAdapter(subItemAdapter);
        } else {
            rvR.setVisibility(View.GONE);
        }
        // Records when the panes were last rebuilt; refreshData resets it to 0.
        lastLoadTime = System.currentTimeMillis();
    }

    /**
     * Hands a data store to the presenter; onItemClick later casts that store to ApiClient to read
     * the report tree and the card directories.
     */
    public void setReportData(AppService service) {
        ((SqApiPresenter) presenter).dataStore = service;
    }


    /**
     * Refreshes both adapters with whatever they hold, then asks the presenter for the common
     * reports.
     */
    @Override
    public void showEmptyReport() {

        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
        if (subItemAdapter != null) {
            subItemAdapter.notifyDataSetChanged();
        }

        reloadPresenterData();
    }


    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Adds or replaces the group built from collect data, with parent id "003", and rebuilds the
     * right pane from every group in the shared list, so the group left by showReportNode stays in
     * front of it.
     */
    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectTreeResponeBean) {
        Data tData = new Data();
        if (collectTreeResponeBean == null) {
            // A null list refreshes the adapters without changes and returns, leaving the current
            // groups in place.
            AppUtils.showToast(context, "");
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
            if (subItemAdapter != null) {
                subItemAdapter.notifyDataSetChanged();
            }
            return;
        }
        List<Data> dataList = new ArrayList<>();
        for (int i = 0; i < collectTreeResponeBean.size(); i++) {
            // Each collect item is copied into a new report object carrying id, name, image, code
            // and redirect URL; its parent fields are overwritten from the group during the
            // rebuild below.
            Data data = new Data();
            data.setParentName("");
            data.setParentName("003");
            data.setId(collectTreeResponeBean.get(i).getId());
            data.setName(collectTreeResponeBean.get(i).getName());
            data.setImg(collectTreeResponeBean.get(i).getImg());
            data.setCode(collectTreeResponeBean.get(i).getCode());
            data.setRedirectUrl(collectTreeResponeBean.get(i).getRedirectUrl());
            dataList.add(data);
        }

        tData.setName("");
        tData.setParentName("");
        tData.setParentId("003");
        tData.setChildren(dataList);

        // The group of an earlier answer goes first: two refreshes under way at once both answer here.
        for (int i = menuDataList.size() - 1; i >= 0; i--) {
            // Every group with parent id "003" is removed, walking backwards so removals do not
            // shift indexes still to be visited; the new group is then appended, so exactly one
            // such group remains, the one from the answer handled last.
            if ("003".equals(menuDataList.get(i).getParentId())) {
                menuDataList.remove(i);
            }
        }
        menuDataList.add(tData);

        if (menuDataList.size() > 0) {
            if (menuAdapter == null) {
                menuAdapter = new AnalysisItemAdapterNew(context, R.layout.item_analysismenu, menuDataList);
                rvL.setAdapter(menuAdapter);
            } else {
                menuAdapter.notifyDataSetChanged();
            }
            // subItemDataList is cleared in place and then refilled with the reports of all groups
            // in menu order, each taking its group's name and parent id.
            subItemDataList.clear();
            for (int j = 0; j < menuDataList.size(); j++) {

                int size = menuDataList.get(j).getChildren().size();
                for (int i = 0; i < size; i++) {
                    Data data = new Data();
                    data = menuDataList.get(j).getChildren().get(i);
                    data.setParentName(menuDataList.get(j).getName());
                    data.setParentId(menuDataList.get(j).getParentId());
                    subItemDataList.add(data);
                }
            }

            rvR.setVisibility(View.VISIBLE);
            // Passes mode 2 where showReportNode passes 1; a new adapter is set for the same
            // reason as there.
            subItemAdapter = new AnalysisSubItemAllAdapter(context, R.layout.item_analysissub_grid_new, subItemDataList, 2);
            subItemAdapter.setItemClickListener(this);
            rvR.setAdapter(subItemAdapter);


        } else {
            rvR.setVisibility(View.GONE);
        }


        lastLoadTime = System.currentTimeMillis();
    }

    /**
     * Handles a tap on a right-hand report: records it locally, sends an analytics event, adds it
     * to the productCode group, then opens a page chosen from its redirect URL.
     */
    @Override
    public void onItemClick(Data data) {


        // A null item shows an empty toast and stops before anything is recorded.
        if (data == null) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }

        List<ItemRecord> itemRecords = null;
        ItemQueryHelper findHalper = new ItemQueryHelper();

        // Timestamp stored with the click record, to the second, in the device's default time
        // zone.
        String currentTimeText = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // Items without an id skip the lookup, so itemRecords stays null and a new record is
        // inserted.
        if(!StringUtils2.isEmpty(data.getId())) {
            // 根据品项id查询
            itemRecords = findHalper.findItems(data.getId());
        }

        // With no existing record, one is inserted with count 1; otherwise the first record's
        // count plus one is written back. Example: a stored count of 3 becomes 4.
        if(itemRecords == null) {
            findHalper.insertItem(data.getParentId(), data.getId(), currentTimeText, 1,data.getName() );

        } else {
            findHalper.updateItem(data.getParentId(), data.getId(), currentTimeText, itemRecords.get(0).getType() + 1,data.getName());
        }
        // 更新频率计数
        data.setCount(data.getCount() + 1);
        // 通知数据更新
        subItemAdapter.notifyDataSetChanged();

        // Each analytics field changes only when the item supplies a non-empty value; URL, name,
        // code, parent id and report id are trimmed first.
        if (!StringUtils2.isEmpty(data.getRedirectUrl())) {
            redirectUrl = data.getRedirectUrl().trim();
        }
        if (!StringUtils2.isEmpty(AppConfig.loginUserId)) {
            userId =  AppConfig.loginUserId;
        }
        if (!StringUtils2.isEmpty(data.getName())) {
            reportName = data.getName().trim();
        }
        eventName = "report_card_click";

        if (!StringUtils2.isEmpty(data.getCode())) {
            reportCode = data.getCode().trim();
        }
        if (!StringUtils2.isEmpty(AppConfig.loginOrgId)) {
            orgId =  AppConfig.loginOrgId;
        }
        if (!StringUtils2.isEmpty(data.getParentId())) {
            parentId = data.getParentId().trim();
        }
        if (!StringUtils2.isEmpty(data.getId())) {
            reportId = data.getId().trim();
        }
        Map<String, String> params = new HashMap<>();
        params.put("redirectUrl", redirectUrl);
        params.put("user_id", userId);
        params.put("name", reportName);
        params.put("event_name", eventName);
        params.put("note", note);
        params.put("code", reportCode);
        params.put("orgId", orgId);
        params.put("parentId", parentId);
        params.put("report_id", reportId);
        params.put("click_type", "0");
        // The same millisecond value is stored in the session as the matching id and sent in the
        // event, so both carry one identifier.
        long milliseconds = System.currentTimeMillis();
        AppSession.setMatchingId(milliseconds + "");
        params.put("matchingId", milliseconds + "");
        // Sends the map as the Umeng custom event "c_reports_info".
        MobclickAgent.onEvent(context, "c_reports_info", params);

        // 将点击的报表加入应用分类
        Data appCodeData = findAppCodeItem();
        // The tapped report is appended to the productCode group's children only when no child has
        // the same id, so repeated taps add it once.
        if (appCodeData != null) {
            boolean exists = false;
            for (int i = 0; i < appCodeData.getChildren().size(); i++) {
                if (appCodeData.getChildren().get(i).getId().equals(data.getId())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                appCodeData.getChildren().add(data);
            }
        }

        // 默认日期：昨天及其所在月的第一天
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Default range: endDate is yesterday and startDate is the first day of yesterday's month.
        // On the first day of a month both fall in the previous month, giving that whole month; on
        // other days the range runs from this month's first day to yesterday.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -1);
        Date yesterday = calendar.getTime();
        String endDate = dateFormat.format(yesterday);
        calendar.setTime(yesterday);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String startDate = dateFormat.format(calendar.getTime());

        // An item with no redirect URL skips the whole chain below and opens a DateRangeParam page
        // with the default dates.
        if (!TextUtils.isEmpty(data.getRedirectUrl())) {
            String isH5 = data.getIsH5();

            // This branch needs the device location first, so the method returns here and the page
            // opens later inside the location callback.
            if (!StringUtils2.isEmpty(isH5) && StringUtils2.isEqual("", isH5)) {
                String url = data.getRedirectUrl();
                requestLocation(new Function1<BDLocation, Unit>() {
                    @Override
                    public Unit invoke(BDLocation bdLocation) {
                        // Both coordinates are formatted with the same DecimalFormat and joined as
                        // longitude,latitude; UrlBuilder.fillUrlTemplate receives that together
                        // with the item's code.
                        DecimalFormat decimalFormat = new DecimalFormat("");
                        String longitude = decimalFormat.format(bdLocation.getLongitude());
                        String latitude = decimalFormat.format(bdLocation.getLatitude());
                        String finalUrl = UrlBuilder.fillUrlTemplate(url,
                                data.getCode(), longitude + "," + latitude);
                        openHtmlPage(data.getName(), finalUrl);
                        return Unit.INSTANCE;
                    }
                });
                return;
            }


            // Picks the target page by the redirect URL; the checks run in order and the first one
            // that passes wins.
            if (data.getRedirectUrl().contains("")) {

                String key = data.getRedirectUrl();
                // The key is the second piece of the URL split on "/". Example: "/abc/def" splits
                // into "", "abc", "def" and gives "abc", while "a/b" gives "b"; without a slash
                // the whole URL is the key.
                if (key.contains("/")) {
                    String[] keyArry = key.split("/");
                    if (keyArry != null && keyArry.length > 1) {
                        key = keyArry[1];
                    }
                }

                // ReportQuery carries the key, name, collect flag, URL, id and redirect code to
                // the host, which receives it through ActivityCallback.navigate with request code
                // 100.
                ReportQuery reportQuery = new ReportQuery();
                reportQuery.askKey = key;
                reportQuery.MainName = data.getName();
                reportQuery.isCollect = data.getIsCollect();
                reportQuery.RptUrl = data.getRedirectUrl();
                reportQuery.rptid = data.getId();
                reportQuery.RptUID = data.getRedirectCode();

                FragmentActivity parent = getActivity();
                // Navigation needs the host activity to implement ActivityCallback; otherwise the
                // tap ends here, after the click has already been recorded and sent.
                if (parent instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(100);
                    request.payload = reportQuery;
                    ((ActivityCallback) parent).navigate(request);
                }
            } else if (data.getRedirectUrl().endsWith(AppConfig.yjzbAnalysisPath)) {

                ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                // Without a loaded report tree in the ApiClient, the tap only sends a new
                // report-tree request and returns; nothing is opened for this tap.
                if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTreeApp(AppConfig.accessToken);
                    return;
                }

                String incomeName = data.getName();

                String quotaType = "";
                String shopId = "";
                if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                    for (int i = 0; i < apiClient.getCardDirs().size(); i++) {
                        com.telnobex.sq.bean.respone.carddir.Data cardDir = apiClient.getCardDirs().get(i);

                        // Because of the break below, only the first card directory with card id 1
                        // and mode 1 is used. In its card list the first card whose D_2 is "9999"
                        // supplies quota type D_4 and shop id D_2; if none has it, the first card
                        // does.
                        if (cardDir.getCardID() == 1 && cardDir.getCardModeID() == 1) {
                            if (cardDir.getCardList() != null && cardDir.getCardList().size() > 0) {
                                boolean isFound = false;
                                for (int j = 0; j < cardDir.getCardList().size(); j++) {

                                    CardItemDataBean cardItemDataBean = cardDir.getCardList().get(j);
                                    if ("9999".equals(cardItemDataBean.getD_2())) {
                                        isFound = true;
                                        quotaType = cardItemDataBean.getD_4();
                                        shopId = cardItemDataBean.getD_2();
                                        break;
                                    }
                                }

                                if (!isFound) {
                                    CardItemDataBean cardItemDataBean = cardDir.getCardList().get(0);
                                    quotaType = cardItemDataBean.getD_4();
                                    shopId = cardItemDataBean.getD_2();
                                }

                            }

                            // ParamChar is split on commas and needs at least three parts: part 1
                            // gives startDate and part 2 endDate. When a part holds "=", the piece
                            // after the first "=" goes to AppUtils.extractBetweenBrackets.
                            // Example: "x,from=A,to=B" hands over "A" and "B".
                            if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                                String[] s = cardDir.getParamChar().split(",");
                                if (s != null && s.length > 2) {
                                    startDate = s[1];
                                    if (startDate.contains("=")) {
                                        String[] startDates = startDate.split("=");
                                        if (startDates.length > 1) {
                                            startDate = AppUtils.extractBetweenBrackets(startDates[1]);
                                        }
                                    }

                                    endDate = s[2];
                                    if (endDate.contains("=")) {
                                        String[] enddates = endDate.split("=");
                                        if (enddates.length > 1) {
                                            endDate = AppUtils.extractBetweenBrackets(enddates[1]);
                                        }
                                    }
                                }
                            }

                            break;
                        }
                    }
                }


                // Request code 100 with a CatesDateParam carrying the name, quota type, shop id,
                // date range and AppConfig.apiKeyH.
                FragmentActivity parent4 = getActivity();
                if (parent4 instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(100);

                    CatesDateParam catesDateParam = new CatesDateParam();
                    catesDateParam.MainName = incomeName;
                    catesDateParam.name = quotaType;
                    catesDateParam.askKey = AppConfig.apiKeyH;

                    catesDateParam.ShopID = shopId;
                    catesDateParam.fromDate = startDate;
                    catesDateParam.toDate = endDate;
                    catesDateParam.rptid = data.getId();
                    catesDateParam.isCollect = data.getIsCollect();
                    catesDateParam.vtype = "1";
                    request.payload = catesDateParam;
                    ((ActivityCallback) parent4).navigate(request);

                }
            } else if (data.getRedirectUrl().endsWith(AppConfig.pxAnalysisPath)) {
                // Request code 105 carries a fixed page path as payload, the item name as title
                // and the collect flag as extra; rvR is enabled again afterwards.
                FragmentActivity parent2 = getActivity();
                if (parent2 instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(105);
                    request.payload = "/Common/SmallRackAssistant/analyse-px.html";
                    request.title = data.getName();
                    request.extra = data.getIsCollect();
                    ((ActivityCallback) parent2).navigate(request);
                }
                rvR.setEnabled(true);
            } else if (data.getRedirectUrl().endsWith(AppConfig.yicAnalysisPath)) {
                // Same as the previous branch except that the payload is the item's own redirect
                // URL.
                FragmentActivity parent2 = getActivity();
                if (parent2 instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(105);
                    request.payload = data.getRedirectUrl();
                    request.title = data.getName();
                    request.extra = data.getIsCollect();
                    ((ActivityCallback) parent2).navigate(request);
                }
                rvR.setEnabled(true);
            } else if (data.getRedirectUrl().endsWith(AppConfig.spycAnalysisPath)) {

                ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTreeApp(AppConfig.accessToken);
                    return;
                }

                String incomeName = data.getName();
                if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                    for (int i = 0; i < apiClient.getCardDirs().size(); i++) {
                        com.telnobex.sq.bean.respone.carddir.Data cardDir = apiClient.getCardDirs().get(i);

                        // Uses the first directory with mode 3; only part 1 of its ParamChar,
                        // which needs two parts, replaces endDate, and startDate keeps its
                        // default.
                        if (cardDir.getCardModeID() == 3) {
                            if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                                String[] s = cardDir.getParamChar().split(",");
                                if (s != null && s.length > 1) {
                                    endDate = s[1];
                                    if (endDate.contains("=")) {
                                        String[] enddates = endDate.split("=");
                                        if (enddates.length > 1) {
                                            endDate = AppUtils.extractBetweenBrackets(enddates[1]);
                                        }
                                    }
                                }
                            }

                            break;
                        }
                    }
                }

                FragmentActivity parent3 = getActivity();
                if (parent3 instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(100);
                    // CatesDayParam gets the item name as both MainName and name, endDate as its
                    // single date, and AppConfig.apiKeyL.
                    CatesDayParam dateRangeParam = new CatesDayParam();
                    dateRangeParam.MainName = incomeName;
                    dateRangeParam.name = incomeName;
                    dateRangeParam.askKey = AppConfig.apiKeyL;
                    dateRangeParam.Date = endDate;
                    dateRangeParam.rptid = data.getId();
                    dateRangeParam.isCollect = data.getIsCollect();
                    request.payload = dateRangeParam;
                    ((ActivityCallback) parent3).navigate(request);
                }
            } else if (data.getRedirectUrl().endsWith(AppConfig.ssyjAnalysisPath)) {

                ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTreeApp(AppConfig.accessToken);
                    return;
                }

                String incomeName = data.getName();

                if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                    for (int i = 0; i < apiClient.getCardDirs().size(); i++) {
                        com.telnobex.sq.bean.respone.carddir.Data cardDir = apiClient.getCardDirs().get(i);

                        // Same directory choice as the first card lookup, but only part 2 of
                        // ParamChar replaces endDate.
                        if (cardDir.getCardID() == 1 && cardDir.getCardModeID() == 1) {
                            if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                                String[] s = cardDir.getParamChar().split(",");
                                if (s != null && s.length > 2) {
                                    endDate = s[2];
                                    if (endDate.contains("=")) {
                                        String[] enddates = endDate.split("=");
                                        if (enddates.length > 1) {
                                            endDate = AppUtils.extractBetweenBrackets(enddates[1]);
                                        }
                                    }
                                }
                            }

                            break;
                        }
                    }
                }

                FragmentActivity parent3 = getActivity();
                if (parent3 instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(100);
                    // GoodsDateQuery gets an empty name, endDate as its date and
                    // AppConfig.apiKeyM.
                    GoodsDateQuery goodsDateQuery = new GoodsDateQuery();
                    goodsDateQuery.MainName = incomeName;
                    goodsDateQuery.name = "";
                    goodsDateQuery.askKey = AppConfig.apiKeyM;
                    goodsDateQuery.Date = endDate;
                    goodsDateQuery.rptid = data.getId();
                    goodsDateQuery.isCollect = data.getIsCollect();
                    request.payload = goodsDateQuery;
                    ((ActivityCallback) parent3).navigate(request);
                }
            } else if (data.getRedirectUrl().endsWith(AppConfig.sxsdxsAnalysisPath)) {

                ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTreeApp(AppConfig.accessToken);
                    return;
                }

                String incomeName = data.getName();
                String userName = "";
                if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                    for (int i = 0; i < apiClient.getCardDirs().size(); i++) {
                        com.telnobex.sq.bean.respone.carddir.Data cardDir = apiClient.getCardDirs().get(i);


                        // Same card choice as the first lookup, taking only D_4 into userName;
                        // part 2 of ParamChar replaces endDate.
                        if (cardDir.getCardID() == 1 && cardDir.getCardModeID() == 1) {
                            if (cardDir.getCardList() != null && cardDir.getCardList().size() > 0) {
                                boolean isFound = false;
                                for (int j = 0; j < cardDir.getCardList().size(); j++) {

                                    CardItemDataBean cardItemDataBean = cardDir.getCardList().get(j);
                                    if ("9999".equals(cardItemDataBean.getD_2())) {
                                        isFound = true;
                                        userName = cardItemDataBean.getD_4();
                                        break;
                                    }
                                }

                                if (!isFound) {
                                    CardItemDataBean cardItemDataBean = cardDir.getCardList().get(0);
                                    userName = cardItemDataBean.getD_4();
                                }

                            }
                            if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                                String[] s = cardDir.getParamChar().split(",");
                                if (s != null && s.length > 2) {
                                    endDate = s[2];
                                    if (endDate.contains("=")) {
                                        String[] enddates = endDate.split("=");
                                        if (enddates.length > 1) {
                                            endDate = AppUtils.extractBetweenBrackets(enddates[1]);
                                        }
                                    }
                                }
                            }

                            break;
                        }
                    }
                }

                FragmentActivity parent3 = getActivity();
                if (parent3 instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(100);
                    // CatesDayParam with endDate as its date and AppConfig.apiKeyJ; its name field
                    // is left unset.
                    CatesDayParam catesDayParam = new CatesDayParam();
                    catesDayParam.MainName = incomeName;
                    catesDayParam.askKey = AppConfig.apiKeyJ;
                    catesDayParam.Date = endDate;
                    catesDayParam.rptid = data.getId();
                    catesDayParam.isCollect = data.getIsCollect();
                    request.payload = catesDayParam;
                    ((ActivityCallback) parent3).navigate(request);
                }
            } else if (data.getRedirectUrl().endsWith(AppConfig.sxpdAnalysisPath)) {


                // No card directory is read in this branch; the report-tree check still decides
                // whether navigation happens.
                ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTreeApp(AppConfig.accessToken);
                    return;
                }

                String incomeName = data.getName();


                FragmentActivity parent3 = getActivity();
                if (parent3 instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(100);
                    // CatesCompParam gets an empty comparison type and name, with
                    // AppConfig.apiKeyK.
                    CatesCompParam catesCompParam = new CatesCompParam();
                    catesCompParam.MainName = incomeName;
                    catesCompParam.CompType = "";
                    catesCompParam.name = "";
                    catesCompParam.askKey = AppConfig.apiKeyK;
                    catesCompParam.rptid = data.getId();
                    catesCompParam.isCollect = data.getIsCollect();
                    request.payload = catesCompParam;
                    ((ActivityCallback) parent3).navigate(request);
                }

            } else if (data.getRedirectUrl().endsWith(AppConfig.rangeAnalysisPath)) {

                ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTreeApp(AppConfig.accessToken);
                    return;
                }

                String incomeName = data.getName();
                String userName = "";
                if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                    for (int i = 0; i < apiClient.getCardDirs().size(); i++) {
                        com.telnobex.sq.bean.respone.carddir.Data cardDir = apiClient.getCardDirs().get(i);


                        // Uses the first directory with mode 2; its card name goes into userName,
                        // and ParamChar parts 1 and 2 replace the start and end dates as in the
                        // first lookup.
                        if (cardDir.getCardModeID() == 2) {
                            userName = cardDir.getCardName();
                            if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                                String[] s = cardDir.getParamChar().split(",");
                                if (s != null && s.length > 2) {
                                    startDate = s[1];
                                    if (startDate.contains("=")) {
                                        String[] startDates = startDate.split("=");
                                        if (startDates.length > 1) {
                                            startDate = AppUtils.extractBetweenBrackets(startDates[1]);
                                        }
                                    }

                                    endDate = s[2];
                                    if (endDate.contains("=")) {
                                        String[] enddates = endDate.split("=");
                                        if (enddates.length > 1) {
                                            endDate = AppUtils.extractBetweenBrackets(enddates[1]);
                                        }
                                    }
                                }
                            }

                            break;
                        }
                    }
                }

                FragmentActivity parent3 = getActivity();
                if (parent3 instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(100);
                    // CategoryRangeQuery with the date range and AppConfig.apiKeyI.
                    CategoryRangeQuery categoryRangeQuery = new CategoryRangeQuery();
                    categoryRangeQuery.MainName = incomeName;
                    categoryRangeQuery.askKey = AppConfig.apiKeyI;
                    categoryRangeQuery.fromDate = startDate;
                    categoryRangeQuery.toDate = endDate;
                    categoryRangeQuery.rptid = data.getId();
                    categoryRangeQuery.isCollect = data.getIsCollect();
                    request.payload = categoryRangeQuery;
                    ((ActivityCallback) parent3).navigate(request);
                }
            } else if (data.getRedirectUrl().endsWith(AppConfig.topspxsAnalysisPath)) {


                // No directory lookup here, so TopCountParam takes the default range from the
                // first day of yesterday's month to yesterday, with AppConfig.apiKeyN.
                ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                    presenter.loadReportTreeApp(AppConfig.accessToken);
                    return;
                }

                String incomeName = data.getName();


                FragmentActivity parent3 = getActivity();
                if (parent3 instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(100);
                    TopCountParam topCountParam = new TopCountParam();
                    topCountParam.MainName = incomeName;
                    topCountParam.name = incomeName;
                    topCountParam.askKey = AppConfig.apiKeyN;
                    topCountParam.fromDate = startDate;
                    topCountParam.toDate = endDate;
                    topCountParam.rptid = data.getId();
                    topCountParam.isCollect = data.getIsCollect();
                    request.payload = topCountParam;
                    ((ActivityCallback) parent3).navigate(request);
                }

            } else {


                // Used for any other URL: request code 105 with the URL, the name, the parent code
                // as extra and the item's component; rvR is enabled again afterwards.
                FragmentActivity parent2 = getActivity();
                if (parent2 instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(105);
                    request.payload = data.getRedirectUrl();
                    request.title = data.getName();
                    request.extra = data.getParentCode();
                    request.component = data.getComponent();
                    ((ActivityCallback) parent2).navigate(request);
                }
                rvR.setEnabled(true);
            }


        } else {
            // Reports without a redirect URL get a DateRangeParam with the default range and
            // AppConfig.apiKeyN, the same key TopCountParam uses.
            String incomeName = data.getName();

            FragmentActivity parent3 = getActivity();
            if (parent3 instanceof ActivityCallback) {
                PageRequest request = new PageRequest(100);
                DateRangeParam periodReportParam = new DateRangeParam();
                periodReportParam.MainName = incomeName;
                periodReportParam.name = incomeName;
                periodReportParam.askKey = AppConfig.apiKeyN;
                periodReportParam.fromDate = startDate;
                periodReportParam.toDate = endDate;
                periodReportParam.rptid = data.getId();
                periodReportParam.isCollect = data.getIsCollect();
                request.payload = periodReportParam;
                ((ActivityCallback) parent3).navigate(request);
            }
        }
    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> dataList) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    /**
     * Returns a waiting dialog only while the page is visible, as recorded by setUserVisibleHint,
     * and null otherwise; the dialog gets this fragment as its back-press callback.
     */
    @Override
    public Dialog getDialog() {
        if (isVisibleToUser) {
            DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
            return DialogHelper.getInstance().getWaitingDialog();
        } else {
            return null;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * A back press on the waiting dialog calls DialogHelper's dismissAll.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }


    /**
     * Stores the value passed in, which getDialog checks before showing anything.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
        } else {
            this.isVisibleToUser = false;
        }


    }

    /**
     * User, login, card and version callbacks have empty bodies and do not change this screen.
     */
    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data userInfoData) {

    }

    @Override
    public void showLoginResult(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> dataList) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl url) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean userInfoResponeBean) {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void showCodeResult(CodeBody body) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data version, boolean isConstraint) {

    }

    @Override
    public void showInfo(String phonebody) {

    }

    @Override
    public void showStatus(String body, boolean isfinsh) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean readerInfo) {
    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showFenceResult(ElectronicFence electronicFence) {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean data) {

    }

    @Override
    public void showMessage(String msgID) {

    }

    /**
     * Error callbacks other than showError have empty bodies, so showError is the one that shows
     * an error to the user.
     */
    @Override
    public void showAbortError(ErrorInfo msgID) {

    }

    @Override
    public void showAuthError(ErrorInfo msgID) {

    }

    @Override
    public void showConnectError(ErrorInfo msgID) {

    }

    @Override
    public void showDataError(ErrorInfo msgID) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean data) {

    }

    @Override
    public void showEmptyError(ErrorInfo error) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> data) {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean selectReportAppListBean) {

    }


    /**
     * Left empty; collect data reaches this screen through showCollectList.
     */
    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectTreeResponeBean) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean collectResponeBean) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean collectResponeBean) {

    }

    @Override
    public void showFailure(ErrorInfo msgID) {

    }

    @Override
    public void showFormatError(ErrorInfo error) {

    }

    @Override
    public void showInvalidError(ErrorInfo error) {

    }

    @Override
    public void showIoError(ErrorInfo error) {

    }

    @Override
    public void showOtherError(ErrorInfo error) {

    }

    @Override
    public void showRequestFailed(ErrorInfo error) {

    }

    @Override
    public void showRetryError(ErrorInfo checkErrorID) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes updateUserInfoResList) {

    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void showPhoneResult(PhoneBody phoneBody) {

    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean pageBackBean) {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showTimeoutError(ErrorInfo error) {

    }

    /**
     * Runs on the main thread whenever an IndexHolder event is posted while this fragment is
     * registered, and reloads the report tree through refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void analysisRefresh(IndexHolder tag) {
        refreshData();
    }

    /**
     * Asks for coarse and fine location through PermissionKt; when they are granted, LocationUtils
     * is asked for a location and its answer goes to listener, and when they are refused, the
     * denied permissions are shown in a dialog.
     */
    private void requestLocation(Function1<BDLocation, Unit> listener) {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        PermissionKt.requestPermissionsFromFragment(this, permissions, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                LocationUtils.INSTANCE.requestLocation(new Function1<BDLocation, Unit>() {
                    @Override
                    public Unit invoke(BDLocation bdLocation) {
                        // Returns the caller's listener result unchanged.
                        return listener.invoke(bdLocation);
                    }
                });
                return Unit.INSTANCE;
            }
        }, new Function1<String[], Unit>() {
            @Override
            public Unit invoke(String[] permissions) {
                // requireActivity throws if the fragment is no longer attached when the refusal
                // arrives.
                PermissionUtils.INSTANCE.showPermissionDialog(AnalysisCommonFragment.this.requireActivity(), Arrays.asList(permissions));
                return Unit.INSTANCE;
            }
        });
    }
}
