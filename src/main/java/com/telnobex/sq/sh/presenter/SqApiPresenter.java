/*
 * Presenter that turns view actions into JSON POST requests and sends each one's outcome back to a
 * view. Most methods build a request bean with a head from buildHead, which carries the current
 * AppConfig.accessToken, and a body filled from the arguments. Gson turns the bean into an
 * application/json body, an AppService call sends it, and the Rx subscription is registered
 * through addSubscription. Replies come back as typed beans or as raw ResponseBody text parsed by
 * hand; the body code picks the branch, with 0 reported as data, 2 usually passed to
 * SessionExpiredHandler and anything else returned to the view. Shared state lives in AppConfig
 * static fields and in caches on the ApiClient, and login must store a token before token-carrying
 * requests are built.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.barcode.BarCodeRequestBean;
import com.telnobex.sq.bean.request.barcode.Body;
import com.telnobex.sq.bean.request.bindphone.PhoneBody;
import com.telnobex.sq.bean.request.bindphone.RequestBindPhone;
import com.telnobex.sq.bean.request.carddir.CardDirRequestBean;
import com.telnobex.sq.bean.request.login.LoginRequestBean;
import com.telnobex.sq.bean.request.logindelete.DeleteUserDeviceRequest;
import com.telnobex.sq.bean.request.loginurl.Head;
import com.telnobex.sq.bean.request.loginurl.SelectAppGetUrlRequest;
import com.telnobex.sq.bean.request.logout.LogoutRequestBean;
import com.telnobex.sq.bean.request.questcode.CodeBody;
import com.telnobex.sq.bean.request.questcode.RequestCode;
import com.telnobex.sq.bean.request.quickreporthead.QuickReportHeadRequestBean;
import com.telnobex.sq.bean.request.registerverificationcode.RegisterVerificationCodeRequestBean;
import com.telnobex.sq.bean.request.reporttree.ReportTreeRequestBean;
import com.telnobex.sq.bean.request.updatePwd.UpdatePwdReequestBean;
import com.telnobex.sq.bean.request.updateuserinfo.UpdateUserInfoBody;
import com.telnobex.sq.bean.request.updateuserinfo.UpdateUserInfoReq;
import com.telnobex.sq.bean.request.userbelongstores.StoreRequestBean;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.request.usermanage.UserManageBean;
import com.telnobex.sq.bean.request.usermanage.UserManageBody;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.barcode.Data;
import com.telnobex.sq.bean.respone.bindphone.ResponsestBindPhone;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.logindelete.DeleteUserDeviceRespon;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrlList;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.questcode.ResponseCode;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.version.VersionResponse;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.sh.view.VersionView;

import app.api.ApiClient;
import app.api.AppService;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Serves two kinds of screens through one class, and each constructor fills only one of the view
 * fields. Every method reports through either view or versionView, never both, so callers must
 * build the instance with the constructor whose view that method uses.
 */
public class SqApiPresenter extends BasePresenter implements SettingsView {
    /**
     * Gateway for every request; both constructors assign an ApiClient, which is why several
     * callbacks cast it back to ApiClient to read or fill its caches.
     */
    public AppService dataStore;
    /**
     * Set only by the MainView constructor; most methods, including every method that shows or
     * dismisses a dialog, report here.
     */
    public MainView view;
    /**
     * Set only by the VersionView constructor; loadServiceActionList, loadAppNewVersion,
     * loadVersionAppPage and saveWechatPush report here.
     */
    public VersionView versionView;


    /**
     * Serializes the bean with Gson, posts it through postToApiForUrl with the given prefix and
     * suffix, and subscribes the given observer after the scheduler transformer. The subscription
     * is both registered with the base presenter and returned to the caller; loadServiceActionList
     * is the only caller shown, and it ignores the return value.
     */
    private rx.Subscription postBarCodeRequest(BarCodeRequestBean barCodeRequestBean, String urlPrefix, String urlSuffix, BaseObserver<ResponseBody> responseBaseObserver) {
        Gson gson = new Gson();
        String data = gson.toJson(barCodeRequestBean);
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        rx.Subscription subscription = dataStore.postToApiForUrl(urlPrefix, urlSuffix, body)
                .compose(new SchedulerTransformer<>())
                .subscribe(responseBaseObserver);
        addSubscription(subscription);
        return subscription;
    }

    /**
     * 清理 JSON 中的无效数据
     */
    private String cleanJsonData(String rawJson) {
        // Works on a parsed tree, not on raw text, so only the body.data member is touched and
        // every other member keeps its value. It expects the root to be a JSON object that holds a
        // body object; otherwise a Gson exception or a NullPointerException is thrown, and every
        // caller catches Exception around it.
        Gson gson = new Gson();
        JsonObject rootObject = gson.fromJson(rawJson, JsonObject.class);
        JsonObject bodyObject = rootObject.getAsJsonObject("body");
        JsonElement dataElement = bodyObject.get("data");
        // Compares the element's JSON text, so it matches only a data member that holds an empty
        // JSON string. For example {"body":{"code":0,"data":""}} becomes {"body":{"code":0}}, so
        // Gson leaves the typed data field null instead of throwing when a string arrives where an
        // object or list is expected. A missing data member or a JSON null is left as it is.
        if (dataElement != null && dataElement.toString().equals("\"\"")) {
            bodyObject.remove("data");
        }
        return rootObject.toString();
    }

    /**
     * Builds an instance for version screens; view stays null, so only the versionView methods may
     * be called on it.
     */
    public SqApiPresenter(VersionView versionView, int id) {
        this.versionView = versionView;
        AppService dataStore = new ApiClient();
        this.dataStore = dataStore;
    }

    @Override
    public void loadGroups(List<String> phoneNos) {

    }

