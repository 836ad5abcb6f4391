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
 * Forwards each UserService call to ApiClient.getInstance().getDefaultSecondaryApi(), then chains observeOn with the
 * Android main-thread scheduler and subscribeOn with Schedulers.io(), in that order. It also carries two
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
        return ApiClient.getInstance().getDefaultSecondaryApi().selectAllPointBillByUserId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UpdatePwdResponeBean> updatePassword(RequestBody body) {
        // The interface and API names differ: updatePassword sends through updateUserPassword.
        return ApiClient.getInstance().getDefaultSecondaryApi().updatePwd(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IntegralCardRepList> getIntegralCards(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectAllTransferMan(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> getUserPreferences(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().checkItem(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> getUserMenus(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().updateByPrimaryKey(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> setUserPreferences(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().insertTransferPoint(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IntegralCardRepList> getIntegralHistory(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectAllItemByUserId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> getUserLogs(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().insertOffer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IntegralCardRepList> getIntegralRecords(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectOffer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserInfoResponeBean> getUserInfo(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectUserByUserIdOrAccessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> getUserBindings(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectItemOrOfferInfo(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> getUserNotices(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().accomplishOffer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IntegralCardRep> getIntegralCard(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectItemByUserOrg(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<LogoutResponeBean> logout(RequestBody body) {
        // This only sends the request. tags and currentUser are left as they were, so a caller
        // that wants them cleared must reset them itself.
        return ApiClient.getInstance().getDefaultSecondaryApi().logout(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IntegralCardRep> getIntegralSummary(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectMyselfItemByUserId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BarCodeResponeBean> getBarCode(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsByBarCode(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> resetUserData(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().acceptOffer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> clearUserCache(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().insertSelective(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> syncUserData(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectCheckItem(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> checkUserStatus(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectByItemId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> getUserSessions(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().revocationOffer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> exportUserData(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().finishItem(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UploadFileRespone> uploadUserFile(RequestBody body) {
        // This takes a RequestBody, whereas UploadService.uploadMultipart takes a MultipartBody.
        return ApiClient.getInstance().getDefaultSecondaryApi().uploadBase64(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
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
