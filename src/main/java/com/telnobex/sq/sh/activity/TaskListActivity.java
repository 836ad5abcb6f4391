/*
 * Hosts task pages as fragments in the frmContents container and keeps its own back stack of them
 * in fragmentStack. On creation it asks navigate for action 2, the task list, and navigate finds
 * or creates the fragment by tag and pushes it. Back presses and the back bar pop that stack
 * through popFragment, which finishes the activity once no fragment is left. The static state and
 * type values are updated by KpiClickEvent and copied into the list fragment each time it is
 * opened.
 */
package com.telnobex.sq.sh.activity;

import util.StringUtils2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.find.TaskDscFragment;
import com.telnobex.sq.sh.fragment.find.TaskListFragment;
import com.telnobex.sq.sh.fragment.find.TaskNewFragment;
import com.telnobex.sq.sh.fragment.find.TaskNewFragment_simple;

import event.KpiClickEvent;
import failure.PageRequest;
import logging.AppLog;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TaskListActivity extends BaseActivity {
    FrameLayout contentFrame;
    private RelativeLayout backRoot;
    private TextView titleView;

    /**
     * Static, so the values are shared by every instance of this activity and outlive it; written
     * by the KpiClickEvent subscriber and read when action 2 opens the list page.
     */
    public static String state = "";
    public static String type = "";
    /**
     * Assigned only inside popFragment, so it stays null until the first pop; popFragment then
     * takes its else branch and uses the stack's top instead.
     */
    private BaseFragment currentFragment;
    /**
     * Starts true and is not reassigned here; while it is true both single-fragment branches in
     * onBackPressed are skipped, so back always goes through popFragment.
     */
    private boolean isRootTask = true;
    /**
     * Ordered from bottom to top, with the last element as the visible page; navigate appends,
     * popFragment removes from the end.
     */
    public List<BaseFragment> fragmentStack = new LinkedList();

    // Removes the top fragment and shows the one below it; finishes the activity when none is left.
    private void popFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (this.currentFragment != null) {
            transaction.remove(this.currentFragment);

            // With more than one entry, the top is dropped and the one below becomes current; b
            // remembers whether the dropped page was a task list.
            if (fragmentStack.size() > 1) {
                boolean b = fragmentStack.get(fragmentStack.size() - 1) instanceof TaskListFragment;
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                // A list page directly under a list page is dropped too, so both go back together.
                // Example: stack [List, List] drops to [List], then to [], current becomes null
                // and the activity finishes.
                if ((currentFragment instanceof TaskListFragment || currentFragment instanceof TaskNewFragment_simple) && b && fragmentStack.size() > 0) {
                    transaction.remove(currentFragment);
                    fragmentStack.remove(fragmentStack.size() - 1);
                    if (fragmentStack.size() > 0) {
                        currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    } else {
                        currentFragment = null;
                    }
                }
            } else {
                if (fragmentStack.size() > 0) {
                    fragmentStack.remove(fragmentStack.size() - 1);
                }
                currentFragment = null;
            }
        } else {
            if (fragmentStack.size() > 0) {
                transaction.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size() - 1);
                if (fragmentStack.size() > 0) {
                    currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    transaction.show(currentFragment);
                }
            }
        }

        if (this.currentFragment != null) {
            transaction.show(this.currentFragment);
        }

        // Nothing left to show, so the activity ends; the transaction is still committed on the
        // next line.
        if(this.currentFragment == null){
            finish();
        }

        transaction.commit();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        state = extras.getString("state");
        type = extras.getString("type");
    }

    @Override
    public void navigate(PageRequest pageRequest) {
        FragmentManager manager = getSupportFragmentManager();
        BaseFragment fragment = null;
        FragmentTransaction tran;
        // Only actions 2 (task list) and 4 (task description) do anything; other values leave the
        // screen unchanged.
        switch (pageRequest.action) {
            case 2:
                tran = manager.beginTransaction();
                fragment = findOrAddFragment(tran, manager, "TaskListFragment");
                fragmentStack.add(fragment);
                try {
                    TaskListFragment supplierInfoFragment = (TaskListFragment) fragment;
                    // state is copied into initType and type into initState; a failed cast is
                    // caught so the transaction still commits.
                    supplierInfoFragment.initType = state;
                    supplierInfoFragment.initState = type;
                } catch (Exception e) {
                    AppLog.log("");
                }
                tran.commit();
                break;
            case 4:

                tran = manager.beginTransaction();
                fragment = findOrAddFragment(tran, manager, "TaskDscFragment");
                fragmentStack.add(fragment);
                try {
                    TaskDscFragment f = (TaskDscFragment) fragment;
                    // Uses data when it is non-null, otherwise id; a value that is not a String
                    // throws here and is caught, leaving mainId unset.
                    f.mainId = (String) (pageRequest.data != null ? pageRequest.data : pageRequest.id);

                } catch (Exception e) {
                }
                tran.commit();
                break;
        }

    }

    /**
     * Reuses a fragment already registered under this tag; otherwise name must be the simple class
     * name of a BaseFragment subclass in the fragment.find package with a public no-argument
     * constructor, and the new instance is added with name as its tag.
     */
    BaseFragment findOrAddFragment(FragmentTransaction tran, FragmentManager manager, String name) {
        BaseFragment fragment = (BaseFragment) manager.findFragmentByTag(name);
        if (fragment == null) {
            try {
                fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find." + name)
                        .newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tran.add(R.id.frmContents, fragment, name);
        }
        return fragment;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        if (fragmentStack.size() > 0) {
            // Lets a new-task page keep its input as a draft before it is removed.
            if (currentFragment instanceof TaskNewFragment) {
                ((TaskNewFragment) currentFragment).saveDraft();
            }
            //第一个显示tab页时按返回退出此页面
            if (fragmentStack.size() == 1 && !isRootTask) {
                if (!isFinishing()) {
                    super.onBackPressed();
                }
            } else if (fragmentStack.size() == 1 && fragmentStack.get(0) instanceof TaskDscFragment && !isRootTask) {
                if (!isFinishing()) {
                    super.onBackPressed();
                }
            } else {
                // Returning here skips the default back handling below, so the activity only
                // closes when popFragment finishes it.
                popFragment();
                return;
            }
        }
        // Reached with an empty stack, where the platform's default back behaviour applies.
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        setContentView(R.layout.task_work_list);
        titleView = (TextView) findViewById(2131299612);
        backRoot = (RelativeLayout) findViewById(R.id.rltBackRoot);
        // The back bar reuses the same back logic as the hardware back key.
        backRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.rltBackRoot) {
                    onBackPressed();
                }
            }
        });

        contentFrame = (FrameLayout) findViewById(R.id.frmContents);

        // Action 2 opens the task list as the first page.
        PageRequest pageRequest = new PageRequest(2);

        navigate(pageRequest);

    }

    /**
     * The first two params replace state and type only when the first is non-empty, so such an
     * event must carry at least two entries; the new values take effect the next time the list
     * page is opened.
     */
    @Subscribe
    public void onEventMainThread(KpiClickEvent kpiClickEvent) {
        String[] pms = kpiClickEvent.getParams();
        if (!StringUtils2.isEmpty(pms[0])) {
            state = pms[0];
            type = pms[1];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
