/*
 * Sends find-list, tools, message-count, phone-code, news and code-verification requests through
 * an ApiClient and reports each outcome to a ToolsView. Every method puts its arguments into a
 * request body, adds a head from buildHead and serialises the bean with Gson. It posts that as a
 * JSON RequestBody and subscribes through SchedulerTransformer and a BaseObserver registered with
 * addSubscription. The two list loaders take the view's progress dialog first and close it on
 * error or completion, while loadMessageCounts and verifyCode receive a raw ResponseBody and parse
 * it themselves. Body code 0 means success, and in every method but sendPhoneCode code 2 opens the
 * session-expired dialog.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Dialog;

import app.api.ApiClient;
import app.api.AppService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.findst.Body;
import com.telnobex.sq.bean.request.findst.FindListBean;
import com.telnobex.sq.bean.request.logindelete.DeleteUserDeviceRequest;
import com.telnobex.sq.bean.request.questcode.CodeBody;
import com.telnobex.sq.bean.request.questcode.RequestCode;
import com.telnobex.sq.bean.request.selectNews.DiscussNewsRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.usermanage.UserManageBean;
import com.telnobex.sq.bean.request.usermanage.UserManageBody;
import com.telnobex.sq.bean.respone.news.NewsCountResponse;
import com.telnobex.sq.bean.respone.questcode.ResponseCode;
import com.telnobex.sq.bean.respone.selectNews.DiscussNewsResponseBean;
import com.telnobex.sq.bean.respone.tools.ToolsResponse;
import com.telnobex.sq.sh.view.ToolsView;

import app.config2.AppConfig;
import callback.ErrorInfo;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import scheduler.SchedulerTransformer;

public class StockQueryPresenter extends BasePresenter implements ComfixOperations {
    private ToolsView view;
    /**
     * Created in the constructor as an ApiClient, and every request below goes through it.
     */
    public AppService api;

    public StockQueryPresenter(ToolsView v) {
        view = v;
        this.api = new ApiClient();
    }

    @Override
    public void loadFindList(String userId, String cateGoryId) {
        // The dialog is fetched before the request so that both onError and onCompleted can close
        // it. It may be null, which the callbacks check.
        Dialog progressDialog = view.getDialog();

        FindListBean findListBean = new FindListBean();
        Body body = new Body();
        // The category id is sent as the body's orgId.
        body.setOrgId(cateGoryId);
        body.setUserId(userId);
        findListBean.setBody(body);
        findListBean.setHead(buildHead());
        Gson gson = new Gson();
        String result = gson.toJson(findListBean);
        // The JSON is sent with an application/json UTF-8 media type, as in every method here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), result);
//获取信息
        addSubscription(this.api.findApps(requestBody)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<com.telnobex.sq.bean.respone.findst.FindListBean>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        // Only a dialog that exists and is still showing is dismissed, so an
                        // absent or already closed dialog is skipped.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.onFindListError(errorInfo);
                    }

                    @Override
                    public void onNext(com.telnobex.sq.bean.respone.findst.FindListBean bean) {

                        // Code 0 shows the data and code 2 opens the session-expired dialog. Any
                        // other code passes the whole response to showFindList.
                        if (bean.getBody().getCode() == 0) {
                            view.showFindData(bean.getBody().getData());
                        }
                        else if (bean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                        }
                        else {
                            view.showFindList(bean);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        // Completion closes the dialog as onError does, then hides the tools
                        // loading state.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.hideToolsLoading();
                    }
                }));
    }

    @Override
    public void loadAppFindList(String userId, String cateGoryId) {
        // The dialog is handled as in loadFindList: fetched first, then closed on error and on
        // completion.
        Dialog progressDialog = view.getDialog();

        // This builds the same request as loadFindList, with the category id also in orgId. It
        // is posted to getTools, and the results go to the tools callbacks.
        FindListBean findListBean = new FindListBean();
        Body body = new Body();
        body.setOrgId(cateGoryId);
        body.setUserId(userId);
        findListBean.setBody(body);
        findListBean.setHead(buildHead());
        Gson gson = new Gson();
        String result = gson.toJson(findListBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), result);
