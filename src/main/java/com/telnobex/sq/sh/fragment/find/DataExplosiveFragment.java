/*
 * Shows a paged, filterable list of DataList entries for one dataId, loaded through a
 * TaskPresenter2 and shown in a ListView inside a SmartRefreshLayout. Pull-to-refresh, load-more,
 * filter submission and EventBus messages all call queryConfigChildSets with the current page
 * number and filter lists. The answer arrives in showConfigChildSetList, which rebuilds the list,
 * appends a page or swaps one entry, depending on pageNo and pendingItemId. The fatherSet from the
 * latest answer must be present before the add button, the filter popup or an item click will act,
 * and these hand a PageRequest to the host activity. dataId and nameTitle must be set before the
 * view is created, or come back from saved state.
 */
package com.telnobex.sq.sh.fragment.find;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataList;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.datamanage.FatherSet;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.TreeDataWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DataManageActivity;
import com.telnobex.sq.sh.adapter.find.ExplosiveListAdapter;
import com.telnobex.sq.sh.presenter.DataManagePresenterImpl;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.view.DataManageView;
import com.telnobex.sq.view.DialogFactory;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import callback.ErrorInfo;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataExplosiveFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, DataManageView, TreeDataWin.FilterCallback {

    /**
     * Inflated and bound only once; later onCreateView calls return this same view, which
     * onDestroyView detaches from its old parent first.
     */
    private View rootView;
    /**
     * Set in onAttach and used for the popup, the dialogs, the adapter and the refresh header and
     * footer.
     */
    private Context context;


    public static final String TAG = "DataExplosiveFragment";

    @BindView(R.id.value_tvs)
    TextView value_tvs;

    @BindView(R.id.refresh_explosive)
    SmartRefreshLayout refresh_explosive;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.explosive_list)
    ListView explosive_list;

    private TaskPresenter2 presenter;
    /**
     * Cleared on page 1, appended to for later pages, and edited in place for single-item reloads
     * and removals.
     */
    private List<DataList> dataList = new LinkedList<>();
    private ExplosiveListAdapter adapter;
    /**
     * Null until the first non-null response arrives; while null, the add button, the filter popup
     * and item clicks all return without acting.
     */
    private FatherSet fatherSet;
    public String dataId;
    public String nameTitle = "";
    /**
     * Empty until a filter is submitted; both are sent with every query and shown in value_tvs.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Built on the first filter click with that moment's fatherSet flags and reused afterwards.
     */
    private TreeDataWin treeDataWin;
    private int pageSize = 15;
    /**
     * One-based; load-more raises it before asking, and an error on a later page lowers it back.
     */
    private int pageNo = 1;
    /**
     * Current filter choices, cleared and refilled by submitFilter and passed to every query.
     */
    private List<String> dateFlags = new LinkedList<>();
    private List<String> storeFlags = new LinkedList<>();
    private List<String> categoryFlags = new LinkedList<>();
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    /**
     * Created only by refresh for a single-item reload, and dismissed on a response or an error if
     * it is showing.
     */
    private Dialog loadingDialog;
    // 事件指定需要单独更新的条目 id，为空时整体刷新列表
    private String pendingItemId;


    /**
     * Binding comes first so the view fields exist, and the presenter is created before
     * autoRefresh, which starts the first-page load through the refresh listener.
     */
    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new DataManagePresenterImpl(this);
        txtvMore.setVisibility(View.VISIBLE);
        txtvMore.setText("添加");
        txtvTitle.setText(nameTitle);
        rltBackRoot.setOnClickListener(this::onClick);
        txtvMore.setOnClickListener(this::onClick);
        rltShopPerformHeadRoot.setOnClickListener(this::onClick);
        explosive_list.setOnItemClickListener(this);


        //region下拉刷新
        refresh_explosive.setOnRefreshListener(refreshLayout -> loadFirstPage(refreshLayout));
//endregion

        //region上拉加载
        refresh_explosive.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
