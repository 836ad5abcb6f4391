/*
 * Runs a screen with three ranked product lists, each chosen by a tab button, plus a paged product
 * search, and opens a product page when a row is tapped. The first global layout shows a waiting
 * dialog and asks the presenter for the user; showUserData then picks the tab and issues the
 * matching rank or search request. The presenter answers through the CommodityComfixView
 * callbacks, which install adapters, end any pending pull-down or load-more gesture, and close the
 * dialog. Paging state (pageIndex, loadMode, refreshMode, searchResults) is shared between the
 * refresh listeners and showCommondityAddList, and userData gates every request.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.CmmondityAddtoComfix_SearchAdapter;
import com.telnobex.sq.sh.adapter.common.CommondityAddtoComfixAdapter;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.RemindPresenter;
import com.telnobex.sq.sh.presenter.ComfixRemindPresenter;
import com.telnobex.sq.sh.view.CommodityComfixView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.config2.AppConfig;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import callback.ErrorInfo;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

import failure.ActivityCallback;
import failure.PageRequest;

// 添加到看板最常查或促销活动
public class CommondityAddtoComfixFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener, CommodityComfixView, OnLoadMoreListener, OnRefreshListener, ViewTreeObserver.OnGlobalLayoutListener, WaitingDialog.BackPressCallback, CommondityAddtoComfixAdapter.OnCommondityClickListener, CmmondityAddtoComfix_SearchAdapter.CommodityClickListener {

    public static final String TAG = "CommondityAddtoComfixFragment";
    /**
     * Used as the request page size and also to turn the number of search results held back into a
     * page number.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.rltBackRoot)
    public RelativeLayout rltBackRoot;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.imgClear)
    public ImageView imgClear;
    @BindView(R.id.btnHot)
    public Button btnHot;
    @BindView(R.id.btnPromotion)
    public Button btnPromotion;
    @BindView(R.id.btnDailyParity)
    public Button btnDailyParity;
    @BindView(R.id.rcvwCommondity_search)
    public RecyclerView rcvwCommondity_search;
    @BindView(R.id.rcvwCommondity)
    public RecyclerView rcvwCommondity;
    @BindView(R.id.smtrfCommonditySearch)
    public SmartRefreshLayout smtrfCommonditySearch;
    /**
     * When non-empty at the time showUserData runs, it forces the search tab and is copied into
     * the search box before the query is sent.
     */
    public  String initialSearch;
    /** The group that HomeActivity (code 110) opens this page for. */
    public String groupId;
    public String groupName;
    /**
     * Created in initViews, so it is null until onCreateView has run; it is detached in
     * onDestroyView and onBackPressRequested.
     */
    public RemindPresenter presenter;
    /**
     * 0, 1 and 2 select the rank list of btnHot, btnPromotion and btnDailyParity; 3 selects the
     * search list.
     */
    int currentTab = 0;

    CommondityAddtoComfixAdapter adapter;
    CmmondityAddtoComfix_SearchAdapter searchAdapter;

    /**
     * One-based page sent with search requests; onRefresh resets it, onLoadMore increments it, and
     * each search response recomputes it from searchResults.size().
     */
    int pageIndex = 1;

    // 1 刷新 2 加载更多
    int refreshMode = -1;

    /**
     * After the first search response this is replaced by that response list, the same object
     * passed to the search adapter's constructor.
     */
    List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> searchResults = new LinkedList<>();
    // 默认为1 加载更多为2
    int loadMode = 1;
    /**
     * Supplies the date for rank requests and the store and date copied into each navigation
     * request; it can be swapped with setStoreDateFilter.
     */
    GoodsParams storeDateFilter = new GoodsParams();
    /**
     * Copied onto the tag of every navigation request built by the two item click handlers.
     */
    public String sourceTag = null;
    /**
     * Null until showUserData or setUserData sets it; while null, every load path asks for the
     * user by token instead of loading a list.
     */
    Data userData;

    private void initViews(View view) {
        ButterKnife.bind(this, view);

        rltBackRoot.setOnClickListener(this);
        edtSearch.setOnEditorActionListener(this);
        imgClear.setOnClickListener(this);
        btnHot.setOnClickListener(this);
        btnPromotion.setOnClickListener(this);
        btnDailyParity.setOnClickListener(this);

        // The presenter gets this fragment as its view, so all results come back through the
        // callback methods below.
        presenter = new ComfixRemindPresenter(this);
        smtrfCommonditySearch.setOnLoadMoreListener(this);
        smtrfCommonditySearch.setOnRefreshListener(this);

        // 全局布局完成才能有宽高
        smtrfCommonditySearch.getViewTreeObserver().addOnGlobalLayoutListener(this);


        // Rank lists go in rcvwCommondity, which is shown directly; search results go in
        // rcvwCommondity_search inside the refresh layout.
        rcvwCommondity.setHasFixedSize(true);
        rcvwCommondity.setLongClickable(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcvwCommondity.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);


        rcvwCommondity_search.setHasFixedSize(true);
        rcvwCommondity_search.setLongClickable(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        rcvwCommondity_search.setLayoutManager(layoutManager1);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);

    }


    /**
     * Shows the server's info text, then performs the same gesture ending and dialog closing as
     * the other result callbacks.
     */
    @Override
    public void showCommondityAdd(CommondityByIDorName_AddResponeBean resBean) {

        Toast.makeText(getContext(), resBean.getBody().getInfo(), Toast.LENGTH_LONG).show();

        // 处理刷新
        switch (refreshMode) {

            // refreshMode 1, set by onRefresh, ends the pull-down; 2, set by onLoadMore, ends the
            // load-more footer; -1 means no gesture is pending and nothing is ended.
            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;
        }

        // Reset so that a later callback in the same request does not end a gesture a second time.
        refreshMode = -1;


        // Closes the waiting dialog opened by the click, refresh or layout handler that started
        // the request.
        DialogHelper.getInstance().dismissAll();


    }

    @Override
    public void showCommondityInfo(CommondityInfoByIDorNameResponeBean resBean) {

    }

    @Override
    public void showCommondityAddList(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> res) {

        // A refresh (loadMode 1) starts a fresh list; a load more (loadMode 2) keeps the earlier
        // pages.
        if (loadMode == 1) {
            searchResults.clear();
        }


        // The first response becomes the backing list and gets a new adapter; after that,
        // responses are appended and the existing adapter is notified.
        if (searchAdapter == null) {

            searchResults = res;

            searchAdapter = new CmmondityAddtoComfix_SearchAdapter(res, this);
            searchAdapter.setListener(this);

            rcvwCommondity_search.setAdapter(searchAdapter);


        } else {

            for (int i = 0; i < res.size(); i++) {
                searchResults.add(res.get(i));
            }
            searchAdapter.notifyDataSetChanged();
        }


        // Rounds the result count up to whole pages, at least 1: 45 results give 45/20 = 2, and
        // 2*20 = 40 < 45 raises it to 3; 40 results give 2; 0 results give 0, raised to 1.
        pageIndex = searchResults.size() / PAGE_SIZE;
        if (pageIndex * PAGE_SIZE < searchResults.size()) {
            pageIndex = pageIndex + 1;
        }
        if (pageIndex == 0) {

            pageIndex += 1;
        }


        // 处理刷新
        switch (refreshMode) {

            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;

        }

        refreshMode = -1;


        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Shows the info text from a user-info response and ends any pending gesture and dialog.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

        // 处理刷新
        switch (refreshMode) {

            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;

        }

        refreshMode = -1;


        DialogHelper.getInstance().dismissAll();

    }

    /**
     * Called whenever user data arrives, including from onGlobalLayout when userData was already
     * set, so it both stores the user and starts the list request for currentTab.
     */
    @Override
    public void showUserData(Data data) {

        // 默认重新赋值
        this.userData = data;

        // A preset search text overrides whichever tab was active.
        if(!TextUtils.isEmpty(initialSearch)){

            currentTab = 3;
            edtSearch.setText(initialSearch);
        }

        // Each case shows either the rank RecyclerView or the search refresh layout, marks the
        // matching button, and asks for that tab's data; the waiting dialog stays open until the
        // result callback closes it.
        switch (currentTab) {

            case 0:

                rcvwCommondity.setVisibility(View.VISIBLE);
                smtrfCommonditySearch.setVisibility(View.GONE);
                btnHot.setSelected(true);
                btnDailyParity.setSelected(false);
                btnPromotion.setSelected(false);
                presenter.loadRankTypeOne(userData.getId(), storeDateFilter.getDate());

                break;


            case 1:

                rcvwCommondity.setVisibility(View.VISIBLE);
                smtrfCommonditySearch.setVisibility(View.GONE);
                btnHot.setSelected(false);
                btnDailyParity.setSelected(false);
                btnPromotion.setSelected(true);
                presenter.loadRankTypeTwo(userData.getId(), storeDateFilter.getDate());
                break;

            case 2:

                rcvwCommondity.setVisibility(View.VISIBLE);
                smtrfCommonditySearch.setVisibility(View.GONE);
                btnHot.setSelected(false);
                btnDailyParity.setSelected(true);
                btnPromotion.setSelected(false);
                presenter.loadRankTypeThree(userData.getId(), storeDateFilter.getDate());

                break;

            case 3:

                rcvwCommondity.setVisibility(View.GONE);
                smtrfCommonditySearch.setVisibility(View.VISIBLE);
                btnHot.setSelected(false);
                btnDailyParity.setSelected(false);
                btnPromotion.setSelected(false);
                String searchInput = edtSearch.getText().toString();
                // Uses the current pageIndex, which is 1 on first load and after a refresh.
                presenter.searchGoodsToAdd(userData.getId(), searchInput, pageIndex, PAGE_SIZE);

                break;
        }
    }

    /**
     * Tab clicks share one pattern: ignore the active tab, select the button, show the rank list,
     * record currentTab, then request data.
     */
    @Override
    public void onClick(View v) {

        if (R.id.btnHot == v.getId()) {

            // Tapping the active tab does nothing, so it does not reload.
            if(btnHot.isSelected()){

                return;
            }

            btnHot.setSelected(true);
            btnDailyParity.setSelected(false);
            btnPromotion.setSelected(false);

            rcvwCommondity.setVisibility(View.VISIBLE);
            smtrfCommonditySearch.setVisibility(View.GONE);

            currentTab = 0;

            // Closed by the rank result callback, or by getUserInfoCompleted if the user could not
            // be loaded.
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
            // 重新请求数据
            if (userData == null) {
                // With no user yet, loads it first; showUserData then uses the currentTab just set
                // to request this tab's list.
                presenter.loadUserByToken(AppConfig.accessToken);
            } else {

                presenter.loadRankTypeOne(userData.getId(), storeDateFilter.getDate());
            }

        } else if (R.id.btnPromotion == v.getId()) {

            if(btnPromotion.isSelected()){

                return;
            }

            btnHot.setSelected(false);
            btnDailyParity.setSelected(false);
            btnPromotion.setSelected(true);

            rcvwCommondity.setVisibility(View.VISIBLE);
            smtrfCommonditySearch.setVisibility(View.GONE);

            currentTab = 1;

            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
            // 重新请求数据
            if (userData == null) {
                presenter.loadUserByToken(AppConfig.accessToken);
            } else {

                presenter.loadRankTypeTwo(userData.getId(), storeDateFilter.getDate());
            }

        } else if (R.id.btnDailyParity == v.getId()) {


            if(btnDailyParity.isSelected()){

                return;
            }

            btnHot.setSelected(false);
            btnDailyParity.setSelected(true);
            btnPromotion.setSelected(false);

            rcvwCommondity.setVisibility(View.VISIBLE);
            smtrfCommonditySearch.setVisibility(View.GONE);

            currentTab = 2;

            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
            // 重新请求数据
            if (userData == null) {
                presenter.loadUserByToken(AppConfig.accessToken);
            } else {


                presenter.loadRankTypeThree(userData.getId(), storeDateFilter.getDate());
            }

        } else if(v.getId() ==  R.id.rltBackRoot){
            // Navigation happens only when the hosting activity implements ActivityCallback;
            // otherwise the click is ignored.
            FragmentActivity act = getActivity();

            if (act != null && act instanceof ActivityCallback) {

                PageRequest request = new PageRequest(101);
                ((ActivityCallback) act).navigate(request);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Both BaseFragment steps run before the layout is inflated.
        registerFragment(savedInstanceState);
        applyStatusBar();

        View rootView = inflater.inflate(R.layout.fragment_comodityaddtocomfix, container, false);
        initViews(rootView);


        return rootView;
    }

    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean bean) {

    }

    @Override
    public void showSummaryItem(com.telnobex.sq.bean.respone.commonditysummary.Data smyData) {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Detaches the presenter and closes any open dialog before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }

        DialogHelper.getInstance().dismissAll();
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the keyboard's search action is handled; other editor actions fall through
        // untouched.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
            // Hides the soft keyboard so the search results are not covered.
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);


            btnHot.setSelected(false);
            btnDailyParity.setSelected(false);
            btnPromotion.setSelected(false);

            currentTab = 3;

            rcvwCommondity.setVisibility(View.GONE);
            smtrfCommonditySearch.setVisibility(View.VISIBLE);

            // autoRefresh runs onRefresh, which resets paging to page 1 and sends the query in
            // edtSearch.
            smtrfCommonditySearch.autoRefresh();
        }

        // Returning false lets the default editor handling continue.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean bean) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> lsts) {

    }

    /**
     * Rank lists are not paged: each response gets a new adapter that replaces the old one.
     */
    @Override
    public void showRankList(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> lsts) {

        adapter = new CommondityAddtoComfixAdapter(lsts, this);
        adapter.setClickListener(this);
        rcvwCommondity.setAdapter(adapter);


        // 处理刷新
        switch (refreshMode) {

            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;

        }

        refreshMode = -1;


        DialogHelper.getInstance().dismissAll();

    }

    /**
     * Same handling as showRankList: a new adapter per response, then gesture ending and dialog
     * closing.
     */
    @Override
    public void showRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> lsts) {

        adapter = new CommondityAddtoComfixAdapter(lsts, this);
        adapter.setClickListener(this);
        rcvwCommondity.setAdapter(adapter);


        // 处理刷新
        switch (refreshMode) {

            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;

        }

        refreshMode = -1;


        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Same handling as showRankList for this rank response.
     */
    @Override
    public void showComfixRank(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> lsts) {

        adapter = new CommondityAddtoComfixAdapter(lsts, this);
        adapter.setClickListener(this);
        rcvwCommondity.setAdapter(adapter);


        // 处理刷新
        switch (refreshMode) {

            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;

        }

        refreshMode = -1;


        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAddComfix(AddComfixResponeBean bean) {

    }

    @Override
    public void showDeleteComfixResult(DeleteComfixResponeBean bean) {

    }

    /**
     * Shows the info text from the rank response, then ends any pending gesture and dialog.
     */
    @Override
    public void showComfixRankResult(QueryComfixRankResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

        // 处理刷新
        switch (refreshMode) {

            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;

        }

        refreshMode = -1;

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showComfixRankDetail(QueryComfixRankResponeBean bean) {

        // Same handling as showComfixRankResult.
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

        // 处理刷新
        switch (refreshMode) {

            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;

        }

        refreshMode = -1;

        DialogHelper.getInstance().dismissAll();
    }

    /*
     * 显示数据的方法
     * */
    @Override
    public void showComfixRankPage(QueryComfixRankResponeBean bean) {

        // Shows the info text from a paged rank response; the list is not touched here.
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

        // 处理刷新
        switch (refreshMode) {

            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;

        }

        refreshMode = -1;


        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showCommondityError(String err) {

    }

    /**
     * Runs after a user lookup finishes.
     */
    @Override
    public void getUserInfoCompleted() {

        // 未取到用户信息时关闭等待框
        if (userData == null) {


            // If no user was set, no list request was made, so the dialog opened before
            // loadUserByToken would otherwise stay open.
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onSummaryLoaded(ErrorInfo error) {

    }

    /**
     * Ends any pending gesture and closes the dialog, like the result callbacks.
     */
    @Override
    public void hideProgress() {

        // 处理刷新
        switch (refreshMode) {

            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;

        }

        refreshMode = -1;


        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Same gesture ending and dialog closing as hideProgress.
     */
    @Override
    public void hideLoading() {

        // 处理刷新
        switch (refreshMode) {

            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;

        }

        refreshMode = -1;


        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Same gesture ending and dialog closing as hideProgress.
     */
    @Override
    public void finishRefresh() {

        // 处理刷新
        switch (refreshMode) {

            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;

        }

        refreshMode = -1;


        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void clearList() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showSuccessMessage(String msg) {

    }

    @Override
    public Dialog getDialog() {
        // No dialog is exposed through this view.
        return null;
    }

    @Override
    public void navigate(PageRequest req) {

    }

    /**
     * Builds the product page request from a search row: filter gets the goods ID, startDate gets
     * the goods name, and store and date come from storeDateFilter.
     */
    @Override
    public void onCommodityClick(com.telnobex.sq.bean.respone.commonditybyidorname_add.Data data) {

        FragmentActivity act = getActivity();

        if (act != null && act instanceof ActivityCallback) {

            // Uses page request code 108, and carries sourceTag so the receiver gets the tag given
            // to this fragment.
            PageRequest request = new PageRequest(108);
            GoodsParams childFilter = new GoodsParams();
            childFilter.setFilter(data.getGoodsID());
            childFilter.setStore(storeDateFilter.getStore());
            childFilter.setStartDate(data.getGoodsName());
            childFilter.setDate(storeDateFilter.getDate());
            request.data = childFilter;
            request.tag = sourceTag;

            ((ActivityCallback) act).navigate(request);
        }

    }

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * Same navigation as onCommodityClick, built from a rank row instead of a search row.
     */
    @Override
    public void onCommondityClick(com.telnobex.sq.bean.respone.querycomfixrank.Data data) {
        FragmentActivity act = getActivity();

        if (act != null && act instanceof ActivityCallback) {

            PageRequest request = new PageRequest(108);
            GoodsParams childFilter = new GoodsParams();
            childFilter.setFilter(data.getGoodsID());
            childFilter.setStore(storeDateFilter.getStore());
            childFilter.setStartDate(data.getGoodsName());
            childFilter.setDate(storeDateFilter.getDate());
            request.data = childFilter;
            request.tag = sourceTag;
            ((ActivityCallback) act).navigate(request);
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh asks again for page 1, and loadMode 1 makes the response replace the list.
        refreshMode = 1;
        loadMode = 1;
        pageIndex = 1;

        DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
        // 重新请求数据
        if (userData == null) {
            // With no user yet, loads it first; showUserData then sends the search if currentTab
            // is 3.
            presenter.loadUserByToken(AppConfig.accessToken);
        } else {

            String searchName = edtSearch.getText().toString();
            presenter.searchGoodsToAdd(userData.getId(), searchName, pageIndex, PAGE_SIZE);
        }
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Appends the next page; pageIndex starts from the value the last search response
        // computed, so with 40 results held, this requests page 3.
        loadMode = 2;
        refreshMode = 2;
        pageIndex++;

        DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
        // 重新请求数据
        if (userData == null) {
            presenter.loadUserByToken(AppConfig.accessToken);
        } else {

            String searchName = edtSearch.getText().toString();
            presenter.searchGoodsToAdd(userData.getId(), searchName, pageIndex, PAGE_SIZE);
        }
    }

    @Override
    public void onGlobalLayout() {

        // Removed at once so the initial load runs only on the first layout pass, not on every
        // later one.
        smtrfCommonditySearch.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // The first load of the screen; the dialog is closed by the resulting callback.
        DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
        if (userData == null) {
            presenter.loadUserByToken(AppConfig.accessToken);
        } else {

            // If setUserData ran before layout, the token lookup is skipped and the list is
            // requested directly.
            showUserData(userData);
        }
    }


    @Override
    public void showStatus(String msg) {

    }

    @Override
    public void showRemindList(int code, List<RemindDatas> lsts) {

    }

    @Override
    public void showRemindItem(int logicId, RemindData data) {

    }

    // 按返回键执行
    @Override
    public void onBackPressRequested() {

        // Runs when back is pressed while the waiting dialog is shown; it detaches the presenter
        // and closes the dialogs.
        presenter.detachView();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onGoodsLoaded(ErrorInfo error) {

    }

    @Override
    public void showDeleteComfixDetail(DeleteComfixResponeBean body) {

    }

    @Override
    public void showJsonResult(JsonArray result) {

    }

    /**
     * Same gesture ending and dialog closing as hideProgress.
     */
    @Override
    public void resetState() {

        // 处理刷新
        switch (refreshMode) {

            case 1:

                smtrfCommonditySearch.finishRefresh();
                break;
            case 2:

                smtrfCommonditySearch.finishLoadMore();

                break;
            default:

                break;

        }

        refreshMode = -1;


        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showCommondityInfoList(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> body) {

    }

    @Override
    public void onCategoryLoaded(ErrorInfo error) {

    }

    @Override
    public void onComfixSaved(ErrorInfo error) {


        // Error callbacks like this one only log the message; the refresh state and the dialog are
        // left to other callbacks.
        Logs.error(error.getMessage());
    }

    @Override
    public void onComfixDeleted(ErrorInfo error) {

        Logs.error(error.getMessage());
    }


    @Override
    public void onComfixEdited(ErrorInfo error) {

        Logs.error(error.getMessage());
    }

    @Override
    public void onComfixRemoved(ErrorInfo error) {

    }

    @Override
    public void onTipShown(ErrorInfo error) {

        Logs.error(error.getMessage());

    }

    @Override
    public void onUserLoaded(ErrorInfo error) {

        // Only logs; closing the dialog after a failed user load is done in getUserInfoCompleted.
        Logs.error(error.getMessage());
    }

    @Override
    public void onCategoryReady(ErrorInfo error) {

        Logs.error(error.getMessage());
    }

    @Override
    public void onMarketLoaded(ErrorInfo error) {

        Logs.error(error.getMessage());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the live object, so changes made through it affect the next request and navigation.
     */
    public GoodsParams getStoreDateFilter() {
        return storeDateFilter;
    }

    public Data getUserData() {
        return userData;
    }

    /**
     * If set before the first layout, onGlobalLayout skips the token lookup.
     */
    public void setUserData(Data userData) {
        this.userData = userData;
    }

    /**
     * Must be set before a request or click to affect it; rank requests read only its date, and
     * navigation reads its store and date.
     */
    public void setStoreDateFilter(GoodsParams storeDateFilter) {
        this.storeDateFilter = storeDateFilter;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
