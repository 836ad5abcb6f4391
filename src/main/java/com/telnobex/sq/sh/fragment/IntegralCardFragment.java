/*
 * Shows a screen with three tabs, each backed by an IntCardItemFragment, inside a ViewPager paired
 * with a TabLayout. The title comes from the title field, or from the arguments when state is
 * restored. The "more" action is visible only on the first tab, and tapping it asks the host
 * activity for page 42. Each tab selection posts IntHolder(10 + position) on the EventBus, so
 * other parts of the app can follow the current tab. onResume stamps the start time and onPause
 * reports how long the page stayed open to MobclickAgent, but only while AppSession holds an app
 * id.
 */
package com.telnobex.sq.sh.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.config2.AppConfig;

import app.event.IntHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.DesignViewpage;
import com.umeng.analytics.MobclickAgent;

import failure.ActivityCallback;
import failure.PageRequest;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class IntegralCardFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public static final String TAG = "IntegralCardFragment";

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.txtvMore)
    TextView txtvMore;

    @BindView(R.id.head_vp)
    DesignViewpage head_vp;
    @BindView(R.id.head_tab)
    TabLayout head_tab;

    FragmentStatePagerAdapter pagerAdapter;
    View rootView;


    /**
     * Filled only by initViews, which runs once per rootView; the pager reads both lists by
     * position, so each must hold three entries.
     */
    List<String> titles = new LinkedList<>();
    List<BaseFragment> fragments = new LinkedList<>();
    public String title = "";

    /**
     * resumeTime is set in onResume and subtracted in onPause to get the dwell time.
     */
    private long pauseTime, resumeTime;

    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        rltBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageRequest request = new PageRequest(2);
                ((ActivityCallback) getActivity()).navigate(request);
            }
        });

        txtvTitle.setText(title);


        txtvMore.setVisibility(View.VISIBLE);
        txtvMore.setText("发布项目");
        txtvMore.setPadding(0, 0, 20, 0);
        txtvMore.setOnClickListener(this);

        titles.add("项目");
        titles.add("悬赏");
        titles.add("我的");


        // The three pages are created once, up front, and getItem returns these same instances
        // instead of building new ones.
        for (int i = 0; i < 3; i++) {
            IntCardItemFragment intCardItemFragment = new IntCardItemFragment();
            fragments.add(intCardItemFragment);
        }

        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                IntCardItemFragment fragment = (IntCardItemFragment) fragments.get(position);

                // initTabs runs on every getItem call, telling each page which tab index it
                // serves.
                fragment.initTabs(position);

                return fragment;
            }

            @Override
            public int getCount() {
                // Fixed at 3; it must match the sizes of titles and fragments, or get(position)
                // fails.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };

        head_vp.setAdapter(pagerAdapter);
        head_vp.setIsCanScroll(true);
        head_vp.setCurrentItem(0);
        // A limit of 3 keeps every page alive, so switching tabs never destroys or rebuilds one.
        head_vp.setOffscreenPageLimit(3);
        head_vp.addOnPageChangeListener(this);


        // With autoRefresh true, the tab labels are taken from getPageTitle and refreshed when the
        // adapter changes.
        head_tab.setupWithViewPager(head_vp, true);
        head_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0)
                    txtvMore.setVisibility(View.VISIBLE);
                else
                    txtvMore.setVisibility(View.GONE);

                // Positions 0, 1 and 2 become events 10, 11 and 12.
                EventBus.getDefault().post(new IntHolder(10 + tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    //动态设置tab的间隔
    public void setTabPadding(TabLayout tabLayout, int leftPx, int rightPx) {
        // Reaches the private mTabStrip field of the runtime TabLayout class by reflection and
        // returns when the field does not exist.
        Class<?> tabLayoutClass = tabLayout.getClass();

        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
        }

        // COMPLEX_UNIT_PX leaves the value unchanged, so leftPx 20 gives a margin of 20.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                leftPx, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                rightPx, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Every tab gets width 0 with weight 1, so the tabs share the width equally, each with
            // the given side margins.
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            llParams.leftMargin = left;
            llParams.rightMargin = right;
            child.setLayoutParams(llParams);
            child.invalidate();
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.txtvMore == view.getId()) {
            //发布项目
            PageRequest request = new PageRequest(42);
            ((ActivityCallback) getActivity()).navigate(request);
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {
    }

    @Override
    public void navigate(PageRequest request) {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        applyStatusBar();
        registerFragment(savedInstanceState);
        // Views are set up only on the first creation; on later calls only the title is refreshed.
        // Running initViews again would add more titles and pages to the lists and replace the
        // pager adapter.
        boolean firstCreate = rootView == null;
        if (firstCreate) {
            rootView = inflater.inflate(R.layout.fragment_integralcard, container, false);
        }
        // Restores the title from the arguments when recreated; otherwise it saves the current
        // title there under the key "titles".
        if (savedInstanceState != null && getArguments() != null) {
            title = getArguments().getString("titles", "");
        } else {
            Bundle args = new Bundle();
            args.putString("titles", title);
            setArguments(args);
        }
        if (firstCreate) {
            initViews(rootView);
        } else {
            txtvTitle.setText(title);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟 --> 应用停留时间
        if (AppSession.hasAppId()) { //应用页面
            LogUtils.log("应用退出：" + AppSession.getAppName());

            pauseTime = System.currentTimeMillis();

            // For example, with resumeTime 10000 and pauseTime 75500, dwellTime is 65500 ms,
            // reported as 65 seconds because toSeconds drops the fraction.
            long dwellTime = pauseTime - resumeTime;

            Map<String, Object> map = new HashMap<>();
            map.put("ym_id", AppSession.getAppId()); // 应用id
            map.put("name", AppSession.getAppName()); // 应用名字
            map.put("orgid", AppConfig.loginOrgId);
            map.put("time", TimeUnit.MILLISECONDS.toSeconds(dwellTime));
            MobclickAgent.onEventObject(getActivity(), "apply_dwell_time", map);
            // The app info is cleared after reporting, so a later pause without a new app id sends
            // nothing.
            AppSession.clearAppInfo();
        } else {
            LogUtils.log("其他页面进入 不上报友盟");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    //手指抚摸pager时执行
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {


    }

    //页面滑动完成后执行
    @Override
    public void onPageSelected(int position) {


    }

    //手势状态改变的时候回调这个方法
    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
