/*
 * Sends four feedback requests to a server and hands the parsed replies to a ProblemRemindView.
 * Each public method fills a ProblemRemindBean with a body and a head from buildHead. postRequest
 * or postRequestWithFlag then serialises the bean to JSON and posts it through the UploadService,
 * using the caller's url and a fixed controller path. Every reply is read as a string and parsed
 * with Gson, three of them after stripDataField. A body code of 2 opens the SessionExpiredHandler
 * dialog, any other code goes to the view, and read or parse failures go to view.onError.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.problemremind.ProblemRemindBean;
import com.telnobex.sq.bean.request.problemremind.ProblemRemindBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBeans;
import com.telnobex.sq.sh.view.ProblemRemindView;

import app.api.UploadService;
import app.api.UploadServiceImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 问题提醒 Presenter
 */
public class FeedbackPresenter extends BasePresenter {

    /**
     * Receives every parsed reply and every error from all four requests; it is set once in the
     * constructor.
     */
    private ProblemRemindView view;

    /**
     * Public and not final, so it can be replaced after construction; each request reads it at the
     * moment it is sent.
     */
    public UploadService model;

    public FeedbackPresenter(ProblemRemindView view) {
        this.view = view;
        model = new UploadServiceImpl();
    }

    // 若 body.data 是字符串，则移除该字段，避免解析成对象时出错
    private String stripDataField(String responseStr) {
        // The reply must be a JSON object whose body member is an object holding a data member,
        // because both are dereferenced without checks; if either is missing the call throws, and
        // the caller's catch block reports it through view.onError.
        JsonObject json = new Gson().fromJson(responseStr, JsonObject.class);
        // The toString of a JSON string primitive begins with a quote, so
        // {"body":{"code":0,"data":"ok"}} becomes {"body":{"code":0}}, while data such as
        // {"id":"7"} or [1,2] starts with { or [ and is kept.
        if (json.getAsJsonObject("body").get("data").toString().startsWith("\"")) {
            json.getAsJsonObject("body").remove("data");
        }
        return json.toString();
    }

    // ─── 通用 POST 方法 ──────────────────────────────────────────────────────

    private rx.Subscription postRequest(ProblemRemindBean params, String url, String path,
                                        BaseObserver<ResponseBody> observer) {
        // Always posts with flag false; selectFeedbackTypeList is the only caller that uses
        // postRequestWithFlag directly, and it passes true.
        return postRequestWithFlag(params, url, path, observer, false);
    }

    /**
     * Serialises params as a UTF-8 JSON body and sends it with url, path and flag through
     * model.postToTertiaryApiUrl. The subscription is registered with addSubscription and also
     * returned.
     */
    private rx.Subscription postRequestWithFlag(ProblemRemindBean params, String url, String path,
                                                BaseObserver<ResponseBody> observer, boolean flag) {
        Gson gson = new Gson();
        String requestString = gson.toJson(params);
        // Gson leaves out null fields by default, so body members the caller never set are absent
        // from the JSON rather than sent as null.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), requestString);

        // The base comes from each public method's url argument, and the path is the fixed
        // controller path; they are passed separately, along with the flag.
        rx.Subscription subscribe = model.postToTertiaryApiUrl(url, path, requestBody, flag)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(observer);
        addSubscription(subscribe);
        return subscribe;
    }

