/*
 * Hosts the store inspection module: a ten-entry grid menu whose clicks, intent extras and
 * EventBus events are turned into PageRequest objects, which navigate() maps by type onto
 * fragments created from class names inside frmContent. currentFragment and fragmentStack together
 * track what is on screen, and the grid is shown again whenever no page is current. onBackPressed
 * and popFragment unwind one page at a time. onCreate must set the static marketViewModel before
 * init(), because init() ends by requesting location, and the Baidu location listener writes the
 * resolved address into that view model. The presenter's cached counts land in shopData and decide
 * whether grid entries 0, 1 and 4 reopen a cached page or start a new one, while onResume and
 * onPause report page time to Umeng analytics.
 */
package com.telnobex.sq.sh.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.findst.AuthConfigs;
import com.telnobex.sq.bean.respone.item_menu.ItemMenuBean;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.DailyCheckAdapter2;
import com.telnobex.sq.sh.fragment.find.DataSelectFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.InspectionScoreFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.OldStartVisitFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.ProblemRectFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.RetifictionStatiFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.ScoreViewFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.SmORInsRecordFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.SpecialReportFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.StartVisitFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.VisitCheckFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.VisitORRectReportFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.presenter.HeadPresenter;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.sh.view.ItemMenuView;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import callback.ErrorInfo;

import failure.PageRequest;

import app.config2.AppConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Among the many presenter view callbacks, only navigate, showCachedCounts, showItemMenu and
 * onRequestError have bodies here; the rest are left empty.
 */
public class Assistant_CruiseShopActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CruiseShopView, EasyPermissions.PermissionCallbacks, ItemMenuView {

