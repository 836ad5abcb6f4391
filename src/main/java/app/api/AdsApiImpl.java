/*
 * Implements AdsApi by passing the url and body to postQueryAds on the ApiClient singleton's API.
 * The request subscribes on an io thread and its result is delivered on the Android main thread.
 */
package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;
import com.telnobex.sq.bean.respone.ads.QueryAdsResponeBean;

import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Same chain as ApiServiceImpl: getDefaultSecondaryApi, then observeOn(AndroidSchedulers.mainThread()) and
 * subscribeOn(Schedulers.io()).
 */
public class AdsApiImpl implements AdsApi {
    @Override
    public Observable<QueryAdsResponeBean> queryAds(String url, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .postQueryAds(url, body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }
}
