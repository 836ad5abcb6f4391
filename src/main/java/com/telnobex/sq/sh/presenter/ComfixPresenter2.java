/*
 * Sends comfix-list, user-info, delete and add-attention requests through a ReportApi and hands
 * each reply to a ComfixAttentionView callback. Every method fills a request bean's body and head,
 * turns it into JSON with Gson and wraps that in an OkHttp RequestBody. It then subscribes to the
 * api call through SchedulerTransformer and a BaseObserver, which it registers with
 * addSubscription. In onNext, body code 0 sends the payload or info text to one view method, and
 * any other code passes the whole response to a second one. loadUserInfo,
 * deleteCommodityFromComfix and addCommodityAttention also send code 2 to the session-expired
 * dialog, while errors and completion each go to their own view callback.
 */
package com.telnobex.sq.sh.presenter;

import app.api.ReportApi;
import app.api.ReportApiImpl;
import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.addcommondityattention.AddCommondityAttentionRequestBean;
import com.telnobex.sq.bean.request.comfixlist.ComfixListRequestBean;
import com.telnobex.sq.bean.request.deletecommondityfromcomfix.DeleteCommondityFromComfixRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.sh.view.ComfixAttentionView;

import app.config2.AppConfig;
import callback.ErrorInfo;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import scheduler.SchedulerTransformer;

public class ComfixPresenter2 extends BasePresenter implements BasePresenter2 {
    /**
     * Receives every result; it is set once in the constructor and read from all the observers
     * below.
     */
    private ComfixAttentionView view;
    /**
     * Created in the constructor as a ReportApiImpl. loadUserInfo casts it back to ReportApiImpl
     * to reach getLogic(), so assigning a different ReportApi implementation here would make that
     * cast throw ClassCastException.
     */
    public ReportApi api;

    public ComfixPresenter2(ComfixAttentionView v) {
        view = v;
        this.api = new ReportApiImpl();
    }

    /**
     * Lists the comfix entries for a user. The body carries only userId, unlike loadComfixByGoods,
     * which posts the same kind of request to queryComfixList with a goods id added.
     */
    public void loadComfixList(String userId) {

        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        body.setUserId(userId);
        ComfixListRequestBean comfixListRequestBean = new ComfixListRequestBean();
        comfixListRequestBean.setBody(body);
        // buildHead reads AppConfig.accessToken at the moment of this call, and the bean is
        // serialised right after, so a token changed later does not reach this request.
        comfixListRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String temp = gson.toJson(comfixListRequestBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), temp);

