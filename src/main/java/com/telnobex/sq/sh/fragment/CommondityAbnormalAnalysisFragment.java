/*
 * Hosts a JAWebView that shows a server page for the signed-in user and links that page to native
 * code. On view creation it binds the web view, registers itself for page events, exposes a
 * WebJsInterface to page script and asks an SqApiPresenter for the app user info. The presenter
 * answers through the MainView callbacks: showUserInfoData stores the user data in a static field,
 * records the URL and loads it. When that URL finishes loading and is the survey index page,
 * onPageLoaded pushes the access token, user id and server URL into the page's initData function.
 * Most other callbacks are empty or show a toast with the server's message.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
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
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.DialogFactory;

import app.config2.AppConfig;
import callback.ErrorInfo;
import failure.ActivityCallback;
import failure.PageRequest;

import java.lang.ref.WeakReference;
import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * Implements MainView to receive the presenter's results and JAWebView.WebViewListener to receive
 * page lifecycle events from the web view.
 */
public class CommondityAbnormalAnalysisFragment extends BaseFragment implements MainView, JAWebView.WebViewListener {
    public static final String TAG = "CommondityAbnormalAnalysisFragment";

    @BindView(R.id.wbvCommondity)
    JAWebView jwbvCommondity;

    /**
     * Created in initView, so it is null only if the view was never created; onDestroyView checks
     * for that.
     */
    public SettingsView presenter;

    /**
     * Never assigned in this class, so the code that creates the fragment must set it before the
     * user-info result arrives; showUserInfoData calls substring(1) on it, which needs a non-null
     * value of at least one character.
     */
    public String pagePath;

    /**
     * Static, so it is shared by every instance and keeps the last user data past this fragment's
     * life; onPageLoaded reads its id.
     */
    private static Data userInfoData;//公共信息
    /**
     * Set only by showUserInfoData, and only after userInfoData, so a non-empty value here means
     * userInfoData has been filled in.
     */
    String loadedUrl;



