/*
 * A container screen that shows three analysis tabs ("全部", "常用", "收藏") in a ViewPager linked to a
 * sliding tab layout, coloured from the stored themeColor. The search box and the history area
 * forward PageRequest codes 1 and 3 to the host activity when it implements ActivityCallback.
 * currentTab is updated by both the tab and the page listeners, and refreshAnalysis uses it to
 * reload only the visible child. The fragment is retained, so the child list and the inflated root
 * view outlive view recreation, and visibility changes log dwell time to analytics.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.DotSlidingTabLayout;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.FragmentCallback;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.umeng.analytics.MobclickAgent;

import failure.ActivityCallback;
import failure.PageRequest;

import app.api.AppService;

import com.flyco.tablayout.listener.OnTabSelectListener;

import logging.AppLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MainAnalysisFragment extends BaseFragment implements OnTabSelectListener, ViewPager.OnPageChangeListener, View.OnClickListener, WaitingDialog.BackPressCallback {

    private Context context;

    View rootView;

    @BindView(R.id.tab_layout)
    public DotSlidingTabLayout mTabLayout;
    @BindView(R.id.vwpgComfixContent)
    public ViewPager viewPager;

    @BindView(R.id.rltHistoryRoot)
    RelativeLayout rltHistoryRoot;
    @BindView(R.id.rltAnalysisHeadRoot)
    RelativeLayout rltAnalysisHeadRoot;
    @BindView(R.id.tv_search)
    public TextView tv_search;

    /**
     * Set in onCreate; setUserVisibleHint ignores calls that arrive before it is true.
     */
    private boolean created = false;
    private MyViewPagerAdapter pagerAdapter;


    FragmentCallback analysisLogic;
    public SettingsView presenter;

    InputMethodManager inputMethodManager = null;
    private boolean pageVisible = false;

    private final String[] tabTitles = {"全部", "常用", "收藏"};
    /**
     * Index into both fragments and tabTitles, from 0 to 2.
     */
    private int currentTab = 0;

    /**
     * Filled once in onViewCreated and kept across view recreation because the fragment is
     * retained.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<>();


    private void initView(View rootView) {

        ButterKnife.bind(this, rootView);

        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // colour. The default "#ff000000" is opaque black.
        mTabLayout.setTextSelectColor(Color.parseColor(MmkvUtils.getString2("themeColor", "#ff000000")));
        mTabLayout.setIndicatorColor(Color.parseColor(MmkvUtils.getString2("themeColor", "#ff000000")));

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);

        int statusBarHeight = AppUtils.getStatusBarHeight(context);

        // Pads the header down by the status bar height so it sits below the status bar. A height
        // of 0 leaves the padding unchanged.
        if (statusBarHeight > 0) {

            rltAnalysisHeadRoot.setPadding(0, statusBarHeight, 0, 0);
        }

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 搜索
                FragmentActivity context = getActivity();
                // The instanceof check also rejects null, so the request is sent only to a host
                // that implements ActivityCallback.
                if (null != context && context instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(1);
                    ((ActivityCallback) context).navigate(request);
                }
            }
        });


        rltHistoryRoot.setOnClickListener(this);
    }


    /**
     * Reapplies the theme colour and asks only the active tab to reload, each with its own title.
     * fragments.get(currentTab) throws if onViewCreated has not filled the list yet.
     */
    public void refreshAnalysis(boolean isShowing) {

        pageVisible = isShowing;

        mTabLayout.setTextSelectColor(Color.parseColor(MmkvUtils.getString2("themeColor", "#ff000000")));
        mTabLayout.setIndicatorColor(Color.parseColor(MmkvUtils.getString2("themeColor", "#ff000000")));

        AppLog.log("刷新分析的数据");

        if (null != fragments) {

            BaseFragment fragmentActive = fragments.get(currentTab);
            if (fragmentActive instanceof AnalysisAllFragment) {
                ((AnalysisAllFragment) fragmentActive).refreshWithKey(tabTitles[0]);
            } else if (fragmentActive instanceof AnalysisCommonFragment) {
                ((AnalysisCommonFragment) fragmentActive).setTitle(tabTitles[1]);
            } else if (fragmentActive instanceof AnalysisCollectFragment) {
                ((AnalysisCollectFragment) fragmentActive).loadReports(tabTitles[2]);
            }


        }

    }

    /**
     * Maps tab index to an analytics event name. Any other index logs nothing.
     */
    void reportTabEvent(int position) {
        // 报表全部页
        switch (position) {

            case 0:
                MobclickAgent.onEvent(context, "c_Report_all");
                break;

            case 1:
                MobclickAgent.onEvent(context, "c_report_often");
                break;

            case 2:
                MobclickAgent.onEvent(context, "c_report_collect");
                break;

            default:

                break;
        }
    }


    //========================================监听实现=============================================//
    @Override
    public void onTabSelect(int position) {
        // A tab tap both moves currentTab and logs an event, while a swipe (onPageSelected) only
        // moves currentTab.
        currentTab = position;
        reportTabEvent(position);
    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onClick(View v) {
        // Both the history icon id and its container id are accepted, but only rltHistoryRoot is
        // given this listener here.
        if (R.id.imgvHistory == v.getId() || R.id.rltHistoryRoot == v.getId()) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(tv_search.getWindowToken(), 0);
            }

            // 历史记录
            FragmentActivity context = getActivity();
            if (null != context && context instanceof ActivityCallback) {
                PageRequest request = new PageRequest(3);
                // The history request carries the menu items from AnalysisAllFragment.
                request.data = AnalysisAllFragment.getMenuItems();
                ((ActivityCallback) context).navigate(request);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fragments, rootView and currentTab through configuration
        // changes.
        setRetainInstance(true);
        created = true;
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        applyStatusBar();
        // Inflate the layout for this fragment
        if (null == rootView)
            rootView = inflater.inflate(R.layout.fragment_main_analysis, container, false);

        initView(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {

        // The reused root view must be detached from its old parent, or adding it to the next
        // container throws IllegalStateException.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        // Resets the activity window to resize for the keyboard and start with it hidden.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onDestroyView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(tv_search.getWindowToken(), 0);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(tv_search.getWindowToken(), 0);
        }
    }

    @Override
    public void onStop() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(tv_search.getWindowToken(), 0);
        }
        super.onStop();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Children are created only the first time; later view recreations reuse the same three
        // instances.
        if (fragments.isEmpty()) {
            fragments.add(AnalysisAllFragment.newInstance(tabTitles[0]));
            fragments.add(AnalysisCommonFragment.newInstance(tabTitles[1]));
            fragments.add(AnalysisCollectFragment.newInstance(tabTitles[2]));
        }

        // A new adapter is built on the child FragmentManager each time the view is created.
        pagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        mTabLayout.setViewPager(viewPager);

        // A limit of 3 keeps all three pages alive, since at most two pages are ever offscreen.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(this);
        mTabLayout.setOnTabSelectListener(this);

        viewPager.setCurrentItem(0);

    }

    @Override
    public void navigate(PageRequest request) {

    }


    public class MyViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The adapter holds the list only weakly. If the list is collected, getCount returns 0 and
         * getItem returns null.
         */
        private WeakReference<ArrayList<BaseFragment>> fragmentsRef;
        private ArrayList<BaseFragment> fragmentList;


        public MyViewPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(fm);
            fragmentsRef = new WeakReference<>(fragments);
        }

        @Override
        public int getCount() {
            ArrayList<BaseFragment> fragments = fragmentsRef.get();
            if (null != fragments)
                return fragments.size();
            else
                return 0;

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
            // existing ones.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<BaseFragment> fragments = fragmentsRef.get();
            if (null != fragments)
                return fragments.get(position);
            else
                return null;
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the three titles get an empty title.
            if (tabTitles != null && position < tabTitles.length) {
                return tabTitles[position];
            } else {
                return "";
            }
        }
    }


    public MainAnalysisFragment() {
    }


    /**
     * Becoming visible stores a start time, and becoming hidden logs the elapsed whole seconds.
     * For example, a start of 10000 ms and sysTime of 25500 ms give delta 15500, which is logged
     * as 15.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        long sysTime = System.currentTimeMillis();

        if (!created)
            return;

        if (isVisibleToUser) {

            AppSession.setTabStartTime(System.currentTimeMillis());
        } else {

            long delta = sysTime - AppSession.getTabStartTime();
            Map<String, Object> map = new HashMap<>();
            map.put("time", TimeUnit.MILLISECONDS.toSeconds(delta));
            MobclickAgent.onEventObject(getActivity(), "c_Analyze-page-dwells", map);
        }
    }


    public FragmentCallback getAnalysisLogic() {
        return analysisLogic;
    }

    public void setAnalysisLogic(FragmentCallback analysisLogic) {
        this.analysisLogic = analysisLogic;
    }

    /**
     * Requires presenter to already be an SqApiPresenter. A null presenter or one of another type
     * makes this call throw.
     */
    public void setItemData(AppService appService) {
        ((SqApiPresenter) presenter).dataStore = appService;
    }


    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void onFragmentMessage(Message fromSource) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Drops the activity reference so it is not held after detach.
        context = null;
        super.onDetach();
    }


}
