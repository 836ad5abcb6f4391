/*
 * Loads a category tree, lets the user check categories in it, and saves the checked set.
 * onCreateView inflates the layout once and calls initViews, which binds views, creates the
 * presenter, shows a waiting dialog and requests the category list. showAssistantNext flattens a
 * response into treeNodes and builds the tree adapter. From then on, each check change rebuilds
 * selectedCategories from the adapter's nodes. The confirm button disables itself and sends those
 * categories through the presenter. showAssistantList handles the save reply: on success it posts
 * a refresh event and leaves, and on failure, as in showError, it re-enables the button.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.freshassistant.CategoryList;
import com.telnobex.sq.bean.respone.freshassistant.ChildList;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.adapter.find.UserTreeAdapter2;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import java.util.LinkedList;
import java.util.List;

import failure.PageRequest;
import callback.ErrorInfo;

import org.greenrobot.eventbus.EventBus;

public class FreshCateFragment extends BaseFragment implements FreshAssistantView, View.OnClickListener, SimpleTreeRecyclerAdapter.OnCheckListener, AdapterView.OnItemClickListener {
    /**
     * Fully qualified class name, usable as a tag by callers.
     */
    public final static String TAG = FreshCateFragment.class.getName();
    /**
     * Kept across onCreateView calls so the layout is inflated only once. initViews still rebinds
     * it and reloads data on every call.
     */
    View rootView;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(2131299612)
    TextView txtvTitle;
    @BindView(R.id.search_area_ll)
    LinearLayout search_area_ll;
    @BindView(R.id.ll_tree_cate)
    LinearLayout ll_tree_cate;
    @BindView(R.id.sel_cate_ll)
    LinearLayout sel_cate_ll;
    @BindView(R.id.rv_tree_cate)
    RecyclerView rv_tree_cate;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    UserTreeAdapter2 listAdapter;
    /**
     * Number of checked leaf categories shown in selected_people_tv. onCheckChanged resets and
     * recounts it, while updateParentStates only adds to it.
     */
    int selectedCount = 0;
    SimpleTreeRecyclerAdapter treeAdapter;
    InputMethodManager inputMethodManager;

    private Context context;
    private FreshAssistantContract presenter;

    /**
     * Flat list of every category node, each parent placed before its descendants. It is only
     * appended to, and the tree adapter is built from it.
     */
    protected List<TreeNode> treeNodes = new LinkedList<>();

    /**
     * Categories sent on submit. It is rebuilt from scratch on every check change, so it always
     * reflects the adapter's latest state.
     */
    private LinkedList<CategoryList> selectedCategories = new LinkedList();
    /**
     * Running tally of leaves visited by countLeafStates. updateParentStates reads it as the leaf
     * total under one parent and resets it to 0 afterwards, so it must be 0 before each parent is
     * counted.
     */
    int leafCount = 0;


    /**
     * Views must be bound before any of them is touched. The presenter must exist before
     * loadClaimCategoryList is called.
     */
    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        txtvTitle.setText("选择采购类别");
        // Stops the window from resizing for the keyboard while this screen is shown.
        // onDestroyView restores the unspecified mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        presenter = new FreshAssistantPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_cate.setLayoutManager(manager);

        sure_btn.setOnClickListener(this);
        ll_tree_cate.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        search_area_ll.setVisibility(View.GONE);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // This dialog stays up until showAssistantNext or showError dismisses it.
        DialogHelper.getInstance().showWaitingDialogWithText(context,"正在加载...",this);
        presenter.loadClaimCategoryList();

    }


    /**
     * Walks the children depth-first and adds each child before its own children. For example,
     * under top-level A with child B and grandchild C, the list order becomes A, B, C, with A
     * added by the caller. A null list adds nothing.
     */
    private void collectNodes(List<ChildList> childLists) {
        if (childLists == null) {
            return;
        }
        for (ChildList child : childLists) {
                treeNodes.add(new TreeNode(child.getId(), child.getPid(), child.getName()));
                if (child.getChildList() != null && child.getChildList().size() > 0) {
                    collectNodes(child.getChildList());
                }
        }
    }

    /**
     * A non-zero body code means the save failed: the button disabled by submitSelection is
     * re-enabled and the server's info text is shown. Code 0 shows success, posts
     * RefreshEvent(112) to the EventBus and leaves the screen.
     */
    @Override
    public void showAssistantList(FreshAssistantResList assistantRes) {
        DialogHelper.getInstance().dismissAll();
        if (assistantRes.getBody().getCode() != 0) {
            sure_btn.setEnabled(true);
            AppUtils.showToast(context, assistantRes.getBody().getInfo());
            return;
        }

        AppUtils.showToast(context, "保存成功");
        EventBus.getDefault().post(new RefreshEvent(112));
        getActivity().onBackPressed();

    }

    // Counts fully checked leaves ([0]) and unchecked leaves ([1]); every leaf visited also bumps leafCount
    int[] countLeafStates(List<TreeNode> nodes) {
        // A leaf counts as checked only when it is both half-checked and checked. It counts as
        // unchecked only when it is neither and not expanded, and any other leaf lands in neither
        // slot but still raises leafCount. For example, leaves {checked, unchecked, half-only}
        // give {1, 1} and add 3 to leafCount.
        int[] leafStates = {0, 0};

        for (TreeNode node : nodes) {

            if (node.getChildren() != null && node.getChildren().size() > 0) {
                int[] parentLeafStates = countLeafStates(node.getChildren());

                leafStates[0] += parentLeafStates[0];
                leafStates[1] += parentLeafStates[1];

            } else {
                if (node.isHalfChecked() && node.isChecked()) {
                    leafStates[0]++;
                } else if (!node.isHalfChecked() && !node.isChecked() && !node.isExpanded()) {
                    leafStates[1]++;
                }

                leafCount++;

            }

        }
        return leafStates;
    }


    /**
     * The button stays disabled until showAssistantList reports a failure or showError runs, which
     * blocks double submits. The waiting dialog's callback calls onBackPressRequested.
     */
    void submitSelection() {
        sure_btn.setEnabled(false);

        DialogHelper.getInstance().showWaitingDialogWithText(context, "", ()->{
                    onBackPressRequested();
        });

        presenter.insertClaimCategory(selectedCategories);
    }

    /**
     * For each node with children, the method compares its leaf counts with leafCount, which is
     * the number of leaves just visited beneath it. All checked makes the node checked and
     * half-checked. All unchecked clears and collapses it. A mix makes it half-checked only. For
     * example, 2 checked and 1 unchecked of 3 gives {2, 1}, so the node becomes half-checked. If
     * no leaf falls in either slot, the node is cleared. getChildren() must be non-null for every
     * node here.
     */
    void updateParentStates() {
        for (TreeNode node : treeNodes) {

            if (node.getChildren().size() > 0) {
                int[] leafStates = countLeafStates(node.getChildren());
                if (leafStates[0] == leafCount) {

                    node.setHalfChecked(true);
                    node.setChecked(true);
                    // Each fully checked parent adds one to the counter. The next onCheckChanged
                    // resets it and recounts only leaves.
                    selectedCount++;

                } else if (leafStates[1] == leafCount) {

                    node.setHalfChecked(false);
                    node.setChecked(false);
                    node.setExpanded(false);

                } else if (leafStates[0] > 0 || leafStates[1] > 0) {
                    node.setHalfChecked(true);
                    node.setChecked(false);
                } else {
                    node.setHalfChecked(false);
                    node.setChecked(false);
                }
                leafCount = 0;
            }

        }
    }

    /**
     * Every node that is checked or half-checked becomes a CategoryList, parents included, but
     * only leaves add to the count. For example, a half-checked parent with 1 of its 2 leaves
     * checked yields 2 categories and the label "1 个类别". Returns false.
     */
    @Override
    public boolean onCheckChanged(boolean isChecked) {
        selectedCategories.clear();
        selectedCount = 0;
        for (TreeNode node : treeAdapter.getAllNodes()) {
            if (node.isChecked() || node.isHalfChecked()) {


                CategoryList categoryList = new CategoryList();
                categoryList.setCategoryId(node.getId());
                categoryList.setCategoryName(node.getName().toString());
                selectedCategories.add(categoryList);

                if (node.getChildren() == null || node.getChildren().size() < 1) {
                    selectedCount++;
                }

            }
        }

        selected_people_tv.setText(selectedCount + " 个类别");
        return false;
    }

    /**
     * Undoes the state set before a request: the confirm button becomes usable again and the
     * waiting dialog closes.
     */
    @Override
    public void showError(ErrorInfo error) {
        sure_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * On a non-zero code the method shows the server's info and builds no tree. Otherwise it
     * appends each top-level item followed by its descendants, creates the adapter over treeNodes
     * with the open/close icons, and registers this fragment for check callbacks. An empty result
     * shows emp_ll instead of the list.
     */
    @Override
    public void showAssistantNext(FreshAssistantResList assistantResList) {
        if (assistantResList.getBody().getCode() != 0) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, assistantResList.getBody().getInfo());
            return;
        }
        rv_tree_cate.setVisibility(View.VISIBLE);
        ll_tree_cate.setVisibility(View.GONE);
        for (FreshDatas datas : assistantResList.getBody().getData()) {
                treeNodes.add(new TreeNode(datas.getId(), datas.getPid(), datas.getName()));
                collectNodes(datas.getChildList());
        }

        treeAdapter = new SimpleTreeRecyclerAdapter(rv_tree_cate, context, treeNodes, 1, R.drawable.tree_open, R.drawable.tree_close);

        rv_tree_cate.setAdapter(treeAdapter);
        treeAdapter.setListener(this);
        if (treeNodes.size() < 1) {
            rv_tree_cate.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
        } else {
            rv_tree_cate.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
        }
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showAssistantPage(FreshAssistantResList assistantResList) {

    }

    @Override
    public void showAssistantHistory(FreshAssistantResList assistantResList) {

    }

    @Override
    public void showAssistantDetail(FreshAssistantRes assistantResList) {

    }

    @Override
    public void showAssistantStatus(FreshAssistantRes assistantResList) {

    }

    @Override
    public void showAssistantSummary(FreshAssistantRes assistantResList) {

    }

    @Override
    public void showAssistantAlert(FreshAssistantRes assistantResList) {

    }

    @Override
    public void showAssistantNotice(FreshAssistantRes assistantResList) {

    }

    @Override
    public void showAssistantTip(FreshAssistantRes assistantResList) {

    }

    @Override
    public void showAssistantBatch(FreshAssistantResList assistantRes) {

    }

    @Override
    public void showAssistantRecord(FreshAssistantRes assistantRes) {

    }

    @Override
    public void showAssistantCheck(FreshAssistantRes assistantRes) {

    }

    @Override
    public void showAssistantNote(FreshAssistantRes assistantRes) {

    }

    @Override
    public void showAssistantMessage(String result) {

    }

    @Override
    public void showAssistantReply(FreshAssistantRes assistantRes) {

    }

    @Override
    public void showAssistantResult(FreshAssistantRes assistantRes) {

    }

    @Override
    public void showAssistantLog(FreshAssistantRes assistantRes) {

    }

    @Override
    public void showAssistantFlag(FreshAssistantRes assistantRes) {

    }

    @Override
    public void showAssistantCard(FreshAssistantRes assistantRes) {

    }

    @Override
    public void showAssistantAction(FreshAssistantRes assistantRes) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    /**
     * The stored context is used for toasts, dialogs and the layout manager. onAttach runs before
     * onCreateView, so it is set before initViews needs it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Dispatches by view id. Back first closes the ll_tree_cate panel if it is visible,
     * recomputing parent states, and only otherwise leaves the screen.
     */
    @Override
    public void onClick(View v) {
        if (R.id.sure_btn == v.getId()) {

            submitSelection();

        } else if (R.id.rltBackRoot == v.getId()) {

            if (ll_tree_cate.getVisibility() == View.VISIBLE) {
                ll_tree_cate.setVisibility(View.GONE);
                rv_tree_cate.setVisibility(View.VISIBLE);
                updateParentStates();
                // treeAdapter is null until a category list has loaded, so the refresh is skipped
                // before then.
                if (treeAdapter != null) {
                    treeAdapter.notifyItemRangeChanged(0, treeAdapter.getItemCount());
                }
            } else {
                getActivity().onBackPressed();
            }

        } else if (R.id.ll_tree_cate == v.getId()) {

            ll_tree_cate.setVisibility(View.GONE);
            rv_tree_cate.setVisibility(View.VISIBLE);
            updateParentStates();
            if (treeAdapter != null) {
                treeAdapter.notifyItemRangeChanged(0, treeAdapter.getItemCount());
            }


        } else if (R.id.task_sel_cb == v.getId() || R.id.task_sel_ll == v.getId()) {

            UserTree userChild;
            if (v instanceof LinearLayout) {
                userChild = (UserTree) v.getTag(R.id.auto_focus);
                CheckBox cb_sel = (CheckBox) (((LinearLayout) v).getChildAt(1));
                cb_sel.setSelected(!cb_sel.isSelected());
                cb_sel.setChecked(!cb_sel.isChecked());
            } else {
                userChild = (UserTree) v.getTag();
                v.setSelected(!v.isSelected());
                CheckBox task_sel_cb = ((CheckBox) v);
                task_sel_cb.setChecked(!task_sel_cb.isChecked());
            }

            List<String> selectPeopleIDs = (List<String>) v.getTag(R.id.decode);
            // If the id is already in the list, the toggle deselects: matching tree nodes are
            // cleared and the id is removed. Otherwise matching nodes are fully checked and the id
            // is added. The label then shows the list's size.
            if (selectPeopleIDs.contains(userChild.getId())) {
                for (TreeNode treeNode : treeNodes) {
                    if (treeNode.getId().equals(userChild.getId())) {
                        treeNode.setChecked(false);
                        treeNode.setHalfChecked(false);
                    }
                }

                selectPeopleIDs.remove(userChild.getId());
            } else {
                for (TreeNode treeNode : treeNodes) {
                    if (treeNode.getId().equals(userChild.getId())) {
                        treeNode.setChecked(true);
                        treeNode.setHalfChecked(true);
                    }
                }

                selectPeopleIDs.add(userChild.getId());
            }

            selected_people_tv.setText(selectPeopleIDs.size() + " 人");
            try {
                listAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }


        }

    }



    /**
     * Adds this fragment to Assistant_FreshActivity's fragmentStack only when the host is that
     * activity. The contains check keeps repeated onCreate calls from adding it twice.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).fragmentStack
                .contains(this)
        ) {
            ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
        }
    }

    /**
     * The cached rootView is reused, so the same view tree is returned after recreation. initViews
     * still runs each time, showing the dialog and reloading categories.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_fresh_cate, container, false);
        }

        initViews(rootView);

        return rootView;
    }


    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onBackPressRequested() {

    }

    /**
     * Restores the soft-input mode set in initViews and detaches the presenter from this view
     * before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
    @Override
    public void onNodeSelected(TreeNode node) {

    }
}
