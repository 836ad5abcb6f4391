/*
 * Shows a paged list of goods reminders with pull-to-refresh and load-more. Creating the view
 * binds the widgets, builds a ComfixRemindPresenter and requests page 1 of PAGE_SIZE rows behind a
 * waiting dialog. Refresh, load-more and an EventBus event of type 6 request pages the same way,
 * with pageIndex as the shared page cursor. Results arrive through showRemindItem, which replaces
 * or appends to remindList, and through showNotice, which rolls pageIndex back after a failed
 * load-more; both close the dialog and the refresh animations. Tapping a row passes its id and
 * goods name to the hosting activity, and most other view callbacks do nothing.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.event.OptionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.google.gson.JsonArray;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.RemindDatas;
import com.telnobex.sq.bean.respone.goodsremind.RemindList;
import com.telnobex.sq.bean.respone.querycomfixrank.Data;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.GoodsRemindAdapter;
import com.telnobex.sq.sh.presenter.ComfixRemindPresenter;
import com.telnobex.sq.sh.presenter.RemindPresenter;
import com.telnobex.sq.sh.view.CommodityComfixView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommondityRemindFragment extends BaseFragment implements OnRefreshListener, CommodityComfixView, WaitingDialog.BackPressCallback, OnLoadMoreListener ,View.OnClickListener,AdapterView.OnItemClickListener {
    public static final String TAG = "CommondityRemindFragment";

    /**
     * Declared as the RemindPresenter interface. initView assigns it, and onBackPressRequested and
     * onDestroyView detach it.
     */
    RemindPresenter presenter;

    /**
     * Page number of the latest request, starting at 1. Refresh and the type 6 event reset it to
     * 1, onLoadMore raises it before requesting, and showNotice lowers it again when a load-more
     * fails. In showRemindItem it also decides whether the list is cleared.
     */
    public int pageIndex = 1;
    public static final int PAGE_SIZE = 15;
    InputMethodManager inputMethodManager;
    /**
     * Set in onAttach and used for the waiting dialog, toasts and the adapter, so those calls
     * depend on onAttach having run first.
     */
    private Context context;
    /**
     * Created on the first result after each view creation and reset to null in onDestroyView, so
     * a rebuilt view gets a new adapter set on its new ListView.
     */
    private GoodsRemindAdapter adapter;


    @BindView(R.id.smtrfCommonditySearch)
    public SmartRefreshLayout smtrfCommonditySearch;
    @BindView(R.id.lstvCommondity)
    public ListView lstvCommondity;
    @BindView(R.id.rltNoDataRoot)
    RelativeLayout rltNoDataRoot;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;


    private void initView(View view) {
        // Must come first, because every view field used below stays null until ButterKnife fills
        // it from this view.
        ButterKnife.bind(this, view);

        presenter = new ComfixRemindPresenter(this);
        txtvTitle.setText("商品提醒");
        // The load-more listener goes to onLoadMore; the refresh listener, which resets to page 1, goes to onRefresh.
        smtrfCommonditySearch.setOnLoadMoreListener(refreshLayout -> CommondityRemindFragment.this.onLoadMore(refreshLayout));
        smtrfCommonditySearch.setOnRefreshListener(refreshLayout -> CommondityRemindFragment.this.onRefresh(refreshLayout));

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);

        rltBackRoot.setOnClickListener(clickedView -> CommondityRemindFragment.this.onBackClick(clickedView));

        lstvCommondity.setOnItemClickListener(this);
        // The dialog opened here stays up until showRemindItem or showNotice dismisses it, or
        // until the user backs out through onBackPressRequested.
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        // Reset to 1 because a fragment whose view is recreated keeps its old pageIndex, and page
        // 1 tells showRemindItem to clear stale rows.
        pageIndex = 1;
        presenter.loadRemindPage(pageIndex, PAGE_SIZE);
    }


    @Override
    public void showRankItems(List<Data> ranklist) {

    }

    @Override
    public void showCommondityError(String s) {

    }

    @Override
    public void navigate(PageRequest request) {

    }


    @Override
    public void showCommondityInfoList(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> data) {

    }

    @Override
    public void showCommondityInfo(CommondityInfoByIDorNameResponeBean bean) {

    }

    @Override
    public void showComfixRank(List<Data> ranklist) {

    }

    @Override
    public void showCommondityAddList(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> data) {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void resetState() {

    }

    @Override
    public void showComfixList(ComfixListResponeBean bean) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> list) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean bean) {

    }

    @Override
    public void showSummaryItem(com.telnobex.sq.bean.respone.commonditysummary.Data data) {

    }

    @Override
    public void showStatus(String msg) {

    }

    @Override
    public void onComfixSaved(ErrorInfo errorInfo) {

    }

    @Override
    public void onCategoryLoaded(ErrorInfo errorInfo) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onComfixEdited(ErrorInfo errorInfo){

    }

    @Override
    public void showJsonResult(JsonArray jsonArray) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void clearList() {

    }

    @Override
    public void showDeleteComfixResult(DeleteComfixResponeBean bean) {

    }

    @Override
    public void showDeleteComfixDetail(DeleteComfixResponeBean bean) {

    }

    @Override
    public void onMarketLoaded(ErrorInfo errorInfo) {

    }


    @Override
    public void showCommondityAdd(CommondityByIDorName_AddResponeBean bean) {

    }

    @Override
    public void showAddComfix(AddComfixResponeBean bean) {

    }

    @Override
    public void showComfixRankResult(QueryComfixRankResponeBean bean) {

    }

    @Override
    public void showSuccessMessage(String msg) {

    }

    @Override
    public void showComfixRankDetail(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void onGoodsLoaded(ErrorInfo errorInfo) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {

    }

    @Override
    public void onUserLoaded(ErrorInfo errorInfo) {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showRankList(List<Data> data) {

    }

    @Override
    public void showComfixRankPage(QueryComfixRankResponeBean response) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void onTipShown(ErrorInfo errorInfo) {
        Toast.makeText(getContext(),errorInfo.getMessage(),Toast.LENGTH_LONG) .show();
    }

    @Override
    public void onCategoryReady(ErrorInfo errorinfo) {

    }

    @Override
    public void showRemindList(int i, List<RemindDatas> datas) {

    }

    @Override
    public void onComfixDeleted(ErrorInfo errorInfo) {

    }

    @Override
    public void onSummaryLoaded(ErrorInfo errorInfo) {

    }

    @Override
    public void onComfixRemoved(ErrorInfo errorInfo) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Passed to the waiting dialog in initView and in refresh as the action that runs when the
     * user backs out of it.
     */
    @Override
    public void onBackPressRequested() {
        presenter.detachView();
        DialogHelper.getInstance().dismissAll();

    }



    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the request is sent. If the request ends in showNotice
        // while still loading, that method undoes this step.
        pageIndex += 1;
        presenter.loadRemindPage(pageIndex, PAGE_SIZE);

    }

    /**
     * Notice path: ends with the same dismissAll and finishRefresh(500)/finishLoadMore(500) calls as showRemindItem, so
     * both paths leave the dialog and refresh layout alike.
     */
    @Override
    public void showNotice(String msg) {
        // Rolls back the increment from onLoadMore so the same page is asked for next time. For
        // example, a failed load of page 3 leaves pageIndex at 2, and the next load-more requests
        // page 3 again. Page 1 is never lowered.
        if (smtrfCommonditySearch.isLoading() && pageIndex > 1)
            pageIndex -= 1;
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
        smtrfCommonditySearch.finishRefresh(500);
        smtrfCommonditySearch.finishLoadMore(500);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starting again at page 1 makes showRemindItem clear the list before it adds the new
        // rows.
        pageIndex = 1;
        presenter.loadRemindPage(pageIndex, PAGE_SIZE);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionItem event) {

        // Only events of type 6 reload the list, and all other types are ignored. The subscription
        // runs on the main thread, so this handler can touch the views and the dialog.
        switch (event.type) {
            case 6:
                DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
                pageIndex = 1;
                presenter.loadRemindPage(pageIndex, PAGE_SIZE);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so this check stops a
        // repeated onCreate from throwing. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        applyStatusBar();
        View returnView = inflater.inflate(R.layout.fragment_goods_remind, container, false);
        // initView both binds the views and sends the first page request, so the list starts
        // loading as soon as the view exists.
        initView(returnView);

        return returnView;
    }


    @Override
    public void onDestroyView() {
        // Detaching here and dropping the adapter ties both to this view's lifetime, while the
        // remindList rows are kept.
        if (presenter != null) {
            presenter.detachView();
        }
        DialogHelper.getInstance().dismissAll();
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void showRemindItem(int type, RemindData data) {
        List<RemindList> list ;
        // Only type 2 changes the list. Any other type goes straight to closing the dialog and the
        // refresh animations.
        if (type == 2) {
            // Page 1 means a fresh load or a refresh, so old rows are dropped, while later pages
            // append. For example, page 1 with 15 rows and then page 2 with 4 rows leaves 19 rows.
            if(pageIndex == 1)
                this.remindList.clear();
            list = data.getList();
            this.remindList.addAll(list);

            // The adapter is built once per view over remindList; later pages only notify it.
            if (adapter == null) {
                adapter = new GoodsRemindAdapter(context, this.remindList);
                lstvCommondity.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // When the list is empty, setEnableRefresh and setEnableLoadMore get false and the no-data view shows; otherwise they
            // get true and it hides.
            if (remindList.size() < 1) {
                smtrfCommonditySearch.setEnableRefresh(false);
                smtrfCommonditySearch.setEnableLoadMore(false);
                rltNoDataRoot.setVisibility(View.VISIBLE);
            } else {
                smtrfCommonditySearch.setEnableRefresh(true);
                smtrfCommonditySearch.setEnableLoadMore(true);
                rltNoDataRoot.setVisibility(View.GONE);
            }
        }

        // Runs for every type, so the waiting dialog and both refresh animations end even when the
        // list is untouched. Finishing refresh and load-more together covers whichever one started
        // the request.
        DialogHelper.getInstance().dismissAll();
        smtrfCommonditySearch.finishRefresh(500);
        smtrfCommonditySearch.finishLoadMore(500);
    }

    /**
     * Holds every loaded row across pages in arrival order. It is created with the fragment, so it
     * outlives view recreation and is cleared only when a page 1 result arrives.
     */
    private List<RemindList> remindList = new LinkedList<>();

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads the row from the adapter, not from remindList. This local variable shadows the
        // field of the same name.
        RemindList remindList = (RemindList) adapterView.getAdapter().getItem(i);
        // The hosting activity must implement ActivityCallback, or the cast below throws
        // ClassCastException. The request carries the reminder id in data and the goods name in
        // extra.
        PageRequest pageRequest = new PageRequest(127);
        pageRequest.data =  remindList.getId();
        pageRequest.extra =  remindList.getGoodsName();
        ((ActivityCallback)getActivity()).navigate(pageRequest);
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate, so events stop only when the fragment itself is
        // destroyed, not when its view is.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void goBack2() {
        super.goBack2();
    }
}
