/*
 * Shows a searchable, sortable, paged list of fresh goods in a popup and reports the chosen item
 * through EventBus. initView wires the listeners and calls autoRefresh, which runs onRefresh. Each
 * load sends the shared pageNo, pageSize, keyword and sort state to the presenter, which answers
 * through showDetailTime on success or showError on failure. Refresh, search and sort taps restart
 * at page 1, load-more moves to the next page, and a failed load moves pageNo back. Tapping a row
 * posts a RefreshEvent with the goods id and name, then closes the popup.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.FreshGoodsRecycleAdapt;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantDetailView;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.event.RefreshEvent;
import callback.ErrorInfo;

public class ChooseGoodsWin extends BasePopupWindow implements View.OnClickListener, FreshAssistantDetailView {

    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.goods_code)
    TextView goods_code;
    @BindView(R.id.goods_code_rl)
    RelativeLayout goods_code_rl;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.goods_name_rl)
    RelativeLayout goods_name_rl;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.rv_tree_good)
    RecyclerView rv_tree_good;


    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;


    /**
     * Looked up only when the popup is not full screen; otherwise they stay null.
     */
    TextView titleView;
    RelativeLayout backRoot;

    private FreshAssistantContract presenter;
    private FreshGoodsRecycleAdapt adapter;
    /**
     * Holds the rows of all loaded pages and is cleared only when a page 1 result arrives.
     */
    private List<FreshClaimantList> goodsList = new LinkedList<>();

    /**
     * 当前页数
     */
    private int pageNo = 1;
    /**
     * 每页显示记录数
     */
    private int pageSize = 15;
    /**
     * 模糊查询关键字
     */
    private String keyword = "";
    /**
     * 升序或降序
     */
    private String sortOrder = "ASC";
    /**
     * 排序字段
     */
    private String sortField = "goodsId";

    InputMethodManager inputMethodManager;


    public ChooseGoodsWin(Context activity) {
        this(activity, false);
    }

    /**
     * Fills the screen and requests INPUT_METHOD_NEEDED, so the soft keyboard can open for the
     * search box inside the popup.
     */
    public ChooseGoodsWin(Context activity, boolean fullScreen) {
        super(activity, fullScreen);
        // 设置弹出窗体的宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        init(getContentView());
    }

    private void init(View contentView) {
        initView(contentView);

    }

    private void initView(View contentView) {
        if (!isFullScreen()) {
            backRoot = contentView.findViewById(R.id.rltBackRoot);
            titleView = contentView.findViewById(R.id.title_tv);
            backRoot.setOnClickListener(this::onClick);
            titleView.setText("选择商品");
        }

        presenter = new FreshAssistantPresenter(this);
        MaterialHeader header = new MaterialHeader(getActivity());
        // Color.alpha(0) is 0, so the header's primary color is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        smart_refresh.setRefreshHeader(header);

        goods_code_rl.setOnClickListener(this::onClick);
        goods_name_rl.setOnClickListener(this::onClick);

        rv_tree_good.setLayoutManager(new LinearLayoutManager(getActivity()));

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        search_et.setOnEditorActionListener(this::onEditorAction);
        search_tv.setOnClickListener(this::onSearchClick);
        smart_refresh.setOnRefreshListener(this::onRefresh);
        smart_refresh.setOnLoadMoreListener(this::onLoadMore);
        // Fires the refresh listener, so the first page loads as soon as the popup is built.
        smart_refresh.autoRefresh();

    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // Only the IME search action starts a query; an empty box sends the query with an
            // empty keyword.
            if (!TextUtils.isEmpty(search_et.getText())) {
                keyword = v.getText().toString();
            } else {
                keyword = "";
            }

            search();
        }
        // Returning false leaves the action unconsumed, so the default IME handling still runs.
        return false;
    }

    private void onSearchClick(View v) {
        keyword = search_et.getText().toString();
        search();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes showDetailTime replace the old rows; the list is shown again
        // in case an earlier empty result hid it.
        pageNo = 1;

        smart_refresh.setVisibility(View.VISIBLE);
        emp_ll.setVisibility(View.GONE);

        // Unlike search(), this request sends the current sortField and sortOrder.
        presenter.loadFreshGoodsList(pageNo, pageSize, new LinkedList<>(), keyword, sortField, sortOrder, "", "", "");
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request. If the request fails, onRequestFailed steps it back: page 3
        // failing leaves pageNo at 2, so the next load-more asks for page 3 again.
        pageNo++;
        presenter.loadFreshGoodsList(pageNo, pageSize, new LinkedList<>(), keyword, sortField, sortOrder, "", "", "");
    }

    @Override
    public void showDetailHeader(FreshAssistantRes res) {

    }

    @Override
    public void showDetailBody(FreshAssistantRes res) {

    }

    @Override
    public void showDetailFooter(FreshAssistantRes res) {

    }

    @Override
    public void showDetailImage(FreshAssistantRes res) {

    }

    @Override
    public void showDetailStatus(FreshAssistantRes res) {

    }

    @Override
    public void showDetailTag(FreshAssistantRes res) {

    }

    @Override
    public void showDetailOwner(FreshAssistantRes res) {

    }

    @Override
    public void showDetailLink(FreshAssistantRes res) {

    }

    @Override
    public void showDetailNote(FreshAssistantRes res) {

    }

    @Override
    public void showDetailMark(FreshAssistantRes res) {

    }

    @Override
    public void showDetailList(FreshAssistantResList res) {

    }

    @Override
    public void showDetailTime(FreshAssistantRes res) {

        DialogHelper.getInstance().dismissAll();

        // A missing response, or a body code other than 0, counts as failure. The server's info is
        // shown when a response exists, and the page counter is rolled back.
        if (res == null || res.getBody().getCode() != 0) {
            if (res != null)
                AppUtils.showToast(getActivity(), res.getBody().getInfo());
            onRequestFailed();
            return;
        }

        // A first page replaces the rows; later pages append to them.
        if (pageNo == 1) {
            goodsList.clear();
        }

        goodsList.addAll(res.getBody().getData().getList());

        // A new adapter is built for every first page and whenever none exists; later pages reuse
        // it and only notify. The adapter receives this::onClick, so row taps arrive in onClick.
        if (adapter != null && pageNo != 1) {
            adapter.notifyDataSetChanged();
        } else {

            adapter = new FreshGoodsRecycleAdapt(goodsList, this::onClick, fullScreen);
            rv_tree_good.setAdapter(adapter);
        }

        // When no rows are held, the list is hidden and the empty view is shown in its place.
        if (goodsList.size() < 1) {
            smart_refresh.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
        } else {
            smart_refresh.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
        }
        // Ends whichever refresh or load-more produced this result, after a 500 ms delay.
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);
    }

    @Override
    public void showDetailAlert(FreshAssistantRes res) {

    }

    @Override
    public void showDetailSummary(FreshAssistantRes res) {

    }

    @Override
    public void showDetailTip(FreshAssistantRes res) {

    }

    @Override
    public void showDetailMessage(String res) {

    }

    @Override
    public void showDetailExtra(FreshAssistantRes res) {

    }

    @Override
    public void showDetailRecord(FreshAssistantRes res) {

    }

    @Override
    public void showDetailListPage(FreshAssistantResList res) {

    }

    @Override
    public void onBackPressRequested() {

    }

    @Override
    public void showError(ErrorInfo error) {

        // Shares the failure path with showDetailTime: the message is shown as a toast and the
        // page is rolled back.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getActivity(), error.getMessage());
        onRequestFailed();
    }

    private void onRequestFailed() {
        // Page 1 is never decremented, so pageNo stays at 1 or above.
        if (pageNo > 1)
            pageNo--;
        smart_refresh.finishRefresh();
        smart_refresh.finishLoadMore();
    }

    @Override
    View createContentView() {
        if (isFullScreen())
            return inflateView(R.layout.fragment_fresh_good_land);
        else
            return inflateView(R.layout.fragment_fresh_good);
    }

    void search() {
        // Restarts at page 1, sets both column icons to the neutral one, and sends the request
        // with empty sort values. sortField and sortOrder keep their old values, so a later
        // refresh or load-more sorts by them again.
        pageNo = 1;
        inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);

        // This dialog is dismissed through DialogHelper in showDetailTime or showError.
        DialogHelper.getInstance().showMessageDialog(getActivity(), "正在搜索...", this, false);
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.blue_sort_none);
        // setCompoundDrawables draws with the drawable's bounds, so they must be set first; both
        // columns share this one Drawable instance.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        goods_name.setCompoundDrawables(null, null, drawable, null);
        goods_code.setCompoundDrawables(null, null, drawable, null);

        presenter.loadFreshGoodsList(pageNo, pageSize, new LinkedList<>(), keyword, "", "", "", "", "");
    }

    @Override
    public void onClick(View v) {
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);

        if (R.id.rltBackRoot == v.getId()) {
            dismiss();
        } else if (R.id.goods_code_rl == v.getId()) {
            sortField = "goodsId";
            if (sortOrder.equals("ASC")) {
                sortOrder = "DESC";
            } else {
                sortOrder = "ASC";
            }
            updateSortIcons();

        } else if (R.id.goods_name_rl == v.getId()) {
            sortField = "goodsName";

            if (sortOrder.equals("ASC")) {
                sortOrder = "DESC";
            } else {
                sortOrder = "ASC";
            }

            updateSortIcons();
        } else if (R.id.label_sel_cl == v.getId()) {

            // List rows carry their FreshClaimantList in the view tag. The event is posted with
            // type 8 and that row's goods id and name, then the popup closes.
            FreshClaimantList freshClaimantList = (FreshClaimantList) v.getTag();
            EventBus.getDefault().post(new RefreshEvent(8, freshClaimantList.getGoodsId(), freshClaimantList.getgoodsName()));
            dismiss();
        }
    }

    void updateSortIcons() {

        // This returns early when smart_refresh.isRefreshing() or smart_refresh.isLoading() is true. The sort fields have already
        // changed by then, and the next refresh uses them.
        if (smart_refresh.isRefreshing() || smart_refresh.isLoading())
            return;

        // The active column gets the ascending or descending icon, and the other column gets the
        // neutral one.
        if (sortField.equals("goodsId")) {

            Drawable drawable;
            if (sortOrder.equals("ASC")) {
                drawable = getActivity().getResources().getDrawable(R.drawable.blue_sort_asce);
            } else {
                drawable = getActivity().getResources().getDrawable(R.drawable.blue_sort_desc);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            goods_code.setCompoundDrawables(null, null, drawable, null);
            Drawable drawable_none = getActivity().getResources().getDrawable(R.drawable.blue_sort_none);
            drawable_none.setBounds(0, 0, drawable_none.getMinimumWidth(), drawable_none.getMinimumHeight());
            goods_name.setCompoundDrawables(null, null, drawable_none, null);
        } else {
            Drawable drawable;
            if (sortOrder.equals("ASC")) {
                drawable = getActivity().getResources().getDrawable(R.drawable.blue_sort_asce);
            } else {
                drawable = getActivity().getResources().getDrawable(R.drawable.blue_sort_desc);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            goods_name.setCompoundDrawables(null, null, drawable, null);
            Drawable drawable_none = getActivity().getResources().getDrawable(R.drawable.blue_sort_none);
            drawable_none.setBounds(0, 0, drawable_none.getMinimumWidth(), drawable_none.getMinimumHeight());
            goods_code.setCompoundDrawables(null, null, drawable_none, null);
        }
        // Starts a refresh through onRefresh, which reloads page 1 with the new sort.
        smart_refresh.autoRefresh();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
