/*
 * Shows a paged, pull-to-refresh list of cached inspection records and lets the user start a new
 * one, open one, or delete one. visitType and subType, taken from the page request or restored
 * state, choose the title and the checkType that goes with every list request. Requests go through
 * the presenter, and results return through the CruiseShopView callbacks. showCachedInspections
 * either replaces or appends a page, or, while pendingId is set, removes a just-deleted record.
 * Deleting runs through a confirm dialog, then confirmDelete, then showTempInspectionDeleted,
 * which reloads the list. An EventBus message of type 10 triggers a fresh reload.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter.find.CruiseShopAdapter3;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.sh.view.DataManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldStartVisitFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, DataManageView, TreeDatatreeWin.SelectionCallback, CruiseShopView {

    /**
     * Fully qualified class name. The TAG values of other fragments are what onClick and
     * onItemClick put into PageRequest.fragmentTag.
     */
    public static final String TAG = OldStartVisitFragment.class.getName();
    /**
     * Set in onAttach. Used for toasts, the waiting dialog, the adapter and the refresh header and
     * footer.
     */
    private Context context;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.explosive_list)
    ListView explosive_list;
    @BindView(R.id.refresh_explosive)
    SmartRefreshLayout refresh_explosive;
    @BindView(R.id.new_btn)
    Button new_btn;
    /**
     * Page counter starting at 1. refreshData resets it, loadMore increments it before the
     * request, and onRequestError steps it back after a failed load-more.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * 1 selects the temporary-check path; 0 selects patrol or self-check, depending on subType. It
     * is sent to the server as visitType + 1, so 0 becomes 1 and 1 becomes 2.
     */
    public int visitType;
    /**
     * Only read for the title and checkType when visitType is 0, where 1 means self-check. It is
     * also passed to the adapter and as flags when starting a new record.
     */
    public int subType;
    /**
     * Kept across view recreation, so onCreateView inflates, binds and auto-refreshes only once
     * per fragment instance.
     */
    private View rootView;
    private CruiseShopPresenter presenter;
    /**
     * Created lazily on the first list response and reused after that.
     */
    CruiseShopAdapter3 adapter;
    /**
     * The same list instance is handed to the adapter and changed in place, so
     * notifyDataSetChanged is enough to show edits.
     */
    private List<CruiseShopData> records = new LinkedList<>();
    // id of the record being deleted; empty while no deletion is pending
    private String pendingId = "";
    //巡检自检
    private String checkType = "";
    /**
     * Replaced by each showConfirmDialog call; the yes and no handlers dismiss the most recent
     * one.
     */
    private PopupHelper dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // On a later onCreateView the cached view is returned without rebinding or reloading.
        // onDestroyView has already detached it from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_old_start, container, false);
            // The keys "flag" and "flags" match what onSaveInstanceState writes. The restored
            // values override whatever dataHolder holds.
            if (savedInstanceState != null) {
                visitType = savedInstanceState.getInt("flag", 0);
                subType = savedInstanceState.getInt("flags", 0);
            } else {
                visitType = this.dataHolder.index;
                subType = this.dataHolder.flag;
            }
            // Must run before the header and footer setup, because it binds refresh_explosive
            // through ButterKnife.
            initView(rootView);

            MaterialHeader header = new MaterialHeader(context);
            // Color.alpha(0) evaluates to 0, which is a fully transparent color.
            header.setPrimaryColors(Color.alpha(0));
            refresh_explosive.setRefreshHeader(header);
            final com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
            footer.setNormalColor(Color.argb(153, 30, 144, 255));
            footer.setAnimatingColor(Color.rgb(33, 129, 210));
            footer.setBackgroundColor(Color.alpha(0));
            refresh_explosive.setRefreshFooter(footer);
        }


        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added to the host activity's fragmentStack at most once, and only when
        // the host is Assistant_CruiseShopActivity.
        if (getActivity() instanceof Assistant_CruiseShopActivity && !((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }

        // The isRegistered check prevents a second registration, which EventBus rejects. It pairs
        // with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Because rootView is reused, it must be removed from its old container here. Otherwise
        // returning it from onCreateView later would try to add a view that already has a parent.
        if (rootView.getParent() != null) {
            ViewGroup vg = (ViewGroup) rootView.getParent();
            vg.removeView(rootView);
        }
        super.onDestroyView();

    }

    private void initView(View view) {

        // Binding has to come first, since every following line uses the bound views.
        ButterKnife.bind(this, view);
        presenter = new CruiseShopPresenter2(this);
        rltBackRoot.setOnClickListener(this);
        new_btn.setOnClickListener(this);
        new_btn.setVisibility(View.VISIBLE);
        // Any visitType other than 0 or 1 leaves the layout's title and an empty checkType.
        if (visitType == 1) {
            txtvTitle.setText("开始临检");
        } else if (visitType == 0) {
            if (subType == 1) {
                txtvTitle.setText("开始自检");
                checkType = "1";
            } else {
                txtvTitle.setText("开始巡检");
                checkType = "0";
            }

        }
        refresh_explosive.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            refreshData(refreshLayout);
        });
        refresh_explosive.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            loadMore(refreshLayout);
        });
        // Starts the first load: autoRefresh fires the refresh listener, which calls refreshData.
        refresh_explosive.autoRefresh();
        explosive_list.setOnItemClickListener(this);
    }


    /**
     * Only resets the page. The old records are cleared when the page-1 response arrives in
     * showCachedInspections.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        pageNo = 1;
        presenter.loadCacheList(pageNo, pageSize, visitType + 1, checkType);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, e.g. 1 becomes 2. If the request fails while loading
        // more, onRequestError brings it back to 1, so the next attempt asks for page 2 again.
        ++pageNo;
        presenter.loadCacheList(pageNo, pageSize, visitType + 1, checkType);
    }


    /**
     * The id comes from the tag of the tapped delete view (see onClick). The "是" button deletes
     * that record and the "否" button only closes the popup.
     */
    void showConfirmDialog(String msg, String id) {
        View dlgView = View.inflate(getContext(), R.layout.dialogdesign, null);
        TextView messageTv = (TextView) dlgView.findViewById(R.id.message);
        FrameLayout content_fram = (FrameLayout) dlgView.findViewById(R.id.content_fram);
        TextView ok_txtv = (TextView) dlgView.findViewById(R.id.positiveButton);
        TextView no_txtv = (TextView) dlgView.findViewById(R.id.negativeButton);
        content_fram.setPadding(0, 0, 0, 0);


        messageTv.setText(msg);
        //取消
        no_txtv.setText("否");
        no_txtv.setOnClickListener(v -> {
            dismissDialog(v);
        });
        //确定
        ok_txtv.setText("是");
        ok_txtv.setOnClickListener(v -> {
            confirmDelete(id,v);
        });
        dialog = new PopupHelper.Builder(getContext()).setCustomView(dlgView).create();
        dialog.show();
    }

    private void dismissDialog(View v) {
        dialog.dismiss();
    }

    /**
     * pendingId must be set before the request. showCachedInspections uses it to treat the next list
     * response as a deletion rather than a page.
     */
    private void confirmDelete(String id, View v) {
        pendingId = id;
        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
        presenter.deleteTempInspection(pendingId);
        // The popup closes right after the request is sent. The waiting dialog stays up until one
        // of the callbacks calls dismissAll.
        dialog.dismiss();
    }


    @Override
    public void navigate(PageRequest dataHolder) {

    }

    @Override
    public void onRequestError(ErrorInfo errorMsg) {
        // Clearing pendingId keeps a later list response from being taken for the end of a
        // deletion.
        pendingId = "";
        // The page is stepped back only when the failure happened during load-more and past page
        // 1. For example, a failed request for page 3 leaves pageNo at 2.
        if (refresh_explosive.getState() == RefreshState.Loading && pageNo > 1) {
            pageNo--;
        }
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorMsg.getMessage());
        // Both finish calls end whichever animation is running, with a 500 ms delay.
        refresh_explosive.finishLoadMore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList bean) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList bean) {

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList bean) {

    }

    /**
     * Ends the spinners and the waiting dialog. Here, unlike onRequestError, pageNo and pendingId
     * are left unchanged.
     */
    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList bean) {
        DialogHelper.getInstance().dismissAll();
        refresh_explosive.finishLoadMore(500);
        refresh_explosive.finishRefresh(500);
    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList bean) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList bean) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList bean) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList bean) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList bean) {
        // With null data nothing in records changes, but the adapter is still created or refreshed
        // and the spinners still stop.
        if (bean.getData() != null) {
            // A set pendingId means this response follows showTempInspectionDeleted's reload. The
            // record is then removed locally, and the rows in this response are not merged.
            if (!TextUtils.isEmpty(this.pendingId)) {
                // a deletion finished: drop the deleted record from the list
                Iterator<CruiseShopData> iterator = records.iterator();
                while (iterator.hasNext()) {
                    CruiseShopData data = iterator.next();
                    // Matches on main id. Only the first matching record is removed, and pendingId
                    // is cleared even when nothing matched.
                    if (data.getMainId().equals(pendingId)) {
                        iterator.remove();
                        break;
                    }
                }
                pendingId = "";
            } else {
                // Page 1 replaces the list and later pages append to it. An empty page adds
                // nothing.
                if (pageNo == 1) {
                    records.clear();
                }
                this.records.addAll(bean.getData());
            }
        }

        if(adapter == null){
            // The adapter gets this fragment's onClick as its listener. onClick handles
            // R.id.delete_tv and reads the record id from the view tag.
            adapter = new CruiseShopAdapter3(context, records,visitType,subType,this::onClick);
            explosive_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        DialogHelper.getInstance().dismissAll();
        refresh_explosive.finishLoadMore(500);
        refresh_explosive.finishRefresh(500);

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody bean) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody bean) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody bean) {

    }

    @Override
    public void showInspectionList(CruiseShopBody bean) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes bean) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes bean) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void showDataAttrSetDetailError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTask(TaskpeopleRespon bean) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon bean) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes bean) {

    }

    @Override
    public void showSignList(SignListBeanRes bean) {

    }

    @Override
    public void showStoreBody(Body bean) {

    }

    @Override
    public void showStoreList(StoreResponeBean bean) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes bean) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes bean) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes bean) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes bean) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes bean) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList bean) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes bean) {

    }

    /**
     * pendingId is still set here, so the reload of the current page ends in showCachedInspections
     * removing the deleted record. The waiting dialog is dismissed there. The event of type 9 is
     * posted for other subscribers; this fragment only reacts to type 10.
     */
    @Override
    public void showTempInspectionDeleted(CruiseShopBody bean) {
        AppUtils.showToast(context, bean.getInfo());
        EventBus.getDefault().post(new EventMessage(9));
        // Reloads the current pageNo, not page 1.
        presenter.loadCacheList(pageNo, pageSize, visitType + 1, checkType);
    }

    @Override
    public void showDataAttrSetDeleteError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showDataAttrSetInsertError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showDataAttrSetDetail(DataManaData bean) {

    }

    @Override
    public void showDataAttrSetUpdateError(String msg) {

    }

    @Override
    public void showConfigSetList(DataManaData bean) {

    }

    @Override
    public void showConfigChildSetList(DataManaData bean) {

    }

    @Override
    public void showDataAttrSetUpdated(DataBody bean) {
        // Posts an event of type 3 and leaves the screen.
        EventBus.getDefault().post(new EventMessage(3));
        getActivity().onBackPressed();
    }

    @Override
    public void showDataAttrSetDeleted(DataBody bean) {

    }

    @Override
    public void showDataAttrSetInserted(DataBody bean) {

    }

    @Override
    public void showConfigSetListError(String msg) {

    }

    @Override
    public void showConfigChildSetListError(String msg) {

    }

    @Override
    public void showSignBody(SignListBody bean) {

    }

    @Override
    public void showBaseResult(BaseRespone respone) {

    }

    @Override
    public void showShopError(String desc) {

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n bean) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n bean) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n bean) {

    }

    @Override
    public void showScore(ScoreBeanRes_n bean) {

    }

    @Override
    public void showShopMessage(String paramValue) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes bean) {
        // Clears pendingId so the next list response is again treated as a page.
        pendingId = "";
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, bean.getBody().getInfo());
    }

    @Override
    public void showShopNew(CruiseShopBean_New bean) {

    }

    @Override
    public WeekDatePopup createItemView(View.OnClickListener selectClickListener, String selectContent) {
        return null;
    }


    /**
     * Back pressed while the waiting dialog shows only closes the dialogs. No request is cancelled
     * here.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void onClick(View v) {
        // getActivity() is cast to ActivityCallback for navigation, so the host activity must
        // implement it or a ClassCastException is thrown.
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.new_btn == v.getId()) {
            PageRequest pageRequest = new PageRequest();
            // For visitType 1 the request goes to VisitCheckFragment with pageType 4 and flag 0.
            // Otherwise it goes to StartVisitFragment with pageType 11, passing subType as flags.
            if (visitType == 1) {
                pageRequest.fragmentTag = VisitCheckFragment.TAG;
                pageRequest.pageType = 4;
                pageRequest.flag = 0;
            } else {
                pageRequest.fragmentTag = StartVisitFragment.TAG;
                pageRequest.pageType = 11;
                pageRequest.flags = subType;
            }
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.delete_tv == v.getId()) {
            // The record id is read from the tapped view's tag, which must therefore hold a
            // String.
            showConfirmDialog("是否删除？", (String) v.getTag());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pageType 4 path uses flag 3 here, where the new button uses flag 0. Other visit
        // types open InspectionScoreFragment with pageType 18. In both cases the record's main id
        // goes in data.
        if (R.id.explosive_list == parent.getId()) {
            PageRequest pageRequest = new PageRequest();
            if (visitType == 1) {
                pageRequest.fragmentTag = VisitCheckFragment.TAG;
                pageRequest.pageType = 4;
                pageRequest.flag = 3;
            } else {
                pageRequest.fragmentTag = InspectionScoreFragment.TAG;
                pageRequest.pageType = 18;
                pageRequest.option = 0;
            }
            pageRequest.data = ((CruiseShopData) parent.getAdapter().getItem(position)).getMainId();
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly. Only type 10 is handled;
     * every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage msg) {
        switch (msg.type) {
            case 10:
                refresh_explosive.autoRefresh();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView under the same keys.
        outState.putInt("flag", visitType);
        outState.putInt("flags", subType);
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onDestroy() {
        // Unregisters so EventBus stops delivering events to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this))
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
    public void onSelectionConfirmed(String szSelectCriteria, String stationIds, List<String> items, List<String> codes, List<String> ids) {

    }

}
