/*
 * Lists the categories under parentId and hands the tapped one to subscribers of CateChangeEvent.
 * onCreate registers the fragment once in the host activity's fragmentStack. onCreateView inflates
 * the layout once, and then initViews binds the views, builds a TaskDutyPresenter and starts one
 * of two requests chosen by mode. The presenter answers through showDutyCategoryList, which
 * refills the shared taskList and attaches a new adapter, or through the error callbacks, which
 * toast and dismiss dialogs. parentId and mode are read in initViews and selectedId when the
 * adapter is built, so callers set them before onCreateView runs.
 */
package com.telnobex.sq.sh.fragment.find;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.CateChangeEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.adapter.find.TaskListAdapter;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.view.DialogHelper;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Category picker screen. The list is filled by the presenter through showDutyCategoryList, and tapping a
 * row posts a CateChangeEvent and goes back.
 */
public class TaskCateFragment extends BaseFragment implements AdapterView.OnItemClickListener, TaskView {
    public static final String TAG = "TaskCateFragment";
    /**
     * Filled by ButterKnife.bind in initViews through TaskCateFragment_ViewBinding, and null until
     * initViews has run.
     */
    @BindView(R.id.task_cate_lv)
    ListView task_cate_lv;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
@BindView(R.id.rltBackRoot)
RelativeLayout rltBackRoot;

    /**
     * Cached so that a second onCreateView reuses the same view tree. initViews still runs every
     * time, so the views are rebound and a new presenter and a new request are made.
     */
    View rootView;

    /**
     * Sent unchanged to whichever load request mode picks; it is empty by default.
     */
    public String parentId = "";
    public int mode = 0;
    /**
     * Handed to each new TaskListAdapter, so a change takes effect only at the next
     * showDutyCategoryList.
     */
    public String selectedId = "";

    private TaskListAdapter adapter;
    /**
     * One list object is kept for the fragment's life: showDutyCategoryList clears and refills it,
     * and each adapter is built over it.
     */
    private List<TaskData> taskList = new LinkedList<>();

    /**
     * Typed as the presenter package's TaskView, not the view interface this fragment implements.
     * It is created in initViews and detached in onDestroyView.
     */
    private com.telnobex.sq.sh.presenter.TaskView presenter;

