/*
 * Lets the user pick people for a task from an organisation tree, a keyword search list or one of
 * three group lists, and hands the choice back over EventBus. initView sends one tree request and
 * three group-list requests through the presenter. showUserTree builds a flat list of department
 * and user TreeNodes with one of three builders chosen by type, and showGroupResponses caches each
 * group list by its type. The tab group's touch interceptor guards switches between tree and group
 * tabs, performSearch swaps the tree for a search list, and onGroupChecked loads the members of
 * checked groups into personData. confirmSelection gathers checked user nodes or group members,
 * pops the host's back stack and posts a CheckingBundle. The caller fills the public fields type,
 * whereFrom, selectedUsers, selectedIds and labelUsers before the fragment is created, and
 * onCreate saves them as arguments.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.CheckingBundle;
import callback.ErrorInfo;
import failure.PageRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupDataBean;
import com.telnobex.sq.bean.respone.task.GroupPersonData;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.GroupPersonListActivity;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.adapter.find.TaskPersonGroupAdapter;
import com.telnobex.sq.sh.adapter.find.UserTreeAdapter2;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view.InterceptRadioGroup;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssignedDscFragment extends BaseFragment implements TaskView, View.OnClickListener, SimpleTreeRecyclerAdapter.OnCheckListener, TaskPersonGroupAdapter.OnGroupChooseListener, AdapterView.OnItemClickListener {
    public static final String TAG = "AssignedDscFragment";

    /**
     * Argument keys under which onCreate stores type and whereFrom; initView reads them back only
     * when restoring from saved state.
     */
    private static final String WHERE_KEY = "where";
    private static final String TYPE_KEY = "type";

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    /**
     * Where the picker was opened from; any value other than 1 hides fake_status_bar at the end of
     * initView.
     */
    public int whereFrom = 2;
    /**
     * Picker mode set by the caller. 2 builds the tree with buildLabelledTree and posts code 3, 3
     * uses buildTreeFromIds and posts code 7 with renderList, and the others use buildTreeNodes
     * and post type + 1.
     */
    public int type;
    /**
     * Inflated once and kept across view re-creation, so onCreateView returns the same view and
     * initView binds it again each time.
     */
    View rootView;
    private Context context;
    /**
     * Created in initView with this fragment as its view; results come back through the TaskView
     * callbacks below, chiefly showUserTree, showGroupResponses and showGroupPerson.
     */
    private com.telnobex.sq.sh.presenter.TaskView presenter;
    /**
     * Child departments of the first root entry of the last tree response; the tree builders
     * insert that root at index 0 of this list.
     */
    List<ChildList> childList = new ArrayList<>();
    /**
     * First root entry of the last tree response, folded into childList as the top department.
     */
    TaskData taskData = new TaskData();
    /**
     * Flat pre-order list fed to SimpleTreeRecyclerAdapter: each department is followed by its
     * users, then its sub-departments. Users point to their department through deptId, which is
     * used as the parent id.
     */
    protected List<TreeNode> treeNodes = new LinkedList<>();
    /**
     * User nodes that a builder checked from the caller's lists; its size becomes the first count
     * shown after the tree loads.
     */
    protected List<TreeNode> checkedNodes = new LinkedList<>();
    /**
     * Users chosen earlier, passed in by the caller. buildTreeNodes checks them and
     * buildLabelledTree unchecks them; for types other than 2 and 4 they seed resultUsers.
     */
    public List<UserTree> selectedUsers = new LinkedList<>();
    /**
     * Users posted back by the add-own button and by confirmSelection; replaced by group members
     * when a group tab is active.
     */
    public List<UserTree> resultUsers = new LinkedList<>();
    /**
     * Second caller list: buildLabelledTree checks these users, buildTreeNodes unchecks them, and
     * type 2 seeds resultUsers from it.
     */
    public List<UserTree> labelUsers = new LinkedList<>();
    /**
     * Argument keys for the three caller lists, which are stored as Object arrays.
     */
    private static final String LABEL_BTN_KEY = "label_btn";
    private static final String SEL_PEOPLE_KEY = "selPeople";
    private static final String SEL_PEOPLES_KEY = "selPeoples";
    /**
     * Id and display-name pairs collected only for type 3 and posted with code 7.
     */
    public List<RenderList> renderList = new LinkedList<>();
    /**
     * Ids chosen earlier; buildTreeFromIds checks nodes with these ids, and a non-empty list makes
     * confirmSelection pop the back stack a second time for type 3.
     */
    public List<String> selectedIds = new LinkedList<>();
    /**
     * Ids of preselected users that buildTreeNodes left out of the tree because their
     * Local_userStat is set; showUserTree also drops them from search results.
     */
    public List<String> removedIds = new LinkedList<>();
    /**
     * Refilled in showUserTree before each search list is built, then handed to UserTreeAdapter2
     * with the search results.
     */
    private List<String> searchCheckedIds = new LinkedList<>();
    private SimpleTreeRecyclerAdapter treeAdapter;
    private UserTreeAdapter2 searchAdapter;
    /**
     * Count of checked user nodes, reset and recounted by onCheckChanged; updateNodeStates also
     * increments it for each fully checked department.
     */
    int selectedCount = 0;
    private InputMethodManager inputMethodManager;
    /**
     * Starts at 1; performSearch sets it to 2, and showUserTree reads it to choose between
     * rebuilding the tree and showing a search list.
     */
    int requestMode = 1;
    int pageIndex = 1;
    /**
     * Group lists are requested as one page of this size, starting at pageIndex.
     */
    int pageSize = 10000;
    /**
     * 0 for the tree tab, 1 to 3 for the three group tabs; picks which cached group list is
     * cleared, bound, requested or read for checked groups.
     */
    private int groupType = 0;
    /**
     * True while a group tab is active. It hides search and add-own, makes confirmSelection return
     * group members, and keeps showUserTree from attaching the tree adapter.
     */
    private Boolean showGroups = true;
    private String keyword = "";
    private TaskPersonGroupAdapter groupAdapter;
    /**
     * Cached group lists by type, filled by showGroupResponses; a tab whose cache is empty
     * requests its list again when it is selected.
     */
    private List<GroupDataBean> groupBeansThree = new ArrayList<>();
    private List<GroupDataBean> groupBeansOne = new ArrayList<>();
    private List<GroupDataBean> groupBeansTwo = new ArrayList<>();
    /**
     * Members of the checked groups from the last showGroupPerson; confirmSelection turns them
     * into resultUsers while a group tab is active.
     */
    private List<GroupPersonData> personData = new ArrayList<>();
    /**
     * Count shown in selected_people_tv for whichever tab is active; when it is above zero,
     * switching tabs asks for confirmation before clearing.
     */
    private int selectedPeopleCount = 0;
    @BindView(R.id.ll_tree_people)
    LinearLayout ll_tree_people;
    @BindView(R.id.lv_tree_people)
    ListView lv_tree_people;
    @BindView(R.id.rv_tree_people)
    RecyclerView rv_tree_people;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.search_area_ll)
    LinearLayout search_area_ll;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.sel_people_ll)
    LinearLayout sel_people_ll;
    @BindView(R.id.add_own_tv)
    TextView add_own_tv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rb_fst)
    RadioButton rb_fst;
    @BindView(R.id.rb_sed)
    RadioButton rb_sed;
    @BindView(R.id.rb_thr)
    RadioButton rb_thr;
    @BindView(R.id.rb_four)
    RadioButton rb_four;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    /**
     * Looked up by id in initView rather than bound; its touch interceptor decides each tab switch
     * started by touching a radio button.
     */
    InterceptRadioGroup taskTabGroup;
    /**
     * Cleared when a preselected user is left out of the tree or a search result is skipped; once
     * false, showUserTree hides add_own_tv on the tree tab.
     */
    boolean allSelectable = true;
    /**
     * Permission code sent with both the initial tree request and search requests; onCreate
     * replaces it when the host is Assistant_DailyCheckActivity.
     */
    private String permissionCodes = "APPRWXZS";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts, dialogs and adapters created later.
        this.context = context;
    }

    @Override
    public void onBackPressRequested() {
        // Closes the waiting dialog opened by initView or performSearch when back is requested.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onRequestError(ErrorInfo errorInfo) {
        // Any request failure closes the waiting dialog; no message is shown here.
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Of the TaskView callbacks, those for the tree, group lists, group members and some errors do
     * work; the duty, reply, tag, attachment and upload ones from here on have empty bodies.
     */
    @Override
    public void showDutyDetail(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyUpdateError(String responBody) {

    }

    @Override
    public void showDutyReturnError(String responBody) {

    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyDynamicListError(String responBody) {

    }

    @Override
    public void showDutyUserInfo(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyReceived(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showFeedbackConfigError(String responBody) {

    }

    @Override
    public void showDutyInserted(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showExecutorTransferred(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyTagInsertError(String responBody) {

    }

    @Override
    public void showDutyUserInfoError(String responBody) {

    }

    @Override
    public void showDutyTagListError(String responBody) {

    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyHastenError(String responBody) {

    }

    @Override
    public void showDutyCheckError(String responBody) {

    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyDeleted(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyList(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showPlanTimeSet(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showUserFeedbackListError(String responBody) {

    }

    @Override
    public void showExecutorTransferError(String responBody) {

    }

    @Override
    public void showDutyTagDeleted(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyChecked(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyTransferred(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyReturned(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyHastened(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showTaskUploadError(String responBody) {

    }

    @Override
    public void showDutyReplyError(String responBody) {

    }

    @Override
    public void showDutyUpdated(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showTaskI9(String responBody) {

    }

    @Override
    public void showDutyCategoryListError(String responBody) {

    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyTagDeleteError(String responBody) {

    }

    @Override
    public void showGroupResponsesError(String responBody) {
        // Shows the server's message for a failed group-list request and closes the waiting
        // dialog.
        AppUtils.showToast(context, responBody);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showUserTreeError(String responBody) {
        // Same handling for a failed tree or search request; treeNodes and the adapters are left
        // untouched.
        AppUtils.showToast(context, responBody);
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showDutyReplied(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyDeleteError(String responBody) {

    }

    @Override
    public void showDutyRepliesError(String responBody) {

    }

    @Override
    public void showDutyTransferError(String responBody) {

    }

    @Override
    public void showDutyListError(String responBody) {

    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyReceiveError(String responBody) {

    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showPlanTimeError(String responBody) {

    }

    @Override
    public void showGroupPersonError(String responBody) {

    }

    @Override
    public void showDutyInsertError(String responBody) {

    }

    @Override
    public void showAttachmentDeleted(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showReplyDeleted(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showDutyReplies(TaskpeopleRespon dataBean) {

    }

    @Override
    public void showReplyDeleteError(String responBody) {

    }

    @Override
    public void showAttachmentDeleteError(String responBody) {

    }

    @Override
    public void showDutyTagList(TaskpeopleResponList dataBeanList) {

    }

    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList dataBeanList) {

    }

    @Override
    public void showDutyCategoryList(TaskpeopleResponList dataBeanList) {

    }

    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList dataBeanList) {

    }

    @Override
    public boolean onCheckChanged(boolean changed) {
        // The tree adapter reports a change; every node is recounted from scratch rather than the
        // count being adjusted by one.
        if (changed) {
            selectedCount = 0;
            for (TreeNode node : treeAdapter.getAllNodes()) {
                // A user counts as selected only when both isHalfChecked and isChecked are set,
                // the same pair the builders set on preselected users; department nodes are
                // skipped by the UserTree check.
                if (node.isHalfChecked() && node.isChecked()) {
                    if (node.data instanceof UserTree) {
                        selectedCount++;
                    }
                }
            }
            selected_people_tv.setText(selectedCount + " 人");
            // Mirrored into selectedPeopleCount so the tab interceptor knows a selection exists.
            selectedPeopleCount = selectedCount;


        }
        return false;
    }


    @Override
    public void onNodeSelected(TreeNode node) {

    }

    /**
     * Builds treeNodes for types other than 2 and 3: checks users found in selectedUsers, unchecks
     * those in labelUsers, and leaves out preselected users whose Local_userStat is set. The top
     * call passes the response root as taskData; recursive calls pass null so the root is inserted
     * only once.
     */
    void buildTreeNodes(List<ChildList> childList, TaskData taskData) {

        if (taskData != null) {
            ChildList tacticsList = new ChildList();
            tacticsList.setId(taskData.getId());
            tacticsList.setPid(taskData.getPid());
            tacticsList.setName(taskData.getName());
            tacticsList.setLevel(taskData.getLevel());
            tacticsList.setUserTree(taskData.getUserTree());
            // Inserting at 0 changes the caller's list and makes the root the first node, ahead of
            // its child departments.
            childList.add(0, tacticsList);
        }

        for (ChildList children : childList) {
            // Department node: its own id and pid give the hierarchy, and the ChildList itself is
            // kept as data; departments are made checkable here in every case.
            TreeNode childrenNode = new TreeNode<>(children.getId(), children.getPid(), children.getName(), children);
            childrenNode.setCheckable(true);
            this.treeNodes.add(childrenNode);

            if (children.getUserTree() != null && children.getUserTree().size() > 0) {

                for (UserTree userTree : children.getUserTree()) {
                    // User node: the department id acts as parent id, and the label comes from
                    // buildNameSpan rather than the plain real name.
                    TreeNode userNode = new TreeNode<>(userTree.getId(), userTree.getDeptId(), buildNameSpan(userTree.getRealName(), userTree.getRoelName()), userTree);
                    Iterator<UserTree> labelIter = labelUsers.iterator();
                    // isUserAuth of 2 keeps the user in the tree but not checkable; any other
                    // value allows checking.
                    if (userTree.getIsUserAuth() == 2) {
                        userNode.setCheckable(false);
                    } else {
                        userNode.setCheckable(true);
                    }

                    // Each match clears all flags; a user also present in selectedUsers is checked
                    // again by the loop below, which runs later.
                    while (labelIter.hasNext()) {
                        UserTree user = labelIter.next();
                        if (user.getId().equals(userTree.getId())) {
                            userNode.setExpand(false);
                            userNode.setChecked(false);
                            userNode.setHalfChecked(false);
                        }
                    }

                    // The labelled block lets a preselected user be skipped entirely: break label
                    // jumps past treeNodes.add, while the plain break only ends the search and the
                    // node is still added.
                    Iterator<UserTree> selIter = selectedUsers.iterator();
                    label:
                    {
                        while (selIter.hasNext()) {
                            UserTree user = selIter.next();
                            if (user.getId().equals(userTree.getId())) {

                                // Example: a preselected user with Local_userStat "1" is kept out
                                // of the tree, its id goes to removedIds and allSelectable turns
                                // false; a stat that is null, empty or "0" lets the node be
                                // checked.
                                if (!TextUtils.isEmpty(user.getLocal_userStat()) && !user.getLocal_userStat().equals("0")) {
                                    allSelectable = false;
                                    removedIds.add(user.getId());
                                    break label;
                                }

                                userNode.setChecked(true);
                                userNode.setHalfChecked(true);
                                userNode.setExpand(true);
                                // Recorded so showUserTree can show the preselected count before
                                // the user touches anything.
                                checkedNodes.add(userNode);
                                break;
                            }

                        }
                        this.treeNodes.add(userNode);
                    }

                }

            }

            // Recursing after the users gives pre-order: sub-departments and their users follow
            // the parent's own users.
            if (children.getChildList() != null && children.getChildList().size() > 0) {
                buildTreeNodes(children.getChildList(), null);
            }
        }
    }

    /**
     * The label is realName alone when there is no role, otherwise realName followed by the role
     * in parentheses, with the parenthesised part grey and at 80 percent size.
     */
    private SpannableString buildNameSpan(String realName, String roelName) {

        if (TextUtils.isEmpty(roelName)) {
            return new SpannableString(realName);
        }

        // Roles longer than 15 characters are cut to their first 15 before the parentheses are
        // added.
        if (roelName.length() > 15) {
            SpannableString s = new SpannableString(realName + " (" + roelName.substring(0, 15) + ")");
            // The span starts at realName.length() + 1, the opening parenthesis. Example: "Li"
            // with role "Admin" gives "Li (Admin)", and the span runs from index 3 to the end,
            // covering "(Admin)".
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), realName.length() + 1, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            s.setSpan(new RelativeSizeSpan(0.8f), realName.length() + 1, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return s;
        } else {
            SpannableString s = new SpannableString(realName + " (" + roelName + ")");
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), realName.length() + 1, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            s.setSpan(new RelativeSizeSpan(0.8f), realName.length() + 1, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return s;
        }

    }

    /**
     * Type 2 variant of buildTreeNodes with the two lists' roles swapped: users in labelUsers are
     * checked, users in selectedUsers are unchecked, and no preselected user is left out.
     */
    void buildLabelledTree(List<ChildList> childList, TaskData taskData) {

        if (taskData != null) {
            ChildList tacticsList = new ChildList();
            tacticsList.setId(taskData.getId());
            tacticsList.setPid(taskData.getPid());
            tacticsList.setName(taskData.getName());
            tacticsList.setLevel(taskData.getLevel());
            tacticsList.setUserTree(taskData.getUserTree());
            childList.add(0, tacticsList);
        }

        for (ChildList children : childList) {

            TreeNode childrenNode = new TreeNode<>(children.getId(), children.getPid(), children.getName(), children);
            childrenNode.setCheckable(true);
            this.treeNodes.add(childrenNode);

            if (children.getUserTree() != null && children.getUserTree().size() > 0) {
                for (UserTree userTree : children.getUserTree()) {
                    TreeNode userNode = new TreeNode<>(userTree.getId(), userTree.getDeptId(), buildNameSpan(userTree.getRealName(), userTree.getRoelName()), userTree);


                    if (userTree.getIsUserAuth() == 2) {
                        userNode.setCheckable(false);
                    } else {
                        userNode.setCheckable(true);
                    }

                    // Runs before the labelUsers loop, so a user present in both lists ends up
                    // checked.
                    for (UserTree user : selectedUsers) {
                        if (user.getId().equals(userTree.getId())) {
                            userNode.setExpand(false);
                            userNode.setChecked(false);
                            userNode.setHalfChecked(false);
                        }
                    }


                    // Checked users go into checkedNodes so the first count includes them.
                    for (UserTree user : labelUsers) {
                        if (user.getId().equals(userTree.getId())) {
                            userNode.setChecked(true);
                            userNode.setHalfChecked(true);
                            userNode.setExpand(true);
                            checkedNodes.add(userNode);
                            break;
                        }
                    }
                    this.treeNodes.add(userNode);
                }

            }

            if (children.getChildList() != null && children.getChildList().size() > 0) {
                buildLabelledTree(children.getChildList(), null);
            }
        }
    }

    /**
     * Type 3 variant: only the id strings in selectedIds decide which users are checked;
     * selectedUsers and labelUsers play no part.
     */
    void buildTreeFromIds(List<ChildList> childList, TaskData taskData) {

        if (taskData != null) {
            ChildList tacticsList = new ChildList();
            tacticsList.setId(taskData.getId());
            tacticsList.setPid(taskData.getPid());
            tacticsList.setName(taskData.getName());
            tacticsList.setLevel(taskData.getLevel());
            tacticsList.setUserTree(taskData.getUserTree());
            childList.add(0, tacticsList);
        }

        for (ChildList children : childList) {

            TreeNode childrenNode = new TreeNode<>(children.getId(), children.getPid(), children.getName(), children);
            childrenNode.setCheckable(true);
            this.treeNodes.add(childrenNode);

            if (children.getUserTree() != null && children.getUserTree().size() > 0) {
                for (UserTree userTree : children.getUserTree()) {
                    TreeNode userNode = new TreeNode<>(userTree.getId(), userTree.getDeptId(), buildNameSpan(userTree.getRealName(), userTree.getRoelName()), userTree);

                    if (userTree.getIsUserAuth() == 2) {
                        userNode.setCheckable(false);
                    } else {
                        userNode.setCheckable(true);
                    }


                    // Ids are compared as strings; the break stops at the first match, so a
                    // duplicate id in selectedIds adds the node to checkedNodes only once.
                    for (String userId : selectedIds) {
                        if (userId.equals(userTree.getId())) {

                            userNode.setChecked(true);
                            userNode.setHalfChecked(true);
                            userNode.setExpand(true);
                            checkedNodes.add(userNode);
                            break;
                        }
                    }
                    this.treeNodes.add(userNode);
                }

            }

            if (children.getChildList() != null && children.getChildList().size() > 0) {
                buildTreeFromIds(children.getChildList(), null);
            }
        }
    }

    /**
     * Shared click handler for the add-own button, the confirm button, the back area, the search
     * list container and the task_sel_cb and task_sel_ll views, which carry UserTree tags.
     */
    @Override
    public void onClick(View v) {

        // The keyboard is hidden first, whatever was clicked.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);

        // Chooses the current user alone: one UserTree with an empty id and a fixed display name
        // replaces resultUsers.
        if (R.id.add_own_tv == v.getId()) {
            resultUsers.clear();
            UserTree user = new UserTree();
            user.setRealName("我");
            user.setId("");
            resultUsers.add(user);
            // Pops once, and a second time when the caller passed a first selected user with a
            // non-empty id; the event with code type + 1 is posted after the pops.
            getActivity().onBackPressed();
            if (selectedUsers.size() > 0 && !selectedUsers.get(0).getId().equals("")) {
                getActivity().onBackPressed();
            }
            EventBus.getDefault().post(new CheckingBundle(type + 1, resultUsers, null));

        } else if (R.id.sure_btn == v.getId()) {
            confirmSelection();
        } else if (R.id.rltBackRoot == v.getId()) {
            // While the search list is shown, back returns to the tree instead of leaving; parent
            // states are recomputed because search clicks change user nodes directly.
            if (ll_tree_people.getVisibility() == View.VISIBLE) {
                ll_tree_people.setVisibility(View.GONE);
                rv_tree_people.setVisibility(View.VISIBLE);
                updateNodeStates();
                treeAdapter.notifyItemRangeChanged(0, treeAdapter.getItemCount());
            } else {
                getActivity().onBackPressed();
            }
        } else if (R.id.ll_tree_people == v.getId()) {
            // Tapping the search list container also returns to the tree with recomputed parent
            // states.
            ll_tree_people.setVisibility(View.GONE);
            rv_tree_people.setVisibility(View.VISIBLE);
            updateNodeStates();
            treeAdapter.notifyItemRangeChanged(0, treeAdapter.getItemCount());
        } else if (R.id.task_sel_cb == v.getId() || R.id.task_sel_ll == v.getId()) {
            UserTree userTree;

            if (v instanceof LinearLayout) {
                userTree = (UserTree) v.getTag(R.id.auto_focus);
                // Users that cannot be checked in the tree are ignored here as well.
                if (userTree.getIsUserAuth() == 2) {
                    return;
                }
                CheckBox audit_cb = (CheckBox) ((LinearLayout) v).getChildAt(1);
                audit_cb.setSelected(!audit_cb.isSelected());
                audit_cb.setChecked(!audit_cb.isChecked());
            } else {

                userTree = (UserTree) v.getTag();
                if (userTree.getIsUserAuth() == 2) {
                    return;
                }
                v.setSelected(!v.isSelected());
                CheckBox cb = (CheckBox) v;
                cb.setChecked(!cb.isChecked());
            }


            // This local list is the one stored on the clicked view under R.id.decode, not the
            // field of the same name; toggling updates it and every tree node with the same id.
            List<String> selectedIds = (List<String>) v.getTag(R.id.decode);
            // Example: id "u1" already in the list unchecks all nodes with id "u1" and removes it;
            // otherwise those nodes are checked and "u1" is appended. The count then shows the
            // list's size.
            if (selectedIds.contains(userTree.getId())) {
                for (TreeNode node : treeNodes) {
                    if (node.getId().equals(userTree.getId())) {
                        node.setChecked(false);
                        node.setHalfChecked(false);
                    }
                }
                selectedIds.remove(userTree.getId());
            } else {
                for (TreeNode node : treeNodes) {
                    if (node.getId().equals(userTree.getId())) {
                        node.setChecked(true);
                        node.setHalfChecked(true);
                    }
                }
                selectedIds.add(userTree.getId());
            }
            selected_people_tv.setText(selectedIds.size() + " 人");
            selectedPeopleCount = selectedIds.size();
            // searchAdapter is only assigned when a search result arrives; any exception from the
            // refresh is swallowed.
            try {
                searchAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }

        }

    }

    /**
     * Registers the fragment with the host's fragmentStack, picks the permission code for the
     * host, and on a fresh start saves the caller-set fields as arguments so a recreated instance
     * can restore them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps the same instance from being added to fragmentStack twice.
        if (getActivity() instanceof Assistant_TaskActivity) {
            if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
            }
        } else if (getActivity() instanceof Assistant_DailyCheckActivity) {
            if (!((Assistant_DailyCheckActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_DailyCheckActivity) getActivity()).fragmentStack.add(this);
            }
            permissionCodes = "APPJYRFP";
        }

        // Lists are stored as Object arrays; initView casts them back and keeps only elements of
        // the expected type.
        if (savedInstanceState == null) {
            Bundle deptArgs = new Bundle();
            deptArgs.putSerializable(SEL_PEOPLE_KEY, selectedUsers.toArray());
            deptArgs.putSerializable(SEL_PEOPLES_KEY, selectedIds.toArray());
            deptArgs.putSerializable(LABEL_BTN_KEY, labelUsers.toArray());
            deptArgs.putInt(TYPE_KEY, type);
            deptArgs.putInt(WHERE_KEY, whereFrom);
            setArguments(deptArgs);
        }

    }

    /**
     * The view is inflated on the first call only, but initView runs on every call, binding views
     * and sending the load requests again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_assi_dsc, container, false);
        }

        initView(rootView, savedInstanceState);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Puts the window back to ADJUST_RESIZE, replacing the ADJUST_NOTHING set in initView, and
        // hides the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        super.onDestroyView();
    }

    /**
     * Binds views, restores caller state after re-creation, sends the four load requests, sets the
     * title and result seed by type, wires the tabs and picks the starting tab.
     */
    private void initView(View rootView, Bundle savedInstanceState) {

        ButterKnife.bind(this, rootView);

        // Arguments are read back only when restoring from saved state; on a fresh start the
        // caller's fields are already filled, and reading them again would duplicate their
        // entries.
        if (null != getArguments() && savedInstanceState != null) {
            this.type = getArguments().getInt(TYPE_KEY);
            this.whereFrom = getArguments().getInt(WHERE_KEY);

            Object[] selectedArray = (Object[]) getArguments().getSerializable(SEL_PEOPLE_KEY);

            for (int i = 0; i < selectedArray.length; i++) {
                if (selectedArray[i] instanceof UserTree) {
                    this.selectedUsers.add((UserTree) selectedArray[i]);
                }
            }

            Object[] labelArray = (Object[]) getArguments().getSerializable(LABEL_BTN_KEY);
            for (int i = 0; i < labelArray.length; i++) {
                if (labelArray[i] instanceof UserTree) {
                    this.labelUsers.add((UserTree) labelArray[i]);
                }
            }

            Object[] selectedIdsArray = (Object[]) getArguments().getSerializable(SEL_PEOPLES_KEY);
            for (int i = 0; i < selectedIdsArray.length; i++) {
                if (selectedIdsArray[i] instanceof String) {
                    this.selectedIds.add((String) selectedIdsArray[i]);
                }
            }
        }

        taskTabGroup = (InterceptRadioGroup) rootView.findViewById(R.id.rg_task_tab);


        // Keeps the window from resizing while the search keyboard is open; onDestroyView restores
        // resize mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        presenter = new TaskDutyPresenter(this);

        //创建默认的线性LayoutManager
        LinearLayoutManager tacticsLaM = new LinearLayoutManager(context);
        tacticsLaM.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_people.setLayoutManager(tacticsLaM);

        sure_btn.setOnClickListener(this);
        add_own_tv.setOnClickListener(this);
        ll_tree_people.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);


        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        //输入监听
        search_et.setOnEditorActionListener(this::onSearchEditorAction);

        search_tv.setOnClickListener(this::onSearchClicked);

        // The waiting dialog is closed by showUserTree, showUserTreeError, showGroupResponsesError
        // or onRequestError, not by a successful group-list response.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
        //发送组织树请求

        presenter.loadDutyUserTree(permissionCodes, "", "", "");
        // All three group types are requested up front so a group tab can use its cached list once
        // that response has arrived.
        presenter.loadPermissionGroupList(1, keyword, pageIndex, pageSize);
        presenter.loadPermissionGroupList(2, keyword, pageIndex, pageSize);
        presenter.loadPermissionGroupList(3, keyword, pageIndex, pageSize);


        // Type 2 seeds resultUsers from labelUsers, type 4 from nothing, and the others from
        // selectedUsers; confirmSelection later filters or clears this seed.
        if (type == 2) {
            txtvTitle.setText("抄送人");
            add_own_tv.setVisibility(View.GONE);
            resultUsers.addAll(labelUsers);
        } else if (type == 4) {
            txtvTitle.setText("汇报");
            add_own_tv.setVisibility(View.GONE);

        } else {
            resultUsers.addAll(selectedUsers);
            txtvTitle.setText("指派");
        }


        // Runs whenever the checked tab changes, whether through the interceptor or through the
        // setChecked calls further down.
        taskTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_fst) {
                    showGroups = false;
                    groupType = 0;
                    // treeAdapter is only assigned by the first tree response, so choosing the
                    // tree tab before then attaches no tree.
                    rv_tree_people.setAdapter(treeAdapter);
                } else if (checkedId == R.id.rb_sed) {
                    showGroups = true;
                    groupType = 1;
                    // A cached list gets a fresh adapter, and tapping a child view of a row opens
                    // GroupPersonListActivity with that group; an empty cache sends a new request
                    // for this type instead.
                    if (groupBeansOne.size() > 0) {
                        //有分组
                        groupAdapter = new TaskPersonGroupAdapter(groupBeansOne);
                        rv_tree_people.setAdapter(groupAdapter);
                        groupAdapter.setOnGroupChooseListener(AssignedDscFragment.this);
                        //点击分组列表
                        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                GroupDataBean groupDataBean = (GroupDataBean) adapter.getItem(position);
                                Intent intent = new Intent(getActivity(), GroupPersonListActivity.class);
                                intent.putExtra("groupDataBean", groupDataBean);
                                startActivity(intent);

                            }
                        });
                    } else {
                        //请求分组数据
                        presenter.loadPermissionGroupList(groupType, keyword, pageIndex, pageSize);
                    }
                } else if (checkedId == R.id.rb_thr) {
                    showGroups = true;
                    groupType = 2;
                    if (groupBeansTwo.size() > 0) {
                        //有分组
                        groupAdapter = new TaskPersonGroupAdapter(groupBeansTwo);
                        rv_tree_people.setAdapter(groupAdapter);
                        groupAdapter.setOnGroupChooseListener(AssignedDscFragment.this);
                        //点击分组列表
                        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                GroupDataBean groupDataBean = (GroupDataBean) adapter.getItem(position);
                                Intent intent = new Intent(getActivity(), GroupPersonListActivity.class);
                                intent.putExtra("groupDataBean", groupDataBean);
                                startActivity(intent);
                            }
                        });
                    } else {
                        //请求分组数据
                        presenter.loadPermissionGroupList(groupType, keyword, pageIndex, pageSize);
                    }

                } else if (checkedId == R.id.rb_four) {
                    showGroups = true;
                    groupType = 3;
                    if (groupBeansThree.size() > 0) {
                        //分组列表
                        groupAdapter = new TaskPersonGroupAdapter(groupBeansThree);
                        rv_tree_people.setAdapter(groupAdapter);
                        groupAdapter.setOnGroupChooseListener(AssignedDscFragment.this);
                        //点击分组列表
                        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                GroupDataBean groupDataBean = (GroupDataBean) adapter.getItem(position);
                                Intent intent = new Intent(getActivity(), GroupPersonListActivity.class);
                                intent.putExtra("groupDataBean", groupDataBean);
                                startActivity(intent);

                            }
                        });
                    } else {
                        //请求分组数据
                        presenter.loadPermissionGroupList(groupType, keyword, pageIndex, pageSize);
                    }
                }
                // Search and add-own visibility follow the chosen tab.
                updateViewVisibility(showGroups);

            }
        });
        // Handles touches before the RadioGroup does: on an unchecked button it clears the current
        // selection, asking first when people are selected, and then checks the button itself.
        taskTabGroup.setExternalListener(new InterceptRadioGroup.TouchInterceptor() {
            @Override
            public boolean onInterceptTouch(MotionEvent event) {

                // 1. 获取按下的子View
                View targetView = taskTabGroup.findChildAt(event.getX(), event.getY());
                // Returning true for any radio button keeps the group from switching on its own,
                // so a touched tab changes only through the setChecked calls here.
                if (targetView instanceof RadioButton) {
                    // 2. 对按下的子View进行处理
                    RadioButton btn = (RadioButton) targetView;
                    if (!btn.isChecked()) {
                        // With a selection present, the switch waits for the confirm button;
                        // cancel leaves both tab and selection unchanged.
                        if (selectedPeopleCount > 0) {
                            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(getContext(), "提示", "取消", "确定", "重新选择分组后，将会覆盖当前已选用户", view -> {
                                com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
                                resetGroupSelection(targetView);
                            }, view -> {
                                com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
                            });
                        } else {
                            // Clears marks only in the list that groupType points to. The tree is
                            // cleared while groupType is 0, which choosing the tree tab sets.
                            if (groupType == 1) {
                                if (groupBeansOne != null && groupBeansOne.size() > 0) {
                                    for (GroupDataBean dataBean : groupBeansOne) {
                                        dataBean.setCheck(false);
                                    }
                                }

                            } else if (groupType == 2) {
                                for (GroupDataBean groupDataBeans : groupBeansTwo) {
                                    groupDataBeans.setCheck(false);
                                }
                            } else if (groupType == 3) {
                                for (GroupDataBean groupDataBeans : groupBeansThree) {
                                    groupDataBeans.setCheck(false);
                                }
                            } else {
                                if (childList != null) {
                                    clearTreeSelection();
                                }
                            }
                            // Checking the target fires the change listener, which sets groupType,
                            // showGroups and the adapter for the new tab.
                            taskTabGroup.<RadioButton>findViewById(targetView.getId()).setChecked(true);
                        }
                    }
                    return true;
                }


                // 3. 未进行处理的事件交给 taskTabGroup 自行处理
                return false;
            }
        });


        // A caller-supplied selection forces the tree tab, where the preselected users are
        // checked; otherwise the starting tab follows groupType.
        if (selectedUsers != null && selectedUsers.size() > 0) {
            showGroups = false;
            rb_fst.setChecked(true);
        } else {
            if (groupType == 1) {
                showGroups = true;
                rb_sed.setChecked(true);
            } else if (groupType == 2) {
                showGroups = true;
                rb_thr.setChecked(true);
            } else if (groupType == 3) {
                showGroups = true;
                rb_four.setChecked(true);
            } else {
                showGroups = false;
                rb_fst.setChecked(true);
            }

        }

        updateViewVisibility(showGroups);

        // Only whereFrom 1 keeps the fake status bar visible.
        if (whereFrom != 1) {
            fake_status_bar.setVisibility(View.GONE);
        }
    }

    /**
     * Types 2 and 4 never show add_own_tv, even on the tree tab.
     */
    private void updateViewVisibility(boolean showGroups) {

        // Group tabs hide both add_own_tv and the search area; the tree tab shows the search area.
        if (showGroups) {
            add_own_tv.setVisibility(View.GONE);
            search_area_ll.setVisibility(View.GONE);

        } else {
            add_own_tv.setVisibility(View.VISIBLE);
            search_area_ll.setVisibility(View.VISIBLE);
            if (type == 2 || type == 4) {
                add_own_tv.setVisibility(View.GONE);
            } else {
                add_own_tv.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Confirmed tab switch: resets the shown count, renderList and resultUsers, clears the marks
     * of the tab being left (groupType still holds it here), then checks the new tab.
     */
    private void resetGroupSelection(View v) {

        selected_people_tv.setText("0人");
        selectedPeopleCount = 0;
        renderList.clear();

        resultUsers.clear();
        if (groupType == 1) {

            if (groupBeansOne != null && groupBeansOne.size() > 0) {
                for (GroupDataBean dataBean : groupBeansOne) {
                    dataBean.setCheck(false);
                }
            }

        } else if (groupType == 2) {

            for (GroupDataBean groupDataBeans : groupBeansTwo) {
                groupDataBeans.setCheck(false);
            }

        } else if (groupType == 3) {

            for (GroupDataBean groupDataBeans : groupBeansThree) {
                groupDataBeans.setCheck(false);
            }
        } else {
            if (childList != null) {
                clearTreeSelection();
            }
        }
        taskTabGroup.<RadioButton>findViewById(v.getId()).setChecked(true);

    }

    /**
     * Collects the final choice, closes the picker and posts the result.
     */
    private void confirmSelection() {
        // Nothing is collected before the tree has loaded, even on a group tab.
        if (treeAdapter == null) return;

        // Disabled before the pops and the post; nothing here enables it again.
        sure_btn.setEnabled(false);


        if (type != 2) {
            Iterator<UserTree> resultIter = resultUsers.iterator();
            while (resultIter.hasNext()) {
                UserTree user2 = resultIter.next();

                // Seeded entries stay only if addtype is set and Local_userStat is neither empty
                // nor "0". Example: a seeded user with stat "0" is removed and comes back only if
                // its node is checked in the tree.
                if (user2.getAddtype() == null || TextUtils.isEmpty(user2.getLocal_userStat()) || user2.getLocal_userStat().equals("0")) {
                    resultIter.remove();
                }
            }

        } else {
            // Type 2 starts from an empty result and an empty renderList.
            resultUsers.clear();
            renderList.clear();
        }


        // A node counts when both flags are set and its data is a UserTree, so departments never
        // enter the result.
        for (TreeNode node : treeAdapter.getAllNodes()) {

            // 检查被选中的位置
            if (type == 3) {
                if (node.isHalfChecked() && node.isChecked()) {
                    if (node.data instanceof UserTree) {
                        RenderList rdUser = new RenderList();
                        rdUser.setId(node.getId());
                        // toString() gives the plain text of the node's label; for type 3 the
                        // result goes to renderList, and resultUsers keeps only the filtered seed.
                        rdUser.setUserName(node.getName().toString());
                        renderList.add(rdUser);
                    }
                }
            } else {
                if (node.isHalfChecked() && node.isChecked()) {

                    if (node.data instanceof UserTree) {
                        resultUsers.add((UserTree) node.data);
                    }

                }
            }


        }

        // Pops once, then once more for types 1 to 3 when the caller's list for that type was
        // non-empty, with a non-empty first id also needed for types 1 and 2.
        getActivity().onBackPressed();
        if (selectedUsers.size() > 0 && type == 1 && !selectedUsers.get(0).getId().equals(""))
            getActivity().onBackPressed();
        else if (labelUsers.size() > 0 && type == 2 && !labelUsers.get(0).getId().equals(""))
            getActivity().onBackPressed();

        else if (selectedIds.size() > 0 && type == 3)
            getActivity().onBackPressed();


        // On a group tab the tree result is discarded and replaced by the loaded group members,
        // each copied into a new UserTree with its id and real name.
        if (showGroups) {

            if (resultUsers != null) {
                resultUsers.clear();
            }
            if (personData != null && personData.size() > 0) {
                for (GroupPersonData data : personData) {
                    UserTree choose = new UserTree();
                    choose.setUserName(data.getRealName());
                    choose.setRealName(data.getRealName());
                    choose.setId(data.getId());
                    resultUsers.add(choose);

                }
            }
        }


        // Type 3 posts code 7 with renderList; the others post type + 1 with no render list, e.g.
        // type 1 posts 2 and type 4 posts 5.
        if (type == 3) {
            EventBus.getDefault().post(new CheckingBundle(7, resultUsers, renderList));
        } else
            EventBus.getDefault().post(new CheckingBundle(type + 1, resultUsers, null));


    }

    /**
     * 搜索输入监听
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search; returning false also leaves the event
        // to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
        }
        return false;
    }

    @Override
    public void onGroupSearch(int type, GroupDataBean groupDataBean) {

    }

    /**
     * Sends the ids of every checked group in the active tab's list; the other two id lists go out
     * empty. The members arrive in showGroupPerson.
     */
    @Override
    public void onGroupChecked(int position, GroupDataBean groupDataBean) {
        List<String> groupIdsOne = new ArrayList<>();
        List<String> groupIdsTwo = new ArrayList<>();
        List<String> groupIdsThree = new ArrayList<>();
        if (groupType == 1) {
            for (GroupDataBean dataBean : groupBeansOne) {
                if (dataBean.isCheck()) {
                    groupIdsOne.add(dataBean.getId());
                }
            }
        } else if (groupType == 2) {
            for (GroupDataBean dataBean : groupBeansTwo) {
                if (dataBean.isCheck()) {
                    groupIdsTwo.add(dataBean.getId());
                }
            }
        } else if (groupType == 3) {
            for (GroupDataBean dataBean : groupBeansThree) {
                if (dataBean.isCheck()) {
                    groupIdsThree.add(dataBean.getId());
                }
            }
        }
        presenter.loadUsersByGroupIds(groupIdsOne, groupIdsTwo, groupIdsThree);
    }

    /**
     * 搜索点击事件
     */
    private void onSearchClicked(View v) {
        performSearch();
    }

    public void performSearch() {
        // Blank input does nothing, so the tree stays shown.
        if (!TextUtils.isEmpty(search_et.getText())) {
            // Puts showUserTree into search-list mode for this response and any later one.
            requestMode = 2;
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0); //强制隐藏键盘
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在搜索...", this);
            //发送组织树请求
            presenter.loadDutyUserTree(permissionCodes, search_et.getText().toString(), "", "");
        }
    }

    /**
     * Handles both the tree load and search results, told apart by requestMode.
     */
    @Override
    public void showUserTree(TaskpeopleResponList dataBeanList) {
        /**
         * 搜索判断
         */
        //获取已选ID数组
        if (requestMode == 2) {

            // In search mode each entry of the response data is treated as one matching user
            // carrying its own addtype and deptId.
            List<TaskData> childList = dataBeanList.getBody().getData();

            List<String> selIds = new LinkedList<>();
            List<UserTree> users = new LinkedList<>();

            // selIds takes the caller list that this type's tree builder unchecks: selectedUsers
            // for type 2, labelUsers otherwise; it goes to the adapter with the checked ids.
            if (this.type == 2) {
                //传过来已选中ID
                for (int h = 0; h < selectedUsers.size(); h++) {
                    selIds.add(selectedUsers.get(h).getId());
                }

            } else {
                for (int h = 0; h < labelUsers.size(); h++) {
                    selIds.add(labelUsers.get(h).getId());
                }

            }

            // Cleared and refilled in place with the ids of user nodes checked right now, so the
            // search list starts from the tree's current state.
            searchCheckedIds.clear();
            //获取已选节点ID
            for (TreeNode node : treeNodes) {

                if (node.isHalfChecked() && node.isChecked()) {

                    if (node.data instanceof UserTree) {

                        searchCheckedIds.add(node.getId());
                    }

                }

            }
            for (int i = 0; i < childList.size(); i++) {

                // Results with addtype "2", or ones left out of the tree by buildTreeNodes, are
                // skipped and make allSelectable false.
                if (childList.get(i).getAddtype().equals("2") || removedIds.contains(childList.get(i).getId())) {
                    allSelectable = false;
                    continue;
                }

                // Only id, names, addtype and deptId are copied into the UserTree the adapter
                // shows.
                UserTree userTree = new UserTree();
                userTree.setId(childList.get(i).getId());
                userTree.setRealName(childList.get(i).getRealName());
                userTree.setRoelName(childList.get(i).getRoleName());
                userTree.setAddtype(childList.get(i).getAddtype());
                userTree.setDeptId(childList.get(i).getDeptId());
                users.add(userTree);
            }

            searchAdapter = new UserTreeAdapter2(context, users, searchCheckedIds, selIds, this);

            lv_tree_people.setAdapter(searchAdapter);
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0); //强制隐藏键盘

            // The search list replaces the tree until back is pressed or its container is tapped.
            rv_tree_people.setVisibility(View.GONE);
            ll_tree_people.setVisibility(View.VISIBLE);
        } else {
            rv_tree_people.setVisibility(View.VISIBLE);
            ll_tree_people.setVisibility(View.GONE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0); //强制隐藏键盘
            //获取头部业务跟节点
            childList = dataBeanList.getBody().getData().get(0).getChildList();
            // Only the first root entry is used: its child departments become childList and the
            // entry itself is passed as the top department.
            taskData = dataBeanList.getBody().getData().get(0);
            if (null != childList) {
                // Both lists are cleared first so a reload does not duplicate nodes or counts.
                treeNodes.clear();
                checkedNodes.clear();

                if (type == 2) {
                    buildLabelledTree(childList, taskData);
                } else if (type == 3) {
                    buildTreeFromIds(childList, taskData);
                } else {
                    buildTreeNodes(childList, taskData);
                }


            }

            // A new adapter is built over the rebuilt treeNodes on every tree response.
            treeAdapter = new SimpleTreeRecyclerAdapter(rv_tree_people, context, treeNodes, 1, R.drawable.tree_open, R.drawable.tree_close);
            // add_own_tv is shown for type 1 on the tree tab while allSelectable holds; when
            // something was excluded and the tree tab is active, it is hidden; on a group tab it
            // is left as it is.
            if (allSelectable || showGroups) {
                if (type == 1 && !showGroups) add_own_tv.setVisibility(View.VISIBLE);
            } else {
                add_own_tv.setVisibility(View.GONE);
            }
            // Department states are derived from the user nodes before the adapter is attached.
            updateNodeStates();
            if (!showGroups)
                rv_tree_people.setAdapter(treeAdapter);
            treeAdapter.setListener(this);

            // The first count is the number of preselected users the builder checked.
            selected_people_tv.setText(checkedNodes.size() + "人");
            selectedPeopleCount = checkedNodes.size();
        }
        // The waiting dialog closes for both kinds of response.
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Clears the selection flags of all tree nodes and redraws; it works through treeAdapter, so
     * the tree must have loaded.
     */
    private void clearTreeSelection() {
        for (TreeNode node : treeAdapter.getAllNodes()) {

            if (node.isHalfChecked() && node.isChecked()) {

                node.setHalfChecked(false);
                node.setChecked(false);
                node.setSelected(false);


            }
        }
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * 计算可选节点数目
     */
    int leafCount = 0;

    /**
     * Returns {fully checked leaves, clear and collapsed leaves} for a subtree and adds each leaf
     * it meets to leafCount; a department with no children counts as a leaf. Example: three users,
     * two fully checked and one clear, give {2, 1} and leafCount 3.
     */
    int[] countSelectableNodes(List<TreeNode> nodes) {
        int[] ret = new int[]{0, 0};
        for (TreeNode node : nodes) {
            if (node.getChildren() == null || node.getChildren().size() <= 0) {
                leafCount++;
                if (node.isChecked() && node.isHalfChecked()) {
                    ret[0]++;
                } else {
                    // A leaf with only one flag set, or clear but expanded, is counted in neither
                    // slot, so its parent can be neither fully checked nor fully clear.
                    if (!node.isChecked() && !node.isHalfChecked() && !node.isExpand()) {
                        ret[1]++;
                    }
                }
            } else {
                List<TreeNode> childNodes = node.getChildren();
                int[] childRet = countSelectableNodes(childNodes);
                ret[0] += childRet[0];
                ret[1] += childRet[1];
            }
        }
        return ret;
    }

    /**
     * 更新节点状态
     */
    void updateNodeStates() {
        // Sets each department's flags from its leaves: all checked makes it checked, all clear
        // and collapsed makes it clear and collapsed, any mix makes it half-checked. Each parent
        // counts all the way down to leaves, so the order of treeNodes does not affect the result.
        for (TreeNode node : treeNodes) {
            if (node.getChildren().size() > 0) {
                int[] result = countSelectableNodes(node.getChildren());

                // Example: leafCount 3 with {2, 1} matches neither total, so the mixed branch
                // marks the department half-checked; {3, 0} marks it fully checked; {0, 0}, e.g.
                // all leaves expanded but clear, falls to the last branch and clears it.
                if (result[0] == leafCount) {
                    node.setHalfChecked(true);
                    node.setChecked(true);
                    // Each fully checked department also increments selectedCount.
                    selectedCount++;
                } else if (result[1] == leafCount) {
                    node.setHalfChecked(false);
                    node.setChecked(false);
                    node.setExpand(false);
                } else if (result[0] > 0 || result[1] > 0) {
                    node.setHalfChecked(true);
                    node.setChecked(false);
                } else {
                    node.setHalfChecked(false);
                    node.setChecked(false);
                }
                // leafCount is a field shared with the recursion, so it is reset after each
                // parent.
                leafCount = 0;
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        int viewID = adapterView.getId();


    }

    @Override
    public void showGroupResponses(GroupResponseList groupResponseList) {
        // An empty or missing list leaves every cache as it was.
        if (groupResponseList.getBody().getData().getList() != null && groupResponseList.getBody().getData().getList().size() > 0) {

            // The group type is read from the first entry, so one response fills at most one
            // cache; a type other than 1 to 3 stores nothing.
            int typeDetail = Integer.parseInt(groupResponseList.getBody().getData().getList().get(0).getType());
            if (typeDetail == 1) {
                //分组列表
                groupBeansOne = groupResponseList.getBody().getData().getList();
            } else if (typeDetail == 2) {
                //分组列表
                groupBeansTwo = groupResponseList.getBody().getData().getList();
            } else if (typeDetail == 3) {
                groupBeansThree = groupResponseList.getBody().getData().getList();
                //分组列表
                if (showGroups) {
                    // Only type 3 responses are bound at once while a group tab is active; types 1
                    // and 2 wait in their cache until the tab listener binds them.
                    groupAdapter = new TaskPersonGroupAdapter(groupBeansThree);
                    rv_tree_people.setAdapter(groupAdapter);
                    groupAdapter.setOnGroupChooseListener(AssignedDscFragment.this);
                    //点击分组列表
                    groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            GroupDataBean groupDataBean = (GroupDataBean) adapter.getItem(position);
                            Intent intent = new Intent(getActivity(), GroupPersonListActivity.class);
                            intent.putExtra("groupDataBean", groupDataBean);
                            startActivity(intent);

                        }
                    });
                }
            }
        }

    }

    @Override
    public void navigate(PageRequest pageRequest) {
    }

    @Override
    public void showGroupPerson(GroupPersonResponse groupPersonResponse) {
        // An empty response clears the previous members and count. Otherwise the stored
        // list is replaced by the response's own list.
        if (groupPersonResponse != null && groupPersonResponse.getBody().getData() != null && groupPersonResponse.getBody().getData().size() > 0) {
            // The member count replaces the shown count, so the tab interceptor asks before a
            // switch.
            selectedPeopleCount = groupPersonResponse.getBody().getData().size();
            selected_people_tv.setText(selectedPeopleCount + "人");
            if(personData != null) {
                personData.clear();
            }
            // The old list is emptied first, then the field refers to the response's own list.
            personData = groupPersonResponse.getBody().getData();

        } else if (groupPersonResponse != null) {
            personData.clear();
            selectedPeopleCount = 0;
            selected_people_tv.setText(selectedPeopleCount + "人");
        }
    }

    @Override
    public void showFeedbackConfig(FeedbackConfigResponse response){

    }

    @Override
    public void onFragmentMessage(Message msg){

    }

}
