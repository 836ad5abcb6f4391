/*
 * Sends each duty, tag, group, feedback and upload action of a TaskView screen to the server as
 * one network call, and passes the server's answer back to that view. Each JSON method fills a
 * request object with the action's fields and a head carrying AppConfig.accessToken. It serializes
 * the request with Gson into an application/json body and sends it through an OrderApi method, or
 * through postDynamicUrl with a literal route, then registers the subscription with
 * addSubscription. The reply text is parsed, in some methods after "data" is taken out of its body
 * object, and the body's code picks one of three outcomes: 0 goes to the method's success
 * callback, 2 opens the SessionExpiredHandler dialog, and any other code goes to the method's
 * error callback. The only fields this class declares are the view and the api, and each call
 * builds its own request and Gson.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.task.DutyMain;
import com.telnobex.sq.bean.request.task.FeedbackConfigBody;
import com.telnobex.sq.bean.request.task.FeedbackConfigRequest;
import com.telnobex.sq.bean.request.task.FileList;
import com.telnobex.sq.bean.request.task.NewTaskRequest;
import com.telnobex.sq.bean.request.task.TaskBody;
import com.telnobex.sq.bean.request.task.TaskGroupBody;
import com.telnobex.sq.bean.request.task.TaskGroupPersonBody;
import com.telnobex.sq.bean.request.task.TaskGroupPersonRequest;
import com.telnobex.sq.bean.request.task.TaskGroupRequest;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.utils.LogUtils;

import app.config2.AppConfig;
import callback.ErrorInfo;
import app.api.OrderApi;
import app.api.OrderApiImpl;
import scheduler.SchedulerTransformer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Implements ITaskDutyPresenter with one void method per server action. Results reach the caller
 * only through the TaskView callbacks or the session dialog, never through a return value.
 */
public class TaskDutyPresenter extends BasePresenter implements ITaskDutyPresenter {
    /**
     * Every success, error and onRequestError callback goes to this one view. It is set once in
     * the constructor and is not reassigned anywhere in this class.
     */
    private TaskView view;

    /**
     * Public and not final, so other code can put a different OrderApi here. Each method reads it
     * when it is called, so a replacement affects only requests built after it.
     */
    public OrderApi api;

    /**
     * Stores the view and creates the default OrderApiImpl. Nothing is sent until one of the
     * action methods is called.
     */
    public TaskDutyPresenter(TaskView view) {
        this.view = view;
        this.api = new OrderApiImpl();
    }

