/*
 * Sends one report record to the server. saveRecord fills a RecordBody and wraps it with a head
 * carrying the current access token. postRecord serialises that with Gson and posts it as JSON to
 * a relative path through UploadService, registering the subscription with addSubscription from
 * BasePresenter. The response is read and dropped, and errors are not reported to the caller.
 */
package com.telnobex.sq.sh;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.record.RecordBody;
import com.telnobex.sq.bean.request.record.RecordRootBean;
import com.telnobex.sq.bean.request.userinfo.Head;

import app.api.UploadService;
import app.api.UploadServiceImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Subscription;

/**
 * 保存报表路由记录
 */
public class ReportRecordHelper extends BasePresenter {

    public UploadService api;

    public ReportRecordHelper() {
        api = new UploadServiceImpl();
    }

    /**
     * Expects a JSON object whose body member contains data. When data is an empty JSON string it
     * is removed, so {"body":{"data":""}} becomes {"body":{}}; any other value is kept.
     */
    private String removeEmptyData(String body) {
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(body, JsonObject.class);

        JsonElement data = jsonObject.getAsJsonObject("body").get("data");
        if (data.toString().equals("\"\"")) {
            jsonObject.getAsJsonObject("body").remove("data");
        }
        return jsonObject.toString();
    }

    private Subscription postRecord(RecordRootBean body, String url, BaseObserver<ResponseBody> subscriber) {

        String stringBody = new Gson().toJson(body);
        // create a request body
        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringBody);


        Subscription subscription = api.postToUrl(url, requestBody).compose(new SchedulerTransformer<ResponseBody>()).subscribe(subscriber);
        addSubscription(subscription);

        return subscription;
    }

    public Head buildHead() {

        Head head = new Head();
        // Reads AppConfig.accessToken at call time, so each record carries the token that is
        // current when it is built.
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    public void saveRecord(String type, String title, String askKey, String paramChr, String isNew) {
        RecordRootBean rootBean = new RecordRootBean();
        RecordBody recordBody = new RecordBody();
        recordBody.setType(type);
        recordBody.setTitle(title);
        recordBody.setIsNew(isNew);
        recordBody.setParamChr(paramChr);
        recordBody.setAskKey(askKey);
        rootBean.setBody(recordBody);
        rootBean.setHead(buildHead());
        postRecord(rootBean, "SQBusiness/goodsController/insertReportRecord", new BaseObserver<ResponseBody>() {

            @Override
            protected void onError(ErrorInfo errorInfo) {
                errorInfo.getMessage();
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // string() reads the whole body and closes it, which releases the connection
                    // even though the text is not used.
                    responseBody.string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
