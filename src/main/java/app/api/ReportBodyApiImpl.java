/*
 * Wraps ApiClient's Retrofit services for RetrofitApi, one method per request name. Every method
 * that takes a path hands path and body to the secondary service's postDynamicUrl, so the path
 * string, not the method chosen, fixes the endpoint. The four methods without a path use fixed
 * calls instead: deleteAttachment, selectStoresTree_P, and uploadImages on either the secondary or
 * the base service. The class keeps no fields and fetches the service from ApiClient anew on each
 * call.
 */
package app.api;

import com.telnobex.sq.JaRetrofit.ApiClient;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Concrete {@link RetrofitApi} that forwards every endpoint to the Retrofit service
 * obtained from {@link ApiClient}, with the {@code AndroidSchedulers.mainThread()} /
 * {@code Schedulers.io()} scheduler pair applied.
 */
public class ReportBodyApiImpl implements RetrofitApi {

    /**
     * Every method here that takes a path posts the body to that path through the secondary
     * service's postDynamicUrl call; each is named after the endpoint its callers pass.
     */
    @Override
    public rx.Observable<ResponseBody> postInspectionDetailForScore(String path, RequestBody body) {
        // observeOn delivers results and errors to the subscriber on the Android main thread.
        // subscribeOn puts the subscription to postDynamicUrl's Observable on an io thread, and in
        // RxJava 1 placing it after observeOn does not change that.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Apart from its name, this is the same request as every other path method here. Two such
     * methods given the same path and body send the same post.
     */
    @Override
    public rx.Observable<ResponseBody> postSelectEnabledScoreConfigList(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postSelectTimeRangeList(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The body is passed through untouched, and no fields are read or written. Concurrent calls
     * from different threads therefore share no state in this class.
     */
    @Override
    public rx.Observable<ResponseBody> postCheckCache(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Two operations in one name, and nothing here chooses between them, so only the path the
     * caller passes decides which is reached.
     */
    @Override
    public rx.Observable<ResponseBody> postScoreUpperLimitOrEvaluateReport(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * A delete shares the same chain as the inserts and updates below; the method name adds
     * nothing to the request that is sent.
     */
    @Override
    public rx.Observable<ResponseBody> postInspectionDelete(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Inserts and updates go through this same call with separate names. Sending an update to an
     * insert path, or the reverse, is not caught here.
     */
    @Override
    public rx.Observable<ResponseBody> postInsertInspectionProblem(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postSelectSheetItemsList(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postSaveCorrectRecord(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * postQuery, like postToPath further down, has a generic name; only the path argument fixes
     * its target.
     */
    @Override
    public rx.Observable<ResponseBody> postQuery(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postSelectProblemRecordList(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postDeleteCorrectRecord(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postUpdateInspectionProblem(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postSelectTemporaryInspectDetail(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postInspectionSave(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postInsertSpecialCheck(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postInsertTemporaryInspect(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Read-style and write-style requests share this chain. Nothing here retries, caches or orders
     * them, so two calls run independently once subscribed.
     */
    @Override
    public rx.Observable<ResponseBody> postSelectInspectionList(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postSelectProblemCorrect(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Like the score-limit method above, this is one method for two operations, with the path
     * choosing between them.
     */
    @Override
    public rx.Observable<ResponseBody> postSignListOrDeleteTemporaryInspect(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postInsertMainInspection(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postUpdateTemporaryInspect(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postUpdateMainInspection(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Any path-taking method here could be swapped for this one with the same arguments and would
     * send the same request.
     */
    @Override
    public rx.Observable<ResponseBody> postToPath(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postInspectionDetailForVisit(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Last of the path methods; the four below use fixed service calls and take no path.
     */
    @Override
    public rx.Observable<ResponseBody> postSelectCacheList(String path, RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi().postDynamicUrl(path, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * No path parameter here, so the target is whatever the service's deleteAttachment call fixes.
     */
    @Override
    public rx.Observable<ResponseBody> postDeleteAttachment(RequestBody body) {
        // Unlike postInspectionDelete and postDeleteCorrectRecord, which depend on their path,
        // this delete always goes through the single deleteAttachment call.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .deleteAttachment(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uses selectStoresTree_P, the same service call that ReportApiImpl2.fetchStoresTree uses.
     */
    @Override
    public rx.Observable<ResponseBody> postSelectStoresTree(RequestBody body) {
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .selectStoresTree_P(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Multipart upload through the secondary service's uploadImages call.
     */
    @Override
    public rx.Observable<ResponseBody> uploadImagesToSecondaryApi(MultipartBody body) {
        // MultipartBody is an OkHttp RequestBody subclass carrying several parts. It is handed
        // over as built, with no parts added or checked here.
        return ApiClient.getInstance().getDefaultSecondaryApi()
                .uploadImages(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This is the only method in this class that uses getBaseApi() instead of the
     * secondary service. Moving it to getDefaultSecondaryApi() would change which service receives
     * the upload.
     */
    @Override
    public rx.Observable<ResponseBody> uploadImagesToBaseApi(MultipartBody body) {
        // Apart from getBaseApi, this chain matches uploadImagesToSecondaryApi, including the
        // scheduler pair, so results still arrive on the main thread.
        return ApiClient.getInstance().getBaseApi()
                .uploadImages(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