    private void initView(View view) {
        // Must run first: binding assigns jwbvCommondity, which every following line uses.
        ButterKnife.bind(this, view);

        jwbvCommondity.registenerListener(this);

        // Remote debugging of web contents is turned on only when the app is built debuggable; the
        // setting is static and applies to every WebView in the process.
        DWebView.setWebContentsDebuggingEnabled(
                (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        jsInterface = new WebJsInterface(this);
        // Page script reaches onBack and getBaseUrl through the global name myWebViewSecond, so a
        // page change must keep that name.
        jwbvCommondity.addJavascriptInterface(jsInterface, "myWebViewSecond");

        presenter = new SqApiPresenter(this);
        // Starts the request whose answer arrives later in showUserInfoData or showUserInfo, which
        // is where the page is actually loaded.
        presenter.loadAppUserInfo(AppConfig.accessToken, 0);

    }

    @Override
    public void showReportAppList(List<SelectReportData> data) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean data) {
        Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
        // Unlike showUserInfoData, this keeps the whole pagePath, including its first character.
        String content =  AppConfig.companyServerUrl + pagePath;
        // The three values are placed as-is between single quotes; with token t, user u and server
        // s the page runs javascript:initData('t','u','s'). It is sent to the current page before
        // the load below starts.
        jwbvCommondity.loadUrl("javascript:initData('"+ AppConfig.accessToken+"','"
                + AppConfig.loginUserId +"','"+ AppConfig.companyServerUrl+"')");
        jwbvCommondity.loadUrl(content);
    }
    @Override
    public void showUserInfoData(Data data) {
        userInfoData = data;
        // Drops pagePath's first character: a pagePath of "/x/page/" yields the server URL
        // followed by "x/page/".
        String content =  AppConfig.companyServerUrl + pagePath.substring(1);
        loadedUrl = content;
        jwbvCommondity.loadUrl(content);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commondity, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Detaches the presenter before the view goes away, because the presenter was given
            // this fragment as its view in initView.
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
    public void onShowCustomView(View view) {

    }

    @Override
    public void onCustomViewHidden() {

    }

    @Override
    public void onPageLoaded(String url) {
        // Worked case: with server URL S, only a load that was requested as S plus this fixed path
        // matches, so pagePath must be that path with one extra leading character, since
        // showUserInfoData strips the first one.
        String str = AppConfig.companyServerUrl + "Common/SQAssistant/SQMarketSurveyAide/html/index/page/";
        // Guards the pages loaded before showUserInfoData has run, when no URL is recorded yet and
        // userInfoData may be unset.
        if (!(loadedUrl == null || "".equals(loadedUrl))) {
            if (str.equals(loadedUrl)) {
                // Runs after the load completes, so the page's own initData function is defined by
                // then; it uses userInfoData's id, where showUserInfo uses AppConfig.loginUserId.
                String sss = "javascript:initData('" + AppConfig.accessToken + "','" + userInfoData.getId() + "','" + AppConfig.companyServerUrl + "')";
                jwbvCommondity.loadUrl(sss);
            }
        }
    }

    @Override
    public void onPageReset() {

    }

    @Override
    public boolean onLoadError(Boolean canRetry, int errorCode) {
        return false;
    }

    @Override
    public void onFileDownload(String url, String userAgent) {

    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    /**
     * Only six error callbacks show a toast (format, failure, request, empty, timeout and
     * invalid); every other ErrorInfo callback here is empty.
     */
    @Override
    public void showFormatError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(ErrorInfo info) {

    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void showUserManage(UserManageBean data) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl data) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    /**
     * Shows the ErrorInfo message as a long toast, using getContext(), the same pattern as the
     * other toasting error callbacks.
     */
    @Override
    public void showFailure(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showConnectError(ErrorInfo info) {

    }

    @Override
    public void showIoError(ErrorInfo info) {

    }

    @Override
    public void showCodeResult(CodeBody data) {

    }

    @Override
    public void showRequestError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmptyError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTimeoutError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPhoneResult(PhoneBody data) {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    @Override
    public void showPhoneDetail(PhoneBody data) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showRequestFailed(ErrorInfo info) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean yesOrNo) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo info, boolean b) {

    }

    /**
     * Response callbacks that toast all show the server's body info text; other response callbacks
     * in this class ignore their data.
     */
    @Override
    public void showPasswordResult(UpdatePwdResponeBean data) {
        Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDataError(ErrorInfo info) {

    }

    @Override
    public void showRetryError(ErrorInfo info) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAuthError(ErrorInfo info) {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showAbortError(ErrorInfo info) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean data) {
        Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showOtherError(ErrorInfo info) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean info) {

    }

    @Override
    public void showStoreResult(StoreResponeBean data) {
        Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean data) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean data) {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showInfo(String data) {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean data) {

    }



    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void showTip(String content) {

    }

    @Override
    public void onDownloadRequested(String content) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showLoginDetail(LoginResponeBean data) {
        Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoginResult(LoginResponeBean data) {

    }

    @Override
    public void showInvalidError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    /**
     * Also held by the web view after initView registers it; it reaches the fragment only through
     * a weak reference.
     */
    WebJsInterface jsInterface;

    @Override
    public void showTaskList(TaskpeopleResponList data) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList data) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean data) {
        Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean data) {
        Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> headList) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean info) {
        Toast.makeText(getContext(), info.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFenceResult(ElectronicFence data) {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public Dialog getDialog() {
        // Builds a new loading dialog on each call rather than reusing one.
        return DialogFactory.createLoadingDialog(getContext(), "正在加载，请稍候...");
    }

    @Override
    public void showCodeBody(CodeBody body) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean data) {
        Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStatus(String statTime, boolean b) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes info) {

    }


    //js交互类
    public static class WebJsInterface {
        /**
         * Weak, so the web view holding this interface does not keep the fragment alive after it
         * is gone; each call checks for null.
         */
        WeakReference<CommondityAbnormalAnalysisFragment> fragmentRef;

        WebJsInterface(CommondityAbnormalAnalysisFragment commondityFragment) {
            fragmentRef = new WeakReference<>(commondityFragment);
        }

        /**
         * Called by page script on a WebView thread, not the main thread, so the back is posted to
         * the main thread, and dropped once the page is gone. The host activity must implement
         * ActivityCallback, or the cast throws.
         */
        @JavascriptInterface
        public void onBack() {
            CommondityAbnormalAnalysisFragment commondityFrg = fragmentRef.get();
            PageRequest pageRequest = new PageRequest(20);
            if (commondityFrg != null) {
                commondityFrg.jwbvCommondity.post(() -> {
                    if (commondityFrg.getActivity() != null) {
                        ((ActivityCallback) commondityFrg.getActivity()).navigate(pageRequest);
                    }
                });
            }
        }


        @JavascriptInterface
        public String getBaseUrl() {
            // Hands page script the configured server URL, or null when none is configured.
            return AppConfig.companyServerUrl != null ? AppConfig.companyServerUrl : null;
        }
    }

}
