/*
 * Declares RxJava calls that each return an Observable of a raw OkHttp ResponseBody, so all
 * decoding falls to the subscriber. Most take a path string first and a RequestBody second, while
 * postSelectStoresTree and postDeleteAttachment take only a body and the two image uploads take a
 * MultipartBody. No threading is declared here.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;

public interface RetrofitApi {
    /**
     * postSelectStoresTree and postDeleteAttachment take only a body, with no path argument.
     */
    Observable<ResponseBody> postSelectStoresTree(RequestBody body);

    /**
     * In every two-argument method the path comes first and the body second. Swapping them will
     * not compile, but because all these methods share one signature, calling the wrong one by
     * name still compiles.
     */
    Observable<ResponseBody> postInsertMainInspection(String Path, RequestBody arrays);

    Observable<ResponseBody> postSignListOrDeleteTemporaryInspect(String Path, RequestBody arrays);

    Observable<ResponseBody> postSelectProblemCorrect(String Path, RequestBody arrays);

    /**
     * uploadImagesToSecondaryApi and uploadImagesToBaseApi take a whole MultipartBody rather than a RequestBody.
     */
    Observable<ResponseBody> uploadImagesToSecondaryApi(MultipartBody mul);

    Observable<ResponseBody> postSelectInspectionList(String Path, RequestBody arrays);

    Observable<ResponseBody> postInsertTemporaryInspect(String Path, RequestBody arrays);

    Observable<ResponseBody> postInsertSpecialCheck(String Path, RequestBody arrays);

    Observable<ResponseBody> postInspectionSave(String Path, RequestBody arrays);

    Observable<ResponseBody> postSelectTemporaryInspectDetail(String Path, RequestBody arrays);

    Observable<ResponseBody> postDeleteAttachment(RequestBody body);

    Observable<ResponseBody> postUpdateInspectionProblem(String Path, RequestBody arrays);

    Observable<ResponseBody> postDeleteCorrectRecord(String Path, RequestBody arrays);

    Observable<ResponseBody> postSelectProblemRecordList(String Path, RequestBody arrays);

    /**
     * postQuery has the same signature as postSaveCorrectRecord but is a separate method, so callers choose
     * between them only by name.
     */
    Observable<ResponseBody> postQuery(String Path, RequestBody arrays);

    Observable<ResponseBody> postSaveCorrectRecord(String Path, RequestBody arrays);

    Observable<ResponseBody> postSelectSheetItemsList(String Path, RequestBody arrays);

    Observable<ResponseBody> postInsertInspectionProblem(String Path, RequestBody arrays);

    Observable<ResponseBody> postInspectionDelete(String Path, RequestBody arrays);

    Observable<ResponseBody> postScoreUpperLimitOrEvaluateReport(String Path, RequestBody arrays);

    Observable<ResponseBody> postCheckCache(String Path, RequestBody arrays);

    Observable<ResponseBody> postSelectTimeRangeList(String Path, RequestBody arrays);

    Observable<ResponseBody> postSelectEnabledScoreConfigList(String Path, RequestBody arrays);

    Observable<ResponseBody> postInspectionDetailForScore(String Path, RequestBody arrays);

    /**
     * This has the same signature as uploadImagesToSecondaryApi, so only the name chooses which
     * target receives the multipart upload.
     */
    Observable<ResponseBody> uploadImagesToBaseApi(MultipartBody mul);

    Observable<ResponseBody> postInspectionDetailForVisit(String Path, RequestBody arrays);

    /**
     * postToPath has the same shape as the named methods, so it can post any body to any path the
     * caller passes.
     */
    Observable<ResponseBody> postToPath(String Path, RequestBody arrays);

    Observable<ResponseBody> postSelectCacheList(String Path, RequestBody arrays);

    Observable<ResponseBody> postUpdateTemporaryInspect(String Path, RequestBody arrays);

    Observable<ResponseBody> postUpdateMainInspection(String Path, RequestBody arrays);
}
