/*
 * Hosts the main screen: a MainFragment stays in the content frame and other pages are layered
 * over it as fragments, with their order kept in the shared AppConfig.fragmentStack and the
 * visible one in currentFragment. navigate turns a numeric PageRequest code into a fragment
 * (through showFragment, attachFragment or attachFindFragment) or an activity launch, and
 * popFragment and onBackPressed unwind the stack. Lifecycle methods check the access token, route
 * notification extras through handlePushIntent, start the version check and the splash-ad
 * playlist, and listen for a local broadcast about the independent password. When fence shops
 * arrive, showFenceResult parses them into areas and startLocationTracking feeds fixes every 3000
 * ms to FenceLocationListener, which opens MapErrActivity when location fails or the device stays
 * outside every area. Many MainView callbacks only show a toast or do nothing.
 */
package com.telnobex.sq.sh;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.telnobex.sq.AppFlags;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.ads.PlayInfo;
import com.telnobex.sq.bean.respone.ads.TaskInfo;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicLatitude;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicList;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.pushumeng.Data;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.CommonConstants;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.PopWin.UpdateWin;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.DiscussActivity;
import com.telnobex.sq.sh.activity.LoginOutActivity;
import com.telnobex.sq.sh.activity.MapErrActivity;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.activity.PersonCenterActivityNew;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.activity.ServiceDynamicsActivity;
import com.telnobex.sq.sh.activity.SetPasswordActivity;
import com.telnobex.sq.sh.ads.AdsPlayStore;
import com.telnobex.sq.sh.ads.MediationSplashActivity;
import com.telnobex.sq.sh.ads.SplashImageActivity;
import com.telnobex.sq.sh.ads.SplashVideoActivity;
import com.telnobex.sq.sh.fragment.AssistantFragment;
import com.telnobex.sq.sh.fragment.CategoryDetailFragment;
import com.telnobex.sq.sh.fragment.CategoryListFragment;
import com.telnobex.sq.sh.fragment.ComfixDescriptSetFragment;
import com.telnobex.sq.sh.fragment.ComfixEditFragment;
import com.telnobex.sq.sh.fragment.ComfixIndicatorSetFragment;
import com.telnobex.sq.sh.fragment.ComfixListFragment;
import com.telnobex.sq.sh.fragment.ComfixNameFragment;
import com.telnobex.sq.sh.fragment.ComfixSettingFragment;
import com.telnobex.sq.sh.fragment.CommondityAbnormalAnalysisFragment;
import com.telnobex.sq.sh.fragment.CommondityAddtoComfixFragment;
import com.telnobex.sq.sh.fragment.CommondityAnalysisFragment;
import com.telnobex.sq.sh.fragment.CommondityDetailFragment;
import com.telnobex.sq.sh.fragment.CommondityFragment;
import com.telnobex.sq.sh.fragment.CommondityListFragment;
import com.telnobex.sq.sh.fragment.CommonditySaleIncDecFragment;
import com.telnobex.sq.sh.fragment.CommonditySearchResultFragment;
import com.telnobex.sq.sh.fragment.CommondityShareFragment;
import com.telnobex.sq.sh.fragment.CreateNewComfixFragment;
import com.telnobex.sq.sh.fragment.DatePickerFragment_Commondity;
import com.telnobex.sq.sh.fragment.HistoryItemFragment;
import com.telnobex.sq.sh.fragment.IndustryPriceFragment;
import com.telnobex.sq.sh.fragment.IntegralCardDetail;
import com.telnobex.sq.sh.fragment.IntegralCardFragment;
import com.telnobex.sq.sh.fragment.IntegralReleaseReward;
import com.telnobex.sq.sh.fragment.IntegralRetransmit;
import com.telnobex.sq.sh.fragment.MainAnalysisFragment;
import com.telnobex.sq.sh.fragment.MainFragment;
import com.telnobex.sq.sh.fragment.MessageDetailDscFragment;
import com.telnobex.sq.sh.fragment.PersonListFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.QuickReportFragment;
import com.telnobex.sq.sh.fragment.ReportDetailFragment;
import com.telnobex.sq.sh.fragment.SearchCommondityFragment;
import com.telnobex.sq.sh.fragment.find.AssignedDscFragment;
import com.telnobex.sq.sh.fragment.find.AssignedFragment;
import com.telnobex.sq.sh.fragment.find.NewFindFragment;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.ComfixDescript;
import com.telnobex.sq.shop.logic.CommodityActionType;
import com.telnobex.sq.shop.logic.DateRange;
import com.telnobex.sq.shop.logic.IndicatorBundle;
import com.telnobex.sq.shop.logic.KeyValueLabel;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.AdsPresenter;
import com.telnobex.sq.sh.presenter.AdsPresenterImpl;
import com.telnobex.sq.sh.presenter.ComfixPresenter3;
import com.telnobex.sq.sh.presenter.IndustryPricePresenter;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.app.thread.DownloadTask;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.sh.viewbyself.DialogHelper;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.DialogFactory;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.UMShareAPI;

