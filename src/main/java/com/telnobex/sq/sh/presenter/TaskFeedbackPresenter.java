/*
 * Sends the requests that delete feedback titles, insert and update feedback, insert a feedback
 * title and list feedback to dutyFeedbackController, and reports each outcome to a
 * TaskFeedbackView. Each public method builds a TaskBody from its arguments, attaches a head built
 * inline, serializes the request with a local Gson and subscribes a BaseObserver registered
 * through addSubscription. insertFeedback and updateFeedback pass their isString flag through to
 * the view callback without sending it. loadFeedbackList is the only method that splits replies by
 * code into a loaded path, a session path and an error path; the others hand every code except 2
 * to a single callback.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.bean.request.task.Feedback;
import com.telnobex.sq.bean.request.task.FeedbackFileList;
import com.telnobex.sq.bean.request.task.NewTaskRequest;
import com.telnobex.sq.bean.request.task.TaskBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.sh.view.TaskFeedbackView;

import app.api.OrderApi;
import app.api.OrderApiImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/*****
 * 任务反馈Presenter
 *****/
public class TaskFeedbackPresenter extends BasePresenter {

    /**
     * Every request here is a NewTaskRequest posted through OrderApi.postDynamicUrl, with
     * AppConfig.accessToken as the access token in its head. Replies are parsed as TaskpeopleRespon,
     * and a body code of 2 opens the session-expired dialog instead of calling the view.
     */
    private TaskFeedbackView view;
    /**
     * Created per presenter in the constructor; postDynamicUrl is the only method called on it.
     */
    public OrderApi model;


    /*****
     * 绑定view
     ****/
    public TaskFeedbackPresenter(TaskFeedbackView sourceDataView) {
        this.view = sourceDataView;
        model = new OrderApiImpl();
    }


    //删除反馈列表title
    public void deleteFeedbackTitles( List<String> ids) {


        // The ids go into the body as a JSON array; an empty list is sent as [] and a null list is
        // left out by Gson's default handling of nulls.
        NewTaskRequest spectacleRequest = new NewTaskRequest();
        TaskBody body = new TaskBody();
        body.setIds(ids);
        spectacleRequest.setBody(body);
        Head hd = new Head();
        // The head is built inline in each method, reading AppConfig.accessToken at the moment the
        // request is built.
        hd.setAccessToken(AppConfig.accessToken);
        spectacleRequest.setHead(hd);


        Gson gson = new Gson();
        // Gson's default settings omit fields left null, so unset object fields of the body and
        // head do not appear in the JSON.
        String jsonstr = gson.toJson(spectacleRequest);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);

