/*
 * Shows a two-item grid menu and, when an item is chosen, places goal screens over it in the
 * content frame through page requests routed by navigate. navigate hides the grid and creates the
 * fragment from a class name in addFragment. It then copies request fields onto the fragment and
 * commits, and any unrecognised request type pops instead. popFragment and onBackPressed step back
 * through fragmentStack and currentFragment, and show the grid again when no fragment is current.
 * onResume and onPause together time the visit and report it as an analytics event when AppSession
 * holds an app id.
 */
package com.telnobex.sq.sh.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goalmanage.ListNext;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.DailyCheckAdapter2;
import com.telnobex.sq.sh.fragment.find.goalassistant.GoalDateFragment;
import com.telnobex.sq.sh.fragment.find.goalassistant.GoalListFragment;
import com.telnobex.sq.sh.fragment.find.goalassistant.GoalSetPlanFragment;
import com.telnobex.sq.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import failure.PageRequest;

import app.config2.AppConfig;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Assistant_GoalActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;

    DailyCheckAdapter2 adapter;
    /**
     * Back handling depends on this list: onBackPressed pops only while the list is non-empty, and
     * otherwise falls through to the default activity back behaviour.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * The fragment added most recently. The next addFragment hides it, and popFragment replaces it
     * with the last stack entry or null.
     */
    private BaseFragment currentFragment;

    /**
     * Holds the same "name" extra that init shows as the title.
     */
    String pageName;

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * Must run after setContentView, because ButterKnife.bind looks the annotated views up in the
     * activity's window.
     */
    private void init() {

        ButterKnife.bind(this);

        rltBackRoot.setOnClickListener(this::onBackClicked);

        // The two labels and the two images are paired by index, and positions 0 and 1 match the
        // cases handled in onItemClick.
        List<String> names = new LinkedList<>();
        names.add("我的日目标");
        names.add("我的月目标");


        List<Integer> imgList = new LinkedList<>();
        imgList.add(R.drawable.goal_day);
        imgList.add(R.drawable.goal_month);

        // Concatenating with "" turns a missing extra into the text "null" rather than passing
        // null to setText.
        txtvTitle.setText("" + getIntent().getStringExtra("name"));

        if (fragmentStack.size() < 1)
            daily_gv.setVisibility(View.VISIBLE);

        adapter = new DailyCheckAdapter2(this, names, imgList);
        daily_gv.setAdapter(adapter);
        daily_gv.setOnItemClickListener(this);

    }


    @Override
    public void navigate(PageRequest request) {
        FragmentManager fgManager = getSupportFragmentManager();
        // The grid is hidden for every request, including the default pop. popFragment shows it
        // again when no fragment is left current.
        daily_gv.setVisibility(View.GONE);
        switch (request.requestType) {
            case 1:
                FragmentTransaction fgTransaction = fgManager.beginTransaction();
                BaseFragment dailyCheckedFragment = addFragment(fgTransaction, fgManager, GoalDateFragment.TAG);
                // A failed cast or field assignment is swallowed, so the fragment is still
                // committed with whatever values it already had.
                try {
                    ((GoalDateFragment) dailyCheckedFragment).flag = request.flag;
                    ((GoalDateFragment) dailyCheckedFragment).selectedDate=(String)request.date;

                } catch (Exception e) {
                }
                fgTransaction.commit();
                break;
            case 2:
                FragmentTransaction fg1Transaction = fgManager.beginTransaction();

                BaseFragment dailyCheckedFragment1 = addFragment(fg1Transaction, fgManager, GoalListFragment.TAG);

                try {
                    ((GoalListFragment) dailyCheckedFragment1).flag = request.flag;

                    // Each null check leaves the fragment's own default in place when the request
                    // does not carry that field.
                    if(request.date!=null)
                      ((GoalListFragment) dailyCheckedFragment1).date = (String) request.date;
                    if(request.detail!=null)
                        ((GoalListFragment) dailyCheckedFragment1).listNext = (ListNext) request.detail;
                    if(request.payload!=null)
                        ((GoalListFragment) dailyCheckedFragment1).type = (String) request.payload;
                    if(request.scope!=null)
                        ((GoalListFragment) dailyCheckedFragment1).scope = request.scope;

                } catch (Exception e) {

                }

                fg1Transaction.commit();
                break;
            case 3:
                FragmentTransaction fg2Transaction = fgManager.beginTransaction();

                BaseFragment dailyCheckedFragment2 = addFragment(fg2Transaction, fgManager, GoalSetPlanFragment.CLASS_NAME);

                try {
                    ((GoalSetPlanFragment) dailyCheckedFragment2).flag = request.flag;
                    ((GoalSetPlanFragment) dailyCheckedFragment2).date = (String) request.date;
                    ((GoalSetPlanFragment) dailyCheckedFragment2).category = (String) request.detail;
                    ((GoalSetPlanFragment) dailyCheckedFragment2).goalItem = (ListNext) request.payload;
                    ((GoalSetPlanFragment) dailyCheckedFragment2).shopId  = request.scope;
                } catch (Exception e) {

                }

                fg2Transaction.commit();


                break;
            // Any other requestType, for example 0, pops the top fragment instead of opening one.
            default:
                popFragment();
        }

    }

    // 加Fragment
    BaseFragment addFragment(FragmentTransaction fgTransaction, FragmentManager fgManager, String clsName) {

        // The result of the tag lookup is replaced by a new instance made by reflection from
        // clsName. clsName must therefore be a loadable class name with a public no-argument
        // constructor. If creation fails, the lookup result is kept.
        BaseFragment todoFlwFragment = (BaseFragment) fgManager.findFragmentByTag(clsName);

        try {
            todoFlwFragment = (BaseFragment) Class.forName(clsName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The add and the hide of the previous fragment go into the caller's transaction, so
        // nothing changes on screen until the caller commits.
        fgTransaction.add(R.id.frmContent, todoFlwFragment, clsName);
        if (currentFragment != null) {
            fgTransaction.hide(currentFragment);
        }
        currentFragment = todoFlwFragment;

        return todoFlwFragment;
    }

    // 除栈
    void popFragment() {

        // Example: with fragmentStack [A, B] and current B, B is removed, the stack becomes [A],
        // and A becomes current and is shown. With current null and stack [A], A is removed, the
        // stack empties, and the grid is shown again.
        FragmentTransaction fgTransaction = getSupportFragmentManager().beginTransaction();

        if (currentFragment != null) {

            fgTransaction.remove(currentFragment);

            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {
                if (fragmentStack.size() > 0)
                    fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = null;
            }
        } else if (fragmentStack.size() > 0) {
            fgTransaction.remove(fragmentStack.get(fragmentStack.size() - 1));
            fragmentStack.remove(fragmentStack.size() - 1);
            if (fragmentStack.size() > 0) {
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                fgTransaction.show(currentFragment);
            }
        }
        // This repeats the show from the branch above, so every path that leaves a current
        // fragment ends with it visible.
        if (currentFragment != null)
            fgTransaction.show(currentFragment);
        if (currentFragment == null) {
            daily_gv.setVisibility(View.VISIBLE);
        }
        fgTransaction.commit();

    }

    @Override
    public void onBackPressed() {
        // Back pops a fragment while the stack holds any entries. Only an empty stack lets the
        // activity itself handle back.
        if (fragmentStack.size() > 0) {
            popFragment();
        } else {
            // This guard skips the default back handling once the activity is already finishing.
            if (!isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.supportRequestWindowFeature(1);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_dailycheck);

        // Read here, before init, from the same intent extra that init uses for the title.
        pageName = getIntent().getStringExtra("name");
        init();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the goal grid is handled; clicks from any other adapter view do nothing.
        switch (parent.getId()) {
            case R.id.daily_cheked_gv:
                // Both items send a type-1 request, and flag tells them apart: 0 for the first
                // item and 1 for the second. navigate copies that flag onto the GoalDateFragment.
                if (position == 0) {
                   //跳转目标日期选择
                    PageRequest mPageRequest = new PageRequest(1);
                    mPageRequest.flag = 0;
                    navigate(mPageRequest);

                } else if (position == 1) {
                    //跳转目标月选择
                    PageRequest mPageRequest = new PageRequest(1);
                    mPageRequest.flag = 1;
                    navigate(mPageRequest);

                }

                break;

        }
    }

    private long pauseTime;
    private long resumeTime;

    @Override
    protected void onPause() {
        super.onPause();
        // Dwell time is reported only when an app id was recorded. clearAppInfo then empties the
        // session, so later pauses are not reported unless an id is set again.
        if (AppSession.hasAppId()) {
            pauseTime = System.currentTimeMillis();
            long dValue = pauseTime - resumeTime;

            LogUtils.log("应用退出：" + AppSession.getAppName());

            Map<String, Object> params = new HashMap<>();
            params.put("ym_id", AppSession.getAppId());
            params.put("name", AppSession.getAppName());
            params.put("orgid", AppConfig.loginOrgId);
            // The difference is truncated to whole seconds. For example, resume at 1000 ms and
            // pause at 5500 ms gives 4500 ms, which is reported as 4.
            params.put("time", TimeUnit.MILLISECONDS.toSeconds(dValue));

            MobclickAgent.onEventObject(this, "apply_dwell_time", params);

            //清除应用记录的名称和id
            AppSession.clearAppInfo();
        } else {
            LogUtils.log("其他页面进入 不上报友盟");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the start point that the next onPause subtracts from.
        resumeTime = System.currentTimeMillis();

    }
}
