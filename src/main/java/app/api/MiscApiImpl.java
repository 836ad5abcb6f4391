package app.api;

import com.telnobex.sq.JaRetrofit.RetrofitClient;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All five calls go to getDefaultSecondaryApi and end with the same a3 then O4 tail as ApiClient.
 * The filter parameter of loadData is passed straight through like every other body, with no extra
 * handling here.
 */
public class MiscApiImpl implements MiscApi {
    @Override
    public Observable<ResponseBody> loadData(RequestBody filter) {
        return RetrofitClient
                .getInstance()
                .getDefaultSecondaryApi()
                .loadData(filter)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> loadList(RequestBody body) {
        return RetrofitClient
                .getInstance()
                .getDefaultSecondaryApi()
                .loadList(body)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> loadDetail(RequestBody body) {
        return RetrofitClient
                .getInstance()
                .getDefaultSecondaryApi()
                .loadDetail(body)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> loadRecords(RequestBody body) {
        return RetrofitClient
                .getInstance()
                .getDefaultSecondaryApi()
                .loadRecords(body)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> loadSummary(RequestBody body) {
        return RetrofitClient
                .getInstance()
                .getDefaultSecondaryApi()
                .loadSummary(body)
                .a3(AndroidSchedulers.c())
                .O4(Schedulers.e());
    }
}
