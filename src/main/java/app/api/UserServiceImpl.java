/*
 * Turns each UserService request into one call on the default secondary API. Many of the API names
 * differ from the interface names, so the methods below are where each mapping can be checked.
 * Replies are fetched after an io-thread subscription and delivered on the Android main thread.
 * Anything thrown before the Observable exists reaches the caller directly. tags and currentUser
 * are plain holders, changed only through the accessors at the end.
 */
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
     * Held only for callers. It is null until setTags is called, and it keeps the given list
     * reference without copying it.
     */
    private List<String> tags;

    /**
     * Uses the userinfo Data type, not the discussall Data that DiscussServiceImpl holds. It is
     * null until setCurrentUser; getUserInfo does not fill it, so it changes only through that
     * setter.
     */
    private Data currentUser;

    /**
     * Every method here looks up getDefaultSecondaryApi on each call and makes one API call.
     * subscribeOn moves the subscription to an io thread even though it comes last in the chain.
     * observeOn moves emissions, errors included, to the main thread.
     */
    @Override
    public Observable<ResponseBody> loadPointBill(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectAllPointBillByUserId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UpdatePwdResponeBean> updatePassword(RequestBody body) {
        // The interface and API names differ: updatePassword sends through updatePwd.
        return ApiClient.getInstance().getDefaultSecondaryApi().updatePwd(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IntegralCardRepList> loadTransferMen(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectAllTransferMan(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> checkTradeItem(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().checkItem(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * On the API side the name drops Trade and becomes updateByPrimaryKey, which does not show
     * what it updates.
     */
    @Override
    public Observable<ResponseBody> updateTradeByPrimaryKey(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().updateByPrimaryKey(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> addTransferPoint(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().insertTransferPoint(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IntegralCardRepList> loadItemsByUserId(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectAllItemByUserId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * addOffer goes through insertOffer. loadOffers below uses selectOffer and, unlike addOffer,
     * gets a parsed IntegralCardRepList.
     */
    @Override
    public Observable<ResponseBody> addOffer(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().insertOffer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IntegralCardRepList> loadOffers(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectOffer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * getUserInfo goes through selectUserByUserIdOrAccessToken and yields a parsed
     * UserInfoResponeBean. Its result is not stored in currentUser.
     */
    @Override
    public Observable<UserInfoResponeBean> getUserInfo(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectUserByUserIdOrAccessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadItemOrOfferInfo(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectItemOrOfferInfo(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * completeOffer maps to accomplishOffer, and revokeOffer further down maps to revocationOffer,
     * so searching the API for the interface names finds neither.
     */
    @Override
    public Observable<ResponseBody> completeOffer(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().accomplishOffer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IntegralCardRep> loadItemByUserOrg(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectItemByUserOrg(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only the logout request is sent. Nothing here clears currentUser or tags, so they keep their
     * values afterwards unless they are reset through the setters.
     */
    @Override
    public Observable<LogoutResponeBean> logout(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().logout(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IntegralCardRep> loadMyselfItem(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectMyselfItemByUserId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * getBarCode maps to selectGoodsByBarCode and replies with BarCodeResponeBean.
     */
    @Override
    public Observable<BarCodeResponeBean> getBarCode(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectGoodsByBarCode(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> acceptTradeOffer(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().acceptOffer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * addTradeSelective maps to insertSelective, whose name alone does not show it belongs to the
     * trade calls.
     */
    @Override
    public Observable<ResponseBody> addTradeSelective(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().insertSelective(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadCheckItems(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectCheckItem(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> loadByItemId(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectByItemId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> revokeOffer(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().revocationOffer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> finishTradeItem(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().finishItem(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The API call behind uploadUserFile is uploadBase64. The body goes through unchanged, so any
     * encoding must already be in it when it is passed in.
     */
    @Override
    public Observable<UploadFileRespone> uploadUserFile(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().uploadBase64(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns null until setTags has been called, and otherwise the same list object last stored.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Returns null until setCurrentUser has been called; no request method in this class assigns
     * it.
     */
    public Data getCurrentUser() {
        return currentUser;
    }

    /**
     * Keeps the list reference as given, so later changes its owner makes to that list show
     * through getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Replaces the held user outright. Passing null clears it, and nothing here checks the value.
     */
    public void setCurrentUser(Data currentUser) {
        this.currentUser = currentUser;
    }
}
