/*
 * Loads analysis reports, either as a paged list or as one report by id, and delivers them to a
 * DataAnalysisView. Both loaders put the current access token in the head and post the Gson JSON
 * to a relative path through OrderApi.postDynamicUrl. They receive the raw ResponseBody and parse
 * it themselves into DataAnalysisRes. The body code then picks the callback: 0 for the data, 2 for
 * the shared session-expired dialog, and anything else for the matching failure callback. Read
 * failures and transport errors both go to onRequestError.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.dataanalysis.DataAnalysisBody;
import com.telnobex.sq.bean.request.dataanalysis.DataAnalysisReq;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.dataanalysis.DataAnalysisRes;
import com.telnobex.sq.sh.view.DataAnalysisView;

import app.api.OrderApi;
import app.api.OrderApiImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class DataAnalysisPresenter extends BasePresenter {

    /**
     * The view receives all results. The api field is public and the constructor sets it to a new
     * OrderApiImpl.
     */
    private DataAnalysisView view;
    public OrderApi api;

    public DataAnalysisPresenter(DataAnalysisView view) {
        this.view = view;
        this.api = new OrderApiImpl();
    }

    //查询分析报告列表
    public void loadAnalysisList(String startTime, String endTime, Integer limit, Integer page) {

        // startTime and endTime are passed through as strings without checks, and limit and page
        // are copied into the body as given.
        DataAnalysisReq dataAnalysisReq = new DataAnalysisReq();
        DataAnalysisBody dataAnalysisBody = new DataAnalysisBody();
        dataAnalysisBody.setEndTime(endTime);
        dataAnalysisBody.setStartTime(startTime);
        dataAnalysisBody.setLimit(limit);
        dataAnalysisBody.setPage(page);
        dataAnalysisReq.setBody(dataAnalysisBody);

        // The access token is read from AppConfig.accessToken at request time.
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        dataAnalysisReq.setHead(head);

        Gson gson = new Gson();
        String addressJson = gson.toJson(dataAnalysisReq);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), addressJson);


        // The path is relative and goes to postDynamicUrl as is. The reply is a raw ResponseBody
        // rather than a typed bean, so parsing happens in onNext.
        addSubscription(api.postDynamicUrl("SQBusiness/analysisReportAPPController/selectAnalusisReportAPPList", requestBody)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody dataAnalysisRes) {
                        DataAnalysisRes res = null;
                        try {
                            // string() reads the whole body. An IOException while reading is
                            // reported as a new ErrorInfo through onRequestError and ends the
                            // callback before the code check.
                            res = gson.fromJson(dataAnalysisRes.string(), DataAnalysisRes.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.onRequestError(new ErrorInfo(e));
                            return;
                        }
                        // Example: a reply with code 2 opens the session-expired dialog with its
                        // info text, and a reply with code 1 reaches showAnalysisListFailed with
                        // the whole parsed result.
                        if (res.getBody().getCode() == 0) {

                            view.showAnalysisList(res);

                        } else if (res.getBody().getCode() == 2) {

                            // 调用会话过期处理
                            SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());

                        } else {
                            view.showAnalysisListFailed(res);

                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        // Transport errors go to onRequestError rather than to the failure
                        // callbacks.
                        view.onRequestError(errorInfo);
                    }

                    // Nothing is done on completion, so no loading state is cleared here.
                    @Override
                    public void onCompleted() {

                    }
                }));

    }


    //查询分析报告详情
    public void loadAnalysisById(String id) {

        DataAnalysisReq dataAnalysisReq = new DataAnalysisReq();
        DataAnalysisBody dataAnalysisBody = new DataAnalysisBody();
        // Only the id is set on the body; the time range, limit and page stay unset for this
        // lookup.
        dataAnalysisBody.setId(id);
        dataAnalysisReq.setBody(dataAnalysisBody);

        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        dataAnalysisReq.setHead(head);

        Gson gson = new Gson();
        String addressJson = gson.toJson(dataAnalysisReq);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), addressJson);


        // Same raw-body flow as loadAnalysisList but with a different path; success goes to
        // showAnalysisDetail.
        addSubscription(api.postDynamicUrl("SQBusiness/analysisReportAPPController/selectAnalysisReportById", requestBody)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody dataAnalysisRes) {
                        DataAnalysisRes res = null;
                        try {
                            res = gson.fromJson(dataAnalysisRes.string(), DataAnalysisRes.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.onRequestError(new ErrorInfo(e));
                            return;
                        }
                        if (res.getBody().getCode() == 0) {


                            view.showAnalysisDetail(res);

                        } else if (res.getBody().getCode() == 2) {

                            // 调用会话过期处理
                            SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                        } else {
                            view.showAnalysisDetailFailed(res);

                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        // Transport errors share onRequestError with the list request, so the
                        // callback alone does not say which request failed.
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }
}
