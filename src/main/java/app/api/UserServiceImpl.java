package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.integral.IntegralCardRep;
import com.telnobex.sq.bean.respone.integral.IntegralCardRepList;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.uploadfile.UploadFileRespone;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Forwards each UserService call to ApiClient.getInstance().getApi(), then chains a3 with the
 * Android main-thread scheduler and O4 with Schedulers.e(), in that order. It also carries two
 * plain fields, tags and currentUser. The network methods never read or write them.
 */
public class UserServiceImpl implements UserService {

    /**
     * This is null until setTags is called. Nothing here copies or checks the list.
     */
    private List<String> tags;

    /**
     * This is the userinfo Data, not the discussall Data held by DiscussServiceImpl. It is null
     * until setCurrentUser is called.
     */
    private Data currentUser;

    @Override
    public Observable<ResponseBody> getUserSettings(RequestBody body) {
        return ApiClient.getInstance().getApi().getUserSettings(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<UpdatePwdResponeBean> updatePassword(RequestBody body) {
        // The interface and API names differ: updatePassword sends through updateUserPassword.
        return ApiClient.getInstance().getApi().updateUserPassword(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<IntegralCardRepList> getIntegralCards(RequestBody body) {
        return ApiClient.getInstance().getApi().getIntegralCards(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> getUserPreferences(RequestBody body) {
        return ApiClient.getInstance().getApi().getUserPreferences(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> getUserMenus(RequestBody body) {
        return ApiClient.getInstance().getApi().getUserMenus(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> setUserPreferences(RequestBody body) {
        return ApiClient.getInstance().getApi().setUserPreferences(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<IntegralCardRepList> getIntegralHistory(RequestBody body) {
        return ApiClient.getInstance().getApi().getIntegralHistory(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> getUserLogs(RequestBody body) {
        return ApiClient.getInstance().getApi().getUserLogs(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<IntegralCardRepList> getIntegralRecords(RequestBody body) {
        return ApiClient.getInstance().getApi().getIntegralRecords(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<UserInfoResponeBean> getUserInfo(RequestBody body) {
        return ApiClient.getInstance().getApi().getUserInfo(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> getUserBindings(RequestBody body) {
        return ApiClient.getInstance().getApi().getUserBindings(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> getUserNotices(RequestBody body) {
        return ApiClient.getInstance().getApi().getUserNotices(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<IntegralCardRep> getIntegralCard(RequestBody body) {
        return ApiClient.getInstance().getApi().getIntegralCard(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<LogoutResponeBean> logout(RequestBody body) {
        // This only sends the request. tags and currentUser are left as they were, so a caller
        // that wants them cleared must reset them itself.
        return ApiClient.getInstance().getApi().logout(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<IntegralCardRep> getIntegralSummary(RequestBody body) {
        return ApiClient.getInstance().getApi().getIntegralSummary(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<BarCodeResponeBean> getBarCode(RequestBody body) {
        return ApiClient.getInstance().getApi().getBarCode(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> resetUserData(RequestBody body) {
        return ApiClient.getInstance().getApi().resetUserData(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> clearUserCache(RequestBody body) {
        return ApiClient.getInstance().getApi().clearUserCache(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> syncUserData(RequestBody body) {
        return ApiClient.getInstance().getApi().syncUserData(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> checkUserStatus(RequestBody body) {
        return ApiClient.getInstance().getApi().checkUserStatus(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> getUserSessions(RequestBody body) {
        return ApiClient.getInstance().getApi().getUserSessions(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<ResponseBody> exportUserData(RequestBody body) {
        return ApiClient.getInstance().getApi().exportUserData(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    @Override
    public Observable<UploadFileRespone> uploadUserFile(RequestBody body) {
        // This takes a RequestBody, whereas UploadService.uploadMultipart takes a MultipartBody.
        return ApiClient.getInstance().getApi().uploadUserFile(body)
                .a3(AndroidSchedulers.mainThread())
                .O4(Schedulers.e());
    }

    /**
     * Returns the stored reference, not a copy. It is null before setTags is called.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Returns null before setCurrentUser is called.
     */
    public Data getCurrentUser() {
        return currentUser;
    }

    /**
     * Stores the reference as given. Null is accepted.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Stores the reference as given. Null is accepted and read back by getCurrentUser.
     */
    public void setCurrentUser(Data currentUser) {
        this.currentUser = currentUser;
    }
}
