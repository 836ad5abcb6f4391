package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementation of {@link SimpleBodyApi}:
 * {@code ApiClient.getInstance().getDefaultSecondaryApi()} + {@code observeOn(AndroidSchedulers.mainThread())} +
 * {@code subscribeOn(Schedulers.io())}.
 */
public class SimpleBodyApiImpl implements SimpleBodyApi {

    /**
     * Each postX method forwards to the service call x on the secondary service and
     * passes the body through unchanged. The service comes from ApiClient on every call and is
     * never cached here.
     */
    @Override
    public rx.Observable<ResponseBody> postSelectConfigSetList(RequestBody body) {
        // Same observeOn(AndroidSchedulers.mainThread()) then subscribeOn(Schedulers.io()) pair as the other implementations,
        // so callers can subscribe to these results the same way.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectConfigSetList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postSelectConfigChildSetList(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectConfigChildSetList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postDeleteDataAttrSet(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .deleteDataAttrSet(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postInsertDataAttrSet(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .insertDataAttrSet(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postUpdateDataAttrSet(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .updateDataAttrSet(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postSelectDataAttrSetDetail(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectDataAttrSetDetail(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
