/*
 * Fragment listing goods for the selected categories, with paging, keyword search and sorting by
 * goods code or name. The host sets cateIds, mode, sourceId, shopId and shopName first.
 * onSaveInstanceState saves them and onCreateView restores them. Pull-to-refresh, load-more,
 * search and the sort headers call presenter.loadFreshGoodsList with pageNo, pageSize, the
 * category ids, the keyword and the sort settings. showDetailTime takes each page: page 1 replaces
 * the list and later pages append to it. Tapping a row either posts the picked goods back and
 * closes (mode 1) or asks the host activity to navigate to another page with the goods id.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.telnobex.sq.sh.adapter.common.FreshGoodsRecycleAdapt;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantDetailView;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*****************************************************
 *
 * 鲜助手：商品列表碎片
 *
 ******************************************************/
public class FreshGoodsFragment extends BaseFragment implements FreshAssistantDetailView, View.OnClickListener {
    public static final String TAG = FreshGoodsFragment.class.getName();
    private FreshAssistantContract presenter;

    /**
     * Replaced whenever page 1 arrives and only notified for later pages.
     */
    private FreshGoodsRecycleAdapt adapter;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    //标题
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.rv_tree_good)
    RecyclerView rv_tree_good;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.goods_code_rl)
    RelativeLayout goods_code_rl;
    @BindView(R.id.goods_name_rl)
    RelativeLayout goods_name_rl;
    @BindView(R.id.goods_code)
    TextView goods_code;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    View rootView;
    private Context context;
    InputMethodManager inputMethodManager;


    /**
     * Sent with every goods request; restored from saved state only when the root view is first
     * inflated.
     */
    public List<String> cateIds = new LinkedList<>();
    /**
     * 1 returns the tapped goods through EventBus, 2 navigates with PageRequest 19, and any other
     * value navigates with PageRequest 15.
     */
    public int mode = 0;
    public String sourceId = "";
    public String shopId = "";
    public String shopName = "";


    /**
     * 1-based page number. Refresh and search reset it to 1, load-more increments it and failures
     * decrement it when above 1. For example, after pages 1 and 2, load-more requests 3; a failure
     * sets it back to 2.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private String keyword = "";// 搜索关键字


    /**
     * Shared by both sort columns and flipped on every header tap. Starting from goodsId/ASC, a
     * tap on the name header gives goodsName/DESC, not ASC.
     */
    private String sortOrder = "ASC";//排序方式

    private String sortField = "goodsId";//(goodsId:商品编码 goodsName:商品名)


    /**
     * Backing list handed to the adapter; it is cleared when page 1 arrives, so it only grows
     * across later pages.
     */
    private List<FreshClaimantList> goodsList = new LinkedList<>();



    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, including row taps, before dispatching.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0); //强制隐藏键盘


        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.goods_code_rl == v.getId()) {//商品编码排序按钮

            sortField = "goodsId";

            if (sortOrder.equals("ASC")) sortOrder = "DESC";
            else sortOrder = "ASC";

            updateSortIcons();

        } else if (R.id.goods_name_rl == v.getId()) {//商品名称排序按钮

            sortField = "goodsName";

            if (sortOrder.equals("ASC")) sortOrder = "DESC";
            else sortOrder = "ASC";

            updateSortIcons();
        } else if (R.id.label_sel_cl == v.getId()) {
            // The adapter receives this::onClick, and the row view's tag is read as its
            // FreshClaimantList.
            FreshClaimantList list = (FreshClaimantList) v.getTag();
            if (mode == 1) {//拾取数据
                // Posts the picked goods id and name as a RefreshEvent with code 6, then leaves
                // this screen.
                EventBus.getDefault().post(new RefreshEvent(6, list.getGoodsId(), list.getgoodsName()));
                getActivity().onBackPressed();
            } else if (mode == 2) {

                // The cast below requires the host activity to implement ActivityCallback.
                PageRequest pageRequest = new PageRequest(19);
                pageRequest.id = sourceId;
                pageRequest.storeId = shopId;
                pageRequest.goodsId = list.getGoodsId();
                pageRequest.shopName = shopName;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            } else {

                PageRequest pageRequest = new PageRequest(15);
                pageRequest.id = sourceId;
                pageRequest.storeId = shopId;
                pageRequest.goodsId = list.getGoodsId();
                pageRequest.shopName = shopName;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this fragment to the host's fragmentStack once, and only when the host is an
        // Assistant_FreshActivity.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated only once, but initView below runs on every call, so each view
        // recreation rebinds the views, creates a new presenter and starts another auto refresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_good, container, false);

            if (savedInstanceState != null) {//回复销毁状态
                mode = savedInstanceState.getInt("flag");
                sourceId = savedInstanceState.getString("id");
                shopId = savedInstanceState.getString("shopId");
                shopName = savedInstanceState.getString("shopName");

                // cateIds was saved as Object[] through toArray, so each element is cast back to
                // String and appended.
                for (Object obj : (Object[]) savedInstanceState.getSerializable("cateIds")) {
                    cateIds.add((String) obj);
                }
            }
        }

        initView(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {

        // Detaching the presenter stops it from calling back into a destroyed view.
        if (presenter != null)
            presenter.detachView();
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0); //强制隐藏键盘

        super.onDestroyView();
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        txtvTitle.setText("选择商品");
        // The activity window no longer resizes or pans for the keyboard while this screen is set
        // up.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        presenter = new FreshAssistantPresenter(this);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) is 0, so the refresh header's primary color is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        smart_refresh.setRefreshHeader(header);
        rltBackRoot.setOnClickListener(this::onClick);
        goods_code_rl.setOnClickListener(this::onClick);
        goods_name_rl.setOnClickListener(this::onClick);

        rv_tree_good.setLayoutManager(new LinearLayoutManager(context));

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        /**
         * 输入完毕搜索
         */
        search_et.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action triggers a search; returning false leaves the
            // default editor handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                if (!TextUtils.isEmpty(search_et.getText())) {
                    keyword = v.getText().toString();
                } else {
                    keyword = "";
                }

                search();
            }
            return false;
        });


        /**
         * 点击搜索
         */
        search_tv.setOnClickListener((View v) -> {
            // Unlike the keyboard action, the raw text is used as is, so an empty field searches
            // with "".
            keyword = search_et.getText().toString();
            search();

        });

        // Resets to page 1 and shows the list again before the request, so a previously empty
        // result can be refreshed into view.
        smart_refresh.setOnRefreshListener(refreshLayout -> {//下拉刷新
            pageNo = 1;
            smart_refresh.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            presenter.loadFreshGoodsList(pageNo, pageSize, this.cateIds, keyword, sortField, sortOrder, "", "", "1");

        });

        smart_refresh.setOnLoadMoreListener(refreshLayout -> {//上拉加载更多
            // The page advances before the request. A failure moves it back, so the next
            // load-more asks for the failed page again.
            presenter.loadFreshGoodsList(++pageNo, pageSize, cateIds, keyword, sortField, sortOrder, "", "", "1");

        });

        // autoRefresh fires the refresh listener above, which loads page 1 when the view is built.
        smart_refresh.autoRefresh();
    }

    /**
     * Starts a keyword search from page 1 with empty sort field and order and resets both sort
     * icons to none. sortField and sortOrder themselves keep their values, and later refresh and
     * load-more requests send them.
     */
    void search() {

        pageNo = 1;

        //强制隐藏键盘
        inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0); //强制隐藏键盘

        // The waiting dialog is closed by showDetailTime or showError, or by a back press through
        // onBackPressRequested.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "正在搜索...", this);

        //设置右边按钮
        final Drawable selIconNone = getResources().getDrawable(R.drawable.blue_sort_none);
        selIconNone.setBounds(0, 0, selIconNone.getMinimumWidth(), selIconNone.getMinimumHeight());
        goods_name.setCompoundDrawables(null, null, selIconNone, null);
        goods_code.setCompoundDrawables(null, null, selIconNone, null);


        //发起搜索
        presenter.loadFreshGoodsList(pageNo, pageSize, cateIds, keyword, "", "", "", "", "1");

    }

    /**
     * The active sort column gets an ascending or descending icon and the other column gets the
     * neutral one; autoRefresh then reloads page 1 with the new sort through the refresh listener.
     */
    void updateSortIcons() {

//设置右边按钮
        if (sortField.equals("goodsId")) {//商品编号

            Drawable selIcon;

            if (sortOrder.equals("ASC")) selIcon = getResources().getDrawable(R.drawable.blue_sort_asce);
            else selIcon = getResources().getDrawable(R.drawable.blue_sort_desc);

            // setCompoundDrawables draws with the drawable's own bounds, so they are set first or
            // the icon would not appear.
            selIcon.setBounds(0, 0, selIcon.getMinimumWidth(), selIcon.getMinimumHeight());
            goods_code.setCompoundDrawables(null, null, selIcon, null);

            final Drawable selIconNone = getResources().getDrawable(R.drawable.blue_sort_none);
            selIconNone.setBounds(0, 0, selIconNone.getMinimumWidth(), selIconNone.getMinimumHeight());
            goods_name.setCompoundDrawables(null, null, selIconNone, null);

        } else {

            Drawable selIcon;

            if (sortOrder.equals("ASC")) selIcon = getResources().getDrawable(R.drawable.blue_sort_asce);
            else selIcon = getResources().getDrawable(R.drawable.blue_sort_desc);

            selIcon.setBounds(0, 0, selIcon.getMinimumWidth(), selIcon.getMinimumHeight());
            goods_name.setCompoundDrawables(null, null, selIcon, null);

            final Drawable selIconNone = getResources().getDrawable(R.drawable.blue_sort_none);
            selIconNone.setBounds(0, 0, selIconNone.getMinimumWidth(), selIconNone.getMinimumHeight());
            goods_code.setCompoundDrawables(null, null, selIconNone, null);
        }

        smart_refresh.autoRefresh();

    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;

    }

    @Override
    public void onFragmentMessage(Message messageype) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onCreateView.
        outState.putInt("flag", mode);
        outState.putString("id", sourceId);
        outState.putString("shopId", shopId);
        outState.putString("shopName", shopName);

        // toArray yields an Object[], which can be stored as Serializable; hence the Object[] cast
        // on restore.
        outState.putSerializable("cateIds", cateIds.toArray());
    }


    /**
     * Of the detail callbacks, only showDetailTime and showError act; the others are empty.
     */
    @Override
    public void showDetailList(FreshAssistantResList bean) {

    }


    @Override
    public void showDetailHeader(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailBody(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailTag(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailImage(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailRecord(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailStatus(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailMark(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailLink(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailOwner(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailListPage(FreshAssistantResList bean) {

    }

    @Override
    public void showDetailNote(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailExtra(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailFooter(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailMessage(String statement) {

    }

    @Override
    public void navigate(PageRequest bean) {

    }

    @Override
    public void showDetailAlert(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailSummary(FreshAssistantRes bean) {

    }

    @Override
    public void showDetailTip(FreshAssistantRes bean) {

    }

    @Override
    public void showError(ErrorInfo error) {
        // Ends the refresh or load-more animation after 500 ms, whichever one is running.
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);
        // Rolls back the page that load-more advanced, so the next load-more asks for it again.
        if (pageNo > 1) pageNo--;
        AppUtils.showToast(context, error.getMessage());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onBackPressRequested() {
        // Closes the waiting dialog when back is pressed during a search.
        DialogHelper.getInstance().dismissAll();

    }


    /**
     * Handles a page of goods. A null bean or a non-zero body code is a failure.
     */
    @Override
    public void showDetailTime(FreshAssistantRes bean) {

        DialogHelper.getInstance().dismissAll();
        if (null != bean && bean.getBody().getCode() == 0) {

            // Page 1 starts a new result set, after a refresh, a search or a sort change.
            if (pageNo == 1)
                goodsList.clear();

            goodsList.addAll(bean.getBody().getData().getList());

            // Page 1 gets a fresh adapter; later pages only notify the adapter. For example, 15
            // rows from page 1 plus 10 from page 2 give 25 rows shown after notifyDataSetChanged.
            if (adapter == null || pageNo == 1) {

                adapter = new FreshGoodsRecycleAdapt(goodsList, this::onClick);

                rv_tree_good.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }


            // With no rows, the refresh layout is hidden and the empty view is shown, so a new
            // search or a refresh brings the list back.
            if (goodsList.size() < 1) {
                smart_refresh.setVisibility(View.GONE);
                emp_ll.setVisibility(View.VISIBLE);
            } else {
                smart_refresh.setVisibility(View.VISIBLE);
                emp_ll.setVisibility(View.GONE);
            }

            smart_refresh.finishRefresh(500);
            smart_refresh.finishLoadMore(500);
        } else {
            smart_refresh.finishRefresh(500);
            smart_refresh.finishLoadMore(500);
            // Same rollback as showError; the server's info text is shown only when a bean was
            // returned.
            if (pageNo > 1) pageNo--;
            if (null != bean)
                AppUtils.showToast(getContext(), bean.getBody().getInfo());
        }

    }



}
