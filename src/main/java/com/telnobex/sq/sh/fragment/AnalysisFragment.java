/*
 * Shows a two-pane report catalogue: a list of report groups on the left and, on the right, the
 * reports of the selected group as a grid or a list, chosen by a saved preference. renderItems
 * rebuilds the panes from the report tree cached in the presenter's dataStore, or asks the
 * presenter to load the tree again when the cache is missing or stale; showReportNode rebuilds the
 * same state from a tree it is given. Both put the group whose code equals AppConfig.productCode
 * first and fill the "APPCY" group from the click history in ItemQueryHelper, then from the other
 * groups. Clicking a report records the click, sends a MobclickAgent event and turns the report's
 * redirect URL into a PageRequest for the host activity through ActivityCallback. Many MainView
 * callbacks are empty or only show a toast.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.AnalysisGridAdapter;
import com.telnobex.sq.sh.adapter.common.AnalysisMenuAdapter;
import com.telnobex.sq.sh.adapter.common.ReportTreeAdapter;
import com.telnobex.sq.sh.adapter.common.ReportTreeCountComparator;
import com.telnobex.sq.shop.logic.CatesCompParam;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.CatesDayParam;
import com.telnobex.sq.shop.logic.CategoryDayQuery;
import com.telnobex.sq.shop.logic.CategoryRangeQuery;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.FragmentCallback;
import com.telnobex.sq.shop.logic.GoodsDateQuery;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.shop.logic.KeyValueLabel;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.TopCountParam;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.c_2;
import com.umeng.analytics.MobclickAgent;

import app.api.ApiClient;
import app.api.AppService;
import app.config2.AppConfig;
import errors.ErrorInfo;
import app.event.IndexHolder;
import history.ItemQueryHelper;
import navigation.ActivityCallback;
import navigation.PageRequest;
import stringutil.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MainView of its own SqApiPresenter and as the listener for touches, clicks, item
 * clicks, search-field editor actions and the global layout pass. mainItems, selectedMainItems and
 * subItems are handed by reference to the adapters, so every rebuild clears and refills them in
 * place instead of assigning new lists.
 */
public class AnalysisFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, ViewTreeObserver.OnGlobalLayoutListener, MainView, WaitingDialog.BackPressCallback {
    /**
     * Adapter of the group list. It is created on the first render that finds groups and is only
     * notified after that, so its selected position survives reloads of the tree.
     */
    AnalysisMenuAdapter mainAdapter;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    /**
     * List-layout adapter of the reports. It wraps the same subItems list as subGridAdapter, and
     * both are kept current whichever layout is visible, so the layout toggle in onClick only
     * swaps visibility.
     */
    ReportTreeAdapter subListAdapter;
    @BindView(R.id.grdvAnalysisSubItems)
    GridView grdvAnalysisSubItems;
    /**
     * Grid-layout counterpart of subListAdapter, built on the same subItems list. showReportNode
     * and onItemClick read the counts of both adapters to decide whether emp_ll is shown.
     */
    AnalysisGridAdapter subGridAdapter;
    @BindView(R.id.imgvHistory)
    ImageView imgvHistory;
    @BindView(R.id.imgvSetSize)
    ImageView imgvSetSize;
    @BindView(R.id.lstvAnalysisMainItems)
    ListView lstvAnalysisMainItems;
    @BindView(R.id.lstvAnalysisSubItems)
    ListView lstvAnalysisSubItems;
    /**
     * Optional external callback set through setPresenter. When it is non-null, onViewCreated and
     * onGlobalLayout hand this fragment to it through bindFragment.
     */
    FragmentCallback presenter;
    /**
     * Time in milliseconds of the last showReportNode call that had a tree. renderItems treats the
     * cached tree as stale once more than 1800000 ms, i.e. 30 minutes, have passed since then.
     * reloadAnalysis sets it to 0 to force a reload.
     */
    private long lastLoadTime;
    View rootView;
    /**
     * Context passed to MobclickAgent for the analytics events. It is set in onCreate and onAttach
     * and set back to null in onDetach.
     */
    private Context hostContext;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    @BindView(R.id.rltAnalysisHeadRoot)
    RelativeLayout rltAnalysisHeadRoot;
    @BindView(R.id.rltHistoryRoot)
    RelativeLayout rltHistoryRoot;
    @BindView(R.id.rltReSetSizeRoot)
    RelativeLayout rltReSetSizeRoot;
    @BindView(R.id.top_analy)
    View top_analy;

    /**
     * Top-level groups of the report tree. When the productCode group is present it sits at index
     * 0, which is why the history and top-up loops start at index 1. The list is also handed to
     * the history and search pages.
     */
    public List<Data> mainItems;
    /**
     * Reports of the selected group, shown on the right. Both sub adapters read this one list, and
     * onItemClick indexes it by the clicked position.
     */
    List<Data> subItems;
    /**
     * Layout of the report pane, either "Align_Grid" or "Align_List". Any other value is treated
     * as the grid. The value is saved under key "TYPE" in the "SQ_ASK" preferences.
     */
    String alignType = "Align_Grid";
    /**
     * Holds the currently selected group. onItemClick tests contains() on it, so a second click on
     * the selected group is ignored.
     */
    public List<Data> selectedMainItems;
    /**
     * Click history that supplies the APPCY group in renderItems and showReportNode. onItemClick
     * writes each click through a new ItemQueryHelper instance instead of this one.
     */
    ItemQueryHelper historyStore;
    /**
     * Set in initViews; until then the null checks in onClick, onHiddenChanged, onPause and onStop
     * skip hiding the keyboard.
     */
    InputMethodManager inputMethodManager;
    /**
     * Mirrors the user-visible hint from setUserVisibleHint. getDialog shows the waiting dialog
     * only while it is true.
     */
    private boolean isUserVisible;
    /**
     * 自己的参数
     */
    private String redirectUrl = "no data";
    /**
     * These analytics fields start as "no data", and onItemClick overwrites each one only when the
     * clicked report or AppConfig gives a non-empty value. A report without a value therefore
     * sends the one kept from an earlier click, or "no data" if nothing was ever set.
     */
    private String userId = "no data";
    private String reportName = "no data";
    private String eventName = "no data";
    /**
     * No shown code assigns note, so it is sent as "no data" in every report-click event.
     */
    private String note = "no data";
    private String reportCode = "no data";
    private String orgId = "no data";
    private String parentId = "no data";
    private String reportId = "no data";
    /**
     * Presenter created in the constructor with this fragment as its view. Its dataStore is cast
     * to ApiClient to read the cached report tree and card directory, and setCarddirData replaces
     * that store.
     */
    public SettingsView analysisPresenter;

    public AnalysisFragment() {
        this.mainItems = new LinkedList<Data>();
        this.subItems = new LinkedList<Data>();
        this.alignType = "Align_Grid";
        this.selectedMainItems = new LinkedList<Data>();
        this.historyStore = new ItemQueryHelper();
        this.inputMethodManager = null;
        this.isUserVisible = false;
        // Created at construction, before any view exists, so setCarddirData and renderItems can
        // reach the presenter even before onCreateView runs.
        this.analysisPresenter = new SqApiPresenter(this);

    }

