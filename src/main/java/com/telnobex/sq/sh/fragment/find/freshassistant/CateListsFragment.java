/*
 * Shows the user's purchase categories as a tree and lets them edit and save which ones are
 * claimed. onCreateView inflates the layout once and binds views, then initData shows a waiting
 * dialog and asks the presenter for the claimed list. The presenter answers through
 * FreshAssistantView callbacks, each of which rebuilds the flat nodes list and a new
 * SimpleTreeRecyclerAdapter. The txtvMore label doubles as the mode: with 编辑 a tap loads the full
 * category list for editing, and with 完成 a tap gathers selected nodes and sends them to be saved,
 * after which showAssistantList reloads the claimed list. A RefreshEvent of type 112 triggers the
 * same reload.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.telnobex.sq.bean.request.freshassistant.CategoryList;
import com.telnobex.sq.bean.respone.freshassistant.ChildList;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类目
 */
public class CateListsFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView, SimpleTreeRecyclerAdapter.OnCheckListener {


  public static final String className = CateListsFragment.class.getName();


  @BindView(R.id.txtvTitle)
  TextView txtvTitle;

  @BindView(R.id.rltBackRoot)
  RelativeLayout rltBackRoot;

  @BindView(R.id.txtvMore)
  TextView txtvMore;

  @BindView(R.id.fresh_rv)
  RecyclerView fresh_rv;

  @BindView(R.id.emp_ll)
  LinearLayout emp_ll;

  private View rootView;
  private FreshAssistantContract presenter;

  private Context context;
  /**
   * Written to the saved state under the key "flag" and read back on the first onCreateView after
   * the fragment is recreated.
   */
  public int flag = 0;
  /**
   * Flat list of every category node, with parents before their descendants. Each tree callback
   * rebuilds it, and the save branch of onClick reads it.
   */
  private List<TreeNode> nodes = new LinkedList<>();
  /**
   * Reused for each save and cleared before it is refilled.
   */
  private LinkedList<CategoryList> selectedCategories = new LinkedList<>();


  private SimpleTreeRecyclerAdapter adapter;


  private void initViews(View rootView) {
    ButterKnife.bind(this, rootView);
    txtvMore.setVisibility(View.VISIBLE);
    presenter = new FreshAssistantPresenter(this);
    // Back and txtvMore clicks both go to onClick, which tells them apart by view id.
    rltBackRoot.setOnClickListener(this::onClick);
    initData();
  }

  //递归构建类目树
  private void buildTree(List<ChildList> childLists) {
    // A null child list ends the recursion; an empty one just loops zero times.
    if (childLists == null) {
      return;
    }
    for (ChildList childList : childLists) {
      TreeNode node = new TreeNode(childList.getId(), childList.getPid(), childList.getName());
      // getFlag must not be null here, or equals throws NullPointerException. A flag of "1" starts
      // the node checked and expanded.
      if (childList.getFlag().equals("1")) {
        node.setChecked(true);
        node.setExpanded(true);
      }
      // Children are appended right after their parent, so nodes ends up depth-first. For A with
      // children B and C, where B has child D, the order is A, B, D, C.
      nodes.add(node);

      if (childList.getChildList() != null && childList.getChildList().size() > 0) {
        buildTree(childList.getChildList());
      }
    }
  }

  @Override
  public void showAssistantList(FreshAssistantResList data) {

    // A non-zero code shows the server's info text and closes the dialog. The label stays on 完成,
    // so another tap on txtvMore runs the save again.
    if (data.getBody().getCode() != 0) {
      AppUtils.showToast(context, data.getBody().getInfo());
      DialogHelper.getInstance().dismissAll();
      return;
    }

    // On success the label returns to 编辑 and the claimed list is reloaded. The waiting dialog is
    // left open here for that reload's callback to close.
    AppUtils.showToast(context, "保存成功");
    txtvMore.setText("编辑");
    presenter.loadMyClaimCategoryList();
  }

  /**
   * Scratch counters shared by countChecked and updateExpandState. countChecked only adds to them,
   * so both must be reset before each subtree is counted.
   */
  int nodeCount = 0, checkedCount = 0;

  /**
   * Walks the whole subtree, not just direct children. nodeCount gets every descendant and
   * checkedCount those both checked and expanded, so a grandchild counts the same as a child.
   */
  void countChecked(List<TreeNode> nodeList) {
    for (TreeNode node : nodeList) {
      nodeCount++;
      if (node.isChecked() && node.isExpanded())
        checkedCount++;
      if (node.getChildren() != null && node.getChildren().size() > 0) {
        countChecked(node.getChildren());
      }
    }
  }

