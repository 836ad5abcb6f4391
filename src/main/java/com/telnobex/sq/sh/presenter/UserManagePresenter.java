/*
 * Sends user-management requests for a UserManageView and turns each reply into a view callback.
 * Each request method fills a request bean, attaches a Head with an access token, serializes it
 * with Gson into a UTF-8 JSON body, posts it through model and registers the composed stream with
 * addSubscription. Replies are branched on the body code: 0 calls a success method, 2 opens the
 * SessionExpiredHandler dialog with the server's info, and other codes call an error method,
 * except in requestSmsCode, which has no case for 2. The token comes from the static
 * AppConfig.accessToken at call time, except in loadUserByAccessToken.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.questcode.CodeBody;
import com.telnobex.sq.bean.request.questcode.RequestCode;
import com.telnobex.sq.bean.request.task.NewTaskRequest;
import com.telnobex.sq.bean.request.task.TaskBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.request.usermanage.UserManageBean;
import com.telnobex.sq.bean.request.usermanage.UserManageBody;
import com.telnobex.sq.bean.respone.questcode.ResponseCode;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.sh.view.UserManageView;

import app.api.ApiService;
import app.api.ApiServiceImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UserManagePresenter extends BasePresenter implements CollegeContract {

    /**
     * Target of every success and error callback in this class; assigned once in the constructor
     * and read again when each reply arrives.
     */
    public UserManageView view;
    /**
     * Source of every request stream below; each public method calls a different endpoint method
     * on it, and loadManagedUserDetail posts to an explicit path through postToUrl.
     */
    public ApiService model;


    /**
     * model is always an ApiServiceImpl. loadUserByAccessToken casts it back to that type, so putting in
     * another ApiService would fail there.
     */
    public UserManagePresenter(UserManageView view) {
        this.view = view;
        this.model = new ApiServiceImpl();
    }

    /**
     * Posts the user id, phone number and user name to postResetPassword. On success the view gets
     * the raw string from body.data rather than a mapped field, because data is lifted out before
     * the rest of the reply is mapped.
     */
    @Override
    public void requestPasswordReset(String userId, String phoneNum, String userName) {
        UserManageBean bean = new UserManageBean();
        UserManageBody body = new UserManageBody();
        body.setUserId(userId);
        body.setPhoneNum(phoneNum);
        body.setUserName(userName);
        bean.setBody(body);
        bean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody rbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.postResetPassword(rbody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                view.onRequestError(errorInfo);
            }

            @Override
            public void onNext(ResponseBody t) {
                // Stays null if reading or parsing throws anything, which leads to the fixed
                // fallback message at the end of onNext.
                com.telnobex.sq.bean.respone.usermanage.UserManageBean responseBean = null;
                String nodeJson=null;
                try {
                    String responseJson = t.string();
                    // The reply is first parsed as a generic JsonObject so it can be edited before
                    // it is mapped to the bean.
                    JsonObject jsonObject = gson.fromJson(responseJson, JsonObject.class);
                    // "data" is taken out as a raw string before the rest is mapped to the bean
                    JsonObject body = jsonObject.getAsJsonObject("body");
                     // getAsString needs data to be a JSON primitive; if body or data is missing,
                     // or data is an object or JSON null, the exception is caught and responseBean
                     // stays null.
                     nodeJson = body.get("data").getAsString();
                    // Removing data changes jsonObject itself, so the string built next holds
                    // everything except data.
                    body.remove("data");
                    String d = jsonObject.toString();
                    responseBean = gson.fromJson(d, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                } catch (Exception e) {

                }

                // A reply of {"body":{"code":2,"info":"x"}} with no data never reaches this check:
                // the data lookup throws first, so the fallback message is shown instead of the
                // session dialog. With a data string present, code 0 passes nodeJson on, 2 opens
                // the dialog and any other code shows info.
                if (responseBean != null) {
                    if (responseBean.getBody().getCode() == 0) {
                        view.showPasswordReset(nodeJson);

                    } else if (responseBean.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(responseBean.getBody().getInfo());
                    } else {
                        view.showPasswordResetError(responseBean.getBody().getInfo());
                    }
                } else {
                    // Reached on any read or parse failure; the view cannot tell this apart from a
                    // server-side error, since both go to showPasswordResetError.
                    view.showPasswordResetError("重置调用失败");
                }

            }

            // Nothing happens on completion; all view callbacks in this class come from onNext or
            // onFailure.
            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Posts the user id to the selectUserDetailApp path and hands the whole mapped reply, not just
     * its data, to showUserManageList on code 0.
     */
    @Override
    public void loadManagedUserDetail(String userId) {

        // This is the same head as buildHead, built inline: the access token comes from
        // AppConfig.accessToken.
        NewTaskRequest taskReq = new NewTaskRequest();
        TaskBody body = new TaskBody();
        body.setUserId(userId);
        taskReq.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        taskReq.setHead(head);
        Gson gson = new Gson();
        String json = gson.toJson(taskReq);

        RequestBody rbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // postToUrl takes the endpoint path as a string, unlike the named service methods used
        // elsewhere in this class.
        addSubscription(model.postToUrl("SQBusiness/userController/selectUserDetailApp",rbody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                view.onRequestError(errorInfo);
            }

            @Override
            public void onNext(ResponseBody t) {

                com.telnobex.sq.bean.respone.usermanage.UserManageBean taskpeopleResponList = null;
                try {
                    String responseJson = t.string();
                    taskpeopleResponList = gson.fromJson(responseJson, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.onRequestError(new ErrorInfo(e));
                    return;
                }

                if (taskpeopleResponList.getBody().getCode() == 0) {

                    view.showUserManageList(taskpeopleResponList);

                } else if (taskpeopleResponList.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(taskpeopleResponList.getBody().getInfo());
                } else {
                    view.showUserManageError(taskpeopleResponList.getBody().getInfo());
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Sends the user id and the new status string; on code 0 the view gets the reply's data field.
     */
    @Override
    public void requestUserStatusUpdate(String userId, String userStatus) {

        UserManageBean bean = new UserManageBean();
        UserManageBody body = new UserManageBody();
        body.setUserId(userId);
        body.setUserStatus(userStatus);
        bean.setBody(body);
        bean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody rbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.postUpdateStat(rbody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                // A transport error here goes to the status error view with only its message. The
                // other requests send it to onRequestError instead.
                view.showUserStatusUpdateError(errorInfo.getMessage());

            }

            @Override
            public void onNext(ResponseBody t) {
                com.telnobex.sq.bean.respone.usermanage.UserManageBean responseBean = null;
                try {
                    String responseJson = t.string();
                    // Any exception while reading or mapping is swallowed; responseBean then stays
                    // null and the fixed fallback message below is shown.
                    responseBean = gson.fromJson(responseJson, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                } catch (Exception e) {

                }

                if (responseBean != null) {
                    if (responseBean.getBody().getCode() == 0) {

                        view.showUserStatusUpdated(responseBean.getBody().getData());

                    } else if (responseBean.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(responseBean.getBody().getInfo());
                    } else {
                        view.showUserStatusUpdateError(responseBean.getBody().getInfo());
                    }
                } else {
                    view.showUserStatusUpdateError("调用失败");
                }

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Sends configCode, name, dutyId and type with the token read inline from
     * AppConfig.accessToken, and maps the reply to TaskpeopleResponList rather than the
     * user-management bean.
     */
    @Override
    public void loadDutyUserTree(String configCode, String name, String dutyId, String type) {
        NewTaskRequest taskReq = new NewTaskRequest();
        TaskBody body = new TaskBody();
        body.setConfigCode(configCode);
        body.setName(name);
        body.setDutyId(dutyId);
        body.setType(type);
        taskReq.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        taskReq.setHead(head);
        Gson gson = new Gson();
        String json = gson.toJson(taskReq);

        RequestBody rbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.postSelectDutyUserTree(rbody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                view.onRequestError(errorInfo);
            }

            @Override
            public void onNext(ResponseBody t) {



                TaskpeopleResponList taskpeopleResponList = null;
                try {
                    String responseJson = t.string();
                    taskpeopleResponList = gson.fromJson(responseJson, TaskpeopleResponList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.onRequestError(new ErrorInfo(e));
                    return;
                }
                if (taskpeopleResponList.getBody().getCode() == 0) {

                    view.showTaskList(taskpeopleResponList);

                } else if (taskpeopleResponList.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(taskpeopleResponList.getBody().getInfo());
                } else {
                    view.showDutyUserTreeError(taskpeopleResponList.getBody().getInfo());
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Fetches the user for an explicit token instead of AppConfig.accessToken, so it can be called
     * with a token that is not yet stored there.
     */
    @Override
    public void loadUserByAccessToken(String accessToken) {

        // No body is sent, only the head with the given access token.
        UserInfoRequestBean driverRequestBean = new UserInfoRequestBean();
        Head head = new Head();
        head.setAccessToken(accessToken);
        driverRequestBean.setHead(head);
        String json = new Gson().toJson(driverRequestBean);

        RequestBody rbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Here the service already returns a parsed UserInfoResponeBean, so there is no manual
        // Gson step and no fallback message.
        addSubscription(model.getUserInfo(rbody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<UserInfoResponeBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                view.onRequestError(errorInfo);
            }

            @Override
            public void onNext(UserInfoResponeBean userInfoResponeBean) {
                if (userInfoResponeBean.getBody().getCode() == 0) {
                    ((ApiServiceImpl) model).setUserData(userInfoResponeBean.getBody().getData());
                    view.showUserData(userInfoResponeBean.getBody().getData());
                } else if (userInfoResponeBean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(userInfoResponeBean.getBody().getInfo());
                } else {
                    // Codes other than 0 and 2 pass the whole bean to showUserInfo rather than to
                    // a separate error method.
                    view.showUserInfo(userInfoResponeBean);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Sends only the phone number, with the head from buildHead, to postSendMsg.
     */
    @Override
    public void requestSmsCode(String phoneNum) {

        RequestCode requestCode = new RequestCode();
        CodeBody codeBody = new CodeBody();
        codeBody.setPhoneNum(phoneNum);
        requestCode.setCodeBody(codeBody);
        requestCode.setHead(buildHead());
        String json = new Gson().toJson(requestCode);
        RequestBody rbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(model.postSendMsg(rbody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseCode>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                view.onRequestError(errorInfo);
            }

            @Override
            public void onNext(ResponseCode codeBodyLvBean) {

                // Only code 0 counts as success; every other code, 2 included, passes the body to
                // showCodeBody, so an expired session does not open the dialog here.
                if (codeBodyLvBean.getBody().getCode() == 0) {
                    view.showSmsCodeSent(codeBodyLvBean.getBody());
                } else {
                    view.showCodeBody(codeBodyLvBean.getBody());
                }

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void requestPhoneUnbind(String userId) {
        UserManageBean bean = new UserManageBean();
        UserManageBody body = new UserManageBody();
        body.setUserId(userId);
        bean.setBody(body);
        bean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody rbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.postRelieveBind(rbody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                view.onRequestError(errorInfo);
            }

            @Override
            public void onNext(ResponseBody t) {
                com.telnobex.sq.bean.respone.usermanage.UserManageBean responseBean = null;
                try {
                    String responseJson = t.string();
                    responseBean = gson.fromJson(responseJson, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                } catch (Exception e) {

                }
                // A failed read or mapping leaves responseBean null and ends in
                // showPhoneUnbindError with the fixed message, the same path as in the other
                // hand-parsed replies.
                if (responseBean != null) {
                    if (responseBean.getBody().getCode() == 0) {
                        view.showPhoneUnbound(responseBean.getBody().getData());

                    } else if (responseBean.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(responseBean.getBody().getInfo());
                    } else {
                        view.showPhoneUnbindError(responseBean.getBody().getInfo());
                    }
                } else {

                    view.showPhoneUnbindError("调用失败");
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    /**
     * Returns a new Head on every call. The token is read from AppConfig.accessToken each time, so a
     * changed value applies to the next request.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * Sends the phone number and code to postVerPhoneNum. Unlike requestPasswordReset, data is
     * dropped from the body without being read, so a reply whose data is missing or of any type
     * still maps.
     */
    @Override
    public void requestPhoneVerify(String phoneNum, String code) {
        UserManageBean bean = new UserManageBean();
        UserManageBody body = new UserManageBody();
        body.setPhoneNum(phoneNum);
        body.setCode(code);
        bean.setBody(body);
        bean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody rbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.postVerPhoneNum(rbody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                view.onRequestError(errorInfo);
            }

            @Override
            public void onNext(ResponseBody t) {
                com.telnobex.sq.bean.respone.usermanage.UserManageBean responseBean = null;
                try {
                    String responseJson = t.string();
                    JsonObject jsonObject = gson.fromJson(responseJson, JsonObject.class);
                    // If the reply has no body object, getAsJsonObject returns null, the remove
                    // call throws, and the catch leaves responseBean null.
                    JsonObject body = jsonObject.getAsJsonObject("body");
                    body.remove("data");
                    String json = jsonObject.toString();
                    responseBean = gson.fromJson(json, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);

                } catch (Exception e) {
                }


                if (responseBean != null) {
                    if (responseBean.getBody().getCode() == 0) {

                        view.showPhoneVerified(responseBean.getBody().getData());
                    } else if (responseBean.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(responseBean.getBody().getInfo());
                    } else {
                        view.showPhoneVerifyError(responseBean.getBody().getInfo());
                    }
                } else {
                    view.showPhoneVerifyError("调用失败");
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Sends page and limit as given, with the filters userParam, deptId and stat; a null filter
     * reaches Gson, which by default leaves null fields out of the JSON.
     */
    @Override
    public void loadUserListPage(int page, int limit, String userParam, String deptId, String stat) {

        UserManageBean bean = new UserManageBean();
        UserManageBody body = new UserManageBody();
        body.setPage(page);
        body.setLimit(limit);
        body.setUserParam(userParam);
        body.setDeptId(deptId);
        body.setStat(stat);
        bean.setBody(body);
        bean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody rbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.postSelectUserListApp(rbody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                view.onRequestError(errorInfo);
            }

            @Override
            public void onNext(ResponseBody t) {
                com.telnobex.sq.bean.respone.usermanage.UserManageBean responseBean = null;
                try {
                    String responseJson = t.string();
                    responseBean = gson.fromJson(responseJson, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                } catch (Exception e) {

                }
                if (responseBean != null) {
                    if (responseBean.getBody().getCode() == 0) {

                        // On code 0 only the data part of the reply goes to showUserListPage.
                        view.showUserListPage(responseBean.getBody().getData());

                    } else if (responseBean.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(responseBean.getBody().getInfo());
                    } else {
                        view.showUserListPageError(responseBean.getBody().getInfo());
                    }
                } else {
                    view.showUserListPageError("调用失败");
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

}
