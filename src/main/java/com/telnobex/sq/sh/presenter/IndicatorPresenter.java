/*
 * Fetches the user profile, lists the indicators for a user, replaces one indicator within a group
 * and sends batches of indicator changes, reporting each result to an IndicatorView. Each method
 * serializes a request bean with Gson into a UTF-8 JSON body and calls the matching ReportApi
 * method through apiService. It then subscribes a BaseObserver via SchedulerTransformer and passes
 * the subscription to the inherited addSubscription. Replies are split on the body code, and code
 * 2 opens the SessionExpiredHandler dialog with the reply's info text. loadUserInfo writes
 * AppConfig.loginUserId on success. The other three methods take whatever AppConfig.accessToken
 * holds when their request is built.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.allindicator.AllIndicatorRequestBean;
import com.telnobex.sq.bean.request.updateindicator.Body;
import com.telnobex.sq.bean.request.updateindicator.UpdateIndicatorRequestBean;
import com.telnobex.sq.bean.request.updateindicatorlist.UpdateIndicatorListRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.sh.view.IndicatorView;

import app.api.ReportApi;
import app.api.ReportApiImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscription;
import scheduler.SchedulerTransformer;

public class IndicatorPresenter extends BasePresenter implements BasePresenter2 {
    /**
     * Set once in the constructor; every observer in this class reports into it.
     */
    private IndicatorView view;

    public IndicatorPresenter(IndicatorView view) {
        this.view = view;
        // The apiService field has no initializer, so the methods use this instance unless outside
        // code replaces the public field.
        apiService = new ReportApiImpl();
    }

    public ReportApi apiService;

    /**
     * Builds its own Head from the argument instead of calling buildHead, so the request carries
     * exactly the passed token whatever AppConfig.accessToken holds; no body is set on this bean.
     */
    public void loadUserInfo(String accessToken) { // 查询用户信息

        UserInfoRequestBean userInfoRequestBean = new UserInfoRequestBean();
        Head head = new Head();
        head.setAccessToken(accessToken);
        userInfoRequestBean.setHead(head);

        String route = new Gson().toJson(userInfoRequestBean);
        RequestBody routeBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        Observable<UserInfoResponeBean> observable = apiService.getUserInfo(routeBody);
        Subscription subscription = observable
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<UserInfoResponeBean>() {

                    @Override
                    public void onNext(UserInfoResponeBean nodes) {
                        if (nodes.getBody().getCode() == 0) {
                            // The user id is stored in AppConfig.loginUserId before the view is
                            // told. Code run from onUserInfoLoaded therefore already sees the new
                            // value.
                            AppConfig.loginUserId=nodes.getBody().getData().getId();
                            view.showUserData(nodes.getBody().getData());
                        } else if (nodes.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(nodes.getBody().getInfo());
                        } else {
                            // Case choice: code 1, like any code other than 0 and 2, passes the
                            // whole reply to showUserInfo and leaves AppConfig.loginUserId
                            // unchanged.
                            view.showUserInfo(nodes);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        // Only the failure of the call itself lands here; a reply with a non-zero
                        // code goes through onNext instead.
                        view.onUserInfoError(error);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs only after a normal end of the stream, not after onUserInfoError.
                        view.getUserInfoCompleted();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Returns a fresh Head on each call, so no two requests share a head object; only the two
     * update methods use it.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * Uses the allindicator Head, which carries the user id together with AppConfig.accessToken as the
     * token. buildHead would give a Head with the token only.
     */
    public void loadAllIndicators(String userId) { // 查询所有指标
        AllIndicatorRequestBean allIndicatorRequestBean = new AllIndicatorRequestBean();

        com.telnobex.sq.bean.request.allindicator.Head head = new com.telnobex.sq.bean.request.allindicator.Head();
        head.setUserId(userId);
        head.setAccessToken(AppConfig.accessToken);

        // No body is set; the user id travels in the head next to the token.
        allIndicatorRequestBean.setHead(head);

        String route = new Gson().toJson(allIndicatorRequestBean);
        RequestBody routeBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        Observable<AllIndicatorResponeBean> observable = apiService.queryAllIndicator(routeBody);
        Subscription subscription = observable
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<AllIndicatorResponeBean>() {

                    @Override
                    public void onNext(AllIndicatorResponeBean nodes) {


                        String result = new Gson().toJson(nodes);
                        // Code 0 hands only the data to showKeyIndicators, code 2 shows the
                        // session dialog, and any other code hands the whole reply to
                        // showAllIndicators.
                        if (nodes.getBody().getCode() == 0) {
                            view.showKeyIndicators(nodes.getBody().getData());
                        } else if (nodes.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(nodes.getBody().getInfo());
                        } else {
                            view.showAllIndicators(nodes);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        // Every call failure for this request goes to onIndicatorTimeout, whatever
                        // its cause.
                        view.onIndicatorTimeout(error);
                    }

                    @Override
                    public void onCompleted() {
                        // Called only when the stream completes without error.
                        view.getAllComfixIndicatorCompleted();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Sends group id, the norm id being replaced, its replacement and a sort value, all as strings
     * in one Body; none of them is checked before sending.
     */
    public void updateIndicator(String groupId,String oldNormId, String newNormId,String sort) {
        UpdateIndicatorRequestBean updateIndicatorRequestBean = new UpdateIndicatorRequestBean();

        Body body = new Body();
        body.setGroupId(groupId);
        body.setOldNormId(oldNormId);
        body.setSort(sort);
        body.setNewNormId(newNormId);

        updateIndicatorRequestBean.setBody(body);
        // The head comes from buildHead, so the token is whatever AppConfig.accessToken holds at call
        // time.
        updateIndicatorRequestBean.setHead(buildHead());

        String route = new Gson().toJson(updateIndicatorRequestBean);
        RequestBody routeBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        Observable<UpdateIndicatorResponeBean> observable = apiService.updateKeyIndicator(routeBody);
        Subscription subscription = observable
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<UpdateIndicatorResponeBean>() {

                    @Override
                    public void onNext(UpdateIndicatorResponeBean nodes) {
                        if (nodes.getBody().getCode() == 0) {
                            // Code 0 passes only the info text to showIndicatorMessage, while any
                            // other code except 2 passes the full reply to
                            // showUpdateIndicatorResult.
                            view.showIndicatorMessage(nodes.getBody().getInfo());
                        } else if (nodes.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(nodes.getBody().getInfo());
                        } else {
                            view.showUpdateIndicatorResult(nodes);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onIndicatorError(error);
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted follows only a normal end of the stream, so
                        // showIndicatorEmpty does not run after onIndicatorError.
                        view.showIndicatorEmpty();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Each list element is one updateindicatorlist Body.
     */
    public void updateIndicatorList(List<com.telnobex.sq.bean.request.updateindicatorlist.Body> list) {
        UpdateIndicatorListRequestBean updateIndicatorRequestBean = new UpdateIndicatorListRequestBean();

        new com.telnobex.sq.bean.request.updateindicatorlist.Body();

        // The list itself becomes the bean's body, so Gson writes it as a JSON array in list
        // order; an empty list is sent as an empty array.
        updateIndicatorRequestBean.setBody(list);
        updateIndicatorRequestBean.setHead(buildHead());

        String route = new Gson().toJson(updateIndicatorRequestBean);
        RequestBody routeBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        // Uses the same reply type and the same view callbacks as updateIndicator, so the view
        // cannot tell from them which of the two updates finished.
        Observable<UpdateIndicatorResponeBean> observable = apiService.updateKeyIndicatorList(routeBody);
        Subscription subscription = observable
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<UpdateIndicatorResponeBean>() {

                    @Override
                    public void onNext(UpdateIndicatorResponeBean nodes) {
                        if (nodes.getBody().getCode() == 0) {
                            view.showIndicatorMessage(nodes.getBody().getInfo());
                        } else if (nodes.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(nodes.getBody().getInfo());
                        } else {
                            view.showUpdateIndicatorResult(nodes);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        // Call failures for the batch update reach the same onIndicatorError as
                        // the single update.
                        view.onIndicatorError(error);
                    }

                    @Override
                    public void onCompleted() {
                        view.showIndicatorEmpty();
                    }
                });
        addSubscription(subscription);
    }
}
