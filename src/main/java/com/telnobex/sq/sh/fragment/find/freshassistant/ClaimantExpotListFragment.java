/*
 * Shows a paged list of inventory records, filtered by a date range and a set of shops, and
 * exports a tapped record to Excel. initViews binds the views, creates a ReportPresenter2 and runs
 * initData, which sets a default seven-day range ending today and requests page 1. The presenter
 * answers through showExcelData, showExcelInvent or onRequestError. Pull-to-refresh resets
 * pageIndex to 1 and load-more increments it, and showExcelData reads pageIndex to decide whether
 * to replace excelList or append to it. Tapping a row stores its id in selectedItemId and asks the
 * presenter to export it; a later NamePair event adds that id to downloadedFiles and opens a share
 * popup or shows a toast.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.NamePair;
import app.event.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.toexcelinvent.Data;
import com.telnobex.sq.bean.respone.toexcelinvent.ToExcelList;
import com.telnobex.sq.bean.respone.toexcelinvent.ToexcelInvent;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.PopWin.TreeCommonWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter.find.TreeDataRecycleAdapt;
import com.telnobex.sq.sh.adapter.find.ToExcelAdapter;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.view.ToExcelView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.PageRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (ToExcelView), the filter popup's listener, the row click handler
 * and the waiting dialog's back-press callback, so every result and user action comes back into
 * this one object.
 */
public class ClaimantExpotListFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, TreeCommonWin.SelectionListener, ToExcelView {
    public static final String TAG = ClaimantExpotListFragment.class.getName();
    private View rootView;
    private Context context;

    @BindView(R.id.fresh_lv)
    ListView fresh_lv;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;


    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;

    @BindView(R.id.name_tvs)
    TextView name_tvs;

    @BindView(R.id.value_tvs)
    TextView value_tvs;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    private ToExcelAdapter adapter;

    private TreeCommonWin treeWin;

    /**
     * Page counter shared by refreshData, loadMoreData and showExcelData. A value of 1 means the
     * next reply replaces the list instead of extending it.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page, passed unchanged to every loadInventoryList call.
     */
    private int pageSize = 15;

    /**
     * Dates are kept as yyyy-MM-dd strings. initData fills them and onSelectionConfirmed replaces
     * them.
     */
    private String startDate = "";
    private String endDate = "";

    ReportPresenter presenter;
    /**
     * Id of the last row tapped for export. onEvent adds it to downloadedFiles once the export
     * result arrives.
     */
    private String selectedItemId;
    /**
     * Backing list handed to the adapter. It is changed in place so that notifyDataSetChanged sees
     * the new rows.
     */
    private List<ToExcelList> excelList = new LinkedList<>();
    /**
     * Shop ids chosen in the filter popup. This is the list sent to loadInventoryList.
     */
    private List<String> selectedShops = new LinkedList<>();
    private List<String> selectedShopIds = new LinkedList<>();
    /**
     * Ids of records already exported. The adapter receives this same list object, so additions
     * show after notifyDataSetChanged.
     */
    private List<String> downloadedFiles = new LinkedList<>();

    ShareExcelWin shareExcelWin;

    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new ReportPresenter2(this);

        MaterialHeader materialHeader = new MaterialHeader(getContext());
        // Color.alpha(0) evaluates to 0, so the header's primary color is fully transparent.
        materialHeader.setPrimaryColors(Color.alpha(0));
        refresh_smart.setRefreshHeader(materialHeader);

