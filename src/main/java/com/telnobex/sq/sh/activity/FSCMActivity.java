/*
 * Shows a web page in a JAWebView under a title bar with back and right-hand buttons, and bridges
 * that page to native code. onCreate reads the target url and title, and init binds views,
 * registers JsBridge as "android", shows a waiting dialog and asks the presenter for user info.
 * When showUserInfoData delivers that data, the page loads; each onPageLoaded then closes the
 * dialog and sends initData with the token, the user id and the server url. Back either finishes
 * the activity or asks the page to go back, depending on closeOnBack. onPause reports dwell time
 * to analytics.
 */
package com.telnobex.sq.sh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.presenter.SessionExpiredHandler;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.WaitingDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.config2.AppConfig;

import callback.ErrorInfo;

import failure.PageRequest;

import wendu.dsbridge.DWebView;

public class FSCMActivity extends BaseActivity implements MainView, JAWebView.WebViewListener, WaitingDialog.BackPressCallback {
    /**
     * Static, so it is shared by every instance and the latest showUserInfoData call overwrites
     * it; onPageLoaded reads its id for initData.
     */
    private static Data userData;
    /**
     * Created in init and detached in onDestroy; its callbacks arrive through the MainView methods
     * below.
     */
    public SettingsView presenter;
    /**
     * Either an absolute address starting with "http" or a path appended to
     * AppConfig.companyServerUrl; comes from the intent extra "url" or from saved state.
     */
    public String url;
    public String pageName;
    /**
     * Set only by JsBridge.setRightAction; until then onRightClick sends the text null, since Java
     * string concatenation turns a null reference into "null".
     */
    public String rightActionParam;
    @BindView(R.id.wbvCommondity)
    JAWebView jwbvCommondity;
    @BindView(R.id.fscm_rl)
    RelativeLayout fscm_rl;
    @BindView(R.id.assistant_back)
    RelativeLayout assistant_back;
    @BindView(R.id.assistant_title)
    TextView assistant_title;
    @BindView(R.id.assistant_more)
    TextView assistant_more;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    /**
     * Copied from url once user data arrives, and doubles as a flag: onPageLoaded sends initData
     * only when this is non-empty, which is after userData has been set.
     */
    String pendingData;
    View rootView;
    JsBridge jsBridge;
    /**
     * True means back finishes the activity; false means back asks the page's goBack().
     * setBarTitle sets it to false and onLoadError sets it to its closeEnable argument.
     */
    private boolean closeOnBack = true;

    /**
     * Closes every dialog DialogHelper tracks, including the waiting dialog opened in init.
     */
    private static void dismissLoading() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * evaluateJavascript hands back the result JSON-encoded, so a string returned by JS arrives
     * with its quotes. If goBack() returns back, value is "\"back\"" and the activity finishes;
     * any other value, including "null", keeps it open.
     */
    private void handleBackResult(String value) {
        if (!TextUtils.isEmpty(value) && value.equals("\"back\"")) {
            finish();
        }
    }

    private void onBackClick(View v) {

        if (closeOnBack) {
            finish();
        } else {
            // The page decides whether it can step back inside itself; only the value handed to
            // handleBackResult can close the activity.
            jwbvCommondity.evaluateJavascript("javascript:goBack()", value -> {
                handleBackResult(value);
            });
        }
    }

    private void onRightClick(View v) {
        // If rightActionParam is 42, the page receives javascript:onClickRight('42').
        String urlRight = "javascript:onClickRight('" + rightActionParam + "')";
        jwbvCommondity.loadUrl(urlRight);
    }
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * The order matters: views must be bound before any view is used, and the bridge and listener
     * must be in place before anything loads. The page url is not loaded here; loading waits for
     * the presenter's user-info callback.
     */
    private void init() {
        ButterKnife.bind(this);

        jwbvCommondity.registenerListener(this);

        // Remote WebView debugging is turned on only when the app is built with the debuggable
        // flag.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        jsBridge = new JsBridge(this);
        jwbvCommondity.addJavascriptInterface(jsBridge, "android");
        presenter = new SqApiPresenter(this);
        // Passing this as the back-press callback routes a back press during the dialog to
        // onBackPressRequested.
        DialogHelper.getInstance().showWaitingDialogWithText(this, "", this);
        presenter.loadAppUserInfo(AppConfig.accessToken, 0);

        if (pageName != null) {
            assistant_title.setText(pageName);
        }

        jwbvCommondity.getSettings().setDisplayZoomControls(false);

        assistant_back.setOnClickListener(v -> {

            onBackClick(v);
        });
        // The right button starts visible with empty text until the page calls setRightAction or
        // isShow.
        assistant_more.setVisibility(View.VISIBLE);
        assistant_more.setText("");
        assistant_more.setOnClickListener(v -> {
            onRightClick(v);
        });
    }

    @Override
    public void showFormatError(ErrorInfo errorInfo) {

    }

