/*
 * Shows a single web page inside a fragment with a title bar and back button, and implements the
 * MainView callbacks as a receiver of presenter results. onCreateView inflates the layout once,
 * restores url and title from saved state, then initView binds the views, sets up the web view and
 * loads url. onSaveInstanceState writes those two fields back under the keys "url" and "name". The
 * page's own title replaces the header text as it arrives, and the back button sends a type-17
 * PageRequest to the host activity. Some result and error callbacks show a long toast with a
 * message; the rest, and the lifecycle overrides, add no behaviour of their own.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import com.telnobex.sq.view.DialogHelper;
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import anet.channel.util.StringUtils;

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
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.lang.ref.WeakReference;
import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * Acts as MainView for presenter results, as WebViewListener once initView registers it with the
 * web view, and as WaitingDialog.BackPressCallback through onBackPressRequested.
 */
public class IndustryPriceFragment extends BaseFragment implements MainView, JAWebView.WebViewListener, WaitingDialog.BackPressCallback {
    public static final String TAG = "IndustryPriceFragment";
    public static final String CLASS_NAME = IndustryPriceFragment.class.getName();
    /**
     * Kept across view recreation, so onCreateView inflates the layout only the first time and
     * later reuses the same tree.
     */
    View rootView;
    /**
     * Created in initView on every view creation; it holds the fragment only weakly, so the holder
     * does not keep the fragment alive.
     */
    FragmentHolder mHolder;
    @BindView(R.id.wbvCommondity)
    JAWebView jwbvCommondity;

    @BindView(R.id.assistant_back)
    RelativeLayout assistant_back;
    @BindView(R.id.assistant_title)
    TextView assistant_title;

    //************* PROPERTIES ******************
    public String title;
    /**
     * Page address read by initView; when it is null or empty no page is loaded. It is also
     * restored from the "url" key of saved state.
     */
    public String url;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    /**
     * Wraps a WeakReference to the fragment; the reference returns null once the fragment has been
     * garbage-collected.
     */
    public static class FragmentHolder {
        WeakReference<IndustryPriceFragment> fragmentRef;

        FragmentHolder(IndustryPriceFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Only tested for being positive in initView, where it decides whether the status-bar spacer
     * is resized; its value is never used as the height.
     */
    public int statusBarHeight = 0;

    /**
     * Must run after url and title are set, because it reads both. It binds the views first, since
     * every later step uses the bound fields.
     */
    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);

