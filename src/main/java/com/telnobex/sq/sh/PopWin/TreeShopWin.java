/*
 * Shows a full-screen popup where the user picks stores from a tree, then passes the picks back
 * through ShopSelectListener. Showing the window asks the presenter for the store tree.
 * showStoreBody then flattens the returned ChildList hierarchy into treeNodes, builds the adapter
 * and derives the parent check states. From then on, adapter callbacks reach onCheckChanged, which
 * keeps the count label, the confirm button and the select-all box in step. The confirm button
 * runs submitSelection, which rebuilds selectedShops from the node flags and reports either that
 * list or, in selectMode, a comma-joined id string. preselectedShops and excludedShops are copied
 * in the constructor and seed or override node states while the tree is built.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import app.config2.AppConfig;
import callback.ErrorInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the presenter's view, so many of the overridden callbacks below have empty bodies and
 * exist only to satisfy the supertypes.
 */
public class TreeShopWin extends BasePopupWindow implements CruiseShopView, View.OnClickListener, SimpleTreeRecyclerAdapter.OnCheckListener {
    private Context context;
    /**
     * Filled from R.id.rv_tree_people; showStoreBody attaches the tree adapter to it.
     */
    @BindView(R.id.rv_tree_people)
    RecyclerView rv_tree_shop;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.choose_rl)
    RelativeLayout choose_rl;

    @BindView(R.id.base_title_rl)
    RelativeLayout base_title_rl;

    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;

    @BindView(R.id.empty_shop)
    TextView empty_shop;

    @BindView(R.id.cb_select_all)
    CheckBox cb_select_all;

    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_tv)
    TextView search_tv;

    @BindView(R.id.sel_people_ll)
    LinearLayout sel_people_ll;

    @BindView(R.id.select_all_ll)
    LinearLayout select_all_ll;

    @BindView(R.id.ll_tree_people)
    LinearLayout ll_tree_people;

    @BindView(R.id.search_area_ll)
    LinearLayout search_area_ll;

    @BindView(R.id.select_show_tv)
    TextView select_show_tv;

    /**
     * Null until the first showStoreBody. submitSelection returns early and showAtLocation skips
     * its reset while it is null, but onCheckChanged and the select-all branch of onClick expect
     * it to be set.
     */
    SimpleTreeRecyclerAdapter adapter;
    /**
     * Flat pre-order list of every node made by buildTree, each parent ahead of its descendants.
     * It is handed to the adapter and walked by applyCheckStates, and buildTree only ever appends
     * to it.
     */
    protected List<TreeNode> treeNodes = new LinkedList<>();

    protected List<TreeNode> pendingNodes = new LinkedList<>();
    /**
     * Shops that start out checked; copied from the constructor argument and matched by id in
     * buildTree.
     */
    public List<ChildList> preselectedShops = new LinkedList<>();
    /**
     * Seeded from preselectedShops in initView and rebuilt from the node flags on each
     * submitSelection; this is the list given to onShopsSelected and read by collectSelectedIds.
     */
    public List<ChildList> selectedShops = new LinkedList<>();
    /**
     * In multi-select mode the exclusion pass runs after preselection, so a shop found in both
     * lists ends up cleared.
     */
    public List<ChildList> excludedShops = new LinkedList<>();
    /**
     * Set by onCheckChanged to the number of enabled nodes and compared there with selectedCount.
     */
    int checkedCount;

    private CruiseShopPresenter presenter;

    private List<ChildList> childList;

    /**
     * Recomputed from zero by onCheckChanged; applyCheckStates also adds one for each fully
     * selected parent.
     */
    int selectedCount = 0;

    /**
     * Set to 1 by doSearch when the query is empty and to 2 otherwise.
     */
    int searchMode = 1;

    /**
     * Running leaf tally that countCheckedLeaves only ever adds to. applyCheckStates reads it
     * after each parent and resets it to 0, so it has to be 0 before each parent's count starts.
     */
    int leafCount = 0;

    private List<TreeNode> checkedNodes;
    private List<String> tempIds = new LinkedList<>();

    InputMethodManager inputMethodManager;

    private View.OnClickListener clickListener;
    /**
     * When true, buildTree skips the exclusion pass.
     */
    boolean singleSelect;
    private ShopSelectListener listener;
    /**
     * Chooses the half-screen layout, the id-string result, the toast on an empty submit, and the
     * second argument that showAtLocation passes to loadStoresTree.
     */
    boolean selectMode;


    @Override
    View createContentView() {
        return inflateView(R.layout.fragment_task_assi_dsc);

    }

    /**
     * Delegates with selectMode false, which gives the full-screen list that reports ChildList
     * objects.
     */
    public TreeShopWin(Context context, View.OnClickListener listener, List<ChildList> preselectedShops,
                       List<ChildList> excludedShops, boolean singleSelect) {
        this(context, listener, preselectedShops, excludedShops, singleSelect, false);
    }

    /**
     * Both lists are copied into this object's own lists, so the caller can change its lists later
     * without affecting this window; a null list is treated as empty.
     */
    public TreeShopWin(Context context, View.OnClickListener listener, List<ChildList> preselectedShops,
                       List<ChildList> excludedShops, boolean singleSelect, boolean selectMode) {
        super(context);

        this.clickListener = listener;
        this.singleSelect = singleSelect;
        this.context = context;

        if (preselectedShops != null) {
            this.preselectedShops.addAll(preselectedShops);
        }
        if (excludedShops != null) {
            this.excludedShops.addAll(excludedShops);
        }
        this.selectMode = selectMode;
        // The bound views are used here, before initView, so they must already be non-null at this
        // point.
        if (selectMode) {
            base_title_rl.setVisibility(View.GONE);
            select_show_tv.setVisibility(View.INVISIBLE);
            selected_people_tv.setVisibility(View.INVISIBLE);
            choose_rl.setVisibility(View.VISIBLE);
            // Confirm stays disabled until onCheckChanged sees at least one selected shop.
            sure_btn.setEnabled(false);
            getContentView().setBackgroundResource(R.color.black_ap3);
            // Tapping the dimmed backdrop closes the window.
            getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            select_all_ll.setOnClickListener(this::onClick);
            sel_people_ll.setOnClickListener(null);
            choose_rl.setOnClickListener(null);

            // Pushes the content down by half the display height, e.g. 960 px on a 1920 px tall
            // screen, so the list fills only the lower half.
            getContentView().setPadding(0, context.getResources().getDisplayMetrics().heightPixels / 2, 0, 0);
        }

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        initView();

    }


    private void initView() {
        // Both doSearch and showAtLocation load the tree through this presenter's loadStoresTree.
        presenter = new CruiseShopPresenter2(this);

        // 隐藏搜索区
        search_area_ll.setVisibility(View.GONE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_shop.setLayoutManager(mLayoutManager);

        LinearLayout.LayoutParams mLlTreeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLlTreeLayoutParams.setMargins(0, 0, 0, 0);
        mLlTreeLayoutParams.weight = 1;
        rv_tree_shop.setLayoutParams(mLlTreeLayoutParams);

        sure_btn.setOnClickListener(this);
        ll_tree_people.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);

        // Kept in a field so that onClick, doSearch and dismiss can hide the keyboard.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        search_et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                doSearch();
            }
            // Returning false leaves the IME action to the default handling as well.
            return false;
        });
        search_tv.setOnClickListener((v) -> {
            doSearch();
        });
        // Makes selectedShops reflect the preselection before any submit rebuilds it.
        selectedShops.addAll(preselectedShops);
        txtvTitle.setText("选择门店");

    }

    public void setShopSelectListener(ShopSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Returns "" for null or empty text; otherwise "Shop", for example, becomes "(Shop)".
     */
    private String wrapInParens(String text) {
        if (TextUtils.isEmpty(text)) return "";
        return "(" + text + ")";
    }

    /**
     * Walks the ChildList hierarchy depth-first and appends one TreeNode per entry, each parent
     * before its children, each node carrying its id, parent id, name and the bean itself. A
     * preselected id sets selected, checked and partial all to true. In multi-select mode an
     * excluded id then sets all three to false. Recursion only descends into non-empty child
     * lists.
     */
    void buildTree(List<ChildList> childList) {
        for (ChildList nodeChildrenBean : childList) {
            TreeNode<ChildList> treeNode = new TreeNode<>(nodeChildrenBean.getId(), nodeChildrenBean.getPid(), nodeChildrenBean.getName(), nodeChildrenBean);
            for (ChildList selectedBean : preselectedShops) {
                if (selectedBean.getId().equals(nodeChildrenBean.getId())) {
                    treeNode.setSelected(true);
                    treeNode.setChecked(true);
                    treeNode.setPartial(true);
                }
            }
            if (!singleSelect) {
                for (ChildList excludedBean : excludedShops) {
                    if (excludedBean.getId().equals(nodeChildrenBean.getId())) {
                        treeNode.setChecked(false);
                        treeNode.setSelected(false);
                        treeNode.setPartial(false);
                    }
                }
            }
            treeNodes.add(treeNode);
            if (nodeChildrenBean.getChildList() != null && nodeChildrenBean.getChildList().size() > 0) {
                buildTree(nodeChildrenBean.getChildList());
            }
        }

    }


    /**
     * Hides the keyboard, shows a waiting dialog and reloads the whole store tree. The typed text
     * only decides searchMode, since both branches pass the same empty second argument to
     * loadStoresTree.
     */
    public void doSearch() {
        if (TextUtils.isEmpty(search_et.getText())) {
            searchMode = 1;
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在搜索...", this);
            presenter.loadStoresTree(AppConfig.accessToken, "");
        } else {
            searchMode = 2;
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在搜索...", this);
            presenter.loadStoresTree(AppConfig.accessToken, "");
        }
    }

    /**
     * Recounts over every adapter node on each change instead of adjusting counts step by step. A
     * node counts as selected when it is enabled, holds ChildList data, and is both selected and
     * checked; every enabled node adds to checkedCount. The select-all box then takes one of three
     * looks: all selected gives checked and selected; none gives both false and disables confirm;
     * anything in between gives checked but not selected. For example, 5 enabled nodes with 2
     * selected lands in the middle case with confirm enabled. With no enabled nodes both counts
     * are 0, so the first branch wins. Always returns false.
     */
    @Override
    public boolean onCheckChanged(boolean isSelected) {
        selectedCount = 0;
        checkedCount = 0;
        // 循环所有节点, 获取选择数
        for (TreeNode node : adapter.getAllNodes()) {
            if (node.isSelected() && node.isChecked() && node.data instanceof ChildList && node.isEnabled()) {
                selectedCount++;
            }
            if (node.isEnabled()) {
                checkedCount++;
            }
        }
        selected_people_tv.setText(selectedCount + " 个门店");


        if (selectedCount == checkedCount) {
            sure_btn.setEnabled(true);
            cb_select_all.setChecked(true);
            cb_select_all.setSelected(true);

        } else if (selectedCount == 0) {
            sure_btn.setEnabled(false);
            cb_select_all.setChecked(false);
            cb_select_all.setSelected(false);

        } else {
            sure_btn.setEnabled(true);
            cb_select_all.setChecked(true);
            cb_select_all.setSelected(false);

        }

        return false;
    }

    /**
     * Rebuilds selectedShops from the adapter flags and reports the result. A node is taken only
     * if it is enabled and holds ChildList data. For each taken node, its shopId is appended to
     * the id string with a comma, or its id when shopId is null; two shops give, for example,
     * "S1,S2," with a trailing comma.
     */
    void submitSelection() {
        if (adapter == null) {
            return;
        }

        selectedShops.clear();
        // 循环所有节点,获取选择数
        StringBuffer sb = new StringBuffer();
        for (TreeNode node : adapter.getAllNodes()) {
            // && binds tighter than ||, so this reads (selected && checked) || (!selected &&
            // !checked && !partial).
            if ((node.isSelected()
                    && node.isChecked())
                    || !node.isSelected()
                    && !node.isChecked()
                    && !node.isPartial()) {
                if (node.data instanceof ChildList && node.isEnabled()) {
                    selectedShops.add((ChildList) node.data);
                    if (null == ((ChildList) node.data).getShopId()) {
                        sb.append(((ChildList) node.data).getId() + ",");
                    } else {
                        sb.append(((ChildList) node.data).getShopId() + ",");
                    }

                }

            }
        }
        // In selectMode an empty id string ends here with a toast, and the window stays open.
        if (selectMode && sb.length() < 1) {
            AppUtils.showToast(context, "请选择门店");
            return;
        }
        // Without a listener the window still closes, but nothing is reported; outside selectMode
        // the ChildList list is passed, and inside it the comma-joined ids.
        if (this.listener != null) {
            if (!selectMode) {
                listener.onShopsSelected(selectedShops);
            } else {
                listener.onShopIdsSelected(sb.toString());
            }

        }
        // Turns the confirm button back on, since onClick disabled it before calling here.
        sure_btn.setEnabled(true);
        dismiss();
    }

    @Override
    public void onNodeSelected(TreeNode node) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New csbn) {

    }

    /**
     * Shows the response body's info as a toast and closes the waiting dialog opened before the
     * load. In selectMode the list and the select-all row are replaced by the empty view.
     */
    @Override
    public void showStoreList(StoreResponeBean storeBean) {
        if (selectMode) {
            rv_tree_shop.setVisibility(View.GONE);
            select_all_ll.setVisibility(View.GONE);
            empty_shop.setVisibility(View.VISIBLE);
        }
        AppUtils.showToast(context, storeBean.getBody().getInfo());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showStoreBody(Body body) {

        // Only the first entry of body.getData() is used. Its child list becomes both the
        // childList field, which showAtLocation checks before reloading, and the input to
        // buildTree.
        List<ChildList> childList = body.getData().get(0).getChildList();
        this.childList = childList;
        if (childList != null && childList.size() > 0) {
            empty_shop.setVisibility(View.GONE);
            rv_tree_shop.setVisibility(View.VISIBLE);
            select_all_ll.setVisibility(View.VISIBLE);
            buildTree(childList);
        } else {
            // An empty or null result hides the list only in selectMode; in either case an adapter
            // is still created over whatever treeNodes holds.
            if (selectMode) {
                rv_tree_shop.setVisibility(View.GONE);
                select_all_ll.setVisibility(View.GONE);
                empty_shop.setVisibility(View.VISIBLE);
            }
        }
        adapter = new SimpleTreeRecyclerAdapter(rv_tree_shop, context, treeNodes, 1, R.drawable.tree_open, R.drawable.tree_close);

        // Parent states are set after the adapter is built and before it is attached to the
        // RecyclerView, so the first draw already shows them.
        applyCheckStates();

        adapter.setListener(this);
        rv_tree_shop.setAdapter(adapter);


        DialogHelper.getInstance().dismissAll();
    }

    /**
     * For each node with children, counts the leaves below it and sets that node's flags. If every
     * leaf is selected and checked, the node becomes selected and checked and adds to
     * selectedCount. If every leaf is fully cleared, the node is cleared. Otherwise it becomes
     * checked but not selected. Example: three leaves, two selected and one cleared, give [2,1]
     * against a leafCount of 3, so the parent ends up checked but not selected. Only leaves are
     * counted, so the result does not depend on inner parents being handled first.
     */
    void applyCheckStates() {
        for (TreeNode node : treeNodes) {
            if (node.getChildren().size() > 0) {
                int[] checkedCount = countCheckedLeaves(node.getChildren());
                if (checkedCount[0] == leafCount) {
                    // 全选
                    node.setChecked(true);
                    node.setSelected(true);
                    selectedCount++;
                } else if (checkedCount[1] == leafCount) {
                    // 全不选
                    node.setChecked(false);
                    node.setSelected(false);
                    node.setPartial(false);
                } else if (checkedCount[0] > 0 || checkedCount[1] > 0) {
                    // 半选
                    node.setChecked(true);
                    node.setSelected(false);

                } else {
                    node.setChecked(false);
                    node.setSelected(false);
                }

                // countCheckedLeaves only adds to leafCount, so it must go back to 0 before the
                // next parent is counted.
                leafCount = 0;
            }
        }

    }

    /**
     * Returns {leaves selected and checked, leaves with all three flags clear} for the given
     * children, recursing through inner nodes. A child whose child list is null or empty is a
     * leaf. Every leaf adds one to leafCount whatever its flags, so a leaf that is checked but not
     * selected counts toward leafCount but toward neither slot.
     */
    int[] countCheckedLeaves(List<TreeNode> children) {
        int[] result = new int[]{0, 0};
        for (TreeNode child : children) {
            if (child.getChildren() != null && child.getChildren().size() > 0) {
                int[] subResult = countCheckedLeaves(child.getChildren());
                result[0] += subResult[0];
                result[1] += subResult[1];
            } else {
                if (child.isChecked() && child.isSelected()) {
                    result[0]++;
                } else if (!child.isChecked() && !child.isSelected() && !child.isPartial()) {
                    result[1]++;
                }
                leafCount++;
            }
        }
        return result;
    }

    @Override
    public void showSignBody(SignListBody signListBody) {

    }

    @Override
    public void onRequestError(ErrorInfo error) {
        // Shows the error message and closes any waiting dialog so the popup becomes usable again.
        AppUtils.showToast(context, error.getMessage());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showTaskList(TaskpeopleResponList mresponList) {

    }

    @Override
    public void dismiss() {
        // The null check covers a dismiss before initView has set the manager; the keyboard is
        // hidden before the window goes.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void showTaskDetail(TaskpeopleRespon resp) {

    }

    @Override
    public void showTask(TaskpeopleRespon resp) {

    }

    @Override
    public void showBaseResult(BaseRespone baseRespone) {

    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList cruiseShopBeanRes) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList cruiseShopBeanRes) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseShopBeanRes) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList cruiseShopBeanRes) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList cruiseShopBeanRes) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList cruiseShopBeanRes) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody cruiseShopBean) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes cruiseShopBean) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n appraiseBeanRes_n) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showScore(ScoreBeanRes_n scoreBeanRes_n) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showSignList(SignListBeanRes signListRes) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onBackPressRequested() {
        // Only closes the waiting dialogs; the popup itself stays open.
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showShopError(String msg) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showShopMessage(String msg) {

    }


    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before dispatching on the view id.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);

        }
        if (R.id.sure_btn == v.getId()) {
            // Disabled before submitting so a second tap cannot submit twice; submitSelection
            // turns it back on when it finishes.
            sure_btn.setEnabled(false);
            submitSelection();
        } else if (R.id.rltBackRoot == v.getId()) {
            dismiss();
        } else if (R.id.select_all_ll == v.getId()) {
            // Only the fully selected look clears everything; both the empty look and the partial
            // look (checked but not selected) lead to selecting all.
            if (cb_select_all.isChecked() && cb_select_all.isSelected()) {
                cb_select_all.setSelected(false);
                cb_select_all.setChecked(false);
                for (TreeNode node : adapter.getAllNodes()) {
                    node.setSelected(false);
                    node.setChecked(false);
                }
            } else {
                cb_select_all.setSelected(true);
                cb_select_all.setChecked(true);
                // Sets flags on every node, parents and disabled nodes included; onCheckChanged
                // then counts only the enabled ones.
                for (TreeNode node : adapter.getAllNodes()) {
                    node.setSelected(true);
                    node.setChecked(true);
                }
            }
            adapter.notifyDataSetChanged();
            // Recomputes the count label, the confirm button and the box's own look from the new
            // flags.
            onCheckChanged(true);
        }
    }

    /**
     * For each report, submitSelection calls onShopsSelected outside selectMode and
     * onShopIdsSelected in selectMode.
     */
    public interface ShopSelectListener {
        public void onShopsSelected(List<ChildList> shops);

        public void onShopIdsSelected(String shopIds);
    }

    /**
     * Appends each shop in selectedShops, in list order, to sb as its shopId, or its id when
     * shopId is null, each followed by a comma, e.g. "S1,S2,". It also replaces checkedNodes with
     * a new empty list.
     */
    void collectSelectedIds(StringBuffer sb) {
        Iterator<ChildList> iterator = selectedShops.iterator();

        checkedNodes = new LinkedList<>();
        while (iterator.hasNext()) {
            ChildList bean = iterator.next();
            if (null == bean.getShopId()) {
                sb.append(bean.getId() + ",");
            } else {
                sb.append(bean.getShopId() + ",");
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // In selectMode, once the tree has loaded, each showing starts with every node and the
        // select-all box cleared.
        if (selectMode) {
            if (null != cb_select_all && null != adapter) {
                cb_select_all.setSelected(false);
                cb_select_all.setChecked(false);
                for (TreeNode node : adapter.getAllNodes()) {
                    node.setSelected(false);
                    node.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
        // The tree is fetched only while childList is null or empty, that is, on the first showing
        // or after an empty result; the second argument is "" in selectMode and "1" otherwise.
        if (null == childList || childList.size() < 1) {
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
            presenter.loadStoresTree(AppConfig.accessToken,selectMode?"":"1");
        }

    }
}
