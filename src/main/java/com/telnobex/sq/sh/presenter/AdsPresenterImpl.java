/*
 * Fetches the advertising playlist for the current user and passes a playable result to the home
 * activity as a splash. loadAdPlaylist puts the current access token in the head and two values
 * read from MMKV storage in the body. It posts the Gson JSON to a path under AppConfig.apiUrl and
 * reads the reply in a BaseObserver. Errors and completion are ignored, so a failed request shows
 * nothing.
 */
package com.telnobex.sq.sh.presenter;

import app.api.AdsApi;
import app.api.AdsApiImpl;
import callback.ErrorInfo;
import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.ads.Body;
import com.telnobex.sq.bean.request.ads.QueryAdsRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.ads.QueryAdsResponeBean;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.sh.HomeActivity;
import app.config2.AppConfig;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AdsPresenterImpl extends BasePresenter implements AdsPresenter {

    /**
     * Receives the showSplash call when a playlist is available.
     */
    private HomeActivity activity;
    public AdsApi api;

    /**
     * Builds a new head for each request and reads AppConfig.accessToken at call time, so a token
     * set after construction is used.
     */
    private Head createHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    public AdsPresenterImpl(HomeActivity activity) {

        this.activity = activity;
        this.api = new AdsApiImpl();
    }


    @Override
    public void loadAdPlaylist() {

        QueryAdsRequestBean requestBean = new QueryAdsRequestBean();

        Body head = new Body();
        // Both reads fall back to the empty string when the key is missing, so the request is
        // still sent, with empty ids.
        head.setUserId(MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", ""));
        head.setOrgId(MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", ""));


        requestBean.setBody(head);
        requestBean.setHead(createHead());

        Gson gson = new Gson();
        String addressJson = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), addressJson);

        new StringBuilder().append("广告2--").append(addressJson);
        // AppConfig.apiUrl must end with '/', because this path is appended with no separator.
        String url = AppConfig.apiUrl + "SQOpenAPI/api/adsconfig/playlist";
        new StringBuilder().append("广告2--url--").append(url);

        addSubscription(api.queryAds(url, requestBody)
                .compose(new SchedulerTransformer<QueryAdsResponeBean>())
                .subscribe(new BaseObserver<QueryAdsResponeBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(QueryAdsResponeBean qAdsRepBean) {

                        Gson gson = new Gson();
                        QueryAdsResponeBean adsResBean = null;
                        // The reply is serialised back to JSON and parsed into a second bean. Any
                        // exception in that round trip is swallowed and leaves adsResBean null,
                        // which suppresses the splash below.
                        try {
                            String strJson = gson.toJson(qAdsRepBean);
                            new StringBuilder().append("广告2--结果(repos)--").append(strJson);

                            adsResBean = gson.fromJson(strJson, QueryAdsResponeBean.class);

                        } catch (Exception e) {

                        }

                        // A splash needs all three: code 0, non-null data, and hasPlayList above
                        // 0. For example, code 0 with hasPlayList 0 does nothing, while code 0
                        // with hasPlayList 1 calls showSplash with md5 and taskInfo taken from the
                        // parsed copy.
                        if (adsResBean != null && qAdsRepBean.getBody().getCode() == 0) {

                            if (qAdsRepBean.getBody().getData() != null && qAdsRepBean.getBody().getData().getHasPlayList() > 0) {
                                activity.showSplash(adsResBean.getBody().getData().getMd5(), adsResBean.getBody().getData().getTaskInfo());
                            }
                        }

                    }

                    // Failures are dropped here, so the activity gets no callback when the request
                    // fails.
                    @Override
                    protected void onError(ErrorInfo errorInfo) {

                    }
                }));


    }


}
