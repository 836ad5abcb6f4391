/*
 * Lists suppliers page by page in a pull-to-refresh list and, depending on flag, offers either an
 * edit toggle or picking one supplier. With flag 0 the toggle switches the adapter's edit mode;
 * with flag 1 a row tap posts a RefreshEvent carrying the supplier's id and name and goes back.
 * Refresh and load-more set pageIndex and ask the presenter for that page, and showAssistantNote
 * replaces or extends claimants depending on pageIndex. showError undoes a failed load-more step.
 * A delete goes through the presenter, and a successful answer in showAssistantAlert reloads from
 * the first page, as does RefreshEvent code 111.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter.find.SupplierAdapter;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分页列表
 */
public class SupplierListsFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView {
    public static final String TAG = SupplierListsFragment.class.getName();
    /**
     * 0 shows the edit toggle; 1 makes row taps return a supplier; any other value gets the
     * selection title but ignores taps. It is saved across state loss.
     */
    public int flag= 0;

    private View rootView;
    private Context context;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.sure_ll)
    LinearLayout sure_ll;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    private SupplierAdapter adapter;
    private FreshAssistantContract presenter;
    /**
     * 1-based page number sent with each request; reset to 1 on refresh and incremented on
     * load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Holds every row loaded so far; it is passed to each new SupplierAdapter, and later pages are
     * appended here before notifyDataSetChanged.
     */
    private List<FreshClaimantList> claimants = new LinkedList<>();
    /**
     * True until the first successful response; it selects which empty-list message is shown.
     */
    private boolean firstLoad = true;

    private void initView(View v) {
        ButterKnife.bind(this, v);

        // The edit toggle appears only with flag 0; its text and click listener are set in
        // initData.
        if (flag == 0) {
            txtvMore.setVisibility(View.VISIBLE);
        }
        smart_refresh.setEnableLoadMore(true);
        smart_refresh.setEnableRefresh(true);

        presenter = new FreshAssistantPresenter(this);

        rltBackRoot.setOnClickListener(this);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) evaluates to 0, so the header gets a fully transparent color int.
        header.setPrimaryColors(Color.alpha(0));
        smart_refresh.setRefreshHeader(header);

        initData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, which makes showAssistantNote clear the old rows.
        pageIndex = 1;
        presenter.loadMyClaimVenderList(pageIndex, pageSize, "");
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request so showAssistantNote sees a page above 1 and appends.
        pageIndex++;
        presenter.loadMyClaimVenderList(pageIndex, pageSize, "");
    }

    void initData() {
        if (flag == 0) {
            txtvMore.setText("编辑");
            txtvMore.setOnClickListener(this);
            txtvTitle.setText("我的供应商");
        } else {
            txtvTitle.setText("选择供应商");
        }
        // The confirm bar starts visible in both modes; entering edit mode hides it.
        sure_ll.setVisibility(View.VISIBLE);
        sure_btn.setOnClickListener(this);
        fresh_lv.setOnItemClickListener(this);
        smart_refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));//刷新监听
        smart_refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));//加载更多监听
        // The listeners are set before this call because autoRefresh runs the refresh listener, so
        // the first page is requested through onRefresh.
        smart_refresh.autoRefresh();//第一次进入触发自动刷新
    }


    @Override
    public void showAssistantList(FreshAssistantResList freshAssitantRes) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showAssistantDetail(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showAssistantPage(FreshAssistantResList freshAssitantRes) {

    }

    @Override
    public void showAssistantHistory(FreshAssistantResList freshAssitantRes) {

    }

    @Override
    public void showAssistantStatus(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showAssistantSummary(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showAssistantTip(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void onFragmentMessage(Message msg) {
    }

    @Override
    public void showAssistantMessage(String info) {

    }

    @Override
    public void showAssistantReply(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showAssistantResult(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showAssistantNext(FreshAssistantResList freshAssitantRes) {

    }

    @Override
    public void showAssistantAction(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showAssistantFlag(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showAssistantRecord(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showAssistantNote(FreshAssistantRes freshAssitantRes) {
        // A non-zero code shows the server's info text and ends both indicators after 500 ms,
        // leaving claimants and pageIndex unchanged.
        if (freshAssitantRes.getBody().getCode() != 0) {
            AppUtils.showToast(getContext(), freshAssitantRes.getBody().getInfo());
            smart_refresh.finishRefresh(500);
            smart_refresh.finishLoadMore(500);
        } else {
            List<FreshClaimantList> fa = freshAssitantRes.getBody().getData().getList();

            // Page 1 means a refresh, so old rows are dropped and the refresh layout is hidden
            // when the first page is empty. Example: page 1 returns 15 rows and page 2 returns 4,
            // so claimants holds 19; the next refresh empties it before adding the new first page.
            if (pageIndex == 1) {

                claimants.clear();
                if (fa.size() < 1) smart_refresh.setVisibility(View.GONE);
                else smart_refresh.setVisibility(View.VISIBLE);
            }

            // 把新数据追加到输出区域
            claimants.addAll(fa);

            // Later pages only notify the existing adapter; page 1, or a missing adapter, builds a
            // new one, and only then are the edit mode and the empty-list text chosen.
            if (adapter != null && pageIndex != 1) adapter.notifyDataSetChanged();
            else {
                adapter = new SupplierAdapter(getContext(), claimants,this);

                // The toggle's label doubles as the edit-mode state: onClick sets "完成" on entering
                // edit mode, so a refresh while editing keeps the new adapter in edit mode.
                if (txtvMore.getText().toString().equals("完成")) {
                    adapter.setEditMode(true);
                    sure_ll.setVisibility(View.GONE);

                } else {
                    adapter.setEditMode(false);
                    sure_ll.setVisibility(View.VISIBLE);
                }
                // The first successful load picks the first message; any later rebuild picks the
                // second.
                if (firstLoad){
                    report_error_txtv.setText("还未添加供应商");
                }else {
                    report_error_txtv.setText("暂无数据");
                }
                fresh_lv.setAdapter(adapter);
            }

            firstLoad = false;
            // The ListView shows emp_ll whenever the adapter has no rows.
            fresh_lv.setEmptyView(emp_ll);

            smart_refresh.finishRefresh(500);
            smart_refresh.finishLoadMore(500);
        }
    }

    @Override
    public void showAssistantAlert(FreshAssistantRes freshAssitantRes) {
        if (freshAssitantRes.getBody().getCode() != 0) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), freshAssitantRes.getBody().getInfo());
        } else {

            // On success, dismiss any waiting dialog and make the same autoRefresh() call that initData
            // makes on entry.
            DialogHelper.getInstance().dismissAll();
            smart_refresh.autoRefresh();
        }
    }

    @Override
    public void showAssistantNotice(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showAssistantCheck(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showAssistantCard(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showAssistantLog(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showAssistantBatch(FreshAssistantResList freshAssitantRes) {

    }

    @Override
    public void showError(ErrorInfo error) {
        // A failed load-more steps the page back so the same page is asked for again.
        if (smart_refresh.getState() == RefreshState.Loading && pageIndex > 1) pageIndex--;
        // Both indicators are ended because the error may follow either kind of request.
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);
        //如果加载中
        DialogHelper.getInstance().dismissAll();

        // Uses the context stored in onAttach.
        AppUtils.showToast(context, error.getMessage());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.sure_btn == v.getId()) {
            // Opens page 10 in mode 1; the host activity must implement ActivityCallback or the
            // cast throws.
            PageRequest pageRequest = new PageRequest(10);
            pageRequest.mode = 1;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.txtvMore == v.getId()) {//编辑
            // Re-setting the adapter makes the ListView rebuild its rows in the new mode. With no
            // adapter yet, only the label and bar change, and the next new adapter reads the mode
            // from the label.
            if (txtvMore.getText().toString().equals("编辑")) {

                if (adapter != null) adapter.setEditMode(true);
                sure_ll.setVisibility(View.GONE);
                fresh_lv.setAdapter(adapter);
                txtvMore.setText("完成");

            } else {
                if (adapter != null) adapter.setEditMode(false);
                sure_ll.setVisibility(View.VISIBLE);
                fresh_lv.setAdapter(adapter);
                txtvMore.setText("编辑");
            }
        } else if (R.id.delete_tv == v.getId()) {

            // delete_tv is not bound in this fragment; the fragment is handed to SupplierAdapter
            // as a listener, and the tapped view's tag must be the id as a String or the cast
            // throws.
            String funcId = (String) v.getTag();
            // The dialog's back callback only dismisses it; showAssistantAlert and showError both
            // dismiss it as well.
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "加载中...", this::onBackPressRequested);
            presenter.deleteClaimVender(funcId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this fragment to the host's fragmentStack at most once, and only when the host is
        // an Assistant_FreshActivity.
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
        }

        // The check avoids a second register call, which EventBus rejects with an exception;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(SupplierListsFragment.this)) {
            EventBus.getDefault().register(SupplierListsFragment.this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A cached rootView is returned unchanged, so flag is restored and initView runs only on
        // the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, container, false);
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt(
                        "flag");
            }
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {

        // A View that already has a parent cannot be added to another one, so the kept view is
        // detached here for reuse.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        if (presenter != null) presenter.detachView();

        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(SupplierListsFragment.this);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.fresh_lv://供应商列表
                // Row taps do nothing unless flag is 1.
                if(flag == 1){
                    FreshClaimantList bean  = (FreshClaimantList) parent.getAdapter().getItem(position);
                    // Subscribers receive code 1 with the supplier's id and name; this fragment's
                    // own refresh handles only 111 and ignores it.
                    EventBus.getDefault().post(new RefreshEvent(1, bean.getVenderId(),bean.getVenderName()));
                    getActivity().onBackPressed();
                }
                break;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        switch (event.code) {
            // Code 111 reloads from page 1 through the refresh listener; other codes are ignored.
            case 111:
                smart_refresh.autoRefresh();
                break;
        }
    }
}
