/*
 * Shows a popup for picking one supplier from a paged list fetched through
 * FreshAssistantPresenter. Building the window inflates one of two layouts depending on
 * fullScreen, binds the views and starts an automatic refresh. Refresh resets page to 1 and
 * load-more advances it; both call loadClaimVenderList with the stored search text. Replies come
 * back through showDetailTime, which rebuilds or extends the claimant list and switches the empty
 * state, while showError rolls the page back. Tapping a row posts the supplier's id and name on
 * EventBus and closes the window; most other view callbacks have empty bodies.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.FreshClaimantAdapter3;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantDetailView;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.event.RefreshEvent;

import callback.ErrorInfo;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseVenderWin extends BasePopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener, FreshAssistantDetailView {
    /**
     * title_tv and back_root are looked up by hand only outside full-screen mode, so in full
     * screen both stay null.
     */
    TextView title_tv;
    RelativeLayout back_root;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.rv_tree_cate)
    RecyclerView rv_tree_cate;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.sel_cate_ll)
    LinearLayout sel_cate_ll;
    @BindView(R.id.ll_tree_cate)
    LinearLayout ll_tree_cate;
    @BindView(R.id.lv_tree_cate)
    ListView lv_tree_cate;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.search_area_ll)
    LinearLayout search_area_ll;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    InputMethodManager input_manager;
    FreshClaimantAdapter3 adapter;

    // search param
    private int page = 1;
    private int page_size = 15;
    /**
     * This is the query from the last search() call, not the live text of the box. Refresh and
     * load-more both reuse it, so every page belongs to the same query.
     */
    private String search_text = "";
    /**
     * It stays true until the first reply with code 0 is handled, and it picks which empty-state
     * message is shown.
     */
    private boolean first_load = true;

    // 供应商列表
    private List<FreshClaimantList> claimants = new LinkedList<>();
    // 选择的供应商
    private List<VenderList> venders = new LinkedList<>();

    /**
     * Created with this window as its view, so request results arrive in the show* callbacks
     * below.
     */
    private FreshAssistantContract presenter;

    public ChooseVenderWin(Context context) {
        this(context, false);
    }

    public ChooseVenderWin(Context context, boolean fullScreen) {
        // The content view is read from getContentView() right after super, so createContentView's
        // layout must be the one ButterKnife binds below.
        super(context, fullScreen);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        init(getContentView());
    }

    private void init(View view) {
        initViews(view);
    }

    private void initViews(View view) {
        // Binding must come first because every following line uses the bound fields.
        ButterKnife.bind(this, view);

        // 头部控件
        if (!isFullScreen()) {
            title_tv = view.findViewById(R.id.title_tv);
            back_root = view.findViewById(R.id.rltBackRoot);
            back_root.setOnClickListener(this);
            title_tv.setText("选择供应商");
        }

        search_et.setHint("供应商编码/名称");

        presenter = new FreshAssistantPresenter(this);
        SmartRefreshLayout smartRefreshLayout = smart_refresh;
        MaterialHeader header = new MaterialHeader(this.getActivity());

        // Color.alpha(0) is 0, so the header's primary colour is 0, which is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        smartRefreshLayout.setRefreshHeader(header);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_cate.setLayoutManager(linearLayoutManager);
        // The RecyclerView is hidden; rows are shown in lv_tree_cate inside ll_tree_cate instead.
        rv_tree_cate.setVisibility(View.GONE);

        ll_tree_cate.setVisibility(View.VISIBLE);

        // 多选部分
        sure_btn.setOnClickListener(this);

        // 单选部分
        ll_tree_cate.setOnClickListener(this);
        // Picking a row is handled in onItemClick, which closes the window after one choice.
        lv_tree_cate.setOnItemClickListener(this);

        // 指定选中分类
        sel_cate_ll.setVisibility(View.GONE);

        // Kept so search() and onClick can hide the soft keyboard.
        input_manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        search_et.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        search_tv.setOnClickListener(v -> onSearchClick(v));

        smart_refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        smart_refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // autoRefresh fires the refresh listener, so onRefresh requests page 1 as soon as the
        // window is built.
        smart_refresh.autoRefresh();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action key starts a search. Returning false leaves the editor's default
        // handling of the action in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        return false;
    }

    private void onSearchClick(View v) {
        search();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always asks for page 1, which makes showDetailTime clear the old rows before
        // adding new ones.
        page = 1;
        presenter.loadClaimVenderList(page, page_size, search_text);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, so failures must lower it again. For example,
        // with pages 1 and 2 loaded, load-more asks for 3; if that fails, page returns to 2 and
        // the next load-more asks for 3 again.
        ++page;
        presenter.loadClaimVenderList(page, page_size, search_text);
    }

    @Override
    public void showDetailHeader(FreshAssistantRes res) {

    }

    @Override
    public void showDetailBody(FreshAssistantRes res) {

    }

    @Override
    public void showDetailTag(FreshAssistantRes res) {

    }

    /**
     * Receives the supplier page requested by loadClaimVenderList. A non-zero body code shows the empty
     * state and the server message, and returns without touching the list.
     */
    @Override
    public void showDetailTime(FreshAssistantRes res) {
        // Open dialogs are closed first on both the error path and the success path.
        DialogHelper.getInstance().dismissAll();

        if (res.getBody().getCode() != 0) {
            emp_ll.setVisibility(View.VISIBLE);
            search_area_ll.setVisibility(View.GONE);
            lv_tree_cate.setVisibility(View.GONE);
            AppUtils.showToast(getActivity(), res.getBody().getInfo());
            // The page > 1 guard keeps page at 1 or above; on a failed refresh it is already 1.
            if (page > 1) {
                page--;
            }
            // Both are ended because this callback cannot tell whether a refresh or a load-more
            // made the request.
            smart_refresh.finishRefresh();
            smart_refresh.finishLoadMore();
            return;
        }

        rv_tree_cate.setVisibility(View.GONE);
        ll_tree_cate.setVisibility(View.VISIBLE);

        // Page 1 means a refresh or a new search, so old rows are dropped and the results replace
        // them instead of being appended.
        if (page == 1) {
            claimants.clear();
        }
        claimants.addAll(res.getBody().getData().getList());

        // Later pages reuse the adapter, which holds the same claimants list, and only notify it.
        // Page 1 builds a new adapter and clears venders, so any selection made before the reload
        // is lost.
        if (adapter != null && page != 1) {
            adapter.notifyDataSetChanged();
        } else {
            venders.clear();
            adapter = new FreshClaimantAdapter3(getActivity(), claimants, this, 0, venders, fullScreen);
            lv_tree_cate.setAdapter(adapter);
        }

        // When the very first load is empty, the message says no suppliers have been added yet and
        // the search area is hidden. Later empty results keep the search area visible with a
        // no-data message, so the query can be changed.
        if (adapter.getCount() < 1) {
            emp_ll.setVisibility(View.VISIBLE);
            if (first_load) {
                search_area_ll.setVisibility(View.GONE);
                report_error_txtv.setText("还未添加供应商");
            } else {
                search_area_ll.setVisibility(View.VISIBLE);
                report_error_txtv.setText("暂无数据");
            }
            lv_tree_cate.setVisibility(View.GONE);
        } else {
            emp_ll.setVisibility(View.GONE);
            search_area_ll.setVisibility(View.VISIBLE);
            lv_tree_cate.setVisibility(View.VISIBLE);
        }

        // Only set after a reply with code 0; the non-zero-code branch returns earlier and leaves
        // it true.
        first_load = false;

        // Both indicators close after a 500 ms delay, for the same reason the error path ends
        // both.
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);
    }

    void search() {
        smart_refresh.setVisibility(View.VISIBLE);
        emp_ll.setVisibility(View.GONE);
        // The query is read once here and stored for every later page request.
        search_text = search_et.getText().toString();
        input_manager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        // autoRefresh goes through onRefresh, so a new query always starts again from page 1.
        smart_refresh.autoRefresh();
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
    public void showDetailListPage(FreshAssistantResList res) {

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
    public void showDetailMessage(String msg) {

    }

    @Override
    public void showDetailExtra(FreshAssistantRes res) {

    }

    /**
     * Errors close dialogs, show a toast and end the refresh or load-more. The list stays as it is,
     * and the page number of a failed load-more is stepped back.
     */
    @Override
    public void showError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getActivity(), error.getMessage());
        // Same rollback as the non-zero-code path, so the failed page is requested again on the
        // next load-more.
        if (page > 1) {
            page--;
        }
        smart_refresh.finishRefresh();
        smart_refresh.finishLoadMore();
    }

    @Override
    public void onBackPressRequested() {

    }

    @Override
    public void showDetailRecord(FreshAssistantRes res) {

    }

    @Override
    View createContentView() {
        // The layout depends on isFullScreen(). Both layouts must contain every id looked up in
        // ChooseVenderWin_ViewBinding, because a missing id throws there.
        return isFullScreen() ? inflateView(R.layout.fragment_fresh_cate_land) : inflateView(R.layout.fragment_fresh_cate);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // Every click hides the keyboard first; only the back view then dismisses the window.
        if (input_manager != null) {
            input_manager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }

        if (R.id.rltBackRoot == v.getId()) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.lv_tree_cate == parent.getId()) {
            // The row's FreshClaimantList comes from the adapter. Its id and name are posted in a
            // RefreshEvent with code 9, and the window closes right after posting.
            FreshClaimantList vender = (FreshClaimantList) parent.getAdapter().getItem(position);
            EventBus.getDefault().post(new RefreshEvent(9, vender.getVenderId(), vender.getVenderName()));
            dismiss();
        }
    }
}
