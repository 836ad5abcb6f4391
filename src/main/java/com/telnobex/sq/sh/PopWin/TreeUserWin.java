/*
 * A full-screen popup for picking people from an organisation tree. Construction seeds the chosen,
 * excluded and scoping id lists and asks the presenter for the tree; showMarketsAll receives the
 * reply, flattens it with buildTree into treeNodes and hands them to a new
 * SimpleTreeRecyclerAdapter. Check changes flow back through onCheckChanged, which recounts the
 * selection, and refreshCheckStates recomputes parent states from their leaves. The sure button
 * gathers the checked users into resultUsers and passes them to the OnSelectListener; the "add
 * own" button reports the current user instead, and either path dismisses the window.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.assistant_market.MarketChildren;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.adapter.find.UserTreeAdapter2;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketStatsView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import callback.ErrorInfo;

import java.util.LinkedList;
import java.util.List;

public class TreeUserWin extends BasePopupWindow implements MarketStatsView, View.OnClickListener, SimpleTreeRecyclerAdapter.OnCheckListener, AdapterView.OnItemClickListener {

    /**
     * selectSelf is true only from the add_own_tv path, which passes a null list; confirmSelection
     * passes false with resultUsers.
     */
    public interface OnSelectListener {
        void onSelectionDone(boolean selectSelf, List<UserTree> result);
    }

    private Context context;
    private LayoutInflater inflater;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.add_own_tv)
    TextView add_own_tv;
    @BindView(R.id.rv_tree_people)
    RecyclerView rv_tree_people;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.sel_people_ll)
    LinearLayout sel_people_ll;
    @BindView(R.id.ll_tree_people)
    LinearLayout ll_tree_people;
    @BindView(R.id.lv_tree_people)
    ListView lv_tree_people;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    SimpleTreeRecyclerAdapter treeAdapter;
    InputMethodManager inputMethodManager;
    UserTreeAdapter2 peopleAdapter;

    /**
     * Flat list of department and user nodes in depth-first order, cleared and refilled on every
     * tree load.
     */
    protected List<TreeNode> treeNodes = new LinkedList<>();
    /**
     * User nodes that matched initialUsers during the last buildTree; its size is shown as the
     * initial count.
     */
    protected List<TreeNode> selectedNodes =  new LinkedList<>();
    /**
     * Users to show as already checked; matched against tree users by id on every load.
     */
    public List<UserTree> initialUsers = new LinkedList<>();
    /**
     * Users forced back to unchecked after the initialUsers pass, but only when allowUnselect is
     * false.
     */
    public List<UserTree> excludedUsers = new LinkedList<>();
    /**
     * Starts as a copy of initialUsers and is rebuilt by confirmSelection or replaced by the "me"
     * placeholder.
     */
    public List<UserTree> resultUsers = new LinkedList<>();
    /**
     * Distinct ids of checked user nodes, rebuilt from scratch on each onCheckChanged.
     */
    public List<String> selectedIds = new LinkedList<>();
    private List<String> pendingIds = new LinkedList<>();

    /**
     * Accumulates in refreshCheckStates and is reset only by onCheckChanged.
     */
    int selectedCount = 0;

    /**
     * Set to 1 for a full reload and 2 for a keyword search in doSearch.
     */
    int searchType = 1;
    private MarketPresenter presenter;

    boolean allowAddOwn = true;
    /**
     * Copied from the constructor argument and sent with every loadUserTree request.
     */
    private LinkedList<String> userIds = new LinkedList<>();
    private String moduleCode = "APPSPSD";

    /**
     * Leaf counter shared with countCheckStates: it is incremented per leaf during recursion and
     * reset after each parent is judged.
     */
    int checkedTarget = 0;

    private View.OnClickListener clickListener;
    private String title;
    private boolean allowUnselect;

    private OnSelectListener selectListener;


    /**
     * Passes no excluded users and allows unselecting.
     */
    public TreeUserWin(Context context, View.OnClickListener itemsOnClick, List<UserTree> initialUsers, LinkedList<String> userIds, String title) {
        this(context, itemsOnClick, initialUsers, null, userIds, title, true);
    }

    /**
     * Lists are copied into the window's own LinkedLists, so later changes to the caller's lists
     * are not seen; null lists leave them empty.
     */
    public TreeUserWin(Context context, View.OnClickListener itemsOnClick, List<UserTree> initialUsers, List<UserTree> excludedUsers, LinkedList<String> userIds, String title, boolean canUnselect) {
        super(context);
        this.clickListener = itemsOnClick;
        this.allowUnselect = canUnselect;
        this.context = context;
        this.title = title;

        if(userIds != null)
            this.userIds.addAll(userIds);

        if(initialUsers != null)
            this.initialUsers.addAll(initialUsers);

        if(excludedUsers != null)
            this.excludedUsers.addAll(excludedUsers);

        // 设置界面的宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // initView dereferences the bound views, so they must already be bound when super(context)
        // returns.
        initView();

    }

    @Override
    View createContentView() {
        return inflateView(R.layout.fragment_task_assi_dsc);
    }

    /**
     * Starts the first tree load with an empty keyword behind a waiting dialog; the dialog is
     * closed in showMarketsAll or onError.
     */
    private void initView() {
        presenter = new MarketSurveyPresenter(this);

        LinearLayoutManager peopleLayoutManager = new LinearLayoutManager(context);
        peopleLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_people.setLayoutManager(peopleLayoutManager);
        sure_btn.setOnClickListener(this);
        add_own_tv.setOnClickListener(this);
        ll_tree_people.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        search_et.setOnEditorActionListener(this::onEditorAction);

        search_tv.setOnClickListener(this::onSearchClick);

        DialogHelper.getInstance().showWaitingDialogWithText(context,"正在加载...",this);
        presenter.loadUserTree(moduleCode,userIds,"");

        resultUsers.addAll(initialUsers);

        if (!TextUtils.isEmpty(title)) {
            txtvTitle.setText(title);
        } else {
            txtvTitle.setText("提报给");
        }

    }

    /**
     * Returns false in both cases, so the editor's default action handling still runs after a
     * search.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
            return false;
        }
        return false;
    }

    private void onSearchClick(View v) {
        doSearch();
    }

    /**
     * An empty box reloads the whole tree; otherwise the typed text goes to the presenter as the
     * search keyword.
     */
    public void doSearch() {
        if (TextUtils.isEmpty(search_et.getText())) {
            searchType = 1;
            //关闭当前软键盘
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            DialogHelper.getInstance().showWaitingDialogWithText(context,"正在搜索...",this);
            presenter.loadUserTree(moduleCode,userIds,"");
        }else{
            searchType = 2;
            //关闭当前软键盘
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            DialogHelper.getInstance().showWaitingDialogWithText(context,"正在搜索...",this);
            presenter.loadUserTree(moduleCode,userIds,search_et.getText().toString());
        }
    }

    @Override
    public void onNodeSelected(TreeNode node) {
        return;
    }

    public void setSelectListener(TreeUserWin.OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Walks every adapter node and counts user nodes that are both checked and selected, skipping
     * repeated ids so a user listed under two departments counts once. Returns false.
     */
    @Override
    public boolean onCheckChanged(boolean checked) {
        selectedCount = 0;
        selectedIds.clear();
        for(TreeNode node : treeAdapter.getAllNodes()){
            if(node.isChecked() && node.isSelected()){
                if(node.data instanceof UserTree && !selectedIds.contains(node.getId())){
                    selectedCount++;
                    selectedIds.add(node.getId());
                }
            }
        }
        selected_people_tv.setText(selectedCount + " 人");
        return false;
    }

    /**
     * Does nothing until a tree has loaded and created treeAdapter.
     */
    void confirmSelection() {
        if(treeAdapter == null) {
            return;
        }
        // Disabling the button stops a second tap from reporting the selection twice before the
        // dismiss takes effect.
        sure_btn.setEnabled(false);

        resultUsers.clear();

        for(TreeNode node : treeAdapter.getAllNodes()){
            // A user node is added when it is both checked and selected, or when it is neither
            // checked, selected nor partial; ids are not deduplicated here, unlike onCheckChanged.
            if (node.isChecked() && node.isSelected() || !node.isChecked() && !node.isSelected() && !node.isPartial()) {
                Object user = node.data;
                if (user instanceof UserTree) {
                    resultUsers.add((UserTree) user);
                }
            }
        }

        if (selectListener != null) {
            selectListener.onSelectionDone(false, resultUsers);
        }
        dismiss();
    }

    /**
     * Derives each parent's state from its leaf descendants only, so the list order of
     * intermediate parents does not change the outcome. Example: three leaves, two checked and
     * selected and one clear, give counts {2,1} with target 3; neither equals 3, so the parent
     * becomes selected but unchecked.
     */
    void refreshCheckStates() {
        for(TreeNode node: treeNodes) {
            if (node.getChildren().size() > 0) {
                int checkedChildNum[] = countCheckStates(node.getChildren());
                if (checkedChildNum[0] == checkedTarget) {//子类全选
                    node.setSelected(true);
                    node.setChecked(true);
                    selectedCount++;
                } else if (checkedChildNum[1] == checkedTarget) {//子类全不选
                    node.setSelected(false);
                    node.setChecked(false);
                    node.setPartial(false);
                } else if (checkedChildNum[0] > 0 || checkedChildNum[1] > 0) {//不是全选也不是全不选
                    node.setSelected(true);
                    node.setChecked(false);
                } else {
                    node.setSelected(false);
                    node.setChecked(false);
                }
                // Must be reset before the next parent, because countCheckStates adds to this
                // field rather than to a local.
                checkedTarget = 0;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        adapterView.getId();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Closes the waiting dialog first so the error toast is not hidden behind it.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Hides the keyboard tied to the search box before the window goes away.
     */
    @Override
    public void dismiss() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // 判断事件，关闭软键盘
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }
        // Replaces any selection with a single placeholder user; dismiss runs before the callback
        // here, whereas confirmSelection calls back first.
        if (R.id.add_own_tv == v.getId()) {
            resultUsers.clear();
            UserTree currentUser = new UserTree();
            currentUser.setRealName("我");
            currentUser.setId("");
            resultUsers.add(currentUser);
            dismiss();
            if (selectListener != null) {
                selectListener.onSelectionDone(true, null);
            }
        } else if (R.id.sure_btn == v.getId()) {
            confirmSelection();
        } else if (R.id.rltBackRoot == v.getId()) {
            // Back first closes the search result overlay and restores the tree with recomputed
            // parent states; only a second back dismisses.
            if (ll_tree_people.getVisibility() == View.VISIBLE) {
                // 隐藏下拉搜索列表界面
                ll_tree_people.setVisibility(View.GONE);
                rv_tree_people.setVisibility(View.VISIBLE);
                refreshCheckStates();
                treeAdapter.notifyItemRangeChanged(0, treeAdapter.getItemCount());
            } else {
                dismiss();
            }
        } else if (R.id.ll_tree_people == v.getId()) {
            // 隐藏下拉搜索列表界面
            ll_tree_people.setVisibility(View.GONE);
            rv_tree_people.setVisibility(View.VISIBLE);

            refreshCheckStates();
            treeAdapter.notifyItemRangeChanged(0, treeAdapter.getItemCount());
        } else if (R.id.task_sel_cb == v.getId()
                || R.id.task_sel_ll == v.getId()) {// 选中状态
            // 获取被选中的user
            UserTree selectedUser;
            // A row tap toggles its checkbox, assumed to be the row's second child, and the user
            // comes from the auto_focus tag; a direct checkbox tap carries the user in its plain
            // tag.
            if (v instanceof LinearLayout) {
                selectedUser = (UserTree) v.getTag(R.id.auto_focus);
                CheckBox cb = (CheckBox) ((LinearLayout) v).getChildAt(1);
                cb.setSelected(!cb.isSelected());
                cb.setChecked(!cb.isChecked());
            } else {
                selectedUser = (UserTree) v.getTag();
                v.setSelected(!v.isSelected());
                CheckBox cb = (CheckBox) v;
                cb.setChecked(!cb.isChecked());
            }

            // 获取人员列表
            List<String> userIds = (List<String>) v.getTag(R.id.decode);

            // The list from the decode tag, which shadows the userIds field, decides the
            // direction: a present id unchecks every tree node with that id and is removed, an
            // absent one checks them and is added.
            if (userIds.contains(selectedUser.getId())) {
                for (TreeNode node : treeNodes) {
                    if (node.getId().equals(selectedUser.getId())) {
                        node.setChecked(false);
                        node.setSelected(false);
                    }
                }
                userIds.remove(selectedUser.getId());
            } else {
                for(TreeNode node : treeNodes){
                    if(node.getId().equals(selectedUser.getId())){
                        node.setChecked(true);
                        node.setSelected(true);
                    }
                }
                userIds.add(selectedUser.getId());
            }

            // 更新已选中人数
            selected_people_tv.setText(userIds.size() + " 人");
            // 更新人员列表
            try {
                // Exceptions from refreshing the people list are swallowed, so the count text
                // above is still updated.
                peopleAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns {checked-and-selected leaves, fully clear leaves} over the whole subtree and adds
     * every leaf to checkedTarget. A leaf in any other state, such as selected only, raises the
     * target but neither count, so its parent can be neither all nor none.
     */
    int[] countCheckStates(List<TreeNode> children) {
        int total[] = {0, 0};

        for (TreeNode node : children) {
            if (node.getChildren() == null || node.getChildren().size() <= 0) {
                if (node.isSelected() && node.isChecked()) {
                    total[0]++;
                }else if (!node.isSelected() && !node.isChecked() && !node.isPartial()) {//disable不能被全深所以不要
                    total[1]++;
                }
                checkedTarget++;

            } else {
                int checked[] = countCheckStates(node.getChildren());
                total[0] += checked[0];
                total[1] += checked[1];
            }
        }
        return total;
    }

    @Override
    public void showMarketHeader(MarketResBean result) {

    }

    @Override
    public void showMarketFooter(MarketResBean result) {

    }

    @Override
    public void showMarketTip(MarketResBean result) {

    }

    @Override
    public void showMarketsAll(MarketResBeans result) {
        // Code 0 means success; getBody() is dereferenced without a null check.
        if (result != null && result.getBody().getCode() == 0) {
            ll_tree_people.setVisibility(View.GONE);
            //关闭当前软键盘
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            }

            // 获取树控件列表数据
            treeNodes.clear();
            selectedNodes.clear();
            // Each top-level entry is expanded with its own child list; the previous nodes are
            // discarded, so checks made since opening give way to those buildTree derives from
            // initialUsers.
            for (MarketData children : result.getBody().getData()) {
                buildTree(children.getChildList(), children);
            }
            if (!allowAddOwn) {
                add_own_tv.setVisibility(View.GONE);
            }

            // Built fresh on every load; refreshCheckStates below reads getChildren only after
            // this adapter exists over treeNodes.
            treeAdapter = new SimpleTreeRecyclerAdapter(rv_tree_people, context, treeNodes, 1, R.drawable.tree_open, R.drawable.tree_close);

            refreshCheckStates();

            if (treeNodes.size() < 1) {
                emp_ll.setVisibility(View.VISIBLE);
                rv_tree_people.setVisibility(View.GONE);
            } else {
                emp_ll.setVisibility(View.GONE);
                rv_tree_people.setVisibility(View.VISIBLE);
            }
            rv_tree_people.setAdapter(treeAdapter);
            treeAdapter.setListener(this);
            // Shows the count of matched initial user nodes, which can count one user twice if
            // they appear under two departments.
            selected_people_tv.setText(selectedNodes.size() + "人");
        } else if (result != null) {
            AppUtils.showToast(context, result.getBody().getInfo());
        }
        // Runs on success, failure and a null result, so the waiting dialog never stays open after
        // a reply.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showMarketCard(MarketResBean result) {
    }

    @Override
    public void showMarketUpdate(MarketResBean result) {
    }

    @Override
    public void showMarketsGrid(MarketResBeans result) {
    }

    @Override
    public void showMarketChart(MarketResBean result){
    }

    @Override
    public void showMarketAt(int target, MarketResBean result) {
    }

    @Override
    public void showMarketLabel(MarketResBean result, String key) {
    }

    @Override
    public void showMarketBadge(MarketResBean result) {
    }

    @Override
    public void showMarketRank(MarketResBean result) {
    }

    @Override
    public void showMarketStats(MarketResBean result) {
    }

    /**
     * Without a role the name is returned as is; otherwise the text becomes "name (role)" with the
     * bracketed part grey and at 0.8 size.
     */
    private SpannableString buildUserLabel(String userName, String roleName) {
        if (TextUtils.isEmpty(roleName)) {
            return new SpannableString(userName);
        } else {
            SpannableString roleString = new SpannableString(userName + " (" + roleName + ")");
            // The span starts at userName.length() + 1, the opening bracket: for "ab" and role "x"
            // the text is "ab (x)" and the span covers indices 3 to 6.
            roleString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), userName.length() + 1, roleString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            roleString.setSpan(new RelativeSizeSpan(0.8f), userName.length() + 1, roleString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return roleString;
        }
    }

    /**
     * A non-null fakeNode marks a top-level call: the department itself is inserted at index 0 of
     * its child list, mutating that list, so it becomes a node ahead of its children. Nodes are
     * appended depth-first: department, its users, then its sub-departments.
     */
    void buildTree(List<MarketChildren> children, MarketData fakeNode) {
        if (fakeNode != null) {
            // 添加顶级节点
            if (children == null) {
                children = new LinkedList<>();
            }
            MarketChildren node = new MarketChildren();
            node.setId(fakeNode.getId());
            node.setPid(fakeNode.getPid());
            node.setName(fakeNode.getName());
            node.setUserTree(fakeNode.getUserTree());
            children.add(0, node);

        }
        for (MarketChildren miniNode : children) {

            TreeNode<MarketChildren> treeNode = new TreeNode<>(miniNode.getId(), miniNode.getPid(), miniNode.getName(), miniNode);

            treeNode.setCheckable(true);

            treeNodes.add(treeNode);

            if (miniNode.getUserTree() != null) {
                for (UserTree userTree : miniNode.getUserTree()) {

                    TreeNode<UserTree> userNode = new TreeNode<>(userTree.getId(), miniNode.getId(),
                            buildUserLabel(userTree.getUserName(), userTree.getRoelName()), userTree);
                    // Users whose isUserAuth is 2 get nodes that cannot be checked.
                    userNode.setCheckable(userTree.getIsUserAuth() != 2);

                    for (UserTree user : initialUsers) {
                        if (user.getId().equals(userTree.getId())) {
                            userNode.setChecked(true);
                            userNode.setSelected(true);
                            userNode.setPartial(true);

                            selectedNodes.add(userNode);
                        }
                    }

                    // Runs after the initialUsers pass, so a user in both lists ends up unchecked
                    // when unselecting is not allowed.
                    if(!allowUnselect) {
                        for (UserTree user : excludedUsers) {
                            if (user.getId().equals(userTree.getId())) {
                                userNode.setChecked(false);
                                userNode.setSelected(false);
                                userNode.setPartial(false);
                            }
                        }
                    }

                    treeNodes.add(userNode);

                }
            }

            // Recursion passes null so nested departments are not inserted a second time.
            if (miniNode.getChildList() != null && miniNode.getChildList().size() > 0) {
                buildTree(miniNode.getChildList(), null);
            }
        }
    }
}