import app.api.ApiClient;
import callback.ErrorInfo;
import app.config2.AppConfig;
import app.event.OptionItem;
import failure.PageRequest;
import logging.AppLog;
import util.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity implements MainView , EasyPermissions.PermissionCallbacks {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null before creation and after
     * destruction; onCreate also hands it to PushAgent.getInstance.
     */
    static public HomeActivity instance;
    /**
     * Root of the fragment stack: init either finds it by the tag "MainFragment" or creates it,
     * and navigate cases 37 and 125 fall back to it when the stack unwinds.
     */
    public MainFragment mainFragment;
    @BindView(R.id.frmContent)
    FrameLayout frameLayout;
    /**
     * Only showErrorWithFlag uses this, cancelling the previous toast before it makes a new one,
     * so two version-check errors do not queue two messages.
     */
    Toast toast;
    /**
     * The fragment now shown; showFragment, attachFragment and attachFindFragment hide it before
     * switching, so init must set it before the first navigate call.
     */
    BaseFragment currentFragment;
    /**
     * Filled only in navigate case 108 when goods redirection is on, and read there to build the
     * ReportActivity bundle.
     */
    GoodsParams goodsFilter;

    /**
     * Created in showVersion for each status-1 update on a non-mobile network, and given the
     * activity's handler.
     */
    public DownloadTask downloadTask;
    /**
     * The SqApiPresenter built in onCreate; navigate cases 108 and 110 cast it back to
     * SqApiPresenter to reach its dataStore as an ApiClient.
     */
    SettingsView homePresenter;
    /**
     * Used once, in init, to call loadMonitorVersion.
     */
    ComfixPresenter3 startupPresenter;
    /**
     * Used once, in init, to call onRequestDone.
     */
    IndustryPricePresenter mainPresenter;

    /**
     * Registered with LocalBroadcastManager in registerPwdReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver pwdReceiver;

    // 推送服务状态回调
    private ICallBackResultService pushCallback = new ICallBackResultService() {
        // Each callback below only writes a log line; a zero code, together with a zero status
        // where one is passed, takes the success branch.
        @Override
        public void onGetNotificationStatus(int code, int status) {
            if (code == 0 && status == 0) {
                Logs.info("通知状态正常", "code=" + code + ",status=" + status);
            } else {
                Logs.info("通知状态错误", "code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onGetPushStatus(int code, int status) {
            if (code == 0 && status == 0) {
                Logs.info("Push状态正常", "code=" + code + ",status=" + status);
            } else {
                Logs.info("Push状态错误", "code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onRegister(int code, String s) {
            if (code == 0) {
                Logs.info("注册成功", "registerId:" + s);
            } else {
                Logs.info("注册失败", "code=" + code + ",msg=" + s);
            }
        }

        @Override
        public void onUnRegister(int code) {
            if (code == 0) {
                Logs.info("注销成功", "code=" + code);
            } else {
                Logs.info("注销失败", "code=" + code);
            }
        }

        @Override
        public void onError(int code, String s) {
            Logs.info("onError", "onError code : " + code + "   message : " + s);
        }

        @Override
        public void onSetPushTime(int code, String s) {
            Logs.info("SetPushTime", "code=" + code + ",result:" + s);
        }
    };

    /**
     * Sets up the activity in a fixed order: the presenters must exist before init, because init
     * hands homePresenter to MainFragment and calls the other two presenters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the first onResume after creation load the ad playlist even when
        // AdsPlayStore.canPlayAd would say no.
        needsAdCheck = true;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home);
        HomeActivity.instance = this;
        // Each presenter gets the activity as its view, so results for homePresenter come back
        // through the MainView methods further down.
        homePresenter = new SqApiPresenter(this);
        startupPresenter = new ComfixPresenter3(this);
        mainPresenter = new IndustryPricePresenter();
        init();

        // Posting to the decor view runs the version check in a later pass of the main thread,
        // after onCreate and init have returned.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                loadSavedUser();
            }
        });
        //获取 消息推送 代理
        PushAgent mPushAgent = PushAgent.getInstance(instance);
        // When notifications are switched off, the notification settings screen opens again on
        // each creation of this activity.
        if(!mPushAgent.isNotificationEnabled()){
            AppLog.log("未开启通知!");
            mPushAgent.openNotificationSettings();
        }else{
            AppLog.log("开启通知!");
        }
    }

    /**
     * Asks the presenter for the latest app version with the account, the current version code and
     * the stored userNameDefined, which is "" when SQ_ASK holds no value.
     */
    private void loadSavedUser() {
        SharedPreferences sharedPreferences = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        // AppUtils.getAppVersion with 1 must return a whole number, or Integer.parseInt throws
        // NumberFormatException.
        homePresenter.loadAppNewVersionActive(AppSession.getUserAccount(), Integer.parseInt(AppUtils.getAppVersion(this, 1)), false,
                sharedPreferences.getString("userNameDefined", ""));
    }

    /**
     * Binds the views, makes MainFragment the only stack entry and current page, then starts the
     * receiver, the notification-permission request and the two presenter calls.
     */
    private void init() {
        ButterKnife.bind(this);

        FragmentManager fm = getSupportFragmentManager();
        // After a recreation the fragment manager already holds the old MainFragment under its
        // tag, so reusing it avoids a second copy in the same frame.
        MainFragment fragment = (MainFragment) fm.findFragmentByTag("MainFragment");
        if (fragment != null) {
            mainFragment = fragment;
        } else {
            FragmentTransaction t = fm.beginTransaction();
            mainFragment = new MainFragment();
            mainFragment.presenter = homePresenter;
            t.add(R.id.frmContent, mainFragment, "MainFragment");
            t.commit();
        }
        // fragmentStack lives in AppConfig and outlives this activity, so entries left by an
        // earlier instance are dropped before the new root is added.
        AppConfig.fragmentStack.clear();
        AppConfig.fragmentStack.add(mainFragment);
        currentFragment = mainFragment;

        // The receiver is registered here, not in onStart, so broadcasts reach it as long as the
        // activity exists, until onDestroy unregisters it.
        registerPwdReceiver();
        HeytapPushManager.requestNotificationPermission();
        startupPresenter.loadMonitorVersion();
        mainPresenter.onRequestDone();
    }

    /**
     * Handles the local broadcast com.telnobex.onpenpwd. Depending on the stored settings it either
     * opens the password page or verifies the token.
     */
    private void registerPwdReceiver() {
        // 独立密码广播：需要时跳转设置密码页，否则校验登录状态
        pwdReceiver = new BroadcastReceiver() {
            // Runs on every "com.telnobex.onpenpwd" broadcast and either opens the password page
            // or asks the presenter to verify the token through loadAppUserInfo.
            @Override
            public void onReceive(Context context, Intent intent) {
                String independentPw = AppSession.getIndependentPassword();
                boolean independentEnabled = AppSession.getIndependentSwitch();
                new StringBuilder().append(" independent_pw: ").append(independentPw).append(" isShow_Independent： ")
                        .append(AppConfig.isShowIndependent);
                // The last element of AppConfig.activityStack is taken as the activity now in
                // front.
                List<Activity> activities = AppConfig.activityStack;
                Activity topActivity = activities.get(activities.size() - 1);
                // The password branch needs all five: a non-blank accessToken in SharedPrefs, the
                // independent switch on, a non-empty stored password, AppConfig.isShowIndependent
                // true, and the INDEPENDENT_PASSWORD preference equal to 1.
                if (!"".equals(SharedPrefs.getPreferences(HomeActivity.this).getString("accessToken", "").trim()) && independentEnabled
                        && !"".equals(independentPw) && AppConfig.isShowIndependent
                        && SharedPrefs.getPreferences(HomeActivity.this).getInt("INDEPENDENT_PASSWORD", 0) == 1) {
                    // No password page over the login pages or without an access token. In that
                    // case only the token is verified, and only when one exists.
                    if (topActivity == null || topActivity instanceof LoginOutActivity || topActivity instanceof LoginActivity
                            || TextUtils.isEmpty(AppConfig.accessToken)) {
                        if (!TextUtils.isEmpty(AppConfig.accessToken)) {
                            if (homePresenter != null) {
                                homePresenter.loadAppUserInfo(AppConfig.accessToken, 0);
                            }
                        }
                        return;
                    }
                    Intent pwdIntent = new Intent(HomeActivity.this, SetPasswordActivity.class);
                    // NEW_TASK is set on this intent; Flag 1 and canBack false match the password
                    // launches in onStart and onNewIntent, so every route opens the page in the
                    // same mode.
                    pwdIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pwdIntent.putExtra("Flag", 1);
                    pwdIntent.putExtra("canBack", false);
                    startActivity(pwdIntent);
                } else {
                    // Resets the flag to true whenever the password page is not chosen, so if
                    // isShowIndependent was false, the next broadcast can open the page once the
                    // other four conditions hold.
                    AppConfig.isShowIndependent = true;
                    // Token verification is skipped on the logout page and without an access token.
                    if (topActivity != null && !(topActivity instanceof LoginOutActivity)
                            && !TextUtils.isEmpty(AppConfig.accessToken)) {
                        if (homePresenter != null) {
                            homePresenter.loadAppUserInfo(AppConfig.accessToken, 0);
                        }
                    }
                }
            }
        };
        // 设置接收广播的类型
        IntentFilter filter = new IntentFilter();
        // Senders must use this exact action string; because the receiver is registered with
        // LocalBroadcastManager, only broadcasts sent inside this process through that manager
        // arrive.
        filter.addAction("com.telnobex.onpenpwd");
        // 动态注册本地广播
        LocalBroadcastManager.getInstance(HomeActivity.this).registerReceiver(pwdReceiver, filter);
    }

    /**
     * Releases everything onCreate and later calls attached: the location client and its listener,
     * the password receiver, both presenters' views, the static instance and any dialog held in
     * dialogHolder.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        if (pwdReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pwdReceiver);
        }
        // Runs unconditionally because onCreate always assigns homePresenter.
        this.homePresenter.detachView();
        this.instance = null;
        if (dialogHolder[0] != null) {
            dialogHolder[0].dismiss();
        }
        if (splashPresenter != null) {
            splashPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Without AppConfig.accessToken the user goes to login and session data is cleared. No intent
        // routing happens, but the location restart below still runs.
        if (TextUtils.isEmpty(AppConfig.accessToken)) {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this, LoginActivity.class);
            finish();
            startActivity(intent);
            AppSession.clearSession();
        } else if (!newIntentPending) {
            // onNewIntent已处理路由时跳过，避免重复处理
            Intent newIntent = this.getIntent();
            // The launch intent itself is retargeted to SetPasswordActivity and started, then the
            // extra is removed, so the started page still receives it while a later onStart with
            // the same intent goes to handlePushIntent instead.
            if (newIntent.getBooleanExtra("Activity_Independent_Pw", false)) {
                newIntent.setClass(HomeActivity.this, SetPasswordActivity.class);
                newIntent.putExtra("Flag", 1);
                newIntent.putExtra("canBack", false);
                startActivity(newIntent);
                newIntent.removeExtra("Activity_Independent_Pw");
            } else {
                handlePushIntent();
            }
        }

        // Only restarts a client that startLocationTracking already made and that is stopped;
        // without location permission the explanation dialog is shown instead.
        if (locationClient != null && !locationClient.isStarted()) {
            if (hasLocationPermission()) {
                locationClient.registerLocationListener(locationListener);
                locationClient.start();
            } else {
                showLocationPermissionDialog();
            }
        }
        super.onStart();
    }

    /**
     * Stops location only when AppFlags.activityCount is zero; otherwise tracking keeps running
     * while other activities are in front.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Clears the guard set in onNewIntent, so the next onStart routes its intent again.
        newIntentPending = false;
        if (AppFlags.activityCount == 0) {
            if (locationClient != null) {
                locationClient.stop();
                locationClient.unRegisterLocationListener(locationListener);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The splash-ad check runs only while SQApplication.isAppVisible is true, and before
     * super.onResume.
     */
    @Override
    protected void onResume() {
        if (SQApplication.isAppVisible) {
            showAdIfNeeded();
        }
        super.onResume();
    }

    /**
     * Loads a new ad playlist with a fresh AdsPresenterImpl on the first resume after onCreate,
     * and on later resumes only when AdsPlayStore.canPlayAd allows it; needsAdCheck is cleared
     * either way once a load starts.
     */
    private void showAdIfNeeded() {
        if (needsAdCheck || AdsPlayStore.canPlayAd()) {
            needsAdCheck = false;
            splashPresenter = new AdsPresenterImpl(this);
            splashPresenter.loadAdPlaylist();
        }
    }

    /**
     * Request code 887, or result code 444 from any request, reloads the fence shops; every result
     * is also passed to UMShareAPI so the share library can finish its own flows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 887) {
            checkFenceOnResult();
        } else if (resultCode == 444) {
            checkFenceOnResult();
        }
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pops a page while the stack holds more than the root; at the root, the first press shows a
     * toast and a second press before resetBackPress runs exits the process.
     */
    @Override
    public void onBackPressed() {

        if (AppConfig.fragmentStack.size() > 1) {
            popFragment();
        } else {

            // 两次返回键退出应用
            if (backPressCount < 1) {
                // The first press counts to 1, records the time and schedules resetBackPress for
                // 3000 ms later, which puts the count back to 0.
                backPressCount = backPressCount + 1;
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                handler.postDelayed(HomeActivity.this::resetBackPress, 3000);
            } else {
                // Reached only when backPressCount is already 1, which lasts until the scheduled
                // reset runs 3000 ms after the first press.
                if (lastBackPressTime != 0 && lastBackPressTime - System.currentTimeMillis() <= 3000 && backPressCount > 0) {

                    // Lets the analytics library save its session before System.exit(0) ends the
                    // whole process.
                    MobclickAgent.onKillProcess(SQApplication.getAppContext());
                    finish();
                    System.exit(0);
                } else {
                    if (!isFinishing()) {
                        super.onBackPressed();
                    }
                }
            }
        }
    }

    /**
     * Sets the count back to 0 so the next press at the root shows the toast again, and stamps the
     * time of the reset.
     */
    private void resetBackPress() {
        backPressCount = 0;
        lastBackPressTime = System.currentTimeMillis();
    }

    /**
     * The two fields read together by onBackPressed to recognise a second press within the 3000 ms
     * window.
     */
    int backPressCount = 0;
    long lastBackPressTime = 0;

    /**
     * Routes through navigate with code 7, which starts PersonCenterActivityNew without touching
     * the fragment stack.
     */
    public void onPersonCenterClick(View view) {
        PageRequest request = new PageRequest(7);
        navigate(request);
    }

    /**
     * Holds the BaseParam2 payload of the last code 100 or 102 request; case 100 starts
     * ReportActivity with only the "tag" extra, so this field carries the rest.
     */
    public BaseParam2 reportInfo = null;
    public String reportUrl = "";
    public String reportTitle = "";

    /**
     * Built once and reused for status-1 updates, but replaced with a new instance on each
     * status-2 update.
     */
    public UpdateWin updateWin = null;
    /**
     * Filled from a status-1 update, along with updateTime below; the "" appended to each turns a
     * null content or time into the string "null".
     */
    String updateContent = "";
    String updateTime = "";
    // 当前展示的对话框（用于 Activity 销毁时释放，避免 window leaked）
    final AlertDialog[] dialogHolder = new AlertDialog[1];
    // onNewIntent已显式路由，跳过onStart里的重复路由处理
    private boolean newIntentPending = false;
    // 电子围栏
    private List<List<ElectronicLatitude>> fenceAreas;
    /**
     * Starts true, is reset to false at each good fix and set back to true when a fix falls inside
     * an area or fences are off in checkFenceOnResult.
     */
    private boolean insideFence = true;
    /**
     * Taken from the first point of the area the last fix matched, and copied into
     * AppConfig.fenceShopName by navigate case 108; shopId below works the same way.
     */
    private String shopName;
    private String shopId;
    /**
     * Set in onCreate and cleared by the first showAdIfNeeded call that starts a load.
     */
    private boolean needsAdCheck = false;
    /**
     * Replaced by each showAdIfNeeded load and detached in onDestroy.
     */
    private AdsPresenter splashPresenter;
    /**
     * Created by startLocationTracking; it stays null until the fence shops have loaded, and every
     * user checks it for null first.
     */
    public LocationClient locationClient = null;
    /**
     * One listener object for the activity's lifetime; each new client gets this same listener
     * registered.
     */
    private FenceLocationListener locationListener = new FenceLocationListener();
    /**
     * Set when a non-timeout location error page opens, from showMapErrorPage or showFenceResult;
     * it blocks further error pages and handlePushIntent until a good fix closes that page.
     */
    boolean mapErrShown = false;
    /**
     * Set when the outside-the-fence timeout page opens; cleared when a later fix falls inside an
     * area and closes that page.
     */
    boolean timeoutMapErrShown = false;
    /**
     * Time of the last fix inside an area; starting at 0 means the first fix outside every area
     * opens the timeout page at once.
     */
    long lastLocationTime = 0;


    /**
     * Routes a PageRequest by code, after filling missing fields from the alternative names
     * callers use, then sets the soft-input mode for the page now in front.
     */
    @Override
    public void navigate(PageRequest request) {

        // 指定请求的Fragment
        FragmentTransaction transaction;
        FragmentManager fm = getSupportFragmentManager();
        // The status bar is reset to the main colour on each navigate call, before the target page
        // appears.
        setupStatusBar();

        // Pages that build a PageRequest() without a code put it under pageId, type, action or pageCode.
        if (request.code == 0) request.code = request.pageId != 0 ? request.pageId : request.type != 0 ? request.type : request.action != 0 ? request.action : request.pageCode;
        // Fragment codes push onto AppConfig.fragmentStack and move currentFragment; codes 7, 21
        // and 30 only start an activity; an unknown code changes nothing but the soft-input mode
        // at the end.
        switch (request.code) {
            case 1:
                showFragment(null, fm, "SearchAnalysisItemFragment");
                break;
            case 2:
            case 4:
            case 6:
            case 8:
            case 11:
            case 13:
            case 14:
            case 15:
            case 17:
            case 19:
            case 23:
            case 25:
            case 29:
            case 31:
            case 34:
            case 101:
            case 852:
                // All these codes just close the top page through popFragment, the same as a back
                // press on a page above the root.
                popFragment();
                break;
            case 3: {
                // The pattern repeats below: a field such as data is copied into payload, param1
                // to param5 or index only while that target is still null or 0.
                if (request.payload == null) request.payload = request.data;
                BaseFragment historyItemFragment = showFragment(null, fm, "HistoryItemFragment");

                // The casts sit in a try, so a payload of the wrong type is logged with its code
                // while the empty page stays on screen and on the stack.
                try {
                    ((HistoryItemFragment) historyItemFragment).presenter = homePresenter;
                    ((HistoryItemFragment) historyItemFragment).reportTreeData = (List) request.payload;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            case 7: {
                startActivity(new Intent(this, PersonCenterActivityNew.class));
            }
            break;
            case 10:
                showFragment(null, fm, "SystemSetFragment");
                break;
            case 16: {
                BaseFragment fragment = showFragment(null, fm, "IntegralCardFragment");
                try {
                    ((IntegralCardFragment) fragment).title = (String) request.payload;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            // Runs the full back logic, so at the root this counts toward the double-press exit.
            case 20:
                onBackPressed();
                break;
            case 21: {
                startActivity(new Intent(this, MessageActivity.class));
            }
            break;
            case 30: {
                startActivity(new Intent(this, DiscussActivity.class));
            }
            break;
            case 35: {
                BaseFragment fragment = showFragment(null, fm, "MessageDetailDscFragment");
                try {
                    ((MessageDetailDscFragment) fragment).messageData = (Data) request.payload;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
            }
            break;
            case 36: {
                // 推送的商品消息，转为商品详情请求
                Bundle extras = (Bundle) request.payload;
                GoodsParams goodsQuery = new GoodsParams();
                // Without a goodId nothing opens. Otherwise the same request object is rewritten
                // to code 108 with a GoodsParams payload and routed again.
                if (!TextUtils.isEmpty(extras.getString("goodId"))) {
                    goodsQuery.setFilter(extras.getString("goodId"));
                    // The goods name travels in the start-date field; case 108 reads it back with
                    // getStartDate as the report name or the page title.
                    goodsQuery.setStartDate(extras.getString("goodName"));
                    request.code = 108;
                    request.payload = goodsQuery;
                    navigate(request);
                }
            }
            break;
            // Returns to the root: every other fragment is removed except the main tab pages, the
            // stack is reset to MainFragment alone, and the pager moves to the page index in
            // payload, which must be an Integer.
            case 37: {
                if (request.payload == null) request.payload = request.pageType;
                FragmentTransaction transactionLogo = fm.beginTransaction();
                List<Fragment> allFragment = fm.getFragments();
                // A fragment that is not a BaseFragment fails the cast inside the try and is
                // removed in the catch, so only the five listed tab fragments survive.
                for (Object obj : allFragment) {
                    try {
                        BaseFragment item = (BaseFragment) obj;
                        if (!(item instanceof MainFragment) && !(item instanceof QuickReportFragment)
                                && !(item instanceof CommondityFragment) && !(item instanceof MainAnalysisFragment)
                                && !(item instanceof NewFindFragment)) {
                            transactionLogo.remove(item);
                        }
                    } catch (Exception e) {
                        transactionLogo.remove((Fragment) obj);
                    }
                }
                MainFragment mainFragmentLogo = (MainFragment) fm.findFragmentByTag("MainFragment");
                if (mainFragmentLogo == null) {
                    mainFragmentLogo = mainFragment;
                    transactionLogo.add(R.id.frmContent, mainFragmentLogo, "MainFragment");
                } else {
                    transactionLogo.show(mainFragmentLogo);
                }
                mainFragment.mViewPager.setCurrentItem((Integer) request.payload);
                AppConfig.fragmentStack.clear();
                AppConfig.fragmentStack.add(mainFragment);
                // Hiding is skipped when the root is already current, so the root is never hidden
                // in the same transaction that shows it.
                if (currentFragment != mainFragmentLogo) transactionLogo.hide(currentFragment);
                transactionLogo.commit();
                currentFragment = mainFragmentLogo;
            }
            break;
            case 38:
                showFragment(null, fm, "HistoryExcelFragment");
                break;
            // index 0 counts as unset, so a request with type 3 and index 0 ends with flag 3; a
            // caller cannot set flag 0 while type is non-zero.
            case 39: {
                if (request.payload == null) request.payload = request.id;
                if (request.param1 == null) request.param1 = request.name;
                if (request.index == 0) request.index = request.type;
                BaseFragment fragment = showFragment(null, fm, "IntegralCardDetail");
                try {
                    ((IntegralCardDetail) fragment).itemId = (String) request.payload;
                    ((IntegralCardDetail) fragment).userId = (String) request.param1;
                    ((IntegralCardDetail) fragment).flag = request.index;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            case 40: {
                if (request.payload == null) request.payload = request.id;
                if (request.param1 == null) request.param1 = request.name;
                if (request.index == 0) request.index = request.type;
                BaseFragment fragment = showFragment(null, fm, "IntegralRetransmit");
                try {
                    ((IntegralRetransmit) fragment).projectId = (String) request.payload;
                    ((IntegralRetransmit) fragment).itemId = (String) request.param1;
                    ((IntegralRetransmit) fragment).point = request.index;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            // Fills five fields from their alternatives before the page opens; names and points
            // reach the fragment as Strings, so a payload of another type fails the cast and is
            // only logged.
            case 41: {
                if (request.payload == null) request.payload = request.id;
                if (request.param1 == null) request.param1 = request.name;
                if (request.param2 == null) request.param2 = request.content;
                if (request.param3 == null) request.param3 = request.data;
                if (request.index == 0) request.index = request.type;
                BaseFragment fragment = showFragment(null, fm, "IntegralReleaseReward");
                try {
                    ((IntegralReleaseReward) fragment).offerId = (String) request.payload;
                    ((IntegralReleaseReward) fragment).itemId = (String) request.param1;
                    ((IntegralReleaseReward) fragment).points = (String) request.param2;
                    ((IntegralReleaseReward) fragment).names = (String) request.param3;
                    ((IntegralReleaseReward) fragment).type = request.index;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
            }
            break;
            case 42:
                showFragment(null, fm, "IntegralReleaseProm");
                break;
            // param1 takes the first non-null of tag, text and name, and the page always gets a
            // status bar height of 28.
            case 99: {
                if (request.payload == null) request.payload = request.data;
                if (request.param1 == null) request.param1 = request.tag != null ? request.tag : request.text != null ? request.text : request.name;
                BaseFragment fragmentPram = showFragment(null, fm, "IndustryPriceFragment");
                try {
                    ((IndustryPriceFragment) fragmentPram).url = (String) request.payload;
                    ((IndustryPriceFragment) fragmentPram).title = (String) request.param1;
                    ((IndustryPriceFragment) fragmentPram).statusBarHeight = 28;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
            }
            break;
            // A QRCodeFragment on top is removed and the root shown before ReportActivity starts,
            // so the scan page is gone when the user comes back.
            case 100: {
                if (request.payload == null) request.payload = request.data;
                transaction = fm.beginTransaction();
                BaseFragment current = currentFragment;
                if (current instanceof QRCodeFragment) {
                    transaction.remove(current);
                    AppConfig.fragmentStack.remove(currentFragment);
                    transaction.show(mainFragment);
                    transaction.commit();
                    currentFragment = mainFragment;
                }
                reportInfo = (BaseParam2) request.payload;
                Intent reportIntent = new Intent(this, ReportActivity.class);
                reportIntent.putExtra("tag", request.index);
                startActivity(reportIntent);
            }
            break;
            // An existing DetailFragment is shown as it is: only the first open passes reportInfo
            // to its constructor, while later requests only update the reportInfo field.
            case 102: {
                reportInfo = (BaseParam2) request.payload;
                transaction = fm.beginTransaction();
                BaseFragment detailFragment = (BaseFragment) fm.findFragmentByTag("DetailFragment");
                if (detailFragment == null) {
                    detailFragment = new ReportDetailFragment(reportInfo);
                    transaction.add(R.id.frmContent, detailFragment, "DetailFragment");
                } else {
                    transaction.show(detailFragment);
                }
                // Unlike showFragment, an entry already on the stack is not moved to the top here,
                // and the current page is hidden only when the fragment is new to the stack.
                if (!AppConfig.fragmentStack.contains(detailFragment)) {
                    transaction.hide(currentFragment);
                    AppConfig.fragmentStack.add(detailFragment);
                }
                transaction.commit();
                currentFragment = detailFragment;
            }
            break;
            case 104: {
                // The analysis lists send 1 for a report whose address ends in pxAnalysisPath and 0
                // for one ending in yicAnalysisPath; the page loads that path under the company's URL.
                if (request.payload == null) request.payload = request.data instanceof Integer ? "/" + ((Integer) request.data == 1 ? AppConfig.pxAnalysisPath : AppConfig.yicAnalysisPath) : request.data;
                BaseFragment fragment1 = showFragment(null, fm, "CommondityAbnormalAnalysisFragment");

                try {
                    ((CommondityAbnormalAnalysisFragment) fragment1).pagePath = (String) request.payload;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            // Opens AssistantFragment; the URL is built only for a "KANBOARD" param2, and
            // otherwise the payload string is used as it is.
            case 105: {
                if (request.payload == null) request.payload = request.data;
                if (request.param1 == null) request.param1 = request.title;
                if (request.param2 == null) request.param2 = request.extra;
                if (request.param3 == null) request.param3 = request.component;
                BaseFragment fragment1 = showFragment(null, fm, "AssistantFragment");
                String payLoad = null;

                try {
                    // The page name is set only when param1 is present; for KANBOARD it is then
                    // replaced by the title from CommonConstants.titleMap.
                    if (request.param1 != null)
                        ((AssistantFragment) fragment1).name = (String) request.param1;

                    if (request.payload != null) {

                        payLoad = (String) request.payload;
                        if (request.param2 != null) {
                            // KANBOARD builds payload?token=<accessToken>&path=<segment>&url=<Base64
                            // of companyServerUrl>. For param3 "a/b/c" the path is "b", the
                            // second-to-last segment. With fewer than two segments, path and url
                            // are left out.
                            if (((String) request.param2).equals("KANBOARD")) {
                                ((AssistantFragment) fragment1).name = CommonConstants.titleMap.get("KANBOARD");
                                StringBuffer ur = new StringBuffer();
                                ur.append(payLoad);
                                ur.append("?token=");
                                ur.append(AppConfig.accessToken);

                                if (request.param3 != null) {
                                    String[] path = ((String) request.param3).split("/");
                                    if (path.length >= 2) {
                                        ur.append("&path=");
                                        ur.append(path[path.length - 2]);
                                        ur.append("&url=");
                                        String companyServerUrl = AppConfig.companyServerUrl;
                                        if (companyServerUrl.endsWith("//")) {
                                            companyServerUrl = companyServerUrl.substring(0, companyServerUrl.length() - 1);
                                        }
                                        // NO_WRAP keeps the Base64 text on one line, and
                                        // Uri.encode then escapes the '+', '/' and '=' it may
                                        // contain so the value survives as a query parameter.
                                        ur.append(Uri.encode(Base64.encodeToString(companyServerUrl.getBytes(), Base64.NO_WRAP)));
                                    }
                                }
                                ((AssistantFragment) fragment1).url = ur.toString();

                            } else {
                                ((AssistantFragment) fragment1).url = payLoad;
                            }
                        } else {
                            ((AssistantFragment) fragment1).url = payLoad;
                        }
                    }
                } catch (Exception exp) {
                    ((AssistantFragment) fragment1).url = payLoad;
                }
            }

            break;
            // index takes position only when position is an Integer, so a non-Integer position
            // leaves the search type at 0.
            case 106: {
                if (request.param1 == null) request.param1 = request.payload;
                if (request.param2 == null) request.param2 = request.extra;
                // For the search page, param1 carries the group id and param2 the source tag, each
                // filled from payload and extra when unset.
                if (request.index == 0 && request.position instanceof Integer) request.index = (Integer) request.position;
                BaseFragment fragment1 = showFragment(null, fm, "SearchCommondityFragment");

                try {
                    ((SearchCommondityFragment) fragment1).groupId = (String) request.param1;
                    ((SearchCommondityFragment) fragment1).sourceTag = (String) request.param2;
                    ((SearchCommondityFragment) fragment1).type = request.index;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
            }
            break;

            case 107: {
                BaseFragment fragment1 = showFragment(null, fm, "CommonditySearchResultFragment");


                try {
                    ((CommonditySearchResultFragment) fragment1).setSearchParams((KeyValueLabel) request.payload);
                    ((CommonditySearchResultFragment) fragment1).searchMode = request.index;
                    ((CommonditySearchResultFragment) fragment1).fromTag = (String) request.param1;
                    ((CommonditySearchResultFragment) fragment1).fromExtra = (String) request.param2;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            // Opens a goods page: with redirection on, the goods URL opens in ReportActivity or
            // AssistantFragment; otherwise CommondityDetailFragment opens with the user's data.
            case 108: {
                if (request.payload == null) request.payload = request.data;
                if (request.param4 == null) request.param4 = request.indexFlag;
                if (request.param5 == null) request.param5 = request.isSplitGoods;
                // The search results hand on the group and source they were opened with as tag and
                // extra; the bar-code input gives the group as text.
                if (request.param1 == null && request.tag != null) { request.param1 = request.tag; request.param2 = request.extra; }
                if (request.param1 == null && request.text instanceof String && !((String) request.text).isEmpty()) request.param1 = request.text;


                // Redirection is on only when SQ_ASK holds GOODS_REDIRECT equal to 1 and a
                // non-empty GOODS_URL.
                boolean isGoods = false;
                SharedPreferences setting = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
                String urlGoods = setting.getString("GOODS_URL", "");
                int isOpen = setting.getInt("GOODS_REDIRECT", 0);

                if (isOpen == 1 && !"".equals(urlGoods)) {
                    isGoods = true;
                    try {
                        goodsFilter = (GoodsParams) request.payload;
                    } catch (Exception exp) {
                        LogUtils.logError("打开页面异常 Code = " + request.code);
                    }
                }

                if (isGoods) {
                    // A goods URL containing "AskApp" opens ReportActivity with a bundle built
                    // from the GoodsParams payload; any other URL is handed to case 105 as a web
                    // page.
                    if (urlGoods.contains("AskApp")) {
                        //启动报表页面
                        Intent mainIntent = new Intent(HomeActivity.this, ReportActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("RptName", "" + goodsFilter.getStartDate());
                        bundle.putString("RptUrl", urlGoods);
                        bundle.putString("Goods", goodsFilter.getFilter() + "");
                        bundle.putString("GoodsImg", goodsFilter.getEndDate());
                        bundle.putString("toTime_Show", goodsFilter.getDate());
                        bundle.putString("showWin", (request.param3 != null ? (String) request.param3 : ""));
                        bundle.putString("indexFlag", (request.param4 != null ? (String) request.param4 : ""));
                        // Passes the shop from the last matching fence, which can be null if no
                        // fix has matched yet.
                        AppConfig.fenceShopId = shopId;
                        AppConfig.fenceShopName = shopName;

                        // A given group is both sent and stored in AppConfig.cityName and
                        // provinceName; without one, the group stored by an earlier request is
                        // sent instead.
                        if (request.param1 != null) {
                            bundle.putString("groupID", (String) request.param1);
                            bundle.putString("groupState", (String) request.param2);
                            AppConfig.cityName = (String) request.param1;
                            AppConfig.provinceName = (String) request.param2;

                        } else {
                            bundle.putString("groupID", AppConfig.cityName);
                        }

                        bundle.putString("isSplitGoods", (request.param5 != null ? (String) request.param5 : ""));
                        mainIntent.putExtra("data", bundle);
                        startActivity(mainIntent);
                    } else {
                        // Rewrites this request to code 105 with the goods URL as payload and the
                        // goods name as title, then routes it again; param2 is passed on as it
                        // stands.
                        request.code = 105;
                        request.param1 = ((GoodsParams) request.payload).getStartDate();
                        request.payload = urlGoods;
                        navigate(request);
                    }
                    // Returns before the soft-input update at the end of navigate, which the
                    // nested call has already made or which does not apply to an activity launch.
                    return;

                } else {
                    // The non-redirect path needs homePresenter to be a SqApiPresenter whose
                    // dataStore is an ApiClient; a failed cast is caught and logged with the page
                    // left empty.
                    BaseFragment fragment1 = showFragment(null, fm, "CommondityDetailFragment");
                    try {
                        com.telnobex.sq.bean.respone.userinfo.Data userInfo = ((ApiClient) ((SqApiPresenter) homePresenter).dataStore).getUserInfo();
                        ((CommondityDetailFragment) fragment1).setUserData(userInfo);
                        ((CommondityDetailFragment) fragment1).setQueryInfo((GoodsParams) request.payload);
                        AppConfig.cityName = (request.param1 != null ? (String) request.param1 : AppConfig.cityName);
                    } catch (Exception exp) {
                        LogUtils.logError("打开页面异常 Code = " + request.code);
                    }
                }


            }

            break;
            case 109: {
                BaseFragment fragment1 = showFragment(null, fm, "CommondityListFragment");

                try {
                    ((CommondityListFragment) fragment1).setItemList((List) request.payload);
                    ((CommondityListFragment) fragment1).setGroupId((String) request.param1);
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            case 110: {
                BaseFragment fragment1 = showFragment(null, fm, "CommondityAddtoComfixFragment");


                try {
                    com.telnobex.sq.bean.respone.userinfo.Data userInfo = ((ApiClient) ((SqApiPresenter) homePresenter).dataStore).getUserInfo();
                    ((CommondityAddtoComfixFragment) fragment1).setUserData(userInfo);
                    ((CommondityAddtoComfixFragment) fragment1).setStoreDateFilter((GoodsParams) request.payload);
                    ((CommondityAddtoComfixFragment) fragment1).groupId = (String) request.param1;
                    ((CommondityAddtoComfixFragment) fragment1).groupName = (String) request.param2;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            case 111: {
                if (request.payload == null) request.payload = request.data;
                if (request.param1 == null) request.param1 = request.extra;
                BaseFragment fragment1 = showFragment(null, fm, "DatePickerFragment_Commondity");

                try {
                    // The shop list is shown for any index of 0 or more, so the default index 0
                    // shows it; param1 must be a DatePickerFragment_Commondity.OnConfirmListener.
                    GoodsParams pickerFilter = (GoodsParams) request.payload;
                    ((DatePickerFragment_Commondity) fragment1).setStoreData(pickerFilter.getStore());
                    ((DatePickerFragment_Commondity) fragment1).setListener((DatePickerFragment_Commondity.OnConfirmListener) request.param1);
                    ((DatePickerFragment_Commondity) fragment1).setSelectedDate(pickerFilter.getDate());
                    ((DatePickerFragment_Commondity) fragment1).setShopListVisible(request.index >= 0);
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            case 112: {
                if (request.param1 == null) request.param1 = request.payload;
                BaseFragment fragment1 = showFragment(null, fm, "CommondityAnalysisFragment");

                try {
                    ((CommondityAnalysisFragment) fragment1).selectedTime = (String) request.param1;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }

            break;
            case 113: {
                if (request.param1 == null) request.param1 = request.extra;
                BaseFragment fragment1 = showFragment(null, fm, "CategoryListFragment");

                try {
                    ((CategoryListFragment) fragment1).setQueryInfo((GoodsParams) request.payload);
                    ((CategoryListFragment) fragment1).setSearchKey((String) request.param1);
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            case 114: {
                if (request.payload == null) request.payload = request.data;
                if (request.param1 == null) request.param1 = request.extra;
                BaseFragment fragment1 = showFragment(null, fm, "CategoryDetailFragment");

                try {
                    ((CategoryDetailFragment) fragment1).setQueryInfo((GoodsParams) request.payload);
                    ((CategoryDetailFragment) fragment1).setNavInfo((DateRange) request.param1);
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            case 115: {
                BaseFragment fragment1 = showFragment(null, fm, "CommonditySaleIncDecFragment");


                try {
                    ((CommonditySaleIncDecFragment) fragment1).setIncDecList((List) request.payload);
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
            }
            break;
            case 116: {
                if (request.param1 == null) request.param1 = request.payload;
                if (request.param2 == null) request.param2 = request.extra;
                // param2 must be a Boolean for the status-bar flag; any other type fails the cast
                // and is only logged.
                BaseFragment fragment1 = showFragment(null, fm, "QRCodeFragment");

                try {
                    ((QRCodeFragment) fragment1).groupId = (String) request.param1;
                    ((QRCodeFragment) fragment1).statusBarVisible = (Boolean) request.param2;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
            }
            break;
            case 117:
                showFragment(null, fm, "InputBarCodeFragment");
                break;
            case 118: {
                // Unlike most fallbacks, a non-null groupId replaces the payload even when one is
                // set; case 122 and case 128 follow the same rule.
                if (request.groupId != null) request.payload = request.groupId;
                BaseFragment fragment1 = showFragment(null, fm, "ComfixSettingFragment");


                try {
                    ((ComfixSettingFragment) fragment1).setComfixId((String) request.payload);
                    ((ComfixSettingFragment) fragment1).setChanged(request.index == 1);
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }


            }
            break;
            case 119: {
                BaseFragment fragment1 = showFragment(null, fm, "ComfixIndicatorSetFragment");
                try {
                    ((ComfixIndicatorSetFragment) fragment1).setLogic((IndicatorBundle) request.payload);
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            case 120: {
                BaseFragment fragment1 = showFragment(null, fm, "ComfixDescriptSetFragment");

                try {
                    ((ComfixDescriptSetFragment) fragment1).setDescriptParams((ComfixDescript) request.payload);
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
            }
            break;
            case 121: {
                BaseFragment fragment1 = showFragment(null, fm, "ComfixNameFragment");

                try {
                    ((ComfixNameFragment) fragment1).setComfixEdit((ComfixDescript) request.payload);
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            case 122: {
                if (request.groupId != null) request.payload = request.groupId;
                BaseFragment fragment1 = showFragment(null, fm, "ComfixEditFragment");

                try {
                    ((ComfixEditFragment) fragment1).setComfixId((String) request.payload);
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
            }
            break;
            // index comes from closeFlag, or else from position, when either is an Integer and
            // index is still 0.
            case 123: {
                if (request.payload == null) request.payload = request.selectedCommodities;
                if (request.param2 == null) request.param2 = request.userInfo != null ? request.userInfo : request.extra;
                if (request.index == 0 && request.closeFlag instanceof Integer) request.index = (Integer) request.closeFlag;
                if (request.index == 0 && request.position instanceof Integer) request.index = (Integer) request.position;
                BaseFragment fragment1 = showFragment(null, fm, "CreateNewComfixFragment");


                try {
                    ((CreateNewComfixFragment) fragment1).setUserInfo((com.telnobex.sq.bean.respone.userinfo.Data) request.param2);
                    ((CreateNewComfixFragment) fragment1).setSelectedGoods((List) request.payload);
                    ((CreateNewComfixFragment) fragment1).setCloseFlag(request.index);
                    // Only the ordinals of CMCD_COMMONDITY_ADD and CMCD_COMMONDITY_MOVE pick a
                    // mode; any other index leaves the fragment's mode as it was.
                    if (request.index == CommodityActionType.CMCD_COMMONDITY_ADD.ordinal())
                        ((CreateNewComfixFragment) fragment1).setMode(CommodityActionType.CMCD_COMMONDITY_ADD);
                    else if (request.index == CommodityActionType.CMCD_COMMONDITY_MOVE.ordinal())
                        ((CreateNewComfixFragment) fragment1).setMode(CommodityActionType.CMCD_COMMONDITY_MOVE);

                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            // Fills the list page's inputs from their alternatives: selected items from data or
            // requestBeans, group from extra, attention list from groupList.
            case 124: {
                if (request.payload == null) request.payload = request.data != null ? request.data : request.requestBeans;
                if (request.param1 == null) request.param1 = request.extra;
                if (request.param3 == null) request.param3 = request.groupList;
                // An action of 124 is skipped because navigate may have derived this very code
                // from action, in which case action holds the code and not a mode.
                if (request.index == 0 && request.action != 124) request.index = request.action;
                BaseFragment fragment1 = showFragment(null, fm, "ComfixListFragment");

                try {
                    if (request.param2 != null)
                        ((ComfixListFragment) fragment1).setUserInfo((com.telnobex.sq.bean.respone.userinfo.Data) request.param2);
                    ((ComfixListFragment) fragment1).setSelectedCommodities((List) request.payload);
                    ((ComfixListFragment) fragment1).setGroupId((String) request.param1);
                    if (request.param3 != null)
                        ((ComfixListFragment) fragment1).setAttentionList((List) request.param3);
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
                if (request.index == CommodityActionType.CMCD_COMMONDITY_ADD.ordinal())
                    ((ComfixListFragment) fragment1).setMode(CommodityActionType.CMCD_COMMONDITY_ADD);
                else if (request.index == CommodityActionType.CMCD_COMMONDITY_MOVE.ordinal())
                    ((ComfixListFragment) fragment1).setMode(CommodityActionType.CMCD_COMMONDITY_MOVE);
            }
            break;
            case 125: {
                // 关闭新建组合页，必要时一并关闭其下的组合设置页
                transaction = fm.beginTransaction();
                // Example: [Main, Setting, Create] becomes [Main, Setting] with Setting shown;
                // [Main, X, Setting, Create] drops both top pages and shows X; [Main, Create]
                // shows Main. A top that is not CreateNewComfixFragment commits an empty
                // transaction.
                if (AppConfig.fragmentStack.size() > 0) {
                    List<BaseFragment> stack = AppConfig.fragmentStack;
                    BaseFragment top = stack.get(stack.size() - 1);
                    if (top != null && top instanceof CreateNewComfixFragment) {
                        transaction.remove(top);
                        AppConfig.fragmentStack.remove(top);
                        if (AppConfig.fragmentStack.size() > 1) {
                            // After the top is removed, the last stack entry is the page below it.
                            BaseFragment previous = stack.get(stack.size() - 1);
                            if (previous != null && previous instanceof ComfixSettingFragment) {
                                if (AppConfig.fragmentStack.size() > 2) {
                                    transaction.remove(previous);
                                    // Read before previous is taken off the stack, so size minus 2
                                    // points at the page under the setting page.
                                    BaseFragment below = currentFragment = stack.get(stack.size() - 2);
                                    AppConfig.fragmentStack.remove(previous);
                                    transaction.show(below);
                                } else {
                                    currentFragment = previous;
                                    transaction.show(previous);
                                }
                            } else {
                                currentFragment = previous;
                                transaction.show(previous);
                            }
                        } else {
                            transaction.show(currentFragment = mainFragment);
                        }
                    }
                }
                transaction.commit();
            }
            break;
            case 126:
                showFragment(null, fm, "CommondityRemindFragment");
                break;
            case 127:
                // The whole request object is passed on as dataHolder for the reminder settings
                // page to read.
                showFragment(null, fm, "CommondityRemindSetFragment").dataHolder = request;
                break;
            case 128: {
                if (request.groupId != null) request.payload = request.groupId;
                if (request.text == null) request.text = request.groupName;
                BaseFragment fragment1 = showFragment(null, fm, "CommondityShareFragment");


                try {
                    ((CommondityShareFragment) fragment1).setGroupInfo((String) request.payload, (String) request.text);
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }

            }
            break;
            // attachFragment only adds to the caller's transaction, so the fields are set first
            // and then this separate transaction is committed.
            case 129: {
                FragmentTransaction transaction1 = fm.beginTransaction();
                BaseFragment fragment1 = attachFragment(transaction1, fm, "PersonListFragment");

                try {
                    ((PersonListFragment) fragment1).type = request.index;
                    ((PersonListFragment) fragment1).selectedUserIds = (List) request.payload;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
                transaction1.commit();

            }
            break;
            case 130: {
                transaction = fm.beginTransaction();
                // The page type is fixed at 2 here, while case 132 takes it from index; whereFrom
                // is set to 1 only in cases 131 and 132.
                BaseFragment fragment1 = attachFragment(transaction, fm, "AssignedFragment");

                try {
                    ((AssignedFragment) fragment1).pageType = 2;
                    ((AssignedFragment) fragment1).unOwnFlag = request.flag;
                    ((AssignedFragment) fragment1).selectedUsers = (List) request.payload;
                    ((AssignedFragment) fragment1).labelUsers = (List) request.param1;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
                transaction.commit();
            }
            break;
            case 131: {
                // The share page sends data, extra and mode; the people picker list, extraList and type.
                if (request.payload == null) request.payload = request.data != null ? request.data : request.list;
                if (request.param1 == null) request.param1 = request.extra != null ? request.extra : request.extraList;
                // mode wins over type when both are non-zero.
                if (request.index == 0) request.index = request.mode != 0 ? request.mode : request.type;
                transaction = fm.beginTransaction();
                // attachFindFragment loads the class from the find package whatever the tag.
                BaseFragment fragment1 = attachFindFragment(transaction, fm, "AssignedDscFragment");
                try {
                    ((AssignedDscFragment) fragment1).type = request.index;
                    ((AssignedDscFragment) fragment1).whereFrom = 1;
                    ((AssignedDscFragment) fragment1).selectedUsers = (List) request.payload;
                    ((AssignedDscFragment) fragment1).labelUsers = (List) request.param1;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
                transaction.commit();
            }
            break;
            case 132: {
                if (request.payload == null) request.payload = request.data;
                if (request.param1 == null) request.param1 = request.extra;
                if (request.index == 0) request.index = request.mode;

                transaction = fm.beginTransaction();
                BaseFragment fragment1 = attachFindFragment(transaction, fm, "AssignedFragment");

                try {
                    ((AssignedFragment) fragment1).pageType = request.index;
                    ((AssignedFragment) fragment1).unOwnFlag = request.flag;
                    ((AssignedFragment) fragment1).whereFrom = 1;
                    ((AssignedFragment) fragment1).selectedUsers = (List) request.payload;
                    ((AssignedFragment) fragment1).labelUsers = (List) request.param1;
                } catch (Exception exp) {
                    LogUtils.logError("打开页面异常 Code = " + request.code);
                }
                transaction.commit();
            }
            break;
            default:
                break;

        }

        // The root page keeps its layout when the keyboard opens, while other pages resize; the
        // keyboard starts hidden in both cases.
        if (currentFragment instanceof MainFragment)
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        else getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * 弹出Fragment
     */
    private void popFragment() {
        //弹出栈，更新视图
        FragmentManager manager = this.getSupportFragmentManager();
        // Example: [Main, A, B] becomes [Main, A] with A shown; with only the root left nothing
        // happens.
        if (AppConfig.fragmentStack.size() > 1) {
            FragmentTransaction transaction = manager.beginTransaction();
            // cfra and pfra are read before any removal, so pfra is the page under the top.
            BaseFragment cfra = AppConfig.fragmentStack.get(AppConfig.fragmentStack.size() - 1);
            BaseFragment pfra = AppConfig.fragmentStack.get(AppConfig.fragmentStack.size() - 2);

            if (cfra != null) {
                transaction.remove(cfra);
                AppConfig.fragmentStack.remove(cfra);
            }

            if (pfra != null) {
                transaction.show(pfra);
                currentFragment = pfra;
            }

            // The status bar is reset only on return to the root; the soft-input mode is not
            // updated on this path.
            if (currentFragment instanceof MainFragment)
                setupStatusBar();

            transaction.commit();
        }
    }

    /**
     * Routes an intent delivered to the running activity the same way onStart routes the launch
     * intent, but without removing the password extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes handlePushIntent and the next onStart read the new extras through
        // getIntent.
        this.setIntent(intent);
        newIntentPending = true; // 防止onStart重复路由

        if (TextUtils.isEmpty(AppConfig.accessToken)) {
            Intent i = new Intent();
            i.setClass(HomeActivity.this, LoginActivity.class);
            finish();
            startActivity(i);
            AppSession.clearSession();
        } else if (intent.getBooleanExtra("Activity_Independent_Pw", false)) {
            Intent i = new Intent(HomeActivity.this, SetPasswordActivity.class);
            i.putExtra("Flag", 1);
            i.putExtra("canBack", false);
            startActivity(i);
        } else {
            handlePushIntent();
        }

        super.onNewIntent(intent);
    }

    @Override
    public void showAppUrl(SelectAppGetUrl info) {

    }

    /**
     * Receives each fix and each diagnostic from the location client and turns them into error
     * pages or a fence match; it shares the activity's flags, fences and timestamps, so it only
     * works as an inner class.
     */
    public class FenceLocationListener extends BDAbstractLocationListener {

        /**
         * Opens one error page per error episode: the flag blocks repeats until a good fix or the
         * page itself closes it.
         */
        private void showMapErrorPage(int errType) {
            if (!mapErrShown) {
                mapErrShown = true;
                Intent intent = new Intent(HomeActivity.this, MapErrActivity.class);
                intent.putExtra("mapErrType", errType);
                startActivityForResult(intent, 666);
            }
        }

        /**
         * 延迟显示定位错误页
         */
        void retryLocationAfter(final int errType, int delayMs) {
            // 电子围栏未启用时停止定位
            if (SharedPrefs.getPreferences(HomeActivity.this).getInt("ELECTRONIC_FENCE", 0) != 1) {
                if (locationClient != null) locationClient.stop();
                return;
            }
            // Delayed posts already queued are not cancelled here; showMapErrorPage checks the
            // flag again when each one runs, so at most one page opens.
            if (mapErrShown) return;
            handler.postDelayed(() -> showMapErrorPage(errType), delayMs);
        }

        /**
         * A good fix updates AppConfig's coordinates, closes a non-timeout error page, and then
         * tests the fix against the fence areas unless the password page is in front.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            new StringBuilder().append("------------").append(location.getAddrStr());
            // No network, or a latitude of 0 or less, is treated as a failed fix and opens error
            // page type 3 at once.
            if (!(AppUtils.isNetworkAvailable(HomeActivity.this) && location.getLatitude() > 0)) {
                if (!mapErrShown) {
                    retryLocationAfter(3, 0);
                }
                return;
            }
            AppConfig.latitude = location.getLatitude();
            AppConfig.longitude = location.getLongitude();
            // Reset at each good fix, so a fix matching no area is counted as outside.
            insideFence = false;
            // 定位成功，关闭之前显示的非超时类定位错误页
            if (mapErrShown) {
                // Only the first MapErrActivity whose errType is not 2 is closed; a timeout page
                // stays open here.
                for (Activity activity : AppConfig.activityStack) {
                    if (activity instanceof MapErrActivity && ((MapErrActivity) activity).errType != 2) {
                        activity.finish();
                        mapErrShown = false;
                        break;
                    }
                }
            }
            if (fenceAreas != null && fenceAreas.size() > 0) {
                // Fence checks are skipped while SetPasswordActivity is in front, so no timeout
                // page opens over it.
                if (!(AppConfig.activityStack.get(AppConfig.activityStack.size() - 1) instanceof SetPasswordActivity)) {
                    // Each area is tried in order: the polygon test runs only for overlay type 2,
                    // then a circle test around the first point with the radius cast to int runs
                    // for any area the polygon did not match, and the first match wins.
                    for (List<ElectronicLatitude> area : fenceAreas) {
                        List<LatLng> pts = new LinkedList<>();
                        for (ElectronicLatitude fence : area) {
                            pts.add(new LatLng(fence.getLatitude(), fence.getLongitude()));
                        }
                        // 多边形围栏判断在不在范围内
                        if (area.get(0).getOvelayType() == 2
                                && SpatialRelationUtil.isPolygonContainsPoint(pts,
                                new LatLng(location.getLatitude(), location.getLongitude()))) {
                            insideFence = true;
                            shopName = area.get(0).getShopName();
                            shopId = area.get(0).getShopId();
                            break;
                        }
                        // 圆形判断在不在围栏范围内
                        if (SpatialRelationUtil.isCircleContainsPoint(pts.get(0),
                                (int) area.get(0).getRadius(),
                                new LatLng(location.getLatitude(), location.getLongitude()))) {
                            insideFence = true;
                            shopName = area.get(0).getShopName();
                            shopId = area.get(0).getShopId();
                            break;
                        }
                    }

                    // 电子围栏未启用时停止定位
                    if (SharedPrefs.getPreferences(HomeActivity.this).getInt("ELECTRONIC_FENCE", 0) != 1) {
                        // Checked after the area loop, so a fix when fences are off stops the
                        // client without opening any page.
                        if (locationClient != null) locationClient.stop();
                        return;
                    }

                    // 5 * 60 * 1000 is 300000 ms since the last inside fix; with fixes every 3000
                    // ms, that is about a hundred fixes outside before the page opens.
                    if (!insideFence && System.currentTimeMillis() - lastLocationTime > 5 * 60 * 1000) {
                        // 超过5分钟不在围栏内，弹出提示页
                        if (!timeoutMapErrShown) {
                            timeoutMapErrShown = true;
                            Intent intent = new Intent(HomeActivity.this, MapErrActivity.class);
                            intent.putExtra("mapErrType", 2);
                            startActivityForResult(intent, 666);
                        }
                        return;
                    }

                    // Keeps lastLocationTime at the latest inside fix, so the timeout counts from
                    // the moment the device left its last area.
                    if (insideFence) {
                        // 在围栏内定位成功后，清除之前的超时定位错误页
                        if (timeoutMapErrShown) {
                            for (Activity activity : AppConfig.activityStack) {
                                if (activity instanceof MapErrActivity && ((MapErrActivity) activity).errType == 2) {
                                    activity.finish();
                                    timeoutMapErrShown = false;
                                    break;
                                }
                            }
                        }
                        // Also reached when timeoutMapErrShown is false, so each inside fix
                        // restarts the 300000 ms window.
                        lastLocationTime = System.currentTimeMillis();
                    }
                }
            }
        }

        // 本地检测结果
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            // Each known diagnostic pair maps to an error-page type and delay: 67 with 3 gives
            // type 1 at once, 62 with 4 or 9 gives type 0 after 600000 ms, 62 with 5 and 167 with
            // 8 give type 3 at once, and 62 with 6 or 7 give type 0 at once.
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);

            StringBuffer stringBuffer = new StringBuffer(256);
            stringBuffer.append("诊断结果: ");
            // 电子围栏未启用时停止定位
            if (SharedPrefs.getPreferences(HomeActivity.this).getInt("ELECTRONIC_FENCE", 0) != 1) {
                if (locationClient != null) locationClient.stop();
                return;
            }
            if (locType == 67) {
                if (diagnosticType == 3) {
                    stringBuffer.append("定位失败，请您检查您的网络状态");
                    retryLocationAfter(1, 0);
                }
            } else if (locType == 62) {
                if (diagnosticType == 4) {
                    stringBuffer.append("定位失败，无法获取任何有效定位依据");
                    retryLocationAfter(0, 10 * 60000);
                } else if (diagnosticType == 5) {
                    stringBuffer.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    retryLocationAfter(3, 0);
                } else if (diagnosticType == 6) {
                    stringBuffer.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    retryLocationAfter(0, 0);
                } else if (diagnosticType == 7) {
                    stringBuffer.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    retryLocationAfter(0, 0);
                } else if (diagnosticType == 9) {
                    stringBuffer.append("定位失败，无法获取任何有效定位依据");
                    retryLocationAfter(0, 10 * 60000);
                }
            } else if (locType == 167 && diagnosticType == 8) {
                stringBuffer.append("定位失败，请您检查您的定位的开关打开状态，是否赋予APP定位权限");
                retryLocationAfter(3, 0);
            }
        }

    }

    /**
     * Exposes mapErrShown for callers outside the activity.
     */
    public boolean isMapErrShown() {
        return mapErrShown;
    }

    /**
     * Exposes timeoutMapErrShown for callers outside the activity.
     */
    public boolean isTimeoutMapErrShown() {
        return timeoutMapErrShown;
    }

    /**
     * Reloads the fence shops through the presenter when there is a token and ELECTRONIC_FENCE is
     * 1; otherwise it marks the device as inside so nothing treats it as outside.
     */
    public void checkFenceOnResult() {
        if (!TextUtils.isEmpty(AppConfig.accessToken) && homePresenter != null
                && SharedPrefs.getPreferences(HomeActivity.this).getInt("ELECTRONIC_FENCE", 0) == 1) {
            homePresenter.loadFenceShops();
            return;
        }
        insideFence = true;
    }

    /**
     * Both coarse and fine location must be granted; either one alone counts as missing.
     */
    private boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Request code 123 sends the system answer back through onRequestPermissionsResult to
     * onPermissionsGranted or onPermissionsDenied.
     */
    private void onLocationPermissionAllow(View v) {
        DialogHelper.dialog.dismiss();
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 123, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).setRationale("考虑企业数据安全问题，需要允许智店获取位置信息才能继续使用").setNegativeButtonText("").build());
    }

    /**
     * Refusing location finishes this activity, matching the dialog's close-the-app button.
     */
    private void onLocationPermissionDeny(View v) {
        DialogHelper.dialog.dismiss();
        finish();
    }

    /**
     * Not shown while finishing, and any exception from the dialog helper is printed rather than
     * thrown.
     */
    private void showLocationPermissionDialog() {
        if (isFinishing()) return;
        try {
            DialogHelper.showCancelableDialog(this, "电子围栏已启用，系统需获取您的位置信息，以便用于获取所属门店", "关闭APP",
                    "开启定位权限", "", (v) -> onLocationPermissionAllow(v),
                    (v) -> onLocationPermissionDeny(v), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the next ad in playSort order after the one last played for openid, wrapping to the
     * lowest, and saves that choice; the list must not be empty, because get(0) would throw.
     */
    private PlayInfo choosePlay(String openid, List<PlayInfo> broadcastingInfoList) {

        PlayInfo broadcastInfo = new PlayInfo();

        // A value of 0 or less means no earlier play is known, so the lowest-sorted entry is used.
        int lastPlaySort = AdsPlayStore.checkPlaySort(openid);

        // Sorts the caller's list in place, so PlayInfo must be Comparable by play order.
        Collections.sort(broadcastingInfoList); //将广播列表按播放顺序升序排队

        //确定显示的广告信息
        //默认取序号最小的广播
        broadcastInfo = broadcastingInfoList.get(0);
        //同时保存广告的播放间隔
        int playInterval = broadcastInfo.getPlayInterval();

        // Example: sorts [1, 2, 3] with last play 2 gives 3; last play 3 finds nothing larger and
        // wraps to 1.
        if (lastPlaySort > 0) {
            //只要存在记录上次播放的广播序号，就找下一个
            boolean isCatch = false;
            for (PlayInfo playInfo : broadcastingInfoList) {
                if (lastPlaySort < playInfo.getPlaySort()) {
                    //找到的广播的序号大于上次播放广播的序号，就退出
                    broadcastInfo = playInfo;
                    isCatch = true;
                    break;
                }
            }
            if (!isCatch) {
                //没找到，就说明上次的广播序号已经最大了，重新取序号最小的
                broadcastInfo = broadcastingInfoList.get(0);
            }

        }

        // The interval saved below comes from the lowest-sorted entry taken before the search, not
        // from the chosen one, and is multiplied by 60 before saving.
        SQApplication.recordAdsPlayTime("1");
        //将此广告的播放间隔保存
        AdsPlayStore.savePlayInterval(playInterval * 60);
        //将此广告的顺序保存
        AdsPlayStore.savePlaySort(broadcastInfo.getPlaySort(), openid);
        //将此广告的信息保存
        AdsPlayStore.savePlayInfo(broadcastInfo);

        return broadcastInfo;

    }


    /**
     * Shows the fragment registered under tag, or creates it by reflection from
     * com.telnobex.sq.sh.fragment plus the tag, so the tag must equal a simple class name there. The
     * transaction argument is ignored and a new one is begun. The fragment moves to the top of
     * AppConfig.fragmentStack: [Main, A, B] showing A again gives [Main, B, A].
     */
    BaseFragment showFragment(FragmentTransaction transaction, FragmentManager fm, String tag) {
        BaseFragment fragment;
        transaction = fm.beginTransaction();

        fragment = (BaseFragment) fm.findFragmentByTag(tag);

        // The current page is hidden in the same transaction that shows the target, so opening the
        // page already in front hides it and shows it again.
        transaction.hide(currentFragment);
        if (fragment == null) {
            try {
                // Class.forName needs a public no-argument constructor; a tag naming no class
                // there leaves fragment null.
                fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment." + tag).newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            transaction.add(R.id.frmContent, fragment, tag);
            transaction.show(fragment);
        } else {
            transaction.show(fragment);
        }

        // A page already on the stack is moved to the top rather than added twice, which keeps
        // popFragment's order right.
        if (!AppConfig.fragmentStack.contains(fragment)) {
            AppConfig.fragmentStack.add(fragment);
        } else {
            AppConfig.fragmentStack.remove(fragment);
            AppConfig.fragmentStack.add(fragment);
        }
        currentFragment = fragment;
        // commitAllowingStateLoss lets navigation run after the state has been saved, at the cost
        // of losing this change if the activity is then rebuilt.
        transaction.commitAllowingStateLoss();
        return fragment;
    }


    /**
     * Shows the update popup at most once per day: status 1 also starts a download when not on
     * mobile data, and status 2 shows a popup that does not take focus; both delete any copy of
     * the file named after the download URL.
     */
    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean isManual) {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();

        // Example: a download URL ending in "/files/app.apk" gives "app.apk", the file later
        // deleted from the brand's base folder.
        String downloadNumber = "";
        if(data.getDownloadUrl() != null){
            String[] strs = data.getDownloadUrl().split("/");
            if (strs != null && strs.length > 0) {
                downloadNumber = strs[strs.length - 1];
            }
        }

        SharedPreferences sharedPreferences = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        long showUpdate = sharedPreferences.getLong("ShowUpdate", 0);
        // Skips the popup when ShowUpdate holds a time from today; a stored 0 means it was never
        // shown.
        if (showUpdate == 0 || !AppUtils.isToday(showUpdate)) {

            if (data.getStatus() == 1) {
                AppConfig.offline = true;
                updateContent = data.getContent() + "";
                updateTime = data.getCreateTime() + "";
                boolean mobileData = AppUtils.isMobileData(HomeActivity.this);

                // Mobile data skips the background download but still shows the popup.
                if (!mobileData) {

                    String downloadUrl = data.getDownloadUrl();
                    String fileName = AppConfig.appBrand;
                    // Without a download URL the file name falls back to AppConfig.appBrand.
                    String[] strs = downloadUrl == null ? new String[0] : downloadUrl.split("/");
                    if (strs != null && strs.length > 0) {
                        fileName = strs[strs.length - 1];
                    }
                    // A non-empty rapidly URL is preferred; otherwise the normal download URL is
                    // used.
                    String url = TextUtils.isEmpty(data.getRapidlyUrl()) ? downloadUrl : data.getRapidlyUrl();
                    downloadTask = new DownloadTask(handler);
                    downloadTask.execute(new String[]{url, data.getCreateTime(), fileName});
                }
                if (updateWin == null) {
                    updateWin = new UpdateWin(HomeActivity.this, data);
                }

                updateWin.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                // Removes any copy left over under the name taken from the download URL.
                String path = FileUtils2.getBaseDir(AppConfig.appBrand, getApplicationContext());
                FileUtils2.deleteFile(path + File.separator + downloadNumber);


            } else if (data.getStatus() == 2) {
                AppConfig.offline = true;
                updateWin = new UpdateWin(HomeActivity.this, data, true);
                View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.update_win, null);

                contentView.setFocusable(true);
                contentView.setFocusableInTouchMode(true);
                contentView.setOnKeyListener((v, keyCode, event) -> isBackKey(v, keyCode, event));

                // A popup that is neither focusable nor outside-touchable cannot be dismissed by
                // touching around it.
                updateWin.setFocusable(false);
                updateWin.setOutsideTouchable(false);
                updateWin.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                String path = FileUtils2.getBaseDir(AppConfig.appBrand, getApplicationContext());
                FileUtils2.deleteFile(path + File.separator + downloadNumber);
            }
        }
        // Posted after every version result, even when the popup was skipped for today.
        EventBus.getDefault().post(new OptionItem(9));
    }

    /**
     * Returns true only for the back key, which consumes that key event.
     */
    private static boolean isBackKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the server's info text from the response body as a long toast; the other toast
     * callbacks below work the same way.
     */
    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {
        Toast.makeText(this, barCodeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public void showCodeResult(CodeBody codeBody) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {
    }


    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    /**
     * Only logs; no page is refreshed when the role changes.
     */
    public void onRoleChanged() {
        AppLog.log("切换组织 未刷新分析页面");
    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean cardItemDataResponeBean) {
        Toast.makeText(this, cardItemDataResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLogoutResult(LogoutResponeBean logoutResponeBean) {

        new StringBuilder().append("               ").append(logoutResponeBean.getBody().getCode()).append("    ")
                .append(logoutResponeBean.getBody().getInfo());

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {
        Toast.makeText(this, quickReportHeadResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {


    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {
        Toast.makeText(this, reportTreeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> data) {


    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTip(String text) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showStatus(String tag, boolean showSetup) {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showRefreshDone() {
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideRefreshing() {

    }

    /**
     * Rebuilds fenceAreas from the server list and starts location tracking; a null result or any
     * code other than 0 and 2 opens error page type 4, while code 2 returns quietly.
     */
    @Override
    public void showFenceResult(ElectronicFence data) {
        // Code 2 leaves the earlier fence list and tracking as they were.
        if (data == null || data.getBody().getCode() != 0) {
            if (data == null || data.getBody().getCode() != 2) {
                mapErrShown = true;
                Intent intent = new Intent(HomeActivity.this, MapErrActivity.class);
                intent.putExtra("mapErrType", 4);
                startActivityForResult(intent, 666);
            }
            return;
        }
        // Replaced rather than cleared, so the listener never sees a half-built list in place of
        // the old one.
        fenceAreas = new LinkedList<>();
        Gson gson = new Gson();
        areas:
        for (ElectronicList electronic : data.getBody().getData().getList()) {
            List<ElectronicLatitude> fenceLatitudes = new LinkedList<>();
            // 坐标串带转义符，去掉后再解析
            List<Map> fence = gson.fromJson(electronic.getLatlng().replace("\\", ""), List.class);
            // An area whose coordinate list is null or empty is skipped and not added.
            if (fence == null || fence.size() < 1)
                continue;
            for (Map fenceat : fence) {
                // 含空坐标点的围栏整体跳过
                if (fenceat == null) continue areas;
                ElectronicLatitude elecLati = new ElectronicLatitude();
                // Gson's untyped parse yields Double for JSON numbers, so coordinates sent as
                // strings or numbers both work, and any other type leaves the default value.
                if (fenceat.get("longitude") instanceof String) {
                    elecLati.setLongitude(Double.parseDouble((String) fenceat.get("longitude")));
                } else if (fenceat.get("longitude") instanceof Double) {
                    elecLati.setLongitude((Double) fenceat.get("longitude"));
                }

                if (fenceat.get("latitude") instanceof String) {
                    elecLati.setLatitude(Double.parseDouble((String) fenceat.get("latitude")));
                } else if (fenceat.get("latitude") instanceof Double) {
                    elecLati.setLatitude((Double) fenceat.get("latitude"));
                }

                // Radius, overlay type and shop are copied onto every point, and the listener
                // reads them from an area's first point; an empty radius becomes 0.
                elecLati.setRadius(TextUtils.isEmpty(electronic.getRadius()) ? 0 : Double.parseDouble(electronic.getRadius()));
                elecLati.setOvelayType(electronic.getOvelayType());
                elecLati.setShopName(electronic.getShopName());
                elecLati.setShopId(electronic.getShopId());
                fenceLatitudes.add(elecLati);
            }
            fenceAreas.add(fenceLatitudes);
        }
        // Tracking starts even when every area was skipped; the listener then only records
        // positions.
        startLocationTracking();
    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showTimeoutPrompt() {
    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data) {


    }

    @Override
    public void showEmptyHint() {
        Toast.makeText(this, "新密码输入为空！请输入！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showLoginResult(LoginResponeBean loginResponeBean) {

    }

    /**
     * Turns a version-check error code into a message, closes open dialogs, and shows the toast
     * only for a manual check.
     */
    @Override
    public void showErrorWithFlag(ErrorInfo errorInfo, boolean isManual) {

        Logs.error("selectAppNewVersionError:", errorInfo.getMessage());

        String toastTxt = "";
        // Example: code 1003 with HTTP status 500 gives "Http 500" followed by the failure text;
        // codes outside 1001 to 1004 use the generic message.
        if (errorInfo.getCode() == 1004) {
            toastTxt = "检测超时，请稍候重试...";
        } else if (errorInfo.getCode() == 1001) {
            toastTxt = "服务器返回数据解析失败，检测失败。请稍后重试...";
        } else if (errorInfo.getCode() == 1002) {
            toastTxt = "网络错误，无法检测。请稍后重试...";
        } else if (errorInfo.getCode() == 1003) {
            toastTxt = "Http " + errorInfo.getHttpStatus() + "错误，检测失败...";
        } else {
            //未知错误
            toastTxt = "发生未知错误，检测失败。请稍后重试...";
        }
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        // The previous toast is cancelled and cleared first, so the null check below always passes
        // and only isManual decides.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (isManual && toast == null) {
            toast = Toast.makeText(this, toastTxt, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    @Override
    public void showIoError(ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmptyError(ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFailure(ErrorInfo errorInfo) {

    }

    @Override
    public void showRetryError(ErrorInfo errorInfo) {

    }

    @Override
    public void showInvalidError(ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRequestError(ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAbortError(ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDataError(ErrorInfo errorInfo) {

    }

    @Override
    public void showRequestFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void showFormatError(ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showOtherError(ErrorInfo errorInfo) {
        errorInfo.getMessage();
    }

    @Override
    public void showConnectError(ErrorInfo errorInfo) {

    }

    @Override
    public void showTimeoutError(ErrorInfo errorInfo) {

    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showPhoneResult(PhoneBody phoneBody) {

    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody) {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList data) {

    }

    /**
     * Ignores the text it is given and returns to login: LoginActivity starts, this activity
     * finishes, and the session is cleared.
     */
    @Override
    public void showInfo(String info) {
        startActivity(new Intent(HomeActivity.this, LoginActivity.class));
        finish();
        AppSession.clearSession();
    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {


    }

    @Override
    public void showReportAppList(List<SelectReportData> info) {


    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        Toast.makeText(this, userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
        userInfoResponeBean.getBody().getInfo();
    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {
        Toast.makeText(this, storeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean selectReportAppListBean) {
    }

    /**
     * Gives callers outside the activity the parsed areas, which stay null until the first
     * successful fence load.
     */
    public List<List<ElectronicLatitude>> getFenceAreas() {
        return fenceAreas;
    }

    /**
     * Adds the fragment to the caller's transaction without committing it; AssignedFragment loads
     * from the find package and other tags from the fragment package.
     */
    BaseFragment attachFragment(FragmentTransaction transaction, FragmentManager fm, String tag) {
        BaseFragment fragment;

        fragment = (BaseFragment) fm.findFragmentByTag(tag);

        // A fragment found by tag is reused, keeping its fields from the last time it was opened.
        if (fragment == null) {
            if (StringUtils2.isEqual(tag, "AssignedFragment")) {
                try {
                    fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find." + tag).newInstance();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment." + tag).newInstance();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            transaction.add(R.id.frmContent, fragment, tag);
        }

        // Unlike showFragment, a fragment already on the stack is neither moved to the top nor
        // hidden behind anything; only currentFragment changes.
        if (!AppConfig.fragmentStack.contains(fragment)) {
            transaction.hide(currentFragment);
            AppConfig.fragmentStack.add(fragment);
        }
        currentFragment = fragment;
        return fragment;
    }

    /**
     * Both branches load from com.telnobex.sq.sh.fragment.find, so every tag passed here must name a
     * class in that package.
     */
    BaseFragment attachFindFragment(FragmentTransaction transaction, FragmentManager fm, String tag) {
        BaseFragment fragment;

        fragment = (BaseFragment) fm.findFragmentByTag(tag);

        if (fragment == null) {
            if (StringUtils2.isEqual(tag, "AssignedFragment")) {
                try {
                    fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find." + tag).newInstance();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find." + tag).newInstance();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            transaction.add(R.id.frmContent, fragment, tag);
        }

        // Stack handling is the same as in attachFragment.
        if (!AppConfig.fragmentStack.contains(fragment)) {
            transaction.hide(currentFragment);
            AppConfig.fragmentStack.add(fragment);
        }
        currentFragment = fragment;
        return fragment;
    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes passRes) {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showLoginDetail(LoginResponeBean loginResponeBean) {
        Toast.makeText(this, loginResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void showAuthError(ErrorInfo errorInfo) {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    /**
     * Builds a new loading dialog on each call, so each caller owns and must dismiss its own.
     */
    @Override
    public Dialog getDialog() {
        return DialogFactory.createLoadingDialog(this, "正在加载，请稍候...");
    }

    /**
     * Puts the status bar back to the app's main colour with dark icons after a page changed it.
     */
    @Override
    public void setupStatusBar() {
        // LOLLIPOP is API 21, so this runs on API 22 and above only.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getDecorView().setSystemUiVisibility(0);
            int color = getResources().getColor(R.color.main_color);
            getWindow().setStatusBarColor(color);
            StatusBarUtil.setLightMode(this);
        }
    }

    /**
     * 根据推送的数据打开对应报表
     */
    private void openReportFromPush(Activity activity, UMessage msg, String modelType, String askId, String afterChar) {
        // Defaults to a CatesDateParam for all stores; the path checks below pick its askKey.
        BaseParam2 queryLogic = new CatesDateParam();
        // These defaults stay unless the final else replaces queryLogic with a ReportQuery.
        queryLogic.MainName = msg.text;
        queryLogic.name = "所有门店";
        queryLogic.rptid = askId;
        queryLogic.vtype = "1";

        Intent intent = new Intent(activity, ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("RptName", msg.text);
        // The first match wins: topspxsAnalysisPath is tested with contains, the others with
        // endsWith, and a value matching none opens the report by its URL and UID.
        if (AppConfig.topspxsAnalysisPath.contains(afterChar)) {
            queryLogic.askKey = AppConfig.apiKeyN;
        } else if (AppConfig.spycAnalysisPath.endsWith(afterChar)) {
            queryLogic.askKey = AppConfig.apiKeyL;
        } else if (AppConfig.ssspxsAnalysisPath.endsWith(afterChar)) {
            queryLogic.askKey = AppConfig.apiKeyM;
        } else if (AppConfig.sxsdxsAnalysisPath.endsWith(afterChar)) {
            queryLogic.askKey = AppConfig.apiKeyJ;
        } else if (AppConfig.ssyjAnalysisPath.endsWith(afterChar)) {
            queryLogic.askKey = AppConfig.apiKeyK;
        } else if (AppConfig.sxpdAnalysisPath.endsWith(afterChar)) {
            queryLogic.askKey = AppConfig.apiKeyI;
        } else if (AppConfig.yjzbAnalysisPath.endsWith(afterChar)) {
            queryLogic.askKey = AppConfig.apiKeyH;
        } else {
            ReportQuery reportQuery = new ReportQuery();
            queryLogic = reportQuery;
            queryLogic.MainName = msg.text;
            reportQuery.RptUrl = afterChar;
            reportQuery.RptUID = askId;
            queryLogic.rptid = askId;
            bundle.putString("RptUID", askId);
            bundle.putString("RptUrl", afterChar);
        }
        // Only askKey and rptid from queryLogic reach ReportActivity, together with RptName and,
        // for the URL case, RptUID and RptUrl.
        bundle.putString("askKey", queryLogic.askKey);
        bundle.putString("rptid", queryLogic.rptid);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    /**
     * Routes the "data" bundle of the current intent to a page by its message type and the push
     * extras, then removes the bundle so the same notification is not routed twice.
     */
    public void handlePushIntent() {
        // Nothing is routed while a location error page is up, and the bundle is kept for a later
        // call.
        if (mapErrShown || timeoutMapErrShown) return;
        new StringBuilder().append("==============receiveMSG=========我是Home消息================================ \n")
                .append(getIntent().getAction());

        // The bundle has three keys: "message" is the type, "content" the notification JSON read
        // into a UMessage, and "url" the number passed to MessageActivity.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (null != bundle) {
            String type = bundle.getString("message");
            new StringBuilder().append("============receiveMSG2===========我是Home消息===============message================= \n")
                    .append(type);

            UMessage msg = null;
            String afterChar = "";
            String modelType = "", askId = "", custom = "";
            String dataStr = bundle.getString("content");
            new StringBuilder().append("=======receiveMSG3================我是Home消息===============content================= \n")
                    .append(dataStr);
            try {
                if (!StringUtils2.isEmpty(dataStr)) {
                    JSONObject dataJson = new JSONObject(dataStr);
                    msg = new UMessage(dataJson);
                    // The extra map supplies custom, modelType, askId and afterChar; without it
                    // only msg.custom is read.
                    if (null != msg.extra) {
                        custom = msg.extra.get("custom");
                        modelType = msg.extra.get("modelType");
                        askId = msg.extra.get("askId");
                        afterChar = msg.extra.get("afterChar");
                    } else {
                        custom = msg.custom;
                    }

                }
                // notify opens DiscussActivity with type 3, message goes by custom and modelType,
                // sale becomes navigate code 36, and any other type opens nothing.
                if (type != null) {
                    if ("notify".equals(type)) {
                        Intent intent = new Intent(HomeActivity.this, DiscussActivity.class);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    } else if ("message".equals(type)) {
                        // Example: custom "1" with modelType "10" and an askId opens the report;
                        // custom "1" with modelType "13" and an askId opens nothing; a missing
                        // modelType or askId falls back to MessageActivity.
                        if (!StringUtils2.isEmpty(custom)) {
                            if ("1".equals(custom)) {
                                if (!StringUtils2.isEmpty(modelType) && !StringUtils2.isEmpty(askId)) {
                                    if ("10".equals(modelType)) {//报表
                                        openReportFromPush(HomeActivity.this, msg, modelType, askId, afterChar);
                                    } else if ("11".equals(modelType)) {
                                        Intent intent = new Intent(HomeActivity.this, Assistant_DataCollegeActivity.class);
                                        intent.putExtra("name", msg.text);
                                        intent.putExtra("id", askId);
                                        startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(HomeActivity.this, MessageActivity.class);
                                    // A "url" value that is not a number throws
                                    // NumberFormatException, which the general catch below logs.
                                    intent.putExtra("flag", Integer.parseInt(bundle.getString("url")));
                                    startActivity(intent);
                                }
                            } else if ("2".equals(custom)) {
                                if (!StringUtils2.isEmpty(modelType) && !StringUtils2.isEmpty(askId)) {
                                    if ("12".equals(modelType)) {
                                        startActivity(new Intent(HomeActivity.this, ServiceDynamicsActivity.class));
                                    }
                                } else {
                                    Intent intent = new Intent(HomeActivity.this, MessageActivity.class);
                                    intent.putExtra("flag", Integer.parseInt(bundle.getString("url")));
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(HomeActivity.this, MessageActivity.class);
                                intent.putExtra("flag", Integer.parseInt(bundle.getString("url")));
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(HomeActivity.this, MessageActivity.class);
                            intent.putExtra("flag", Integer.parseInt(bundle.getString("url")));
                            startActivity(intent);
                        }

                    } else if ("sale".equals(type)) {
                        PageRequest pageRequest = new PageRequest(36);
                        pageRequest.payload = bundle;
                        navigate(pageRequest);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception exp) {
                // A failure to parse or open anything is logged, and the bundle is still removed
                // afterwards.
                Logs.logError("HomeActivity:通知栏" + exp.getMessage());
            }

            // Runs even when nothing opened, so onStart does not try the same extras again.
            getIntent().removeExtra("data");//清空数据
        }
    }

    /**
     * Plays one splash ad: already-played ids are filtered out, choosePlay picks and records the
     * next, and the play type picks the activity.
     */
    public void showSplash(String openid, TaskInfo taskInterest) {

        List<PlayInfo> broadcastList = taskInterest.getPlayList();
        // filterUnplayed returns null for a missing or empty list, which the next line treats as
        // nothing to play.
        broadcastList = filterUnplayed(broadcastList);
        if (broadcastList == null || broadcastList.size() == 0) return;
        PlayInfo broadcastInfo = choosePlay(openid, broadcastList);
        // Play type 0 opens the image page, 1 the video page, and 2 the mediated page only when
        // TTAdSdk reports ready; any other type opens nothing even though choosePlay has already
        // recorded it.
        if (broadcastInfo == null) return;
        // 按播放类型启动对应的开屏广告页面
        if (broadcastInfo.getPlayType() == 0) {
            startActivity(new Intent(this, SplashImageActivity.class));
        } else if (broadcastInfo.getPlayType() == 1) {
            startActivity(new Intent(this, SplashVideoActivity.class));
        } else if (broadcastInfo.getPlayType() == 2) {
            if (TTAdSdk.isSdkReady()) {
                startActivity(new Intent(this, MediationSplashActivity.class));
            }
        }

    }

    /**
     * 过滤掉已记录播放过的广告
     */
    private List<PlayInfo> filterUnplayed(List<PlayInfo> rawList) {
        // A null or empty input returns null rather than an empty list.
        if (rawList == null || rawList.size() == 0) return null;
        String played = AdsPlayStore.getNoInterestIds();
        List<PlayInfo> kept = new ArrayList<>();
        for (PlayInfo item : rawList) {
            // Keeps items whose id is not a whole entry of the stored string: stored "7,9," with
            // ids 7 and 8 keeps only 8, and stored "17," keeps 7.
            if (("," + played).indexOf("," + item.getPlayId() + ",") == -1) {
                kept.add(item);
            }
        }
        return kept;
    }

    /**
     * Sends an analytics event whose map holds the user and org ids, the real name, a fixed
     * playType and the given resource id.
     */
    private void trackEvent(String eventId, String resId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ymId", AppSession.getUserId());
        map.put("name", AppSession.getRealName());
        map.put("orgId", AppConfig.loginOrgId);
        map.put("userId", AppConfig.userId);
        map.put("playType", "hybj");
        map.put("resId", resId);
        MobclickAgent.onEventObject(this, eventId, map);
    }

    /**
     * Replaces any earlier client so only one delivers fixes to the shared listener, then starts
     * it if location is granted or asks for it when fences are on.
     */
    public void startLocationTracking() {
        // 开启定位
        try {
            // The old client is stopped and unhooked first, so a fence reload does not leave two
            // clients sending fixes.
            if (locationClient != null) {
                locationClient.stop();
                locationClient.unRegisterLocationListener(locationListener);
            }
            // Privacy consent is declared before the client is constructed.
            LocationClient.setAgreePrivacy(true);
            locationClient = new LocationClient(getApplicationContext());
            //注册监听函数
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            // bd09ll coordinates at a 3000 ms scan span, the same coordinate system the fence
            // points are compared in.
            option.setScanSpan(3000);
            locationClient.setLocOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 已有定位权限时直接开启定位
        if (hasLocationPermission()) {
            // A failed setup above leaves the old client or null, so the start is skipped when no
            // client exists.
            if (locationClient != null)
                locationClient.start();
        } else {
            // 电子围栏启用时请求定位权限
            if (SharedPrefs.getPreferences(HomeActivity.this).getInt("ELECTRONIC_FENCE", 0) == 1) {
                showLocationPermissionDialog();
            }
        }
    }

    /**
     * Passes the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Starts tracking only when both location permissions are now held; granting one of them is
     * not enough.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 获得定位权限后开始定位
            if (locationClient != null && locationListener != null) {
                locationClient.registerLocationListener(locationListener);
                locationClient.start();
            }
        }
    }

    /**
     * The dialog is reopened only for fine location, so a denial of both opens it once; a storage
     * denial opens the app settings dialog instead.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        for (String perm : perms) {
            if (perm.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                continue;
            } else if (perm.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showLocationPermissionDialog();
            } else if (perm.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 引导跳转到设置界面更改权限
                new AppSettingsDialog.Builder(this).setTitle("应用需要权限")
                        .setRationale("如果没有请求的权限，此应用可能无法正常工作。打开应用设置以修改应用权限。")
                        .build().show();
            }
        }
    }
}
