/*
 * Pop-up window that lets the user pick a store from a tree, filled either from a list passed in
 * or, when type is 1 or more, from a store tree the presenter loads asynchronously. Both sources
 * become TreeNode entries in the shared nodes list, which backs a SimpleTreeRecyclerAdapter and is
 * also the full set that keyword search filters. The constructor shapes the frame by type, starts
 * the load, then builds a tree from the passed list; showStoreBody later rebuilds the adapter from
 * the response. Each show call clears any leftover search and reapplies selectedId before
 * redrawing.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.extend.BaseViewExtendsKt;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import app.config2.AppConfig;
import callback.ErrorInfo;
import app.upload.TreeFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter view and waiting-dialog back-press callback, so presenter results and
 * back presses land in the methods below.
 */
public class TreeUserManageWin extends BasePopupWindow
        implements WaitingDialog.BackPressCallback, CruiseShopView {

    // =========================================================
    // 字段 & 注解
    // =========================================================
    @BindView(R.id.rv_tree_shop)
    RecyclerView rv_tree_shop;
    /**
     * Empty-state container, shown in place of rv_tree_shop whenever there is nothing to list.
     */
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    @BindView(R.id.searchEt)
    EditText searchEt;
    /**
     * Visible only while searchEt holds text, and only for type 1 or more, where the text watcher
     * is attached.
     */
    @BindView(R.id.clearSearchIv)
    ImageView clearSearchIv;
    /**
     * Filters with the current text, the same as the keyboard search action.
     */
    @BindView(R.id.searchBtn)
    Button searchBtn;

    /**
     * Handed to every adapter built here, so node clicks go straight to the caller.
     */
    TreeItemClickListener nodeListener;
    private View.OnClickListener clickListener;
    private LayoutInflater inflater;
    /**
     * Children of the first Data entry from the latest successful store response.
     */
    private List<ChildList> childList;
    /**
     * Created only when type is 1 or more; otherwise it stays null.
     */
    private CruiseShopPresenter presenter;
    /**
     * Caller-supplied flat list; when it is null, setupTree builds no adapter.
     */
    List<com.telnobex.sq.bean.respone.task.ChildList> sourceList;
    /**
     * Null until a tree has been built; setupTree or showStoreBody assigns a new instance each
     * time.
     */
    public SimpleTreeRecyclerAdapter adapter;
    private Context context;
    /*** 维护全量数据，供搜索过滤使用 */
    private List<TreeNode> nodes = new ArrayList<>();
    /**
     * Reapplied to the adapter on each show and when a response builds a new adapter; setupTree
     * uses "-1" directly instead.
     */
    private String selectedId = "-1";
    /**
     * Bound to the thread that constructs the popup; used to defer the redraw in refreshTree.
     */
    private Handler handler = new Handler();
    // =========================================================
    // 构造函数
    // =========================================================

    public TreeUserManageWin(Context context,
                             List<com.telnobex.sq.bean.respone.task.ChildList> list,
                             View.OnClickListener click,
                             TreeItemClickListener nodeListener,
                             int type) {
        // Everything below relies on getContentView() and the bound view fields being ready once
        // super returns.
        super(context);

        this.clickListener = click;
        // Requires an Activity context; any other Context fails this cast with a
        // ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.nodeListener = nodeListener;
        this.sourceList = list;
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        initContentView(context, type);

        // Type 0 or less gets no presenter, no search listeners and a translucent backdrop; type 1
        // or more requests the store tree and wires up search.
        if (type >= 1) {
            presenter = new CruiseShopPresenter2(this);
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
            // Passes the access token from AppConfig and an empty second argument; the answer
            // arrives in showStoreBody, showStoreList or onRequestError, and each of them
            // dismisses this waiting dialog.
            presenter.loadStoresTree(AppConfig.accessToken, "");
            bindListeners();
        } else {
            getContentView().setBackgroundColor(Color.parseColor("#33000000"));
        }

        // Runs for every type, so a non-null passed list is shown at once, even while a load is
        // still pending.
        setupTree();

    }

    // =========================================================
    // 内容视图初始化
    // =========================================================
    private void initContentView(Context context, int type) {
        // Types 0 or less keep the inflated layout unchanged.
        if (type < 1) return;

        // Type 1 gives a full-screen dimmed frame where a tap on the root dismisses the popup;
        // type 2 and above inserts a header with a title and a back row, on a white background at
        // full height.
        if (type == 1) {
            getContentView().setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            getContentView().setBackgroundColor(context.getResources().getColor(R.color.black_ap3));
            getContentView().setOnClickListener(this::onRootClicked);
        } else {
            // Inflated without a parent; addView below attaches it at index 0, above the layout's
            // existing children, which requires the content view to be a LinearLayout.
            View v = inflater.inflate(R.layout.base_backrootlayout, null);
            ((TextView) v.findViewById(R.id.report_category_tv)).setText("选择门店");
            ((RelativeLayout) v.findViewById(R.id.rltBackRoot))
                    .setOnClickListener(this::onBackClicked);
            ((LinearLayout) getContentView()).addView(v, 0);
            getContentView().setBackgroundColor(Color.WHITE);
            // Only this branch sets a full height; the other types keep whatever height the base
            // class gives.
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    // =========================================================
    // 扁平节点 & 树形结构构建
    // =========================================================

    /**
     * 将 sourceList 展平为 nodes
     */
    private void addFlatNodes() {
        // Adds one node per item, keyed by id and pid with the item itself as payload; items are
        // not descended into, so the list must already hold every level.
        for (com.telnobex.sq.bean.respone.task.ChildList c : sourceList) {
            TreeNode<com.telnobex.sq.bean.respone.task.ChildList> node = new TreeNode<>(
                    c.getId(), c.getPid(), c.getName(), c);
            nodes.add(node);
        }
    }


    /**
     * 递归展开子节点并加入 nodes
     */
    private void addNodesRecursive(List<ChildList> list) {
        // Builds the nodes in pre-order, so a parent is always added before its children: A with
        // children B (which has child D) and C yields A, B, D, C.
        for (ChildList c : list) {
            TreeNode<ChildList> node = new TreeNode<>(c.getId(), c.getPid(), c.getName(), c);
            nodes.add(node);
            // Recursion stops at a null or empty child list.
            if (c.getChildList() != null && c.getChildList().size() > 0)
                addNodesRecursive(c.getChildList());
        }
    }

    // =========================================================
    // 树形初始化 & 绑定
    // =========================================================
    private void setupTree() {
        // Set up front so the empty view has text even when no list is given.
        report_error_txtv.setText("无可选门店");
        // With a null list no adapter exists yet, so search, clear and refresh do nothing until
        // showStoreBody builds one.
        if (sourceList != null) {
            addFlatNodes();
            rv_tree_shop.setLayoutManager(new LinearLayoutManager(context));
            adapter = new SimpleTreeRecyclerAdapter(
                    rv_tree_shop, context, nodes, 1,
                    R.drawable.tree_open, R.drawable.tree_close);
            adapter.disableCheckBox();
            adapter.setSelectedLabel("-1");
            adapter.setOnTreeNodeClickListener(nodeListener);
            rv_tree_shop.setAdapter(adapter);
        }
    }

    private void bindListeners() {
        // Only toggles the clear icon; filtering runs on the search key or the search button.
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    clearSearchIv.setVisibility(View.GONE);
                } else {
                    clearSearchIv.setVisibility(View.VISIBLE);
                }
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent e) {
                // Returns true only for the search action, so the keyboard does not handle it
                // again; all other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Passes the full nodes list, so each search starts from all nodes rather than
                    // from the previous result.
                    filterNodes(nodes, tv.getText().toString());
                    return true;
                }
                return false;
            }
        });
        clearSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearch();
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterNodes(nodes, searchEt.getText().toString());
            }
        });
    }


    private void refreshTree() {
        // A keyword left over from the last showing is cleared here, which also restores the full
        // node list.
        if (!android.text.TextUtils.isEmpty(searchEt.getText())) {
            clearSearch();
        }
        // Before any tree exists there is nothing to refresh.
        if (adapter == null) return;
        adapter.setSelectedLabel(selectedId);
        // Posted so notifyDataSetChanged runs after the show call has returned, not inside it.
        handler.post(this::notifyTreeChanged);
    }

    private void clearSearch() {
        // setText(null) fires the text watcher, which hides the clear icon.
        searchEt.setText(null);
        if (adapter != null) {
            adapter.setNodes(nodes, 1);
            // Shows the list whether or not nodes is empty.
            showEmptyState(true);
        }
    }

    // =========================================================
    // 搜索过滤
    // =========================================================
    private void filterNodes(List<TreeNode> nodes, String keyword) {
        if (adapter == null) return;
        // The parameter shadows the field; every caller passes the field, so the filter always
        // works on the full set.
        List<TreeNode> result = TreeFilter.filterNodes(nodes, keyword);
        adapter.setNodes(result, 1);
        // The empty view appears only when the keyword matches nothing.
        showEmptyState(!result.isEmpty());

        BaseViewExtendsKt.hideKeyboard(searchEt);
    }

    private void showEmptyState(boolean hasResult) {
        if (hasResult) {
            emp_ll.setVisibility(View.GONE);
            rv_tree_shop.setVisibility(View.VISIBLE);
        } else {
            emp_ll.setVisibility(View.VISIBLE);
            rv_tree_shop.setVisibility(View.GONE);
        }
    }


    // =========================================================
    // 业务接口：门店列表回调
    // =========================================================
    @Override
    public void showStoreList(StoreResponeBean storeResponeBean) {
        // This callback always ends with the empty view shown, the body's info toasted and the
        // waiting dialog closed.
        showEmptyState(false);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, storeResponeBean.getBody().getInfo());
    }

    @Override
    public void onRequestError(ErrorInfo errorInfo) {
        // Leaves the tree and empty view as they were; it only closes the dialog and toasts the
        // message.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    @Override
    public void showStoreBody(Body body) {
        // Success needs code 0 and a non-null, non-empty data list. Otherwise the empty view is shown and the
        // body's info is toasted.
        if (body.getCode() == 0 && body.getData() != null && !body.getData().isEmpty()) {
            List<Data> data = body.getData();
            // Only the first Data entry's children are used; that entry itself gets no node.
            childList = data.get(0).getChildList();

            if (childList != null && childList.size() > 0) {
                // Appends to nodes, so nodes from a passed list, if any, stay in front of the
                // loaded ones.
                addNodesRecursive(childList);
            }

            rv_tree_shop.setLayoutManager(new LinearLayoutManager(context));
            // A new adapter replaces any one from setupTree, and it uses selectedId instead of
            // "-1".
            adapter = new SimpleTreeRecyclerAdapter(
                    rv_tree_shop, context, nodes, 1,
                    R.drawable.tree_open, R.drawable.tree_close);
            adapter.disableCheckBox();
            adapter.setSelectedLabel(selectedId);
            adapter.setOnTreeNodeClickListener(nodeListener);
            rv_tree_shop.setAdapter(adapter);
            // Visibility follows the adapter's item count rather than the size of nodes.
            if (adapter.getItemCount() < 1) {
                emp_ll.setVisibility(View.VISIBLE);
                rv_tree_shop.setVisibility(View.GONE);
            } else {
                emp_ll.setVisibility(View.GONE);
                rv_tree_shop.setVisibility(View.VISIBLE);
            }
            DialogHelper.getInstance().dismissAll();
        } else {
            // Covers a non-zero code, null data and empty data alike.
            emp_ll.setVisibility(View.VISIBLE);
            rv_tree_shop.setVisibility(View.GONE);
            DialogHelper.getInstance().dismissAll();

            AppUtils.showToast(context, body.getInfo());
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Refreshes after showing, so the search reset and redraw apply to the window now on
        // screen.
        super.showAsDropDown(anchor);
        refreshTree();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Same refresh as showAsDropDown, for the other way of showing.
        refreshTree();
    }


    // =========================================================
    // 工具方法
    // =========================================================

    private void onBackClicked(View v) {
        // Back row of the type 2+ header closes the popup.
        dismiss();
    }

    private void onRootClicked(View v) {
        // Tapping the dimmed type 1 frame closes the popup.
        dismiss();
    }

    /**
     * Takes effect at the next show or the next adapter build; it does not redraw by itself.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void onBackPressRequested() {
        // Closes the waiting dialog only; the popup stays open and the request is not cancelled
        // here.
        DialogHelper.getInstance().dismissAll();
    }

    private void notifyTreeChanged() {
        // Assumes adapter is set; refreshTree posts this only after checking that it is.
        adapter.notifyDataSetChanged();
    }

    // =========================================================
    // CruiseShopView 空实现
    // =========================================================
    @Override
    public void showDeductionItemList(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    /**
     * These remaining view callbacks have empty bodies: presenter results of these kinds reach the
     * popup but change nothing in it.
     */
    @Override
    public void showTrendChart(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseShopBeanResList) {
    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n cruiseShopBeanRes_n) {
    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showShopNew(CruiseShopBean_New cruiseShopBean_new) {
    }

    @Override
    public void showSignList(SignListBeanRes sltr) {
    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody cruiseShopBody) {
    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBody) {
    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showScore(ScoreBeanRes_n score4StoreBeanRes) {
    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showAppraise(AppraiseBeanRes_n AppraiseBeanRes_n) {
    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody cruiseShopBody) {
    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody cruiseShopBody) {
    }

    @Override
    public void showSignBody(SignListBody signListBody) {
    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList cruiseShopBeanResList) {
    }

    @Override
    public void showShopError(String msg) {
    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n cruiseShopBeanRes_n) {
    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList cruiseShopBeanResList) {
    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList cruiseShopBeanResList) {
    }

    @Override
    public void showTask(TaskpeopleRespon taskpeopleRespon) {
    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody cruiseShopBody) {
    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList cruiseShopBeanResList) {
    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskpeopleRespon) {
    }

    @Override
    public void showCachedInspections(CruiseShopBodyList cruiseShopBodyList) {
    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showSheetList(CruiseShopBodyList cruiseShopBodyList) {
    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showTimeRanges(CruiseShopBodyList cruiseShopBodyList) {
    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showTaskList(TaskpeopleResponList taskResponseList) {
    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes cruiseShopBeanRes) {
    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList cruiseShopBeanResList) {
    }

    @Override
    public void showShopMessage(String msg) {
    }

    @Override
    public void showBaseResult(BaseRespone userRoleCodeRes) {
    }

    /**
     * Supplies the popup_select_store layout, in which the bound fields and the binding class look
     * up their views by id.
     */
    @Override
    View createContentView() {

        return inflateView(R.layout.popup_select_store);
    }
}
