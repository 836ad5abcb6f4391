/*
 * Shows a JAWebView page inside a fragment with a title bar, a back button and a "more" button,
 * and lets page scripts call back into the app. onCreateView inflates the layout once, restores
 * url and name, and runs initViews, which binds the views and registers the bridge. With an access
 * token, a presenter loads the user's info behind a waiting dialog, and showUserInfoData then
 * loads the page. Without a token, url is loaded directly, or an error is reported. onPageLoaded
 * closes dialogs after a delay, and onPause reports time spent to analytics. Most MainView
 * callbacks do nothing or show a long toast.
 */
package com.telnobex.sq.sh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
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
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.config2.AppConfig;
import callback.ErrorInfo;
import failure.ActivityCallback;
import failure.PageRequest;

import wendu.dsbridge.DWebView;

public class AssistantFragment extends BaseFragment implements MainView, JAWebView.WebViewListener, WaitingDialog.BackPressCallback {


    /**
     * Created only in initViews' token branch and otherwise null, which is why onDestroyView
     * checks it before detaching.
     */
    public SettingsView presenter;
    /**
     * Page address, either absolute (starting with "http") or relative to
     * AppConfig.companyServerUrl; it is kept across recreation through the saved-instance-state
     * key "url".
     */
    public String url;
    JavascriptBridge jsBridge;
    public static final String CLASS_NAME = AssistantFragment.class.getName();
    public static final String TAG = "AssistantFragment";

    @BindView(R.id.assistant_back)
    RelativeLayout assistant_back;
    @BindView(R.id.assistant_title)
    TextView assistant_title;
    @BindView(R.id.assistant_more)
    TextView assistant_more;
    @BindView(R.id.wbvCommondity)
    JAWebView jwbvCommondity;

    /**
     * Title text; when null the layout's own title is left in place.
     */
    public String name;

    /**
     * Static, so it is shared by every instance; written by showUserInfoData and read in
     * onPageLoaded for the id passed to the page's initData.
     */
    private static Data userData;

    /**
     * onResume stamps resumeTime and onPause stamps pauseTime; their difference is the dwell time
     * sent to analytics.
     */
    private long pauseTime;
    private long resumeTime;

    /**
     * onPageLoaded injects initData only when this holds a non-empty string.
     */
    String pendingScript;

    /**
     * Kept across onCreateView calls so the layout is inflated once and then reused.
     */
    View rootView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void showIoError(ErrorInfo errorInfo) {

    }

    /**
     * These error callbacks show the ErrorInfo message in a long toast; several siblings below
     * have empty bodies.
     */
    @Override
    public void showAbortError(ErrorInfo errorInfo) {
        Toast.makeText(getContext(), errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInvalidError(ErrorInfo errorInfo) {
        Toast.makeText(getContext(), errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDownloadRequested(String msg) {
    }

    @Override
    public void showErrorWithFlag(ErrorInfo errorInfo, boolean showErrorLayout) {
    }

    @Override
    public void showConnectError(ErrorInfo errorInfo) {
    }


    private void initViews(View v) {
        ButterKnife.bind(this, v);
        jwbvCommondity.registenerListener(this);

        // Remote debugging of web contents is turned on only when the app is built with the
        // debuggable flag.
        DWebView.setWebContentsDebuggingEnabled((v.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        jsBridge = new JavascriptBridge(this);
        // Page scripts reach the bridge's @JavascriptInterface methods through the global name
        // "myWebViewSecond".
        jwbvCommondity.addJavascriptInterface(jsBridge, "myWebViewSecond");
        // With a token, the page load waits for the user-info request; showUserInfoData performs
        // it once the data arrives.
        if (!TextUtils.isEmpty(AppConfig.accessToken)) {
            presenter = new SqApiPresenter(this);
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
            presenter.loadAppUserInfo(AppConfig.accessToken, 0);
        } else {
            // Casting to RelativeLayout.LayoutParams requires the web view's parent to be a
            // RelativeLayout; 10dp margins are set on the left and right only.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jwbvCommondity.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dp2px(10.0F), 0, DensityUtil.dp2px(10.0F), 0);
            jwbvCommondity.setVerticalScrollBarEnabled(false);
            if (TextUtils.isEmpty(url)) {
                // Reports error number 1 with b true; onLoadError navigates away only when hosted
                // by ReportActivity or LoginActivity.
                onLoadError(true, 1);
            } else {
                jwbvCommondity.loadUrl(url);
            }
        }

        if (name != null) assistant_title.setText(name);

        jwbvCommondity.getSettings().setDisplayZoomControls(false);


        assistant_back.setOnClickListener(this::onBackClicked);
        assistant_more.setOnClickListener(this::onMoreClicked);
    }

    private boolean isYizhanUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            String[] split = url.split("/");
            if (split.length < 2) {
                return false;
            } else {
                String parent = split[split.length - 2];
                return "yizhan".equals(parent);
            }
        }
    }

    private void onBackClicked(View view) {
        // Web history is used only when it exists, the user is logged in and the current page is
        // not under a yizhan folder; otherwise the host activity handles action 17.
        if (jwbvCommondity.canGoBack() && !TextUtils.isEmpty(AppConfig.accessToken) && !isYizhanUrl(jwbvCommondity.getUrl())) {
            jwbvCommondity.goBack();
        } else {
            PageRequest pageRequest = new PageRequest();
            // The host activity must implement ActivityCallback, or the cast throws
            // ClassCastException.
            pageRequest.action = 17;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }

    }

    @Override
    public void showUserInfo(UserInfoResponeBean user) {
        // Plain concatenation, so url must be relative here; an absolute url is handled only in
        // showUserInfoData.
        String postUrl = AppConfig.companyServerUrl + url;

        Toast.makeText(getContext(), user.getBody().getInfo(), Toast.LENGTH_LONG).show();


        // The javascript: URL runs in the document currently shown, with an empty second argument,
        // before postUrl replaces it on the next line.
        jwbvCommondity.loadUrl("javascript:initData('" + AppConfig.accessToken + "','','" + AppConfig.companyServerUrl + "')");
        jwbvCommondity.loadUrl(postUrl);

    }


    public static class JavascriptBridge {

        WeakReference<AssistantFragment> fragmentRef;

        JavascriptBridge(AssistantFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void getImg(final String imgs) {
            final String imgUrl = "<img src=\"file://" + imgs + "\" height=\"70\" width=\"70\"/>";
            AssistantFragment fragment = fragmentRef.get();
            String url = "javascript:setImg('" + imgUrl + "')";
            fragment.jwbvCommondity.post(() -> fragment.jwbvCommondity.loadUrl(url));
        }

        @JavascriptInterface
        public boolean setDevice() {
            return true;
        }

        @JavascriptInterface
        public void isShow(String text) {
            // Only the exact text "1" shows the more button; null, empty or any other value hides
            // it.
            if (!TextUtils.isEmpty(text) && text.equals("1")) {
                fragmentRef.get().assistant_more.post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentRef.get().assistant_more.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                fragmentRef.get().assistant_more.post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentRef.get().assistant_more.setVisibility(View.GONE);
                    }
                });
            }

        }

        @JavascriptInterface
        public void updateTitle(final String text) {

            final AssistantFragment fragment = fragmentRef.get();
            // The title is checked before posting, since the bridge can be called while the
            // fragment's views are unbound.
            if (fragment.assistant_title != null) {

                fragment.assistant_title.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.assistant_title.setText(text);
                    }
                });
            }
        }

