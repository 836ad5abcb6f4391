/*
 * Sends group and goods requests for one UserInfoComfixView: creating a named group for a user,
 * loading the current user, adding goods attention to a group and moving goods between groups.
 * Each request method fills a request bean, attaches a Head carrying an access token, serializes
 * it with Gson into an application/json RequestBody, calls the matching ReportApi endpoint and
 * subscribes with a BaseObserver whose callbacks pass the outcome to view methods. The numeric
 * code in the response body picks the branch, and in two of the methods code 2 goes to
 * SessionExpiredHandler. The static AppConfig is shared state: buildHead reads its accessToken and
 * loadUserInfo writes its userId.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.addcomfix.AddComfixRequestBean;
import com.telnobex.sq.bean.request.addcomfix.Body;
import com.telnobex.sq.bean.request.addcommondityattention.AddCommondityAttentionRequestBean;
import com.telnobex.sq.bean.request.comfixcommonditymove.ComfixCommondityMoveRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.sh.view.UserInfoComfixView;

import app.api.ReportApi;
import app.api.ReportApiImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscription;

/**
 * BasePresenter supplies addSubscription, and every request method here hands its Subscription to
 * it right after subscribing.
 */
public class ComfixPresenterImpl extends BasePresenter implements BasePresenter2{

    /**
     * Every callback reports to this view. It is set once in the constructor and never
     * null-checked, so a null view fails only when a response or an error arrives.
     */
    private UserInfoComfixView view;

    /**
     * Report API接口实例 - 用于执行HTTP请求
     */
    public ReportApi api;

    /**
     * Each presenter creates its own ReportApiImpl. The api field is public and is read when each
     * request is made, so replacing it affects only later calls.
     */
    public ComfixPresenterImpl(UserInfoComfixView view) {
        this.view = view;
        // 初始化Report API实现
        api = new ReportApiImpl();
    }


    /**
     * userId and name go into the body unchecked. A default Gson skips null fields, so a null
     * argument drops that key from the JSON instead of sending null.
     */
    public void addComfix(String userId,String name) {
        AddComfixRequestBean bean = new AddComfixRequestBean();
        Body body = new Body();
        body.setName(name);
        body.setUserId(userId);
        bean.setBody(body);
        // The token is read from AppConfig when the request is built, not at construction, so a
        // token changed later is picked up by the next call.
        bean.setHead(buildHead());

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody parameter = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);


        // The call is asynchronous: addComfix returns at once and the outcome reaches the view
        // only through the observer below.
        Subscription subscription = api.addComfix(parameter)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<AddComfixResponeBean>() {
                    @Override
                    public void onNext(AddComfixResponeBean bean) {
                        // Only code 0 goes to showCommondityError, with the body data. Every other
                        // code, 2 included, goes to showAddComfix with the whole bean; for
                        // example, code 1 ends in showAddComfix.
                        if(bean.getBody().getCode() == 0){

                            view.showCommondityError(bean.getBody().getData());
                        }else{
                            view.showAddComfix(bean);
                        }
                    }

                    @Override
                    protected void handleError(ErrorInfo errorInfo) {
                        // Transport and mapping failures come through BaseObserver's handleError
                        // hook as an ErrorInfo and are reported through onGoodsLoaded.
                        view.onGoodsLoaded(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        // Under the Rx observer contract, onCompleted follows a normal finish and
                        // not an error, so clearUserInfo runs only after onNext has handled a
                        // response.
                        view.clearUserInfo();
                    }
                });