    @Override
    public void loadServiceActionList(int pageIndex, int pageSize, String orgId) {
        // The prefix stays empty outside the test environment. In the test environment
        // AppSession.apiBaseUrl is used instead and logged, so the same suffix reaches the test
        // server.
        String dynamicUrl = "";
        if (AppSession.isTestEnvironment()) {
            dynamicUrl = AppSession.apiBaseUrl;
            Logs.error("商擎服务动态列表  > 修改为测试环境地址：" + dynamicUrl);
        }
        BarCodeRequestBean barCodeRequestBean = new BarCodeRequestBean();
        Body body = new Body();
        body.setPage(pageIndex);
        body.setLimit(pageSize);
        body.setOrgId(orgId);
        barCodeRequestBean.setBody(body);
        barCodeRequestBean.setHead(buildHead());

        // Sends page, limit and orgId with the current token head through the shared post helper.
        // The raw reply is cleaned and parsed by hand rather than mapped by the service.
        postBarCodeRequest(barCodeRequestBean, dynamicUrl, "SQOpenAPI/sqServiceActionController/getServiceActionListByApp",
                new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        versionView.showVersionFailure(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // A parse failure, including a reply without a body object, reports
                        // showVersionFailure once and leaves versionResponse null. Neither branch
                        // below then runs, so the view gets only the failure call.
                        VersionResponse versionResponse = null;
                        try {
                            versionResponse = new Gson().fromJson(cleanJsonData(responseBody.string()), VersionResponse.class);
                        } catch (Exception e) {
                            versionView.showVersionFailure(new ErrorInfo(e));
                        }

                        // Code 0 passes the data to showVersionData. Any other code passes only
                        // the server's info text to showVersionMessage; this method does not check
                        // for code 2.
                        if (versionResponse != null && versionResponse.getBody().getCode() == 0) {
                            versionView.showVersionData(versionResponse.getBody().getData());
                        } else if (versionResponse != null) {
                            versionView.showVersionMessage(versionResponse.getBody().getInfo());
                        }
                    }
                });
    }

    /**
     * Builds an instance for main screens; versionView stays null, so the methods that report
     * through versionView must not be called on it.
     */
    public SqApiPresenter(MainView view) {
        this.view = view;
        dataStore = new ApiClient();
    }

    @Override
    public void loadAppNewVersion(String orgId, int appVer, String userNameDefined) {
        BarCodeRequestBean barCodeRequestBean = new BarCodeRequestBean();
        Body body = new Body();
        body.setOrgId(orgId);
        body.setAppCurrentVersion(appVer);
        body.setUserNameDefined(userNameDefined);
        // The system type is a fixed value sent with every version check, next to the caller's org
        // id, current version number and user name.
        body.setSystemType("2");
        barCodeRequestBean.setBody(body);
        barCodeRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(barCodeRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        // checkAppVersion returns a typed VersionResponse, so no manual parsing is needed. A
        // transport or mapping error goes to showVersionRetry rather than showVersionFailure.
        addSubscription(dataStore.checkAppVersion(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<VersionResponse>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        versionView.showVersionRetry(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(VersionResponse versionResponse) {
                        // Code 0 gives showVersionDetail the version data; any other code, 2
                        // included, gives showVersionWarning the info text.
                        if (versionResponse.getBody().getCode() == 0) {
                            versionView.showVersionDetail(versionResponse.getBody().getData());
                        } else {
                            versionView.showVersionWarning(versionResponse.getBody().getInfo());
                        }
                    }
                }));
    }

    @Override
    public void loginWithPassword(String userName, String password, String deviceId, String umDeviceId) {
        // Rejects a null name or password, or one that is blank after trimming, before any request
        // or dialog lookup, and calls showEmptyState. The name is checked in trimmed form but sent
        // untrimmed; the password is sent trimmed.
        if (userName == null || "".equals(userName.trim()) || password == null || "".equals(password.trim())) {
            view.showEmptyState();
            return;
        }
        // Fetched before the request and captured by the callbacks. Every dismiss below checks for
        // null and isShowing, so a missing or already closed dialog is harmless.
        Dialog dialog = view.getDialog();
        LoginRequestBean requestBean = new LoginRequestBean();
        com.telnobex.sq.bean.request.login.Body body = new com.telnobex.sq.bean.request.login.Body();
        body.setType(1);
        body.setUserName(userName);
        body.setDeviceId(deviceId);
        body.setSignFlag(1);
        body.setUmDeviceId(umDeviceId);
        // Chooses the password form by length after trimming. A 12-character password is replaced
        // by AppUtils.md5 of it, while a value longer than 30 characters, such as a 32-character
        // string, is sent unchanged. Exactly 30 characters still gets hashed.
        if (password.trim().length() > 30) {
            body.setUserPwd(password.trim());
        } else {
            body.setUserPwd(AppUtils.md5(password.trim()));
        }

        requestBean.setBody(body);
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.loginApp(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<LoginResponeBean>() {

                    // In RxJava 1 onError and onCompleted are exclusive terminal events, so the
                    // dialog is closed in both to cover either outcome.
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showAuthError(errorInfo);
                    }

                    // Runs only after onNext on a successful stream. showSuccess is called before
                    // the dialog is dismissed.
                    @Override
                    public void onCompleted() {
                        view.showSuccess();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(LoginResponeBean data) {
                        if (data.getBody().getCode() == 0) {
                            // Stores the token globally before notifying the view. Every later
                            // buildHead call, and every method that reads AppConfig.accessToken
                            // directly, will then send it. A non-zero code leaves the old token
                            // untouched and goes to showLoginDetail.
                            AppConfig.accessToken = data.getBody().getData().getAccessToken();
                            view.showLoginResult(data);
                        } else {
                            view.showLoginDetail(data);
                        }
                    }
                }));
    }

    @Override
    public void saveLoginLog(String loginName, String realName, String nickName, int platform, String appVersion, String brand, String osVersion, String deviceId) {
        // Reuses the login request body type with a different set of fields. Only the identity,
        // platform, version and device fields are set, and Gson leaves the unset object fields out
        // of the JSON.
        LoginRequestBean requestBean = new LoginRequestBean();
        com.telnobex.sq.bean.request.login.Body body = new com.telnobex.sq.bean.request.login.Body();
        body.setLoginName(loginName);
        body.setName(realName);
        body.setNickName(nickName);
        body.setPlatform(platform);
        body.setVersion(appVersion);
        body.setDeviceUniqueId(deviceId);
        body.setOs(brand);
        body.setSysVersion(osVersion);
        requestBean.setBody(body);
        // Builds the same token head as buildHead, inline.
        com.telnobex.sq.bean.request.userinfo.Head head = new com.telnobex.sq.bean.request.userinfo.Head();
        head.setAccessToken(AppConfig.accessToken);
        requestBean.setHead(head);
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.addLoginLog(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {

                    // Both outcomes call showCodeResult(null), so the view cannot tell a logged
                    // record from a failed one. onNext ignores the reply.
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.showCodeResult(null);
                    }

                    @Override
                    public void onCompleted() {
                        view.showCodeResult(null);
                    }

                    @Override
                    public void onNext(ResponseBody data) {

                    }
                }));
    }

    @Override
    public void verifySmsCode(String phoneNum, String code) {
        // Posts phone number and code with the token head. The reply is read as raw text and
        // parsed by hand, so server codes can be checked without relying on the service's type
        // mapping.
        UserManageBean requestBean = new UserManageBean();
        UserManageBody body = new UserManageBody();
        body.setPhoneNum(phoneNum);
        body.setCode(code);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.requestCodeVerification(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.showError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        // The Gson used here is the method's local instance, captured by the
                        // callback. Any read or parse exception is swallowed and leaves baseBean
                        // null.
                        com.telnobex.sq.bean.respone.usermanage.UserManageBean baseBean = null;
                        try {
                            String baseBeanStr = data.string();
                            baseBean = gson.fromJson(baseBeanStr, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                        } catch (Exception e) {
                        }

                        // Code 0 shows the parsed bean, code 2 goes to the session handler's
                        // dialog with the info text, and any other code shows the info text as a
                        // message.
                        if (baseBean != null) {
                            if (baseBean.getBody().getCode() == 0) {
                                view.showUserManage(baseBean);
                            } else if (baseBean.getBody().getCode() == 2) {
                                SessionExpiredHandler.getInstance().showDialog(baseBean.getBody().getInfo());
                            } else {
                                view.showMessage(baseBean.getBody().getInfo());
                            }
                        } else {
                            // Reached when the reply could not be read or parsed; the view gets a
                            // fixed message instead of an error object.
                            view.showMessage("调用验证失败");
                        }
                    }
                }));
    }

    /**
     * Uses the caller's token instead of AppConfig.accessToken. The new password is hashed without
     * trimming or an empty check, unlike changePasswordWithCurrent. The phoneVer flag is passed
     * through to the server.
     */
    @Override
    public void resetPasswordByPhone(String accessToken, boolean phoneVer, String newPassword) {
        Dialog dialog = view.getDialog();
        UpdatePwdReequestBean updatePwdReequestBean = new UpdatePwdReequestBean();
        com.telnobex.sq.bean.request.updatePwd.Head head = new com.telnobex.sq.bean.request.updatePwd.Head();
        head.setAccessToken(accessToken);
        com.telnobex.sq.bean.request.updatePwd.Body body = new com.telnobex.sq.bean.request.updatePwd.Body();
        body.setNewPwd(AppUtils.md5(newPassword));
        body.setPhoneVer(phoneVer);
        updatePwdReequestBean.setBody(body);
        updatePwdReequestBean.setHead(head);
        Gson gson = new Gson();
        String data = gson.toJson(updatePwdReequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.changePassword(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<UpdatePwdResponeBean>() {

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showInvalidError(errorInfo);
                    }

                    // dismissAll runs first and the dialog is then closed if it is still showing.
                    @Override
                    public void onCompleted() {
                        view.dismissAll();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(UpdatePwdResponeBean data) {
                        // Code 0 only hides the loading state, code 2 opens the session dialog,
                        // and other codes hand the whole reply to showPasswordResult.
                        if (data.getBody().getCode() == 0) {
                            view.hideLoading();
                        } else if (data.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                        } else {
                            view.showPasswordResult(data);
                        }
                    }
                }));
    }

    @Override
    public void loadSecretUrl() {
        SelectAppGetUrlRequest urlsRequest = new SelectAppGetUrlRequest();
        com.telnobex.sq.bean.request.loginurl.Body body = new com.telnobex.sq.bean.request.loginurl.Body();
        // Uses an empty loginurl Head with no token and an empty body, so this call does not
        // depend on a login having happened.
        urlsRequest.setHead(new Head());
        urlsRequest.setBody(body);
        Gson gson = new Gson();
        String data = gson.toJson(urlsRequest);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.postToBaseApiPath("SQOpenAPI/appGetUrlController/selectSecretUrl", body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.showAppUrl(null);
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        // An IOException while reading leaves the value null, and null then flows
                        // to showAppUrl below. The onError path also sends null, so the view must
                        // accept null.
                        SelectAppGetUrl selectAppGetUrl = null;
                        try {
                            selectAppGetUrl = new Gson().fromJson(data.string(), SelectAppGetUrl.class);
                        } catch (IOException e) {
                        }

                        // Only code 2 is intercepted. Code 0 and every other code, as well as a
                        // null result, go to showAppUrl unchanged.
                        if (selectAppGetUrl != null && selectAppGetUrl.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(selectAppGetUrl.getBody().getInfo());
                        } else {
                            view.showAppUrl(selectAppGetUrl);
                        }

                    }
                }));
    }

    @Override
    public void relieveBindUmDevice(String userId, String path) {
        BarCodeRequestBean barCodeRequestBean = new BarCodeRequestBean();
        Body body = new Body();
        body.setUserId(userId);
        barCodeRequestBean.setBody(body);
        barCodeRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(barCodeRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        // The endpoint path comes from the caller and the reply maps straight to ResponseCode.
        // Code 0 goes to showCodeResult and any other code to showCodeBody, both with the reply
        // body.
        addSubscription(dataStore.postForResponseCode(path, body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseCode>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.showError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseCode data) {
                        if (data.getBody().getCode() == 0) {
                            view.showCodeResult(data.getBody());
                        } else {
                            view.showCodeBody(data.getBody());
                        }
                    }
                }));
    }

    @Override
    public void loadQuickReportHead(String askKey) {
        Dialog dialog = view.getDialog();
        // Wraps the cached user's id in square brackets; an id of 42 gives "[42]". The cast
        // depends on dataStore still holding the ApiClient set by a constructor. getUserInfo()
        // must return a non-null object, or this throws before any request is sent.
        String paramChr = String.format("[%s]", ((ApiClient) dataStore).getUserInfo().getId());
        QuickReportHeadRequestBean headRequestBean = new QuickReportHeadRequestBean();
        com.telnobex.sq.bean.request.quickreporthead.Body body = new com.telnobex.sq.bean.request.quickreporthead.Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        headRequestBean.setBody(body);
        headRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(headRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.getQuickReportHead(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<QuickReportHeadResponeBean>() {

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showDataError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.showLoadingComplete();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(QuickReportHeadResponeBean data) {
                        // On code 0 the heads are cached on the ApiClient before being shown, so
                        // other code reading that cache sees them once the view is notified.
                        if (data.getBody().getCode() == 0) {
                            ((ApiClient) dataStore).setQuickReportHeads(data.getBody().getData());
                            view.showQuickReportList(data.getBody().getData());
                        } else if (data.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                        } else {
                            view.showQuickReportHead(data);
                        }
                    }
                }));
    }

    @Override
    public void loadUserBelongStores(String accessToken) {
        Dialog dialog = view.getDialog();
        // Only a head is set. Gson leaves out null fields by default, so the JSON carries no body
        // member.
        StoreRequestBean storeRequestBean = new StoreRequestBean();
        com.telnobex.sq.bean.request.userbelongstores.Head head = new com.telnobex.sq.bean.request.userbelongstores.Head();
        head.setAccessToken(accessToken);
        // The token comes from the argument, not AppConfig.
        storeRequestBean.setHead(head);
        Gson gson = new Gson();
        String data = gson.toJson(storeRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.getStoreList(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<StoreResponeBean>() {

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showFailure(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideDialog();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(StoreResponeBean data) {
                        if (data.getBody().getCode() == 0) {
                            ((ApiClient) dataStore).setUserStores(data.getBody().getData());
                            view.showStoreList(data.getBody().getData());
                        } else if (data.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                        } else {
                            view.showStoreResult(data);
                        }
                    }
                }));
    }

    @Override
    public void loadReportTreeApp(String accessToken) {
        Dialog dialog = view.getDialog();
        ReportTreeRequestBean treeRequestBean = new ReportTreeRequestBean();
        com.telnobex.sq.bean.request.reporttree.Head head = new com.telnobex.sq.bean.request.reporttree.Head();
        head.setAccessToken(accessToken);
        treeRequestBean.setHead(head);
        com.telnobex.sq.bean.request.reporttree.Body body = new com.telnobex.sq.bean.request.reporttree.Body();
        // The body carries a fixed app version string, not the installed version.
        body.setAppVer("2.4.5");
        treeRequestBean.setBody(body);
        Gson gson = new Gson();
        String data = gson.toJson(treeRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.getReportTree(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ReportTreeResponeBean>() {

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.showEmptyReport();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ReportTreeResponeBean data) {
                        if (data.getBody().getCode() == 0) {
                            // Only a non-null tree replaces the ApiClient's cached tree, so an
                            // empty reply keeps the earlier cache. The view is still handed the
                            // data even when it is null.
                            if (data.getBody().getData() != null) {
                                ((ApiClient) dataStore).setReportTree(data.getBody().getData());
                            }
                            view.showReportNode(data.getBody().getData());
                        } else if (data.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                        } else {
                            view.showReportTree(data);
                        }
                    }
                }));
    }

    @Override
    public void logoutAccount() {
        Dialog dialog = view.getDialog();
        LogoutRequestBean logoutRequestBean = new LogoutRequestBean();
        // Sends an empty body with the current token head.
        logoutRequestBean.setBody(new com.telnobex.sq.bean.request.logout.Body());
        logoutRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(logoutRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.logoutApp(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<LogoutResponeBean>() {

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showAbortError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(LogoutResponeBean data) {
                        // Code 0 shows only the server's info text. Every other code, 2 included,
                        // hands the full reply to showLogoutResult; this method has no
                        // session-dialog branch.
                        if (data.getBody().getCode() == 0) {
                            view.showInfo(data.getBody().getInfo());
                        } else {
                            view.showLogoutResult(data);
                        }
                    }
                }));
    }

    @Override
    public void loadCollectionReports() {
        Dialog dialog = view.getDialog();
        // Head-only request built from AppConfig.accessToken; loadCommonReports builds the same
        // shape but calls a different endpoint and different view methods.
        ReportTreeRequestBean treeRequestBean = new ReportTreeRequestBean();
        com.telnobex.sq.bean.request.reporttree.Head head = new com.telnobex.sq.bean.request.reporttree.Head();
        head.setAccessToken(AppConfig.accessToken);
        treeRequestBean.setHead(head);
        Gson gson = new Gson();
        String data = gson.toJson(treeRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.getReportCollect(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ReportCollectResponeBean>() {

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showConnectError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideContent();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ReportCollectResponeBean data) {
                        if (data.getBody().getCode() == 0) {
                            view.showCollectTree(data.getBody().getData());
                        } else if (data.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                        } else {
                            view.showCollectResult(data);
                        }
                    }
                }));
    }

    @Override
    public void loadCommonReports() {
        Dialog dialog = view.getDialog();
        // Same request shape as loadCollectionReports. The reply type is also
        // ReportCollectResponeBean, but results go to showCollectList, showNoData and
        // showCollectDetail.
        ReportTreeRequestBean treeRequestBean = new ReportTreeRequestBean();
        com.telnobex.sq.bean.request.reporttree.Head head = new com.telnobex.sq.bean.request.reporttree.Head();
        head.setAccessToken(AppConfig.accessToken);
        treeRequestBean.setHead(head);
        Gson gson = new Gson();
        String data = gson.toJson(treeRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.loadCommonReportList(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ReportCollectResponeBean>() {

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showRequestFailed(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.showNoData();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ReportCollectResponeBean data) {
                        if (data.getBody().getCode() == 0) {
                            view.showCollectList(data.getBody().getData());
                        } else if (data.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                        } else {
                            view.showCollectDetail(data);
                        }
                    }
                }));
    }

    @Override
    public void loadCardItemData(String askKey, int pageNum) {
        Dialog dialog = view.getDialog();
        // Builds the server's parameter string from the logged-in user id and the page number;
        // user id "u1" and page 3 give "@UserID=[u1],@PageNum=[3]".
        String paramChr = String.format("@UserID=[%s],@PageNum=[%d]", AppConfig.loginUserId, pageNum);
        CardDirRequestBean cardItemRequestBean = new CardDirRequestBean();
        com.telnobex.sq.bean.request.carddir.Body body = new com.telnobex.sq.bean.request.carddir.Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        cardItemRequestBean.setBody(body);
        cardItemRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(cardItemRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.getCardItems(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<CardItemDataResponeBean>() {

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showIoError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideRefreshing();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(CardItemDataResponeBean data) {
                        if (data.getBody().getCode() == 0) {
                            List<com.telnobex.sq.bean.respone.carddir.Data> dataList = data.getBody().getData();
                            // On code 0 a null list neither updates the ApiClient card cache nor
                            // reaches the view; only the dialog handling in onCompleted still
                            // runs.
                            if (dataList != null) {
                                ((ApiClient) dataStore).setCardDirs(dataList);
                                view.showCardDirList(dataList);
                            }
                        } else if (data.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                        } else {
                            view.showCardItemDetail(data);
                        }
                    }
                }));
    }

    @Override
    public void uploadAvatar(File files) {
        // A null file returns at once without a request, callback or view call.
        if (files == null) {
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), files);
        MultipartBody.Part part1 = MultipartBody.Part.createFormData("files", files.getName(), imageBody);
        // Both form parts carry the same image body. The "files" part is named after the file, and
        // the "url" part uses AppConfig.userHeadImage as its filename.
        MultipartBody.Part part2 = MultipartBody.Part.createFormData("url", AppConfig.userHeadImage, imageBody);
        builder.addPart(part1);
        builder.addPart(part2);
        MultipartBody body2 = builder.build();
        addSubscription(dataStore.uploadAppFile(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.showError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        // The reply is parsed as TaskpeopleResponList. An IOException leaves it
                        // null, and null then reaches showTaskListPage, since only code 2 is
                        // intercepted.
                        TaskpeopleResponList list = null;
                        try {
                            list = new Gson().fromJson(data.string(), TaskpeopleResponList.class);
                        } catch (IOException e) {
                        }
                        if (list != null && list.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(list.getBody().getInfo());
                        } else {
                            view.showTaskListPage(list);
                        }
                    }
                }));
    }

    @Override
    public void loadVersionAppPage(int pageIndex, int pageSize) {
        BarCodeRequestBean barCodeRequestBean = new BarCodeRequestBean();
        Body body = new Body();
        body.setPage(pageIndex);
        body.setLimit(pageSize);
        // Pages through the version list with the same fixed system type the version checks send,
        // using the token head.
        body.setSystemType("2");
        barCodeRequestBean.setBody(body);
        barCodeRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(barCodeRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.postToBaseApiPath("SQOpenAPI/sqVersionAppController/selectVersionAppPageList", body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        versionView.showVersionFailure(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        // Same parsing rules as loadServiceActionList: a failure calls
                        // showVersionFailure once and then skips both branches because the value
                        // stays null.
                        VersionResponse versionResponse = null;
                        try {
                            versionResponse = gson.fromJson(cleanJsonData(data.string()), VersionResponse.class);
                        } catch (Exception e) {
                            versionView.showVersionFailure(new ErrorInfo(e));
                        }
                        if (versionResponse != null && versionResponse.getBody().getCode() == 0) {
                            versionView.showVersionData(versionResponse.getBody().getData());
                        } else if (versionResponse != null) {
                            versionView.showVersionMessage(versionResponse.getBody().getInfo());
                        }
                    }
                }));
    }

    @Override
    public void loadCardItemList(String askKey, String wantMsg) {
        Dialog dialog = view.getDialog();
        // The part id is always sent empty, for example "@UserID=[u1],@PartID=[]". The wantMsg
        // argument does not enter the request.
        String paramChr = String.format("@UserID=[%s],@PartID=[]", AppConfig.loginUserId);
        CardDirRequestBean cardItemRequestBean = new CardDirRequestBean();
        com.telnobex.sq.bean.request.carddir.Body body = new com.telnobex.sq.bean.request.carddir.Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        cardItemRequestBean.setBody(body);
        cardItemRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(cardItemRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.getCardItemList(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<CardItemDataResponeBean>() {

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showEmptyError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.showNoNetwork();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(CardItemDataResponeBean data) {
                        // Same handling as loadCardItemData: a null list on code 0 is neither
                        // cached nor shown. The view methods differ (showCardDirData and
                        // showCardItems).
                        if (data.getBody().getCode() == 0) {
                            List<com.telnobex.sq.bean.respone.carddir.Data> dataList = data.getBody().getData();
                            if (dataList != null) {
                                ((ApiClient) dataStore).setCardDirs(dataList);
                                view.showCardDirData(dataList);
                            }
                        } else if (data.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                        } else {
                            view.showCardItems(data);
                        }
                    }
                }));
    }

    @Override
    public void findGoodsByIdOrBarCode(String goodsId, String barCode) {
        Dialog dialog = view.getDialog();
        BarCodeRequestBean barCodeRequestBean = new BarCodeRequestBean();
        Body body = new Body();
        body.setBarCode(barCode);
        body.setGoodsid(goodsId);
        barCodeRequestBean.setBody(body);
        barCodeRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(barCodeRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        // Either identifier may be set; both go into the same body and the server decides how to
        // match. The raw reply is cleaned and parsed by hand.
        addSubscription(dataStore.postToUrlPath("SQBusiness/goodsController/selectByIdOrBarCode", body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        // A read or parse failure reports showError and returns, so
                        // barCodeResponeBean is non-null in the branches below.
                        BarCodeResponeBean barCodeResponeBean = null;
                        try {
                            barCodeResponeBean = gson.fromJson(cleanJsonData(data.string()), BarCodeResponeBean.class);
                        } catch (Exception e) {
                            view.showError(new ErrorInfo(e));
                            return;
                        }
                        if (barCodeResponeBean.getBody().getCode() == 0) {
                            // When the lookup succeeds but finds nothing, a Data holding only the
                            // scanned barcode is put in its place. showBarCodeData therefore
                            // always gets a non-null object, and the screen can still show the
                            // code.
                            if (barCodeResponeBean.getBody().getData() == null) {
                                Data datas = new Data();
                                datas.setBarCode(barCode);
                                barCodeResponeBean.getBody().setData(datas);
                            }
                            view.showBarCodeData(barCodeResponeBean.getBody().getData());
                        } else if (barCodeResponeBean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(barCodeResponeBean.getBody().getInfo());
                        } else {
                            view.showBarCode(barCodeResponeBean);
                        }
                    }
                }));
    }

    @Override
    public void changePasswordWithCurrent(String accessToken, String newPassword, String nowPassword) {
        // Both passwords must be non-null and not blank after trimming; otherwise showEmptyHint is
        // called and no dialog or request is used.
        if (newPassword == null || "".equals(newPassword.trim()) || nowPassword == null || "".equals(nowPassword.trim())) {
            view.showEmptyHint();
            return;
        }
        Dialog dialog = view.getDialog();
        UpdatePwdReequestBean updatePwdReequestBean = new UpdatePwdReequestBean();
        com.telnobex.sq.bean.request.updatePwd.Head head = new com.telnobex.sq.bean.request.updatePwd.Head();
        head.setAccessToken(accessToken);
        com.telnobex.sq.bean.request.updatePwd.Body body = new com.telnobex.sq.bean.request.updatePwd.Body();
        // Both passwords are hashed as given, without trimming, and phoneVer is set false, which
        // separates this request from the phone-verified reset in resetPasswordByPhone.
        body.setNewPwd(AppUtils.md5(newPassword));
        body.setNowPwd(AppUtils.md5(nowPassword));
        body.setPhoneVer(false);
        updatePwdReequestBean.setBody(body);
        updatePwdReequestBean.setHead(head);
        Gson gson = new Gson();
        String data = gson.toJson(updatePwdReequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.changePassword(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<UpdatePwdResponeBean>() {

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showInvalidError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.dismissAll();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(UpdatePwdResponeBean data) {
                        if (data.getBody().getCode() == 0) {
                            view.hideLoading();
                        } else if (data.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                        } else {
                            view.showPasswordResult(data);
                        }
                    }
                }));
    }

    /**
     * Sends phone number and code with the token head. Code 0 passes the reply body to
     * showPhoneDetail, code 2 opens the session dialog, and any other code passes it to
     * showPhoneResult.
     */
    @Override
    public void bindPhone(String phoneNum, String code) {
        Dialog dialog = view.getDialog();
        RequestBindPhone requestBindPhone = new RequestBindPhone();
        PhoneBody body = new PhoneBody();
        body.setCode(code);
        body.setPhoneNum(phoneNum);
        requestBindPhone.setHead(buildHead());
        requestBindPhone.setBody(body);
        Gson gson = new Gson();
        String data = gson.toJson(requestBindPhone);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.bindPhone(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponsestBindPhone>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponsestBindPhone data) {
                        if (data.getBody().getCode() == 0) {
                            view.showPhoneDetail(data.getBody());
                        } else if (data.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                        } else {
                            view.showPhoneResult(data.getBody());
                        }
                    }
                }));
    }



    @Override
    public void saveUserHead(String userHead) {
        // Reuses the login request body type and sets only the head image field, so only that
        // field is serialized.
        LoginRequestBean requestBean = new LoginRequestBean();
        com.telnobex.sq.bean.request.login.Body body = new com.telnobex.sq.bean.request.login.Body();
        body.setUserHead(userHead);
        requestBean.setBody(body);
        com.telnobex.sq.bean.request.userinfo.Head head = new com.telnobex.sq.bean.request.userinfo.Head();
        head.setAccessToken(AppConfig.accessToken);
        requestBean.setHead(head);
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.updateUserHeadImage(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.showError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.showLoadingEnd();
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        // An IOException leaves the result null, and null reaches showTaskList;
                        // only code 2 is intercepted.
                        TaskpeopleResponList list = null;
                        try {
                            list = new Gson().fromJson(data.string(), TaskpeopleResponList.class);
                        } catch (IOException e) {
                        }
                        if (list != null && list.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(list.getBody().getInfo());
                        } else {
                            view.showTaskList(list);
                        }
                    }
                }));
    }

    @Override
    public void loadAppGetUrlList(String userName, String secretKey) {
        SelectAppGetUrlRequest request = new SelectAppGetUrlRequest();
        com.telnobex.sq.bean.request.loginurl.Body body = new com.telnobex.sq.bean.request.loginurl.Body();
        // The loginurl Head is sent empty, without a token, next to the user name and secret key.
        Head head = new Head();
        body.setSecretKey(secretKey);
        body.setUserName(userName);
        request.setHead(head);
        request.setBody(body);
        Gson gson = new Gson();
        String data = gson.toJson(request);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.getAppUrls(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<SelectAppGetUrlList>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.showRetryError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.showLoadingEnd();
                    }

                    @Override
                    public void onNext(SelectAppGetUrlList data) {
                        // Code 0 shows the URL list; any other code, 2 included, shows the info
                        // text as a tip.
                        if (data.getBody().getCode() == 0) {
                            view.showAppUrlList(data.getBody().getData());
                        } else {
                            view.showTip(data.getBody().getInfo());
                        }
                    }
                }));
    }

    @Override
    public void loadReportAppList(String searchName) {
        // Reuses the bind-phone request types to carry only a search name.
        RequestBindPhone requestBindPhone = new RequestBindPhone();
        PhoneBody body = new PhoneBody();
        body.setSearchName(searchName);
        requestBindPhone.setHead(buildHead());
        requestBindPhone.setBody(body);
        Gson gson = new Gson();
        String data = gson.toJson(requestBindPhone);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.postQueryToUrlPath("SQBusiness/reportController/selectReportAppList", body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.showRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        // A read or parse failure reports showRequestError and returns, so
                        // listBean is non-null in the branches below.
                        SelectReportAppListBean listBean = null;
                        try {
                            listBean = gson.fromJson(data.string(), SelectReportAppListBean.class);
                        } catch (Exception e) {
                            view.showRequestError(new ErrorInfo(e));
                            return;
                        }
                        if (listBean.getBody().getCode() == 0) {
                            view.showReportAppList(listBean.getBody().getData());
                        } else if (listBean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(listBean.getBody().getInfo());
                        } else {
                            view.showReportAppListResult(listBean);
                        }
                    }
                }));
    }

    @Override
    public void unbindUserDevice(String userId, String deviceId, String accessToken, String companyServerUrl) {
        DeleteUserDeviceRequest deleteRequest = new DeleteUserDeviceRequest();
        com.telnobex.sq.bean.request.logindelete.Body body = new com.telnobex.sq.bean.request.logindelete.Body();
        body.setDeviceId(deviceId);
        body.setUserId(userId);
        deleteRequest.setBody(body);
        com.telnobex.sq.bean.request.userinfo.Head head = new com.telnobex.sq.bean.request.userinfo.Head();
        head.setAccessToken(accessToken);
        deleteRequest.setHead(head);
        Gson gson = new Gson();
        String data = gson.toJson(deleteRequest);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        // The target server comes from the caller rather than from AppConfig. All three callbacks
        // are empty, so neither the reply nor a failure reaches any view.
        addSubscription(dataStore.removeUserDevice(companyServerUrl, body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<DeleteUserDeviceRespon>() {

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(DeleteUserDeviceRespon data) {
                    }
                }));
    }

    /**
     * Same request as loadAppGetUrlList, but getAppLinks replies with raw text, which is parsed by
     * hand so a single URL entry can be read.
     */
    @Override
    public void loadAppGetUrl(String userName, String secretKey) {
        SelectAppGetUrlRequest request = new SelectAppGetUrlRequest();
        com.telnobex.sq.bean.request.loginurl.Body body = new com.telnobex.sq.bean.request.loginurl.Body();
        Head head = new Head();
        body.setSecretKey(secretKey);
        body.setUserName(userName);
        request.setHead(head);
        request.setBody(body);
        Gson gson = new Gson();
        String data = gson.toJson(request);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.getAppLinks(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.showRetryError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.showLoadingEnd();
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        SelectAppGetUrl selectAppGetUrlList = null;
                        try {
                            selectAppGetUrlList = gson.fromJson(data.string(), SelectAppGetUrl.class);
                        } catch (Exception e) {
                            view.showRetryError(new ErrorInfo(e));
                            return;
                        }
                        if (selectAppGetUrlList.getBody().getCode() == 0) {
                            // Removes every occurrence of "SQBusiness" from the returned URL and
                            // stores the result globally; "x/SQBusiness" becomes "x/". On code 0
                            // the data and its URL must be non-null, or this throws.
                            AppConfig.companyServerUrl = selectAppGetUrlList.getBody().getData().getUrl().replace("SQBusiness", "");
                            view.showAppUrlData(selectAppGetUrlList.getBody().getData());
                        } else {
                            view.showTip(selectAppGetUrlList.getBody().getInfo());
                        }
                    }
                }));
    }

    @Override
    public void saveWechatPush(String isWechatPush) {
        BarCodeRequestBean requestBean = new BarCodeRequestBean();
        Body body = new Body();
        body.setIsWechatPush(isWechatPush);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        // Sends the flag with the token head to the secondary default path. Results go to
        // versionView, so this needs a presenter built with a VersionView.
        addSubscription(dataStore.postToSecondaryDefaultApiPath("SQBusiness/userController/updateWechatPush", body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        versionView.showVersionAbort(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        // A parse failure calls showVersionAbort once and leaves the value null,
                        // which skips both branches. Code 0 goes to showVersionInfo and any other
                        // code to showVersionTip.
                        VersionResponse versionResponse = null;
                        try {
                            versionResponse = gson.fromJson(cleanJsonData(data.string()), VersionResponse.class);
                        } catch (Exception e) {
                            versionView.showVersionAbort(new ErrorInfo(e));
                        }

                        if (versionResponse != null && versionResponse.getBody().getCode() == 0) {
                            versionView.showVersionInfo(versionResponse.getBody().getData());
                        } else if (versionResponse != null) {
                            versionView.showVersionTip(versionResponse.getBody().getInfo());
                        }
                    }
                }));
    }

    @Override
    public void loadAppNewVersionActive(String orgId, int version, boolean notify, String userNameDefined) {
        BarCodeRequestBean barCodeRequestBean = new BarCodeRequestBean();
        Body body = new Body();
        body.setOrgId(orgId);
        body.setAppCurrentVersion(version);
        body.setUserNameDefined(userNameDefined);
        body.setSystemType("2");
        barCodeRequestBean.setBody(body);
        barCodeRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(barCodeRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.checkAppUpdate(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<VersionResponse>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        // Same request as loadAppNewVersion but sent through checkAppUpdate. The
                        // caller's notify flag is passed unchanged to every view call, so the view
                        // can decide how loudly to report.
                        view.showErrorWithFlag(errorInfo, notify);
                    }

                    @Override
                    public void onCompleted() {
                        view.showLogoutLoading();
                    }

                    @Override
                    public void onNext(VersionResponse versionResponse) {
                        if (versionResponse.getBody().getCode() == 0) {
                            view.showVersion(versionResponse.getBody().getData(), notify);
                        } else {
                            view.showStatus(versionResponse.getBody().getInfo(), notify);
                        }
                    }
                }));
    }

    @Override
    public void loadFenceShops() {
        // Sends an empty bind-phone body with only the token head to list shop coordinates.
        RequestBindPhone requestBindPhone = new RequestBindPhone();
        PhoneBody body = new PhoneBody();
        requestBindPhone.setHead(buildHead());
        requestBindPhone.setBody(body);
        Gson gson = new Gson();
        String data = gson.toJson(requestBindPhone);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.postQueryToUrlPath("SQBusiness/electronFenceController/selectShopsLongiAndlatiList", body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.showFenceResult(null);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        // Any read or parse failure leaves the value null, so showFenceResult gets
                        // either a parsed reply or null. The onError path also sends null, and no
                        // code is checked.
                        ElectronicFence electronicFence = null;
                        try {
                            String json = data.string();
                            electronicFence = gson.fromJson(json, ElectronicFence.class);
                        } catch (Exception e) {
                        }
                        view.showFenceResult(electronicFence);
                    }
                }));
    }

    @Override
    public void loginWithSmsCode(String phoneNum, String code, String deviceId) {
        Dialog dialog = view.getDialog();
        RegisterVerificationCodeRequestBean requestBean = new RegisterVerificationCodeRequestBean();
        com.telnobex.sq.bean.request.registerverificationcode.Body body = new com.telnobex.sq.bean.request.registerverificationcode.Body();
        body.setPhoneNum(phoneNum);
        body.setDeviceId(deviceId);
        body.setCode(code);
        // The type is sent as the fixed string "1", while loginWithPassword sends its type as the
        // number 1 in a different body class.
        body.setType("1");
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.loginByVerCode(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showFormatError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.showRefreshDone();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        com.telnobex.sq.bean.respone.usermanage.UserManageBean baseBean = null;
                        try {
                            String baseBeanStr = data.string();
                            baseBean = gson.fromJson(baseBeanStr, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                        } catch (Exception e) {
                        }
                        if (baseBean != null) {
                            if (baseBean.getBody().getCode() == 0) {
                                // As in loginWithPassword, the token is stored before the view is
                                // notified, so later buildHead calls send it. A code 0 reply
                                // without data throws here.
                                AppConfig.accessToken = baseBean.getBody().getData().getAccessToken();
                                view.showUserManage(baseBean);
                            } else if (baseBean.getBody().getCode() == 2) {
                                SessionExpiredHandler.getInstance().showDialog(baseBean.getBody().getInfo());
                            } else {
                                view.showMessage(baseBean.getBody().getInfo());
                            }
                        } else {
                            view.showMessage("调用验证失败");
                        }
                    }
                }));
    }

    @Override
    public void sendPhoneCode(String phoneNum) {
        Dialog dialog = view.getDialog();
        RequestCode requestCode = new RequestCode();
        CodeBody codeBody = new CodeBody();
        codeBody.setPhoneNum(phoneNum);
        // The body is set through setCodeBody, not setBody, so its JSON member name follows that
        // field of RequestCode.
        requestCode.setCodeBody(codeBody);
        requestCode.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(requestCode);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        addSubscription(dataStore.sendPhoneMsg(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseCode>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseCode data) {
                        if (data.getBody().getCode() == 0) {
                            // Records when a code was last sent successfully; a failed or rejected
                            // send leaves AppConfig.lastTime unchanged.
                            AppConfig.lastTime = System.currentTimeMillis();
                            view.showCodeResult(data.getBody());
                        } else {
                            view.showCodeBody(data.getBody());
                        }
                    }
                }));
    }

    @Override
    public void loadGoodsByBarCode(String barCode) {
        Dialog dialog = view.getDialog();
        BarCodeRequestBean barCodeRequestBean = new BarCodeRequestBean();
        Body body = new Body();
        body.setBarCode(barCode);
        barCodeRequestBean.setBody(body);
        barCodeRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(barCodeRequestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        // Reply maps straight to BarCodeResponeBean, unlike findGoodsByIdOrBarCode, which parses
        // raw text after cleaning.
        addSubscription(dataStore.getAppBarCode(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<BarCodeResponeBean>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.showLogoutLoading();
                    }

                    @Override
                    public void onNext(BarCodeResponeBean data) {
                        if (data.getBody().getCode() == 0) {
                            // Same placeholder rule as findGoodsByIdOrBarCode: a successful empty
                            // lookup becomes a Data holding only the scanned barcode.
                            if (data.getBody().getData() == null) {
                                Data datas = new Data();
                                datas.setBarCode(barCode);
                                data.getBody().setData(datas);
                            }
                            view.showBarCodeData(data.getBody().getData());
                        } else if (data.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                        } else {
                            view.showBarCode(data);
                        }
                    }
                }));
    }

    @Override
    public void loadAppUserInfo(String accessToken, int refresh) {
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        com.telnobex.sq.bean.request.userinfo.Head head = new com.telnobex.sq.bean.request.userinfo.Head();
        head.setAccessToken(accessToken);
        requestBean.setHead(head);
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        // The token comes from the argument. The refresh flag is only read in onNext.
        addSubscription(dataStore.getAppUserInfo(body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<UserInfoResponeBean>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.showTimeoutError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.getUserInfoCompleted();
                    }

                    @Override
                    public void onNext(UserInfoResponeBean data) {
                        // Code 0 saves the user data on the ApiClient before showing it.
                        // loadQuickReportHead later reads getUserInfo() from this same client to
                        // build its parameter.
                        if (data.getBody().getCode() == 0) {
                            ((ApiClient) dataStore).saveUserInfo(data.getBody().getData());
                            view.showUserInfoData(data.getBody().getData());
                        } else if (refresh != 1 && data.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                        } else {
                            view.showUserInfo(data);
                        }
                    }
                }));
    }

    @Override
    public void updateUserInfo(UpdateUserInfoBody body) {
        UpdateUserInfoReq requestBean = new UpdateUserInfoReq();
        com.telnobex.sq.bean.request.userinfo.Head head = new com.telnobex.sq.bean.request.userinfo.Head();
        head.setAccessToken(AppConfig.accessToken);
        requestBean.setBody(body);
        requestBean.setHead(head);
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);
        RequestBody body2 = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), data);
        // The caller's body is sent as is, with a head built inline from AppConfig.accessToken.
        // The path starts with a slash, unlike the other secondary-default call in saveWechatPush.
        addSubscription(dataStore.postToSecondaryDefaultApiPath("/SQBusiness/userController/updateUserById", body2)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.showError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        // An IOException is printed and leaves res null. showUpdateUserResult is
                        // called in both cases, so the view must handle null; no code is checked
                        // here.
                        UpdateUserInfoRes res = null;
                        try {
                            String str = data.string();
                            res = gson.fromJson(str, UpdateUserInfoRes.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        view.showUpdateUserResult(res);
                    }
                }));
    }

    /**
     * Builds a new head on each call from the token as it is at that moment, so requests built
     * after a login carry the new token. Before any login it carries whatever
     * AppConfig.accessToken holds.
     */
    public com.telnobex.sq.bean.request.userinfo.Head buildHead() {
        com.telnobex.sq.bean.request.userinfo.Head head = new com.telnobex.sq.bean.request.userinfo.Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }
}
