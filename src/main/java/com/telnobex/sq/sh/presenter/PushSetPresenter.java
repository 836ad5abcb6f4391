/*
 * Sends two push-setting requests to a PushSetView's server: one changes a model's status for the
 * user, the other lists models for an org id. Both public methods build a ProblemRemindBean with a
 * head from buildHead. postRequest serialises it and posts it to a fixed relative path through
 * UploadService.postToUrl. Replies are parsed into PushSetBean; changeUserModel first removes a
 * string-valued body.data with stripDataField, while selectUserModelList parses the reply as is. A
 * body code of 2 opens the SessionExpiredHandler dialog, other codes reach the view, and failures
 * go to showPushSetError.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.problemremind.ProblemRemindBean;
import com.telnobex.sq.bean.request.problemremind.ProblemRemindBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.pushset.PushSetBean;
import com.telnobex.sq.sh.view.PushSetView;

import app.api.UploadService;
import app.api.UploadServiceImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 推送设置 Presenter
 */
public class PushSetPresenter extends BasePresenter {

    /**
     * Target for every reply and error from both requests; it is set once in the constructor.
     */
    private PushSetView view;

    /**
     * Public and not final; the constructor assigns an UploadServiceImpl, and each request reads
     * the current value.
     */
    public UploadService model;

    public PushSetPresenter(PushSetView view) {
        this.view = view;
        model = new UploadServiceImpl();
    }

    // ─── Utility: strip "data" field from JSON if it's a string ──────────────
    private String stripDataField(String responseStr) {
        Gson gson = new Gson();
        JsonObject json = gson.fromJson(responseStr, JsonObject.class);
        // A data member whose JSON text starts with a quote is removed, so
        // {"body":{"code":0,"data":"on"}} becomes {"body":{"code":0}}, while object or array data
        // is kept. Both body and data must be present, or the call throws.
        if (json.getAsJsonObject("body").get("data").toString().startsWith("\"")) {
            json.getAsJsonObject("body").remove("data");
        }
        return json.toString();
    }

    // ─── Common POST helper ──────────────────────────────────────────────────
    private rx.Subscription postRequest(ProblemRemindBean params, String url,
                                        BaseObserver<ResponseBody> observer) {
        Gson gson = new Gson();
        String requestString = gson.toJson(params);
        // Gson skips null fields by default, so body members left unset, such as orgId in
        // changeUserModel, are not sent.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), requestString);

        // Unlike FeedbackPresenter, the full relative path is passed as url to model.postToUrl,
        // with no separate path or flag.
        rx.Subscription subscribe = model.postToUrl(url, requestBody)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(observer);
        addSubscription(subscribe);
        return subscribe;
    }

    // ─── Build common head ───────────────────────────────────────────────────
    public Head buildHead() {
        Head head = new Head();
        // The token is read from AppConfig.accessToken at each call, so a changed token applies to
        // the next request.
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    // ─── changeUserModel ────────────────────────────────────────────────────
    public void changeUserModel(String modelId, String status) {
        ProblemRemindBean requestBean = new ProblemRemindBean();
        ProblemRemindBody body = new ProblemRemindBody();
        // Both values are sent as strings exactly as passed, without any check.
        body.setModelId(modelId);
        body.setStatus(status);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());

        postRequest(requestBean, "SQBusiness/sqSystemMsgController/changeUserModel",
                new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        PushSetBean res = null;
                        try {
                            String jsonString = responseBody.string();
                            Gson gson = new Gson();
                            // A failure in reading, stripDataField or Gson leaves res null; the
                            // catch reports it, and the checks below then skip both branches.
                            String processedJson = stripDataField(jsonString);
                            res = gson.fromJson(processedJson, PushSetBean.class);
                        } catch (Exception e) {
                            view.showPushSetError(new ErrorInfo(e));
                        }

                        // Code 2 opens the expiry dialog; any other code, including failure codes,
                        // is handed to showPushSetDetail.
                        if (res != null && res.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                        } else {
                            if (res != null)
                                view.showPushSetDetail(res);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo e) {
                        view.showPushSetError(e);
                    }
                });
    }

    // ─── selectUserModelList ──────────────────────────────────────────────
    public void selectUserModelList(String orgId) {
        ProblemRemindBean requestBean = new ProblemRemindBean();
        ProblemRemindBody body = new ProblemRemindBody();
        // Only orgId and the head are sent with this request.
        body.setOrgId(orgId);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());

        postRequest(requestBean, "SQBusiness/sqSystemMsgController/selectUserModelList",
                new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        PushSetBean res = null;
                        try {
                            String jsonString = responseBody.string();
                            Gson gson = new Gson();
                            // No stripDataField here, so the data member is parsed into
                            // PushSetBean in whatever form the server sent it.
                            res = gson.fromJson(jsonString, PushSetBean.class);
                        } catch (Exception e) {
                            view.showPushSetError(new ErrorInfo(e));
                        }

                        if (res != null && res.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                        } else {
                            // Unlike changeUserModel, the list reply goes to showPushSetResult.
                            if (res != null)
                                view.showPushSetResult(res);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo e) {
                        view.showPushSetError(e);
                    }
                });
    }
}
