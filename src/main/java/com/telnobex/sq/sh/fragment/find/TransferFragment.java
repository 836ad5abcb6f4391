/*
 * Shows a tree of departments and people so the user can hand the task in mainId to someone.
 * initView sends the first tree request. showUserTree turns the reply into TreeNode entries in
 * nodes and installs a fresh SimpleTreeRecyclerAdapter, while a search from the editor swaps in a
 * flat result list, with the searching flag telling showUserTree which shape to parse. Tapping a
 * person opens a reason dialog whose confirm button calls submitTransfer, and the submitting flag
 * blocks further dialogs until an error callback clears it.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.content.DialogInterface;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ErrorInfo;

import app.event.CheckingBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;

import java.util.LinkedList;
import java.util.List;


import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick a person from a department tree, or from a flat search result, and hand the
 * task identified by mainId to them. A type of 1 uses the 转交 wording and transferDuty; any other
 * value uses 转派 and transferExecutor.
 */
public class TransferFragment extends BaseFragment implements TaskView, View.OnClickListener, TreeItemClickListener {

    /**
     * Inflated once and reused, so later onCreateView calls return the same view object.
     */
    View rootView;
    /**
     * Chooses the wording and which presenter call submitTransfer makes; it is saved and restored
     * with the instance state.
     */
    public int type;
    /**
     * Created in initView; every tree request and transfer goes through it, so it must exist
     * before any of them is sent.
     */
    private com.telnobex.sq.sh.presenter.TaskView presenter;

    /**
     * Id of the task being handed over, sent with each tree request and with the transfer; saved
     * under the key "mainID".
     */
    public String mainId;
    //建树数据源部门list
    protected List<com.telnobex.sq.view.treestyle.treelist.TreeNode> nodes = new LinkedList<com.telnobex.sq.view.treestyle.treelist.TreeNode>();
    /**
     * Rebuilt on every showUserTree reply around the same nodes list.
     */
    SimpleTreeRecyclerAdapter adapter;

