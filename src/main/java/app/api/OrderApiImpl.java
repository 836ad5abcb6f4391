/*
 * Implements OrderApi by passing each request body unchanged to the secondary API that
 * ApiClient.getInstance().getDefaultSecondaryApi() returns. Every method then sets two schedulers
 * on the returned Observable. subscribeOn(Schedulers.io()) runs the subscription on an io thread,
 * and observeOn(AndroidSchedulers.mainThread()) delivers the response body, or any error, on the
 * Android main thread. Nothing is parsed, retried or cached here, and the class keeps no state, so
 * its calls can be made in any order. uploadFiles and uploadFilesAlt both forward to uploadImages
 * rather than to a call of their own name.
 */
package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no fields. Each method fetches the client again, so a request uses whatever
 * getDefaultSecondaryApi returns at the moment of the call.
 */
public class OrderApiImpl implements OrderApi{
    @Override
    public Observable<ResponseBody> setPlanTime(RequestBody order) {
        // There is only one subscribeOn in the chain, so its position does not matter, and placing
        // it after observeOn still keeps the subscribe work off the main thread. observeOn moves
        // only the emitted values and errors onto the main thread, which lets subscribers update
        // views in onNext and onError.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .setPlanTime(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> receiveDuty(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .receiveDuty(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> checkDuty(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .checkDuty(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> deleteDutyTag(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .deleteDutyTag(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectPermissionGroupList(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectPermissionGroupList(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> hastenDuty(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .hastenDuty(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> insertMainDuty(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .insertMainDuty(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> transferDutyExecutor(RequestBody order) {
        // transferDutyExecutor and transferDuty are separate methods on the secondary API.
        // Switching a caller from one to the other changes which request goes out, not just how it
        // is handled here.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .transferDutyExecutor(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> insertDutyTag(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .insertDutyTag(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectDutyUserTreeList(RequestBody order) {
        // ReportApiImpl3 forwards a call of the same name to the same secondary API method with
        // the same two schedulers. Callers get identical requests and threading through either
        // class.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectDutyUserTreeList(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> updateDuty(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .updateDuty(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> deleteDuty(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .deleteDuty(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectDutySquareList(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectDutySquareList(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> replyDuty(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .replyDuty(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The path is sent to the secondary API as its own argument, next to the body rather than
     * inside it, so the caller must supply both.
     */
    @Override
    public Observable<ResponseBody> postDynamicUrl(String url, RequestBody order) {
        // The url string goes on as given. A null or empty path is not checked here, so the
        // secondary API alone decides what happens with it.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .postDynamicUrl(url, order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectUserInfoByGroupIds(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectUserInfoByGroupIds(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> deleteReply(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .deleteReply(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> uploadFiles(MultipartBody fileBody) {
        // Forwards to uploadImages, not to a method named uploadFiles. The multipart parts reach
        // it exactly as the caller built them; none are added, removed or changed.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .uploadImages(fileBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectDutyTagList(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectDutyTagList(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> deleteAttachment(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .deleteAttachment(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> transferDuty(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .transferDuty(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectDutyUserInfo(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectDutyUserInfo(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectDutyList(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectDutyList(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectDutyById(RequestBody order) {

        // This method has no parameter besides the body, so whatever identifies the duty must
        // travel inside the body. The blank lines around the return do not change the chain.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectDutyById(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

    }

    @Override
    public Observable<ResponseBody> completeDuty(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .completeDuty(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Delegates to the secondary API's uploadImages, the same call that uploadFiles makes. Both
     * methods therefore send to one endpoint and return the same kind of response, so a change to
     * either call affects both.
     */
    @Override
    public Observable<ResponseBody> uploadFilesAlt(MultipartBody fileBody) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .uploadImages(fileBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

    }

    @Override
    public Observable<ResponseBody> returnDuty(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .returnDuty(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectDutyReplayById(RequestBody order) {
        // The secondary API method is called by the name it declares, so renaming the call here
        // alone would stop this class compiling against that API.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectDutyReplayById(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> getFeedbackConfigByCategoryId(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .getFeedbackConfigByCategoryId(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectDynamicListNew(RequestBody order) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectDynamicListNew(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> selectDutyCategoryList(RequestBody order) {
        // Any new call added to OrderApi needs a matching method here, or this class no longer
        // compiles. Building it the same way, with the same two schedulers, keeps delivery on the
        // main thread.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectDutyCategoryList(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
