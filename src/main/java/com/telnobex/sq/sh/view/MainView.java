/*
 * Declares the callbacks for the main screen. It receives results from login, logout, user info
 * and management, password and profile updates, stores, card directories, report trees and
 * collections, quick reports, bar codes, app URLs, electronic fences, versions and task lists.
 * Each result comes as a response bean or as one of its Data or Body parts. Errors come as
 * ErrorInfo through many separately named methods. Dialog access, dismissal and loading or refresh
 * state are signalled here as well, and the interface fixes no state or call order.
 */
package com.telnobex.sq.sh.view;

import android.app.Activity;
import android.app.Dialog;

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

import java.util.List;
import callback.ErrorInfo;

public interface MainView {
    //拿到任务列表
    void showTaskListPage(TaskpeopleResponList taskpeopleResponse);

    /**
     * Every error method from here down takes the same single ErrorInfo type, so they differ only
     * by name; showErrorWithFlag is the one that also adds a boolean.
     */
    void showFormatError(ErrorInfo errorInfo);

    void showError(ErrorInfo errorInfo);

    void showMessage(String message);

    void showTip(String tip);

    void showFailure(ErrorInfo errorInfo);

    void showPhoneDetail(PhoneBody phoneBody);

    void showEmptyHint();

    void showLoadingEnd();

    void showConnectError(ErrorInfo errorInfo);

    void showIoError(ErrorInfo errorInfo);

    void showEmptyError(ErrorInfo errorInfo);

    void showTimeoutError(ErrorInfo errorInfo);

    /**
     * Takes the quickreporthead Data type. It is fully qualified because the unqualified Data
     * imported above is the carddir one, used by showCardDirData and showCardDirList.
     */
    void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> datas);

    void showFenceResult(ElectronicFence electronicFence);

    void showCardItemDetail(CardItemDataResponeBean cardItemDataResponeBean);

    void showCodeResult(CodeBody codeBody);

    void showTimeoutPrompt();

    void showRequestFailed(ErrorInfo errorInfo);

    void showNoNetwork();

    void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean);

    void showDataError(ErrorInfo errorInfo);

    void showCardItems(CardItemDataResponeBean cardItemDataResponeBean);

    void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data);

    void showReportAppList(List<SelectReportData> selectReportDataList);

    void showLoginDetail(LoginResponeBean loginResponeBean);

    void getUserInfoCompleted();

    void showRequestError(ErrorInfo errorInfo);

    void showRetryError(ErrorInfo errorInfo);

    void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data);

    void showAuthError(ErrorInfo errorInfo);

    void showLoadingComplete();

    void showAbortError(ErrorInfo errorInfo);

    /**
     * Has the same parameter type as showCollectTree, a collect.reporttree Data list, so the two
     * differ only by name.
     */
    void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectTrees);

    void showOtherError(ErrorInfo errorInfo);

    void showReportAppListResult(SelectReportAppListBean selectReportAppListBean);

    void dismissAll();

    void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectTrees);

    void showLogoutResult(LogoutResponeBean logoutResponeBean);

    void showEmptyState();

    /**
     * Takes the same TaskpeopleResponList as showTaskListPage.
     */
    void showTaskList(TaskpeopleResponList taskpeopleResponList);

    void showUpdateUserResult(UpdateUserInfoRes updateUserInfoRes);

    void showCollectDetail(ReportCollectResponeBean data);

    /**
     * The reFresh boolean travels alongside the version Data; the interface attaches no rule to
     * it.
     */
    void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean reFresh);

    void hideRefreshing();

    void showCardDirData(List<Data> data);

    void showErrorWithFlag(ErrorInfo errorInfo, boolean flag);

    void showInfo(String message);

    void showReportTree(ReportTreeResponeBean reportTreeResponeBean);

    void showUserManage(UserManageBean userInfoResponeBean);

    void showPasswordResult(UpdatePwdResponeBean updatePwd);

    void showUserInfo(UserInfoResponeBean userInfoResponeBean);

    void showLogoutLoading();

    void hideDialog();

    void hideContent();

    void showCardDirList(List<Data> data);

    /**
     * Pairs a text message with a restoreContent flag, whereas hideContent takes no arguments.
     */
    void showStatus(String msg, boolean restoreContent);

    void showCollectResult(ReportCollectResponeBean reportCollectResponeBean);

    void showInvalidError(ErrorInfo errorInfo);

    void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data response);

    void showPhoneResult(PhoneBody phoneBody);

    void showAppUrl(SelectAppGetUrl data);

    void showEmptyReport();

    void showSuccess();

    void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> data);

    void hideLoading();

    void showNoData();

    void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data);

    void showRefreshDone();

    void showBarCode(BarCodeResponeBean barCodeResponeBean);

    /**
     * Returns the implementer's Dialog instead of signalling a state change, so a caller can act
     * on that dialog directly.
     */
    Dialog getDialog();

    /**
     * Takes a list of userbelongstores Data, while showStoreResult takes the whole
     * StoreResponeBean.
     */
    void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> dataList);

    void showLoginResult(LoginResponeBean loginResponeBean);

    void showStoreResult(StoreResponeBean storeResponeBean);

    void showCodeBody(CodeBody codeBody);

    /**
     * The only method here that takes an Activity; the caller passes it in.
     */
    void showInActivity(Activity context);
}