    /**
     * popFragment and onBackPressed treat the last entry as the top page. Nothing in this class
     * adds to the list: it is public, and this class only reads, removes and clears entries.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * Parsed by Gson from the authConfigs intent extra in init(), and null when that extra is
     * absent.
     */
    public AuthConfigs authConfigs;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtv_title)
    TextView txtvTitle;
    /**
     * Declared as CruiseShopPresenter but created as CruiseShopPresenter2 in init().
     * loadCacheCounts is called on it from init() and from events 9 and 10.
     */
    private CruiseShopPresenter presenter;
    private HeadPresenter shopPresenter;
    /**
     * Top page in frmContent, which is hidden when another page is added on top of it. A null
     * value means the grid menu is showing, and in that state onBackPressed finishes the activity.
     */
    private BaseFragment currentFragment;
    /**
     * resumeTime is set in each onResume and pauseTime in onPause, and their difference is the
     * dwell time sent to Umeng.
     */
    private long pauseTime;
    private long resumeTime;

    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;
    DailyCheckAdapter2 gridAdapter;
    /**
     * Counts from the last showCachedCounts call. While this is still null, onItemClick positions
     * 0, 1 and 4 always open new pages.
     */
    private CruiseShopData shopData;
    /**
     * Set when init() opens a page straight from intent extras. Backing out of the only stacked
     * page then leaves the activity instead of returning to the grid.
     */
    private boolean launchedByTag = false;

    /**
     * Replaced on each startLocation call after the previous client is unregistered and stopped;
     * onDestroy stops the last one.
     */
    public LocationClient locationClient = null;

    /**
     * Turns one location result into a label: the address with the country name stripped is
     * written to marketViewModel, and the client is then stopped so no further fixes arrive.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        // 定位回调会把定位结果、POI、定位错误信息等打包到BDLocation，开发者可从中获取所需的信息。
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A missing address or country, or a null location or marketViewModel, raises a
            // NullPointerException that is caught and printed; in that case the client is not
            // stopped.
            try {
                String addr = location.getAddrStr();
                // mLatitude holds the country name, which is the text removed from addr below. For
                // a country C and an address C followed by the rest, the label becomes just the
                // rest, with every occurrence of C removed.
                String mLatitude = location.getCountry();
                location.getProvince();
                location.getCity();
                location.getDistrict();
                location.getStreet();
                // 去掉地址中的国家部分
                addr = addr.replace(mLatitude, "");

                marketViewModel.setLabel(addr);
                if (null != locationClient) {
                    locationClient.stop();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One listener instance is kept so that startLocation and onDestroy unregister the same object
     * that was registered.
     */
    private LocationReceiver locationListener = new LocationReceiver();


    /**
     * 请求location permission
     */
    public void requestLocationPermission() {
        // Init() calls this last; it simply delegates to getRoot.
        getRoot();
    }

    /**
     * Starts location directly on API 22 and below, or when both location permissions are already
     * held. Otherwise it shows an explanation dialog and requests the permissions, and location
     * then starts from onPermissionsGranted.
     */
    private void getRoot() {

        // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and up, where location permissions
        // are granted at runtime.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {

                final AlertDialog permissionDg = new AlertDialog.Builder(this)
                        .setMessage("位置权限使用说明：\r\n用于定位当前用户所属门店\r\n" +
                                "" +
                                "")
                        .create();

                permissionDg.getWindow();
                // A negative y with centred gravity moves the dialog 500 pixels above the centre
                // of the window.
                WindowManager.LayoutParams lP = permissionDg.getWindow().getAttributes();
                lP.y = -500;
                lP.gravity = Gravity.CENTER;
                permissionDg.getWindow().setAttributes(lP);

                permissionDg.show();

                // The dialog stays up for 3.5 seconds while the system request runs. Timer runs
                // its task on its own background thread, so the task cancels the timer after its
                // single run to end that thread.
                final Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        permissionDg.dismiss(); // when the task active then close the dialog

                        t.cancel(); // also stop the timer thread
                    }
                }, 3500); // after 3500 milliseconds the task will be active.

                // Request code 123 comes back through onRequestPermissionsResult, but
                // onPermissionsGranted does not check it.
                EasyPermissions.requestPermissions(this, "授予位置信息权限",
                        123, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

            } else {
                startLocation();
            }
        } else {
            startLocation();
        }

    }

    /**
     * Binds views and presenters and builds the grid. It then opens a page directly when the
     * intent carries a tag or an id, and finally asks for location.
     */
    private void init() {
        ButterKnife.bind(this);
        presenter = new CruiseShopPresenter2(this);
        shopPresenter = new HeadPresenter(this);
        // item_list and icon_list are parallel lists: entry i of each labels grid position i, and
        // onItemClick relies on this same order of ten entries. Positions 0 and 1 share one icon.
        List<String> item_list = new LinkedList<>();
        item_list.add("巡检");
        item_list.add("自检");
        item_list.add("巡检报告");
        item_list.add("整改任务");
        item_list.add("临检");
        item_list.add("临检报告");
        item_list.add("专项提报");
        item_list.add("提报记录");
        item_list.add("评分统计");
        item_list.add("整改统计");

        List<Integer> icon_list = new LinkedList<>();
        int resId = R.drawable.start_visit;
        icon_list.add(resId);
        icon_list.add(resId);
        icon_list.add(R.drawable.inspection_report);
        icon_list.add(R.drawable.rectification_task);
        icon_list.add(R.drawable.visit_check);
        icon_list.add(R.drawable.visit_report);
        icon_list.add(R.drawable.special_report);
        icon_list.add(R.drawable.report_record);
        icon_list.add(R.drawable.score_total);
        icon_list.add(R.drawable.rectification_total);


        Gson gson = new Gson();
        authConfigs = gson.fromJson(getIntent().getStringExtra("authConfigs"), AuthConfigs.class);

        txtvTitle.setText("" + getIntent().getStringExtra("name"));
        // A fresh instance starts with an empty fragmentStack, so the grid is shown here; a page
        // opened from the extras below hides it again inside navigate.
        if (fragmentStack.size() < 1) {
            daily_gv.setVisibility(View.VISIBLE);
        }
        gridAdapter = new DailyCheckAdapter2(this, item_list, icon_list);
        daily_gv.setAdapter(gridAdapter);
        daily_gv.setOnItemClickListener(this);
        rltBackRoot.setOnClickListener(this);
        // Fetches the counts that decide between cached and new pages in onItemClick.
        presenter.loadCacheCounts();

        /**直接带Tag进入**/

        int customeTag;
        // Tags 11, 1, 6 and 7 open StartVisitFragment, VisitORRectReportFragment,
        // SpecialReportFragment and SmORInsRecordFragment. Tags 11, 1 and 6 build the same request
        // as grid position 0 (with no cached count), position 3 and position 6.
        customeTag = getIntent().getIntExtra("tag", 0);

        if (getIntent() != null && 0 != customeTag) {
            launchedByTag = true;
            PageRequest pageRequest = null;

            if (customeTag == 11) {
                pageRequest = new PageRequest(11);
                pageRequest.fragmentName = StartVisitFragment.TAG;
            } else if (customeTag == 1) {
                pageRequest = new PageRequest(1);
                pageRequest.fragmentName = VisitORRectReportFragment.TAG;
                pageRequest.flag = 1;
            } else if (customeTag == 6) {
                pageRequest = new PageRequest(6);
                pageRequest.fragmentName = SpecialReportFragment.TAG;
                pageRequest.flag = 1;
            } else if (customeTag == 7) {
                pageRequest = new PageRequest(7);
                pageRequest.fragmentName = SmORInsRecordFragment.TAG;
            }

            navigate(pageRequest);
        } else if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) { //整改任务
            launchedByTag = true;
            // Without a tag, an id extra opens ProblemRectFragment as type 10, carrying mainId, id
            // (as subId) and createUserId from the intent.
            PageRequest pageRequest = new PageRequest(10);
            pageRequest.fragmentName = ProblemRectFragment.TAG;
            pageRequest.mainId = getIntent().getStringExtra("mainId");
            pageRequest.subId = getIntent().getStringExtra("id");
            pageRequest.createUserId = getIntent().getStringExtra("createUserId");
            navigate(pageRequest);
        }


        // Runs on every launch, including launches that already opened a page from the extras.
        requestLocationPermission();

    }

    @Override
    public void showBaseResult(BaseRespone baseRespone) {

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList cruiseShopBeanResList) {


    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showShopError(String error) {

    }

    /**
     * Normalises the request, hides the grid, then acts on type. Most types add a fresh instance
     * of fragmentName on top of the current page, with the request as its dataHolder. Type 16
     * opens DataSelectFragment, 17 backs out of start-visit pages, 19 replaces scoring pages, 37
     * clears everything, and any other type pops one page.
     */
    @Override
    public void navigate(PageRequest pageRequest) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The pages send the request code as action, pageType, pageCode or pageId, and the page as
        // tag, className, fragmentTag, pageTag or target.
        if (pageRequest.type == 0) pageRequest.type = pageRequest.action != 0 ? pageRequest.action : pageRequest.pageType != 0 ? pageRequest.pageType
                : pageRequest.pageCode != 0 ? pageRequest.pageCode : pageRequest.pageId;
        // The casts assume pageTag and target hold Strings. fragmentName must be a fully qualified
        // class name, because addOrShowFragment instantiates it with Class.forName.
        if (pageRequest.fragmentName == null) pageRequest.fragmentName = pageRequest.tag != null ? pageRequest.tag : pageRequest.className != null ? pageRequest.className
                : pageRequest.fragmentTag != null ? pageRequest.fragmentTag : pageRequest.pageTag != null ? (String) pageRequest.pageTag : (String) pageRequest.target;
        // The grid is hidden for every type, even 17 and the default pop; popFragment and case 37
        // show it again when no page remains.
        daily_gv.setVisibility(View.GONE);
        // Types not listed, such as 0, 8 or 14, fall to default and pop one page.
        switch (pageRequest.type) {

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7: {
                // createFragment always builds a new instance, even when one with this tag is
                // already added, and it hides the previous page instead of removing it.
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                BaseFragment fragment = this.createFragment(
                        fragmentTransaction, fragmentManager, pageRequest.fragmentName);
                fragment.dataHolder = pageRequest;
                fragmentTransaction.commit();
            }
            break;

            // Handled exactly like types 1 to 7; this group only lists more request codes.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            {
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                BaseFragment fragment = this.createFragment(
                        fragmentTransaction, fragmentManager, pageRequest.fragmentName);
                fragment.dataHolder = pageRequest;
                fragmentTransaction.commit();
            }
            break;
            // DataSelectFragment gets title and list copied onto its own fields instead of a
            // dataHolder. A failed cast is caught and ignored, so the page still opens.
            case 16: { //数据选择
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();

                BaseFragment fragment = this.createFragment(fragmentTransaction, fragmentManager, DataSelectFragment.TAG);


                try {
                    ((DataSelectFragment) fragment).title = (String) pageRequest.title;
                    if (null != pageRequest.list) {
                        ((DataSelectFragment) fragment).cateList = (List) pageRequest.list;
                    }
                } catch (Exception e) {

                }

                fragmentTransaction.commit();
            }
            break;

            // Looks for a start-visit page among every fragment in the manager. One back press
            // always runs, and a second one runs when such a page exists. Each press still goes
            // through allowBackPress.
            case 17: {

                boolean isExist = false;


                for (Fragment fragment : fragmentManager
                        .getFragments()) {

                    if (fragment instanceof OldStartVisitFragment || fragment instanceof StartVisitFragment) {

                        isExist = true;
                        break;
                    }
                }


                onBackPressed();
                if (isExist) {
                    onBackPressed();
                }
            }
            break;

            // Removes every stacked fragment in one transaction and returns to the grid;
            // onBackPressed triggers this for SmORInsRecordFragment.
            case 37: {

                //从最底部返回，清除所有fragment
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                for (Fragment fragment : fragmentStack) {
                    fragmentTransaction.remove(fragment);
                }
                fragmentStack.clear();
                daily_gv.setVisibility(View.VISIBLE);
                fragmentTransaction.commit();
                currentFragment = null;
            }

            break;

            case 18:
            case 20:
            {
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                BaseFragment fragment = createFragment(fragmentTransaction,
                        fragmentManager, pageRequest.fragmentName);
                fragment.dataHolder = pageRequest;
                fragmentTransaction.commit();
            }
            break;
            // Removes InspectionScoreFragment and StartVisitFragment entries from both the stack
            // and the manager, then clears currentFragment so that addOrShowFragment hides
            // nothing. With isRemove true, it shows a fragment already registered under the tag
            // instead of creating another.
            case 19: {
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                // Iterator.remove drops entries during the loop without a
                // ConcurrentModificationException.
                for (Iterator<BaseFragment> it = fragmentStack.iterator(); it.hasNext(); ) {
                    Fragment fragment = it.next();
                    if (fragment instanceof InspectionScoreFragment || fragment instanceof StartVisitFragment) {
                        fragmentTransaction.remove(fragment);
                        it.remove();
                    }
                }
                currentFragment = null;
                BaseFragment fragment = addOrShowFragment(fragmentTransaction,
                        fragmentManager, pageRequest.fragmentName, true);
                fragment.dataHolder = pageRequest;
                fragmentTransaction.commit();

            }
            break;

            default:
                popFragment();
                break;
        }
    }


    /**
     * With isRemove false, it always instantiates tag as a class name and adds the result under
     * that tag. With isRemove true, it reuses and shows a fragment already registered under the
     * tag, and creates and adds one only when none exists. Either way, the previous
     * currentFragment is hidden and the result becomes current. If instantiation fails, the
     * exception is only printed and fragment keeps the value found by tag, which may be null.
     */
    BaseFragment addOrShowFragment(FragmentTransaction transaction, FragmentManager fm,
                                   String tag, boolean isRemove) {
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tag);

        if (fragment == null || !isRemove) {
            try {
                fragment = (BaseFragment) Class.forName(tag).newInstance();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Show is chosen only when reusing. A newly made instance goes through add with the tag,
        // so later lookups by that tag can find it.
        if (isRemove && null != fm.findFragmentByTag(tag)) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.frmContent, fragment, tag);
        }

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        currentFragment = fragment;

        return currentFragment;
    }

    /**
     * isRemove false forces a new instance and an add on every call.
     */
    BaseFragment createFragment(FragmentTransaction transaction,
                                FragmentManager fm, String tag) {
        return addOrShowFragment(transaction, fm, tag, false);
    }

    /**
     * Creates a new client on each call and asks for address data, which the listener needs. Any
     * exception is logged.
     */
    public void startLocation() {
        try {
            // The Baidu SDK expects privacy consent to be declared before a LocationClient is
            // constructed, so this call comes first.
            LocationClient.setAgreePrivacy(true);
            if (null != locationClient) {
                locationClient.unRegisterLocationListener(locationListener);
                locationClient.stop();
            }
            // The application context keeps the client from holding a reference to this activity.
            locationClient = new LocationClient(getApplicationContext());
            //注册监听函数
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();

            /*
             * 设置是否需要地址信息，默认为无地址
             * Boolean类型，高精度定位模式下有效。
             * true表示需要，false表示不需要。
             */
            option.setIsNeedAddress(true);
            // Options are applied before start so that the first result already carries the
            // address the listener reads.
            locationClient.setLocOption(option);
            //开始定位
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        this.setContentView(R.layout.activity_dailycheck);
        // The isRegistered check avoids EventBus's exception for registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // After recreation the manager has restored its fragments, and the last one in its list is
        // taken as current. An empty list gives index -1, and the resulting exception is ignored,
        // leaving currentFragment null.
        if (savedInstanceState != null) {
            try {
                int last = getSupportFragmentManager().getFragments()
                        .size() - 1;
                currentFragment = (BaseFragment) getSupportFragmentManager()
                        .getFragments().get(last);
            } catch (Exception e) {
            }
        }

        // Assigned before init(), whose location request leads the listener to write into it.
        // Because the field is static, each new activity overwrites it with its own view model.
        marketViewModel = ViewModelProviders.of(this).get(
                MarketViewModel.class);


        init();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rltBackRoot:
                // The title bar's back area behaves exactly like the system back key.
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {

            case R.id.daily_cheked_gv:
                if (position == 0) {
                    PageRequest pageRequest;
                    // Positions 0 and 1 open OldStartVisitFragment as type 2 when the cached count
                    // is positive, and otherwise a new StartVisitFragment as type 11. shopData
                    // stays null until showCachedCounts, so before that the new page is always
                    // chosen. flag 1 marks the self-check entry.
                    if (null != shopData && shopData.getRoutingNum() > 0) {
                        pageRequest = new PageRequest(2);
                        pageRequest.fragmentName = OldStartVisitFragment.TAG;
                        pageRequest.index = 0;//将父bean的index传递过去
                    } else {
                        pageRequest = new PageRequest(11);
                        pageRequest.fragmentName = StartVisitFragment.TAG;
                    }
                    navigate(pageRequest);

                } else if (position == 1) {
                    PageRequest pageRequest;
                    if (null != shopData && shopData.getSelfcheckNum() > 0) {
                        pageRequest = new PageRequest(2);
                        pageRequest.fragmentName = OldStartVisitFragment.TAG;
                        pageRequest.flag = 1;
                    } else {
                        pageRequest = new PageRequest(11);
                        pageRequest.fragmentName = StartVisitFragment.TAG;
                        pageRequest.flags = 1;

                    }
                    navigate(pageRequest);
                } else if (position == 2) {
                    // Positions 2 and 7 both open SmORInsRecordFragment as type 7, distinguished
                    // only by index 1 versus index 0.
                    PageRequest pageRequest = new PageRequest(7);
                    pageRequest.fragmentName = SmORInsRecordFragment.TAG;
                    pageRequest.index = 1;
                    navigate(pageRequest);
                } else if (position == 3) {
                    PageRequest pageRequest = new PageRequest(1);
                    pageRequest.fragmentName = VisitORRectReportFragment.TAG;
                    pageRequest.flag = 1;
                    navigate(pageRequest);
                } else if (position == 4) {
                    PageRequest pageRequest;

                    // Position 4 reuses OldStartVisitFragment with index 1 when temporary counts
                    // are cached, and otherwise opens VisitCheckFragment as type 4 with index 0.
                    if (null != shopData && shopData.getTemporaryNum() > 0) {
                        pageRequest = new PageRequest(2);
                        pageRequest.fragmentName = OldStartVisitFragment.TAG;
                        pageRequest.index = 1;//将父bean的index传递过去
                    } else {
                        pageRequest = new PageRequest(4);
                        pageRequest.fragmentName = VisitCheckFragment.TAG;
                        pageRequest.index = 0;
                    }
                    navigate(pageRequest);
                } else if (position == 5) {
                    // Positions 3 and 5 share VisitORRectReportFragment, distinguished by type 1
                    // with flag 1 versus type 5 with index 0.
                    PageRequest pageRequest = new PageRequest(5);
                    pageRequest.fragmentName = VisitORRectReportFragment.TAG;
                    pageRequest.index = 0;
                    navigate(pageRequest);
                } else if (position == 6) {
                    PageRequest pageRequest = new PageRequest(6);
                    pageRequest.fragmentName = SpecialReportFragment.TAG;
                    pageRequest.flag = 1;
                    navigate(pageRequest);
                } else if (position == 7) {
                    PageRequest pageRequest = new PageRequest(7);
                    pageRequest.fragmentName = SmORInsRecordFragment.TAG;
                    pageRequest.index = 0;
                    navigate(pageRequest);
                } else if (position == 8) {
                    // Positions 8 and 9 also use type 7, so every grid entry lands in one of
                    // navigate's two fresh-instance groups.
                    PageRequest pageRequest = new PageRequest(7);
                    pageRequest.fragmentName = ScoreViewFragment.TAG;
                    pageRequest.index = 1;
                    navigate(pageRequest);
                } else if (position == 9) {
                    PageRequest pageRequest = new PageRequest(7);
                    pageRequest.fragmentName = RetifictionStatiFragment.TAG;
                    pageRequest.index = 0;
                    navigate(pageRequest);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Removes the top page and shows the one below it, treating the last fragmentStack entry as
     * currentFragment. With [A, B] and B current, B is removed, the stack becomes [A] and A is
     * shown. With only [A], A is removed, current becomes null and the grid returns.
     */
    void popFragment() {
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();

        if (currentFragment != null) {
            ft.remove(currentFragment);
            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {
                if (fragmentStack.size() > 0) {
                    fragmentStack.remove(fragmentStack.size() - 1);
                }
                currentFragment = null;
            }
        } else {
            // With no current page but a non-empty stack, the last entry is removed and the new
            // last entry becomes current.
            if (fragmentStack.size() > 0) {

                ft.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size() - 1);
                if (fragmentStack.size() > 0) {
                    currentFragment = fragmentStack
                            .get(fragmentStack.size() - 1);
                    ft.show(currentFragment);
                }
            }
        }
        if (currentFragment != null) {
            ft.show(currentFragment);
        }

        if (currentFragment == null) {
            daily_gv.setVisibility(View.VISIBLE);
        }
        ft.commit();
    }

    /**
     * Back is handled only when the current page's allowBackPress returns true; otherwise the
     * press is ignored here. With no current page, the activity finishes. A page opened from
     * intent extras that is the only stacked one falls through to the default handling.
     * SmORInsRecordFragment clears every page through type 37 instead of popping one.
     */
    @Override
    public void onBackPressed() {
        /**
         * 如果当前Fragment消费了back事件，返回true，否则返回false
         */
        if (currentFragment == null) {
            finish();
        } else if (currentFragment.allowBackPress()) {
            if (fragmentStack.size() > 0) {
                if (launchedByTag && fragmentStack.size() == 1) {
                    // isFinishing keeps the default back handling from running on an activity that
                    // is already closing.
                    if (!isFinishing()) {
                        super.onBackPressed();
                    }
                } else {

                    if (currentFragment instanceof SmORInsRecordFragment) {
                        navigate(new PageRequest(37));
                    } else
                        popFragment();
                }
            } else {
                if (!isFinishing()) {
                    super.onBackPressed();
                }
            }
        }
    }


    /**
     * Events 9 and 10 show a waiting dialog and the presenter's loading state. onRequestError and
     * showCachedCounts dismiss all dialogs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {

        switch (event.what) {

            case 10:
            case 9:
             {
                 // The dialog callback is onBackPressRequested, which is empty in this class.
                 // Reloading the counts refreshes shopData, so the next grid click uses the new
                 // cached totals.
                 DialogHelper.getInstance().showWaitingDialogWithText(this, "", this::onBackPressRequested);
                 presenter.loadCacheCounts();
             }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestError(ErrorInfo errorInfo) {
        // Only closes dialogs. shopData keeps its last value, or stays null, in which case new
        // pages are chosen.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showScore(ScoreBeanRes_n scoreBeanRes_n) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTask(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showItemMenu(ItemMenuBean itemMenuBean) {
        // Shows the body's info text as a toast.
        AppUtils.showToast(this, itemMenuBean.getBody().getInfo());
    }

    @Override
    public void showStoreList(StoreResponeBean storeResponeBean) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the Umeng page and session timers. resumeTime then marks the start of the dwell
        // interval that onPause measures.
        MobclickAgent.onPageStart("c_Store-inspection");
        //统计时长
        MobclickAgent.onResume(this);

        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dwell time is reported only while AppSession holds an app id. clearAppInfo then drops
        // that id, so one stored id yields one report.
        if (AppSession.hasAppId()) {
            LogUtils.log("应用退出：" + AppSession.getAppName());
            pauseTime = System.currentTimeMillis();
            long time = pauseTime - resumeTime;
            Map<String, Object> parmap = new HashMap<String, Object>();
            parmap.put("ym_id", AppSession.getAppId());
            parmap.put("name", AppSession.getAppName());
            parmap.put("orgid", AppConfig.loginOrgId);
            // 停留时长，单位秒
            parmap.put("time", TimeUnit.MILLISECONDS.toSeconds(time));
            MobclickAgent.onEventObject(this, "apply_dwell_time", parmap);
            AppSession.clearAppInfo();
        } else {
            LogUtils.log("其他页面进入 不上报友盟");
        }
        MobclickAgent.onPageEnd("c_Store-inspection");
        MobclickAgent.onPause(this);
    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes bean) {

    }

    @Override
    public void showShopMessage(String msg) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes bean) {
        // Stores the counts that onItemClick reads for positions 0, 1 and 4, then closes the
        // waiting dialog opened by events 9 and 10.
        shopData = bean.getBody().getData();
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes bean) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody shopBody) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList shopBodyList) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody shopBody) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes bean) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList shopBodyList) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody shopBody) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList shopBodyList) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes bean) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody shopBody) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes bean) {

    }

    @Override
    public void showStoreBody(Body body) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n appraiseBeanRes_n) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New shopCheckNewBean) {

    }

    @Override
    public void showInspectionList(CruiseShopBody shopBody) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n bean) {

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n bean) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes bean) {

    }

    @Override
    public void showSignList(SignListBeanRes bean) {

    }

    @Override
    public void showSignBody(SignListBody body) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted for granted permissions
        // and to onPermissionsDenied for denied ones.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Location starts once either location permission is granted, whatever the request code.
        startLocation();
    }

    /**
     * Without a grant, this activity never starts location, so it does not set the label in
     * marketViewModel.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onBackPressRequested() {

    }

    @Override
    protected void onDestroy() {
        // Location is stopped and EventBus unregistered before super.onDestroy, so no later
        // location result or event reaches this activity.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Static, so LocationReceiver and every instance share one reference; it is written in
     * onCreate.
     */
    static MarketViewModel marketViewModel;
}
