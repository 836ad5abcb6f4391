/*
 * Hosts a JAWebView page under a fixed title bar with a back button. onCreateView inflates the
 * layout once and reuses it, restores url from saved state, and then initView binds the views,
 * sets the margins and loads url. If url is empty it calls onLoadError instead. The back button
 * sends a PageRequest to the host activity, which must implement ActivityCallback. Many MainView
 * callbacks do nothing; others show a response's info or an error message as a long Toast.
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
import android.widget.TextView;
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
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import callback.ErrorInfo;
import failure.ActivityCallback;
import failure.PageRequest;

import java.lang.ref.WeakReference;
import java.util.List;

import wendu.dsbridge.DWebView;

public class AppFilingNoFragment extends BaseFragment
        implements MainView, JAWebView.WebViewListener, WaitingDialog.BackPressCallback {
    public static final String TAG = "AppFilingNoFragment";
    public static final String CLASS_NAME = AppFilingNoFragment.class.getName();
    /**
     * Bound in initView by ButterKnife.bind, and null until then.
     */
    @BindView(R.id.wbvCommondity)
    JAWebView jwbvCommondity;
    public int pageIndex = 0;
    /**
     * Page address. The creator must set it before onCreateView, or it is restored from saved
     * state; otherwise no page is loaded.
     */
    public String url;
    public String title;

    /**
     * Bound by ButterKnife, then looked up again in initView before its height is set.
     */
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.assistant_title)
    TextView assistant_title;

    @BindView(R.id.assistant_back)
    RelativeLayout assistant_back;

    /**
     * Weak holder, created again on each initView, so it does not keep the fragment alive.
     */
    FragmentRef weakHolder;

    /**
     * Inflated once and reused whenever onCreateView runs again on the same fragment instance.
     */
    View rootView;

    /**
     * Called from onCreateView on every pass, so the binding, the listener registration, the weak
     * holder and the page load all repeat each time the view is created.
     */
    private void initView(View view) {
        ButterKnife.bind(this, view);
        jwbvCommondity.registenerListener(this);

        // Remote WebView debugging follows the app's debuggable flag: on when the manifest marks
        // the app debuggable, off otherwise.
        DWebView.setWebContentsDebuggingEnabled((view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        weakHolder = new FragmentRef(this);
        // Margins are set on the existing LayoutParams object: 10 dp left and right, converted to
        // pixels by DensityUtil, and 0 at top and bottom.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jwbvCommondity.getLayoutParams();
        params.setMargins(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);
        jwbvCommondity.setVerticalScrollBarEnabled(false);

        // A null or empty url skips loading and reports error type 1 to onLoadError, which here
        // returns false and does nothing else.
        if (!TextUtils.isEmpty(url))
            jwbvCommondity.loadUrl(url);
        else
            onLoadError(true, 1);

        // The title bar always shows this fixed text, whatever the title field holds.
        assistant_title.setText("查询备案编号");
        fake_status_bar = view.findViewById(R.id.fake_status_bar);
        ViewGroup.LayoutParams layoutParams = fake_status_bar.getLayoutParams();
        // The fake status bar height comes from the dp_15 dimension resource, converted to pixels
        // by getDimension and truncated to int.
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_15);
        fake_status_bar.setLayoutParams(layoutParams);
        // Hides the on-screen zoom buttons only; it does not change whether zooming is allowed.
        jwbvCommondity.getSettings().setDisplayZoomControls(false);
        // Back clicks go to onBackClicked, which leaves navigation to the host activity.
        assistant_back.setOnClickListener(v -> onBackClicked(v));
    }

    /**
     * Sends a PageRequest of type 17 to the host. The cast throws ClassCastException if the
     * activity does not implement ActivityCallback, and the call fails once the fragment is
     * detached, because getActivity then returns null.
     */
    private void onBackClicked(View v) {
        PageRequest request = new PageRequest();
        request.type = 17;
        ((ActivityCallback) getActivity()).navigate(request);
    }

    /**
     * onAttach and the lifecycle overrides below, through onDetach, only call the superclass;
     * onCreate and onCreateView are the ones that add behavior.
     */
    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this fragment to MessageActivity's backStack at most once, because the contains
        // check prevents duplicates. Other host activities are left alone.
        if(getActivity() instanceof MessageActivity &&
                !((MessageActivity)getActivity()).backStack.contains(this))
            ((MessageActivity)getActivity()).backStack.add(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Runs on every onCreateView pass, before the view is inflated or reused.
        registerFragment(savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false, so the container attaches the returned view itself.
            rootView = inflater.inflate(R.layout.fragment_industry_price, container, false);
        }
        // A restored url replaces whatever the field already held; title gets the fixed text
        // rather than the saved name entry.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            title = "查询备案编号";
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves url and title so that onCreateView can reload the same page after the fragment is
        // recreated.
        super.onSaveInstanceState(outState);
        outState.putString("url", this.url);
        outState.putString("name", this.title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Messages sent to this fragment are ignored.
     */
    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * Calls dismissAll on DialogHelper's shared instance when a back press is requested during a
     * wait; no navigation happens here.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Returns false without reacting; initView calls this with type 1 when url is empty.
     */
    @Override
    public boolean onLoadError(Boolean isError, int type) {
        return false;
    }

    /**
     * The web view callbacks from here to onFileDownload are empty, so page loads, custom views
     * and download requests get no handling in this fragment.
     */
    @Override
    public void onPageLoaded(String url) {

    }

    @Override
    public void onCustomViewHidden() {

    }

    @Override
    public void onShowCustomView(View view) {

    }

    @Override
    public void onFileDownload(String mimetype, String url) {

    }

    @Override
    public void showNoNetwork() {

    }

    /**
     * Shows the response body's info as a long Toast. Both the bean and its body must be non-null,
     * or this throws NullPointerException.
     */
    @Override
    public void showLogoutResult(LogoutResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * CodeBody carries info directly, so there is no getBody step here.
     */
    @Override
    public void showCodeBody(CodeBody bean) {
        Toast.makeText(getContext(), bean.getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * showError, showFailure, showAuthError, showAbortError, showOtherError and showInvalidError
     * toast the ErrorInfo message. The typed errors from showFormatError to showRetryError show
     * nothing.
     */
    @Override
    public void showError(ErrorInfo errMsg) {
        Toast.makeText(getContext(), errMsg.getMessage(), Toast.LENGTH_LONG).show();

    }

    /**
     * Loading and empty-state signals get no visible response here.
     */
    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showFailure(ErrorInfo errMsg) {
        Toast.makeText(getContext(), errMsg.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showFormatError(ErrorInfo info) {

    }

    @Override
    public void showConnectError(ErrorInfo info) {

    }

    @Override
    public void showIoError(ErrorInfo info) {

    }

    @Override
    public void showEmptyError(ErrorInfo info) {

    }

    @Override
    public void showTimeoutError(ErrorInfo info) {

    }

    @Override
    public void showRequestFailed(ErrorInfo info) {

    }

    @Override
    public void showDataError(ErrorInfo info) {

    }

    @Override
    public void showRequestError(ErrorInfo info) {

    }

    @Override
    public void showRetryError(ErrorInfo info) {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl bean) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    /**
     * showTip and showStatus toast the raw string, and showStatus ignores its flag; showMessage
     * and showInfo show nothing.
     */
    @Override
    public void showTip(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showAuthError(ErrorInfo msg) {
        Toast.makeText(getContext(), msg.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showLoginResult(LoginResponeBean bean) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showStatus(String msg, boolean flag) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAbortError(ErrorInfo msg) {
        Toast.makeText(getContext(), msg.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showOtherError(ErrorInfo msg) {
        Toast.makeText(getContext(), msg.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showInvalidError(ErrorInfo msg) {
        Toast.makeText(getContext(), msg.getMessage(), Toast.LENGTH_LONG).show();

    }

    /**
     * The signals from hideLoading through getUserInfoCompleted are ignored.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    /**
     * Returns null, so callers get no dialog from this view and must handle null.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    /**
     * Like showLogoutResult, toasts the response body's info and needs a non-null bean and body.
     */
    @Override
    public void showPasswordResult(UpdatePwdResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    /**
     * The user info data item and the task list responses are not displayed.
     */
    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList bean) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList bean) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> dataList) {

    }

    /**
     * Both card callbacks toast the same body info, so list and detail responses look alike to the
     * user.
     */
    @Override
    public void showCardItems(CardItemDataResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showBarCode(BarCodeResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> dataList) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showReportTree(ReportTreeResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    /**
     * Report nodes, store lists, user updates and user management results show nothing.
     */
    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> dataList) {

    }

    @Override
    public void showStoreResult(StoreResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes res) {

    }

    @Override
    public void showUserManage(UserManageBean bean) {

    }

    /**
     * PhoneBody is toasted through its own info with no body step; showPhoneDetail shows nothing.
     */
    @Override
    public void showPhoneResult(PhoneBody bean) {
        Toast.makeText(getContext(), bean.getInfo(), Toast.LENGTH_LONG).show();


    }

    @Override
    public void showPhoneDetail(PhoneBody bean) {

    }

    @Override
    public void showCardDirList(List<Data> dataList) {

    }

    @Override
    public void showCardDirData(List<Data> dataList) {

    }

    @Override
    public void showCodeResult(CodeBody bean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> dataList) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onDownloadRequested(String s) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo errMsg, boolean flag) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> dataList) {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    /**
     * Version data and its flag are ignored, as are page resets, fence results and empty reports.
     */
    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data ver, boolean flag) {

    }

    @Override
    public void onPageReset() {

    }

    @Override
    public void showFenceResult(ElectronicFence bean) {

    }

    @Override
    public void showEmptyReport() {

    }

    /**
     * Navigation requests sent to this view are dropped; onBackClicked sends its own request to
     * the host activity instead.
     */
    @Override
    public void navigate(PageRequest pageRequest) {

    }

    /**
     * dismissAll, hideDialog and hideContent do nothing; on a back press, dialogs are dismissed
     * through DialogHelper in onBackPressRequested.
     */
    @Override
    public void dismissAll() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void hideContent() {

    }

    /**
     * Holds the fragment through a WeakReference, so keeping a FragmentRef does not stop the
     * fragment from being garbage-collected; ref.get() returns null once it has been.
     */
    public static class FragmentRef {
        WeakReference<AppFilingNoFragment> ref;

        FragmentRef(AppFilingNoFragment fragment) {
            ref = new WeakReference<>(fragment);
        }
    }
}
