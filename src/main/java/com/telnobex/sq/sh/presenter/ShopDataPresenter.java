/*
 * Builds JSON requests for sales report queries, sends them through a ReportApi, and routes each
 * reply to a SaleAnalysisView. Each load method fills a request body from its arguments, adds a
 * head carrying an access token, serialises the request with Gson into a UTF-8 JSON RequestBody,
 * and subscribes a BaseObserver whose subscription is passed to addSubscription. Every reply is
 * dispatched on its body code: 0 sends the data to a view item method, 2 sends the info text to
 * SessionExpiredHandler, and any other code sends the whole response bean to the view. The loading
 * dialog fetched at the start of a call is dismissed here only in onFailure, and onCompleted calls
 * a different view method for each request. getUserInfo takes its token as an argument and stores
 * the returned user data on the api's logic object; every other request reads the token from
 * AppConfig.accessToken through buildHead.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Dialog;

import com.google.gson.Gson;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.bean.request.CommonditySaleTrendByTime.CommonditySaleTrendByTimeRequestBean;
import com.telnobex.sq.bean.request.commoncommondityquery.CommonCommondityQueryRequestBean;
import com.telnobex.sq.bean.request.commonditydetail.CommodityDetailRequestBean;
import com.telnobex.sq.bean.request.commonlistinfoquery.Body;
import com.telnobex.sq.bean.request.commonlistinfoquery.CommonListInfoQueryRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.CommonditySaleTrendByTimeResponeBean;
import com.telnobex.sq.bean.respone.branchshopsaleinfo.BranchShopSaleInfoResponeBean;
import com.telnobex.sq.bean.respone.branchshopsprocurementinfo.BranchShopsProcurementInfoResponeBean;
import com.telnobex.sq.bean.respone.commonditydetail.CommondityDetailResponeBean;
import com.telnobex.sq.bean.respone.dynamiclistinfo.DynamicListInfoResponeBean;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SaleAnalysisListInfoResponeBean;
import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.SummaryListInfoAnalysisiResponeBean;
import com.telnobex.sq.bean.respone.summarylistinfo.SummaryListInfoResponBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.view.SaleAnalysisView;

import app.api.ReportApi;
import app.api.ReportApiImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each call builds its own request object and its own observer. The only state the calls share is
 * the view and api fields, so the load methods need no particular order.
 */
public class ShopDataPresenter extends BasePresenter implements BasePresenter2 {

    /**
     * Every callback below dereferences this field without a null check, so it must be non-null
     * whenever a reply or failure arrives.
     */
    public SaleAnalysisView view;
    /**
     * Public and reassignable. getUserInfo casts it to ReportApiImpl on a successful reply, so
     * replacing it with another ReportApi implementation would make that cast throw
     * ClassCastException.
     */
    public ReportApi api;

