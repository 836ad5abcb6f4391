/*
 * Sends goods-analysis, overview and user-info requests and routes each reply to a view. Every
 * load method fills a request bean, turns it into a JSON OkHttp body with Gson, and calls the
 * matching ReportApi method. It then applies SchedulerTransformer and registers the subscription
 * through addSubscription. Each reply is split on its body code: 0 hands the data to the view, 2
 * opens the session-expired dialog with the info text, and any other code hands the whole response
 * bean to a different view method. All callbacks share the view and model fields, and every
 * request except loadUserInfo takes its token from AppConfig through createHead.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.goodsanalysisbytype.Body;
import com.telnobex.sq.bean.request.goodsanalysisbytype.GoodsAnalysisByTypeRequestBean;
import com.telnobex.sq.bean.request.goodsanalysisinfo.GoodsAnalysisInfoRequestBean;
import com.telnobex.sq.bean.request.overviewincanddec.OverViewIncAndDecRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodsAnalysisByTypeResponseBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.GoodsAnalysisByType_DetailResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodsAnalysisInfoResponseBean;
import com.telnobex.sq.bean.respone.overviewincanddec.OverViewIncAndDecResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.view.GoodsAnalysisView;
import app.api.ReportApi;
import app.api.ReportApiImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsAnalysisPresenter extends BasePresenter implements ComfixPresenterContract {

    /**
     * Receives every result, error and completion callback from the observers below; it is set
     * once in the constructor, so it must be non-null before any load method runs.
     */
    public GoodsAnalysisView view;

    /**
     * Built in the constructor as a ReportApiImpl; loadUserInfo casts it back to that class, so
     * assigning any other ReportApi implementation would make that cast fail.
     */
    public ReportApi model;

    public GoodsAnalysisPresenter(GoodsAnalysisView view) {
        this.view = view;
        model = new ReportApiImpl();
    }

    /**
     * Asks queryTypeAnalysis for the analysis of one type; the five arguments are copied unchanged
     * into the body, and IsSelectAll and Type stay strings, so the server receives exactly the
     * text the caller gives.
     */
    @Override
    public void loadGoodsAnalysisByType(String UserID, String StoreID, String SelectDate, String IsSelectAll, String Type) {
        GoodsAnalysisByTypeRequestBean goodsAnalysisByTypeRequestBean = new GoodsAnalysisByTypeRequestBean();
        Body body = new Body();
        body.setSelectDate(SelectDate);
        body.setUserId(UserID);
        body.setStoreId(StoreID);
        body.setIsSelectAll(IsSelectAll);
        body.setType(Type);

        goodsAnalysisByTypeRequestBean.setBody(body);
        goodsAnalysisByTypeRequestBean.setHead(createHead());
        String json = new Gson().toJson(goodsAnalysisByTypeRequestBean);
        // Marks the Gson output as UTF-8 JSON; the same media-type string is repeated in all five
        // load methods, so a change here must be made in each of them.
        RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The subscription is handed to addSubscription instead of being dropped, and compose runs
        // before subscribe so the scheduler change applies to the observer below.
        addSubscription(model.queryTypeAnalysis(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<GoodsAnalysisByTypeResponseBean>() {
                    @Override
                    public void onNext(GoodsAnalysisByTypeResponseBean own) {
                        // The whole reply is logged as JSON before branching, whatever its code;
                        // loadUserInfo is the only load method that skips this.
                        Logs.e(new Gson().toJson(own));
                        // Example: code 0 passes only getBody().getData() to showAnalysisByType,
                        // and code 2 passes only the info text to the dialog. A code such as 1 or
                        // -1 falls to the last branch, which receives the entire response bean.
                        if (own.getBody().getCode() == 0)
                            view.showAnalysisByType(own.getBody().getData());
                        else if (own.getBody().getCode() == 2)
                            SessionExpiredHandler.getInstance().showDialog(own.getBody().getInfo());
                        else
                            view.showAnalysisByTypeList(own);
                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        // Failures of the by-type request go to onAnalysisFailure, and no retry is
                        // made here.
                        view.onAnalysisFailure(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        // showAnalysisProgress is the completion hook for this request; the other
                        // load methods end with showAnalysisEmpty, showAnalysisRetry,
                        // getUserInfoCompleted and hideAnalysisLoading respectively.
                        view.showAnalysisProgress();
                    }
                }));
    }

    /**
     * Requests the overall goods analysis for one user, store and date through queryGoodsAnalysis;
     * unlike the by-type calls it sends no IsSelectAll or Type.
     */
    @Override
    public void loadGoodsAnalysisAll(String UserID, String StoreID, String SelectDate) {

        GoodsAnalysisInfoRequestBean goodsAnalysisInfoRequestBean = new GoodsAnalysisInfoRequestBean();
        // Fully qualified because the imported Body belongs to the by-type request package; the
        // two classes share a name but not a package.
        com.telnobex.sq.bean.request.goodsanalysisinfo.Body body = new com.telnobex.sq.bean.request.goodsanalysisinfo.Body();
        body.setUserId(UserID);
        body.setStoreId(StoreID);
        body.setSelectDate(SelectDate);
        goodsAnalysisInfoRequestBean.setBody(body);
        goodsAnalysisInfoRequestBean.setHead(createHead());
        String json = new Gson().toJson(goodsAnalysisInfoRequestBean);
        RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.queryGoodsAnalysis(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<GoodsAnalysisInfoResponseBean>() {
                    @Override
                    public void onNext(GoodsAnalysisInfoResponseBean own) {
                        Logs.e(new Gson().toJson(own));
                        if (own.getBody().getCode() == 0)
                            view.showAnalysisInfo(own.getBody().getData());
                        else if (own.getBody().getCode() == 2)
                            SessionExpiredHandler.getInstance().showDialog(own.getBody().getInfo());
                        else
                            view.showAnalysisInfoList(own);
                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        view.onAnalysisServerError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.showAnalysisEmpty();
                    }
                }));
    }

    /**
     * Builds exactly the same body and head as loadGoodsAnalysisByType and differs only in calling
     * queryTypeDetail and in which view methods receive the reply, so the two request layouts must
     * be changed together.
     */
    @Override
    public void loadGoodsAnalysisByTypeDetail(String UserID, String StoreID, String SelectDate, String IsSelectAll, String Type) {
        GoodsAnalysisByTypeRequestBean goodsAnalysisByTypeRequestBean = new GoodsAnalysisByTypeRequestBean();
        Body body = new Body();
        body.setSelectDate(SelectDate);
        body.setUserId(UserID);
        body.setStoreId(StoreID);
        body.setIsSelectAll(IsSelectAll);
        body.setType(Type);

        goodsAnalysisByTypeRequestBean.setBody(body);
        goodsAnalysisByTypeRequestBean.setHead(createHead());
        String json = new Gson().toJson(goodsAnalysisByTypeRequestBean);
        RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.queryTypeDetail(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<GoodsAnalysisByType_DetailResponeBean>() {
                    @Override
                    public void onNext(GoodsAnalysisByType_DetailResponeBean own) {
                        Logs.e(new Gson().toJson(own));
                        // Code 0 sends the detail data to showAnalysisDetailItem, while the
                        // other-code branch passes the full bean to showAnalysisByTypeDetail.
                        if (own.getBody().getCode() == 0)
                            view.showAnalysisDetailItem(own.getBody().getData());
                        else if (own.getBody().getCode() == 2)
                            SessionExpiredHandler.getInstance().showDialog(own.getBody().getInfo());
                        else
                            view.showAnalysisByTypeDetail(own);
                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        view.onAnalysisError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.showAnalysisRetry();
                    }
                }));
    }

    /**
     * Fetches the current user with a caller-supplied token instead of AppConfig.accessToken; the
     * request carries a head only and no body object.
     */
    @Override
    public void loadUserInfo(String accessToken) {
        UserInfoRequestBean userInfoRequestBean = new UserInfoRequestBean();
        Head head = new Head();
        head.setAccessToken(accessToken);
        userInfoRequestBean.setHead(head);

        String json = new Gson().toJson(userInfoRequestBean);
        RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.getUserInfo(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<UserInfoResponeBean>() {
                    @Override
                    public void onNext(UserInfoResponeBean own) {
                        // On code 0 the user data is first stored through the model's logic object
                        // and only then passed to showUserData, so the stored copy is set before
                        // the view is told.
                        if (own.getBody().getCode() == 0) {
                            ((ReportApiImpl) model).getLogic().setUserInfo(own.getBody().getData());
                            view.showUserData(own.getBody().getData());
                        } else if (own.getBody().getCode() == 2)
                            SessionExpiredHandler.getInstance().showDialog(own.getBody().getInfo());
                        else
                            view.showUserInfo(own);
                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        view.onUserInfoError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.getUserInfoCompleted();
                    }
                }));
    }

    /**
     * Requests the increase and decrease overview through queryIncAndDec; deptId is a field that
     * no other request in this class sends.
     */
    @Override
    public void loadOverviewIncAndDec(String userId, String shopId, String selectDate, String deptId) {
        OverViewIncAndDecRequestBean overViewIncAndDecRequestBean = new OverViewIncAndDecRequestBean();
        com.telnobex.sq.bean.request.overviewincanddec.Body body = new com.telnobex.sq.bean.request.overviewincanddec.Body();
        body.setUserId(userId);
        body.setSelectDate(selectDate);
        body.setDeptId(deptId);
        body.setShopId(shopId);

        overViewIncAndDecRequestBean.setBody(body);
        overViewIncAndDecRequestBean.setHead(createHead());

        String json = new Gson().toJson(overViewIncAndDecRequestBean);

        RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(model.queryIncAndDec(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<OverViewIncAndDecResponeBean>() {

                    @Override
                    public void onNext(OverViewIncAndDecResponeBean own) {
                        Logs.e(new Gson().toJson(own));
                        if (own.getBody().getCode() == 0)
                            view.showOverviewItem(own.getBody().getData());
                        else if (own.getBody().getCode() == 2)
                            SessionExpiredHandler.getInstance().showDialog(own.getBody().getInfo());
                        else
                            view.showOverview(own);
                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        // Every failure of this request goes to onAnalysisTimeout, whatever its
                        // cause, since this handler does not inspect the ErrorInfo.
                        view.onAnalysisTimeout(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideAnalysisLoading();
                    }
                }));
    }

    /**
     * Builds the head for every request except loadUserInfo. AppConfig.accessToken is read on each
     * call, so a later change to it applies to the next request.
     */
    public Head createHead() {
        // A fresh Head is made per call, so no two requests share a head object.
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

}
