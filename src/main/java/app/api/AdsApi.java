/*
 * Declares one ads query that posts a body to a url the caller chooses.
 */
package app.api;

import com.telnobex.sq.bean.respone.ads.QueryAdsResponeBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface AdsApi {

    Observable<QueryAdsResponeBean> queryAds(String url, RequestBody body);

}