        // Registers this fragment for JAWebView's callbacks, such as onLoadError, onPageLoaded and
        // the custom-view hooks.
        jwbvCommondity.registenerListener(this);
        // Remote debugging of web content is turned on only when the app's ApplicationInfo carries
        // FLAG_DEBUGGABLE, that is, in debuggable builds.
        DWebView.setWebContentsDebuggingEnabled((rootView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mHolder = new FragmentHolder(this);

        // Changes the web view's existing RelativeLayout params in place to give 10dp left and
        // right margins; dp2px converts the 10 density-independent pixels to device pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jwbvCommondity.getLayoutParams();
        layoutParams.setMargins(DensityUtil.dp2px(10.0F), 0, DensityUtil.dp2px(10.0F), 0);

        jwbvCommondity.setVerticalScrollBarEnabled(false);
        // With no URL the page is not loaded; the error hook is called with type 1 instead, and
        // its result is ignored.
        if (TextUtils.isEmpty(url)) {
            onLoadError(true, 1);
        } else {
            jwbvCommondity.loadUrl(url);
        }

        // A null title leaves the header text from the layout unchanged. A title reported later by
        // the page can still replace it.
        if (title != null) {
            assistant_title.setText(title);
        }

        // Replaces the header with each title the loaded page reports, so the page's own title
        // overrides the title field once it arrives.
        jwbvCommondity.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Blank titles and titles equal to this fixed string are ignored, so the header
                // keeps its previous text in those cases.
                if (StringUtils.isNotBlank(title) && !StringUtils.isStringEqual(title, "示例应用")) {
                    assistant_title.setText(title);
                }
            }
        });
        /**
         * 设置状态栏等高部分的高度
         */
        if (this.statusBarHeight > 0) {
            // The spacer is fetched by id again and given the height of the dp_28 dimension
            // resource. It is resized only when statusBarHeight is above zero.
            fake_status_bar = rootView.findViewById(R.id.fake_status_bar);
            ViewGroup.LayoutParams layoutParams2 = fake_status_bar.getLayoutParams();
            layoutParams2.height = (int) getResources().getDimension(R.dimen.dp_28);
            fake_status_bar.setLayoutParams(layoutParams2);
        }
        /**
         *  设置返回按钮
         */
        jwbvCommondity.getSettings().setDisplayZoomControls(false);
        // The back button does not go back inside the web history; it asks the host activity to
        // navigate instead.
        assistant_back.setOnClickListener(v ->
                onBackClicked(v)
        );

    }

    /**
     * Sends a PageRequest of type 17 to the host activity. The cast throws ClassCastException if
     * the activity does not implement ActivityCallback.
     */
    private void onBackClicked(View view) {
        PageRequest mPageEvent = new PageRequest();
        mPageEvent.type = 17;
        ((ActivityCallback) getActivity()).navigate(mPageEvent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a MessageActivity host keeps a back stack. The contains check stops the same
        // fragment from being added twice, for example when onCreate runs again after recreation.
        if (getActivity() instanceof MessageActivity) {
            if (!((MessageActivity) getActivity()).backStack.contains(this)) {
                ((MessageActivity) getActivity()).backStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Runs on every call, before the layout is inflated or reused.
        registerFragment(savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_industry_price, container, false);
        }

        // Restoring before initView lets the URL and title from saved state be the ones loaded and
        // shown.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            title = savedInstanceState.getString("name");
        }

        // Runs again each time the view is created, even on a reused rootView, so bindings,
        // listeners and the page load are all redone.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("name", title);
    }

    @Override
    public void showLogoutResult(LogoutResponeBean responeBean) {
        Toast.makeText(getContext(), responeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void showCodeResult(CodeBody body) {

    }


    @Override
    public void showCardDirList(List<Data> data) {

    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void showCodeBody(CodeBody body) {
        Toast.makeText(getContext(), body.getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFormatError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportAppList(List<SelectReportData> data) {

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showError(ErrorInfo info) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo info, boolean isListEmpty) {

    }

    @Override
    public void onFileDownload(String extras, String url) {

    }

    @Override
    public void showFailure(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showConnectError(ErrorInfo info) {

    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void showFenceResult(ElectronicFence electronicFence) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl selectAppGetUrl) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showIoError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showLoginResult(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showEmptyError(ErrorInfo info) {

    }

    @Override
    public void showTimeoutError(ErrorInfo info) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void onPageReset() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showRequestFailed(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDownloadRequested(String url) {

    }

    @Override
    public void showDataError(ErrorInfo info) {

    }

    @Override
    public void showRequestError(ErrorInfo info) {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {
        Toast.makeText(getContext(), updatePwdResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        Toast.makeText(getContext(), userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showRetryError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {
        Toast.makeText(getContext(), barCodeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean reporttree) {
        Toast.makeText(getContext(), reporttree.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAuthError(ErrorInfo info) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {
        Toast.makeText(getContext(), storeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {
        Toast.makeText(getContext(), cardItemDataResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList bean) {

    }

    @Override
    public void showPhoneResult(PhoneBody body) {
        Toast.makeText(getContext(), body.getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAbortError(ErrorInfo errorInfo) {

    }

    @Override
    public void onCustomViewHidden() {

    }

    @Override
    public void showOtherError(ErrorInfo info) {

    }

    @Override
    public void showCardDirData(List<Data> data) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {
        Toast.makeText(getContext(), quickReportHeadResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTip(String tip) {
        Toast.makeText(getContext(), tip, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean isNewVersion) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showPhoneDetail(PhoneBody body) {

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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void onShowCustomView(View view) {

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
    public boolean onLoadError(Boolean isHideProgress, int type) {
        return false;
    }


    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {
        Toast.makeText(getContext(), reportTreeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onPageLoaded(String text) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean reporttree) {
        Toast.makeText(getContext(), reporttree.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showStatus(String status, boolean isNetWorkCanUse) {
        Toast.makeText(getContext(), status, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void showInvalidError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoginDetail(LoginResponeBean responeBean) {
        Toast.makeText(getContext(), responeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean checkResponeBean) {
        Toast.makeText(getContext(), checkResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }


    @Override
    public void showRefreshDone() {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean response) {
        Toast.makeText(getContext(), response.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmptyReport() {

    }
}