//endregion

        refresh_explosive.autoRefresh();

    }

    /**
     * Resetting pageNo to 1 makes showConfigChildSetList clear the list and build a fresh adapter.
     */
    private void loadFirstPage(RefreshLayout refreshLayout) {
        pageNo = 1;
        presenter.queryConfigChildSets(dataId, startTime, endTime, pageSize, 1, dateFlags, storeFlags, categoryFlags);
    }

    /**
     * Pre-increment asks for the next page: after page 1 the request carries 2, and a failure
     * rolls pageNo back to 1.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        presenter.queryConfigChildSets(dataId, startTime, endTime, pageSize, ++pageNo, dateFlags, storeFlags, categoryFlags);
    }

    @Override
    public void onRequestError(ErrorInfo error) {
        // Closes every dialog and stops both refresh animations after 500 ms, so a failed request
        // never leaves the layout spinning.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        DialogHelper.getInstance().dismissAll();
        // A failed load-more gives back its page number so the next load-more asks for it again.
        if (pageNo > 1 && TextUtils.isEmpty(pendingItemId)) {
            pageNo--;
        }
        refresh_explosive.finishLoadMore(500);
        refresh_explosive.finishRefresh(500);
        AppUtils.showToast(getContext(), error.getMessage());

    }

    @Override
    public void showConfigChildSetListError(String s) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        DialogHelper.getInstance().dismissAll();
        // Same cleanup as onRequestError, without the toast.
        if (pageNo > 1 && TextUtils.isEmpty(pendingItemId)) {
            pageNo--;
        }
        refresh_explosive.finishLoadMore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void onAttach(Context con) {
        super.onAttach(con);
        this.context = con;
    }


    @Override
    public void onClick(View view) {
        if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.txtvMore == view.getId()) {

            // Sends mode 1 with this list's own dataId, while onItemClick sends mode 0 with the
            // clicked item's id; the host activity must implement ActivityCallback or the cast
            // throws.
            if (fatherSet == null || nameTitle == null)
                return;
            PageRequest request = new PageRequest();
            request.type = 3;
            request.mode = 1;
            request.id = dataId;
            request.fatherSet = fatherSet;
            request.title = nameTitle;
            ((ActivityCallback) getActivity()).navigate(request);
        } else if (R.id.rltShopPerformHeadRoot == view.getId()) {

            if (fatherSet == null) {
                return;
            }
            //region 获取父控件以下高度
            int location[] = new int[2];
            rltShopPerformHeadRoot.getLocationInWindow(location);
            Window window = getActivity().getWindow();
            int height = window.getDecorView().getHeight();
            // Space below the header: decor height 1920, header height 120 at y 200 gives 1920 -
            // 120 - 200 = 1600 px; it reaches the popup only when the popup is first built.
            int heightStatusbar = height - rltShopPerformHeadRoot.getHeight() - location[1];
            //endregion

            if (treeDataWin == null) {
                treeDataWin = new TreeDataWin(context, heightStatusbar, fatherSet.getDateFlag(), fatherSet.getStoreFlag(), fatherSet.getCategoryFlag());
                treeDataWin.setResultListener(this);
            }
            treeDataWin.showAsDropDown(rltShopPerformHeadRoot);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host's fragmentStack only once, and only when the host is an
        // Assistant_DataManageActivity.
        if (getActivity() instanceof Assistant_DataManageActivity) {
            if (!((Assistant_DataManageActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_DataManageActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // The check avoids the EventBus exception for registering the same subscriber twice;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dataexplosive, container, false);
            // Saved id and title are read only while inflating, since a reused rootView already
            // holds its state.
            if (savedInstanceState != null) {
                dataId = savedInstanceState.getString("id");
                nameTitle = savedInstanceState.getString("nameTitle");
            }

            initView(rootView);
        }

        //region 设置下拉刷新样式
        MaterialHeader materialHeader = new MaterialHeader(context);
        // Color.alpha(0) is 0, so the header's primary color is fully transparent.
        materialHeader.setPrimaryColors(Color.alpha(0));
        refresh_explosive.setRefreshHeader(materialHeader);
//endregion

        //region 设置上拉加载更多样式
        BallPulseFooter footer = new BallPulseFooter(context);
        footer.setNormalColor(Color.argb(0x99, 0x1E, 0x90, 0xFF));
        footer.setAnimatingColor(Color.rgb(0x21, 0x81, 0xD2));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_explosive.setRefreshFooter(footer);
//endregion
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A retained view that still has a parent cannot be added again, so it is removed here to
        // let the next onCreateView return it.
        if (rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item's id comes from the adapter at the clicked position, and the click does nothing
        // until fatherSet and nameTitle are present.
        if (parent.getId() == R.id.explosive_list && fatherSet != null && nameTitle != null) {
            PageRequest request = new PageRequest();
            request.type = 3;
            request.mode = 0;
            request.id = ((DataList) parent.getAdapter().getItem(position)).getId();
            request.fatherSet = fatherSet;
            request.title = nameTitle;
            ((ActivityCallback) getActivity()).navigate(request);
        }
    }

    @Override
    public void navigate(PageRequest request) {

    }


    /**
     * These DataManageView callbacks have empty bodies; this list reacts only to the child-set
     * list result and its errors.
     */
    @Override
    public void showDataAttrSetDeleteError(String s) {

    }

    @Override
    public void showDataAttrSetInsertError(String s) {

    }

    @Override
    public void showConfigSetList(DataManaData dataManaData) {

    }

    @Override
    public void showDataAttrSetDeleted(DataBody dataBody) {

    }

    @Override
    public void showDataAttrSetInserted(DataBody dataBody) {

    }

    @Override
    public void showDataAttrSetUpdateError(String s) {

    }

    @Override
    public void showDataAttrSetDetailError(String s) {

    }

    @Override
    public void showConfigSetListError(String s) {

    }

    @Override
    public WeekDatePopup createPopup(View.OnClickListener clickListener, String value) {
        return null;
    }

    @Override
    public void showDataAttrSetDetail(DataManaData dataManaData) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only dataId and the title are saved; the filters and pageNo start over after a restore.
        outState.putString("id", dataId);
        outState.putString("nameTitle", nameTitle);

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void submitFilter(String startTime, String endTime, List<String> categoryFlag, List<String> dateFlag, List<String> storeFlag) {
        // Starts again at page 1 and refills the existing flag lists in place; all three lists
        // passed in must be non-null or addAll throws.
        pageNo = 1;
        this.startTime = startTime;
        this.endTime = endTime;

        categoryFlags.clear();
        dateFlags.clear();
        storeFlags.clear();

        categoryFlags.addAll(categoryFlag);
        dateFlags.addAll(dateFlag);
        storeFlags.addAll(storeFlag);
        // The waiting dialog's back action only dismisses the dialogs; the request itself keeps
        // running.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
        presenter.queryConfigChildSets(dataId, this.startTime, this.endTime, pageSize, pageNo, dateFlags, storeFlag, categoryFlags);

    }

    @Override
    public void showConfigChildSetList(DataManaData dataManaData) {
        // The period label is updated even when the response turns out empty.
        value_tvs.setText(startTime + " " + endTime);
        if (dataManaData == null) {
            refresh_explosive.finishLoadMore(500);
            refresh_explosive.finishRefresh(500);
            return;
        }
        // fatherSet is refreshed from every non-null response, even one whose list is null.
        fatherSet = dataManaData.getFatherSet();

        if (dataManaData.getList() == null) {
            refresh_explosive.finishLoadMore(500);
            refresh_explosive.finishRefresh(500);
            return;
        }
        // Swaps in the new copy at the same index: pending id 42 at index 5 found in the response
        // is replaced at 5. If the id is absent from the returned page, the old entry stays, and
        // pendingItemId is cleared either way.
        if (!TextUtils.isEmpty(pendingItemId)) {
            DataList taskInfo = null;
            for (DataList item : dataManaData.getList()) {
                if (item.getId().equals(pendingItemId)) {
                    taskInfo = item;
                    break;
                }
            }
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId().equals(pendingItemId)) {
                    if (taskInfo != null) {
                        dataList.remove(i);
                        dataList.add(i, taskInfo);
                    }
                    break;
                }
            }
            pendingItemId = "";
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Page 1, or a missing adapter, builds a new adapter over dataList; later pages append
            // and only notify.
            if (pageNo == 1) {
                dataList.clear();
            }
            dataList.addAll(dataManaData.getList());
            if (pageNo == 1 || adapter == null) {
                adapter = new ExplosiveListAdapter(context, dataList, fatherSet);
                explosive_list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }


        //region 处理空页面
        if (adapter == null || adapter.getCount() == 0) {
            emp_ll.setVisibility(View.VISIBLE);
            refresh_explosive.setVisibility(View.GONE);
        } else {
            emp_ll.setVisibility(View.GONE);
            refresh_explosive.setVisibility(View.VISIBLE);
        }
