package com.telnobex.sq.sh.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.DailyCheckAdapter2;
import com.telnobex.sq.sh.fragment.find.AssignedDscFragment;
import com.telnobex.sq.sh.fragment.find.AssignedFragment;
import com.telnobex.sq.sh.fragment.find.TaskCateFragment;
import com.telnobex.sq.sh.fragment.find.TaskDscFragment;
import com.telnobex.sq.sh.fragment.find.TaskFeedListFragment;
import com.telnobex.sq.sh.fragment.find.TaskLabelFragment;
import com.telnobex.sq.sh.fragment.find.TaskListFragment;
import com.telnobex.sq.sh.fragment.find.TaskNewFragment;
import com.telnobex.sq.sh.fragment.find.TaskProgressFragment;
import com.telnobex.sq.sh.fragment.find.TransferFragment;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import failure.PageRequest;

/**
 * 任务助手. Shows the assistant's menu and opens its pages in R.id.frmContent, keeping them in
 * fragmentStack; back unwinds that stack and shows the menu again once no page is left. Opened with a "tag" (1 new task, 2 task list) or a "data" bundle (a
 * report to attach to a new task, or the "mainId" of a task to show) the first page is opened
 * directly, and back from it closes the screen.
 */
public class Assistant_TaskActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /** Pages in open order; the last one is on top. */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    private BaseFragment currentFragment;
    private GridView menuGrid;
    /** False when the screen was opened straight onto a page. */
    private boolean rootEntry = true;

    private void init() {
        TextView titleView = findViewById(R.id.txtvTitle);
        titleView.setText("" + getIntent().getStringExtra("name"));
        findViewById(R.id.rltBackRoot).setOnClickListener(v -> onBackPressed());

        // The order must match the codes in onItemClick.
        menuGrid = findViewById(R.id.daily_cheked_gv);
        menuGrid.setAdapter(new DailyCheckAdapter2(this,
                Arrays.asList("发起任务", "任务清单", "任务动态", "任务广场", "新建工单"),
                Arrays.asList(R.drawable.task_new, R.drawable.task_list, R.drawable.task_dynamic, R.drawable.task_broad, R.drawable.work_order)));
        menuGrid.setOnItemClickListener(this);

        Bundle data = getIntent().getBundleExtra("data");
        int tag = getIntent().getIntExtra("tag", 0);
        if (tag == 1 || tag == 2) {
            rootEntry = false;
            navigate(new PageRequest(tag));
        } else if (data != null && data.getInt("type") == 3) {
            // A task about a report, with the report's snapshot as attachment.
            rootEntry = false;
            PageRequest request = new PageRequest(1);
            request.flag = 3;
            request.rptId = data.getString("rptId");
            request.param = data.getString("rptParam");
            request.filePath = data.getString("rptPhoto");
            request.url = data.getString("rptUrl");
            navigate(request);
        } else if (data != null && data.getString("mainId") != null) {
            rootEntry = false;
            PageRequest request = new PageRequest(4);
            request.id = data.getString("mainId");
            navigate(request);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int[] codes = {1, 2, 3, 2, 13};
        PageRequest request = new PageRequest(codes[position]);
        if (position == 3) {
            request.mode = 100;
        }
        navigate(request);
    }

    /**
     * The pages send their code in pageType, pageId, action or type (the constructor sets all but
     * pageType); the first one set is used.
     */
    @Override
    public void navigate(PageRequest request) {
        int code = request.pageType != 0 ? request.pageType : request.pageId != 0 ? request.pageId
                : request.action != 0 ? request.action : request.type;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (code) {
            case 1: {
                TaskNewFragment page = (TaskNewFragment) showFragment(transaction, "TaskNewFragment");
                page.type = request.flag;
                page.rptId = (String) request.rptId;
                page.rptParam = (String) request.param;
                if (request.filePath != null) {
                    page.uploadPath = (String) request.filePath;
                }
                if (request.url != null) {
                    page.rptUrl = (String) request.url;
                }
                break;
            }
            case 111: {
                // Editing a task: data is its parent, extra the task.
                TaskNewFragment page = (TaskNewFragment) showFragment(transaction, "TaskNewFragment");
                page.type = request.mode;
                page.parentId = request.data == null ? "" : (String) request.data;
                page.mainId = (String) request.extra;
                break;
            }
            case 2: {
                TaskListFragment page = (TaskListFragment) showFragment(transaction, "TaskListFragment");
                page.style = request.mode == 100 ? 100 : 1;
                break;
            }
            case 3:
                showFragment(transaction, "TaskDynamicFragment");
                break;
            case 13:
                showFragment(transaction, "TaskNewFragment_simple");
                break;
            case 4:
            case 44: {
                // A task, from the list (id) or as child or parent of the one shown (data, with
                // the parent in extra).
                TaskDscFragment page = (TaskDscFragment) showFragment(transaction, "TaskDscFragment");
                page.mainId = (String) (request.id != null ? request.id : request.data);
                page.parentId = request.extra == null ? "" : (String) request.extra;
                break;
            }
            case 5: {
                AssignedFragment page = (AssignedFragment) showFragment(transaction, "AssignedFragment");
                page.pageType = request.selectType != 0 ? request.selectType : request.source;
                page.selectedUsers = (List) request.data;
                page.labelUsers = (List) request.extra;
                page.unOwnFlag = request.addType instanceof Integer ? (Integer) request.addType : 0;
                break;
            }
            case 6: {
                // From the new task page (data and extra) or from AssignedFragment (list and extraList).
                AssignedDscFragment page = (AssignedDscFragment) showFragment(transaction, "AssignedDscFragment");
                page.type = request.selectType != 0 ? request.selectType : request.source != 0 ? request.source : request.type;
                page.selectedUsers = (List) (request.data != null ? request.data : request.list);
                page.labelUsers = (List) (request.extra != null ? request.extra : request.extraList);
                break;
            }
            case 7: {
                TransferFragment page = (TransferFragment) showFragment(transaction, "TransferFragment");
                page.mainId = (String) request.data;
                page.type = request.mode;
                break;
            }
            case 8: {
                TaskProgressFragment page = (TaskProgressFragment) showFragment(transaction, "TaskProgressFragment");
                page.mainId = (String) request.data;
                page.stat = request.extra instanceof Integer ? (Integer) request.extra : 0;
                page.roleType = request.mode;
                page.isOneself = request.flag;
                break;
            }
            case 9: {
                TaskCateFragment page = (TaskCateFragment) showFragment(transaction, "TaskCateFragment");
                page.parentId = request.data == null ? "" : (String) request.data;
                page.selectedId = request.extra == null ? "" : (String) request.extra;
                page.mode = request.source;
                break;
            }
            case 10: {
                // Labels, or with selectType 1 the feedback titles.
                TaskLabelFragment page = (TaskLabelFragment) showFragment(transaction, "TaskLabelFragment");
                page.mainId = request.data == null ? "" : (String) request.data;
                page.selectedName = (String) request.extra;
                page.flag = request.selectType;
                break;
            }
            case 14: {
                TaskFeedListFragment page = (TaskFeedListFragment) showFragment(transaction, "TaskFeedListFragment");
                page.mainId = (String) request.data;
                break;
            }
            default:
                return;
        }
        menuGrid.setVisibility(View.GONE);
        transaction.commit();
    }

    /**
     * Adds a new page of the named class of com.telnobex.sq.sh.fragment.find on top of the stack and
     * hides the current one; the caller commits. A page that is open twice (a child task over its
     * parent) gets two instances.
     */
    BaseFragment showFragment(FragmentTransaction transaction, String name) {
        BaseFragment fragment;
        try {
            fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find." + name).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        transaction.add(R.id.frmContent, fragment, name);
        // Most pages add themselves when created (and check for it); the list and task pages don't.
        fragmentStack.add(fragment);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragment;
        return fragment;
    }

    /**
     * Removes the top page and shows the one below. A task list opened by publishing a task also
     * takes the new task page beneath it away. With no page left the menu shows again.
     */
    void popFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        boolean fromList = currentFragment instanceof TaskListFragment;
        if (currentFragment != null) {
            transaction.remove(currentFragment);
            fragmentStack.remove(currentFragment);
        }
        currentFragment = fragmentStack.isEmpty() ? null : fragmentStack.get(fragmentStack.size() - 1);
        if (fromList && currentFragment instanceof TaskNewFragment) {
            transaction.remove(currentFragment);
            fragmentStack.remove(currentFragment);
            currentFragment = fragmentStack.isEmpty() ? null : fragmentStack.get(fragmentStack.size() - 1);
        }
        if (currentFragment != null) {
            transaction.show(currentFragment);
        } else {
            menuGrid.setVisibility(View.VISIBLE);
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (fragmentStack.size() > 0) {
            // A task being written keeps its draft.
            if (currentFragment instanceof TaskNewFragment) {
                ((TaskNewFragment) currentFragment).saveDraft();
            }
            if (fragmentStack.size() > 1 || rootEntry) {
                popFragment();
                return;
            }
        }
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_dailycheck);
        init();
    }

    @Override
    public void onHandleMessage(Message msg) {
    }
}
