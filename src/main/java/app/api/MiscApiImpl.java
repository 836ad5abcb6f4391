/*
 * Implements MiscApi as a thin forwarder. Each operation calls exactly one endpoint with the body
 * it was given and returns that Observable, keeping no state between calls and leaving the raw
 * reply for the subscriber to parse.
 */
package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All five calls go to getDefaultSecondaryApi and end with the same observeOn then subscribeOn tail as ApiClient.
 * The filter parameter of addMustSeePraise is passed straight through like every other body, with no extra
 * handling here.
 */
public class MiscApiImpl implements MiscApi {
    /**
     * The imported ApiClient here is com.telnobex.sq.JaRetrofit.ApiClient. A single-type import
     * outranks the same-package app.api.ApiClient, so the bare name never means the
     * session-caching class in this package.
     */
    @Override
    public Observable<ResponseBody> addMustSeePraise(RequestBody filter) {
        return ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .insertPraise(filter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The parameter is named body here but requestBody in MiscApi; Java does not tie the two, so
     * only its position matters.
     */
    @Override
    public Observable<ResponseBody> loadMustSeeRanking(RequestBody body) {
        return ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectRanking(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> addMustSeeRecord(RequestBody body) {
        return ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .insertRecord(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadMySelfMustSeeDetail(RequestBody body) {
        return ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectMySelfDetail(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadTodayMustSee(RequestBody body) {
        return ApiClient
                .getInstance()
                .getDefaultSecondaryApi()
                .selectMyTodayMustSee(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
