/*
 * Shows a one-item menu grid and swaps fragments in the frmContent container in its place. Tapping
 * the grid item builds a type 1 PageRequest and passes it to navigate(). navigate() hides the grid
 * and, for types 1 to 4, shows a fragment found or created by tag, then copies request fields onto
 * it; any other type pops instead. showFragment() and popFragment() share currentFragment, and
 * popFragment() also trims fragmentStack and brings the grid back once nothing is current. Between
 * onResume() and onPause(), the visible time is measured and reported as an analytics event when
 * AppSession holds an app id.
 */
package com.telnobex.sq.sh.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.datamanage.FatherSet;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.DailyCheckAdapter2;
import com.telnobex.sq.sh.fragment.find.DataExploListFragment;
import com.telnobex.sq.sh.fragment.find.DataExplosiveFragment;
import com.telnobex.sq.sh.fragment.find.DataSelectFragment;
import com.telnobex.sq.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import app.config2.AppConfig;

import failure.PageRequest;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Assistant_DataManageActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;

    /**
     * Adapter for the grid, built from the parallel name and icon lists in init().
     */
    DailyCheckAdapter2 menuAdapter;
    // 页面栈
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    // 当前页面
    private BaseFragment currentFragment;


    /**
     * Must run after setContentView(), because ButterKnife.bind looks the views up in the content
     * already set.
     */
    private void init() {

        ButterKnife.bind(this);


        // names and pics are parallel lists: index 0 gives the label and the icon of the single
        // grid cell, and position 0 is the only one onItemClick() handles.
        List<String> names = new LinkedList<>();
        names.add("通用设置");

        List<Integer> pics = new LinkedList<>();
        pics.add(R.drawable.data_common_set);

        // Appending "" turns a missing "name" extra into the text "null" instead of passing null
        // to setText.
        txtvTitle.setText(getIntent().getStringExtra("name")+"");

        // The grid shows only while no fragments are stacked.
        if (fragmentStack.size() < 1)
            daily_gv.setVisibility(View.VISIBLE);

        menuAdapter = new DailyCheckAdapter2(this, names, pics);
        daily_gv.setAdapter(menuAdapter);
        daily_gv.setOnItemClickListener(this);

        rltBackRoot.setOnClickListener(this);

    }

    @Override
    public void navigate(PageRequest request) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction;
        BaseFragment fragment;

        // The grid and the fragment area take turns; popFragment() makes the grid visible again
        // once currentFragment becomes null.
        daily_gv.setVisibility(View.GONE);


        // The request type picks the fragment tag. For types 2 to 4, a failed cast or field copy
        // is swallowed, and the fragment is still committed and shown without that data.
        switch (request.type) {
            case 1:
                transaction = fragmentManager.beginTransaction();
                showFragment(transaction, fragmentManager, "DataSetFragment");
                transaction.commit();
                break;


            case 2:
                transaction = fragmentManager.beginTransaction();
                fragment = showFragment(transaction, fragmentManager, "DataExplosiveFragment");
                try {
                    DataExplosiveFragment dataExplosiveFragment = (DataExplosiveFragment) fragment;
                    // These fields are set before commit(), and commit() runs later, so a newly
                    // created fragment already has them when its lifecycle starts.
                    dataExplosiveFragment.dataId = (String) request.id;
                    dataExplosiveFragment.nameTitle = (String) request.name;
                } catch (Exception e) {

                }

                transaction.commit();
                break;
            case 3:
                transaction = fragmentManager.beginTransaction();
                fragment = showFragment(transaction, fragmentManager, "DataExploListFragment");
                try {
                    DataExploListFragment dataExploListFragment = (DataExploListFragment) fragment;
                    dataExploListFragment.flag = request.mode;
                    // A null id leaves the dataId a reused fragment already had, rather than
                    // clearing it.
                    if (request.id != null)
                        dataExploListFragment.dataId = (String) request.id;

                    dataExploListFragment.fatherSet = (FatherSet) request.fatherSet;
                    dataExploListFragment.title = (String) request.title;
                } catch (Exception e) {

                }
                transaction.commit();
                break;
            case 4:
                transaction = fragmentManager.beginTransaction();
                fragment = showFragment(transaction, fragmentManager, "DataSelectFragment");
                try {
                    DataSelectFragment dataSelectFragment = (DataSelectFragment) fragment;
                    dataSelectFragment.title = (String) request.title;
                    // As with dataId above, null lists keep whatever a reused DataSelectFragment
                    // held before.
                    if (request.storeList != null)
                        dataSelectFragment.storeList = (List) request.storeList;

                    if (request.categoryList != null)
                        dataSelectFragment.cateList = (List) request.categoryList;
                } catch (Exception e) {

                }

                transaction.commit();
                break;

            // Any type outside 1 to 4, for example 0, acts as a back step.
            default:
                popFragment();
                break;


        }


    }

    // 显示Fragment之间切换
    BaseFragment showFragment(FragmentTransaction transaction, FragmentManager fragmentManager, String tag) {
        // The tag is also the simple class name under com.telnobex.sq.sh.fragment.find. A new
        // instance is made only when the manager holds no fragment with that tag, so a reused
        // fragment keeps its state.
        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find." + tag)
                        .newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            transaction.add(R.id.frmContent, fragment, tag);
        }

        // Hiding the previous fragment keeps only one visible at a time. When the same tag is
        // requested again, hide and show act on the same fragment, and the later show leaves it
        // visible.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(fragment);

        currentFragment = fragment;

        return fragment;
    }

    /**
     * Pops within one transaction. If a fragment is current and the stack holds 2 or more entries,
     * the current fragment is removed, the top entry is dropped, and the new top becomes current
     * and is shown. With 1 or 0 entries, currentFragment becomes null. If nothing is current, the
     * top stack entry's fragment is removed, and the next one is shown if present.
     */
    void popFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.remove(currentFragment);
            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {
                if (fragmentStack.size() > 0)
                    fragmentStack.remove(fragmentStack.size() - 1);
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

        if (currentFragment != null)
            transaction.show(currentFragment);

        // Nothing left to show, so the menu grid takes the screen again.
        if (currentFragment == null) {
            daily_gv.setVisibility(View.VISIBLE);
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The choice depends only on fragmentStack, not on currentFragment. With an empty stack,
        // the default back behaviour runs even while a fragment is shown.
        if (fragmentStack.size() > 0) {
            popFragment();
        } else {
            // Skips the default back handling once the activity is already finishing.
            if (!isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rltBackRoot:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView() adds content, so this order
        // matters.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_dailycheck);
        init();
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the menu grid is handled. Position 0 opens the type 1 page with flag 1, and other
        // positions do nothing.
        switch (parent.getId()) {
            case R.id.daily_cheked_gv:
                PageRequest request = null;
                switch (position) {
                    case 0:
                        request = new PageRequest(1);

                        request.flag = 1;
                        navigate(request);

                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * resumeTime is set in onResume(), and onPause() subtracts it to get the time spent on screen.
     */
    private long pauseTime;
    private long resumeTime;

    @Override
    protected void onPause() {
        super.onPause();
        // The dwell event is sent only when AppSession holds an app id. Clearing it afterwards
        // means a later pause reports nothing unless the id is set again.
        if (AppSession.hasAppId()) {

            LogUtils.log("应用退出："+AppSession.getAppName());
            pauseTime = System.currentTimeMillis();
            // For example, resume at 10000 ms and pause at 75500 ms give a stay_time of 65500 ms.
            long stay_time = pauseTime - resumeTime;


            Map<String, Object> map = new HashMap<>();
            map.put("ym_id", AppSession.getAppId());
            map.put("name", AppSession.getAppName());
            map.put("orgid", AppConfig.loginOrgId);
            // toSeconds truncates, so 65500 ms is reported as 65 seconds.
            map.put("time", TimeUnit.MILLISECONDS.toSeconds(stay_time));
            MobclickAgent.onEventObject(this, "apply_dwell_time", map);

            AppSession.clearAppInfo();
        } else {
            LogUtils.log("其他页面进入 不上报友盟");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
