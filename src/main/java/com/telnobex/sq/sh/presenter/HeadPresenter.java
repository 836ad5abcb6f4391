package com.telnobex.sq.sh.presenter;

import app.api.ReportBodyApiImpl;
import app.api.RetrofitApi;
import app.config2.AppConfig;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.sh.view.ItemMenuView;

public class HeadPresenter extends BasePresenter {
    private ItemMenuView view;
    public RetrofitApi api;

    public HeadPresenter(ItemMenuView itemMenuView) {
        this.view = itemMenuView;
        api = new ReportBodyApiImpl();
    }

    /**
     * Reads AppConfig.accessToken each time it is called, so the header carries whatever token is
     * current when the request is built.
     */
    public Head createHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }
}
