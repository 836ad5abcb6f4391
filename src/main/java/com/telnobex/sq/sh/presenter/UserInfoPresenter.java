/*
 * Loads user info for a given token and saves a configuration entry, reporting both to a
 * UserInfoView. fetchUserInfo sends the token it receives. On code 0 it stores the returned user
 * id in AppConfig.loginUserId, which FeedbackPresenter.selectMyFeedbackList later sends.
 * updateComfix builds its body from its arguments and its head from buildHead. Both post JSON
 * through a ReportApi that returns typed reply beans, so this class parses no strings; each reply
 * branches on body code, and 2 opens the SessionExpiredHandler dialog.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.updatecomfix.Body;
import com.telnobex.sq.bean.request.updatecomfix.UpdateComfixRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.sh.view.UserInfoView;

import app.api.ReportApi;
import app.api.ReportApiImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 用户信息 Presenter
 */
public class UserInfoPresenter extends BasePresenter implements BasePresenter2 {

    private UserInfoView view;

    /**
     * Public and not final; the constructor assigns a ReportApiImpl.
     */
    public ReportApi model;

    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
        model = new ReportApiImpl();
    }

    /**
     * Unlike buildHead, the token here is the caller's argument, not AppConfig.accessToken.
     */
    public void fetchUserInfo(String accessToken) {
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        Head head = new Head();
        head.setAccessToken(accessToken);
        requestBean.setHead(head);

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // getUserInfo emits UserInfoResponeBean directly, so the JSON is converted inside the
        // ReportApi layer rather than here.
        rx.Subscription subscribe = model.getUserInfo(requestBody)
                .compose(new SchedulerTransformer<UserInfoResponeBean>())
                .subscribe(new BaseObserver<UserInfoResponeBean>() {
                    @Override
                    public void onNext(UserInfoResponeBean resultInfoBean) {
                        // getBody() and getData() are used without null checks, so a code 0 reply
                        // must carry data.
                        int code = resultInfoBean.getBody().getCode();
                        if (code == 0) {
                            // 缓存 userId，供其他接口使用
                            AppConfig.loginUserId = resultInfoBean.getBody().getData().getId();
                            // The id is stored before showUserData, so anything the view starts
                            // from there already sees it in AppConfig.loginUserId.
                            view.showUserData(resultInfoBean.getBody().getData());
                        } else if (code == 2) {
                            SessionExpiredHandler.getInstance().showDialog(
                                    resultInfoBean.getBody().getInfo());
                        } else {
                            // Any code other than 0 and 2 passes the whole bean to showUserInfo.
                            view.showUserInfo(resultInfoBean);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo e) {
                        view.onUserInfoError(e);
                    }

                    @Override
                    public void onCompleted() {
                        // The view's completion callback is separate from its data and error
                        // callbacks.
                        view.getUserInfoCompleted();
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * Same head as the other presenters, with the access token taken from AppConfig.accessToken.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * 保存配置信息
     */
    public void updateComfix(String groupId, String userId, String name, String isDefault, String desc) {
        UpdateComfixRequestBean bean = new UpdateComfixRequestBean();
        Body body = new Body();
        // userId comes from the argument, not from AppConfig.loginUserId; the token still comes
        // from AppConfig through buildHead.
        body.setGroupId(groupId);
        body.setDescription(desc);
        body.setIsDefault(isDefault);
        body.setName(name);
        body.setUserId(userId);
        bean.setBody(body);
        bean.setHead(buildHead());

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        rx.Subscription subscribe = model.updateComfix(requestBody)
                .compose(new SchedulerTransformer<UpdateComfixResponeBean>())
                .subscribe(new BaseObserver<UpdateComfixResponeBean>() {
                    @Override
                    public void onNext(UpdateComfixResponeBean resultInfoBean) {
                        String resStr = new Gson().toJson(resultInfoBean);
                        int code = resultInfoBean.getBody().getCode();
                        // Code 0 sends the server's info text to showErrorMessage; codes other
                        // than 0 and 2 pass the whole bean to showUpdateComfixResult.
                        if (code == 0) {
                            view.showErrorMessage(resultInfoBean.getBody().getInfo());
                        } else if (code == 2) {
                            SessionExpiredHandler.getInstance().showDialog(resultInfoBean.getBody().getInfo());
                        } else {
                            view.showUpdateComfixResult(resultInfoBean);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo e) {
                        // Stream errors go to onUserInfoTimeout, not to onUserInfoError as in
                        // fetchUserInfo.
                        view.onUserInfoTimeout(e);
                    }

                    @Override
                    public void onCompleted() {
                        // hideProgress is called only here; the error path calls onUserInfoTimeout
                        // instead.
                        view.hideProgress();
                    }
                });
        addSubscription(subscribe);
    }
}
