/*
 * Hosts a web page in a JAWebView and acts as a MainView whose callbacks either do nothing or show
 * a long toast. In onCreate the fragment adds itself to the host's backStack when the host is a
 * MessageActivity. onCreateView inflates the layout once, restores url from saved state and calls
 * initView. initView binds the web view, sets its margins and debugging, and either loads url or
 * passes the empty case to onLoadError. The url field is the only state carried across
 * re-creation, saved under the key "url".
 */
package com.telnobex.sq.sh.fragment;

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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.carddir.Data;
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
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import callback.ErrorInfo;
import failure.PageRequest;
import wendu.dsbridge.DWebView;

/**
 * Implements three callback sets: MainView for result and error callbacks,
 * JAWebView.WebViewListener for page events from the embedded view, and
 * WaitingDialog.BackPressCallback for back presses.
 */
public class ReportWithoutPermissionFragment extends BaseFragment implements MainView, JAWebView.WebViewListener, WaitingDialog.BackPressCallback {
    /**
     * TAG is a fixed literal while CLASS_NAME is the fully qualified class name, so moving or
     * renaming the class changes only CLASS_NAME.
     */
    public static final String TAG = "ReportWithoutPermissionFragment";
    public static final String CLASS_NAME = ReportWithoutPermissionFragment.class.getName();

    /**
     * Replaced on every initView call; because it keeps only a weak reference, it never keeps the
     * fragment alive by itself.
     */
    FragmentHolder holder;
    /**
     * Kept across view re-creation: onCreateView inflates only while this is null, so later calls
     * return the same view tree.
     */
    View rootView;

    /**
     * Read once per view creation in initView, so a value must be present before onCreateView runs
     * to be loaded; a saved bundle overrides it.
     */
    public String url;