  // 子节点未全部选中时取消父节点的选中状态
  void updateExpandState(List<TreeNode> nodes) {
    // A checked, expanded node with some but not all descendants selected is unchecked and marked
    // half checked, a partial selection. Example: 2 of 3 gives checkedCount 2 < nodeCount 3.
    // With none selected (checkedCount 0) or all selected, it stays checked.
    Iterator<TreeNode> iterator = nodes.iterator();
    while (iterator.hasNext()) {
      // Reset for each node so counts from the previous sibling don't carry over.
      checkedCount = 0;
      nodeCount = 0;
      TreeNode node = iterator.next();
      if (node.isExpanded() && node.isChecked()) {
        if (node.getChildren() != null && node.getChildren().size() > 0) {
          countChecked(node.getChildren());
        }
        if (checkedCount != 0) {
          if (checkedCount < nodeCount) {
            node.setHalfChecked(true);
            node.setChecked(false);
          }
        }
      }
    }
  }

  /**
   * Runs once from initViews. The layout manager is set here, before any callback attaches an
   * adapter.
   */
  void initData() {
    txtvTitle.setText("我的采购类别");
    txtvMore.setText("编辑");
    txtvMore.setOnClickListener(this::onClick);
    fresh_rv.setLayoutManager(new LinearLayoutManager(context));
    // Pressing back while the dialog is shown goes to onBackPressRequested, which only dismisses
    // dialogs.
    DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
    presenter.loadMyClaimCategoryList();
  }