//获取信息
        addSubscription(this.api.getAppTools(requestBody)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ToolsResponse>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.onToolsError(errorInfo);
                    }

                    // The flag is a field of this observer, so each loadAppFindList call starts at
                    // false, and only a code 0 reply sets it. Example: a reply with code 1 calls
                    // showToolsResult, the flag stays false, and completion then also calls
                    // showToolsEmpty. The same happens after code 2.
                    private boolean hasToolData = false;

                    @Override
                    public void onNext(ToolsResponse bean) {

                        if (bean.getBody().getCode() == 0) {
                            hasToolData = true;
                            view.showToolData(bean.getBody().getData());
                        }
                        else if (bean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                        }
                        else {
                            view.showToolsResult(bean);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Unlike loadFindList, completion here does not call hideToolsLoading. The
                        // empty view is shown only when no code 0 reply arrived.
                        if (!hasToolData) {
                            view.showToolsEmpty();
                        }
                    }
                }));
    }

    @Override
    public void loadMessageCounts(String refUserId) {
        // The user id is carried in a DeleteUserDeviceRequest body and posted to loadMsgCounts.
        DeleteUserDeviceRequest deleteRequest = new DeleteUserDeviceRequest();
        com.telnobex.sq.bean.request.logindelete.Body body = new com.telnobex.sq.bean.request.logindelete.Body();
        body.setUserId(refUserId);
        deleteRequest.setBody(body);
        deleteRequest.setHead(buildHead());
        Gson gson = new Gson();
        String data = gson.toJson(deleteRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        addSubscription(this.api.loadMsgCounts(requestBody)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        // Stream errors share onDeleteDeviceError with the parse failures below.
                        view.onDeleteDeviceError(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        NewsCountResponse bean = null;
                        try {

                            // string() reads the whole body. A read or parse failure is reported
                            // to onDeleteDeviceError and leaves bean null.
                            bean = gson.fromJson(responseBody.string(), NewsCountResponse.class);

                        } catch (Exception e) {
                            view.onDeleteDeviceError(new ErrorInfo(e));
                        }

                        // Each branch checks bean for null, so after a failed parse none of them
                        // runs. Gson also returns null for an empty body, and in that case no view
                        // method is called at all.
                        if (bean != null && bean.getBody().getCode() == 0) {

                            view.showNewsData(bean.getBody().getData());

                        } else if (bean != null && bean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                        } else if (bean != null) {
                            // Any other code shows the info text as a warning.
                            view.showToolsWarning(bean.getBody().getInfo());
                        }
                    }

                    // Completion does nothing, so the view learns the outcome only from onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public void sendPhoneCode(String phoneNumber) {
        // The phone number goes into a CodeBody, set with setCodeBody rather than setBody.
        RequestCode requestCode = new RequestCode();
        CodeBody codeBody = new CodeBody();
        codeBody.setPhoneNum(phoneNumber);
        requestCode.setCodeBody(codeBody);
        requestCode.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(requestCode);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(this.api.sendPhoneMsg(requestBody)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseCode>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        // Errors from sendPhoneCode, loadViewNews and verifyCode all go to
                        // onRequestError.
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseCode bean) {
                        // The body is shown whatever its code; this method checks for neither
                        // success nor an expired session.
                        view.showToolsCode(bean.getBody());
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    @Override
    public void loadViewNews(String code) {
        DiscussNewsRequestBean requestBean = new DiscussNewsRequestBean();
        com.telnobex.sq.bean.request.selectNews.Body body = new com.telnobex.sq.bean.request.selectNews.Body();
        // The code argument is sent as the body's sqUserId.
        body.setSqUserId(code);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String post = gson.toJson(requestBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), post);

//获取信息
        addSubscription(this.api.getAppNews(requestBody)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<DiscussNewsResponseBean>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onNext(DiscussNewsResponseBean bean) {
                        // Codes 0, 2, 1 and -1 are handled, with 1 and -1 treated alike. Any other
                        // code falls through with no view call; for example, code 3 calls no view
                        // method.
                        if (bean.getBody().getCode() == 0) {

                            view.showNewsBody(bean.getBody());

                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                        } else if (bean.getBody().getCode() == 1) {
                            view.showToolsLoadError(bean.getBody().getInfo());
                        } else if (bean.getBody().getCode() == -1) {
                            view.showToolsLoadError(bean.getBody().getInfo());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public void verifyCode(String key, String newName) {
        UserManageBean bean = new UserManageBean();
        UserManageBody body = new UserManageBody();
        // key is sent as the phone number and newName as the verification code.
        body.setPhoneNum(key);
        body.setCode(newName);
        bean.setBody(body);
        bean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(this.api.requestCodeVerification(requestBody)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseBody bean) {
                        com.telnobex.sq.bean.respone.usermanage.UserManageBean userManageBean = null;

                        try {
                            // string() consumes the raw body, so it is read once here and reparsed
                            // below.
                            String temp = bean.string();

                            //移除data
                            JsonObject out = gson.fromJson(temp, JsonObject.class);

                            // The body's data member is removed before the typed parse, so its
                            // shape cannot affect the mapping to UserManageBean. A missing body
                            // object makes this line throw, and the empty catch then leaves
                            // userManageBean null.
                            out.getAsJsonObject("body").remove("data");

                            temp = out.toString();

                            userManageBean = gson.fromJson(temp, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);

                        } catch (Exception e) {

                        }

                        // A null bean, from any read or parse failure, gives the fixed fallback
                        // tip below. Otherwise code 0 shows the info as a message, code 2 opens
                        // the session dialog and other codes show the info as a tip.
                        if (userManageBean != null) {
                            if (userManageBean.getBody().getCode() == 0) {
                                view.showToolsMessage(userManageBean.getBody().getInfo());
                            } else if (userManageBean.getBody().getCode() == 2) {
                                SessionExpiredHandler.getInstance().showDialog(userManageBean.getBody().getInfo());
                            } else {
                                view.showToolsTip(userManageBean.getBody().getInfo());
                            }
                        } else {
                            view.showToolsTip("调用验证失败");
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Every head carries AppConfig.accessToken as its access token. A new Head is built for each
     * request.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }
}