        // The subscription is handed to the base presenter's addSubscription, and the scheduling
        // of the stream is set by SchedulerTransformer.
        addSubscription(this.api.queryComfixList(requestBody)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ComfixListResponeBean>() {

                    @Override
                    public void onNext(ComfixListResponeBean comfixListResponeBean) {
                        // Only code 0 counts as success and delivers the data list. Every other
                        // code, 2 included, hands the whole response to showComfixListPage,
                        // because this method has no session-expired branch.
                        if (comfixListResponeBean.getBody().getCode() == 0) {
                            view.showComfixItems(comfixListResponeBean.getBody().getData());
                        } else {
                            view.showComfixListPage(comfixListResponeBean);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onLoadError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        // Completion is reported through onSubmitDone, while errors take the
                        // separate onLoadError path above.
                        view.onSubmitDone();
                    }


                }));
    }

    /**
     * The token here is the argument, not AppConfig.accessToken. No body is set, so the request
     * carries a head only.
     */
    public void loadUserInfo(String accessToken) {
        UserInfoRequestBean bean = new UserInfoRequestBean();
        Head head = new Head();
        head.setAccessToken(accessToken);
        bean.setHead(head);
        //发送请求
        Gson gson = new Gson();
        String temp = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), temp);

        addSubscription(this.api.getUserInfo(requestBody)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<UserInfoResponeBean>() {
                    @Override
                    public void onNext(UserInfoResponeBean userInfoResponeBean) {

                        if (userInfoResponeBean.getBody().getCode() == 0) {
                            ((ReportApiImpl) api).getLogic().setUserInfo(userInfoResponeBean.getBody().getData());
                            view.showUserData(userInfoResponeBean.getBody().getData());
                        } else if (userInfoResponeBean.getBody().getCode() == 2) {
                            // Code 2 opens the shared session-expired dialog with the server's
                            // info text and calls no view method.
                            SessionExpiredHandler.getInstance().showDialog(userInfoResponeBean.getBody().getInfo());
                        } else {
                            view.showUserInfo(userInfoResponeBean);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onUserInfoError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        // Completion shows the refresh hint, while an error calls onUserInfoError
                        // instead.
                        view.showRefreshHint();
                    }

                }));
    }


    /**
     * Builds the same request as loadComfixList, with goodsCode also set as the body's goodsID.
     * The replies go to the attention-list callbacks instead of the comfix-list ones.
     */
    public void loadComfixByGoods(String userId, String goodsCode) {

        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        body.setUserId(userId);
        body.setGoodsID(goodsCode);
        ComfixListRequestBean comfixListRequestBean = new ComfixListRequestBean();
        comfixListRequestBean.setBody(body);
        comfixListRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String temp = gson.toJson(comfixListRequestBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), temp);

        addSubscription(this.api.queryComfixList(requestBody)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ComfixListResponeBean>() {

                    @Override
                    public void onNext(ComfixListResponeBean bean) {
                        // Code 0 sends the data to showAttentionList. Any other code, 2 included,
                        // sends the whole bean to showComfixList, since there is no
                        // session-expired branch here.
                        if (bean.getBody().getCode() == 0) {
                            view.showAttentionList(bean.getBody().getData());
                        } else {
                            view.showComfixList(bean);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        // Whatever ErrorInfo BaseObserver delivers here is passed on to onTimeout.
                        view.onTimeout(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoadingDialog();
                    }

                }));
    }

    /**
     * Removes one goods entry from a group. The body carries groupId and goodsId but no user id,
     * so the only user identity in the request is the token in the head.
     */
    public void deleteCommodityFromComfix(String groupId, String goodsCode) {

        DeleteCommondityFromComfixRequestBean bean = new DeleteCommondityFromComfixRequestBean();
        com.telnobex.sq.bean.request.deletecommondityfromcomfix.Body body = new com.telnobex.sq.bean.request.deletecommondityfromcomfix.Body();
        body.setGroupId(groupId);
        body.setGoodsId(goodsCode);
        bean.setBody(body);
        bean.setHead(buildHead());
        Gson gson = new Gson();
        String temp = gson.toJson(bean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), temp);

        addSubscription(this.api.deleteCommondityFromComfix(requestBody)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<DeleteCommondityFromComfixResponeBean>() {

                    @Override
                    public void onNext(DeleteCommondityFromComfixResponeBean bean) {

                        if (bean.getBody().getCode() == 0) {
                            // On success the view gets the server's info text, not a data payload.
                            view.showComfixMessage(bean.getBody().getInfo());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                        } else {
                            view.showDeleteFromComfix(bean);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onQueryError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        // Errors go to onQueryError and completion to onRefreshDone.
                        view.onRefreshDone();
                    }

                }));
    }

    /**
     * Arguments arrive in the order userId, groupId, code, and code is stored as the body's
     * goodsId. Callers must keep that order, since all three are Strings and a swap still
     * compiles.
     */
    public void addCommodityAttention(String userId, String groupId, String code) {

        AddCommondityAttentionRequestBean bean = new AddCommondityAttentionRequestBean();
        com.telnobex.sq.bean.request.addcommondityattention.Body body = new com.telnobex.sq.bean.request.addcommondityattention.Body();
        body.setUserId(userId);
        body.setGoodsId(code);
        body.setGroupId(groupId);
        bean.setBody(body);
        bean.setHead(buildHead());
        Gson gson = new Gson();
        String temp = gson.toJson(bean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), temp);

        addSubscription(this.api.addAttention(requestBody)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<AddCommondityAttentionResponeBean>() {

                    @Override
                    public void onNext(AddCommondityAttentionResponeBean bean) {
                        if (bean.getBody().getCode() == 0) {
                            // Code 0 passes the server's info text to showAttentionError. Code 2
                            // opens the session dialog, and any other code passes the whole
                            // response to showAddAttentionResult.
                            view.showAttentionError(bean.getBody().getInfo());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                        } else {
                            view.showAddAttentionResult(bean);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onAttentionError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        // Completion calls showEmptyView, while errors go to onAttentionError.
                        view.showEmptyView();
                    }

                }));
    }


    /**
     * Builds a new Head holding the current AppConfig.accessToken for each request. Every request
     * method here except loadUserInfo uses it.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }
}
