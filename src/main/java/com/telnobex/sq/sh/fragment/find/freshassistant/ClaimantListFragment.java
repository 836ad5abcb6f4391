/*
 * Shows a paged, pull-to-refresh list of claim records, filtered by a date range and two lists of
 * selected ids. initView binds the views and creates the presenter, then initData sets a default
 * range and calls autoRefresh, which fires onRefresh. onRefresh and onLoadMore both call
 * presenter.loadClaimShipList with the current filter fields. Results come back to
 * showAssistantTip or showError, which share pageIndex and the claimants list. The filter popup
 * calls onSelectionConfirmed, which replaces the filter state and refreshes again; a RefreshEvent
 * of type 113 also refreshes, and tapping a row hands a PageRequest to the host activity.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.TreeCommonWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter.find.FreshClaimantAdapter;
import com.telnobex.sq.sh.adapter.find.TreeDataRecycleAdapt;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import callback.ErrorInfo;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClaimantListFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView, TreeCommonWin.SelectionListener {

    private View rootView;
    private Context context;
    public static final String TAG = ClaimantListFragment.class.getName();
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.name_tvs)
    TextView name_tvs;
    private FreshAssistantContract presenter;
    /**
     * One-based page number. onLoadMore increments it before each request, and a failed request
     * moves it back.
     */
    private int pageIndex = 1;
    private int pageSize = 15;

    private FreshClaimantAdapter claimantAdapter;
    //0是查看申偿单，1是我的申偿单
    public int viewType = 0;

    /**
     * Built on the first header tap and reused afterwards, so it keeps the start and end dates it
     * was given at that moment.
     */
    private TreeCommonWin filterWin;
    /**
     * These lists are never reassigned; onSelectionConfirmed clears and refills them, so every
     * request is passed the same list objects.
     */
    private List<String> selectedIds = new LinkedList<>();
    private List<String> selectedSubIds = new LinkedList<>();
    /**
     * Dates use the "yyyy-MM-dd" format and stay empty until initData fills them.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Backing list for the adapter. Page 1 replaces its contents, and later pages are appended to
     * it.
     */
    private List<FreshClaimantList> claimants =new LinkedList<>();

    private void initView(View rootview) {

        // Binding must come first, because every later step uses the bound views.
        ButterKnife.bind(this, rootview);
        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) returns 0, so the header's primary colour is the int 0.
        header.setPrimaryColors(Color.alpha(0));
        refresh_smart.setRefreshHeader(header);
        // The presenter is created once per view build and detached in onDestroyView.
        presenter = new FreshAssistantPresenter(this);
        rltShopPerformHeadRoot.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);

        initData();

    }

    private void onLoadMore(RefreshLayout refreshLayout) {

        // The pre-increment means the first load-more after a refresh asks for page 2. A viewType
        // of 0 sends "1"; any other value sends "0".
        presenter.loadClaimShipList(++pageIndex, pageSize, viewType == 0 ? "1" : "0", selectedIds, selectedSubIds, startDate, endDate);
    }

    private void onRefresh(RefreshLayout refreshLayout) {

        // Resetting to 1 makes showAssistantTip clear the old rows before it adds the new page.
        pageIndex = 1;
        presenter.loadClaimShipList(pageIndex, pageSize, viewType == 0 ? "1" : "0", selectedIds, selectedSubIds, startDate, endDate);
    }

    void initData() {

        if (viewType == 0) {
            txtvTitle.setText("查看申偿单");
        } else {
            txtvTitle.setText("我的申偿单");
        }

        fresh_lv.setOnItemClickListener(this);
        fresh_lv.setDividerHeight(0);
        // The default range ends today and starts six days earlier, so it covers seven calendar
        // days including today. Calendar.add handles crossings into the previous month or year.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        endDate = sdf.format(cal.getTime());
        cal.add(Calendar.DAY_OF_YEAR, -6);
        startDate = sdf.format(cal.getTime());
        value_tvs.setText(startDate + " " + endDate);

        refresh_smart.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
        refresh_smart.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // The listeners must be set before autoRefresh, because it triggers the refresh listener,
        // which makes onRefresh load page 1.
        refresh_smart.autoRefresh();
    }

    /**
     * Copies the chosen dates and ids into the fields. Only selectedText feeds the label; the shop
     * names and counts are ignored. One trailing comma is removed, so "A,B," becomes "A,B", and an
     * empty result falls back to the placeholder text.
     */
    @Override
    public void onSelectionConfirmed(String startDate, String endDate, List<String> selectedShopNames, List<String> selectedIds,
                                     List<String> selectedSubIds, String selectedText, Integer selectedCount, Integer subCount, Integer otherCount) {
        this.startDate = startDate;
        this.endDate = endDate;

        // Clearing and refilling, instead of assigning, keeps the field lists as the same objects
        // that are passed to the presenter.
        this.selectedIds.clear();
        this.selectedIds.addAll(selectedIds);

        this.selectedSubIds.clear();
        this.selectedSubIds.addAll(selectedSubIds);


        String cateName = selectedText;
        if (cateName.endsWith(",")) {
            cateName = cateName.substring(0, cateName.length() - 1);
        }
        cateName = TextUtils.isEmpty(cateName) ? "筛选门店" : cateName;

        name_tvs.setText(cateName);
        value_tvs.setText(this.startDate + " " + this.endDate);
        // An earlier empty result sets the refresh layout to GONE, so it is made visible again
        // before the new refresh.
        refresh_smart.setVisibility(View.VISIBLE);
        refresh_smart.autoRefresh();

    }

    /**
     * The presenter callbacks from here down to showAssistantTip are left empty in this screen.
     * Claim list results are handled only in showAssistantTip.
     */
    @Override
    public void showAssistantRecord(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantNote(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantMessage(String msg) {


    }

    @Override
    public void showAssistantReply(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantResult(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantNext(FreshAssistantResList assistantRes) {


    }

    @Override
    public void showAssistantAction(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantList(FreshAssistantResList assistantRes) {


    }

    @Override
    public void showAssistantDetail(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantPage(FreshAssistantResList assistantRes) {


    }

    @Override
    public void showAssistantHistory(FreshAssistantResList assistantRes) {


    }

    @Override
    public void showAssistantStatus(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantAlert(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantNotice(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantCheck(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantSummary(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantBatch(FreshAssistantResList resultRes) {


    }

    @Override
    public void showAssistantFlag(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantLog(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantCard(FreshAssistantRes assistantRes) {


    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public WeekDatePopup createWeekPopup(View.OnClickListener listener, String filterId) {
        return null;
    }

    @Override
    public void showAssistantTip(FreshAssistantRes assistantRes) {
        // Success means a non-null response whose body code is 0. Anything else shows a failure
        // toast and leaves the list as it is.
        if (assistantRes != null && assistantRes.getBody().getCode() == 0) {
            // Page 1 comes from a refresh and replaces the rows; any later page appends to them.
            // For example, three pages of 15 give 45 rows.
            if (pageIndex == 1) {
                claimants.clear();
            }
            claimants.addAll(assistantRes.getBody().getData().getList());
            // The adapter is created and attached on the first successful response. Later
            // responses only notify it, because it was built with the claimants list.
            if (claimantAdapter == null) {
                claimantAdapter = new FreshClaimantAdapter(getContext(), claimants);
                fresh_lv.setAdapter(claimantAdapter);
            } else {
                claimantAdapter.notifyDataSetChanged();
            }
            // When no rows remain, the whole refresh layout is hidden, and emp_ll is registered as
            // the ListView's empty view.
            if (claimants.size() < 1) {
                refresh_smart.setVisibility(View.GONE);
            } else {
                refresh_smart.setVisibility(View.VISIBLE);
            }
            fresh_lv.setEmptyView(emp_ll);
            // Both finish calls run whichever gesture started the load, each with a 500 ms delay.
            refresh_smart.finishRefresh(500);
            refresh_smart.finishLoadMore(500);
            return;
        }
        // Undoes the increment from onLoadMore. For example, a failed page 3 sets pageIndex back
        // to 2, so the next load-more asks for page 3 again. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadMore(500);
        AppUtils.showToast(getContext(), "获取失败");
    }

    @Override
    public void showError(ErrorInfo error) {
        // Rolls the page back in the same way as a failed response, and also closes any open
        // dialogs.
        if (pageIndex > 1) {
            pageIndex--;
        }
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadMore(500);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the error toast and for building the filter popup.
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.rltShopPerformHeadRoot == view.getId()) {

            // The popup is built lazily with three tree items and the current viewType, and its
            // selection callback is this fragment.
            if (filterWin == null) {
                List<TreeDataRecycleAdapt.TreeItem> items = new LinkedList<>();
                items.add(new TreeDataRecycleAdapt.TreeItem(1, "时间"));
                items.add(new TreeDataRecycleAdapt.TreeItem(3, "门店"));
                items.add(new TreeDataRecycleAdapt.TreeItem(4, "类别"));
                filterWin = new TreeCommonWin(context, items, startDate, endDate, true, viewType);
                filterWin.setListener(this);
            }
            filterWin.showAsDropDown(rltShopPerformHeadRoot);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment to the host's fragmentStack only when the host is
        // Assistant_FreshActivity. The contains check stops it being added twice.
        if ((getActivity() instanceof Assistant_FreshActivity) && !((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
        }
        // EventBus throws if a subscriber registers twice, so the guard is needed. onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The root view is cached, so initView runs only on the first build. Later calls return
        // the same view, which onDestroyView has removed from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlists, container, false);
            if (savedInstanceState != null) {
                // viewType is restored under "flag" before initView, because initData reads it to
                // choose the title and the request argument.
                viewType = savedInstanceState.getInt("flag");
            }
            initView(rootView);

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {

        // Detaching the cached view from its parent lets a later onCreateView attach it again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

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

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.fresh_lv) {

            // The mode is the reverse of viewType: viewType 1 gives mode 0, and anything else
            // gives mode 1. The id and status come from the tapped row, with status turned into a
            // string. The host activity must implement ActivityCallback.
            PageRequest pageRequest = new PageRequest(8);
            if (viewType == 1) {
                pageRequest.mode = 0;
            } else {
                pageRequest.mode = 1;
            }
            pageRequest.itemId = ((FreshClaimantList) parent.getAdapter().getItem(position)).getId();
            pageRequest.status = ((FreshClaimantList) parent.getAdapter().getItem(position)).getStatus() + "";
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "flag" key that onCreateView reads.
        outState.putInt("flag", viewType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        // Runs on the main thread. Only events of type 113 reload the list.
        if (refreshEvent.type == 113) {
            refresh_smart.autoRefresh();
        }
    }
}
