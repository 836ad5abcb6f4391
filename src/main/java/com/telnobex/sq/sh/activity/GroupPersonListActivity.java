/*
 * Shows the users of one group that arrives in the intent as a serialized GroupDataBean. onCreate
 * sets the layout, registers on EventBus and calls init. init binds the views, creates the
 * TaskDutyPresenter, puts the group id into one of three id lists chosen by the group's type, and
 * asks the presenter to load the users. The presenter answers through showGroupPerson, which
 * either fills the RecyclerView with a new TaskPersonAdapter or shows the empty layout. Of the
 * many TaskView callbacks, showGroupPerson is the only one that changes the screen. onDestroy
 * detaches the presenter and unregisters from EventBus.
 */
package com.telnobex.sq.sh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.CategorySelectedEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupDataBean;
import com.telnobex.sq.bean.respone.task.GroupPersonData;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.TaskPersonAdapter;
import com.telnobex.sq.sh.presenter.ITaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.view.TaskView;

import failure.PageRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class GroupPersonListActivity extends BaseActivity implements View.OnClickListener, TaskView
{
    /**
     * Starts empty and is replaced wholesale by the response's list in showGroupPerson; it is
     * never appended to.
     */
    List<GroupPersonData> personList = new LinkedList<>();
    private TaskPersonAdapter adapter;
    private ITaskDutyPresenter presenter;
    /**
     * Parsed from the group's type string. The values 1, 2 and 3 choose which id list receives the
     * group id.
     */
    private int groupType;
    private GroupDataBean groupData;

    private Context context;

    private Calendar calendar;

    private long lastClickTime = 0L;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.twvReport)
    RecyclerView rv_person;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;//内容布局

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;

    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.base_title_rl)
    RelativeLayout base_title_rl;

    @BindView(R.id.report_error_img)
    ImageView report_error_img;

    /**
     * At most one of these lists gets an entry, the single group id. All three are always passed
     * to the presenter, so the others go out empty.
     */
    private List<String> typeOneIds = new ArrayList<>();
    private List<String> typeTwoIds = new ArrayList<>();
    private List<String> typeThreeIds = new ArrayList<>();

    /**
     * Vertical, non-reversed list. It needs rv_person, so it must run after ButterKnife.bind.
     */
    private void initLayoutManager()
    {
        LinearLayoutManager layoutMgr = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_person.setLayoutManager(layoutMgr);
    }

    /**
     * The order here matters: views are bound first because everything after touches them, and the
     * presenter exists before loadUsersByGroupIds is called.
     */
    private void init()
    {
        ButterKnife.bind(GroupPersonListActivity.this);

        presenter = new TaskDutyPresenter(this);

        // Null when the intent has no "groupDataBean" extra, which sends control to the error
        // toast branch below.
        groupData = (GroupDataBean) getIntent().getSerializableExtra("groupDataBean");

        report_error_img.setImageResource(R.drawable.search_none);
        textTitle.setText("用户清单");

        setTitleVisibility(View.VISIBLE);

        initLayoutManager();

        // Back navigation goes through onClick, whose only case is this id.
        rltBackRoot.setOnClickListener(this::onClick);

        if (groupData != null)
        {

            // Integer.parseInt throws NumberFormatException if the type is null or not a whole
            // number.
            groupType = Integer.parseInt(groupData.getType());

            // Example: a type of "2" gives typeTwoIds = [id] while the other two lists stay empty.
            // A type such as "4" adds the id nowhere, yet the load below still runs with three
            // empty lists.
            if (groupType == 1)
            {
                typeOneIds.add(groupData.getId());
            }
            else if (groupType == 2)
            {
                typeTwoIds.add(groupData.getId());
            }
            else if (groupType == 3)
            {
                typeThreeIds.add(groupData.getId());
            }

            tv_sub_title.setText(groupData.getName());

            // The result comes back asynchronously through showGroupPerson.
            presenter.loadUsersByGroupIds(typeOneIds, typeTwoIds, typeThreeIds);

        }
        else
        {
            // context was set in onCreate before init ran, so the toast has a valid context. The
            // activity then closes itself.
            Toast.makeText(context, "参数异常 请检查!", Toast.LENGTH_SHORT).show();
            finish();
        }

    }
    /**
     * Only the back-root id is handled; clicks on any other view are ignored.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.rltBackRoot:
                onBackPressed();
                break;
        }
    }

    /**
     * The TaskView callbacks from here down have empty bodies, except showGroupPerson, so those
     * presenter results leave this screen unchanged.
     */
    @Override
    public void showDutyDetail(TaskpeopleRespon msg) {

    }

    @Override
    public void showDutyHastened(TaskpeopleRespon msg) {

    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon msg) {

    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon msg) {

    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon msg) {

    }

    @Override
    public void showDutyReplied(TaskpeopleRespon msg) {

    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon msg) {

    }

    @Override
    public void showAttachmentDeleted(TaskpeopleRespon msg) {

    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon msg) {

    }

    @Override
    public void showDutyChecked(TaskpeopleRespon msg) {

    }

    @Override
    public void showDutyReplies(TaskpeopleRespon response) {

    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyInserted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyTagDeleted(TaskpeopleRespon msg) {

    }

    @Override
    public void showExecutorTransferred(TaskpeopleRespon msg) {

    }

    @Override
    public void showGroupResponsesError(String msg) {

    }

    @Override
    public void showDutyListError(String msg) {

    }

    @Override
    public void showTaskUploadError(String msg) {

    }

    @Override
    public void showReplyDeleteError(String msg) {

    }

    @Override
    public void showDutyDynamicListError(String msg) {

    }

    @Override
    public void showUserTreeError(String msg) {

    }

    @Override
    public void showAttachmentDeleteError(String msg) {

    }

    @Override
    public void showDutyReturned(TaskpeopleRespon msg) {

    }

    @Override
    public void showGroupPersonError(String msg) {

    }

    @Override
    public void showDutyReplyError(String msg) {

    }

    @Override
    public void showUserFeedbackListError(String msg) {

    }

    @Override
    public void showDutyUserInfo(TaskpeopleRespon rb) {

    }

    @Override
    public void showDutyTagDeleteError(String string) {

    }

    @Override
    public void showDutyUserInfoError(String ec) {

    }

    @Override
    public void showTaskI9(String string) {

    }

    @Override
    public void showDutyRepliesError(String wb) {

    }

    @Override
    public void showDutyTagListError(String string) {

    }

    @Override
    public void showDutyInsertError(String o3) {

    }

    @Override
    public void showDutyReceived(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyCategoryListError(String x) {

    }

    @Override
    public void showDutyDeleteError(String b3) {

    }

    @Override
    public void showExecutorTransferError(String g6) {

    }

    @Override
    public void showDutyCheckError(String msg) {

    }

    @Override
    public void showDutyTransferError(String msg) {

    }

    @Override
    public void showDutyTagInsertError(String k3) {

    }

    @Override
    public void showDutyUpdated(TaskpeopleRespon response) {

    }

    @Override
    public void showFeedbackConfigError(String d5) {

    }

    @Override
    public void showDutyReturnError(String zb) {

    }

    @Override
    public void showDutyTransferred(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyReceiveError(String x3) {

    }

    @Override
    public void showDutyList(TaskpeopleRespon response) {

    }

    /**
     * Short-circuit evaluation skips getBody() when response is null. A null or zero-size data
     * list shows the empty layout instead.
     */
    @Override
    public void showGroupPerson(GroupPersonResponse response) {
        if (response != null && response.getBody().getData() != null && response.getBody().getData().size() > 0)
        {
            emp_ll.setVisibility(View.GONE);

            ll_content.setVisibility(View.VISIBLE);

            // Adopts the response's list directly instead of copying it.
            personList = response.getBody().getData();

            // A fresh adapter is built on each successful response, rather than updating the old
            // one in place.
            adapter = new TaskPersonAdapter(GroupPersonListActivity.this, personList);
            rv_person.setAdapter(adapter);

        }
        else
        {
            // The content layout is hidden and the empty layout, with its search_none image set in
            // init, is shown.
            ll_content.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showGroupResponses(GroupResponseList data) {

    }

    @Override
    public void showDutyDeleted(TaskpeopleRespon response) {

    }

    @Override
    public void showUserTree(TaskpeopleResponList taskanalyzeresponlist) {

    }

    @Override
    public void showDutyTagList(TaskpeopleResponList list) {

    }

    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList list) {

    }

    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList list) {

    }

    @Override
    public void showDutyCategoryList(TaskpeopleResponList list) {

    }

    @Override
    public void showReplyDeleted(TaskpeopleRespon response) {

    }

    @Override
    public void showPlanTimeError(String x9) {

    }

    @Override
    public void showDutyUpdateError(String xa) {

    }

    @Override
    public void showDutyHastenError(String z4) {

    }

    @Override
    public void onHandleMessage(Message m) {

    }

    @Override
    public void navigate(final PageRequest response) {

    }

    @Override
    public void onRequestError(ErrorInfo errorInfo) {

    }

    @Override
    public void showPlanTimeSet(TaskpeopleRespon response) {

    }

    @Override
    public void onBackPressRequested() {

    }

    /* (non-Java Doc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_group_person);
        // init needs context for the layout manager and for the error toast, so context is
        // assigned before init is called.
        context = this;
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity goes away, so later results are not
        // delivered to a dead view.
        if (null != presenter) {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void showFeedbackConfig(FeedbackConfigResponse response) {

    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Passes the result to EasyPermissions so it can dispatch to this activity's permission
        // callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EventBus calls this on the main thread while the activity is registered, which is from
     * onCreate until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CategorySelectedEvent event)
    {
        int code = event.code;
    }

    /**
     * Shows or hides the bound title bar; init makes it visible.
     */
    @SuppressLint("NewApi")
    void setTitleVisibility(int visibility)
    {
        base_title_rl.setVisibility(visibility);

    }

    /**
     * Finishes the activity directly without calling the superclass method.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