    @BindView(R.id.rv_tree_people)
    RecyclerView rv_tree_people;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.txtvMore)
    TextView txtvMore;


    /**
     * Set in initView; onDestroyView checks it for null so it skips hiding the keyboard when
     * initView never ran.
     */
    InputMethodManager inputMethodManager;

    public static final String TAG = "TransferFragment";
    /**
     * Holds the current reason popup so submitTransfer and dismissDialog can close it; replaced on
     * each person tap.
     */
    private PopupHelper dialog;
    /**
     * True from a search request until showUserTree handles its reply.
     */
    private boolean searching;

    /**
     * Builds "name (role)" with the bracketed part in grey at 80% size, while a null or empty role
     * gives the plain name. For name "Li" and role "PM" the text is "Li (PM)", length 7, and both
     * spans cover indexes 3 to 7, the "(PM)" part, leaving the space before it unstyled.
     */
    private SpannableString buildNameLabel(String name, String roleName) {
        if (TextUtils.isEmpty(roleName)) {
            return new SpannableString(name);
        }
        SpannableString spannableString = new SpannableString(name + " (" + roleName + ")");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), name.length() + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), name.length() + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Only action 3, the IME search action, starts a search. The method always returns false, so
     * the editor's default handling still runs afterwards.
     */
    private boolean onEditorAction(TextView view, int action, KeyEvent event){
        if (action == 3) {
            // An empty query shows a toast and sends no request.
            if (TextUtils.isEmpty(search_et.getText())) {
                AppUtils.showToast(getContext(), "搜索条件为空!");
                return false;
            }
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在搜索...", this);
            // Set before the request so showUserTree reads the reply as a flat search list
            // instead of the department tree.
            searching = true;
            // Sends the query text where the first load in initView sent an empty string.
            presenter.loadDutyUserTree("APPRWXZS", search_et.getText().toString(), mainId, "");
        }
        return false;
    }

    /**
     * Set when a transfer request goes out; while true, onTreeItemClick opens no new dialog. Only
     * the error callbacks clear it.
     */
    private boolean submitting = false;

    /**
     * Closes the reason popup and the keyboard, shows a waiting dialog, then sends the transfer
     * with the chosen node's id, its parent id (the department id for person nodes) and the typed
     * reason, which may be empty.
     */
    private void submitTransfer(TreeNode treeNode, EditText transferReason, View view) {
        dialog.hide();
        dialog.dismiss();
        inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在处理...", this);
        submitting = true;
        // The matching success and error callbacks below handle each branch: showDutyTransferred
        // and showDutyTransferError for transferDuty, the executor pair for transferExecutor.
        if (type == 1)
            presenter.transferDuty(mainId, treeNode.getId(), treeNode.getPid().toString(), transferReason.getText().toString());
        else
            presenter.transferExecutor(mainId, treeNode.getId(), treeNode.getPid().toString(), transferReason.getText().toString());
    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Hides the keyboard however the reason popup closes, since its text field may have raised it.
     */
    private void onDialogDismiss(DialogInterface dialogInterface) {
        inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
    }

    /**
     * 初始化视图
     * */
    private void initView(View view) {
        // Binding has to come first because every later line uses the bound views.
        ButterKnife.bind(TransferFragment.this, view);
        // Keeps the window from resizing when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        presenter = new TaskDutyPresenter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_people.setLayoutManager(layoutManager);
        txtvMore.setText("发送");

        txtvMore.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        search_et.setOnEditorActionListener((edit, action, event) -> onEditorAction(edit, action, event));

        // The waiting dialog is closed by showUserTree or onRequestError.
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
        // An empty search text asks for the full department tree; the reply reaches showUserTree
        // with searching false.
        presenter.loadDutyUserTree("APPRWXZS", "", mainId, "");
        if (type == 1) {
            txtvTitle.setText("转交");
        } else {
            txtvTitle.setText("转派");
        }
    }

    @Override
    public void showDutyDetail(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTagList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showDutyDeleteError(String s) {

    }

    @Override
    public void showDutyHastened(TaskpeopleRespon taskpeopleRespon) {

    }



    @Override
    public void showDutyListError(String s) {

    }

    @Override
    public void showGroupResponsesError(String s) {

    }

    /**
     * Shows the server's message and closes the waiting dialog, leaving the current list in place.
     */
    @Override
    public void showUserTreeError(String s) {
        AppUtils.showToast(getContext(), s);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyDynamicListError(String s) {

    }


    @Override
    public void showDutyReceived(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showFeedbackConfigError(String s) {

    }

    @Override
    public void showDutyDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTagDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReturned(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showGroupPersonError(String s) {

    }

    @Override
    public void showDutyReplyError(String s) {

    }

    @Override
    public void showDutyUserInfoError(String s) {

    }

    @Override
    public void showDutyTagListError(String s) {

    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showPlanTimeSet(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTaskUploadError(String s) {

    }

    @Override
    public void showDutyReplied(TaskpeopleRespon taskpeopleRespon){

    }

    @Override
    public void showDutyTagDeleteError(String s) {

    }

    @Override
    public void showTaskI9(String s) {

    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList taskpeopleResponList) {

    }


    @Override
    public void showDutyInserted(TaskpeopleRespon taskpeopleRespon) {

    }

    /**
     * Shows the server's message, and one second later cancels it and goes back, skipping the back
     * step if the fragment is no longer attached. The EventBus post and the dialog dismissal run
     * at once, not after the delay. submitting stays true, so no new dialog opens during that
     * second.
     */
    @Override
    public void showDutyTransferred(TaskpeopleRespon taskpeopleRespon) {
        Toast toast = AppUtils.showToast(getContext(), taskpeopleRespon.getBody().getInfo());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        }, 1000);
        EventBus.getDefault().post(new CheckingBundle(5, null, null));
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Clearing submitting lets the user tap a person and try again.
     */
    @Override
    public void showDutyTransferError(String errorInfo) {
        submitting = false;
        AppUtils.showToast(getContext(), errorInfo);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showExecutorTransferError(String errorInfo) {
        submitting = false;
        AppUtils.showToast(getContext(), errorInfo);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Same flow as showDutyTransferred, for executor transfers.
     */
    @Override
    public void showExecutorTransferred(TaskpeopleRespon taskpeopleRespon) {
        Toast toast = AppUtils.showToast(getContext(), taskpeopleRespon.getBody().getInfo());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        }, 1000);
        EventBus.getDefault().post(new CheckingBundle(5, null, null));
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyTagInsertError(String s) {

    }

    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showGroupPerson(GroupPersonResponse groupPersonResponse) {

    }

    @Override
    public void showFeedbackConfig(FeedbackConfigResponse response) {

    }

    @Override
    public void showReplyDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyInsertError(String s) {

    }

    @Override
    public void showDutyReplies(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyUserInfo(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showAttachmentDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyList(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon taskpeopleRespon){

    }

    @Override
    public void showDutyUpdated(TaskpeopleRespon taskpeopleRespon){

    }

    @Override
    public void showReplyDeleteError(String s) {

    }

    @Override
    public void showGroupResponses(GroupResponseList groupResponseList) {

    }

    @Override
    public void showDutyRepliesError(String s) {

    }

    @Override
    public void showAttachmentDeleteError(String s) {

    }

    @Override
    public void showDutyReceiveError(String s) {

    }

    @Override
    public void showDutyCategoryList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showDutyUpdateError(String s) {

    }


    @Override
    public void showDutyCategoryListError(String s) {

    }

    @Override
    public void showDutyReturnError(String s) {

    }

    @Override
    public void showDutyHastenError(String s) {

    }

    @Override
    public void showUserFeedbackListError(String s) {

    }

    @Override
    public void showPlanTimeError(String s) {

    }

    @Override
    public void showDutyCheckError(String s) {

    }

    @Override
    public void showDutyChecked(TaskpeopleRespon taskpeopleRespon) {

    }

    /**
     * Reads a search reply as a flat list and a tree reply as one root department with nested
     * children. In both cases nodes is cleared and rebuilt, so entries from an earlier reply never
     * linger.
     */
    @Override
    public void showUserTree(TaskpeopleResponList taskpeopleResponList) {

        if (searching) {
            List<TaskData> data = taskpeopleResponList.getBody().getData();
            nodes.clear();
            for (int i = 0; i < data.size(); i++) {
                // Search results keep only entries whose addtype is something other than "2", "0"
                // or "1"; each kept entry becomes a person node.
                if (!data.get(i).getAddtype().equals("2") && !data.get(i).getAddtype().equals("0")
                        && !data.get(i).getAddtype().equals("1")) {
                    UserTree userTree = new UserTree();
                    userTree.setId(data.get(i).getId());
                    userTree.setRealName(data.get(i).getRealName());
                    userTree.setAddtype(data.get(i).getAddtype());
                    userTree.setDeptId(data.get(i).getDeptId());
                    userTree.setIsUserAuth(data.get(i).getIsUserAuth());
                    TreeNode node = new TreeNode(userTree.getId(), userTree.getDeptId(), buildNameLabel(userTree.getRealName(), userTree.getRoelName()), userTree);
                    // A person with isUserAuth 2 is shown but disabled, so onTreeItemClick ignores
                    // a tap on it unless it is checked or selected.
                    node.setEnabled(userTree.getIsUserAuth() != 2);
                    nodes.add(node);
                }
            }
        } else {
            // Expects at least one entry in data and takes the first as the root department. If
            // the root has no child list, nothing is added, not even the root itself.
            List<ChildList> childLists = taskpeopleResponList.getBody().getData().get(0).getChildList();
            TaskData taskData = taskpeopleResponList.getBody().getData().get(0);
            nodes.clear();
            if (childLists != null) addNodes(childLists, taskData);
        }
        // Reset before the list is shown, so the next reply is read as a tree unless another
        // search sets it again.
        searching = false;
        adapter = new SimpleTreeRecyclerAdapter(rv_tree_people, getContext(),
                nodes, 1, R.drawable.tree_open, R.drawable.tree_close);
        adapter.disableCheckBox();
        adapter.setOnTreeNodeClickListener(this);
        rv_tree_people.setAdapter(adapter);
        // Closes the waiting dialog opened by initView or by a search.
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Flattens departments into nodes in depth-first order: each department node, then its people,
     * then its sub-departments. On the top call the root TaskData is copied into a ChildList and
     * inserted at index 0 of the given list, changing that list in place; recursive calls pass
     * null so only the top level gets the root. Within a list, department A holding person P and
     * sub-department A1, followed by department B, yields A, P, A1, B.
     */
    void addNodes(List<ChildList> childLists, TaskData temTaskData) {
        if (temTaskData != null) {
            ChildList temChildList = new ChildList();
            temChildList.setId(temTaskData.getId());
            temChildList.setPid(temTaskData.getPid());
            temChildList.setName(temTaskData.getName());
            temChildList.setLevel(temTaskData.getLevel());
            temChildList.setUserTree(temTaskData.getUserTree());
            childLists.add(0, temChildList);
        }

        for (ChildList childList : childLists) {
            TreeNode node = new TreeNode(childList.getId(), childList.getPid(), childList.getName(), childList);
            nodes.add(node);
            if (childList.getUserTree() != null) {
                for (UserTree userTree : childList.getUserTree()) {
                    TreeNode nodeUser = new TreeNode(userTree.getId(), userTree.getDeptId(), userTree.getRealName(), userTree);
                    // People with a non-empty addtype are left out of the tree, even though their
                    // enabled state has already been set.
                    nodeUser.setEnabled(userTree.getIsUserAuth() != 2);
                    if (!TextUtils.isEmpty(userTree.getAddtype()))
                        continue;
                    nodes.add(nodeUser);
                }
            }
            // Recurses with null so that sub-departments follow right after their parent's people.
            if (childList.getChildList() != null && childList.getChildList().size() > 0) {
                addNodes(childList.getChildList(), null);
            }
        }

    }

    /**
     * Any failed request clears submitting and closes the dialogs, so the screen can be used
     * again.
     */
    @Override
    public void onRequestError(ErrorInfo error) {
        submitting = false;
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only person nodes react. While a transfer is pending, or for a node that is neither enabled,
     * checked nor selected, the tap does nothing.
     */
    @Override
    public void onTreeItemClick(TreeNode o, int p) {
        if (o.data instanceof UserTree) {
            if(!submitting) {
                if (!(o.isEnabled() || o.isChecked() || o.isSelected())) {
                    return;
                }
                // Builds the reason popup from dialog_input, with the title and hint following
                // type.
                View view = View.inflate(getContext(), R.layout.dialog_input, null);
                EditText transferReason = view.findViewById(R.id.input_et);
                TextView title = view.findViewById(R.id.title);
                if (type == 1) {
                    title.setText("转交原因");
                    transferReason.setHint("输入转交给其他人的原因");
                } else {
                    title.setText("转派原因");
                    transferReason.setHint("输入转派给其他人的原因");
                }
                TextView positiveButton = view.findViewById(R.id.positiveButton);
                TextView negativeButton = view.findViewById(R.id.negativeButton);
                negativeButton.setOnClickListener(v -> dismissDialog(v));
                positiveButton.setOnClickListener(v -> submitTransfer(o, transferReason, v));
                // A new dialog each time, so it shows this view and submits for the tapped node
                dialog = new PopupHelper.Builder(getContext()).setCustomView(view).create();
                dialog.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));
                dialog.show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host activity to be Assistant_TaskActivity. The contains check keeps this
        // fragment from being added to its fragmentStack twice if onCreate runs again.
        if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Because rootView is reused, initView runs again on the same views each time, rebinding
        // them and reloading the tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_transfer, container, false);
        }
        /*切换之后重新获取*/
        if (savedInstanceState != null) {
            // Restored before initView because initView sends mainId and reads type for the title.
            mainId = savedInstanceState.getString("mainID");
            type = savedInstanceState.getInt("type");
        }
        initView(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("mainID", mainId);
        outState.putInt("type", type);

    }
}
