/*
 * Shows a single task description page in the frmContents container, without a fragment stack of
 * its own. onCreate finds or creates the TaskDscFragment by tag and sets its mainId and parentId
 * from the intent extras "obj" and "obj2" before committing. Back presses keep the platform's
 * default behaviour, and page requests passed to navigate are ignored.
 */
package com.telnobex.sq.sh.activity;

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

import failure.PageRequest;

public class TaskSelectActivity extends BaseActivity {
    FrameLayout contentFrame;
    private RelativeLayout backRoot;
    private TextView titleView;
    BaseFragment currentFragment = null;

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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        setContentView(R.layout.task_work_list);
        titleView = (TextView) findViewById(2131299612);
        backRoot = (RelativeLayout) findViewById(R.id.rltBackRoot);

        getIntent().getStringExtra("obj");
        getIntent().getStringExtra("obj2");
        // The back bar triggers the normal back action, which closes this activity since no
        // fragment stack is kept.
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

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction tran = manager.beginTransaction();
        // When the fragment manager already holds a fragment with this tag it is reused, and its
        // ids are set again from the intent below.
        currentFragment = findOrAddFragment(tran, manager, "TaskDscFragment");
        try {
            // A failed cast is caught so the transaction still commits, leaving mainId and
            // parentId unset.
            TaskDscFragment supplierInfoFragment = (TaskDscFragment) currentFragment;

            supplierInfoFragment.mainId = getIntent().getStringExtra("obj");
            supplierInfoFragment.parentId = getIntent().getStringExtra("obj2");

        } catch (Exception e) {
        }
        tran.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * Navigation requests have no effect in this activity.
     */
    @Override
    public void navigate(PageRequest pageRequest) {


    }

}
