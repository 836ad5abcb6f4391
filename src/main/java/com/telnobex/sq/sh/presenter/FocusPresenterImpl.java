/*
 * Implements FocusPresenter against ReportApi2 and reports every outcome to one GoodsRemindView.
 * Each method builds a request bean with a Head from buildHead, turns it into an application/json
 * RequestBody with Gson, calls an endpoint and passes the Subscription to BasePresenter. Three
 * methods go through the generic postFocusRequest with a path string and parse the raw
 * ResponseBody into GoodsRemind themselves; deleteFocusGroup first runs the text through
 * removeEmptyData. The other three use typed endpoints. In every onNext, code 2 opens the
 * SessionExpiredHandler dialog with the info text.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.addcommondityattention.AddCommondityAttentionRequestBean;
import com.telnobex.sq.bean.request.cancelcommondityattention.CancelCommondityAttentionRequestBean;
import com.telnobex.sq.bean.request.comfixbyid.ComfixByID;
import com.telnobex.sq.bean.request.comfixlist.Body;
import com.telnobex.sq.bean.request.comfixlist.ComfixListRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.GoodsRemind;
import com.telnobex.sq.sh.view.GoodsRemindView;
import com.telnobex.sq.view.DialogHelper;

import app.api.ReportApi2;
import app.api.ReportApiImpl2;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Subscription;

/**
 * 关注商品页面Presenter实现类
 */
public class FocusPresenterImpl extends BasePresenter implements FocusPresenter {

    /** 关注商品页面接口 */
    private GoodsRemindView view;

    /** Report API接口实例 */
    public ReportApi2 api;

    /**
     * 构造函数
     *
     * @param goodsRemindView 关注商品页面接口实例
     */
    public FocusPresenterImpl(GoodsRemindView goodsRemindView) {
        // The view is stored without a null check, and every callback calls it directly.
        this.view = goodsRemindView;
        // Each presenter gets its own ReportApiImpl2. The api field is public and may be replaced
        // before requests are made.
        api = new ReportApiImpl2();
    }

    /**
     * 移除body中为空字符串的data字段
     *
     * @param json JSON字符串
     * @return 处理后的JSON字符串
     */
    private String removeEmptyData(String json) {
        // Gson parses the text into a generic JsonObject tree. If there is no body object, or body
        // has no data member, a lookup returns null and the next call throws. deleteFocusGroup's
        // try block turns that into view.showMessage.
        JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
        // The member's JSON text is compared, so only an empty JSON string matches. For example,
        // {"body":{"code":0,"data":""}} becomes {"body":{"code":0}}. A data of null, whose text is
        // null, or an object is kept, and a default Gson leaves a removed field at its default
        // value.
        if (jsonObject.getAsJsonObject("body").get("data").toString().equals("\"\"")) {
            jsonObject.getAsJsonObject("body").remove("data");
        }
        // Returns Gson's compact serialization of the edited tree, not the server's original text.
        return jsonObject.toString();
    }

