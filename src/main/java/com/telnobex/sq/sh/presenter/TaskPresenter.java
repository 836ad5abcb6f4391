/*
 * Sends task file data to a server through a RetrofitApi and reports the results to a TaskView2.
 * deleteAttachments posts a JSON bean carrying file URLs and a token head. uploadTaskImages and
 * uploadTaskFiles send multipart bodies, filled by AppUtils.addFilesToMultipart, to two different
 * upload calls. Each reply is read as a string, parsed with Gson and sorted by body code: 0 goes
 * to the view's success method, 2 opens the SessionExpiredHandler dialog, and anything else shows
 * the server's info text. Every subscription is registered with addSubscription.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.task.NewTaskRequest;
import com.telnobex.sq.bean.request.task.TaskBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.view.TaskView2;

import app.api.ReportBodyApiImpl;
import app.api.RetrofitApi;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 任务 Presenter
 */
public class TaskPresenter extends BasePresenter {

    private TaskView2 view;
    /**
     * Public and not final; the constructor assigns a ReportBodyApiImpl.
     */
    public RetrofitApi model;

    public TaskPresenter(TaskView2 view) {
        this.view = view;
        model = new ReportBodyApiImpl();
    }

    /**
     * Posts the uploaded file URLs as a new task, with the head token taken from
     * AppConfig.accessToken.
     */
    public void deleteAttachments(List<String> taskList) {
        NewTaskRequest postBean = new NewTaskRequest();
        TaskBody body = new TaskBody();
        body.setFileUrls(taskList);
        postBean.setBody(body);

        // This class has no buildHead, so the head is built inline from the same
        // AppConfig.accessToken source.
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        postBean.setHead(head);

        // This Gson instance is also used inside onNext to parse the reply.
        Gson gson = new Gson();
        String requestString = gson.toJson(postBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);

        rx.Subscription subscription = model.postDeleteAttachment(requestBody)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        TaskpeopleRespon taskpeopleBean = null;
                        try {
                            String jsonString = responseBody.string();
                            JsonObject json = gson.fromJson(jsonString, JsonObject.class);
                            // data is removed whether or not it is a string, so the data the
                            // server returns is never parsed into TaskpeopleRespon.
                            json.getAsJsonObject("body").remove("data");
                            jsonString = json.toString();
                            taskpeopleBean = gson.fromJson(jsonString, TaskpeopleRespon.class);
                        } catch (IOException e) {
                            view.onError(new ErrorInfo(e));
                            return;
                        }

                        // Code 0 goes to showTaskItem; codes other than 0 and 2 show the server's
                        // info text through showTaskTip.
                        if (taskpeopleBean.getBody().getCode() == 0) {
                            view.showTaskItem(taskpeopleBean);
                        } else if (taskpeopleBean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(taskpeopleBean.getBody().getInfo());
                        } else {
                            view.showTaskTip(taskpeopleBean.getBody().getInfo());
                        }
                    }

                    // Left empty, so completion makes no view call from this observer.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void onError(ErrorInfo e) {
                        view.onError(e);
                    }
                });
        addSubscription(subscription);
    }

    // ─── 上传任务图片 ────────────────────────────────────────────────────────

    public void uploadTaskImages(List<File> images, String fieldName) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        // The helper fills the builder with the files under fieldName; if no type is set on the
        // builder, OkHttp's default multipart/mixed is used.
        AppUtils.addFilesToMultipart(multipartBuilder, images, fieldName);
        // OkHttp's MultipartBody.Builder.build() throws IllegalStateException if no part has been
        // added by the time it runs.
        MultipartBody multipartBody = multipartBuilder.build();

        // Sent through uploadImagesToBaseApi; uploadTaskFiles uses uploadImagesToSecondaryApi
        // instead.
        rx.Subscription subscription = model.uploadImagesToBaseApi(multipartBody)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        TaskpeopleResponList taskpeopleBean = null;
                        try {
                            Gson gson = new Gson();
                            String jsonString = responseBody.string();
                            // Parsed without removing data, so the data member stays in
                            // TaskpeopleResponList for showTaskPage.
                            taskpeopleBean = gson.fromJson(jsonString, TaskpeopleResponList.class);
                        } catch (IOException e) {
                            // Read failures and server error text both end in showTaskMessage,
                            // whereas deleteAttachments sends read failures to onError.
                            view.showTaskMessage(e.getMessage());
                            return;
                        }

                        // Code 0 passes the parsed list to showTaskPage, code 2 opens the expiry
                        // dialog, and any other code shows the info text.
                        if (taskpeopleBean.getBody().getCode() == 0) {
                            view.showTaskPage(taskpeopleBean);
                        } else if (taskpeopleBean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(taskpeopleBean.getBody().getInfo());
                        } else {
                            view.showTaskMessage(taskpeopleBean.getBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo e) {
                        // Stream errors are shown as their message text instead of being passed on
                        // as ErrorInfo.
                        view.showTaskMessage(e.getErrorMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        addSubscription(subscription);
    }

    public void attachFileUrls(String fileType, List<String> fileUrls) {
    }

    // ─── 上传任务文件 ────────────────────────────────────────────────────────

    public void uploadTaskFiles(List<File> files, String fieldName) {
        // Same flow as uploadTaskImages, but sent through model.uploadImagesToSecondaryApi. Replies go to the
        // same view methods.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        AppUtils.addFilesToMultipart(multipartBuilder, files, fieldName);
        MultipartBody multipartBody = multipartBuilder.build();

        rx.Subscription subscription = model.uploadImagesToSecondaryApi(multipartBody)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        TaskpeopleResponList taskpeopleBean = null;
                        try {
                            Gson gson = new Gson();
                            String jsonString = responseBody.string();
                            taskpeopleBean = gson.fromJson(jsonString, TaskpeopleResponList.class);
                        } catch (IOException e) {
                            view.showTaskMessage(e.getMessage());
                            return;
                        }

                        if (taskpeopleBean.getBody().getCode() == 0) {
                            view.showTaskPage(taskpeopleBean);
                        } else if (taskpeopleBean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(taskpeopleBean.getBody().getInfo());
                        } else {
                            view.showTaskMessage(taskpeopleBean.getBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo e) {
                        view.showTaskMessage(e.getErrorMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        // The subscription is registered with addSubscription like the other two requests in this
        // class.
        addSubscription(subscription);
    }
}