    /**
     * Runs on every onCreateView after rootView exists. ButterKnife.bind must come first because
     * the later lines use the bound fields.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);
        // 展示分类任务
         presenter = new TaskDutyPresenter(this);
        // mode 0 requests through loadDutyCategoryList and any other value through
        // loadWorkOrderCategories. Both requests use parentId.
        if (mode == 0) {
            presenter.loadDutyCategoryList(parentId);
        }else {
            presenter.loadWorkOrderCategories(parentId);
        }

        // Both the back row and a tapped list row leave through the host activity's back handling.
        rltBackRoot.setOnClickListener(this::onBackClick);
        txtvTitle.setText("选择分类");
        task_cate_lv.setOnItemClickListener(this);

    }

    /**
     * Builds a new adapter over taskList on each call. Its task click casts the host activity to
     * ActivityCallback, so a host that does not implement it throws ClassCastException at that
     * point.
     */
    private void initAdapter() {
        adapter = new TaskListAdapter(getContext(), taskList, selectedId);
        adapter.setItemClickListener(new TaskListAdapter.TaskClickListener() {
            @Override
            public void onTaskClick(String taskId) {
                PageRequest pageRequest = new PageRequest();
                // Type 16 with the task id as value is the request passed to the activity's
                // navigate; this fragment's own navigate is not involved.
                pageRequest.type = 16;
                pageRequest.value = taskId;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        });
    }


    /**
     * A failed request shows the error message as a toast and then closes all DialogHelper
     * dialogs.
     */
    @Override
    public void onRequestError(ErrorInfo error) {
        AppUtils.showToast(getContext(), error.getErrorMsg());
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * A back press only closes the open dialogs here.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Messages are ignored.
     */
    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * Adds the fragment to the host's fragmentStack only when it is absent, so repeated onCreate
     * calls leave a single entry. Hosts of any other type get no stack entry.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof Assistant_TaskActivity) {
            if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
        } else if (getActivity() instanceof Assistant_DailyCheckActivity) {
            if (!((Assistant_DailyCheckActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_DailyCheckActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_task_choose, container, false);
        }
        initViews(rootView);

        return rootView;
    }




    @Override
    public void onDestroyView() {
        // A new presenter is made in every initViews, so each view lifetime detaches its own
        // presenter before super tears the view down.
        if (null != presenter)
            presenter.detachView();
        super.onDestroyView();
    }
    /**
     * The empty callbacks from here on belong to the TaskView contract but do nothing on this
     * screen; only the category list, its error and onRequestError change it.
     */
    @Override
    public void showGroupResponses(GroupResponseList groupResponseList) {

    }

    @Override
    public void showGroupPerson(GroupPersonResponse groupPersonResponse) {

    }

    @Override
    public void showDutyCategoryList(TaskpeopleResponList taskpeopleResponList) {
        // Clearing first makes a repeated response replace the rows rather than append to them.
        taskList.clear();
        // getBody() is used without a null check, so the response must carry a body. A null data
        // list just leaves the screen empty.
        if (null != taskpeopleResponList.getBody().getData())
            taskList.addAll(taskpeopleResponList.getBody().getData());
        // A fresh adapter picks up the current selectedId and replaces any earlier adapter on the
        // list.
        initAdapter();
        task_cate_lv.setAdapter(adapter);
        // Closes every dialog that DialogHelper holds once the rows are in place.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showDutyTagList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showUserTree(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showDutyDetail(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTaskUploadError(String msg) {

    }

    @Override
    public void showDutyDynamicListError(String msg) {

    }

    @Override
    public void showDutyReturnError(String msg) {

    }

    @Override
    public void showDutyTransferred(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyInserted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showExecutorTransferError(String msg) {

    }

    @Override
    public void showDutyTagInsertError(String msg) {

    }

    @Override
    public void showDutyReceived(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showFeedbackConfigError(String msg) {

    }

    @Override
    public void showGroupPersonError(String msg) {

    }

    @Override
    public void showDutyReplyError(String msg) {

    }

    @Override
    public void showUserTreeError(String msg) {

    }

    @Override
    public void showFeedbackConfig(FeedbackConfigResponse feedbackConfigResponse) {

    }

    @Override
    public void showDutyUserInfo(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReturned(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showPlanTimeSet(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReceiveError(String msg) {

    }

    @Override
    public void showReplyDeleteError(String msg) {

    }

    @Override
    public void showDutyTagDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTagDeleteError(String msg) {

    }

    @Override
    public void showTaskI9(String msg) {

    }

    @Override
    public void showDutyUserInfoError(String msg) {

    }

    @Override
    public void showDutyReplies(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyInsertError(String msg) {

    }

    @Override
    public void showReplyDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyList(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyListError(String msg) {

    }

    @Override
    public void showDutyDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showGroupResponsesError(String msg) {

    }

    @Override
    public void showDutyChecked(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReplied(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyCheckError(String msg) {

    }

    @Override
    public void showDutyRepliesError(String msg) {

    }

    @Override
    public void showDutyUpdateError(String msg) {

    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyHastened(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTransferError(String msg) {

    }

    @Override
    public void showExecutorTransferred(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyDeleteError(String msg) {

    }

    @Override
    public void showAttachmentDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    /**
     * Left empty, because task clicks in the adapter call the host activity's navigate directly.
     */
    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyHastenError(String msg) {

    }

    @Override
    public void showUserFeedbackListError(String msg) {

    }

    @Override
    public void showDutyUpdated(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showPlanTimeError(String msg) {

    }

    @Override
    public void showDutyTagListError(String msg) {

    }

    @Override
    public void showAttachmentDeleteError(String msg) {

    }

    /**
     * Same handling as onRequestError, but with a plain message string.
     */
    @Override
    public void showDutyCategoryListError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), msg);
    }


    /**
     * Wired in initViews as the back row's click handler.
     */
    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row is read back from the list's own adapter by position. That adapter is the one
        // set in showDutyCategoryList.
        TaskData bean = (TaskData) adapterView.getAdapter().getItem(i);
        // The third argument is fixed at 3 for every category chosen here.
        CateChangeEvent cateChangeEvent = new CateChangeEvent(
                bean.getName(), bean.getId(), 3);
        // A node count of 0 gives false and a count of 2 gives true.
        cateChangeEvent.hasChildren = bean.getNodeCount() > 0;
        // Posted before leaving, so the event goes out while this fragment is still attached.
        EventBus.getDefault().post(cateChangeEvent);
        getActivity().onBackPressed();
    }
}
