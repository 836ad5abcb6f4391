/*
 * Exposes the discussion endpoints as Observables whose upstream request is subscribed on an io
 * thread. Every emission, including onError, is delivered on the Android main thread, so
 * subscribers can update views directly. Each request method is a stateless pass-through under a
 * different name. The only state is discussList, a list of discussall Data that callers keep here
 * through its getter and setter and that the requests never touch.
 */
package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.discussdelete.DiscussDeleteRResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectNews.DiscussNewsResponseBean;
import com.telnobex.sq.bean.respone.selecthottalk.SelectHotTalkResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Forwards each DiscussService call to ApiClient.getInstance().getDefaultSecondaryApi(), then chains observeOn with the
 * Android main-thread scheduler and subscribeOn with Schedulers.io(). Every method keeps that same chain in
 * that order, so changing it in one method makes that endpoint differ from the rest.
 */
public class DiscussServiceImpl implements DiscussService {

    /**
     * Shared only through the getter and setter below. No request method reads or fills it, so it
     * holds whatever a caller last stored, or null if nothing was stored.
     */
    private List<Data> discussList;

    /**
     * subscribeOn still moves the upstream subscription to an io thread even though it comes after
     * observeOn, because RxJava applies subscribeOn to subscription wherever it sits; observeOn
     * only moves where results arrive. An exception thrown while getting the API or building the
     * call is thrown straight to the caller, not sent to onError, since it happens before any
     * Observable exists.
     */
    @Override
    public Observable<DiscussAllResponseBean> fetchDiscussAll(RequestBody body) {
        // The API is looked up on every call rather than kept in a field, so each request uses
        // whatever getDefaultSecondaryApi returns at that moment.
        return ApiClient.getInstance().getDefaultSecondaryApi().selectAllTalkNews(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This calls selectOneTalkNews instead of selectAllTalkNews, yet the reply has the same
     * DiscussAllResponseBean shape as fetchDiscussAll.
     */
    @Override
    public Observable<DiscussAllResponseBean> fetchDiscussByTopic(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectOneTalkNews(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SuccessResponseBean> addSingleReply(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().insertSingleReply(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SelectHotTalkResponseBean> getHotTalks(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectHotTalk(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * removeReply, removeMsg, deleteDiscussReply and deleteMessage call four different API
     * methods: deleteReply_, deleteMsg_, deleteMsgReply and deleteMsgs. The first two reply with
     * SuccessResponseBean and the others with their own beans, so picking the wrong one changes
     * both the endpoint and the reply type.
     */
    @Override
    public Observable<SuccessResponseBean> removeReply(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().deleteReply_(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * addMsgOrReply and addSingleReply go to different API calls, insertMsgOrReply and
     * insertSingleReply, yet share SuccessResponseBean, so a handler cannot tell from the reply
     * type which one ran.
     */
    @Override
    public Observable<SuccessResponseBean> addMsgOrReply(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().insertMsgOrReply(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * selectDutyUserTree's reply reaches the subscriber unparsed, on the main thread, and turning
     * it into a tree is left to that subscriber.
     */
    @Override
    public Observable<ResponseBody> loadDutyMainUserTree(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectDutyUserTree(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * releaseTopical is the only call here that replies with ReleaseTopicalResponseBean, through
     * insertTopical.
     */
    @Override
    public Observable<ReleaseTopicalResponseBean> releaseTopical(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().insertTopical(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DiscussNewsResponseBean> getDiscussNews(RequestBody body) {
        // The names differ here: getDiscussNews sends through selectViewNews on the API.
        return ApiClient.getInstance().getDefaultSecondaryApi().selectViewNews(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SuccessResponseBean> removeMsg(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().deleteMsg_(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DiscussDeleteRResponseBean> deleteDiscussReply(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().deleteMsgReply(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<StoreUserResponseBean> getStoreUsers(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectStoreUserByCodeList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Like loadDutyMainUserTree, this hands back the raw body from selectAllMsgByUserId for the
     * caller to parse and close.
     */
    @Override
    public Observable<ResponseBody> loadMsgsByUserId(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().selectAllMsgByUserId(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DeletemessageResponseBean> deleteMessage(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().deleteMsgs(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Stores the caller's list reference as is, with no copy, so later changes the caller makes to
     * that list show through getDiscussList.
     */
    public void setDiscussList(List<Data> discussList) {
        this.discussList = discussList;
    }

    /**
     * Returns null until setDiscussList has been called, and otherwise the exact list last passed
     * in.
     */
    public List<Data> getDiscussList() {
        return discussList;
    }
}
