/*
 * Hosts the app's main screen: a bottom tab bar of five tabs that drives a four-page ViewPager of
 * child fragments, and a center button that asks the host activity to open another page. On each
 * view creation it starts a theme load, and the ThemeView2 callbacks build the tab entities and
 * hand them to setupBottomTabs. Tab taps are mapped to pager pages, and onPageSelected then starts
 * per-page data loading on the cached child fragments. The index of the current page is saved in
 * and restored from the instance-state bundle, and bindFragment uses it when a child page reports
 * in.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.theme.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.entity.ImageTabEntity;
import com.telnobex.sq.sh.fragment.find.NewFindFragment;
import com.telnobex.sq.shop.logic.FragmentCallback;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.presenter.ThemePresenter;
import com.telnobex.sq.sh.presenter.ThemePresenterImpl;
import com.telnobex.sq.sh.view.ThemeView2;
import com.telnobex.sq.view.DesignViewpage;
import com.umeng.analytics.MobclickAgent;

import org.apache.commons.lang3.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import logging.AppLog;
import app.config2.AppConfig;
import callback.ErrorInfo;
import failure.PageRequest;
import failure.ActivityCallback;
import util.StringUtils2;

/**
 * Implements ThemeView2 for theme results, the page-change listener for its own pager,
 * FragmentCallback (child pages receive this fragment through their setters) and the
 * EasyPermissions result callbacks.
 */
