/*
 * Declares three calls, each posting a RequestBody to a caller-given path or url and yielding a
 * different typed response bean as an Observable.
 */
package app.api;

import com.telnobex.sq.bean.respone.saas.auth.AppAuthResponeBean;
import com.telnobex.sq.bean.respone.saas.funcauth.FuncAuthResponeBean;
import com.telnobex.sq.bean.respone.saas.industryprice.QueryIndustryPriceResponeBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface SaasAuthApi {

    Observable<AppAuthResponeBean> fetchAppAuth(String path, RequestBody body);

    Observable<FuncAuthResponeBean> fetchFuncAuth(String path, RequestBody requestBody);

    Observable<QueryIndustryPriceResponeBean> fetchIndustryPrice(String url, RequestBody body);
}