        @JavascriptInterface
        public String getToken() {
            // Returns the current raw token, which may be null or empty when no user is logged in.
            return AppConfig.accessToken;
        }

        @JavascriptInterface
        public void goBack() {
            AssistantFragment fragment = fragmentRef.get();

            PageRequest pageRequest = new PageRequest();
            // Asks the host activity to handle action 34, which differs from the toolbar back
            // button's action 17.
            pageRequest.action = 34;
            ((ActivityCallback) fragment.getActivity()).navigate(pageRequest);

        }

    }

    @Override
    public void showPasswordResult(com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean pwd) {
        Toast.makeText(getContext(), pwd.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPhoneResult(PhoneBody phoneBody) {
    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public void showOtherError(ErrorInfo errorInfo) {

    }

    @Override
    public void showRequestError(ErrorInfo errorInfo) {
        Toast.makeText(getContext(), errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAuthError(ErrorInfo errorInfo) {

    }

    @Override
    public void showRetryError(ErrorInfo errorInfo) {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        Toast.makeText(getContext(), errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressRequested() {
        // Called by the waiting dialog when back is pressed, so every dialog from DialogHelper is
        // closed.
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showFormatError(ErrorInfo errorInfo) {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean logoutResponeBean) {
        Toast.makeText(getContext(), logoutResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLogoutLoading() {
    }

    @Override
    public void showInfo(String errmsg) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes updateUserInfoRes) {
    }

    @Override
    public void showFailure(ErrorInfo errorInfo) {
        Toast.makeText(getContext(), errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showDataError(ErrorInfo errorInfo) {
        Toast.makeText(getContext(), errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRequestFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> datas) {

    }

    @Override
    public void showEmptyError(ErrorInfo errorInfo) {
    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> datas) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> datas) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean userCardBean) {
    }

    @Override
    public void showStoreResult(StoreResponeBean userCardBean) {
        Toast.makeText(getContext(), userCardBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean userCardBean) {
        Toast.makeText(getContext(), userCardBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTaskListPage(TaskpeopleResponList taskList) {
    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {
    }

    @Override
    public void navigate(PageRequest pageRequest) {
    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void hideDialog() {
    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void showReportAppList(List<SelectReportData> data) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> datas) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data) {
    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskList){

    }

    @Override
    public void showCodeResult(CodeBody codeBody) {
    }

    @Override
    public void showAppUrl(SelectAppGetUrl selectAppGetUrl) {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showReportAppListResult(com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean reportAppListBean) {
    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> datas) {



    }


    @Override
    public void showCollectDetail(ReportCollectResponeBean reportCollectResponeBean) {
    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody) {
    }

    @Override
    public void showCollectResult(ReportCollectResponeBean reportCollectResponeBean) {
    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {
        Toast.makeText(getContext(), reportTreeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> datas) {

    }

    @Override
    public void showLoginResult(LoginResponeBean loginResult) {
    }

    @Override
    public void showLoginDetail(LoginResponeBean loginResult) {
        Toast.makeText(getContext(), loginResult.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTimeoutError(ErrorInfo errorInfo) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {
        Toast.makeText(getContext(), barCodeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {
    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> datas) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {
        Toast.makeText(getContext(), quickReportHeadResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStatus(String msg, boolean show) {
    }

    @Override
    public void showFenceResult(ElectronicFence electronicFence) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean show) {

    }

    @Override
    public void onFileDownload(String url, String path) {

    }

    @Override
    public void showUserInfoData(Data data) {
        // Stored statically before loading, so onPageLoaded can read the user id.
        userData = data;
        String postUrl = AppConfig.companyServerUrl + url;
        // Any url starting with "http" (including "https") is loaded unchanged, while
        // "page/index.html" becomes companyServerUrl + "page/index.html". A null url takes the
        // else branch, where concatenation appends the text "null".
        if (url != null && url.startsWith("http")) {
            jwbvCommondity.loadUrl(url);
        } else {
            jwbvCommondity.loadUrl(postUrl);
        }
    }

    @Override
    public void getUserInfoCompleted() {

    }

    /**
     * 点击更多
     */
    private void onMoreClicked(View view) {
        // Calls the page's publishProgram function and passes its JSON-encoded return value to
        // logResult.
        jwbvCommondity.evaluateJavascript("javascript:publishProgram()", s -> logResult(s));
    }

    private static void logResult(String s) {
        new StringBuilder().append(" s ").append(s);
    }

    /**
     * Static so the delayed lambda in onPageLoaded can call it without needing the fragment.
     */
    private static void hideLoading2() {
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showInActivity(Activity activity) {
    }

    @Override
    public void onFragmentMessage(Message msg) {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof MessageActivity) {
            // The contains check keeps each instance in MessageActivity's backStack at most once.
            if (!((MessageActivity) getActivity()).backStack.contains(this)) {
                ((MessageActivity) getActivity()).backStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);

        // Later calls reuse the same view, but initViews still runs each time, so binding,
        // listeners and the bridge are set up again.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_assistant, container, false);
        }

        // Saved values replace whatever url and name were assigned before recreation.
        if (savedInstanceState != null) {

            url = savedInstanceState.getString("url");
            name = savedInstanceState.getString("name");
        }

        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onPause() {
        super.onPause();
        //统计应用数据
        if (AppSession.hasAppId()) {
            LogUtils.log("应用退出：" + AppSession.getAppName());
            pauseTime = System.currentTimeMillis();
            long timeDif = pauseTime - resumeTime;
            Map<String, Object> params = new HashMap<>();
            params.put("ym_id", AppSession.getAppId());
            params.put("name", AppSession.getAppName());
            params.put("orgid", AppConfig.loginOrgId);
            // Milliseconds are truncated to whole seconds: a resume at 10,000 ms and a pause at
            // 75,500 ms give 65,500 ms, which is sent as 65.
            params.put("time", TimeUnit.MILLISECONDS.toSeconds(timeDif));
            MobclickAgent.onEventObject(getActivity(), "apply_dwell_time", params);
            AppSession.clearAppInfo();
        } else {
            LogUtils.log("其他页面进入 不上报友盟");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the dwell interval that onPause measures.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the same keys onCreateView reads back.
        outState.putString("url", url);
        outState.putString("name", name);
    }

    @Override
    public void onShowCustomView(View mCustomView) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public boolean onLoadError(Boolean b, int errNum) {

        // Only a true flag with a ReportActivity or LoginActivity host triggers navigation; in
        // every case b is returned unchanged.
        if (b && (getActivity() instanceof ReportActivity || getActivity() instanceof LoginActivity)) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.action = 7;
            pageRequest.mode = 1;
            // For errNum 1 the message is "ERROR 1".
            pageRequest.message = "ERROR " + errNum;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }

        return b;
    }

    @Override
    public void onPageLoaded(String url) {
        // Dialogs are closed 1000 ms after the page finishes, whichever branch started the load.
        handler.postDelayed(() -> hideLoading2(), 1000L);

        if (pendingScript != null && !"".equals(pendingScript)) {
            // The second argument is the stored user's id, so userData must already be set by
            // showUserInfoData when pendingScript is non-empty.
            String postUrl = "javascript:initData('" + AppConfig.accessToken + "','" + userData.getId() + "','" +
                    AppConfig.companyServerUrl + "')";

            jwbvCommondity.evaluateJavascript(postUrl, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }

    }

    @Override
    public void onPageReset() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void onCustomViewHidden() {

    }


}