    /**
     * Called from every onCreateView, including when rootView is reused. Listeners, the keyboard
     * service and the saved layout type are therefore reapplied each time the view is created.
     */
    private void initViews(View view) {
        ButterKnife.f(this, view);
        // The header spacer height is the status bar height plus c_2.b(5.0F). top_analy is resized
        // and coloured only when the sum is positive.
        int topHeight = AppUtils.getStatusBarHeight(getContext()) + c_2.b(5.0F);
        StringBuilder logText = new StringBuilder();
        logText.append(" view").append(getActivity().getWindow().getDecorView().getSystemUiVisibility());
        if (topHeight > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, topHeight);
            top_analy.setLayoutParams(layoutParams);
            top_analy.setBackgroundColor(Color.parseColor("#ff2181d2"));
        }
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        // Restores the saved layout. With nothing saved, or with preferences cleared, the grid is
        // used.
        alignType = getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).getString("TYPE", "Align_Grid");
        edtSearch.setOnEditorActionListener(this);
        imgvSetSize.setOnClickListener(this);
        imgvHistory.setOnClickListener(this);
        // Fixed text for the empty state. emp_ll itself is shown or hidden later by showReportNode
        // and onItemClick.
        report_error_txtv.setText("暂无收藏的报表哦！");
        lstvAnalysisMainItems.setOnItemClickListener(this);
        // Each of the three lists also gets this fragment as touch listener, so touching any of
        // them hides the soft keyboard (see onTouch).
        lstvAnalysisMainItems.setOnTouchListener(this);
        grdvAnalysisSubItems.setOnItemClickListener(this);
        grdvAnalysisSubItems.setOnTouchListener(this);
        lstvAnalysisSubItems.setOnItemClickListener(this);
        lstvAnalysisSubItems.setOnTouchListener(this);
        rltReSetSizeRoot.setOnClickListener(this);
        rltHistoryRoot.setOnClickListener(this);
    }

    /**
     * Uses the tree cached in the presenter's ApiClient when there is one with children and it is
     * at most 30 minutes old; otherwise it only asks the presenter to load the tree again and
     * changes nothing on screen. The build matches showReportNode, except that it never updates
     * lastLoadTime or emp_ll.
     */
    private void renderItems() {
        ApiClient apiClient = (ApiClient) ((SqApiPresenter) this.analysisPresenter).dataStore;
        // The null checks short-circuit, so getChildren() is called only on a tree that exists.
        // When lastLoadTime is 0, which holds before the first showReportNode and after
        // reloadAnalysis, the age test is true and the reload branch runs.
        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1 || System.currentTimeMillis() - this.lastLoadTime > 1800000L) {
            this.analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
        } else {
            // Clearing in place keeps the adapters, which hold these same list objects, in step
            // with the new content.
            this.mainItems.clear();
            this.selectedMainItems.clear();
            this.subItems.clear();
            Data commonData = null;
            // Picks the first child coded "APPCY" and empties its children, so its content comes
            // only from the click history and the top-up below and never from the server's list.
            if (apiClient.getReportTree().getChildren() != null) {
                for (int i = 0; i < apiClient.getReportTree().getChildren().size(); i++) {
                    Data child = (Data) apiClient.getReportTree().getChildren().get(i);
                    if (child.getCode().equals("APPCY")) {
                        child.setChildren(new LinkedList<Data>());
                        commonData = child;
                        break;
                    }
                }
            }
            // The productCode group is inserted at index 0 and the others are appended in server
            // order. Example: server order [A, P, B] with P as the productCode gives [P, A, B]; if
            // several groups matched, the last of them would end up first.
            for (int i = 0; i < apiClient.getReportTree().getChildren().size(); i++) {
                if (((Data) apiClient.getReportTree().getChildren().get(i)).getCode().equals(AppConfig.productCode)) {
                    this.mainItems.add(0, (Data) apiClient.getReportTree().getChildren().get(i));
                } else {
                    this.mainItems.add((Data) apiClient.getReportTree().getChildren().get(i));
                }
            }
            // The APPCY group is filled from the click history first, then topped up from the other groups
            if (this.historyStore.hasRecords() && commonData != null) {
                // For each history record, finds a group (from index 1) whose id equals
                // record.getRemark(), then that group's child whose id equals record.getUnit().
                // The child takes record.getType() as its count and is appended to APPCY. The
                // labelled break stops the whole scan once APPCY holds more than retentionDays
                // entries.
                List<ItemRecord> records = this.historyStore.getRecords();
                historyLoop:
                for (int i = 0; i < records.size(); i++) {
                    ItemRecord record = records.get(i);
                    for (int j = 1; j < this.mainItems.size(); j++) {
                        Data mainData = this.mainItems.get(j);
                        if (record.getRemark().equals(mainData.getId())) {
                            for (int k = 0; k < mainData.getChildren().size(); k++) {
                                Data child = (Data) mainData.getChildren().get(k);
                                if (child.getId().equals(record.getUnit())) {
                                    child.setCount(record.getType());
                                    commonData.getChildren().add(child);
                                    if (commonData.getChildren().size() > AppConfig.retentionDays) {
                                        break historyLoop;
                                    }
                                    // Only the first matching child of a group is taken for a
                                    // record; the scan then goes on to the next group for the same
                                    // record.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (commonData != null) {
                // Sorts the history entries with ReportTreeCountComparator before the top-up, so
                // the reports appended from other groups stay after the sorted ones.
                Collections.sort(commonData.getChildren(), new ReportTreeCountComparator());
            }
            // Tops up APPCY from the groups after index 0, in order, skipping any child whose id
            // is already there. It starts a group only while APPCY holds at most retentionDays
            // entries and stops once it holds more than 5. Example: with 2 history entries it
            // appends 4 new reports and stops at 6.
            fillLoop:
            for (int i2 = 1; i2 < this.mainItems.size() && commonData != null && commonData.getChildren().size() <= AppConfig.retentionDays; i2++) {
                Data mainData = this.mainItems.get(i2);
                for (int i = 0; i < mainData.getChildren().size(); i++) {
                    Data child = (Data) mainData.getChildren().get(i);
                    boolean existsInHistory = false;
                    for (int j = 0; j < commonData.getChildren().size(); j++) {
                        if (((Data) commonData.getChildren().get(j)).getId().equals(child.getId())) {
                            existsInHistory = true;
                            break;
                        }
                    }
                    if (!existsInHistory) {
                        commonData.getChildren().add(child);
                        if (commonData.getChildren().size() > 5) {
                            break fillLoop;
                        }
                    }
                }
            }
            // With no groups at all, only the view of the current layout is hidden; the adapters,
            // selections and emp_ll are left as they were.
            if (this.mainItems.size() > 0) {
                // The group adapter is created once with mainItems and selectedMainItems, and on
                // later renders it is only notified of the refilled lists.
                if (this.mainAdapter == null) {
                    AnalysisMenuAdapter mainAdapter = this.mainAdapter = new AnalysisMenuAdapter(getContext(), this.mainItems, this.selectedMainItems);
                    this.lstvAnalysisMainItems.setAdapter(mainAdapter);
                } else {
                    this.mainAdapter.notifyDataSetChanged();
                }
                // A saved selection past the end of a shorter new tree is moved back to the first
                // group.
                if (this.mainAdapter.getSelectedPosition() > this.mainItems.size() - 1) {
                    this.mainAdapter.setSelectedPosition(0);
                }
                // Without a saved selection the first group is selected, and at most retentionDays
                // + 1 of its reports are shown. With a saved selection every report of that group
                // is shown.
                if (this.mainAdapter == null || this.mainAdapter.getSelectedPosition() == null) {
                    for (int i = 0; i < this.mainItems.get(0).getChildren().size() && this.subItems.size() <= AppConfig.retentionDays; i++) {
                        this.subItems.add((Data) this.mainItems.get(0).getChildren().get(i));
                    }
                    this.selectedMainItems.add(this.mainItems.get(0));
                } else {
                    for (int i = 0; i < this.mainItems.get(this.mainAdapter.getSelectedPosition()).getChildren().size(); i++) {
                        this.subItems.add((Data) this.mainItems.get(this.mainAdapter.getSelectedPosition()).getChildren().get(i));
                    }
                    this.selectedMainItems.add(this.mainItems.get(this.mainAdapter.getSelectedPosition()));
                }
                // Both sub adapters are rebuilt on the refilled subItems whatever the layout, so a
                // later toggle in onClick finds the hidden view already up to date; only the
                // visibility differs between the branches.
                if (this.alignType.equals("Align_List")) {
                    this.lstvAnalysisSubItems.setVisibility(View.VISIBLE);
                    this.grdvAnalysisSubItems.setVisibility(View.GONE);
                    ReportTreeAdapter reportTreeAdapter = this.subListAdapter = new ReportTreeAdapter(getContext(), this.subItems);
                    this.lstvAnalysisSubItems.setAdapter(reportTreeAdapter);
                    AnalysisGridAdapter analysisGridAdapter = this.subGridAdapter = new AnalysisGridAdapter(getContext(), this.subItems);
                    this.grdvAnalysisSubItems.setAdapter(analysisGridAdapter);
                } else {
                    this.grdvAnalysisSubItems.setVisibility(View.VISIBLE);
                    this.lstvAnalysisSubItems.setVisibility(View.GONE);
                    AnalysisGridAdapter analysisGridAdapter = this.subGridAdapter = new AnalysisGridAdapter(getContext(), this.subItems);
                    this.grdvAnalysisSubItems.setAdapter(analysisGridAdapter);
                    ReportTreeAdapter reportTreeAdapter = this.subListAdapter = new ReportTreeAdapter(getContext(), this.subItems);
                    this.lstvAnalysisSubItems.setAdapter(reportTreeAdapter);
                }
            } else if (this.alignType.equals("Align_List")) {
                this.lstvAnalysisSubItems.setVisibility(View.GONE);
            } else {
                this.grdvAnalysisSubItems.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns "[first day of yesterday's month],[yesterday]", both as yyyy-MM-dd. Calendar field
     * 5 is DAY_OF_MONTH.
     */
    public String getDateRange() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(5, -1);
        Date yesterday = calendar.getTime();
        // Day 1 is set after stepping back one day, so the range stays inside yesterday's month.
        // Run on the first of a month, yesterday is the last day of the previous month and the
        // range covers all of that month.
        calendar.set(5, 1);
        // 取得当月第一天
        Date firstDay = calendar.getTime();
        return "[" + format.format(firstDay) + "],[" + format.format(yesterday) + "]";
    }

    /**
     * Returns the first group whose code equals AppConfig.productCode, or null when there is none.
     * onItemClick appends each clicked report to this group.
     */
    public Data findFavoriteData() {
        for (int i = 0; i < this.mainItems.size(); i++) {
            Data item = this.mainItems.get(i);
            if (AppConfig.productCode.equals(item.getCode())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Zeroing lastLoadTime before renderItems makes it take the reload branch, so the presenter is
     * asked for a new tree even when a cached one exists. The EventBus handler analysisRefresh
     * calls this.
     */
    public void reloadAnalysis() {
        this.lastLoadTime = 0L;
        this.renderItems();
    }

    /**
     * Builds both panes from the given tree node. A null node clears all three lists, toasts "无数据"
     * and only notifies the existing adapters. Otherwise it runs the same steps as renderItems,
     * also toggles emp_ll, and records the time in lastLoadTime.
     */
    @Override
    public void showReportNode(Data data) {
        this.mainItems.clear();
        this.selectedMainItems.clear();
        this.subItems.clear();
        if (data == null) {
            AppUtils.showToast(getContext(), "无数据");
            if (this.subGridAdapter != null) {
                this.subGridAdapter.notifyDataSetChanged();
            }
            if (this.mainAdapter != null) {
                this.mainAdapter.notifyDataSetChanged();
            }
            if (this.subListAdapter != null) {
                this.subListAdapter.notifyDataSetChanged();
            }
            return;
        }
        Data commonData = null;
        if (data.getChildren() != null) {
            for (int i = 0; i < data.getChildren().size(); i++) {
                Data child = (Data) data.getChildren().get(i);
                if (child.getCode().equals("APPCY")) {
                    child.setChildren(new LinkedList<Data>());
                    commonData = child;
                    break;
                }
            }
        }
        if (commonData != null) {
            commonData.setChildren(new LinkedList<Data>());
        }
        for (int i = 0; i < data.getChildren().size(); i++) {
            if (((Data) data.getChildren().get(i)).getCode().equals(AppConfig.productCode)) {
                this.mainItems.add(0, (Data) data.getChildren().get(i));
            } else {
                this.mainItems.add((Data) data.getChildren().get(i));
            }
        }
        // History matching as in renderItems: the record's remark picks the group and its unit
        // picks the report. Here the sort runs only when there were history records and an APPCY
        // group; renderItems sorts whenever APPCY exists.
        if (this.historyStore.hasRecords() && commonData != null) {
            List<ItemRecord> records = this.historyStore.getRecords();
            historyLoop:
            for (int i = 0; i < records.size(); i++) {
                ItemRecord record = records.get(i);
                for (int j = 1; j < this.mainItems.size(); j++) {
                    Data mainData = this.mainItems.get(j);
                    if (record.getRemark().equals(mainData.getId())) {
                        for (int k = 0; k < mainData.getChildren().size(); k++) {
                            Data child = (Data) mainData.getChildren().get(k);
                            if (child.getId().equals(record.getUnit())) {
                                child.setCount(record.getType());
                                commonData.getChildren().add(child);
                                if (commonData.getChildren().size() > AppConfig.retentionDays) {
                                    break historyLoop;
                                }
                                break;
                            }
                        }
                    }
                }
            }
            Collections.sort(commonData.getChildren(), new ReportTreeCountComparator());
        }
        // Same top-up as in renderItems: it starts only while APPCY holds at most retentionDays
        // entries and ends once it holds more than 5.
        fillLoop:
        for (int j3 = 1; j3 < this.mainItems.size() && commonData != null && commonData.getChildren().size() <= AppConfig.retentionDays; j3++) {
            Data mainData = this.mainItems.get(j3);
            for (int i = 0; i < mainData.getChildren().size(); i++) {
                Data child = (Data) mainData.getChildren().get(i);
                boolean existsInHistory = false;
                for (int j = 0; j < commonData.getChildren().size(); j++) {
                    if (((Data) commonData.getChildren().get(j)).getId().equals(child.getId())) {
                        existsInHistory = true;
                        break;
                    }
                }
                if (!existsInHistory) {
                    commonData.getChildren().add(child);
                    if (commonData.getChildren().size() > 5) {
                        break fillLoop;
                    }
                }
            }
        }
        if (this.mainItems.size() > 0) {
            if (this.mainAdapter == null) {
                AnalysisMenuAdapter mainAdapter = this.mainAdapter = new AnalysisMenuAdapter(getContext(), this.mainItems, this.selectedMainItems);
                this.lstvAnalysisMainItems.setAdapter(mainAdapter);
            } else {
                this.mainAdapter.notifyDataSetChanged();
            }
            if (this.mainAdapter.getSelectedPosition() > this.mainItems.size() - 1) {
                this.mainAdapter.setSelectedPosition(0);
            }
            if (this.mainAdapter == null || this.mainAdapter.getSelectedPosition() == null) {
                for (int i = 0; i < this.mainItems.get(0).getChildren().size() && this.subItems.size() <= AppConfig.retentionDays; i++) {
                    this.subItems.add((Data) this.mainItems.get(0).getChildren().get(i));
                }
                this.selectedMainItems.add(this.mainItems.get(0));
            } else {
                for (int i = 0; i < this.mainItems.get(this.mainAdapter.getSelectedPosition()).getChildren().size(); i++) {
                    this.subItems.add((Data) this.mainItems.get(this.mainAdapter.getSelectedPosition()).getChildren().get(i));
                }
                this.selectedMainItems.add(this.mainItems.get(this.mainAdapter.getSelectedPosition()));
            }
            if (this.alignType.equals("Align_List")) {
                this.lstvAnalysisSubItems.setVisibility(View.VISIBLE);
                this.grdvAnalysisSubItems.setVisibility(View.GONE);
                ReportTreeAdapter reportTreeAdapter = this.subListAdapter = new ReportTreeAdapter(getContext(), this.subItems);
                this.lstvAnalysisSubItems.setAdapter(reportTreeAdapter);
                AnalysisGridAdapter analysisGridAdapter = this.subGridAdapter = new AnalysisGridAdapter(getContext(), this.subItems);
                this.grdvAnalysisSubItems.setAdapter(analysisGridAdapter);
                // emp_ll is shown only when both sub adapters, which wrap the same subItems,
                // report no entries.
                if (this.subGridAdapter.getCount() <= 0 && this.subListAdapter.getCount() <= 0) {
                    emp_ll.setVisibility(View.VISIBLE);
                } else {
                    emp_ll.setVisibility(View.GONE);
                }
            } else {
                this.grdvAnalysisSubItems.setVisibility(View.VISIBLE);
                this.lstvAnalysisSubItems.setVisibility(View.GONE);
                AnalysisGridAdapter analysisGridAdapter = this.subGridAdapter = new AnalysisGridAdapter(getContext(), this.subItems);
                this.grdvAnalysisSubItems.setAdapter(analysisGridAdapter);
                ReportTreeAdapter reportTreeAdapter = this.subListAdapter = new ReportTreeAdapter(getContext(), this.subItems);
                this.lstvAnalysisSubItems.setAdapter(reportTreeAdapter);
                if (this.subGridAdapter.getCount() <= 0 && this.subListAdapter.getCount() <= 0) {
                    emp_ll.setVisibility(View.VISIBLE);
                } else {
                    emp_ll.setVisibility(View.GONE);
                }
            }
        } else if (this.alignType.equals("Align_List")) {
            this.lstvAnalysisSubItems.setVisibility(View.GONE);
        } else {
            this.grdvAnalysisSubItems.setVisibility(View.GONE);
        }
        // Set only on the non-null path, so a null node leaves the 30-minute window used by
        // renderItems unchanged.
        this.lastLoadTime = System.currentTimeMillis();
    }

    /**
     * Shows the error message as a toast, but only while the fragment still has a context.
     */
    @Override
    public void showError(ErrorInfo errorInfo) {
        if (this.getContext() != null) {
            Toast.makeText(this.getContext(), errorInfo.getMessage(), 1).show();
        }
    }

    /**
     * While the fragment is user-visible, shows the shared waiting dialog with this fragment as
     * its back-press callback and returns it. Otherwise it shows nothing and returns null.
     */
    @Override
    public Dialog getDialog() {
        if (this.isUserVisible) {
            DialogHelper.getInstance().showWaitingDialogWithText(this.getContext(), "请稍候...", this);
            return DialogHelper.getInstance().getWaitingDialog();
        }
        return null;
    }

    /**
     * Handles two actions: opening the history page and toggling the report layout. Each action
     * responds to both its icon and the layout that surrounds it.
     */
    @Override
    public void onClick(View view) {
        // Hides the keyboard and sends page request 3 carrying mainItems to the host activity.
        // Nothing opens when the activity does not implement ActivityCallback.
        if (R.id.imgvHistory == view.getId() || R.id.rltHistoryRoot == view.getId()) {
            if (this.inputMethodManager != null) {
                this.inputMethodManager.hideSoftInputFromWindow(this.edtSearch.getWindowToken(), 0);
            }
            FragmentActivity activity = this.getActivity();
            if (activity != null && activity instanceof ActivityCallback) {
                PageRequest request = new PageRequest(3);
                request.data = this.mainItems;
                ((ActivityCallback) activity).onPageRequest(request);
            }
        } else if (R.id.imgvSetSize == view.getId() || R.id.rltReSetSizeRoot == view.getId()) {
            // Switches to the grid, saves the choice synchronously with commit() and hides the
            // list. The icon's selected flag is set only when the icon itself was clicked; a click
            // on the surrounding layout leaves it as it was.
            if (this.alignType.equals("Align_List")) {
                if (view.getId() == R.id.imgvSetSize) {
                    view.setSelected(true);
                }
                this.alignType = "Align_Grid";
                this.getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().putString("TYPE", this.alignType).commit();
                this.lstvAnalysisSubItems.setVisibility(View.GONE);
                // With no groups loaded, the newly chosen view is not made visible.
                if (this.mainItems.size() > 0) {
                    this.grdvAnalysisSubItems.setVisibility(View.VISIBLE);
                } else {
                    this.lstvAnalysisSubItems.setVisibility(View.GONE);
                }
            } else {
                if (view.getId() == R.id.imgvSetSize) {
                    view.setSelected(false);
                }
                // Mirror of the branch above for the list layout; here the icon's selected flag is
                // cleared.
                this.alignType = "Align_List";
                this.getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().putString("TYPE", this.alignType).commit();
                this.grdvAnalysisSubItems.setVisibility(View.GONE);
                if (this.mainItems.size() > 0) {
                    this.lstvAnalysisSubItems.setVisibility(View.VISIBLE);
                } else {
                    this.grdvAnalysisSubItems.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Keeps the instance across configuration changes and registers with EventBus only if not
     * already registered. onCreateView repeats the guarded registration because onDestroyView
     * unregisters.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        hostContext = getActivity();

    }

    /**
     * Inflates the layout only the first time and returns the same rootView afterwards.
     * onDestroyView removes it from its old parent so it can be attached again.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        this.applyStatusBar();
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_analysis, container, false);
        }

        this.initViews(this.rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return this.rootView;
    }

    /**
     * rootView must leave its parent here because the next onCreateView returns the same view
     * object. Unregistering means IndexHolder events are not received until the view is created
     * again.
     */
    @Override
    public void onDestroyView() {
        if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.getActivity().getWindow().setSoftInputMode(18);
        super.onDestroyView();
    }

    /**
     * For editor action 3 with non-empty text, hides the keyboard and sends page request 1 with a
     * KeyValueLabel whose key is the query and whose value is mainItems. Returning false leaves
     * the editor's default handling in place.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == 3) {
            if (TextUtils.isEmpty(textView.getText())) {
                return false;
            }
            this.inputMethodManager.hideSoftInputFromWindow(this.edtSearch.getWindowToken(), 0);
            FragmentActivity activity = this.getActivity();
            if (activity != null && activity instanceof ActivityCallback) {
                PageRequest request = new PageRequest(1);
                KeyValueLabel searchLabel = new KeyValueLabel();
                searchLabel.key = textView.getText().toString();
                searchLabel.value = this.mainItems;
                request.data = searchLabel;
                ((ActivityCallback) activity).onPageRequest(request);
            }
        }
        // The field is cleared after any action that gets past the empty-text check, whether or
        // not a page was requested.
        this.edtSearch.setText("");
        return false;
    }

    /**
     * Removes itself first so a single registration runs only once, then binds this fragment to
     * the external presenter when one is set.
     */
    @Override
    public void onGlobalLayout() {
        this.lstvAnalysisMainItems.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.presenter != null) {
            this.presenter.bindFragment(this);
        }
    }

    /**
     * Hides the keyboard both when the fragment is hidden and when it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (this.inputMethodManager != null) {
                this.inputMethodManager.hideSoftInputFromWindow(this.edtSearch.getWindowToken(), 0);
            }
        } else if (this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(this.edtSearch.getWindowToken(), 0);
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Dispatches on the AdapterView that fired. A click in the group list changes the selected
     * group and refills subItems; a click in the report list or grid records the click and opens
     * the report.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        if (parent.getId() == R.id.lstvAnalysisMainItems) {
            // Moving the adapter's selection first keeps the highlight in step with
            // selectedMainItems, even when the click is a repeat that changes nothing else.
            if (this.mainAdapter != null) {
                this.mainAdapter.setSelectedPosition(position);
            }
            Data clicked = this.mainItems.get(position);
            if (this.mainItems.size() > 0) {
                // A click on the group that is already selected sends no event and leaves subItems
                // untouched.
                if (!this.selectedMainItems.contains(clicked)) {
                    // Values that StringUtils2.isEmpty rejects are sent as "no data"; all other
                    // values are trimmed first.
                    String name = !StringUtils2.isEmpty(clicked.getName()) ? clicked.getName().trim() : "no data";
                    String clickedId = !StringUtils2.isEmpty(clicked.getId()) ? clicked.getId().trim() : "no data";

                    Map<String, String> clickParams = new HashMap<String, String>();
                    clickParams.put("report_name", name);
                    clickParams.put("report_id", clickedId);
                    MobclickAgent.onEvent(this.hostContext, "analyze_card_type_click", clickParams);

                    this.selectedMainItems.clear();
                    this.selectedMainItems.add(clicked);
                    this.subItems.clear();
                    // The productCode group is sorted in place by ReportTreeCountComparator and
                    // shows at most retentionDays + 1 reports. Every other group shows all of its
                    // children in server order.
                    if (AppConfig.productCode.equals(clicked.getCode())) {
                        Collections.sort(clicked.getChildren(), new ReportTreeCountComparator());
                        for (int i = 0; i < clicked.getChildren().size() && this.subItems.size() <= AppConfig.retentionDays; i++) {
                            this.subItems.add((Data) clicked.getChildren().get(i));
                        }
                    } else {
                        for (int i = 0; i < clicked.getChildren().size(); i++) {
                            this.subItems.add((Data) clicked.getChildren().get(i));
                        }
                    }

                    if (this.alignType.equals("Align_List")) {
                        this.lstvAnalysisSubItems.setVisibility(View.VISIBLE);
                        this.grdvAnalysisSubItems.setVisibility(View.GONE);
                        // An adapter is created here only if no render has built it yet; otherwise
                        // it is notified. Both adapters point at subItems either way.
                        if (this.subListAdapter == null) {
                            ReportTreeAdapter reportTreeAdapter = this.subListAdapter = new ReportTreeAdapter(this.getContext(), this.subItems);
                            this.lstvAnalysisSubItems.setAdapter(reportTreeAdapter);
                        } else {
                            this.subListAdapter.notifyDataSetChanged();
                        }

                        if (this.subGridAdapter == null) {
                            AnalysisGridAdapter analysisGridAdapter = this.subGridAdapter = new AnalysisGridAdapter(this.getContext(), this.subItems);
                            this.grdvAnalysisSubItems.setAdapter(analysisGridAdapter);
                        } else {
                            this.subGridAdapter.notifyDataSetChanged();
                        }

                        // emp_ll is shown only for an empty group named "收藏". An empty group with
                        // any other name leaves emp_ll as it was, while a non-empty group hides
                        // it.
                        if (this.subGridAdapter.getCount() <= 0 && this.subListAdapter.getCount() <= 0) {
                            if (clicked.getName().equals("收藏")) {
                                emp_ll.setVisibility(View.VISIBLE);
                            }
                        } else {
                            emp_ll.setVisibility(View.GONE);
                        }
                    } else {
                        this.grdvAnalysisSubItems.setVisibility(View.VISIBLE);
                        this.lstvAnalysisSubItems.setVisibility(View.GONE);
                        if (this.subGridAdapter == null) {
                            AnalysisGridAdapter analysisGridAdapter = this.subGridAdapter = new AnalysisGridAdapter(this.getContext(), this.subItems);
                            this.grdvAnalysisSubItems.setAdapter(analysisGridAdapter);
                        } else {
                            this.subGridAdapter.notifyDataSetChanged();
                        }

                        if (this.subListAdapter == null) {
                            ReportTreeAdapter reportTreeAdapter = this.subListAdapter = new ReportTreeAdapter(this.getContext(), this.subItems);
                            this.lstvAnalysisSubItems.setAdapter(reportTreeAdapter);
                        } else {
                            this.subListAdapter.notifyDataSetChanged();
                        }

                        if (this.subGridAdapter.getCount() <= 0 && this.subListAdapter.getCount() <= 0) {
                            if (clicked.getName().equals("收藏")) {
                                emp_ll.setVisibility(View.VISIBLE);
                            }
                        } else {
                            emp_ll.setVisibility(View.GONE);
                        }
                    }

                    // Redraws the group list so the new selection is highlighted.
                    this.mainAdapter.notifyDataSetChanged();
                }
            } else {
                this.selectedMainItems.clear();
                if (this.alignType.equals("Align_List")) {
                    this.lstvAnalysisSubItems.setVisibility(View.GONE);
                } else {
                    this.grdvAnalysisSubItems.setVisibility(View.GONE);
                }
            }
        } else if (parent.getId() == R.id.lstvAnalysisSubItems || parent.getId() == R.id.grdvAnalysisSubItems) {
            // Ignores positions past the end of subItems.
            if (position >= this.subItems.size()) {
                return;
            }
            // Both report views are disabled so no second report opens while this one is being
            // opened. onResume enables them again, and the three branches that send request 105
            // enable them at once.
            this.lstvAnalysisSubItems.setEnabled(false);
            this.grdvAnalysisSubItems.setEnabled(false);
            // Records the click: a report with no stored record is inserted with a count of 1;
            // otherwise its first record is updated with that count plus 1, the click time, parent
            // id, id and name. Example: a stored count of 4 becomes 5.
            ItemQueryHelper clickHistory = new ItemQueryHelper();
            // The click time is written as yyyy/MM/dd HH:mm:ss in the device's default time zone.
            String clickTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            List<ItemRecord> records = clickHistory.findRecords(this.subItems.get(position).getId());
            if (records == null) {
                clickHistory.insertRecord(this.subItems.get(position).getParentId(), this.subItems.get(position).getId(), clickTime, 1, this.subItems.get(position).getName());
            } else {
                clickHistory.updateRecord(this.subItems.get(position).getParentId(), this.subItems.get(position).getId(), clickTime, records.get(0).getType() + 1, this.subItems.get(position).getName());
            }

            // The in-memory count goes up as well, and both adapters are notified, so the new
            // count shows without a reload.
            this.subItems.get(position).setCount(this.subItems.get(position).getCount() + 1);
            this.subListAdapter.notifyDataSetChanged();
            this.subGridAdapter.notifyDataSetChanged();
            Data data = this.subItems.get(position);
            // Each tracked field is replaced only by a non-empty value. Report values are trimmed,
            // while the AppConfig login values are used as they are.
            if (!StringUtils2.isEmpty(data.getRedirectUrl())) {
                this.redirectUrl = data.getRedirectUrl().trim();
            }

            if (!StringUtils2.isEmpty(AppConfig.loginUserId)) {
                this.userId = AppConfig.loginUserId;
            }

            if (!StringUtils2.isEmpty(data.getName())) {
                this.reportName = data.getName().trim();
            }

            this.eventName = "report_card_click";
            if (!StringUtils2.isEmpty(data.getCode())) {
                this.reportCode = data.getCode().trim();
            }

            if (!StringUtils2.isEmpty(AppConfig.loginOrgId)) {
                this.orgId = AppConfig.loginOrgId;
            }

            if (!StringUtils2.isEmpty(data.getParentId())) {
                this.parentId = data.getParentId().trim();
            }

            if (!StringUtils2.isEmpty(data.getId())) {
                this.reportId = data.getId().trim();
            }

            // The event carries the tracked fields above, a click_type of "0" and a matchingId
            // made from the current time.
            Map<String, String> eventParams = new HashMap<String, String>();
            eventParams.put("redirectUrl", this.redirectUrl);
            eventParams.put("user_id", this.userId);
            eventParams.put("name", this.reportName);
            eventParams.put("event_name", this.eventName);
            eventParams.put("note", this.note);
            eventParams.put("code", this.reportCode);
            eventParams.put("orgId", this.orgId);
            eventParams.put("parentId", this.parentId);
            eventParams.put("report_id", this.reportId);
            eventParams.put("click_type", "0");
            long currentTimeMillis = System.currentTimeMillis();
            String shopId = "";
            // The same millisecond timestamp goes both into AppSession and into this event's
            // matchingId, so the two hold equal values.
            AppSession.setMatchingId("" + currentTimeMillis);
            eventParams.put("matchingId", "" + currentTimeMillis);
            StringBuilder logText = new StringBuilder();
            logText.append(currentTimeMillis).append("<<<--- c_reports_info - ").append(this.reportName);

            MobclickAgent.onEvent(this.hostContext, "c_reports_info", eventParams);

            // Appends the clicked report to the productCode group unless a child there already has
            // its id. Nothing is added when that group does not exist.
            Data favoriteData = this.findFavoriteData();
            if (favoriteData != null) {
                boolean exists = false;
                for (int i = 0; i < favoriteData.getChildren().size(); i++) {
                    if (((Data) favoriteData.getChildren().get(i)).getId().equals(data.getId())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    favoriteData.getChildren().add(data);
                }
            }

            // Default dates: toDate is yesterday and fromDate is the first day of yesterday's
            // month, both as yyyy-MM-dd. Some branches below replace them with dates from the card
            // directory.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date now = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            calendar.add(5, -1);
            Date yesterday = calendar.getTime();
            String toDate = dateFormat.format(yesterday);
            calendar.setTime(yesterday);
            calendar.set(5, 1);
            String fromDate = dateFormat.format(calendar.getTime());
            // Routing on the redirect URL. An empty URL falls to the final else and opens a
            // DateRangeParam query. A URL containing "AskApp" opens a ReportQuery. Any other URL
            // is matched by its ending against the AppConfig analysis paths in the order written,
            // with a web page request as the fallback.
            if (!TextUtils.isEmpty(data.getRedirectUrl())) {
                if (data.getRedirectUrl().contains("AskApp")) {
                    // The ask key becomes the second "/"-separated segment when there is one.
                    // Example: "AskApp/K1" gives "K1", but "/AskApp/K1" gives "AskApp" because
                    // split yields an empty first element.
                    String askKey = data.getRedirectUrl();
                    if (askKey.contains("/")) {
                        String[] urlParts = askKey.split("/");
                        if (urlParts != null && urlParts.length > 1) {
                            askKey = urlParts[1];
                        }
                    }
                    ReportQuery reportQuery = new ReportQuery();
                    reportQuery.askKey = askKey;
                    reportQuery.MainName = data.getName();
                    reportQuery.isCollect = data.getIsCollect();
                    reportQuery.RptUrl = data.getRedirectUrl();
                    reportQuery.rptid = data.getId();
                    reportQuery.RptUID = data.getRedirectCode();
                    new StringBuilder().append("  detailDataBase.rptid:: ").append(reportQuery.rptid);
                    FragmentActivity activity = this.getActivity();
                    if (activity != null && activity instanceof ActivityCallback) {
                        PageRequest request = new PageRequest(100);
                        request.data = reportQuery;
                        ((ActivityCallback) activity).onPageRequest(request);
                    }
                } else {
                    // This branch needs the cached tree. Without one it asks for a reload and
                    // returns without opening anything, so the report views stay disabled until
                    // onResume.
                    boolean endsWith = data.getRedirectUrl().endsWith(AppConfig.yjzbAnalysisPath);
                    String storeName = "所有门店";
                    if (endsWith) {
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) this.analysisPresenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                            this.analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                            return;
                        }
                        String name = data.getName();
                        // Only the first card with card id 1 and mode id 1 is used. Its store name
                        // and shop id come from the entry whose getD_2() is "9999", or from the
                        // first entry when none matches.
                        if (apiClient.getCardDirList() != null && apiClient.getCardDirList().size() > 0) {
                            for (int i = 0; i < apiClient.getCardDirList().size(); i++) {
                                com.telnobex.sq.bean.respone.carddir.Data cardDir = (com.telnobex.sq.bean.respone.carddir.Data) apiClient.getCardDirList().get(i);
                                if (cardDir.getCardID() == 1 && cardDir.getCardModeID() == 1) {
                                    if (cardDir.getCardList() != null && cardDir.getCardList().size() > 0) {
                                        boolean found = false;
                                        for (int j = 0; j < cardDir.getCardList().size(); j++) {
                                            CardItemDataBean bean = (CardItemDataBean) cardDir.getCardList().get(j);
                                            if ("9999".equals(bean.getD_2())) {
                                                storeName = bean.getD_4();
                                                shopId = bean.getD_2();
                                                found = true;
                                                break;
                                            }
                                        }
                                        if (!found) {
                                            CardItemDataBean bean = (CardItemDataBean) cardDir.getCardList().get(0);
                                            storeName = bean.getD_4();
                                            shopId = bean.getD_2();
                                        }
                                    }
                                    // ParamChar is split on commas, and with at least three parts,
                                    // parts 1 and 2 become fromDate and toDate. A part that
                                    // contains "=" is replaced by AppUtils.extractBetweenBrackets
                                    // of the text between its first and second "="; a part without
                                    // "=" is used as is.
                                    if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                                        String[] paramParts = cardDir.getParamChar().split(",");
                                        if (paramParts != null && paramParts.length > 2) {
                                            fromDate = paramParts[1];
                                            if (fromDate.contains("=")) {
                                                String[] pair = fromDate.split("=");
                                                if (pair.length > 1) {
                                                    fromDate = AppUtils.extractBetweenBrackets(pair[1]);
                                                }
                                            }
                                            toDate = paramParts[2];
                                            if (toDate.contains("=")) {
                                                String[] pair = toDate.split("=");
                                                if (pair.length > 1) {
                                                    toDate = AppUtils.extractBetweenBrackets(pair[1]);
                                                }
                                            }
                                        }
                                    }
                                    // The first matching card ends the search, even if it supplied
                                    // no store or dates.
                                    break;
                                }
                            }
                        }
                        // vtype is always "1". When no card supplied a store, ShopID stays empty
                        // and the name stays "所有门店".
                        CatesDateParam catesDateParam = new CatesDateParam();
                        catesDateParam.MainName = name;
                        catesDateParam.name = storeName;
                        catesDateParam.askKey = AppConfig.yjzbAskKey;
                        catesDateParam.ShopID = shopId;
                        catesDateParam.fromDate = fromDate;
                        catesDateParam.toDate = toDate;
                        catesDateParam.rptid = data.getId();
                        catesDateParam.isCollect = data.getIsCollect();
                        catesDateParam.vtype = "1";
                        FragmentActivity activity = this.getActivity();
                        if (activity != null && activity instanceof ActivityCallback) {
                            PageRequest request = new PageRequest(100);
                            request.data = catesDateParam;
                            ((ActivityCallback) activity).onPageRequest(request);
                        }
                    } else if (data.getRedirectUrl().endsWith(AppConfig.pxAnalysisPath)) {
                        FragmentActivity activity = this.getActivity();
                        if (activity != null && activity instanceof ActivityCallback) {
                            PageRequest request = new PageRequest(105);
                            request.data = "/Common/SmallRackAssistant/analyse-px.html";
                            request.title = data.getName();
                            request.isCollect = data.getIsCollect();
                            ((ActivityCallback) activity).onPageRequest(request);
                        }
                        this.lstvAnalysisSubItems.setEnabled(true);
                        this.grdvAnalysisSubItems.setEnabled(true);
                    } else if (data.getRedirectUrl().endsWith(AppConfig.yicAnalysisPath)) {
                        FragmentActivity activity = this.getActivity();
                        if (activity != null && activity instanceof ActivityCallback) {
                            PageRequest request = new PageRequest(105);
                            request.data = data.getRedirectUrl();
                            request.title = data.getName();
                            request.isCollect = data.getIsCollect();
                            ((ActivityCallback) activity).onPageRequest(request);
                        }
                        this.lstvAnalysisSubItems.setEnabled(true);
                        this.grdvAnalysisSubItems.setEnabled(true);
                    } else if (data.getRedirectUrl().endsWith(AppConfig.spycAnalysisPath)) {
                        // Needs the cached tree like the yjzb branch. Only toDate is taken, from
                        // part 1 of the first card with mode id 3, which needs at least two
                        // ParamChar parts; fromDate is not sent.
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) this.analysisPresenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                            this.analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                            return;
                        }
                        String name = data.getName();
                        if (apiClient.getCardDirList() != null && apiClient.getCardDirList().size() > 0) {
                            for (int i = 0; i < apiClient.getCardDirList().size(); i++) {
                                com.telnobex.sq.bean.respone.carddir.Data cardDir = (com.telnobex.sq.bean.respone.carddir.Data) apiClient.getCardDirList().get(i);
                                if (cardDir.getCardModeID() == 3) {
                                    if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                                        String[] paramParts = cardDir.getParamChar().split(",");
                                        if (paramParts != null && paramParts.length > 1) {
                                            toDate = paramParts[1];
                                            if (toDate.contains("=")) {
                                                String[] pair = toDate.split("=");
                                                if (pair.length > 1) {
                                                    toDate = AppUtils.extractBetweenBrackets(pair[1]);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        CatesDayParam catesDayParam = new CatesDayParam();
                        catesDayParam.MainName = name;
                        catesDayParam.name = name;
                        catesDayParam.askKey = AppConfig.spycAskKey;
                        catesDayParam.Date = toDate;
                        catesDayParam.rptid = data.getId();
                        catesDayParam.isCollect = data.getIsCollect();
                        FragmentActivity activity = this.getActivity();
                        if (activity != null && activity instanceof ActivityCallback) {
                            PageRequest request = new PageRequest(100);
                            request.data = catesDayParam;
                            ((ActivityCallback) activity).onPageRequest(request);
                        }
                    } else if (data.getRedirectUrl().endsWith(AppConfig.ssspxsAnalysisPath)) {
                        // Takes toDate from part 2 of the first card with card id 1 and mode id 1.
                        // The store name is always "所有门店".
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) this.analysisPresenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                            this.analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                            return;
                        }
                        String name = data.getName();
                        if (apiClient.getCardDirList() != null && apiClient.getCardDirList().size() > 0) {
                            for (int i = 0; i < apiClient.getCardDirList().size(); i++) {
                                com.telnobex.sq.bean.respone.carddir.Data cardDir = (com.telnobex.sq.bean.respone.carddir.Data) apiClient.getCardDirList().get(i);
                                if (cardDir.getCardID() == 1 && cardDir.getCardModeID() == 1) {
                                    if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                                        String[] paramParts = cardDir.getParamChar().split(",");
                                        if (paramParts != null && paramParts.length > 2) {
                                            toDate = paramParts[2];
                                            if (toDate.contains("=")) {
                                                String[] pair = toDate.split("=");
                                                if (pair.length > 1) {
                                                    toDate = AppUtils.extractBetweenBrackets(pair[1]);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        GoodsDateQuery goodsDateQuery = new GoodsDateQuery();
                        goodsDateQuery.MainName = name;
                        goodsDateQuery.name = "所有门店";
                        goodsDateQuery.askKey = AppConfig.ssspxsAskKey;
                        goodsDateQuery.Date = toDate;
                        goodsDateQuery.rptid = data.getId();
                        goodsDateQuery.isCollect = data.getIsCollect();
                        FragmentActivity activity = this.getActivity();
                        if (activity != null && activity instanceof ActivityCallback) {
                            PageRequest request = new PageRequest(100);
                            request.data = goodsDateQuery;
                            ((ActivityCallback) activity).onPageRequest(request);
                        }
                    } else if (data.getRedirectUrl().endsWith(AppConfig.sxsdxsAnalysisPath)) {
                        // Only toDate, from part 2 of the ParamChar of the first card with card id
                        // 1 and mode id 1, reaches the CategoryDayQuery; the query has no store
                        // name.
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) this.analysisPresenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                            this.analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                            return;
                        }
                        String name = data.getName();
                        if (apiClient.getCardDirList() != null && apiClient.getCardDirList().size() > 0) {
                            for (int i = 0; i < apiClient.getCardDirList().size(); i++) {
                                com.telnobex.sq.bean.respone.carddir.Data cardDir = (com.telnobex.sq.bean.respone.carddir.Data) apiClient.getCardDirList().get(i);
                                if (cardDir.getCardID() == 1 && cardDir.getCardModeID() == 1) {
                                    if (cardDir.getCardList() != null && cardDir.getCardList().size() > 0) {
                                        boolean found = false;
                                        for (int j = 0; j < cardDir.getCardList().size(); j++) {
                                            CardItemDataBean bean = (CardItemDataBean) cardDir.getCardList().get(j);
                                            if ("9999".equals(bean.getD_2())) {
                                                bean.getD_4();
                                                found = true;
                                                break;
                                            }
                                        }
                                        if (!found) {
                                            ((CardItemDataBean) cardDir.getCardList().get(0)).getD_4();
                                        }
                                    }
                                    if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                                        String[] paramParts = cardDir.getParamChar().split(",");
                                        if (paramParts != null && paramParts.length > 2) {
                                            toDate = paramParts[2];
                                            if (toDate.contains("=")) {
                                                String[] pair = toDate.split("=");
                                                if (pair.length > 1) {
                                                    toDate = AppUtils.extractBetweenBrackets(pair[1]);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        CategoryDayQuery categoryDayQuery = new CategoryDayQuery();
                        categoryDayQuery.MainName = name;
                        categoryDayQuery.askKey = AppConfig.sxsdxsAskKey;
                        categoryDayQuery.Date = toDate;
                        categoryDayQuery.rptid = data.getId();
                        categoryDayQuery.isCollect = data.getIsCollect();
                        FragmentActivity activity = this.getActivity();
                        if (activity != null && activity instanceof ActivityCallback) {
                            PageRequest request = new PageRequest(100);
                            request.data = categoryDayQuery;
                            ((ActivityCallback) activity).onPageRequest(request);
                        }
                    } else if (data.getRedirectUrl().endsWith(AppConfig.ssyjAnalysisPath)) {
                        // Needs only the cached tree. The query carries no dates and an empty
                        // CompType.
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) this.analysisPresenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                            this.analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                            return;
                        }
                        String name = data.getName();
                        CatesCompParam catesCompParam = new CatesCompParam();
                        catesCompParam.MainName = name;
                        catesCompParam.CompType = "";
                        catesCompParam.name = "所有门店";
                        catesCompParam.askKey = AppConfig.ssyjAskKey;
                        catesCompParam.rptid = data.getId();
                        catesCompParam.isCollect = data.getIsCollect();
                        FragmentActivity activity = this.getActivity();
                        if (activity != null && activity instanceof ActivityCallback) {
                            PageRequest request = new PageRequest(100);
                            request.data = catesCompParam;
                            ((ActivityCallback) activity).onPageRequest(request);
                        }
                    } else if (data.getRedirectUrl().endsWith(AppConfig.sxpdAnalysisPath)) {
                        // Uses the first card with mode id 2; when its ParamChar has at least
                        // three parts, both dates are replaced as in the yjzb branch.
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) this.analysisPresenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                            this.analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                            return;
                        }
                        String name = data.getName();
                        if (apiClient.getCardDirList() != null && apiClient.getCardDirList().size() > 0) {
                            for (int i = 0; i < apiClient.getCardDirList().size(); i++) {
                                com.telnobex.sq.bean.respone.carddir.Data cardDir = (com.telnobex.sq.bean.respone.carddir.Data) apiClient.getCardDirList().get(i);
                                if (cardDir.getCardModeID() == 2) {
                                    cardDir.getCardName();
                                    if (cardDir.getParamChar() != null && cardDir.getParamChar().contains(",")) {
                                        String[] paramParts = cardDir.getParamChar().split(",");
                                        if (paramParts != null && paramParts.length > 2) {
                                            fromDate = paramParts[1];
                                            if (fromDate.contains("=")) {
                                                String[] pair = fromDate.split("=");
                                                if (pair.length > 1) {
                                                    fromDate = AppUtils.extractBetweenBrackets(pair[1]);
                                                }
                                            }
                                            toDate = paramParts[2];
                                            if (toDate.contains("=")) {
                                                String[] pair = toDate.split("=");
                                                if (pair.length > 1) {
                                                    toDate = AppUtils.extractBetweenBrackets(pair[1]);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        CategoryRangeQuery categoryRangeQuery = new CategoryRangeQuery();
                        categoryRangeQuery.MainName = name;
                        categoryRangeQuery.askKey = AppConfig.sxpdAskKey;
                        categoryRangeQuery.fromDate = fromDate;
                        categoryRangeQuery.toDate = toDate;
                        categoryRangeQuery.rptid = data.getId();
                        categoryRangeQuery.isCollect = data.getIsCollect();
                        FragmentActivity activity = this.getActivity();
                        if (activity != null && activity instanceof ActivityCallback) {
                            PageRequest request = new PageRequest(100);
                            request.data = categoryRangeQuery;
                            ((ActivityCallback) activity).onPageRequest(request);
                        }
                    } else if (data.getRedirectUrl().endsWith(AppConfig.topspxsAnalysisPath)) {
                        // Sends the default month-to-yesterday range unchanged. Only the tree
                        // check is needed, not the card directory.
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) this.analysisPresenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1) {
                            this.analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                            return;
                        }
                        String name = data.getName();
                        TopCountParam topCountParam = new TopCountParam();
                        topCountParam.MainName = name;
                        topCountParam.name = name;
                        topCountParam.askKey = AppConfig.topspxsAskKey;
                        topCountParam.fromDate = fromDate;
                        topCountParam.toDate = toDate;
                        topCountParam.rptid = data.getId();
                        topCountParam.isCollect = data.getIsCollect();
                        FragmentActivity activity = this.getActivity();
                        if (activity != null && activity instanceof ActivityCallback) {
                            PageRequest request = new PageRequest(100);
                            request.data = topCountParam;
                            ((ActivityCallback) activity).onPageRequest(request);
                        }
                    } else {
                        // Any other non-empty URL opens as a web page request with the report name
                        // as title. isCollect is not set on this request.
                        FragmentActivity activity = this.getActivity();
                        if (activity != null && activity instanceof ActivityCallback) {
                            PageRequest request = new PageRequest(105);
                            request.data = data.getRedirectUrl();
                            request.title = data.getName();
                            ((ActivityCallback) activity).onPageRequest(request);
                        }
                        this.lstvAnalysisSubItems.setEnabled(true);
                        this.grdvAnalysisSubItems.setEnabled(true);
                    }
                }
            } else {
                // Reached when the redirect URL is empty. Opens a DateRangeParam query with the
                // default range, the topspxs ask key and no tree check.
                String name = data.getName();
                DateRangeParam dateRangeParam = new DateRangeParam();
                dateRangeParam.MainName = name;
                dateRangeParam.name = name;
                dateRangeParam.askKey = AppConfig.topspxsAskKey;
                dateRangeParam.fromDate = fromDate;
                dateRangeParam.toDate = toDate;
                dateRangeParam.rptid = data.getId();
                dateRangeParam.isCollect = data.getIsCollect();
                FragmentActivity activity = this.getActivity();
                if (activity != null && activity instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(100);
                    request.data = dateRangeParam;
                    ((ActivityCallback) activity).onPageRequest(request);
                }
            }
        }

    }

    /**
     * Hides the keyboard before the fragment pauses, once initViews has obtained the input method
     * service.
     */
    @Override
    public void onPause() {
        if (this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(this.edtSearch.getWindowToken(), 0);
        }

        super.onPause();
    }

    /**
     * Enables the report views again after onItemClick disabled them, including when a branch
     * returned early to reload the tree.
     */
    @Override
    public void onResume() {
        this.lstvAnalysisSubItems.setEnabled(true);
        this.grdvAnalysisSubItems.setEnabled(true);
        super.onResume();
    }

    /**
     * Hides the keyboard when the fragment stops, as onPause does.
     */
    @Override
    public void onStop() {
        if (this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(this.edtSearch.getWindowToken(), 0);
        }

        super.onStop();
    }

    /**
     * Gives focus to the touched list so the search field loses it, then hides the keyboard.
     * Returning false lets the list still handle the touch as a click or scroll.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.edtSearch.getWindowToken(), 0);
        return false;
    }

    /**
     * Binds this fragment to the external presenter on each view creation, if setPresenter was
     * called before.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.presenter != null) {
            this.presenter.bindFragment(this);
        }

    }

    /**
     * Clears both lists, notifies the adapters and shows the message from the response.
     */
    @Override
    public void showReportTree(ReportTreeResponeBean bean) {
        // Does nothing while the fragment has no context.
        if (this.getContext() != null) {
            this.mainItems.clear();
            this.subItems.clear();
            if (this.mainAdapter != null) {
                this.mainAdapter.notifyDataSetChanged();
            }
            if (this.subListAdapter != null) {
                this.subListAdapter.notifyDataSetChanged();
            }
            if (this.subGridAdapter != null) {
                this.subGridAdapter.notifyDataSetChanged();
            }
            Toast.makeText(this.getContext(), bean.getBody().getInfo(), 1).show();
        }
    }

    /**
     * Copies the visibility hint into isUserVisible, which getDialog reads.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isUserVisible = true;
        } else {
            this.isUserVisible = false;
        }

    }

    /**
     * Only notifies the group and list adapters. The list contents, the grid adapter and emp_ll
     * are left as they are.
     */
    @Override
    public void showEmptyReport() {
        if (this.mainAdapter != null) {
            this.mainAdapter.notifyDataSetChanged();
        }

        if (this.subListAdapter != null) {
            this.subListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the info text from the logout response body as a toast.
     */
    @Override
    public void showLogoutResult(LogoutResponeBean bean) {
        Toast.makeText(this.getContext(), bean.getBody().getInfo(), 1).show();
    }

    /**
     * Empty; this screen shows nothing while a logout is loading.
     */
    @Override
    public void showLogoutLoading() {
    }

    /**
     * Package-visible way to render: it reuses the cache while it is under 30 minutes old and
     * reloads otherwise. Unlike reloadAnalysis it leaves lastLoadTime as it is.
     */
    void refreshItems() {
        this.renderItems();
    }

    /**
     * Empty; the refresh-done signal changes nothing on this screen.
     */
    @Override
    public void showRefreshDone() {

    }

    @Override
    public void onPageRequest(PageRequest request) {

    }

    @Override
    public void showInActivity(Activity activity) {
    }

    /**
     * Returns the callback set through setPresenter, or null when none has been set.
     */
    public FragmentCallback getPresenter() {
        return this.presenter;
    }

    @Override
    public void showCodeResult(CodeBody codeBody) {

    }

    /**
     * Empty; onItemClick reads card directories from the presenter's dataStore instead.
     */
    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> list) {

    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    /**
     * Shows the logout error message as a toast.
     */
    @Override
    public void onLogoutError(ErrorInfo errorInfo) {
        Toast.makeText(this.getContext(), errorInfo.getMessage(), 1).show();
    }

    @Override
    public void showReportAppList(List<SelectReportData> list) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void onLoginError(ErrorInfo errorInfo) {
        Toast.makeText(this.getContext(), errorInfo.getMessage(), 1).show();
    }

    @Override
    public void onVersionError(ErrorInfo errorInfo, boolean force) {

    }

    @Override
    public void onUserInfoError(ErrorInfo errorInfo) {
        Toast.makeText(this.getContext(), errorInfo.getMessage(), 1).show();
    }

    @Override
    public void onCollectError(ErrorInfo errorInfo) {

    }

    /**
     * Must be called before onViewCreated for the bindFragment call there to run. A later call
     * takes effect only when the view is next created.
     */
    public void setPresenter(FragmentCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showFenceResult(ElectronicFence electronicFence) {

    }

    @Override
    public void showTip(String str) {

    }

    /**
     * Replaces the presenter's dataStore. renderItems and onItemClick cast it to ApiClient, so any
     * other AppService type passed here makes those casts throw ClassCastException.
     */
    public void setCarddirData(AppService appService) {
        ((SqApiPresenter) this.analysisPresenter).dataStore = appService;
    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> list) {
    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> list) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl selectAppGetUrl) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void onStoreListError(ErrorInfo errorInfo) {
        Toast.makeText(this.getContext(), errorInfo.getMessage(), 1).show();
    }

    @Override
    public void hideRefreshing() {
    }

    @Override
    public void showLoginResult(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> datas) {

    }

    /**
     * Empty; the no-data case is handled by showReportNode's null branch instead.
     */
    @Override
    public void showNoData() {
    }

    @Override
    public void onPhoneError(ErrorInfo errorInfo) {

    }

    @Override
    public void onCodeError(ErrorInfo errorInfo) {

    }

    @Override
    public void showRetry() {
    }

    @Override
    public void showEmptyHint() {
    }

    @Override
    public void onPasswordError(ErrorInfo errorInfo) {
        Toast.makeText(this.getContext(), errorInfo.getMessage(), 1).show();
    }

    @Override
    public void onRequestError(ErrorInfo errorInfo) {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {
        Toast.makeText(this.getContext(), updatePwdResponeBean.getBody().getInfo(), 1).show();
    }

    /**
     * Runs on the main thread for each IndexHolder event posted while the fragment is registered,
     * and forces a fresh tree load through reloadAnalysis.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void analysisRefresh(IndexHolder event) {
        this.reloadAnalysis();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        Toast.makeText(this.getContext(), userInfoResponeBean.getBody().getInfo(), 1).show();
    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> list) {

    }

    @Override
    public void hideContent() {
    }

    @Override
    public void showTaskList(TaskpeopleResponList list) {
    }

    @Override
    public void onBarCodeError(ErrorInfo errorInfo) {
        Toast.makeText(this.getContext(), errorInfo.getMessage(), 1).show();
    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {
        Toast.makeText(this.getContext(), barCodeResponeBean.getBody().getInfo(), 1).show();
    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void showCollectResult(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void onCardItemError(ErrorInfo errorInfo) {
        Toast.makeText(this.getContext(), errorInfo.getMessage(), 1).show();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {
        Toast.makeText(this.getContext(), storeResponeBean.getBody().getInfo(), 1).show();
    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void getUserInfoCompleted() {
    }

    @Override
    public void onRequestStarted() {
    }

    @Override
    public void showTaskListPage(TaskpeopleResponList list) {
    }

    @Override
    public void showPhoneResult(PhoneBody phoneBody) {

    }

    @Override
    public void onQuickReportError(ErrorInfo errorInfo) {
        Toast.makeText(this.getContext(), errorInfo.getMessage(), 1).show();
    }

    @Override
    public void onTaskError(ErrorInfo errorInfo) {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> list) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {
        Toast.makeText(this.getContext(), quickReportHeadResponeBean.getBody().getInfo(), 1).show();
    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean force) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void onRequestFinished() {
    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody) {

    }

    /**
     * Keeps the attaching context for the analytics calls; onDetach clears it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    /**
     * Detaches this view from its SqApiPresenter before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (this.analysisPresenter != null) {
            this.analysisPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Drops the context reference so the detached activity is no longer held.
     */
    @Override
    public void onDetach() {
        hostContext = null;
        super.onDetach();
    }

    /**
     * Adds nothing to the saved state; setRetainInstance in onCreate keeps the fields across
     * configuration changes instead.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Called by the waiting dialog on a back press; asks DialogHelper to dismiss all of its
     * dialogs.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> list) {

    }

    @Override
    public void showStatus(String msg, boolean isSuccess) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void onUpdateUserError(ErrorInfo errorInfo) {
        Toast.makeText(this.getContext(), errorInfo.getMessage(), 1).show();
    }

    @Override
    public void showLoginDetail(LoginResponeBean loginResponeBean) {
        Toast.makeText(this.getContext(), loginResponeBean.getBody().getInfo(), 1).show();
    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean cardItemDataResponeBean) {
        Toast.makeText(this.getContext(), cardItemDataResponeBean.getBody().getInfo(), 1).show();
    }

    @Override
    public void clearViews() {
    }

    @Override
    public void onFragmentMessage(Message message) {
    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean selectReportAppListBean) {

    }

}
