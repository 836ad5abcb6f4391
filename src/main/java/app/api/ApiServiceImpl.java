package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;
import com.telnobex.sq.bean.respone.questcode.ResponseCode;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import app.config2.AppConfig;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each method forwards to the ApiClient singleton and chains a3 with AndroidSchedulers.c() and
 * then O4 with Schedulers.e(). Keep that chain the same when adding calls. Only setUserData and
 * getUserData keep state.
 */
public class ApiServiceImpl implements ApiService {


    /**
     * Null until setUserData runs. getUserData returns it exactly as stored.
     */
    private Data userData;


    @Override
    public Observable<ResponseBody> queryAccount(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .queryAccount(body).a3(AndroidSchedulers.c()).O4(Schedulers.e());
    }

    @Override
    public Observable<UserInfoResponeBean> getUserInfo(RequestBody body) {
        // This call goes through getSecondaryDefaultApi. Every other method here uses
        // getDefaultSecondaryApi.
        return ApiClient.getInstance().getSecondaryDefaultApi()
                .getUserInfo(body).a3(AndroidSchedulers.c()).O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryReport(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .queryReport(body).a3(AndroidSchedulers.c()).O4(Schedulers.e());
    }

    /**
     * Besides storing the data, this overwrites the static AppConfig.downloadPath with the user id
     * and AppConfig.dbPath with the real name. Those fields therefore follow the last user set
     * here. A null argument throws at getId before any field changes.
     */
    public void setUserData(Data userData) {
        AppConfig.downloadPath=userData.getId();
        AppConfig.dbPath=userData.getRealName();
        this.userData = userData;
    }

    @Override
    public Observable<ResponseBody> queryStore(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .queryStore(body).a3(AndroidSchedulers.c()).O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryGoods(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .queryGoods(body).a3(AndroidSchedulers.c()).O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseCode> queryCode(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .queryCode(body).a3(AndroidSchedulers.c()).O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryByName(String url, RequestBody body) {
        // The url is passed through unchanged alongside the body.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .queryByName(url, body).a3(AndroidSchedulers.c()).O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> queryRank(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .queryRank(body).a3(AndroidSchedulers.c()).O4(Schedulers.e());
    }


    public Data getUserData() {
        return userData;
    }

    @Override
    public Observable<ResponseBody> queryUpdate(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .queryUpdate(body).a3(AndroidSchedulers.c()).O4(Schedulers.e());
    }
}