    public ShopDataPresenter(SaleAnalysisView view) {
        this.view = view;
        // Each presenter gets its own ReportApiImpl. This concrete type is what the cast in
        // getUserInfo depends on.
        api = new ReportApiImpl();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String accessToken) {
        // Read before the request is sent and captured as a final local by the observer. It may be
        // null, because onFailure checks for null before it touches the dialog.
        final Dialog loadingDialog = view.getLoadingDialog();

        UserInfoRequestBean userInfoReq = new UserInfoRequestBean();
        Head head = new Head();
        head.setAccessToken(accessToken);
        // Only a head is set, with no body. The token is the argument rather than the value from
        // buildHead, so this request does not depend on AppConfig.accessToken.
        userInfoReq.setHead(head);

        // Gson leaves out null fields by default, so a null accessToken means the token key is
        // missing from the JSON, not sent as null.
        String json = new Gson().toJson(userInfoReq);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8 bytes. The
        // same content type is used by every request in this class.
        RequestBody requestMobileInfoBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        // The observable from the api is passed through SchedulerTransformer with compose, then
        // subscribed. The subscription that subscribe returns goes to addSubscription from
        // BasePresenter.
        this.addSubscription(api.getUserInfo(
                requestMobileInfoBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<UserInfoResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        // Both checks are needed: dismiss is called only when a dialog exists and
                        // is still showing, so a missing or already hidden dialog is left alone.
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        view.onUserInfoError(errorInfo);
                    }

                    @Override
                    public void onNext(UserInfoResponeBean userInfoResponeBean) {
                        // The code is read from the response body. For example, a body with code 0
                        // stores the user data and shows it, code 2 opens the session dialog, and
                        // code 1 or any other value falls through to showUserInfo.
                        if (userInfoResponeBean.getBody().getCode() == 0)//获取用户信息接口
                        {
                            ((ReportApiImpl) (api)).getLogic().setUserInfo(userInfoResponeBean.getBody().getData());
                            view.showUserData(userInfoResponeBean.getBody().getData());
                        } else if (userInfoResponeBean.getBody().getCode() == 2) {
                            // For code 2, only the server's info text reaches the singleton
                            // handler. The view gets no data call in this branch.
                            SessionExpiredHandler.getInstance().showDialog(userInfoResponeBean.getBody().getInfo());
                        } else {
                            // Any code other than 0 or 2 hands the whole response bean to the
                            // view, so the view can read both its code and its info.
                            view.showUserInfo(userInfoResponeBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Completion for the user-info request goes to getUserInfoCompleted. No
                        // dialog is dismissed here.
                        view.getUserInfoCompleted();
                    }
                }));
    }

