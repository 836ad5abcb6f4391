/*
 * Implements ApiService by passing each request body unchanged to the matching call on the
 * ApiClient singleton's API. It returns that Observable with its threads set. In RxJava 1,
 * subscribeOn acts on the upstream wherever it sits in the chain. So the request runs on an io
 * thread while observeOn hands results to the Android main thread, and subscribers may touch
 * views. A user Data record can be kept here, and storing it also updates the global login fields
 * in AppConfig.
 */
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
 * Each method forwards to the ApiClient singleton and chains observeOn(AndroidSchedulers.mainThread()) and
 * then subscribeOn(Schedulers.io()). Keep that chain the same when adding calls. Only setUserData and
 * getUserData keep state.
 */
public class ApiServiceImpl implements ApiService {


    /**
     * Null until setUserData first runs, so getUserData returns null before then.
     */
    private Data userData;


    @Override
    public Observable<ResponseBody> postRelieveBind(RequestBody body) {
        // The body is forwarded as given; this class adds no fields or headers of its own.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .relieveBind(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserInfoResponeBean> getUserInfo(RequestBody body) {
        // Unlike every other call in this class, this one goes through getSecondaryDefaultApi
        // rather than getDefaultSecondaryApi.
        return ApiClient.getInstance().getSecondaryDefaultApi()
                .selectUserByUserIdOrAccessToken(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> postSelectDutyUserTree(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectDutyUserTree(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Besides storing the data, this overwrites the static AppConfig.loginUserId with the user id
     * and AppConfig.realName with the real name. Those fields therefore follow the last user set
     * here. A null argument throws at getId before any field changes.
     */
    public void setUserData(Data userData) {
        // The static AppConfig fields are written before the instance field. If getRealName threw,
        // loginUserId would already hold the new id while userData kept its old value.
        AppConfig.loginUserId=userData.getId();
        AppConfig.realName=userData.getRealName();
        this.userData = userData;
    }

    @Override
    public Observable<ResponseBody> postVerPhoneNum(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .verPhoneNum(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> postSelectUserListApp(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectUserListApp(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseCode> postSendMsg(RequestBody body) {
        // Replies with the typed ResponseCode bean, not a raw ResponseBody like most calls here.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .sendMsg(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> postToUrl(String url, RequestBody body) {
        // The caller picks the target per call. The url goes straight to postDynamicUrl along with
        // the body.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .postDynamicUrl(url, body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> postResetPassword(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .forgetPassWord(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * Returns the same object last passed to setUserData, not a copy, so changes made through it
     * are seen by every holder.
     */
    public Data getUserData() {
        return userData;
    }

    @Override
    public Observable<ResponseBody> postUpdateStat(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .updateStat(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }
}
