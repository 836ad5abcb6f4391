/*
 * Sends push message requests for a PushView: listing messages and open articles, marking one or
 * all read, and clearing a list. Each method fills a MessageListRequest body with its arguments
 * and adds a head built by createHead. It posts the Gson JSON through an AppService backed by a
 * new ApiClient and registers the subscription with addSubscription. Replies are routed by body
 * code: code 1 shows the server info to the user, code 2 opens the shared session-expired dialog,
 * and other codes, such as 0, go to the success callback. Transport errors go to onPushError,
 * except for open articles.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.pushumeng.Body;
import com.telnobex.sq.bean.request.pushumeng.MessageListRequest;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.pushumeng.MessageBeanOpen;
import com.telnobex.sq.bean.respone.pushumeng.MessageList;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.sh.view.PushView;

import app.api.ApiClient;
import app.api.AppService;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class MessagePresenterImpl extends BasePresenter implements MessagePresenter{

    /**
     * Created in the constructor and used for every request here; the view gets all callbacks.
     */
    private AppService appService;
    private PushView view;

    /**
     * The view is not checked for null, and every callback below calls it directly, so it must be
     * non-null when replies arrive.
     */
    public MessagePresenterImpl(PushView view) {
        appService = new ApiClient();
        this.view = view;
    }

    @Override
    public void readMessage(String msgId) {

        // Marks one message read by id through markMsgRead; the id is the only body field set.
        MessageListRequest request = new MessageListRequest();
        Body body = new Body();
        body.setId(msgId);
        request.setBody(body);
        request.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(request);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // markMsgRead replies with a typed SuccessResponseBean, so no manual parsing is needed
        // here, unlike in markAllRead.
        addSubscription(appService.markMsgRead(requestBody)
                .compose(new SchedulerTransformer<SuccessResponseBean>())
                .subscribe(new BaseObserver<SuccessResponseBean>() {


                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(SuccessResponseBean successResponseBean) {
                        // Code 1 shows the info text through showPushTip. Codes other than 1 and
                        // 2, for example 0, pass the whole body to showBodyDetail.
                        if(successResponseBean.getBody().getCode()==1){
                            view.showPushTip(successResponseBean.getBody().getInfo());
                        } else  if(successResponseBean.getBody().getCode() == 2){
                            // 调用会话过期处理
                            SessionExpiredHandler.getInstance().showDialog(successResponseBean.getBody().getInfo());
                        } else {

                            view.showBodyDetail(successResponseBean.getBody());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onPushError(errorInfo);
                    }
                }));
    }

    /**
     * Posts to clearMsgList with userId and alertType as the only body fields.
     */
    @Override
    public void clearMessageList(String userId, Integer alertType) {
        MessageListRequest request = new MessageListRequest();
        Body body = new Body();
        body.setUserId(userId);
        body.setAlertType(alertType);

        request.setBody(body);
        request.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(request);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(appService.clearMsgList(requestBody)
                .compose(new SchedulerTransformer<SuccessResponseBean>())
                .subscribe(new BaseObserver<SuccessResponseBean>() {


                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(SuccessResponseBean successResponseBean) {
                        if(successResponseBean.getBody().getCode()==1){
                            view.showPushTip(successResponseBean.getBody().getInfo());
                        } else  if(successResponseBean.getBody().getCode() == 2){
                            // 调用会话过期处理
                            SessionExpiredHandler.getInstance().showDialog(successResponseBean.getBody().getInfo());
                        } else {

                            // A successful clear calls showSuccessBody with the body, a different
                            // callback from readMessage's showBodyDetail, so the view can tell the
                            // two replies apart.
                            view.showSuccessBody(successResponseBean.getBody());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onPushError(errorInfo);
                    }
                }));

    }

    @Override
    public void loadMessageList(String userId, Integer alertType, String page, String limit, String isRead) {
        // page and limit are strings here while alertType is a boxed Integer; isRead is passed
        // through as given.
        MessageListRequest request = new MessageListRequest();
        Body body = new Body();
        body.setUserId(userId);
        body.setAlertType(alertType);
        body.setPage(page);
        body.setLimit(limit);
        body.setIsRead(isRead);

        request.setBody(body);
        request.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(request);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);


        // getPushMessages replies with a MessageList, and on success only its body data, not the
        // whole body, reaches the view.
        addSubscription(appService.getPushMessages(requestBody)
                .compose(new SchedulerTransformer<MessageList>())
                .subscribe(new BaseObserver<MessageList>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MessageList messageList) {

                        // Math.abs makes both 1 and -1 show the tip. The code 2 test has no abs,
                        // so -2 falls through to showPushLists, as does 0.
                        if(Math.abs(messageList.getBody().getCode()) ==1){
                            view.showPushTip(messageList.getBody().getInfo());
                        }else  if(messageList.getBody().getCode() == 2){
                            // 调用会话过期处理
                            SessionExpiredHandler.getInstance().showDialog(messageList.getBody().getInfo());
                        } else {
                            view.showPushLists(messageList.getBody().getData());
                        }

                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onPushError(errorInfo);
                    }
                }));
    }

    @Override
    public void markAllRead(int settingType) {
        // 建立请求体
        MessageListRequest request = new MessageListRequest();
        Body body = new Body();
        // settingType is sent as the body's alertType; no user id is set, only the alert type.
        body.setAlertType(settingType);

        request.setBody(body);
        request.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(request);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);


        // Unlike the others, this posts to a relative path through postToUrlPath and receives a
        // raw ResponseBody that onNext parses itself.
        addSubscription(appService.postToUrlPath("SQBusiness/sqMsgAlertController/updateAllMsgToRead",requestBody)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseBody servicesBean) {

                        Gson gson = new Gson();
                        SuccessResponseBean reportBodyBean = null;
                        // Reading or parsing failures are reported as a new ErrorInfo through
                        // onPushError and end the callback before the code check.
                        try {
                            String strJson = servicesBean.string();
                            new StringBuilder().append(" - ").append(strJson);

                            reportBodyBean = gson.fromJson(strJson, SuccessResponseBean.class);
                        } catch (Exception e) {
                            view.onPushError(new ErrorInfo(e));
                            return;
                        }

                        // Code 1 shows the tip and code 2 opens the session dialog; other codes
                        // hand the parsed SuccessResponseBean itself to showSuccess.
                        if (reportBodyBean != null && reportBodyBean.getBody().getCode() == 1) {
                            view.showPushTip(reportBodyBean.getBody().getInfo());
                        } else  if(reportBodyBean.getBody().getCode() == 2){
                            // 调用会话过期处理
                            SessionExpiredHandler.getInstance().showDialog(reportBodyBean.getBody().getInfo());
                        } else {
                            view.showSuccess(reportBodyBean);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onPushError(errorInfo);
                    }
                }));
    }

    /**
     * The token is taken from AppConfig.accessToken at the moment each request is built, so it reflects
     * logins and logouts since construction.
     */
    public Head createHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    @Override
    public void loadOpenArticles(String userId, Integer alertType, String page, String limit, String isRead) {
        // Builds the same body as loadMessageList; only the endpoint and the reply type differ.
        MessageListRequest request = new MessageListRequest();
        Body body = new Body();
        body.setUserId(userId);
        body.setAlertType(alertType);
        body.setPage(page);
        body.setLimit(limit);
        body.setIsRead(isRead);

        request.setBody(body);
        request.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(request);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);


        addSubscription(appService.loadOpenArticleList(requestBody)
                .compose(new SchedulerTransformer<MessageBeanOpen>())
                .subscribe(new BaseObserver<MessageBeanOpen>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MessageBeanOpen messageBeanOpen) {

                        // Code 1 goes to showPushMessage rather than showPushTip. Other codes
                        // except 2 pass the data to showPushOpen.
                        if(messageBeanOpen.getBody().getCode() ==1){
                           view.showPushMessage(messageBeanOpen.getBody().getInfo());
                        }else  if(messageBeanOpen.getBody().getCode() == 2){
                            // 调用会话过期处理
                            SessionExpiredHandler.getInstance().showDialog(messageBeanOpen.getBody().getInfo());
                        } else {
                            view.showPushOpen(messageBeanOpen.getBody().getData());
                        }

                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        // Transport errors here go to onPushTimeout, not to onPushError as in the
                        // other methods.
                        view.onPushTimeout(errorInfo);
                    }
                }));
    }
}