        rltShopPerformHeadRoot.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);

        initData();
    }
    private void refreshData(final RefreshLayout refreshlayout)
    {
        // Resetting to 1 makes showExcelData clear the old rows before adding the reply.
        pageIndex = 1;
        presenter.loadInventoryList(selectedShops, startDate, endDate, pageSize, pageIndex);
    }
    private void loadMoreData(final RefreshLayout refreshlayout)
    {
        // Example: after pages 1 and 2 are shown, pageIndex becomes 3 and that reply is appended
        // after the first 30 rows.
        pageIndex = pageIndex + 1;
        presenter.loadInventoryList(selectedShops, startDate, endDate, pageSize, pageIndex);
    }
    void initData() {
        txtvTitle.setText("导出盘点记录");
        fresh_lv.setOnItemClickListener(this);
        // The end date is today and the start date is six days earlier. Both ends are included, so
        // the window spans seven days; for example, an end on the 10th gives a start on the 4th.
        Calendar calendar = Calendar.getInstance();
        endDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        startDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        value_tvs.setText(startDate + " " + endDate);
        refresh_smart.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        refresh_smart.setOnLoadMoreListener(refreshLayout -> loadMoreData(refreshLayout));

        refresh_smart.autoRefresh();

        // Passing this as the callback means pressing back while the dialog shows goes to
        // onBackPressRequested.
        DialogHelper.getInstance().showWaitingDialogWithText(context,"", this);
        pageIndex = 1;
        presenter.loadInventoryList(selectedShops, startDate, endDate, pageSize, pageIndex);
    }

    @Override
    public void onSelectionConfirmed(String startDate, String endDate, List<String> shopNames, List<String> shopIds, List<String> shops, String title, Integer provinceId, Integer regionId, Integer shopId) {
        // Replaces the whole filter and then reloads. The shopIds argument goes into
        // selectedShops, which is what the presenter receives.
        this.startDate = startDate;
        this.endDate = endDate;
        selectedShops.clear();
        selectedShops.addAll(shopIds);
        selectedShopIds.clear();
        selectedShopIds.addAll(shops);
        String t = title;
        // Drops one trailing comma from the joined title, so "A,B," becomes "A,B". An empty result
        // falls back to the default label.
        if (t.endsWith(",")) {
            t = t.substring(0, t.length() - 1);
        }
        if (TextUtils.isEmpty(t)) {
            t = "筛选门店";
        }
        name_tvs.setText(t);
        value_tvs.setText(this.startDate + " " + this.endDate);
        // Shows the list again in case showExcelData hid it after an empty reply. autoRefresh then
        // goes through refreshData, so loading restarts at page 1.
        refresh_smart.setVisibility(View.VISIBLE);
        refresh_smart.autoRefresh();
    }


    @Override
    public void onRequestError(ErrorInfo err) {
        // Both finish calls are made because either a refresh or a load-more may be running. Each
        // ends after a 500 ms delay.
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadMore(500);

        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(this.context, err.getErrorMessage());
    }

    @Override
    public void showExcelInvent(ToexcelInvent res) {
        // The export reply only produces a toast with the server's info text; the list itself is
        // not changed here.
        AppUtils.showToast(this.context, res.getBody().getInfo());
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadMore(500);
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public WeekDatePopup createWeekPopup(View.OnClickListener itemsOnClick, String title) {
        return null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.rltShopPerformHeadRoot == v.getId()) {
            // The popup is built on the first tap with the time and shop tree items and the
            // current dates, then reused on later taps.
            if (treeWin == null) {
                List<TreeDataRecycleAdapt.TreeItem> treeItems = new LinkedList<>();
                treeItems.add(new TreeDataRecycleAdapt.TreeItem(1, "时间"));
                treeItems.add(new TreeDataRecycleAdapt.TreeItem(3, "门店"));
                treeWin = new TreeCommonWin(context, treeItems, startDate, endDate, true, 1);
                treeWin.setListener(this);
            }
            treeWin.showAsDropDown(rltShopPerformHeadRoot);
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When hosted by Assistant_FreshActivity, the fragment adds itself to the host's
        // fragmentStack once.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and initialised only once and cached in rootView. A view recreated
        // after onDestroyView reuses the same bound views and does not load data again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlists, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching the cached view from its old parent lets it be added to a new container when
        // onCreateView returns it again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * Runs in the posting thread, the EventBus default. If the waiting dialog is still showing,
     * the user is waiting, so the share popup opens with the file name. Otherwise a toast says the
     * background download finished.
     */
    @Subscribe
    public void onEvent(NamePair pair) {
        if (!TextUtils.isEmpty(selectedItemId)) {
            downloadedFiles.add(selectedItemId);
            adapter.notifyDataSetChanged();
        }
        if (DialogHelper.getInstance().getWaitingDialog() != null && DialogHelper.getInstance().getWaitingDialog().isShowing()) {
            // A share popup that is already showing is kept instead of being replaced.
            if (shareExcelWin == null || !shareExcelWin.isShowing()) {
                shareExcelWin = new ShareExcelWin(getActivity(), null, pair.name);
                shareExcelWin.showAtLocation(this.getView(), Gravity.BOTTOM, 0, -300);
            }
        } else {
            AppUtils.showToast(context, "后台下载成功，请前往发现-Excel导出查看！");
        }
        DialogHelper.getInstance().dismissAll();
        // Cancelling delivery keeps lower-priority subscribers from receiving this NamePair.
        // EventBus allows this only from a POSTING-mode handler of the event being posted.
        EventBus.getDefault().cancelEventDelivery(pair);
    }


    @Override
    public void onFragmentMessage(Message msg) {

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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.fresh_lv) {
            // The row is read through the list's own adapter, so the position maps to the
            // ToExcelList shown at that place.
            ToExcelList item = (ToExcelList) parent.getAdapter().getItem(position);
            DialogHelper.getInstance().showWaitingDialog(context, this);
            selectedItemId = item.getId();
            // The export name is the store name, a fixed label and the modification time in
            // parentheses. The record id identifies what to export.
            presenter.exportInventory(item.getStoreName() + "盘点 (" + item.getGmtModify() + ")", selectedItemId, null, 1, null, null, null, null, null, null, context);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only code 113 triggers a reload. autoRefresh goes through refreshData, so the list restarts
     * at page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event.code == 113) {
            refresh_smart.autoRefresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showExcelData(Data data) {
        // pageIndex 1 marks a fresh load, so old rows are dropped; later pages are appended.
        if (pageIndex == 1) {
            excelList.clear();
        }
        excelList.addAll(data.getList());
        // The adapter is created on the first reply and reused afterwards, since it wraps
        // excelList and downloadedFiles directly.
        if (adapter == null) {
            adapter = new ToExcelAdapter(getContext(), excelList, downloadedFiles);
            fresh_lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // With no rows the refresh layout is hidden, and emp_ll, set as the ListView's empty view,
        // stands in its place.
        if (excelList.size() < 1) {
            refresh_smart.setVisibility(View.GONE);
        } else {
            refresh_smart.setVisibility(View.VISIBLE);
        }
        fresh_lv.setEmptyView(emp_ll);
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadMore(500);
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressRequested() {
        // Pressing back while the waiting dialog is shown only closes the dialogs here.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    public void onAssistantResult(FreshAssistantRes res) {

    }


}