        addSubscription(model.postDynamicUrl("SQBusiness/dutyFeedbackController/deleteFeedBackTitleByIds", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        TaskpeopleRespon res = null;
                        try {
                            // The reply body can be read only once, so its text is taken before
                            // parsing; an IOException is printed and leaves res null.
                            String s = responseBody.string();
                            res = gson.fromJson(s, TaskpeopleRespon.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (res != null && res.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                        } else {
                            // Every code other than 2 reaches onFeedbackTitlesDeleted, so the view
                            // decides from the reply's code whether the deletion succeeded.
                            view.onFeedbackTitlesDeleted(res);
                        }

                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        // Transport failures in this class all go to view.onRequestError rather
                        // than to a callback specific to the request.
                        view.onRequestError(errorInfo);
                    }

                    // Nothing happens on completion; all reply handling is in onNext.
                    @Override
                    public void onCompleted() {

                    }
                }));

    }


    //新增反馈
    public void insertFeedback( Feedback feedback, List<FeedbackFileList> feedbackFileList,Boolean isString) {
        // feedback and its file list go side by side in the body; isString is never serialized and
        // only travels, captured by the observer, to onFeedbackInserted.
        NewTaskRequest spectacleRequest = new NewTaskRequest();
        TaskBody body = new TaskBody();
        body.setFeedback(feedback);
        body.setFeedbackFileList(feedbackFileList);
        spectacleRequest.setBody(body);
        Head hd = new Head();
        hd.setAccessToken(AppConfig.accessToken);
        spectacleRequest.setHead(hd);


        Gson gson = new Gson();
        String jsonstr = gson.toJson(spectacleRequest);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);

        addSubscription(model.postDynamicUrl("SQBusiness/dutyFeedbackController/insertFeedBack", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        TaskpeopleRespon res = null;
                        try {
                            String s = responseBody.string();
                            res = gson.fromJson(s, TaskpeopleRespon.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (res != null && res.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                        } else {
                            view.onFeedbackInserted(res,isString);
                        }

                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    //新增反馈列表Title
    public void insertFeedbackTitle(String dutyId) {

        NewTaskRequest spectacleRequest = new NewTaskRequest();
        TaskBody body = new TaskBody();
        // The argument named dutyId is sent in the body's title field.
        body.setTitle(dutyId);
        spectacleRequest.setBody(body);
        Head hd = new Head();
        hd.setAccessToken(AppConfig.accessToken);
        spectacleRequest.setHead(hd);


        Gson gson = new Gson();
        String jsonstr = gson.toJson(spectacleRequest);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);

        // Posted to insertFeedBackTitle; any code other than 2 reaches onFeedbackTitleInserted.
        addSubscription(model.postDynamicUrl("SQBusiness/dutyFeedbackController/insertFeedBackTitle", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        TaskpeopleRespon res = null;
                        try {
                            String s = responseBody.string();
                            res = gson.fromJson(s, TaskpeopleRespon.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (res != null && res.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                        } else {
                            view.onFeedbackTitleInserted(res);
                        }

                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    //反馈列表
    public void loadFeedbackList(String dutyId, Integer limit, Integer page) {


        NewTaskRequest spectacleRequest = new NewTaskRequest();
        TaskBody body = new TaskBody();
        // dutyId is sent as mainId together with the paging values, so loadFeedbackList("7", 10,
        // 1) sends mainId "7", limit 10 and page 1; a null limit or page is omitted from the JSON.
        body.setMainId(dutyId);
        body.setLimit(limit);
        body.setPage(page);
        spectacleRequest.setBody(body);
        Head hd = new Head();
        hd.setAccessToken(AppConfig.accessToken);
        spectacleRequest.setHead(hd);


        Gson gson = new Gson();
        String jsonstr = gson.toJson(spectacleRequest);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);

        addSubscription(model.postDynamicUrl("SQBusiness/dutyFeedbackController/selectFeedbackList", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        TaskpeopleRespon res = null;
                        try {
                            String s = responseBody.string();
                            res = gson.fromJson(s, TaskpeopleRespon.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        int code = res.getBody().getCode();

                        // Code 0 delivers the whole reply to onFeedbackListLoaded, code 2 opens
                        // the session dialog, and any other code, such as 1, passes only the
                        // server's info text to onFeedbackListError.
                        if (code == 0) {
                            view.onFeedbackListLoaded(res);
                        } else if (code == 2) {
                            SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                        } else {
                            view.onFeedbackListError(res.getBody().getInfo());
                        }
                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    //修改反馈
    public void updateFeedback( Feedback feedback, List<FeedbackFileList> feedbackFileList,Boolean isString) {
        // Same body as insertFeedback, posted to updateFeedBack; the reply and the unchanged
        // isString go to onFeedbackUpdated.
        NewTaskRequest spectacleRequest = new NewTaskRequest();
        TaskBody body = new TaskBody();
        body.setFeedback(feedback);
        body.setFeedbackFileList(feedbackFileList);
        spectacleRequest.setBody(body);
        Head hd = new Head();
        hd.setAccessToken(AppConfig.accessToken);
        spectacleRequest.setHead(hd);

        Gson gson = new Gson();
        String jsonstr = gson.toJson(spectacleRequest);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);

        addSubscription(model.postDynamicUrl("SQBusiness/dutyFeedbackController/updateFeedBack", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        TaskpeopleRespon res = null;
                        try {
                            String s = responseBody.string();
                            res = gson.fromJson(s, TaskpeopleRespon.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (res != null && res.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                        } else {
                            view.onFeedbackUpdated(res,isString);
                        }

                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }


}
