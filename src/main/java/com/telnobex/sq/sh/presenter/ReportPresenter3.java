/*
 * Sends five kinds of JSON requests through MiscApi and routes each reply to MustView. Each public
 * method fills a MustBody with its arguments, wraps it in a MustRequest with the head from
 * buildHead, serializes it with Gson, posts it, and subscribes an observer to the result. Each
 * observer parses the reply into MustResponse and branches on the body code: 1 sends the info text
 * to a view message method, 2 shows the info through SessionExpiredHandler, and any other code
 * passes the data on. Parse errors and transport failures both end in view.onRequestError.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.must.MustBody;
import com.telnobex.sq.bean.request.must.MustRequest;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.must.MustResponse;
import com.telnobex.sq.sh.view.MustView;
import app.api.MiscApi;
import app.api.MiscApiImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Results go to the view given to the constructor, except for code 2, which goes to
 * SessionExpiredHandler; the subscription from each of the five request methods is handed to
 * addSubscription from BasePresenter.
 */
public class ReportPresenter3 extends BasePresenter implements MustPresenter {

    /**
     * Set once in the constructor and read by every observer callback.
     */
    private MustView view;
    /**
     * Created in the constructor; each request method calls exactly one endpoint on it.
     */
    private MiscApi api;

    public ReportPresenter3(MustView view) {
        this.view = view;
        api = new MiscApiImpl();
    }