//endregion


        DialogHelper.getInstance().dismissAll();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        refresh_explosive.finishLoadMore(500);
        refresh_explosive.finishRefresh(500);
    }


    @Override
    public void showDataAttrSetUpdated(DataBody dataBody) {

    }

    /**
     * Runs on the main thread, since it touches views and dataList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage message) {
        if (message.type == 3) {
            // 无 id 时整体刷新，有 id 时重新查询并替换该条目
            if (TextUtils.isEmpty(message.id)) {
                refresh_explosive.autoRefresh();
            } else {
                pendingItemId = message.id;
                loadingDialog = DialogFactory.createLoadingDialog(context, "加载中...");
                // Re-asks the current pageNo, so the item is only found when it falls on that
                // page: with pageNo 3, an item from page 1 is left unchanged.
                presenter.queryConfigChildSets(dataId, startTime, endTime, pageSize, pageNo, dateFlags, storeFlags, categoryFlags);
            }
        } else if (message.type == 4 && !TextUtils.isEmpty(message.id)) {
            // 从列表中移除对应条目
            Iterator<DataList> iterator = dataList.iterator();
            // Iterator.remove allows removal during the loop without a
            // ConcurrentModificationException, and only the first entry with a matching id is
            // removed.
            while (iterator.hasNext()) {
                if (iterator.next().getId().equals(message.id)) {
                    iterator.remove();
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }



}