        addSubscription(subscription);
    }


    /**
     * 加载用户信息
     * 功能描述: 发送网络请求获取当前用户信息
     * 特殊说明: 处理响应结果，根据响应码判断是否成功，显示用户信息或错误信息
     */
    public void loadUserInfo(String accessToken) {
        // 构建用户信息请求体对象
        UserInfoRequestBean bean = new UserInfoRequestBean();
        // 构建请求头
        Head head = new Head();
        // 设置用户访问令牌（accessToken）
        head.setAccessToken(accessToken);
        // 设置请求头到请求体中
        bean.setHead(head);
        // 使用Gson将请求体对象转换为JSON字符串
        Gson gson = new Gson();
        // 转换为JSON字符串
        String json = gson.toJson(bean);
        // 创建RequestBody对象，指定MediaType类型为application/json，用于HTTP请求的请求体
        RequestBody parameter = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // 发起获取用户信息的请求
        Subscription subscription = api.getUserInfo(parameter)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<UserInfoResponeBean>() {
                    // 当请求成功并返回数据时调用此方法
                    // responeBean参数是从服务器返回的用户信息响应数据
                    @Override
                    public void onNext(UserInfoResponeBean responeBean) {
                        // 检查响应中的错误码，0表示成功
                        if (responeBean.getBody().getCode() == 0) {
                            // 保存用户ID
                            AppConfig.userId = responeBean.getBody().getData().getId();
                            // 请求成功后更新界面
                            view.showUserData(responeBean.getBody().getData());
                        } else if (responeBean.getBody().getCode() == 2) {
                            // 错误码为2时交给SessionExpiredHandler处理
                            SessionExpiredHandler.getInstance().showDialog(responeBean.getBody().getInfo());
                        } else {
                            // 其他错误码表示请求失败
                            view.showUserInfo(responeBean);
                        }
                    }

                    // A failed user-info call goes to onUserLoaded and leaves AppConfig.userId
                    // unchanged, because only the code-0 branch writes it.
                    @Override
                    protected void handleError(ErrorInfo errorInfo) {
                        view.onUserLoaded(errorInfo);

                    }

                    @Override
                    public void onCompleted() {
                        // 请求完成
                        view.getUserInfoCompleted();
                    }
                });

        addSubscription(subscription);

    }


    /**
     * addComfix, addAttention and moveComfixGoods attach this Head. loadUserInfo builds its own
     * Head from its argument instead. A null AppConfig.accessToken is passed on as it is.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    public void addAttention(String userId, String groupId, String goodsId) {
        AddCommondityAttentionRequestBean bean = new AddCommondityAttentionRequestBean();

        // The fully qualified name separates this body from the imported addcomfix Body. It
        // carries user, goods and group ids together in one request.
        com.telnobex.sq.bean.request.addcommondityattention.Body body = new com.telnobex.sq.bean.request.addcommondityattention.Body();
        body.setUserId(userId);
        body.setGoodsId(goodsId);
        body.setGroupId(groupId);

        bean.setBody(body);
        bean.setHead(buildHead());

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody parameter = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);


        Subscription subscription = api.addAttention(parameter)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<AddCommondityAttentionResponeBean>() {
                    @Override
                    public void onNext(AddCommondityAttentionResponeBean bean) {
                        // Code 0 sends the body info text to showAttentionError. Any other code, 2
                        // included, sends the whole bean to showAttentionAdded.
                        if(bean.getBody().getCode() == 0){

                            view.showAttentionError(bean.getBody().getInfo());
                        }else{
                            view.showAttentionAdded(bean);
                        }
                    }

                    @Override
                    protected void handleError(ErrorInfo errorInfo) {
                        // Errors go to onAttentionLoaded, the same view method that
                        // moveComfixGoods uses, so the view cannot tell from the callback which
                        // request failed.
                        view.onAttentionLoaded(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        // On completion this calls showProgress; moveComfixGoods ends the same
                        // way.
                        view.showProgress();
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Moves one goods item from groupIdFrom to groupIdTo in a single request. The view learns the
     * result only from the callbacks below.
     */
    public void moveComfixGoods(String groupIdFrom, String groupIdTo, String goodsId) {
        ComfixCommondityMoveRequestBean bean = new ComfixCommondityMoveRequestBean();
        com.telnobex.sq.bean.request.comfixcommonditymove.Body body = new com.telnobex.sq.bean.request.comfixcommonditymove.Body();
        body.setGroupIdFrom(groupIdFrom);
        body.setGroupIdTo(groupIdTo);
        body.setGoodsId(goodsId);
        bean.setBody(body);
        bean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody parameter = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Subscription subscription = api.moveComfixCommondity(parameter)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ComfixCommondityMoveResponeBean>() {
                    @Override
                    public void onNext(ComfixCommondityMoveResponeBean bean) {
                        // There are three cases. Code 0 sends the info text to
                        // showComfixMoveMessage. Code 2 opens the SessionExpiredHandler dialog and
                        // nothing else reaches the view, although showProgress still runs in
                        // onCompleted. Any other code sends the bean to showComfixMoved.
                        if(bean.getBody().getCode() == 0){

                            view.showComfixMoveMessage(bean.getBody().getInfo());
                        }else if(bean.getBody().getCode()==2){
                            SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                        }else{
                            view.showComfixMoved(bean);
                        }
                    }

                    @Override
                    protected void handleError(ErrorInfo errorInfo) {
                        view.onAttentionLoaded(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        view.showProgress();
                    }
                });

        addSubscription(subscription);
    }
}