    /**
     * Set by ButterKnife.bind in initView and cleared by the binding's unbind, so it is null
     * outside that span.
     */
    @BindView(R.id.wbvCommondity)
    JAWebView jwbvCommondity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers only when hosted by MessageActivity; the contains check stops the same
        // instance from being added to backStack twice.
        if (getActivity() instanceof MessageActivity) {
            if (!((MessageActivity) getActivity()).backStack.contains(this))
                ((MessageActivity) getActivity()).backStack.add(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Called before the null check, so it runs on every view creation, even when rootView is
        // reused.
        registerFragment(savedInstanceState);
        if (null == rootView)
            rootView = inflater.inflate(R.layout.fragment_report_without_permission, container, false);
        // A saved bundle wins over whatever was assigned to url directly, so after re-creation the
        // value written by onSaveInstanceState is used.
        if (null != savedInstanceState) {
            url = savedInstanceState.getString("url");
        }

        // Runs even for a reused rootView, so the view is rebound and the page load starts again
        // each time the view is created.
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        // Must come first: every later line here reads jwbvCommondity, which stays null until this
        // binding.
        ButterKnife.bind(this, view);
        jwbvCommondity.registenerListener(this);
        // Remote content debugging is switched on only when the app's FLAG_DEBUGGABLE bit is set;
        // the call is static, so it applies to every web view in the process.
        DWebView.setWebContentsDebuggingEnabled((view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        holder = new FragmentHolder(this);

        // The cast requires the web view's parent in the layout to be a RelativeLayout; any other
        // parent type throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jwbvCommondity.getLayoutParams();
        // Left and right margins of 10dp each, converted to pixels for the screen density; top and
        // bottom stay 0.
        params.setMargins(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);
        jwbvCommondity.setVerticalScrollBarEnabled(false);

        // TextUtils.isEmpty is true for both null and a zero-length string, so an unset url never
        // reaches loadUrl.
        if (TextUtils.isEmpty(url)) {
            // Calls this class's own onLoadError override, which returns false and has no other
            // effect.
            onLoadError(true, 1);
        } else {
            jwbvCommondity.loadUrl(url);
        }
        jwbvCommondity.getSettings().setDisplayZoomControls(false);
    }

    /**
     * Static nested class, so it holds no hidden reference to an outer instance; the WeakReference
     * lets the fragment be collected while a holder still exists.
     */
    public static class FragmentHolder {
        WeakReference<ReportWithoutPermissionFragment> fragment;

        FragmentHolder(ReportWithoutPermissionFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key must match the one read back in onCreateView.
        outState.putString("url", url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Many MainView callbacks from here on have empty bodies; those with bodies show a long toast
     * of a message or an info string.
     */
    @Override
    public void showInfo(String info) {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void hideRefreshing() {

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
    public void showEmptyHint() {

    }

    @Override
    public void showError(ErrorInfo errorInfo) {

    }

    /**
     * Shows the error's message text; showRequestFailed, showRetryError, showTimeoutError,
     * showOtherError and showFailure give the same kind of toast.
     */
    @Override
    public void showRequestError(ErrorInfo errorInfo) {
        Toast.makeText(getContext(), errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAbortError(ErrorInfo errorInfo) {

    }

    @Override
    public void showStatus(String status, boolean withProgress) {
        // withProgress is ignored; only the status text is shown.
        Toast.makeText(getContext(), status, Toast.LENGTH_LONG).show();
    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo error, boolean flag) {

    }

    @Override
    public void showAuthError(ErrorInfo error) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data versionMsg, boolean ignoreCancel) {

    }

    @Override
    public void showTip(String tip) {
        Toast.makeText(getContext(), tip, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showRequestFailed(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showConnectError(ErrorInfo info) {

    }

    @Override
    public void showDataError(ErrorInfo info) {

    }

    @Override
    public void showRetryError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmptyError(ErrorInfo info) {

    }

    @Override
    public void showTimeoutError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showFormatError(ErrorInfo info) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {
        // Shows the info string from the response body, not the tree data; the other bean-wrapped
        // results with bodies here use the same body-info toast.
        Toast.makeText(getContext(), reportTreeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoginResult(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl selectAppGetUrl) {

    }

    @Override
    public void showCardDirList(List<Data> cardDirList) {

    }

    @Override
    public void showCardDirData(List<Data> cardDirList) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeList) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> dataList) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> dataList) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> dataList) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data appUrl) {

    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList taskList) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskList) {
    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {
        Toast.makeText(getContext(), storeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        Toast.makeText(getContext(), userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {
        Toast.makeText(getContext(), barCodeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showCodeResult(CodeBody codeBody) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {
        // Reads info straight from the CodeBody with no getBody step, as showPhoneResult does with
        // PhoneBody.
        Toast.makeText(getContext(), codeBody.getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {
        Toast.makeText(getContext(), updatePwdResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoginDetail(LoginResponeBean loginResponeBean) {
        Toast.makeText(getContext(), loginResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPhoneResult(PhoneBody phoneBody) {
        Toast.makeText(getContext(), phoneBody.getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {
        Toast.makeText(getContext(), cardItemDataResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean cardItemDataResponeBean) {
        // Gives the same toast as showCardItems; showCollectResult and showCollectDetail are
        // likewise identical to each other.
        Toast.makeText(getContext(), cardItemDataResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLogoutResult(LogoutResponeBean logoutResponeBean) {
        Toast.makeText(getContext(), logoutResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showOtherError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean selectReportAppListBean) {
        Toast.makeText(getContext(), selectReportAppListBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportAppList(List<SelectReportData> selectReportDataList) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> quickReportList) {

    }

    @Override
    public void showInvalidError(ErrorInfo info) {

    }

    @Override
    public void onFileDownload(String s, String s1) {

    }

    @Override
    public void onDownloadRequested(String s) {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public Dialog getDialog() {
        // Returns null, so callers of getDialog get no dialog from this view.
        return null;
    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {
        Toast.makeText(getContext(), quickReportHeadResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void showFailure(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showIoError(ErrorInfo info) {

    }

    @Override
    public void showFenceResult(ElectronicFence fence) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean response) {
        Toast.makeText(getContext(), response.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean response) {
        Toast.makeText(getContext(), response.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showInActivity(Activity act) {

    }

    @Override
    public void onFragmentMessage(Message message) {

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
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onLoadError(Boolean isLoadError, int status) {
        // Returns false with no other effect in every case; initView calls it with true and 1 when
        // url is empty.
        return false;
    }

    @Override
    public void onPageLoaded(String title) {

    }

    @Override
    public void onShowCustomView(View customView) {

    }

    @Override
    public void onCustomViewHidden() {

    }

    @Override
    public void onPageReset() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressRequested() {
        // Forwards the back press to the shared DialogHelper instance's dismissAll; nothing else
        // in this class reacts to it.
        DialogHelper.getInstance().dismissAll();
    }
}