  @Override
  public void showAssistantHistory(FreshAssistantResList data) {
    if (data.getBody().getCode() != 0) {
      DialogHelper.getInstance().dismissAll();
      AppUtils.showToast(context, data.getBody().getInfo());
      return;
    }
    // Top-level nodes here are added without checking their flag, and the adapter's check boxes
    // are disabled, so this tree is view-only.
    nodes.clear();
    for (FreshDatas freshData : data.getBody().getData()) {
      nodes.add(new TreeNode(freshData.getId(), freshData.getPid(), freshData.getName()));
      buildTree(freshData.getChildList());
    }
    adapter = new SimpleTreeRecyclerAdapter(fresh_rv, context, nodes, 1, R.drawable.tree_open, R.drawable.tree_close);
    adapter.disableCheckBox();
    adapter.setListener(this);
    fresh_rv.setAdapter(adapter);
    // An empty result swaps the list for the empty-state layout.
    if (nodes.size() < 1) {
      fresh_rv.setVisibility(View.GONE);
      emp_ll.setVisibility(View.VISIBLE);
    } else {
      fresh_rv.setVisibility(View.VISIBLE);
      emp_ll.setVisibility(View.GONE);
    }
    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void showError(ErrorInfo error) {
    // Any request error closes the waiting dialog and shows the error's message.
    DialogHelper.getInstance().dismissAll();
    AppUtils.showToast(context, error.getMessage());
  }

  @Override
  public void showAssistantNext(FreshAssistantResList data) {
    if (data.getBody().getCode() != 0) {
      DialogHelper.getInstance().dismissAll();
      AppUtils.showToast(context, data.getBody().getInfo());
      return;
    }
    nodes.clear();
    for (FreshDatas freshDatas : data.getBody().getData()) {
      TreeNode node = new TreeNode(freshDatas.getId(), freshDatas.getPid(), freshDatas.getName());
      // Top-level categories with flag "1" start checked and expanded, like their descendants in
      // buildTree.
      if (freshDatas.getFlag().equals("1")) {
        node.setChecked(true);
        node.setExpanded(true);
      }
      nodes.add(node);
      buildTree(freshDatas.getChildList());
    }
    adapter = new SimpleTreeRecyclerAdapter(fresh_rv, context, nodes, 1, R.drawable.tree_open, R.drawable.tree_close);
    // Parents with only part of their subtree selected become half checked before the adapter is
    // attached, so the first draw already shows them that way.
    updateExpandState(adapter.getAllNodes());
    adapter.setListener(this);
    fresh_rv.setAdapter(adapter);
    if (nodes.size() < 1) {
      fresh_rv.setVisibility(View.GONE);
      emp_ll.setVisibility(View.VISIBLE);
    } else {
      fresh_rv.setVisibility(View.VISIBLE);
      emp_ll.setVisibility(View.GONE);
    }

    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    if (R.id.rltBackRoot == v.getId()) {
      getActivity().onBackPressed();
    } else if (R.id.sure_btn == v.getId()) {
      // The host activity must implement ActivityCallback, otherwise this cast throws
      // ClassCastException.
      PageRequest pageRequest = new PageRequest(11);
      ((ActivityCallback) getActivity()).navigate(pageRequest);
    } else if (R.id.txtvMore == v.getId()) {
      // The label text is the edit-mode state. Changing either string in the setText calls must be
      // matched in this comparison.
      if (txtvMore.getText().toString().equals("编辑")) {
        txtvMore.setText("完成");
        DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
        presenter.loadClaimCategoryList();
      } else {
        DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
        selectedCategories.clear();
        // Collects nodes that are checked or half checked, so a partially selected parent is still
        // sent. Node ids must be Strings or the cast throws ClassCastException.
        for (TreeNode node : nodes) {
          // Because nodes is flat, every level of the tree is scanned, and each selected parent
          // and child is sent as its own entry.
          if (node.isHalfChecked() || node.isChecked()) {
            CategoryList categoryList = new CategoryList();
            categoryList.setCategoryName(node.getName().toString());
            categoryList.setCategoryId(node.getId());
            selectedCategories.add(categoryList);
          }
        }
        presenter.insertClaimCategory(selectedCategories);
      }
    }
  }

  @Override
  public boolean onCheckChanged(boolean checked) {
    return false;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

  }

  /**
   * These and the other FreshAssistantView callbacks with empty bodies leave this screen unchanged
   * when called.
   */
  @Override
  public void showAssistantAlert(FreshAssistantRes data) {

  }

  @Override
  public void showAssistantSummary(FreshAssistantRes data) {

  }

  @Override
  public void showAssistantTip(FreshAssistantRes data) {

  }

  @Override
  public void showAssistantNote(FreshAssistantRes data) {

  }

  @Override
  public void showAssistantMessage(String empty) {

  }

  @Override
  public void showAssistantReply(FreshAssistantRes data) {

  }

  @Override
  public void showAssistantResult(FreshAssistantRes data) {

  }

  @Override
  public void showAssistantAction(FreshAssistantRes data) {

  }

  @Override
  public void showAssistantRecord(FreshAssistantRes data) {

  }

  @Override
  public void showAssistantLog(FreshAssistantRes data) {

  }

  @Override
  public void showAssistantCard(FreshAssistantRes data) {

  }

  @Override
  public void showAssistantDetail(FreshAssistantRes data) {

  }

  @Override
  public void showAssistantPage(FreshAssistantResList data) {

  }

  @Override
  public void showAssistantStatus(FreshAssistantRes data) {

  }

  @Override
  public void navigate(PageRequest pageRequest) {

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment adds itself to the host's fragmentStack at most once; the contains check stops
    // a duplicate entry if onCreate runs again for the same instance.
    if (getActivity() instanceof Assistant_FreshActivity) {
      if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
        ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
      }
    }
    // EventBus rejects registering the same subscriber twice, hence the check; onDestroy
    // unregisters.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onNodeSelected(TreeNode node) {

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is cached, so a return from the back stack reuses it without rebinding or
    // reloading. savedInstanceState is read only on the first inflate.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_fresh_catelist, container, false);
      if (savedInstanceState != null) {
        flag = savedInstanceState.getInt("flag");
      }
      initViews(rootView);
    }

    return rootView;
  }

  @Override
  public void onFragmentMessage(Message msg) {

  }

  @Override
  public void onDestroyView() {
    // The cached view may still be attached to its old container. Removing it lets the next
    // onCreateView return it into a new one, since Android refuses to add a view that already has
    // a parent.
    if (rootView.getParent() != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
    if (null != presenter) {
      presenter.detachView();
    }
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Pairs with the read in onCreateView under the same "flag" key.
    outState.putInt("flag", flag);
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(RefreshEvent message) {
    // Only type 112 is handled and other RefreshEvent types are ignored. The handler runs on the
    // main thread because it shows a dialog.
    if (message.type == 112) {
      DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
      presenter.loadMyClaimCategoryList();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void showAssistantNotice(FreshAssistantRes data) {

  }

  @Override
  public void onBackPressRequested() {
    // Only the dialogs are closed; nothing here cancels the presenter's request, so its callback
    // can still rebuild the list.
    DialogHelper.getInstance().dismissAll();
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
  public void showAssistantFlag(FreshAssistantRes data) {

  }

  @Override
  public void showAssistantBatch(FreshAssistantResList data) {

  }

  @Override
  public void showAssistantCheck(FreshAssistantRes data) {

  }
}