    /**
     * Deletes the duty of one main record. Only mainId is set in the body. A plain Gson
     * instance leaves null fields out of the JSON, so the other TaskBody fields are not sent when
     * they are null.
     */
    @Override
    public void deleteDuty(String mainId) {
        // A new request and body are built on each call, so fields set by an earlier call cannot
        // leak into this one.
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setMainId(mainId);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        // The head carries AppConfig.accessToken as the access token. It is read each time a request
        // is built, so a change to it affects the next request and not the ones already sent.
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        // This gson is captured by the observer below and parses the reply as well. Request and
        // reply therefore go through the same default Gson settings.
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8, so non-ASCII
        // text in the fields reaches the server as UTF-8 bytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // compose applies SchedulerTransformer to the call before subscribing. The subscription is
        // then handed to addSubscription from BasePresenter, and the observer's three callbacks
        // decide what the view sees.
        addSubscription(api.deleteDuty(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            // Handles one reply that arrived: it reads the body text, parses it as
            // TaskpeopleRespon, and lets the body code choose the view callback.
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    // ResponseBody.string() reads the whole stream and closes it, so it can be
                    // called only once per reply. The text is kept in responseJson for the parse.
                    responseJson = mResult.string();
                    // Only IOException from reading is caught. A Gson parse error is unchecked and
                    // passes out of onNext.
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {
                }

                // Code 2 is checked after code 0 and before the catch-all, so an expired session
                // never reaches showDutyDeleteError.
                if (mEntity.getBody().getCode() == 0) {
                    // On code 0 the view gets the whole parsed entity, not just its info text, so
                    // it can read any other field the reply carried.
                    view.showDutyDeleted(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    // Example: a body code of 5 matches neither 0 nor 2, so showDutyDeleteError
                    // receives the body's info text and nothing else.
                    view.showDutyDeleteError(mEntity.getBody().getInfo());
                }

            }

            // Receives the ErrorInfo that BaseObserver produces when the call fails instead of
            // delivering a reply. It is handed to the view unchanged, and no body code is checked
            // on this path.
            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            // Completion does nothing. All view updates come from onNext or onFailure.
            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads one page of permission groups. page, limit, type and keyword are copied into the body
     * as given. Nothing here checks their range, so any paging limits are the server's.
     */
    @Override
    public void loadPermissionGroupList(int type, String keyword, int page, int limit) {
        // Uses TaskGroupRequest and TaskGroupBody instead of the NewTaskRequest and TaskBody pair
        // that most methods here use. The head is built the same way.
        TaskGroupRequest request = new TaskGroupRequest();
        TaskGroupBody mTaskBody = new TaskGroupBody();
        // For example, page 3 with limit 20 is sent as 3 and 20. No offset is computed on the
        // client, so page numbering follows whatever convention the server uses.
        mTaskBody.setPage(page);
        mTaskBody.setLimit(limit);
        mTaskBody.setType(type);
        // keyword is the only object parameter, so it is the only one of these four that can be
        // null and be dropped from the JSON.
        mTaskBody.setKeyword(keyword);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The reply has its own type, GroupResponseList, and is read without any edit to its body.
        addSubscription(api.selectPermissionGroupList(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                GroupResponseList mEntity = null;
                try {
                    responseJson = mResult.string();
                    mEntity = gson.fromJson(responseJson, GroupResponseList.class);
                } catch (IOException e) {
                }

                if (mEntity.getBody().getCode() == 0) {
                    // The view receives the whole GroupResponseList on code 0, so any list or
                    // paging data in it is read by the view, not here.
                    view.showGroupResponses(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    // Failures with a code other than 0 or 2 reach the view as the info text only.
                    view.showGroupResponsesError(mEntity.getBody().getInfo());
                }

            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Deletes the duty tags whose ids are given. An empty list is sent as an empty JSON array. A
     * null list is left out of the body.
     */
    @Override
    public void deleteDutyTag(List<String> content) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // The caller's list object is placed in the body as it is and serialized when toJson runs
        // just below. A change the caller makes to the list after this method returns does not
        // affect the JSON already built.
        mTaskBody.setList(content);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // Answers to tag deletion use the same TaskpeopleRespon parse as deleteDuty, without
        // removing "data".
        addSubscription(api.deleteDutyTag(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {
                }

                if (mEntity.getBody().getCode() == 0) {
                    // The success callback is specific to tag deletion, so the view can tell this
                    // answer apart from a duty deletion.
                    view.showDutyTagDeleted(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyTagDeleteError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads the feedback configuration of one category. categoryId is an int, so the setter gets a
     * value in every case and the JSON always carries it, 0 included.
     */
    @Override
    public void loadFeedbackConfig(int categoryId) {
        // Uses FeedbackConfigRequest and FeedbackConfigBody, which carry only the category besides
        // the head.
        FeedbackConfigRequest request = new FeedbackConfigRequest();
        FeedbackConfigBody mTaskBody = new FeedbackConfigBody();
        mTaskBody.setCategoryId(categoryId);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route comes from getFeedbackConfigByCategoryId on OrderApi. The reply is parsed as
        // FeedbackConfigResponse.
        addSubscription(api.getFeedbackConfigByCategoryId(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                FeedbackConfigResponse mEntity = null;
                try {
                    String responseJson = mResult.string();
                    // A fresh default Gson parses here instead of the request's gson. Both are
                    // default instances, so the result is the same.
                    mEntity = new Gson().fromJson(responseJson, FeedbackConfigResponse.class);
                } catch (IOException e) {
                }

                if (mEntity.getBody().getCode() == 0) {
                    // The view receives the whole FeedbackConfigResponse on code 0 and reads the
                    // configuration from it.
                    view.showFeedbackConfig(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showFeedbackConfigError(mEntity.getBody().getInfo());
                }

            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Deletes one reply: id names the duty and serialId the reply, both in the same body.
     */
    @Override
    public void deleteReply(String id, String serialId) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // id and serialId are both strings, and either may be null, in which case that key is
        // simply absent from the body.
        mTaskBody.setId(id);
        mTaskBody.setSerialId(serialId);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        addSubscription(api.deleteReply(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    // The reply is first read as a generic JsonObject, so its body can be edited
                    // before the typed parse.
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    // The reply must hold a JSON object under body. getAsJsonObject casts that
                    // member to JsonObject before the edit below.
                    JsonElement data = obj.getAsJsonObject("body");
                    // Removing data means TaskpeopleRespon never sees it, whatever type the server
                    // put there. The entity passed to the view carries only the other body fields,
                    // such as code and info.
                    data.getAsJsonObject().remove("data");
                    // toString writes the edited tree back as compact JSON, and that text, not the
                    // original reply, is what the typed parse reads.
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {
                }

                if (mEntity.getBody().getCode() == 0) {
                    // After the strip, showReplyDeleted receives an entity whose data is left as
                    // TaskpeopleRespon leaves it when the key is absent.
                    view.showReplyDeleted(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showReplyDeleteError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Hands one duty to another user. It sends the duty id, the target user's id and name, and a
     * remark in repcontent; transferExecutor sends the same four fields to another route.
     */
    @Override
    public void transferDuty(String id, String transferUserId, String transferUserName, String repcontent) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setId(id);
        mTaskBody.setTransferUserId(transferUserId);
        mTaskBody.setTransferUserName(transferUserName);
        // The remark rides in repcontent, the same field that setPlanTime, returnDuty and
        // replyDuty use for their text.
        mTaskBody.setRepcontent(repcontent);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The reply goes through the same "data" strip as deleteReply before it is parsed.
        addSubscription(api.transferDuty(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    JsonElement data = obj.getAsJsonObject("body");
                    data.getAsJsonObject().remove("data");
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {
                }

                if (mEntity.getBody().getCode() == 0) {
                    // The success entity has no data, so the view can learn the outcome only from
                    // code and info, not from an updated duty record.
                    view.showDutyTransferred(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    // The error text comes from the reply body's info after the strip, which
                    // leaves info untouched.
                    view.showDutyTransferError(mEntity.getBody().getInfo());
                }

            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Receives one duty by id. "data" is removed before parsing, so showDutyReceived gets the reply
     * without its data field.
     */
    @Override
    public void receiveDuty(String id) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // Only the id is set, so the body holds just that key plus any fields TaskBody fills in by
        // itself.
        mTaskBody.setId(id);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // Goes through receiveDuty on OrderApi. The observer reads, strips and parses the reply
        // exactly as transferDuty does.
        addSubscription(api.receiveDuty(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    JsonElement data = obj.getAsJsonObject("body");
                    data.getAsJsonObject().remove("data");
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {
                }

                if (mEntity.getBody().getCode() == 0) {
                    // Code 0 reaches showDutyReceived. Code 2 stops at the session dialog, so the
                    // view gets no callback for that outcome.
                    view.showDutyReceived(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyReceiveError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads one page of the replies to a duty for a main record and reptype. The reply is parsed
     * whole, unlike the calls that strip "data". Its data must therefore fit the shape
     * TaskpeopleRespon expects, or the parse fails.
     */
    @Override
    public void loadDutyReplies(String mainId, int reptype, int page, int limit) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setMainId(mainId);
        // reptype is an int and always present in the JSON. Together with mainId it selects which
        // replies come back, and page and limit select the slice.
        mTaskBody.setReptype(reptype);
        mTaskBody.setPage(page);
        mTaskBody.setLimit(limit);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The method name on OrderApi is used as it stands. The reply is read without any edit.
        addSubscription(api.selectDutyReplayById(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    // Here the data in the reply carries the replies themselves, so it is kept and
                    // parsed into TaskpeopleRespon.
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {
                }

                if (mEntity.getBody().getCode() == 0) {
                    // The view receives the replies inside the entity and handles paging itself.
                    // This method keeps no page counter between calls.
                    view.showDutyReplies(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyRepliesError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads the user info of one duty by id. "data" is removed before parsing, as in deleteReply.
     */
    @Override
    public void loadDutyUserInfo(String id) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // Only the duty id identifies whose user info is wanted.
        mTaskBody.setId(id);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is selectDutyUserInfo on OrderApi. The reply is read as a JsonObject first so
        // that data can be checked.
        addSubscription(api.selectDutyUserInfo(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    JsonElement data = obj.getAsJsonObject("body");
                    // The people are the reply's data: only an empty-string data is dropped.
                    if ("\"\"".equals(String.valueOf(data.getAsJsonObject().get("data")))) {
                        // Example: data sent as "" prints as two quote characters and is removed.
                        // data sent as [] prints as [] and is kept. A missing data makes get
                        // return null, which String.valueOf turns into the text null, so nothing
                        // is removed.
                        data.getAsJsonObject().remove("data");
                    }
                    // The tree is written back whether or not data was removed, so the typed parse
                    // below always reads this rebuilt text.
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {
                }

                if (mEntity.getBody().getCode() == 0) {
                    // On code 0 the people list arrives inside the entity's data, unless data was
                    // the empty string and was stripped.
                    view.showDutyUserInfo(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyUserInfoError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads one page of duties filtered by stat, type and categoryId, which are all strings here.
     * page and limit are ints and are always sent.
     */
    @Override
    public void loadDutyList(int page, int limit, String stat, String type, String categoryId) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setPage(page);
        mTaskBody.setLimit(limit);
        mTaskBody.setStat(stat);
        mTaskBody.setType(type);
        // categoryId is a String here, while loadFeedbackConfig takes an int category. Each value
        // goes to its own body class.
        mTaskBody.setCategoryId(categoryId);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The reply goes through the same conditional strip of an empty-string data that
        // loadDutyUserInfo uses.
        addSubscription(api.selectDutyList(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    // drop "data" when the server sends it as an empty string
                    if ("\"\"".equals(String.valueOf(obj.getAsJsonObject("body").get("data")))) {
                        // A JSON null in data is a JsonNull whose text is null, not "", so it is
                        // kept. Only the empty-string form is dropped before the parse.
                        obj.getAsJsonObject("body").remove("data");
                    }
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);

                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // loadDutySquareList uses the same showDutyList and showDutyListError callbacks,
                    // so the view cannot tell from the callback which request answered.
                    view.showDutyList(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    // The error text goes to showDutyListError, the callback that also receives
                    // failures from the square-list request.
                    view.showDutyListError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                // Transport failures from the list request reach onRequestError, not
                // showDutyListError, so the view handles them in two different places.
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Sends one duty id together with userName, hastenNames and the userIds list. userIds becomes
     * a JSON array, while hastenNames stays a single string exactly as the caller joined it.
     */
    @Override
    public void hastenDuty(String id, String hastenNames, String userName, List<String> userIds) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setId(id);
        mTaskBody.setUserName(userName);
        // The list is serialized when toJson runs below, so an empty list is sent as an empty
        // array and a null list is left out.
        mTaskBody.setUserIds(userIds);
        mTaskBody.setHastenNames(hastenNames);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The reply goes through the unconditional "data" strip before it is parsed as
        // TaskpeopleRespon.
        addSubscription(api.hastenDuty(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    JsonElement data = obj.getAsJsonObject("body");
                    data.getAsJsonObject().remove("data");
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // On success the view receives an entity without data and learns the outcome
                    // from the code alone.
                    view.showDutyHastened(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyHastenError(mEntity.getBody().getInfo());
                }

            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Adds a duty tag given only by its name. The reply is parsed whole, so its data must fit
     * TaskpeopleRespon.
     */
    @Override
    public void insertDutyTag(String name) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // Only the name is sent. Any id for the new tag comes from the server.
        mTaskBody.setName(name);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is insertDutyTag on OrderApi. The reply is parsed whole with the captured
        // gson.
        addSubscription(api.insertDutyTag(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // The entity passed here is the server's answer for the new tag. The view can
                    // read data from it because data is not stripped.
                    view.showDutyTagInserted(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyTagInsertError(mEntity.getBody().getInfo());
                }

            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads the duty tags of one main record. The reply is parsed into TaskpeopleResponList, not
     * TaskpeopleRespon, so showDutyTagList receives that type.
     */
    @Override
    public void loadDutyTagList(String mainId) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // Only mainId selects the tags, and no paging fields are set.
        mTaskBody.setMainId(mainId);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is selectDutyTagList on OrderApi. Its answer has a list shape, so it is parsed
        // into TaskpeopleResponList.
        addSubscription(api.selectDutyTagList(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleResponList mEntity = null;
                try {
                    responseJson = mResult.string();
                    mEntity = gson.fromJson(responseJson, TaskpeopleResponList.class);

                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // The view receives the list entity whole on code 0.
                    view.showDutyTagList(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyTagListError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads one duty by its main record id. It differs from most calls here in two ways. On
     * failure it passes the whole entity to showDutyDetailError. On a transport error it also
     * writes the error to the log after the view has been told.
     */
    @Override
    public void loadDutyById(String mainId) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // Only mainId is set. The same key selects replies in loadDutyReplies and tags in
        // loadDutyTagList.
        mTaskBody.setMainId(mainId);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // In this observer onFailure is declared before onNext. The order of declaration has no
        // effect on which callback runs.
        addSubscription(api.selectDutyById(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
                // The log line is whatever ErrorInfo.toString produces. It is written after the
                // view has been called, so the log still gets the error if the view's handling
                // returns normally.
                LogUtils.log(mErrorInfo.toString());
            }

            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    // The duty detail sits in data, so the reply is parsed whole without the
                    // strip.
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);

                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // The view receives the full duty record inside the entity.
                    view.showDutyDetail(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    // The view gets the whole parsed reply here and must take the info text from
                    // it itself, unlike most error callbacks in this class, which receive a
                    // String.
                    view.showDutyDetailError(mEntity);
                }
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Checks one duty by id. "data" is removed before parsing.
     */
    @Override
    public void checkDuty(String id) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // Only the duty id is sent; checking needs no extra field from the caller.
        mTaskBody.setId(id);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is checkDuty on OrderApi. Its reply is stripped of data and parsed the same
        // way as receiveDuty's.
        addSubscription(api.checkDuty(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    JsonElement data = obj.getAsJsonObject("body");
                    data.getAsJsonObject().remove("data");
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);

                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // The success callback receives the stripped entity, which holds only the
                    // result code and info.
                    view.showDutyChecked(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    // A failed check reports only the info string, unlike completeDuty, which
                    // passes the whole entity.
                    view.showDutyCheckError(mEntity.getBody().getInfo());
                }

            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Creates a duty. mDutyMain is the main record, UserIdList goes to assignList,
     * ReportList goes to duplicateList, and fileList is sent as given. insertWorkOrder sends the
     * same body shape to another route and uses the same view callbacks.
     */
    @Override
    public void insertMainDuty(DutyMain mDutyMain, List<String> UserIdList, List<String> ReportList, List<FileList> fileList) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // mDutyMain carries the main record's own fields, while the three lists carry the people
        // and attachments linked to it.
        mTaskBody.setDutyMain(mDutyMain);
        mTaskBody.setAssignList(UserIdList);
        mTaskBody.setDuplicateList(ReportList);
        // fileList holds FileList objects, not files, so uploads are expected to have finished
        // first, for example through uploadFiles, with their results described here.
        mTaskBody.setFileList(fileList);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is insertMainDuty on OrderApi. The reply is parsed whole, so any data the
        // server returns for the new duty reaches the view.
        addSubscription(api.insertMainDuty(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {
                    // This catch prints the stack trace, unlike most catches in this class, which
                    // are empty.
                    e.printStackTrace();
                }

                if (mEntity.getBody().getCode() == 0) {
                    // On code 0 the view gets the whole entity, including any data the server
                    // returned for the new duty.
                    view.showDutyInserted(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyInsertError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Looks up the users behind three lists of group ids. Each list goes to its own field:
     * storeList to StoreGroupIds, catList to CategroyGroupIds and reportList to ReportGroupIds.
     * The setter order does not matter.
     */
    @Override
    public void loadUsersByGroupIds(List<String> storeList, List<String> catList, List<String> reportList) {
        // Uses TaskGroupPersonRequest and TaskGroupPersonBody, the third request type in this
        // class besides NewTaskRequest and TaskGroupRequest.
        TaskGroupPersonRequest request = new TaskGroupPersonRequest();
        TaskGroupPersonBody mTaskBody = new TaskGroupPersonBody();
        mTaskBody.setReportGroupIds(reportList);
        mTaskBody.setCategroyGroupIds(catList);
        mTaskBody.setStoreGroupIds(storeList);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is selectUserInfoByGroupIds on OrderApi. The reply has its own type,
        // GroupPersonResponse.
        addSubscription(api.selectUserInfoByGroupIds(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {

                String responseJson = null;
                GroupPersonResponse mEntity = null;
                try {
                    responseJson = mResult.string();
                    mEntity = gson.fromJson(responseJson, GroupPersonResponse.class);
                } catch (IOException e) {
                }

                if (mEntity.getBody().getCode() == 0) {
                    // The view receives the whole GroupPersonResponse on code 0 and takes the
                    // users from it.
                    view.showGroupPerson(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showGroupPersonError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Sends a TaskBody with no field set by the caller. The only caller-specific value in the
     * request is the access token in the head.
     */
    @Override
    public void loadUserFeedbackList() {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is passed to postDynamicUrl as a literal path instead of going through a
        // dedicated OrderApi method. A change of route means editing this string.
        addSubscription(api.postDynamicUrl("SQBusiness/dutyMainController/selectFeedbackByUserList", body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {
                }

                if (mEntity.getBody().getCode() == 0) {
                    // The feedback list arrives inside the entity's data, which is kept because
                    // this reply is not edited.
                    view.showUserFeedbackList(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showUserFeedbackListError(mEntity.getBody().getInfo());
                }

            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads the duty categories for one main record. The reply goes to showDutyCategoryList and
     * showDutyCategoryListError, the same callbacks as loadWorkOrderCategories.
     */
    @Override
    public void loadDutyCategoryList(String mainId) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // mainId is the only filter. loadWorkOrderCategories sends the same body to a different
        // route.
        mTaskBody.setMainId(mainId);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is selectDutyCategoryList on OrderApi. The reply has a list shape and is
        // parsed into TaskpeopleResponList.
        addSubscription(api.selectDutyCategoryList(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleResponList mEntity = null;
                try {
                    responseJson = mResult.string();
                    mEntity = gson.fromJson(responseJson, TaskpeopleResponList.class);

                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // The categories arrive as a TaskpeopleResponList, the same type
                    // loadWorkOrderCategories delivers to this callback.
                    view.showDutyCategoryList(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyCategoryListError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads the user tree by configCode, name, dutyId and type. Any null argument is left out
     * of the body.
     */
    @Override
    public void loadDutyUserTree(String configCode, String name, String dutyId, String type) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // The four strings are set independently, and a null one is dropped. For example, a call
        // with only configCode set sends configCode and none of the other three.
        mTaskBody.setName(name);
        mTaskBody.setConfigCode(configCode);
        mTaskBody.setDutyId(dutyId);
        mTaskBody.setType(type);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is selectDutyUserTreeList on OrderApi. The tree is parsed into
        // TaskpeopleResponList.
        addSubscription(api.selectDutyUserTreeList(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleResponList mEntity = null;
                try {
                    responseJson = mResult.string();
                    mEntity = gson.fromJson(responseJson, TaskpeopleResponList.class);
                } catch (IOException e) {
                    // Like insertMainDuty and updateDuty, this catch prints the stack trace
                    // instead of staying silent.
                    e.printStackTrace();
                }

                if (mEntity.getBody().getCode() == 0) {
                    // The tree arrives in the entity as the server built it. This method does no
                    // nesting or sorting.
                    view.showUserTree(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showUserTreeError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Completes one duty by id. "data" is removed before parsing. On failure the whole entity is
     * passed to showDutyCompleteError.
     */
    @Override
    public void completeDuty(String id) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // Only the duty id is sent.
        mTaskBody.setId(id);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is completeDuty on OrderApi. Its reply is stripped of data before parsing,
        // like the other state-changing duty calls.
        addSubscription(api.completeDuty(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    JsonElement data = obj.getAsJsonObject("body");
                    data.getAsJsonObject().remove("data");
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // The success entity holds code and info only, because data was removed.
                    view.showDutyCompleted(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    // Because the whole entity is passed, the view reads code and info from it
                    // itself.
                    view.showDutyCompleteError(mEntity);
                }

            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Sets the planned time of one duty, with a remark. plnTime is sent as the caller's string.
     * No date parsing or format check happens here.
     */
    @Override
    public void setPlanTime(String id, String plnTime, String repcontent) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setId(id);
        // plnTime goes out exactly as the caller formatted it, so the caller has to match whatever
        // format the server expects.
        mTaskBody.setPlnTime(plnTime);
        mTaskBody.setRepcontent(repcontent);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is setPlanTime on OrderApi. The reply is stripped of data and then parsed.
        addSubscription(api.setPlanTime(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    JsonElement data = obj.getAsJsonObject("body");
                    data.getAsJsonObject().remove("data");
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);

                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // The view receives only code and info. It does not get the stored planned
                    // time back.
                    view.showPlanTimeSet(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showPlanTimeError(mEntity.getBody().getInfo());
                }

            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Uses the same filters as loadDutyList plus a creation-time range. startCrtTime and
     * endCrtTime are strings sent unparsed, and the call goes to selectDutySquareList.
     */
    @Override
    public void loadDutySquareList(int page, int limit, String stat, String type, String categoryId, String startCrtTime, String endCrtTime) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setPage(page);
        mTaskBody.setLimit(limit);
        mTaskBody.setStat(stat);
        mTaskBody.setCategoryId(categoryId);
        // Neither end of the range is checked against the other. A start later than the end is
        // sent as it is.
        mTaskBody.setStartCrtTime(startCrtTime);
        mTaskBody.setEndCrtTime(endCrtTime);
        mTaskBody.setType(type);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is selectDutySquareList on OrderApi. The reply goes through the conditional
        // empty-string strip.
        addSubscription(api.selectDutySquareList(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    // Same rule as in loadDutyList. Only a "data" that is an empty string is
                    // removed, and any other value is kept and parsed.
                    if ("\"\"".equals(String.valueOf(obj.getAsJsonObject("body").get("data")))) {
                        JsonElement data = obj.getAsJsonObject("body");
                        // This branch re-reads body into data before removing, which edits the
                        // same JsonObject that the condition inspected.
                        data.getAsJsonObject().remove("data");
                    }
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // On code 0 the square-list entity goes to the same showDutyList used for the
                    // plain list.
                    view.showDutyList(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyListError(mEntity.getBody().getInfo());
                }

            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Uploads files as one multipart body. The parts are added by AppUtils.addFilesToMultipart
     * with the literal string argument, and, unlike the JSON calls, no head with the access token
     * is built here.
     */
    @Override
    public void uploadFiles(List<File> fileList) {


        MultipartBody.Builder builder = new MultipartBody.Builder();

        // How each File becomes a part is decided inside AppUtils.addFilesToMultipart. This method
        // only passes the list and the literal.
        AppUtils.addFilesToMultipart(builder, fileList, "APPRWXZS");

        // OkHttp's build() requires at least one part, so the body can be built only if the helper
        // added one.
        MultipartBody mBody = builder.build();
        // The route is uploadFiles on OrderApi, and it takes the MultipartBody directly instead of
        // a JSON RequestBody.
        addSubscription(api.uploadFiles(mBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                TaskpeopleResponList mEntity = null;
                try {
                    String string = response.string();
                    // A fresh default Gson parses the upload answer into TaskpeopleResponList.
                    mEntity = new Gson().fromJson(string, TaskpeopleResponList.class);

                } catch (IOException e) {

                }
                if (mEntity.getBody().getCode() == 0) {

                    // The entity with the server's description of the stored files goes to
                    // showUploadedTaskFiles, which is separate from the callback that
                    // uploadFilesWithType uses.
                    view.showUploadedTaskFiles(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showTaskUploadError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo error) {
                // Transport failures here go to showTaskUploadError with only the message text, not to
                // onRequestError. uploadFilesWithType sends its transport failures to onRequestError instead.
                view.showTaskUploadError(error.getErrorMessage());
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads one page of duty dynamics. fastSelect, beginDate and endDate are all sent whenever
     * they are non-null, and nothing here makes them exclusive. userIds and categoryIds are sent
     * as lists. A null list is left out of the body.
     */
    @Override
    public void loadDutyDynamicList(int page, int limit, String fastSelect, String beginDate, String endDate, List<String> userIds, String stat, List<String> categoryIds) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setPage(page);
        mTaskBody.setLimit(limit);
        // fastSelect, beginDate and endDate are plain strings sent unparsed.
        mTaskBody.setFastSelect(fastSelect);
        mTaskBody.setBeginDate(beginDate);
        mTaskBody.setEndDate(endDate);
        mTaskBody.setStat(stat);
        mTaskBody.setCategoryIds(categoryIds);
        // userIds and categoryIds become JSON arrays. An empty list is sent as [], which the
        // server may read differently from a missing key.
        mTaskBody.setUserIds(userIds);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is selectDynamicListNew on OrderApi. The reply is parsed whole, with data
        // kept.
        addSubscription(api.selectDynamicListNew(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);

                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // The page of dynamics arrives inside the entity. Merging pages is left to the
                    // view.
                    view.showDutyDynamicList(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyDynamicListError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads work-order categories for one main record through a literal route. The results go to
     * the same callbacks as loadDutyCategoryList.
     */
    @Override
    public void loadWorkOrderCategories(String mainId) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // Same body as loadDutyCategoryList; only the route differs.
        mTaskBody.setMainId(mainId);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The work-order route is a literal path for postDynamicUrl, so it is not visible in the
        // OrderApi interface.
        addSubscription(api.postDynamicUrl("SQBusiness/dutyMainController/selectDutyCategoryListWorkOrder", body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                TaskpeopleResponList mEntity = null;
                try {
                    String responseJson = mResult.string();
                    // A fresh default Gson parses the reply, the same as reusing the request's
                    // gson would.
                    mEntity = new Gson().fromJson(responseJson, TaskpeopleResponList.class);

                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {

                    // The categories go to showDutyCategoryList, so a view that calls both
                    // category methods gets both answers through this one callback.
                    view.showDutyCategoryList(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyCategoryListError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Uploads files along with a numeric type. Type 1 sends only the first file as a spreadsheet
     * part; any other type sends the whole list through AppUtils.addFilesToMultipart. Replies go
     * to showUploadedTaskFilesWithType or showTaskUploadError.
     */
    @Override
    public void uploadFilesWithType(List<File> files, int mType) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setType(mType + "");
        request.setBody(mTaskBody);
        // Type 1 uses only files.get(0), so the list must hold at least one file. With files
        // [a.xls, b.xls], only a.xls is uploaded.
        if (mType == 1) {
            // The part's media type is fixed to application/vnd.ms-excel, whatever the file's real
            // content or extension.
            RequestBody imageBody = RequestBody.create(MediaType.parse("application/vnd.ms-excel"), files.get(0));
            // createFormData names the part files and uses the File's own name as the filename, so
            // the server sees the local file name.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("files", files.get(0).getName(), imageBody);

            // A plain form field fileAdress is added with the same literal that the other branch
            // passes to addFilesToMultipart.
            builder.addFormDataPart("fileAdress", "APPRWXZS");
            builder.addPart(filePart);
        } else {
            // Every other type, 0 and negative numbers included, takes this branch with the full
            // list.
            AppUtils.addFilesToMultipart(builder, files, "APPRWXZS");
        }

        MultipartBody mBody = builder.build();
        // The route is uploadFilesAlt, not the uploadFiles route that the other upload method
        // uses.
        addSubscription(api.uploadFilesAlt(mBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                TaskpeopleResponList mEntity = null;
                try {
                    String string = response.string();
                    mEntity = new Gson().fromJson(string, TaskpeopleResponList.class);
                } catch (IOException e) {

                }
                if (mEntity.getBody().getCode() == 0) {
                    // Success has its own callback, separate from uploadFiles, while both upload
                    // methods share showTaskUploadError.
                    view.showUploadedTaskFilesWithType(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showTaskUploadError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo error) {
                // Transport failures go to onRequestError with the full ErrorInfo, not to the
                // upload error callback.
                view.onRequestError(error);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Deletes the attachments whose file URLs are listed. "data" is removed from the reply before
     * parsing.
     */
    @Override
    public void deleteAttachment(List<String> content) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        // The list of file URLs is placed in the fileUrls field as the caller passed it. An empty
        // list is sent as an empty array.
        mTaskBody.setFileUrls(content);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is deleteAttachment on OrderApi. The reply is stripped of data before the
        // parse.
        addSubscription(api.deleteAttachment(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    JsonElement data = obj.getAsJsonObject("body");
                    data.getAsJsonObject().remove("data");
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // The view receives only code and info. It must drop the deleted URLs from its
                    // own state itself.
                    view.showAttachmentDeleted(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showAttachmentDeleteError(mEntity.getBody().getInfo());
                }

            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Inserts a work order. The body is the same as in insertMainDuty, and the view callbacks
     * showDutyInserted and showDutyInsertError are the same. Only the route differs.
     */
    @Override
    public void insertWorkOrder(DutyMain mDutyMain, List<String> UserIdList, List<String> ReportList, List<FileList> fileList) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setDutyMain(mDutyMain);
        // The two user lists go to assignList and duplicateList, the same keys as in
        // insertMainDuty.
        mTaskBody.setAssignList(UserIdList);
        mTaskBody.setDuplicateList(ReportList);
        mTaskBody.setFileList(fileList);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is a literal path for postDynamicUrl, while insertMainDuty uses a dedicated
        // OrderApi method.
        addSubscription(api.postDynamicUrl("SQBusiness/dutyMainController/insertMainDutyWorkOrder", body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {
                    // The stack trace is printed here, as in insertMainDuty.
                    e.printStackTrace();
                }

                if (mEntity.getBody().getCode() == 0) {
                    // The view cannot tell from the callback whether a work order or a plain duty
                    // was created. It has to track which one it asked for.
                    view.showDutyInserted(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyInsertError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Sends the same id, transfer user and remark fields as transferDuty, through
     * transferDutyExecutor. "data" is removed from the reply before parsing.
     */
    @Override
    public void transferExecutor(String id, String transferUserId, String transferUserName, String repcontent) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setId(id);
        mTaskBody.setTransferUserId(transferUserId);
        mTaskBody.setRepcontent(repcontent);
        // The setters run in a different order from transferDuty's, but the resulting body fields
        // are identical.
        mTaskBody.setTransferUserName(transferUserName);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is transferDutyExecutor on OrderApi. The reply is stripped of data and parsed.
        addSubscription(api.transferDutyExecutor(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    JsonElement data = obj.getAsJsonObject("body");
                    data.getAsJsonObject().remove("data");
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // This answer has its own callback pair, separate from transferDuty's, so the
                    // view can tell the two transfers apart.
                    view.showExecutorTransferred(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showExecutorTransferError(mEntity.getBody().getInfo());
                }

            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Returns one duty, with content placed in repcontent. "data" is removed from the reply before
     * parsing.
     */
    @Override
    public void returnDuty(String id, String content) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setId(id);
        // content is the caller's text for the return. It goes into the same repcontent field that
        // transferDuty and setPlanTime use.
        mTaskBody.setRepcontent(content);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is returnDuty on OrderApi. The reply goes through the unconditional strip.
        addSubscription(api.returnDuty(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    JsonElement data = obj.getAsJsonObject("body");
                    data.getAsJsonObject().remove("data");
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // The view receives only code and info on success.
                    view.showDutyReturned(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyReturnError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * The user lists go to addAssignList and addDuplicateList, not to the keys used by
     * insertMainDuty and insertWorkOrder. The same lists therefore land under different JSON keys
     * in this call.
     */
    @Override
    public void updateDuty(DutyMain mDutyMain, List<String> UserIdList, List<String> ReportList, List<FileList> fileList) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setDutyMain(mDutyMain);
        // The lists hold the users to add to the assignee and copy lists. Removals are not part of
        // this body.
        mTaskBody.setAddAssignList(UserIdList);
        mTaskBody.setAddDuplicateList(ReportList);
        // fileList goes in as in insertMainDuty, with FileList objects describing files already
        // uploaded.
        mTaskBody.setFileList(fileList);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is updateDuty on OrderApi. Unlike insert, the reply is stripped of data before
        // parsing.
        addSubscription(api.updateDuty(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    JsonElement data = obj.getAsJsonObject("body");
                    data.getAsJsonObject().remove("data");
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (mEntity.getBody().getCode() == 0) {
                    // Because data was removed, the view does not receive the updated duty record
                    // and has to reload it, for example with loadDutyById, to show the changes.
                    view.showDutyUpdated(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyUpdateError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Replies to one duty with a single file described by filetype1, filename1
     * and fileurl1, plus the remark. Only that one numbered file slot is filled here.
     */
    @Override
    public void replyDuty(String id, String filetype1, String filename1, String fileurl1, String content) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody mTaskBody = new TaskBody();
        mTaskBody.setId(id);
        // The numbered file setters are filled for slot 1 only. A reply with several files would
        // need more of them.
        mTaskBody.setFiletype1(filetype1);
        mTaskBody.setFilename1(filename1);
        mTaskBody.setFileurl1(fileurl1);
        mTaskBody.setRepcontent(content);
        request.setBody(mTaskBody);
        Head mHead = new Head();
        mHead.setAccessToken(AppConfig.accessToken);
        request.setHead(mHead);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The route is replyDuty on OrderApi. The reply goes through the unconditional strip.
        addSubscription(api.replyDuty(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody mResult) {
                String responseJson = null;
                TaskpeopleRespon mEntity = null;
                try {
                    responseJson = mResult.string();
                    JsonObject obj = gson.fromJson(responseJson, JsonObject.class);
                    JsonElement data = obj.getAsJsonObject("body");
                    data.getAsJsonObject().remove("data");
                    responseJson = obj.toString();
                    mEntity = gson.fromJson(responseJson, TaskpeopleRespon.class);

                } catch (IOException e) {

                }

                if (mEntity.getBody().getCode() == 0) {
                    // The success entity carries no reply record, so a view that shows the thread
                    // reloads it, for example with loadDutyReplies.
                    view.showDutyReplied(mEntity);
                } else if (mEntity.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(mEntity.getBody().getInfo());
                } else {
                    view.showDutyReplyError(mEntity.getBody().getInfo());
                }
            }

            @Override
            protected void onFailure(ErrorInfo mErrorInfo) {
                view.onRequestError(mErrorInfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
