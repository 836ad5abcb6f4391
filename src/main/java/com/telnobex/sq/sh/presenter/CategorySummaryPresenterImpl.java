/*
 * Requests a category summary report for one shop, type and date, and routes the reply to a
 * CategorySummaryView. loadCategorySummary puts the current access token in the head and the three
 * arguments in the body. It posts the Gson JSON through ReportApi.queryCategorySummary and
 * subscribes with a BaseObserver. The response code picks the view callback, and code 2 hands the
 * server message to the shared SessionExpiredHandler.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.categorycommonditysummary.Body;
import com.telnobex.sq.bean.request.categorycommonditysummary.CategoryCommonditySummaryRequestBean;
import com.telnobex.sq.bean.request.categorycommonditysummary.Head;
import com.telnobex.sq.bean.respone.categorycommonditysummary.CategoryCommonditySummaryResponeBean;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.view.CategorySummaryView;

import app.api.ReportApi;
import app.api.ReportApiImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CategorySummaryPresenterImpl extends BasePresenter implements CategorySummaryPresenter
{

    /**
     * The view receives every outcome. Both it and the api field are public, and the constructor
     * sets api to a new ReportApiImpl.
     */
    public CategorySummaryView view;
    public ReportApi api;


    public CategorySummaryPresenterImpl(CategorySummaryView view) {
        this.view = view;
        api = new ReportApiImpl();
    }

    @Override
    public void loadCategorySummary(String type, String shopId,String selectDate) {

        CategoryCommonditySummaryRequestBean categorySummaryRequest = new CategoryCommonditySummaryRequestBean();

        Head head = new Head();
        head.setAccesToken(AppConfig.accessToken);

        Body body = new Body();
        body.setSelectDate(selectDate);
        body.setShopId(shopId);
        body.setType(type);

        categorySummaryRequest.setBody(body);
        categorySummaryRequest.setHead(head);

        String json = new Gson().toJson(categorySummaryRequest);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(api.queryCategorySummary(
                requestBody)
                .compose(new SchedulerTransformer<CategoryCommonditySummaryResponeBean>())
                .subscribe(new BaseObserver<CategoryCommonditySummaryResponeBean>()
                {

                    @Override
                    public void onCompleted() {
                        // hideLoading is called only from here in this class; the error path goes
                        // to view.onError instead.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CategoryCommonditySummaryResponeBean resBean) {
                        // Logs the whole response as JSON at verbose level before any branching.
                        Logs.verbose(new Gson().toJson(resBean));
                        // Code 0 passes only the data to showCategoryList. Any code other than 0
                        // or 2, such as 1, passes the whole bean to showCategorySummary, where the
                        // view can read the code and info.
                        if (resBean.getBody().getCode() == 0) {
                            view.showCategoryList(resBean.getBody().getData());
                        } else if(resBean.getBody().getCode() == 2){
                            // 调用会话过期处理
                            SessionExpiredHandler.getInstance().showDialog(resBean.getBody().getInfo());
                        } else {
                            view.showCategorySummary(resBean);
                        }

                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onError(errorInfo);
                    }


                }));
    }
}
