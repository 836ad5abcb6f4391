/*
 * Lets the user tick people in a tree of departments (ChildList) and users (UserTree), with a name
 * search that swaps the tree for a flat result list. onCreateView copies the node list from
 * dataHolder into allNodes, and initViews rebuilds displayNodes as fresh TreeNode copies, which
 * both the tree adapter and the confirm step use. Ticks made in the search list are written back
 * into the same displayNodes, so returning to the tree shows them. Confirm or back hands a
 * PageRequest to the host activity, and tearing down the view sends a local refresh broadcast.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.discuss_deletemessage.Body;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.DiscussActivity;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.adapter.find.UserTreeAdapter2;
import com.telnobex.sq.sh.presenter.InsertMessageView;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.view.DiscussView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.umeng.analytics.MobclickAgent;

import failure.ActivityCallback;
import failure.PageRequest;
import callback.ErrorInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NotifyUserFragment extends BaseFragment implements View.OnClickListener, SimpleTreeRecyclerAdapter.OnCheckListener, DiscussView, WaitingDialog.BackPressCallback
{
    public static final String TAG = NotifyUserFragment.class.getName();
    /**
     * Host context saved in onAttach and used for the layout manager, adapters, dialogs, toasts
     * and the broadcast in onDestroyView.
     */
    private Context context;
    /**
     * Created in initViews; searchPeople uses it to load users matching the query.
     */
    private InsertMessageView presenter;
    /**
     * Replaced on every showTree call and null until the first one, which confirmSelection checks
     * before confirming.
     */
    private SimpleTreeRecyclerAdapter treeAdapter;

    @BindView(R.id.notify_back_img)
    RelativeLayout notify_back;
    @BindView(R.id.sure_btn)
    Button notify_sure;
    @BindView(R.id.user_notifyed_rv)
    RecyclerView user_notifyed;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_tv)
    TextView search_tv;
    /**
     * Fetched in initViews and used to hide the soft keyboard on searches, clicks and when results
     * arrive.
     */
    InputMethodManager inputMethodManager;
    @BindView(R.id.lv_tree_people)
    ListView lv_tree_people;
    /**
     * Created only in showTaskPeople, so it stays null until a search returns data.
     */
    UserTreeAdapter2 peopleAdapter;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    @BindView(R.id.ll_tree_people)
    LinearLayout ll_tree_people;
    /**
     * onCheckChanged rebuilds this from zero; refreshCheckState only adds to it.
     */
    private int selectedCount;

    /**
     * Within this class it is filled only in onCreateView and read only in initViews.
     */
    public List<TreeNode> allNodes = new LinkedList<>();
    /**
     * Copies of allNodes that the tree adapter shows; tick changes from both the tree and the
     * search list land here, and confirmSelection returns this list as the result.
     */
    public List<TreeNode> displayNodes = new LinkedList<>();
    private String reportId = "";
    /**
     * Running leaf total that countLeaves adds to across its recursion; refreshCheckState compares
     * against it and must reset it to 0 after each parent node.
     */
    int leafCount = 0;
    /**
     * Ids of ticked users, rebuilt in showTaskPeople and handed to the search result adapter.
     */
    private List<String> selectedIds = new LinkedList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_discussrel_user, container, false);

        // dataHolder carries the earlier node list in data and the report id in extra; when either
        // is null the matching field keeps its default.
        if (dataHolder != null)
        {
            List<TreeNode> oldNodes = (List<TreeNode>) dataHolder.data;
            if (oldNodes != null)
                allNodes.addAll(oldNodes);
            String reportId1 = (String) dataHolder.extra;
            if (reportId1 != null)
                reportId = reportId1;
        }
        // initViews reads allNodes, so the copy above has to happen first.
        initViews(view);
        return view;
    }


    /**
     * Returns the real name alone when the role is empty; otherwise appends the role in brackets,
     * grey and at 0.8 size. For realName "Li" and role "PM" the text is "Li (PM)", and both spans
     * run from index 3 to 7, covering "(PM)" while the space at index 2 stays plain.
     */
    private SpannableString buildNameSpan(String realName, String roelName) {
        if (TextUtils.isEmpty(roelName)) {
            return new SpannableString(realName);
        }

        SpannableString ss = new SpannableString(realName + " (" + roelName + ")");
        //设置颜色
        ss.setSpan(new ForegroundColorSpan(
                        Color.parseColor("#999999")),
                realName.length()+1,
                ss.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 设置字体大小
        ss.setSpan(
                new RelativeSizeSpan(0.8f),
                realName.length()+1,
                ss.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }




    private void initViews(View view)
    {
        // Binding must come first: every view field used below is null until ButterKnife fills it.
        ButterKnife.bind(this, view);
        // getActivity() is used directly, so the fragment must be attached when its view is
        // created.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        presenter = new DiscussPresenter(this, getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        user_notifyed.setLayoutManager(linearLayoutManager);


        // The keyboard's search action runs the same search as tapping search_tv; returning false
        // leaves the event unconsumed.
        search_et.setOnEditorActionListener((v, actionId, event) ->
        {
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
                searchPeople();
            return false;
        });

        search_tv.setOnClickListener(v ->
        {
            searchPeople();

        });
        ll_tree_people.setOnClickListener(this::onClick);
        //根据allNodes重建displayNodes，并统计已选中的人数
        int selectedTemp = 0;
        // Each node is copied rather than reused. Department nodes keep their name and are always
        // checkable; user nodes get the styled name span. Only users that are both selected and
        // checked add to the starting count, so ticked departments are not counted.
        for (int i = 0; i < allNodes.size(); i++)
        {
            if (allNodes.get(i).data instanceof UserTree)
            {
                if (allNodes.get(i).isSelected() && allNodes.get(i).isChecked())
                    selectedTemp++;
            }
            else if (allNodes.get(i).data instanceof ChildList)
            {
                ChildList childList = (ChildList) allNodes.get(i).data;
                TreeNode parent = new TreeNode(childList.getId(), childList.getPid(), childList.getName(), childList);
                parent.setChecked(allNodes.get(i).isChecked());
                parent.setSelected(allNodes.get(i).isSelected());
                parent.setCheckable(true);
                displayNodes.add(parent);
                // continue skips the user branch below, which casts data to UserTree.
                continue;
            }
            UserTree userTree = (UserTree) allNodes.get(i).data;
            TreeNode parent = new TreeNode(userTree.getId(), userTree.getDeptId(), buildNameSpan(userTree.getRealName(), userTree.getRoelName()), userTree);
            parent.setChecked(allNodes.get(i).isChecked());
            parent.setSelected(allNodes.get(i).isSelected());
            // Users with isUserAuth 2 cannot be ticked, matching onClick, which ignores taps on
            // such users in the search list.
            parent.setCheckable(userTree.getIsUserAuth() == 2 ? false : true);
            displayNodes.add(parent);
        }

        // showTree also derives each department's state from its leaves before the first draw.
        showTree();
        selected_people_tv.setText(selectedTemp + "人");
        notify_sure.setOnClickListener(this::onClick);
        notify_back.setOnClickListener(this::onClick);
    }


    /**
     * Builds a new adapter over displayNodes each time, so switching back from search results
     * draws the current tick states, then recomputes parent states.
     */
    private void showTree() {
        user_notifyed.setVisibility(View.VISIBLE);
        ll_tree_people.setVisibility(View.GONE);
        treeAdapter = new SimpleTreeRecyclerAdapter(user_notifyed, context, displayNodes, 1, R.drawable.tree_open, R.drawable.tree_close);
        treeAdapter.setListener(this);
        user_notifyed.setAdapter(treeAdapter);
        refreshCheckState();
    }

    //返回值依次为选中的叶子数量和未选中的叶子数量，叶子总数累加到leafCount
    int[] countLeaves(List<TreeNode> list) {
        // Nodes with children are never counted themselves; only leaves are. A leaf that is
        // neither fully ticked nor fully clear (for example half-checked) falls in neither count
        // but still adds to leafCount. Example: one ticked, one clear and one half-checked leaf
        // give {1, 1} with leafCount 3.
        int resultSelected = 0, resultAll = 0;
        for (TreeNode node : list) {
            if (node.getChildren() != null && node.getChildren().size() > 0) {
                int[] subCounts = countLeaves(node.getChildren());
                resultSelected += subCounts[0];
                resultAll += subCounts[1];
                continue;
            }
            if (node.isSelected() && node.isChecked()) {
                resultSelected++;
            } else if (!node.isSelected() && !node.isChecked() && !node.isHalfChecked()) {
                resultAll++;
            }
            leafCount++;
        }
        return new int[]{resultSelected, resultAll};
    }


    /**
     * For each node in displayNodes that has children: all leaves ticked gives a full tick and
     * bumps selectedCount, all leaves clear clears it, any other mix with at least one ticked or
     * clear leaf gives selected-but-unchecked, the partial state, and a subtree of only mixed
     * leaves is cleared. Example: 2 ticked and 1 clear give {2, 1} against leafCount 3, so
     * partial. Nodes without children are left as they are.
     */
    void refreshCheckState()
    {
        for (TreeNode node : displayNodes)
        {
            if (node.getChildren().size() > 0)
            {
                int[] result = countLeaves(node.getChildren());
                if (result[0] == leafCount)
                {
                    node.setSelected(true);
                    node.setChecked(true);
                    selectedCount++;
                }
                else if (result[1] == leafCount)
                {
                    node.setSelected(false);
                    node.setChecked(false);
                    node.setHalfChecked(false);
                }
                else if (result[0] > 0 || result[1] > 0)
                {
                    node.setSelected(true);
                    node.setChecked(false);
                }
                else
                {
                    node.setSelected(false);
                    node.setChecked(false);
                }
                // Needed because countLeaves keeps adding to the field; without it the next node
                // would be compared with a stale total.
                leafCount = 0;
            }
        }
    }

    public void searchPeople()
    {
        // An empty query just returns to the tree view without a request.
        if (TextUtils.isEmpty(search_et.getText()))
        {
            showTree();
        }
        else
        {
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0); //强制隐藏键盘
            // This fragment is the dialog's back-press callback; showTaskPeople, showResult and
            // onBackPressRequested each dismiss it.
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在搜索...", this);
            // The query text goes in the second argument.
            presenter.loadDutyUserTree("", search_et.getText().toString(), "", "");
        }
    }


    //确认
    void confirmSelection()
    {
        // Does nothing until showTree has built an adapter.
        if (treeAdapter == null)
            return;

        // Disabled so a second tap cannot send the result again; nothing here enables it
        // afterwards.
        notify_sure.setEnabled(false);
        PageRequest pageRequest = new PageRequest(28);
        // The live displayNodes list is the result, so the host sees every tick from both the tree
        // and the search list. The cast requires the host activity to implement ActivityCallback.
        pageRequest.result = displayNodes;
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    @Override
    public void onClick(View v)
    {
        // Every click first hides the keyboard; the null check covers clicks before initViews has
        // set the manager.
        if (inputMethodManager != null)
        {
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0); //强制隐藏键盘
        }

        if (v.getId() == R.id.sure_btn)
        {
            // The analytics event carries the current report id, which keeps its default when none
            // was handed over.
            Map<String, String> map = new HashMap<>();
            map.put("report_id", reportId);
            MobclickAgent.onEvent(getActivity(), "c_report_discuss_cfm", map);
            //确认
            confirmSelection();

        }
        else if (v.getId() == R.id.notify_back_img)
        {
            //返回
            PageRequest pageRequest = new PageRequest(28);
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
        else if (R.id.ll_tree_people == v.getId())
        {
            // Returning from search results to the tree: parent states are recomputed because list
            // ticks changed displayNodes, and every row is redrawn.
            ll_tree_people.setVisibility(View.GONE);
            user_notifyed.setVisibility(View.VISIBLE);
            //树形布局 - 必须刷新
            refreshCheckState();
            treeAdapter.notifyItemRangeChanged(0, treeAdapter.getItemCount());
        }
        else if (R.id.task_sel_cb == v.getId() || R.id.task_sel_ll == v.getId())
        {
            // Taps from search-result rows. A tap on the whole row finds the user in tag
            // R.id.auto_focus and toggles the CheckBox at child index 1; a tap on the CheckBox
            // itself finds the user in its default tag. Users with isUserAuth 2 are ignored either
            // way.
            UserTree checkNode;
            if (v instanceof LinearLayout)
            {
                checkNode = (UserTree) v.getTag(R.id.auto_focus);
                if (checkNode.getIsUserAuth() == 2)
                {
                    return;
                }
                CheckBox task_sel_cb = (CheckBox) ((LinearLayout) v).getChildAt(1);
                task_sel_cb.setSelected(!task_sel_cb.isSelected());
                task_sel_cb.setChecked(!task_sel_cb.isChecked());
            }
            else
            {
                checkNode = (UserTree) v.getTag();
                if (checkNode.getIsUserAuth() == 2)
                {
                    return;
                }
                v.setSelected(!v.isSelected());
                CheckBox cb = (CheckBox) v;
                cb.setChecked(!cb.isChecked());
            }

            // The id list is read from tag R.id.decode and edited in place. Its contents decide
            // the direction: an id already present means untick, absent means tick, and every
            // displayNodes entry with that id is set to match. The label then shows the list size.
            List<String> selected = (List<String>) v.getTag(R.id.decode);

            if (selected.contains(checkNode.getId()))
            {
                for (TreeNode node : displayNodes)
                {
                    if (node.getId().equals(checkNode.getId()))
                    {
                        node.setChecked(false);
                        node.setSelected(false);
                    }
                }
                selected.remove(checkNode.getId());
            }
            else
            {
                for (TreeNode node : displayNodes)
                {
                    if (node.getId().equals(checkNode.getId()))
                    {
                        node.setChecked(true);
                        node.setSelected(true);
                    }
                }
                selected.add(checkNode.getId());
            }

            selected_people_tv.setText(selected.size() + " 人");
            try
            {
                // Redraws the result list; any exception from this is ignored.
                peopleAdapter.notifyDataSetChanged();
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * After a tick or an untick, this recounts ticked users only and leaves out department
     * nodes. The method always returns false.
     */
    @Override
    public boolean onCheckChanged(boolean isChecked)
    {
        // The count is rebuilt from displayNodes whether the node was ticked or unticked.
        {
            selectedCount = 0;
            for (TreeNode node : displayNodes)
            {
                if (node.isChecked() && node.isSelected())
                {
                    if (node.data instanceof UserTree)
                        selectedCount++;
                }
            }
            selected_people_tv.setText(selectedCount + " 人");
        }
        return false;
    }

    @Override
    public void onNodeSelected(TreeNode node)
    {

    }

    @Override
    public void onFragmentMessage(Message msg)
    {

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Saved for later use by initViews, the presenter callbacks and onDestroyView.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers this fragment in the DiscussActivity fragmentStack; the contains check stops a
        // duplicate entry if the same instance is created again. Other hosts skip this.
        if (getActivity() instanceof DiscussActivity)
        {
            if (!((DiscussActivity) getActivity()).fragmentStack.contains(this))
                ((DiscussActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Override
    public void onDestroyView()
    {
        // Sent on every teardown, whether the user confirmed or went back, and before
        // super.onDestroyView().
        Intent intent = new Intent("android.intent.action.notify");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        super.onDestroyView();
    }

    @Override
    public void showDiscussAll(DiscussAllResponseBean discussResp)
    {

    }

    @Override
    public void showDeleteDetail(Body deleteMsg)
    {

    }

    @Override
    public void showDeleteResult(DeletemessageResponseBean data)
    {

    }

    @Override
    public void showReleaseTopicalResult(ReleaseTopicalResponseBean data)
    {

    }

    @Override
    public void showMessageResult(SelectMessageResponseBean data)
    {

    }

    @Override
    public void showDiscussDeleteDetail(com.telnobex.sq.bean.respone.discussdelete.Body deleteMsgRespBody)
    {

    }

    @Override
    public void showDiscussList(List<Data> list)
    {

    }

    @Override
    public void showReplyList(List<Data> rspList)
    {

    }

    @Override
    public void showNewsDetail(com.telnobex.sq.bean.respone.selectNews.Body newsBody)
    {

    }

    @Override
    public void showReleaseDetail(com.telnobex.sq.bean.respone.releasetopical.Body topicalMsg)
    {

    }

    @Override
    public void showMessageList(List<com.telnobex.sq.bean.respone.selectmessage.Data> list)
    {

    }

    @Override
    public void showHotTalkList(List<com.telnobex.sq.bean.respone.selecthottalk.Data> list)
    {

    }

    @Override
    public void showTaskPeople(TaskpeopleResponList data)
    {
        // A null data list means no result: the dialog closes, the server's info text is shown as
        // a toast, and the current view stays unchanged.
        if (data.getBody().getData() == null)
        {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, data.getBody().getInfo());
        }
        else
        {
            List<TaskData> dataResponList = data.getBody().getData();
            List<String> tempIds = new LinkedList<>();
            // Rebuilt from ticked user nodes in displayNodes, skipping departments and duplicate
            // ids. Example: user A ticked, user B clear and a ticked department give [A].
            selectedIds.clear();
            for (TreeNode node : displayNodes)
            {
                if (node.isChecked() && node.isSelected())
                {
                    //user
                    if (node.data instanceof UserTree && !selectedIds.contains(node.getId()))
                    {
                        selectedIds.add(node.getId());
                    }
                }
            }

            List<UserTree> tempList = new LinkedList<>();
            // Each result is copied into a new UserTree with id, names, addtype and department id;
            // roleName feeds the RoelName setter.
            for (int i = 0; i < dataResponList.size(); i++)
            {
                UserTree userTree = new UserTree();
                userTree.setId(dataResponList.get(i).getId());
                userTree.setRealName(dataResponList.get(i).getRealName());
                userTree.setRoelName(dataResponList.get(i).getRoleName());
                userTree.setAddtype(dataResponList.get(i).getAddtype());
                userTree.setDeptId(dataResponList.get(i).getDeptId());
                tempList.add(userTree);
            }
            peopleAdapter = new UserTreeAdapter2(context, tempList, selectedIds, tempIds, this);
            lv_tree_people.setAdapter(peopleAdapter);
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            // The result list replaces the tree until ll_tree_people is tapped or showTree runs.
            user_notifyed.setVisibility(View.GONE);
            ll_tree_people.setVisibility(View.VISIBLE);
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void showDeleteMessageError(String msg)
    {

    }

    @Override
    public void showToast(String msg)
    {

    }

    @Override
    public void showDiscussError(String msg)
    {

    }

    @Override
    public void showCommentError(String msg)
    {

    }

    @Override
    public void showLoadingComplete()
    {

    }

    @Override
    public void hideRefresh()
    {

    }

    @Override
    public void showEmptyView()
    {

    }

    @Override
    public void navigate(PageRequest request)
    {

    }

    @Override
    public Dialog getDialog()
    {
        return null;
    }

    @Override
    public void showWarning(String msg)
    {

    }

    @Override
    public void showSendSuccess(String msg)
    {

    }

    @Override
    public void showDeleteResultDetail(com.telnobex.sq.bean.respone.discussdelete.Body deleteMsgRespBody)
    {

    }

    @Override
    public void hideKeyboard()
    {

    }

    @Override
    public void clearInput()
    {

    }

    @Override
    public void showStoreUserError(ErrorInfo errorInfo)
    {

    }

    @Override
    public void onBackPressRequested()
    {
        // A back press while the dialog is up only closes dialogs; the request itself is left
        // running.
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showReleaseError(ErrorInfo errorInfo)
    {

    }

    @Override
    public void showRequestError(ErrorInfo errorInfo)
    {

    }

    @Override
    public void showLoadMessagesError(ErrorInfo errorInfo)
    {

    }

    @Override
    public void showDeleteError(ErrorInfo errorInfo)
    {

    }

    @Override
    public void finishRefresh()
    {

    }

    @Override
    public void showNoMore()
    {

    }

    @Override
    public void enableSendButton()
    {

    }

    @Override
    public void showEmptyList()
    {

    }

    @Override
    public void onSendStart()
    {

    }

    @Override
    public void hideProgress()
    {

    }

    @Override
    public void resetInput()
    {

    }

    @Override
    public void showStoreUserDetail(com.telnobex.sq.bean.respone.storeuser.Body storeUserMsg)
    {

    }

    @Override
    public void showLoadError(String msg)
    {

    }

    @Override
    public void showStoreUsers(StoreUserResponseBean userResponseBean)
    {

    }

    @Override
    public void showResult(Object result) {
        // Generic result callback; it only closes any open dialog.
        DialogHelper.getInstance().dismissAll();
    }
}
