/*
 * Lets the user pick people from a department and user tree fetched through TaskDutyPresenter,
 * with a keyword search that switches to a flat list. initView restores preset selections, sets
 * the title by type and requests the tree. showUserTree receives both tree and search responses,
 * telling them apart by searchMode, and builds a flat TreeNode list with one of three builders
 * chosen by type. Checks in either view land on the shared TreeNode flags. submitSelection
 * collects checked user leaves, posts them as a CheckingBundle on EventBus, then asks the host
 * activity to navigate.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.CheckingBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.adapter.find.UserTreeAdapter2;
import com.telnobex.sq.sh.presenter.ITaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Of the TaskView callbacks, only showUserTree, showUserTreeError and onRequestError have bodies.
 * The click, tree-check and item-click listeners are all this fragment, so onClick tells sources
 * apart by view id.
 */
public class PersonListFragment extends BaseFragment implements TaskView, View.OnClickListener, SimpleTreeRecyclerAdapter.OnCheckListener, AdapterView.OnItemClickListener {

    public static final String TAG = "PersonListFragment";
    /**
     * Selects the title, the tree builder, the preset lists that get pre-checked or disabled, and
     * the event code on submit: 1 or any other value is the default, 2 and 3 have their own paths.
     * It must be set before onCreate runs so it gets copied into the arguments.
     */
    public int type;