public class MainFragment extends BaseFragment implements ThemeView2,
        ViewPager.OnPageChangeListener, FragmentCallback, EasyPermissions.PermissionCallbacks {

    public static final String TAG = "MainFragment";

    /**
     * Read only when non-null, and then cast to SqApiPresenter to pass its dataStore to the report
     * and analysis pages, so any value assigned here must be of that type.
     */
    public SettingsView presenter;
    @BindView(R.id.viewpager)
    public DesignViewpage mViewPager;
    @BindView(R.id.main_tab_bottom)
    CommonTabLayout main_tab_bottom;
    @BindView(R.id.layout_show)
    RelativeLayout layout_show;
    /**
     * Pages backing the ViewPager; on a fresh start the order is report, commodity, analysis,
     * find. It is held here so the adapter's weak reference to the same list stays reachable while
     * this fragment lives.
     */
    public ArrayList<BaseFragment> fragmentList = new ArrayList<>();


    /**
     * One title per bottom tab, indexed by tab position 0 to 4; the tab bar has five entries while
     * the pager has only four pages.
     */
    private String[] tabTitles = {"", "", "", "", ""};

    /**
     * Cached child pages, set in initViewPager and read by onPageSelected, bindFragment,
     * onHiddenChanged and the tab handler.
     */
    QuickReportFragment quickReportFragment;
    CommondityFragment commodityFragment;
    MainAnalysisFragment analysisFragment;
    NewFindFragment findFragment;
    /**
     * Last page index recorded by onPageSelected, or -1 before any is recorded; saved under
     * "curPage" and read back in onCreateView.
     */
    int curPage = -1;
    /**
     * Filled on the first onPageSelected call and reused afterwards.
     */
    InputMethodManager inputMethodManager = null;

    public ThemePresenter themePresenter;
    private View rootView;
    @BindView(R.id.tab_main_center)
    ImageView tab_main_center;

    /**
     * 初始化底部标签栏数据
     */
    private void initTabData() {
        // Writes the theme color key before reading it back, so both colors below come from this
        // stored value and not from an earlier theme.
        MmkvUtils.put("themeColor", "");
        main_tab_bottom.setTextSelectColor(Color.parseColor(MmkvUtils.getString2("themeColor", "")));
        main_tab_bottom.setIndicatorColor(Color.parseColor(MmkvUtils.getString2("themeColor", "")));
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Each entity takes a title plus a selected and an unselected drawable; the middle tab
        // (index 2) reuses the home icons, and list order fixes tab positions 0 to 4.
        ImageTabEntity entity1 = new ImageTabEntity(tabTitles[0], R.drawable.main_icon_home_sel, R.drawable.main_icon_home);
        ImageTabEntity entity2 = new ImageTabEntity(tabTitles[1], R.drawable.main_icon_goods_sel, R.drawable.main_icon_goods);
        ImageTabEntity entity3 = new ImageTabEntity(tabTitles[2], R.drawable.main_icon_home_sel, R.drawable.main_icon_home);
        ImageTabEntity entity4 = new ImageTabEntity(tabTitles[3], R.drawable.main_icon_analyse_sel, R.drawable.main_icon_analyse);
        ImageTabEntity entity5 = new ImageTabEntity(tabTitles[4], R.drawable.main_icon_find_sel, R.drawable.main_icon_find);
        mTabEntities.add(entity1);
        mTabEntities.add(entity2);
        mTabEntities.add(entity3);
        mTabEntities.add(entity4);
        mTabEntities.add(entity5);
        setupBottomTabs(mTabEntities);
    }

    /**
     * Binds the annotated views through ButterKnife first, because every later step touches them,
     * then applies the stored theme color, wires the center button and builds the pager.
     */
    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The stored theme color must be a string Color.parseColor accepts, such as "#1A2B3C";
        // otherwise this throws IllegalArgumentException.
        main_tab_bottom.setTextSelectColor(Color.parseColor(MmkvUtils.getString2("themeColor", "")));
        main_tab_bottom.setIndicatorColor(Color.parseColor(MmkvUtils.getString2("themeColor", "")));
        tab_main_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCenterPage();
            }
        });
        initViewPager();

    }


    /**
     * 初始化ViewPager通过BaseFragment装入list后传入Adapter
     */
    private void initViewPager() {

        // Starts from a new list on each call, so repeated calls do not accumulate pages.
        fragmentList = new ArrayList<>();

        // After a configuration change or process restart, the child FragmentManager already holds
        // the restored pages. Reusing them avoids creating duplicates, and the loop re-attaches
        // the callbacks and data sources set through setters, since a restored fragment is a newly
        // constructed instance.
        List<Fragment> list = getChildFragmentManager().getFragments();

        AppLog.debug("" + list.size());

        if (list.size() > 0) {
            for (Fragment fragment : list) {
                // Every child fragment must be a BaseFragment, otherwise this cast throws
                // ClassCastException.
                BaseFragment baseFragment = (BaseFragment) fragment;
                if (baseFragment instanceof QuickReportFragment) {
                    quickReportFragment = (QuickReportFragment) baseFragment;
                    quickReportFragment.setPresenter(MainFragment.this);
                    if (presenter != null) {
                        quickReportFragment.setDataSource(((SqApiPresenter) presenter).dataStore);
                    }
                }

                if (baseFragment instanceof CommondityFragment) {
                    commodityFragment = (CommondityFragment) baseFragment;
                    commodityFragment.setPageListener(MainFragment.this);
                }

                if (baseFragment instanceof MainAnalysisFragment) {
                    analysisFragment = (MainAnalysisFragment) baseFragment;
                    analysisFragment.setAnalysisLogic(MainFragment.this);
                    if (presenter != null) {
                        analysisFragment.setItemData(((SqApiPresenter) presenter).dataStore);
                    }
                }

                if (baseFragment instanceof NewFindFragment) {
                    findFragment = (NewFindFragment) baseFragment;
                    findFragment.setGlobalLayoutLogic(MainFragment.this);
                }

                // Added whatever its type, so the pager shows every restored child in the order
                // getFragments returns them.
                fragmentList.add(baseFragment);
            }
        } else {
            //主页
            quickReportFragment = new QuickReportFragment();
            // Fresh start: the four pages are created in the order that fixes pager indices 0 to
            // 3, which onPageSelected and the tab mapping rely on.
            quickReportFragment.setPresenter(MainFragment.this);
            if (presenter != null) {
                quickReportFragment.setDataSource(((SqApiPresenter) presenter).dataStore);
            }
            fragmentList.add(quickReportFragment);

            //商品
            commodityFragment = new CommondityFragment();
            commodityFragment.setPageListener(MainFragment.this);
            fragmentList.add(commodityFragment);
            //分析
            analysisFragment = new MainAnalysisFragment();
            fragmentList.add(analysisFragment);
            //发现
            findFragment = new NewFindFragment();
            findFragment.setGlobalLayoutLogic(MainFragment.this);
            fragmentList.add(findFragment);

        }


        //viewPager加载Adapter
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), fragmentList);

        mViewPager.setAdapter(myViewPagerAdapter);
        // With four pages and a limit of 3, every other page stays in range of the selected one
        // (from page 0, pages 1 to 3 are all within 3), so all four fragments are kept alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Installs the tab entities and the tap handler. It runs once for every theme callback that
     * builds tabs.
     */
    private void setupBottomTabs(ArrayList<CustomTabEntity> mTabEntities) {

        main_tab_bottom.setTabData(mTabEntities);
        main_tab_bottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                AppLog.info(position + "");
                // Five tabs map onto four pages: positions 0, 1 and 2 select the same page index,
                // while 3 and 4 select pages 2 and 3. For example, tapping position 4 shows page
                // 3, the find page.
                if (position >= 3) {
                    mViewPager.setCurrentItem(position - 1, false);
                } else {
                    mViewPager.setCurrentItem(position, false);
                }

                if (position == 0) {
                    MobclickAgent.onEvent(MainFragment.this.getActivity(), "c_Express");
                    // Tapping the first tab also scrolls the report page back to its top. This
                    // relies on initViewPager having set quickReportFragment.
                    quickReportFragment.scroll_quick.scrollTo(0, 0);
                } else if (position == 1) {
                    MobclickAgent.onEvent(MainFragment.this.getActivity(), "c_commodity");
                } else if (position == 2) {
                    //中间空心区域
                } else if (position == 3) {
                    MobclickAgent.onEvent(MainFragment.this.getActivity(), "c_analyse");
                } else if (position == 4) {
                    MobclickAgent.onEvent(MainFragment.this.getActivity(), "c_found");
                }
                // Highlights the tapped position explicitly, because for positions 3 and 4 the
                // pager index differs from the tab index.
                main_tab_bottom.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                AppLog.info(position + "");
            }
        });
        // Because this runs on every rebuild of the tabs, a later theme result returns both the
        // pager and the tab bar to their first position.
        mViewPager.setCurrentItem(0);
        main_tab_bottom.setCurrentTab(0);
    }

    //中间按钮：通知宿主Activity打开对应页面
    private void openCenterPage() {
        MobclickAgent.onEvent(getActivity(), "");

        // Returns quietly when the fragment is detached, and only a host that implements
        // ActivityCallback receives the request; onPermissionsGranted sends the same request.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) return;

        if (fragmentActivity instanceof ActivityCallback) {
            PageRequest request = new PageRequest(116);
            request.payload = AppConfig.cityName;
            request.extra = true;

            ((ActivityCallback) fragmentActivity).navigate(request);
        }

    }


    /**
     * Creates the theme presenter with this fragment as its view and loads themes for the
     * logged-in organization. It is called from every onCreateView, so themes load again each time
     * the view is created, even when the cached root view is reused.
     */
    public void initPresenter() {
        themePresenter = new ThemePresenterImpl(MainFragment.this);
        themePresenter.loadThemes(AppConfig.loginOrgId);

    }

    /**
     * An empty result leaves the tab bar as it is.
     */
    @Override
    public void showThemeEmpty() {

    }

    @Override
    public void showThemeMessage(String message) {
        // A theme message falls back to the built-in tab icons through initTabData.
        AppLog.info(message);
        initTabData();
    }

    /**
     * ViewPager Adapter
     */
    public static class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds the page list weakly; MainFragment's fragmentList field keeps it reachable. If it
         * is ever collected, the adapter reports zero pages and getItem returns null.
         */
        private WeakReference<ArrayList<BaseFragment>> fragmentRef;

        public MyViewPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentRef = new WeakReference<>(fragmentList);
        }

        @Override
        public int getCount() {

            ArrayList<BaseFragment> fragmentList = fragmentRef.get();
            if (fragmentList != null)
                return fragmentList.size();
            else
                return 0;
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<BaseFragment> fragmentList = fragmentRef.get();
            if (fragmentList != null)
                return fragmentList.get(position);
            else
                return null;
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {
    }

    @Override
    public void navigate(PageRequest request) {
    }

    // 绑定Fragment
    @Override
    public void bindFragment(BaseFragment frag) {
        // pendingIndex -1 marks a page that has not yet reported in. Setting it to 0 means the
        // block runs only once per fragment unless something resets the field.
        if (frag.pendingIndex == -1) {
            frag.pendingIndex = 0;
            // Stays -1 for a fragment that is not in fragmentList.
            int idx = -1;
            if (fragmentList.contains(frag)) {
                idx = fragmentList.indexOf(frag);
            }

            // Before any page has been recorded (curPage -1), the first page runs its selection
            // logic once it binds. Otherwise a page runs it only when it is the recorded current
            // page, for example curPage 3 and the find page binding at index 3.
            if (this.curPage < 0 && idx == 0) {
                onPageSelected(idx);
            }

            // With curPage -1 and a fragment that is not in the list, idx is also -1, so
            // onPageSelected(-1) runs; no switch case matches, and only the input method manager
            // is fetched.
            if (this.curPage == idx) {
                onPageSelected(idx);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        applyStatusBar();
        // Restores the page index saved by onSaveInstanceState; the bundle is null on a first
        // creation.
        if (savedInstanceState != null) {
            this.curPage = savedInstanceState.getInt("curPage");
        }

        initPresenter();

        // The inflated view is kept across onDestroyView and onCreateView, so binding and pager
        // setup happen only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            initView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the cached root view from its old parent so the next onCreateView can return it
        // again; adding a view that still has a parent throws IllegalStateException.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a show or hide transaction makes this fragment visible again. Only the
        // commodity page gets to run its pending work, and the bounds check covers curPage -1 as
        // well as an empty list.
        if (!hidden) {
            // 页面显示的时候
            if (this.curPage >= 0 && this.curPage < this.fragmentList.size()) {
                BaseFragment frag = fragmentList.get(this.curPage);
                if (frag instanceof CommondityFragment) {
                    commodityFragment.handlePendingAction();
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (inputMethodManager == null) {
            // getActivity() must be non-null here, so pages must change only while the fragment is
            // attached.
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Cases 1 to 3 record the page in curPage, while case 0 leaves curPage unchanged.
        switch (position) {
            case 0: {
                //首页左滑右滑为限制
                mViewPager.setIsCanScroll(false);

                if (commodityFragment != null) {
                    // updateTabTheme receives true only when the commodity page (index 1) is
                    // selected, and false for every other page.
                    commodityFragment.updateTabTheme(false);
                }

                if (quickReportFragment != null) {
                    // Page 0 asks the report page to refresh if stale, and also calls loadData on
                    // the commodity and find pages every time it is selected.
                    quickReportFragment.refreshIfStale();
                }

                if (commodityFragment != null) {
                    commodityFragment.loadData();
                }

                if (findFragment != null) {
                    findFragment.loadData(true);
                }

                break;
            }
            case 1: {
                this.curPage = 1;
                //首页左滑右滑为限制
                mViewPager.setIsCanScroll(false);

                if (commodityFragment != null) {
                    commodityFragment.updateTabTheme(true);
                }

                if (commodityFragment != null) {
                    // The commodity list loads only while listLoadState is -1 or 0, so any other
                    // state skips the reload. pendingIndex is set to 1 first, which also keeps
                    // bindFragment's once-only block (guarded by -1) from running for this page.
                    if (commodityFragment.listLoadState == -1 || commodityFragment.listLoadState == 0) {
                        commodityFragment.pendingIndex = 1;
                        commodityFragment.loadData();
                    }

                }
                break;
            }
            case 2: {
                this.curPage = 2;
                //首页左滑右滑为限制
                mViewPager.setIsCanScroll(false);

                if (commodityFragment != null) {
                    commodityFragment.updateTabTheme(false);
                }

                if (analysisFragment != null) {
                    // Page 2 calls refreshAnalysis(false) on every selection.
                    analysisFragment.refreshAnalysis(false);
                }
                break;
            }
            case 3: {
                this.curPage = 3;
                //首页左滑右滑为限制
                mViewPager.setIsCanScroll(false);

                if (commodityFragment != null) {
                    commodityFragment.updateTabTheme(false);
                }

                // A lastRefreshTime of 0 is treated as never loaded, so selecting page 3 triggers
                // a load only while that value is still 0.
                if (findFragment != null && findFragment.lastRefreshTime == 0) {
                    findFragment.loadData(false);
                }
                break;
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "curPage" key that onCreateView reads back.
        outState.putInt("curPage", this.curPage);
    }

    /**
     * Gives other code the analysis page; it is null until initViewPager has run.
     */
    public MainAnalysisFragment getAnalysisFragment() {
        return this.analysisFragment;
    }

    public RelativeLayout getLayoutShow() {
        return layout_show;
    }

    private static final int PERMISSION_REQUEST_CODE = 111;

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial, whatever the request code, shows a toast.
        AppUtils.showToast(getContext(), "");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A grant for any request code opens the same page as the center button.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) return;

        if (fragmentActivity instanceof ActivityCallback) {
            PageRequest request = new PageRequest(116);
            request.payload = AppConfig.cityName;
            request.extra = true;

            ((ActivityCallback) fragmentActivity).navigate(request);
        }
    }

    @Override
    public void showThemeData(Data themeData) {

        // A null theme shows a toast and leaves the tabs untouched. Otherwise each non-empty field
        // is stored through MmkvUtils, and the tabs are rebuilt with the theme's icon URLs.
        if (themeData != null) {
            if (!StringUtils2.isEmpty(themeData.getThemeColor())) {
                // The color is stored and parsed with a '#' prefix, so "1A2B3C" becomes "#1A2B3C".
                // Color.parseColor still throws IllegalArgumentException if the rest is not 6 or 8
                // hex digits.
                MmkvUtils.put("themeColor", "#" + themeData.getThemeColor());
            }
            if (!StringUtils2.isEmpty(themeData.getKpiGradualBase())) {
                MmkvUtils.put("kpiGradualBase", themeData.getKpiGradualBase());
            }
            if (!StringUtils2.isEmpty(themeData.getBgKPI())) {
                MmkvUtils.put("", themeData.getBgKPI());
            }

            if (!StringUtils2.isEmpty(themeData.getThemeColor())) {
                main_tab_bottom.setTextSelectColor(Color.parseColor("#" + themeData.getThemeColor()));
                main_tab_bottom.setIndicatorColor(Color.parseColor("#" + themeData.getThemeColor()));
            }
            ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

            // Each entity gets the trimmed icon URL from the theme plus the same local drawables
            // that initTabData uses. Tabs 0 and 2 both use the news icon, and StringUtils.trim
            // returns null for a null URL.
            ImageTabEntity entity1 = new ImageTabEntity(tabTitles[0], StringUtils.trim(themeData.getNavIconNews()), null);
            entity1.setSelectedIcon(R.drawable.main_icon_home_sel);
            entity1.setUnSelectedIcon(R.drawable.main_icon_home);
            ImageTabEntity entity2 = new ImageTabEntity(tabTitles[1], StringUtils.trim(themeData.getNavIconGoods()), null);
            entity2.setSelectedIcon(R.drawable.main_icon_goods_sel);
            entity2.setUnSelectedIcon(R.drawable.main_icon_goods);
            ImageTabEntity entity3 = new ImageTabEntity(tabTitles[2], StringUtils.trim(themeData.getNavIconNews()), null);
            entity3.setSelectedIcon(R.drawable.main_icon_home_sel);
            entity3.setUnSelectedIcon(R.drawable.main_icon_home);
            ImageTabEntity entity4 = new ImageTabEntity(tabTitles[3], StringUtils.trim(themeData.getNavIconAna()), null);
            entity4.setSelectedIcon(R.drawable.main_icon_analyse_sel);
            entity4.setUnSelectedIcon(R.drawable.main_icon_analyse);
            ImageTabEntity entity5 = new ImageTabEntity(tabTitles[4], StringUtils.trim(themeData.getNavIconFind()), null);
            entity5.setSelectedIcon(R.drawable.main_icon_find_sel);
            entity5.setUnSelectedIcon(R.drawable.main_icon_find);
            mTabEntities.add(entity1);
            mTabEntities.add(entity2);
            mTabEntities.add(entity3);
            mTabEntities.add(entity4);
            mTabEntities.add(entity5);
            setupBottomTabs(mTabEntities);

        } else {
            Toast.makeText(getActivity(), "没有配置文件", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void showThemeError(ErrorInfo info) {
        // Errors fall back to the local icon set, the same as showThemeMessage.
        AppLog.info(info.getMessage());
        initTabData();
    }
}