    /**
     * 构建请求头
     */
    public Head buildHead() {
        // The token is read from AppConfig on every call. A null token leaves accessToken out of
        // the JSON, because a default Gson skips null fields.
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    @Override
    public void loadFocusId(String goodsId, String groupId) {
        // This comfixlist Body serves three endpoints in this class (selectFocusId,
        // selectGoodsIsRemind and deleteFocusByGroupId), each sending only goodsId and groupId.
        Body body = new Body();
        body.setGoodsID(goodsId);
        body.setGroupId(groupId);
        ComfixListRequestBean requestBean = new ComfixListRequestBean();
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        // The observer below captures this Gson instance and uses it again to parse the response.
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBodyObj = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        // postFocusRequest takes the endpoint path and returns the raw ResponseBody, which is parsed
        // by hand in onNext.
        Subscription subscription = api.postFocusRequest("SQBusiness/remindController/selectFocusId", requestBodyObj)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        // Parsing happens here and not in the API layer. body.string() reads the
                        // whole stream, and the body cannot be read a second time.
                        GoodsRemind responseBean = null;
                        // Any exception, from reading the stream or from Gson, is shown as its
                        // message and ends the callback before responseBean is used.
                        try {
                            responseBean = gson.fromJson(body.string(), GoodsRemind.class);
                        } catch (Exception e) {
                            view.showMessage(e.getMessage());
                            return;
                        }
                        // Code 0 hands the whole GoodsRemind to showRemind. Any code other than 0
                        // and 2, for example 1, shows only the info text.
                        if (responseBean.getBody().getCode() == 0) {
                            view.showRemind(responseBean);
                        } else if (responseBean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(responseBean.getBody().getInfo());
                        } else {
                            view.showMessage(responseBean.getBody().getInfo());
                        }
                    }

                    @Override
                    protected void handleError(ErrorInfo errorInfo) {
                        // Failures are shown only as their message text. This observer does not
                        // override onCompleted.
                        view.showMessage(errorInfo.getMessage());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Sends the same goodsId and groupId body to selectGoodsIsRemind. position is never sent; the
     * callback captures it and hands it back unchanged to showRemindAt with the result.
     */
    @Override
    public void checkGoodsRemind(int position, String goodsId, String groupId) {
        Body body = new Body();
        body.setGoodsID(goodsId);
        body.setGroupId(groupId);
        ComfixListRequestBean requestBean = new ComfixListRequestBean();
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBodyObj = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        Subscription subscription = api.postFocusRequest("SQBusiness/remindController/selectGoodsIsRemind", requestBodyObj)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        GoodsRemind responseBean = null;
                        try {
                            responseBean = gson.fromJson(body.string(), GoodsRemind.class);
                        } catch (Exception e) {
                            view.showMessage(e.getMessage());
                            return;
                        }
                        if (responseBean.getBody().getCode() == 0) {
                            view.showRemindAt(position, responseBean);
                        } else if (responseBean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(responseBean.getBody().getInfo());
                        } else {
                            view.showMessage(responseBean.getBody().getInfo());
                        }
                    }

                    @Override
                    protected void handleError(ErrorInfo errorInfo) {
                        view.showMessage(errorInfo.getMessage());
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void cancelAttention(String userId, String goodsId) {
        // Sends only userId and goodsId, with no group id, unlike the group-based calls in this
        // class.
        CancelCommondityAttentionRequestBean requestBean = new CancelCommondityAttentionRequestBean();
        com.telnobex.sq.bean.request.cancelcommondityattention.Body body = new com.telnobex.sq.bean.request.cancelcommondityattention.Body();
        body.setUserId(userId);
        body.setGoodsId(goodsId);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBodyObj = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        Subscription subscription = api.cancelCommodityAttention(requestBodyObj)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<CancelCommondityAttentionResponeBean>() {
                    @Override
                    public void onNext(CancelCommondityAttentionResponeBean responseBean) {
                        // Code 0 sends the info text to showToast. Codes other than 0 and 2 send
                        // the whole bean to onCancelAttentionResult.
                        if (responseBean.getBody().getCode() == 0) {
                            view.showToast(responseBean.getBody().getInfo());
                        } else if (responseBean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(responseBean.getBody().getInfo());
                        } else {
                            view.onCancelAttentionResult(responseBean);
                        }
                    }

                    @Override
                    protected void handleError(ErrorInfo errorInfo) {
                        // Failures go to onServerError with the full ErrorInfo, unlike the
                        // raw-body methods, which show only its message.
                        view.onServerError(errorInfo);
                    }

                    // Overridden with an empty body, so completion does nothing in the view.
                    @Override
                    public void onCompleted() {
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void deleteFocusGroup(String goodsId, String groupId) {
        Body body = new Body();
        body.setGoodsID(goodsId);
        body.setGroupId(groupId);
        ComfixListRequestBean requestBean = new ComfixListRequestBean();
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBodyObj = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        // Deletes by goodsId and groupId through the generic path. The response text then goes
        // through removeEmptyData before Gson maps it.
        Subscription subscription = api.postFocusRequest("SQBusiness/goodsController/deleteFocusByGroupId", requestBodyObj)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        GoodsRemind responseBean = null;
                        try {
                            // removeEmptyData runs inside the try, so its exceptions are caught
                            // and shown like any parse failure.
                            responseBean = gson.fromJson(removeEmptyData(body.string()), GoodsRemind.class);
                        } catch (Exception e) {
                            view.showMessage(e.getMessage());
                            return;
                        }
                        if (responseBean.getBody().getCode() == 0) {
                            // Code 0 goes to showRemindDetail, not to showRemind as in
                            // loadFocusId.
                            view.showRemindDetail(responseBean);
                        } else if (responseBean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(responseBean.getBody().getInfo());
                        } else {
                            view.showMessage(responseBean.getBody().getInfo());
                        }
                    }

                    @Override
                    protected void handleError(ErrorInfo errorInfo) {
                        view.showMessage(errorInfo.getMessage());
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void loadComfix(String userId, String goodsId) {
        // Uses the comfixbyid body with userId and goodsId. The typed fetchComfixList endpoint
        // already returns a ComfixListResponeBean, so nothing is parsed by hand here.
        com.telnobex.sq.bean.request.comfixbyid.Body body = new com.telnobex.sq.bean.request.comfixbyid.Body();
        body.setUserId(userId);
        body.setGoodsId(goodsId);
        ComfixByID requestBean = new ComfixByID();
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBodyObj = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        Subscription subscription = api.fetchComfixList(requestBodyObj)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ComfixListResponeBean>() {
                    @Override
                    public void onNext(ComfixListResponeBean responseBean) {
                        if (responseBean.getBody().getCode() == 0) {
                            // Code 0 passes only the body data to showComfixList. Codes other than
                            // 0 and 2 pass the whole bean to showComfixListResult.
                            view.showComfixList(responseBean.getBody().getData());
                        } else if (responseBean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(responseBean.getBody().getInfo());
                        } else {
                            view.showComfixListResult(responseBean);
                        }
                    }

                    @Override
                    protected void handleError(ErrorInfo errorInfo) {
                        // Every failure of this request is reported through onRequestError.
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void addAttention(String userId, String groupId, String goodsId) {
        // Fills the same fields as ComfixPresenterImpl.addAttention but calls
        // ReportApi2.addCommodityAttention and adds a code-2 branch.
        AddCommondityAttentionRequestBean requestBean = new AddCommondityAttentionRequestBean();
        com.telnobex.sq.bean.request.addcommondityattention.Body body = new com.telnobex.sq.bean.request.addcommondityattention.Body();
        body.setUserId(userId);
        body.setGoodsId(goodsId);
        body.setGroupId(groupId);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBodyObj = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        Subscription subscription = api.addCommodityAttention(requestBodyObj)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<AddCommondityAttentionResponeBean>() {
                    @Override
                    public void onNext(AddCommondityAttentionResponeBean responseBean) {
                        if (responseBean.getBody().getCode() == 0) {
                            // Code 0 sends the info text to showFailure. Codes other than 0 and 2
                            // send the bean to onAddAttentionResult.
                            view.showFailure(responseBean.getBody().getInfo());
                        } else if (responseBean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(responseBean.getBody().getInfo());
                        } else {
                            view.onAddAttentionResult(responseBean);
                        }
                    }

                    @Override
                    protected void handleError(ErrorInfo errorInfo) {
                        // Every error of this request, whatever its cause, goes to onTimeout.
                        view.onTimeout(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        // Dismisses every dialog through the DialogHelper singleton. Under the Rx
                        // contract this runs after a normal finish only, not after an error.
                        DialogHelper.getInstance().dismissAll();
                    }
                });
        addSubscription(subscription);
    }
}