    /**
     * Every request head carries AppConfig.accessToken as its access token. It is read at call time,
     * so a later change applies to the next request.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    // ─── 提交问题反馈 ────────────────────────────────────────────────────────

    public void insertFeedback(ProblemRemindBody body, String url) {
        // The caller's body is sent exactly as given; only the head is added here.
        ProblemRemindBean bean = new ProblemRemindBean();
        bean.setBody(body);
        bean.setHead(buildHead());

        postRequest(bean, url, "sqFeedbackController/insertFeedback", new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                // The name is fully qualified because the request bean with the same simple name
                // is imported; this one is the response type.
                com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean res = null;
                try {
                    // string() reads the whole response body at once, and OkHttp allows it to be
                    // consumed only once.
                    String jsonString = responseBody.string();
                    Gson gson = new Gson();
                    // Any exception here lands in the catch below and leaves res null; this
                    // includes a missing body or data member in stripDataField and a Gson syntax
                    // error.
                    String processedJson = stripDataField(jsonString);
                    res = gson.fromJson(processedJson,
                            com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean.class);
                } catch (Exception e) {
                    view.onError(new ErrorInfo(e));
                }

                // A null res means the catch has already reported the error, so neither branch
                // runs. Code 2 shows the expiry dialog with the server's info text, and every
                // other code, success or failure, is passed to the view unfiltered.
                if (res != null && res.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                } else {
                    if (res != null)
                        view.onProblemLoaded(res);
                }
            }

            @Override
            protected void onError(ErrorInfo e) {
                // Errors from the request stream itself go to the same view method as read and
                // parse failures.
                view.onError(e);
            }
        });
    }

    // ─── 获取问题反馈详情 ────────────────────────────────────────────────────

    public void selectFeedBackDetail(String id, String url) {
        ProblemRemindBean bean = new ProblemRemindBean();
        ProblemRemindBody body = new ProblemRemindBody();
        body.setId(id);
        // isConfig is fixed at 1 for every detail request; only the id comes from the caller.
        body.setIsConfig(1);
        bean.setBody(body);
        bean.setHead(buildHead());

        postRequest(bean, url, "sqFeedbackController/selectFeedBackDetail", new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean res = null;
                try {
                    String jsonString = responseBody.string();
                    Gson gson = new Gson();
                    String processedJson = stripDataField(jsonString);
                    res = gson.fromJson(processedJson,
                            com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean.class);
                } catch (Exception e) {
                    view.onError(new ErrorInfo(e));
                }

                if (res != null && res.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                } else {
                    // Detail replies are delivered through onProblemRemoved, not onProblemLoaded.
                    if (res != null)
                        view.onProblemRemoved(res);
                }
            }

            @Override
            protected void onError(ErrorInfo e) {
                view.onError(e);
            }
        });
    }

    // ─── 获取问题反馈类型列表 ────────────────────────────────────────────────

    public void selectFeedbackTypeList(String url) {
        ProblemRemindBean bean = new ProblemRemindBean();
        // The body is empty, so with Gson's default null skipping it serialises as {} next to the
        // token-bearing head.
        bean.setBody(new ProblemRemindBody());
        bean.setHead(buildHead());

        // This is the only request in this class sent with flag true.
        postRequestWithFlag(bean, url, "sqFeedbackController/selectFeedbackTypeList",
                new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ProblemRemindBeans problemListBean = null;
                        try {
                            String jsonString = responseBody.string();
                            Gson gson = new Gson();
                            // Parsed straight into ProblemRemindBeans without stripDataField, so
                            // the data member keeps whatever JSON type the server sent.
                            problemListBean = gson.fromJson(jsonString, ProblemRemindBeans.class);
                        } catch (Exception e) {
                            view.onError(new ErrorInfo(e));
                        }

                        if (problemListBean != null && problemListBean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(problemListBean.getBody().getInfo());
                        } else {
                            if (problemListBean != null)
                                view.onProblemListLoaded(problemListBean);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo e) {
                        view.onError(e);
                    }
                }, true);
    }

    // ─── 获取我的问题反馈列表 ────────────────────────────────────────────────

    public void selectMyFeedbackList(Integer page, Integer limit, String url) {
        ProblemRemindBean bean = new ProblemRemindBean();
        ProblemRemindBody body = new ProblemRemindBody();
        // A null page or limit is dropped from the JSON by Gson's default null handling rather
        // than sent as null.
        body.setPage(page);
        body.setLimit(limit);
        // The user id is read from AppConfig.loginUserId, which UserInfoPresenter.fetchUserInfo
        // sets on a code 0 reply. If that has not run, whatever value it holds is sent.
        body.setUserId(AppConfig.loginUserId);
        bean.setBody(body);
        bean.setHead(buildHead());

        postRequest(bean, url, "sqFeedbackController/selectMyFeedbackList", new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean problemDListBean = null;
                try {
                    String jsonString = responseBody.string();
                    Gson gson = new Gson();
                    // Unlike the type list, this list reply passes through stripDataField, so a
                    // string data value is removed before parsing.
                    String processedJson = stripDataField(jsonString);
                    problemDListBean = gson.fromJson(processedJson,
                            com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean.class);
                } catch (Exception e) {
                    view.onError(new ErrorInfo(e));
                }

                if (problemDListBean != null && problemDListBean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(problemDListBean.getBody().getInfo());
                } else {
                    // The list reply goes to onProblemSaved.
                    if (problemDListBean != null)
                        view.onProblemSaved(problemDListBean);
                }
            }

            @Override
            protected void onError(ErrorInfo e) {
                view.onError(e);
            }
        });
    }
}