    /**
     * Records a read mark: type goes into the score field as a string through concatenation, so
     * type 3 becomes "3", next to the record date and report id.
     */
    @Override
    public void markRead(int type, String date, String id) {
        MustRequest request = new MustRequest();
        MustBody body = new MustBody();
        body.setScore(type+"");
        body.setRecordDate(date);
        body.setReportId(id);
        request.setBody(body);
        request.setHead(buildHead());

        // One Gson instance serializes the request and, captured by the observer, later parses the
        // reply.
        final Gson gson = new Gson();
        String route = gson.toJson(request);
        // RequestBody.create with this media type encodes the JSON string as UTF-8 and sends it
        // with a JSON content type.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), route);
        // The call is composed with SchedulerTransformer before subscribing, and the returned
        // subscription goes to addSubscription.
        addSubscription(api.addMustSeeRecord(requestBody)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody rb) {
                        MustResponse response = null;
                        try {
                            // string() reads the whole body at once and it can be consumed only
                            // once, so the text is kept in res for parsing.
                            String res = rb.string();
                            response = gson.fromJson(res, MustResponse.class);
                        } catch (Exception e) {
                            view.onRequestError(new ErrorInfo(e));
                            return;
                        }
                        // Code 1 means the server sent only an info text, code 2 goes to the
                        // session dialog, and any other code, 0 for instance, is treated as
                        // success and its data is shown.
                        if (response.getBody().getCode() == 1) {
                            view.showMustMessage(response.getBody().getInfo());
                        } else if(response.getBody().getCode() == 2){
                            // The dialog is shown through the SessionExpiredHandler singleton, so
                            // the view itself gets no callback for code 2.
                            SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                        }else {
                            view.showMustDetail(response.getBody().getData());
                        }
                    }

                    // Nothing happens on completion; all view updates come from onNext or
                    // onFailure.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        // Transport and HTTP failures reach the view through onRequestError, not
                        // through the code-based messages in onNext.
                        view.onRequestError(errorInfo);
                    }
                }));

    }

    /**
     * Sends a praise for a user with name and rank; the reply follows the same code routing, using
     * showMustNotice for code 1 and showMustItem otherwise.
     */
    @Override
    public void praise(String userId, String realName, String rank) {
        MustRequest request = new MustRequest();
        MustBody body = new MustBody();
        body.setUserId(userId);
        body.setRealName(realName);
        body.setRank(rank);
        request.setBody(body);
        request.setHead(buildHead());

        final Gson gson = new Gson();
        String route = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), route);
        addSubscription(api.addMustSeePraise(requestBody)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody rb) {
                        MustResponse response = null;
                        try {
                            String res = rb.string();
                            // Drop "data" from the body before mapping into MustResponse
                            JsonObject ob = gson.fromJson(res, JsonObject.class);
                            JsonObject reqbody = ob.getAsJsonObject("body");
                            reqbody.remove("data");
                            String newjson = ob.toString();
                            response = gson.fromJson(newjson, MustResponse.class);
                        } catch (Exception e) {
                            view.onRequestError(new ErrorInfo(e));
                            return;
                        }
                        if (response.getBody().getCode() == 1) {
                           view.showMustNotice(response.getBody().getInfo());
                        } else if(response.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                        }else {
                            view.showMustItem(response.getBody().getData());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }
                }));

    }

    /**
     * Loads one page of rankings of the given type; page and limit go into the body unchanged,
     * with no range check here.
     */
    @Override
    public void loadRankings(int type, int page, int limit) {
        MustRequest request = new MustRequest();
        MustBody body = new MustBody();
        body.setLimit(limit);
        body.setPage(page);
        body.setType(type);
        request.setBody(body);
        request.setHead(buildHead());

        final Gson gson = new Gson();
        String route = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), route);
        addSubscription(api.loadMustSeeRanking(requestBody)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody rb) {
                        MustResponse response = null;
                        try {
                            String res = rb.string();
                            response = gson.fromJson(res, MustResponse.class);
                        } catch (Exception e) {
                            view.onRequestError(new ErrorInfo(e));
                            return;
                        }
                        // Same code routing as markRead, with showMustWarning for code 1 and
                        // showMustAdd for the data.
                        if (response.getBody().getCode() == 1) {
                            view.showMustWarning(response.getBody().getInfo());
                        } else if(response.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                        }else {
                            view.showMustAdd(response.getBody().getData());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }
                }));

    }


    /**
     * Every request built by this presenter uses this head, whose access token is taken from
     * AppConfig.accessToken.
     */
    public Head buildHead() {
        // A fresh Head per call reads AppConfig.accessToken at that moment, so a token replaced
        // between calls is picked up by the next request.
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * Requests the today list with no body fields set; only the head carries values from this
     * presenter.
     */
    @Override
    public void loadMustList() {
        MustRequest request = new MustRequest();
        MustBody body = new MustBody();
        request.setBody(body);
        request.setHead(buildHead());

        final Gson gson = new Gson();
        String route = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), route);
        addSubscription(api.loadTodayMustSee(requestBody)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody rb) {
                        MustResponse response = null;
                        try {
                            String res = rb.string();
                            response = gson.fromJson(res, MustResponse.class);
                        } catch (Exception e) {
                            view.onRequestError(new ErrorInfo(e));
                            return;
                        }
                        if (response.getBody().getCode() == 1) {
                            view.showMustFailure(response.getBody().getInfo());
                        } else if(response.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                        }else {
                            // Unlike the other request methods, the whole MustResponse goes to the
                            // view here, not just its data.
                            view.showMustList(response);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }
                }));
    }


    /**
     * Loads one page of limit items for the span from startTime to endTime; the time strings are
     * sent as given, with no format check here.
     */
    @Override
    public void loadMyMustSeeDetail(int limit, int page, String startTime, String endTime) {
        MustRequest request = new MustRequest();
        MustBody body = new MustBody();
        body.setLimit(limit);
        body.setPage(page);
        body.setStartTime(startTime);
        body.setEndTime(endTime);
        request.setBody(body);
        request.setHead(buildHead());

        final Gson gson = new Gson();
        String route = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), route);
        addSubscription(api.loadMySelfMustSeeDetail(requestBody)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody rb) {
                        MustResponse response = null;
                        try {
                            String res = rb.string();
                            response = gson.fromJson(res, MustResponse.class);
                        } catch (Exception e) {
                            view.onRequestError(new ErrorInfo(e));
                            return;
                        }
                        // Code 1 uses showMustError, and codes other than 1 and 2 pass the data to
                        // showMustUpdate.
                        if (response.getBody().getCode() == 1) {
                            view.showMustError(response.getBody().getInfo());
                        } else if(response.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                        }else {
                            view.showMustUpdate(response.getBody().getData());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onFailure(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }
                }));
    }
}
