/*
 * Forwards each SaasAuthApi call to one typed endpoint on the default secondary API, passing the
 * caller's address string and body unchanged. It applies the same io-subscribe,
 * main-thread-observe tail as the other clients in this package and keeps no state.
 */
package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;
import com.telnobex.sq.bean.respone.saas.auth.AppAuthResponeBean;
import com.telnobex.sq.bean.respone.saas.funcauth.FuncAuthResponeBean;
import com.telnobex.sq.bean.respone.saas.industryprice.QueryIndustryPriceResponeBean;

import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaasAuthApiImpl implements SaasAuthApi {
    /**
     * The interface calls the first parameter path, while this class calls it url; either way the
     * string goes first to postAppAuth. As in MiscApiImpl, the bare ApiClient is the imported
     * JaRetrofit class, not app.api.ApiClient.
     */
    @Override
    public Observable<AppAuthResponeBean> fetchAppAuth(String url, RequestBody body) {
        return ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .postAppAuth(url, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<FuncAuthResponeBean> fetchFuncAuth(String url, RequestBody requestBody) {
        return ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .postFuncAuth(url, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<QueryIndustryPriceResponeBean> fetchIndustryPrice(String url, RequestBody body) {
        return ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .postIndustryPrice(url, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
