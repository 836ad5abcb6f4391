/*
 * Each load wraps askKey and paramChr in a CommonReportRequestBean with a token head, serializes
 * it with a Gson instance, and posts it through the same loadGoodsDataApi call. The reply text is
 * parsed with that same Gson instance inside the observer. A reply with code 0 hands only its data
 * to the view, code 2 opens the session dialog, and any other code passes its info text to a
 * per-load message callback. Each load also has its own error callback and its own completion
 * callback, and every subscription is registered through addSubscription.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.commonreport.Body;
import com.telnobex.sq.bean.request.commonreport.CommonReportRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.goodsdetail.GoodsDataResBeanList;
import com.telnobex.sq.bean.respone.goodsdetail.SaleResBeanList;
import com.telnobex.sq.bean.respone.goodsdetail.ShopsSaleResBeanList;
import com.telnobex.sq.sh.view.GoodsDetailView;

import java.io.IOException;

import app.api.ApiClient;
import app.api.AppService;
import callback.ErrorInfo;
import app.config2.AppConfig;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import scheduler.SchedulerTransformer;

/**
 * Presenter for the goods detail screens. All three loads post the same head-and-body envelope to
 * loadGoodsDataApi; only the class the reply is parsed into and the view callbacks differ.
 */
public class GoodsDetailPresenter extends BasePresenter implements GoodsPresenter {
    /**
     * An ApiClient created in the constructor serves every request in this class.
     */
    public AppService api;
    /**
     * Public and set once in the constructor; every observer callback calls it directly.
     */
    public GoodsDetailView view;

    public GoodsDetailPresenter(GoodsDetailView view) {
        this.view = view;
        api = new ApiClient();
    }



    @Override
    public void loadShopSales(String askKey , String paramChr) {
        String json= "";
        // This one Gson instance serializes the request and, captured by the observer, later
        // parses the reply.
        Gson gson = new Gson();
        CommonReportRequestBean requestBean = new CommonReportRequestBean();
        Body body = new Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        requestBean.setBody(body);
        requestBean.setHead(createHead());
        json = gson.toJson(requestBean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        // The request body is built before subscribing, so the JSON carries the token that
        // createHead read at call time.
        addSubscription(api.loadGoodsDataApi(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ShopsSaleResBeanList getNotices = null;
                        try {
                            String resp = responseBody.string();

                            getNotices = gson.fromJson(resp, ShopsSaleResBeanList.class);
                        } catch (IOException ex) {
                            // A failed read of the response body is rethrown unchecked instead of
                            // going to showShopError. The branches below are then never reached.
                            throw new RuntimeException(ex);
                        }

                        // The checks run in order: code 0 shows the data, code 2 opens the session
                        // dialog, and any other code becomes a message. For example, a reply with
                        // code 1 goes to showGoodsMessage along with its info text.
                        if (getNotices.getBody().getCode()==0){

                            view.showShopSales(getNotices.getBody().getData());

                        }else if (getNotices.getBody().getCode()==2){
                            SessionExpiredHandler.getInstance().showDialog(getNotices.getBody().getInfo());
                        }else {
                            view.showGoodsMessage(getNotices.getBody().getInfo());
                        }

                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        // Reached for stream and transport errors, not for the exception rethrown
                        // above during reading.
                        view.showShopError(error);
                    }

                    @Override
                    public void onCompleted() {
                        // Called after a normal finish whatever code the reply had. Under the Rx
                        // contract it does not follow onError.
                        view.showGoodsEmpty();
                    }
                }));
    }

    /**
     * Same request as loadShopSales. The reply is read as SaleResBeanList and routed to the sale
     * callbacks.
     */
    @Override
    public void loadSaleList(String askKey , String paramChr) {
        String json= "";
        Gson gson = new Gson();
        CommonReportRequestBean requestBean = new CommonReportRequestBean();
        Body body = new Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        requestBean.setBody(body);
        requestBean.setHead(createHead());
        json = gson.toJson(requestBean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        addSubscription(api.loadGoodsDataApi(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        SaleResBeanList getNotices = null;
                        try {
                            String resp = responseBody.string();

                            // The reply uses the same envelope but is parsed as SaleResBeanList,
                            // so only the data type differs from the shop load.
                            getNotices = gson.fromJson(resp, SaleResBeanList.class);
                        } catch (IOException ex) {
                            throw new RuntimeException(ex);
                        }

                        if (getNotices.getBody().getCode()==0){

                            view.showSaleList(getNotices.getBody().getData());

                        }else if (getNotices.getBody().getCode()==2){
                            SessionExpiredHandler.getInstance().showDialog(getNotices.getBody().getInfo());
                        }else {
                            // Any code other than 0 or 2 reaches the view as its info text.
                            view.showSaleMessage(getNotices.getBody().getInfo());
                        }

                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.showSaleError(error);
                    }

                    @Override
                    public void onCompleted() {
                        // This load ends by hiding the loading state, while the other two loads
                        // call showGoodsEmpty and showGoodsRefresh instead.
                        view.hideGoodsLoading();
                    }
                }));

    }



    /**
     * Every head built here carries AppConfig.accessToken as its access token and sets no other field.
     */
    public Head createHead() {

        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * Third load on the same request: the reply is parsed as GoodsDataResBeanList and routed to
     * the goods list callbacks.
     */
    @Override
    public void loadGoodsDataList(String askKey , String paramChr) {
        String json= "";
        Gson gson = new Gson();
        CommonReportRequestBean requestBean = new CommonReportRequestBean();
        Body body = new Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        requestBean.setBody(body);
        requestBean.setHead(createHead());
        json = gson.toJson(requestBean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        addSubscription(api.loadGoodsDataApi(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        GoodsDataResBeanList getNotices = null;
                        try {
                            String resp = responseBody.string();

                            // The reply is parsed with the same Gson instance that built the
                            // request.
                            getNotices = gson.fromJson(resp, GoodsDataResBeanList.class);
                        } catch (IOException ex) {
                            throw new RuntimeException(ex);
                        }

                        if (getNotices.getBody().getCode()==0){

                            // Code 0 passes only getBody().getData(), not the whole bean, to
                            // showGoodsList.
                            view.showGoodsList(getNotices.getBody().getData());

                        }else if (getNotices.getBody().getCode()==2){
                            SessionExpiredHandler.getInstance().showDialog(getNotices.getBody().getInfo());
                        }else {
                            // Any other code passes the info text to showGoodsTip.
                            view.showGoodsTip(getNotices.getBody().getInfo());
                        }

                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        // Stream and transport errors for this load reach showGoodsError.
                        view.showGoodsError(error);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after a normal completion, including after a code 2 or tip reply,
                        // and triggers showGoodsRefresh.
                        view.showGoodsRefresh();
                    }
                }));
    }

}
