/*
 * Loads the theme list for an organisation and reports it to a ThemeView2. loadThemes builds a
 * ThemeRequest from the orgId and a Head holding AppConfig.accessToken and posts it as JSON
 * through an ApiClient. A body code of 0 goes to showThemeData, any other code to
 * showThemeMessage, failures to showThemeError, and completion to showThemeEmpty.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.theme.Body;
import com.telnobex.sq.bean.request.theme.ThemeRequest;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.theme.ThemeResponeBean;
import com.telnobex.sq.sh.view.ThemeView2;

import app.api.ApiClient;
import app.api.AppService;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscription;

/**
 * 主题 Presenter 实现
 * 功能描述: 调用远程 API 加载主题列表并驱动 View 层更新
 * 特殊说明: 负责设置请求头和处理响应回调
 *
 */
public class ThemePresenterImpl extends BasePresenter implements ThemePresenter {

    /** 主题列表视图接口 */
    public ThemeView2 view;
    /** 应用服务接口 */
    public AppService api;

    /**
     * 构造方法
     *
     * @param themeView 主题列表视图
     */
    public ThemePresenterImpl(ThemeView2 themeView) {
        this.view = themeView;
        // api is typed as AppService but holds an ApiClient. Both fields are public and can be
        // replaced before loadThemes runs.
        api = new ApiClient();
    }

    @Override
    public void loadThemes(String orgId) {

        ThemeRequest themeRequest = new ThemeRequest();
        Body body = new Body();
        body.setOrgId(orgId);

        Head head = new Head();
        // The head is built inline here with the same token read that buildHead performs.
        head.setAccessToken(AppConfig.accessToken);

        themeRequest.setHead(head);
        themeRequest.setBody(body);

        String json = new Gson().toJson(themeRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Subscription subscription = api.getAppTheme(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ThemeResponeBean>() {
                    @Override
                    protected void handleError(ErrorInfo errorInfo) {
                        new StringBuilder().append(errorInfo.getMessage()).append("");
                        view.showThemeError(errorInfo);
                    }

                    @Override
                    public void onNext(ThemeResponeBean value) {
                        // There is no session branch here: code 2 is handled like any other
                        // non-zero code and shown through showThemeMessage.
                        if (value.getBody().getCode() == 0) {
                            // 成功获取到主题列表，更新主题数据
                            view.showThemeData(value.getBody().getData());
                        } else {
                            // 获取主题列表失败，显示错误消息
                            view.showThemeMessage(value.getBody().getInfo());
                        }
                    }

                    // Under the Rx contract this runs only after a normal finish, so
                    // showThemeEmpty follows showThemeData or showThemeMessage and never follows
                    // showThemeError.
                    @Override
                    public void onCompleted() {
                        // 请求完成
                        view.showThemeEmpty();
                    }
                });
        addSubscription(subscription);
    }


    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }
}