    @BindView(R.id.lv_tree_people)
    ListView lv_tree_people;
    @BindView(R.id.rv_tree_people)
    RecyclerView rv_tree_people;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.add_own_tv)
    TextView add_own_tv;
    @BindView(R.id.sure_btn)
    Button sure_btn;

    private Context context;
    private ITaskDutyPresenter presenter;
    /**
     * Stays null until the first tree response, so submitSelection returns early before the tree
     * has loaded.
     */
    SimpleTreeRecyclerAdapter treeAdapter;
    protected List<TreeNode> treeNodes = new LinkedList<>(); // 树形结构的Treenode对象列表
    /**
     * Filled by the builders with user nodes they pre-check; its size is the count shown right
     * after the tree loads.
     */
    protected List<TreeNode> selectedNodes = new LinkedList<>();
    /**
     * Preset users passed in by the caller. The default builder pre-checks them, mode 2 disables
     * them, and for type 2 the search list treats their ids as its selected set.
     */
    public List<UserTree> selectedUsers = new LinkedList<>();
    /**
     * Output list posted on submit. initView seeds it from labelUsers for type 2, from
     * selectedUsers for type 1 and default, and leaves it empty for type 3.
     */
    public List<UserTree> resultUsers = new LinkedList<>();
    /**
     * Second preset list. The default builder disables these users, mode 2 pre-checks them, and
     * outside type 2 the search list uses their ids.
     */
    public List<UserTree> labelUsers = new LinkedList<>();
    /**
     * Type 3 output: one entry per checked user, posted alongside resultUsers with event code 7.
     */
    public List<RenderList> resultRenders = new LinkedList<>();

    /**
     * Preset ids that buildTreeMode3 pre-checks; no other path reads them.
     */
    public List<String> selectedUserIds = new LinkedList<>();

    /**
     * Ids of preset users whose local_userStat is non-empty and not "0". The default builder
     * leaves them out of the tree, and search results skip them too.
     */
    public List<String> removedUserIds = new LinkedList<>();

    /**
     * Rebuilt on every search response from the user nodes currently checked in the tree, so the
     * flat list opens with the tree's selection.
     */
    private List<String> initialUserIds=new LinkedList<>();

    View rootView;

    /**
     * Overwritten by onCheckChanged. refreshSelectionState only increments it and never resets it.
     */
    int selectedCount = 0;

    /**
     * 1 shows the tree and 2 the search list; see showDutyCategoryList.
     */
    int searchMode = 1;
    /**
     * Cleared when a preset user is excluded from the tree or a search hit has addtype "2".
     * Nothing sets it back to true, and while it is false add_own_tv stays hidden after each tree
     * load.
     */
    boolean canAddOwn = true;
    private String keyword = "";

    /*搜索模式*/
    @BindView(R.id.sel_people_ll)
    LinearLayout sel_people_ll;
    @BindView(R.id.ll_tree_people)
    LinearLayout ll_tree_people;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_tv)
    TextView search_tv;
    InputMethodManager inputMethodManager;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    UserTreeAdapter2 listAdapter;

    /**
     * Argument keys shared by onCreate, which writes them, and initView, which reads them back.
     */
    private static final String TYPE_KEY = "type";
    private static final String LABEL_BTN_KEY = "label_btn";
    private static final String SEL_PEOPLE_KEY = "selPeople";
    private static final String SEL_PEOPLES_KEY = "selPeoples";

    private void initView(View view, Bundle savedInstanceState) {

        // The arguments are read back only on recreation. On first creation the caller has already
        // filled the public fields, and onCreate copied them out. Each array is filtered by
        // instanceof, so entries of any other type are dropped.
        if (getArguments() != null && savedInstanceState != null) {
            type = getArguments().getInt(TYPE_KEY);

            Object[] objSelPeopleParams = (Object[]) getArguments().getSerializable(SEL_PEOPLE_KEY);
            for (int i = 0; i < objSelPeopleParams.length; i++) {

                if (objSelPeopleParams[i] instanceof UserTree) {
                    selectedUsers.add((UserTree) objSelPeopleParams[i]);
                }
            }

            Object[] objLabels = (Object[]) getArguments().getSerializable(LABEL_BTN_KEY);
            for (int i = 0; i < objLabels.length; i++) {

                if (objLabels[i] instanceof UserTree) {
                    labelUsers.add((UserTree) objLabels[i]);
                }
            }

            Object[] objSelPeoples = (Object[]) getArguments().getSerializable(SEL_PEOPLES_KEY);
            for (int i = 0; i < objSelPeoples.length; i++) {

                if (objSelPeoples[i] instanceof String) {
                    selectedUserIds.add((String) objSelPeoples[i]);
                }
            }
        }

        // Binding must come before any @BindView field is touched below.
        ButterKnife.bind(this, view);//绑定初始化ButterKnife

        // The keyboard no longer resizes the layout while this screen is open; onDestroyView
        // switches back to ADJUST_RESIZE.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        presenter = new TaskDutyPresenter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_people.setLayoutManager(layoutManager);

        sure_btn.setOnClickListener(this);
        add_own_tv.setOnClickListener(this);
        ll_tree_people.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        // 监听搜索键
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both the keyboard's search action and the search label lead to search().
        search_et.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        search_tv.setOnClickListener(v -> onSearchClick(v));
        // The dialog is closed by showUserTree, showUserTreeError or onRequestError, whichever
        // answers the request.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
        // keyword is never changed in this class, so the first argument is always empty.
        // searchMode is set to 1 here, so the response is handled as the tree load.
        searchMode = 1;
        presenter.loadDutyUserTree(keyword, "", "", "");

        // Cleared first so that a repeated initView, which runs on every onCreateView, does not
        // add the preset users twice.
        resultUsers.clear();
        switch (type){
            case 2:
                txtvTitle.setText("抄送人");
                add_own_tv.setVisibility(View.GONE);
                resultUsers.addAll(labelUsers);
                break;
            case 3:
                txtvTitle.setText("汇报");
                add_own_tv.setVisibility(View.GONE);
                break;
            case 1:
            default:
                resultUsers.addAll(selectedUsers);
                txtvTitle.setText("指派");
                break;
        }
    }


    /**
     * Flattens the department tree into treeNodes in pre-order: each department, then its users,
     * then its subdepartments through recursion. On the top-level call the root TaskData is copied
     * into a ChildList and inserted at index 0 of the given list, which changes the response's own
     * list. Department nodes hang under pid and user nodes under deptId, which is how the tree
     * adapter can link them.
     */
    void buildTreeDefault(List<ChildList> childList, TaskData tasData) {
        if (tasData != null) {
            ChildList tmpTaskData = new ChildList();
            tmpTaskData.setId(tasData.getId());
            tmpTaskData.setPid(tasData.getPid());
            tmpTaskData.setName(tasData.getName());
            tmpTaskData.setLevel(tasData.getLevel());
            tmpTaskData.setUserTree(tasData.getUserTree());
            childList.add(0, tmpTaskData);
        }

        for (ChildList cLst : childList) {
            TreeNode<ChildList> rootNode1 = new TreeNode<>(cLst.getId(), cLst.getPid(), cLst.getName(), cLst);
            rootNode1.setExpanded(true);
            treeNodes.add(rootNode1);

            if (cLst.getUserTree() != null) {
                userLoop:
                for (UserTree u : cLst.getUserTree()) {
                    // The label is the real name plus the role in gray; see buildNameSpan.
                    TreeNode<UserTree> ut = new TreeNode<>(u.getId(), u.getDeptId(), buildNameSpan(u.getRealName(), u.getRoelName()), u);

                    Iterator<UserTree> iterator = labelUsers.iterator();
                    // A user with isUserAuth 2 gets an unexpanded node; the search list also
                    // ignores taps on such users.
                    ut.setExpanded(u.getIsUserAuth() != 2);

                    // Label users are disabled first. A user who is also in selectedUsers gets
                    // re-enabled and checked by the loop below, because that loop runs second.
                    while (iterator.hasNext()) {
                        if (iterator.next().getId().equals(u.getId())) {
                            ut.setEnabled(false);
                            ut.setChecked(false);
                            ut.setSelected(false);
                        }
                    }

                    Iterator<UserTree> iterator2 = selectedUsers.iterator();

                    while (iterator2.hasNext()) {

                        UserTree next = iterator2.next();

                        if (next.getId().equals(u.getId())) {
                            // A local_userStat of "1" excludes the user. A null, empty or "0"
                            // value pre-checks the user instead.
                            if (!TextUtils.isEmpty(next.getLocal_userStat()) && !next.getLocal_userStat().equals("0")) {
                                canAddOwn = false;
                                removedUserIds.add(next.getId());
                                // such users are left out of the tree
                                continue userLoop;
                            } else {
                                ut.setChecked(true);
                                ut.setSelected(true);
                                ut.setEnabled(true);
                                selectedNodes.add(ut);
                            }
                            // Stops at the first matching preset user, so duplicates in
                            // selectedUsers add the node to selectedNodes only once.
                            break;
                        }
                    }

                    treeNodes.add(ut);
                }
            }

            if (cLst.getChildList() != null && cLst.getChildList().size() > 0) {
                buildTreeDefault(cLst.getChildList(), null);
            }
        }
    }

    // 通过userid来限制
    void buildTreeMode2(List<ChildList> childList, TaskData tasData) {
        // Same walk as buildTreeDefault for type 2, with the roles of the two preset lists
        // swapped: selectedUsers are disabled and labelUsers are pre-checked. No user is excluded,
        // and canAddOwn is never touched here.
        if (tasData != null) {
            ChildList tmpTaskData = new ChildList();
            tmpTaskData.setId(tasData.getId());
            tmpTaskData.setPid(tasData.getPid());
            tmpTaskData.setName(tasData.getName());
            tmpTaskData.setLevel(tasData.getLevel());
            tmpTaskData.setUserTree(tasData.getUserTree());
            childList.add(0, tmpTaskData);
        }
        for (ChildList cLst : childList) {
            TreeNode<ChildList> rootNode1 = new TreeNode<>(cLst.getId(), cLst.getPid(), cLst.getName(), cLst);
            rootNode1.setExpanded(true);
            treeNodes.add(rootNode1);
            if (cLst.getUserTree() != null) {
                for (UserTree u : cLst.getUserTree()) {
                    TreeNode<UserTree> ut = new TreeNode<>(u.getId(), u.getDeptId(), buildNameSpan(u.getRealName(), u.getRoelName()), u);
                    ut.setExpanded(u.getIsUserAuth() != 2);
                    for (UserTree r : selectedUsers) {
                        if (r.getId().equals(u.getId())) {
                            ut.setEnabled(false);
                            ut.setChecked(false);
                            ut.setSelected(false);
                        }
                    }

                    // Runs after the disabling loop, so a user found in both lists ends up checked
                    // and enabled.
                    for (UserTree r : labelUsers) {
                        if (r.getId().equals(u.getId())) {
                            ut.setChecked(true);
                            ut.setSelected(true);
                            ut.setEnabled(true);
                            selectedNodes.add(ut);
                            break;
                        }
                    }
                    treeNodes.add(ut);
                }
            }
            if (cLst.getChildList() != null && cLst.getChildList().size() > 0) {
                buildTreeMode2(cLst.getChildList(), null);
            }
        }
    }
       // 通过userid来限制

    void buildTreeMode3(List<ChildList> childList, TaskData tasData) {
        // Type 3 variant of the same walk. It only pre-checks users whose id is in selectedUserIds
        // and disables nobody.
        if (tasData != null) {
            ChildList tmpTaskData = new ChildList();
            tmpTaskData.setId(tasData.getId());
            tmpTaskData.setPid(tasData.getPid());
            tmpTaskData.setName(tasData.getName());
            tmpTaskData.setLevel(tasData.getLevel());
            tmpTaskData.setUserTree(tasData.getUserTree());
            childList.add(0, tmpTaskData);
        }
        for (ChildList cLst : childList) {
            TreeNode<ChildList> rootNode1 = new TreeNode<>(cLst.getId(), cLst.getPid(), cLst.getName(), cLst);
            rootNode1.setExpanded(true);
            treeNodes.add(rootNode1);
            if (cLst.getUserTree() != null) {
                for (UserTree u : cLst.getUserTree()) {
                    TreeNode<UserTree> ut = new TreeNode<>(u.getId(), u.getDeptId(), buildNameSpan(u.getRealName(), u.getRoelName()), u);
                    ut.setExpanded(u.getIsUserAuth() != 2);

                    for (String r : selectedUserIds) {
                        if (r.equals(u.getId())) {
                            ut.setChecked(true);
                            ut.setSelected(true);
                            ut.setEnabled(true);
                            selectedNodes.add(ut);
                            break;
                        }
                    }
                    treeNodes.add(ut);
                }
            }
            if (cLst.getChildList() != null && cLst.getChildList().size() > 0) {
                buildTreeMode3(cLst.getChildList(), null);
            }
        }
    }

    /**
     * Builds the label "name (role)". The gray, 0.8-size span runs from the opening parenthesis to
     * the end of the text. Roles longer than 15 characters keep only their first 15. Example: "A"
     * and "Lead" give "A (Lead)", length 8, with the span from index 2 to 8. submitSelection later
     * uses this text as the type 3 user name.
     */
    private SpannableString buildNameSpan(String real_name, String role_name) {
        if (TextUtils.isEmpty(role_name)) {
            return new SpannableString(real_name);
        } else {
            if (role_name.length() > 15) {
                SpannableString sp = new SpannableString(real_name + " (" + role_name.substring(0, 15) + ")");
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), real_name.length() + 1, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new RelativeSizeSpan(0.8f), real_name.length() + 1, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                return sp;
            } else {
                SpannableString sp = new SpannableString(real_name + " (" + role_name + ")");
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), real_name.length() + 1, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new RelativeSizeSpan(0.8f), real_name.length() + 1, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                return sp;
            }
        }
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {

        // Only the keyboard's search action starts a search. Returning false leaves the editor's
        // own handling of the action in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        return false;
    }

    private void onSearchClick(View v) {
        search();
    }

    @Override
    public void showUserTreeError(String msg) {
        // Shows the server message and closes the loading dialog, so the screen does not stay
        // blocked.
        AppUtils.showToast(context, msg);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Empty, like every other TaskView callback in this class except showUserTree,
     * showUserTreeError and onRequestError.
     */
    @Override
    public void showDutyDetail(TaskpeopleRespon obj) {

    }

    @Override
    public void showGroupResponsesError(String Msg) {

    }

    @Override
    public void showDutyListError(String Msg) {

    }

    @Override
    public void showDutyDeleteError(String Msg) {

    }

    @Override
    public void showDutyTransferError(String Msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showDutyReceived(TaskpeopleRespon obj) {

    }

    @Override
    public void showFeedbackConfigError(String succcode) {

    }

    @Override
    public void showDutyTagList(TaskpeopleResponList TaskList) {

    }

    @Override
    public void showExecutorTransferError(String Msg) {

    }

    @Override
    public void showDutyDynamicListError(String Msg) {

    }

    @Override
    public void showDutyTransferred(TaskpeopleRespon obj) {

    }

    @Override
    public void showDutyTagInsertError(String response) {

    }

    @Override
    public void showDutyList(TaskpeopleRespon obj) {

    }

    @Override
    public void showDutyDeleted(TaskpeopleRespon obj) {

    }

    @Override
    public void showDutyReceiveError(String succcode) {

    }

    @Override
    public void showPlanTimeError(String fin) {

    }

    @Override
    public void showDutyUpdateError(String Msg) {

    }

    @Override
    public void showDutyCheckError(String succcode) {

    }

    @Override
    public void showDutyHastenError(String Obj) {

    }

    @Override
    public void showUserFeedbackListError(String Obj) {

    }

    @Override
    public void onRequestError(ErrorInfo a) {
        // Only closes the dialog; no message reaches the user on this path.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyHastened(TaskpeopleRespon Obj) {

    }

    @Override
    public void showExecutorTransferred(TaskpeopleRespon obj) {

    }

    @Override
    public void showDutyTagDeleted(TaskpeopleRespon Obj) {

    }

    @Override
    public void showDutyReturned(TaskpeopleRespon obj) {

    }

    @Override
    public void showGroupPersonError(String Msg) {

    }

    @Override
    public void showDutyReplyError(String Msg) {

    }

    @Override
    public void showDutyTagListError(String Msg) {

    }

    @Override
    public void showDutyUserInfoError(String Obj) {

    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon Obj) {

    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon Obj) {

    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon Obj) {

    }

    @Override
    public void showPlanTimeSet(TaskpeopleRespon Obj) {

    }

    @Override
    public void showTaskUploadError(String succcode) {

    }

    @Override
    public void showDutyReplied(TaskpeopleRespon Obj) {

    }

    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList oj) {

    }

    @Override
    public void showDutyTagDeleteError(String Msg) {

    }

    @Override
    public void showTaskI9(String Msg) {

    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon JsonObj) {
    }

    @Override
    public void showDutyInserted(TaskpeopleRespon JsonObj) {

    }

    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList TaskList) {

    }

    @Override
    public void showGroupPerson(GroupPersonResponse response) {

    }

    @Override
    public void showDutyInsertError(String Msg) {

    }

    @Override
    public void showReplyDeleted(TaskpeopleRespon JsonObj) {

    }

    @Override
    public void showDutyReplies(TaskpeopleRespon JsonObj) {

    }

    @Override
    public void showGroupResponses(GroupResponseList obj) {

    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon JsonObj) {

    }

    @Override
    public void showFeedbackConfig(FeedbackConfigResponse obj) {

    }

    @Override
    public void showDutyUserInfo(TaskpeopleRespon Obj) {

    }

    @Override
    public void showAttachmentDeleted(TaskpeopleRespon Obj) {

    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon Obj) {

    }

    @Override
    public void showDutyUpdated(TaskpeopleRespon Obj) {

    }

    @Override
    public void showReplyDeleteError(String succcode) {

    }

    @Override
    public void showDutyRepliesError(String succcode) {

    }

    @Override
    public void showAttachmentDeleteError(String succcode) {

    }

    @Override
    public void showDutyCategoryListError(String Msg) {

    }

    @Override
    public void showDutyCategoryList(TaskpeopleResponList TaskList) {

    }

    @Override
    public void showDutyChecked(TaskpeopleRespon Obj) {

    }

    @Override
    public void showDutyReturnError(String Msg) {

    }

    /**
     * Handles both the first tree load and keyword searches, chosen by searchMode. In either case
     * it ends by closing the loading dialog.
     */
    @Override
    public void showUserTree(TaskpeopleResponList TaskList) {
        // 搜索结果
        if (searchMode == 2) {
            List<TaskData> lst = TaskList.getBody().getData();
            List<String> selectedIds=new LinkedList<>();
            List<UserTree> userTrees;
            userTrees=new LinkedList<>();
            // Ids the list treats as already selected elsewhere. For types 1 and 2 they match the
            // preset users that the tree builder disabled.
            if (type == 2)
                for (int j = 0; j < selectedUsers.size(); j++) {
                    selectedIds.add(selectedUsers.get(j).getId());
                }
            else {
                for (int j = 0; j < labelUsers.size(); j++) {
                    selectedIds.add(labelUsers.get(j).getId());
                }
            }

            initialUserIds.clear();

            // Copies the tree's current selection, counting checked and selected user leaves only,
            // so the list starts in step with the tree.
            for (TreeNode node:treeNodes) {
                if(node.isSelected()&&node.isChecked()&&node.data instanceof UserTree){
                    initialUserIds.add(node.getId());
                }
            }

            for (int i = 0; i < lst.size() ; i++) {
                // Hits whose addtype is "2", or that were excluded from the tree, are dropped and
                // hide the add-own option.
                if (lst.get(i).getAddtype().equals("2") || (removedUserIds.contains(lst.get(i).getId()))) {
                    canAddOwn = false;
                    continue;
                }
                // Each hit is copied into a new UserTree so the list adapter gets the same type
                // the tree uses.
                UserTree userTree = new UserTree();
                userTree.setId(lst.get(i).getId());
                userTree.setRealName(lst.get(i).getRealName());
                userTree.setRoelName(lst.get(i).getRoleName());
                userTree.setAddtype(lst.get(i).getAddtype());
                userTree.setDeptId(lst.get(i).getDeptId());
                userTrees.add(userTree);
            }


            listAdapter = new UserTreeAdapter2(context, userTrees,initialUserIds, selectedIds, this);
            lv_tree_people.setAdapter(listAdapter);
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            // The search list lives in ll_tree_people; the back button and a tap on that container
            // switch back without reloading.
            rv_tree_people.setVisibility(View.GONE);
            ll_tree_people.setVisibility(View.VISIBLE);

        } else {
            rv_tree_people.setVisibility(View.VISIBLE);
            ll_tree_people.setVisibility(View.GONE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            // The first data element is the root. Its childList holds the top departments, and the
            // root itself is added by the builder. If childList is null, the previous nodes are
            // kept and only the adapter is rebuilt.
            List<ChildList> childList = TaskList.getBody().getData().get(0).getChildList();
            TaskData tasData = TaskList.getBody().getData().get(0);
            if (childList != null) {
                treeNodes.clear();
                selectedNodes.clear();
                if (type == 2) {
                    buildTreeMode2(childList, tasData);
                } else if(type == 3){
                    buildTreeMode3(childList, tasData);
                }else {
                    buildTreeDefault(childList, tasData);
                }
            }
            treeAdapter = new SimpleTreeRecyclerAdapter(rv_tree_people, context, treeNodes, 1, R.drawable.tree_open, R.drawable.tree_close);


            // add_own_tv is shown only for type 1 while canAddOwn holds; for other types it keeps
            // the GONE set in initView.
            if (!canAddOwn)
                add_own_tv.setVisibility(View.GONE);
            else {
                if (type == 1)
                    add_own_tv.setVisibility(View.VISIBLE);
            }

            // Derives department checkbox states from their leaves. It relies on node children,
            // which none of the builders here assign, so it runs after the adapter is built.
            refreshSelectionState();

            rv_tree_people.setAdapter(treeAdapter);
            treeAdapter.setListener(this);
            // Starts as the number of users the builder pre-checked; onCheckChanged and the search
            // list update it later.
            selected_people_tv.setText(selectedNodes.size() + "人");
        }

        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    // 搜索
    public void search() {

        // Empty input does nothing. searchMode stays 2 afterwards, so any later response to
        // loadDutyUserTree is treated as a search result.
        if (!TextUtils.isEmpty(search_et.getText())) {
            searchMode = 2;
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在搜索...", this);
            presenter.loadDutyUserTree(keyword, search_et.getText().toString(), "", "");
        }
    }

    @Override
    public void onClick(View v) {
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        // Chooses the current user: the result becomes one entry named "我" with an empty id. The
        // screen goes back once, and a second time if the first preset user has a non-empty id.
        // Then type + 1 is posted, so type 1 yields code 2.
        if (R.id.add_own_tv == v.getId()) {
            resultUsers.clear();
            UserTree userTree = new UserTree();
            userTree.setRealName("我");
            userTree.setId("");
            resultUsers.add(userTree);
            getActivity().onBackPressed();
            if (selectedUsers.size() > 0) {
                if (!selectedUsers.get(0).getId().equals("")) {
                    getActivity().onBackPressed();
                }
            }

            EventBus.getDefault().post(new CheckingBundle(type + 1, resultUsers, null));

        } else if (R.id.sure_btn == v.getId()) {
            submitSelection();

        } else if (R.id.rltBackRoot == v.getId()) {
            // Back first closes the search list, bringing the tree back with its parent states
            // recomputed, and only leaves the screen when the tree is already showing.
            if (ll_tree_people.getVisibility() == View.VISIBLE) {
                ll_tree_people.setVisibility(View.GONE);
                rv_tree_people.setVisibility(View.VISIBLE);
                refreshSelectionState();
                treeAdapter.notifyItemRangeChanged(0, treeAdapter.getItemCount());
            } else {
                getActivity().onBackPressed();
            }
        } else if (R.id.ll_tree_people == v.getId()) {
            ll_tree_people.setVisibility(View.GONE);
            rv_tree_people.setVisibility(View.VISIBLE);
            refreshSelectionState();
            treeAdapter.notifyItemRangeChanged(0, treeAdapter.getItemCount());
        }else if (R.id.task_sel_cb == v.getId() || R.id.task_sel_ll == v.getId()) {
            UserTree userTree=null;
            if(v instanceof LinearLayout){
                userTree = (UserTree) v.getTag(R.id.auto_focus);

                if(userTree.getIsUserAuth()==2){
                    return;
                }
                CheckBox cb_sel = (CheckBox) ((LinearLayout) v).getChildAt(1);
                cb_sel.setSelected(!cb_sel.isSelected());
                cb_sel.setChecked(!cb_sel.isChecked());
            }else{
                userTree = (UserTree) v.getTag();
                if(userTree.getIsUserAuth()==2){
                    return;
                }
                v.setSelected(!v.isSelected());
                CheckBox cb_sel = (CheckBox) v;
                cb_sel.setChecked(!cb_sel.isChecked());
            }

            // The id list tagged on the view decides the toggle. Each tree node with that id gets
            // the same checked and selected state, so the tree shows list changes when the user
            // goes back.
            List<String> selectedIds=(List<String>)v.getTag(R.id.decode);
            if(selectedIds.contains(userTree.getId())){
                for (TreeNode node:treeNodes) {
                    if(node.getId().equals(userTree.getId())){
                        node.setChecked(false);
                        node.setSelected(false);
                    }
                }
                selectedIds.remove(userTree.getId());
            }else{
                for (TreeNode node:treeNodes) {
                    if(node.getId().equals(userTree.getId())){
                        node.setChecked(true);
                        node.setSelected(true);
                    }
                }
                selectedIds.add(userTree.getId());
            }
            // The count shown is the size of the toggled id list, not a recount of the tree.
            selected_people_tv.setText(selectedIds.size() + " 人");
            // 更新复选框
            try {
                // Any exception from the refresh is swallowed, so a failed redraw does not abort
                // the toggle.
                listAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean onCheckChanged(boolean selected) {
        // Recounts only when the adapter reports selected as true. It counts checked and selected
        // user leaves, leaving departments out, and returns false.
        if (selected) {
            selectedCount = 0;
            for (TreeNode node : treeAdapter.getAllNodes()) {
                if (node.isSelected() && node.isChecked()) {
                    if (node.data instanceof UserTree)
                        selectedCount++;
                }
            }
            selected_people_tv.setText(selectedCount + " 人");
        }

        return false;
    }

    @Override
    public void onNodeSelected(TreeNode node) {

    }

    /**
     * Snapshots type and the three public lists into the arguments as Object arrays, so they must
     * be filled before the fragment is created. Every key is written on first creation, and initView
     * reads them back only when there is saved state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // toArray yields Object arrays, which is why initView casts each entry back with
            // instanceof.
            args.putSerializable(SEL_PEOPLE_KEY, selectedUsers.toArray());
            args.putSerializable(SEL_PEOPLES_KEY, selectedUserIds.toArray());
            args.putSerializable(LABEL_BTN_KEY, labelUsers.toArray());
            args.putInt(TYPE_KEY, type);


            setArguments(args);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again. initView still runs
        // each time, so binding, listeners and the tree request repeat.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_task_assi_dsc_goods, container, false);
        }

        initView(rootView, savedInstanceState);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Undoes the ADJUST_NOTHING set in initView before the view goes away.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);

        super.onDestroyView();
    }

    // 确定时提交
    void submitSelection() {

        if (treeAdapter == null)
            return;
        // Guards against a second submit; nothing in this class enables the button again.
        sure_btn.setEnabled(false);
        // For types 1 and 3, only preset entries with a non-null addtype and a local_userStat
        // other than empty or "0" are kept, which are the users excluded from the tree. For
        // example, an entry with local_userStat "2" stays and one with "0" is removed. Type 2
        // starts from empty lists.
        if (type != 2) {

            Iterator<UserTree> iterator = resultUsers.iterator();
            while (iterator.hasNext()) {
                UserTree next = iterator.next();
                if (next.getAddtype() != null && !TextUtils.isEmpty(next.getLocal_userStat()) && !next.getLocal_userStat().equals("0")) {

                } else {
                    iterator.remove();
                }
            }

        } else {
            resultUsers.clear();
            resultRenders.clear();
        }
        // Type 3 turns each checked user into a RenderList with its id and label text, role suffix
        // included; other types add the UserTree itself.
        for (TreeNode node : treeAdapter.getAllNodes()) {
            if(type==3){
                if (node.isSelected() && node.isChecked()) {
                    if (node.data instanceof UserTree){
                            RenderList renderList=new RenderList();
                            renderList.setId(node.getId());
                            renderList.setUserName(node.getName().toString());
                            resultRenders.add(renderList);
                    }
                }
            }else{
                if (node.isSelected() && node.isChecked()) {
                    if (node.data instanceof UserTree)
                        resultUsers.add((UserTree) node.data);
                }
            }
        }

        // Event code 7 for type 3; otherwise type + 1, so type 1 posts 2 and type 2 posts 3.
        if(type==3){
            EventBus.getDefault().post(new CheckingBundle(7, resultUsers, resultRenders));
        }else{
            EventBus.getDefault().post(new CheckingBundle(type + 1, resultUsers, null));
        }

        FragmentActivity activity = getActivity();
        // Navigation with code 101 happens only when the host activity implements
        // ActivityCallback; the event is posted either way.
        if (activity != null && activity instanceof ActivityCallback) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.code = 101;
            ((ActivityCallback) activity).navigate(pageRequest);
        }
    }

    /**
     * Sets each department from the leaves beneath it. All leaves checked marks it checked and
     * bumps selectedCount. All leaves disabled and unchecked disables it. A mix marks it selected
     * but unchecked, and no marks clears it. Example: three leaves with one checked gives counts
     * {1,0} against 3, so the node shows a partial state.
     */
    void refreshSelectionState() {
        for (TreeNode node : treeNodes) {
            if (node.getChildren().size() > 0) {
                int childSelected [] = countSelected(node.getChildren());
                if (childSelected [0] == pendingCount) {
                    node.setSelected(true);
                    node.setChecked(true);
                    selectedCount++;
                } else if (childSelected [1] == pendingCount) {
                    node.setSelected(false);
                    node.setChecked(false);
                    node.setEnabled(false);
                } else if (childSelected[0] > 0 || childSelected[1] > 0){
                    node.setSelected(true);
                    node.setChecked(false);
                } else {
                    node.setSelected(false);
                    node.setChecked(false);
                }
                // countSelected adds to pendingCount as a side effect, so it must return to 0
                // before the next department is counted.
                pendingCount = 0;
            }
        }
    }

    /**
     * Leaf count filled during countSelected. Only refreshSelectionState reads it and resets it.
     */
    int pendingCount = 0;

    /**
     *
     * @param nodes
     * @return  统计选中的个数/统计特殊状态的个数
     */
    int [] countSelected(List<TreeNode> nodes) {
        // Recurses to the leaves and returns {checked and selected leaves, unchecked, unselected
        // and disabled leaves}. A department with no children counts as a leaf, so one checked
        // user next to an empty subdepartment gives {1,0} against a pendingCount of 2, which is
        // partial.
        int[] res ={0,0};
        for (TreeNode node : nodes) {
            if (node.getChildren() != null && node.getChildren().size() > 0) {
                int temp[] = countSelected(node.getChildren());
                res[0] += temp[0];
                res[1] += temp[1];
            } else {
                if (node.isChecked() && node.isSelected())
                    res[0]++;
                else if(!node.isChecked() && !node.isSelected() && !node.isEnabled()){
                    res[1]++;
                }
                pendingCount++;
            }
        }
        return res;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the parent's id and ignores it; list taps are handled by onClick.
        parent.getId();
    }

    @Override
    public void onFragmentMessage(Message event) {

    }

    @Override
    public void onBackPressRequested() {
        // Closes any open dialog when a back press is requested.
        DialogHelper.getInstance().dismissAll();
    }
}