    //加载摘要表格数据
    public void loadSummaryAnalysis(String UserId, String GoodsId, String SelectDate) {
        // Same dialog handling as getUserInfo: it is captured here and dismissed only on failure.
        final Dialog loadingDialog = view.getLoadingDialog();

        CommonListInfoQueryRequestBean SummaryReq = new CommonListInfoQueryRequestBean();
        Body body = new Body();
        body.setSelectDate(SelectDate);
        body.setUserId(UserId);
        body.setGoodsId(GoodsId);
        SummaryReq.setBody(body);
        // The head comes from buildHead, so the token is whatever AppConfig.accessToken holds at
        // this moment.
        SummaryReq.setHead(buildHead());

        String json = new Gson().toJson(SummaryReq);
        RequestBody requestMobileInfoBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        // This request uses the same bean layout as loadSummaryListInfo, but it goes to
        // queryAnalysisList and expects a SummaryListInfoAnalysisiResponeBean.
        this.addSubscription(api.queryAnalysisList(
                requestMobileInfoBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<SummaryListInfoAnalysisiResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        // Failures of this request are reported through view.onDynamicError.
                        view.onDynamicError(errorInfo);
                    }

                    @Override
                    public void onNext(SummaryListInfoAnalysisiResponeBean SummaryResp) {
                        // The whole response is serialised again with a new Gson and logged at
                        // verbose level before the code is checked, so code 2 and error replies
                        // are logged too.
                        Logs.verbose(new Gson().toJson(SummaryResp));
                        if (SummaryResp.getBody().getCode() == 0)
                        {
                            view.showSummaryItems(SummaryResp.getBody().getData());
                        } else if (SummaryResp.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(SummaryResp.getBody().getInfo());
                        } else {
                            view.showSummaryAnalysis(SummaryResp);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // On completion this request calls showSaleNotice.
                        view.showSaleNotice();
                    }
                }));
    }

    //加载动态报表列表数据
    public void loadDynamicList(String UserId, String GoodsId, String SelectDate) {
        final Dialog loadingDialog = view.getLoadingDialog();

        // The body is filled the same way as in loadSummaryAnalysis: date, user and GoodsId.
        CommonListInfoQueryRequestBean DynamticReq = new CommonListInfoQueryRequestBean();
        Body body = new Body();
        body.setSelectDate(SelectDate);
        body.setUserId(UserId);
        body.setGoodsId(GoodsId);
        DynamticReq.setBody(body);
        DynamticReq.setHead(buildHead());

        String json = new Gson().toJson(DynamticReq);
        RequestBody requestMobileInfoBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        // Sent to queryDynamicList. The reply type is DynamicListInfoResponeBean.
        this.addSubscription(api.queryDynamicList(
                requestMobileInfoBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<DynamicListInfoResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        // Failures of this request are reported through view.onDetailError.
                        view.onDetailError(errorInfo);
                    }

                    @Override
                    public void onNext(DynamicListInfoResponeBean DynamicResp) {
                        Logs.verbose(new Gson().toJson(DynamicResp));
                        if (DynamicResp.getBody().getCode() == 0)
                        {
                            view.showDynamicItems(DynamicResp.getBody().getData());
                        } else if (DynamicResp.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(DynamicResp.getBody().getInfo());
                        } else {
                            view.showDynamicList(DynamicResp);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        // On completion this request calls showDynamicRetry.
                        view.showDynamicRetry();
                    }
                }));
    }

    //加载进销存数据
    public void loadProcurementInfo(String UserId, String GoodsCode, String SelectDate) {
        final Dialog loadingDialog = view.getLoadingDialog();

        CommonCommondityQueryRequestBean ProcurementReq = new CommonCommondityQueryRequestBean();
        // The imported Body belongs to the commonlistinfoquery package, so this request's Body
        // must be written with its full package name. This body carries GoodsCode instead of
        // GoodsId.
        com.telnobex.sq.bean.request.commoncommondityquery.Body body = new com.telnobex.sq.bean.request.commoncommondityquery.Body();
        body.setSelectDate(SelectDate);
        body.setGoodsCode(GoodsCode);
        body.setUserId(UserId);
        ProcurementReq.setBody(body);
        ProcurementReq.setHead(buildHead());

        String json = new Gson().toJson(ProcurementReq);
        RequestBody requestMobileInfoBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        // Sent to queryProcurementInfo. loadBranchShopSale uses the same request bean but a
        // different endpoint.
        this.addSubscription(api.queryProcurementInfo(
                requestMobileInfoBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<BranchShopsProcurementInfoResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        // Failures of this request are reported through view.onSaleError.
                        view.onSaleError(errorInfo);
                    }

                    @Override
                    public void onNext(BranchShopsProcurementInfoResponeBean ProcurementResp) {
                        Logs.verbose(new Gson().toJson(ProcurementResp));
                        if (ProcurementResp.getBody().getCode() == 0)
                        {
                            view.showProcurementItems(ProcurementResp.getBody().getData());
                        } else if (ProcurementResp.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(ProcurementResp.getBody().getInfo());
                        } else {
                            view.showProcurementInfo(ProcurementResp);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        // On completion this request calls hideDynamicLoading.
                        view.hideDynamicLoading();
                    }
                }));
    }

    //加载趋势图数据
    public void loadSaleTrendByTime(String UserId, String GoodsCode, String ShopId, String SelectDate, int TimeId) {
        final Dialog loadingDialog = view.getLoadingDialog();

        CommonditySaleTrendByTimeRequestBean SaleReq = new CommonditySaleTrendByTimeRequestBean();
        // This is a third Body class, again written with its full package name. It is the only
        // body here that carries both ShopId and a time type.
        com.telnobex.sq.bean.request.CommonditySaleTrendByTime.Body body = new com.telnobex.sq.bean.request.CommonditySaleTrendByTime.Body();
        body.setShopId(ShopId);
        body.setUserId(UserId);
        body.setSelectDate(SelectDate);
        body.setGoodsCode(GoodsCode);
        // The int becomes its decimal string, so 7 is sent as "7" and -1 as "-1". No range check
        // is done on TimeId.
        body.setTimeType(TimeId + "");
        SaleReq.setBody(body);
        SaleReq.setHead(buildHead());

        String json = new Gson().toJson(SaleReq);
        RequestBody requestMobileInfoBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        this.addSubscription(api.querySaleTrend(
                requestMobileInfoBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<CommonditySaleTrendByTimeResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        // Failures of this request are reported through view.onProcurementError.
                        view.onProcurementError(errorInfo);
                    }

                    @Override
                    public void onNext(CommonditySaleTrendByTimeResponeBean SaleResp) {
                        Logs.verbose(new Gson().toJson(SaleResp));
                        if (SaleResp.getBody().getCode() == 0)
                        {
                            view.showTrendItems(SaleResp.getBody().getData());
                        } else if (SaleResp.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(SaleResp.getBody().getInfo());
                        } else {
                            view.showSaleTrend(SaleResp);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        // On completion this request calls showDynamicEmpty.
                        view.showDynamicEmpty();
                    }
                }));
    }

    //加载多门店数据
    public void loadBranchShopSale(String UserId, String GoodsCode, String SelectDate) {
        final Dialog loadingDialog = view.getLoadingDialog();

        // The setters run in a different order than in loadProcurementInfo. That has no effect on
        // the JSON, because Gson serialises the object's fields, not the order of the setter
        // calls.
        CommonCommondityQueryRequestBean BranchShopReq = new CommonCommondityQueryRequestBean();
        com.telnobex.sq.bean.request.commoncommondityquery.Body body = new com.telnobex.sq.bean.request.commoncommondityquery.Body();
        body.setGoodsCode(GoodsCode);
        body.setUserId(UserId);
        body.setSelectDate(SelectDate);
        BranchShopReq.setBody(body);
        BranchShopReq.setHead(buildHead());

        String json = new Gson().toJson(BranchShopReq);
        RequestBody requestMobileInfoBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        // Sent to queryShopSaleInfo. The reply type is BranchShopSaleInfoResponeBean.
        this.addSubscription(api.queryShopSaleInfo(
                requestMobileInfoBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<BranchShopSaleInfoResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        // Failures of this request are reported through view.onBranchError.
                        view.onBranchError(errorInfo);
                    }

                    @Override
                    public void onNext(BranchShopSaleInfoResponeBean BranchShopResp) {
                        Logs.verbose(new Gson().toJson(BranchShopResp));
                        if (BranchShopResp.getBody().getCode() == 0)
                        {
                            view.showBranchSales(BranchShopResp.getBody().getData());
                        } else if (BranchShopResp.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(BranchShopResp.getBody().getInfo());
                        } else {
                            view.showBranchSaleInfo(BranchShopResp);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        // On completion this request calls hideSaleLoading.
                        view.hideSaleLoading();

                    }
                }));
    }

    //加载明细数据
    public void loadCommodityDetail(String UserId, String GoodsCode, String ShopId, String SelectDate) {
        final Dialog loadingDialog = view.getLoadingDialog();

        CommodityDetailRequestBean CommodityReq = new CommodityDetailRequestBean();
        // The commodity detail Body takes user, goods code, date and shop. Any null argument is
        // left out of the JSON by Gson.
        com.telnobex.sq.bean.request.commonditydetail.Body body = new com.telnobex.sq.bean.request.commonditydetail.Body();
        body.setUserId(UserId);
        body.setGoodsCode(GoodsCode);
        body.setSelectDate(SelectDate);
        body.setShopId(ShopId);
        CommodityReq.setBody(body);
        CommodityReq.setHead(buildHead());

        String json = new Gson().toJson(CommodityReq);
        RequestBody requestMobileInfoBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        this.addSubscription(api.queryCommondityDetail(
                requestMobileInfoBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<CommondityDetailResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        // Failures of this request are reported through view.onTrendError.
                        view.onTrendError(errorInfo);
                    }

                    @Override
                    public void onNext(CommondityDetailResponeBean CommodityResp) {
                        Logs.verbose(new Gson().toJson(CommodityResp));
                        if (CommodityResp.getBody().getCode() == 0)
                        {
                            view.showCommondityDetailItem(CommodityResp.getBody().getData());
                        } else if (CommodityResp.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(CommodityResp.getBody().getInfo());
                        } else {
                            view.showCommondityDetail(CommodityResp);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        // On completion this request calls showSaleEmpty.
                        view.showSaleEmpty();
                    }
                }));
    }

    //加载摘要列表数据
    public void loadSummaryListInfo(String UserId, String GoodsId, String SelectDate) {
        final Dialog loadingDialog = view.getLoadingDialog();

        // The request is built exactly as in loadSummaryAnalysis. Only the endpoint,
        // querySummaryList, and the reply type, SummaryListInfoResponBean, differ.
        CommonListInfoQueryRequestBean SummaryReq = new CommonListInfoQueryRequestBean();
        Body body = new Body();
        body.setSelectDate(SelectDate);
        body.setUserId(UserId);
        body.setGoodsId(GoodsId);
        SummaryReq.setBody(body);
        SummaryReq.setHead(buildHead());

        String json = new Gson().toJson(SummaryReq);
        RequestBody requestMobileInfoBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        this.addSubscription(api.querySummaryList(
                requestMobileInfoBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<SummaryListInfoResponBean>() {
                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        // Failures of this request are reported through view.onSummaryError.
                        view.onSummaryError(errorInfo);
                    }

                    @Override
                    public void onNext(SummaryListInfoResponBean SummaryResp) {
                        Logs.verbose(new Gson().toJson(SummaryResp));
                        if (SummaryResp.getBody().getCode() == 0)
                        {
                            view.showSummaryItem(SummaryResp.getBody().getData());
                        } else if (SummaryResp.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(SummaryResp.getBody().getInfo());
                        } else {
                            view.showSummaryList(SummaryResp);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        // On completion this request calls showSaleRetry.
                        view.showSaleRetry();
                    }
                }));
    }

    //封装通用Head
    public Head buildHead() {
        // Every request except getUserInfo gets a fresh Head whose token is read from
        // AppConfig.accessToken when the request is built. A change to that value affects only
        // requests built afterwards, not ones already serialised.
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);

        return head;
    }

    //加载销售分析数据
    public void loadSaleAnalysis(String UserId, String GoodsId, String SelectDate) {
        // The dialog is captured before the request is built, as in the other load methods.
        final Dialog loadingDialog = view.getLoadingDialog();
        CommonListInfoQueryRequestBean warningReq = new CommonListInfoQueryRequestBean();
        Body body = new Body();
        body.setSelectDate(SelectDate);
        body.setUserId(UserId);
        body.setGoodsId(GoodsId);
        warningReq.setBody(body);
        warningReq.setHead(buildHead());

        String json = new Gson().toJson(warningReq);
        RequestBody requestMobileInfoBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        // Sent to querySaleAnalysis. The reply type is SaleAnalysisListInfoResponeBean, which is
        // dispatched on its code like the others.
        this.addSubscription(api.querySaleAnalysis(
                        requestMobileInfoBody)
                        .compose(new SchedulerTransformer<>())
                        .subscribe(new BaseObserver<SaleAnalysisListInfoResponeBean>() {
                            @Override
                            protected void onFailure(ErrorInfo errorInfo) {
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                                // Failures of this request are reported through view.onLoadError.
                                view.onLoadError(errorInfo);
                            }

                            @Override
                            public void onNext(SaleAnalysisListInfoResponeBean AnalysisResp) {
                                Logs.verbose(new Gson().toJson(AnalysisResp));
                                if (AnalysisResp.getBody().getCode() == 0)
                                {
                                    view.showSaleAnalysisItem(AnalysisResp.getBody().getData());
                                } else if (AnalysisResp.getBody().getCode() == 2) {
                                    SessionExpiredHandler.getInstance().showDialog(AnalysisResp.getBody().getInfo());
                                } else {
                                    view.showSaleAnalysisList(AnalysisResp);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                // On completion this request calls hideSaleDialog.
                                view.hideSaleDialog();
                            }
                        })
        );
    }
}
