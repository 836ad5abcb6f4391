/*
 * Posts a hide request for one report feed entry and reports the reply to a ThemeView.
 * hideReportFeed puts the code into the body's rptUID and builds a head with AppConfig.accessToken
 * inline. It then serialises the bean with Gson and subscribes through SchedulerTransformer and a
 * BaseObserver registered with addSubscription.
 */
package com.telnobex.sq.sh.presenter;

import app.api.ApiClient;
import app.api.AppService;
import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.quick.theme.Body;
import com.telnobex.sq.bean.request.quick.theme.QuickReportRequest;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.theme.ThemeResponeBean;
import com.telnobex.sq.sh.view.ThemeView;

import app.config2.AppConfig;
import callback.ErrorInfo;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import scheduler.SchedulerTransformer;

public class QuickReportPresenter extends BasePresenter implements GoodsQueryOperations {

    public AppService api;
    public ThemeView view;

    public QuickReportPresenter(ThemeView v) {
        this.view = v;
        // api is an ApiClient, and hideReportFeed calls its hideTabloidFeed.
        this.api = new ApiClient();
    }

    @Override
    public void hideReportFeed(String code) {
        QuickReportRequest bean = new QuickReportRequest();
        Body tempBody = new Body();
        tempBody.setRptUID(code);
        // The head is built inline with the same token that buildHead would set.
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        bean.setHead(head);
        bean.setBody(tempBody);

        // 该方法的作用就是序列化，将Java对象变成字符串
        Gson gson = new Gson();
        String handbag = gson.toJson(bean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), handbag);
//获取信息
        addSubscription(this.api.hideTabloidFeed(requestBody)
                .compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ThemeResponeBean>() {
                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        // Stream errors are passed to onThemeLoaded.
                        view.onThemeLoaded(errorInfo);
                    }

                    @Override
                    public void onNext(ThemeResponeBean tempBean) {

                        // Code 0 hands the whole response to showThemeList. Any other code, 2
                        // included, shows only the info text, since there is no session-expired
                        // branch here.
                        if (tempBean.getBody().getCode() == 0) {
                            view.showThemeList(tempBean);
                        } else {
                            view.showThemeMessage(tempBean.getBody().getInfo());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.hideThemeLoading();
                    }
                }));
    }


    /**
     * hideReportFeed does not call this; it yields the same head with the current
     * AppConfig.accessToken.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }
}