    @Override
    public void showRequestError(ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTimeoutError(ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFailure(ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showConnectError(ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInActivity(Activity topActivity) {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showEmptyError(ErrorInfo errorInfo) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo errorInfo, boolean flag) {

    }

    @Override
    public void showRequestFailed(ErrorInfo errorInfo) {

    }



    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void navigate(PageRequest action) {

    }

    @Override
    public void showCodeResult(CodeBody data) {

    }

    @Override
    public void showCodeBody(CodeBody data) {

    }

    @Override
    public void dismissAll() {

    }

    /**
     * Sends initData with an empty user id to whatever page is currently shown, then always loads
     * companyServerUrl plus url; unlike showUserInfoData it does not check for an absolute
     * address.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        String url1 = AppConfig.companyServerUrl + url;

        Toast.makeText(this, userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();


        jwbvCommondity.loadUrl("javascript:initData('" + AppConfig.accessToken + "','','" + AppConfig.companyServerUrl + "')");

        jwbvCommondity.loadUrl(url1);

    }

    @Override
    public void showUserManage(UserManageBean userInfoResponeBean) {

    }

    @Override
    public void showUserInfoData(Data data) {
        // Sets the static field, so every instance sees this data.
        this.userData = data;
        // From here on, onPageLoaded will send initData after each page load.
        pendingData = url;
        String url1 = AppConfig.companyServerUrl + url;

        if (url.startsWith("http")) {
            jwbvCommondity.loadUrl(url);
        } else {
            jwbvCommondity.loadUrl(url1);
        }
    }

    @Override
    public void showIoError(ErrorInfo error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {
        Toast.makeText(this, updatePwdResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {
        Toast.makeText(this, barCodeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> lstDatas) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl dataInfo) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> dataInfo) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data appUrlData) {

    }

    @Override
    public void showFenceResult(ElectronicFence electronicFence) {

    }

    @Override
    public void showPhoneResult(PhoneBody data) {

    }

    @Override
    public void showPhoneDetail(PhoneBody data) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> list) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> dataList) {

    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {
        Toast.makeText(this, storeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean navigationResponeBean) {
        Toast.makeText(this, navigationResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {
        Toast.makeText(this, quickReportHeadResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> lstcollectTree) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean reportsCommitResponeBean) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean reportsCommitResponeBean) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data node) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {
        Toast.makeText(this, reportTreeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> treeResult) {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showDataError(ErrorInfo errorInfo) {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> lstdata) {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> lstData) {

    }

    @Override
    public void showRetryError(ErrorInfo error) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean bean) {

    }

    @Override
    public void showAuthError(ErrorInfo errorInfo) {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean data) {
        Toast.makeText(this, data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoginResult(LoginResponeBean data) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean data) {
        Toast.makeText(this, data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAbortError(ErrorInfo errorInfo) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean isUpdate) {

    }

    /**
     * supportRequestWindowFeature must run before setContentView, and init must follow
     * setContentView because ButterKnife needs the inflated views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.fragment_assistant);

        url = getIntent().getStringExtra("url");

        pageName = getIntent().getStringExtra("name");


        // On recreation the saved values replace the intent extras read just above.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            pageName = savedInstanceState.getString("name");
        }


        init();
    }


    /**
     * Detaching the presenter stops late network callbacks from reaching this view; the JS
     * interface is removed before the base class tears down.
     */
    @Override
    public void onDestroy() {

        if (presenter != null)
            presenter.detachView();

        jwbvCommondity.removeJavascriptInterface("android");

        super.onDestroy();
    }

    private long pauseTime;

    private long resumeTime;
    /**
     * Runs only when AppSession holds an app id. The dwell time is pause time minus the last
     * resume time, in whole seconds (90500 ms gives 90). It is sent as the "apply_dwell_time"
     * event with the app id, name and org id. Clearing the app info afterwards means later pauses
     * only log until an app id is set again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (AppSession.hasAppId()) {
        pauseTime = System.currentTimeMillis();
        long stopTime = pauseTime - resumeTime;
        LogUtils.log("应用退出："+AppSession.getAppName());
          Map<String,Object> map=new HashMap<>();
          map.put("ym_id",AppSession.getAppId()) ;
          map.put("name",AppSession.getAppName()) ;
          map.put("orgid",AppConfig.loginOrgId) ;
          map.put("time",TimeUnit.MILLISECONDS.toSeconds(stopTime)) ;
        MobclickAgent.onEventObject(this, "apply_dwell_time", map);
        AppSession.clearAppInfo();
        }else {
            LogUtils.log("其他页面进入 不上报友盟");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reset on each resume, so the reported span covers only the last foreground period.
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Restored in onCreate so a recreated activity reloads the same page and title.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("name", pageName);
    }

    /**
     * Code 500 shows a network timeout message, 404 an address-not-found message, and any other
     * code a server error message. The error layout replaces the web view, and closeEnable becomes
     * the back-button mode as well as the return value.
     */
    @Override
    public boolean onLoadError(Boolean closeEnable, int code) {
        if (code == 500) {
            report_error_txtv.setText("网络请求超时，请检查您的网络");
        } else if (code == 404) {
            report_error_txtv.setText("未找到地址，请稍候重试");
        } else {
            report_error_txtv.setText("服务器异常，请稍候重试");
        }
        emp_ll.setVisibility(View.VISIBLE);
        jwbvCommondity.setVisibility(View.GONE);

        this.closeOnBack = closeEnable;

        return closeEnable;
    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showStatus(String msg, boolean isRight) {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void onShowCustomView(View view) {

    }

    @Override
    public void onCustomViewHidden() {

    }

    /**
     * Returns no dialog.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showInfo(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void onDownloadRequested(String downloadUrl) {

    }

    @Override
    public void showOtherError(ErrorInfo errorInfo) {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean bean) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void onFileDownload(String downloadPath, String fileName) {

    }

    @Override
    public void showInvalidError(ErrorInfo errorInfo) {

    }

    @Override
    public void onHandleMessage(Message message) {

    }


    /**
     * Runs on every page load. The loading dialog closes one second later, whether or not initData
     * is sent. Once user data has arrived, each navigation sends initData again with the token,
     * user id and server url.
     */
    @Override
    public void onPageLoaded(String url) {
        handler.postDelayed(()->{
            dismissLoading();

        },1000);



        if (pendingData == null || "".equals(pendingData))
            return;

        String callBackFuncName = "javascript:initData('" + AppConfig.accessToken + "','" + userData.getId() + "','" + AppConfig.companyServerUrl + "')";

        jwbvCommondity.evaluateJavascript(callBackFuncName, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    @Override
    public void onPageReset() {

    }

    /**
     * 重写 onbackPressed 方法
     */
    @Override
    public void onBackPressed() {
        assistant_back.callOnClick();

    }

    /**
     * A back press while the waiting dialog shows only closes dialogs and leaves the activity
     * open.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }


    /**
     * Exposed to the page as window.android. It holds the activity through a WeakReference so the
     * WebView's script object does not keep the activity alive. JavascriptInterface methods run on
     * a WebView background thread, so view changes are posted to the view's thread.
     */
    public static class JsBridge {

        WeakReference<FSCMActivity> activityRef;

        JsBridge(FSCMActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @JavascriptInterface
        // 供JS调用的Java代码必须加@JavascriptInterface注解
        public void closePage() {
            FSCMActivity activity = activityRef.get();
            activity.finish();
        }

        @JavascriptInterface
            // 供JS调用的Java代码必须加@JavascriptInterface注解
        public boolean setDevice() {
            return (true);
        }

        @JavascriptInterface
            // 供JS调用的Java代码必须加@JavascriptInterface注解
        public String getToken() {

            FSCMActivity activity = activityRef.get();

            String url = "javascript:onCallbackToken('" + AppConfig.accessToken + "')";

            activity.jwbvCommondity.post(new Runnable() {
                @Override
                public void run() {
                    activity.jwbvCommondity.loadUrl(url);
                }
            });

            return AppConfig.accessToken;
        }

        @JavascriptInterface
        public void getImg(String url) {

            String imgTag = "<img src=\"file://" + url + "\" height=\"70\" width=\"70\"/>";

            FSCMActivity activity = activityRef.get();
            String url2 = "javascript:setImg('" + imgTag + "')";
            activity.jwbvCommondity.post(() -> activity.jwbvCommondity.loadUrl(url2));
        }

        @JavascriptInterface
            //传递参数
        public void isShow(String s) {

            if (!TextUtils.isEmpty(s) && s.equals("1")) {

                activityRef.get().assistant_more.post(new Runnable() {
                    @Override
                    public void run() {
                        activityRef.get().assistant_more.setVisibility(View.VISIBLE);
                    }
                });

            } else {
                activityRef.get().assistant_more.post(new Runnable() {
                    @Override
                    public void run() {
                        activityRef.get().assistant_more.setVisibility(View.GONE);
                    }
                });
            }


        }

        @JavascriptInterface
        public void setBarTitle(String s) {
            FSCMActivity activity = activityRef.get();
            if (activity.assistant_title != null) {
                activity.assistant_title.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.assistant_title.setText(s);
                    }
                });
            }
            activity.closeOnBack = false;
        }

        @JavascriptInterface
        public void setRightAction(String text, String param) {
            activityRef.get().rightActionParam = param;
            activityRef.get().assistant_more.post(new Runnable() {
                @Override
                public void run() {
                    activityRef.get().assistant_more.setText(text);
                }
            });
        }

        @JavascriptInterface
        public void loginOut() {
            SessionExpiredHandler.getInstance().showDialog("登录已过期，请重新登录");
        }


    }
}
